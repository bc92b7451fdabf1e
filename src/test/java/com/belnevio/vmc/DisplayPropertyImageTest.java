package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import fragment.EditFormImageCaptureEdit;

public class DisplayPropertyImageTest extends SurveyedPropertyScreens {

    @Test
    public void showsTheImagePagePicturesWithTheirTitleAndZoomsOnAPinch() throws Exception {
        // Page 5 of the edit form holds the camera, view and download buttons used below.
        EditExistingPropertyForm form = saveUnchanged(signInAndDownload());
        final View image = page(5);
        click(image, R.id.btnLayoutCamera);
        confirm();
        answerCamera(form, Color.BLUE);
        click(image, R.id.btnViewImageLayout);
        DisplayPropertyImage display = display(form);
        assertEquals("Layout Image", display.getTitle().toString());
        // The layout picture is not copied: the viewer shows the same Bitmap object held in
        // EditFormImageCaptureEdit's static field.
        assertSame(EditFormImageCaptureEdit.billImageLayout, shown(display).getBitmap());

        click(image, R.id.btnDownloadImagePropertyUploaded);
        // The download ends in the background, so the looper runs until the message reads
        // Downloaded ...
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(image, R.id.tvPropertyImageMsgUploaded).equals("Downloaded ...");
            }
        });
        click(image, R.id.btnViewImagePropertyUploaded);
        display = display(form);
        assertEquals("Property Image", display.getTitle().toString());
        Bitmap shown = shown(display).getBitmap();
        byte[] served = server.image("images/property/" + OCCUPIER_ID + ".jpg");
        Bitmap picture = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The shown picture is compared with the served JPEG decoded here, by width and one pixel,
        // not by identity.
        assertEquals(picture.getWidth(), shown.getWidth());
        assertEquals(picture.getPixel(3, 3), shown.getPixel(3, 3));

        pinch(display, 100, 300);
        float[] values = new float[9];
        ((ImageView) display.findViewById(R.id.imageView)).getImageMatrix().getValues(values);
        assertTrue("zoomed in: " + values[Matrix.MSCALE_X], values[Matrix.MSCALE_X] > 1f);
    }

    /** Follows the image page's view button to the viewer. */
    private static DisplayPropertyImage display(EditExistingPropertyForm form) {
        // The view button starts DisplayPropertyImage through an intent, read back from the form's
        // shadow to build the viewer.
        Intent view = shadowOf(form).getNextStartedActivity();
        assertEquals(DisplayPropertyImage.class.getName(), view.getComponent().getClassName());
        return Robolectric.buildActivity(DisplayPropertyImage.class, view).setup().get();
    }

    private static BitmapDrawable shown(DisplayPropertyImage display) {
        return (BitmapDrawable) ((ImageView) display.findViewById(R.id.imageView)).getDrawable();
    }

    /** Two fingers on the screen moving apart from span "from" to span "to" pixels. */
    private static void pinch(DisplayPropertyImage display, int from, int to) {
        long down = SystemClock.uptimeMillis();
        int x = 540;
        int y = 900;
        // Timeline: first finger down, second 10 ms later, five moves 20 ms apart, second finger
        // up at 130 ms and first at 140 ms.
        display.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, 1, x, y, from));
        // The pointer index shifted into the action names index 1, the second finger, as the one
        // going down.
        display.dispatchTouchEvent(event(down, down + 10,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, from));
        // The span grows in five equal steps; from 100 to 300 it is 140, 180, 220, 260 and 300.
        for (int step = 1; step <= 5; step++) {
            display.dispatchTouchEvent(event(down, down + 10 + 20 * step, MotionEvent.ACTION_MOVE, 2, x, y,
                    from + (to - from) * step / 5));
        }
        display.dispatchTouchEvent(event(down, down + 130,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, to));
        display.dispatchTouchEvent(event(down, down + 140, MotionEvent.ACTION_UP, 1, x, y, to));
    }

    private static MotionEvent event(long down, long time, int action, int pointers, int x, int y, int span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Fingers sit symmetric about x: with span 100 and x 540, finger 0 is at 490 and
            // finger 1 at 590.
            coords[i].x = x + (i == 0 ? -span / 2f : span / 2f);
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointer arrays come meta and button state 0, x and y precision 1, then device
        // ID, edge flags, source and flags 0.
        return MotionEvent.obtain(down, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
