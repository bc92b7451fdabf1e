/*
 * Lets a user page through locally stored property records one at a time, filtered by a day and
 * month of the current year, and upload the record on screen to a server. A fixed password typed
 * into the form gates both the listing and the upload. displayData and displayDataPrevious step
 * forward or back through the database helper from the id held in lastId, show the record's fields
 * as text and list its measurement rows in the RecyclerView. postData sends the shown record's
 * fields off the UI thread and, when the server reports a true status, hands the id to the
 * helper's delete call and marks the record as uploaded on screen. Display sets lastId to "0"
 * before its first lookup; Next and Previous then continue from whatever id the last successful
 * lookup left there.
 */
package fragment;

import adapter.AdapterMeasurementUploadSequence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.JsonClassPost;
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
 * View references are bound in onCreateView. The remaining fields are state shared between the
 * click handlers and the upload task: data is the result of the last lookup, and lastId is the
 * property id of the record on screen.
 */
@SuppressLint("ValidFragment")
public class UploadSequence extends Fragment {
    /**
     * The parent view is kept so that snackbars and keyboard hiding have a view to anchor to,
     * including from postData after the request returns.
     */
    ViewGroup container;
    Context context;
    Snackbar snackbar;
    /**
     * Paging cursor passed to both helper queries and replaced by the shown record's PROPERTY_ID
     * after each successful lookup. onPostExecute compares it with the uploaded id to decide
     * whether the on-screen labels still belong to that record.
     */
    String lastId;
    TextView tvMsgUploadLabel;

    /**
     * Rows from the latest lookup; only element 0 is ever read. Each display call replaces it with
     * a new list before parsing the date, so after an invalid day or month it is empty and the
     * upload button does nothing.
     */
    ArrayList<HashMap<String, String>> data;

    RecyclerView recyclerView;

    TextView tvMsg;
    TextView tvMsgUpload;
    /**
     * Measurement rows for the shown record's OCCUPIER_ID, handed to a new adapter by
     * loadRecyclerView.
     */
    ArrayList<HashMap<String, String>> dataMeasurement;
    /**
     * Its checked state is passed on as the isAllDate flag of both lookups and is read again on
     * every Display, Next or Previous tap.
     */
    CheckBox chDateCheck;
    EditText edPassword;
    EditText edDay;
    EditText edMonth;
    /**
     * btnNext and btnPrevious are made visible here only after a Display with the matching
     * password. llUploadProperty is hidden whenever the shown record is already marked uploaded.
     */
    LinearLayout btnDisplay;
    LinearLayout btnNext;
    LinearLayout btnPrevious;
    LinearLayout llUploadProperty;


    /**
     * The context is kept from construction, or taken from the host activity when the system
     * recreates the fragment, and used for every toast, database helper and adapter.
     * The ValidFragment suppression covers this non-default constructor.
     */
    @SuppressLint("ValidFragment")
    public UploadSequence(Context context) {
        this.context = context;
    }

    /**
     * The system uses this constructor when it recreates the fragment, so context stays null until
     * onCreateView fills it from the activity.
     */
    public UploadSequence() {
    }

