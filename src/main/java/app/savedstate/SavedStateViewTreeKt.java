/*
 * Stores a saved-state owner as a tag on the view under savedStateTagId. The owner argument is not
 * checked, so a null owner is stored as given.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.Intrinsics;

public abstract class SavedStateViewTreeKt {

    public static final void setViewTreeOwner(View view, SavedStateRegistryOwner stateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTagIds.savedStateTagId, stateOwner);
    }
}
