package replies

/** Handed in by the host's message channel; receives the answer to a call. */
interface Reply {
  fun methodHandler(reply: Any?)
}
