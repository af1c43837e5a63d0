/*
 * Drives MainActivity under Robolectric the way a user would: it clicks buttons, sets and confirms
 * dates in the DatePickerDialog each click opens, and reads the TextViews. Each test gets a fresh
 * activity from setUp, and rotate swaps in a recreated one. Every helper reads the activity field,
 * so it acts on the current activity. Ad calls are checked through log entries under the tag
 * StartApp.
 */
package mehr.app.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * assertResults pairs its arguments with these ids by position: years, months and days first,
     * then the totals in each unit.
     */
    private static final int[] RESULTS = {R.id.years, R.id.months, R.id.days, R.id.dateYears, R.id.dateMonths,
            R.id.dateWeeks, R.id.dateDays, R.id.dateHours, R.id.dateMinutes, R.id.dateSeconds};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and start-up
        // displays are ready.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Recreates the activity as a rotation does. Robolectric's showDialog keeps no managed dialog,
     * so the dialog's state is saved here under the keys Activity uses.
     */
    private void rotate(DatePickerDialog dialog) {
        Bundle state = new Bundle();
        // State is saved before the teardown, so the new activity restores from it as after a real
        // rotation.
        controller.saveInstanceState(state).pause().stop().destroy();
        Bundle dialogs = new Bundle();
        // Activity restores each id listed here from the bundle under android:dialog_ plus that
        // id, so these key names must match exactly.
        dialogs.putIntArray("android:savedDialogIds", new int[] {0});
        dialogs.putBundle("android:dialog_0", dialog.onSaveInstanceState());
        state.putBundle("android:savedDialogs", dialogs);
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        Calendar today = Calendar.getInstance();
        // Matches the display format of day-month-year with a trailing space, as in "15-1-2021 ".
        // Calendar.MONTH is 0-based, hence the +1.
        return today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR) + " ";
    }

    private DatePickerDialog tap(int button) {
        activity.findViewById(button).performClick();
        // The click must show its dialog at once, since the newest dialog is taken as the one it
        // opened.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses a date in the open dialog; month is 1-based. */
    private void choose(DatePickerDialog dialog, int year, int month, int day) {
        // DatePickerDialog counts months from 0.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets posted updates land before any assertion
        // reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void calculate(int[] start, int[] end) {
        choose(tap(R.id.btnStartDate), start[0], start[1], start[2]);
        choose(tap(R.id.btnEndDate), end[0], end[1], end[2]);
        activity.findViewById(R.id.btnCalculateAge).performClick();
    }

    private void assertResults(String... expected) {
        for (int i = 0; i < RESULTS.length; i++) {
            assertEquals(expected[i], text(RESULTS[i]));
        }
    }

    @Test
    public void startSetsUpAdsAndShowsTodayInBothDisplays() {
        assertEquals(today(), text(R.id.startDateDisplay));
        assertEquals(today(), text(R.id.endDateDisplay));
        assertTrue(ShadowLog.getLogsForTag("StartApp").get(0).msg.startsWith("init"));
    }

    @Test
    public void pickStartDateOpensAtTodayAndShowsTheChoice() {
        DatePickerDialog dialog = tap(R.id.btnStartDate);
        DatePicker picker = dialog.getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

        choose(dialog, 2021, 1, 15);
        assertEquals("15-1-2021 ", text(R.id.startDateDisplay));
        assertEquals(today(), text(R.id.endDateDisplay));
    }

    @Test
    public void pickEndDateChangesOnlyTheEndDate() {
        choose(tap(R.id.btnStartDate), 2021, 1, 15);
        choose(tap(R.id.btnEndDate), 2021, 3, 10);
        assertEquals("10-3-2021 ", text(R.id.endDateDisplay));
        assertEquals("15-1-2021 ", text(R.id.startDateDisplay));

        // A rotation rebuilds the dialog, closed or open, and a choice in it still sets the end date.
        rotate((DatePickerDialog) ShadowDialog.getLatestDialog());
        rotate(tap(R.id.btnEndDate));
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 2022, 6, 1);
        assertEquals("1-6-2022 ", text(R.id.endDateDisplay));
        assertEquals(today(), text(R.id.startDateDisplay));
    }

    @Test
    public void calculateShowsTheDifferenceInEitherOrder() {
        calculate(new int[] {2021, 1, 15}, new int[] {2021, 3, 10});
        // 15 Jan to 10 Mar 2021 is 54 days. That gives 7 whole weeks, 54×24 = 1296 hours, ×60 =
        // 77760 minutes and ×60 = 4665600 seconds.
        assertResults("0", "1", "23", "0", "1", "7", "54", "1296", "77760", "4665600");

        calculate(new int[] {2021, 3, 10}, new int[] {2021, 1, 15});
        assertResults("0", "1", "23", "0", "1", "7", "54", "1296", "77760", "4665600");
    }

    @Test
    public void calculateHoldsSecondsOfSpansOver68Years() {
        calculate(new int[] {1950, 1, 1}, new int[] {2021, 1, 1});
        assertEquals("25933", text(R.id.dateDays));
        // 25933 days × 86400 = 2240611200 seconds, which is above int's maximum of 2147483647.
        assertEquals("2240611200", text(R.id.dateSeconds));
    }

    @Test
    public void resetEmptiesResultsAndShowsToday() {
        calculate(new int[] {2021, 1, 15}, new int[] {2021, 3, 10});
        activity.findViewById(R.id.btnReset).performClick();
        assertResults("", "", "", "", "", "", "", "", "", "");
        assertEquals(today(), text(R.id.startDateDisplay));
        assertEquals(today(), text(R.id.endDateDisplay));

        activity.findViewById(R.id.btnCalculateAge).performClick();
        // After reset both dates are today, so every result is zero.
        assertResults("0", "0", "0", "0", "0", "0", "0", "0", "0", "0");
    }

    @Test
    public void backShowsAdAndFinishes() {
        activity.onBackPressed();
        // Index 2 is the third StartApp entry, so showAd must follow exactly two earlier entries,
        // the first being init.
        assertEquals("showAd", ShadowLog.getLogsForTag("StartApp").get(2).msg);
        assertTrue(activity.isFinishing());
    }
}
