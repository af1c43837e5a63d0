package mehr.app.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR) + " ";
    }

    @Test
    public void startSetsUpAdsAndShowsTodayInBothDisplays() {
        assertEquals(today(), text(R.id.startDateDisplay));
        assertEquals(today(), text(R.id.endDateDisplay));
        assertTrue(ShadowLog.getLogsForTag("StartApp").get(0).msg.startsWith("init"));
    }
}
