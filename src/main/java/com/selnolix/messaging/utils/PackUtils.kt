/*
 * Replaces long quoted base64-alphabet values in text with "..."; null or empty input gives an
 * empty string.
 */
package com.selnolix.messaging.utils

import java.util.regex.Pattern

/**
 * The backreference makes the closing quote match the opening one. A single-quoted run of 50 such
 * characters still becomes a double-quoted "...".
 */
private val shortenedValuesPattern = Pattern.compile("""(['"])([a-zA-Z0-9+/=]{48,})\1""")

fun String?.shortenedValues(): String = when {
  isNullOrEmpty() -> ""
  else -> shortenedValuesPattern.matcher(this).replaceAll("\"...\"")
}
