/*
 * Touch phases in JSON; unrecognized strings fall back to TouchUp when Jackson's unknown-enum
 * default is enabled.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class TouchAction {
    @JsonEnumDefaultValue @JsonProperty("touch_up") TouchUp,
    @JsonProperty("touch_down") TouchDown
}
