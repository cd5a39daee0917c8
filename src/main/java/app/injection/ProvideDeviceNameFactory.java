/*
 * Dagger factory for the device name: get() needs no context and returns Build.MODEL through
 * AppModule.provideDeviceName.
 */
package app.injection;

import dagger.internal.Factory;

public final class ProvideDeviceNameFactory implements Factory<String> {
    private final AppModule module;

    public ProvideDeviceNameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return module.provideDeviceName();
    }

    public static ProvideDeviceNameFactory create(AppModule module) {
        return new ProvideDeviceNameFactory(module);
    }
}
