package mehr.app.agecalculator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateDifference {

    private final int years;
    private final int months;
    private final int days;
    private final int totalDays;

    public DateDifference(int years, int months, int days, int totalDays) {
        this.years = years;
        this.months = months;
        this.days = days;
        this.totalDays = totalDays;
    }

    /**
     * month is 1-based here. A Gregorian leap year (divisible by 4, centuries only by 400) gives
     * February 29 days.
     */
    public static int daysInMonth(int month, int year) {
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12)
            return 31; // Months which has 31 days
        if (month == 2) // February
        {
            if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))     // leap year
                return 29;
            else
                return 28;
        } else
            return 30;

    }

    public static DateDifference between(int day, int month, int year, int day2, int month2, int year2) {
        String date1 = day + " " + month + " " + year;
        String date2 = day2 + " " + month2 + " " + year2;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
        // The dates are parsed only to order them, so the later one ends up in day2/month2/year2.
        // If parsing fails, they keep the order given.
        try {
            Date compDate1 = dateFormat.parse(date1);
            Date compDate2 = dateFormat.parse(date2);
            if (compDate1.getTime() > compDate2.getTime()) {
                int tempDay = day;
                int tempMonth = month;
                int tempYear = year;

                day = day2;
                month = month2;
                year = year2;

                day2 = tempDay;
                month2 = tempMonth;
                year2 = tempYear;

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Day numbers make this count exact across month and year ends; 1 Feb to 1 Mar 2021 gives
        // 28.
        int totalDays = toDayCount(year2, month2, day2) - toDayCount(year, month, day);

        int years = year2 - year;
        int months = month2 - month;
        if (months < 0) {
            months += 12;
            years--;
        }
        int days = day2 - day;
        // Example: 15 Jan to 10 Mar 2021 gives 2 months and -5 days. One month is borrowed with
        // February's 28 days, giving 1 month 23 days. A start day past the borrowed month's end
        // counts from its last day: 31 Jan to 1 Mar 2021 gives 1 month 1 day.
        if (days < 0) {
            // borrow the length of the month before the end month (January borrows from December)
            int borrowedDays;
            if (months > 0) {
                months--;
                borrowedDays = daysInMonth(month2 == 1 ? 12 : month2 - 1, year2);
            } else {
                months = 11;
                years--;
                borrowedDays = daysInMonth(month2 == 1 ? 12 : month2 - 1, year2);
            }
            days = day2 + borrowedDays - Math.min(day, borrowedDays);
        }

        return new DateDifference(years, months, days, totalDays);
    }


    // Day number counted from a fixed epoch, with March as the first month of the year
    private static int toDayCount(int y, int m, int d) {

        // March becomes 0 and February 11, and January and February count in the previous year.
        // The leap day therefore falls at the end of that year.
        m = (m + 9) % 12;
        y = y - m / 10;
        // (m * 306 + 5) / 10 gives the days before the month starts from March: April (m = 1)
        // gives 31.
        return 365 * y + y / 4 - y / 100 + y / 400 + (m * 306 + 5) / 10 + (d - 1);
    }


    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getTotalDays() {
        return totalDays;
    }
    public int getDays() {
        return days;
    }


}
