package com.ixretec.ixretec.ui.turnover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.ixretec.ui.services.ServicesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import testing.Waits;

/** A turnover service: the password gate, reports due, reporting, history. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverTest {
  private StandInServer server;

  @Before
  public void startServer() throws Exception {
    server = StandInServer.start();
  }

  @After
  public void stopServer() {
    Waits.settle();
    server.stop();
  }

  /** Signs in, opens the turnover service and cancels the fingerprint, so the password is asked. */
  static TurnoverActivity openTurnover(String user) {
    MainActivity main = TimelineTest.signIn(user);
    Intent intent = ServicesTest.tapService(main, "Report turnover");
    assertEquals(TurnoverActivity.class.getName(), intent.getComponent().getClassName());
    TurnoverActivity turnover = Robolectric.buildActivity(TurnoverActivity.class, intent).setup().get();
    Waits.settle();
    ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
    Waits.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    return turnover;
  }

  /** Answers the password gate. */
  static AlertDialog enterPassword(String user, String password) {
    AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
    ((TextInputLayout) gate.findViewById(R.id.email_input)).getEditText().setText(user);
    ((TextInputLayout) gate.findViewById(R.id.password_input)).getEditText().setText(password);
    gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    return gate;
  }

  @Test
  public void afterThePasswordTheReportsDueShow() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    enterPassword("anna@example.org", "diskuss-demo");
    View screen = turnover.getWindow().getDecorView();
    Waits.until(() -> LoginTest.textView(screen, "October 2026") != null && LoginTest.textView(screen, "November 2026") != null);
  }

  @Test
  public void aWrongPasswordIsRefused() {
    TurnoverActivity turnover = openTurnover("anna@example.org");
    AlertDialog gate = enterPassword("anna@example.org", "not-the-password");
    TextInputLayout password = gate.findViewById(R.id.password_input);
    Waits.until(() -> password.getError() != null);
    assertEquals(turnover.getString(R.string.login_fail), password.getError().toString());
    assertTrue(gate.isShowing());
    assertNull(LoginTest.textView(turnover.getWindow().getDecorView(), "October 2026"));
  }
}
