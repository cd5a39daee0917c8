/*
 * Dagger factory for the pairing store. Each get() builds a new AuthenticationRepository on the
 * preferences its provider returns at that moment, so repositories from separate calls are
 * distinct objects.
 */
package auth;

import authentication.AuthenticationRepository;

import com.selnolix.mobile.app.data.preferences.authentication.AuthenticationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<AuthenticationRepository> {
    private final Provider<? extends AuthenticationPreferences> preferencesProvider;

    public TokenStoreFactory(Provider<? extends AuthenticationPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AuthenticationRepository get() {
        // The provider is asked again on every call instead of once in the constructor.
        return new AuthenticationRepository(preferencesProvider.get());
    }

    public static TokenStoreFactory create(Provider<? extends AuthenticationPreferences> preferencesProvider) {
        return new TokenStoreFactory(preferencesProvider);
    }
}
