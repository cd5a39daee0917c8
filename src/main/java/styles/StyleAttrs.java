package styles;

import app.R;

/**
 * Theme attributes (app.R.attr) used as default styles.
 */
public final class StyleAttrs {
    public static final int editTextStyle = R.attr.editTextStyle;

    private StyleAttrs() {
    }
}
