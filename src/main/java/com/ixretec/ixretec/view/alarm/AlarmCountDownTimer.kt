/*
 * Runs 3100 ms in 100 ms ticks and writes the whole seconds left onto the countdown view's button.
 * On finish, it shows "0", clears running, hides the cancel hint, and reports the test switch's
 * checked state to the listener, if one is set.
 */
package com.ixretec.ixretec.view.alarm

import android.os.CountDownTimer
import kotlin.math.floor
import kotlin.math.roundToInt
import app.ui.view.hide

class AlarmCountDownTimer (private val view: AlarmButtonCountDownView) : CountDownTimer(3100, 100) {
    private var secondsLeft: Int = 3

    override fun onFinish() {
        view.running = false
        AlarmButtonCountDownView.getBinding(view).alarmButtonView.setText("0")
        AlarmButtonCountDownView.getBinding(view).cancelHintText.hide()

        val listener = view.listener

        listener?.onFinished(AlarmButtonCountDownView.getBinding(view).testSwitch.isChecked)
    }

    override fun onTick(millisUntilFinished: Long) {
        val millis = millisUntilFinished.toFloat()
        // Example: at 2450 ms, 2.45 rounds to 2, which differs from 3, so secondsLeft becomes
        // floor(2.45) = 2 and "2" is shown; a tick that rounds to the shown value changes nothing.
        if ((millis / 1000f).roundToInt() != this.secondsLeft) {
            this.secondsLeft = floor(millis / 1000.0).toInt()
            AlarmButtonCountDownView.getBinding(view).alarmButtonView.setText(this.secondsLeft.toString())
        }
    }
}
