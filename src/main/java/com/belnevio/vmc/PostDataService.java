/*
 * Runs a started (not bound) Android service whose worker thread wakes every minute, checks
 * connectivity with CheckConnection and only logs the outcome. onCreate builds the thread, onStart
 * starts it at most once, and onDestroy interrupts it; all three coordinate through the isRunning
 * flag, which the thread's loop also reads and may clear itself. The class also holds many public
 * static strings that are shared process-wide rather than per instance. Four of them are reset to
 * "0" whenever a new service instance is constructed.
 */
package com.belnevio.vmc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class PostDataService extends Service {
	/**
	 * Static, so every instance shares them; the constructor overwrites all four with "0", so any
	 * value set before the service is created is lost.
	 */
	static String lastEditPropertyId, lastAddPropertyId, lastEditPropertyMeasurementId, lastAddPropertyMeasurementId;
    private static String TAG = "PostDataService";
	Context context;
	/**
	 * Set by onStart when the thread starts. It is cleared by onDestroy or by the thread when its
	 * sleep is interrupted, and the run loop ends once it is false.
	 */
	public boolean isRunning = false;
	public static Boolean FLAG, FLAG_ADD, FLAG_AREA_EDIT, FLAG_AREA_ADD;
	public static String REMARK_EDIT,BUILDINGID, BUILDINGID_EDIT, AREA_ID_EDIT, AREA_ID,BUILDINGUSAGE_EDIT,BUILDINGUSAGE,LASTUPDATE_EDIT,LATLONG_EDIT,LASTUPDATE,LATLONG,REMARK;

	public static String LANDCLASS, LANDCLASS_EDIT, PROPERTY_ID1, PROPERTY_ID1_EDIT, VMC_OCCUPIER_TYPE_EDIT, VMC_OCCUPIER_TYPE, VMC_AREA, VMC_FLOORNO_EDIT, VMC_FLOORNO, SURVEY_OCCUPIER_TYPE, SURVEY_OCCUPIER_TYPE_EDIT, SURVEY_FLOORNO_EDIT, SURVEY_FLOORNO, VMC_AREA_EDIT, EXISTING_AREA, EXISTING_AREA_EDIT, CALUCULATED_AREA, CALUCULATED_AREA_EDIT;
	public static String EXISTING_ADDRESS_EDIT,MAPCORRECTIONID,MAPCORRECTIONID_EDIT,BUILDING_HEIGHT,BUILDING_HEIGHT_EDIT,OCCUPIER_ID,OCCUPIER_ID_EDIT,FLOOR_TYPE,FLOOR_TYPE_EDIT,VISITCOUNT,VISITCOUNT_EDIT,EXISTING_ADDRESS,USAGECODE,USAGESUBCODE,USAGECODE_EDIT,USAGESUBCODE_EDIT,CONSTRUCTIONYEAR,CONSTRUCTIONYEAR_EDIT,EXECPTIONREMARK,CABLEPROVIDER,PRCNO,GOVTPROPERTYFLAG,SOURCE,OCCUPANCYCODE,RELEASEDFLAG,EXCEPTIONFLAG,PROPERTYFLAG,DRAINAGEFLAG,STATUS,SUBSTATUS;
	public static String GOVTPROPERTYFLAG_EDIT,SOURCE_EDIT,OCCUPANCYCODE_EDIT,RELEASEDFLAG_EDIT,EXCEPTIONFLAG_EDIT,PROPERTYFLAG_EDIT,DRAINAGEFLAG_EDIT,STATUS_EDIT,SUBSTATUS_EDIT;
	public static String QCPRIORITY, QCPRIORITY_EDIT, QCNTON, QCNTON_EDIT, QCNTBY, QCNTBY_EDIT, QCSTATUSNT, QCSTATUSNT_EDIT;
	public static String QCMCON, QCMCON_EDIT, QCMCBY, QCMCBY_EDIT, MODIFIEDBY, MODIFIEDBY_EDIT, MODIFIEDDATE, MODIFIEDDATE_EDIT, QCSTATUSMC, QCSTATUSMC_EDIT, QCREMARK, QCREMARK_EDIT;


	public static String WATERCONNFLAG_EDIT,CABLEFLAG, CABLEFLAG_EDIT, WATERCONNFLAG, GASCONNFLAG, GASCONNFLAG_EDIT, CABLEPROVIDER_EDIT, EXECPTIONREMARK_EDIT;
	public static String PROPERTY_ID, PROPERTY_ID_EDIT, OWNERNAME, PECNO,PROPERTYTAXNO,OWNERNAME_EDIT,PECNO_EDIT,PROPERTYTAXNO_EDIT,PRCNO_EDIT,PROPERTYADD1,PROPERTYADD2,PROPERTYADD3,PROPERTYADD4,PROPERTYADD5,PROPERTYADD1_EDIT,PROPERTYADD2_EDIT,PROPERTYADD3_EDIT,PROPERTYADD4_EDIT,PROPERTYADD5_EDIT;
	public static String OCCUPIERID, OCCUPIERID_EDIT, OCCUPIERNAME, OCCUPIERNAME_EDIT;
	public static String OCCUPIERCONTACT, OCCUPIERCONTACT_EDIT;

    private MyThread mythread;

    /**
     * Assigning through this still writes the shared static fields.
     */
    public PostDataService() {
        this.lastEditPropertyId = "0";
        this.lastAddPropertyId = "0";
        this.lastEditPropertyMeasurementId = "0";
        this.lastAddPropertyMeasurementId = "0";
    }

    public void readWebPage() {

    }

    /**
     * Throws on bind, so the service can only be used through start requests.
     */
    public IBinder onBind(Intent paramIntent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void onCreate() {
        super.onCreate();
        this.context = this;
        Log.d(TAG, "onCreate");
        // Created here but not started; onStart starts it, because a Thread object may be started
        // only once.
        this.mythread = new MyThread();
    }

    /**
     * Synchronized with onStart, so the flag check and the start or interrupt cannot interleave.
     */
    public synchronized void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // The thread is interrupted only if it was started; interrupting a thread that was never
        // started would be pointless.
        if (this.isRunning) {
            this.mythread.interrupt();
            this.isRunning = false;
        }
    }

    /**
     * Repeated start requests reach this method again, and the isRunning check keeps the same
     * thread from being started a second time.
     */
    public synchronized void onStart(Intent paramIntent, int paramInt) {
        super.onStart(paramIntent, paramInt);
        Log.d(TAG, "onStart");
        if (!this.isRunning) {
            this.mythread.start();
            this.isRunning = true;
        }
    }

    class MyThread extends Thread {
        /**
         * Milliseconds between checks: 60000 ms is one minute.
         */
        static final long DELAY = 60000;

        MyThread() {
        }

        public void run() {
            // The flag is tested once per pass, so a cleared flag stops the loop only after the
            // current sleep ends or is interrupted.
            while (PostDataService.this.isRunning) {
                Log.d(PostDataService.TAG, "Running");
                try {
                    // A new CheckConnection is built each pass, and a failed check only produces a
                    // log line.
                    if (!new CheckConnection(PostDataService.this.context).isWorking()) {
                        Log.d("data", "no net");
                    }
                    Thread.sleep(DELAY);
                } catch (InterruptedException p1) {
                    PostDataService.this.isRunning = false;
                    p1.printStackTrace();
                }
            }
        }
    }
}
