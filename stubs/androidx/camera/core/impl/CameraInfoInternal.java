// Stand-in for the camera library's camera info (a device): gives back the states it was given.
package androidx.camera.core.impl;

public class CameraInfoInternal {
    private final Object cameraState;
    private final Object zoomState;

    public CameraInfoInternal(Object cameraState, Object zoomState) {
        this.cameraState = cameraState;
        this.zoomState = zoomState;
    }

    public Object getCameraState() {
        return cameraState;
    }

    public Object getZoomState() {
        return zoomState;
    }
}
