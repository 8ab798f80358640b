/*
 * Stand-in for the device's camera under Robolectric, the app's host here (registered in
 * src/test/resources/robolectric.properties). The host has no camera, so CameraX's provider is
 * shadowed: it binds without opening a camera, and the last bound image analysis takes the
 * camera over. show() holds a picture before the lens: the analysis's analyser gets it, on the
 * analyser's own executor, as one YUV_420_888 frame (the luminance of the picture, grey colour).
 */
package stubs.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class StandInCamera {
  private static ImageAnalysis bound;

  private StandInCamera() {}

  /** Holds the picture before the camera: the bound analysis's analyser gets it as a frame. */
  public static void show(Bitmap picture) {
    ImageAnalysis analysis = bound;
    if (analysis == null) return;
    ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzer");
    Executor executor = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzerExecutor");
    if (analyzer != null) executor.execute(() -> analyzer.analyze(new Frame(picture)));
  }

  @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
  public static class ShadowProviderCompanion {
    @Implementation
    protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
      // This stub makes a new provider on every call and ignores the context. CameraX's
      // getInstance gives the one provider of the process and uses the context to initialise
      // CameraX.
      return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
          ClassParameter.from(LifecycleCameraProviderImpl.class, new LifecycleCameraProviderImpl())));
    }
  }

  @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
  public static class ShadowProvider {
    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
      for (UseCase useCase : useCases) {
        if (useCase instanceof ImageAnalysis) bound = (ImageAnalysis) useCase;
      }
      // This stub opens no camera and returns null; CameraX returns the bound Camera. It ignores
      // the owner and selector, and it keeps only the last image analysis among the use cases.
      return null;
    }
  }

  /** One camera frame, as CameraX hands it to an analyser. */
  private static final class Frame implements ImageProxy {
    private final YuvImage image;
    private Rect crop;

    Frame(Bitmap picture) {
      image = new YuvImage(picture);
      crop = new Rect(0, 0, image.getWidth(), image.getHeight());
    }

    /**
     * This does nothing here. In CameraX, an analyser gets no new frame until it closes the one it
     * holds.
     */
    @Override public void close() {}
    @Override public Rect getCropRect() { return crop; }
    @Override public void setCropRect(Rect rect) { crop = rect; }
    @Override public int getFormat() { return image.getFormat(); }
    @Override public int getHeight() { return image.getHeight(); }
    @Override public int getWidth() { return image.getWidth(); }
    @Override public Image getImage() { return image; }

    @Override
    public PlaneProxy[] getPlanes() {
      return Arrays.stream(image.getPlanes()).map(plane -> new PlaneProxy() {
        @Override public int getRowStride() { return plane.getRowStride(); }
        @Override public int getPixelStride() { return plane.getPixelStride(); }
        @Override public ByteBuffer getBuffer() { return plane.getBuffer(); }
      }).toArray(PlaneProxy[]::new);
    }

    @Override
    public ImageInfo getImageInfo() {
      // The timestamp and rotation are always 0 here; CameraX gives the frame's sensor time and
      // rotation.
      return ImmutableImageInfo.create(TagBundle.emptyBundle(), 0, 0, new Matrix(), 0);
    }
  }

  /** A YUV_420_888 image whose luminance is the picture's, its colour grey. */
  private static final class YuvImage extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    YuvImage(Bitmap picture) {
      width = picture.getWidth();
      height = picture.getHeight();
      int[] pixels = new int[width * height];
      picture.getPixels(pixels, 0, width, 0, 0, width, height);
      byte[] luma = new byte[pixels.length];
      for (int i = 0; i < pixels.length; i++) {
        int p = pixels[i];
        luma[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
      }
      int chromaWidth = (width + 1) / 2;
      byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
      Arrays.fill(chroma, (byte) 128);
      planes = new Plane[] {plane(luma, width), plane(chroma, chromaWidth), plane(chroma.clone(), chromaWidth)};
    }

    private static Plane plane(byte[] bytes, int rowStride) {
      return new Plane() {
        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
      };
    }

    @Override public int getFormat() { return ImageFormat.YUV_420_888; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return 0; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public Plane[] getPlanes() { return planes; }
    @Override public void close() {}
  }
}
