/*
 * Holds three color resource ids, copied from R when the class initializes.
 */
package app.resources;

import app.R;

public abstract class ThemeResourceIds {

	public static int themeColorId = R.color.theme_color;

	public static int hintColorId = R.color.hint_color;

	public static int textColorId = R.color.text_color;

}
