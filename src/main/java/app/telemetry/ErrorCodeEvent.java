/*
 * Declares an empty public final event class with no fields or methods.
 */
package app.telemetry;

public final class ErrorCodeEvent {
}
