/*
 * Collects class-to-function pairs, converting each Kotlin class to its Java class, and turns them
 * into an InitializerViewModelFactory. build copies the list into an array, so initializers added
 * afterwards do not reach a factory that was already built. Adding the same class twice keeps both
 * entries.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerBuilder {
    private final List<Initializer> initializers = new ArrayList<>();

    public final void addInitializer(KClass kClass, Function1 initializer) {
        Intrinsics.checkNotNullParameter(kClass, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        List<Initializer> list = this.initializers;
        Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
        list.add(new Initializer(javaClass, initializer));
    }

    public final ViewModelProvider.Factory build() {
        return new InitializerViewModelFactory(this.initializers.toArray(new Initializer[0]));
    }
}
