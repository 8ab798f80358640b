package metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;

/**
 * Default implementations for {@link Metadata.MetadataEntry}.
 **/
public final class EntryUtil {

    /**
     * Default for {@link Metadata.MetadataEntry#getFormat()}: the entry has no associated format.
     */
    @Nullable
    public static Format getEntryFormat(Metadata.MetadataEntry entry) {
        // Null means there is no wrapped format, so MetadataRenderer keeps the entry as it is
        // instead of decoding it again.
        return null;
    }

    /**
     * Default for {@link Metadata.MetadataEntry#getData()}: the entry has no associated data.
     */
    @Nullable
    public static byte[] getEntryData(Metadata.MetadataEntry entry) {
        // Null means no data. It is only read when getFormat() returns a supported format.
        return null;
    }

    /**
     * Default for {@link Metadata.MetadataEntry#populateMediaMetadata}: contributes nothing.
     *
     * @param entry   The entry.
     * @param builder The builder, left unchanged.
     */
    public static void populateEntryMediaMetadata(Metadata.MetadataEntry entry, MediaMetadata.Builder builder) {
    }
}
