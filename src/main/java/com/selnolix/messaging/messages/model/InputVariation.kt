/*
 * Refinements of an input's kind, such as password or email variants, exchanged as snake_case JSON
 * strings.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class InputVariation {
    /**
     * Fallback for unrecognized strings when Jackson's unknown-enum default feature is turned on.
     */
    @JsonEnumDefaultValue @JsonProperty("unspecified") Unspecified,
    @JsonProperty("number_password") NumberPassword,
    @JsonProperty("password") Password,
    @JsonProperty("visible_password") VisiblePassword,
    @JsonProperty("email") Email,
    @JsonProperty("filter") Filter
}
