/*
 * Mutable request fields with no logic; the boxed Longs let either bound be null.
 */
package requests;

/**
 * Which events the calendar loads: the range (Unix time in seconds, null for open-ended) sent to
 * the events API, and whether stored events are replaced by a fresh load.
 */
public class EventRequest {
    public Long from;
    public Long until;
    public boolean refresh;
}
