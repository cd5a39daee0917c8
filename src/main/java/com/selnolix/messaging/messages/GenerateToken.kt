/*
 * The request carries a device id and name; the response adds no fields, so success shows only
 * through its error field.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.fasterxml.jackson.annotation.JsonProperty

interface GenerateToken {

    class Request : Message.Request() {
        @JsonProperty("device_id")
        var deviceId: String = ""

        @JsonProperty("device_name")
        var deviceName: String = ""
    }

    class Response : Message.Response()
}
