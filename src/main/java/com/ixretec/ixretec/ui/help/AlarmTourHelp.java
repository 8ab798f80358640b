package com.ixretec.ixretec.ui.help;

import a6.a_2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public class AlarmTourHelp extends a_2 {

    @Override public void l0(Bundle savedInstanceState) {
        this.A0(false);

        int color = getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.fontDark);

        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_1_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_1_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_1, color));
        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_2_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_2_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_2, color));
        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_3_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_3_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_3, color));
        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_4_title), getString(com.chainelsbv.ixretec.diskuss.R.string.alarm_help_4_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_alarm_4, color));

        String via = getIntent().getStringExtra("via");

        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("view_alarm_help_tour", androidx.core.os.BundleKt.bundleOf(new Pair<>("origin", via)));
    }

    @Override public void p0() {

    }

    @Override public void t0() {

    }

    @Override public void n0() {
        this.finish();
    }

    @Override public void r0() {
        this.finish();
    }
}
