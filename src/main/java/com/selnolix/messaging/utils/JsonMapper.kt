/*
 * Provides one shared, preconfigured Jackson ObjectMapper for Kotlin types, plus helpers that turn
 * read or write failures into null. The init block sets a lenient reading policy: unknown
 * properties are ignored, a single value may stand in for an array, and field names may be
 * unquoted. Callers that need the exception should use the inherited readValue and
 * writeValueAsString instead.
 */
package com.selnolix.messaging.utils

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import kotlin.reflect.KClass

/**
 * Because this is an object, every caller shares these settings, and changing them at runtime
 * affects all users.
 */
object JsonMapper : ObjectMapper() {
  init {
    registerKotlinModule()
    disable(MapperFeature.AUTO_DETECT_FIELDS)
    disable(MapperFeature.AUTO_DETECT_SETTERS)
    disable(MapperFeature.AUTO_DETECT_IS_GETTERS)
    disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
    // An unknown enum name maps to the constant marked @JsonEnumDefaultValue. An enum without such
    // a constant still fails, which the safe readers turn into null.
    enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
    configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
    setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
  }

  /**
   * Null means either a failure or JSON that is literally null, and the two cannot be told apart.
   */
  fun <T> readValueSafe(json: String, reference: TypeReference<T>): T? = try {
    readValue(json, reference)
  } catch (e: Exception) {
    null
  }

  /**
   * The cast to T is unchecked because of erasure. If T does not match cls, the mismatch shows up
   * as a ClassCastException where the caller uses the result.
   */
  fun <T> readValueSafe(json: String, cls: KClass<*>): T? = readValueSafe(json, cls.java) as T?

  fun <T> readValueSafe(json: String, cls: Class<T>): T? = try {
    readValue(json, cls)
  } catch (e: Exception) {
    null
  }

  /**
   * Returns null instead of throwing when a value cannot be serialized.
   */
  fun writeValueSafe(value: Any): String? = try {
    writeValueAsString(value)
  } catch (e: Exception) {
    null
  }
}
