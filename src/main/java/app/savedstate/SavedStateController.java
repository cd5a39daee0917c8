package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import x3.g_2;
import x3.l_2;

/**
 * Holds one SavedStateRegistry per owner. Instances are made only through create(), which requires
 * a non-null owner.
 */
public final class SavedStateController {

    public static final Companion Companion2 = new Companion(null);
    private final StateOwner owner;
    private final SavedStateRegistry registry;

    private boolean restored;

    private SavedStateController(StateOwner stateOwner) {
        this.owner = stateOwner;
        this.registry = new SavedStateRegistry();
    }

    public SavedStateController(StateOwner stateOwner, g_2 marker) {
        this(stateOwner);
    }

    public static final SavedStateController create(StateOwner stateOwner) {
        return Companion2.create(stateOwner);
    }

    public final SavedStateRegistry getRegistry() {
        return this.registry;
    }

    /**
     * Call this only while the owner's lifecycle is still INITIALIZED; any later state throws. It
     * registers a Recreator on the lifecycle and sets the flag that makes performRestore skip a
     * second attach.
     */
    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        if (lifecycle.b() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.a(new Recreator(this.owner));
        this.registry.e(lifecycle);
        this.restored = true;
    }

    /**
     * A single call here is enough, because it attaches first when that has not happened yet. It
     * throws once the owner is at least STARTED.
     */
    public final void performRestore(Bundle bundle) {
        if (!this.restored) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // restoring is only allowed before the owner reaches STARTED
        if (!(!lifecycle.b().isAtLeast(Lifecycle.State.STARTED))) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.b()).toString());
        }
        this.registry.f(bundle);
    }

    public final void performSave(Bundle bundle) {
        l_2.f(bundle, "outBundle");
        this.registry.g(bundle);
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        public final SavedStateController create(StateOwner stateOwner) {
            l_2.f(stateOwner, "owner");
            return new SavedStateController(stateOwner, null);
        }

        private Companion() {
        }
    }
}
