/*
 * Turns Spinner selection and EditText edits into plain callbacks. Text edits go through a
 * debouncing watcher: each change cancels the pending run and posts it again. The callback
 * therefore gets the trimmed text once typing has paused for the delay, or at once when the delay
 * is 0.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner

/* Fires a callback when an item in a Spinner is selected */
fun Spinner.bindSpinnerSelection(cb: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            cb(position)
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
/* Fires a callback when the text in an EditText changes */
fun EditText.bindTextChanged(delayMillis: Int, cb: (String) -> Unit) {
    addTextChangedListener(DebouncedTextWatcher(editText = this, delayMillis = delayMillis, cb))
}

class DebouncedTextWatcher(private val editText: EditText, private val delayMillis: Int, private val callback: (String) -> Unit) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Removing the pending run first makes a burst of quick edits end in one callback. With a
        // delay of 0 the callback runs on every change, inside the listener call.
        editText.removeCallbacks(debounceTask)
        if (delayMillis == 0) {
            debounceTask.run()
        } else {
            editText.postDelayed(debounceTask, delayMillis.toLong())
        }
    }

    /**
     * One shared runnable instance lets removeCallbacks find and cancel the one posted earlier.
     */
    private val debounceTask = DebounceRunnable(this)

    private class DebounceRunnable(private val watcher: DebouncedTextWatcher): Runnable {
        override fun run() {
            watcher.apply {
                // Reads the field's current text when the runnable runs, not the text the edit
                // passed in.
                callback(editText.text.toString().trim())
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {}
    override fun beforeTextChanged(seq: CharSequence, start: Int, count: Int, after: Int) {}
}
