/*
 * Error callback for text-update requests: casts the value to Throwable and passes it to
 * InputViewModel.reportError, which only acts on timeouts and server errors.
 */
package app.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReportStartError extends Lambda implements Function1 {
	final InputViewModel inputViewModel;

	ReportStartError(final InputViewModel inputViewModel) {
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
