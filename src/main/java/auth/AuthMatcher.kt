package auth

import com.selnolix.messaging.network.ConnectionInfo

object AuthMatcher {
    /**
     * The stored entry for this connection's device and network type, or null.
     */
    @JvmStatic
    fun find(list: List<AuthRequest>, info: ConnectionInfo): AuthRequest? =
        list.firstOrNull { it.deviceId == info.id.deviceId && it.networkType == info.type }
}
