/*
 * Robolectric tests for the upload screens, which send the local survey queues to the server,
 * reset them, or send them one at a time. Each test signs in and downloads a block, then fills the
 * queue tables through the same helper save methods the survey screens use. It then opens a screen
 * from the home menu, taps its buttons and uses waitFor where the screen works in the background.
 * The checks compare the on-screen queue counts, the rows and calls recorded by the inherited
 * server field, and DELETE_STATUS in the local tables. The static fields of ExistingProperty and
 * AddProperty are shared state that the save methods read, so every field must be set before an
 * insert is called.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import fragment.AddProperty;
import fragment.ExistingProperty;

/**
 * The upload screens: DataUploadStatus, DataUploadStatusNew, UploadSequence and UploadSequenceAdd.
 * The queues are filled through the save code of the survey screens (see surveyExisting and
 * addNewProperty) on the ward/block downloaded through Sync.
 */
public class UploadTest extends AppTest {

    /**
     * Each queue line on the upload screens is a count followed by one of these suffixes, so "1" +
     * EDIT_QUEUE is the expected text for a single waiting row.
     */
    private static final String EDIT_QUEUE = " Record in Existing Property upload queue.";
    private static final String ADD_QUEUE = " Record in New Property upload queue.";
    private static final String EDIT_AREA_QUEUE = " Record in Existing Property Measurement upload queue.";
    private static final String ADD_AREA_QUEUE = " Record in New Property Measurement upload queue.";

