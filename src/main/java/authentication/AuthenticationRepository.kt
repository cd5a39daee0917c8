/*
 * Reads and writes stored pairings, converting between preference records and AuthRequest.
 */
package authentication

import auth.AuthRequest
import com.selnolix.mobile.app.data.preferences.authentication.AuthenticationPreferences
import com.selnolix.mobile.app.data.preferences.authentication.dto.AuthenticationInfoPref
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Stored pairings as AuthRequest, kept in AuthenticationPreferences.
 */
class AuthenticationRepository(private val preferences: AuthenticationPreferences) {

    /**
     * Each list the preferences emit is mapped whole, in order, through each record's build().
     */
    fun track(): Observable<List<AuthRequest>> =
        preferences.track().map { list -> list.map { it.build() } }

    /**
     * Converts the request to its preference record and hands that record to preferences.set.
     */
    fun save(auth: AuthRequest): Completable =
        preferences.set(AuthenticationInfoPref.fromAuthenticationInfo(auth))
}
