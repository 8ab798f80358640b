// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Legend.
package com.github.mikephil.charting.components;

/**
 * The legend of a chart.
 */
public class Legend extends ComponentBase {
}
