/*
 * Declares reactive access to stored authentication records: a one-shot read of the list, saving
 * one record, deleting by id, and a stream of the list.
 */
package com.selnolix.mobile.app.data.preferences.authentication

import com.selnolix.mobile.app.data.preferences.authentication.dto.AuthenticationInfoPref
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Represent authentication preferences
 */
interface AuthenticationPreferences {
    fun get() : Single<List<AuthenticationInfoPref>>
    fun set(info: AuthenticationInfoPref) : Completable
    fun delete(id: String) : Completable
    fun track() : Observable<List<AuthenticationInfoPref>>
}
