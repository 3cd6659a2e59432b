package device

import androidx.camera.core.impl.F_2

/** Wraps a camera; its info is what the channel hands back. */
class CameraWrapper(private val info: F_2) {
  fun cameraInfo(): F_2 = info
}
