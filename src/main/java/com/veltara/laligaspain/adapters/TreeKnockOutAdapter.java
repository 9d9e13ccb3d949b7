/*
 * Shows one knockout round as a RecyclerView list where each row holds two team logos and two goal
 * counts. The round passed to the constructor picks one row layout for every item,
 * onCreateViewHolder inflates that layout, and ViewHolder looks up the four view ids that all the
 * layouts share. onBindViewHolder then reads the KnockOutObj at that position, loads both logos
 * through the shared Volley ImageLoader and writes the scores, showing "?" when a first-leg score
 * holds 1000.
 */
package com.veltara.laligaspain.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.network.ControllerRequest;
import com.veltara.laligaspain.objects.KnockOutObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.List;

public class TreeKnockOutAdapter extends RecyclerView.Adapter<TreeKnockOutAdapter.ViewHolder> {
    private Context context;
    private View view;
    private ViewHolder viewHolder;
    /**
     * Rows to show, stored by reference, so getItemCount and onBindViewHolder see whatever the
     * list holds at the moment they are called.
     */
    private List<KnockOutObj> listKnockOut;
    /**
     * Scratch slot that is overwritten on each bind with the current row; it carries nothing from
     * one row to the next.
     */
    private KnockOutObj knockOutObj;
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;


    //rondas de la eliminatoria, cada una con su layout
    public static final int AROUND_1_8 = 1;
    public static final int AROUND_1_4 = 2;
    public static final int AROUND_1_2 = 3;
    public static final int AROUND_1_8_2 = 4;
    public static final int AROUND_1_4_2 = 5;
    public static final int AROUND_1_2_2 = 6;
    public static final int AROUND_FINAL = 7;
    /**
     * Round fixed for the adapter's lifetime; viewType is ignored, so every row of one adapter
     * uses the same layout.
     */
    private int around;

    public TreeKnockOutAdapter(List<KnockOutObj> listKnockOut,int around) {
        this.listKnockOut = listKnockOut;
        this.around = around;
        // Logos load through the ImageLoader taken from the ControllerRequest singleton, and all
        // rows of this adapter share that loader.
        imageLoader = ControllerRequest.getInstance().getImageLoader();
    }

    @Override
    public TreeKnockOutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent != null){
            // The six round constants below map to their own layouts. Any other value, such as
            // AROUND_FINAL, uses the round of 16's layout.
            switch (around){
                case AROUND_1_8 :
                default:
                    // attachToRoot is false because the RecyclerView attaches the row itself;
                    // parent is passed only so the layout's params are resolved against it.
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_8, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case AROUND_1_4 :
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_4, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case AROUND_1_2 :
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_2, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case AROUND_1_8_2 :
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_8_2, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case AROUND_1_4_2 :
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_4_2, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
                case AROUND_1_2_2 :
                    view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knock_out_1_2_2, parent, false);
                    viewHolder = new ViewHolder(view);
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        knockOutObj = listKnockOut.get(position);
        // The default image is set before the URL so that a placeholder shows while the logo loads
        // or when the URL is null; the error image replaces it if loading fails. On a recycled
        // holder, the new URL replaces the earlier row's logo.
        holder.ivLogoTeamOne.setDefaultImageResId(R.drawable.teamdefaut);
        holder.ivLogoTeamTwo.setDefaultImageResId(R.drawable.teamdefaut);
        holder.ivLogoTeamOne.setImageUrl(knockOutObj.getmLogoTeamOnce(), imageLoader);
        holder.ivLogoTeamTwo.setImageUrl(knockOutObj.getmLogoTeamTwo(), imageLoader);
        holder.ivLogoTeamOne.setErrorImageResId(R.drawable.teamdefaut);
        holder.ivLogoTeamTwo.setErrorImageResId(R.drawable.teamdefaut);

        // 1000 on either first-leg score shows "?" for each team instead of a number.
        if (knockOutObj.getScoreTeamOneFirt() == 1000 || knockOutObj.getScoreTeamTwoFirt() == 1000){
            holder.tvGoalOne.setText("?");
            holder.tvGoalTwo.setText("?");
        }else if (knockOutObj.getScoreTeamOneFirt() != 1000 && knockOutObj.getScoreTeamTwoFirt() != 1000){
            holder.tvGoalOne.setText(knockOutObj.getScoreTeamOneFirt() + "");
            holder.tvGoalTwo.setText(knockOutObj.getScoreTeamTwoFirt() + "");
        }else if (knockOutObj.getScoreTeamOneFirt() != 1000 && knockOutObj.getScoreTeamTwoFirt() != 1000&& knockOutObj.getScoreTeamOneSecond() != 1000&& knockOutObj.getScoreTeamTwoSecond() != 1000) {
            holder.tvGoalOne.setText((knockOutObj.getScoreTeamOneFirt() + knockOutObj.getScoreTeamOneSecond()) + "");
            holder.tvGoalTwo.setText((knockOutObj.getScoreTeamTwoFirt() + knockOutObj.getScoreTeamTwoSecond()) + "");
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so row 3 has id 3; ids follow the row's place in the list,
        // not the match.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows and onBindViewHolder is
        // never called.
        return listKnockOut.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextViewRobotoCondensedRegular tvGoalOne, tvGoalTwo;
        NetworkImageView ivLogoTeamOne, ivLogoTeamTwo;

        /**
         * Every round layout must define ivTeamOne, ivTeamTwo, tvGoalOne and tvGoalTwo with these
         * view types. A missing id leaves a null field that onBindViewHolder dereferences, and a
         * different type fails the cast.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivLogoTeamOne = (NetworkImageView) itemView.findViewById(R.id.ivTeamOne);
            ivLogoTeamTwo = (NetworkImageView) itemView.findViewById(R.id.ivTeamTwo);
            tvGoalOne = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvGoalOne);
            tvGoalTwo = (TextViewRobotoCondensedRegular) itemView.findViewById(R.id.tvGoalTwo);
        }
    }
}
