package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import fragment.AddProperty;

/**
 * A property not in the downloaded data is added through AddProperty's six tabs, saved
 * and uploaded, as a surveyor does it from the start.
 */
public class AddPropertyTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsTwoPropertiesThroughTheTabsAndUploadsThem() throws Exception {
        HomeActivity home = signIn("asha", "asha123");
        downloadLovsAndGrid(home);
        standAt(home, 22.30715, 73.18125);

        AddProperty add = (AddProperty) open(home, R.id.menuAddProperty);
        fillFirstTabs(add, "");
        View measurement = page(add, 3);
        addFloor(measurement, "0", 1, "85.5");
        addFloor(measurement, "5", 2, "40");
        addFloor(measurement, "1", 2, "60");
        removeFloor(measurement, 1);
        click(measurement, R.id.btnNext);
        save(add);

        Map<String, String> property = row("SELECT * FROM mc_property_add");
        String occupierId = property.get("OCCUPIER_ID");
        assertTrue(occupierId, occupierId.matches("03-15-101-\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d"));
        assertEquals("5001", property.get("BUILDINGID"));
        assertEquals("1201", property.get("PROPERTY_ID1"));
        assertEquals("22.30715,73.18125", property.get("LATLONG"));
        assertEquals("O/O RAMESH PATEL", property.get("OCCUPIERNAME"));
        assertEquals(2, count("SELECT count(*) FROM mc_area_add WHERE OCCUPIERID = '" + occupierId
                + "' AND SURVEY_FLOORNO IN (0, 1) AND STATUS = '1'"));

        View image = page(add, 5);
        camera(home, image, R.id.btnCamera, Color.RED);
        camera(home, image, R.id.btnCameraProperty, Color.GREEN);
        camera(home, image, R.id.btnLayoutCamera, Color.BLUE);
        click(image, R.id.btnSaveImage);
        draw(home); // the page recycles its pictures on Save; the views still draw
        View uploadImage = image.findViewById(R.id.uploadImage);
        uploadImage.requestRectangleOnScreen(new Rect(0, 0, uploadImage.getWidth(), uploadImage.getHeight()), true);
        assertEquals(0xFF1976D2, pixelIn(home, uploadImage)); // drawn as a button, as Save Image is
        click(image, R.id.uploadImage);
        upload(image);
        assertNotNull(server.image("images/building/5001.jpg"));
        assertNotNull(server.image("images/property/" + occupierId + ".jpg"));
        assertNotNull(server.image("images/property/" + occupierId + "_l.jpg"));
        assertEquals(0, count("SELECT count(*) FROM mc_property_add WHERE DELETE_STATUS = 0"));
        assertEquals(2, count("SELECT count(*) FROM mc_area_add WHERE DELETE_STATUS = 1"));
        assertEquals(2, areasOnServer(occupierId));

        // A second property, with a census number, in a fresh AddProperty.
        add = (AddProperty) open(home, R.id.menuAddProperty);
        fillFirstTabs(add, "03-15-003-000-000-110");
        measurement = page(add, 3);
        addFloor(measurement, "0", 1, "50");
        click(measurement, R.id.btnNext);
        save(add);
        upload(page(add, 5));
        assertEquals("2", row("SELECT ID FROM mc_property_add WHERE OCCUPIER_ID = '03-15-003-000-000-110'").get("ID"));
        assertEquals(1, areasOnServer("03-15-003-000-000-110"));

