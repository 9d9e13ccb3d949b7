/*
 * Binds scorer objects to item_top_scorer rows in list order, taking the rank from the row
 * position.
 */
package com.veltara.laligaspain.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltara.laligaspain.R;
import com.veltara.laligaspain.objects.TopScoreObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;

/**
 * A row per scorer: rank, player, club, goals.
 */
public class TopScorersAdapter extends RecyclerView.Adapter<TopScorersAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Held as given; its order decides the ranks.
     */
    private ArrayList<TopScoreObj> listTopScores;

    public TopScorersAdapter(Activity activity, ArrayList<TopScoreObj> listTopScores) {
        this.mActivity = activity;
        this.listTopScores = listTopScores;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_top_scorer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TopScoreObj topScoreObj = listTopScores.get(position);
        // The rank comes from the position, not the data, so the list must arrive sorted, and
        // players level on goals still get distinct ranks: positions 0 and 1 show "1" and "2".
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvPlayer.setText(topScoreObj.getPlayer());
        holder.tvClub.setText(topScoreObj.getClub());
        holder.tvGoal.setText(topScoreObj.getGoal());
    }

    @Override
    public int getItemCount() {
        return listTopScores.size();
    }

    /**
     * Looks the four text views up once per row, so binding doesn't search the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewRobotoCondensedRegular tvRank, tvPlayer, tvClub, tvGoal;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvRank);
            tvPlayer = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvPlayer);
            tvClub = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvClub);
            tvGoal = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvGoal);
        }
    }
}
