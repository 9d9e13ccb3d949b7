/*
 * Checks the knockout screen at drawer position 3 and the parsing behind it. The screen test waits
 * until the six round lists hold their expected counts and the final scores are filled, and checks
 * that unplayed scores show '?'. It then refreshes and waits for the same counts. The parse test
 * feeds ParseUtility.parseListTreeKnockOut a hand-made answer and checks how the ties split into
 * two lists and how missing or non-numeric scores become 1000. It then lays out a
 * TreeKnockOutAdapter with the final's round constant.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.adapters.TreeKnockOutAdapter;
import com.veltara.laligaspain.modelmanager.ParseUtility;
import com.veltara.laligaspain.objects.KnockOutObj;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

public class TreeKnockOutTest extends AppTestBase {

    /**
     * The order is round of 16, quarter-finals, then semi-finals, with two halves each; counts
     * follows this order.
     */
    private static final int[] ROUNDS = {R.id.rvGroundKnockOut_1_8_1, R.id.rvGroundKnockOut_1_8_2, R.id.rvGroundKnockOut_1_4_1,
            R.id.rvGroundKnockOut_1_4_2, R.id.rvGroundKnockOut_1_2_1, R.id.rvGroundKnockOut_1_2_2};

    /**
     * Joins the six item counts into one string: "442211" means 4 and 4 ties in the round of 16, 2
     * and 2 in the quarter-finals, and 1 and 1 in the semi-finals. It reads unambiguously only
     * while every count is a single digit.
     */
    private static String counts(View screen) {
        StringBuilder counts = new StringBuilder();
        for (int id : ROUNDS) {
            counts.append(((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount());
        }
        return counts.toString();
    }

    @Test
    public void showsEachRoundInTwoHalvesAndTheFinal() throws Exception {
        MainActivity activity = startApp();
        View screen = showScreen(activity, 3).getView();
        TextView finalOne = (TextView) screen.findViewById(R.id.tvScoreTeamFinalOne);
        // The final's score text is filled apart from the lists, so the wait also needs it to be
        // non-empty.
        waitFor(() -> counts(screen).equals("442211") && finalOne.getText().length() > 0);
        assertEquals("?", finalOne.getText().toString());
        assertEquals("?", ((TextView) screen.findViewById(R.id.tvScoreTeamFinalTwo)).getText().toString());
        RecyclerView semiFinal = (RecyclerView) screen.findViewById(R.id.rvGroundKnockOut_1_2_1);
        assertEquals(Arrays.asList("2", "0"), texts(semiFinal.getChildAt(0)));
        RecyclerView quarterFinal = (RecyclerView) screen.findViewById(R.id.rvGroundKnockOut_1_4_2);
        // The second tie of the second quarter-final half is unplayed and shows '?' for both
        // scores.
        assertEquals(Arrays.asList("?", "?"), texts(quarterFinal.getChildAt(1)));

        // Round 7 loads with a progress dialog; rounds 8, 9 and 10 follow within 1.5 s.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Advances the looper clock past 1.5 s so the delayed rounds are posted before the dialog
        // and the counts are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !progress.isShowing());
        Thread.sleep(500);
        // The counts must return to 442211, so reloads that appended ties instead of replacing
        // them would fail here.
        waitFor(() -> counts(screen).equals("442211"));
    }

    @Test
    public void splitsTheTiesAndMarksUnplayedScores() throws Exception {
        JSONObject answer = new JSONObject("{status: SUCCESS, data: ["
                + "{team_1_score_first: '2', team_2_score_first: 0, team_1_score_second: '?', team_2_score_second: 'null'},"
                + "{team_1_score_first: '', team_2_score_first: null}, {}, {}, {team_1_score_first: '9'}]}");
        ArrayList<KnockOutObj> first = new ArrayList<>(), second = new ArrayList<>();
        // Five ties with 2 as the last argument must give two in each list, so the fifth tie goes
        // into neither.
        ParseUtility.parseListTreeKnockOut(answer, first, second, 2);
        assertEquals(2, first.size());
        assertEquals(2, second.size());
        KnockOutObj played = first.get(0), unplayed = first.get(1);
        // '2' as a string and 0 as a number both parse; '?' and the text 'null' become the marker
        // 1000.
        assertEquals(Arrays.asList(2, 0, 1000, 1000), Arrays.asList(played.getScoreTeamOneFirt(),
                played.getScoreTeamTwoFirt(), played.getScoreTeamOneSecond(), played.getScoreTeamTwoSecond()));
        // An empty string and a JSON null also give 1000.
        assertEquals(Arrays.asList(1000, 1000), Arrays.asList(unplayed.getScoreTeamOneFirt(), unplayed.getScoreTeamTwoFirt()));

        // The final's round constant shows its ties too.
        RecyclerView finalRound = new RecyclerView(RuntimeEnvironment.getApplication());
        finalRound.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        finalRound.setAdapter(new TreeKnockOutAdapter(first, TreeKnockOutAdapter.AROUND_FINAL));
        // Measuring and laying out at 800 by 800 by hand makes the RecyclerView create its child
        // views without an activity.
        finalRound.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        finalRound.layout(0, 0, 800, 800);
        // Row 0 shows the first tie's first-leg scores, 2 and 0.
        assertEquals(Arrays.asList("2", "0"), texts(finalRound.getChildAt(0)));
    }
}
