package app.injection;

import dagger.internal.Factory;

public final class ProvideRepositoryFactory implements Factory<String> {
    private final AppModule module;

    public ProvideRepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return module.provideRepository();
    }

    public static ProvideRepositoryFactory create(AppModule module) {
        return new ProvideRepositoryFactory(module);
    }
}
