package app.input;

import app.text.TextState;

import com.selnolix.messaging.messages.UpdateInputText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies text and selection bounds from a broadcast into a new TextState, in the same order
 * applyResponse uses.
 */
final class MapBroadcastToText extends Lambda implements Function1<UpdateInputText.Broadcast, TextState> {
	public static final MapBroadcastToText INSTANCE = new MapBroadcastToText();

	MapBroadcastToText() {
		super(1);
	}

	public final TextState toTextState(final UpdateInputText.Broadcast it) {
		return new TextState(it.getText(), it.getSelectionStart(), it.getSelectionEnd());
	}

	@Override
	public TextState invoke(final UpdateInputText.Broadcast it) {
		return toTextState(it);
	}
}
