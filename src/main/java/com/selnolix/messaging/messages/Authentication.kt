/*
 * Defines the authentication exchange: a request carrying a device id and token, a response
 * carrying the session id (-1 until set), and a helper that builds an authentication
 * ErrorResponse.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.ErrorResponse
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.exceptions.ErrorCode
import com.fasterxml.jackson.annotation.JsonProperty

interface Authentication {
    class Request : Message.Request() {
        @JsonProperty("device_id")
        var deviceId: String = ""

        @JsonProperty("token")
        var token: String = ""
    }

    class Response : Message.Response() {
        @JsonProperty("session_id")
        var sessionId = -1
    }

    companion object {
        /**
         * A null message falls back to "authentication failed".
         */
        fun error(message: String? = null) = ErrorResponse(
            ErrorCode.Authentication,
            message ?: "authentication failed"
        )
    }
}
