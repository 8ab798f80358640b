/*
 * Maps issue statuses, generic statuses and booking approval states to theme color attributes and
 * localized labels, and styles a label view from an approval state. Colors come from the given
 * Context's theme through resolveThemeAttrValue, so they follow that theme. Null inputs get a
 * fixed fallback color and an empty label.
 */
package com.ixretec.ixretec.util

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.ixretec.ixretec.api.model.Booking.ApprovalState
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.Status.StatusEnum
import com.chainelsbv.ixretec.diskuss.R

object IssueStatusColors {
    @JvmStatic
    fun issueStatusColor(c: Context, status: IssueStatus?): Int = c.resolveThemeAttrValue(when (status) {
        null -> R.attr.colorStatusDone
        IssueStatus.OPEN     -> R.attr.colorStatusOpen
        IssueStatus.IN_PROGRESS -> R.attr.colorStatusProgress
        IssueStatus.RESOLVED -> R.attr.colorStatusDone
        IssueStatus.CLOSED   -> R.attr.colorStatusClosed
    })

    @JvmStatic
    fun statusColor(c: Context, status: StatusEnum?): Int = c.resolveThemeAttrValue(when (status) {
        null                    -> R.attr.colorStatusOpen
        StatusEnum.OPEN         -> R.attr.colorStatusOpen
        StatusEnum.PENDING      -> R.attr.colorStatusProgress
        StatusEnum.CLOSED       -> R.attr.colorStatusDone
    })

    @JvmStatic
    fun issueStatusText(c: Context, status: IssueStatus?): String = when (status) {
        null                    -> ""
        IssueStatus.OPEN            -> c.getString(R.string.status_open)
        IssueStatus.IN_PROGRESS     -> c.getString(R.string.status_in_progress)
        IssueStatus.RESOLVED        -> c.getString(R.string.status_resolved)
        IssueStatus.CLOSED          -> c.getString(R.string.status_closed)
    }

    @JvmStatic
    fun statusText(c: Context, status: StatusEnum?): String = when (status) {
        null                        -> ""
        StatusEnum.OPEN             -> c.getString(R.string.status_open)
        StatusEnum.PENDING          -> c.getString(R.string.status_pending)
        // CLOSED reads as resolved here, using status_resolved rather than status_closed.
        StatusEnum.CLOSED           -> c.getString(R.string.status_resolved)
    }

    /**
     * DECLINED borrows the open color, and CANCELLED matches the null case.
     */
    fun approvalStateColor(c: Context, state: ApprovalState?): Int = c.resolveThemeAttrValue(when (state) {
        null                            -> R.attr.colorLabel
        ApprovalState.APPROVED      -> R.attr.colorStatusDone
        ApprovalState.PENDING       -> R.attr.colorStatusProgress
        ApprovalState.DECLINED      -> R.attr.colorStatusOpen
        ApprovalState.CANCELLED     -> R.attr.colorLabel
    })

    fun approvalStateText(c: Context, state: ApprovalState?): String = when (state) {
        null                        -> ""
        ApprovalState.APPROVED      -> c.getString(R.string.approval_status_approved)
        ApprovalState.PENDING       -> c.getString(R.string.approval_status_pending)
        ApprovalState.DECLINED      -> c.getString(R.string.approval_status_declined)
        ApprovalState.CANCELLED     -> c.getString(R.string.approval_status_cancelled)
    }

    /**
     * The background must be a GradientDrawable, or the cast throws. mutate() gives this view its
     * own drawable state, so recoloring does not reach other views that share the same background.
     * The fill and the 1 px stroke use the same color.
     */
    fun applyApprovalStyle(textView: TextView, state: ApprovalState?) {
        textView.text = approvalStateText(textView.context, state)
        val d = textView.background.mutate() as GradientDrawable
        val color = approvalStateColor(textView.context, state)
        d.setColor(color)
        d.setStroke(1, color)
        textView.background = d
    }
}
