/*
 * Returns its Boolean argument unchanged; subscribeInputState uses INSTANCE as a filter, so only
 * true connection states pass on to a fetch.
 */
package app.input;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentityBoolean extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final IdentityBoolean INSTANCE = new IdentityBoolean();

    IdentityBoolean() {
        super(1);
    }

    public final Boolean identity(Boolean it) {
        return it;
    }

    @Override
    public Boolean invoke(Boolean it) {
        return identity(it);
    }
}
