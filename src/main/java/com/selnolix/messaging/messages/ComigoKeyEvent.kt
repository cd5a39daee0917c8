/*
 * Client request carrying one ComigoKey, serialized as "key", which stays ComigoKey.Unknown when
 * the JSON omits it.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.model.ComigoKey
import com.fasterxml.jackson.annotation.JsonProperty

class ComigoKeyEvent : Message.ClientRequest() {
    @JsonProperty("key")
    var key: ComigoKey = ComigoKey.Unknown
}
