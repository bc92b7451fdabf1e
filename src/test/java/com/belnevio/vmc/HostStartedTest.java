/*
 * Starts the parts of the app that Android itself would start. DisplayData is built from an Intent
 * that carries an occupier id after a ward and block have been downloaded through the Sync
 * helpers. The connectivity receiver is reached by sending the broadcast, and the service it
 * starts is then run until its worker logs that there is no network.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/** The parts that only Android starts: DisplayData by its Intent, the receiver by its broadcast. */
public class HostStartedTest extends AppTest {

    @Test
    public void displayDataShowsADownloadedPropertyAndItsMeasurements() {
        HomeActivity home = signIn("asha", "asha123");
        View sync = SyncTest.openSync(home);
        // DisplayData shows the downloaded values, so the LOVs and ward 3, block 16 must be in the
        // database first.
        SyncTest.downloadLovs(sync);
        SyncTest.downloadWardBlock(sync, "3", "16");

        Intent intent = new Intent(home, DisplayData.class).putExtra("occupierId", "03-16-003-000-000-203");
        DisplayData shown = Robolectric.buildActivity(DisplayData.class, intent).setup().get();
        assertEquals("03-16-003-000-000-203", text(shown, R.id.tvCensusNo));
        assertEquals("VIKRAM RAO", text(shown, R.id.tvOwnerName));
        assertEquals("5103", text(shown, R.id.tvBuildingId));
        // The message lists the property's fields, one "NAME - value" per line.
        String fields = text(shown, R.id.tvMsg);
        assertTrue(fields, fields.contains("OCCUPIERNAME - RAO TRADERS\n"));
        assertTrue(fields, fields.contains("USAGESUBCODE - RETAIL SHOP\n"));
        // The list holds one entry per measurement of this occupier: two.
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void connectivityChangeStartsPostDataServiceWhoseWorkerLogsTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network gives the receiver and the worker no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's only visible effect is the service it asks to start.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PostDataService.class.getName(), start.getComponent().getClassName());

        ServiceController<PostDataService> service = Robolectric.buildService(PostDataService.class, start)
                .create().startCommand(0, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("data")) {
                    // The worker logs "no net" under the tag "data" when no network is active.
                    if (item.msg.equals("no net")) {
                        return true;
                    }
                }
                return false;
            }
        });
        // onDestroy ends the worker only once isRunning is false
        service.get().isRunning = false;
        service.destroy();
    }

    private static String text(DisplayData activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
