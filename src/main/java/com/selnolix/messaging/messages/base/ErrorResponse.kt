/*
 * Response whose error field is set when it is built; the no-argument constructor lets Jackson
 * create it during deserialization.
 */
package com.selnolix.messaging.messages.base

import com.selnolix.messaging.messages.model.exceptions.ErrorCode

class ErrorResponse : Message.Response {
    constructor() : super()

    constructor(code: ErrorCode, message: String) : this() {
        error = Error(code, message)
    }
}
