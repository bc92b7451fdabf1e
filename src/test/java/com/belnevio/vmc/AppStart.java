package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: Login, as Android starts the launcher activity, then the home screen after signing in
 * through the stand-in; a picture of each is saved in target/screens/. The buttons draw as filled
 * shapes, darker while pressed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        save(login, "login.png");
        View button = login.findViewById(R.id.btnLogin);
        assertEquals(0xFF1976D2, pixelIn(login, button));
        button.setPressed(true);
        assertEquals(0xFF0D47A1, pixelIn(login, button));
        button.setPressed(false);
        HomeActivity home = signIn("asha", "asha123");
        save(home, "home.png");
    }

    private static void save(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
