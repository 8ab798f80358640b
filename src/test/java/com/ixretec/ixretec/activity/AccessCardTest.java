package com.ixretec.ixretec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.qr_scanner.QRScannerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import testing.Waits;

/** The drawer's access card, in a community with that module. */
@RunWith(RobolectricTestRunner.class)
public class AccessCardTest {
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

  @Test
  public void theDrawersAccessCardOpensTheScannerForTheAccount() {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    TimelineTest.drawerItem(main, main.getString(R.string.access_card)).performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(QRScannerActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("acc-anna", intent.getStringExtra("activeAccountID"));
  }
}
