/*
 * Holds only R.style ids as constants; the private constructor means it is never instantiated.
 */
package app.theme;

import app.R;

/**
 * Themes of the app's dialogs.
 */
public final class DialogThemes {
    public static final int LABEL_DIALOG = R.style.Theme_App_Dialog_Label;
    public static final int COUNTDOWN_DIALOG = R.style.Theme_App_Dialog_Countdown;

    private DialogThemes() {
    }
}
