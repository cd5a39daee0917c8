package res;

import app.R;

/**
 * Theme attributes (app.R.attr) that hold the default style of the app's own views.
 */
public final class DefStyleIds {
    public static final int appButton = R.attr.appButtonStyle;
    public static final int appImageButton = R.attr.appImageButtonStyle;
    public static final int appToolbar = R.attr.appToolbarStyle;

    private DefStyleIds() {
    }
}
