/*
 * Drives the settings screen at drawer position 4 of MainActivity and checks three of its effects:
 * on the knockout screen at position 3, in the stub backend and in shared preferences. The
 * auto-refresh test ticks the box and relaunches the app. It then uses Robolectric's main-looper
 * clock to see whether the knockout screen reloads after a minute. The push test fixes the device
 * id, ticks clubs in the picker dialog and reads what the backend recorded in
 * LeagueBackend.choices. The language test goes through the confirmation dialog twice, once
 * cancelled and once accepted, and follows the restart intent.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.veltara.laligaspain.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.LeagueBackend;

public class SettingsTest extends AppTestBase {

    /**
     * Depth-first search of a view tree for the first ListView, or null if there is none; it is
     * used on the dialog's decor view to reach the club list. A view that is not a ViewGroup runs
     * the loop zero times.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void autoRefreshIsKeptAndReloadsTheShownScreenEveryMinute() throws Exception {
        MainActivity activity = startApp();
        ((CheckBox) showScreen(activity, 4).getView().findViewById(R.id.cbAutoRefresh)).setChecked(true);
        // Relaunching checks that the ticked box comes back in a fresh activity, so the choice
        // must outlive the first activity's views.
        activity = startApp();
        assertTrue(((CheckBox) showScreen(activity, 4).getView().findViewById(R.id.cbAutoRefresh)).isChecked());

        // The knockout tree loads with a progress dialog, so each reload leaves a new dialog behind.
        showScreen(activity, 3);
        assertTrue(reloadsWithinAMinute());
        ((CheckBox) showScreen(activity, 4).getView().findViewById(R.id.cbAutoRefresh)).setChecked(false);
        showScreen(activity, 3);
        assertFalse(reloadsWithinAMinute());
    }

    /**
     * Takes the newest dialog as the knockout load's progress dialog and waits for it to close. It
     * then moves the main-looper clock 61 s, just past one minute; any dialog opened meanwhile
     * makes getLatestDialog return a different object, which counts as a reload.
     */
    private static boolean reloadsWithinAMinute() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        return ShadowDialog.getLatestDialog() != progress;
    }

    @Test
    public void chosenClubsAreSentWhenPushIsOnAndPushOffIsSent() throws Exception {
        // choices is static, so an entry left by another test in the same JVM could satisfy the
        // size wait below too early.
        LeagueBackend.choices.clear();
        MainActivity activity = startApp();
        // The test expects this id to be the device key under which choices stores the sent
        // values.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        View screen = showScreen(activity, 4).getView();
        CheckBox push = (CheckBox) screen.findViewById(R.id.cbPushNotification);
        push.setChecked(true);
        screen.findViewById(R.id.tvSelectPushNotification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView clubs = findList(dialog.getWindow().getDecorView());
        waitFor(() -> clubs.getAdapter().getCount() == 20);
        clubs.setItemChecked(2, true);
        clubs.setItemChecked(6, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LeagueBackend.choices.size() == 1);
        // Each entry is {status, clubIds}, so joining them gives "1 ,3,7,": status 1 for on, with
        // list positions 2 and 6 sent as club ids 3 and 7.
        assertEquals("1 ,3,7,", String.join(" ", LeagueBackend.choices.get("a1b2c3")));

        push.setChecked(false);
        // Unticking alone must resend, with status 0 and the same club list.
        waitFor(() -> LeagueBackend.choices.get("a1b2c3")[0].equals("0"));
        assertEquals(",3,7,", LeagueBackend.choices.get("a1b2c3")[1]);
        // The default of true makes this fail if the key was never written.
        assertFalse(activity.getSharedPreferences("SettingPushNotification", Context.MODE_PRIVATE).getBoolean("On/Off", true));
    }

    /**
     * Selects a spinner entry and presses one button of the confirmation dialog that opens; each
     * idle drains the main looper so the selection callback and the dialog exist before the next
     * step.
     */
    private static void pickLanguage(MainActivity activity, int position, int button) {
        Spinner languages = (Spinner) showScreen(activity, 4).getView().findViewById(R.id.spnMultiLangue);
        shadowOf(Looper.getMainLooper()).idle();
        languages.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingSpanishRestartsInSpanishAndCancellingKeepsTheLanguage() {
        MainActivity activity = startApp();
        pickLanguage(activity, 0, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must leave the activity running and store no language code.
        assertFalse(activity.isFinishing());
        assertNull(activity.getSharedPreferences("language", Context.MODE_PRIVATE).getString("code language", null));

        pickLanguage(activity, 2, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records started activities, so the restart intent is built into a new
        // activity to check its Spanish texts.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("Partidos", restarted.getTitle());
        assertEquals("Jornada 1", restarted.getString(R.string.week1));
    }
}
