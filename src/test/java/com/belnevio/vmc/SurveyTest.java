/*
 * Surveys one property through EditForm on Robolectric. After sign-in and download, the unsurveyed
 * search opens a property whose six pager pages cover basic data, address, occupier, measurements,
 * status and pictures. The main test saves the survey to mc_property_edit and mc_area_edit and
 * uploads it. It keeps the pictures on the phone while the server is out of reach, uploads them on
 * retry, then syncs again. The other tests check that each page's checks keep the pager on that
 * page until the input passes. Pages and the current index are read through the static
 * ExistingProperty.viewPager.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import fragment.ExistingProperty;
import fragment.FormImageCaptureEdit;

public class SurveyTest extends AppTest {

    /**
     * The property every test surveys; it is on the test server and is downloaded by
     * signInAndDownload.
     */
    static final String OCCUPIER = "03-15-001-000-000-101";

    @Test
    public void surveyAPropertyFromTheSearchToTheUpload() throws Exception {
        HomeActivity home = signInAndDownload();
        View search = open(home, R.id.menuSearch).getView();
        RecyclerView found = search(search);
        // Four unsurveyed properties are listed before the survey; after the upload and a new sync
        // the same search finds three.
        assertEquals(4, found.getAdapter().getItemCount());
        final EditForm form = openRow(home, found, OCCUPIER);
        // Sets a last GPS fix near the building; the basic-info test shows that a fix farther
        // north fails the distance check.
        here(form, 22.30712, 73.18122);

        View basic = page(0);
        // Page 0 opens filled from the downloaded property row.
        assertEquals(OCCUPIER, text(basic, R.id.edCensusNo));
        assertEquals("RAMESH PATEL", text(basic, R.id.edOwnerName));
        assertEquals("5001", text(basic, R.id.acBuildingId));
        fillBasic(basic);
        fillAddress(page(1));
        fillOccupier(page(2), "3");

        View measurement = page(3);
        RecyclerView rows = measurement.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows 0 and 1 are the two downloaded measurements, edited to ground floor with area 56
        // and basement -1 with area 30.
        editRow(measurement, 0, "0", "56");
        editRow(measurement, 1, "-1", "30");
        click(measurement, R.id.btnAdd);
        addRow(measurement, "2", "20");
        addRow(measurement, "3", "15");
        assertEquals(4, rows.getAdapter().getItemCount());
        // Removing row 3, the second added row, asks for confirmation, which is answered Ok; three
        // rows remain.
        rows.getChildAt(3).findViewById(R.id.llRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(3, rows.getAdapter().getItemCount());
        click(measurement, R.id.btnNext);

        View status = page(4);
        select(status, R.id.spMeasurementStatus, 1);
        select(status, R.id.spSurveyStatus, 1);
        click(status, R.id.btnSave);
        // Save followed by the final save stores the survey and moves the pager to the pictures
        // page, index 5.
        click(status, R.id.btnSaveFinale);
        assertEquals(5, current());
        // The edit row holds the owner's name with "O/O " in front, the society typed on page 1
        // and height 3 from the slab count. STATUS is 1, and DELETE_STATUS is 0 because nothing
        // has been uploaded yet.
        assertEquals("5001|O/O RAMESH PATEL|SHANTI NAGAR SOCIETY|3|1|0", row("SELECT BUILDINGID, OCCUPIERNAME,"
                + " PROPERTYADD2, BUILDING_HEIGHT, STATUS, DELETE_STATUS FROM mc_property_edit WHERE OCCUPIER_ID = '" + OCCUPIER + "'"));
        assertEquals(3, SyncTest.count("SELECT count(*) FROM mc_area_edit WHERE OCCUPIERID = '" + OCCUPIER + "' AND DELETE_STATUS = 0"));
        // ID 2 is the second downloaded row, now basement -1 with area 30.
        assertEquals("-1|30", row("SELECT SURVEY_FLOORNO, CALUCULATED_AREA FROM mc_area_edit WHERE ID = 2"));
        // row returns only the first match among the added rows: floor 2, area 20, with VMC floor
        // 99.
        assertEquals("99|2|20", row("SELECT VMC_FLOORNO, SURVEY_FLOORNO, CALUCULATED_AREA FROM mc_area_edit WHERE ID > 10"));

        View images = page(5);
        takePicture(form, images, R.id.btnCamera, Color.RED);
        takePicture(form, images, R.id.btnCameraProperty, Color.GREEN);
        takePicture(form, images, R.id.btnLayoutCamera, Color.BLUE);
        // The captured pictures are held in static fields of FormImageCaptureEdit until they are
        // saved.
        assertNotNull(FormImageCaptureEdit.billImage);
        assertNotNull(FormImageCaptureEdit.billImageProperty);
        assertNotNull(FormImageCaptureEdit.billImageLayout);
        click(images, R.id.btnSaveImage);
        File folder = pictureFolder(form);
        // The building picture is named after the building id, the property picture after the
        // occupier id, and the layout picture after the occupier id with "_l".
        for (String name : new String[]{"5001.jpg", OCCUPIER + ".jpg", OCCUPIER + "_l.jpg"}) {
            assertTrue(name, new File(folder, name).exists());
        }

        final View upload = images.findViewById(R.id.btnUpload);
        click(images, R.id.btnUpload);
        // waitFor polls until btnUpload is GONE, which this test takes as the end of the upload.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.getVisibility() == View.GONE;
            }
        });
        Map<String, String> property = serverProperty(OCCUPIER);
        assertEquals("1", property.get("STATUS"));
        assertEquals("O/O RAMESH PATEL", property.get("OCCUPIERNAME"));
        assertEquals("390020", property.get("PROPERTYADD4"));
        assertEquals(3, serverAreas(OCCUPIER).size());
        // After the upload the edit rows are at DELETE_STATUS 1: the one property and its three
        // measurements.
        assertEquals(1, SyncTest.count("SELECT count(*) FROM mc_property_edit WHERE DELETE_STATUS = 1"));
        assertEquals(3, SyncTest.count("SELECT count(*) FROM mc_area_edit WHERE DELETE_STATUS = 1"));

        // With the server out of reach the pictures stay on the phone for the next try.
        ServerSocket closed = new ServerSocket(0);
        // Binding port 0 takes a free port, and closing it leaves a port nobody listens on, so the
        // next upload's connection is refused.
        closed.close();
        System.setProperty("vmc.server", "http://127.0.0.1:" + closed.getLocalPort());
        click(images, R.id.uploadImage);
        settle();
        // All three picture files are still in the folder after the failed attempt.
        assertEquals(3, folder.list().length);
        System.setProperty("vmc.server", server.url());

        click(images, R.id.uploadImage);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each of the three pictures makes one upload_building_image call; the attempt
                // against the closed port never reached the server.
                return Collections.frequency(server.calls(), "upload_building_image") == 3;
            }
        });
        settle();
        assertNotNull(server.image("images/building/5001.jpg"));
        assertNotNull(server.image("images/property/" + OCCUPIER + ".jpg"));
        assertNotNull(server.image("images/property/" + OCCUPIER + "_l.jpg"));
        // The folder is emptied once the pictures are on the server.
        assertEquals(0, folder.list().length);

        // The first Back shows the toast and keeps the form open; the second one finishes it.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        assertEquals("Please click BACK again to close", ShadowToast.getTextOfLatestToast());
        form.onBackPressed();
        assertTrue(form.isFinishing());

        final View sync = SyncTest.openSync(home);
        // Downloading ward 3 block 15 again refreshes mc_property; the property then reads STATUS
        // 1 and drops out of the unsurveyed search.
        SyncTest.downloadWardBlock(sync, "3", "15");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sync.findViewById(R.id.btnSyncProperty).getVisibility() == View.GONE;
            }
        });
        assertEquals("1", row("SELECT STATUS FROM mc_property WHERE OCCUPIER_ID = '" + OCCUPIER + "'"));
        assertEquals(3, search(open(home, R.id.menuSearch).getView()).getAdapter().getItemCount());
    }

    /**
     * Uploads from the status page instead of the pictures page. After the final save, Back on
     * page 5 returns to page 4, and its upload button sends the survey. The existing address typed
     * on page 0 is kept in the edit row.
     */
    @Test
    public void theStatusPageUploadsTheSavedSurvey() {
        serverProperty(OCCUPIER).put("EXISTING_ADDRESS", "");
        EditForm form = openFromSearch(OCCUPIER);
        here(form, 22.30712, 73.18122);
        type(page(0), R.id.edExistingAddress, "NEAR TEMPLE, AKOTA");
        fillBasic(page(0));
        fillAddress(page(1));
        fillOccupier(page(2), "2");
        View measurement = page(3);
        editRow(measurement, 0, "0", "56");
        editRow(measurement, 1, "-1", "30");
        click(measurement, R.id.btnNext);
        View status = page(4);
        select(status, R.id.spMeasurementStatus, 1);
        select(status, R.id.spSurveyStatus, 1);
        click(status, R.id.btnSave);
        click(status, R.id.btnSaveFinale);
        assertEquals("NEAR TEMPLE, AKOTA", row("SELECT EXISTING_ADDRESS FROM mc_property_edit WHERE OCCUPIER_ID = '" + OCCUPIER + "'"));
        click(page(5), R.id.btnBack);
        assertEquals(4, current());

        final View upload = status.findViewById(R.id.btnUpload);
        click(status, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return upload.getVisibility() == View.GONE;
            }
        });
        assertEquals("1", serverProperty(OCCUPIER).get("STATUS"));
        // BUILDING_HEIGHT 2 is the slab count given to fillOccupier.
        assertEquals("2", serverProperty(OCCUPIER).get("BUILDING_HEIGHT"));
        // get(1) is the second area in the server's list order, the basement row edited above.
        assertEquals("-1|30", serverAreas(OCCUPIER).get(1).get("SURVEY_FLOORNO") + "|"
                + serverAreas(OCCUPIER).get(1).get("CALUCULATED_AREA"));
        assertEquals(1, SyncTest.count("SELECT count(*) FROM mc_property_edit WHERE DELETE_STATUS = 1"));
        assertEquals(2, SyncTest.count("SELECT count(*) FROM mc_area_edit WHERE DELETE_STATUS = 1"));
    }

    /**
     * Each failed Next leaves the pager on page 0 with its snackbar. The failures are: no
     * occupancy box ticked, a five-digit contact number, a building outside the downloaded grid, a
     * fix too far away, and a map-correction id that is not known. Valid input then moves the
     * pager to page 1.
     */
    @Test
    public void basicInfoChecksHoldThePageUntilTheInputIsGood() {
        EditForm form = openFromSearch(OCCUPIER);
        here(form, 22.30712, 73.18122);
        View basic = page(0);
        type(basic, R.id.edContactNo, "9876543210");
        click(basic, R.id.btnNext);
        assertStays(form, 0, "Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION.");

        ((CheckBox) basic.findViewById(R.id.chOwnedOccupied)).setChecked(true);
        type(basic, R.id.edContactNo, "98765");
        click(basic, R.id.btnNext);
        assertStays(form, 0, "CONTACT NO must be minimum 10 digit. ");

        type(basic, R.id.edContactNo, "9876543210");
        type(basic, R.id.acBuildingId, "5101");
        click(basic, R.id.btnNext);
        assertStays(form, 0, GlobalString.building_id_not_match);

        type(basic, R.id.acBuildingId, "5001");
        // 22.3200 lies about 0.0129 degrees, roughly 1.4 km, north of the 22.30712 fix used
        // elsewhere, which brings the distance message.
        here(form, 22.3200, 73.1812);
        click(basic, R.id.btnNext);
        assertStays(form, 0, GlobalString.building_distance);

        here(form, 22.30712, 73.18122);
        // Position 4 of spMapCorrection fills the id field with the building id followed by a
        // comma.
        select(basic, R.id.spMapCorrection, 4);
        assertEquals("5001, ", text(basic, R.id.edMapCorrectionId));
        type(basic, R.id.edMapCorrectionId, "5001, 7777");
        click(basic, R.id.btnNext);
        assertStays(form, 0, GlobalString.msg_map_correction_not_match);

        type(basic, R.id.edMapCorrectionId, "5001, 5002");
        click(basic, R.id.btnNext);
        assertEquals(1, current());
        // The accepted ids are kept, as typed, in the static ExistingProperty.MAPCORRECTIONID.
        assertEquals("5001, 5002", ExistingProperty.MAPCORRECTIONID);
    }

    @Test
    public void addressAndOccupierChecksHoldThePageUntilTheInputIsGood() {
        EditForm form = openFromSearch(OCCUPIER);
        here(form, 22.30712, 73.18122);
        fillBasic(page(0));
        View address = page(1);
        type(address, R.id.edHouseNo, "12");
        type(address, R.id.edSocietyName, "SHANTI");
        type(address, R.id.edStreet, "AKOTA MAIN ROAD");
        type(address, R.id.edPincode, "390020");
        click(address, R.id.btnNext);
        // "SHANTI" has six characters, too short for the rule in the message; the full society
        // name typed next passes.
        assertStays(form, 1, "BUILDING/SOCIETY NAME length must be > 9 character.");
        type(address, R.id.edSocietyName, "SHANTI NAGAR SOCIETY");
        type(address, R.id.edPincode, "380020");
        click(address, R.id.btnNext);
        // 380020 is below 390000 and is refused, while 390020 passes.
        assertStays(form, 1, "Pincode must be between 390000 - 399999.");
        type(address, R.id.edPincode, "390020");
        click(address, R.id.btnNext);
        assertEquals(2, current());

        View occupier = page(2);
        type(occupier, R.id.edNoOfSlab, "21");
        click(occupier, R.id.btnNext);
        // 21 slabs is one over the limit of 20.
        assertStays(form, 2, "No Of Slab should not be more than 20");
        type(occupier, R.id.edNoOfSlab, "2");
        click(occupier, R.id.btnNext);
        assertStays(form, 2, "Please select OCCUPENCY TYPE");
        select(occupier, R.id.spOccupencyType, 1);
        click(occupier, R.id.btnNext);
        assertStays(form, 2, "Please select USAGE CODE");
        select(occupier, R.id.spUsageCode, 1);
        select(occupier, R.id.spWaterConnection, 1);
        select(occupier, R.id.spCable, 1);
        click(occupier, R.id.btnNext);
        // Cable at position 1 makes a provider required; fillOccupier picks position 2 for cable
        // and is not asked for one.
        assertStays(form, 2, "Please select CABLE PROVIDER");
        select(occupier, R.id.spCableProvider, 1);
        click(occupier, R.id.btnNext);
        assertEquals(3, current());
        // The occupancy status on page 2 shows OWNER OCCUPIED, matching the box fillBasic ticked
        // on page 0.
        assertEquals("OWNER OCCUPIED", ((Spinner) occupier.findViewById(R.id.spOccupencyStatus)).getSelectedItem());
    }

    @Test
    public void measurementChecksHoldThePageUntilTheRowsAreGood() {
        // The first server area row gets year 1899, below the accepted range, before the form
        // opens.
        server.rows("areas").get(0).put("CONSTRUCTIONYEAR", "1899");
        EditForm form = openFromSearch(OCCUPIER);
        here(form, 22.30712, 73.18122);
        fillBasic(page(0));
        fillAddress(page(1));
        fillOccupier(page(2), "1");
        View measurement = page(3);
        click(measurement, R.id.btnNext);
        // Messages count rows from 1, so position 1 is row index 0.
        assertStays(form, 3, "Please check CONSTRUCTION YEAR at position 1");

        fillRow(measurement, 0, "0", "56");
        click(measurement, R.id.btnEdit);
        // The sheet still holds 1899, and 1899 is below 1901.
        assertStays(form, 3, "Construction year must be between 1901 and 2019.");
        type(measurement, R.id.edConstructionYearEdit, "2015");
        click(measurement, R.id.btnEdit);
        click(measurement, R.id.btnNext);
        // Position 2 is row index 1, whose survey floor has not been set yet.
        assertStays(form, 3, "Please check SURVEY FLOOR NO at position 2 and set -1 for Basement");

        editRow(measurement, 1, "-1", "30");
        click(measurement, R.id.btnAdd);
        // With only a floor typed in the add form, Next asks for the construction year before
        // moving on.
        type(measurement, R.id.edSurveyFloorNo, "1");
        click(measurement, R.id.btnNext);
        assertStays(form, 3, "Please enter CONSTRUCTION YEAR");
        addRow(measurement, "1", "20");
        click(measurement, R.id.btnNext);
        assertEquals(3, current());
        // Every row passes now, yet a dialog with the slab-count message keeps the pager on page
        // 3.
        assertEquals(GlobalString.slab_count, SyncTest.message(ShadowDialog.getLatestDialog()));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in and downloads LOVs, grid 1201 and ward 3 block 15. */
    HomeActivity signInAndDownload() {
        HomeActivity home = signIn("asha", "asha123");
        // Grid 1201 and block 15 are downloaded on the Sync screen.
        download(home, "1201", "15");
        return home;
    }

    /**
     * Each call signs in and downloads again, then searches the unsurveyed properties by occupier
     * id and opens the one found.
     */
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
        // Clicks each listed row whose occupier id matches. The started intent is then taken from
        // HomeActivity's shadow, and EditForm is built from it.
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

    /**
     * Ticks owner occupied and types a ten-digit contact number, the minimum the checks test
     * shows, then asserts that the pager moved to page 1.
     */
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
        // llEdit opens that row's bottom sheet, whose fields use the "Edit" ids, separate from the
        // add form's.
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
        // btnEdit writes the sheet's values back to the row.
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

    /** Taps a camera button, confirms its dialog and plays the host's camera. */
    static void takePicture(Activity form, View images, int button, int color) throws Exception {
        click(images, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        // Once the confirmation has been accepted, answerCamera supplies the camera result in the
        // given color.
        answerCamera(form, color);
    }

    /** The host's GPS: both providers on, the last fix here. */
    static void here(Context context, double latitude, double longitude) {
        // Uses the given context's LocationManager: both providers are turned on, and a GPS fix
        // stamped with the current time is stored.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** "Survey Mitra" on external storage when mounted, else in the app's files, as the app has it. */
    static File pictureFolder(Context context) {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? new File(Environment.getExternalStorageDirectory(), "Survey Mitra")
                : new File(context.getFilesDir(), "Survey Mitra");
    }

    Map<String, String> serverProperty(String occupierId) {
        // Returns the first server property row with this id, or null when there is none.
        for (Map<String, String> row : server.rows("properties")) {
            if (occupierId.equals(row.get("OCCUPIER_ID"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Collects the server's area rows for the id in the server's list order; the list is empty
     * when there are none.
     */
    List<Map<String, String>> serverAreas(String occupierId) {
        List<Map<String, String>> areas = new java.util.ArrayList<Map<String, String>>();
        for (Map<String, String> row : server.rows("areas")) {
            if (occupierId.equals(row.get("OCCUPIERID"))) {
                areas.add(row);
            }
        }
        return areas;
    }

    /** The first row of a local query, its columns joined by "|". */
    static String row(String sql) {
        // Each call opens and closes its own helper, so no connection outlives the query.
        SqLiteDBHelper db = new SqLiteDBHelper(RuntimeEnvironment.getApplication());
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        try {
            // An empty result fails with the query as the message.
            assertTrue(sql, c.moveToFirst());
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                // Columns are joined with "|", so two columns -1 and 30 read "-1|30"; a null
                // column appends "null".
                row.append(i > 0 ? "|" : "").append(c.getString(i));
            }
            return row.toString();
        } finally {
            c.close();
            db.close();
        }
    }

    static void assertStays(Activity form, int page, String message) {
        assertEquals(page, current());
        // The message only has to be among the shown Snackbars, not the last one.
        assertTrue(message, snackbars(form).contains(message));
    }

    static int current() {
        return ExistingProperty.viewPager.getCurrentItem();
    }

    static View page(int i) {
        // Reads the view of the page fragment that the adapter of the static
        // ExistingProperty.viewPager returns for index i.
        return ((FragmentStatePagerAdapter) ExistingProperty.viewPager.getAdapter()).getItem(i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    /** The texts of the Snackbars shown in the activity's window. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new java.util.ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown snackbar_text views are collected; hidden ones in the tree are left out.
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
