/*
 * Error callback for state fetches, run from FetchInputState's doOnError; passes the Throwable to
 * InputViewModel.reportError, where anything but a timeout or server error is ignored.
 */
package app.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReportStateError extends Lambda implements Function1 {
	final InputViewModel inputViewModel;

	ReportStateError(final InputViewModel inputViewModel) {
		super(1);
		this.inputViewModel = inputViewModel;
	}

	@Override
	public Object invoke(Object value) {
		invoke((Throwable) value);
		return Unit.INSTANCE;
	}

	public final void invoke(final Throwable it) {
		InputViewModel.reportError(inputViewModel, it);
	}
}
