/*
 * Carries input text and a selection range in two forms that share one interface: a client
 * request, which also holds a session id, and a broadcast. Both use the same JSON names for the
 * three fields, so code can read either form through UpdateInputText without checking which one it
 * has.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.fasterxml.jackson.annotation.JsonProperty

interface UpdateInputText {
    var text: String
    var selectionStart: Int
    var selectionEnd: Int

    class Request : Message.ClientRequest(), UpdateInputText {
        @JsonProperty("text")
        override var text = ""

        @JsonProperty("selection_start")
        override var selectionStart = 0

        @JsonProperty("selection_end")
        override var selectionEnd = 0
    }

    class Broadcast : Message.Broadcast(), UpdateInputText {
        @JsonProperty("text")
        override var text = ""

        @JsonProperty("selection_start")
        override var selectionStart = 0

        @JsonProperty("selection_end")
        override var selectionEnd = 0
    }
}
