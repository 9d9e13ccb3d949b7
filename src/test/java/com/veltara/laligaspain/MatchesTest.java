package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.activities.MatchDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MatchesTest extends AppTestBase {

    private MainActivity activity;

    private View showRound(int page) throws Exception {
        activity = startApp();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_view);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(page);
        waitFor(() -> ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    @Test
    public void leagueRoundListsItsMatchesUnderDayHeadersAndOpensTheDetail() throws Exception {
        View page = showRound(1);
        StickyListHeadersListView list = (StickyListHeadersListView) page.findViewById(R.id.slhv_match_day);
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals(Arrays.asList("Real Union Costa", "1 - 0", "Deportivo Sierra"),
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals(Arrays.asList("Club Deportivo Faro", "16:00", "Union Montes Azules"),
                texts(list.getAdapter().getView(5, null, list)));
        assertEquals(Arrays.asList("2026-12-12"), texts(list.getAdapter().getHeaderView(0, null, list)));

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.reFreshDataMatch);
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(true, refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());

        list.getWrappedList().performItemClick(null, 5, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("206", intent.getStringExtra("idMatch"));
        assertEquals(206, MatchDetailActivity.matchObj.getIdMatch());
    }

    @Test
    public void emptyRoundShowsItsNoDataText() throws Exception {
        View page = showRound(2);
        waitFor(() -> page.findViewById(R.id.tvDataUnavailable).getVisibility() == View.VISIBLE);
    }

    @Test
    public void knockoutRoundListsItsTiesAndOpensTheDetail() throws Exception {
        View page = showRound(3);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rvMatchesKnockOut);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Club Atletico Norte", "3 - 2", "Real Olivar"), texts(list.getChildAt(0)));
        assertEquals(View.GONE, page.findViewById(R.id.tvNoDataMatchesKnockOut).getVisibility());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3802", intent.getStringExtra("idMatch"));
    }
}
