package app.tasks

import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A request body streamed from a file: length bytes of the stream, sent once.
 */
class FileRequestBody(mediaType: String, private val stream: FileInputStream, private val length: Int) : RequestBody() {
    private val type = mediaType.toMediaType()

    override fun contentType(): MediaType = type

    override fun contentLength(): Long = length.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(stream.source(), length.toLong())
    }
}
