/*
 * Shows how many surveyed property and measurement records wait in the local SQLite queues and how
 * many were surveyed or quality-checked today, and uploads those queues to a server. On creation
 * it fills the count labels and then loads four of today's record lists through a chain of
 * AsyncTasks, where each task starts the next from onPostExecute. The Upload button starts a
 * second chain (postData, postDataAdd, postAreaDataAdd, postAreaDataEdit) that posts at most one
 * record per step and returns to postData while any of the four FLAG statics is true. The steps
 * pass state through static staging fields, the FLAG statics and the four last-sent id statics, so
 * they must run in that order. A separate button posts one data-correction record per press.
 */
package fragment;

import adapter.AdapterDataUpload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.PostDataService;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint check on fragments that take constructor arguments. The no-argument
 * constructor still exists so the framework can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class DataUploadStatus extends Fragment {

    /**
     * Parent view group passed to onCreateView. Every Snackbar in this class anchors to it,
     * including those made by the upload tasks, so it must be set before any task runs.
     */
    ViewGroup container;
    LinearLayout btnUpload,btnUploadDataCorrection;
    private MyThread mythread;
    /**
     * Loop condition for MyThread. The thread clears it itself when its loop body throws.
     */
    public boolean isRunning = true;
    Context context;
    /**
     * A single shared Snackbar reference. Each make() replaces it, and the last task of a chain
     * dismisses whichever snackbar it holds at that moment.
     */
    Snackbar snackbar;
    TextView tvMsgEdit,tvMsgAdd,tvMsgEditMeasurement,tvMsgAddMeasurement,tvTodayAddedProperty,tvTodayEditedProperty,
    tvTodayAddedPropertyQC,tvTodayEditedPropertyQC,tvMsgDataCorrection;
    RecyclerView recyclerViewAddedProperty,recyclerViewEditedProperty;
    RecyclerView recyclerViewAddedPropertyQC,recyclerViewEditedPropertyQC;
    /**
     * Log tag for MyThread's entries, taken from the PostDataService class name rather than this
     * class.
     */
    private static String TAG = PostDataService.class.getSimpleName();

    /**
     * Today's date as yyyy-MM-dd. It is set in onCreateView before the list tasks start, and they
     * read it on their background threads.
     */
    String currentDateandTime;
    /**
     * Shared by the four list tasks, and each one replaces it in doInBackground. They never write
     * it at the same time, because each task is started from the previous one's onPostExecute.
     */
    ArrayList<HashMap<String,String>> data;

    /**
     * Used when the framework recreates the fragment. context stays null here, and onCreateView
     * then takes it from the host activity.
     */
    public DataUploadStatus() {
    }

    /**
     * Stores the context that every database helper, connectivity check, adapter and toast in this
     * class uses.
     */
    public DataUploadStatus(Context context) {
        this.context=context;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the host activity when the fragment was built with the no-argument
        // constructor.
        if(context==null) context=getActivity();
        View v = inflater.inflate(R.layout.fragment_data_upload_status, container, false);
        this.container=container;
        btnUpload=(LinearLayout)v.findViewById(R.id.btnUpload);
        btnUploadDataCorrection=(LinearLayout)v.findViewById(R.id.btnUploadDataCorrection);
        recyclerViewAddedProperty=(RecyclerView)v.findViewById(R.id.recyclerViewAddedProperty);
        recyclerViewAddedProperty.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so these lists move with the enclosing scrolling layout
        // instead of scrolling on their own.
        recyclerViewAddedProperty.setNestedScrollingEnabled(false);
        recyclerViewEditedProperty=(RecyclerView)v.findViewById(R.id.recyclerViewEditedProperty);
        recyclerViewEditedProperty.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewEditedProperty.setNestedScrollingEnabled(false);


        recyclerViewAddedPropertyQC=(RecyclerView)v.findViewById(R.id.recyclerViewAddedPropertyQC);
        recyclerViewAddedPropertyQC.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewAddedPropertyQC.setNestedScrollingEnabled(false);
        recyclerViewEditedPropertyQC=(RecyclerView)v.findViewById(R.id.recyclerViewEditedPropertyQC);
        recyclerViewEditedPropertyQC.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewEditedPropertyQC.setNestedScrollingEnabled(false);

        tvMsgEdit=(TextView)v.findViewById(R.id.tvMsgEdit);
        tvMsgAdd=(TextView)v.findViewById(R.id.tvMsgAdd);
        tvMsgEditMeasurement=(TextView)v.findViewById(R.id.tvMsgEditMeasurement);
        tvMsgAddMeasurement=(TextView)v.findViewById(R.id.tvMsgAddMeasurement);
        tvTodayAddedProperty=(TextView)v.findViewById(R.id.tvTodayAddedProperty);
        tvTodayEditedProperty=(TextView)v.findViewById(R.id.tvTodayEditedProperty);
        tvTodayAddedPropertyQC=(TextView)v.findViewById(R.id.tvTodayAddedPropertyQC);
        tvTodayEditedPropertyQC=(TextView)v.findViewById(R.id.tvTodayEditedPropertyQC);
        tvMsgDataCorrection=(TextView)v.findViewById(R.id.tvMsgDataCorrection);

        // updateNullRecord runs before any count is read, so the labels below reflect whatever it
        // changes.
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        sqLiteDBHelper.updateNullRecord();

        // Each label is the helper's return value followed by a fixed phrase. For example, a
        // return value of 3 shows "3 Record in Existing Property upload queue."
        tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit()+" Record in Existing Property upload queue.");
        tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit()+" Record in Existing Property Measurement upload queue.");
        tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd()+" Record in New Property upload queue.");
        tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd()+" Record in New Property Measurement upload queue.");
        tvMsgDataCorrection.setText(sqLiteDBHelper.selectStatusDataCorrection()+" Record in Data Verification queue.");

        // Builds the yyyy-MM-dd key from three separate formatters. Month 3 and day 7 come out as
        // "03" and "07" because MM and dd zero-pad.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        String date = new SimpleDateFormat("dd").format(new Date());
        String month = new SimpleDateFormat("MM").format(new Date());
        currentDateandTime=year+"-"+month+"-"+date;

        // The four "today" counts and the four list queries all take the same date string as their
        // filter.
        tvTodayAddedProperty.setText(sqLiteDBHelper.selectCountTodayPropertySurveyed(currentDateandTime)+" New Property Surveyed Today.");
        tvTodayEditedProperty.setText(sqLiteDBHelper.selectCountTodayPropertySurveyedEdit(currentDateandTime)+" Existing Property Surveyed Today.");

        tvTodayAddedPropertyQC.setText(sqLiteDBHelper.selectCountTodayPropertySurveyedQC(currentDateandTime)+" New Property QC Today.");
        tvTodayEditedPropertyQC.setText(sqLiteDBHelper.selectCountTodayPropertySurveyedEditQC(currentDateandTime)+" Existing Property QC Today.");




        // Starts only the first list load. The edit, QC-add and QC-edit lists follow in that order
        // from each task's onPostExecute.
        new getAddPropertyList().execute();


       btnUpload.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               CheckConnection checkConnection = new CheckConnection(context);
               // With no connection, only a short notice is shown and no task starts.
               if (!checkConnection.isWorking()) {
                   snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                   snackbar.show();
               } else {
                   // This snackbar is indefinite. It stays up until postAreaDataEdit finds all
                   // four flags false and dismisses it.
                   snackbar = Snackbar.make(container, "Uploading ...", Snackbar.LENGTH_INDEFINITE);
                   snackbar.show();

                   // Resets the four last-sent ids so the first fetch of each step in this run is
                   // given "0" rather than an id left over from an earlier run.
                   lastEditPropertyId = "0";
                   lastAddPropertyId = "0";
                   lastEditPropertyMeasurementId = "0";
                   lastAddPropertyMeasurementId = "0";

                   // postData is always the first step, and every later step is started from the
                   // chain itself.
                   new postData().execute();
               }
           }
       });

        // Data correction has no last-sent id. Each press builds one request from whatever
        // uploadDataCorrection returns.
        btnUploadDataCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckConnection checkConnection = new CheckConnection(context);
                if (!checkConnection.isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {

                    new postDataCorrection().execute();
                }
            }
        });


        return v;
    }

    /**
     * Background loop that checks connectivity and, while offline, shows an indefinite
     * no-connection snackbar with a Close action.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            // Each pass that finds no connection replaces the shared snackbar with a new one. The
            // Close action dismisses whichever snackbar the field holds when it is tapped.
            while (isRunning) {
                Log.d(TAG, "Running");
                try {

                    CheckConnection checkConnection = new CheckConnection(context);
                    if (!checkConnection.isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                        snackbar.setAction("Close", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Any exception, for example from a null context or container, ends the loop
                    // by clearing isRunning.
                    isRunning = false;
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Static staging fields for one new-property or new-area record. postDataAdd and
     * postAreaDataAdd read them right after the helper fetch in their onPreExecute, and this file
     * never assigns them.
     */
    public static String EXISTING_ADDRESS,BUILDINGUSAGE,BUILDINGID,USAGECODE,USAGESUBCODE,OWNERNAME, OCCUPIERNAME, OCCUPIERCONTACT,
            PROPERTYADD1, PROPERTYADD2,PROPERTYADD3,PROPERTYADD4,PROPERTYADD5, PROPERTYFLAG, PROPERTY_ID, PROPERTY_ID1,OCCUPIERID,
            OCCUPIER_ID, PROPERTYTAXNO, PECNO, PRCNO, BUILDING_HEIGHT, QCSTATUSMC, QCMCBY, QCNTBY, QCMCON, QCNTON,
            QCREMARK, QCPRIORITY, QCSTATUSNT, NATIVE_DELETE, GOVTPROPERTYFLAG, WATERCONNFLAG, GASCONNFLAG, DRAINAGEFLAG,
            EXCEPTIONFLAG, EXECPTIONREMARK,LANDCLASS, OCCUPANCYCODE, STATUS, SUBSTATUS,
            EXISTING_AREA,CABLEFLAG,CABLEPROVIDER,VISITCOUNT,MAPCORRECTIONID,MODIFIEDBY,LASTUPDATE,
            RELEASEDFLAG,LATLONG,
            MODIFIEDDATE,EFFECTIVEDATE,AREA_ID,SOURCE,CONSTRUCTIONYEAR,VMC_FLOORNO,VMC_OCCUPIER_TYPE,
            VMC_AREA,CALUCULATED_AREA,REMARK,REMARK_AREA;
    //variable to add area data
    public static  String SURVEY_FLOORNO,SURVEY_OCCUPIER_TYPE,
            SURVEY_OCCUPANCY_AREA,VMC_OCCUPANCY_AREA,USAGECODE_AREA,USAGESUBCODE_AREA,FLOOR_TYPE;
    public static  String MODIFIEDDATE_AREA;

    //variable to edit area data
    public static  String SURVEY_FLOORNO_EDIT,VMC_FLOORNO_EDIT,SURVEY_OCCUPIER_TYPE_EDIT,VMC_OCCUPIER_TYPE_EDIT,
            SURVEY_OCCUPANCY_AREA_EDIT,VMC_OCCUPANCY_AREA_EDIT,USAGECODE_AREA_EDIT,USAGESUBCODE_AREA_EDIT,FLOOR_TYPE_EDIT,VMC_AREA_EDIT;
    /**
     * AREA_ID_EDIT is both the id sent by postAreaDataEdit and the row deleted after a successful
     * response.
     */
    public static  String AREA_ID_EDIT,MODIFIEDDATE_AREA_EDIT,CALUCULATED_AREA_EDIT,REMARK_AREA_EDIT;

    /**
     * Each flag gates one upload step: FLAG for postData, FLAG_ADD for postDataAdd, FLAG_AREA_ADD
     * for postAreaDataAdd and FLAG_AREA_EDIT for postAreaDataEdit. This file only reads them. When
     * a flag is false, that step posts nothing but still hands control to the next step.
     */
    public static Boolean FLAG;
    public static Boolean FLAG_AREA_EDIT;
    public static Boolean FLAG_ADD;
    public static Boolean FLAG_AREA_ADD;


    /**
     * Static staging fields for one existing-property record, read by postData. ROW_DELETE_STATUS
     * is read by postAreaDataEdit, and AREA_STATUS and AREA_SUBSTATUS are sent by both area steps.
     */
    public static  String EXISTING_ADDRESS_EDIT,BUILDINGUSAGE_EDIT,BUILDINGID_EDIT,USAGECODE_EDIT,USAGESUBCODE_EDIT,OWNERNAME_EDIT,
            OCCUPIERNAME_EDIT, OCCUPIERCONTACT_EDIT,PROPERTYADD1_EDIT, PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT, PROPERTYFLAG_EDIT, PROPERTY_ID_EDIT, PROPERTY_ID1_EDIT,OCCUPIERID_EDIT,
            OCCUPIER_ID_EDIT, PROPERTYTAXNO_EDIT, PECNO_EDIT, PRCNO_EDIT, BUILDING_HEIGHT_EDIT, QCSTATUSMC_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, QCMCON_EDIT, QCNTON_EDIT,
            QCREMARK_EDIT, QCPRIORITY_EDIT, QCSTATUSNT_EDIT, GOVTPROPERTYFLAG_EDIT, WATERCONNFLAG_EDIT, GASCONNFLAG_EDIT, DRAINAGEFLAG_EDIT,
            EXCEPTIONFLAG_EDIT, EXECPTIONREMARK_EDIT,LANDCLASS_EDIT, OCCUPANCYCODE_EDIT, STATUS_EDIT, SUBSTATUS_EDIT,
            EXISTING_AREA_EDIT,CABLEFLAG_EDIT,CABLEPROVIDER_EDIT,VISITCOUNT_EDIT,MAPCORRECTIONID_EDIT,MODIFIEDBY_EDIT,LASTUPDATE_EDIT,
            RELEASEDFLAG_EDIT,LATLONG_EDIT,REMARK_EDIT,
            MODIFIEDDATE_EDIT,EFFECTIVEDATE_EDIT,CONSTRUCTIONYEAR_EDIT,SOURCE_EDIT,ROW_DELETE_STATUS,AREA_STATUS,AREA_SUBSTATUS;


    /**
     * First upload step. It posts one edited existing-property record and always starts
     * postDataAdd afterwards.
     */
    class postData extends AsyncTask<Void, Void,Void>{

        GlobalData globalData;
        String imei;
        JsonClassPost jsonClassPost;
        String result;
        String url;
        String id;
        /**
         * status starts false, so a missing or unparsable response counts as a failure and the
         * local row is kept.
         */
        Boolean status=false;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Passes the id sent in the previous round, or "0" after a button press.
            // doInBackground reads FLAG and the *_EDIT statics right after this call returns on
            // the UI thread.
            sqLiteDBHelper.getMcPropertyDataService(lastEditPropertyId);
        }


        @Override
        protected Void doInBackground(Void... params) {

            // When FLAG is false nothing is posted, and onPostExecute only refreshes the counts
            // and moves on.
            if(FLAG) {

                HashMap<String, String> postPara = new HashMap<>();
                globalData=new GlobalData(context);
                postPara.put("username", globalData.getUsername());
                postPara.put("password", globalData.getPassword());
                postPara.put("imei", GlobalData.IMEI);

                // id is kept for the delete on success. lastEditPropertyId advances whether or not
                // the upload succeeds, so the next round's fetch receives this id.
                id=PROPERTY_ID_EDIT;
                lastEditPropertyId=id;
                postPara.put("ID", PROPERTY_ID_EDIT);
                postPara.put("BUILDINGUSAGE", BUILDINGUSAGE_EDIT);
                postPara.put("BUILDINGID", BUILDINGID_EDIT);
                postPara.put("OWNERNAME", OWNERNAME_EDIT);
                postPara.put("OCCUPIERNAME", OCCUPIERNAME_EDIT);
                postPara.put("OCCUPIERCONTACT", OCCUPIERCONTACT_EDIT);
                postPara.put("EXISTING_ADDRESS", EXISTING_ADDRESS_EDIT);
                postPara.put("PROPERTYADD1", PROPERTYADD1_EDIT);
                postPara.put("PROPERTYADD2", PROPERTYADD2_EDIT);
                postPara.put("PROPERTYADD3", PROPERTYADD3_EDIT);
                postPara.put("PROPERTYADD4", PROPERTYADD4_EDIT);
                postPara.put("PROPERTYADD5", PROPERTYADD5_EDIT);
                postPara.put("PROPERTY_ID1", PROPERTY_ID1_EDIT);
                postPara.put("OCCUPIER_ID", OCCUPIER_ID_EDIT);
                postPara.put("PROPERTYTAXNO", PROPERTYTAXNO_EDIT);
                postPara.put("PECNO", PECNO_EDIT);
                postPara.put("PRCNO", PRCNO_EDIT);
                postPara.put("BUILDING_HEIGHT", BUILDING_HEIGHT_EDIT);
                postPara.put("USAGECODE", USAGECODE_EDIT);
                postPara.put("USAGESUBCODE", USAGESUBCODE_EDIT);
                postPara.put("OCCUPANCYCODE", OCCUPANCYCODE_EDIT);
                postPara.put("WATERCONNFLAG", WATERCONNFLAG_EDIT);
                postPara.put("GASCONNFLAG", GASCONNFLAG_EDIT);
                postPara.put("DRAINAGEFLAG", DRAINAGEFLAG_EDIT);
                postPara.put("GOVTPROPERTYFLAG", GOVTPROPERTYFLAG_EDIT);
                postPara.put("LANDCLASS", LANDCLASS_EDIT);
                postPara.put("CABLEFLAG", CABLEFLAG_EDIT);
                postPara.put("CABLEPROVIDER", CABLEPROVIDER_EDIT);
                postPara.put("VISITCOUNT", VISITCOUNT_EDIT);
                postPara.put("EXISTING_AREA", EXISTING_AREA_EDIT);
                postPara.put("MAPCORRECTIONID", MAPCORRECTIONID_EDIT);
                postPara.put("STATUS", STATUS_EDIT);
                postPara.put("SUBSTATUS", SUBSTATUS_EDIT);
                postPara.put("REMARK",REMARK_EDIT);
                postPara.put("MODIFIEDDATE", MODIFIEDDATE_EDIT);
                postPara.put("MODIFIEDBY", MODIFIEDBY_EDIT);
                postPara.put("LASTUPDATE", LASTUPDATE_EDIT);
                postPara.put("RELEASEDFLAG", RELEASEDFLAG_EDIT);
                postPara.put("QCSTATUSMC", QCSTATUSMC_EDIT);
                postPara.put("QCSTATUSNT", QCSTATUSNT_EDIT);
                postPara.put("QCMCBY", QCMCBY_EDIT);
                postPara.put("QCNTBY", QCNTBY_EDIT);
                postPara.put("QCMCON", QCMCON_EDIT);
                postPara.put("QCNTON", QCNTON_EDIT);
                postPara.put("QCPRIORITY", QCPRIORITY_EDIT);
                postPara.put("PROPERTYFLAG", PROPERTYFLAG_EDIT);
                postPara.put("SOURCE", SOURCE_EDIT);
                postPara.put("LATLONG", LATLONG_EDIT);
                postPara.put("QCREMARK", QCREMARK_EDIT);
                postPara.put("EXCEPTIONFLAG", EXCEPTIONFLAG_EDIT);
                postPara.put("EXECPTIONREMARK", EXECPTIONREMARK_EDIT);


                // JsonClassPost sends the map to the url, and result holds the response text.
                jsonClassPost = new JsonClassPost(postPara);
                url="https://uploads.example/android/upload_edit_property_data.php";
                result = jsonClassPost.getResult(url);
                try {
                    // Expects a result array and reads only its first element's status and msg. A
                    // parse error or null result leaves status false and message unset.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject resultObject = jsonArray.getJSONObject(0);
                    status = resultObject.getBoolean("status");
                    message = resultObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
           try {
               // On success the local row with the sent id is deleted. Otherwise the server's
               // message is toasted and the row stays queued.
               if(FLAG) {
                   if (Boolean.TRUE.equals(status)) {
                       SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                       sqLiteDBHelper.deleteMcPropertyDataService(id);
                   } else {
                       Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                   }
               }

               // Counts are refreshed after every step, so the labels follow the queues while the
               // chain runs.
               SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);

               tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit()+" Record in Existing Property upload queue.");
               tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit()+" Record in Existing Property Measurement upload queue.");
               tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd()+" Record in New Property upload queue.");
               tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd()+" Record in New Property Measurement upload queue.");

               // The next step starts inside the try, so an exception earlier in this block stops
               // the chain for this run.
               new postDataAdd().execute();

           }catch (Exception e){
               e.printStackTrace();
           }

        }
    }

    /**
     * Second upload step. It follows postData's pattern for new-property records, using the
     * unsuffixed statics, FLAG_ADD and lastAddPropertyId, then starts postAreaDataAdd.
     */
    class postDataAdd extends AsyncTask<Void, Void,Void>{

        GlobalData globalData;
        String imei;
        JsonClassPost jsonClassPost;
        String result;
        String url;
        String id;
        Boolean status=false;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Called with the id sent in the previous round. doInBackground then reads FLAG_ADD
            // and the unsuffixed staging fields.
            sqLiteDBHelper.getMcPropertyDataServiceAdd(lastAddPropertyId);
        }


        @Override
        protected Void doInBackground(Void... params) {

            // Everything here sits inside a catch-all. A failure while building or sending the
            // request is only printed, and onPostExecute still runs with status false.
            try {

                if(FLAG_ADD) {

                    HashMap<String, String> postPara = new HashMap<>();
                    globalData=new GlobalData(context);
                    postPara.put("username", globalData.getUsername());
                    postPara.put("password", globalData.getPassword());
                    postPara.put("imei", GlobalData.IMEI);

                    id = PROPERTY_ID;
                    // Advances the cursor even if the upload fails, just as postData does.
                    lastAddPropertyId = PROPERTY_ID;
                    postPara.put("ID", PROPERTY_ID);
                    postPara.put("BUILDINGUSAGE", BUILDINGUSAGE);
                    postPara.put("BUILDINGID", BUILDINGID);
                    postPara.put("OWNERNAME", OWNERNAME);
                    postPara.put("OCCUPIERNAME", OCCUPIERNAME);
                    postPara.put("OCCUPIERCONTACT", OCCUPIERCONTACT);
                    postPara.put("EXISTING_ADDRESS", EXISTING_ADDRESS);
                    postPara.put("PROPERTYADD1", PROPERTYADD1);
                    postPara.put("PROPERTYADD2", PROPERTYADD2);
                    postPara.put("PROPERTYADD3", PROPERTYADD3);
                    postPara.put("PROPERTYADD4", PROPERTYADD4);
                    postPara.put("PROPERTYADD5", PROPERTYADD5);
                    postPara.put("PROPERTY_ID1", PROPERTY_ID1);
                    postPara.put("OCCUPIER_ID", OCCUPIER_ID);
                    postPara.put("PROPERTYTAXNO", PROPERTYTAXNO);
                    postPara.put("PECNO", PECNO);
                    postPara.put("PRCNO", PRCNO);
                    postPara.put("BUILDING_HEIGHT", BUILDING_HEIGHT);
                    postPara.put("USAGECODE", USAGECODE);
                    postPara.put("USAGESUBCODE", USAGESUBCODE);
                    postPara.put("OCCUPANCYCODE", OCCUPANCYCODE);
                    postPara.put("WATERCONNFLAG", WATERCONNFLAG);
                    postPara.put("GASCONNFLAG", GASCONNFLAG);
                    postPara.put("DRAINAGEFLAG", DRAINAGEFLAG);
                    postPara.put("GOVTPROPERTYFLAG", GOVTPROPERTYFLAG);
                    postPara.put("LANDCLASS", LANDCLASS);
                    postPara.put("CABLEFLAG", CABLEFLAG);
                    postPara.put("CABLEPROVIDER", CABLEPROVIDER);
                    postPara.put("VISITCOUNT", VISITCOUNT);
                    postPara.put("EXISTING_AREA", EXISTING_AREA);
                    postPara.put("MAPCORRECTIONID", MAPCORRECTIONID);
                    postPara.put("STATUS", STATUS);
                    postPara.put("SUBSTATUS", SUBSTATUS);
                    postPara.put("REMARK",REMARK);
                    postPara.put("MODIFIEDDATE", MODIFIEDDATE);
                    postPara.put("MODIFIEDBY", MODIFIEDBY);
                    postPara.put("LASTUPDATE", LASTUPDATE);
                    postPara.put("RELEASEDFLAG", RELEASEDFLAG);
                    postPara.put("QCSTATUSMC", QCSTATUSMC);
                    postPara.put("QCSTATUSNT", QCSTATUSNT);
                    postPara.put("QCMCBY", QCMCBY);
                    postPara.put("QCNTBY", QCNTBY);
                    postPara.put("QCMCON", QCMCON);
                    postPara.put("QCNTON", QCNTON);
                    postPara.put("QCPRIORITY", QCPRIORITY);
                    postPara.put("PROPERTYFLAG", PROPERTYFLAG);
                    postPara.put("SOURCE", SOURCE);
                    postPara.put("LATLONG", LATLONG);
                    postPara.put("QCREMARK", QCREMARK);
                    postPara.put("EXCEPTIONFLAG", EXCEPTIONFLAG);
                    postPara.put("EXECPTIONREMARK", EXECPTIONREMARK);

                    // log the request without the password
                    HashMap<String, String> logPara = new HashMap<>(postPara);
                    logPara.remove("password");
                    Log.d("data",logPara.toString());

                    jsonClassPost = new JsonClassPost(postPara);
                    url = "https://uploads.example/android/upload_add_property_data.php";
                    result = jsonClassPost.getResult(url);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        JSONObject resultObject = jsonArray.getJSONObject(0);
                        status = resultObject.getBoolean("status");
                        message = resultObject.getString("msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }

                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

                // A true status deletes the sent row. Otherwise the server's message is toasted.
                if (FLAG_ADD) {
                    if (Boolean.TRUE.equals(status)) {
                        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                        sqLiteDBHelper.deleteMcPropertyDataServiceAdd(id);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);

                tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit() + " Record in Existing Property upload queue.");
                tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit() + " Record in Existing Property Measurement upload queue.");
                tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd() + " Record in New Property upload queue.");
                tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd() + " Record in New Property Measurement upload queue.");


            // The next step is postAreaDataAdd. The area edit step runs last because it decides
            // whether the chain repeats.
            new postAreaDataAdd().execute();


        }
    }

    /**
     * Last upload step. It posts one edited area record, refreshes the counts, and then either
     * restarts the chain at postData or ends the run.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void,Void>{

        GlobalData globalData;
        String imei;
        JsonClassPost jsonClassPost;
        String result;
        String url;
        String id;
        Boolean status=false;
        String message;
        /**
         * Request text without credentials, shown in a second toast on failure. The HashMap local
         * of the same name in doInBackground shadows this field, so it is written through
         * this.postPara.
         */
        String postPara;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Starts empty, so a run with FLAG_AREA_EDIT false has nothing to show.
            postPara="";
            status=false;

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Called with the last edited area id sent, then doInBackground reads FLAG_AREA_EDIT
            // and the area *_EDIT statics.
            sqLiteDBHelper.getAreaDataServiceEdit(lastEditPropertyMeasurementId);
        }


        @Override
        protected Void doInBackground(Void... params) {


            if(FLAG_AREA_EDIT) {

                HashMap<String, String> postPara = new HashMap<>();
                globalData=new GlobalData(context);
                postPara.put("username", globalData.getUsername());
                postPara.put("password", globalData.getPassword());
                postPara.put("imei", GlobalData.IMEI);

                id = AREA_ID_EDIT;
                // Advances the area edit cursor whether or not the upload succeeds.
                lastEditPropertyMeasurementId = AREA_ID_EDIT;
                postPara.put("ID", AREA_ID_EDIT);
                postPara.put("OCCUPIERID", OCCUPIERID_EDIT);
                postPara.put("CONSTRUCTIONYEAR", CONSTRUCTIONYEAR_EDIT);
                postPara.put("VMC_FLOORNO", VMC_FLOORNO_EDIT);
                postPara.put("VMC_OCCUPIER_TYPE", VMC_OCCUPIER_TYPE_EDIT);
                postPara.put("VMC_AREA", VMC_AREA_EDIT);
                postPara.put("SURVEY_FLOORNO", SURVEY_FLOORNO_EDIT);
                postPara.put("SURVEY_OCCUPIER_TYPE", SURVEY_OCCUPIER_TYPE_EDIT);
                postPara.put("FLOOR_TYPE", FLOOR_TYPE_EDIT);
                postPara.put("CALUCULATED_AREA", CALUCULATED_AREA_EDIT);
                postPara.put("ROW_DELETE_STATUS", ROW_DELETE_STATUS);
                postPara.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA_EDIT);
                postPara.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA_EDIT);
                postPara.put("USAGECODE", USAGECODE_AREA_EDIT);
                postPara.put("USAGESUBCODE", USAGESUBCODE_AREA_EDIT);
                postPara.put("REMARK", REMARK_AREA_EDIT);
                postPara.put("MODIFIEDDATE", MODIFIEDDATE_AREA_EDIT);
                postPara.put("EFFECTIVEDATE", EFFECTIVEDATE_EDIT);
                postPara.put("NATIVE_DELETE", NATIVE_DELETE);
                postPara.put("AREA_STATUS", AREA_STATUS);
                postPara.put("AREA_SUBSTATUS", AREA_SUBSTATUS);
                // MODIFIED_BY comes from the logged-in user's id, not from a staged field.
                postPara.put("MODIFIED_BY", globalData.getUserId());

                // The copy drops username and password before the text is kept for display.
                HashMap<String, String> shownPara = new HashMap<>(postPara);
                shownPara.remove("username");
                shownPara.remove("password");
                this.postPara=shownPara.toString();
                jsonClassPost = new JsonClassPost(postPara);
                url="https://uploads.example/android/upload_area_data_edit_new.php";
                result = jsonClassPost.getResult(url);

                // Log rejects a null message, so this is wrapped to stop a null result from
                // aborting the task before parsing.
                try {
                    Log.d("data",result);

                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject resultObject = jsonArray.getJSONObject(0);
                    status = resultObject.getBoolean("status");
                    message = resultObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(FLAG_AREA_EDIT) {
                if (Boolean.TRUE.equals(status)) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteAreaServiceEdit(id);
                } else {

                    // On failure the toasts show the server's message and then the fields that
                    // were sent.
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Toast.makeText(context, postPara, Toast.LENGTH_LONG).show();
                }
            }

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);

            tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit()+" Record in Existing Property upload queue.");
            tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit()+" Record in Existing Property Measurement upload queue.");
            tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd()+" Record in New Property upload queue.");
            tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd()+" Record in New Property Measurement upload queue.");

            // If any step fetched a record this round, the whole chain runs again from postData,
            // and each fetch receives the id sent this round. For example, if only FLAG was true,
            // the next round starts with postData fetching past that id. When all four flags are
            // false, the upload snackbar is dismissed.
            if(FLAG||FLAG_ADD||FLAG_AREA_ADD||FLAG_AREA_EDIT){
                new postData().execute();
            }else {
                    if (snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                }

        }
    }

    /**
     * Third upload step. It posts one new area record using the unsuffixed area statics and
     * lastAddPropertyMeasurementId, and always starts postAreaDataEdit.
     */
    class postAreaDataAdd extends AsyncTask<Void, Void,Void>{

        GlobalData globalData;
        String imei;
        JsonClassPost jsonClassPost;
        String result;
        String url;
        String id;
        Boolean status=false;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Reset so only a parsed response from this run can mark success.
            status=false;

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            sqLiteDBHelper.getAreaDataServiceAdd(lastAddPropertyMeasurementId);
        }


        @Override
        protected Void doInBackground(Void... params) {


            if(FLAG_AREA_ADD) {

                HashMap<String, String> postPara = new HashMap<>();
                globalData=new GlobalData(context);
                postPara.put("username", globalData.getUsername());
                postPara.put("password", globalData.getPassword());
                postPara.put("imei", GlobalData.IMEI);

                id = AREA_ID;
                // Advances the cursor whether or not the upload succeeds.
                lastAddPropertyMeasurementId = AREA_ID;
                postPara.put("ID", AREA_ID);
                postPara.put("OCCUPIERID", OCCUPIERID);
                postPara.put("CONSTRUCTIONYEAR", CONSTRUCTIONYEAR);
                postPara.put("VMC_FLOORNO", VMC_FLOORNO);
                postPara.put("VMC_OCCUPIER_TYPE", VMC_OCCUPIER_TYPE);
                postPara.put("VMC_AREA", VMC_AREA);
                postPara.put("SURVEY_FLOORNO", SURVEY_FLOORNO);
                postPara.put("SURVEY_OCCUPIER_TYPE", SURVEY_OCCUPIER_TYPE);
                postPara.put("FLOOR_TYPE", FLOOR_TYPE);
                postPara.put("CALUCULATED_AREA", CALUCULATED_AREA);
                postPara.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA);
                postPara.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA);
                postPara.put("USAGECODE", USAGECODE_AREA);
                postPara.put("USAGESUBCODE", USAGESUBCODE_AREA);
                postPara.put("REMARK", REMARK_AREA);
                postPara.put("MODIFIEDDATE", MODIFIEDDATE_AREA);
                postPara.put("EFFECTIVEDATE", EFFECTIVEDATE);
                postPara.put("AREA_STATUS", AREA_STATUS);
                postPara.put("AREA_SUBSTATUS", AREA_SUBSTATUS);
                postPara.put("MODIFIED_BY", globalData.getUserId());

                jsonClassPost = new JsonClassPost(postPara);
                url="https://uploads.example/android/upload_area_data_add.php";
                result = jsonClassPost.getResult(url);

                try {
                    Log.d("data",result);

                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject resultObject = jsonArray.getJSONObject(0);
                    status = resultObject.getBoolean("status");
                    message = resultObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A true status deletes the sent area row. Otherwise the server's message is toasted
            // and the row stays.
            if(FLAG_AREA_ADD) {
                if (Boolean.TRUE.equals(status)) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteAreaServiceAdd(id);
                } else {

                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);

            tvMsgEdit.setText(sqLiteDBHelper.selectStatusUploadEdit()+" Record in Existing Property upload queue.");
            tvMsgEditMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementEdit()+" Record in Existing Property Measurement upload queue.");
            tvMsgAdd.setText(sqLiteDBHelper.selectStatusUploadAdd()+" Record in New Property upload queue.");
            tvMsgAddMeasurement.setText(sqLiteDBHelper.selectStatusUploadMeasurementAdd()+" Record in New Property Measurement upload queue.");

            // Always hands off to the edit step, which decides whether another round runs.
            new postAreaDataEdit().execute();

        }
    }

    /**
     * Posts one data-correction record per run and deletes it locally when the server reports
     * success.
     */
    class postDataCorrection extends AsyncTask<Void, Void,Void>{

        GlobalData globalData;
        String imei;
        JsonClassPost jsonClassPost;
        String result;
        String url;
        String id;
        Boolean status=false;
        String message;
        HashMap<String, String> postDataParams;
        /**
         * Helper kept from onPreExecute and reused in onPostExecute to refresh the correction
         * count.
         */
        SqLiteDBHelper sqLiteDBHelper;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            status=false;
            postDataParams= new HashMap<>();
            snackbar = Snackbar.make(container, "Uploading Data Correction ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

             sqLiteDBHelper = new SqLiteDBHelper(context);
             // The request map is read from the database on the UI thread. An empty map means
             // there is nothing to send, and both later methods check for that.
             postDataParams = sqLiteDBHelper.uploadDataCorrection();
            Log.d("data","data correction "+postDataParams.toString());
        }


        @Override
        protected Void doInBackground(Void... params) {


            globalData=new GlobalData(context);
            if(!postDataParams.isEmpty()) {
                // Credentials and device id are added to the map returned by the helper, on top of
                // its fields.
                postDataParams.put("username",globalData.getUsername());
                postDataParams.put("password",globalData.getPassword());
                postDataParams.put("imei",GlobalData.IMEI);
                // The OCCUPIER_ID entry identifies the row to delete on success.
                id=postDataParams.get("OCCUPIER_ID");

                jsonClassPost = new JsonClassPost(postDataParams);
                url="https://uploads.example/android/upload_data_correction.php";
                result = jsonClassPost.getResult(url);
                // The "a" prefix keeps the log message non-null even when result is null, in which
                // case it logs "anull".
                Log.d("result","a"+result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject resultObject = jsonArray.getJSONObject(0);
                    status = resultObject.getBoolean("status");
                    message = resultObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException npe){
                    npe.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                if(!postDataParams.isEmpty()) {
                        // status stays false after a network or parse failure, which leads to the
                        // toast branch.
                        if (status) {
                            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                            sqLiteDBHelper.deleteMcPropertyDataCorrection(id);
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                }

                // The count is refreshed even when nothing was sent.
                tvMsgDataCorrection.setText(sqLiteDBHelper.selectStatusDataCorrection()+" Record in Data Verification queue.");

                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * First of four chained list loads. It reads today's added properties, and each task starts
     * the next one from its onPostExecute.
     */
    class getAddPropertyList extends AsyncTask<Void,Void,ArrayList<HashMap<String,String>>>{

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // Preset to an empty list so a failing query still returns an empty list rather than a
            // stale one.
            data=new ArrayList<>();

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                data = sqLiteDBHelper.getAddPropertyList(currentDateandTime);
            }catch (Exception e){
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            // An adapter is set only when rows exist, so an empty result leaves the list as it
            // was.
            if(hashMaps!=null&&hashMaps.size()>0){
                AdapterDataUpload adapterDataUpload = new AdapterDataUpload(context,hashMaps);
                recyclerViewAddedProperty.setAdapter(adapterDataUpload);
            }

            // The next load starts whether or not this list had rows.
            new getEditPropertyList().execute();
        }
    }
    /**
     * Second list load, for today's edited properties. It then starts the QC-added list.
     */
    class getEditPropertyList extends AsyncTask<Void,Void,ArrayList<HashMap<String,String>>>{

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            data=new ArrayList<>();

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                data = sqLiteDBHelper.getEditPropertyList(currentDateandTime);
            }catch (Exception e){
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            if(hashMaps!=null&&hashMaps.size()>0){
                AdapterDataUpload adapterDataUpload = new AdapterDataUpload(context,hashMaps);
                recyclerViewEditedProperty.setAdapter(adapterDataUpload);
            }

            new getAddPropertyListQC().execute();
        }
    }

    /**
     * Third list load, for today's QC-added properties. It then starts the QC-edited list.
     */
    class getAddPropertyListQC extends AsyncTask<Void,Void,ArrayList<HashMap<String,String>>>{

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            data=new ArrayList<>();

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                data = sqLiteDBHelper.getAddPropertyListQC(currentDateandTime);
            }catch (Exception e){
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            if(hashMaps!=null&&hashMaps.size()>0){
                AdapterDataUpload adapterDataUpload = new AdapterDataUpload(context,hashMaps);
                recyclerViewAddedPropertyQC.setAdapter(adapterDataUpload);
            }

            new getEditPropertyListQC().execute();
        }
    }
    /**
     * Last list load, for today's QC-edited properties. It starts nothing after it.
     */
    class getEditPropertyListQC extends AsyncTask<Void,Void,ArrayList<HashMap<String,String>>>{

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            data=new ArrayList<>();

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                data = sqLiteDBHelper.getEditPropertyListQC(currentDateandTime);
            }catch (Exception e){
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            if(hashMaps!=null&&hashMaps.size()>0){
                AdapterDataUpload adapterDataUpload = new AdapterDataUpload(context,hashMaps);
                recyclerViewEditedPropertyQC.setAdapter(adapterDataUpload);
            }

        }
    }


    /**
     * Last id sent by each upload step. Each is reset to "0" on an upload press, set in each
     * step's doInBackground to the id just sent, and passed to the matching helper fetch in the
     * next round's onPreExecute.
     */
    static String lastEditPropertyId,lastAddPropertyId,lastEditPropertyMeasurementId,lastAddPropertyMeasurementId;

}
