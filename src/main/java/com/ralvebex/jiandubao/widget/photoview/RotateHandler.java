/*
 * Applies rotation steps to a photo view: steps only add up until their absolute sum reaches
 * rotateThreshold, which switches rotating on; later steps are added to rotation and applied to
 * scrollMatrix around the pivot.
 */
package com.ralvebex.jiandubao.widget.photoview;

class RotateHandler implements RotateListener {
    final PhotoView photoView;

    RotateHandler(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public void onRotate(float degree, float pivotX, float pivotY) {
        photoView.rotationAccum += degree;
        if (photoView.rotating) {
            photoView.rotation += degree;
            photoView.scrollMatrix.postRotate(degree, pivotX, pivotY);
        } else if (Math.abs(photoView.rotationAccum) >= photoView.rotateThreshold) {
            photoView.rotating = true;
            photoView.rotationAccum = 0.0f;
        }
    }
}
