/*
 * Keep-alive request/response pair with no payload; both override isLoggable to return false.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message

interface KeepAlive {
    class Request : Message.Request() {
        override fun isLoggable() = false
    }

    class Response : Message.Response() {
        override fun isLoggable() = false
    }
}
