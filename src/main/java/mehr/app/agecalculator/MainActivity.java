/*
 * Lets the user pick a start and an end date, then shows the gap between them as years, months and
 * days and as totals in months, weeks, days, hours, minutes and seconds. Each date button calls
 * pickDate, which records the display and calendar to fill in pendingView and pendingCalendar
 * before showing dialog 0. onCreateDialog and onPrepareDialog read pendingCalendar to seed the
 * picker, and dateSetListener writes the chosen date back into it and then clears the pending
 * pair. The calculate button passes both calendars to DateDifference.between, which swaps the
 * dates if they are out of order.
 */
package mehr.app.agecalculator;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity{

    private TextView startDateDisplay;
    private ImageView btnStartDate;

    private TextView endDateDisplay;
    private ImageView btnEndDate;

    private Button btnCalculateAge, btnReset;

    private TextView resultYears, resultMonths, resultDays;
    private TextView dateYears, dateMonths, dateWeeks, dateDays, dateHours, dateMinutes, dateSeconds;

    /**
     * Each holds its date in the calendar's 0-based month; initViews and the reset button set both
     * to the current moment.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Set only by pickDate or by restoring state, and read by the dialog callbacks; null once a
     * date has been set.
     */
    private TextView pendingView;
    private Calendar pendingCalendar;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // Updates the calendar object itself, so the start or end field sees the new date
            // without reassignment.
            pendingCalendar.set(Calendar.YEAR, year);
            pendingCalendar.set(Calendar.MONTH, monthOfYear);
            pendingCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            showDate(pendingView, pendingCalendar);
            // Clearing afterwards makes onSaveInstanceState store false, so a recreation then
            // points the pending pair at the start date.
            clearPending();
        }
    };

    private void initViews() {
        startDateDisplay = findViewById(R.id.startDateDisplay);
        btnStartDate = findViewById(R.id.btnStartDate);
        startCalendar = Calendar.getInstance();
        // The listener reads startCalendar when clicked, so it picks up the new instance the reset
        // button assigns.
        btnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(startDateDisplay, startCalendar);
            }
        });

        endDateDisplay = findViewById(R.id.endDateDisplay);
        btnEndDate = findViewById(R.id.btnEndDate);
        endCalendar = Calendar.getInstance();
        btnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(endDateDisplay, endCalendar);
            }
        });

        resultYears = findViewById(R.id.years);
        resultMonths = findViewById(R.id.months);
        resultDays = findViewById(R.id.days);
        dateYears = findViewById(R.id.dateYears);
        dateMonths = findViewById(R.id.dateMonths);
        dateWeeks = findViewById(R.id.dateWeeks);
        dateDays = findViewById(R.id.dateDays);
        dateHours = findViewById(R.id.dateHours);
        dateMinutes = findViewById(R.id.dateMinutes);
        dateSeconds = findViewById(R.id.dateSeconds);
        btnReset = findViewById(R.id.btnReset);
        btnCalculateAge = findViewById(R.id.btnCalculateAge);
    }

    private void clearPending() {
        pendingView = null;
        pendingCalendar = null;
    }

    private void showDate(TextView dateDisplay, Calendar cal) {
        // Calendar months are 0-based, so a March date shows as "d-3-yyyy".
        dateDisplay.setText(new StringBuilder()
                .append(cal.get(Calendar.DAY_OF_MONTH)).append("-")
                .append(cal.get(Calendar.MONTH) + 1).append("-")
                .append(cal.get(Calendar.YEAR)).append(" "));
    }

    /**
     * The pending pair must be set before showDialog, because both dialog callbacks dereference
     * pendingCalendar.
     */
    public void pickDate(TextView dateDisplay, Calendar calendar) {
        pendingView = dateDisplay;
        pendingCalendar = calendar;
        showDialog(0);
    }

    @Override
    public void onBackPressed() {
        StartAppAd.showAd(MainActivity.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_main);

        initViews();
        // A recreated activity (after a rotation) rebuilds the date dialog, shown or not, before
        // any tap, so which date it sets is kept across the recreation.
        if (savedInstanceState != null) {
            boolean pendingEnd = savedInstanceState.getBoolean("pendingEnd");
            // The calendars are not saved, so after recreation the dialog opens on today's date
            // rather than the earlier pick.
            pendingView = pendingEnd ? endDateDisplay : startDateDisplay;
            pendingCalendar = pendingEnd ? endCalendar : startCalendar;
        }

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultYears.setText("");
                resultMonths.setText("");
                resultDays.setText("");

                dateYears.setText("");
                dateMonths.setText("");
                dateWeeks.setText("");
                dateDays.setText("");
                dateHours.setText("");
                dateMinutes.setText("");
                dateSeconds.setText("");

                // New instances replace the old ones; the date buttons read the fields at click
                // time, so they act on the fresh calendars.
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                showDate(startDateDisplay, startCalendar);
                showDate(endDateDisplay, endCalendar);
            }
        });

        btnCalculateAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Months go in 1-based, as DateDifference.daysInMonth expects, so 0 (January)
                // becomes 1.
                DateDifference dateDifference =  DateDifference.between(startCalendar.get(Calendar.DAY_OF_MONTH),
                        startCalendar.get(Calendar.MONTH) + 1,
                        startCalendar.get(Calendar.YEAR),
                        endCalendar.get(Calendar.DAY_OF_MONTH),
                        endCalendar.get(Calendar.MONTH) + 1,
                        endCalendar.get(Calendar.YEAR));
                // Integer division drops partial weeks: 100 days gives 14 weeks.
                int weeks = dateDifference.getTotalDays()/7;
                // Whole months only; 2 years 3 months 10 days gives 27.
                int months = dateDifference.getYears() * 12 + dateDifference.getMonths();
                int hours = dateDifference.getTotalDays() * 24;
                int minutes = dateDifference.getTotalDays() * 24 * 60;
                // The 24L literal makes the product long: 30000 days times 86400 is 2,592,000,000,
                // which is above the int maximum of 2,147,483,647.
                long seconds = dateDifference.getTotalDays() * 24L * 60 * 60;
                System.out.println(dateDifference.getYears());
                resultYears.setText(dateDifference.getYears() +"");
                resultMonths.setText(dateDifference.getMonths() +"");
                resultDays.setText(dateDifference.getDays() +"");


                dateYears.setText(dateDifference.getYears() +"");
                dateMonths.setText(months +"");
                dateWeeks.setText(weeks +"");
                dateDays.setText(dateDifference.getTotalDays() +"");
                dateHours.setText(hours +"");
                dateMinutes.setText(minutes +"");
                dateSeconds.setText(seconds +"");
            }
        });

        showDate(startDateDisplay, startCalendar);
        showDate(endDateDisplay, endCalendar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // True only while the end date is pending; false both when the start date is pending and
        // when nothing is.
        outState.putBoolean("pendingEnd", pendingView == endDateDisplay);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Reached only the first time id 0 is shown in this activity; later showings reuse
                // the dialog and go through onPrepareDialog.
                return new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, pendingCalendar.get(Calendar.YEAR),
                        pendingCalendar.get(Calendar.MONTH),
                        pendingCalendar.get(Calendar.DAY_OF_MONTH));
        }
        // Any other id gets no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 0:
                ((DatePickerDialog) dialog).updateDate(pendingCalendar.get(Calendar.YEAR), pendingCalendar.get(Calendar.MONTH), pendingCalendar.get(Calendar.DAY_OF_MONTH));
                break;
        }
    }

}
