package app.targeting

import app.ui.binding.TargetingDialogBinding

/**
 * The full-screen dialog base of ChannelTargetingDialog, its content bound by
 * TargetingDialogBinding.
 */
abstract class HiltMvpFragment : Hilt_ChannelTargetingDialog<TargetingDialogBinding>()
