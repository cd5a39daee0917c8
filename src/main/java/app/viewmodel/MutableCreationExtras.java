/*
 * Creation extras whose entries can be added after construction: the constructors copy all entries
 * of a starting extras object into the backing map, and put adds or replaces a single key.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        super();
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        getMap().putAll(creationExtras.getMap());
    }

    // Bit 0 of the mask selects the empty extras as the default.
    public MutableCreationExtras(CreationExtras creationExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }

    public MutableCreationExtras() {
        // Mask 1 makes the no-argument form start from the empty extras, so the map begins empty.
        this((CreationExtras) null, 1, (DefaultConstructorMarker) null);
    }

    public final void put(CreationExtras.Key key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A key that is already present has its value replaced.
        getMap().put(key, value);
    }
}
