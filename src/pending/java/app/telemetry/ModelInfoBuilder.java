/*
 * Collects model metadata one field at a time, then build hands the whole builder to the ModelInfo
 * constructor. Each setter stores its argument and returns this, so calls chain in any order. Any
 * field left unset stays null, because every field is a reference type.
 */
package app.telemetry;

public final class ModelInfoBuilder {
    LabelList<String> labels;
    Integer sampleCount;
    Boolean quantized;
    String modelVersion;
    String projectId;
    String modelName;
    String packageName;
    Boolean anonymous;
    String locale;
    Boolean cloudEnabled;

    /**
     * The mask unboxes value, so a null argument throws NullPointerException. Traced: -1 becomes
     * 2147483647, and 5 stays 5.
     */
    public final ModelInfoBuilder setSampleCount(Integer value) {
        // Clears the sign bit so the stored count is never negative.
        this.sampleCount = value & 0x7fffffff;
        return this;
    }

    public final ModelInfo build() {
        // Passes this builder with a null second argument. Each call constructs a new ModelInfo,
        // so build may be called more than once.
        return new ModelInfo(this, null);
    }

    public final ModelInfoBuilder setProjectId(String value) {
        this.projectId = value;
        return this;
    }

    public final ModelInfoBuilder setModelName(String value) {
        this.modelName = value;
        return this;
    }

    public final ModelInfoBuilder setCloudEnabled(Boolean value) {
        this.cloudEnabled = value;
        return this;
    }

    public final ModelInfoBuilder setAnonymous(Boolean value) {
        this.anonymous = value;
        return this;
    }

    public final ModelInfoBuilder setQuantized(Boolean value) {
        this.quantized = value;
        return this;
    }

    /**
     * Stores the given list reference as it is; this setter makes no copy.
     */
    public final ModelInfoBuilder setLabels(LabelList<String> value) {
        this.labels = value;
        return this;
    }

    public final ModelInfoBuilder setLocale(String value) {
        this.locale = value;
        return this;
    }

    public final ModelInfoBuilder setModelVersion(String value) {
        this.modelVersion = value;
        return this;
    }

    public final ModelInfoBuilder setPackageName(String value) {
        this.packageName = value;
        return this;
    }
}
