// Stand-in for white ProgressView 1.0's HorizontalProgressView.
package com.white.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate horizontal ProgressBar (the app uses only the ProgressBar members).
 */
public class HorizontalProgressView extends ProgressBar {

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
