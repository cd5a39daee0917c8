/*
 * Finds the authentication request that AuthMatcher.find pairs with one connection in a list of
 * entries, and returns it as a Maybe; observeAuthentication applies it to the first stored list.
 */
package com.selnolix.mobile.app.ui;

import auth.AuthMatcher;
import auth.AuthRequest;

import com.selnolix.messaging.network.ConnectionInfo;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AuthLookup extends Lambda implements Function1 {
    final ConnectionInfo connection;

    AuthLookup(ConnectionInfo connectionInfo) {
        super(1);
        this.connection = connectionInfo;
    }

    public final MaybeSource lookupAuth(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AuthRequest auth = AuthMatcher.find(it, this.connection);
        // A null from the matcher becomes an empty Maybe, so the caller's flatMap completes
        // without a value instead of failing.
        return auth == null ? Maybe.empty() : Maybe.just(auth);
    }

    @Override
    public Object invoke(Object p0) {
        return lookupAuth((List) p0);
    }
}
