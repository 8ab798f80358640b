package metadata;

import com.google.android.exoplayer2.util.Assertions;

import java.nio.ByteBuffer;

/**
 * Base class for {@link MetadataDecoder} implementations. The {@link #decode(MetadataBuffer)} method
 * is final, and subclasses need to implement {@link #decodeBuffer(MetadataBuffer, ByteBuffer)} to
 * decode a {@link Metadata} object from the buffer.
 */
public abstract class SimpleMetadataDecoder implements MetadataDecoder {

    @Override
    public final Metadata decode(MetadataBuffer inputBuffer) {
        ByteBuffer buffer = Assertions.e(inputBuffer.r);
        // The data must be array-backed, start at position 0 and have no array offset.
        Assertions.a(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return inputBuffer.o() ? null : decodeBuffer(inputBuffer, buffer);
    }

    /**
     * Receives an array-backed buffer that starts at position 0 with no array offset, so
     * subclasses can index buffer.array() from 0.
     */
    protected abstract Metadata decodeBuffer(MetadataBuffer inputBuffer, ByteBuffer buffer);

}
