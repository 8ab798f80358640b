/*
 * Shows a single tour button whose layout binding is imported under a local alias; tapping the
 * button navigates to the alarm tour help screen.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.TourButtonBinding as ContentAlarmHelpBinding
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.fragmentViewBinding

class AlarmHelpFragment : Fragment(R.layout.tour_button) {
  private val binding by fragmentViewBinding(ContentAlarmHelpBinding::bind)

  private fun openTourHelp(view: View) {
    findNavController().navigate(R.id.action_alarmHelpFragment_to_alarmTourHelp)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The click listener is set after the view exists, because the binding is only available then.
    binding.tourButton.setOnClickListener { openTourHelp(it) }
  }

}
