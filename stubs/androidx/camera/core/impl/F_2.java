// Stand-in for the camera library's camera info (a device): gives back the states it was given.
package androidx.camera.core.impl;

public class F_2 {
    private final Object cameraState;
    private final Object zoomState;

    public F_2(Object cameraState, Object zoomState) {
        this.cameraState = cameraState;
        this.zoomState = zoomState;
    }

    public Object p() {
        return cameraState;
    }

    public Object n() {
        return zoomState;
    }
}
