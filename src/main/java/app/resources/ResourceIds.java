package app.resources;

import app.R;

/**
 * Public and non-final, so any code can reassign this value.
 */
public abstract class ResourceIds {

	public static int inputViewId = R.attr.inputViewStyle;

}
