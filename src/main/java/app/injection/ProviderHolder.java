package app.injection;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

/**
 * Holds the provider the component injects (FieldInjector.setProvider) and builds the view model
 * of type T through it, once per ViewModelStoreOwner.
 */
public class ProviderHolder<T extends ViewModel> {
    Provider<T> provider;

    /**
     * Returns the owner's view model for this holder type, creating it from the provider on first
     * use.
     */
    @SuppressWarnings("unchecked")
    public T create(ViewModelStoreOwner owner) {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return (V) provider.get();
            }
        };
        return (T) new ViewModelProvider(owner, factory).get(getClass().getName(), ViewModel.class);
    }
}
