/*
 * Turns touch gestures on a PhotoView into changes of its matrices, flags and animator, reading
 * and writing the view's fields directly. Each press clears the scroll, lock and rotation flags
 * and cancels a pending tap, and a tap posts the tap runnable 250 ms later. A double tap rebuilds
 * the base matrix and animates between scale 1 and maxScale. A drag moves scrollMatrix within
 * bounds or through overscroll, and a fling snaps any off-axis rotation to a multiple of 90
 * degrees and animates the remaining travel.
 */
package com.ralvebex.jiandubao.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture handler for the photo view
 **/
class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    final PhotoView photoView;

    GestureHandler(PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        photoView.scrolling = false;
        photoView.scrollLocked = false;
        photoView.rotating = false;
        // A double tap's second press lands inside the 250 ms delay and removes the runnable, so a
        // double tap does not also fire a single click.
        photoView.removeCallbacks(photoView.singleTapRunnable);
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        photoView.postDelayed(photoView.singleTapRunnable, 250);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        photoView.animator.stop();
        // Centre of the image as now shown; it is the rotation pivot, and also the scale focus
        // when zooming out.
        float centerX = photoView.displayRect.left + photoView.displayRect.width() / 2;
        float centerY = photoView.displayRect.top + photoView.displayRect.height() / 2;
        photoView.focusPoint.set(centerX, centerY);
        photoView.centerPoint.set(centerX, centerY);
        // Clearing the scroll totals makes the last translate of the rebuilt matrix a no-op, so no
        // earlier drag is carried into the new base.
        photoView.totalScrollX = 0;
        photoView.totalScrollY = 0;
        float initScale = photoView.currentScale;
        float destScale;
        // When zoomed in, it goes back to scale 1 around the image centre; otherwise it zooms to
        // maxScale around the tapped point, so that spot stays under the finger.
        if (photoView.zoomedIn) {
            destScale = 1.0f;
        } else {
            destScale = photoView.maxScale;
            photoView.focusPoint.set(event.getX(), event.getY());
        }
        // The base is rebuilt from scratch: the drawable's top-left goes to the origin, then to
        // the centre point, minus the base offsets, then the current rotation and target scale
        // apply; the drawable mapped through it becomes the new base rectangle.
        photoView.baseMatrix.reset();
        photoView.baseMatrix.postTranslate(-photoView.drawableRect.left, -photoView.drawableRect.top);
        photoView.baseMatrix.postTranslate(photoView.centerPoint.x, photoView.centerPoint.y);
        photoView.baseMatrix.postTranslate(-photoView.baseOffsetX, -photoView.baseOffsetY);
        photoView.baseMatrix.postRotate(photoView.rotation, photoView.centerPoint.x, photoView.centerPoint.y);

        photoView.baseMatrix.postScale(destScale, destScale, photoView.focusPoint.x,  photoView.focusPoint.y);
        photoView.baseMatrix.postTranslate(photoView.totalScrollX, photoView.totalScrollY);
        photoView.baseMatrix.mapRect(photoView.tempRect, photoView.drawableRect);
        photoView.updateBaseMatrix(photoView.tempRect);
        // The flag flips before the animation, which runs from the scale held before the tap to
        // the target.
        photoView.zoomedIn = !photoView.zoomedIn;
        photoView.animator.animateScale(initScale, destScale);
        photoView.animator.start();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (photoView.scrollLocked) {
            return false;
        }
        if (!photoView.horizontalEnabled && !photoView.verticalEnabled) {
            return false;
        }
        if (photoView.animator.running) {
            return false;
        }

        // An axis gets zero velocity when the image edge on either side is at or inside the view
        // edge; for example, display left 0 against view left 0 makes outLeft true and scrollX 0.
        boolean outLeft = Math.round(photoView.displayRect.left) >= photoView.viewRect.left,
                outRight = Math.round(photoView.displayRect.right) <= photoView.viewRect.right;
        float scrollX = outLeft || outRight ? 0 : velocityX;

        boolean outTop = Math.round(photoView.displayRect.top) >= photoView.viewRect.top,
                outBottom = Math.round(photoView.displayRect.bottom) <= photoView.viewRect.bottom;
        float scrollY = outTop || outBottom ? 0 : velocityY;


        // Rotation is snapped to the nearest multiple of 90: 130 leaves remain 40 and gives 90,
        // 140 leaves 50 and gives 180, and -140 leaves -50 and gives -180. The field takes the
        // target at once, while the animator starts from the old value truncated to int.
        if (photoView.rotating || photoView.rotation % 90 != 0) {
            float rot = photoView.rotation, remain = rot % 90;
            int rotation = (int)(rot / 90) * 90;
            if (remain > 45) {
                rotation += 90;
            } else if (remain < -45) {
                rotation -= 90;
            }
            photoView.animator.animateRotation((int)photoView.rotation, rotation);
            photoView.rotation = rotation;
        }
        photoView.updateBaseMatrix(photoView.displayRect);
        photoView.animator.animateTranslate(scrollX, scrollY);
        photoView.animator.start();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (photoView.longClickListener != null) {
            photoView.longClickListener.onLongClick(photoView);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (photoView.animator.running) { // Stop any running animation immediately
            photoView.animator.stop();
        }
        // While the image can still move on this axis, a step is clamped so the edge stops on the
        // view edge: with view left 0, display left -30 and distanceX -50, the step becomes -30
        // and moves the image exactly 30 right.
        if (photoView.canScrollHorizontal(distanceX)) {
            if (distanceX < 0 && photoView.displayRect.left - distanceX > photoView.viewRect.left) {
                distanceX = photoView.displayRect.left;
            }
            // For example, right 1100, view right 1080 and distanceX 50 give a step of 20, so the
            // right edge ends at 1080.
            if (distanceX > 0 && photoView.displayRect.right - distanceX < photoView.viewRect.right) {
                distanceX = photoView.displayRect.right - photoView.viewRect.right;
            }
            photoView.scrollMatrix.postTranslate(-distanceX, 0);
            photoView.totalScrollX -= distanceX;

        } else if (photoView.horizontalEnabled || photoView.scrollLocked || photoView.scrolling) {
            // At the limit, the step is still applied when scrolling is enabled on this axis,
            // locked or already under way; unless locked, a step that pushes an edge past
            // scrollBounds goes through overScrollHorizontal first.
            photoView.prepareScroll();
            if (!photoView.scrollLocked) {
                if (distanceX < 0 && photoView.displayRect.left - distanceX > photoView.scrollBounds.left) {
                    distanceX = photoView.overScrollHorizontal(photoView.displayRect.left - photoView.scrollBounds.left, distanceX);
                }
                if (distanceX > 0 && photoView.displayRect.right - distanceX < photoView.scrollBounds.right) {
                    distanceX = photoView.overScrollHorizontal(photoView.displayRect.right - photoView.scrollBounds.right, distanceX);
                }
            }
            photoView.totalScrollX -= distanceX;
            photoView.scrollMatrix.postTranslate(-distanceX, 0);
            photoView.scrolling = true;
        }
        if (photoView.canScrollVertical(distanceY)) {
            if (distanceY < 0 && photoView.displayRect.top - distanceY > photoView.viewRect.top) {
                distanceY = photoView.displayRect.top;
            }
            if (distanceY > 0 && photoView.displayRect.bottom - distanceY < photoView.viewRect.bottom) {
                distanceY = photoView.displayRect.bottom - photoView.viewRect.bottom;
            }
            photoView.scrollMatrix.postTranslate(0, -distanceY);
            photoView.totalScrollY -= distanceY;

        } else if (photoView.verticalEnabled || photoView.scrolling || photoView.scrollLocked) {
            photoView.prepareScroll();
            if (!photoView.scrollLocked) {
                if (distanceY < 0 && photoView.displayRect.top - distanceY > photoView.scrollBounds.top) {
                    distanceY = photoView.overScrollVertical(photoView.displayRect.top - photoView.scrollBounds.top, distanceY);
                }
                if (distanceY > 0 && photoView.displayRect.bottom - distanceY < photoView.scrollBounds.bottom) {
                    distanceY = photoView.overScrollVertical(photoView.displayRect.bottom - photoView.scrollBounds.bottom, distanceY);
                }
            }
            photoView.scrollMatrix.postTranslate(0, -distanceY);
            photoView.totalScrollY -= distanceY;
            photoView.scrolling = true;
        }

        // Bounds are checked once, after both axes have moved; returning true marks the scroll as
        // consumed.
        photoView.checkMatrixBounds();
        return true;
    }
}
