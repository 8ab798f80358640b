/*
 * Copies bytes to out through one reused buffer until read signals end of stream, and returns the
 * byte count; neither stream is closed.
 */
package io

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = ByteArray(bufferSize)
    var bytes = this.read(buffer)
    var totalBytes: Long = 0
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        totalBytes += bytes
        bytes = this.read(buffer)
    }
    return totalBytes
}
