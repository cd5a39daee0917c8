/*
 * Unchecked error carrying the ErrorCode and result text, both repeated in its message.
 */
package com.selnolix.messaging.messages.model.exceptions

class ServerException(val code: ErrorCode, val result: String) : RuntimeException("request failed -> $result : $code")
