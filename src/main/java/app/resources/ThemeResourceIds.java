package app.resources;

/**
 * All three are public and non-final, so any code can reassign them.
 */
public abstract class ThemeResourceIds {

	public static int themeColorId = 2131099813;

	public static int hintColorId = 2131099814;

	public static int textColorId = 2131099815;

}
