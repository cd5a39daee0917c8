package app.resources;

/**
 * Public and non-final, so any code can reassign this value.
 */
public abstract class ResourceIds {

	public static int inputViewId = 2130903614;

}
