/*
 * Builds InputViewModel instances for dependency injection. get reads the Session provider and
 * constructs a new view model on each call; create and createViewModel are static shortcuts for
 * the same steps.
 */
package app.input;

import app.session.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputViewModelFactory implements Factory<InputViewModel> {

	private final Provider<Session> sessionProvider;

	public InputViewModelFactory(Provider<Session> provider) {
		this.sessionProvider = provider;
	}

	@Override
	public InputViewModel get() {
		return createViewModel(sessionProvider.get());
	}

	public static InputViewModelFactory create(Provider<Session> provider) {
		return new InputViewModelFactory(provider);
	}

	public static InputViewModel createViewModel(Session session) {
		return new InputViewModel(session);
	}
}
