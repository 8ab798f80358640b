/*
 * Matches a compound button whose checked state equals the given flag, and describes that
 * expectation as text.
 */
package matchers

import android.widget.CompoundButton
import matching.TypedMatcher

class CheckedMatcher (
    private val checked: Boolean
) : TypedMatcher<CompoundButton, CheckedMatcher>() {
    override fun describe() = if (checked) "should be checked" else "should not be checked"
    override fun matches(view: CompoundButton) = view.isChecked == checked
}
