/*
 * Broadcast with no fields of its own, so only the inherited request_id is serialized.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message

class FinishInput : Message.Broadcast() {
}
