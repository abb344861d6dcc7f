/*
 * Turns the dialog's current wheel selection into a Date by parsing getSelectedTime with
 * DateUtil.dateTimeFormat and hands it to selectionCallback; a ParseException is only printed.
 */
package com.ralvebex.jiandubao.widget.dialog;


import java.text.ParseException;
import java.util.Date;

class TimeConfirmListener implements OnConfirmListener {
    final TimeSelectorDialog dialog;

    TimeConfirmListener(TimeSelectorDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onConfirm() {
        try {
            Date selectDate = DateUtil.dateTimeFormat.parse(dialog.getSelectedTime());
            dialog.selectionCallback.onTimeSelected(selectDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
