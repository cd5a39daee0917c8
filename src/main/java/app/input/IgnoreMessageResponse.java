/*
 * Shared do-nothing reply handler that performInputAction subscribes with, so PerformInputAction
 * replies are dropped; failures go to PerformErrorHandler instead.
 */
package app.input;

import com.selnolix.messaging.messages.base.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreMessageResponse extends Lambda<Unit> implements Function1<Message.Response, Unit> {
	public static final IgnoreMessageResponse INSTANCE = new IgnoreMessageResponse();

	IgnoreMessageResponse() {
		super(1);
	}

	/**
	 * Empty body; the reply is not read.
	 */
	public final void accept(final Message.Response it) {}

	@Override
	public Unit invoke(final Message.Response it) {
		accept(it);
		return Unit.INSTANCE;
	}
}
