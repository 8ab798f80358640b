// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): HorizontalBarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link BarChart} whose bars run from left to right; x runs upwards along the left side, where
 * the x labels are drawn.
 */
public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
