/*
 * Describes a peer by an identity, a NetworkType and a free-form network string. Id equality and
 * hashing use only the id part, so two Ids that differ only in device fields are equal and share
 * one slot in sets and maps. Ids round-trip through an "@"-joined string, and the Null objects
 * stand for absent data.
 */
package com.selnolix.messaging.network

import java.util.Random

interface ConnectionInfo {
    val id: Id
    val type: NetworkType
    val networkInfo: String

    /**
     * Requires non-empty id and deviceId; deviceName may be empty.
     */
    val isValid: Boolean get() = id.isValid

    data class Id(val id: String, val deviceId: String, val deviceName: String) {
        val isValid: Boolean get() = id.isNotEmpty() && deviceId.isNotEmpty()

        override fun hashCode(): Int {
            return this.id.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return other is Id && other.id == this.id
        }

        override fun toString(): String {
            return listOf(id, deviceId, deviceName).joinToString(SEPARATOR)
        }

        companion object {
            private const val SEPARATOR = "@"

            val Null = Id("", "", "")

            private val random by lazy { Random(System.currentTimeMillis()) }

            /**
             * Returns Null unless the split yields exactly three parts: "a@b@c" gives Id(a, b, c),
             * while "a@b", "a@b@c@d" or a null input give Null.
             */
            fun fromString(string: String?): Id {
                return string?.split(SEPARATOR)?.takeIf {
                    it.size == 3
                }?.let {
                    Id(it[0], it[1], it[2])
                } ?: Null
            }
        }
    }

    companion object {
        val Null = object : ConnectionInfo {
            override val id: Id = Id.Null
            override val networkInfo: String = ""
            override val type: NetworkType = NetworkType.Null
        }
    }
}
