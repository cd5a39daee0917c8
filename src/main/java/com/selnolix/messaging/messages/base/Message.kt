/*
 * Root of the message hierarchy, split into broadcasts, requests, client requests that add a
 * session id, and responses with an optional error. pack turns a message into JSON; on any
 * exception it logs the message type and returns an empty string instead of throwing.
 */
package com.selnolix.messaging.messages.base

import android.util.Log
import com.selnolix.messaging.messages.model.exceptions.ErrorCode
import com.selnolix.messaging.utils.JsonMapper
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Id.CLASS writes the fully qualified class name into the JSON, so renaming or moving any message
 * class changes its wire form.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
sealed class Message {
    @JsonProperty("request_id")
    var requestId = NON_REQUEST_ID

    @JsonIgnore
    val type = this::class.qualifiedName

    @JsonIgnore
    open fun isLoggable(): Boolean = true

    open class Broadcast : Message()

    open class Request : Message()

    open class ClientRequest : Request() {
        @JsonProperty("session_id")
        var sessionId = -1
    }

    open class Response : Message() {
        @JsonProperty("error")
        var error: Error? = null

        @JsonIgnore
        fun isSuccessful(): Boolean = error == null || error?.code == ErrorCode.NoError

        data class Error(
            @JsonProperty("code") val code: ErrorCode = ErrorCode.NoError,
            @JsonProperty("message") val message: String = ""
        )
    }

    fun pack(): String =
        try {
            JsonMapper.writeValueAsString(this)
        } catch (err: Exception) {
            Log.w(TAG, "failed to pack message: $type")
            ""
        }

    companion object {
        internal val TAG = Message::class.simpleName

        const val NON_REQUEST_ID = -1
    }
}
