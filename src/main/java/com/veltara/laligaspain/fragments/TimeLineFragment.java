/*
 * Shows the event timeline of the match held in MatchDetailActivity.matchObj. When the view is
 * created, it finds the list and the no-data label and then asks ModelManager.getListTimeLine for
 * that match's id. A SUCCESS reply is parsed by ParseUtility into listTimeLines and shown with a
 * new TimeLineAdapter, while an ERROR reply shows the no-data text. If matchObj is null, no
 * request is made and the list stays empty.
 */
package com.veltara.laligaspain.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.adapters.TimeLineAdapter;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.TimeLineObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedLight;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TimeLineFragment extends Fragment {

    private View view;

    private RecyclerView mRvTimeline;
    private TimeLineObj timeLineObj;
    private TimeLineAdapter mTimeLineAdapter;
    private View mLLHelp;
    private TextViewRobotoCondensedLight mTvNodata;
    private FloatingActionButton mHelp;
    private JSONObject jsonObject;
    /**
     * Status string of the last reply. optString gives an empty string when the key is absent,
     * which falls to the default case.
     */
    private String status;

    /**
     * Backing list for the adapter. It is cleared before each reply is handled, so loading again
     * does not duplicate events.
     */
    private ArrayList<TimeLineObj> listTimeLines;

    public TimeLineFragment() {
        // Required empty public constructor
    }
    private boolean showHelp = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against container without attaching, so the fragment system adds the view
        // itself.
        view = inflater.inflate(R.layout.fragment_timeline, container, false);
        initUI();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
    private void initUI() {

        // setup timeline live match
        listTimeLines = new ArrayList<>();
        mRvTimeline = (RecyclerView) view.findViewById(R.id.rv_timeline);
        mRvTimeline.setHasFixedSize(true);
        mRvTimeline.setLayoutManager(new LinearLayoutManager(getActivity()));
        initData();
    }
    private void initData() {
        mTvNodata = (TextViewRobotoCondensedLight) view.findViewById(R.id.tv_nodata);
        getTimeLine();
    }
    private void getTimeLine() {

        // The match comes from a static field on MatchDetailActivity. When it is null, neither a
        // request nor a message is produced.
        if (MatchDetailActivity.matchObj != null) {
            ModelManager.getListTimeLine(getActivity(), true, MatchDetailActivity.matchObj.getIdMatch(), new ModelManagerListener<JSONObject>() {
                @Override
                public void onError(VolleyError volleyError) {
                }

                @Override
                public void onSuccess(JSONObject object) {
                    status = object.optString("status");
                    // Cleared for every status, including ERROR, before the switch runs.
                    if (!listTimeLines.isEmpty()){
                        listTimeLines.clear();
                    }
                    switch (status) {
                        case "SUCCESS":
                            listTimeLines.addAll(ParseUtility.parseJsonTimeLine(object));
                            // getActivity is null once the fragment is detached. A reply arriving
                            // then fills the list but sets no adapter.
                            if(getActivity() != null) {
                                // A fresh adapter is set on each success instead of notifying an
                                // existing one.
                                mTimeLineAdapter = new TimeLineAdapter(getActivity(), listTimeLines);
                                mRvTimeline.setAdapter(mTimeLineAdapter);
                            }
                            break;
                        case "ERROR":
                            mTvNodata.setVisibility(View.VISIBLE);
                            mTvNodata.setText(R.string.noData);
                            break;
                        default:
                            break;
                    }
                }
            });

        }
    }
    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text. For example,
     * "42" gives 42 and "4a" throws.
     */
    private int parseStringToInt(String str){
        return Integer.parseInt(str);
    }
}
