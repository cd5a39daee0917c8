/*
 * Callback that hands each GetInputState.Response to InputViewModel.applyInputState;
 * FetchInputState runs it from doOnSuccess, so it sees only successful replies.
 */
package app.input;

import com.selnolix.messaging.messages.GetInputState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyInputState extends Lambda<Unit> implements Function1<GetInputState.Response, Unit> {
    final InputViewModel inputViewModel;

    ApplyInputState(final InputViewModel inputViewModel) {
        // super(1) records an arity of one for the Kotlin Lambda base class.
        super(1);
        this.inputViewModel = inputViewModel;
    }

    public final void apply(final GetInputState.Response it) {
        InputViewModel.applyInputState(inputViewModel, it);
    }

    @Override
    public Unit invoke(final GetInputState.Response it) {
        apply(it);
        return Unit.INSTANCE;
    }

}
