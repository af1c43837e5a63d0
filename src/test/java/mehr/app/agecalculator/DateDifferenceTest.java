/*
 * Checks DateDifference.between (start day, month, year, then end day, month, year) against
 * expected years, months, days and total days. The cases cover separate instances, century leap
 * years, start days missing from the borrowed month and reversed order.
 */
package mehr.app.agecalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateDifferenceTest {

    private static void assertDifference(DateDifference difference, int years, int months, int days, int totalDays) {
        assertEquals(years, difference.getYears());
        assertEquals(months, difference.getMonths());
        assertEquals(days, difference.getDays());
        assertEquals(totalDays, difference.getTotalDays());
    }

    @Test
    public void twoLiveInstancesKeepTheirOwnMonthsAndDays() {
        // The first result is checked only after the second exists, so the test fails if creating
        // one changes the other.
        DateDifference first = DateDifference.between(15, 1, 2021, 10, 3, 2021);
        DateDifference second = DateDifference.between(1, 1, 2000, 1, 2, 2000);
        assertDifference(first, 0, 1, 23, 54);
        assertDifference(second, 0, 1, 0, 31);
    }

    @Test
    public void centuryYearsAreLeapOnlyEvery400Years() {
        assertDifference(DateDifference.between(15, 1, 1900, 10, 3, 1900), 0, 1, 23, 54);
        // February has 28 days in 1900 and 29 in 2000. So 15 Feb to 10 Mar gives 13+10 or 14+10
        // days.
        assertDifference(DateDifference.between(15, 1, 2000, 10, 3, 2000), 0, 1, 24, 55);
    }

    @Test
    public void startDayPastTheBorrowedMonthCountsFromItsLastDay() {
        // 31 Jan to 1 Mar 2021 gives one month plus 1 day, counted from 28 Feb. The total is 29
        // because 31 Jan plus 29 days is 1 Mar.
        assertDifference(DateDifference.between(31, 1, 2021, 1, 3, 2021), 0, 1, 1, 29);
    }

    @Test
    public void datesInReverseOrderGiveTheSameDifference() {
        assertDifference(DateDifference.between(10, 3, 2021, 15, 1, 2021), 0, 1, 23, 54);
    }
}
