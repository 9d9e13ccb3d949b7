package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.veltara.laligaspain.activities.MainActivity;
import com.veltara.laligaspain.config.GlobalValue;
import com.veltara.laligaspain.fragments.MatchesFragment;
import com.veltara.laligaspain.fragments.SettingFragment;
import com.veltara.laligaspain.fragments.StandingsFragment;
import com.veltara.laligaspain.fragments.TopScorersFragment;
import com.veltara.laligaspain.fragments.TreeKnockOutFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

public class StartTest extends AppTestBase {

    @Test
    public void startsOnMatchesAndSwitchesScreensThroughTheDrawer() throws Exception {
        MainActivity activity = startApp();
        assertEquals(3, GlobalValue.LIST_LANGUAGES.size());
        assertNotNull(activity.findViewById(R.id.layout_admob));
        assertTrue(shownFragment(activity) instanceof MatchesFragment);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter().getCount() == 4;
            }
        });
        assertEquals("Week 1", pager.getAdapter().getPageTitle(0));
        assertEquals("Week 38", pager.getAdapter().getPageTitle(3));

        ListView menu = (ListView) activity.findViewById(R.id.lv_menu);
        Class<?>[] screens = {StandingsFragment.class, TopScorersFragment.class, TreeKnockOutFragment.class,
                SettingFragment.class, MatchesFragment.class};
        for (int i = 0; i < screens.length; i++) {
            int position = (i + 1) % 5;
            menu.performItemClick(null, position, position);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return true;
                }
            });
            assertTrue(screens[i].isInstance(shownFragment(activity)));
        }
    }
}
