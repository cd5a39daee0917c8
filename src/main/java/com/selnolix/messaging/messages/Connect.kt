/*
 * Empty request/response pair, so only inherited fields such as request_id are serialized.
 */
package com.selnolix.messaging.messages

import com.selnolix.messaging.messages.base.Message

interface Connect {
    class Request : Message.Request()
    class Response : Message.Response()
}
