// Stand-in for Android-PickerView 4.1's TimePickerView: only the members the app calls.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Picks a day with a DatePicker held to the builder's range; the date handed back keeps the time of
 * day of the builder's date (or of now).
 */
public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        datePicker = new DatePicker(options.context);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar date = start();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        contentContainer.addView(datePicker);
    }

    private Calendar start() {
        return mPickerOptions.date != null ? (Calendar) mPickerOptions.date.clone() : Calendar.getInstance();
    }

    @Override
    public void returnData() {
        Calendar date = start();
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
