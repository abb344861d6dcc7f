/*
 * Draws one circle per page, spaced four radii apart and centred in the view; each setter stores
 * its value and calls invalidate so that onDraw repaints with it.
 */
package com.ralvebex.jiandubao.widget.magicindicator.navigator.circle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A centred row of circles, one per page: the selected page's circle filled, the others outlined.
 */
public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int radius;
    private int selected;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is a quarter of the radius wide, but at least 1 px; drawing at radius minus
        // half the stroke keeps the ring's outer edge at the radius.
        float stroke = Math.max(1, radius / 4f);
        paint.setStrokeWidth(stroke);
        float step = radius * 4;
        // Places the first centre so the row sits in the middle: width 100, radius 8 and three
        // circles give step 32, x 18 and centres 18, 50, 82.
        float x = (getWidth() - step * (circleCount - 1)) / 2f;
        for (int i = 0; i < circleCount; i++) {
            paint.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius - stroke / 2, paint);
        }
    }
}
