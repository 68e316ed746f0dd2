/*
 * Checks the settings screen, the pressure measurement screen and how the painting activity
 * rereads settings, all under Robolectric. Settings rows are tapped through the screen's list
 * view. Dialogs are driven through the latest shadow alert dialog. Activity results are fed back
 * with receiveResult, so result handlers run without the started screen. Pressure is measured by
 * stroking the measurement canvas with synthesized touches of fixed pressure until its mode
 * reaches 3. Preferences are written straight into shared preferences to set up the states the
 * code reads.
 */
package com.zenbedex.art.painting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Builds and sets up the settings activity, then idles the main looper so that work posted
     * during setup has run before rows are looked up.
     */
    private static AppSettings settings() {
        AppSettings screen = Robolectric.buildActivity(AppSettings.class).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps the row of the preference with this key in the settings list. */
    private static void tap(AppSettings screen, String key) {
        // Compares each adapter item by identity with the key's preference and clicks each match;
        // a key with no row clicks nothing, and the test then fails on its own assertions.
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == screen.findPreference(key)) list.performItemClick(null, i, i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dominantHandListStoresTheChosenHand() {
        AppSettings screen = settings();
        tap(screen, "dominant_hand");
        // Picks the second entry; the test expects "1" stored and "Left hand" as the summary.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("1", screen.prefs.getString("dominant_hand", "0"));
        assertEquals("Left hand", screen.findPreference("dominant_hand").getSummary().toString());
    }

    @Test
    public void pressureJudgmentOpensMeasurementAndIsTurnedOffWithoutResult() {
        AppSettings screen = settings();
        tap(screen, "pressure_judgment");
        SwitchPreference judgment = (SwitchPreference) screen.findPreference("pressure_judgment");
        // The switch is already on right after the tap, before any measurement result exists.
        assertTrue(judgment.isChecked());
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PressureMeasurement.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // Cancelling the measurement without data turns both the switch and its stored preference
        // back off.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(judgment.isChecked());
        assertFalse(screen.prefs.getBoolean("pressure_judgment", true));
    }

    @Test
    public void pressureJudgmentAfterAMeasurementTurnsOnWithoutMeasuring() {
        AppSettings screen = settings();
        // commit writes synchronously, so the stored strong pressure is in place before the tap
        // reads it.
        screen.prefs.edit().putFloat("touch_strong_pressure", 0.8f).commit();
        tap(screen, "pressure_judgment");
        assertTrue(screen.prefs.getBoolean("pressure_judgment", false));
        // getNextStartedActivity returns null when nothing was started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pressureMeasurementItemOpensMeasurementAndShowsTheResult() {
        AppSettings screen = settings();
        tap(screen, "pressure_measurement");
        // The measurement item first shows a confirmation dialog; its positive button starts the
        // measurement.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PressureMeasurement.class.getName(), started.intent.getComponent().getClassName());
        // The values are written directly before the cancelled result arrives; the summary then
        // lists weak before strong, each in the short decimal format, joined by " - ".
        screen.prefs.edit().putFloat("touch_strong_pressure", 0.8f).putFloat("touch_weak_pressure", 0.2f).commit();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(PaintConstants.shortDecimalFormat.format(0.2f) + " - " + PaintConstants.shortDecimalFormat.format(0.8f),
                screen.findPreference("pressure_measurement").getSummary().toString());
    }

    @Test
    public void appVersionShowsTheVersionName() throws Exception {
        AppSettings screen = settings();
        // The expected summary comes from the package manager, so the test fixes no version.
        String name = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertTrue(name != null && !name.isEmpty());
        assertEquals(name, screen.findPreference("app_version").getSummary().toString());
    }

    @Test
    public void paintArtReadsChangedSettingsOnReturn() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PaintArt art = Robolectric.buildActivity(PaintArt.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        // Before any change, dominantHand is true and the common colour view is visible.
        assertTrue(art.canvasView.dominantHand);
        assertEquals(View.VISIBLE, art.findViewById(R.id.view_commonColor).getVisibility());
        art.onNavigationItemSelected(new RoboMenuItem(R.id.nav_appSettings));
        ShadowActivity.IntentForResult started = shadowOf(art).getNextStartedActivityForResult();
        assertEquals(AppSettings.class.getName(), started.intent.getComponent().getClassName());
        // Request code 4 is the code the activity uses to start the settings screen.
        assertEquals(4, started.requestCode);
        PreferenceManager.getDefaultSharedPreferences(art).edit()
                .putString("dominant_hand", "1").putBoolean("share_tools_color", false).commit();
        // Even a cancelled return makes the activity reread the preferences, so both changes take
        // effect.
        shadowOf(art).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(art.canvasView.dominantHand);
        assertFalse(art.shareToolsColor);
        assertEquals(View.INVISIBLE, art.findViewById(R.id.view_commonColor).getVisibility());
    }

    /**
     * Sends a down at (10, 20), 29 moves for x from 20 to 300 in steps of 10 with y = 20 + x / 10
     * in integer division (x 150 gives y 35), and an up at (300, 50), all with one pressure and
     * one timestamp.
     */
    private static void stroke(View view, float pressure) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, pressure, 1, 0, 1, 1, 0, 0));
        for (int x = 20; x <= 300; x += 10)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 20 + x / 10, pressure, 1, 0, 1, 1, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 50, pressure, 1, 0, 1, 1, 0, 0));
    }

    /** Runs the strong pass, then the weak pass, until the view leaves measuring mode. */
    private static PressureMeasurement measure(float strong, float weak) {
        PressureMeasurement screen = Robolectric.buildActivity(PressureMeasurement.class).setup().get();
        // Each loop stops after ten strokes or as soon as the mode changes, so a canvas that never
        // advances fails on the mode 3 assertion instead of looping forever.
        for (int i = 0; i < 10 && screen.measurementCanvas.mode == 1; i++) stroke(screen.measurementCanvas, strong);
        for (int i = 0; i < 10 && screen.measurementCanvas.mode == 2; i++) stroke(screen.measurementCanvas, weak);
        assertEquals(3, screen.measurementCanvas.mode);
        return screen;
    }

    @Test
    public void measurementShowsMinAndMaxAndRetryStartsOver() {
        PressureMeasurement screen = measure(0.6f, 0.3f);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // The message gets the minimum, then the maximum, each written with three decimals.
        assertEquals(screen.getString(R.string.msg_result_pressure_measurement, "0.300", "0.600"),
                shadowOf(result).getMessage().toString());
        result.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The neutral button starts over: mode 1, maxPressure 0, the strong-touch prompt, and
        // nothing saved.
        assertEquals(1, screen.measurementCanvas.mode);
        assertEquals(0f, screen.measurementCanvas.maxPressure, 0f);
        assertEquals(screen.getString(R.string.msg_request_strong_touch),
                ((TextView) screen.findViewById(R.id.txt_msg)).getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).contains("touch_strong_pressure"));
    }

    @Test
    public void equalPressuresAreRejectedAndRetryStartsOver() {
        PressureMeasurement screen = measure(0.5f, 0.5f);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // Equal strong and weak pressures produce the rejection message instead of a result.
        assertEquals(screen.getString(R.string.msg_result_pressure_ng), shadowOf(error).getMessage().toString());
        error.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.measurementCanvas.mode);
        // After the retry the screen stays open, ready for a new strong pass.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelLeavesWithoutResult() {
        PressureMeasurement screen = Robolectric.buildActivity(PressureMeasurement.class).setup().get();
        // Selecting the cancel item directly must finish the screen with RESULT_CANCELED and store
        // no pressure.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_cancel));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).contains("touch_strong_pressure"));
    }
}
