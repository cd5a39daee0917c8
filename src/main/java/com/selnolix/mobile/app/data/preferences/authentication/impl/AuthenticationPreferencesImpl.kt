/*
 * Keeps authentication records as one JSON map, keyed by record id, under a single
 * SharedPreferences key. Reads and writes run on one lazily created single-thread scheduler, so
 * the read-modify-write steps in set and delete of this instance never interleave. track emits the
 * current list once, then re-reads it after each change to that key.
 */
package com.selnolix.mobile.app.data.preferences.authentication.impl

import android.content.SharedPreferences
import com.selnolix.messaging.utils.JsonMapper
import com.selnolix.messaging.utils.rx.RxSchedulers
import com.selnolix.mobile.app.data.preferences.authentication.AuthenticationPreferences
import com.selnolix.mobile.app.data.preferences.authentication.dto.AuthenticationInfoPref
import com.fasterxml.jackson.core.type.TypeReference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.schedulers.RxThreadFactory

/**
 * Authentication preferences
 */
internal class AuthenticationPreferencesImpl(private val preferences: SharedPreferences) :
        AuthenticationPreferences {

    private val scheduler by lazy { RxSchedulers.singleThreadScheduler(RxThreadFactory(TAG)) }

    /**
     * Emits a placeholder whenever PREF_KEY changes; the value only triggers a re-read. Each
     * subscription registers its own listener and unregisters it on dispose.
     */
    private val prefChangedObservable: Observable<String> =
        Observable.create { emitter ->
            val changedListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    PREF_KEY -> {
                        emitter.onNext("")
                    }
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(changedListener)
            emitter.setCancellable {
                preferences.unregisterOnSharedPreferenceChangeListener(changedListener)
            }
        }

    /**
     * Must stay below prefChangedObservable, since property initializers run in order and it would
     * still be null here. The leading "" forces an initial read, switchMapSingle drops an outdated
     * read, and replay(1).refCount() shares one listener, replays the latest list and unregisters
     * when the last subscriber leaves.
     */
    private val trackObservable: Observable<List<AuthenticationInfoPref>> =
            Observable
                    .just("")
                    .mergeWith(prefChangedObservable)
                    .switchMapSingle { get() }
                    .observeOn(scheduler)
                    .replay(1)
                    .refCount()

    override fun delete(id: String): Completable = Completable.fromCallable {
        val currentAuthInfo = getInternal()
        currentAuthInfo?.let {
            it.remove(id)
            setInternal(it)
        }
    }.subscribeOn(scheduler)

    override fun get(): Single<List<AuthenticationInfoPref>> = Single.fromCallable {
        getInternal()
                ?.values
                ?.toList()
                ?: emptyList()
    }.subscribeOn(scheduler)

    private fun getInternal(): MutableMap<String, AuthenticationInfoPref>? {
        return preferences.getString(PREF_KEY, null)
                ?.let {
                    JsonMapper.readValueSafe(it, object : TypeReference<MutableMap<String, AuthenticationInfoPref>>() {})
                }
    }

    override fun set(info: AuthenticationInfoPref): Completable {
        return Completable.fromCallable {
            val authInfo = getInternal() ?: HashMap()
            // A record with the same id is replaced, so the map holds at most one entry per id.
            authInfo[info.id] = info
            setInternal(authInfo)
        }.subscribeOn(scheduler)
    }

    private fun setInternal(map: MutableMap<String, AuthenticationInfoPref>): Boolean {
        val json = JsonMapper.writeValueSafe(map) ?: return false
        // Returns false if serialization yields null or commit fails.
        return preferences.edit().putString(PREF_KEY, json).commit()
    }

    override fun track(): Observable<List<AuthenticationInfoPref>> = trackObservable

    companion object {
        val TAG: String? = AuthenticationPreferencesImpl::class.simpleName

        private const val PREF_KEY = "auth_info"
    }
}
