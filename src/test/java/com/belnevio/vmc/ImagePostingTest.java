/*
 * Places pictures in the two folders the app scans, posts them from the image posting screen, and
 * then reads them back over HTTP. Posting both lists must bring both counts to zero and delete the
 * local files. The bytes the server stores must equal the bytes it serves, and the served picture
 * must keep its colour.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Native graphics mode is needed so that Bitmap compress and decode produce real JPEG pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePostingTest extends AppTest {

    @Test
    public void postsTheWaitingPicturesWhichTheServerThenServes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File survey = folder(app, "Survey Mitra");
        File qc = folder(app, "Survey Mitra QC Images");
        File building = picture(survey, "5101.jpg", Color.RED);
        // The QC file carries a _QC suffix, while the server serves it under the occupier id
        // without one.
        File qcProperty = picture(qc, "03-16-001-000-000-201_QC.jpg", Color.BLUE);

        HomeActivity home = signIn("asha", "asha123");
        final View posting = open(home, R.id.menuImagePosting).getView();
        assertEquals("1 Image in upload list", text(posting, R.id.tvBuildingImageCount));
        assertEquals("1 QC Image in upload list", text(posting, R.id.tvBuildingImageCountQC));
        click(posting, R.id.btnUpload);
        click(posting, R.id.btnUploadQC);
        // The two uploads run together, so the wait is for both counts to begin with "0 ".
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(posting, R.id.tvBuildingImageCount).startsWith("0 ")
                        && text(posting, R.id.tvBuildingImageCountQC).startsWith("0 ");
            }
        });
        assertFalse(building.exists());
        assertFalse(qcProperty.exists());

        byte[] served = get("http://survey-api.example/app/android/images/building/5101.jpg");
        assertArrayEquals(server.image("images/building/5101.jpg"), served);
        // The JPEG is saved at quality 50, so pixels come back near the colour rather than exactly
        // on it, and they are rounded before comparing.
        assertEquals(Color.RED, rounded(BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(10, 10)));
        served = get("http://survey-api.example/app/android/images/qc_property/03-16-001-000-000-201.jpg");
        assertArrayEquals(server.image("images/qc_property/03-16-001-000-000-201.jpg"), served);
        assertEquals(Color.BLUE, rounded(BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(10, 10)));
    }

    /** A JPEG pixel with each channel rounded to 0 or 255. */
    private static int rounded(int pixel) {
        return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0,
                Color.blue(pixel) > 127 ? 255 : 0);
    }

    /** The picture folder as the app finds it. */
    private static File folder(Context app, String name) {
        // External storage is used when it is mounted, and the app's files directory otherwise.
        // mkdirs leaves an existing folder in place.
        File root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : app.getFilesDir();
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    /** A JPEG as the image pages save them after the camera. */
    private static File picture(File dir, String name, int color) throws IOException {
        // A 64 by 48 bitmap filled with one colour, so any pixel such as (10, 10) shows it.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        out.close();
        return file;
    }

    /** Reads a picture the way the image pages download it: its URL through the proxy setting. */
    private static byte[] get(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream. It cannot return 0 here, because the buffer is
        // not empty.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
