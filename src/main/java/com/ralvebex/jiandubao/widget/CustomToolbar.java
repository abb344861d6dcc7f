package com.ralvebex.jiandubao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

/**
 * Toolbar with a back button (fl_back) and a centred title taken from android:text.
 */
public class CustomToolbar extends FrameLayout {

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_custom_toolbar, this);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.tv_title)).setText(a.getText(0));
        a.recycle();
    }

    /**
     * The listener gets the back button's clicks.
     */
    public void setListener(View.OnClickListener listener) {
        findViewById(R.id.fl_back).setOnClickListener(listener);
    }
}