        open(home, R.id.menuSync);
        downloadWardBlock(home);
        assertEquals(2, count("SELECT count(*) FROM mc_property WHERE OCCUPIER_ID IN ('" + occupierId
                + "', '03-15-003-000-000-110')"));
    }

    @Test
    public void aWardBlockMissingAPropertyIsWarnedOfOnTheFirstTab() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1201", "15");
        Dialog before = ShadowDialog.getLatestDialog();
        open(home, R.id.menuAddProperty);
        settle();
        assertSame(before, ShadowDialog.getLatestDialog());

        new SqLiteDBHelper(home).getWritableDatabase().delete("mc_property", "OCCUPIER_ID = ?",
                new String[]{"03-15-001-000-000-102"});
        open(home, R.id.menuAddProperty);
        settle();
        assertEquals(GlobalString.getSyncWarning("3", "15"), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void basicInfoChecksShowTheirMessageAndKeepThePage() {
        HomeActivity home = signIn("asha", "asha123");
        downloadLovsAndGrid(home);
        downloadWardBlock(home);
        standAt(home, 22.30715, 73.18125);
        AddProperty add = (AddProperty) open(home, R.id.menuAddProperty);
        View basic = page(add, 0);

        fillBasic(basic, "03-15-001-000-000", "5001");
        next(home, add, basic, "NEW CENSUS NO is not properly inserted.");
        type(basic, R.id.edCensusNoNew, "03-15-001-000-000-101");
        next(home, add, basic, GlobalString.msg_census_already_available);
        type(basic, R.id.edCensusNoNew, "");
        type(basic, R.id.acBuildingId, "5101");
        next(home, add, basic, GlobalString.building_id_not_match);
        type(basic, R.id.acBuildingId, "5001");
        standAt(home, 22.31012, 73.18505);
        next(home, add, basic, GlobalString.building_distance);
        select(basic, R.id.spMapCorrection, 0);
        standAt(home, 22.30715, 73.18125);
        next(home, add, basic, "Please select MAP CORRECTION ");

        select(basic, R.id.spMapCorrection, 1);
        click(basic, R.id.btnNext);
        assertTrue(page(add, 1).findViewById(R.id.btnNext).isShown());
    }

    @Test
    public void laterTabsBlockMissingValuesTooManyFloorsAndAnOfflineUpload() {
        HomeActivity home = signIn("asha", "asha123");
        downloadLovsAndGrid(home);
        standAt(home, 22.30715, 73.18125);
        AddProperty add = (AddProperty) open(home, R.id.menuAddProperty);
        View basic = page(add, 0);
        fillBasic(basic, "", "5001");
        click(basic, R.id.btnNext);

        View address = page(add, 1);
        type(address, R.id.edHouseNo, "12/A");
        type(address, R.id.edSocietyName, "SHANTI NAGAR SOCIETY");
        type(address, R.id.edStreet, "OLD PADRA ROAD");
        type(address, R.id.edPincode, "380015");
        next(home, add, address, "Pincode must be between 390000 - 399999.");
        type(address, R.id.edPincode, "390015");
        click(address, R.id.btnNext);

        View occupier = page(add, 2);
        type(occupier, R.id.edNoOfSlab, "1");
        select(occupier, R.id.spOccupencyType, 1);
        select(occupier, R.id.spWaterConnection, 1);
        select(occupier, R.id.spCable, 2);
        next(home, add, occupier, "Please select USAGE CODE");
        select(occupier, R.id.spUsageCode, 1);
        click(occupier, R.id.btnNext);

        View measurement = page(add, 3);
        next(home, add, measurement, "Add measurement data.");
        addFloor(measurement, "0", 1, "50");
        addFloor(measurement, "1", 2, "40");
        click(measurement, R.id.btnNext);
        assertEquals(GlobalString.slab_count, message(ShadowDialog.getLatestDialog()));
        assertEquals(3, pager(add).getCurrentItem());
        removeFloor(measurement, 1);
        click(measurement, R.id.btnNext);

        View status = page(add, 4);
        select(status, R.id.spMeasurementStatus, 1);
        click(status, R.id.btnSave);
        assertEquals("Please select SURVEY STATUS", snackbar(home));
        assertEquals(View.GONE, status.findViewById(R.id.btnSaveFinale).getVisibility());
        clearSnackbars();
        save(add);

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(page(add, 5), R.id.btnUpload);
        assertEquals(GlobalData.NO_INTERNET_CONNECTION, snackbar(home));
        assertEquals(1, count("SELECT count(*) FROM mc_property_add WHERE DELETE_STATUS = 0"));
        assertEquals(1, count("SELECT count(*) FROM mc_area_add WHERE DELETE_STATUS = 0"));
        assertFalse(server.calls().contains("upload_add_property_data"));
    }

    // ------------------------------------------------------------------ helpers

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Next on a page with a mistake: its message shows and the form stays on that page. */
    private static void next(HomeActivity home, AddProperty add, View page, String message) {
        int before = pager(add).getCurrentItem();
        click(page, R.id.btnNext);
        assertEquals(message, snackbar(home));
        assertEquals(before, pager(add).getCurrentItem());
        clearSnackbars();
    }

    private static ViewPager pager(AddProperty add) {
        return add.getView().findViewById(R.id.viewpager);
    }

    /** On the Sync screen: the LOVs, then the buildings of grid 1201. */
    private void downloadLovsAndGrid(HomeActivity home) {
        final View sync = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        click(sync, R.id.btnSyncLovs);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sync.findViewById(R.id.tvStatusLovs).getVisibility() == View.GONE;
            }
        });
        type(sync, R.id.edGrid, "1201");
        click(sync, R.id.btnSyncGrid);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count("SELECT count(*) FROM mc_building") == 3;
            }
        });
    }

    /** On the Sync screen: the properties of ward 3 block 15. */
    private void downloadWardBlock(HomeActivity home) {
        final View sync = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        type(sync, R.id.edWardNo, "3");
        type(sync, R.id.edBlockNo, "15");
        click(sync, R.id.btnSyncProperty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sync.findViewById(R.id.tvStatus).getVisibility() == View.GONE;
            }
        });
    }

    private static void standAt(Context context, double lat, double lng) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The page of tab index, which the form must be showing. */
    private static View page(AddProperty add, int index) {
        ViewPager pager = pager(add);
        assertEquals("tab shown", index, pager.getCurrentItem());
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** BASIC INFO, ADDRESS INFO and OCCUPIER INFO filled in well, ending on MEASUREMENT. */
    private static void fillFirstTabs(AddProperty add, String censusNo) {
        View basic = page(add, 0);
        fillBasic(basic, censusNo, "5001");
        click(basic, R.id.btnNext);

        View address = page(add, 1);
        type(address, R.id.edHouseNo, "12/A");
        type(address, R.id.edSocietyName, "SHANTI NAGAR SOCIETY");
        type(address, R.id.edStreet, "OLD PADRA ROAD");
        type(address, R.id.edPincode, "390015");
        click(address, R.id.btnNext);

        View occupier = page(add, 2);
        type(occupier, R.id.edNoOfSlab, "2");
        select(occupier, R.id.spOccupencyType, 1);
        select(occupier, R.id.spUsageCode, 1);
        select(occupier, R.id.spWaterConnection, 1);
        select(occupier, R.id.spCable, 2);
        click(occupier, R.id.btnNext);
    }

    private static void fillBasic(View v, String censusNo, String buildingId) {
        type(v, R.id.edWardNo, "3");
        type(v, R.id.edBlockNo, "15");
        type(v, R.id.edCensusNo, "NA");
        type(v, R.id.edCensusNoNew, censusNo);
        type(v, R.id.edOwnerName, "RAMESH PATEL");
        click(v, R.id.chOwnedOccupied);
        type(v, R.id.edOccupierName, "O/O RAMESH PATEL");
        type(v, R.id.edExistingAddress, "NEAR TEMPLE");
        type(v, R.id.edContactNo, "9876543210");
        select(v, R.id.spMapCorrection, 1);
        type(v, R.id.acBuildingId, buildingId);
    }

    /** One residential measurement row, added with ADD. */
    private static void addFloor(View v, String floor, int floorType, String area) {
        type(v, R.id.edConstructionYear, "2005");
        type(v, R.id.edSurveyFloorNo, floor);
        select(v, R.id.spSurveyOccupierType, 1);
        select(v, R.id.spFloorType, floorType);
        select(v, R.id.spUsageCode, 1);
        select(v, R.id.spSurveyOccupancy, 1);
        type(v, R.id.edSurveyedArea, area);
        click(v, R.id.btnAdd);
    }

    private static void removeFloor(View v, int position) {
        final RecyclerView rows = v.findViewById(R.id.recyclerView);
        final int before = rows.getAdapter().getItemCount();
        click(rows.findViewHolderForAdapterPosition(position).itemView, R.id.tvRemove);
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == before - 1;
            }
        });
    }

    /** STATUS: measurement done, survey completed, REVIEW, then SAVE FINAL. */
    private static void save(AddProperty add) {
        View status = page(add, 4);
        select(status, R.id.spMeasurementStatus, 1);
        select(status, R.id.spSurveyStatus, 1);
        click(status, R.id.btnSave);
        click(status, R.id.btnSaveFinale);
    }

    /** UPLOAD on the IMAGE tab, until the upload says it is done. */
    private static void upload(View image) {
        final View button = image.findViewById(R.id.btnUpload);
        click(image, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return button.getVisibility() == View.GONE;
            }
        });
    }

    /** Takes a picture with the camera button, after the reminder dialog. */
    private static void camera(HomeActivity home, View image, int button, int color) throws Exception {
        click(image, button);
        confirm();
        answerCamera(home, color);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Picks an entry once the spinner's list (loaded by a task) has it, and lets the lists its
     * choice loads arrive.
     */
    private static void select(View root, int id, final int position) {
        final Spinner spinner = root.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getCount() > position;
            }
        });
        spinner.setSelection(position);
        idle();
        settle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int areasOnServer(String occupierId) {
        int n = 0;
        for (Map<String, String> area : server.rows("areas")) {
            if (area.get("OCCUPIERID").equals(occupierId)) {
                n++;
            }
        }
        return n;
    }

    private static int count(String sql) {
        Cursor c = new SqLiteDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static Map<String, String> row(String sql) {
        Cursor c = new SqLiteDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        assertTrue(sql, c.moveToFirst());
        Map<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < c.getColumnCount(); i++) {
            row.put(c.getColumnName(i), c.getString(i));
        }
        c.close();
        return row;
    }

    /** The message of the Snackbar now on the screen. */
    private static String snackbar(HomeActivity home) {
        List<TextView> found = new ArrayList<TextView>();
        collect(home.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    /** Lets every Snackbar time out. */
    private static void clearSnackbars() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void collect(View v, List<TextView> found) {
        if (v.getId() == R.id.snackbar_text) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }
}
