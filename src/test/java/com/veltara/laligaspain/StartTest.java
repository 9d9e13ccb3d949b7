/*
 * Launches MainActivity and checks the start state: three languages, the ad area gone, and
 * MatchesFragment shown with four round pages from Week 1 to Week 38. It then visits each drawer
 * position and checks both the fragment type and that the manager holds one fragment.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.fragments.MatchesFragment;
import com.veltara.laligaspain.fragments.SettingFragment;
import com.veltara.laligaspain.fragments.StandingsFragment;
import com.veltara.laligaspain.fragments.TopScorersFragment;
import com.veltara.laligaspain.fragments.TreeKnockOutFragment;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startsOnMatchesAndSwitchesScreensThroughTheDrawer() throws Exception {
        MainActivity activity = startApp();
        assertEquals(3, GlobalValue.LIST_LANGUAGES.size());
        // Play services are missing under Robolectric: the ad area hides.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_admob).getVisibility());
        assertTrue(shownFragment(activity) instanceof MatchesFragment);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_view);
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("Week 1", pager.getAdapter().getPageTitle(0));
        assertEquals("Week 38", pager.getAdapter().getPageTitle(3));

        // Indexed by drawer position, so screens[position] is the type that position must show.
        Class<?>[] screens = {MatchesFragment.class, StandingsFragment.class, TopScorersFragment.class,
                TreeKnockOutFragment.class, SettingFragment.class};
        // Visiting 1, 2, 3 and 4 and ending on 0 leaves Matches and returns to it, so the
        // single-fragment check covers both directions.
        for (int position : new int[]{1, 2, 3, 4, 0}) {
            assertTrue(screens[position].isInstance(showScreen(activity, position)));
            // The round pages belong to Matches and leave with it.
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        }
    }
}
