/*
 * Key phases in JSON; here the fallback is Click, the last constant, not the first.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class KeyAction {
    @JsonProperty("key_up") KeyUp,
    @JsonProperty("key_down") KeyDown,
    @JsonEnumDefaultValue @JsonProperty("click") Click
}
