/*
 * Pairs a Java class with a function that builds an instance of it; InitializerViewModelFactory
 * matches the class against requested view model classes and invokes the function with creation
 * extras.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class Initializer {
    private final Class clazz;
    private final Function1 initializer;

    public Initializer(Class clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }
}
