/*
 * Builds a knockout bracket screen in which each of three rounds is shown as two horizontal
 * RecyclerViews, one per half, and the final is shown as two team images with scores. Each round
 * is fetched with ModelManager.getListMatchesTree using its own key string ("7", "8", "9"), and
 * ParseUtility.parseListTreeKnockOut splits the response into that round's two lists. The final
 * ("10") is read directly from the JSON into the image and text views. Loads start in a staggered
 * order through a Handler at 0, 500, 1000 and 1500 ms, both on creation and on the refresh menu
 * item, and onDestroyView drops any that are still queued. Every list is shared with its adapter
 * and filled in place, so each success callback clears, refills and then notifies.
 */
package com.veltara.laligaspain.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.adapters.TreeKnockOutAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.network.ControllerRequest;
import com.veltara.laligaspain.objects.KnockOutObj;
import com.veltara.laligaspain.widgets.customviews.LinearLayoutManager;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display some data about knockout group in a tree mode
 */
public class TreeKnockOutFragment extends Fragment {

    /**
     * Each round is split into two halves, one list and adapter per side. Each adapter is given
     * the TreeKnockOutAdapter round constant of its half.
     */
    private TreeKnockOutAdapter knock_out_adapter_1_8_1, knock_out_adapter_1_8_2, knock_out_adapter_1_4_1,
            knock_out_adapter_1_4_2, knock_out_adapter_1_2_1, knock_out_adapter_1_2_2;
    /**
     * Lists without the _2 suffix hold the first half of a round, and the _2 lists hold the second
     * half. Both lists of a round are always cleared and filled together by that round's callback.
     */
    private ArrayList<KnockOutObj> listKnockOut_1_8, listKnockOut_1_4, listKnockOut_1_2, listKnockOut_1_8_2,
                        listKnockOut_1_4_2, listKnockOut_1_2_2, listKnockOutFinal;
    /**
     * Reused in initUI to look up each of the six RecyclerViews in turn, so afterwards it points
     * at the last one that was wired.
     */
    private RecyclerView listTeam;
    private View view;
    private TextViewRobotoCondensedRegular tvScoreFinalOne,tvScoreFinalTwo;
    private ImageLoader imageLoader;
    /**
     * Holds the data array from the most recent successful final response.
     */
    private JSONArray listMatches;
    /**
     * Created in onCreateView on the main thread, so the delayed round loads run on the UI thread
     * where views may be touched.
     */
    private Handler handler;
    private NetworkImageView ivTeamOneFinal, ivTeamTwoFinal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout parameters only. The view is not attached here, because
        // the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_knock_out, container, false);
        // This must be created before initData, which posts the delayed loads to it.
        handler = new Handler();
        initUI();
        initData();
        // Without this the refresh item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int idMenu = item.getItemId();
        // Repeats the same staggered sequence as initData. Posts already queued from an earlier
        // load stay in the queue alongside the new ones.
        if (idMenu == R.id.action_refresh) {
            getMatchesKnockOut_1_8();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchesKnockout_1_4();
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchesKnockOut_1_2();
                }
            }, 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchFinal();
                }
            }, 1500);
        }
        // The base result is returned even after refresh has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Rounds still queued would load without an activity once the screen is left.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initUI() {
        // This shared loader fetches the two final team images.
        imageLoader = ControllerRequest.getInstance().getImageLoader();
        tvScoreFinalOne = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvScoreTeamFinalOne);
        tvScoreFinalTwo = (TextViewRobotoCondensedRegular) view.findViewById(R.id.tvScoreTeamFinalTwo);
        listKnockOut_1_8 = new ArrayList<KnockOutObj>();
        listKnockOut_1_4 = new ArrayList<KnockOutObj>();
        listKnockOut_1_2 = new ArrayList<KnockOutObj>();
        listKnockOut_1_8_2 = new ArrayList<KnockOutObj>();
        listKnockOut_1_4_2 = new ArrayList<KnockOutObj>();
        listKnockOut_1_2_2 = new ArrayList<KnockOutObj>();
        listKnockOutFinal = new ArrayList<KnockOutObj>();
        // horizontal orientation
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Each RecyclerView gets its own layout manager, because one LayoutManager instance can be
        // attached to only one RecyclerView at a time.
        RecyclerView.LayoutManager linearLayoutManager_2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager linearLayoutManager_3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager linearLayoutManager_4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager linearLayoutManager_5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager linearLayoutManager_6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ivTeamOneFinal = (NetworkImageView) view.findViewById(R.id.ivfinalOne);
        ivTeamTwoFinal = (NetworkImageView) view.findViewById(R.id.ivfinalTwo);
        // init recycler view
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_8_1);
        // Each block ties a layout id to a list and an adapter round constant. Swapping any of the
        // three would show a round's matches in the wrong column or with the wrong styling.
        knock_out_adapter_1_8_1 = new TreeKnockOutAdapter(listKnockOut_1_8, TreeKnockOutAdapter.AROUND_1_8);
        listTeam.setLayoutManager(linearLayoutManager);
        listTeam.setAdapter(knock_out_adapter_1_8_1);
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_4_1);
        knock_out_adapter_1_4_1 = new TreeKnockOutAdapter(listKnockOut_1_4, TreeKnockOutAdapter.AROUND_1_4);
        listTeam.setLayoutManager(linearLayoutManager_2);
        listTeam.setAdapter(knock_out_adapter_1_4_1);
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_2_1);
        knock_out_adapter_1_2_1 = new TreeKnockOutAdapter(listKnockOut_1_2, TreeKnockOutAdapter.AROUND_1_2);
        listTeam.setLayoutManager(linearLayoutManager_3);
        listTeam.setAdapter(knock_out_adapter_1_2_1);
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_2_2);
        knock_out_adapter_1_2_2 = new TreeKnockOutAdapter(listKnockOut_1_2_2, TreeKnockOutAdapter.AROUND_1_2_2);
        listTeam.setLayoutManager(linearLayoutManager_4);
        listTeam.setAdapter(knock_out_adapter_1_2_2);
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_4_2);
        knock_out_adapter_1_4_2 = new TreeKnockOutAdapter(listKnockOut_1_4_2, TreeKnockOutAdapter.AROUND_1_4_2);
        listTeam.setLayoutManager(linearLayoutManager_5);
        listTeam.setAdapter(knock_out_adapter_1_4_2);
        listTeam = (RecyclerView) view.findViewById(R.id.rvGroundKnockOut_1_8_2);
        knock_out_adapter_1_8_2 = new TreeKnockOutAdapter(listKnockOut_1_8_2, TreeKnockOutAdapter.AROUND_1_8_2);
        listTeam.setLayoutManager(linearLayoutManager_6);
        listTeam.setAdapter(knock_out_adapter_1_8_2);
        // init Image Final
        ivTeamOneFinal = (NetworkImageView) view.findViewById(R.id.ivfinalOne);
        // The default image is shown until a URL is set and its image has loaded.
        ivTeamOneFinal.setDefaultImageResId(R.drawable.teamdefaut);
        ivTeamTwoFinal = (NetworkImageView) view.findViewById(R.id.ivfinalTwo);
        ivTeamTwoFinal.setDefaultImageResId(R.drawable.teamdefaut);
    }

    private void initData() {
        // The delays only stagger when each request starts. A round does not wait for the previous
        // round's response, so responses can arrive in any order.
        getMatchesKnockOut_1_8();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMatchesKnockout_1_4();
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMatchesKnockOut_1_2();
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMatchFinal();
            }
        }, 1500);
    }
    
    private void getMatchesKnockOut_1_8(){
        // "7" selects this round. This is the only one of the four calls that passes true as the
        // boolean argument.
        ModelManager.getListMatchesTree(getActivity(), "7", true, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // Both halves are cleared whenever either one holds rows, so a reload replaces the
                // whole round instead of appending to it.
                if (listKnockOut_1_8.size() != 0 || listKnockOut_1_8_2.size() != 0) {
                    listKnockOut_1_8.clear();
                    listKnockOut_1_8_2.clear();
                }
                // The last argument is 4 for this round, 2 for the next and 1 for the semifinal
                // round.
                ParseUtility.parseListTreeKnockOut(object, listKnockOut_1_8, listKnockOut_1_8_2, 4);
                // The parser fills both lists, so both adapters must be notified.
                knock_out_adapter_1_8_1.notifyDataSetChanged();
                knock_out_adapter_1_8_2.notifyDataSetChanged();
            }

            // Errors for this round are ignored, and both halves keep whatever they showed before.
            @Override
            public void onError(VolleyError volleyError) {

            }
        });
    }
    
    
    private void getMatchesKnockout_1_4() {
        ModelManager.getListMatchesTree(getActivity(), "8", false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The same pairing as the first round applies: both halves are cleared together
                // before they are refilled.
                if (listKnockOut_1_4.size() != 0 || listKnockOut_1_4_2.size() != 0) {
                    listKnockOut_1_4.clear();
                    listKnockOut_1_4_2.clear();
                }
                ParseUtility.parseListTreeKnockOut(object, listKnockOut_1_4, listKnockOut_1_4_2, 2);
                knock_out_adapter_1_4_1.notifyDataSetChanged();
                knock_out_adapter_1_4_2.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError volleyError) {
                // The error is only logged, and the previous rows stay visible.
                volleyError.printStackTrace();
            }
        });
    }

    private void getMatchesKnockOut_1_2() {
        ModelManager.getListMatchesTree(getActivity(), "9", false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (listKnockOut_1_2.size() != 0 || listKnockOut_1_2_2.size() != 0) {
                    listKnockOut_1_2.clear();
                    listKnockOut_1_2_2.clear();
                }
                // The parser splits the semifinal response across the two halves, so both adapters
                // are notified next.
                ParseUtility.parseListTreeKnockOut(object, listKnockOut_1_2, listKnockOut_1_2_2, 1);
                knock_out_adapter_1_2_1.notifyDataSetChanged();
                knock_out_adapter_1_2_2.notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        });
    }
    
    private void getMatchFinal(){
        ModelManager.getListMatchesTree(getActivity(), "10", false, new ModelManagerListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // The final's views are set straight from the JSON, so this list is only ever
                // cleared here.
                if (listKnockOutFinal.size() != 0) {
                    listKnockOutFinal.clear();
                }
                try {
                    // Views change only when status is "SUCCESS"; any other status leaves the old
                    // images and scores in place.
                    if (object.getString("status").equals("SUCCESS")){
                        listMatches = object.getJSONArray("data");
                        // Only the first match in data is used. An empty array or a missing key
                        // throws a JSONException, which is caught below, and the views are left
                        // unchanged.
                        JSONObject information = listMatches.getJSONObject(0);
                        ivTeamOneFinal.setImageUrl(information.getString("team_1_image"), imageLoader);
                        ivTeamTwoFinal.setImageUrl(information.getString("team_2_image"), imageLoader);
                        // The scores come from the team_1_score_first and team_2_score_first
                        // fields.
                        tvScoreFinalOne.setText(information.getString("team_1_score_first"));
                        tvScoreFinalTwo.setText(information.getString("team_2_score_first"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A failed final request only logs the error, and the views keep their previous
                // contents.
                volleyError.printStackTrace();
            }
        });
    }
}
