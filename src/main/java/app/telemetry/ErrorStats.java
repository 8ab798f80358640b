/*
 * Declares an empty public final stats class with no declared members.
 */
package app.telemetry;

public final class ErrorStats {
}
