package auth

import com.selnolix.messaging.network.NetworkType

/**
 * Stored pairing token of one device on one network type.
 */
data class AuthRequest @JvmOverloads constructor(
    val deviceId: String,
    val token: String,
    val timestamp: Long = System.currentTimeMillis(),
    val networkType: NetworkType
) {
    /**
     * Key of the stored entry: one entry per device and network type.
     */
    val id: String get() = "${networkType.id}@$deviceId"

    val isValid: Boolean get() = deviceId.isNotEmpty() && token.isNotEmpty()

    companion object {
        /**
         * The invalid request that stands for "no stored pairing".
         */
        @JvmStatic
        fun empty(): AuthRequest = AuthRequest("", "", 0L, NetworkType.Null)
    }
}
