/*
 * Fills a fresh InfoLineBuilder through the block and returns its joined text.
 */
package app.ui.view

inline fun buildInfoLine(block: InfoLineBuilder.() -> Unit): CharSequence {
    val builder = InfoLineBuilder()
    block(builder)
    return builder.buildText()
}
