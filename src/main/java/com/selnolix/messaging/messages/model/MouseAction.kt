/*
 * Mouse event kinds in JSON, with Move as the fallback for unrecognized strings.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class MouseAction {
    @JsonEnumDefaultValue @JsonProperty("move") Move,
    @JsonProperty("click") Click
}
