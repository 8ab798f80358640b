/*
 * Drives QRScannerActivity under Robolectric with generated QR bitmaps shown through
 * StandInCamera, checking what each kind of code leads to. A web address is opened after a
 * confirming dialog, a phone number goes straight to the dialler, an open network is added after
 * confirming, and a refused camera permission closes the scanner. Only the first test goes through
 * sign-in and the drawer; the others start the scanner directly, since Robolectric records started
 * intents without launching them.
 */
package com.ixretec.ixretec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.ui.login.LoginTest;
import com.ixretec.ixretec.ui.messages.TimelineTest;
import com.ixretec.qr_scanner.QRScannerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import stubs.device.StandInCamera;
import stubs.server.StandInServer;
import testing.Waits;

/** The drawer's access card: the scanner of the codes at doors and desks. */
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
  public void theAccessCardScansAUrlAndOpensItOnceConfirmed() throws Exception {
    MainActivity main = TimelineTest.signIn("anna@example.org");
    TimelineTest.drawerItem(main, main.getString(R.string.access_card)).performClick();
    // The drawer click only records the scanner intent; the test reads it here and launches the
    // activity itself below.
    Intent intent = shadowOf(main).getNextStartedActivity();
    // The scanner is told the signed-in account's id through this extra.
    assertEquals("acc-anna", intent.getStringExtra("activeAccountID"));
    // Granted before launch, so the scanner starts without requesting the camera; the last test
    // leaves it out to get that request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    QRScannerActivity scanner = startScanner(intent);

    StandInCamera.show(qrCode("https://example.org/door"));
    // Runs the main looper's queued work so the decoded result reaches the UI and its dialog
    // shows.
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // The intent comes from the scanner, not from MainActivity, and the scanner closes after
    // handing it off.
    Intent opened = shadowOf(scanner).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.org/door", opened.getDataString());
    assertTrue(scanner.isFinishing());
  }

  @Test
  public void aPhoneNumberIsDialledAtOnce() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    QRScannerActivity scanner = startScanner(new Intent(RuntimeEnvironment.getApplication(), QRScannerActivity.class));
    StandInCamera.show(qrCode("tel:+31201234567"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent opened = shadowOf(scanner).getNextStartedActivity();
    // DIAL, not CALL, and no dialog in between.
    assertEquals(Intent.ACTION_DIAL, opened.getAction());
    assertEquals("tel:+31201234567", opened.getDataString());
  }

  @Test
  public void anOpenWifiNetworkIsAddedOnceConfirmed() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    QRScannerActivity scanner = startScanner(new Intent(RuntimeEnvironment.getApplication(), QRScannerActivity.class));
    StandInCamera.show(qrCode("WIFI:S:Harbour Cafe;T:nopass;;"));
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
    // The platform stores SSIDs in double quotes, hence the quoted name.
    assertEquals("\"Harbour Cafe\"", wifi.getConfiguredNetworks().get(0).SSID);
    assertTrue(scanner.isFinishing());
  }

  @Test
  public void refusingTheCameraClosesTheScanner() {
    QRScannerActivity scanner = startScanner(new Intent(RuntimeEnvironment.getApplication(), QRScannerActivity.class));
    // Replies with the request code the scanner itself used, as the system would.
    int request = shadowOf(scanner).getLastRequestedPermission().requestCode;
    scanner.onRequestPermissionsResult(request, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();
    // The denial is reported by toast before finishing.
    assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
    assertTrue(scanner.isFinishing());
  }

  private static QRScannerActivity startScanner(Intent intent) {
    // setup() takes the activity through create, start and resume; idling then runs what those
    // posted.
    QRScannerActivity scanner = Robolectric.buildActivity(QRScannerActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return scanner;
  }

  /** A printed QR code, black on white. */
  private static Bitmap qrCode(String text) throws WriterException {
    // A 240x240 matrix, one entry per output pixel, copied below with set modules black.
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 240; y++) {
      for (int x = 0; x < 240; x++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
    }
    return bitmap;
  }
}
