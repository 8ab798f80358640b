// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Description.
package com.github.mikephil.charting.components;

/**
 * The description text of a chart.
 */
public class Description extends ComponentBase {
}
