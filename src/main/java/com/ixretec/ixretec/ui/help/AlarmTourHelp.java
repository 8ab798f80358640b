/*
 * Shows a four-slide walkthrough about alarms and logs that it was opened. init builds the slides
 * with one shared text color taken from resources. It then records an analytics event whose origin
 * comes from the launching intent's "via" extra. Done and skip both just close the screen.
 */
package com.ixretec.ixretec.ui.help;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public class AlarmTourHelp extends AppIntro {

    @Override public void init(Bundle savedInstanceState) {
        // Hides the skip button, so the walkthrough is normally left through the done button.
        this.showSkipButton(false);

        int color = getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.fontDark);

        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_1_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_1_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_1, color));
        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_2_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_2_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_2, color));
        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_3_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_3_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_3, color));
        addSlide(AppIntroFragment.newInstance(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_4_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_4_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_4, color));

        // Null when the launching intent has no "via" extra; that null is still passed on as the
        // origin.
        String via = getIntent().getStringExtra("via");

        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("view_alarm_help_tour", androidx.core.os.BundleKt.bundleOf(new Pair<>("origin", via)));
    }

    /**
     * Left empty because paging needs no handling of its own here.
     */
    @Override public void onNextPressed() {

    }

    @Override public void onSlideChanged() {

    }

    /**
     * Closing the activity is all that ending the tour does; nothing is stored.
     */
    @Override public void onDonePressed() {
        this.finish();
    }

    @Override public void onSkipPressed() {
        this.finish();
    }
}
