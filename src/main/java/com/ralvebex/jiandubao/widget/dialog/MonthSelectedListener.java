package com.ralvebex.jiandubao.widget.dialog;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

/**
 * Rebuilds the day, hour and minute wheels when the month wheel stops on index i.
 */
class MonthSelectedListener implements OnItemSelectedListener {
    final TimeSelectorDialog dialog;
    final List<String> longMonthArray;
    final List<String> shortMonthArray;

    MonthSelectedListener(TimeSelectorDialog dialog, List<String> longMonthArray, List<String> shortMonthArray) {
        this.dialog = dialog;
        this.longMonthArray = longMonthArray;
        this.shortMonthArray = shortMonthArray;
    }

    @Override
    public void onItemSelected(int i) {
        // In the start year the month wheel begins at startMonth, otherwise at 1.
        int month = (dialog.selectedYear == dialog.startYear ? dialog.startMonth : 1) + i;
        boolean first = dialog.selectedYear == dialog.startYear && month == dialog.startMonth;
        boolean last = dialog.selectedYear == dialog.endYear && month == dialog.endMonth;
        dialog.updateDays(dialog.selectedYear, month, first ? dialog.startDay : 1, last ? dialog.endDay : 31,
                longMonthArray, shortMonthArray);
        new DaySelectedListener(dialog).onItemSelected(dialog.mWVDay.getCurrentItem());
    }
}
