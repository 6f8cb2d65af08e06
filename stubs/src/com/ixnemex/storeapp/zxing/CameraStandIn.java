// Stand-in for the device camera (there is none under the host): hands the scanner the frame a
// test's own call gives it, else none, as when the user backs out of the camera.
package com.ixnemex.storeapp.zxing;

import android.graphics.Bitmap;

public final class CameraStandIn {

    private static Bitmap frame;

    private CameraStandIn() {
    }

    /** Sets the picture the camera sees next (null: no picture). */
    public static void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** The picture the camera sees, or null when there is none. */
    public static Bitmap takeFrame() {
        return frame;
    }
}
