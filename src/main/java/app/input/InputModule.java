/*
 * Supplies InputDisposables holders; createDisposables builds a new one on each call.
 */
package app.input;

import dagger.internal.Factory;

public abstract class InputModule implements Factory<InputViewModel.InputDisposables> {

	public static InputViewModel.InputDisposables createDisposables() {
		return new InputViewModel.InputDisposables();
	}
}
