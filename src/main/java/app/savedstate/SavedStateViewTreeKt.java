package app.savedstate;

import android.view.View;

import x3.l_2;

public abstract class SavedStateViewTreeKt {

    /**
     * Stores the owner as a tag on the view under savedStateTagId, replacing any earlier one.
     */
    public static final void setViewTreeOwner(View view, StateOwner stateOwner) {
        l_2.f(view, "<this>");
        view.setTag(ViewTagIds.savedStateTagId, stateOwner);
    }
}
