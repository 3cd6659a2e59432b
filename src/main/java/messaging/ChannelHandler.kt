/*
 * Declares a single hook that takes one raw, untyped value.
 */
package messaging

interface ChannelHandler {
  fun handleNewInstance(raw: Any?)
}
