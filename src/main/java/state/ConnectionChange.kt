package state

import com.selnolix.messaging.network.ConnectionInfo

/**
 * Snapshot of the known connections: online ones (found by discovery), offline ones (found, then
 * lost), and the online ones that have a stored pairing.
 */
class ConnectionChange(
    private val online: List<ConnectionInfo>,
    private val offline: List<ConnectionInfo>,
    val connections: List<ConnectedChange>
) {
    fun isEmpty(): Boolean = online.isEmpty() && offline.isEmpty()

    fun hasOnline(): Boolean = online.isNotEmpty()

    fun onlineConnections(): List<ConnectionInfo> = online

    fun hasOffline(): Boolean = offline.isNotEmpty()

    fun offlineConnections(): List<ConnectionInfo> = offline

    companion object {
        @JvmStatic
        fun empty(): ConnectionChange = ConnectionChange(emptyList(), emptyList(), emptyList())
    }
}
