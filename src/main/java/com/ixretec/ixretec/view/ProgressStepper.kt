/*
 * A progress header that follows a ViewPager2 and shows a counter, a step title and a progress
 * bar. setupWithViewPager reads the adapter's item count once, so the adapter must already be
 * attached, and the `!!` throws if it is not. After that, the registered callback updates the
 * counter, title and bar together on every page selection.
 */
package com.ixretec.ixretec.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import databinding.ProgressStepperBinding

class ProgressStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding: ProgressStepperBinding =
        ProgressStepperBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(attrs, 0)
    }

    private fun init(attrs: AttributeSet, defStyle: Int) {
    }

    fun setupWithViewPager(viewPager2: ViewPager2, stepTitle: (position: Int) -> CharSequence) {
        val count = viewPager2.adapter!!.itemCount
        updateCounter(viewPager2.currentItem, count)
        // The bar's maximum is the page count taken at setup time.
        binding.progressBar.max = count
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateCounter(position + 1, count)
                updateTitle(stepTitle.invoke(position))
                // setProgressCompat animates the bar to the zero-based selected position.
                binding.progressBar.setProgressCompat(position, true)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateCounter(position: Int, count: Int) {
        binding.counter.text = "$position/${count + 1}"
    }

    private fun updateTitle(title: CharSequence?) {
        binding.title.text = title
    }
}
