package com.selnolix.mobile.app.data.preferences.authentication.dto

import auth.AuthRequest
import com.selnolix.messaging.network.NetworkType
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Authentication info
 * @param id identifier
 * @param deviceId device identifier
 * @param token authentication token
 * @param timestamp of this authentication info
 * @param networkType id of the network type of this authentication info
 */
data class AuthenticationInfoPref(
        @JsonProperty("id")
                val id: String = "",
        @JsonProperty("device_id")
                val deviceId: String = "",
        @JsonProperty("token")
                val token: String = "",
        @JsonProperty("timestamp")
                val timestamp: Long = -1,
        @JsonProperty("network_type")
                val networkType: String = "") {

    /**
     * The id is not passed to AuthRequest; networkType is stored as its id string and resolved
     * again here.
     */
    fun build(): AuthRequest = AuthRequest(
            deviceId,
            token,
            timestamp,
            NetworkType.fromId(networkType)
    )

    companion object {
        // Reverses build for the stored fields, also copying info.id; networkType is kept as its
        // id.
        fun fromAuthenticationInfo(info: AuthRequest): AuthenticationInfoPref {
            return AuthenticationInfoPref(
                    info.id,
                    info.deviceId,
                    info.token,
                    info.timestamp,
                    info.networkType.id
            )
        }
    }
}
