/*
 * Pairs two values of the same type, both fixed at construction.
 */
package holders

class ResultHolder<T>(val first: T, val second: T)