    @Test
    public void dataUploadStatusSendsEveryWaitingRowAndMarksItSent() {
        // The queues hold one surveyed property, one new property with two measurements and one
        // data-correction row, which sets the counts checked below.
        HomeActivity home = signInAndDownload();
        surveyExisting("03-15-003-000-000-109", "MEHUL PATEL");
        // The occupier id is the ward-block prefix followed by the current time to the second, so
        // it matches no downloaded property.
        String added = addNewProperty("03-15-101-" + new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date()));
        // The correction row goes straight into its table, because only the upload and its count
        // are under test here.
        db().insertDataCorrection("1", "5003", "1", "11", "03-15-001-000-000-101", "2", "null", "1", "SHOP", "101",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        final View screen = open(home, R.id.menuDataUploadStatus).getView();
        assertEquals("1" + EDIT_QUEUE, text(screen, R.id.tvMsgEdit));
        assertEquals("1" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));
        // The surveyed property brings one measurement row and the new property brings two, so the
        // two measurement queues show 1 and 2.
        assertEquals("1" + EDIT_AREA_QUEUE, text(screen, R.id.tvMsgEditMeasurement));
        assertEquals("2" + ADD_AREA_QUEUE, text(screen, R.id.tvMsgAddMeasurement));
        assertEquals("1 Record in Data Verification queue.", text(screen, R.id.tvMsgDataCorrection));
        assertEquals("1 Existing Property Surveyed Today.", text(screen, R.id.tvTodayEditedProperty));
        assertEquals("1 New Property Surveyed Today.", text(screen, R.id.tvTodayAddedProperty));
        // The lists on this screen fill after the screen opens, so the test waits until a row
        // exists before reading its occupier id.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) screen.findViewById(R.id.recyclerViewEditedProperty)).getChildCount() == 1;
            }
        });
        assertEquals("03-15-003-000-000-109", text(screen.findViewById(R.id.recyclerViewEditedProperty), R.id.tvOccupierId));
        assertEquals(added, text(screen.findViewById(R.id.recyclerViewAddedProperty), R.id.tvOccupierId));

        // btnUpload sends the four property and measurement queues. The data-correction queue has
        // its own button and stays untouched until it is tapped below.
        click(screen, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only when all four counts reach zero is the upload known to have finished.
                return text(screen, R.id.tvMsgEdit).equals("0" + EDIT_QUEUE) && text(screen, R.id.tvMsgAdd).equals("0" + ADD_QUEUE)
                        && text(screen, R.id.tvMsgEditMeasurement).equals("0" + EDIT_AREA_QUEUE)
                        && text(screen, R.id.tvMsgAddMeasurement).equals("0" + ADD_AREA_QUEUE);
            }
        });
        assertEquals("MEHUL PATEL", serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-109").get("OCCUPIERNAME"));
        assertEquals("101", serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-109").get("MODIFIEDBY"));
        // Area ID 6 is the row re-saved for the surveyed property; its modifier must reach the
        // server.
        assertEquals("101", serverRow("areas", "ID", "6").get("MODIFIED_BY"));
        assertEquals("KIRAN SHAH", serverRow("properties", "OCCUPIER_ID", added).get("OWNERNAME"));
        // Both measurements of the new property arrive as separate area rows.
        assertEquals(2, serverRows("areas", "OCCUPIERID", added));
        // The four subqueries are summed. Zero means that, after a successful send, no row in any
        // queue table has a status other than 1.
        assertEquals(0, count("SELECT (SELECT COUNT(*) FROM mc_property_edit WHERE DELETE_STATUS <> 1)"
                + " + (SELECT COUNT(*) FROM mc_property_add WHERE DELETE_STATUS <> 1)"
                + " + (SELECT COUNT(*) FROM mc_area_edit WHERE DELETE_STATUS <> 1)"
                + " + (SELECT COUNT(*) FROM mc_area_add WHERE DELETE_STATUS <> 1)"));

        // The data-correction queue is uploaded on its own, after the main queues are empty.
        click(screen, R.id.btnUploadDataCorrection);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tvMsgDataCorrection).equals("0 Record in Data Verification queue.");
            }
        });
        assertEquals("SHOP", serverRow("corrections", "OCCUPIER_ID", "03-15-001-000-000-101").get("REMARK"));
        // The correction also changes the server's property row, here its building id.
        assertEquals("5003", serverRow("properties", "OCCUPIER_ID", "03-15-001-000-000-101").get("BUILDINGID"));
        // After upload the correction row stays in the local table and is marked with
        // DELETE_STATUS 1.
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_data_correction WHERE DELETE_STATUS = 1"));
    }

    @Test
    public void noNetworkSendsNothingAndARowTheServerRefusesStaysWaiting() {
        // Two new properties are queued. "0315001" lacks the dash-separated ward-block form, and
        // the server refuses it, while the other is accepted.
        HomeActivity home = signInAndDownload();
        addNewProperty("0315001");
        final String good = addNewProperty("03-15-001-000-000-110");
        final View screen = open(home, R.id.menuDataUploadStatus).getView();
        assertEquals("2" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));

        // A snapshot of the recorded server calls, used to show that taps made while offline reach
        // the server not at all.
        List<String> before = server.calls();
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network info the app treats the device as offline. The original value is
        // kept so it can be restored afterwards.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(screen, R.id.btnUpload);
        // The main upload reports the missing connection in a snackbar.
        assertEquals(GlobalData.NO_INTERNET_CONNECTION, snackbarText(home));
        // The correction upload is also tapped while offline; no message is checked for it, only
        // that the server saw no call.
        click(screen, R.id.btnUploadDataCorrection);
        assertEquals(before, server.calls());
        // The network is restored before the second tap, so that upload really runs.
        shadowOf(manager).setActiveNetworkInfo(network);

        click(screen, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The accepted property's two areas are on the server. The measurement queue still
                // shows 2, because the refused property's two measurements stay waiting.
                return serverRows("areas", "OCCUPIERID", good) == 2
                        && text(screen, R.id.tvMsgAddMeasurement).equals("2" + ADD_AREA_QUEUE);
            }
        });
        assertEquals("1" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));
        // The server's refusal reaches the user as a toast naming the expected id form.
        assertEquals("OCCUPIERID 0315001 is not of the form WW-BB-...", ShadowToast.getTextOfLatestToast());
        assertNull(serverRow("properties", "OCCUPIER_ID", "0315001"));
        assertEquals("KIRAN SHAH", serverRow("properties", "OCCUPIER_ID", good).get("OWNERNAME"));
        // The refused property row plus its two area rows gives 1 + 2 = 3 rows still at
        // DELETE_STATUS 0.
        assertEquals(3, count("SELECT (SELECT COUNT(*) FROM mc_property_add WHERE OCCUPIER_ID = '0315001' AND DELETE_STATUS = 0)"
                + " + (SELECT COUNT(*) FROM mc_area_add WHERE OCCUPIERID = '0315001' AND DELETE_STATUS = 0)"));
    }

    @Test
    public void dataUploadStatusNewPutsTheDaysRowsBackIntoTheQueue() {
        HomeActivity home = signInAndDownload();
        surveyExisting("03-15-003-000-000-109", "MEHUL PATEL");
        addNewProperty("03-15-001-000-000-110");
        // markSent marks every saved row as sent, so this screen starts with empty queues.
        markSent();

        View screen = open(home, R.id.menuDataUploadStatusNew).getView();
        assertEquals("0" + EDIT_QUEUE, text(screen, R.id.tvMsgEdit));
        assertEquals("0" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));
        // This screen acts only after the correct password is typed.
        type(screen, R.id.edPassword, "400131292");
        click(screen, R.id.btnUpload);
        // The counts are read right after the click, with no waiting, so the reset takes place
        // before the click returns.
        assertEquals("1" + EDIT_QUEUE, text(screen, R.id.tvMsgEdit));
        assertEquals("1" + EDIT_AREA_QUEUE, text(screen, R.id.tvMsgEditMeasurement));
        assertEquals("1" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));
        assertEquals("2" + ADD_AREA_QUEUE, text(screen, R.id.tvMsgAddMeasurement));
        // Restored rows keep the values saved by the survey, not blank ones.
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_edit WHERE OCCUPIER_ID = '03-15-003-000-000-109'"
                + " AND DELETE_STATUS = 0 AND OCCUPIERNAME = 'MEHUL PATEL'"));
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_add WHERE OCCUPIER_ID = '03-15-001-000-000-110'"
                + " AND DELETE_STATUS = 0 AND OWNERNAME = 'KIRAN SHAH'"));
        assertEquals(1, count("SELECT COUNT(*) FROM mc_area_edit WHERE OCCUPIERID = '03-15-003-000-000-109' AND VMC_OCCUPANCY = 2"));
        // Both added measurements come back with their usage codes and effective date.
        assertEquals(2, count("SELECT COUNT(*) FROM mc_area_add WHERE OCCUPIERID = '03-15-001-000-000-110'"
                + " AND USAGECODE = 1 AND USAGESUBCODE = 11 AND EFFECTIVEDATE = '04-2015'"));
    }

    @Test
    public void uploadSequenceStepsThroughEditedPropertiesAndUploadsTheOneShown() {
        HomeActivity home = signInAndDownload();
        surveyExisting("03-15-003-000-000-109", "MEHUL PATEL");
        surveyExisting("03-15-002-000-000-103", "KOKILA DESAI");
        final View screen = open(home, R.id.menuUploadSequence).getView();
        // UploadSequence has its own password; a different one is rejected, as the wrong-password
        // test shows.
        type(screen, R.id.edPassword, "UPLOAD_PASSWORD_PLACEHOLDER");
        click(screen, R.id.btnDisplay);
        // Of the two surveyed properties, the one saved later is shown first; Next and Previous
        // step between them.
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - 03-15-002-000-000-103"));
        click(screen, R.id.btnNext);
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - 03-15-003-000-000-109"));
        // The property shown now has one measurement row in the list.
        assertEquals(1, rows(screen).getChildCount());
        click(screen, R.id.btnPrevious);
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - 03-15-002-000-000-103"));
        assertEquals("NOT UPLOADED", text(screen, R.id.tvMsgUpload));

        // Uploading the shown property sends only that property; its measurements are sent row by
        // row further down.
        click(screen, R.id.llUploadProperty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tvMsgUpload).equals("UPLOADED");
            }
        });
        assertEquals("KOKILA DESAI", serverRow("properties", "OCCUPIER_ID", "03-15-002-000-000-103").get("OCCUPIERNAME"));
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_edit WHERE DELETE_STATUS = 1 AND OCCUPIER_ID = '03-15-002-000-000-103'"));
        // The other surveyed property stays waiting at DELETE_STATUS 0.
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_edit WHERE DELETE_STATUS = 0"));

        // The script name is the server call expected for an edited measurement.
        String floor = uploadFirstMeasurementRow(screen, "upload_area_data_edit");
        assertEquals(1, count("SELECT COUNT(*) FROM mc_area_edit WHERE DELETE_STATUS = 1 AND OCCUPIERID = '03-15-002-000-000-103'"
                + " AND SURVEY_FLOORNO = " + floor));
        // The shown property had two area rows and one is sent, leaving 1, plus the other
        // property's one row, so 2 remain.
        assertEquals(2, count("SELECT COUNT(*) FROM mc_area_edit WHERE DELETE_STATUS = 0"));
    }

    @Test
    public void uploadSequenceAddStepsThroughAddedPropertiesAndUploadsTheOneShown() {
        HomeActivity home = signInAndDownload();
        final String first = addNewProperty("03-15-001-000-000-110");
        final String second = addNewProperty("03-15-001-000-000-111");
        final View screen = open(home, R.id.menuUploadSequenceAdd).getView();
        type(screen, R.id.edPassword, "PASSWORD_PLACEHOLDER");
        click(screen, R.id.btnDisplay);
        // As on UploadSequence, the later-saved property is shown first.
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - " + second));
        click(screen, R.id.btnNext);
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - " + first));
        click(screen, R.id.btnPrevious);
        assertTrue(text(screen, R.id.tvMsg).contains("OCCUPIER_ID - " + second));

        click(screen, R.id.llUploadProperty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tvMsgUpload).equals("UPLOADED");
            }
        });
        assertEquals("KIRAN SHAH", serverRow("properties", "OCCUPIER_ID", second).get("OWNERNAME"));
        // The other property, not shown when Upload was tapped, never reaches the server.
        assertNull(serverRow("properties", "OCCUPIER_ID", first));
        assertEquals(1, count("SELECT COUNT(*) FROM mc_property_add WHERE DELETE_STATUS = 1 AND OCCUPIER_ID = '" + second + "'"));

        String floor = uploadFirstMeasurementRow(screen, "upload_area_data_add");
        // The floor read from the list row must match the floor the server received.
        assertEquals(floor, serverRow("areas", "OCCUPIERID", second).get("SURVEY_FLOORNO"));
        assertEquals(1, count("SELECT COUNT(*) FROM mc_area_add WHERE DELETE_STATUS = 1 AND OCCUPIERID = '" + second + "'"
                + " AND SURVEY_FLOORNO = " + floor));
        // The first property's two areas plus the shown property's one remaining area make 3
        // waiting rows.
        assertEquals(3, count("SELECT COUNT(*) FROM mc_area_add WHERE DELETE_STATUS = 0"));
    }

    @Test
    public void twoQuickTapsOnMeasurementRowsUploadEachRowOnce() {
        HomeActivity home = signInAndDownload();
        surveyExisting("03-15-002-000-000-103", "KOKILA DESAI");
        addNewProperty("03-15-001-000-000-110");
        // Both sequence screens are run through the same steps. Index i picks the matching menu,
        // password and area table.
        int[] menus = {R.id.menuUploadSequence, R.id.menuUploadSequenceAdd};
        String[] passwords = {"UPLOAD_PASSWORD_PLACEHOLDER", "PASSWORD_PLACEHOLDER"};
        String[] tables = {"mc_area_edit", "mc_area_add"};
        for (int i = 0; i < menus.length; i++) {
            View screen = open(home, menus[i]).getView();
            type(screen, R.id.edPassword, passwords[i]);
            click(screen, R.id.btnDisplay);
            // A slow network: both rows are tapped before the first upload starts.
            final CountDownLatch slow = new CountDownLatch(1);
            // AsyncTask.SERIAL_EXECUTOR runs one task at a time. While this task blocks on the
            // latch, the upload tasks queued by the two taps cannot start.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        slow.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            click(rows(screen).getChildAt(0), R.id.llUploadMeasurement);
            click(rows(screen).getChildAt(1), R.id.llUploadMeasurement);
            // Releasing the latch lets the queued uploads run in order; settle then lets them
            // finish.
            slow.countDown();
            settle();
            assertEquals("UPLOADED", text(rows(screen).getChildAt(0), R.id.tvUploadStatus));
            assertEquals("UPLOADED", text(rows(screen).getChildAt(1), R.id.tvUploadStatus));
            // Each property has two measurement rows. Once both rows are uploaded no waiting row
            // remains, which shows that each tap sent its own row and that neither row was
            // skipped.
            assertEquals(0, count("SELECT COUNT(*) FROM " + tables[i] + " WHERE DELETE_STATUS = 0"));
        }
    }

    @Test
    public void aWrongPasswordShowsItsMessageAndDoesNothingElse() {
        HomeActivity home = signInAndDownload();
        addNewProperty("03-15-001-000-000-110");
        int[] menus = {R.id.menuUploadSequence, R.id.menuUploadSequenceAdd};
        for (int menu : menus) {
            View screen = open(home, menu).getView();
            // This is the sign-in password, which does not match either sequence screen's
            // password.
            type(screen, R.id.edPassword, "asha123");
            click(screen, R.id.btnDisplay);
            assertEquals("Password does not match..", ShadowToast.getTextOfLatestToast());
            // After a rejected password the property display and its navigation stay hidden.
            assertFalse(screen.findViewById(R.id.tvMsg).isShown());
            assertFalse(screen.findViewById(R.id.btnNext).isShown());
        }
        // Rows must be marked sent first, so that a reset would have something to restore.
        markSent();
        View screen = open(home, R.id.menuDataUploadStatusNew).getView();
        type(screen, R.id.edPassword, "asha123");
        click(screen, R.id.btnUpload);
        assertEquals("Wrong Password.", ShadowToast.getTextOfLatestToast());
        assertEquals("0" + ADD_QUEUE, text(screen, R.id.tvMsgAdd));
        // No row was put back into the add queue.
        assertEquals(0, count("SELECT COUNT(*) FROM mc_property_add WHERE DELETE_STATUS = 0"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in as asha and downloads the LOVs, grid 1201 and ward 3 block 15 on the Sync screen. */
    private HomeActivity signInAndDownload() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1201", "15");
        return home;
    }

    /**
     * A survey of a downloaded property through EditForm: ExistingProperty loads it, its pages put
     * the surveyor's values into ExistingProperty's fields, Save Final (FormStatusEdit) and the
     * image page's save (FormImageCaptureEdit) call the helper's save methods.
     */
    private static void surveyExisting(String occupierId, String occupierName) {
        SqLiteDBHelper db = db();
        // This call is made only for its effect on ExistingProperty. The lines below copy the
        // *_EDIT fields it loads into the fields the save methods read.
        db.getMcPropertyData(occupierId);
        // The area save methods read measurements from this list by index.
        ExistingProperty.dataMeasurement = db.getAreaData(occupierId);
        // The save gets its PROPERTY_ID from the helper's edit-table maximum.
        ExistingProperty.PROPERTY_ID = db.selectMaxIdEdit();
        ExistingProperty.OCCUPIER_ID = ExistingProperty.OCCUPIER_ID_EDIT;
        ExistingProperty.BUILDINGID = ExistingProperty.BUILDINGID_EDIT;
        ExistingProperty.OWNERNAME = ExistingProperty.OWNERNAME_EDIT;
        ExistingProperty.EXISTING_ADDRESS = ExistingProperty.EXISTING_ADDRESS_EDIT;
        ExistingProperty.EXISTING_AREA = ExistingProperty.EXISTING_AREA_EDIT;
        ExistingProperty.BUILDINGUSAGE = "1";
        ExistingProperty.OCCUPIERNAME = occupierName;
        ExistingProperty.OCCUPIERCONTACT = "9876543210";
        ExistingProperty.MAPCORRECTIONID = "null";
        ExistingProperty.PROPERTYADD1 = "12";
        ExistingProperty.PROPERTYADD2 = "SHANTI NAGAR";
        ExistingProperty.PROPERTYADD3 = "AKOTA";
        ExistingProperty.PROPERTYADD4 = "390020";
        ExistingProperty.PROPERTYADD5 = "VADODARA";
        ExistingProperty.BUILDING_HEIGHT = "1";
        ExistingProperty.USAGECODE = "1";
        ExistingProperty.USAGESUBCODE = "11";
        ExistingProperty.OCCUPANCYCODE = "1";
        ExistingProperty.LANDCLASS = "1";
        ExistingProperty.PROPERTY_ID1 = "1201";
        ExistingProperty.VISITCOUNT = "1";
        ExistingProperty.PROPERTYFLAG = "1";
        ExistingProperty.SOURCE = "2";
        ExistingProperty.LATLONG = "22.30740,73.18162";
        ExistingProperty.MODIFIEDDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ExistingProperty.MODIFIEDBY = "101";
        ExistingProperty.STATUS = "1";
        ExistingProperty.SUBSTATUS = "2";
        ExistingProperty.REMARK = "";
        ExistingProperty.QCPRIORITY = "0";
        ExistingProperty.EXECPTIONREMARK = "";
        // The property row is saved only after every field above is set, because the helper reads
        // them at this moment.
        db.insertMcPropertyEdit();
        for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
            // For each measurement, the downloaded area row is deleted by its AREA_ID before the
            // edited copy at the same index is saved.
            db.deleteMcAreaById(ExistingProperty.dataMeasurement.get(i).get("AREA_ID"));
            db.insertMcAreaEdit(i);
        }
        // The modify-date saves run after the main saves, for the property and then each
        // measurement index, as the screen's save order requires.
        db.insertMcPropertyEditModifyDate();
        for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
            db.insertMcAreaEditModifyDate(i);
        }
    }

    /**
     * A new property with two measurements through AddProperty: its pages put the surveyor's values
     * into AddProperty's fields and dataMeasurement, Save Final (FormStatusAdd) saves them.
     */
    private static String addNewProperty(String occupierId) {
        SqLiteDBHelper db = db();
        // The new row's PROPERTY_ID comes from the helper's add-table maximum.
        AddProperty.PROPERTY_ID = db.selectMaxId();
        AddProperty.WARD_NO = "03";
        AddProperty.BLOCK_NO = "15";
        AddProperty.OCCUPIER_ID = occupierId;
        AddProperty.BUILDINGUSAGE = "1";
        AddProperty.BUILDINGID = "5001";
        AddProperty.OWNERNAME = "KIRAN SHAH";
        AddProperty.OCCUPIERNAME = "KIRAN SHAH";
        AddProperty.OCCUPIERCONTACT = "9876543211";
        AddProperty.EXISTING_ADDRESS = "Not Required";
        AddProperty.MAPCORRECTIONID = "null";
        AddProperty.PROPERTYADD1 = "14";
        AddProperty.PROPERTYADD2 = "SHANTI NAGAR";
        AddProperty.PROPERTYADD3 = "AKOTA";
        AddProperty.PROPERTYADD4 = "390020";
        AddProperty.PROPERTYADD5 = "VADODARA";
        AddProperty.BUILDING_HEIGHT = "1";
        AddProperty.USAGECODE = "1";
        AddProperty.USAGESUBCODE = "11";
        AddProperty.OCCUPANCYCODE = "1";
        AddProperty.LANDCLASS = "1";
        AddProperty.PROPERTY_ID1 = "1201";
        AddProperty.VISITCOUNT = "1";
        // Fields with no survey value for a new property are saved as "-1".
        AddProperty.EXISTING_AREA = "-1";
        AddProperty.PROPERTYFLAG = "2";
        AddProperty.SOURCE = "2";
        AddProperty.LATLONG = "22.30711,73.18121";
        AddProperty.QCPRIORITY = "0";
        AddProperty.QCSTATUSMC = "-1";
        AddProperty.QCSTATUSNT = "-1";
        AddProperty.QCMCBY = "-1";
        AddProperty.QCNTBY = "-1";
        AddProperty.QCMCON = "-1";
        AddProperty.QCNTON = "-1";
        AddProperty.QCREMARK = "-1";
        AddProperty.MODIFIEDDATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        AddProperty.MODIFIEDBY = "101";
        AddProperty.LASTUPDATE = "-1";
        AddProperty.RELEASEDFLAG = "1";
        AddProperty.STATUS = "1";
        AddProperty.SUBSTATUS = "2";
        AddProperty.REMARK = "";
        AddProperty.EXCEPTIONFLAG = "2";
        AddProperty.EXECPTIONREMARK = "";
        // A fresh list replaces any left from an earlier call. Without it, the measurements from
        // the last property would be saved again under this occupier id.
        AddProperty.dataMeasurement = new ArrayList<HashMap<String, String>>();
        // Two measurements, on floors 0 and 1, with areas of 48.5 and 30.0.
        for (int floor = 0; floor < 2; floor++) {
            HashMap<String, String> measurement = new HashMap<String, String>();
            // A new measurement has no area id yet, so it starts empty.
            measurement.put("AREA_ID", "");
            measurement.put("OCCUPIERID", occupierId);
            measurement.put("CONSTRUCTIONYEAR", "2015");
            measurement.put("VMC_FLOORNO", "99");
            measurement.put("VMC_OCCUPIER_TYPE", "9");
            measurement.put("VMC_AREA", "9999");
            measurement.put("SURVEY_FLOORNO", String.valueOf(floor));
            measurement.put("CALUCULATED_AREA", floor == 0 ? "48.5" : "30.0");
            measurement.put("SURVEY_OCCUPIER_TYPE", "1");
            measurement.put("FLOOR_TYPE", "1");
            measurement.put("USAGE_CODE_TYPE", "1");
            measurement.put("USAGE_SUB_CODE_TYPE", "11");
            measurement.put("VMC_OCCUPANCY_TYPE", "0");
            measurement.put("SURVEY_OCCUPANCY_TYPE", "1");
            measurement.put("MEASUREMENT_REMARK", "");
            measurement.put("EFFECTIVEDATE", "04-2015");
            AddProperty.dataMeasurement.add(measurement);
        }
        // The property is saved first, then each measurement by its index in dataMeasurement.
        db.insertMcPropertyAdd();
        for (int i = 0; i < AddProperty.dataMeasurement.size(); i++) {
            db.insertMcAreaAdd(i);
        }
        // The id is returned unchanged, so callers that build it inline can keep it.
        return occupierId;
    }

    /**
     * Taps Upload on the first of the two measurement rows shown, waits until that row shows
     * UPLOADED and returns its survey floor.
     */
    private String uploadFirstMeasurementRow(View screen, String script) {
        final View row = rows(screen).getChildAt(0);
        // The row must start as not uploaded, so the status change below comes from this tap.
        assertEquals("NOT UPLOADED", text(row, R.id.tvUploadStatus));
        click(row, R.id.llUploadMeasurement);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row, R.id.tvUploadStatus).equals("UPLOADED");
            }
        });
        // The named server script must appear among the recorded calls, which confirms that the
        // right upload path ran.
        assertTrue(server.calls().contains(script));
        // Only the tapped row is sent; the second row keeps its status.
        assertEquals("NOT UPLOADED", text(rows(screen).getChildAt(1), R.id.tvUploadStatus));
        // The floor is returned as text and put unquoted into SQL by the callers, where it
        // compares as a number.
        return text(row, R.id.tvSurveyFloorNo);
    }

    /** What a successful upload of each of them does to the saved rows (DataUploadStatus). */
    private static void markSent() {
        SQLiteDatabase database = db().getReadableDatabase();
        // Each ID is tagged with a letter for its table: P for property edit, A for area edit, Q
        // for property add and B for area add.
        Cursor cursor = database.rawQuery("SELECT 'P', ID FROM mc_property_edit UNION ALL SELECT 'A', ID FROM mc_area_edit"
                + " UNION ALL SELECT 'Q', ID FROM mc_property_add UNION ALL SELECT 'B', ID FROM mc_area_add", null);
        List<String[]> sent = new ArrayList<String[]>();
        while (cursor.moveToNext()) {
            sent.add(new String[]{cursor.getString(0), cursor.getString(1)});
        }
        // The cursor and database are closed before the delete methods run, because each of those
        // uses a new helper.
        cursor.close();
        database.close();
        // Each row goes to the method the upload calls for its table, and any tag other than P, A
        // or Q falls through to the area-add method.
        for (String[] row : sent) {
            if (row[0].equals("P")) {
                db().deleteMcPropertyDataService(row[1]);
            } else if (row[0].equals("A")) {
                db().deleteAreaServiceEdit(row[1]);
            } else if (row[0].equals("Q")) {
                db().deleteMcPropertyDataServiceAdd(row[1]);
            } else {
                db().deleteAreaServiceAdd(row[1]);
            }
        }
    }

    private static RecyclerView rows(View screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    /**
     * This returns the first server row whose column equals value, or null if none does.
     * value.equals returns false when a row lacks the column.
     */
    private Map<String, String> serverRow(String table, String column, String value) {
        for (Map<String, String> row : server.rows(table)) {
            if (value.equals(row.get(column))) {
                return row;
            }
        }
        return null;
    }

    /**
     * This counts the server rows in the table whose column equals value.
     */
    private int serverRows(String table, String column, String value) {
        int n = 0;
        for (Map<String, String> row : server.rows(table)) {
            if (value.equals(row.get(column))) {
                n++;
            }
        }
        return n;
    }

    /**
     * A new helper is made on each call, on the Robolectric application, so all of them open the
     * same database.
     */
    private static SqLiteDBHelper db() {
        return new SqLiteDBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * This reads the first column of the first row, so the SQL must return one numeric row, as
     * COUNT queries do.
     */
    private static int count(String sql) {
        SQLiteDatabase database = db().getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        database.close();
        return n;
    }

    /**
     * The view with this id must be a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This returns null when no snackbar is showing, so a missing message fails the equality check
     * instead of throwing.
     */
    private static String snackbarText(HomeActivity home) {
        TextView message = (TextView) home.findViewById(android.support.design.R.id.snackbar_text);
        return message == null ? null : message.getText().toString();
    }
}
