/*
 * Shows a one-slide what's-new screen with a fade transition. Leaving it either way writes the
 * current version number to default shared preferences and returns RESULT_OK to the caller.
 */
package com.ixretec.ixretec.ui.help;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class WhatsNew extends AppIntro {

    /**
     * Preference key under which the acknowledged version is stored.
     */
    public static String SHARED_PREF_WHATSNEW = "whatsnew";
    public static int SHARED_PREF_WHATSNEW_VERSION = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate, which sets up the slide pager the animation acts on.
        this.setFadeAnimation();
    }

    @Override public void init(Bundle savedInstanceState) {

        addSlide(AppIntroFragment.newInstance(
                getString(com.chainelsbv.ixretec.diskuss.R.string.whats_new_1_title),
                getString(com.chainelsbv.ixretec.diskuss.R.string.whats_new_1_description),
                com.chainelsbv.ixretec.diskuss.R.drawable.ic_full_logo_inverse_200dp,
                getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.capecod)
        ));
    }

    @Override public void onNextPressed() {
    }

    @Override public void onSlideChanged() {
    }

    @Override public void onDonePressed() {
        // Skip and done store the same value, so skipping counts as having seen the screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(SHARED_PREF_WHATSNEW, WhatsNew.SHARED_PREF_WHATSNEW_VERSION).apply();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void onSkipPressed() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(SHARED_PREF_WHATSNEW, WhatsNew.SHARED_PREF_WHATSNEW_VERSION).apply();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
