/*
 * Maps one nullable value to another through a single apply method.
 */
package functions

interface Listener {
  fun apply(value: Any?): Any?
}
