/*
 * Result codes exchanged as numeric JSON strings such as "0" or "-3".
 */
package com.selnolix.messaging.messages.model.exceptions

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class ErrorCode {
    @JsonProperty("0") NoError,
    @JsonProperty("-1") Internal,
    /**
     * With the default annotation, an unrecognized code such as "-9" reads as General.
     */
    @JsonProperty("-2") @JsonEnumDefaultValue General,
    @JsonProperty("-3") Authentication,
    @JsonProperty("-4") Unavailable
}
