/*
 * Checks how messages turn into JSON and back. Packing writes the class name under "@class" and
 * uses the wire names for fields and enums. Unpacking maps enum strings it does not know to each
 * field's default rather than failing.
 */
package com.selnolix.messaging

import com.selnolix.messaging.messages.GetInputState
import com.selnolix.messaging.messages.KeyEvent
import com.selnolix.messaging.messages.base.Message
import com.selnolix.messaging.messages.base.unpack
import com.selnolix.messaging.messages.model.AltKey
import com.selnolix.messaging.messages.model.InputAction
import com.selnolix.messaging.messages.model.InputType
import com.selnolix.messaging.messages.model.KeyAction
import com.selnolix.messaging.messages.model.exceptions.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageTest {
    @Test
    fun packsToJsonWithItsClassNameAndUnpacksBack() {
        val json = KeyEvent().apply {
            keyCode = 23; action = KeyAction.KeyDown; altKey = AltKey.AltShift; sessionId = 7; requestId = 4
        }.pack()
        // The fully qualified class name lets unpack choose the class.
        assertTrue(json, json.contains("\"@class\":\"com.selnolix.messaging.messages.KeyEvent\""))
        // AltShift is written under its wire form "alt+shift".
        assertTrue(json, json.contains("\"alt_key\":\"alt+shift\""))
        val back = json.unpack() as KeyEvent
        assertEquals(listOf(23, KeyAction.KeyDown, AltKey.AltShift, 7, 4),
            listOf(back.keyCode, back.action, back.altKey, back.sessionId, back.requestId))
    }

    @Test
    fun unknownEnumStringsReadAsTheDeclaredDefault() {
        // "tap" and "ctrl" are not known values, so they fall back to Click and None.
        val key = """{"@class":"com.selnolix.messaging.messages.KeyEvent","action":"tap","alt_key":"ctrl"}""".unpack()
        assertEquals(KeyAction.Click, (key as KeyEvent).action)
        assertEquals(AltKey.None, key.altKey)
        val state = ("{\"@class\":\"com.selnolix.messaging.messages.GetInputState\$Response\",\"type\":\"hologram\"," +
            "\"action\":\"fly\",\"error\":{\"code\":\"-42\",\"message\":\"m\"}}").unpack() as GetInputState.Response
        assertEquals(InputType.Unspecified, state.inputType)
        assertEquals(InputAction.None, state.inputAction)
        // The unknown error code "-42" reads as General, while the message is kept.
        assertEquals(Message.Response.Error(ErrorCode.General, "m"), state.error)
    }
}
