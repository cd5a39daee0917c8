package app.injection;

public abstract class FieldInjector {
    /**
     * Overwrites target.provider without checks, so the last call wins.
     */
    public static void setProvider(ProviderHolder target, j3.a_2 provider) {
        target.provider = provider;
    }

}
