/*
 * Binds quick list, directory and opening-hours details to label TextViews by choosing the text,
 * the visibility and a tint for the background. The background of each label must already be a
 * GradientDrawable, since it is cast and recoloured in place. A private quick list shows its name
 * only when companyName equals the account's active company and the name is non-empty. Every other
 * private list shows a placeholder with the list's count. displayName and applyQuickList apply the
 * same naming rule.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.QuickList
import com.chainelsbv.ixretec.diskuss.R
import java.util.Calendar
import time.DateUtils

class QuickListViewHelper {

    companion object QuickListViewBinder {
        /**
         * Example: a private list named "Team" with companyName "A" while the active company is
         * "B" yields the quicklist_secret text with its count.
         */
        fun displayName(context: Context, account: Account?, quickList: QuickList, companyName: String?): CharSequence {
            return if (quickList.isPrivate) {
                if (companyName != null && account != null &&
                        companyName == account.activeCompany &&
                        quickList.name != null && quickList.name.isNotEmpty()
                ) {
                    HtmlUtils.fromHtml(quickList.name)
                } else {
                    context.getString(R.string.quicklist_secret, quickList.count)
                }
            } else {
                if (quickList.name != null && quickList.name.isNotEmpty()) {
                    HtmlUtils.fromHtml(quickList.name)
                } else {
                    context.getString(R.string.quicklist_secret, quickList.count)
                }
            }
        }

        fun applyHoursStatus(
            context: Context,
            label: TextView,
            aboutDay: Calendar?, // use calendar for this day
            hours: AboutHours?
        ) {
            // A null day hides the label, but its text and colour are still set below.
            if (aboutDay == null) {
                label.hide()
            } else {
                label.show()
            }
            // A missing hours entry, a closed flag, or a current time outside timeFrom to timeTo
            // for that day all show closed in colorNegative. Only a time within the hours shows
            // open in colorPositive.
            val color = if (hours != null) {
                if (!hours.closed) {
                    if (DateUtils.isWithinHours(aboutDay, hours.timeFrom, hours.timeTo, System.currentTimeMillis())) {
                        label.setText(R.string.menu_open)
                        ThemeUtils.resolveColorAttr(context, R.attr.colorPositive)
                    }
                    else {
                        label.setText(R.string.closed)
                        ThemeUtils.resolveColorAttr(context, R.attr.colorNegative)
                    }
                } else {
                    label.setText(R.string.closed)
                    ThemeUtils.resolveColorAttr(context, R.attr.colorNegative)
                }
            } else {
                label.setText(R.string.closed)
                ThemeUtils.resolveColorAttr(context, R.attr.colorNegative)
            }
            // The stroke uses the fill colour at width 1, so the border blends into the
            // background.
            val drawable = label.background as GradientDrawable
            drawable.setColor(color)
            drawable.setStroke(1, color)
            label.background = drawable
        }

        @JvmStatic
        fun applyDirectory(
            context: Context,
            labelView: TextView,
            account: Account?,
            directory: Directory
        ) {
            // A directory without targets is public and gets the msg_public label in the theme's
            // colorLabel.
            if (directory.targets == null) {
                labelView.visibility = View.VISIBLE
                labelView.text = context.getString(R.string.msg_public)
                val drawable = labelView.background as GradientDrawable
                val backgroundColorRes = ThemeUtils.resolveColorAttr(context, R.attr.colorLabel)
                drawable.setColor(backgroundColorRes)
                drawable.setStroke(1, backgroundColorRes)
                labelView.background = drawable
            } else {
                // companyName is passed as null, so a private target always shows the count
                // placeholder rather than its name.
                applyQuickList(context, labelView, account, directory.targets, null)
            }
        }

        fun applyQuickList(
            context: Context,
            labelView: TextView,
            account: Account?,
            quickList: QuickList,
            companyName: String?
        ) {
            // Lists whose id ends in "_all" hide the label entirely with GONE, so it takes no
            // layout space.
            if (!quickList.id.endsWith("_all")) {
                labelView.visibility = View.VISIBLE
                if (quickList.isPrivate) {
                    if (companyName != null &&
                        account != null &&
                        companyName == account.activeCompany &&
                        quickList.name != null &&
                        quickList.name.isNotEmpty()
                    ) {
                        labelView.text = HtmlUtils.fromHtml(quickList.name)
                    } else {
                        labelView.text = context.getString(R.string.quicklist_secret, quickList.count)
                    }
                } else {
                    if (quickList.name != null && quickList.name.isNotEmpty()) {
                        labelView.text = HtmlUtils.fromHtml(quickList.name)
                    } else {
                        labelView.text = context.getString(R.string.quicklist_secret, quickList.count)
                    }
                }
                val drawable = labelView.background as GradientDrawable
                val backgroundColor = ThemeUtils.resolveColorAttr(context, R.attr.colorLabel)
                drawable.setColor(backgroundColor)
                drawable.setStroke(1, backgroundColor)
                labelView.background = drawable
            } else {
                labelView.visibility = View.GONE
            }
        }
    }
}
