/*
 * A three-second test button: tapping it starts AlarmCountDownTimer, and tapping again while it
 * runs cancels it. While running, the test switch is disabled and hidden and the cancel hint is
 * shown; cancelling restores both. When the timer finishes, it clears running and passes the
 * switch's checked state to listener.
 */
package com.ixretec.ixretec.view.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.hide
import app.ui.view.show
import app.ui.binding.AlarmTestBinding

class AlarmButtonCountDownView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private lateinit var binding: AlarmTestBinding
    /**
     * The timer holds this view and updates its widgets through getBinding.
     */
    private val timer = AlarmCountDownTimer(this)
    // The timer clears this when its countdown ends.
    internal var running: Boolean = false

    /**
     * Called only when the countdown runs to the end, never on cancel.
     */
    var listener: CountDownListener? = null

    interface CountDownListener {
        fun onFinished(tested: Boolean)
    }

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.alarm_button_countdown, this)

        binding = AlarmTestBinding.bind(this)

        binding.alarmButtonView.setOnClickListener { handleClick(this, it) }
    }

    companion object {
        // Gives the countdown timer access to the binding
        internal fun getBinding(view: AlarmButtonCountDownView): AlarmTestBinding {
            return view.binding
        }

        private fun handleClick(countDownView: AlarmButtonCountDownView, view: View) {
            // running is the only toggle state; because the timer clears it on finish, the next
            // tap starts a new countdown.
            if (countDownView.running) {
                countDownView.cancelCountDown()
            } else {
                countDownView.startCountDown()
            }
        }
    }

    private fun startCountDown() {
        running = true
        timer.start()

        // The timer's first ticks keep the text unchanged, so this "3" stays until the rounded
        // second drops.
        binding.alarmButtonView.setText("3")
        binding.testSwitch.isEnabled = false
        binding.testSwitch.hide()
        binding.cancelHintText.show()
    }

    private fun cancelCountDown() {
        running = false
        timer.cancel()

        // null switches the button back to its image.
        binding.alarmButtonView.setText(null)
        binding.testSwitch.isEnabled = true
        binding.testSwitch.show()
        binding.cancelHintText.hide()
    }
}
