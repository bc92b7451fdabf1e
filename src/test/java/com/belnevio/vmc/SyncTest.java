/*
 * Robolectric tests of the Sync screen, opened from HomeActivity's menu after signing in, against
 * a server whose received call names `server.calls()` lists in order. Each test taps the screen's
 * buttons, then polls with `waitFor` until a progress view hides or a status row appears. It then
 * checks the local SQLite tables through `count` and the texts, toasts and dialogs shown.
 * `openSync` must run before the download helpers, since they expect its status lists to be
 * loaded. `remove` and `count` act on rows the earlier downloads left.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

public class SyncTest extends AppTest {

    @Test
    public void lovsReplaceTheOldOnesAndFillTheFormSpinners() {
        HomeActivity home = signIn("asha", "asha123");
        // A stale LOV row is planted first so the counts below show the download replaces the
        // table rather than adding to it.
        new SqLiteDBHelper(home).insertLOVs("999", "9", "OLD USAGE", "0", "BUILDINGUSAGE", "");
        View sync = openSync(home);
        downloadLovs(sync);
        // 65 is the size of the downloaded LOV set; `downloadLovs` waits for a status row showing
        // the same number.
        assertEquals(65, count("SELECT count(*) FROM lovs"));
        assertEquals(0, count("SELECT count(*) FROM lovs WHERE VALUE = 'OLD USAGE'"));

        open(home, R.id.menuAddProperty);
        final Spinner usage = home.findViewById(R.id.spMapCorrection);
        // The form fills its spinner adapter after opening, so the test polls for a non-null
        // adapter before reading it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return usage.getAdapter() != null;
            }
        });
        // The add-property usage spinner is built from the downloaded LOVs: six entries, with
        // EXISTING BUILDING at position 1.
        assertEquals(6, usage.getAdapter().getCount());
        assertEquals("EXISTING BUILDING", usage.getAdapter().getItem(1));
    }

    @Test
    public void aGridsBuildingsDownloadOneGridAtATime() {
        HomeActivity home = signIn("asha", "asha123");
        View sync = openSync(home);
        downloadGrid(sync, "1201");
        assertEquals(3, count("SELECT count(*) FROM mc_building WHERE GRID = '1201' AND WARD = 3 AND BLOCK = 15"));
        assertEquals("3", ((TextView) statusRow(sync, R.id.recyclerView2, R.id.tvGridNo, "1201")
                .findViewById(R.id.tvTotalData)).getText().toString());

        // A second grid is requested while 1201 is still held.
        type(sync, R.id.edGrid, "1202");
        click(sync, R.id.btnSyncGrid);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(GlobalString.grid_download_alert, message(alert));
        ((AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Even after the alert's positive button is pressed, `get_building_data` has been called
        // only once, for 1201, so grid 1202 was not fetched.
        assertEquals(1, Collections.frequency(server.calls(), "get_building_data"));

        // Deleting 1201 empties `mc_building`; the test polls for a zero count because the
        // deletion is not checked as done at once.
        remove(statusRow(sync, R.id.recyclerView2, R.id.tvGridNo, "1201"));
        waitFor(rowsGone("SELECT count(*) FROM mc_building"));
        downloadGrid(sync, "1202");
        assertEquals(3, count("SELECT count(*) FROM mc_building WHERE GRID = '1202'"));
    }

    @Test
    public void aWardBlocksPropertiesAndMeasurementsComePageByPageAndAreCounted() {
        HomeActivity home = signIn("asha", "asha123");
        View sync = openSync(home);
        downloadWardBlock(sync, "3", "15");
        // `TOTAL_ROWS` holds the server's total on each stored row, so 4 properties each carrying
        // 4 means every page arrived.
        assertEquals(4, count("SELECT count(*) FROM mc_property WHERE WARD_NO = 3 AND BLOCK_NO = 15 AND TOTAL_ROWS = 4"
                + " AND OCCUPIER_ID LIKE '03-15-%'"));
        assertEquals(6, count("SELECT count(*) FROM mc_area WHERE WARD_NO = 3 AND BLOCK_NO = 15 AND TOTAL_ROWS = 6"));
        // Three calls each show the paging; all area calls come before the property calls,
        // matching the button order in `downloadWardBlock`.
        assertEquals(Arrays.asList("login_check", "get_mc_area_data", "get_mc_area_data", "get_mc_area_data",
                "get_mc_property_data", "get_mc_property_data", "get_mc_property_data"), server.calls());
        View row = statusRow(sync, R.id.recyclerView, R.id.tvBlockNo, "15");
        // The status row reads "stored of total"; after the deletion below, the stored
        // measurements are 5 of 6.
        assertEquals("4 of 4", ((TextView) row.findViewById(R.id.tvTotalData)).getText().toString());
        assertEquals("6 of 6", ((TextView) row.findViewById(R.id.tvTotalDataArea)).getText().toString());

        // a measurement lost locally: the screen warns that the ward/block is not complete
        new SqLiteDBHelper(home).getWritableDatabase().delete("mc_area", "ID = ?", new String[]{"6"});
        // Reopening Sync recounts the stored rows and raises the incomplete-download warning for
        // ward 3 block 15.
        openSync(home);
        assertEquals(GlobalString.getSyncWarning("3", "15"), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void deletingAWardBlockRemovesOnlyItsRows() {
        HomeActivity home = signIn("asha", "asha123");
        downloadWardBlock(openSync(home), "3", "15");
        // Sync is reopened because the previous download left `btnSyncArea` hidden; a fresh view
        // shows it again for block 16.
        View sync = openSync(home);
        downloadWardBlock(sync, "3", "16");

        remove(statusRow(sync, R.id.recyclerView, R.id.tvBlockNo, "15"));
        waitFor(rowsGone("SELECT count(*) FROM mc_property WHERE BLOCK_NO = 15"));
        assertEquals(0, count("SELECT count(*) FROM mc_area WHERE OCCUPIERID LIKE '03-15-%'"));
        // Block 16's 3 properties and 4 measurements survive, so the delete is limited to the
        // ward/block of the removed row.
        assertEquals(3, count("SELECT count(*) FROM mc_property WHERE OCCUPIER_ID LIKE '03-16-%'"));
        assertEquals(4, count("SELECT count(*) FROM mc_area WHERE OCCUPIERID LIKE '03-16-%'"));
    }

    @Test
    public void theChecksShowTheirMessageAndDownloadNothing() {
        HomeActivity home = signIn("asha", "asha123");
        View sync = openSync(home);
        // Each invalid input gets its own message: an empty ward and an empty grid show a message
        // in the window, while ward 0 and block 0 show toasts.
        type(sync, R.id.edWardNo, "");
        click(sync, R.id.btnSyncArea);
        assertTrue(shows(home, "Insert Ward NO ..."));
        type(sync, R.id.edWardNo, "0");
        type(sync, R.id.edBlockNo, "15");
        click(sync, R.id.btnSyncArea);
        assertEquals("Select Ward No", ShadowToast.getTextOfLatestToast());
        type(sync, R.id.edWardNo, "3");
        type(sync, R.id.edBlockNo, "0");
        click(sync, R.id.btnSyncProperty);
        assertEquals("Select Block No", ShadowToast.getTextOfLatestToast());
        click(sync, R.id.btnSyncGrid);
        assertTrue(shows(home, "Please Enter Grid No ..."));

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, both the property and the grid taps end in the no-connection
        // message; the network is restored afterwards so the limit check below can be reached.
        shadowOf(network).setActiveNetworkInfo(null);
        type(sync, R.id.edBlockNo, "15");
        type(sync, R.id.edGrid, "1201");
        click(sync, R.id.btnSyncProperty);
        click(sync, R.id.btnSyncGrid);
        assertTrue(shows(home, GlobalData.NO_INTERNET_CONNECTION));
        shadowOf(network).setActiveNetworkInfo(online);

        // five ward/blocks downloaded before: a sixth waits until one is deleted
        for (int ward = 1; ward <= 5; ward++) {
            // Five properties in wards 1 to 5, block 1, count as five distinct ward/blocks; for
            // ward 3 the occupier ID is "03-01-001-000-000-001".
            new SqLiteDBHelper(home).getWritableDatabase().execSQL("INSERT INTO mc_property (ID, OCCUPIER_ID, WARD_NO,"
                    + " BLOCK_NO) VALUES (?, ?, ?, 1)", new Object[]{ward, "0" + ward + "-01-001-000-000-001", ward});
        }
        click(sync, R.id.btnSyncProperty);
        assertTrue(shows(home, "You can sync only 5 Block/Ward data, delete old one first ..."));

        // None of the checks reached the server beyond sign-in, and no area or building rows were
        // written.
        assertEquals(Collections.singletonList("login_check"), server.calls());
        assertEquals(5, count("SELECT count(*) FROM mc_property"));
        assertEquals(0, count("SELECT count(*) FROM mc_area") + count("SELECT count(*) FROM mc_building"));
    }

    @Test
    public void roleFourSeesOnlyTheGridAndLovsDownloads() {
        // meera signs in with role four; the ward/block inputs and the property status list are
        // hidden, while the grid and LOV buttons stay visible.
        HomeActivity home = signIn("meera", "meera123");
        View sync = openSync(home);
        assertEquals(View.GONE, sync.findViewById(R.id.llDwlContainer).getVisibility());
        assertEquals(View.GONE, sync.findViewById(R.id.recyclerView).getVisibility());
        assertTrue(sync.findViewById(R.id.btnSyncGrid).isShown());
        assertTrue(sync.findViewById(R.id.btnSyncLovs).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens Sync from HomeActivity's menu and waits until its status lists are loaded. */
    static View openSync(HomeActivity home) {
        final View sync = open(home, R.id.menuSync).getView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A visible LOV title is taken as the sign that the status lists have been loaded.
                return sync.findViewById(R.id.lovsTitle).getVisibility() == View.VISIBLE;
            }
        });
        return sync;
    }

    static void downloadLovs(final View sync) {
        click(sync, R.id.btnSyncLovs);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the LOV progress text hidden and a status row showing the count
                // 65.
                return sync.findViewById(R.id.tvStatusLovs).getVisibility() == View.GONE
                        && statusRow(sync, R.id.recyclerView3, R.id.tvLovsNo, "65") != null;
            }
        });
    }

    static void downloadGrid(final View sync, final String grid) {
        type(sync, R.id.edGrid, grid);
        click(sync, R.id.btnSyncGrid);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid is done once its number appears in the grid status list.
                return statusRow(sync, R.id.recyclerView2, R.id.tvGridNo, grid) != null;
            }
        });
    }

    /** Area, then property, as the screen orders its buttons; each hides itself when done. */
    static void downloadWardBlock(final View sync, String ward, final String block) {
        type(sync, R.id.edWardNo, ward);
        type(sync, R.id.edBlockNo, block);
        click(sync, R.id.btnSyncArea);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The area button hides itself when the area download ends; the property download
                // is started only then, so the calls stay in order.
                return sync.findViewById(R.id.btnSyncArea).getVisibility() == View.GONE;
            }
        });
        click(sync, R.id.btnSyncProperty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return statusRow(sync, R.id.recyclerView, R.id.tvBlockNo, block) != null;
            }
        });
    }

    /** The row of a status list whose text view keyId shows key, or null. */
    static View statusRow(View sync, int listId, int keyId, String key) {
        RecyclerView list = sync.findViewById(listId);
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view is
        // not found. Rows without the key view are skipped, and the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(keyId);
            if (text != null && key.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a status row's REMOVE and confirms the dialog's Delete. */
    static void remove(View row) {
        // A missing row fails here with a message instead of a NullPointerException on the next
        // line.
        assertNotNull("status row shown", row);
        row.findViewById(R.id.tvRemove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirmation posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Dialog dialog) {
        // `android.R.id.message` is the view in which an AlertDialog shows its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Whether a shown view of the activity's window (e.g. a Snackbar) has this text. */
    static boolean shows(Activity activity, String text) {
        // Starting from the decor view also covers views the window holds outside the fragment,
        // such as a Snackbar.
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // `isShown` also requires every ancestor to be visible, so a hidden text never matches.
        // The search is depth-first and stops at the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static int count(String sql) {
        // Each call opens its own helper and closes the cursor and database in `finally`;
        // `count(*)` always returns one row, so `getInt(0)` has a value.
        SqLiteDBHelper db = new SqLiteDBHelper(RuntimeEnvironment.getApplication());
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
            db.close();
        }
    }

    /**
     * Built for `waitFor`, so a deletion the app runs off the main thread is polled until the
     * count reaches zero.
     */
    private static Callable<Boolean> rowsGone(final String countSql) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(countSql) == 0;
            }
        };
    }
}
