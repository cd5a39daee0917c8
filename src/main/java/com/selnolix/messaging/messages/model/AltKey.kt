/*
 * Modifier combinations read and written by lowercase JSON names; unrecognized strings become None
 * when Jackson's unknown-enum default is enabled.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class AltKey {
    @JsonEnumDefaultValue @JsonProperty("none") None,
    @JsonProperty("alt") Alt,
    @JsonProperty("shift") Shift,
    @JsonProperty("alt+shift") AltShift
}
