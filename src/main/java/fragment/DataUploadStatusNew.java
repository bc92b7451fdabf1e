/*
 * Shows four upload-queue counts read from SqLiteDBHelper and, behind a password check, calls
 * getMcPropertyDataService_New with a date built from typed day and month, then re-reads the
 * counts. onCreateView finds the views, pre-fills day and month with today's date and wires the
 * upload button. A nested thread class polls CheckConnection in a loop guarded by isRunning and
 * raises an indefinite snackbar while the check fails. The many public static property fields are
 * class-wide and shared by every instance.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.PostDataService;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public class DataUploadStatusNew extends Fragment{
    Context context;
    ViewGroup container;
    LinearLayout btnUpload;
    TextView tvMsgAdd, tvMsgAddMeasurement, tvMsgEdit, tvMsgEditMeasurement;
    EditText edPassword, edDay, edMonth;
    /**
     * Class-wide flags shared by every instance. The methods in this class neither set nor read
     * them.
     */
    public static Boolean FLAG_ADD,FLAG_AREA_ADD,FLAG_AREA_EDIT;
    public static Boolean FLAG;
    /**
     * Two parallel sets of static property fields, one with an _EDIT suffix. Neither set is reset
     * when the view is built.
     */
    public static String PROPERTY_ID_EDIT, PROPERTY_ID1_EDIT, AREA_ID_EDIT, VMC_FLOORNO_EDIT, VMC_AREA_EDIT, MODIFIEDBY_EDIT, MODIFIEDDATE_EDIT, PROPERTYTAXNO_EDIT, OWNERNAME_EDIT, EXISTING_ADDRESS_EDIT, EXISTING_AREA_EDIT, PROPERTYADD1_EDIT,
            PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT, USAGECODE_EDIT, USAGESUBCODE_EDIT,
            OCCUPANCYCODE_EDIT, CONSTRUCTIONYEAR_EDIT, FLOOR_TYPE_EDIT, BUILDING_HEIGHT_EDIT, PRCNO_EDIT, PECNO_EDIT, CABLEPROVIDER_EDIT, GOVTPROPERTYFLAG_EDIT, WATERCONNFLAG_EDIT,
            GASCONNFLAG_EDIT, DRAINAGEFLAG_EDIT, CABLEFLAG_EDIT, OCCUPIERID_EDIT,
            OCCUPIER_ID_EDIT, OCCUPIERCONTACT_EDIT, OCCUPIERNAME_EDIT, SOURCE_EDIT, VMC_OCCUPIER_TYPE_EDIT, STATUS_EDIT, LASTUPDATE_EDIT,
            SURVEY_FLOORNO_EDIT, SURVEY_OCCUPIER_TYPE_EDIT, QCPRIORITY_EDIT, QCSTATUSNT_EDIT, QCNTBY_EDIT,
            QCNTON_EDIT, QCMCBY_EDIT, QCMCON_EDIT, QCREMARK_EDIT, QCSTATUSMC_EDIT, SUBSTATUS_EDIT, VISITCOUNT_EDIT, CALUCULATED_AREA_EDIT, BUILDINGID_EDIT, PROPERTYFLAG_EDIT,
            RELEASEDFLAG_EDIT, LATLONG_EDIT,MAPCORRECTIONID_EDIT,EXCEPTIONFLAG_EDIT,LANDCLASS_EDIT,BUILDINGUSAGE_EDIT,REMARK_EDIT,EXECPTIONREMARK_EDIT;
    public static String PROPERTY_ID, PROPERTY_ID1, AREA_ID,VMC_FLOORNO, VMC_AREA, MODIFIEDBY, MODIFIEDDATE,  PROPERTYTAXNO, OWNERNAME, EXISTING_ADDRESS, EXISTING_AREA, PROPERTYADD1, PROPERTYADD2, PROPERTYADD3, PROPERTYADD4, PROPERTYADD5, USAGECODE, USAGESUBCODE,
            OCCUPANCYCODE, CONSTRUCTIONYEAR, FLOOR_TYPE, BUILDING_HEIGHT, PRCNO, PECNO, CABLEPROVIDER, GOVTPROPERTYFLAG, WATERCONNFLAG, GASCONNFLAG, DRAINAGEFLAG, CABLEFLAG, OCCUPIERID,
            OCCUPIER_ID, OCCUPIERCONTACT, OCCUPIERNAME, SOURCE, VMC_OCCUPIER_TYPE, STATUS, LASTUPDATE, SURVEY_FLOORNO, SURVEY_OCCUPIER_TYPE, QCPRIORITY,
            QCSTATUSNT, QCNTBY, QCNTON, QCMCBY, QCMCON, QCREMARK, QCSTATUSMC, SUBSTATUS, VISITCOUNT, CALUCULATED_AREA,
            BUILDINGID, PROPERTYFLAG, RELEASEDFLAG, LATLONG,MAPCORRECTIONID,EXCEPTIONFLAG,LANDCLASS,BUILDINGUSAGE,REMARK,EXECPTIONREMARK;


    public DataUploadStatusNew() {
    }

    @SuppressLint("ValidFragment")
    public DataUploadStatusNew(Context mContext) {
        this.context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_upload_status_new, container, false);
        // The no-argument constructor leaves context null, so the host activity is used instead.
        if (context == null) {
            context = getActivity();
        }
        // MyThread anchors its snackbar to this stored container. The click handler uses the
        // parameter, which is the same view.
        this.container = container;
        btnUpload = (LinearLayout) rootView.findViewById(R.id.btnUpload);
        tvMsgEdit = (TextView) rootView.findViewById(R.id.tvMsgEdit);
        tvMsgAdd = (TextView) rootView.findViewById(R.id.tvMsgAdd);
        edPassword = (EditText) rootView.findViewById(R.id.edPassword);
        edDay = (EditText) rootView.findViewById(R.id.edDay);
        edMonth = (EditText) rootView.findViewById(R.id.edMonth);
        // The day and month boxes start at today's date, two digits each, so pressing upload
        // without editing them uses today.
        String dd = new SimpleDateFormat("dd").format(new Date());
        String mm = new SimpleDateFormat("MM").format(new Date());
        edDay.setText(dd);
        edMonth.setText(mm);

        tvMsgEditMeasurement = (TextView) rootView.findViewById(R.id.tvMsgEditMeasurement);
        tvMsgAddMeasurement = (TextView) rootView.findViewById(R.id.tvMsgAddMeasurement);
        // There is one count per queue (existing or new property, record or measurement). The
        // counts are shown on open and read again after each upload call.
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit() + " Record in Existing Property upload queue.");
        tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit() + " Record in Existing Property Measurement upload queue.");
        tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd() + " Record in New Property upload queue.");
        tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd() + " Record in New Property Measurement upload queue.");

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or spaces-only input is rejected first. Only an exact match of the trimmed
                // text reaches the upload branch, and any other text gets the wrong-password
                // message.
                if (edPassword.getText().toString().trim().equals("")){
                    Toast.makeText(context, "Please Enter Password.", Toast.LENGTH_LONG).show();
                }else if (edPassword.getText().toString().trim().equals("400131292")){
                    CheckConnection checkConnection = new CheckConnection(context);
                    // The connection result only chooses the snackbar text. The date parsing and
                    // the helper call below run either way.
                    if(!checkConnection.isWorking()){
                        // Assigns the instance field snackbar declared below, which MyThread also
                        // writes.
                        snackbar = Snackbar
                                .make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }else {
                        snackbar = Snackbar
                                .make(container, "Uploading ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                    // Only day and month are typed. The year is always the current one, so a day
                    // in an earlier year cannot be chosen.
                    String yy = new SimpleDateFormat("yyyy").format(new Date());
                    // Both fields are zero-padded to two digits, so day 5 and month 3 give
                    // yyyy-03-05 with the current year. Empty or non-numeric text shows a
                    // message and no upload runs.
                    String dd, mm;
                    try {
                        dd=String.format("%02d",Integer.parseInt(edDay.getText().toString().trim()));
                        mm=String.format("%02d",Integer.parseInt(edMonth.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "Please Enter Valid Day and Month.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Built as year-month-day joined with hyphens, and logged under the
                    // UploadStatus tag before use.
                    String fromDate = yy + "-" +mm + "-"+ dd;
                    Log.d("UploadStatus",fromDate);
                    SqLiteDBHelper sqLiteDBHelper_Demo = new SqLiteDBHelper(context);
                    // A new helper instance is created for this call. The counts below are read
                    // from it right after the call returns.
                    sqLiteDBHelper_Demo.getMcPropertyDataService_New(fromDate);

                    tvMsgEdit.setText(sqLiteDBHelper_Demo.selectStatusUploadEdit() + " Record in Existing Property upload queue.");
                    tvMsgEditMeasurement.setText(sqLiteDBHelper_Demo.selectStatusUploadMeasurementEdit() + " Record in Existing Property Measurement upload queue.");
                    tvMsgAdd.setText(sqLiteDBHelper_Demo.selectStatusUploadAdd() + " Record in New Property upload queue.");
                    tvMsgAddMeasurement.setText(sqLiteDBHelper_Demo.selectStatusUploadMeasurementAdd() + " Record in New Property Measurement upload queue.");
                }
                else{
                    Toast.makeText(context, "Wrong Password.", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    /**
     * The tag comes from PostDataService's simple name, so this class logs under that name.
     */
    private static String TAG = PostDataService.class.getSimpleName();
    // UI elements
    Snackbar snackbar;
    /**
     * Loop condition for MyThread. The thread clears it itself when a pass throws, which ends the
     * loop.
     */
    public boolean isRunning = true;
    private MyThread mythread;

    /**
     * Each pass creates a CheckConnection and, when it reports no connection, shows an indefinite
     * snackbar with a white Close action that dismisses it. Passes run back to back with no delay
     * while isRunning stays true.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            while (isRunning) {
                Log.d(TAG, "Running");
                try {
                    CheckConnection checkConnection = new CheckConnection(context);
                    if (!checkConnection.isWorking()) {
                        snackbar = Snackbar
                                .make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.white));
                        snackbar.setAction("Close", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception stops further passes, and its stack trace is printed.
                    isRunning = false;
                    e.printStackTrace();
                }
            }
        }
    }
}
