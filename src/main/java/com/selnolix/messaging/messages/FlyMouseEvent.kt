/*
 * Client request carrying relative pointer offsets as floats in x_diff and y_diff, plus a
 * MouseAction that defaults to Move.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.MouseAction
import com.fasterxml.jackson.annotation.JsonProperty

class FlyMouseEvent : Message.ClientRequest() {
    @JsonProperty("x_diff")
    var xDiff = 0f

    @JsonProperty("y_diff")
    var yDiff = 0f

    @JsonProperty("action")
    var action = MouseAction.Move
}
