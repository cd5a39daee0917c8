/*
 * Client request asking whether input is active; the response answers in "active", which defaults
 * to false.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.fasterxml.jackson.annotation.JsonProperty

interface IsInputActive {
    class Request : Message.ClientRequest()

    class Response : Message.Response() {
        @JsonProperty("active")
        var isActive = false
    }
}
