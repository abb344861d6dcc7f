package com.ralvebex.jiandubao.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its picture in the middle and lets the user zoom it (double tap or
 * pinch), move it, fling it and, when allowed, turn it with two fingers (snapped to quarter turns
 * on release).
 *
 * The picture's place is kept as: the fitted rect (drawableRect) moved by baseMatrix (the resting
 * place after a double tap or a fling) then by scrollMatrix (what the fingers did since), then by
 * what a running animation adds. currentScale, rotation and totalScrollX/Y sum these up.
 */
public class PhotoView extends ImageView {

    OnClickListener clickListener;
    OnLongClickListener longClickListener;
    final Runnable singleTapRunnable = new ClickRunnable(this);
    final Animator animator = new Animator();

    final Matrix fitMatrix = new Matrix();
    final Matrix baseMatrix = new Matrix();
    final Matrix scrollMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    final RectF viewRect = new RectF();
    final RectF drawableRect = new RectF();
    final RectF displayRect = new RectF();
    final RectF scrollBounds = new RectF();
    final RectF tempRect = new RectF();
    private final RectF turnedRect = new RectF();
    final PointF focusPoint = new PointF();
    final PointF centerPoint = new PointF();

    float maxScale = 3f;
    float currentScale = 1f;
    float rotation;
    float rotationAccum;
    float rotateThreshold = 35f;
    float totalScrollX, totalScrollY;
    float baseOffsetX, baseOffsetY;

    boolean horizontalEnabled, verticalEnabled, rotateEnabled;
    boolean scrolling, scrollLocked, rotating, zoomedIn;

