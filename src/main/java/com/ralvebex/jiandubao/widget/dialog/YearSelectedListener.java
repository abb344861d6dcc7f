/*
 * Year-wheel listener that rebuilds the month and day wheels of a TimeSelectorDialog for the newly
 * chosen year, then resets the hour and minute wheels. It writes selectedYear, bounds the month
 * wheel by the range's first and last year, keeps the old month index where it still fits, and
 * passes day bounds to updateDays. Hours and minutes start from the default time only when the
 * chosen date matches the dialog's default date.
 */
package com.ralvebex.jiandubao.widget.dialog;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.List;

class YearSelectedListener implements OnItemSelectedListener {
    final TimeSelectorDialog dialog;
    final List<String> longMonthArray;
    final List<String> shorMonthArray;

    YearSelectedListener(TimeSelectorDialog dialog, List<String> longMonthArray, List<String> shorMonthArray) {
        this.dialog = dialog;
        this.longMonthArray = longMonthArray;
        this.shorMonthArray = shorMonthArray;
    }

    @Override
    public void onItemSelected(int i) {
        // i is the year wheel index, which counts from startYear.
        dialog.selectedYear = dialog.startYear + i;
        // The month index is read before the adapter is swapped so the same position can be kept.
        int month = dialog.mWVMonth.getCurrentItem();
        // Range within a single year: months run startMonth to endMonth whatever year is chosen.
        if (dialog.startYear == dialog.endYear) {
            // 重新设置月份
            dialog.mWVMonth.setAdapter(new NumberWheelAdapter(dialog.startMonth, dialog.endMonth));
            // Clamps the month index when the new adapter is shorter, e.g. index 9 on a 5-item
            // wheel becomes 4.
            if (month > dialog.mWVMonth.getAdapter().getItemsCount() - 1) {
                month = dialog.mWVMonth.getAdapter().getItemsCount() - 1;
                dialog.mWVMonth.setCurrentItem(month);
            }
            // Turns the index back into a 1-based month value for updateDays.
            int selectedMonth = month + dialog.startMonth;
            // 重新设置日
            if (dialog.startMonth == dialog.endMonth) {
                dialog.updateDays(dialog.selectedYear, selectedMonth, dialog.startDay, dialog.endDay, longMonthArray, shorMonthArray);
            } else {
                if (selectedMonth == dialog.startMonth) {
                    // Passing 31 means up to month end; updateDays cuts it to the month length.
                    dialog.updateDays(dialog.selectedYear, selectedMonth, dialog.startDay, 31, longMonthArray, shorMonthArray);
                } else if (selectedMonth == dialog.endMonth) {
                    dialog.updateDays(dialog.selectedYear, selectedMonth, 1, dialog.endDay, longMonthArray, shorMonthArray);
                } else {
                    dialog.updateDays(dialog.selectedYear, selectedMonth, 1, 31, longMonthArray, shorMonthArray);
                }
            }
        } else if (dialog.selectedYear == dialog.startYear) {
            // 重新设置月份
            dialog.mWVMonth.setAdapter(new NumberWheelAdapter(dialog.startMonth, 12));
            // For the first year of a multi-year range the months run startMonth to 12, and the
            // index is clamped as above.
            if (month > dialog.mWVMonth.getAdapter().getItemsCount() - 1) {
                month = dialog.mWVMonth.getAdapter().getItemsCount() - 1;
                dialog.mWVMonth.setCurrentItem(month);
            }
            // 重新设置日
            int selectedMonth = month + dialog.startMonth;
            if (selectedMonth == dialog.startMonth) {
                dialog.updateDays(dialog.selectedYear, selectedMonth, dialog.startDay, 31, longMonthArray, shorMonthArray);
            } else {
                dialog.updateDays(dialog.selectedYear, selectedMonth, 1, 31, longMonthArray, shorMonthArray);
                // These hour and minute resets are replaced by the final block below, which runs
                // on every call.
                dialog.setHours(dialog.currentHour, 0);
                dialog.setMinutes(dialog.currentMinute);
            }
        } else if (dialog.selectedYear == dialog.endYear) {
            // 重新设置月份
            dialog.mWVMonth.setAdapter(new NumberWheelAdapter(1, dialog.endMonth));
            if (month > dialog.mWVMonth.getAdapter().getItemsCount() - 1) {
                month = dialog.mWVMonth.getAdapter().getItemsCount() - 1;
                dialog.mWVMonth.setCurrentItem(month);
            }
            // This month wheel starts at 1, so the month value is index + 1.
            int selectedMonth = month + 1;
            // 重新设置日
            if (selectedMonth == dialog.endMonth) {
                dialog.updateDays(dialog.selectedYear, selectedMonth, 1, dialog.endDay, longMonthArray, shorMonthArray);
            } else {
                dialog.updateDays(dialog.selectedYear, selectedMonth, 1, 31, longMonthArray, shorMonthArray);
            }
            dialog.setHours(dialog.currentHour, 0);
            dialog.setMinutes(dialog.currentMinute);
        } else {
            dialog.mWVMonth.setAdapter(new NumberWheelAdapter(1, 12));
            // A 12-item wheel fits any earlier month index, so no clamp is needed here.
            dialog.updateDays(dialog.selectedYear, dialog.mWVMonth.getCurrentItem() + 1, 1, 31, longMonthArray, shorMonthArray);
            dialog.setHours(dialog.currentHour, 0);
            dialog.setMinutes(dialog.currentMinute);
        }
        // Compares the month wheel index, not its value, with the 0-based currentMonth; the two
        // agree on wheels that start at month 1.
        if ((dialog.selectedYear == dialog.currentYear) && (month == dialog.currentMonth)) {
            int day = dialog.mWVDay.getCurrentItem();
            // Keeps the index inside the day adapter before reading the day it shows.
            if (day > dialog.mWVDay.getAdapter().getItemsCount() - 1) {
                day = dialog.mWVDay.getAdapter().getItemsCount() - 1;
            }
            // Chosen day equals the default day: hours start at the default hour and minutes at
            // the default minute; otherwise all hours show with the default hour's index selected
            // and minutes start at 0.
            if ((int) dialog.mWVDay.getAdapter().getItem(day) == dialog.currentDay) {
                dialog.setHours(0, dialog.currentHour);
                dialog.setMinutes(dialog.currentMinute);
            } else {
                dialog.setHours(dialog.currentHour, 0);
                dialog.setMinutes(0);
            }
        } else {
            // Any other date gets full hour and minute wheels with the first item selected.
            dialog.setHours(0, 0);
            dialog.setMinutes(0);
        }
    }
}
