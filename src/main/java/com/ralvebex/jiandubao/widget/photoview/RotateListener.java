/*
 * Callback for one rotation step, in degrees, with its pivot point.
 */
package com.ralvebex.jiandubao.widget.photoview;

interface RotateListener {
    void onRotate(float degree, float pivotX, float pivotY);
}
