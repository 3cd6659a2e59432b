/*
 * Declares a single callback that takes one nullable value of any type.
 */
package consumers

interface ValueConsumer {
  fun accept(event: Any?)
}
