/*
 * Stand-in for the device's barcode scanner under Robolectric, the app's host here (registered in
 * src/test/resources/robolectric.properties). ML Kit's scanner runs in a module of Google Play
 * services or in an Android native library, neither of which the host can load; this one hands
 * the luminance of a camera frame to ZXing and answers with ML Kit's Barcode: its raw value and,
 * for the kinds that a scanner reads out (URL, phone, e-mail, Wi-Fi, geo point), their fields.
 */
package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class StandInBarcodeScanner implements BarcodeScanner {

  @Implements(value = BarcodeScanning.class, isInAndroidSdk = false)
  public static class ShadowBarcodeScanning {
    @Implementation
    protected static BarcodeScanner getClient() {
      return new StandInBarcodeScanner();
    }
  }

  @Override
  public Task<List<Barcode>> process(InputImage image) {
    // Only the luminance plane of the media image is read and the rotation is ignored, so an
    // InputImage made from a bitmap or byte buffer, which has no media image, throws here, unlike
    // ML Kit, which scans every kind of InputImage and honours its rotation.
    Image.Plane luma = image.getMediaImage().getPlanes()[0];
    ByteBuffer buffer = luma.getBuffer();
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, luma.getRowStride(),
        image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
    try {
      // At most one barcode comes back, in a task that is already complete, whereas ML Kit reports
      // every barcode found in the frame.
      Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
      return Tasks.forResult(Collections.singletonList(new Barcode(new Decoded(result))));
    } catch (NotFoundException e) {
      return Tasks.forResult(Collections.emptyList());
    }
  }

  /** What ZXing read, in the terms of ML Kit's barcode. */
  private static final class Decoded implements BarcodeSource {
    private final Result result;
    private final ParsedResult parsed;

    Decoded(Result result) {
      this.result = result;
      this.parsed = ResultParser.parseResult(result);
    }

    @Override
    public int getValueType() {
      // SMS, contact and calendar codes come back as TYPE_TEXT with null details, unlike ML Kit,
      // which reads them out.
      switch (parsed.getType()) {
        case URI: return Barcode.TYPE_URL;
        case TEL: return Barcode.TYPE_PHONE;
        case EMAIL_ADDRESS: return Barcode.TYPE_EMAIL;
        case WIFI: return Barcode.TYPE_WIFI;
        case GEO: return Barcode.TYPE_GEO;
        default: return Barcode.TYPE_TEXT;
      }
    }

    @Override
    public Barcode.UrlBookmark getUrl() {
      return parsed instanceof URIParsedResult
          ? new Barcode.UrlBookmark(((URIParsedResult) parsed).getTitle(), ((URIParsedResult) parsed).getURI()) : null;
    }

    @Override
    public Barcode.Phone getPhone() {
      return parsed instanceof TelParsedResult
          ? new Barcode.Phone(((TelParsedResult) parsed).getNumber(), Barcode.Phone.TYPE_UNKNOWN) : null;
    }

    @Override
    public Barcode.Email getEmail() {
      if (!(parsed instanceof EmailAddressParsedResult)) return null;
      EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
      String[] to = email.getTos();
      return new Barcode.Email(Barcode.Email.TYPE_UNKNOWN, to == null || to.length == 0 ? null : to[0],
          email.getSubject(), email.getBody());
    }

    @Override
    public Barcode.WiFi getWifi() {
      if (!(parsed instanceof WifiParsedResult)) return null;
      WifiParsedResult wifi = (WifiParsedResult) parsed;
      String kind = wifi.getNetworkEncryption();
      int type = "WEP".equalsIgnoreCase(kind) ? Barcode.WiFi.TYPE_WEP
          : kind == null || "nopass".equalsIgnoreCase(kind) ? Barcode.WiFi.TYPE_OPEN : Barcode.WiFi.TYPE_WPA;
      return new Barcode.WiFi(wifi.getSsid(), wifi.getPassword(), type);
    }

    @Override
    public Barcode.GeoPoint getGeoPoint() {
      return parsed instanceof GeoParsedResult
          ? new Barcode.GeoPoint(((GeoParsedResult) parsed).getLatitude(), ((GeoParsedResult) parsed).getLongitude()) : null;
    }

    @Override
    public int getFormat() {
      // Every format but QR code is reported as FORMAT_UNKNOWN, unlike ML Kit, which names each
      // format it reads.
      return result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_UNKNOWN;
    }

    @Override public String getRawValue() { return result.getText(); }
    @Override public String getDisplayValue() { return parsed.getDisplayResult(); }
    @Override public byte[] getRawBytes() { return result.getRawBytes(); }
    @Override public Rect getBoundingBox() { return null; }
    @Override public Point[] getCornerPoints() { return null; }
    @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
    @Override public Barcode.ContactInfo getContactInfo() { return null; }
    @Override public Barcode.DriverLicense getDriverLicense() { return null; }
    @Override public Barcode.Sms getSms() { return null; }
  }

  // What the app doesn't call.
  @Override public Task<List<Barcode>> process(MlImage image) { throw new UnsupportedOperationException(); }
  @Override public Task<List<Barcode>> process(Bitmap bitmap, int rotation) { throw new UnsupportedOperationException(); }
  @Override public Task<List<Barcode>> process(Image image, int rotation) { throw new UnsupportedOperationException(); }
  @Override public Task<List<Barcode>> process(Image image, int rotation, Matrix matrix) { throw new UnsupportedOperationException(); }
  @Override public Task<List<Barcode>> process(ByteBuffer buffer, int w, int h, int rotation, int format) { throw new UnsupportedOperationException(); }
  @Override public int getDetectorType() { return TYPE_BARCODE_SCANNING; }
  @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
  @Override public void close() {}
}
