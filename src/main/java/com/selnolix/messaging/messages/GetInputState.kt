/*
 * A client request asks for the current input state, and the response reports input type,
 * variation, action, text and a selection range, each with a default for when the JSON omits it.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.InputAction
import com.selnolix.messaging.messages.model.InputType
import com.selnolix.messaging.messages.model.InputVariation
import com.fasterxml.jackson.annotation.JsonProperty

interface GetInputState {

    class Request : Message.ClientRequest()

    class Response : Message.Response() {
        @JsonProperty("type")
        var inputType: InputType = InputType.Unspecified

        @JsonProperty("variation")
        var inputVariation: InputVariation = InputVariation.Unspecified

        @JsonProperty("action")
        var inputAction: InputAction = InputAction.None

        @JsonProperty("text")
        var text = ""

        /**
         * Both bounds default to 0, which gives a collapsed range at offset 0 when the sender
         * leaves them unset.
         */
        @JsonProperty("selection_start")
        var selectionStart = 0

        @JsonProperty("selection_end")
        var selectionEnd = 0
    }
}
