package jobs.more;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import testsupport.BackOffice;

import static org.robolectric.Shadows.shadowOf;

/**
 * The camera hardware of a screen that drives android.hardware.Camera itself: Robolectric's
 * camera never answers a four-callback takePicture, so the test delivers the JPEG the shutter
 * asked for, as the device would.
 */
final class CameraHardware {
    private CameraHardware() {
    }

    /** The preview surface comes up, as the display brings it up once the screen is shown. */
    static void surfaceCreated(SurfaceView preview) {
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        BackOffice.idle();
    }

    /** The preview surface goes, as when the screen is left. */
    static void surfaceDestroyed(SurfaceView preview) {
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(preview.getHolder());
        }
        BackOffice.idle();
    }

    static void deliverPicture(Activity screen) throws ReflectiveOperationException {
        Field cameraField = screen.getClass().getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(screen);
        Field jpegField = Camera.class.getDeclaredField("mJpegCallback");
        jpegField.setAccessible(true);
        Camera.PictureCallback jpeg = (Camera.PictureCallback) jpegField.get(camera);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        jpeg.onPictureTaken(picture.toByteArray(), camera);
        BackOffice.idle();
    }
}
