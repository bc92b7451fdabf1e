package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import fragment.EditExistingProperty;

/**
 * Helpers that walk a surveyor through editing a surveyed property: download on Sync, search,
 * EditExistingPropertyForm and its six tabs. The device stands at building 5102.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SurveyedPropertyScreens extends AppTest {

    protected static final String OCCUPIER_ID = "03-16-002-000-000-202";

    @Before
    public void device() {
        // Spinners report a selection when laid out, as on a device, not at once on setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        standAt(22.31031, 73.18523);
    }

    /** The device's last GPS fix. */
    protected static void standAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs in as asha and downloads the LOVs, grid 1202 and ward 3 block 16 on Sync. */
    protected HomeActivity signInAndDownload() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1202", "16");
        return home;
    }

    /** Downloads the properties of ward 3 block 16 again on Sync. */
    protected static void downloadPropertiesAgain(HomeActivity home) {
        View sync = open(home, R.id.menuSync).getView();
        type(sync, R.id.edWardNo, "3");
        type(sync, R.id.edBlockNo, "16");
        click(sync, R.id.btnSyncProperty);
        waitGone(sync, R.id.tvStatus);
    }

    /** Finds asha's surveyed -202 on the edit search and opens it. */
    protected static EditExistingPropertyForm openFromSearch(HomeActivity home) {
        View search = open(home, R.id.menuEditExistingProperty).getView();
        click(search, R.id.btnSearch);
        final RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(OCCUPIER_ID, text(list.getChildAt(0), R.id.tvOccupierId));
        click(list.getChildAt(0), R.id.mainContainer);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EditExistingPropertyForm.class.getName(), next.getComponent().getClassName());
        EditExistingPropertyForm form = Robolectric.buildActivity(EditExistingPropertyForm.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /** Opens -202, keeps its values (area 70) and saves it, ending on the image page. */
    protected static EditExistingPropertyForm saveUnchanged(HomeActivity home) {
        EditExistingPropertyForm form = openFromSearch(home);
        basicNext("9876500202");
        addressNext("390007");
        occupierNext();
        measurementNext("70");
        reviewAndSave();
        assertEquals(5, currentPage());
        return form;
    }

    /** Tab i of the form: 0 basic, 1 address, 2 occupier, 3 measurement, 4 status, 5 image. */
    protected static View page(int i) {
        settle();
        return ((FragmentStatePagerAdapter) EditExistingProperty.viewPager.getAdapter()).getItem(i).getView();
    }

    protected static int currentPage() {
        return EditExistingProperty.viewPager.getCurrentItem();
    }

    /** Basic info: changes the contact number and goes on. */
    protected static void basicNext(String contactNo) {
        final View basic = page(0);
        waitSpinner(basic, R.id.spMapCorrection, 0);
        type(basic, R.id.edContactNo, contactNo);
        click(basic, R.id.btnNext);
    }

    protected static void addressNext(String pincode) {
        View address = page(1);
        type(address, R.id.edHouseNo, "9");
        type(address, R.id.edSocietyName, "GANGA SOCIETY");
        type(address, R.id.edStreet, "ALKAPURI MAIN ROAD");
        type(address, R.id.edPincode, pincode);
        click(address, R.id.btnNext);
    }

    /** Occupier info as saved (residential bungalow, owner occupied, no cable). */
    protected static void occupierNext() {
        View occupier = page(2);
        waitSpinner(occupier, R.id.spUsageSubCode, 1);
        waitSpinner(occupier, R.id.spOccupencyStatus, 1);
        waitSpinner(occupier, R.id.spCableProvider, 1);
        click(occupier, R.id.btnNext);
    }

    /** Measurement: edits the surveyed area of the one saved row and goes on. */
    protected static void measurementNext(String area) {
        View measurement = page(3);
        RecyclerView rows = measurement.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0), R.id.llEdit);
        waitSpinner(measurement, R.id.spSurveyOccupancyEdit, 1);
        waitSpinner(measurement, R.id.spFloorTypeEdit, 1);
        settle();
        type(measurement, R.id.edSurveyedAreaEdit, area);
        click(measurement, R.id.btnEdit);
        click(measurement, R.id.btnNext);
    }

    /** Status: review, then the final save, which moves on to the image page. */
    protected static void reviewAndSave() {
        View status = page(4);
        waitSpinner(status, R.id.spSurveyStatus, 1);
        click(status, R.id.btnSave);
        click(status, R.id.btnSaveFinale);
    }

    /**
     * Runs the main looper (and its clock, for layout frames) until no AsyncTask is running or
     * queued and nothing is due on the looper: the loaders the last tap set off have all ended.
     */
    protected static void settle() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still busy");
            }
            try {
                Thread.sleep(idle ? 5 : 20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the spinner's selection is past position "after". */
    protected static void waitSpinner(final View root, final int id, final int after) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Spinner spinner = root.findViewById(id);
                return spinner.getCount() > after && spinner.getSelectedItemPosition() >= after;
            }
        });
    }

    protected static void waitGone(final View root, final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewById(id).getVisibility() == View.GONE;
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown last under root, or null. */
    protected static String snackbar(View root) {
        TextView found = null;
        for (TextView t : snackbarTexts((ViewGroup) root)) {
            found = t;
        }
        return found == null ? null : found.getText().toString();
    }

    private static List<TextView> snackbarTexts(ViewGroup group) {
        List<TextView> found = new ArrayList<TextView>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == android.support.design.R.id.snackbar_text) {
                found.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                found.addAll(snackbarTexts((ViewGroup) child));
            }
        }
        return found;
    }

    /** One row of a local table, as the app stored it. */
    protected static Cursor row(String sql, String... args) {
        Cursor c = new SqLiteDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
        c.moveToFirst();
        return c;
    }

    protected static String value(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
