/*
 * Declares the hook that takes a call's arguments and answers through a Reply.
 */
package messaging

import replies.Reply

interface CallHandler {
  fun handleCall(args: Any?, reply: Reply)
}
