/*
 * Runs when the day wheel settles, and also from MonthSelectedListener after the days are rebuilt.
 * On the current day the hour wheel starts at currentHour and the minutes at currentMinute; on any
 * other day both start at 0.
 */
package com.ralvebex.jiandubao.widget.dialog;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Resets the hour and minute wheels when the day wheel stops: today starts at the current hour.
 */
class DaySelectedListener implements OnItemSelectedListener {
    final TimeSelectorDialog dialog;

    DaySelectedListener(TimeSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int i) {
        if (isToday(dialog, i)) {
            dialog.setHours(0, dialog.currentHour);
            dialog.setMinutes(dialog.currentMinute);
        } else {
            dialog.setHours(0, 0);
            dialog.setMinutes(0);
        }
    }

    static boolean isToday(TimeSelectorDialog dialog, int dayIndex) {
        // In the start year the month wheel begins at startMonth, so index plus that start is the
        // month 1 to 12; for example, a wheel starting at March with index 2 gives 5, which
        // matches when currentMonth is 4.
        int monthStart = dialog.selectedYear == dialog.startYear ? dialog.startMonth : 1;
        return dialog.selectedYear == dialog.currentYear
                && dialog.mWVMonth.getCurrentItem() + monthStart == dialog.currentMonth + 1
                && (int) dialog.mWVDay.getAdapter().getItem(dayIndex) == dialog.currentDay;
    }
}
