/*
 * Implements several callback interfaces in one class whose integer kind picks the branch taken in
 * each method. It handles value unwrapping, collection creation, camera channel calls and the
 * replies to new-instance messages. It also passes authentication and DNS work to OkHttp's
 * defaults. The only state is the immutable kind, so instances can be shared and their methods
 * called in any order.
 */
package camera.channel

import androidx.camera.core.impl.CameraInfoInternal
import consumers.ValueConsumer
import device.CameraWrapper
import factories.Handler
import functions.Listener
import holders.ResultHolder
import messaging.CallHandler
import messaging.ChannelHandler
import okhttp3.Authenticator
import okhttp3.Dns
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import pigeon.PigeonError
import pigeon.PigeonUtils
import pigeon.StateMessage
import pigeon.StateType
import replies.Reply
import results.FailureFactory
import results.ResultUtils
import values.CameraValue
import java.net.InetAddress
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour.
 */
class CameraChannelHandler(@JvmField val kind: Int) :
  ValueConsumer,
  Listener,
  Handler,
  Authenticator,
  Dns,
  ChannelHandler,
  CallHandler
{
  // The source argument is discarded, so this object behaves exactly like one built from kind
  // alone.
  constructor(source: Any?, kind: Int) : this(kind)

  override fun accept(event: Any?) {
    // Fails with a NullPointerException when the payload is missing.
    (event as PendingEvent).payload!!
  }

  override fun apply(value: Any?): Any? {
    // Kind 1 unwraps a CameraValue, and kind 2 returns a ResultHolder's first element. Any other
    // kind, including 0 or a negative value, returns its second element. A value of the wrong type
    // throws ClassCastException.
    return when (kind) {
      1 -> (value as CameraValue).value
      2 -> (value as ResultHolder<*>).first
      else -> (value as ResultHolder<*>).second
    }
  }

  override fun authenticate(route: Route?, response: Response): Request? {
    // OkHttp's NONE authenticator returns null, so an authentication challenge is never answered
    // and the request is not retried.
    return Authenticator.NONE.authenticate(route, response)
  }

  /**
   * Answers a channel call whose first argument is a camera or camera info object.
   */
  override fun handleCall(args: Any?, reply: Reply) {
    // args must be a non-empty list whose first element matches the branch. Kind 18 takes a
    // camera, kind 25 reads camera state, and every other kind reads zoom state.
    when (kind) {
      18 -> {
        val camera = (args as List<*>)[0] as CameraWrapper
        // Success gives a one-element list, while any Throwable is turned into
        // ResultUtils.wrapError's list. Either way the reply is sent exactly once.
        val wrapped: List<*> = try {
          listOf(camera.cameraInfo())
        } catch (error: Throwable) {
          ResultUtils.wrapError(error)
        }
        reply.methodHandler(wrapped)
      }
      25 -> {
        val cameraInfo = (args as List<*>)[0] as CameraInfoInternal
        val wrapped: List<*> = try {
          // The StateType tag lets the receiver tell a camera-state message from the zoom-state
          // message built below.
          listOf(StateMessage(cameraInfo.cameraState, StateType.CAMERA_STATE))
        } catch (error: Throwable) {
          ResultUtils.wrapError(error)
        }
        reply.methodHandler(wrapped)
      }
      else -> {
        val cameraInfo = (args as List<*>)[0] as CameraInfoInternal
        val wrapped: List<*> = try {
          listOf(StateMessage(cameraInfo.zoomState, StateType.ZOOM_STATE))
        } catch (error: Throwable) {
          ResultUtils.wrapError(error)
        }
        reply.methodHandler(wrapped)
      }
    }
  }

  /**
   * Creates a new empty collection of the type selected by [kind].
   */
  override fun createCollection(): Any {
    // Kinds 4 to 10 each map to one collection, and any other kind yields a ConcurrentSkipListMap.
    // The two concurrent maps refuse null keys and values, and the tree types need mutually
    // comparable elements.
    return when (kind) {
      4 -> ArrayList<Any?>()
      5 -> LinkedHashSet<Any?>()
      6 -> TreeSet<Any?>()
      7 -> ArrayDeque<Any?>()
      8 -> LinkedHashMap<Any?, Any?>()
      9 -> TreeMap<Any?, Any?>()
      10 -> ConcurrentHashMap<Any, Any>()
      else -> ConcurrentSkipListMap<Any, Any>()
    }
  }

  /**
   * Handles the reply to a pigeon_newInstance message sent on a channel.
   *
   * @param raw The raw reply received from the channel.
   */
  override fun handleNewInstance(raw: Any?) {
    // The name only appears in the connection-error text. Any kind not listed, such as 0, falls
    // through to the CameraSelector channel.
    val channelName = when (kind) {
      16 -> "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance"
      17 -> "dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance"
      19 -> "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance"
      20 -> "dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance"
      21 -> "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance"
      22 -> "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance"
      23 -> "dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance"
      24 -> "dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance"
      27 -> "dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance"
      28 -> "dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance"
      else -> "dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance"
    }
    // A list of zero or one element counts as success. A longer list is read as code, message and
    // details. Any non-list reply, including null, is treated as a failed connection.
    if (raw is List<*>) {
      if (raw.size > 1) {
        val code = raw[0] as String
        val message = raw[1] as String
        val details = raw[2] as String?

        // A reply list with more than one element carries an error.
        FailureFactory.create(PigeonError(code, message, details))
      }
    } else {
      PigeonUtils.createConnectionError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
    }
    // The value is read but not used.
    PigeonUtils.status
  }

  override fun lookup(hostname: String): List<InetAddress> {
    // Delegates to the system resolver, so an unresolvable hostname surfaces as its
    // UnknownHostException.
    return Dns.SYSTEM.lookup(hostname)
  }
}
