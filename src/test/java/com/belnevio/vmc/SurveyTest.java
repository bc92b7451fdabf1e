package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import fragment.ExistingProperty;

public class SurveyTest extends AppTest {

    static final String OCCUPIER = "03-15-001-000-000-101";

    @Test
    public void measurementChecksHoldThePageUntilTheRowsAreGood() {
        server.rows("areas").get(0).put("CONSTRUCTIONYEAR", "2020");
        EditForm form = openFromSearch(OCCUPIER);
        here(form, 22.30712, 73.18122);
        fillBasic(page(0));
        fillAddress(page(1));
        fillOccupier(page(2), "1");
        View measurement = page(3);
        click(measurement, R.id.btnNext);
        assertStays(form, 3, "Please check CONSTRUCTION YEAR at position 1");

        fillRow(measurement, 0, "0", "56");
        click(measurement, R.id.btnEdit);
        assertStays(form, 3, "Construction year must be between 1901 and 2019.");
        type(measurement, R.id.edConstructionYearEdit, "2015");
        click(measurement, R.id.btnEdit);
        click(measurement, R.id.btnNext);
        assertStays(form, 3, "Please check SURVEY FLOOR NO at position 2 and set -1 for Basement");

        editRow(measurement, 1, "-1", "30");
        click(measurement, R.id.btnAdd);
        addRow(measurement, "1", "20");
        click(measurement, R.id.btnNext);
        assertEquals(3, current());
        assertEquals(GlobalString.slab_count, SyncTest.message(ShadowDialog.getLatestDialog()));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in (with the device's IMEI) and downloads LOVs, grid 1201 and ward 3 block 15. */
    HomeActivity signInAndDownload() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        HomeActivity home = signIn("asha", "asha123");
        View sync = SyncTest.openSync(home);
        SyncTest.downloadLovs(sync);
        SyncTest.downloadGrid(sync, "1201");
        SyncTest.downloadWardBlock(sync, "3", "15");
        return home;
    }

    EditForm openFromSearch(String occupierId) {
        HomeActivity home = signInAndDownload();
        View search = open(home, R.id.menuSearch).getView();
        type(search, R.id.edOccupierId, occupierId);
        return openRow(home, search(search), occupierId);
    }

    /** Ticks "unsurveyed only", taps Search and waits for the list. */
    static RecyclerView search(View search) {
        ((CheckBox) search.findViewById(R.id.chUnsurveyProperty)).setChecked(true);
        click(search, R.id.btnSearch);
        settle();
        return search.findViewById(R.id.recyclerView);
    }

    /** Taps the listed property and starts the EditForm it asks for. */
    static EditForm openRow(HomeActivity home, RecyclerView found, String occupierId) {
        for (int i = 0; i < found.getChildCount(); i++) {
            if (occupierId.equals(text(found.getChildAt(i), R.id.tvOccupierId))) {
                found.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EditForm.class.getName(), intent.getComponent().getClassName());
        EditForm form = Robolectric.buildActivity(EditForm.class, intent).setup().get();
        settle();
        return form;
    }

    static void fillBasic(View basic) {
        ((CheckBox) basic.findViewById(R.id.chOwnedOccupied)).setChecked(true);
        type(basic, R.id.edContactNo, "9876543210");
        click(basic, R.id.btnNext);
        assertEquals(1, current());
    }

    static void fillAddress(View address) {
        type(address, R.id.edHouseNo, "12");
        type(address, R.id.edSocietyName, "SHANTI NAGAR SOCIETY");
        type(address, R.id.edStreet, "AKOTA MAIN ROAD");
        type(address, R.id.edPincode, "390020");
        click(address, R.id.btnNext);
        assertEquals(2, current());
    }

    /** Residential, independent house (its sub code set by the form), water yes, cable no. */
    static void fillOccupier(View occupier, String slabs) {
        type(occupier, R.id.edNoOfSlab, slabs);
        select(occupier, R.id.spOccupencyType, 1);
        select(occupier, R.id.spUsageCode, 1);
        select(occupier, R.id.spWaterConnection, 1);
        select(occupier, R.id.spCable, 2);
        click(occupier, R.id.btnNext);
        assertEquals(3, current());
    }

    /** Opens a measurement row in the bottom sheet and fills it as residential, ground/upper. */
    static void fillRow(View measurement, int index, String floor, String area) {
        RecyclerView rows = measurement.findViewById(R.id.recyclerView);
        rows.getChildAt(index).findViewById(R.id.llEdit).performClick();
        settle();
        select(measurement, R.id.spSurveyOccupierTypeEdit, 1);
        select(measurement, R.id.spUsageCodeEdit, 1);
        select(measurement, R.id.spFloorTypeEdit, 1);
        select(measurement, R.id.spSurveyOccupancyEdit, 1);
        type(measurement, R.id.edSurveyFloorNoEdit, floor);
        type(measurement, R.id.edSurveyedAreaEdit, area);
    }

    static void editRow(View measurement, int index, String floor, String area) {
        fillRow(measurement, index, floor, area);
        click(measurement, R.id.btnEdit);
    }

    /** Fills the add form (2015, residential, upper floor) and taps Add. */
    static void addRow(View measurement, String floor, String area) {
        type(measurement, R.id.edConstructionYear, "2015");
        type(measurement, R.id.edSurveyFloorNo, floor);
        select(measurement, R.id.spSurveyOccupierType, 1);
        select(measurement, R.id.spUsageCode, 1);
        select(measurement, R.id.spFloorType, 2);
        select(measurement, R.id.spSurveyOccupancy, 1);
        type(measurement, R.id.edSurveyedArea, area);
        click(measurement, R.id.btnAdd);
    }

    /** The host's GPS: both providers on, the last fix here. */
    static void here(Context context, double latitude, double longitude) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static void assertStays(Activity form, int page, String message) {
        assertEquals(page, current());
        assertTrue(message, snackbars(form).contains(message));
    }

    static int current() {
        return ExistingProperty.viewPager.getCurrentItem();
    }

    static View page(int i) {
        return ((FragmentStatePagerAdapter) ExistingProperty.viewPager.getAdapter()).getItem(i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    /**
     * Lets the screen's loaders finish: AsyncTask.execute runs tasks one after another, so once a
     * task queued after them has posted its result, theirs are in; repeated for the loaders that a
     * finished one starts.
     */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            final boolean[] done = {false};
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    done[0] = true;
                }
            }.execute();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done[0];
                }
            });
        }
    }

    /** The texts of the Snackbars shown in the activity's window. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new java.util.ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
