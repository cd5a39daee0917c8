/*
 * Client request for one key event, made of an AltKey modifier, a key code and a KeyAction that
 * defaults to Click.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.AltKey
import com.selnolix.messaging.messages.model.KeyAction
import com.fasterxml.jackson.annotation.JsonProperty

class KeyEvent : Message.ClientRequest() {
    @JsonProperty("alt_key")
    var altKey: AltKey = AltKey.None

    /**
     * The value stays -1 when no key_code is sent.
     */
    @JsonProperty("key_code")
    var keyCode: Int = -1

    @JsonProperty("action")
    var action: KeyAction = KeyAction.Click
}
