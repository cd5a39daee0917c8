/*
 * Gzip-compresses and decompresses whole byte arrays in memory through Okio, as extension
 * functions declared inside the CompressUtils object, so they are only callable in its scope or
 * after importing them. Any failure is rethrown unchanged to the caller.
 */
package com.selnolix.messaging.utils

import okio.GzipSink
import okio.GzipSource
import okio.buffer
import okio.sink
import okio.source

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

object CompressUtils {
  val TAG = CompressUtils::class.simpleName

  @Throws(IOException::class)
  fun ByteArray.compressed(): ByteArray {
    val stream = ByteArrayOutputStream()
    try {
      // Closing the buffered gzip sink through use writes the gzip trailer, so the output stream
      // is only read after the block ends.
      GzipSink(stream.sink()).buffer().use { output -> output.write(this) }
      return stream.toByteArray()
    } catch (error: Exception) {
      "failed to compress " + this@compressed.size + " bytes"
      throw error
    }
  }

  @Throws(IOException::class)
  fun ByteArray.decompressed(): ByteArray {
    try {
      // The whole inflated payload is read into memory at once, and input that is not valid or
      // complete gzip fails with an IOException that is rethrown below.
      return GzipSource(ByteArrayInputStream(this).source()).buffer().use { input ->
        input.readByteArray()
      }
    } catch (error: Exception) {
      "failed to decompress " + this@decompressed.size + " bytes"
      throw error
    }
  }
}
