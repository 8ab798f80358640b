/*
 * Shows a three-slide walkthrough about issues and logs that it was opened. init builds the slides
 * with one shared text color taken from resources. It then records an analytics event whose origin
 * comes from the intent's "via" extra. Done and skip both only close the screen.
 */
package com.ixretec.ixretec.ui.help;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public class IssueTourHelp extends AppIntro {

    @Override public void init(Bundle savedInstanceState) {
        // Without a skip button, leaving the tour normally goes through done.
        this.showSkipButton(false);

        int color = getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.fontDark);

        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_1_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_1_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_1_meld, color));
        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_2_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_2_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_2_kaart, color));
        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_3_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_3_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_3_filter, color));

        // Null when the intent has no "via" extra; the null is logged as the origin.
        String via = getIntent().getStringExtra("via");

        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("view_issue_help_tour", androidx.core.os.BundleKt.bundleOf(new Pair<>("origin", via)));
    }

    @Override public void onNextPressed() {

    }

    @Override public void onSlideChanged() {

    }

    /**
     * Finishing stores nothing, so the tour can be shown again on the next launch.
     */
    @Override public void onDonePressed() {
        this.finish();
    }

    @Override public void onSkipPressed() {
        this.finish();
    }
}
