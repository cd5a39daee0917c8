/*
 * Sets the view model's loading flag to true; FetchInputState runs it from doOnSubscribe, so
 * loading turns on when a state fetch starts. The Disposable argument is ignored.
 */
package app.input;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowLoading extends Lambda implements Function1 {
	final InputViewModel inputViewModel;

	ShowLoading(final InputViewModel inputViewModel) {
		super(1);
		this.inputViewModel = inputViewModel;
	}

	@Override
	public Object invoke(Object value) {
		invoke((Disposable) value);
		return Unit.INSTANCE;
	}

	public final void invoke(final Disposable it) {
		InputViewModel.getLoadingMutable(inputViewModel).setValue(true);
	}
}
