// Stand-in for MPAndroidChart 3.1's PieChart: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws the slices of its PieData clockwise from the top, each with its value (through the data's
 * ValueFormatter) and label, then the transparent circle, the hole and the center text. A tap on a
 * slice highlights it (it reaches out by the selection shift) and reports it to the listener; a tap
 * off the pie or on the highlighted slice clears the highlight and reports nothing selected. The
 * pie does not rotate. Sizes set in dp as in the library.
 */
public class PieChart extends View {
    private static final float START_ANGLE = 270f;

    /**
     * The description and legend are only held so the app can set them; onDraw draws neither,
     * unlike MPAndroidChart, which draws both when enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private PieData data;
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean highlightPerTap = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        valuePaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextSize(13 * density);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(12 * density);
    }

    public PieData getData() {
        return data;
    }

    /** Clears the highlight, whose index belongs to the old data. */
    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The highlighted values, or null when none is. */
    public Highlight[] getHighlighted() {
        return highlighted;
    }

    /** Highlights the value (none for null) without telling the listener. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    private void highlightValue(Highlight high, boolean callListener) {
        highlighted = high == null ? null : new Highlight[]{high};
        invalidate();
        if (callListener && listener != null) {
            if (high == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(data.getDataSet().getValues().get((int) high.getX()), high);
            }
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextPaint.setTextSize(sizeDp * density);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** The stand-in's pie never turns with a drag, so there is nothing to switch. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelPaint.setColor(color);
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelPaint.setTextSize(sizeDp * density);
    }

    /** Leaves room round the pie for a highlighted slice's shift. */
    private float radius() {
        // Unlike the library, the radius leaves room only for the selection shift, with no space
        // taken by a legend, description or extra offsets.
        return Math.min(getWidth(), getHeight()) / 2f - data.getDataSet().getSelectionShift() * density;
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : data.getDataSet().getValues()) {
            total += entry.getY();
        }
        return total;
    }

    private boolean isHighlighted(int index) {
        return highlighted != null && (int) highlighted[0].getX() == index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || radius() <= 0 || total() <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> values = set.getValues();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        float gap = (float) Math.toDegrees(set.getSliceSpace() * density / radius);
        float angle = START_ANGLE;
        for (int i = 0; i < values.size(); i++) {
            float sweep = values.get(i).getY() / total() * 360f;
            float r = isHighlighted(i) ? radius + set.getSelectionShift() * density : radius;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(data.getValueTextSize() * density);
        float labelRadius = drawHole ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.6f;
        angle = START_ANGLE;
        for (PieEntry entry : values) {
            float sweep = entry.getY() / total() * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            if (data.isDrawValuesEnabled()) {
                canvas.drawText(data.getValueFormatter().getPieLabel(entry.getY(), entry), x, y, valuePaint);
            }
            if (entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y + entryLabelPaint.getTextSize(), entryLabelPaint);
            }
            angle += sweep;
        }
        if (drawCenterText && centerText != null) {
            canvas.drawText(centerText.toString(), cx, cy + centerTextPaint.getTextSize() / 3, centerTextPaint);
        }
    }

    /** The slice under the point, or null off the pie. */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (data == null || total() <= 0 || Math.hypot(dx, dy) > radius()) {
            return null;
        }
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360);
        List<PieEntry> values = data.getDataSet().getValues();
        float end = 0;
        for (int i = 0; i < values.size(); i++) {
            end += values.get(i).getY() / total() * 360f;
            if (angle < end) {
                return new Highlight(i, values.get(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event is read and drags are not handled, so the pie never turns, whereas the
        // library's touch listener rotates it on a drag when rotation is enabled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && highlightPerTap) {
            Highlight high = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightValue(high != null && isHighlighted((int) high.getX()) ? null : high, true);
        }
        return true;
    }
}
