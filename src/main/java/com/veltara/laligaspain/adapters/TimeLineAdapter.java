/*
 * Binds match events to item_timeline rows. The side of each event is chosen by comparing its club
 * id with the home club of MatchDetailActivity.matchObj, so that static match must be set before
 * any row binds.
 */
package com.veltara.laligaspain.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.objects.TimeLineObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;

/**
 * A row per event of the match: minute, score at that moment, and player and event type on the
 * home side or the away side.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolder> {

    private Activity mActivity;
    private ArrayList<TimeLineObj> listTimeLines;

    public TimeLineAdapter(Activity activity, ArrayList<TimeLineObj> listTimeLines) {
        this.mActivity = activity;
        this.listTimeLines = listTimeLines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeLineObj timeLineObj = listTimeLines.get(position);
        // Event text reads "player - type".
        String event = timeLineObj.getNamePlayer() + " - " + timeLineObj.getType();
        // Any id other than the home club's goes right: with home id 5, an event of club 5 fills
        // the left column and one of club 9 the right.
        boolean isHome = timeLineObj.getIdClub() == MatchDetailActivity.matchObj.getIdClubHome();
        // A minute of 45 shows as "45'".
        holder.tvMinute.setText(timeLineObj.getMinute() + "'");
        holder.tvScore.setText(timeLineObj.getScore());
        // Both sides are written on every bind, which clears the column a recycled row used
        // before.
        holder.tvEventHome.setText(isHome ? event : "");
        holder.tvEventAway.setText(isHome ? "" : event);
    }

    @Override
    public int getItemCount() {
        return listTimeLines.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewRobotoCondensedRegular tvMinute, tvScore, tvEventHome, tvEventAway;

        ViewHolder(View itemView) {
            super(itemView);
            tvMinute = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvMinute);
            tvScore = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvScore);
            tvEventHome = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvEventHome);
            tvEventAway = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvEventAway);
        }
    }
}
