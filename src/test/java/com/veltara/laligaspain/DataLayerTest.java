/*
 * Checks that the knockout screen survives an unreachable backend: with the server stopped, the
 * progress dialog has to close and the rounds pager has to end with no pages.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;

import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;

import com.veltara.laligaspain.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DataLayerTest extends AppTestBase {

    @Test
    public void unreachableServerEndsInTheErrorPathWithoutACrash() throws Exception {
        server.stop(0);
        MainActivity activity = startApp();
        ViewPager rounds = (ViewPager) activity.findViewById(R.id.vp_view);
        showScreen(activity, 3);
        // The latest dialog being a ProgressDialog that is no longer showing marks the failed
        // request as finished.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rounds.getAdapter().getCount());
    }
}
