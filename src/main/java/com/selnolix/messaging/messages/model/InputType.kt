/*
 * Kinds of text input exchanged as snake_case JSON strings; Unspecified covers unrecognized values
 * when Jackson's unknown-enum default is enabled.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class InputType {
    @JsonEnumDefaultValue @JsonProperty("unspecified") Unspecified,
    @JsonProperty("text") Text,
    @JsonProperty("number") Number,
    @JsonProperty("phone") Phone,
    @JsonProperty("date_time") DateTime
}
