/*
 * Tracks the boxes that discovery reports online and those that dropped offline, and joins them
 * with stored pairings. Every change to either source emits a ConnectionChange. Its third list
 * pairs each online box with its matching pairing and skips unpaired boxes.
 */
package connections

import auth.AuthMatcher
import authentication.AuthenticationRepository
import com.selnolix.messaging.network.ConnectionInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import state.ConnectedChange
import state.ConnectionChange

/**
 * Connections reported by discovery, joined with the stored pairings.
 */
class ConnectionsRepository(private val authenticationRepository: AuthenticationRepository) {

    private class Known(val online: List<ConnectionInfo>, val offline: List<ConnectionInfo>)

    /**
     * Starts empty, so combineLatest can emit as soon as the pairings arrive.
     */
    private val known = BehaviorSubject.createDefault(Known(emptyList(), emptyList()))

    fun track(): Observable<ConnectionChange> =
        Observable.combineLatest(known, authenticationRepository.track(), BiFunction { current, pairings ->
            ConnectionChange(
                current.online,
                current.offline,
                current.online.mapNotNull { info -> AuthMatcher.find(pairings, info)?.let { ConnectedChange(info, it) } }
            )
        })

    /**
     * Synchronized because each update reads the current value and then pushes a new one. Adding a
     * box again moves it to the end of the online list and takes it out of the offline list.
     */
    @Synchronized
    fun add(info: ConnectionInfo) {
        val current = known.value!!
        known.onNext(Known(current.online.filter { it != info } + info, current.offline.filter { it != info }))
    }

    @Synchronized
    fun remove(info: ConnectionInfo) {
        val current = known.value!!
        // Only an online box moves to offline; any other box is ignored.
        if (info in current.online) {
            known.onNext(Known(current.online.filter { it != info }, current.offline.filter { it != info } + info))
        }
    }

    @Synchronized
    fun clear() {
        known.onNext(Known(emptyList(), emptyList()))
    }
}
