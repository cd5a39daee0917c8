/*
 * Function1 adapter for onErrorResumeNext in connectTo. It ignores the Throwable and returns the
 * view model's logout completable, so a failed authentication becomes a logout.
 */
package presenter;

import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorFallback extends Lambda implements Function1 {
    final ConnectionViewModel viewModel;

    ErrorFallback(ConnectionViewModel connectionViewModel) {

        super(1);
        this.viewModel = connectionViewModel;
    }

    public final CompletableSource fallback(Throwable error) {
        return ConnectionViewModel.disconnectSessionFor(viewModel);
    }

    @Override
    public Object invoke(Object value) {
        return fallback((Throwable) value);
    }
}
