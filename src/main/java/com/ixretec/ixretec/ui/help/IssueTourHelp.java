package com.ixretec.ixretec.ui.help;

import a6.a_2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public class IssueTourHelp extends a_2 {

    @Override public void l0(Bundle savedInstanceState) {
        this.A0(false);

        int color = getResources().getColor(com.chainelsbv.ixretec.diskuss.R.color.fontDark);

        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_1_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_1_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_1_meld, color));
        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_2_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_2_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_2_kaart, color));
        g0(a6.c_2.E(getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_3_title), getString(com.chainelsbv.ixretec.diskuss.R.string.issue_help_3_content), com.chainelsbv.ixretec.diskuss.R.drawable.help_meldingenoverzicht_3_filter, color));

        String via = getIntent().getStringExtra("via");

        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("view_issue_help_tour", androidx.core.os.BundleKt.bundleOf(new Pair<>("origin", via)));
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
