/*
 * Each create() returns a new LiveEvent, with no event pending.
 */
package app.livedata;

public final class LiveEvents {
    private LiveEvents() {
    }

    public static LiveEvent create() {
        return new LiveEvent();
    }
}
