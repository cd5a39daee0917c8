/*
 * Parses JSON into a Message, using the embedded class name to pick the subclass; on failure it
 * logs the input and returns null.
 */
@file:JvmName("MessageKt")

package com.selnolix.messaging.messages.base

import android.util.Log
import com.selnolix.messaging.utils.JsonMapper

fun String.unpack(): Message? =
    try {
        JsonMapper.readValue(this, Message::class.java)
    } catch (err: Exception) {
        Log.w(Message.TAG, "failed to unpack message: $this")
        null
    }
