/*
 * Sends one protobuf message to a given API URL as a gzip-compressed HTTP body, with environment,
 * user and optional identity query parameters built from RequestMetadata. The call checks the
 * upload policy first, then builds the endpoint, writes the body and reads the status code. A
 * blocked upload returns -1, and so does any IOException, which is also logged. Nothing is retried
 * or queued, so callers see only the returned code.
 */
package network

import com.google.protobuf.MessageLite
import logging.LogLevel
import logging.Logger
import policy.UploadPolicy
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

/**
 * Responsible for uploading messages to the Heap API.
 */
internal object MessageUploader {
  /**
   * Attempt to upload a message. Will drop the message (without retries or buffering) if the
   * upload fails at any point (errant messages, network issues — anything).
   *
   * Returns the response code, or -1 if the upload could not be made.
   */
  fun uploadMessage(api: URL, message: MessageLite, requestMetadata: RequestMetadata): Int {
    // Used for both the connect and the read timeout, so each phase can stall the caller for up to
    // 30 seconds.
    val timeoutMilliseconds = 30 * 1000

    if (UploadPolicy.instance.isUploadBlocked()) {
      return -1
    }

    if (Logger.level >= LogLevel.TRACE) {
      val attemptMessage = "Attempting to upload message: $message"
      Logger.channel.log(LogLevel.TRACE, attemptMessage, null, null)
    }

    // Only identity is URL-encoded; environmentId and userId are inserted as they are, so a null
    // identity gives ?b=android_core&a=<env>&u=<user>.
    val query = if (requestMetadata.identity != null) {
      "?i=${URLEncoder.encode(requestMetadata.identity, "UTF-8")}&b=android_core&a=" +
          "${requestMetadata.environmentId}&u=${requestMetadata.userId}"
    } else {
      "?b=android_core&a=${requestMetadata.environmentId}&u=${requestMetadata.userId}"
    }
    val endpointUrl = URL("$api$query")

    val responseCode = try {
      val connection = endpointUrl.openConnection() as HttpURLConnection
      connection.setConnectTimeout(timeoutMilliseconds)
      connection.setReadTimeout(timeoutMilliseconds)
      connection.setInstanceFollowRedirects(true)
      connection.setRequestProperty("Content-Type", "application/octet-stream")
      connection.setRequestProperty("Content-Encoding", "gzip")
      connection.setRequestProperty("X-Heap-Env-Id", requestMetadata.environmentId)
      connection.setDoOutput(true)
      // Closing the gzip stream through use writes the gzip trailer before the response code is
      // read.
      GZIPOutputStream(connection.outputStream).use {
        it.write(message.toByteArray())
      }

      val code = connection.responseCode
      connection.disconnect()
      code
    } catch (e: IOException) {
      Logger.debug("Heap failed to upload message to API at $endpointUrl with exception.", e, 2)
      Logger.warnNetworkUploadFailure()
      -1
    }

    val completedMessage = "Message upload completed with response code: $responseCode"
    if (Logger.level >= LogLevel.TRACE) {
      Logger.channel.log(LogLevel.TRACE, completedMessage, null, null)
    }

    return responseCode
  }

  data class RequestMetadata(
      val environmentId: String,
      val userId: String,
      val identity: String?)
}
