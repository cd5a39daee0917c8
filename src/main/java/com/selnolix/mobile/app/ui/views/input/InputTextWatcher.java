/*
 * Watches an InputView's text and reports each real change of text and selection to the view's
 * callback. Until the view is marked selection-ready, edits are ignored unless the text matches
 * the view's state, and a match marks it ready.
 */
package com.selnolix.mobile.app.ui.views.input;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for text change.
 */
public final class InputTextWatcher implements TextWatcher {

    /**
     * Input view instance.
     */
    final InputView inputView;

    /**
     * Creates text watcher.
     *
     * @param inputView Input view to create watcher for.
     */
    InputTextWatcher(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String text = String.valueOf(s);
        if(!InputView.isSelectionReady(inputView)) {
            if(!inputView.matchesState(text)) {
                return;
            } else {
                InputView.setSelectionReady(inputView, true);
            }
        }
        // Text equal to the stored value is skipped, so the callback fires only on an actual
        // change.
        if(Intrinsics.areEqual(text, InputView.getStoredText(inputView))) {
            return;
        }
        // The stored text is updated before updateSelection and the callback run, so both of them
        // read the new value.
        InputView.setStoredText(inputView, text);
        inputView.updateSelection();
        final InputView.InputCallback callback = inputView.getCallback();
        if(callback != null) {
            callback.onStateChanged(InputView.getStoredText(inputView),
                InputView.getSelStart(inputView),
                InputView.getSelEnd(inputView));
        }
    }

    /**
     * Left empty: all of the work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
