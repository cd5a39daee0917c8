/*
 * Converts the InputAction, InputType and InputVariation enums to fixed integer codes and back.
 * Each direction is an exact lookup table. Null or unlisted values become 0 going out, and 0 or
 * any unlisted code comes back as None or Unspecified. Listed values survive a round trip
 * unchanged.
 */
package com.selnolix.messaging.utils

import com.selnolix.messaging.messages.model.InputAction
import com.selnolix.messaging.messages.model.InputType
import com.selnolix.messaging.messages.model.InputVariation

/**
 * InputAction.None and null both fall to the else branch and give 0x0.
 */
fun InputAction?.toInt(): Int = when (this) {
  InputAction.Go -> 0x2
  InputAction.Search -> 0x3
  InputAction.Send -> 0x4
  InputAction.Next -> 0x5
  InputAction.Done -> 0x6
  InputAction.Previous -> 0x7
  else -> 0x0
}

fun InputType?.toInt(): Int = when (this) {
  InputType.Text -> 0x1
  InputType.Number -> 0x2
  InputType.Phone -> 0x3
  InputType.DateTime -> 0x4
  else -> 0x0
}

fun InputVariation?.toInt(): Int = when (this) {
  InputVariation.NumberPassword -> 0x10
  InputVariation.Email -> 0x20
  InputVariation.Password -> 0x80
  InputVariation.VisiblePassword -> 0x90
  InputVariation.Filter -> 0xB0
  else -> 0x0
}


/**
 * A null receiver is treated as 0, so it maps to InputAction.None like any unknown code.
 */
fun Int?.toInputAction(): InputAction = when (this ?: 0) {
  0x2 -> InputAction.Go
  0x3 -> InputAction.Search
  0x4 -> InputAction.Send
  0x5 -> InputAction.Next
  0x6 -> InputAction.Done
  0x7 -> InputAction.Previous
  else -> InputAction.None
}

fun Int?.toInputType(): InputType = when (this ?: 0) {
  0x1 -> InputType.Text
  0x2 -> InputType.Number
  0x3 -> InputType.Phone
  0x4 -> InputType.DateTime
  else -> InputType.Unspecified
}

/**
 * Matching is by exact value, not by bits: 0x90 gives VisiblePassword rather than Password, and a
 * combined value such as 0x21 gives Unspecified.
 */
fun Int?.toInputVariation(): InputVariation = when (this ?: 0) {
  0x10 -> InputVariation.NumberPassword
  0x20 -> InputVariation.Email
  0x80 -> InputVariation.Password
  0x90 -> InputVariation.VisiblePassword
  0xB0 -> InputVariation.Filter
  else -> InputVariation.Unspecified
}
