/*
 * Editor actions exchanged under lowercase JSON names, with None as the fallback for unrecognized
 * strings when Jackson's unknown-enum default feature is enabled.
 */
package com.selnolix.messaging.messages.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class InputAction {
    @JsonEnumDefaultValue @JsonProperty("none") None,
    @JsonProperty("done") Done,
    @JsonProperty("go") Go,
    @JsonProperty("next") Next,
    @JsonProperty("previous") Previous,
    @JsonProperty("search") Search,
    @JsonProperty("send") Send
}
