/*
 * Manages a SavedStateRegistry for one SavedStateRegistryOwner and enforces the lifecycle order
 * around it. A controller is built through create, which rejects a null owner and makes a fresh
 * registry. performAttach must run while the owner's lifecycle is still INITIALIZED: it registers
 * a Recreator observer and attaches the registry to that lifecycle. performRestore attaches first
 * if needed, then passes the saved Bundle to the registry, and is refused once the owner has
 * reached STARTED. performSave writes the registry's state into a Bundle the caller supplies.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateController {

    public static final Companion Companion = new Companion(null);
    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry registry;

    /**
     * Set once performAttach completes, so performRestore can skip attaching when that has already
     * happened.
     */
    private boolean restored;

    private SavedStateController(SavedStateRegistryOwner stateOwner) {
        this.owner = stateOwner;
        this.registry = new SavedStateRegistry();
    }

    public SavedStateController(SavedStateRegistryOwner stateOwner, DefaultConstructorMarker marker) {
        this(stateOwner);
    }

    public static final SavedStateController create(SavedStateRegistryOwner stateOwner) {
        return Companion.create(stateOwner);
    }

    public final SavedStateRegistry getRegistry() {
        return this.registry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Throws for any state other than INITIALIZED, e.g. CREATED or later.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.registry.performAttach$savedstate_release(lifecycle);
        this.restored = true;
    }

    public final void performRestore(Bundle bundle) {
        // Attaching here lets callers restore without a separate attach call, provided the owner
        // is still INITIALIZED.
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // restoring is only allowed before the owner reaches STARTED
        if (!(!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED))) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.getCurrentState()).toString());
        }
        this.registry.performRestore$savedstate_release(bundle);
    }

    public final void performSave(Bundle bundle) {
        // A null bundle throws before the registry is touched.
        Intrinsics.checkNotNullParameter(bundle, "outBundle");
        this.registry.performSave(bundle);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SavedStateController create(SavedStateRegistryOwner stateOwner) {
            Intrinsics.checkNotNullParameter(stateOwner, "owner");
            return new SavedStateController(stateOwner, null);
        }

        private Companion() {
        }
    }
}