    /**
     * Inflates the layout, binds every view, pre-fills today's day and month, and wires the four
     * click listeners. The listeners use the bound fields, so binding must come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Null only when the fragment was built through the no-argument constructor; the host
        // activity then serves as the context.
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_upload_sequence, container, false);
        this.container = container;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list passes scrolling to its parent instead of scrolling
        // separately.
        recyclerView.setNestedScrollingEnabled(false);


        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsgUploadLabel = (TextView) view.findViewById(R.id.tvMsgUploadLabel);
        tvMsgUpload = (TextView) view.findViewById(R.id.tvMsgUpload);
        chDateCheck = (CheckBox) view.findViewById(R.id.chDateCheck);
        edPassword = (EditText) view.findViewById(R.id.edPassword);
        edDay = (EditText) view.findViewById(R.id.edDay);
        edMonth = (EditText) view.findViewById(R.id.edMonth);
        btnDisplay = (LinearLayout) view.findViewById(R.id.btnDisplay);
        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnPrevious = (LinearLayout) view.findViewById(R.id.btnPrevious);
        llUploadProperty = (LinearLayout) view.findViewById(R.id.llUploadProperty);


        // Set Today Date
        SimpleDateFormat day = new SimpleDateFormat("dd");
        // Both formats use the device's default locale and always give two digits; for example, 5
        // March fills the fields with "05" and "03".
        SimpleDateFormat month = new SimpleDateFormat("MM");
        edDay.setText(day.format(new Date()));
        edMonth.setText(month.format(new Date()));

        // An empty password gives one toast and a wrong one gives another. Only a match resets the
        // cursor, loads the first record and reveals the paging buttons.
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edPassword.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Please Enter Password.", Toast.LENGTH_LONG).show();
                } else if (edPassword.getText().toString().trim().equals("UPLOAD_PASSWORD_PLACEHOLDER")) {
                    // "0" is the starting id that displayData hands to the forward query for a
                    // fresh listing, discarding any position left from earlier paging.
                    lastId = "0";
                    displayData();
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevious.setVisibility(View.VISIBLE);
                    // Hides the keyboard so the record text and list are not covered once they
                    // appear.
                    new GlobalData(context).hideKeyboard(context, container);
                } else {
                    Toast.makeText(context, "Password does not match..", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Uploads nothing until a lookup has filled data. A matching password then leads to a
        // connectivity check; with no connection a snackbar is shown, otherwise a new postData
        // runs. An empty password toasts, and a wrong one is ignored without a message.
        llUploadProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.size() > 0) {
                    if (edPassword.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "Please Enter Password.", Toast.LENGTH_LONG).show();
                    } else if (edPassword.getText().toString().trim().equals("UPLOAD_PASSWORD_PLACEHOLDER")) {
                        if (!new CheckConnection(context).isWorking()) {
                            snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                            snackbar.show();
                        } else {
                            // A new task is created on each tap because an AsyncTask instance can
                            // be executed only once.
                            new postData().execute();
                        }

                    }
                }
            }
        });
        // Both paging buttons reuse lastId as it stands. Day, month and checkbox are read again on
        // each tap, so editing them between taps changes the filter for the next step.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayDataPrevious();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayData();
            }
        });
        return view;
    }

    /**
     * Mirrors displayData but calls the helper's Previous query and reports the first record
     * instead of the last. A fresh helper is created on each call.
     */
    void displayDataPrevious() {
        SqLiteDBHelper helper = new SqLiteDBHelper(context);
        data = new ArrayList<>();
        dataMeasurement = new ArrayList<>();
        SimpleDateFormat year = new SimpleDateFormat("yyyy");

        // Day and month must parse as integers, otherwise a toast asks for a valid day and month
        // and nothing is looked up. They are padded back to two digits and joined with the current
        // year. For example, day "7" and month "3" give "yyyy-03-07", where yyyy is this year.
        String dd;
        String mm;
        try {
            dd = String.format("%02d", Integer.valueOf(edDay.getText().toString().trim()));
            mm = String.format("%02d", Integer.valueOf(edMonth.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter Valid Day and Month.", Toast.LENGTH_LONG).show();
            return;
        }
        // The year always comes from the current date, so records from another year cannot be
        // reached from this screen.
        String yy = year.format(new Date());
        String dt = yy + "-" + mm + "-" + dd;

        Boolean isAllDate;
        if (chDateCheck.isChecked()) {
            isAllDate = true;
        } else {
            isAllDate = false;
        }
        // The helper receives the built date, the current cursor and the flag. Only the first
        // returned row is used.
        data = helper.getMcPropertyDataServiceSequencePrevious(dt, lastId, isAllDate);
        if (data.size() > 0) {
            // Moving the cursor to the shown id makes the next tap continue from this record. When
            // the query returns nothing, lastId is left unchanged and the previous record stays on
            // screen.
            lastId = data.get(0).get("PROPERTY_ID").toString();
            // Every listed key must be present in the row, since toString is called on each value.
            // BUILDING_HEIGHT is sent by postData but not shown here.
            String msg = "Id - " + data.get(0).get("PROPERTY_ID").toString()
                    + "\nBUILDINGUSAGE - " + data.get(0).get("BUILDINGUSAGE").toString()
                    + "\nBUILDINGID - " + data.get(0).get("BUILDINGID").toString()
                    + "\nOWNERNAME - " + data.get(0).get("OWNERNAME").toString()
                    + "\nOCCUPIERNAME - " + data.get(0).get("OCCUPIERNAME").toString()
                    + "\nOCCUPIERCONTACT - " + data.get(0).get("OCCUPIERCONTACT").toString()
                    + "\nEXISTING_ADDRESS - " + data.get(0).get("EXISTING_ADDRESS").toString()
                    + "\nPROPERTYADD1 - " + data.get(0).get("PROPERTYADD1").toString()
                    + "\nPROPERTYADD2 - " + data.get(0).get("PROPERTYADD2").toString()
                    + "\nPROPERTYADD3 - " + data.get(0).get("PROPERTYADD3").toString()
                    + "\nPROPERTYADD4 - " + data.get(0).get("PROPERTYADD4").toString()
                    + "\nPROPERTYADD5 - " + data.get(0).get("PROPERTYADD5").toString()
                    + "\nPROPERTY_ID1 - " + data.get(0).get("PROPERTY_ID1").toString()
                    + "\nOCCUPIER_ID - " + data.get(0).get("OCCUPIER_ID").toString()
                    + "\nPROPERTYTAXNO - " + data.get(0).get("PROPERTYTAXNO").toString()
                    + "\nPECNO - " + data.get(0).get("PECNO").toString()
                    + "\nPRCNO - " + data.get(0).get("PRCNO").toString()
                    + "\nUSAGECODE - " + data.get(0).get("USAGECODE").toString()
                    + "\nUSAGESUBCODE - " + data.get(0).get("USAGESUBCODE").toString()
                    + "\nOCCUPANCYCODE - " + data.get(0).get("OCCUPANCYCODE").toString()
                    + "\nWATERCONNFLAG - " + data.get(0).get("WATERCONNFLAG").toString()
                    + "\nGASCONNFLAG - " + data.get(0).get("GASCONNFLAG").toString()
                    + "\nDRAINAGEFLAG - " + data.get(0).get("DRAINAGEFLAG").toString()
                    + "\nGOVTPROPERTYFLAG - " + data.get(0).get("GOVTPROPERTYFLAG").toString()
                    + "\nLANDCLASS - " + data.get(0).get("LANDCLASS").toString()
                    + "\nCABLEFLAG - " + data.get(0).get("CABLEFLAG").toString()
                    + "\nCABLEPROVIDER - " + data.get(0).get("CABLEPROVIDER").toString()
                    + "\nVISITCOUNT - " + data.get(0).get("VISITCOUNT").toString()
                    + "\nEXISTING_AREA - " + data.get(0).get("EXISTING_AREA").toString()
                    + "\nMAPCORRECTIONID - " + data.get(0).get("MAPCORRECTIONID").toString()
                    + "\nSTATUS - " + data.get(0).get("STATUS").toString()
                    + "\nSUBSTATUS - " + data.get(0).get("SUBSTATUS").toString()
                    + "\nREMARK - " + data.get(0).get("REMARK").toString()
                    + "\nMODIFIEDDATE - " + data.get(0).get("MODIFIEDDATE").toString()
                    + "\nMODIFIEDBY - " + data.get(0).get("MODIFIEDBY").toString()
                    + "\nLASTUPDATE - " + data.get(0).get("LASTUPDATE").toString()
                    + "\nRELEASEDFLAG - " + data.get(0).get("RELEASEDFLAG").toString()
                    + "\nQCSTATUSMC - " + data.get(0).get("QCSTATUSMC").toString()
                    + "\nQCSTATUSNT - " + data.get(0).get("QCSTATUSNT").toString()
                    + "\nQCMCBY - " + data.get(0).get("QCMCBY").toString()
                    + "\nQCNTBY - " + data.get(0).get("QCNTBY").toString()
                    + "\nQCMCON - " + data.get(0).get("QCMCON").toString()
                    + "\nQCNTON - " + data.get(0).get("QCNTON").toString()
                    + "\nQCPRIORITY - " + data.get(0).get("QCPRIORITY").toString()
                    + "\nPROPERTYFLAG - " + data.get(0).get("PROPERTYFLAG").toString()
                    + "\nSOURCE - " + data.get(0).get("SOURCE").toString()
                    + "\nLATLONG - " + data.get(0).get("LATLONG").toString()
                    + "\nQCREMARK - " + data.get(0).get("QCREMARK").toString()
                    + "\nEXCEPTIONFLAG - " + data.get(0).get("EXCEPTIONFLAG").toString()
                    + "\nEXECPTIONREMARK - " + data.get(0).get("EXECPTIONREMARK").toString();
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
            tvMsgUploadLabel.setVisibility(View.VISIBLE);
            tvMsgUpload.setVisibility(View.VISIBLE);
            // A DELETE_STATUS of "1" is shown as uploaded, and the upload button is hidden so the
            // record cannot be sent again from this screen.
            if (data.get(0).get("DELETE_STATUS").toString().equals("1")) {
                tvMsgUpload.setText("UPLOADED");
                llUploadProperty.setVisibility(View.GONE);
            } else {
                tvMsgUpload.setText("NOT UPLOADED");
                llUploadProperty.setVisibility(View.VISIBLE);

            }


            // Measurement rows are looked up by the record's OCCUPIER_ID, not by its PROPERTY_ID.
            dataMeasurement = helper.getAreaDataServiceAddSequence(
                    data.get(0).get("OCCUPIER_ID").toString());

            loadRecyclerView(dataMeasurement);
        } else {
            // An empty result leaves the previous record, list and cursor as they were and only
            // shows this message.
            snackbar = Snackbar.make(container, "First record reached ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * Steps forward from lastId through the helper's forward query, using the same day, month and
     * flag parsing as displayDataPrevious. It fills the record text, upload label and measurement
     * list, or reports that the last record was reached.
     */
    void displayData() {
        SqLiteDBHelper helper = new SqLiteDBHelper(context);
        data = new ArrayList<>();
        dataMeasurement = new ArrayList<>();
        SimpleDateFormat year = new SimpleDateFormat("yyyy");

        String dd;
        String mm;
        // Integer.valueOf fails on blank or non-numeric text, so one toast covers both cases and
        // the lookup is skipped. Values such as "45" pass the parse and are formatted as they are.
        try {
            dd = String.format("%02d", Integer.valueOf(edDay.getText().toString().trim()));
            mm = String.format("%02d", Integer.valueOf(edMonth.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter Valid Day and Month.", Toast.LENGTH_LONG).show();
            return;
        }
        String yy = year.format(new Date());
        String dt = yy + "-" + mm + "-" + dd;

        Boolean isAllDate;
        if (chDateCheck.isChecked()) {
            isAllDate = true;
        } else {
            isAllDate = false;
        }
        data = helper.getMcPropertyDataServiceSequence(dt, lastId, isAllDate);
        if (data.size() > 0) {
            // Advancing the cursor here is what lets repeated Next taps walk through the records
            // one by one.
            lastId = data.get(0).get("PROPERTY_ID").toString();
            String msg = "Id - " + data.get(0).get("PROPERTY_ID").toString()
                    + "\nBUILDINGUSAGE - " + data.get(0).get("BUILDINGUSAGE").toString()
                    + "\nBUILDINGID - " + data.get(0).get("BUILDINGID").toString()
                    + "\nOWNERNAME - " + data.get(0).get("OWNERNAME").toString()
                    + "\nOCCUPIERNAME - " + data.get(0).get("OCCUPIERNAME").toString()
                    + "\nOCCUPIERCONTACT - " + data.get(0).get("OCCUPIERCONTACT").toString()
                    + "\nEXISTING_ADDRESS - " + data.get(0).get("EXISTING_ADDRESS").toString()
                    + "\nPROPERTYADD1 - " + data.get(0).get("PROPERTYADD1").toString()
                    + "\nPROPERTYADD2 - " + data.get(0).get("PROPERTYADD2").toString()
                    + "\nPROPERTYADD3 - " + data.get(0).get("PROPERTYADD3").toString()
                    + "\nPROPERTYADD4 - " + data.get(0).get("PROPERTYADD4").toString()
                    + "\nPROPERTYADD5 - " + data.get(0).get("PROPERTYADD5").toString()
                    + "\nPROPERTY_ID1 - " + data.get(0).get("PROPERTY_ID1").toString()
                    + "\nOCCUPIER_ID - " + data.get(0).get("OCCUPIER_ID").toString()
                    + "\nPROPERTYTAXNO - " + data.get(0).get("PROPERTYTAXNO").toString()
                    + "\nPECNO - " + data.get(0).get("PECNO").toString()
                    + "\nPRCNO - " + data.get(0).get("PRCNO").toString()
                    + "\nUSAGECODE - " + data.get(0).get("USAGECODE").toString()
                    + "\nUSAGESUBCODE - " + data.get(0).get("USAGESUBCODE").toString()
                    + "\nOCCUPANCYCODE - " + data.get(0).get("OCCUPANCYCODE").toString()
                    + "\nWATERCONNFLAG - " + data.get(0).get("WATERCONNFLAG").toString()
                    + "\nGASCONNFLAG - " + data.get(0).get("GASCONNFLAG").toString()
                    + "\nDRAINAGEFLAG - " + data.get(0).get("DRAINAGEFLAG").toString()
                    + "\nGOVTPROPERTYFLAG - " + data.get(0).get("GOVTPROPERTYFLAG").toString()
                    + "\nLANDCLASS - " + data.get(0).get("LANDCLASS").toString()
                    + "\nCABLEFLAG - " + data.get(0).get("CABLEFLAG").toString()
                    + "\nCABLEPROVIDER - " + data.get(0).get("CABLEPROVIDER").toString()
                    + "\nVISITCOUNT - " + data.get(0).get("VISITCOUNT").toString()
                    + "\nEXISTING_AREA - " + data.get(0).get("EXISTING_AREA").toString()
                    + "\nMAPCORRECTIONID - " + data.get(0).get("MAPCORRECTIONID").toString()
                    + "\nSTATUS - " + data.get(0).get("STATUS").toString()
                    + "\nSUBSTATUS - " + data.get(0).get("SUBSTATUS").toString()
                    + "\nREMARK - " + data.get(0).get("REMARK").toString()
                    + "\nMODIFIEDDATE - " + data.get(0).get("MODIFIEDDATE").toString()
                    + "\nMODIFIEDBY - " + data.get(0).get("MODIFIEDBY").toString()
                    + "\nLASTUPDATE - " + data.get(0).get("LASTUPDATE").toString()
                    + "\nRELEASEDFLAG - " + data.get(0).get("RELEASEDFLAG").toString()
                    + "\nQCSTATUSMC - " + data.get(0).get("QCSTATUSMC").toString()
                    + "\nQCSTATUSNT - " + data.get(0).get("QCSTATUSNT").toString()
                    + "\nQCMCBY - " + data.get(0).get("QCMCBY").toString()
                    + "\nQCNTBY - " + data.get(0).get("QCNTBY").toString()
                    + "\nQCMCON - " + data.get(0).get("QCMCON").toString()
                    + "\nQCNTON - " + data.get(0).get("QCNTON").toString()
                    + "\nQCPRIORITY - " + data.get(0).get("QCPRIORITY").toString()
                    + "\nPROPERTYFLAG - " + data.get(0).get("PROPERTYFLAG").toString()
                    + "\nSOURCE - " + data.get(0).get("SOURCE").toString()
                    + "\nLATLONG - " + data.get(0).get("LATLONG").toString()
                    + "\nQCREMARK - " + data.get(0).get("QCREMARK").toString()
                    + "\nEXCEPTIONFLAG - " + data.get(0).get("EXCEPTIONFLAG").toString()
                    + "\nEXECPTIONREMARK - " + data.get(0).get("EXECPTIONREMARK").toString();
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
            tvMsgUploadLabel.setVisibility(View.VISIBLE);
            tvMsgUpload.setVisibility(View.VISIBLE);
            // The same check as in displayDataPrevious decides between the UPLOADED label with the
            // button hidden and NOT UPLOADED with the button visible.
            if (data.get(0).get("DELETE_STATUS").toString().equals("1")) {
                tvMsgUpload.setText("UPLOADED");
                llUploadProperty.setVisibility(View.GONE);
            } else {
                tvMsgUpload.setText("NOT UPLOADED");
                llUploadProperty.setVisibility(View.VISIBLE);

            }


            dataMeasurement = helper.getAreaDataServiceAddSequence(
                    data.get(0).get("OCCUPIER_ID").toString());

            loadRecyclerView(dataMeasurement);
        } else {
            // Shown when the forward query returns no row. The cursor stays on the last shown id,
            // so Previous still works from there.
            snackbar = Snackbar.make(container, "Last record reached ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * Both branches build a new adapter from the given list and swap it in. Only a non-empty list
     * makes the RecyclerView visible; with a null or empty list its visibility is left as it was.
     */
    void loadRecyclerView(ArrayList<HashMap<String, String>> dataMeasurement) {
        if (dataMeasurement != null && dataMeasurement.size() > 0) {
            if (!recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            AdapterMeasurementUploadSequence mAdapter = new AdapterMeasurementUploadSequence
                    (context, dataMeasurement, UploadSequence.this);
            // Passing false lets RecyclerView reuse the old adapter's item views when their view
            // types match, instead of removing and recycling them first.
            recyclerView.swapAdapter(mAdapter, false);
        } else {
            AdapterMeasurementUploadSequence mAdapter = new AdapterMeasurementUploadSequence
                    (context, dataMeasurement, UploadSequence.this);
            recyclerView.swapAdapter(mAdapter, false);
        }
    }

    /**
     * Runs one upload: copies the list on the UI thread, posts the first record's fields in the
     * background, then acts on the parsed outcome back on the UI thread.
     */
    class postData extends AsyncTask<Void, Void, Void> {
        String result;
        JsonClassPost jsonClassPost;
        GlobalData globalData;
        String url;
        /**
         * Stays null when no response could be parsed; onPostExecute treats null the same as
         * false.
         */
        Boolean status;
        String message;
        String imei;
        /**
         * Records which record was sent, because lastId may move to another record if the user
         * pages while the request is running.
         */
        String id;
        ArrayList<HashMap<String, String>> data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shown list is taken on the UI thread so the background work reads one record.
            data = UploadSequence.this.data;
            // LENGTH_INDEFINITE keeps this visible until another snackbar replaces it.
            // onPostExecute shows one on success and on failure.
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The request map holds the stored credentials and device id, followed by every column
            // of the shown record, including BUILDING_HEIGHT, under keys matching the column
            // names. PROPERTY_ID is sent as "ID".
            HashMap<String, String> hashMap = new HashMap<>();
            globalData = new GlobalData(context);

            hashMap.put("username", globalData.getUsername());
            hashMap.put("password", globalData.getPassword());
            hashMap.put("imei", GlobalData.IMEI);
            // Captured before the request so the delete and the label update refer to the record
            // that was actually sent.
            id = data.get(0).get("PROPERTY_ID").toString();
            hashMap.put("ID", data.get(0).get("PROPERTY_ID").toString());
            hashMap.put("BUILDINGUSAGE", data.get(0).get("BUILDINGUSAGE").toString());
            hashMap.put("BUILDINGID", data.get(0).get("BUILDINGID").toString());

            hashMap.put("OWNERNAME", data.get(0).get("OWNERNAME").toString());
            hashMap.put("OCCUPIERNAME", data.get(0).get("OCCUPIERNAME").toString());
            hashMap.put("OCCUPIERCONTACT", data.get(0).get("OCCUPIERCONTACT").toString());
            hashMap.put("EXISTING_ADDRESS", data.get(0).get("EXISTING_ADDRESS").toString());
            hashMap.put("PROPERTYADD1", data.get(0).get("PROPERTYADD1").toString());

            hashMap.put("PROPERTYADD2", data.get(0).get("PROPERTYADD2").toString());
            hashMap.put("PROPERTYADD3", data.get(0).get("PROPERTYADD3").toString());
            hashMap.put("PROPERTYADD4", data.get(0).get("PROPERTYADD4").toString());
            hashMap.put("PROPERTYADD5", data.get(0).get("PROPERTYADD5").toString());
            hashMap.put("PROPERTY_ID1", data.get(0).get("PROPERTY_ID1").toString());

            hashMap.put("OCCUPIER_ID", data.get(0).get("OCCUPIER_ID").toString());
            hashMap.put("PROPERTYTAXNO", data.get(0).get("PROPERTYTAXNO").toString());
            hashMap.put("PECNO", data.get(0).get("PECNO").toString());
            hashMap.put("PRCNO", data.get(0).get("PRCNO").toString());
            hashMap.put("BUILDING_HEIGHT", data.get(0).get("BUILDING_HEIGHT").toString());

            hashMap.put("USAGECODE", data.get(0).get("USAGECODE").toString());
            hashMap.put("USAGESUBCODE", data.get(0).get("USAGESUBCODE").toString());
            hashMap.put("OCCUPANCYCODE", data.get(0).get("OCCUPANCYCODE").toString());
            hashMap.put("WATERCONNFLAG", data.get(0).get("WATERCONNFLAG").toString());
            hashMap.put("GASCONNFLAG", data.get(0).get("GASCONNFLAG").toString());

            hashMap.put("DRAINAGEFLAG", data.get(0).get("DRAINAGEFLAG").toString());
            hashMap.put("GOVTPROPERTYFLAG", data.get(0).get("GOVTPROPERTYFLAG").toString());
            hashMap.put("LANDCLASS", data.get(0).get("LANDCLASS").toString());
            hashMap.put("CABLEFLAG", data.get(0).get("CABLEFLAG").toString());
            hashMap.put("CABLEPROVIDER", data.get(0).get("CABLEPROVIDER").toString());

            hashMap.put("VISITCOUNT", data.get(0).get("VISITCOUNT").toString());
            hashMap.put("EXISTING_AREA", data.get(0).get("EXISTING_AREA").toString());
            hashMap.put("MAPCORRECTIONID", data.get(0).get("MAPCORRECTIONID").toString());
            hashMap.put("STATUS", data.get(0).get("STATUS").toString());
            hashMap.put("SUBSTATUS", data.get(0).get("SUBSTATUS").toString());

            hashMap.put("REMARK", data.get(0).get("REMARK").toString());
            hashMap.put("MODIFIEDDATE", data.get(0).get("MODIFIEDDATE").toString());
            hashMap.put("MODIFIEDBY", data.get(0).get("MODIFIEDBY").toString());
            hashMap.put("LASTUPDATE", data.get(0).get("LASTUPDATE").toString());
            hashMap.put("RELEASEDFLAG", data.get(0).get("RELEASEDFLAG").toString());

            hashMap.put("QCSTATUSMC", data.get(0).get("QCSTATUSMC").toString());
            hashMap.put("QCSTATUSNT", data.get(0).get("QCSTATUSNT").toString());
            hashMap.put("QCMCBY", data.get(0).get("QCMCBY").toString());
            hashMap.put("QCNTBY", data.get(0).get("QCNTBY").toString());
            hashMap.put("QCMCON", data.get(0).get("QCMCON").toString());
            hashMap.put("QCNTON", data.get(0).get("QCNTON").toString());
            hashMap.put("QCPRIORITY", data.get(0).get("QCPRIORITY").toString());

            hashMap.put("PROPERTYFLAG", data.get(0).get("PROPERTYFLAG").toString());
            hashMap.put("SOURCE", data.get(0).get("SOURCE").toString());
            hashMap.put("LATLONG", data.get(0).get("LATLONG").toString());
            hashMap.put("QCREMARK", data.get(0).get("QCREMARK").toString());
            hashMap.put("EXCEPTIONFLAG", data.get(0).get("EXCEPTIONFLAG").toString());
            hashMap.put("EXECPTIONREMARK", data.get(0).get("EXECPTIONREMARK").toString());

            // getResult returns the response as a string, which is logged and then parsed as JSON.
            jsonClassPost = new JsonClassPost(hashMap);
            url = "https://upload.example/android/upload_edit_property_data.php";
            result = jsonClassPost.getResult(url);
            // The log call is wrapped so that a failure there cannot stop the parse below.
            try {
                Log.d("data", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The expected shape is an object with a "result" array whose first element
                // carries "status" and "msg". A missing key or a null response is caught, leaving
                // status and message as null.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                jsonObject = jsonArray.getJSONObject(0);
                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");
                if (status) {
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // status stays null when the request or the parse failed. That case and a false
                // status are reported as a failure, and no local call is made.
                if (status != null && status) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // The helper call receives the uploaded PROPERTY_ID, so the change applies to
                    // the record that was sent even if another record is on screen.
                    sqLiteDBHelper.deleteMcPropertyDataService(id);
                    // The label and button change only when the uploaded record is still the one
                    // shown; after paging away they belong to a different record.
                    if (id.equals(lastId)) {
                        tvMsgUpload.setText("UPLOADED");
                        llUploadProperty.setVisibility(View.GONE);
                    }
                    snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else {
                    // The server's msg is shown when the response was parsed; a null message falls
                    // back to the generic text.
                    snackbar = Snackbar.make(container, message != null ? message : "Upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
