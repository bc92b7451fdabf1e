package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.SurveyServer;

/**
 * Runs the app as Android would, under Robolectric, against the survey server's stand-in started
 * on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SurveyServer server;

    @Before
    public void startServer() {
        server = new SurveyServer(SurveyServer.defaultData());
        server.start(0);
        System.setProperty("vmc.server", server.url());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The phone's IMEI, which Login and the uploads post.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("vmc.server");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** AsyncTasks started and not yet ended in this test. */
    private static AtomicInteger running;

    /** AsyncTasks still run on the real serial executor, counted so that settle() knows when all ended. */
    @Before
    public void countAsyncTasks() {
        final AtomicInteger count = new AtomicInteger();
        running = count;
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(final Runnable task) {
                count.incrementAndGet();
                AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } finally {
                            count.decrementAndGet();
                        }
                    }
                });
            }
        });
    }

    /** Runs the main looper until every AsyncTask started has ended and nothing is due on the looper. */
    protected static void settle() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    @After
    public void plainAsyncTasks() {
        ShadowPausedAsyncTask.reset();
    }

    /**
     * FileProvider keeps, in a static cache, the roots it built from the files directories of the
     * first test that used it, while each test has its own; cleared around each test so that its
     * camera URIs resolve.
     */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, letting AsyncTasks finish in between. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertTrue("view is shown", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts Login, signs in through its screen and follows it to HomeActivity. */
    protected HomeActivity signIn(String user, String password) {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edUserName, user);
        type(login, R.id.edPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /**
     * The host's camera: answers the activity's last ACTION_IMAGE_CAPTURE by writing a picture to
     * the URI it passed and returning RESULT_OK.
     */
    protected static void answerCamera(Activity activity, int color) throws IOException {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        OutputStream out = activity.getContentResolver().openOutputStream(output);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's window drawn into a bitmap (under GraphicsMode NATIVE, as on a phone). */
    protected static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour drawn a little inside the view's top left corner. */
    protected static int pixelIn(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return draw(activity).getPixel(at[0] + 8, at[1] + 8);
    }

    /** Downloads the LOVs, a grid and ward 3 of a block on the Sync screen HomeActivity shows first. */
    protected static void download(HomeActivity home, String grid, String block) {
        View sync = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        click(sync, R.id.btnSyncLovs);
        settle();
        type(sync, R.id.edGrid, grid);
        click(sync, R.id.btnSyncGrid);
        settle();
        type(sync, R.id.edWardNo, "3");
        type(sync, R.id.edBlockNo, block);
        click(sync, R.id.btnSyncProperty);
        settle();
        click(sync, R.id.btnSyncArea);
        settle();
    }

    /** Opens a screen through HomeActivity's menu and returns its fragment. */
    protected static Fragment open(HomeActivity home, int menuId) {
        shadowOf(home).clickMenuItem(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }
}
