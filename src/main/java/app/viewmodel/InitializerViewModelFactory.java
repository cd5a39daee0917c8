/*
 * A ViewModelProvider.Factory that builds view models from a fixed array of Initializers, picking
 * entries whose class equals the requested class exactly. The one-argument create forwards to the
 * two-argument form with empty extras.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final Initializer[] initializers;

    public InitializerViewModelFactory(Initializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    public ViewModel create(Class modelClass, CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(creationExtras, "extras");
        Initializer[] initializerArr = this.initializers;
        int length = initializerArr.length;
        // Every matching initializer is invoked in order, and each call overwrites this result.
        ViewModel viewModel = null;
        int index = 0;
        // The last initializer registered for the class wins.
        while (index < length) {
            Initializer initializer = initializerArr[index];
            index++;
            ViewModel created = null;
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                Object invoke = initializer.getInitializer().invoke(creationExtras);
                if (invoke instanceof ViewModel) {
                    // A result that is not a ViewModel is stored as null, so if the last match
                    // returns something else the request fails even when an earlier match
                    // succeeded.
                    created = (ViewModel) invoke;
                }
                viewModel = created;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Reached when no initializer matches or the last matching one produced no ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
