// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): YAxis.
package com.github.mikephil.charting.components;

/**
 * The value axis of a chart (the chart has one on each side).
 */
public class YAxis extends AxisBase {
}
