/*
 * Tests the Matches screen's round pager against LeagueBackend. showRound launches the app, waits
 * for the four round pages, selects one and returns its fragment's view, keeping the fragment as
 * an OnRefreshListener so that a test can start a refresh directly. League rounds show a list with
 * sticky day headers and knockout rounds show a RecyclerView; both are checked for their rows, the
 * no-data view, refresh, and the click that starts MatchDetailActivity. The last two tests cover
 * an answer that arrives after the screen has changed and an activity that is rebuilt with its
 * pages.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.fragments.StandingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MatchesTest extends AppTestBase {

    private MainActivity activity;
    /**
     * The current page fragment is held as its OnRefreshListener, so a test can call onRefresh
     * after answerWith has swapped the server.
     */
    private SwipeRefreshLayout.OnRefreshListener pageFragment;

    private View showRound(int page) throws Exception {
        activity = startApp();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_view);
        // The pager's adapter fills after the rounds request, so four pages means the round list
        // has arrived.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(page);
        // The fragment comes from the adapter, and the wait below covers the time until the pager
        // has created its view.
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
        waitFor(() -> fragment.getView() != null);
        pageFragment = (SwipeRefreshLayout.OnRefreshListener) fragment;
        return fragment.getView();
    }

    @Test
    public void leagueRoundListsItsMatchesUnderDayHeadersAndOpensTheDetail() throws Exception {
        View page = showRound(1);
        StickyListHeadersListView list = (StickyListHeadersListView) page.findViewById(R.id.slhv_match_day);
        // Round 1 holds ten matches in LeagueBackend.
        waitFor(() -> list.getAdapter().getCount() == 10);
        // Row 0 is a played match, so its middle text is the result; row 5 is unplayed and shows
        // only the part of the time after the space.
        assertEquals(Arrays.asList("Real Union Costa", "1 - 0", "Deportivo Sierra"),
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals(Arrays.asList("Club Deportivo Faro", "16:00", "Union Montes Azules"),
                texts(list.getAdapter().getView(5, null, list)));
        // Header 0 shows the day part of the kick-off time.
        assertEquals(Arrays.asList("2026-12-12"), texts(list.getAdapter().getHeaderView(0, null, list)));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.reFreshDataMatch);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The menu action sets refreshing at once, before the request returns, and the count
        // afterwards is still 10.
        assertEquals(true, refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());

        // Position 5 is the unplayed row above. The click passes its id as the String "206" and
        // sets the static matchObj before starting the activity.
        list.getWrappedList().performItemClick(null, 5, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("206", intent.getStringExtra("idMatch"));
        assertEquals(206, MatchDetailActivity.matchObj.getIdMatch());

        // A refresh answered ERROR leaves the round empty, and the list knows it.
        answerWith("{\"status\":\"ERROR\",\"data\":[]}", new CountDownLatch(0));
        pageFragment.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, list.getWrappedList().getCount());
    }

    @Test
    public void emptyRoundShowsItsNoDataText() throws Exception {
        View page = showRound(2);
        // Round 2 has no matches, so the page shows its no-data text instead of rows.
        waitFor(() -> page.findViewById(R.id.tvDataUnavailable).getVisibility() == View.VISIBLE);
    }

    @Test
    public void knockoutRoundListsItsTiesAndOpensTheDetail() throws Exception {
        View page = showRound(3);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rvMatchesKnockOut);
        // Knockout round 3 holds two ties, and the no-data text stays GONE while rows exist.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Club Atletico Norte", "3 - 2", "Real Olivar"), texts(list.getChildAt(0)));
        assertEquals(View.GONE, page.findViewById(R.id.tvNoDataMatchesKnockOut).getVisibility());

        // The second row's click carries the id "3802" to the detail activity.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3802", intent.getStringExtra("idMatch"));

        // A refresh that finds the round empty takes the old rows away.
        answerWith("{\"status\":\"SUCCESS\",\"data\":[]}", new CountDownLatch(0));
        pageFragment.onRefresh();
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvNoDataMatchesKnockOut).getVisibility());
    }

    @Test
    public void leavingMatchesBeforeItsRoundsArriveKeepsTheAppRunning() throws Exception {
        // The closed gate holds the app's requests until the Standings screen has replaced
        // Matches.
        CountDownLatch gate = new CountDownLatch(1);
        answerWith("{\"status\":\"SUCCESS\",\"data\":[{\"id\":\"1\"}]}", gate);
        activity = startApp();
        showScreen(activity, 1);
        // Opening the gate releases the held answers. The real sleep lets them arrive, and the
        // idle delivers them while Matches is no longer shown.
        gate.countDown();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if the app is still running and showing Standings after those late answers.
        assertTrue(shownFragment(activity) instanceof StandingsFragment);
    }

    @Test
    public void roundPagesComeBackWhenTheActivityIsRebuilt() throws Exception {
        // Built without the launcher intent; setup still creates the pager.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.vp_view);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(3);
        waitFor(() -> controller.get().findViewById(R.id.rvMatchesKnockOut) != null);
        // recreate destroys the activity and builds a new one from its saved state, and the
        // rebuilt pager has to reach four pages again and show the two knockout ties.
        controller.recreate();
        ViewPager rebuilt = (ViewPager) controller.get().findViewById(R.id.vp_view);
        waitFor(() -> rebuilt.getAdapter().getCount() == 4);
        rebuilt.setCurrentItem(3);
        waitFor(() -> rebuilt.findViewById(R.id.rvMatchesKnockOut) != null
                && ((RecyclerView) rebuilt.findViewById(R.id.rvMatchesKnockOut)).getChildCount() == 2);
    }
}
