package res;

import app.R;

/**
 * String resource ids (app.R.string).
 */
public final class StringIds {
    public static final int progressTitle = R.string.progress_title;

    private StringIds() {
    }
}
