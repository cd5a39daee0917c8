/*
 * Constants that mirror app.R.styleable. Each int[] is the attribute array that a custom view
 * reads its XML attributes with. Each int is the index of one attribute inside that array.
 */
package res;

import app.R;

/**
 * Attribute arrays and indexes (app.R.styleable) of the app's own views.
 */
public final class StyleableIds {
    public static final int[] AppButton = R.styleable.AppButton;
    /**
     * An index is only valid in a TypedArray obtained with its own array, so
     * AppButton_clickSoundEnabled must not be used to read an AppImageButton's attributes.
     */
    public static final int AppButton_clickSoundEnabled = R.styleable.AppButton_clickSoundEnabled;

    public static final int[] AppImageButton = R.styleable.AppImageButton;
    public static final int AppImageButton_clickSoundEnabled = R.styleable.AppImageButton_clickSoundEnabled;

    public static final int[] AppTextImageButton = R.styleable.AppTextImageButton;
    public static final int AppTextImageButton_clickSoundEnabled = R.styleable.AppTextImageButton_clickSoundEnabled;
    public static final int AppTextImageButton_icon = R.styleable.AppTextImageButton_icon;

    public static final int[] TokenView = R.styleable.TokenView;
    public static final int TokenView_length = R.styleable.TokenView_length;
    public static final int TokenView_emptyChar = R.styleable.TokenView_emptyChar;

    private StyleableIds() {
    }
}
