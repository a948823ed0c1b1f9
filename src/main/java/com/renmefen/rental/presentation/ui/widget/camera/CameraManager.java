package com.renmefen.rental.presentation.ui.widget.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.renmefen.rental.presentation.util.AppLog;

import java.io.IOException;

/**
 * Owns the back camera for the document capture screen: opens it onto a preview surface, starts
 * and stops the preview, and takes a picture when a callback is set, handing the decoded photo to
 * that callback. Camera callbacks arrive on the thread that opened the camera.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final String TAG = "CameraManager";

    public interface CameraCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private final Application application;
    private Camera camera;
    /**
     * -1 means no camera was found; Camera.open() is used then.
     */
    private int cameraId = -1;
    private boolean previewing;

    public CameraManager(Application application) {
        this.application = application;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Opens the back camera (or the first one) and shows its preview on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Opening twice does nothing; the holder passed the second time is not used.
        if (camera != null) {
            return;
        }
        cameraId = backCameraId();
        Camera opened = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        // Camera.open() with no argument returns null when there is no back camera.
        if (opened == null) {
            throw new IOException("No camera could be opened");
        }
        try {
            opened.setPreviewDisplay(holder);
            opened.setDisplayOrientation(displayOrientation());
        } catch (IOException | RuntimeException e) {
            // Released before rethrowing so a failed open does not keep the camera held; camera
            // stays null.
            opened.release();
            throw e;
        }
        camera = opened;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing also ends the preview.
            previewing = false;
        }
    }

    /**
     * Takes a picture for the callback. The preview stops while the picture is taken, as the
     * camera does; a picture that cannot be decoded is logged and not delivered.
     */
    public synchronized void setCallback(final CameraCallback callback) {
        // A picture is only taken while previewing. A null callback is logged with the same
        // message.
        if (camera == null || !previewing || callback == null) {
            AppLog.warn(TAG, "No picture: the camera is not previewing");
            return;
        }
        // takePicture stops the preview, so startPreview must be called again to resume it.
        previewing = false;
        // Only the JPEG callback is set; no shutter or raw callbacks.
        camera.takePicture(null, null, (data, pictureCamera) -> {
            Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
            if (bitmap == null) {
                AppLog.warn(TAG, "The picture could not be decoded");
                return;
            }
            callback.onPictureTaken(bitmap);
        });
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        // With no back camera the first camera is used; with no cameras, -1.
        return count > 0 ? 0 : -1;
    }

    /** The rotation that shows the preview upright for the current display rotation. */
    private int displayOrientation() {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: degrees = 0; break;
            }
        }
        if (cameraId < 0) {
            // With no camera id, a sensor orientation of 90 is assumed. Display at 90 gives 0.
            return (90 - degrees + 360) % 360;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored. Sensor 270 with display 0 gives (360 - 270) % 360 =
            // 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 with display 90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }
}
