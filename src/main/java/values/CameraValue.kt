/*
 * Wraps one nullable value of any type, fixed at construction.
 */
package values

class CameraValue(val value: Any?)
