/*
 * Builds a horizontal, vertically centred row in code from two TextViews.
 */
package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings row: a title taken from android:text on the left and a sub text on the right.
 */
public class CellLayout extends LinearLayout {
    private final TextView tvSubText;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvTitle = new TextView(context);
        // Only android:text is requested, so index 0 of the result refers to it; a missing
        // attribute leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 lets the title take all the space the sub text leaves, which
        // pushes the sub text to the right edge.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvSubText = new TextView(context);
        addView(tvSubText);
    }

    public void setSubText(String text) {
        tvSubText.setText(text);
    }
}
