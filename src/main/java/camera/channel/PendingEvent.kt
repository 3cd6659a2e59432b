/*
 * Wraps one nullable payload of any type, fixed at construction.
 */
package camera.channel

class PendingEvent(val payload: Any?)