    private final GestureHandler gestureHandler = new GestureHandler(this);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotationDetector rotationDetector = new RotationDetector(new RotateHandler(this));

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, gestureHandler);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(maxScale, currentScale * detector.getScaleFactor()));
                scrollMatrix.postScale(scale / currentScale, scale / currentScale, detector.getFocusX(), detector.getFocusY());
                currentScale = scale;
                zoomedIn = scale > 1f;
                scrollLocked = true;
                checkMatrixBounds();
                return true;
            }
        });
    }

    /** Turns zooming and moving on. */
    public void enable() {
        horizontalEnabled = true;
        verticalEnabled = true;
    }

    /** Turns zooming and moving off: the picture stays fitted. */
    public void disable() {
        horizontalEnabled = false;
        verticalEnabled = false;
        resetMatrix();
    }

    public void enableRotate() {
        rotateEnabled = true;
    }

    public void disableRotate() {
        rotateEnabled = false;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
        longClickListener = l;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (animator != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** Fits the picture in the middle of the view, unzoomed and unturned. */
    private void resetMatrix() {
        animator.stop();
        viewRect.set(0, 0, getWidth(), getHeight());
        Drawable d = getDrawable();
        float dw = d == null || d.getIntrinsicWidth() <= 0 ? getWidth() : d.getIntrinsicWidth();
        float dh = d == null || d.getIntrinsicHeight() <= 0 ? getHeight() : d.getIntrinsicHeight();
        fitMatrix.setRectToRect(new RectF(0, 0, dw, dh), viewRect, Matrix.ScaleToFit.CENTER);
        fitMatrix.mapRect(drawableRect, new RectF(0, 0, dw, dh));
        baseOffsetX = drawableRect.width() / 2;
        baseOffsetY = drawableRect.height() / 2;
        baseMatrix.reset();
        scrollMatrix.reset();
        currentScale = 1f;
        rotation = 0;
        totalScrollX = 0;
        totalScrollY = 0;
        zoomedIn = false;
        checkMatrixBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!horizontalEnabled && !verticalEnabled) {
            return super.onTouchEvent(event);
        }
        if (rotateEnabled) {
            rotationDetector.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        checkMatrixBounds();
        return true;
    }

    /** Lets a pager take the drag once the picture's edge has reached the view's edge. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction > 0 ? Math.round(displayRect.right) > viewRect.right
                : Math.round(displayRect.left) < viewRect.left;
    }

    /** Whether the picture has room to move by -dx without its edge coming inside the view. */
    boolean canScrollHorizontal(float dx) {
        return dx < 0 ? Math.round(displayRect.left) < viewRect.left : dx > 0 && Math.round(displayRect.right) > viewRect.right;
    }

    boolean canScrollVertical(float dy) {
        return dy < 0 ? Math.round(displayRect.top) < viewRect.top : dy > 0 && Math.round(displayRect.bottom) > viewRect.bottom;
    }

    /** Where the picture's edges rest: at the view's edges, or centred when it is smaller. */
    void prepareScroll() {
        float w = displayRect.width(), h = displayRect.height();
        float left = w < viewRect.width() ? (viewRect.width() - w) / 2 : viewRect.left;
        float top = h < viewRect.height() ? (viewRect.height() - h) / 2 : viewRect.top;
        scrollBounds.set(left, top, w < viewRect.width() ? left + w : viewRect.right,
                h < viewRect.height() ? top + h : viewRect.bottom);
    }

    /** A move past the resting edge goes slower the farther out the edge already is. */
    float overScrollHorizontal(float overBy, float dx) {
        return dx * Math.max(0f, 1f - Math.abs(overBy) / viewRect.width());
    }

    float overScrollVertical(float overBy, float dy) {
        return dy * Math.max(0f, 1f - Math.abs(overBy) / viewRect.height());
    }

    /** Makes the picture rest in the given rect at the current rotation; finger moves start anew. */
    void updateBaseMatrix(RectF target) {
        baseMatrix.reset();
        baseMatrix.postRotate(rotation, drawableRect.centerX(), drawableRect.centerY());
        baseMatrix.mapRect(turnedRect, drawableRect);
        float scale = turnedRect.width() > 0 ? target.width() / turnedRect.width() : 1f;
        baseMatrix.postScale(scale, scale, turnedRect.centerX(), turnedRect.centerY());
        baseMatrix.postTranslate(target.centerX() - turnedRect.centerX(), target.centerY() - turnedRect.centerY());
        scrollMatrix.reset();
        totalScrollX = 0;
        totalScrollY = 0;
    }

    /** Applies the matrices to the picture and measures where it now lies. */
    void checkMatrixBounds() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scrollMatrix);
        drawMatrix.postConcat(animator.matrix);
        drawMatrix.mapRect(displayRect, drawableRect);
        drawMatrix.preConcat(fitMatrix);
        setImageMatrix(drawMatrix);
    }

    /** After the fingers leave: turns to the nearest quarter turn, then moves back inside. */
    void settle() {
        if (animator.running) {
            return;
        }
        if (rotation % 90 != 0) {
            int to = Math.round(rotation / 90) * 90;
            animator.animateRotation((int) rotation, to);
            rotation = to;
            boolean upright = to % 180 == 0;
            float w = (upright ? drawableRect.width() : drawableRect.height()) * currentScale;
            float h = (upright ? drawableRect.height() : drawableRect.width()) * currentScale;
            tempRect.set(displayRect.centerX() - w / 2, displayRect.centerY() - h / 2,
                    displayRect.centerX() + w / 2, displayRect.centerY() + h / 2);
            updateBaseMatrix(tempRect);
            animator.start();
            return;
        }
        prepareScroll();
        float dx = displayRect.left > scrollBounds.left ? scrollBounds.left - displayRect.left
                : displayRect.right < scrollBounds.right ? scrollBounds.right - displayRect.right : 0;
        float dy = displayRect.top > scrollBounds.top ? scrollBounds.top - displayRect.top
                : displayRect.bottom < scrollBounds.bottom ? scrollBounds.bottom - displayRect.bottom : 0;
        scrollMatrix.postTranslate(dx, dy);
        totalScrollX += dx;
        totalScrollY += dy;
        checkMatrixBounds();
    }

    /** Runs zoom, turn and fling animations frame by frame over 300 ms. */
    class Animator implements Runnable {
        static final long DURATION = 300;
        final Matrix matrix = new Matrix();
        boolean running;
        private long startTime;
        private float scaleFrom, scaleTo;
        private float rotateFrom, rotateTo, rotateNow, pivotX, pivotY;
        private float velocityX, velocityY, moveX, moveY;

        void animateScale(float from, float to) {
            scaleFrom = from;
            scaleTo = to;
        }

        void animateRotation(int from, int to) {
            rotateFrom = from;
            rotateTo = to;
            pivotX = displayRect.centerX();
            pivotY = displayRect.centerY();
        }

        /** Velocities in px/s; the move slows down to a stop. */
        void animateTranslate(float vx, float vy) {
            velocityX = vx;
            velocityY = vy;
        }

        void start() {
            if (scaleTo == 0) {
                scaleFrom = scaleTo = currentScale;
            }
            running = true;
            startTime = SystemClock.uptimeMillis();
            postOnAnimation(this);
        }

        /** Stops where it is: what was animated so far stays. */
        void stop() {
            removeCallbacks(this);
            if (running) {
                scrollMatrix.postConcat(matrix);
                rotation += rotateNow;
            }
            matrix.reset();
            running = false;
            scaleFrom = scaleTo = 0;
            rotateFrom = rotateTo = rotateNow = 0;
            velocityX = velocityY = moveX = moveY = 0;
        }

        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
            currentScale = scaleFrom + (scaleTo - scaleFrom) * t;
            float seconds = DURATION / 1000f;
            moveX = velocityX * seconds * (t - t * t / 2);
            moveY = velocityY * seconds * (t - t * t / 2);
            matrix.reset();
            matrix.postScale(currentScale / scaleTo, currentScale / scaleTo, focusPoint.x, focusPoint.y);
            rotateNow = (rotateFrom - rotateTo) * (1 - t);
            matrix.postRotate(rotateNow, pivotX, pivotY);
            matrix.postTranslate(moveX, moveY);
            checkMatrixBounds();
            if (t < 1f) {
                postOnAnimation(this);
                return;
            }
            scrollMatrix.postTranslate(moveX, moveY);
            totalScrollX += moveX;
            totalScrollY += moveY;
            running = false;
            stop();
            checkMatrixBounds();
            settle();
        }
    }
}
