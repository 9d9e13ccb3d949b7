/*
 * Shows the matches of one league round in a list with sticky headers, with pull-to-refresh and a
 * refresh menu action. The parent pager sets the round and an empty list before the view is built.
 * initUI then wraps that list in the adapter and posts the first load. Each load, whether from the
 * post, the swipe gesture or the menu, goes through getMatchDayRound, which empties and refills
 * the same list in place and sorts it by round, so the adapter and the click handler read one list
 * object. Tapping a row hands the match to MatchDetailActivity through its static field and an id
 * extra.
 */
package com.veltara.laligaspain.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.adapters.StickyMatchesAweekAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MatchesAweekFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view from onCreateView; initUI finds every child view through it.
     */
    private View view;
    private SwipeRefreshLayout refreshDataMatch;
    private StickyMatchesAweekAdapter mAdapterListMatchDay;
    private StickyListHeadersListView mStickyMatchDay;
    private TextViewRobotoCondensedRegular tvDataUnavailable;
    /**
     * One intent is reused for every row tap, and each tap overwrites its idMatch extra.
     */
    private Intent intent;
    /**
     * Must be set through setListMatchs before onCreateView, because the adapter is built over it
     * and the load callbacks clear and fill it in place.
     */
    private ArrayList<MatchObj> listMatchs;
    /**
     * Round id as a string, passed unchanged to the server request.
     */
    private String round;

    public ArrayList<MatchObj> getListMatchs() {
        return listMatchs;
    }

    /**
     * Keeps the given list object itself, so the caller's list is the one each load fills.
     */
    public void setListMatchs(ArrayList<MatchObj> listMatchs) {
        this.listMatchs = listMatchs;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root of the layout file are not
        // applied against the container.
        view = inflater.inflate(R.layout.fragment_match_day, null);
        // Lets the fragment receive the refresh menu item in onOptionsItemSelected.
        setHasOptionsMenu(true);
        initUI();
        Log.d("onCreateView Fragment", "match follow round");
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item starts a reload. Every item still goes on to the default handling,
        // whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_refresh:
                getMatchDayRound();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        mStickyMatchDay = (StickyListHeadersListView) view.findViewById(R.id.slhv_match_day);
        mStickyMatchDay.setDivider(null);
        // Rows get no divider, and the negative offset shifts the pinned header up by 6.
        mStickyMatchDay.setStickyHeaderTopOffset(-6);
        // The adapter takes the activity as its context, so it is only built while the fragment is
        // attached.
        if (getActivity() != null) {
            mAdapterListMatchDay = new StickyMatchesAweekAdapter(getActivity(), listMatchs);
            mStickyMatchDay.setAdapter(mAdapterListMatchDay);
        }

        refreshDataMatch = (SwipeRefreshLayout) view.findViewById(R.id.reFreshDataMatch);
        refreshDataMatch.setOnRefreshListener(this);

        tvDataUnavailable = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvDataUnavailable);

        // The first load is posted to the refresh layout's queue, so the spinner is turned on only
        // after onCreateView has returned the view.
        refreshDataMatch.post(new Runnable() {
            @Override
            public void run() {
                getMatchDayRound();
            }
        });

        // Built once, and kept when the view of this same fragment instance is rebuilt.
        if (intent == null) {
            intent = new Intent(getActivity(), MatchDetailActivity.class);
        }

        initControl();
    }

    private void initControl() {
        mStickyMatchDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into listMatchs, which is the list the adapter
                // shows.
                MatchDetailActivity.matchObj = listMatchs.get(position);
                intent.putExtra("idMatch", String.valueOf(listMatchs.get(position).getIdMatch()));
                startActivity(intent);
            }
        });

    }

    private void getMatchDayRound() {
        // Turns the spinner on. The SUCCESS, ERROR and network-error outcomes below turn it off
        // again.
        refreshDataMatch.setRefreshing(true);
        ModelManager.getListMatchRound(getActivity(), round, false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The list is cleared before the status is read, so each response replaces the
                // previous result instead of appending to it. The adapter is told at once.
                if (listMatchs.size() > 0) {
                    listMatchs.clear();
                    mAdapterListMatchDay.notifyDataSetChanged();
                }

                Log.d("Match day", "" + round);

                try {
                    // Status values other than SUCCESS and ERROR match no case, so nothing more
                    // changes here.
                    switch (object.getString("status")) {
                        case "SUCCESS":
                            JSONArray listMatch = object.getJSONArray("data");
                            int lenght = listMatch.length();
                            // An empty data array shows the no-data message. The emptied list
                            // still goes through the sort and notify below.
                            if (lenght == 0) {
                                tvDataUnavailable.setVisibility(View.VISIBLE);
                                refreshDataMatch.setRefreshing(false);
                            } else {
                                tvDataUnavailable.setVisibility(View.GONE);
                                // Matches are parsed from the whole response object, not from the
                                // data array read above.
                                listMatchs.addAll(ParseUtility.parseListMatches(object));
                            }

                            // Sorts by round number, ascending. Collections.sort is stable, so
                            // matches with equal rounds keep the parser's order; for example,
                            // rounds 3, 1, 3 become 1, 3, 3.
                            Collections.sort(listMatchs, new Comparator<MatchObj>() {
                                @Override
                                public int compare(MatchObj lhs, MatchObj rhs) {
                                    Integer round1 = lhs.getRound();
                                    Integer round2 = rhs.getRound();
                                    return round1.compareTo(round2);
                                }
                            });
                            mAdapterListMatchDay.notifyDataSetChanged();
                            refreshDataMatch.setRefreshing(false);
                            break;

                        case "ERROR":
                            Log.d("ERROR SERVER DATA MATCH", "load data man Match");
                            refreshDataMatch.setRefreshing(false);
                            break;
                    }

                } catch (JSONException e) {
                    // A missing status or data key ends here with only a stack trace;
                    // setRefreshing is not called on this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("VolleyError mactchday", volleyError.getStackTrace().toString());
                // On a network error the list keeps its current content and only the spinner is
                // cleared.
                refreshDataMatch.setRefreshing(false);
            }
        });


    }

    @Override
    public void onRefresh() {
        // The swipe gesture reloads through the same path as the menu item and the first load.
        getMatchDayRound();
    }
}
