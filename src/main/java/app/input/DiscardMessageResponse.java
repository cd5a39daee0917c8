/*
 * Shared do-nothing reply handler: InputViewModel's text-change listener wraps INSTANCE in a
 * ConsumerAdapter, so UpdateInputText replies are dropped.
 */
package app.input;

import com.selnolix.messaging.messages.base.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DiscardMessageResponse extends Lambda<Unit> implements Function1<Message.Response, Unit> {
    public static final DiscardMessageResponse INSTANCE = new DiscardMessageResponse();

    DiscardMessageResponse() {
        super(1);
    }

    /**
     * Empty body; failures reach the separate error consumer instead.
     */
    public final void accept(Message.Response it) {
    }

    @Override
    public Unit invoke(Message.Response it) {
        accept(it);
        return Unit.INSTANCE;
    }
}
