/*
 * Declares a final key class that overrides both equals and hashCode.
 */
package app.telemetry;

public final class ComparableKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
