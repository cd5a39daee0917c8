package app.input;

import controls.InputState;

import com.selnolix.messaging.messages.UpdateInputText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies text and selection bounds from a broadcast into a new InputState, in the same order
 * applyResponse uses.
 */
final class MapBroadcastToText extends Lambda<InputState> implements Function1<UpdateInputText.Broadcast, InputState> {
	public static final MapBroadcastToText INSTANCE = new MapBroadcastToText();

	MapBroadcastToText() {
		super(1);
	}

	public final InputState toTextState(final UpdateInputText.Broadcast it) {
		return new InputState(it.getText(), it.getSelectionStart(), it.getSelectionEnd());
	}

	@Override
	public InputState invoke(final UpdateInputText.Broadcast it) {
		return toTextState(it);
	}
}
