// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): XAxis.
package com.github.mikephil.charting.components;

/**
 * The axis along which the bars stand, with a label per bar.
 */
public class XAxis extends AxisBase {
    /**
     * Fewer positions than MPAndroidChart, which also has both-sided and inside ones.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
