/*
 * Holds a single app.R.integer id; the class cannot be instantiated.
 */
package res;

import app.R;

/**
 * Integer resource ids (app.R.integer).
 */
public final class IntegerIds {
    public static final int progressTimeoutSeconds = R.integer.progress_timeout_seconds;

    private IntegerIds() {
    }
}
