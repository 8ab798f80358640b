package metadata;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/**
 * A {@link DecoderInputBuffer} that also carries the subsample offset of the current format.
 */
public final class MetadataBuffer extends DecoderInputBuffer {

    /**
     * Subsample offset taken from the current format.
     */
    public long subsampleOffsetUs;

    /**
     * subsampleOffsetUs starts at 0, and MetadataRenderer sets it before it decodes each sample.
     */
    public MetadataBuffer() {
        // Normal buffer replacement mode.
        super(1);
    }

}
