/*
 * Supplies the pages of a form pager for writing a scheduled message: channel selection first,
 * then the group step, then the message step. Each page is built from the same arguments Bundle.
 */
package com.ixretec.ixretec.ui.message_write

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.composer.ChannelSelectStep
import app.composer.MessageWriteGroupFragment
import app.composer.MessageWriteStepFragment
import app.ui.view.IndexedProvider
import form.FormPagerAdapter
import form.ValidatedForm

class ScheduleMessagePagerAdapter(fragmentManager: FragmentManager,
                                  context: Context, private val arguments: Bundle?)
    : FormPagerAdapter(fragmentManager, context), IndexedProvider {

    override fun getItem(index: Int) = super.getItem(index)

    /**
     * Index 0, and any index other than 1 or 2, gives ChannelSelectStep.
     */
    override fun getPageAt(index: Int): ValidatedForm = when (index) {
        1 -> MessageWriteGroupFragment.newInstance(arguments)
        2 -> MessageWriteStepFragment.newInstance(arguments)
        else -> ChannelSelectStep.newInstance(arguments)
    }

    /**
     * Matches the three pages that getPageAt returns.
     */
    override fun getCount(): Int = 3
}
