/*
 * Broadcast whose single flag, "restarting", defaults to false when the JSON omits it.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.fasterxml.jackson.annotation.JsonProperty

class StartInput : Message.Broadcast() {
    @JsonProperty("restarting")
    var restarting = false
}
