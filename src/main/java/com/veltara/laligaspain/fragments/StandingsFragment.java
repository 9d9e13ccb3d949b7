/*
 * Shows league groups in a swipe-to-refresh list backed by the shared GlobalValue.arrGroups. Each
 * load, whether on first layout, on a swipe or from the refresh menu item, calls
 * ModelManager.getListGroups and parses each group and its teams from the JSON reply into
 * GroupsObj and ClubsObj. It replaces arrGroups only when at least one group came back. Tapping a
 * group passes its team list to a TransmissionData receiver and opens GroupDetailActivity with the
 * group's name and id.
 */
package com.veltara.laligaspain.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.veltara.laligaspain.activities.GroupDetailActivity;
import com.veltara.laligaspain.adapters.StandingsAdapter;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.objects.ClubsObj;
import com.veltara.laligaspain.objects.GroupsObj;
import com.veltara.laligaspain.widgets.twowayview.ItemClickSupport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the row-tap and swipe-refresh callbacks itself, so both are registered with this.
 */
public class StandingsFragment extends Fragment implements ItemClickSupport.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView mRvListGroups;
    private StandingsAdapter mGroupsAdapter;
    /**
     * Receiver for a tapped group's team list. initUI sets it to a new PointFragment.
     */
    private TransmissionData transmissionData;
    private View view;
    private SwipeRefreshLayout reFreshData;
    /**
     * listTeamsOfGroup, group, team, listGroup, listTeam, clubsObj and groupsObj are parsing
     * scratch fields. After a load, each holds only the last item handled.
     */
    private ArrayList<ClubsObj> listTeamsOfGroup;
    private JSONObject group, team;
    private JSONArray listGroup, listTeam;
    private ClubsObj clubsObj;
    private GroupsObj groupsObj;
    /**
     * Filled in onAttach by casting the host. A host that is not a FragmentActivity throws
     * ClassCastException there.
     */
    private FragmentActivity myContext;

    /**
     * Callback that receives the team list of one group.
     */
    public interface TransmissionData{
        void transmissionData(ArrayList<ClubsObj> listTeam);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_groups, null);
        // Registers for options-menu callbacks, so onOptionsItemSelected sees the refresh item.
        setHasOptionsMenu(true);
        initUI();
        return view;
    }

    private void initUI() {
        transmissionData = new PointFragment();

        mRvListGroups = (RecyclerView) view.findViewById(R.id.rv_list_groups);
        mRvListGroups.setHasFixedSize(true);
        mRvListGroups.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter shares arrGroups rather than copying it, so updating that list in place and
        // notifying the adapter is enough to redraw.
        mGroupsAdapter = new StandingsAdapter(getActivity(), GlobalValue.arrGroups);
        mRvListGroups.setAdapter(mGroupsAdapter);

        reFreshData = (SwipeRefreshLayout) view.findViewById(R.id.reFreshData);
        reFreshData.setOnRefreshListener(this);

        // Posting runs the first load after the view is attached, with the refresh indicator
        // turned on.
        reFreshData.post(new Runnable() {
            @Override
            public void run() {
                reFreshData.setRefreshing(true);
                initData();
            }
        });
    }

    private void initData(){
        reFreshData.setRefreshing(true);

        ModelManager.getListGroups(getActivity(), false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onError(VolleyError volleyError) {
                // On a network error only the indicator stops, and the groups already shown stay.
                reFreshData.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // getString throws JSONException when "status" is missing. The catch below
                    // stops the indicator in that case.
                    String status = object.getString("status");
                    ArrayList<GroupsObj> arrTemp = new ArrayList<>();
                    switch (status){
                        case "SUCCESS":
                            // lấy ra data
                            listGroup = object.getJSONArray("data");
                            // Each element of "data" carries groupId, groupLetter and a "teams"
                            // array.
                            int lenght = listGroup.length();
                            for(int i=0; i< lenght; i++){

                                group = listGroup.getJSONObject(i);
                                listTeam = group.getJSONArray("teams");

                                listTeamsOfGroup = new ArrayList<>();
                                int lenghtListTeam = listTeam.length();
                                for (int j= 0; j<lenghtListTeam; j++){
                                    team = listTeam.getJSONObject(j);

                                    // Every numeric team field arrives as a string and goes
                                    // through GlobalValue.parseStringToInteger. For example,
                                    // "point":"12" becomes 12.
                                    clubsObj = new ClubsObj(GlobalValue.parseStringToInteger(team.getString("id")),GlobalValue.parseStringToInteger(team.getString("groupId")),
                                            team.getString("name"),team.getString("image"),
                                            GlobalValue.parseStringToInteger(team.getString("played")), GlobalValue.parseStringToInteger(team.getString("win")),
                                            GlobalValue.parseStringToInteger(team.getString("draw")), GlobalValue.parseStringToInteger(team.getString("lose")),
                                            GlobalValue.parseStringToInteger(team.getString("gDiff")), GlobalValue.parseStringToInteger(team.getString("point")));

                                    listTeamsOfGroup.add(clubsObj);
                                }

                                groupsObj = new GroupsObj(GlobalValue.parseStringToInteger(group.getString("groupId")),group.getString("groupLetter"),listTeamsOfGroup);
                                arrTemp.add(groupsObj);

                            }
                            // Groups are built into arrTemp first, so a reply with no groups
                            // leaves the old list on screen instead of emptying it.
                            if(arrTemp.size() > 0){
                                if ( GlobalValue.arrGroups.size() > 0) {
                                    GlobalValue.arrGroups.clear();
                                }
                                GlobalValue.arrGroups.addAll(arrTemp);
                                mGroupsAdapter.notifyDataSetChanged();
                            }
                            reFreshData.setRefreshing(false);
                            break;
                        case "ERROR":
                            reFreshData.setRefreshing(false);
                            Log.d("Error Standing", "loi phan parse data standing .... khong lay duoc data ve....");
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reFreshData.setRefreshing(false);
                }
            }
        });

        // Sends taps on list rows to onItemClick.
        ItemClickSupport groupClick = ItemClickSupport.addTo(mRvListGroups);
        groupClick.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        myContext=(FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // position indexes arrGroups, the same list the adapter draws, so the tapped row and the
        // data match.
        transmissionData.transmissionData(GlobalValue.arrGroups.get(position).getListTeam());

        Intent intentsenddata = new Intent(getActivity(), GroupDetailActivity.class);
        String nameGroup = GlobalValue.arrGroups.get(position).getNameGroup();
        int idGroup = GlobalValue.arrGroups.get(position).getIdGroup();
        // GroupDetailActivity receives the group as the extras "nameGroup" and "idGroup".
        intentsenddata.putExtra("nameGroup", nameGroup);
        intentsenddata.putExtra("idGroup", idGroup);
        startActivity(intentsenddata);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_refresh:
                // The menu refresh reloads exactly as a swipe does, then still returns the
                // superclass result.
                initData();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh entry point, which runs the same load as the first display.
        initData();
    }
}
