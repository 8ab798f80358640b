package com.ixretec.ixretec.ui.turnover.reporting

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.view.IndexedProvider
import com.ixretec.ixretec.api.model.TurnoverScheme
import form.FormPagerAdapter
import form.ValidatedForm

/**
 * Pages: turnover fields, optional turnover questions, then confirmation. The page set depends on
 * the current scheme.
 */
class TurnoverStepPagerAdapter(fragmentManager: FragmentManager,
                               context: Context
) : FormPagerAdapter(fragmentManager, context), IndexedProvider {

    private var scheme: TurnoverScheme? = null
        private set

    private val hasTurnoverQuestions: Boolean
        get() = scheme?.turnoverQuestions?.isNotEmpty() ?: false

    override fun getItem(i: Int): Fragment {
        return super.getItem(i)
    }

    /**
     * Refreshes the pages because the page count and ids depend on the scheme.
     */
    fun setScheme(scheme: TurnoverScheme?) {
        this.scheme = scheme
        notifyDataSetChanged()
    }

    /**
     * Instantiate the given location of the adapter. Each subclass must return its ValidatedForm object.
     *
     * @param position The position of the fragment to instantiate.
     * @return The instantiated ValidatedForm.
     */
    override fun getPageAt(position: Int): ValidatedForm {
        // With questions, positions 0, 1 and 2 are fields, questions and confirm. Without
        // questions, positions 0 and 1 are fields and confirm.
        return if (hasTurnoverQuestions) {
            when (position) {
                1 -> TurnoverQuestionsStepFragment.create()
                // getCount returns 0 while the scheme is null, so this page is only requested once
                // a scheme is set.
                2 -> TurnoverConfirmStep.newInstance(scheme!!)
                else -> TurnoverFieldsStepFragment.create()
            }
        } else {
            when (position) {
                1 -> TurnoverConfirmStep.newInstance(scheme!!)
                else -> TurnoverFieldsStepFragment.create()
            }
        }
    }

    /**
     * For example, a scheme with turnover questions gives 3 pages. A null scheme gives 0 pages.
     */
    override fun getCount(): Int {
        // If there are questions, show 3 pages (turnover fields, turnover questions, confirm)
        // otherwise show 2 pages (turnover fields, confirm)
        return if (scheme == null) 0 else if (hasTurnoverQuestions) 3 else 2
    }

    // Stable ids per page type
    override fun getItemId(position: Int): Long {
        // The same page type keeps the same id whether or not the question step is present. The
        // confirm page is 1006796283 at position 2 or at position 1.
        return if (hasTurnoverQuestions) {
            when (position) {
                1 -> -97586616L
                2 -> 1006796283L
                else -> 1031353078L
            }
        } else {
            when (position) {
                1 -> 1006796283L
                else -> 1031353078L
            }
        }
    }
}
