/*
 * Fragment that only inflates the logging-out layout through its constructor and adds no
 * behaviour.
 */
package com.ixretec.ixretec.ui.login

import androidx.fragment.app.Fragment
import com.chainelsbv.ixretec.diskuss.R

class LoggingOutFragment : Fragment(R.layout.fragment_logging_out) {
}
