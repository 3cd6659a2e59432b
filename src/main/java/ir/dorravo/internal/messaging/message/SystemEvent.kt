package ir.dorravo.internal.messaging.message

/** Base of the SDK's system events: the JSON carries the event name. */
abstract class SystemEvent(var name: String)
