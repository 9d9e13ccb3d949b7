/*
 * Draws a group's standings as a plain LinearLayout of item_point rows, built once in onCreateView
 * from the class-wide club list. StandingsFragment passes the clubs through the TransmissionData
 * callback, and the fresh instance that GroupDetailActivity opens reads the same list.
 */
package com.veltara.laligaspain.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.network.ControllerRequest;
import com.veltara.laligaspain.objects.ClubsObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;

/**
 * The table of one group: position, logo, club, played, won, drawn, lost, goal difference and
 * points. The clubs handed over are kept for the class, since the instance that receives them is
 * not the one GroupDetailActivity shows.
 */
public class PointFragment extends Fragment implements StandingsFragment.TransmissionData {

    /**
     * Starts empty, so a table opened before any clubs arrive shows no rows.
     */
    private static ArrayList<ClubsObj> listTeam = new ArrayList<>();

    @Override
    public void transmissionData(ArrayList<ClubsObj> listTeam) {
        PointFragment.listTeam = listTeam;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        LinearLayout layoutPoint = (LinearLayout) view.findViewById(R.id.layout_point);
        // Rows are not recycled; the table is rebuilt only when the view is created again.
        for (int i = 0; i < listTeam.size(); i++) {
            ClubsObj clubsObj = listTeam.get(i);
            View row = inflater.inflate(R.layout.item_point, layoutPoint, false);
            // Positions follow list order, starting at 1.
            setText(row, R.id.tvPosition, i + 1);
            setText(row, R.id.tvPlayed, clubsObj.getPlayed());
            setText(row, R.id.tvWin, clubsObj.getWin());
            setText(row, R.id.tvDraw, clubsObj.getDraw());
            setText(row, R.id.tvLose, clubsObj.getLose());
            setText(row, R.id.tvGDiff, clubsObj.getgDiff());
            setText(row, R.id.tvPoint, clubsObj.getPoint());
            ((TextViewRobotoCondensedRegular) row.findViewById(R.id.tvNameClub)).setText(clubsObj.getNameClub());
            NetworkImageView ivLogo = (NetworkImageView) row.findViewById(R.id.ivLogoClub);
            // The placeholder shows while the logo loads and when the URL is empty.
            ivLogo.setDefaultImageResId(R.drawable.teamdefaut);
            ivLogo.setImageUrl(clubsObj.getLogoClub(), ControllerRequest.getInstance().getImageLoader());
            layoutPoint.addView(row);
        }
        return view;
    }

    /**
     * Converts to a string because setText with an int would look the value up as a string
     * resource id.
     */
    private void setText(View row, int id, int value) {
        ((TextViewRobotoCondensedRegular) row.findViewById(id)).setText(String.valueOf(value));
    }
}
