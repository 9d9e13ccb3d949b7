/*
 * Adapts a list of matches to item_match rows for a RecyclerView. The static bindMatch does all
 * the filling by finding views by id inside whatever row it is given, so StickyMatchesAweekAdapter
 * and MatchDetailActivity reuse it on their own views.
 */
package com.veltara.laligaspain.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.network.ControllerRequest;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;

/**
 * The ties of a knockout round, one row each.
 */
public class MatchesKnockOutAdapter extends RecyclerView.Adapter<MatchesKnockOutAdapter.ViewHolder> {

    /**
     * Held as given, not copied; changes made by the owner show up after a notify call.
     */
    private ArrayList<MatchObj> listMatches;

    public MatchesKnockOutAdapter(ArrayList<MatchObj> listMatches) {
        this.listMatches = listMatches;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are looked up again on each bind, since the holder keeps no references.
        bindMatch(holder.itemView, listMatches.get(position));
    }

    @Override
    public int getItemCount() {
        return listMatches.size();
    }

    /**
     * Fills the views of an item_match row: home name and logo, score or kick-off time, away logo and name.
     */
    public static void bindMatch(View row, MatchObj matchObj) {
        ((TextViewRobotoCondensedRegular) row.findViewById(R.id.tvNameHome)).setText(matchObj.getNameClubHome());
        ((TextViewRobotoCondensedRegular) row.findViewById(R.id.tvScore)).setText(matchObj.getScoreOrTime());
        ((TextViewRobotoCondensedRegular) row.findViewById(R.id.tvNameAway)).setText(matchObj.getNameClubAway());
        // Logos load through the shared ImageLoader from ControllerRequest.
        setLogo((NetworkImageView) row.findViewById(R.id.ivLogoHome), matchObj.getLogoClubHome());
        setLogo((NetworkImageView) row.findViewById(R.id.ivLogoAway), matchObj.getLogoClubAway());
    }

    private static void setLogo(NetworkImageView imageView, String url) {
        // Set before setImageUrl so a recycled row shows the placeholder rather than the previous
        // club's logo while loading, and again if the URL is empty or the load fails.
        imageView.setDefaultImageResId(R.drawable.teamdefaut);
        imageView.setErrorImageResId(R.drawable.teamdefaut);
        imageView.setImageUrl(url, ControllerRequest.getInstance().getImageLoader());
    }

    /**
     * Holds nothing beyond the row, because bindMatch looks every view up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
