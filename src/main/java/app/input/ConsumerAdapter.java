/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer; each value is passed on and the
 * Unit result dropped.
 */
package app.input;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ConsumerAdapter<T> implements Consumer<T> {

	private final Function1<T, Unit> function;

	ConsumerAdapter(Function1<T, Unit> function) {
		this.function = function;
	}

	@Override
	public final void accept(T value) {
		function.invoke(value);
	}
}
