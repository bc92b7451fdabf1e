/*
 * Covers the express survey: the search screen lists the downloaded properties, one row opens
 * EditFormExpressSurvey through its Intent, and the form's single page is filled and saved. The
 * first test follows the saved status into mc_property_edit, mc_area_edit and mc_area, then
 * through the upload screen to the server's rows. The second checks that floor numbers typed on
 * the form must match the property's measured floors before anything is written.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Express survey: SearchFragmentExpressEntry, EditFormExpressSurvey, save, upload. */
public class ExpressSurveyTest extends DownloadedWardTest {

    /**
     * The first search result in ward 1201, block 15, with measured floors 0 and 1.
     */
    private static final String OCCUPIER = "03-15-001-000-000-101";

    /** Searches the downloaded properties and opens the first one, 101 with floors 0 and 1. */
    private static EditFormExpressSurvey openFirst(HomeActivity home) {
        RecyclerView list = search(open(home, R.id.menuExpressSurvey).getView());
        // Four properties come back from the search.
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(OCCUPIER, ((TextView) row.findViewById(R.id.tvOccupierId)).getText().toString());
        // The click does not open the form itself; it starts an activity. The Intent is taken from
        // the home shadow and built into the form so that its extras reach the form.
        row.findViewById(R.id.mainContainer).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        EditFormExpressSurvey form = Robolectric.buildActivity(EditFormExpressSurvey.class, next).setup().get();
        settle();
        return form;
    }

    @Test
    public void expressSurveySavesThePropertyAndItsMeasurementsWithStatusAndUploadsThem() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1201", "15");
        EditFormExpressSurvey form = openFirst(home);
        View page = form.findViewById(R.id.mainLayour);
        assertEquals(OCCUPIER, ((TextView) page.findViewById(R.id.edCensusNo)).getText().toString());
        assertEquals("RAMESH PATEL", ((TextView) page.findViewById(R.id.edOwnerName)).getText().toString());
        assertEquals("VMC FLOOR NO - 0, 1", ((TextView) page.findViewById(R.id.tvVMCFloorNo)).getText().toString());

        // Ticking owned-occupied gives the saved occupier name an "O/O " prefix in front of the
        // owner's name.
        page.findViewById(R.id.chOwnedOccupied).performClick();
        select(page, R.id.spOccupencyType, 1);
        select(page, R.id.spUsageCode, 1);
        select(page, R.id.spCable, 2);
        type(page, R.id.edContactNo, "9876543210");
        // These floor numbers match the measured floors shown as "VMC FLOOR NO - 0, 1".
        type(page, R.id.edFloorNos, "0,1");
        click(page, R.id.btnSave);

        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("Property Data Saved.", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) saved).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());

        // The columns are joined into one string. The expected value reads STATUS 5, SUBSTATUS 5,
        // occupancy 1, usage 1, usage subcode 11, cable 2, modified by 101, and the prefixed name.
        assertEquals("5,5,1,1,11,2,101,O/O RAMESH PATEL", column("select STATUS||','||SUBSTATUS||','||OCCUPANCYCODE||','||"
                + "USAGECODE||','||USAGESUBCODE||','||CABLEFLAG||','||MODIFIEDBY||','||OCCUPIERNAME from mc_property_edit"
                + " where OCCUPIER_ID = ?", OCCUPIER));
        // One edit row per floor, IDs 1 and 2 for floors 0 and 1, each with status 5 and substatus
        // 5.
        assertEquals("1 0 5 5,2 1 5 5", column("select ID||' '||SURVEY_FLOORNO||' '||STATUS||' '||SUBSTATUS from mc_area_edit"
                + " where OCCUPIERID = ? order by ID", OCCUPIER));
        // The downloaded measurement rows in mc_area receive the same status.
        assertEquals("5 5,5 5", column("select STATUS||' '||SUBSTATUS from mc_area where OCCUPIERID = ? order by ID", OCCUPIER));

        View upload = open(home, R.id.menuDataUploadStatus).getView();
        click(upload, R.id.btnUpload);
        settle();
        // Both queues reading zero shows that the upload sent every row waiting in them.
        assertEquals("0 Record in Existing Property upload queue.",
                ((TextView) upload.findViewById(R.id.tvMsgEdit)).getText().toString());
        assertEquals("0 Record in Existing Property Measurement upload queue.",
                ((TextView) upload.findViewById(R.id.tvMsgEditMeasurement)).getText().toString());
        // Server rows are matched by occupier id instead of by position, and rows of other
        // properties are skipped.
        for (Map<String, String> property : server.rows("properties")) {
            if (property.get("OCCUPIER_ID").equals(OCCUPIER)) {
                assertEquals("5", property.get("STATUS"));
                assertEquals("O/O RAMESH PATEL", property.get("OCCUPIERNAME"));
            }
        }
        for (Map<String, String> area : server.rows("areas")) {
            if (area.get("OCCUPIERID").equals(OCCUPIER)) {
                assertEquals("5", area.get("AREA_STATUS"));
                assertEquals("101", area.get("MODIFIED_BY"));
            }
        }
    }

    @Test
    public void floorNumbersThatDoNotMatchTheMeasurementsBlockSaving() {
        HomeActivity home = signIn("asha", "asha123");
        download(home, "1201", "15");
        EditFormExpressSurvey form = openFirst(home);
        View page = form.findViewById(R.id.mainLayour);
        click(page, R.id.btnSave);
        // An empty field is rejected first. Then "0" misses floor 1, and "1,1" repeats a floor.
        assertEquals("Please Enter Floor no", snackbar(page));
        type(page, R.id.edFloorNos, "0");
        click(page, R.id.btnSave);
        assertEquals("Floor no problem", snackbar(page));
        type(page, R.id.edFloorNos, "1,1");
        click(page, R.id.btnSave);
        assertEquals("Duplicate Floor no problem", snackbar(page));
        assertFalse(form.isFinishing());
        // None of the rejected saves wrote a row to either edit table.
        assertEquals("0", column("select count(*) from mc_property_edit"));
        assertEquals("0", column("select count(*) from mc_area_edit"));
    }
}
