/*
 * Feeds a sticky-header list: rows are item_match views filled by
 * MatchesKnockOutAdapter.bindMatch, and each row's header is its kick-off date. The header id and
 * the header text both come from getMatchDay, so rows with the same date share one header.
 */
package com.veltara.laligaspain.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedLight;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The matches of a round under one header per match day.
 */
public class StickyMatchesAweekAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Activity mActivity;
    private ArrayList<MatchObj> listMatches;

    public StickyMatchesAweekAdapter(Activity activity, ArrayList<MatchObj> listMatches) {
        this.mActivity = activity;
        this.listMatches = listMatches;
    }

    @Override
    public int getCount() {
        return listMatches.size();
    }

    @Override
    public Object getItem(int position) {
        return listMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Match ids double as row ids.
        return listMatches.get(position).getIdMatch();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_match, parent, false);
        }
        MatchesKnockOutAdapter.bindMatch(convertView, listMatches.get(position));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_match_day, parent, false);
        }
        ((TextViewRobotoCondensedLight) convertView).setText(getMatchDay(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal dates give equal ids; the list groups only neighbouring rows, so matches must be
        // in time order for each day to get a single header.
        return getMatchDay(position).hashCode();
    }

    /**
     * The day of the kick-off time: "2026-08-15" of "2026-08-15 21:00".
     */
    private String getMatchDay(int position) {
        String time = listMatches.get(position).getTime();
        // A time without a space yields the whole string as the day.
        return time.split(" ")[0];
    }
}
