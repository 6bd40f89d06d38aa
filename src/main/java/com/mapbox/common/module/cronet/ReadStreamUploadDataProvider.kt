/*
 * Feeds Cronet uploads from a SizedReadStream through two direct buffers. Stream reads fill
 * dataRefBuffer through commonBuffer, readChunk copies those bytes into chunkBuffer, and read()
 * hands chunkBuffer bytes to Cronet. chunkBufferReadPosition keeps the consumed offset between
 * calls, and a stream without a total size uploads chunked.
 */
package com.mapbox.common.module.cronet

import com.mapbox.bindgen.DataRef
import com.mapbox.common.Buffer
import com.mapbox.common.SizedReadStream

import java.io.IOException
import java.nio.ByteBuffer

import org.chromium.net.UploadDataProvider
import org.chromium.net.UploadDataSink

/**
 * This UploadDataProvider provides data from a [SizedReadStream].
 *
 * @param commonReadStream The Mapbox SDK Common ReadStream to read from.
 * @param maxChunkSize The capacity of the internal chunk buffers.
 * @constructor Creates a new UploadDataProvider instance.
 */
internal class ReadStreamUploadDataProvider(
  private val commonReadStream: SizedReadStream,
  maxChunkSize: Int
) : UploadDataProvider() {

  private val chunkBuffer: ByteBuffer = ByteBuffer.allocateDirect(maxChunkSize)
  private var chunkBufferReadPosition: Int = 0
  /**
   * Limit 0 makes the first ensureDataInDataRefBuffer call find nothing remaining and read from
   * the stream.
   */
  private val dataRefBuffer = ByteBuffer.allocateDirect(maxChunkSize).apply { limit(0) }
  private val commonBuffer = Buffer(DataRef(dataRefBuffer))
  private var chunksRead = 0L

  private val size = commonReadStream.totalSize?.toLong() ?: -1
  private val isChunked = size < 0

  /**
   * Refills dataRefBuffer with one stream read only when it is empty, and returns false only once
   * the stream is exhausted; a read error is thrown as IOException.
   */
  private fun ensureDataInDataRefBuffer(): Boolean {
    if (dataRefBuffer.hasRemaining()) {
      return true
    }
    if (commonReadStream.isExhausted) {
      return false
    }
    commonReadStream.read(commonBuffer)
      .onError {
        throw IOException(it)
      }
      .apply {
        val readSize = value as Long
        dataRefBuffer
          .position(0)
          .limit(readSize.toInt())
      }
    return true
  }

  private fun readChunk() {
    var read = 0
    while (chunkBuffer.hasRemaining() && ensureDataInDataRefBuffer()) {
      read += copyBytes(dataRefBuffer, chunkBuffer)
    }
    if (read > 0) {
      chunksRead++
    }
  }

  override fun getLength(): Long {
    return size
  }

  override fun read(uploadDataSink: UploadDataSink?, byteBuffer: ByteBuffer?) {
    runCatching {
      readChunk()
    }.onFailure {
      uploadDataSink?.onReadError(IOException("Error reading from ReadStream", it))
      return
    }.onSuccess {
      // The duplicate spans the bytes written so far, starting past those already given to Cronet,
      // and leaves chunkBuffer's write position untouched.
      val dup = chunkBuffer.duplicate().apply { flip().position(chunkBufferReadPosition) }
      if (byteBuffer == null) {
        uploadDataSink?.onReadError(IOException("Target ByteBuffer is null"))
        return
      }
      copyBytes(dup, byteBuffer)
      // With under a quarter of the capacity left unread, the unread bytes move to the front and
      // writing resumes after them; for example, at capacity 1024 with 200 unread, 200 < 256, so
      // the write position becomes 200 and the read position becomes 0.
      if (dup.remaining() < chunkBuffer.capacity() / 4) {
        chunkBuffer.position(dup.compact().position())
        dup.flip()
      }

      chunkBufferReadPosition = dup.position()
      uploadDataSink?.apply {
        // If we're uploading a chunked stream and we've read all the data from the dup buffer and
        // the ReadStream is exhausted, then we're done.
        onReadSucceeded(isChunked && !dup.hasRemaining() && commonReadStream.isExhausted)
      }
    }
  }

  override fun rewind(uploadDataSink: UploadDataSink?) {
    // Rewind only resets the offset in chunkBuffer and never rereads the stream, so it is allowed
    // only up to one chunk.
    if (chunksRead <= 1) {
      chunkBufferReadPosition = 0
      uploadDataSink?.onRewindSucceeded()
    } else {
      uploadDataSink?.onRewindError(
        IOException("ReadStream cannot be rewound after multiple chunks have been read")
      )
    }
  }
}
