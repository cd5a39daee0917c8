/*
 * Puts an InputDisposables holder into a LoadingFragment's factory field.
 */
package app.input;

public abstract class InputStateBinder {

	/**
	 * Field injection
	 */
	public static void bindState(LoadingFragment fragment, InputViewModel.InputDisposables value) {
		fragment.factory = value;
	}

}
