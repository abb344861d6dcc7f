/*
 * Holds a copy of a photo view's zoom state: display, drawable, view and base rectangles, pivot,
 * scale, minimum scale and scale type. The constructor copies each rectangle and point into its
 * own instances, so later changes to the caller's objects leave the snapshot unchanged.
 */
package com.ralvebex.jiandubao.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ZoomSnapshot {

    RectF displayRect = new RectF();
    RectF drawableRect = new RectF();
    RectF viewRect = new RectF();
    RectF baseRect = new RectF();
    PointF pivot = new PointF();
    float scale;
    float minScale;
    ImageView.ScaleType scaleType;

    public ZoomSnapshot(RectF disp, RectF drawable, RectF view, RectF baseRect, PointF pivot, float scale, float minScale, ImageView.ScaleType scaleType) {
        this.displayRect.set(disp);
        this.drawableRect.set(drawable);
        this.viewRect.set(view);
        this.scale = scale;
        this.scaleType = scaleType;
        this.minScale = minScale;
        this.baseRect.set(baseRect);
        this.pivot.set(pivot);
    }
}
