/*
 * Shows one match. It reuses the static matchObj when its id equals the ID_MATCH extra, and
 * otherwise fetches the match by id behind a progress dialog. Once a match is known, showMatch
 * binds it with the same code the list rows use and adds a TimeLineFragment below.
 */
package com.veltara.laligaspain.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.veltara.laligaspain.R;
import com.veltara.laligaspain.adapters.MatchesKnockOutAdapter;
import com.veltara.laligaspain.config.ConfigsData;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.config.KeyIntentData;
import com.veltara.laligaspain.fragments.TimeLineFragment;
import com.veltara.laligaspain.modelmanager.ModelManager;
import com.veltara.laligaspain.modelmanager.ModelManagerListener;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.MatchObj;
import com.veltara.laligaspain.widgets.textview.TextViewRobotoCondensedRegular;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One match: both teams, the score or kick-off time, the stadium and the timeline. The lists
 * hand the match over in matchObj; opened with "idMatch" alone it loads the match first.
 */
public class MatchDetailActivity extends AppCompatActivity {

    /**
     * Shared state: TimeLineAdapter reads the home club id from here, so it must be set before the
     * timeline binds.
     */
    public static MatchObj matchObj;

    private TextViewRobotoCondensedRegular tvScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalValue.animationEnterOrExit(this);
        setContentView(R.layout.activity_match_detail);
        tvScore = (TextViewRobotoCondensedRegular) findViewById(R.id.tvScore);

        String idMatch = getIntent().getStringExtra(KeyIntentData.ID_MATCH);
        // The id check stops a match left here by another screen from being shown for a different
        // id.
        if (matchObj != null && String.valueOf(matchObj.getIdMatch()).equals(idMatch)) {
            showMatch();
        } else {
            // Cleared so that nothing reading matchObj sees the previous match while the request
            // runs.
            matchObj = null;
            ModelManager.getMatchById(this, idMatch, true, new ModelManagerListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    ArrayList<MatchObj> listMatches = ParseUtility.parseListMatches(object);
                    // Only the first parsed match is used; a failed status or an empty list leaves
                    // noData in the score slot.
                    if (ConfigsData.STATUS_SUCCESS.equals(object.optString(ConfigsData.STATUS)) && !listMatches.isEmpty()) {
                        matchObj = listMatches.get(0);
                        showMatch();
                    } else {
                        tvScore.setText(R.string.noData);
                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    tvScore.setText(R.string.noData);
                }
            });
        }
    }

    private void showMatch() {
        // The activity layout reuses the item_match view ids, so the row binder fills the header.
        MatchesKnockOutAdapter.bindMatch(findViewById(android.R.id.content), matchObj);
        ((TextViewRobotoCondensedRegular) findViewById(R.id.tvStadium)).setText(matchObj.getStadium());
        // The answer can arrive after the activity has finished, and the commit is skipped then;
        // it also allows state loss because it may run after onSaveInstanceState.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_timeline, new TimeLineFragment()).commitAllowingStateLoss();
        }
    }
}
