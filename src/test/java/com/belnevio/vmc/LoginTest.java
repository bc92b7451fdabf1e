/*
 * Exercises the Login activity. A good sign-in stores the user and opens home, and later starts go
 * straight to home. A wrong password shows a dialog fragment that survives re-creation and whose
 * negative button dials the helpline. Missing permissions are requested on the first start and
 * when calling. Empty fields stop the login before anything is sent. GlobalData is read back to
 * see what sign-in stored.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import fragment.DialogFragment;

public class LoginTest extends AppTest {

    @Test
    public void signInStoresTheUserAndOpensHome() {
        signIn("asha", "asha123");
        GlobalData user = new GlobalData(RuntimeEnvironment.getApplication());
        assertEquals("101", user.getUserId());
        assertEquals("2", user.getUserRole());
        // Signing in makes exactly one server call, login_check.
        assertEquals(Collections.singletonList("login_check"), server.calls());

        Login again = Robolectric.buildActivity(Login.class).setup().get();
        // With a user stored, a new Login finishes at once and starts HomeActivity.
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheDialogWhoseCallDialsTheHelpline() {
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        final Login login = controller.get();
        type(login, R.id.edUserName, "asha");
        type(login, R.id.edPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The login request runs off the main thread, so the wait polls until the dialog fragment
        // is attached under its tag.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.getSupportFragmentManager().findFragmentByTag("DialogLoginFalse") != null;
            }
        });
        assertFalse(login.isFinishing());
        // A failed sign-in leaves the stored user id empty.
        assertTrue(new GlobalData(login).getUserId().isEmpty());

        // A turn of the phone re-creates the dialog with its message and buttons.
        Login turned = controller.recreate().get();
        // The fragment is looked up again in the re-created activity, because the old instance
        // belongs to the activity that was destroyed.
        DialogFragment dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("DialogLoginFalse");
        Dialog shown = dialog.getDialog();
        assertEquals(GlobalString.login_msg, ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) shown).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(turned).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + GlobalData.HELPLINE_NO_CALL, call.getDataString());
    }

    @Test
    public void withoutPermissionsTheFirstStartAndCallAskForThem() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The first start asks for the missing permissions with the location request code.
        assertEquals(Login.MY_PERMISSIONS_REQUEST_LOCATION, shadowOf(login).getLastRequestedPermission().requestCode);

        login.callHelpline();
        // Calling the helpline without permission asks for all three again instead of dialling.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE), Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions));
        // Every started Intent is drained, so the loop would catch an ACTION_CALL anywhere in the
        // queue.
        for (Intent started = shadowOf(login).getNextStartedActivity(); started != null;
             started = shadowOf(login).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }

        // Phone state allowed, location refused: the IMEI is read all the same.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The results are given in the same order as the request: only READ_PHONE_STATE granted.
        login.onRequestPermissionsResult(Login.MY_PERMISSIONS_REQUEST_LOCATION,
                shadowOf(login).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("356938035643809", ((TextView) login.findViewById(R.id.imeiNumber)).getText().toString());
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // An empty user name is flagged first, and the password is only checked once the name is
        // filled.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.edUserName)).getError().toString());
        type(login, R.id.edUserName, "asha");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.edPassword)).getError().toString());
        // No server call was made and no activity was started.
        assertTrue(server.calls().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
