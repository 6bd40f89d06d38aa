/*
 * Object whose only member is the exception type for an invalid server reply.
 */
package util

object SntpClient {
    class InvalidServerReplyException(msg:String):Exception(msg)
}
