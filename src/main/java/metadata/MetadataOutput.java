package metadata;

/**
 * A sink for {@link Metadata}.
 */
public interface MetadataOutput {
    /**
     * Invoked each time there is a new {@link Metadata} object.
     *
     * @param metadata The extracted {@link Metadata}.
     */
    void onMetadata(Metadata metadata);

}
