// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): BarChart.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A view that draws the bars of its {@link BarData}: one bar per entry, standing at the entry's x
 * and as long as its y, scaled so the highest value fills the chart. The x axis gets a label per
 * whole x value (from the axis' formatter), every bar its value (from the data's formatter).
 * Tapping a bar selects it and tells the listener; tapping beside the bars clears the selection.
 * {@link #animateXY} grows the bars from zero.
 */
public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    /**
     * Both value axes serve only for their minimum; no y labels, axis lines or grid lines are
     * drawn, unlike MPAndroidChart, which draws them on both sides by default.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The legend and the description are kept but never drawn, unlike MPAndroidChart, which draws
     * both by default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    /**
     * Stored only; a drag here never highlights, scrolls or zooms, while MPAndroidChart by default
     * highlights the bar under a drag and lets the chart be dragged and pinch-zoomed.
     */
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground;
    private float extraRightOffset;
    private OnChartValueSelectedListener listener;
    private BarEntry selected;
    private float phase = 1f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the bars run from left to right (with the x axis on the left) instead of upwards.
     */
    protected boolean isHorizontal() {
        return false;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Ignored; the x range here always has half a bar width added on each side, which
     * MPAndroidChart adds only after setFitBars(true).
     */
    public void setFitBars(boolean enabled) {
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Ignored; MPAndroidChart uses this colour for the border it draws when borders are enabled.
     */
    public void setBorderColor(int color) {
    }

    /**
     * Extra space (in dp) right of the bars, for the values drawn past their ends.
     */
    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Grows the bars from zero to their values in the longer of the two durations (ms).
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One phase drives both directions over the longer duration, where MPAndroidChart runs the
        // x and y animations each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The area the bars are drawn in, leaving room for the labels. */
    private RectF contentRect() {
        float labelRoom = xAxis.isEnabled() ? dp(isHorizontal() ? 56f : 24f) : dp(4f);
        float left = getPaddingLeft() + (isHorizontal() ? labelRoom : dp(4f));
        float top = getPaddingTop() + dp(12f);
        float right = getWidth() - getPaddingRight() - dp(extraRightOffset) - dp(4f);
        float bottom = getHeight() - getPaddingBottom() - (isHorizontal() ? dp(4f) : labelRoom);
        return new RectF(left, top, Math.max(left, right), Math.max(top, bottom));
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) min = Math.min(min, e.getX());
        }
        return min - data.getBarWidth() / 2f;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) max = Math.max(max, e.getX());
        }
        return max + data.getBarWidth() / 2f;
    }

    private float maxY() {
        float max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) max = Math.max(max, e.getY());
        }
        return max;
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (BarDataSet set : data.getDataSets()) {
            if (!set.getEntries().isEmpty()) return true;
        }
        return false;
    }

    /** Where the bar of an entry is drawn, at the full value. */
    private RectF barRect(RectF content, BarEntry e, float xMin, float xMax, float yMin, float yMax) {
        float xRange = Math.max(xMax - xMin, 1e-6f);
        float yRange = Math.max(yMax - yMin, 1e-6f);
        float half = data.getBarWidth() / 2f;
        float length = (Math.max(e.getY(), yMin) - yMin) / yRange;
        if (isHorizontal()) {
            // x runs upwards, y to the right
            float h = content.height();
            float top = content.bottom - (e.getX() + half - xMin) / xRange * h;
            float bottom = content.bottom - (e.getX() - half - xMin) / xRange * h;
            return new RectF(content.left, top, content.left + length * content.width(), bottom);
        } else {
            float w = content.width();
            float left = content.left + (e.getX() - half - xMin) / xRange * w;
            float right = content.left + (e.getX() + half - xMin) / xRange * w;
            return new RectF(left, content.bottom - length * content.height(), right, content.bottom);
        }
    }

    private float axisMin() {
        float min = Float.isNaN(axisLeft.getAxisMinimum()) ? axisRight.getAxisMinimum() : axisLeft.getAxisMinimum();
        return Float.isNaN(min) ? 0f : min;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries nothing is drawn, where MPAndroidChart shows its no-data text.
        if (!hasEntries()) return;
        RectF content = contentRect();
        if (drawGridBackground) {
            barPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, barPaint);
        }
        float xMin = minX(), xMax = maxX(), yMin = axisMin();
        // The top of the chart is the highest value itself, with no space added above it as
        // MPAndroidChart's y axis adds by default.
        float yMax = Math.max(maxY(), yMin + 1f);

        textPaint.setTextSize(dp(data.getValueTextSize()));
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                RectF full = barRect(content, e, xMin, xMax, yMin, yMax);
                RectF bar = new RectF(full);
                if (isHorizontal()) {
                    bar.right = bar.left + (full.right - full.left) * phase;
                } else {
                    bar.top = bar.bottom - (full.bottom - full.top) * phase;
                }
                barPaint.setColor(e == selected ? set.getHighLightColor() : set.getColor());
                canvas.drawRect(bar, barPaint);

                textPaint.setColor(data.getValueTextColor());
                String value = data.getValueFormatter().getBarLabel(e);
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(value, bar.right + dp(4f), bar.centerY() + textPaint.getTextSize() / 3f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(value, bar.centerX(), bar.top - dp(2f), textPaint);
                }
            }
        }

        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float x = (float) Math.ceil(xMin / step) * step; x <= xMax; x += step) {
                String label = xAxis.getValueFormatter().getAxisLabel(x, xAxis);
                RectF slot = barRect(content, new BarEntry(x, yMin), xMin, xMax, yMin, yMax);
                if (isHorizontal()) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, content.left - dp(4f), slot.centerY() + textPaint.getTextSize() / 3f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // X labels always go below the bars (left of them when horizontal), whatever
                    // XAxis.setPosition holds; MPAndroidChart draws them at the top by default.
                    canvas.drawText(label, slot.centerX(), content.bottom + dp(4f) + textPaint.getTextSize(), textPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                linePaint.setColor(xAxis.getAxisLineColor());
                if (isHorizontal()) {
                    canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
                } else {
                    canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        RectF content = contentRect();
        float xMin = minX(), xMax = maxX(), yMin = axisMin();
        float yMax = Math.max(maxY(), yMin + 1f);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            for (BarEntry e : data.getDataSets().get(i).getEntries()) {
                RectF slot = barRect(content, e, xMin, xMax, yMin, yMax);
                // The whole slot of a bar counts, so short bars can be tapped too.
                if (isHorizontal()) {
                    slot.right = content.right;
                } else {
                    slot.top = content.top;
                }
                if (slot.contains(event.getX(), event.getY())) {
                    selected = e;
                    invalidate();
                    // The Highlight passed holds nothing of the tapped bar, unlike
                    // MPAndroidChart's, which carries its x, y and data set index.
                    if (listener != null) listener.onValueSelected(e, new Highlight());
                    performClick();
                    return true;
                }
            }
        }
        selected = null;
        invalidate();
        if (listener != null) listener.onNothingSelected();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
