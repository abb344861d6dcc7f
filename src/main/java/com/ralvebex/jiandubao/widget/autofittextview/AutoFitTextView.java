/*
 * Keeps the text on one line and, whenever the text or the view's size changes, measures it with a
 * copy of the view's paint. It steps the size down one pixel at a time from the size the view had
 * when it was built, stopping once the text fits inside the padding or at a third of that size.
 */
package com.ralvebex.jiandubao.widget.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line TextView that shrinks its text size, down to a third of the size set in the layout,
 * until the text fits its width.
 */
public class AutoFitTextView extends TextView {
    private float maxSize;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, after the layout attributes are applied; later setTextSize calls, including
        // those from fit, do not raise this ceiling.
        maxSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    private void fit(int width) {
        // Before the first layout the width is 0, so text set then is fitted later when
        // onSizeChanged supplies the real width.
        int available = width - getPaddingLeft() - getPaddingRight();
        if (maxSize == 0 || available <= 0) {
            return;
        }
        // A copy, so the trial sizes do not change the paint the text is drawn with.
        Paint paint = new Paint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        // Example: with a 30px maximum and text still too wide at 11px, the loop stops at 10px, a
        // third of 30, even though the text does not fit.
        while (size > maxSize / 3 && paint.measureText(getText().toString()) > available) {
            paint.setTextSize(--size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
