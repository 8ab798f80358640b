/*
 * Shows either an image or a counter text: setText(null) shows the image, and any other value
 * shows the counter with that text.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.hide
import app.ui.view.show
import app.ui.binding.AlarmButtonBinding

class AlarmButtonView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var binding: AlarmButtonBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        binding = AlarmButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // The view starts in the image state.
        setText(null)
    }

    fun setText(value: CharSequence?) {
        if (value == null) {
            binding.counter.hide()
            binding.image.show()
            // The hidden counter is reset to "3" whenever the image is shown.
            binding.counter.text = "3"
        } else {
            binding.counter.show()
            binding.image.hide()
            binding.counter.text = value
        }
    }
}
