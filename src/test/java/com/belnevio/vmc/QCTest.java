/*
 * Drives the quality-control flow end to end on Robolectric. A user signs in, downloads the LOVs
 * and grid 1202, fetches QC data on the QC Sync screen and searches it. The first result opens
 * QCForm, whose five pager tabs are walked to the status tab; there pictures are fetched, a status
 * is chosen, and the result is saved and uploaded to the test server. The private path methods
 * build on one another in a fixed order: downloadLovsAndGrid, downloadWardBlock, openFirstResult,
 * throughTabs, saveAndUpload. Tabs are reached through the static QCProperty.viewPager, and
 * results are checked both in the server's rows and with SQL on the local database.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fragment.DialogFragment;
import fragment.QCProperty;

/**
 * Quality control from the app's start: QCSync downloads the surveyed properties, SearchFragmentQC
 * finds them, QCForm reviews one over its five tabs, saves the result and uploads it.
 */
public class QCTest extends AppTest {

    /** Spinners report a selection when they are laid out, as on a device. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * Clears the property after each test so that later test classes in the same JVM get
     * Robolectric's default spinner behaviour again.
     */
    @After
    public void plainSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Reviews property 03-16-002-000-000-202 as asha. The building and property pictures download,
     * while the layout picture is reported missing. A refused camera leads to the app-details
     * settings screen. Save is held until the measure-city status is chosen. After the upload the
     * server rows carry the typed society and the chosen status.
     */
    @Test
    public void reviewUploadsTheQcResultAndShowsThePicturesOnTheServer() {
        // QCForm.occupierId is a static field, so reading it right after the form opens checks
        // which property the first search result was.
        QCForm form = openFirstResult(downloadWardBlock("asha", "asha123"));
        assertEquals("03-16-002-000-000-202", QCForm.occupierId);
        View status = throughTabs(form);

        click(status, R.id.btnDownloadImageBuildingUploaded);
        click(status, R.id.btnDownloadImagePropertyUploaded);
        click(status, R.id.btnDownloadImageLayourUploaded);
        // Lets the three image requests and their message updates finish before the message texts
        // are read.
        settle();
        assertEquals("Downloaded ...", text(status, R.id.tvBuildingImageMsgUploaded));
        assertEquals("Downloaded ...", text(status, R.id.tvPropertyImageMsgUploaded));
        assertEquals("Image Not Found ...", text(status, R.id.tvLayourImageMsgUploaded));
        // The layout picture was still requested under the occupier id with the "_l" suffix, even
        // though its message says it was not found.
        assertTrue(server.calls().contains("qc_images/property/03-16-002-000-000-202_l.jpg"));

        // The camera was refused before: the settings dialog of QCForm.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(form.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(status, R.id.btnCamera);
        confirm();
        // The settings prompt is a DialogFragment found by its tag, so its AlertDialog is taken
        // from the fragment rather than from ShadowDialog.getLatestDialog.
        DialogFragment settings = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("DialogOpenSetting");
        ((AlertDialog) settings.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's posted work record the settings intent before
        // getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());

        // Lets earlier Snackbars time out, so the message read after Save is the new one and not a
        // leftover.
        clearSnackbars();
        click(status, R.id.btnSave);
        assertEquals("Please select MEASURE CITY QC STATUS", snackbar(form));
        // Until a status is chosen, the final save button and both status spinners named by id
        // stay hidden.
        assertFalse(status.findViewById(R.id.btnSaveFinale).isShown());
        assertFalse(status.findViewById(R.id.spMeasureCityQCStatus).isShown());
        assertFalse(status.findViewById(R.id.spNascentCityQCStatus).isShown());
        // spMeasureCityQCStatus is not shown here, so the spinner a reviewer would use is found by
        // its label. Position 1 ends up as QCSTATUSMC "2" on the server below.
        spinnerUnder(status, "MEASURE CITY QC STATUS").setSelection(1);
        settle();
        saveAndUpload(form, status);

        // serverRow throws when the row is missing, so a lost upload fails here and the error
        // names the key.
        Map<String, String> property = serverRow("properties", "OCCUPIER_ID", "03-16-002-000-000-202");
        assertEquals("2", property.get("QCSTATUSMC"));
        assertEquals("101", property.get("QCMCBY"));
        assertEquals("GANGA SOCIETY", property.get("PROPERTYADD2"));
        Map<String, String> area = serverRow("areas", "ID", "8");
        assertEquals("70", area.get("CALUCULATED_AREA"));
        assertEquals("1", area.get("SURVEY_OCCUPANCY"));
        assertEquals("101", area.get("MODIFIED_BY"));
        // Both counts are zero only when the upload has left no local edit row still at
        // DELETE_STATUS 0.
        assertEquals(0, count("select count(*) from mc_property_edit where DELETE_STATUS = 0"));
        assertEquals(0, count("select count(*) from mc_area_edit where DELETE_STATUS = 0"));
    }

    /**
     * Reviews the same property as meera, whose status tab shows the nascent-city spinner. A
     * captured picture is kept as 5102_QC.jpg, Save is held until the nascent status is chosen,
     * and the upload sets QCSTATUSNT and VMC_OCCUPANCY. Back has to be pressed twice to close the
     * form.
     */
    @Test
    public void roleFourReviewKeepsItsPictureUploadsAndGoesBack() {
        QCForm form = openFirstResult(downloadWardBlock("meera", "meera123"));
        View status = throughTabs(form);
        assertTrue(status.findViewById(R.id.spNascentCityQCStatus).isShown());

        // The camera button first shows a confirmation; confirm taps Ok and takePicture then
        // answers the camera with a red picture.
        click(status, R.id.btnCamera);
        confirm();
        takePicture(form, Color.RED);
        assertEquals("Image Captured Successfully.", text(status, R.id.tvBuildingImageMsg));

        clearSnackbars();
        click(status, R.id.btnSave);
        assertEquals("Please select NASCENT CITY/VMC QC STATUS", snackbar(form));
        assertFalse(status.findViewById(R.id.btnSaveFinale).isShown());
        select(status, R.id.spNascentCityQCStatus, 1);
        saveAndUpload(form, status);

        // The picture is named after building 5102, the building downloadWardBlock stands at, with
        // a "_QC" suffix.
        assertTrue(new File(qcPictures(form), "5102_QC.jpg").isFile());
        Map<String, String> property = serverRow("properties", "OCCUPIER_ID", "03-16-002-000-000-202");
        assertEquals("1", property.get("QCSTATUSNT"));
        assertEquals("104", property.get("QCNTBY"));
        assertEquals("1", serverRow("areas", "ID", "8").get("VMC_OCCUPANCY"));

        // The first Back only warns; the second one finishes the activity.
        form.onBackPressed();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    /**
     * Checks QC Sync's filters. With no ward, or with Grid ticked but empty, the screen shows a
     * message and sends nothing. My Task fetches one property and one area. Last Two Days and ward
     * 3 block 15 end in an error and change nothing, while block 16 raises the totals to two
     * properties and three areas. Search QC then filters by grid and modified-by.
     */
    @Test
    public void downloadFollowsItsFiltersAndSearchItsGrid() {
        HomeActivity home = downloadLovsAndGrid("asha", "asha123");
        View qcSync = open(home, R.id.menuQCSync).getView();
        // The call count taken here proves that the two refused downloads below sent no request.
        int calls = server.calls().size();

        click(qcSync, R.id.btnSyncArea);
        assertEquals("Insert Ward NO ...", snackbar(home));
        clearSnackbars();
        // With Grid ticked, the same button asks for a grid number instead of a ward number.
        click(qcSync, R.id.chGrid);
        click(qcSync, R.id.btnSyncArea);
        assertEquals("Please Enter Grid No ...", snackbar(home));
        assertEquals(calls, server.calls().size());

        click(qcSync, R.id.chMyTask);
        click(qcSync, R.id.btnSyncArea);
        settle();
        // The bound argument fills the ? placeholder; together with the next two counts this shows
        // My Task brought exactly this one property and one area.
        assertEquals(1, count("select count(*) from mc_property_qc where OCCUPIER_ID = ?", "03-16-002-000-000-202"));
        assertEquals(1, count("select count(*) from mc_property_qc"));
        assertEquals(1, count("select count(*) from mc_area_qc"));

        clearSnackbars();
        click(qcSync, R.id.chLastTwoDays);
        click(qcSync, R.id.btnSyncArea);
        settle();
        // The failed download leaves the local QC tables as they were, still holding one property.
        assertEquals("Some problem, try again.", snackbar(home));
        assertEquals(1, count("select count(*) from mc_property_qc"));

        click(qcSync, R.id.chWardBlock);
        type(qcSync, R.id.edWardNo, "3");
        type(qcSync, R.id.edBlockNo, "15");
        clearSnackbars();
        click(qcSync, R.id.btnSyncArea);
        settle();
        assertEquals("Some problem, try again.", snackbar(home));
        type(qcSync, R.id.edBlockNo, "16");
        click(qcSync, R.id.btnSyncArea);
        settle();
        // Block 16 brings the properties to two and the areas to three.
        assertEquals(2, count("select count(*) from mc_property_qc"));
        assertEquals(3, count("select count(*) from mc_area_qc"));

        View search = open(home, R.id.menuSearchQC).getView();
        settle();
        // Grid 1202 is the third spinner entry. Position 1 finds no rows, while position 2 with
        // modified-by 102 finds one.
        assertEquals("1202", ((Spinner) search.findViewById(R.id.spGrid)).getItemAtPosition(2));
        select(search, R.id.spGrid, 1);
        click(search, R.id.btnSearch);
        settle();
        assertEquals(0, results(search).getAdapter().getItemCount());
        select(search, R.id.spGrid, 2);
        type(search, R.id.edModifiedBy, "102");
        click(search, R.id.btnSearch);
        settle();
        assertEquals(1, results(search).getAdapter().getItemCount());
        assertEquals("About 1 results", text(search, R.id.tvRowCount));
    }

    // ---------------------------------------------------------------- the path

    /** Signs in, then on the Sync screen HomeActivity shows first downloads the LOVs and grid 1202. */
    private HomeActivity downloadLovsAndGrid(String user, String password) {
        HomeActivity home = signIn(user, password);
        // After sign-in the Sync screen is the fragment already in fragmentContainer, so it is
        // read from there and not opened from the menu.
        View sync = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        click(sync, R.id.btnSyncLovs);
        settle();
        type(sync, R.id.edGrid, "1202");
        click(sync, R.id.btnSyncGrid);
        settle();
        // Three buildings in mc_building confirm that the grid download finished before the QC
        // screens use it.
        assertEquals(3, count("select count(*) from mc_building"));
        return home;
    }

    /** Downloads QC data of ward 3 block 16 and stands at building 5102. */
    private HomeActivity downloadWardBlock(String user, String password) {
        HomeActivity home = downloadLovsAndGrid(user, password);
        View qcSync = open(home, R.id.menuQCSync).getView();
        type(qcSync, R.id.edWardNo, "3");
        type(qcSync, R.id.edBlockNo, "16");
        click(qcSync, R.id.btnSyncArea);
        settle();
        // Two QC properties confirm the block-16 download. standAt then sets a GPS last-known fix
        // before any form is opened.
        assertEquals(2, count("select count(*) from mc_property_qc"));
        standAt(22.31030, 73.18522);
        return home;
    }

    /** Searches with no filter and taps the first row, which opens QCForm. */
    private QCForm openFirstResult(HomeActivity home) {
        View search = open(home, R.id.menuSearchQC).getView();
        settle();
        click(search, R.id.btnSearch);
        settle();
        RecyclerView list = results(search);
        // The row's mainContainer takes the click; the row exists as a child only because results
        // forced a layout.
        list.getChildAt(0).findViewById(R.id.mainContainer).performClick();
        // Robolectric records started activities instead of launching them, so QCForm is built by
        // hand from the recorded intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QCForm.class.getName(), next.getComponent().getClassName());
        QCForm form = Robolectric.buildActivity(QCForm.class, next).setup().get();
        settle();
        return form;
    }

    /** Goes over the first four tabs with Next, typing the address, and returns the status tab. */
    private static View throughTabs(QCForm form) {
        // settle after each Next lets the pager move before the next tab's view is read through
        // tab().
        click(tab(0), R.id.btnNext);
        settle();
        View address = tab(1);
        // The address tab is the only one given input; the other tabs pass with the values they
        // opened with.
        type(address, R.id.edHouseNo, "9");
        type(address, R.id.edSocietyName, "GANGA SOCIETY");
        type(address, R.id.edStreet, "ALKAPURI ROAD");
        type(address, R.id.edPincode, "390007");
        click(address, R.id.btnNext);
        settle();
        click(tab(2), R.id.btnNext);
        settle();
        click(tab(3), R.id.btnNext);
        settle();
        assertEquals(4, QCProperty.viewPager.getCurrentItem());
        return tab(4);
    }

    private static void saveAndUpload(QCForm form, View status) {
        // Saving takes two taps, Save and then the final save. clearSnackbars between the steps
        // keeps each snackbar check from reading the previous message.
        click(status, R.id.btnSave);
        settle();
        clearSnackbars();
        click(status, R.id.btnSaveFinale);
        assertEquals("Data saved successfully ...", snackbar(form));
        clearSnackbars();
        click(status, R.id.btnUpload);
        settle();
        assertEquals("Data uploaded successfully ...", snackbar(form));
    }

    // ---------------------------------------------------------------- helpers

    private static View tab(int index) {
        // Reads the view of the page fragment that the pager's adapter returns for the index,
        // through the static QCProperty.viewPager.
        return ((FragmentStatePagerAdapter) QCProperty.viewPager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView results(View search) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Measures and lays the list out at a fixed 1000 by 4000 size, so the RecyclerView has
        // bound its rows as child views before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        settle();
    }

    /** The shown spinner that follows the shown label text, as a reviewer finds it. */
    private static Spinner spinnerUnder(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the label and ignores case. The check below
        // therefore keeps only shown TextViews whose text equals the label exactly.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (!view.isShown() || !label.equals(((TextView) view).getText().toString())) {
                continue;
            }
            // Looks only at the siblings after the label in the same parent and returns the first
            // Spinner there that is shown, skipping hidden ones.
            for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof Spinner && parent.getChildAt(i).isShown()) {
                    return (Spinner) parent.getChildAt(i);
                }
            }
        }
        // Reached when no shown label has a shown spinner after it; the test then fails with the
        // label named.
        throw new AssertionError("no spinner under " + label);
    }

    /** Taps Ok on the confirmation the page shows before the camera. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void takePicture(QCForm form, int color) {
        try {
            // answerCamera's IOException is rethrown as an AssertionError, so callers need no
            // throws clause.
            AppTest.answerCamera(form, color);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets every Snackbar time out. */
    private static void clearSnackbars() {
        // Advances the main looper by five seconds, longer than a long Snackbar stays up, so every
        // shown Snackbar is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** The text of the Snackbar now on the activity's screen, once the one before has gone. */
    private static String snackbar(android.app.Activity activity) {
        // Half a second of looper time lets a new Snackbar appear and an older one finish leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        // Views are gathered depth first and the last one found is taken; the result is null when
        // no Snackbar text is in the window.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    private static void collect(View view, List<String> texts) {
        // Matches the design library's snackbar_text id on any view in the window, whether shown
        // or not.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Where FormStatusQCRole4 saves its pictures for ImagePosting. */
    private static File qcPictures(Context context) {
        // Uses external storage when it is mounted and the app's files directory otherwise, and
        // places the QC folder under it.
        File base = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return new File(base, "Survey Mitra QC Images");
    }

    private static void standAt(double lat, double lng) {
        // Turns on both the GPS and network providers, then stores a GPS last-known fix stamped
        // with the current time.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Returns the first server row whose key column equals the value, and fails the test when
     * there is none.
     */
    private Map<String, String> serverRow(String table, String key, String value) {
        for (Map<String, String> row : server.rows(table)) {
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + table);
    }

    /**
     * Each count opens the local database through a new SqLiteDBHelper, reads column 0 of the
     * first row and closes both cursor and database. args fill the ? placeholders in order.
     */
    private static int count(String sql, String... args) {
        SQLiteDatabase db = new SqLiteDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        db.close();
        return n;
    }
}
