package metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.List;

/**
 * A collection of metadata entries.
 */
public final class Metadata implements Parcelable {

    /**
     * A metadata entry.
     */
    public interface MetadataEntry extends Parcelable {

        /**
         * Returns the {@link Format} for the entry. May be null if the entry does not have an associated
         * media format.
         */
        default @Nullable
        Format getFormat() {
            return EntryUtil.getEntryFormat(this);
        }

        /**
         * Returns the entry data associated with the media format. May be null if the entry does not
         * have associated media data.
         */
        default @Nullable
        byte[] getData() {
            return EntryUtil.getEntryData(this);
        }

        /**
         * Populates the builder with metadata from the entry, if it contributes to {@link
         * MediaMetadata}.
         */
        default void populateMediaMetadata(MediaMetadata.Builder builder) {
            EntryUtil.populateEntryMediaMetadata(this, builder);
        }
    }

    /**
     * The array may be empty. equals and hashCode compare the entries in order.
     */
    private final MetadataEntry[] entries;

    /**
     * Creates a new instance with the given entries.
     *
     * @param entries The entries in the metadata.
     */
    public Metadata(MetadataEntry... entries) {
        // The varargs array itself is stored, so later changes to a passed-in array show through
        // this instance.
        this.entries = entries;
    }

    /**
     * Creates a new instance with the given list of entries.
     *
     * @param entries The entries in the metadata.
     */
    public Metadata(List<? extends MetadataEntry> entries) {
        // Copies into a new array, so later changes to the list do not affect this instance.
        this.entries = new MetadataEntry[entries.size()];
        entries.toArray(this.entries);
    }

    /* package */ Metadata(Parcel in) {
        // Reads the count first and then that many entries, matching the order used in
        // writeToParcel.
        entries = new MetadataEntry[in.readInt()];
        for (int i = 0; i < entries.length; i++) {
            // Each entry's class must be loadable by the class loader of MetadataEntry.
            entries[i] = in.readParcelable(MetadataEntry.class.getClassLoader());
        }
    }

    /**
     * Returns a {@link Metadata} instance with the provided {@code entries} appended.
     */
    public Metadata appendEntries(MetadataEntry... entries) {
        // With nothing to append, this same instance is returned rather than a copy.
        if (entries.length == 0) {
            return this;
        }

        return new Metadata(Util.nullSafeArrayConcatenation(this.entries, entries));
    }

    /**
     * Returns a metadata instance merged with given {@code metadata}.
     */
    public Metadata appendMetadata(@Nullable Metadata metadata) {
        if (metadata == null) {
            return this;
        }

        // Appending an empty Metadata also returns this, through the empty check in appendEntries.
        return appendEntries(metadata.entries);
    }

    /**
     * Returns the entry at index {@code index}.
     */
    public MetadataEntry get(int index) {
        // An index outside 0 to length() - 1 throws ArrayIndexOutOfBoundsException.
        return entries[index];
    }

    /**
     * Returns the number of entries in the metadata.
     */
    public int length() {
        return entries.length;
    }

    // Object overrides.

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so any other type gives false.
        if (obj == null || Metadata.class != obj.getClass()) {
            return false;
        }

        Metadata other = (Metadata) obj;
        return Arrays.equals(entries, other.entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(entries);
    }

    @Override
    public String toString() {
        String valueOf = String.valueOf(Arrays.toString(entries));
        // With two entries a and b, the result is entries=[a, b].
        return valueOf.length() != 0 ? "entries=".concat(valueOf) : new String("entries=");
    }

    // Parcelable implementation.

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written before the entries; the Parcel constructor reads them back in the
        // same order.
        dest.writeInt(entries.length);
        for (MetadataEntry entry : entries) {
            // writeParcelable records each entry's class, so every entry needs its own CREATOR for
            // reading.
            dest.writeParcelable(entry, 0);
        }
    }

    public static final Parcelable.Creator<Metadata> CREATOR =
            new Parcelable.Creator<Metadata>() {

                @Override
                public Metadata createFromParcel(Parcel in) {
                    return new Metadata(in);
                }

                @Override
                public Metadata[] newArray(int size) {
                    return new Metadata[size];
                }
            };
}
