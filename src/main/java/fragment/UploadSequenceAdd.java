/*
 * Lets a user page through locally stored property records one at a time, filtered by a typed day
 * and month in the current year, and upload the record on screen. After the password check,
 * Display resets the lastId cursor to "0" and loads one record. Next and Previous pass lastId to
 * the helper's two sequence queries so each step is taken from the last shown PROPERTY_ID. The
 * browse methods replace the shared fields data and lastId; the upload task sends the first row of
 * data and compares its id with lastId when the reply arrives. A reply with status true deletes
 * the local row and marks the record as uploaded if it is still on screen.
 */
package fragment;

import adapter.AdapterMeasurementUploadSequenceAdd;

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
 * Lint's fragment-constructor check is silenced because a Context-taking constructor exists; when
 * the system recreates the fragment it uses the empty constructor, so context stays null until
 * onCreateView falls back to the activity.
 */
@SuppressLint("ValidFragment")
public class UploadSequenceAdd extends Fragment {

    RecyclerView recyclerView;
    TextView tvMsg,tvMsgUploadLabel,tvMsgUpload;
    EditText edPassword,edDay,edMonth;
    LinearLayout btnDisplay,btnNext,btnPrevious,llUploadProperty;
    /**
     * Set by the one-argument constructor or, when that was not used, by onCreateView from
     * getActivity().
     */
    Context context;
    Snackbar snackbar;
    CheckBox chDateCheck;

    /**
     * Parent view kept from onCreateView; it anchors every Snackbar and is passed to hideKeyboard.
     */
    ViewGroup container;

    /**
     * data holds the rows from the last browse query, and only row 0 is shown and uploaded;
     * dataMeasurement holds the measurement rows listed for that record.
     */
    ArrayList<HashMap<String,String>> data,dataMeasurement;

    /**
     * PROPERTY_ID of the record on screen, kept as a string; it is "0" right after Display and is
     * the cursor handed to both browse queries.
     */
    String lastId;

    /**
     * Used when the system recreates the fragment; context is then resolved in onCreateView.
     */
    public UploadSequenceAdd() {
    }

    public UploadSequenceAdd(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout, binds the views, pre-fills the date filter and wires four click
     * handlers; no record is loaded until Display succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_upload_sequence, container, false);

        if (context == null) context = getActivity();

        this.container = container;

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list stays out of nested scrolling, so scroll gestures go to any scrolling parent
        // instead.
        recyclerView.setNestedScrollingEnabled(false);

        tvMsg = (TextView)view.findViewById(R.id.tvMsg);
        tvMsgUploadLabel = (TextView)view.findViewById(R.id.tvMsgUploadLabel);
        tvMsgUpload = (TextView)view.findViewById(R.id.tvMsgUpload);
        chDateCheck = (CheckBox)view.findViewById(R.id.chDateCheck);
        edPassword  = (EditText)view.findViewById(R.id.edPassword);
        edDay  = (EditText)view.findViewById(R.id.edDay);
        edMonth  = (EditText)view.findViewById(R.id.edMonth);
        btnDisplay = (LinearLayout) view.findViewById(R.id.btnDisplay);
        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnPrevious = (LinearLayout) view.findViewById(R.id.btnPrevious);
        llUploadProperty = (LinearLayout)view.findViewById(R.id.llUploadProperty);

        // Today's day and month as two-digit strings, for example "05" and "03" on 5 March, used
        // as the default filter.
        String dpm = new SimpleDateFormat("dd").format(new Date());
        String dmm = new SimpleDateFormat("MM").format(new Date());

        edDay.setText(dpm);
        edMonth.setText(dmm);

