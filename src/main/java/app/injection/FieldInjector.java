package app.injection;

import javax.inject.Provider;

public abstract class FieldInjector {
    /**
     * Overwrites target.provider without checks, so the last call wins.
     */
    public static void setProvider(ProviderHolder target, Provider provider) {
        target.provider = provider;
    }

}
