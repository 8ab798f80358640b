/*
 * Gives children access to the multi-step form layout held by their host.
 */
package com.ixretec.ixretec.ui.common

import com.ixretec.ixretec.ui.form.MultiStepFormLayout

interface FormHost {
    val form: MultiStepFormLayout
}
