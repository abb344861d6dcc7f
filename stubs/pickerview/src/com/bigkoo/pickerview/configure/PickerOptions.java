// Stand-in for Android-PickerView 4.1's PickerOptions.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a builder hands to its picker, only those the app sets.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentTitle;
    public String textContentConfirm;
    public boolean isDialog;
    public boolean cancelable = true;
    public float lineSpacingMultiplier = 1.6f;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int option1;
}
