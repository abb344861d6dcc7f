package com.ralvebex.jiandubao.widget.dialog;

import java.util.Date;

/**
 * Receives the time chosen in a TimeSelectorDialog.
 */
public interface TimeSelectCallback {
    void onTimeSelected(Date date);
}
