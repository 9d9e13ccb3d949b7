/*
 * Shows the matches of a knockout round in a vertical RecyclerView with pull-to-refresh. The
 * parent pager sets the round before the view exists. initUI then makes a new list, builds the
 * adapter over it and posts the first load. Loads from the post or from the swipe go through
 * getMatchesKnockOut, which clears and refills that list in place, so the adapter and onItemClick
 * read the same list. Tapping a row passes the match to MatchDetailActivity through its static
 * field and an id extra.
 */
package com.veltara.laligaspain.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.adapters.MatchesKnockOutAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;
import com.veltara.laligaspain.widgets.twowayview.ItemClickSupport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchesKnockOutFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickSupport.OnItemClickListener {

    private View view;
    /**
     * Replaced by a new list in initUI, so a list handed in earlier through setListMatches is not
     * the one shown.
     */
    private ArrayList<MatchObj> listMatches;
    private Intent intent;
    /**
     * Round id sent unchanged to ModelManager.getMatchesKnockOut.
     */
    private String round;
    private RecyclerView rvMatchesKnockout;
    private RecyclerView.LayoutManager layoutManager;
    private MatchesKnockOutAdapter matchesKnockOutAdapter;
    private SwipeRefreshLayout refreshDataMatchesKnockOut;
    private TextViewRobotoCondensedRegular tvNoDataMatchesKnockOut;

    public ArrayList<MatchObj> getListMatches() {
        return listMatches;
    }

    public void setListMatches(ArrayList<MatchObj> listMatches) {
        this.listMatches = listMatches;
    }

    public void setRound(String round) {
        this.round = round;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the layout file's root are not
        // applied against the container.
        view = inflater.inflate(R.layout.fragment_matches_knockout, null);
        initUI();
        return view;
    }

    private void initUI() {
        // A new list on every view build; the adapter below is created over this exact list
        // object.
        listMatches = new ArrayList<>();
        // Built once per fragment instance and reused for every tap.
        if (intent == null) {
            intent = new Intent(getActivity(), MatchDetailActivity.class);
        }

        rvMatchesKnockout = (RecyclerView) view.findViewById(R.id.rvMatchesKnockOut);
        refreshDataMatchesKnockOut = (SwipeRefreshLayout) view.findViewById(R.id.reFreshMatchesKnockOut);
        tvNoDataMatchesKnockOut = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvNoDataMatchesKnockOut);
        refreshDataMatchesKnockOut.setOnRefreshListener(this);

        // LinearLayoutManager gives a vertical list by default.
        layoutManager = new LinearLayoutManager(getActivity());
        matchesKnockOutAdapter = new MatchesKnockOutAdapter(listMatches);

        rvMatchesKnockout.setLayoutManager(layoutManager);
        rvMatchesKnockout.setAdapter(matchesKnockOutAdapter);

        // The first load is posted to the refresh layout, so the spinner is set only after
        // onCreateView has returned.
        refreshDataMatchesKnockOut.post(new Runnable() {
            @Override
            public void run() {
                getMatchesKnockOut();
            }
        });
        // Row taps come from ItemClickSupport attached to the RecyclerView and are routed to
        // onItemClick below.
        ItemClickSupport groupClick = ItemClickSupport.addTo(rvMatchesKnockout);
        groupClick.setOnItemClickListener(this);


    }

    private void getMatchesKnockOut() {
        // Turns the spinner on. The SUCCESS, ERROR and network-error outcomes below turn it off.
        refreshDataMatchesKnockOut.setRefreshing(true);
        ModelManager.getMatchesKnockOut(getActivity(), round, false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The list is cleared before the status is read, so each response replaces the
                // previous result. The adapter is told at once.
                if (listMatches.size() > 0) {
                    listMatches.clear();
                    matchesKnockOutAdapter.notifyDataSetChanged();
                }

                Log.d("Match day", "" + round);

                try {
                    // Status values other than SUCCESS and ERROR match no case and change nothing
                    // more.
                    switch (object.getString("status")) {
                        case "SUCCESS":
                            JSONArray listMatch = object.getJSONArray("data");
                            int lenght = listMatch.length();
                            // In the empty case only the no-data message and the spinner change
                            // here.
                            if (lenght == 0) {
                                refreshDataMatchesKnockOut.setRefreshing(false);
                                tvNoDataMatchesKnockOut.setVisibility(View.VISIBLE);
                            } else {
                                tvNoDataMatchesKnockOut.setVisibility(View.GONE);
                                // Parsed from the whole response, not from the data array read
                                // above. Unlike the round list page, no sort is applied.
                                listMatches.addAll(ParseUtility.parseListMatches(object));
                                matchesKnockOutAdapter.notifyDataSetChanged();
                                refreshDataMatchesKnockOut.setRefreshing(false);
                            }

                            break;

                        case "ERROR":
                            Log.d("ERROR SERVER DATA MATCH", "load data man Match");
                            refreshDataMatchesKnockOut.setRefreshing(false);
                            break;
                    }

                } catch (JSONException e) {
                    // A JSON error only prints the trace; setRefreshing is not called on this
                    // path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("VolleyError mactchday", volleyError.getStackTrace().toString());
                // On a network error the list keeps its content and only the spinner is cleared.
                refreshDataMatchesKnockOut.setRefreshing(false);
            }
        });


    }

    @Override
    public void onRefresh() {
        getMatchesKnockOut();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // With an empty list no screen opens. Otherwise the position indexes straight into
        // listMatches, the list the adapter shows.
        if (!listMatches.isEmpty()) {
            MatchDetailActivity.matchObj = listMatches.get(position);
            intent.putExtra("idMatch", String.valueOf(listMatches.get(position).getIdMatch()));
            startActivity(intent);
        }
    }
}
