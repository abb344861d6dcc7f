package com.ralvebex.jiandubao.widget.dialog;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Resets the minute wheel when the hour wheel stops: the current hour of today starts at the
 * current minute.
 */
class HourSelectedListener implements OnItemSelectedListener {
    final TimeSelectorDialog dialog;

    HourSelectedListener(TimeSelectorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int i) {
        boolean now = DaySelectedListener.isToday(dialog, dialog.mWVDay.getCurrentItem())
                && (int) dialog.mWVHour.getAdapter().getItem(i) == dialog.currentHour;
        dialog.setMinutes(now ? dialog.currentMinute : 0);
    }
}
