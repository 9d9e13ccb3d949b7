/*
 * Shows a scrollable list of top scorers that is loaded through ModelManager.getListTopScores and
 * parsed by ParseUtility.parseJsonTopCore. The pull-to-refresh gesture, the refresh menu item and
 * the first display all go through initData, which turns the spinner on and off around the
 * request. The adapter and the response callback share one list instance, so each load changes
 * that list in place and then notifies the adapter.
 */
package com.veltara.laligaspain.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.adapters.TopScorersAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.ClubsObj;
import com.veltara.laligaspain.objects.TopScoreObj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopScorersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private JSONObject jsonObject;
    private JSONArray jsonArray;
    private ArrayList<TopScoreObj> listTopCores;
    private TopScoreObj topScoreObj;
    private TopScorersAdapter mTopScorersAdapter;
    private RecyclerView mRvListTop;
    private ClubsObj clubsObj;
    private SwipeRefreshLayout refreshDataTopSoccer;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_topscorers, null);
        initUI();
        return view;
    }

    private void initUI() {

        // The list must exist before the adapter is built, because the adapter is handed this
        // exact instance and later reloads only mutate it.
        listTopCores = new ArrayList<>();
        mRvListTop = (RecyclerView) view.findViewById(R.id.rv_top);
        mRvListTop.setHasFixedSize(true);
        mRvListTop.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshDataTopSoccer = (SwipeRefreshLayout) view.findViewById(R.id.reFreshDataTopSoccer);
        refreshDataTopSoccer.setOnRefreshListener(TopScorersFragment.this);
        mTopScorersAdapter = new TopScorersAdapter(getActivity(), listTopCores);
        mRvListTop.setAdapter(mTopScorersAdapter);
        setHasOptionsMenu(true);
        // Posting defers the first load to the view's message queue, so it runs after onCreateView
        // has returned the inflated layout.
        refreshDataTopSoccer.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }
    private void initData(){
        refreshDataTopSoccer.setRefreshing(true);
        // The callbacks run later and write to this fragment's list and spinner.
        ModelManager.getListTopScores(getActivity(), false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onError(VolleyError volleyError) {
                Log.d("ERROR TOP SOCCER", "Load Data");
                // On failure the previously shown rows stay as they were, and only the spinner is
                // stopped.
                refreshDataTopSoccer.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject object) {
                // Clearing before addAll makes a reload replace the rows instead of appending a
                // second copy. The isEmpty check only skips a clear that would do nothing.
                if (!listTopCores.isEmpty()) {
                    listTopCores.clear();
                }
                listTopCores.addAll(ParseUtility.parseJsonTopCore(object));
                // The adapter holds the same list, so this notification is what makes the
                // RecyclerView redraw the new rows.
                mTopScorersAdapter.notifyDataSetChanged();
                refreshDataTopSoccer.setRefreshing(false);
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idItem = item.getItemId();
        switch (idItem) {
            case R.id.action_refresh:
                initData();
                break;
            default:
                break;
        }
        // The base Fragment result is returned even when refresh was handled here.
        return super.onOptionsItemSelected(item);
    }

    private int parseStringToInt(String position) {
        return Integer.parseInt(position);
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
