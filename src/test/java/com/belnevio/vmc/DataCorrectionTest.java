package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import fragment.DialogFragment;

/** Data correction: SearchFragmentDataCorrection, EditFormDataCorrection, save, upload. */
public class DataCorrectionTest extends DownloadedWardTest {

    /**
     * Occupier ID of the first search result; it also names the saved picture file and keys the
     * row in mc_property_data_correction.
     */
    private static final String OCCUPIER = "03-16-002-000-000-202";

    /** Searches the downloaded surveyed properties and opens the first one, 202. */
    private static EditFormDataCorrection openFirst(HomeActivity home) {
        RecyclerView list = search(open(home, R.id.menuDataCorrection).getView());
        View row = list.getChildAt(0);
        assertEquals(OCCUPIER, ((TextView) row.findViewById(R.id.tvOccupierId)).getText().toString());
        row.findViewById(R.id.mainContainer).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        EditFormDataCorrection form = Robolectric.buildActivity(EditFormDataCorrection.class, next).setup().get();
        // Waits until AsyncTasks end and the main looper is idle, so the form has filled its
        // fields before the caller reads them.
        settle();
        return form;
    }

    @Test
    public void correctionWithPictureIsSavedAndUploaded() throws IOException {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1202", "16");
        EditFormDataCorrection form = openFirst(home);
        View page = form.findViewById(R.id.mainLayour);
        assertEquals(OCCUPIER, ((TextView) page.findViewById(R.id.edCensusNoNew)).getText().toString());

        type(page, R.id.acBuildingId, "5102");
        // With building ID 5102 typed, choosing position 3 of the map-correction spinner prefills
        // the correction ID as the building ID plus a hyphen; the test then replaces it with
        // 5102-AB.
        select(page, R.id.spMapCorrection, 3);
        assertEquals("5102-", ((TextView) page.findViewById(R.id.edMapCorrectionId)).getText().toString());
        type(page, R.id.edMapCorrectionId, "5102-AB");
        select(page, R.id.spOccupencyType, 2);
        select(page, R.id.spUsageCode, 1);
        select(page, R.id.spUsageSubCode, 1);
        type(page, R.id.edNoOfSlab, "3");
        type(page, R.id.edRemark, "SHOP ON GROUND FLOOR");

        click(page, R.id.btnCameraProperty);
        // Writes a red 64x48 JPEG to the URI the form passed to the camera intent and returns
        // RESULT_OK, which sets the captured-image message.
        answerCamera(form, Color.RED);
        TextView imageMessage = page.findViewById(R.id.tvPropertyImageMsg);
        assertEquals("Image Captured Successfully.", imageMessage.getText().toString());
        click(page, R.id.btnSaveImage);
        assertEquals("Image Saved.", imageMessage.getText().toString());
        // Saving writes the picture under the files directory as Survey Mitra/<occupier ID>.jpg.
        assertTrue(new File(form.getFilesDir(), "Survey Mitra/" + OCCUPIER + ".jpg").isFile());

        click(page, R.id.btnSave);
        assertEquals("DATA CORRECTED ...", snackbar(page));
        // The pipe-joined row follows the column order of the select; DELETE_STATUS is 0 here,
        // before upload.
        assertEquals("3|5102|3|31|3|5102-AB|2|SHOP ON GROUND FLOOR|101|0", column("select BUILDINGUSAGE||'|'||BUILDINGID"
                + "||'|'||USAGECODE||'|'||USAGESUBCODE||'|'||BUILDING_HEIGHT||'|'||MAPCORRECTIONID||'|'||LANDCLASS||'|'||REMARK"
                + "||'|'||QCMCBY||'|'||DELETE_STATUS from mc_property_data_correction where OCCUPIER_ID = ?", OCCUPIER));

        TextView queue = open(home, R.id.menuDataUploadStatus).getView().findViewById(R.id.tvMsgDataCorrection);
        assertEquals("1 Record in Data Verification queue.", queue.getText().toString());
        // The upload button is found under the fragment container, which holds whichever screen
        // open() last showed.
        click(home.findViewById(R.id.fragmentContainer), R.id.btnUploadDataCorrection);
        settle();
        assertEquals("0 Record in Data Verification queue.", queue.getText().toString());
        assertEquals(1, server.rows("corrections").size());
        Map<String, String> correction = server.rows("corrections").get(0);
        assertEquals(OCCUPIER, correction.get("OCCUPIER_ID"));
        assertEquals("5102-AB", correction.get("MAPCORRECTIONID"));
        assertEquals("101", correction.get("QCMCBY"));
        // Only this occupier's rows are checked; they must carry the usage values chosen on the
        // form.
        for (Map<String, String> property : server.rows("properties")) {
            if (property.get("OCCUPIER_ID").equals(OCCUPIER)) {
                assertEquals("3", property.get("BUILDINGUSAGE"));
                assertEquals("31", property.get("USAGESUBCODE"));
            }
        }
        // After upload the local row stays, with DELETE_STATUS set to 1.
        assertEquals("1", column("select DELETE_STATUS from mc_property_data_correction where OCCUPIER_ID = ?", OCCUPIER));
    }

    @Test
    public void missingOrRepeatedEntriesBlockSaving() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1202", "16");
        EditFormDataCorrection form = openFirst(home);
        View page = form.findViewById(R.id.mainLayour);
        // Each save stops at the first failing check: an empty building ID, then no map correction
        // chosen, then a repeated ID.
        click(page, R.id.btnSave);
        assertEquals("Please enter BUILDING ID", snackbar(page));
        type(page, R.id.acBuildingId, "5102");
        type(page, R.id.edNoOfSlab, "2");
        type(page, R.id.edRemark, "MERGED");
        click(page, R.id.btnSave);
        assertEquals("Please select MAP CORRECTION ", snackbar(page));
        select(page, R.id.spMapCorrection, 4);
        // 5102 appears twice in the comma-separated list, so the duplicate check fires.
        type(page, R.id.edMapCorrectionId, "5102, 5103, 5102");
        click(page, R.id.btnSave);
        assertEquals("Duplicate Building Id", snackbar(page));
        assertEquals("0", column("select count(*) from mc_property_data_correction"));
    }

    @Test
    public void deniedCameraOffersTheAppSettings() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1202", "16");
        EditFormDataCorrection form = openFirst(home);
        // With CAMERA denied and a rationale due, the camera button shows the DialogOpenSetting
        // dialog instead of the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(form.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(form.findViewById(R.id.mainLayour), R.id.btnCameraProperty);
        // That dialog's positive button is expected to open the app's details page in the system
        // settings.
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("DialogOpenSetting");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());
    }
}
