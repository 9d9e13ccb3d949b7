/*
 * Tests MatchDetailActivity and the reminder receiver against LeagueBackend data. The activity is
 * opened with the match id as a String extra, and the static MatchDetailActivity.matchObj decides
 * the path. When it is set, the header comes from it and only the timeline is fetched; when it is
 * null, the match is loaded by its id. The reminder test then follows a posted notification's
 * content intent back into the activity.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veltara.laligaspain.activities.MatchDetailActivity;
import com.veltara.laligaspain.broadcastreceiver.AlarmMatchesBroadcastReceiver;
import com.veltara.laligaspain.objects.MatchObj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class MatchDetailTest extends AppTestBase {

    /**
     * The id goes in as a String extra named "idMatch", which is the form these tests expect the
     * activity to read.
     */
    private static MatchDetailActivity open(String idMatch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("idMatch", idMatch);
        return Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
    }

    private static String text(MatchDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The scores 2 and 1 are not 1000, so the header shows a result rather than the time.
     */
    private static MatchObj match(int idMatch) {
        return new MatchObj(idMatch, "1", "2026-12-05 16:00", 1, 1, 2, "Club Atletico Norte", "Real Union Costa",
                "", "", 2, 1, "Estadio del Norte");
    }

    @Test
    public void showsTheMatchAndItsEventsInOrder() throws Exception {
        // Set before opening, so the header needs no request and only the timeline for id 101 is
        // fetched.
        MatchDetailActivity.matchObj = match(101);
        MatchDetailActivity activity = open("101");
        assertEquals("2 - 1", text(activity, R.id.tvScore));
        assertEquals("Estadio del Norte", text(activity, R.id.tvStadium));
        RecyclerView timeline = (RecyclerView) activity.findViewById(R.id.rv_timeline);
        // The timeline fills asynchronously, and its four rows are the events LeagueBackend holds
        // for match 101.
        waitFor(() -> timeline.getChildCount() == 4);
        // Row texts are indexed in the layout order texts() gives: the running score sits at index
        // 2, and an empty string marks a slot left blank for that event.
        assertEquals("1-0", texts(timeline.getChildAt(0)).get(2));
        assertEquals("", texts(timeline.getChildAt(1)).get(0));
        assertEquals("2-1", texts(timeline.getChildAt(3)).get(2));
        assertEquals("", texts(timeline.getChildAt(3)).get(3));
    }

    @Test
    public void loadsAnotherMatchByItsIdAndShowsNoDataOnAnError() throws Exception {
        // Opened by id only; the wait and the id check below pass only after match 102 has been
        // fetched into the static field.
        MatchDetailActivity activity = open("102");
        waitFor(() -> MatchDetailActivity.matchObj != null);
        // The parent of tvScore holds the home name, the score and the away name; scores of 0 are
        // not 1000, so the row shows "0 - 0".
        assertEquals(Arrays.asList("Deportivo Sierra", "0 - 0", "Racing Valle Verde"),
                texts((View) activity.findViewById(R.id.tvScore).getParent()));
        assertEquals(102, MatchDetailActivity.matchObj.getIdMatch());
        RecyclerView noEventsYet = (RecyclerView) activity.findViewById(R.id.rv_timeline);
        waitFor(() -> noEventsYet.getAdapter() != null);
        // An adapter with zero items means the timeline request finished without events for 102.
        assertEquals(0, noEventsYet.getAdapter().getItemCount());

        // An id the backend does not know ends with the score field showing the no-data text.
        MatchDetailActivity unknown = open("999");
        waitFor(() -> text(unknown, R.id.tvScore).equals("No data available"));

        // With the header supplied for 999, only the timeline request fails, and the separate
        // no-data view becomes visible.
        MatchDetailActivity.matchObj = match(999);
        View noEvents = open("999").findViewById(R.id.tv_nodata);
        waitFor(() -> noEvents.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachReminderPostsANotificationThatOpensItsOwnMatch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getReceiverInfo throws if the receiver is not declared in the manifest, which fails the
        // test.
        context.getPackageManager().getReceiverInfo(new ComponentName(context, AlarmMatchesBroadcastReceiver.class), 0);
        // Two reminders with different ids check that the second neither replaces the first
        // notification nor takes over its intent.
        new AlarmMatchesBroadcastReceiver().onReceive(context, new Intent().putExtra("nameTeamOne", "Real Olivar")
                .putExtra("nameTeamTwo", "CF Ciudad Jardin").putExtra("timePlay", "2026-12-13 21:00").putExtra("idMatch", 205));
        new AlarmMatchesBroadcastReceiver().onReceive(context, new Intent().putExtra("nameTeamOne", "A")
                .putExtra("nameTeamTwo", "B").putExtra("timePlay", "2026-12-13 21:00").putExtra("idMatch", 206));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the match id, 205.
        Notification notification = shadowOf(manager).getNotification(205);
        assertEquals("Real Olivar vs CF Ciudad Jardin", shadowOf(notification).getContentText().toString());
        // The int id 206 reaches the content intent as the String "206", the form the activity
        // reads.
        assertEquals("206", shadowOf(shadowOf(manager).getNotification(206).contentIntent).getSavedIntent().getStringExtra("idMatch"));

        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Cleared so that the activity has to load the match by the id carried in the intent.
        MatchDetailActivity.matchObj = null;
        MatchDetailActivity activity = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        // The expected home name comes from LeagueBackend's record for match 205, not from the
        // reminder's extras.
        waitFor(() -> text(activity, R.id.tvNameHome).equals("CF Ciudad Jardin"));
    }
}