        // Empty password gives a toast; the matching password starts a fresh browse and reveals
        // paging; any other value gives a mismatch toast.
        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(edPassword.getText().toString().trim().equals(""))
                {
                    Toast.makeText(context, "Please Enter Password.", Toast.LENGTH_LONG).show();
                }
                else if(edPassword.getText().toString().trim().equals("PASSWORD_PLACEHOLDER"))
                {
                    // The cursor is reset before the query, so the browse starts from "0" rather
                    // than from any record shown earlier.
                    lastId = "0";
                    displayData();
                    // Next and Previous become visible only after a successful password check.
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevious.setVisibility(View.VISIBLE);

                    new GlobalData(context).hideKeyboard(context,container);
                }
                else
                {
                    Toast.makeText(context, "Password does not match..", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Does nothing while data is empty; otherwise it checks the password again, and a wrong
        // non-empty password is ignored without a message.
        llUploadProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(data.size() > 0) {

                    if (edPassword.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "Please Enter Password.", Toast.LENGTH_LONG).show();
                    } else if (edPassword.getText().toString().trim().equals("PASSWORD_PLACEHOLDER")) {
                        CheckConnection cc = new CheckConnection(context);
                        // Without a working connection it shows a Snackbar and returns before any
                        // task is created.
                        if (!cc.isWorking()) {
                            snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            return;
                        }
                        // A new task instance is needed for each upload because an AsyncTask can
                        // be executed only once.
                        new postData().execute();
                    }
                }
            }
        });

        // Steps forward from lastId through displayData.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayData();
            }
        });

        // Steps backward from lastId through displayDataPrevious.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDataPrevious();
            }
        });

        return view;
    }

    /**
     * Mirrors displayData except for the helper query it calls, the log text and the message shown
     * when no row comes back.
     */
    void displayDataPrevious()
    {
        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);

        // The lists are replaced before the input is parsed, so an invalid day or month leaves
        // data empty and disables upload, while the text and list on screen still show the earlier
        // record.
        data = new ArrayList<>();
        dataMeasurement = new ArrayList<>();

        String year = new SimpleDateFormat("yyyy").format(new Date());

        String dpd1, dmd2;
        try {
            // Pads to two digits, so "7" becomes "07"; empty or non-numeric input throws
            // NumberFormatException, which the catch turns into a toast and an early return.
            dpd1 = String.format("%02d", Integer.parseInt(edDay.getText().toString().trim()));
            dmd2 = String.format("%02d", Integer.parseInt(edMonth.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter Valid Day and Month.", Toast.LENGTH_LONG).show();
            return;
        }

        // With day "7" and month "3" this gives "<current year>-03-07", always in the current
        // year.
        String searchString = year+"-"+dmd2+"-"+dpd1;

        // The checkbox state is handed to the helper as its third argument; how it changes the
        // filter is decided there.
        Boolean chDateStatus = false;
        if(chDateCheck.isChecked())
        {
            chDateStatus = true;
        }

        data = dbHelper.getMcPropertyDataServiceSequenceAddPrevious(searchString,lastId,chDateStatus);

        if(data.size() > 0)
        {
            // Moving the cursor to the shown PROPERTY_ID lets the next Next or Previous step from
            // this record.
            lastId = data.get(0).get("PROPERTY_ID").toString();

            Log.d("last_id", "Previous - "+lastId);

            // Builds one "NAME - value" line per column of row 0; each key must be present, since
            // toString on a missing key's null value throws.
            String details = "";
            details = "Id - "+data.get(0).get("PROPERTY_ID").toString();
            details += "\nBUILDINGUSAGE"+" - "+data.get(0).get("BUILDINGUSAGE").toString();
            details += "\nBUILDINGID"+" - "+data.get(0).get("BUILDINGID").toString();
            details += "\nOWNERNAME"+" - "+data.get(0).get("OWNERNAME").toString();
            details += "\nOCCUPIERNAME"+" - "+data.get(0).get("OCCUPIERNAME").toString();
            details += "\nOCCUPIERCONTACT"+" - "+data.get(0).get("OCCUPIERCONTACT").toString();
            details += "\nEXISTING_ADDRESS"+" - "+data.get(0).get("EXISTING_ADDRESS").toString();
            details += "\nPROPERTYADD1"+" - "+data.get(0).get("PROPERTYADD1").toString();
            details += "\nPROPERTYADD2"+" - "+data.get(0).get("PROPERTYADD2").toString();
            details += "\nPROPERTYADD3"+" - "+data.get(0).get("PROPERTYADD3").toString();
            details += "\nPROPERTYADD4"+" - "+data.get(0).get("PROPERTYADD4").toString();
            details += "\nPROPERTYADD5"+" - "+data.get(0).get("PROPERTYADD5").toString();
            details += "\nPROPERTY_ID1"+" - "+data.get(0).get("PROPERTY_ID1").toString();
            details += "\nOCCUPIER_ID"+" - "+data.get(0).get("OCCUPIER_ID").toString();
            details += "\nPROPERTYTAXNO"+" - "+data.get(0).get("PROPERTYTAXNO").toString();
            details += "\nPECNO"+" - "+data.get(0).get("PECNO").toString();
            details += "\nPRCNO"+" - "+data.get(0).get("PRCNO").toString();
            details += "\nUSAGECODE"+" - "+data.get(0).get("USAGECODE").toString();
            details += "\nUSAGESUBCODE"+" - "+data.get(0).get("USAGESUBCODE").toString();
            details += "\nOCCUPANCYCODE"+" - "+data.get(0).get("OCCUPANCYCODE").toString();
            details += "\nWATERCONNFLAG"+" - "+data.get(0).get("WATERCONNFLAG").toString();
            details += "\nGASCONNFLAG"+" - "+data.get(0).get("GASCONNFLAG").toString();
            details += "\nDRAINAGEFLAG"+" - "+data.get(0).get("DRAINAGEFLAG").toString();
            details += "\nGOVTPROPERTYFLAG"+" - "+data.get(0).get("GOVTPROPERTYFLAG").toString();
            details += "\nLANDCLASS"+" - "+data.get(0).get("LANDCLASS").toString();
            details += "\nCABLEFLAG"+" - "+data.get(0).get("CABLEFLAG").toString();
            details += "\nCABLEPROVIDER"+" - "+data.get(0).get("CABLEPROVIDER").toString();
            details += "\nVISITCOUNT"+" - "+data.get(0).get("VISITCOUNT").toString();
            details += "\nEXISTING_AREA"+" - "+data.get(0).get("EXISTING_AREA").toString();
            details += "\nMAPCORRECTIONID"+" - "+data.get(0).get("MAPCORRECTIONID").toString();
            details += "\nSTATUS"+" - "+data.get(0).get("STATUS").toString();
            details += "\nSUBSTATUS"+" - "+data.get(0).get("SUBSTATUS").toString();
            details += "\nREMARK"+" - "+data.get(0).get("REMARK").toString();
            details += "\nMODIFIEDDATE"+" - "+data.get(0).get("MODIFIEDDATE").toString();
            details += "\nMODIFIEDBY"+" - "+data.get(0).get("MODIFIEDBY").toString();
            details += "\nLASTUPDATE"+" - "+data.get(0).get("LASTUPDATE").toString();
            details += "\nRELEASEDFLAG"+" - "+data.get(0).get("RELEASEDFLAG").toString();
            details += "\nQCSTATUSMC"+" - "+data.get(0).get("QCSTATUSMC").toString();
            details += "\nQCSTATUSNT"+" - "+data.get(0).get("QCSTATUSNT").toString();
            details += "\nQCMCBY"+" - "+data.get(0).get("QCMCBY").toString();
            details += "\nQCNTBY"+" - "+data.get(0).get("QCNTBY").toString();
            details += "\nQCMCON"+" - "+data.get(0).get("QCMCON").toString();
            details += "\nQCNTON"+" - "+data.get(0).get("QCNTON").toString();
            details += "\nQCPRIORITY"+" - "+data.get(0).get("QCPRIORITY").toString();
            details += "\nPROPERTYFLAG"+" - "+data.get(0).get("PROPERTYFLAG").toString();
            details += "\nSOURCE"+" - "+data.get(0).get("SOURCE").toString();
            details += "\nLATLONG"+" - "+data.get(0).get("LATLONG").toString();
            details += "\nQCREMARK"+" - "+data.get(0).get("QCREMARK").toString();
            details += "\nEXCEPTIONFLAG"+" - "+data.get(0).get("EXCEPTIONFLAG").toString();
            details += "\nEXECPTIONREMARK"+" - "+data.get(0).get("EXECPTIONREMARK").toString();

            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(details);
            tvMsgUploadLabel.setVisibility(View.VISIBLE);
            tvMsgUpload.setVisibility(View.VISIBLE);

            // A DELETE_STATUS of "1" marks the row as uploaded and hides the upload button; any
            // other value shows the button.
            if (data.get(0).get("DELETE_STATUS").toString().equals("1")) {
                tvMsgUpload.setText("UPLOADED");
                llUploadProperty.setVisibility(View.GONE);
            } else {
                tvMsgUpload.setText("NOT UPLOADED");
                llUploadProperty.setVisibility(View.VISIBLE);
            }

            // Measurement rows are looked up by this record's OCCUPIER_ID and replace the list
            // shown below the details.
            dataMeasurement = dbHelper.getAreaDataServiceAddSequenceAdd(data.get(0).get("OCCUPIER_ID").toString());
            loadRecyclerView(dataMeasurement);

        }
        else {
            // The screen keeps the previous record, but data is now empty, so upload does nothing
            // until a later browse returns a row.
            snackbar = Snackbar.make(container, "First record reached ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    /**
     * Loads the record after lastId through the helper's forward query, then fills the same views
     * as displayDataPrevious.
     */
    void displayData()
    {
        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);

        data = new ArrayList<>();
        dataMeasurement = new ArrayList<>();

        String year = new SimpleDateFormat("yyyy").format(new Date());

        String dpd1, dmd2;
        try {
            dpd1 = String.format("%02d", Integer.parseInt(edDay.getText().toString().trim()));
            dmd2 = String.format("%02d", Integer.parseInt(edMonth.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter Valid Day and Month.", Toast.LENGTH_LONG).show();
            return;
        }

        String searchString = year+"-"+dmd2+"-"+dpd1;

        Boolean chDateStatus = false;
        if(chDateCheck.isChecked())
        {
            chDateStatus = true;
        }

        // The forward query is given the same date string, cursor and checkbox flag as the
        // backward one.
        data = dbHelper.getMcPropertyDataServiceSequenceAdd(searchString,lastId,chDateStatus);

        if(data.size()> 0)
        {
            // Advancing the cursor here is what lets repeated Next presses walk through the
            // records.
            lastId = data.get(0).get("PROPERTY_ID").toString();

            Log.d("last_id", "Next - "+lastId);

            String details = "";
            details = "Id - "+data.get(0).get("PROPERTY_ID").toString();
            details += "\nBUILDINGUSAGE"+" - "+data.get(0).get("BUILDINGUSAGE").toString();
            details += "\nBUILDINGID"+" - "+data.get(0).get("BUILDINGID").toString();
            details += "\nOWNERNAME"+" - "+data.get(0).get("OWNERNAME").toString();
            details += "\nOCCUPIERNAME"+" - "+data.get(0).get("OCCUPIERNAME").toString();
            details += "\nOCCUPIERCONTACT"+" - "+data.get(0).get("OCCUPIERCONTACT").toString();
            details += "\nEXISTING_ADDRESS"+" - "+data.get(0).get("EXISTING_ADDRESS").toString();
            details += "\nPROPERTYADD1"+" - "+data.get(0).get("PROPERTYADD1").toString();
            details += "\nPROPERTYADD2"+" - "+data.get(0).get("PROPERTYADD2").toString();
            details += "\nPROPERTYADD3"+" - "+data.get(0).get("PROPERTYADD3").toString();
            details += "\nPROPERTYADD4"+" - "+data.get(0).get("PROPERTYADD4").toString();
            details += "\nPROPERTYADD5"+" - "+data.get(0).get("PROPERTYADD5").toString();
            details += "\nPROPERTY_ID1"+" - "+data.get(0).get("PROPERTY_ID1").toString();
            details += "\nOCCUPIER_ID"+" - "+data.get(0).get("OCCUPIER_ID").toString();
            details += "\nPROPERTYTAXNO"+" - "+data.get(0).get("PROPERTYTAXNO").toString();
            details += "\nPECNO"+" - "+data.get(0).get("PECNO").toString();
            details += "\nPRCNO"+" - "+data.get(0).get("PRCNO").toString();
            details += "\nUSAGECODE"+" - "+data.get(0).get("USAGECODE").toString();
            details += "\nUSAGESUBCODE"+" - "+data.get(0).get("USAGESUBCODE").toString();
            details += "\nOCCUPANCYCODE"+" - "+data.get(0).get("OCCUPANCYCODE").toString();
            details += "\nWATERCONNFLAG"+" - "+data.get(0).get("WATERCONNFLAG").toString();
            details += "\nGASCONNFLAG"+" - "+data.get(0).get("GASCONNFLAG").toString();
            details += "\nDRAINAGEFLAG"+" - "+data.get(0).get("DRAINAGEFLAG").toString();
            details += "\nGOVTPROPERTYFLAG"+" - "+data.get(0).get("GOVTPROPERTYFLAG").toString();
            details += "\nLANDCLASS"+" - "+data.get(0).get("LANDCLASS").toString();
            details += "\nCABLEFLAG"+" - "+data.get(0).get("CABLEFLAG").toString();
            details += "\nCABLEPROVIDER"+" - "+data.get(0).get("CABLEPROVIDER").toString();
            details += "\nVISITCOUNT"+" - "+data.get(0).get("VISITCOUNT").toString();
            details += "\nEXISTING_AREA"+" - "+data.get(0).get("EXISTING_AREA").toString();
            details += "\nMAPCORRECTIONID"+" - "+data.get(0).get("MAPCORRECTIONID").toString();
            details += "\nSTATUS"+" - "+data.get(0).get("STATUS").toString();
            details += "\nSUBSTATUS"+" - "+data.get(0).get("SUBSTATUS").toString();
            details += "\nREMARK"+" - "+data.get(0).get("REMARK").toString();
            details += "\nMODIFIEDDATE"+" - "+data.get(0).get("MODIFIEDDATE").toString();
            details += "\nMODIFIEDBY"+" - "+data.get(0).get("MODIFIEDBY").toString();
            details += "\nLASTUPDATE"+" - "+data.get(0).get("LASTUPDATE").toString();
            details += "\nRELEASEDFLAG"+" - "+data.get(0).get("RELEASEDFLAG").toString();
            details += "\nQCSTATUSMC"+" - "+data.get(0).get("QCSTATUSMC").toString();
            details += "\nQCSTATUSNT"+" - "+data.get(0).get("QCSTATUSNT").toString();
            details += "\nQCMCBY"+" - "+data.get(0).get("QCMCBY").toString();
            details += "\nQCNTBY"+" - "+data.get(0).get("QCNTBY").toString();
            details += "\nQCMCON"+" - "+data.get(0).get("QCMCON").toString();
            details += "\nQCNTON"+" - "+data.get(0).get("QCNTON").toString();
            details += "\nQCPRIORITY"+" - "+data.get(0).get("QCPRIORITY").toString();
            details += "\nPROPERTYFLAG"+" - "+data.get(0).get("PROPERTYFLAG").toString();
            details += "\nSOURCE"+" - "+data.get(0).get("SOURCE").toString();
            details += "\nLATLONG"+" - "+data.get(0).get("LATLONG").toString();
            details += "\nQCREMARK"+" - "+data.get(0).get("QCREMARK").toString();
            details += "\nEXCEPTIONFLAG"+" - "+data.get(0).get("EXCEPTIONFLAG").toString();
            details += "\nEXECPTIONREMARK"+" - "+data.get(0).get("EXECPTIONREMARK").toString();

            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(details);
            tvMsgUploadLabel.setVisibility(View.VISIBLE);
            tvMsgUpload.setVisibility(View.VISIBLE);

            // Same rule as the backward path: "1" means uploaded and hides the upload button.
            if (data.get(0).get("DELETE_STATUS").toString().equals("1")) {
                tvMsgUpload.setText("UPLOADED");
                llUploadProperty.setVisibility(View.GONE);
            } else {
                tvMsgUpload.setText("NOT UPLOADED");
                llUploadProperty.setVisibility(View.VISIBLE);
            }

            dataMeasurement = dbHelper.getAreaDataServiceAddSequenceAdd(data.get(0).get("OCCUPIER_ID").toString());
            loadRecyclerView(dataMeasurement);

        }
        else {
            // No row after lastId; the cursor and the shown record stay unchanged.
            snackbar = Snackbar.make(container, "Last record reached ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

    }

    /**
     * Both branches install a fresh adapter for the given list; only a non-empty list also makes
     * the RecyclerView visible, so an empty or null list leaves visibility as it is.
     */
    void loadRecyclerView(ArrayList<HashMap<String,String>> data)
    {
        if(data != null && data.size() > 0) {

            if (!recyclerView.isShown())
                recyclerView.setVisibility(View.VISIBLE);

            AdapterMeasurementUploadSequenceAdd adapter = new AdapterMeasurementUploadSequenceAdd(context,data,this);
            // Passing false means the existing item views are not force-recycled before the new
            // adapter takes over.
            recyclerView.swapAdapter(adapter, false);
        } else {
            AdapterMeasurementUploadSequenceAdd adapter = new AdapterMeasurementUploadSequenceAdd(context,data,this);
            recyclerView.swapAdapter(adapter, false);
        }
    }

    /**
     * Uploads row 0 of data in three steps: onPreExecute on the UI thread captures the row list
     * and shows progress, doInBackground builds and posts the form and parses the reply, and
     * onPostExecute reports the result and deletes the local row on success.
     */
    class postData extends AsyncTask<Void,Void,Void>
    {
        JsonClassPost jsonClassPost;
        String result;
        String message;
        /**
         * Stays null unless a reply parses, and onPostExecute treats null as failure.
         */
        Boolean status;
        /**
         * PROPERTY_ID of the row sent, kept to delete it afterwards and to compare with lastId.
         */
        String id;
        String url;
        String imei;
        GlobalData globalData;
        /**
         * Holds the list that was current when the task started; the browse methods assign new
         * lists to the outer field, so a browse during the upload does not change what is sent.
         */
        ArrayList<HashMap<String,String>> data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            data = UploadSequenceAdd.this.data;
            // An indefinite Snackbar stays on screen until onPostExecute dismisses it.
            snackbar = Snackbar.make(container,"Uploading Property Data ...",Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            HashMap<String,String> map = new HashMap<>();

            globalData = new GlobalData(context);

            // Stored credentials and the device IMEI are sent with every upload, alongside the
            // record fields.
            map.put("username",globalData.getUsername());
            map.put("password",globalData.getPassword());

            imei = GlobalData.IMEI;

            map.put("imei",imei);

            id = data.get(0).get("PROPERTY_ID").toString();

            // The id goes under "ID"; the other keys repeat the column names, and BUILDING_HEIGHT
            // is sent although the details text does not show it.
            map.put("ID",data.get(0).get("PROPERTY_ID").toString());
            map.put("BUILDINGUSAGE",data.get(0).get("BUILDINGUSAGE").toString());
            map.put("BUILDINGID",data.get(0).get("BUILDINGID").toString());
            map.put("OWNERNAME",data.get(0).get("OWNERNAME").toString());
            map.put("OCCUPIERNAME",data.get(0).get("OCCUPIERNAME").toString());
            map.put("OCCUPIERCONTACT",data.get(0).get("OCCUPIERCONTACT").toString());
            map.put("EXISTING_ADDRESS",data.get(0).get("EXISTING_ADDRESS").toString());
            map.put("PROPERTYADD1",data.get(0).get("PROPERTYADD1").toString());
            map.put("PROPERTYADD2",data.get(0).get("PROPERTYADD2").toString());
            map.put("PROPERTYADD3",data.get(0).get("PROPERTYADD3").toString());
            map.put("PROPERTYADD4",data.get(0).get("PROPERTYADD4").toString());
            map.put("PROPERTYADD5",data.get(0).get("PROPERTYADD5").toString());
            map.put("PROPERTY_ID1",data.get(0).get("PROPERTY_ID1").toString());
            map.put("OCCUPIER_ID",data.get(0).get("OCCUPIER_ID").toString());
            map.put("PROPERTYTAXNO",data.get(0).get("PROPERTYTAXNO").toString());
            map.put("PECNO",data.get(0).get("PECNO").toString());
            map.put("PRCNO",data.get(0).get("PRCNO").toString());
            map.put("BUILDING_HEIGHT",data.get(0).get("BUILDING_HEIGHT").toString());
            map.put("USAGECODE",data.get(0).get("USAGECODE").toString());
            map.put("USAGESUBCODE",data.get(0).get("USAGESUBCODE").toString());
            map.put("OCCUPANCYCODE",data.get(0).get("OCCUPANCYCODE").toString());
            map.put("WATERCONNFLAG",data.get(0).get("WATERCONNFLAG").toString());
            map.put("GASCONNFLAG",data.get(0).get("GASCONNFLAG").toString());
            map.put("DRAINAGEFLAG",data.get(0).get("DRAINAGEFLAG").toString());
            map.put("GOVTPROPERTYFLAG",data.get(0).get("GOVTPROPERTYFLAG").toString());
            map.put("LANDCLASS",data.get(0).get("LANDCLASS").toString());
            map.put("CABLEFLAG",data.get(0).get("CABLEFLAG").toString());
            map.put("CABLEPROVIDER",data.get(0).get("CABLEPROVIDER").toString());
            map.put("VISITCOUNT",data.get(0).get("VISITCOUNT").toString());
            map.put("EXISTING_AREA",data.get(0).get("EXISTING_AREA").toString());
            map.put("MAPCORRECTIONID",data.get(0).get("MAPCORRECTIONID").toString());
            map.put("STATUS",data.get(0).get("STATUS").toString());
            map.put("SUBSTATUS",data.get(0).get("SUBSTATUS").toString());
            map.put("REMARK",data.get(0).get("REMARK").toString());
            map.put("MODIFIEDDATE",data.get(0).get("MODIFIEDDATE").toString());
            map.put("MODIFIEDBY",data.get(0).get("MODIFIEDBY").toString());
            map.put("LASTUPDATE",data.get(0).get("LASTUPDATE").toString());
            map.put("RELEASEDFLAG",data.get(0).get("RELEASEDFLAG").toString());
            map.put("QCSTATUSMC",data.get(0).get("QCSTATUSMC").toString());
            map.put("QCSTATUSNT",data.get(0).get("QCSTATUSNT").toString());
            map.put("QCMCBY",data.get(0).get("QCMCBY").toString());
            map.put("QCNTBY",data.get(0).get("QCNTBY").toString());
            map.put("QCMCON",data.get(0).get("QCMCON").toString());
            map.put("QCNTON",data.get(0).get("QCNTON").toString());
            map.put("QCPRIORITY",data.get(0).get("QCPRIORITY").toString());
            map.put("PROPERTYFLAG",data.get(0).get("PROPERTYFLAG").toString());
            map.put("SOURCE",data.get(0).get("SOURCE").toString());
            map.put("LATLONG",data.get(0).get("LATLONG").toString());
            map.put("QCREMARK",data.get(0).get("QCREMARK").toString());
            map.put("EXCEPTIONFLAG",data.get(0).get("EXCEPTIONFLAG").toString());
            map.put("EXECPTIONREMARK",data.get(0).get("EXECPTIONREMARK").toString());

            // The form map is posted to the fixed endpoint, and whatever text getResult returns is
            // parsed below.
            jsonClassPost = new JsonClassPost(map);

            url = "https://survey-server.example/app/android/upload_add_property_data.php";
            result = jsonClassPost.getResult(url);

            // Logging has its own try block, so a failure here, such as a null result, does not
            // stop the parse that follows.
            try {
                Log.d("data", result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // Expects an object whose "result" array holds the reply in its first element,
                // with a boolean "status" and a string "msg".
                JSONObject object = new JSONObject(result);
                JSONArray jsonArray = object.getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");

                if (status) {

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after the background step, whether or not parsing succeeded.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (snackbar != null) snackbar.dismiss();
            try{
                // Boolean.TRUE.equals treats a null status as failure without the unboxing
                // exception a plain if would throw.
                if(Boolean.TRUE.equals(status)){
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // The local row is deleted only after the server confirms, so a failed upload
                    // can be retried.
                    sqLiteDBHelper.deleteMcPropertyDataServiceAdd(id);
                    // The label is changed only if the uploaded record is still on screen; if the
                    // user has moved on, the current display is left alone.
                    if (id.equals(lastId)) {
                        tvMsgUpload.setText("UPLOADED");
                        llUploadProperty.setVisibility(View.GONE);
                    }
                    snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                else {
                    // Shows the server's msg when one was parsed, otherwise a generic failure
                    // text.
                    snackbar = Snackbar.make(container, message != null ? message : "Upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
