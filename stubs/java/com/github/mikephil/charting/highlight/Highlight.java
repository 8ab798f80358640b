// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): Highlight.
package com.github.mikephil.charting.highlight;

/**
 * The selected bar, as the listener is told of it; the app reads nothing of it.
 */
public class Highlight {
}
