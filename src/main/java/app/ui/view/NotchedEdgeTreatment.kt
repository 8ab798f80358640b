/*
 * Draws an edge as a straight line broken by a round notch of diameter size, centered offset from
 * the start, or from the end when inverted.
 */
package app.ui.view

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class NotchedEdgeTreatment internal constructor(
    private val size: Int, private val offset: Int, private val isInverted: Boolean
) : EdgeTreatment() {
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val sizeAddition = size.div(2)
        val offsetValue = when (isInverted) {
            true -> length - offset
            else -> offset.toFloat()
        }
        // With size 20, offset 30 and length 100, this draws a line to 20, an arc in the box
        // 20..40 by -10..10, then a line to 100; inverted, the notch centers at 70.
        shapePath.lineTo(offsetValue - sizeAddition.toFloat(), 0.0f)
        shapePath.addArc(
            offsetValue - sizeAddition.toFloat(), -sizeAddition.toFloat(), offsetValue + sizeAddition.toFloat(),
            sizeAddition.toFloat(), 180.0f, -178.0f
        )
        shapePath.lineTo(length, 0.0f)
    }
}
