/*
 * Checks the four screens that change data on the test server: merging buildings into one,
 * removing a building, removing a property and renaming a property's occupier id. Each test signs
 * in as asha, fills one screen opened from HomeActivity's menu and taps its button. It then waits
 * for the toast the screen shows and reads the server's rows. Tests that enter building ids first
 * download grid 1201 through signInAndDownloadGrid. The last test checks that each screen's input
 * checks show a message and send nothing.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The screens that correct the server's data: MergeBuildingId, RemoveBuildingId,
 * RemoveOccupierId and UpdateOccupierId.
 */
public class ServerCorrectionTest extends AppTest {

    @Test
    public void mergeBuildingIdMovesTheMergedBuildingsPropertiesToTheBuilding() {
        HomeActivity home = signInAndDownloadGrid();
        View screen = open(home, R.id.menuMergeBuildingId).getView();
        type(screen, R.id.acBuildingId, "5001");
        // The ids are typed with spaces and a trailing comma; the expected toast lists only 5002
        // and 5003, and both their properties end up under 5001.
        type(screen, R.id.edMapCorrectionId, "5002, 5003,");
        click(screen, R.id.btnRemove);
        waitForToast("Merged 5002,5003 into 5001, 2 properties moved");
        assertNull(serverRow("buildings", "BUILDINGID", "5002"));
        assertNull(serverRow("buildings", "BUILDINGID", "5003"));
        assertEquals("5001", serverRow("properties", "OCCUPIER_ID", "03-15-002-000-000-103").get("BUILDINGID"));
        assertEquals("5001", serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-109").get("BUILDINGID"));
    }

    @Test
    public void removeBuildingIdRemovesTheBuilding() {
        HomeActivity home = signInAndDownloadGrid();
        View screen = open(home, R.id.menuRemoveBuildingId).getView();
        type(screen, R.id.acBuildingId, "5003");
        click(screen, R.id.btnRemove);
        waitForToast("Building id 5003 removed");
        assertNull(serverRow("buildings", "BUILDINGID", "5003"));
        // The other downloaded building is still there, so only the named id was removed.
        assertNotNull(serverRow("buildings", "BUILDINGID", "5002"));
    }

    @Test
    public void removeOccupierIdRemovesTheProperty() {
        // A property another phone added under an id the app made (WW-BB-user-date), not a census number.
        Map<String, String> added = new LinkedHashMap<String, String>(serverRow("properties", "OCCUPIER_ID",
                "03-15-001-000-000-101"));
        // The LinkedHashMap copy leaves the original row untouched, so that row can be asserted
        // present after the removal. This id is 29 characters long, so it passes the check that
        // refuses 21-character ids.
        added.put("OCCUPIER_ID", "03-15-102-05-03-2024-10-11-12");
        server.rows("properties").add(added);
        HomeActivity home = signIn("asha", "asha123");
        View screen = open(home, R.id.menuRemoveOccupierId).getView();
        type(screen, R.id.edOccupierId, "03-15-102-05-03-2024-10-11-12");
        click(screen, R.id.btnRemove);
        waitForToast("Occupier id 03-15-102-05-03-2024-10-11-12 removed with 0 measurements");
        assertNull(serverRow("properties", "OCCUPIER_ID", "03-15-102-05-03-2024-10-11-12"));
        assertNotNull(serverRow("properties", "OCCUPIER_ID", "03-15-001-000-000-101"));
    }

    @Test
    public void updateOccupierIdRenamesThePropertyAndItsMeasurements() {
        HomeActivity home = signIn("asha", "asha123");
        View screen = open(home, R.id.menuUpdateOccupierId).getView();
        type(screen, R.id.edOldOccupierId, "03-15-003-000-000-109");
        type(screen, R.id.edNewOccupierId, "03-15-003-000-000-110");
        click(screen, R.id.btnRemove);
        waitForToast("Occupier id 03-15-003-000-000-109 changed to 03-15-003-000-000-110");
        assertNull(serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-109"));
        assertEquals("MAHESH JOSHI", serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-110").get("OWNERNAME"));
        // Area row 6 now carries the new occupier id, so the rename reached the measurements as
        // well.
        assertEquals("6", serverRow("areas", "OCCUPIERID", "03-15-003-000-000-110").get("ID"));
    }

    @Test
    public void eachScreensChecksShowTheirMessageAndSendNothing() {
        HomeActivity home = signInAndDownloadGrid();
        // The calls recorded here are compared at the end to show that none of the refused actions
        // reached the server.
        List<String> before = server.calls();

        View screen = open(home, R.id.menuMergeBuildingId).getView();
        // 5101 is not among the downloaded buildings 5001 to 5003, so the screen refuses it before
        // sending anything.
        type(screen, R.id.acBuildingId, "5101");
        type(screen, R.id.edMapCorrectionId, "5002");
        click(screen, R.id.btnRemove);
        assertEquals(GlobalString.building_id_not_match, ShadowToast.getTextOfLatestToast());
        type(screen, R.id.acBuildingId, "5001");
        // 5102 in the merge list is also outside the downloaded grid and gives the shorter "not
        // match" toast.
        type(screen, R.id.edMapCorrectionId, "5002, 5102");
        click(screen, R.id.btnRemove);
        assertEquals("not match", ShadowToast.getTextOfLatestToast());

        screen = open(home, R.id.menuRemoveBuildingId).getView();
        click(screen, R.id.btnRemove);
        assertEquals(GlobalString.building_id_not_match, ShadowToast.getTextOfLatestToast());

        screen = open(home, R.id.menuRemoveOccupierId).getView();
        click(screen, R.id.btnRemove);
        assertEquals("Please Enter Occupier Id ...", ShadowToast.getTextOfLatestToast());
        // "03-15-003-000-000-109" is 21 characters long (2 + 3 + 4 + 4 + 4 + 4), the length this
        // screen refuses.
        type(screen, R.id.edOccupierId, "03-15-003-000-000-109");
        click(screen, R.id.btnRemove);
        assertEquals("Please Enter Occupier Id not equals to 21 ...", ShadowToast.getTextOfLatestToast());

        screen = open(home, R.id.menuUpdateOccupierId).getView();
        type(screen, R.id.edNewOccupierId, "03-15-003-000-000-110");
        click(screen, R.id.btnRemove);
        assertEquals("Please Enter Old Occupier Id ...", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edOldOccupierId, "03-15-003-000-000-109");
        // A single space counts as no new id.
        type(screen, R.id.edNewOccupierId, " ");
        click(screen, R.id.btnRemove);
        assertEquals("Please Enter New Occupier Id ...", ShadowToast.getTextOfLatestToast());

        assertEquals(before, server.calls());
        // Buildings 1 to 3 still hold their original ids in order, so no merge or removal
        // happened.
        assertEquals(Arrays.asList("5001", "5002", "5003"), Arrays.asList(
                serverRow("buildings", "ID", "1").get("BUILDINGID"), serverRow("buildings", "ID", "2").get("BUILDINGID"),
                serverRow("buildings", "ID", "3").get("BUILDINGID")));
        assertNotNull(serverRow("properties", "OCCUPIER_ID", "03-15-003-000-000-109"));
    }

    /** Signs in as asha and downloads grid 1201 (buildings 5001-5003) on the Sync screen. */
    private HomeActivity signInAndDownloadGrid() {
        HomeActivity home = signIn("asha", "asha123");
        View sync = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        type(sync, R.id.edGrid, "1201");
        click(sync, R.id.btnSyncGrid);
        final SqLiteDBHelper db = new SqLiteDBHelper(home);
        // Polls until selectStatusGrid returns one entry, the sign that the grid download has been
        // stored locally.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return db.selectStatusGrid().size() == 1;
            }
        });
        return home;
    }

    /**
     * Polls until the latest toast has exactly this text; an earlier toast with other text keeps
     * it waiting.
     */
    private static void waitForToast(final String message) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private Map<String, String> serverRow(String table, String column, String value) {
        for (Map<String, String> row : server.rows(table)) {
            if (value.equals(row.get(column))) {
                return row;
            }
        }
        // Returns null instead of failing, so tests can assert that a row is gone.
        return null;
    }
}
