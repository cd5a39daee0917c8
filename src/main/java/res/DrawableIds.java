package res;

import app.R;

/**
 * Drawable resource ids (app.R.drawable).
 */
public final class DrawableIds {
    public static final int backIcon = R.drawable.back_icon;

    private DrawableIds() {
    }
}
