/*
 * Opens the top scorers screen at drawer position 2 and checks 12 rows of rank, player, club and
 * goals. It then refreshes twice and checks the count stays 12, so reloaded rows must replace the
 * old ones rather than add to them.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltara.laligaspain.activities.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class TopScorersTest extends AppTestBase {

    @Test
    public void listsTheCountedScorersAndRefreshesWithoutDoubling() throws Exception {
        MainActivity activity = startApp();
        View screen = showScreen(activity, 2).getView();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_top);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) screen.findViewById(R.id.reFreshDataTopSoccer);
        // Both conditions are needed, because items can appear while the refresh indicator still
        // shows.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && !refresh.isRefreshing());
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", "Adrian Molina", "Real Olivar", "3"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("4", "Hugo Delgado", "CD Puerto Alto", "2"), texts(list.getChildAt(3)));

        for (int i = 0; i < 2; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_refresh);
            // The indicator must be on right after the menu click, before the load ends.
            assertEquals(true, refresh.isRefreshing());
            waitFor(() -> !refresh.isRefreshing());
        }
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
