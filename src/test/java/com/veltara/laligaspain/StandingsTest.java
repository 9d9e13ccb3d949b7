/*
 * Checks the standings screen at drawer position 1: one group card whose texts are a heading and
 * 20 clubs in the order the backend computes. A refresh must still leave one card. A tap on the
 * card must start GroupDetailActivity with the group letter as its title and one table row per
 * club.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.veltara.laligaspain.activities.GroupDetailActivity;
import com.veltara.laligaspain.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class StandingsTest extends AppTestBase {

    @Test
    public void showsTheComputedOrderAndOpensTheGroupTable() throws Exception {
        MainActivity activity = startApp();
        View screen = showScreen(activity, 1).getView();
        RecyclerView groups = (RecyclerView) screen.findViewById(R.id.rv_list_groups);
        // Only one group is expected, so the wait ends once its card is laid out.
        waitFor(() -> groups.getChildCount() == 1);
        List<String> card = texts(groups.getChildAt(0));
        // The 21 texts are the heading plus 20 club names, so index 20 is the last club.
        assertEquals(21, card.size());
        assertEquals(Arrays.asList("Standings", "Club Atletico Norte", "Real Olivar", "Sporting Rio Claro"), card.subList(0, 4));
        assertEquals("Atletico Mirador", card.get(20));

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The condition needs exactly one card again once the spinner stops, so a refresh that
        // added the group a second time would not pass.
        waitFor(() -> groups.getChildCount() == 1 && !((android.support.v4.widget.SwipeRefreshLayout)
                screen.findViewById(R.id.reFreshData)).isRefreshing());

        groups.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), intent.getComponent().getClassName());
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        assertEquals("A", detail.getTitle());
        ViewGroup table = (ViewGroup) detail.findViewById(R.id.layout_point);
        assertEquals(20, table.getChildCount());
        // The row texts fit rank, club, played, won, drawn, lost, goal difference and points: two
        // wins at 3 points give 6, and two losses give 0.
        assertEquals(Arrays.asList("1", "Club Atletico Norte", "2", "2", "0", "0", "3", "6"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("20", "Atletico Mirador", "2", "0", "0", "2", "-5", "0"), texts(table.getChildAt(19)));
    }
}
