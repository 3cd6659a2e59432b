/*
 * Declares one factory method whose collection is typed only as Any.
 */
package factories

interface Handler {
  fun createCollection(): Any
}
