package device

import androidx.camera.core.impl.CameraInfoInternal

/** Wraps a camera; its info is what the channel hands back. */
class CameraWrapper(private val info: CameraInfoInternal) {
  fun cameraInfo(): CameraInfoInternal = info
}
