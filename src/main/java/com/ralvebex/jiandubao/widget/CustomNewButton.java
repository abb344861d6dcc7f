/*
 * Builds a centred horizontal row from an ImageView and a TextView, filled once from XML and
 * changeable afterwards through the setters.
 */
package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Button with an icon left of its text; both come from android:src and android:text or the
 * setters.
 */
public class CustomNewButton extends LinearLayout {
    private final ImageView ivIcon;
    private final TextView tvText;

    public CustomNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ivIcon = new ImageView(context);
        tvText = new TextView(context);
        // Index 0 of the result is android:src and index 1 is android:text, matching the order of
        // the requested array; an attribute missing from the XML gives null, leaving no icon or no
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ivIcon.setImageDrawable(a.getDrawable(0));
        tvText.setText(a.getText(1));
        a.recycle();
        addView(ivIcon);
        addView(tvText);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setText(String text) {
        tvText.setText(text);
    }
}
