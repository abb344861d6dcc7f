/*
 * Turns two-finger movement into rotation steps: it keeps the slope of the line between the first
 * two pointers and, on each move, reports the change of its angle with the midpoint as pivot; the
 * baseline is reset on pointer down or up with exactly two pointers.
 */
package com.ralvebex.jiandubao.widget.photoview;

import android.view.MotionEvent;

public class RotationDetector {

    private float firstX, firstY, secondX, secondY;
    private float lastAngle, angle;
    private RotateListener listener;

    public RotationDetector(RotateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a slope, not an angle; it also stores both pointer positions that are used for the
     * pivot.
     */
    private float calculateAngle(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() <= 1) {
                    return;
                }
                angle = calculateAngle(event);
                // atan maps slopes to angles in (-90, 90): slope 1 to about 1.732 is 45 to 60
                // degrees, a step of 15. Crossing vertical, as from 89 to -89, gives -178 and is
                // dropped, while lastAngle still moves on.
                double deltaAngle = Math.toDegrees(Math.atan(angle)) - Math.toDegrees(Math.atan(lastAngle));
                if (Math.abs(deltaAngle) <= 120) {
                    listener.onRotate((float)deltaAngle, (firstX + secondX) / 2, (firstY + secondY) / 2);
                }
                lastAngle = angle;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() != 2) {
                    return;
                }
                lastAngle = calculateAngle(event);
                break;
            default:
                break;
        }
    }
}
