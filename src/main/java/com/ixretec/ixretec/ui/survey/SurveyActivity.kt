/*
 * Hosts one survey fragment picked from intent extras. A missing type defaults to "form", which
 * shows the answer fragment for msgId, and any other type shows the results fragment. The toolbar
 * home button behaves like back.
 */
package com.ixretec.ixretec.ui.survey

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import butterknife.ButterKnife
import com.chainelsbv.ixretec.diskuss.R

class SurveyActivity : Hilt_SurveyActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        ButterKnife.bind(this)
        var fragment = supportFragmentManager.findFragmentByTag(SurveyActivity.TAG)
        // Throws if the msgId extra or the extras bundle is absent.
        val msgId = intent!!.extras!!.getString("msgId")!!
        val type = intent!!.extras!!.getString("type", "form")
        // After recreation the fragment manager restores the tagged fragment, so a second one is
        // added only when none exists.
        if (fragment == null) {
            if (type == "form") {
                fragment = SurveyAnswerFragment.newInstance(msgId)
            } else {
                fragment = SurveyResultsFragment.newInstance(msgId)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.survey_content_fragment, fragment, SurveyActivity.TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true shows a menu with no inflated items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    companion object {

        private val TAG = SurveyActivity::class.java.simpleName
    }
}
