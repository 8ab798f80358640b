package video;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Decodes frames and a thumbnails from videos using {@link MediaMetadataRetriever}.
 *
 * @param <T> The type of data the retriever will read video data from.
 *            ({@link ParcelFileDescriptor}, {@link AssetFileDescriptor} etc).
 */
public class VideoBitmapDecoder<T> implements ResourceDecoder<T, Bitmap> {

  /**
   * A long indicating the time in microseconds to retrieve a frame from. The default value -1
   * retrieves the frame at the retriever's default time; any other negative value is rejected.
   *
   * <p> Note that not all videos have a frame at precisely the requested time, in which case the
   * implementation may return a frame nearby.
   */
  public static final Option<Long> TARGET_FRAME = Option.disk(
      "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", -1L,
      new Option.CacheKeyUpdater<Long>() {
        // Eight bytes, one long. The buffer is shared by every cache key computation for this
        // option.
        private final ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);

        @Override
        public void update(byte[] keyBytes, Long value, MessageDigest messageDigest) {
          messageDigest.update(keyBytes);
          // Calls on different threads share the buffer, so the reset, write and read must not
          // interleave. Without resetting the position to 0, the second putLong would overflow the
          // buffer.
          synchronized (buffer) {
            buffer.position(0);
            messageDigest.update(buffer.putLong(value).array());
          }
        }
      });

  /**
   * Chooses which frame near the target time the retriever returns; defaults to
   * OPTION_CLOSEST_SYNC.
   */
  public static final Option<Integer> FRAME_OPTION = Option.disk(
      "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption",
      MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
      new Option.CacheKeyUpdater<Integer>() {
        private final ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);

        @Override
        public void update(
            byte[] keyBytes, Integer value, MessageDigest messageDigest) {
          // A null value adds neither the key name nor a value to the digest.
          if (value == null) {
            return;
          }
          messageDigest.update(keyBytes);
          synchronized (buffer) {
            buffer.position(0);
            messageDigest.update(buffer.putInt(value).array());
          }
        }
      });

  private static final RetrieverFactory DEFAULT_FACTORY = new RetrieverFactory();

  private final RetrieverFactory factory;
  private final BitmapPool pool;
  private final FrameSource<T> decoder;

  /**
   * Construct a new VideoBitmapDecoder that uses the default {@link RetrieverFactory} to create
   * the {@link android.media.MediaMetadataRetriever} that extracts frames.
   */
  VideoBitmapDecoder(BitmapPool bitmapPool, FrameSource<T> decoder) {
    this(bitmapPool, decoder, DEFAULT_FACTORY);
  }

  /**
   * Construct a new VideoBitmapDecoder that retrieves frames from the data inside an
   * {@link AssetFileDescriptor}.
   */
  public static ResourceDecoder<AssetFileDescriptor, Bitmap> forAssetFileDescriptor(
      BitmapPool bitmapPool) {
    return new VideoBitmapDecoder<AssetFileDescriptor>(bitmapPool, new AssetFileDescriptorSource());
  }

  /**
   * Retrieve the frame at the given time. On {@link Build.VERSION_CODES#O_MR1} and above, with a
   * target size and a downsample strategy, the retriever is asked to scale the frame.
   *
   * @see #getScaledFrame(MediaMetadataRetriever, long, int, int, int, DownsampleStrategy)
   */
  private static Bitmap getFrame(
      MediaMetadataRetriever mediaMetadataRetriever,
      long frameTimeMicros,
      int frameOption,
      int outWidth,
      int outHeight,
      DownsampleStrategy strategy) {
    Bitmap result = null;
    // Scaling is asked for only when both target sizes are given (neither is Integer.MIN_VALUE)
    // and the strategy is not NONE. Otherwise result stays null and the plain frame is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
        && outWidth != Integer.MIN_VALUE
        && outHeight != Integer.MIN_VALUE
        && strategy != DownsampleStrategy.NONE) {
      result =
          getScaledFrame(
              mediaMetadataRetriever, frameTimeMicros, frameOption, outWidth, outHeight, strategy);
    }

    // If Build.VER.SDK_INT < Build.VER_CODE.O_MR1, or getScaledFrame returned null we fall back to
    // normal decoding.
    if (result == null) {
      result = getFrameAtTime(mediaMetadataRetriever, frameTimeMicros, frameOption);
    }

    return result;
  }

  /**
   * Get the frame at the given time using {@link
   * MediaMetadataRetriever#getFrameAtTime(long, int)}.
   */
  private static Bitmap getFrameAtTime(
      MediaMetadataRetriever mediaMetadataRetriever, long frameTimeMicros, int frameOption) {
    return mediaMetadataRetriever.getFrameAtTime(frameTimeMicros, frameOption);
  }

  @TargetApi(Build.VERSION_CODES.O_MR1)
  @SuppressWarnings("SuspiciousNameCombination")
  private static Bitmap getScaledFrame(
      MediaMetadataRetriever mediaMetadataRetriever,
      long frameTimeMicros,
      int frameOption,
      int outWidth,
      int outHeight,
      DownsampleStrategy strategy) {
    Bitmap result = null;
    try {
      // parseInt throws on null or non-numeric metadata. The catch below turns that into a null
      // result and so into unscaled decoding.
      int videoWidth =
          Integer.parseInt(
              mediaMetadataRetriever.extractMetadata(
                  MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      int videoHeight =
          Integer.parseInt(
              mediaMetadataRetriever.extractMetadata(
                  MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      int orientation =
          Integer.parseInt(
              mediaMetadataRetriever.extractMetadata(
                  MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

      // Width and height are swapped so the scale factor is computed for the frame as displayed.
      // For example, 1920x1080 stored with rotation 90 becomes 1080x1920.
      if (orientation == 90 || orientation == 270) {
        int temp = videoWidth;
        videoWidth = videoHeight;
        videoHeight = temp;
      }

      float scaleFactor = strategy.getScaleFactor(videoWidth, videoHeight, outWidth, outHeight);

      // For example, 1080x1920 with a scale factor of 0.5 asks for a 540x960 frame.
      int roundedScaledWidth = Math.round(videoWidth * scaleFactor);
      int roundedScaledHeight = Math.round(videoHeight * scaleFactor);

      result =
          mediaMetadataRetriever.getScaledFrameAtTime(
              frameTimeMicros, frameOption, roundedScaledWidth, roundedScaledHeight);
    } catch (Throwable t) {
      // Returning null makes getFrame fall back to unscaled decoding.
    }
    return result;
  }

  /**
   * Construct a new VideoBitmapDecoder that uses {@link
   * android.media.MediaMetadataRetriever#setDataSource(java.io.FileDescriptor)} to retrieve frames
   * from the data inside a {@link ParcelFileDescriptor}.
   */
  public static ResourceDecoder<ParcelFileDescriptor, Bitmap> forParcelFileDescriptor(
      BitmapPool bitmapPool) {
    return new VideoBitmapDecoder<ParcelFileDescriptor>(bitmapPool,
        new VideoBitmapDecoder.ParcelFileDescriptorSource());
  }

  VideoBitmapDecoder(
      BitmapPool bitmapPool,
      FrameSource<T> decoder,
      RetrieverFactory factory) {
    this.pool = bitmapPool;
    this.decoder = decoder;
    this.factory = factory;
  }

  @Override
  public boolean handles(T source, Options options) {
    // Every source is accepted; failures surface from decode instead.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(T resource, int width, int height, Options options)
      throws IOException {
    long frameTimeMicros = options.get(TARGET_FRAME);
    // Only -1 is accepted among negatives; -2 throws before any retriever is created.
    if (frameTimeMicros < 0 && frameTimeMicros != -1L) {
      throw new IllegalArgumentException(
          "Requested frame must be non-negative, or DEFAULT_FRAME, given: " + frameTimeMicros);
    }
    Integer frameOption = options.get(FRAME_OPTION);
    // A null option falls back to the same default as the option itself.
    if (frameOption == null) {
      frameOption = MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
    }
    DownsampleStrategy strategy = options.get(DownsampleStrategy.OPTION);
    if (strategy == null) {
      strategy =  DownsampleStrategy.DEFAULT;
    }
    Bitmap result = null;
    MediaMetadataRetriever mediaMetadataRetriever = factory.create();
    // Any RuntimeException from setting the source or reading a frame leaves as an IOException.
    // The finally block releases the retriever on every path.
    try {
      decoder.setDataSource(mediaMetadataRetriever, resource);
      result =
          getFrame(mediaMetadataRetriever, frameTimeMicros, frameOption, width, height, strategy);
    } catch (RuntimeException e) {
      throw new IOException(e);
    } finally {
      mediaMetadataRetriever.release();
    }

    return BitmapResource.obtain(result, pool);
  }

  /** Sets an {@link AssetFileDescriptor} as the data source of the retriever. */
  private static final class AssetFileDescriptorSource
      implements FrameSource<AssetFileDescriptor> {

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever,
        AssetFileDescriptor afd) {
      // Offset and length limit reading to the asset's own region of the shared file.
      mediaMetadataRetriever.setDataSource(
          afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }
  }

  /** Used to create {@link MediaMetadataRetriever} instances. */
  static class RetrieverFactory {
    /**
     * Kept behind a factory so the package constructor can supply retrievers from elsewhere.
     */
    public MediaMetadataRetriever create() {
      return new MediaMetadataRetriever();
    }
  }

  /** Sets a data resource as the data source of a {@link MediaMetadataRetriever}. */
  interface FrameSource<T> {
    void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, T data);
  }

  /** Sets a {@link ParcelFileDescriptor} as the data source of the retriever. */
  static final class ParcelFileDescriptorSource
      implements FrameSource<ParcelFileDescriptor> {

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever,
        ParcelFileDescriptor parcelFileDescriptor) {
      mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
    }
  }
}
