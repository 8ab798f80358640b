package com.ixretec.ixretec.ui.help;

import a6.a_2;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class WhatsNew extends a_2 {

    public static String SHARED_PREF_WHATSNEW = "whatsnew";
    public static int SHARED_PREF_WHATSNEW_VERSION = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.w0();
    }

    @Override public void l0(Bundle savedInstanceState) {

        g0(a6.c_2.E(
                getString(com.chainelsbv.ixretec.diskuss.R.string.whats_new_1_title),
                getString(com.chainelsbv.ixretec.diskuss.R.string.whats_new_1_description),
                com.chainelsbv.ixretec.diskuss.R.drawable.ic_full_logo_inverse_200dp,
                getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.capecod)
        ));
    }

    @Override public void p0() {
    }

    @Override public void t0() {
    }

    @Override public void n0() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(SHARED_PREF_WHATSNEW, WhatsNew.SHARED_PREF_WHATSNEW_VERSION).apply();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void r0() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(SHARED_PREF_WHATSNEW, WhatsNew.SHARED_PREF_WHATSNEW_VERSION).apply();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
