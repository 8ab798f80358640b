/*
 * Reads samples into one reused MetadataBuffer and decodes each with the decoder made from the
 * stream's first format. At most one decoded Metadata is held until positionUs reaches its time.
 * Entries that wrap a format the factory supports are decoded again and flattened. Delivery goes
 * through a Handler on the output looper when one is given, otherwise directly on the calling
 * thread.
 */
package metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import o6.j_2;
import o6.p;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    /**
     * Message that delivers decoded metadata to the output.
     */
    /* package */ static final int MSG_INVOKE_RENDERER = 0;

    private final MetadataOutput output;
    @Nullable
    private final Handler handler;
    private final ServiceModule decoderFactory;
    private final MetadataBuffer buffer;
    /**
     * Null until N runs and again after H, while maybeReadSourceSample decodes with it.
     */
    private MetadataDecoder currentDecoder;

    private boolean inputStreamEnded;
    private boolean outputStreamEnded;
    private long subsampleOffsetUs;

    /**
     * Holds at most one decoded Metadata; while it is set, no further samples are read.
     */
    @Nullable
    private Metadata pendingMetadata;

    public MetadataRenderer(MetadataOutput output, @Nullable Looper outputLooper) {
        this(output, outputLooper, ServiceModule.DEFAULT);
    }

    public MetadataRenderer(
            MetadataOutput output,
            @Nullable Looper outputLooper,
            ServiceModule decoderFactory) {
        // Track type for metadata.
        super(5);
        this.output = Assertions.e(output);
        // Without a looper the handler stays null, and dispatchMetadata then calls the output
        // synchronously.
        this.handler =
                outputLooper == null ? null : Util.v(outputLooper, /* callback= */ this);
        this.decoderFactory = Assertions.e(decoderFactory);
        buffer = new MetadataBuffer();
        // No pending metadata time.
        pendingMetadataTimeUs = -9223372036854775807L;
    }

    @Override
    public String a() {
        return "MetadataRenderer";
    }

    @Override
    public int b(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // Full support only when the format's T is unset.
            int formatSupport = format.T == null ? 4 : 2;
            return p.a(formatSupport);
        } else {
            return p.a(0);
        }
    }

    @Override
    public boolean f() {
        // Always ready.
        return true;
    }

    @Override
    public boolean d() {
        return outputStreamEnded;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVOKE_RENDERER:
                invokeOutput((Metadata) msg.obj);
                return true;
            default:
                break;
        }
        throw new IllegalStateException();
    }

    @Override
    public void t(long positionUs, long elapsedRealtimeUs) {
        // Loops while the previous pass dispatched something, so every sample due at or before
        // positionUs is delivered in one call. It stops once nothing is pending or the pending
        // item lies in the future.
        boolean sampleRead = true;

        while (sampleRead) {
            if (!inputStreamEnded && pendingMetadata == null) {
                maybeReadSourceSample();
            }

            sampleRead = readPendingMetadata(positionUs);
        }
    }

    @Override
    protected void N(Format[] formats, long startPositionUs, long offsetUs) {
        currentDecoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    protected void J(long positionUs, boolean joining) {
        // Dropping pending metadata and both end flags lets the next loop read samples again.
        pendingMetadata = null;
        pendingMetadataTimeUs = -9223372036854775807L;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    protected void H() {
        // Also drops the decoder, so N must run again before any sample is decoded.
        pendingMetadata = null;
        pendingMetadataTimeUs = -9223372036854775807L;
        currentDecoder = null;
    }

    private void maybeReadSourceSample() {
        if (inputStreamEnded || pendingMetadata != null) {
            return;
        }
        // The buffer is cleared before each read because collectEntries reuses it too.
        buffer.j();
        j_2 formatHolder = D();
        int result = O(formatHolder, buffer, /* readFlags= */ 0);
        // -4: a buffer was read, -5: a format was read.
        if (result == -4) {
            if (buffer.p()) {
                inputStreamEnded = true;
            } else {
                buffer.subsampleOffsetUs = subsampleOffsetUs;
                buffer.w();
                // Decode the sample
                Metadata metadata = Util.j(currentDecoder).decode(buffer);
                if (metadata != null) {
                    List<Metadata.MetadataEntry> entries = new ArrayList<>(metadata.length());
                    // Example: three entries where the second wraps a supported format that
                    // decodes to two entries yield four flat entries. If nothing survives, the
                    // list is empty and nothing becomes pending.
                    collectEntries(metadata, entries);
                    if (!entries.isEmpty()) {
                        pendingMetadata = new Metadata(entries);
                        pendingMetadataTimeUs = buffer.t;
                    }
                }
            }
        } else if (result == -5) {
            // A format read leaves the buffer unused, and only the offset is refreshed for later
            // samples.
            subsampleOffsetUs = Assertions.e(formatHolder.b).E;
        }
    }

    private void collectEntries(Metadata metadata, List<Metadata.MetadataEntry> entries) {
        for (int i = 0; i < metadata.length(); i++) {
            Format wrappedMetadataFormat = metadata.get(i).getFormat();
            // Recursing on decoded inner metadata flattens nesting of any depth. Entries without a
            // supported format are kept unchanged, in their original order.
            if (wrappedMetadataFormat != null && decoderFactory.supportsFormat(wrappedMetadataFormat)) {
                MetadataDecoder decoder = decoderFactory.createDecoder(wrappedMetadataFormat);
                byte[] rawData = Assertions.e(metadata.get(i).getData());
                buffer.j();
                // Reuses the shared buffer to hold the wrapped bytes for the inner decoder.
                buffer.v(rawData.length);
                Util.j(buffer.r).put(rawData);
                buffer.w();
                Metadata innerMetadata = decoder.decode(buffer);
                if (innerMetadata != null) {
                    collectEntries(innerMetadata, entries);
                }
            } else {
                entries.add(metadata.get(i));
            }
        }
    }


    private long pendingMetadataTimeUs;

    private boolean readPendingMetadata(long positionUs) {
        Metadata pendingMetadata = this.pendingMetadata;
        // Example: metadata pending for time 5000 with positionUs 4000 stays pending, and the
        // method returns false. At positionUs 5000 it is dispatched and cleared.
        boolean metadataRead =
                pendingMetadata != null && pendingMetadataTimeUs <= positionUs;
        if (metadataRead) {
            dispatchMetadata(pendingMetadata);
            this.pendingMetadata = null;
            pendingMetadataTimeUs = -9223372036854775807L;
        }
        // Output ends only once input has ended and nothing remains pending, so a last item is
        // delivered before the end is reported.
        if (inputStreamEnded && this.pendingMetadata == null) {
            outputStreamEnded = true;
        }
        return metadataRead;
    }

    private void dispatchMetadata(Metadata metadata) {
        // With a handler, the metadata travels as MSG_INVOKE_RENDERER and reaches the output from
        // handleMessage on the looper's thread.
        if (handler != null) {
            handler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
        } else {
            invokeOutput(metadata);
        }
    }

    private void invokeOutput(Metadata metadata) {
        output.onMetadata(metadata);
    }
}
