// Stand-in for the contrarywind WheelView 4.1: only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the current item in the middle with two items above and below it; a vertical drag moves the
 * selection one item per row height and, on release, tells the listener where it stopped.
 */
public class WheelView extends View {
    private static final int HALF_VISIBLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 1.6f;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** True shows the label beside the middle item only, false beside every item. */
    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** The adapter index shown at the given distance from the current item, or -1 for none. */
    private int itemAt(int offset) {
        int count = adapter.getItemsCount();
        int index = currentItem + offset;
        if (cyclic && count > 0) {
            return (index % count + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * (2 * HALF_VISIBLE + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        for (int offset = -HALF_VISIBLE; offset <= HALF_VISIBLE; offset++) {
            int index = itemAt(offset);
            if (index < 0) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (offset == 0 || !centerLabel)) {
                text += label;
            }
            paint.setAlpha(offset == 0 ? 255 : 110);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + offset * itemHeight() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the drag itself moves the selection: there is no fling, inertia or settling
                // animation, unlike the library's wheel, which keeps turning after a fling before
                // it stops on an item.
                int item = downItem - Math.round((event.getY() - downY) / itemHeight());
                int count = adapter.getItemsCount();
                setCurrentItem(cyclic ? (item % count + count) % count : Math.max(0, Math.min(count - 1, item)));
                break;
            case MotionEvent.ACTION_UP:
                if (currentItem != downItem && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }
}
