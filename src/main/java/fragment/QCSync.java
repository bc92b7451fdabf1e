/*
 * Downloads quality-check property records and their floor-area (measurement) records from a
 * server into the local SQLite store, one page per request, and lists the stored QC status rows.
 * onCreateView binds the views, starts a background load of the status rows, and wires two sync
 * buttons plus four filter checkboxes where checking one unchecks the others. The area button runs
 * syncMcArea, which starts a fresh copy of itself for each stored page and then hands over to
 * syncMcProperty. The property button runs syncMcProperty alone, which also repeats per page and
 * finally reloads the status list. The tasks share the fragment's page counters, row totals, ward
 * and block strings and downloadFlag, which stops a button from starting a second run while one is
 * in progress.
 */
package fragment;

import adapter.AdapterStatusQC;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check for fragments with a non-default constructor is suppressed; the no-argument
 * constructor delegates with a null context, and onCreateView replaces the context with the host
 * activity before anything uses it.
 */
@SuppressLint("ValidFragment")
public class QCSync extends Fragment {

    /**
     * Set by the constructor but overwritten with the host activity in onCreateView, so every
     * task, adapter and database helper created after the view exists uses the activity.
     */
    Context context;
    JsonClassPost jsonClassPost;
    /**
     * Raw body of the latest property response; syncMcArea declares its own result field that
     * shadows this one, so area responses never land here.
     */
    String result;
    ViewGroup container;
    Snackbar snackbar;
    GlobalData globalData;

    TextView tvStatus, tvStatusLovs, tvStatusGrid, gridTitle, wardTitle, lovsTitle;

    /**
     * Zero-based page indexes sent as the page parameter. A task increments its counter only after
     * a page is stored; zero marks the first page, on which old local rows are deleted and
     * TOTAL_ROWS is read.
     */
    int pageAreaData, pagePropertyData;
    /**
     * Ward and block text captured when a sync button is pressed and sent unchanged with every
     * page request of that run.
     */
    String stWardNo, stBlockNo, wardNoParameter;
    /**
     * Values read from the server as strings: the totals come from the first page only, while each
     * row count is overwritten by every record, so the last record of a page decides what is added
     * to the running total.
     */
    String mcAreaTotalRows, mcAreaNoRows, mcPropertyTotalRows, mcPropertyNoRows;
    /**
     * Running totals for the current run, reset to zero by both buttons and shown as "x of total".
     * Example: pages whose records report NO_OR_ROWS 50 and then 20, with TOTAL_ROWS 70, show "50
     * of 70" and then "70 of 70".
     */
    int mcAreaNoRowsNew, mcPropertyNoRowsNew;
    ArrayList<HashMap<String, String>> dataWardNo, dataGrid;
    /**
     * dataMcArea and dataMcProperty hold only the page being processed; each task's onPreExecute
     * replaces them with a new empty list, so an insert never receives earlier pages again.
     */
    ArrayList<HashMap<String, String>> dataMcArea, dataMcProperty, tempData;

    CheckConnection checkConnection;

    LinearLayout btnSyncArea, btnSyncProperty, llWardBlock, llGrid;
    EditText edWardNo, edBlockNo, edGrid;
    /**
     * True from a task's onPreExecute until its onPostExecute finishes the run; both button
     * handlers refuse to start while it is true. It is a Boolean object, so the constructor's
     * assignment is what keeps the first unboxing from failing.
     */
    Boolean downloadFlag;

    /**
     * Four filter modes sent to the server as "true"/"false" strings; the listeners make checking
     * any one uncheck the other three.
     */
    CheckBox chWardBlock, chGrid, chLastTwoDays, chMyTask;

    RecyclerView recyclerView;

    /**
     * Constructor the framework can call when recreating the fragment; the null context it passes
     * is replaced in onCreateView.
     */
    public QCSync() {
        this(null);
    }

    /**
     * Gives the download flag and the area counters non-null starting values; the property total
     * and page-count strings stay null until the first property page is parsed.
     */
    public QCSync(Context c) {
        this.context = c;
        this.wardNoParameter = "";
        this.downloadFlag = false;

        this.mcAreaTotalRows = "0";
        this.mcAreaNoRows = "0";

        this.mcAreaNoRowsNew = 0;
        this.mcPropertyNoRowsNew = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceStat) {

        // Replaces whatever the constructor received, so helpers built from here on get the
        // hosting activity rather than null.
        context = getActivity();

        View view = inflater.inflate(R.layout.fragment_qc_sync, container, false);

        this.wardTitle = (TextView) view.findViewById(R.id.wardTitle);
        this.gridTitle = (TextView) view.findViewById(R.id.gridTitle);
        this.lovsTitle = (TextView) view.findViewById(R.id.lovsTitle);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off for the list, so it does not take part in nested
        // scrolling with its parents.
        recyclerView.setNestedScrollingEnabled(false);

        this.edWardNo = (EditText) view.findViewById(R.id.edWardNo);
        this.edBlockNo = (EditText) view.findViewById(R.id.edBlockNo);
        this.edGrid = (EditText) view.findViewById(R.id.edGrid);

        this.llGrid = (LinearLayout) view.findViewById(R.id.llGrid);
        this.btnSyncProperty = (LinearLayout) view.findViewById(R.id.btnSyncProperty);
        this.btnSyncArea = (LinearLayout) view.findViewById(R.id.btnSyncArea);

        this.tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        this.tvStatusLovs = (TextView) view.findViewById(R.id.tvStatusLovs);
        this.tvStatusGrid = (TextView) view.findViewById(R.id.tvStatusGrid);

        this.chLastTwoDays = (CheckBox) view.findViewById(R.id.chLastTwoDays);
        this.chWardBlock = (CheckBox) view.findViewById(R.id.chWardBlock);
        this.chGrid = (CheckBox) view.findViewById(R.id.chGrid);
        this.chMyTask = (CheckBox) view.findViewById(R.id.chMyTask);
        this.llWardBlock = (LinearLayout) view.findViewById(R.id.llWardBlock);

        this.container = container;

        this.checkConnection = new CheckConnection(context);
        this.globalData = new GlobalData(context);

        // Loads the rows earlier downloads left in the database, so the list is filled before any
        // new sync starts.
        new getStatusData().execute();

        // When offline, an indefinite snackbar stays until the user taps Close; when online,
        // dataWardNo simply starts as an empty list.
        if(!checkConnection.isWorking()){
            snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
            snackbar.setAction("Close", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        } else {
            dataWardNo = new ArrayList<>();
        }

        // Checks run in this order: grid mode needs a grid number; plain ward/block mode, where
        // none of the other three boxes is checked, needs both ward and block text. In the other
        // modes the ward and block fields may be empty and are sent as empty strings.
        btnSyncArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chGrid.isChecked() && edGrid.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Please Enter Grid No ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return;
                } else if (!chLastTwoDays.isChecked() && !chGrid.isChecked() && !chMyTask.isChecked()) {
                    if (edWardNo.getText().toString().trim().equals("")) {
                        snackbar = Snackbar.make(container, "Insert Ward NO ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return;
                    } else if (edBlockNo.getText().toString().trim().equals("")) {
                        snackbar = Snackbar.make(container, "Insert Block NO ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return;
                    }
                }

                // A running download blocks a new one with a message; otherwise the keyboard is
                // hidden and connectivity is checked before the fields are read.
                if (!downloadFlag) {
                    GlobalData globalData = new GlobalData(context);
                    globalData.hideKeyboard(context, container);
                    if (checkConnection.isWorking()) {
                        stWardNo = edWardNo.getText().toString().trim();
                        stBlockNo = edBlockNo.getText().toString().trim();
                        // A ward or block of exactly "0" is rejected with a toast; any other text,
                        // including the empty text of the filter modes, is accepted.
                        if (stWardNo.equals("0")) {
                            Toast.makeText(context, "Insert Ward No", Toast.LENGTH_SHORT).show();
                        } else if (stBlockNo.equals("0")) {
                            Toast.makeText(context, "Insert Block No", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!checkConnection.isWorking()) {
                                snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                                snackbar.setAction("Close", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } else {
                                // Both page counters and both running totals restart at zero, so
                                // the area run's first page clears the old local area rows and the
                                // property task it later starts also begins at page zero.
                                pageAreaData = 0;
                                pagePropertyData = 0;

                                mcAreaNoRowsNew = 0;
                                mcPropertyNoRowsNew = 0;
                                // Only the first page is started here; each task instance starts
                                // the next page itself from onPostExecute.
                                new syncMcArea().execute();
                            }
                        }
                    } else {
                        // Without a connection the press only shows a short snackbar; no counter
                        // or flag changes.
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(container, "Wait, Download proseess running ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        // Same validation and reset as the area button, but it starts only the property download;
        // the area task, with its area delete and insert calls, is not run.
        btnSyncProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chGrid.isChecked() && edGrid.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Please Enter Grid No ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return;
                } else if (!chLastTwoDays.isChecked() && !chGrid.isChecked() && !chMyTask.isChecked()) {
                    if (edWardNo.getText().toString().trim().equals("")) {
                        snackbar = Snackbar.make(container, "Insert Ward NO ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return;
                    } else if (edBlockNo.getText().toString().trim().equals("")) {
                        snackbar = Snackbar.make(container, "Insert Block NO ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return;
                    }
                }

                if (!downloadFlag) {
                    GlobalData globalData = new GlobalData(context);
                    globalData.hideKeyboard(context, container);
                    if (checkConnection.isWorking()) {
                        stWardNo = edWardNo.getText().toString().trim();
                        stBlockNo = edBlockNo.getText().toString().trim();
                        if (stWardNo.equals("0")) {
                            Toast.makeText(context, "Insert Ward No", Toast.LENGTH_SHORT).show();
                        } else if (stBlockNo.equals("0")) {
                            Toast.makeText(context, "Insert Block No", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!checkConnection.isWorking()) {
                                snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                                snackbar.setAction("Close", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();
                                    }
                                });
                                snackbar.show();
                            } else {
                                pagePropertyData = 0;
                                pageAreaData = 0;

                                mcAreaNoRowsNew = 0;
                                mcPropertyNoRowsNew = 0;
                                new syncMcProperty().execute();
                            }
                        }
                    } else {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(container, "Wait, Download proseess running ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        // Shows the ward/block inputs, hides the grid input and unchecks the other modes.
        // Unchecking those boxes fires their listeners, which act only when their own box is
        // checked, so there is no cascade; unchecking this box leaves the inputs as they are.
        chWardBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chWardBlock.isChecked()) {
                    llWardBlock.setVisibility(View.VISIBLE);
                    llGrid.setVisibility(View.GONE);

                    chLastTwoDays.setChecked(false);
                    chGrid.setChecked(false);
                    chMyTask.setChecked(false);
                }
            }
        });

        // Clears the ward and block text, so this mode sends them as empty strings, and hides both
        // input groups.
        chLastTwoDays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chLastTwoDays.isChecked()) {
                    edWardNo.setText("");
                    edBlockNo.setText("");
                    llWardBlock.setVisibility(View.GONE);
                    llGrid.setVisibility(View.GONE);

                    chWardBlock.setChecked(false);
                    chGrid.setChecked(false);
                    chMyTask.setChecked(false);
                }
            }
        });

        // Clears ward and block and leaves only the grid input visible, since grid mode sends
        // grid_id instead.
        chGrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chGrid.isChecked()) {
                    edWardNo.setText("");
                    edBlockNo.setText("");
                    llWardBlock.setVisibility(View.GONE);
                    chLastTwoDays.setChecked(false);
                    chWardBlock.setChecked(false);
                    chMyTask.setChecked(false);

                    llGrid.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clears ward and block and hides both input groups, as this mode sends no location.
        chMyTask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (chMyTask.isChecked()) {
                    edWardNo.setText("");
                    edBlockNo.setText("");
                    llWardBlock.setVisibility(View.GONE);
                    chLastTwoDays.setChecked(false);
                    chWardBlock.setChecked(false);
                    chGrid.setChecked(false);

                    llGrid.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Reads the stored QC status rows off the main thread, then shows them through AdapterStatusQC
     * on the main thread. A null or empty result hides the ward title and keeps whatever adapter
     * the list already had.
     */
    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        ArrayList<HashMap<String, String>> dataStatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            // Starts as an empty list, so a database read that throws still hands onPostExecute a
            // non-null, empty result.
            dataStatus = new ArrayList<>();
            try{
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataStatus = sqLiteDBHelper.selectStatusQC();

            } catch (Exception e){
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> data) {
            if(data != null && data.size() > 0){
                AdapterStatusQC adapterStatusQC = new AdapterStatusQC(context, data);
                recyclerView.setAdapter(adapterStatusQC);

                wardTitle.setVisibility(View.VISIBLE);
            } else {
                wardTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloads one page of property records per execution: onPreExecute captures the filter
     * state, doInBackground posts the request and parses and stores the page, and onPostExecute
     * either starts a new instance for the next page or finishes the run. The run ends when a page
     * is not stored, the response cannot be parsed, or no response arrives.
     */
    class syncMcProperty extends AsyncTask<Void, Void, Void> {

        /**
         * propertyDataFlag false means no response arrived or the first page failed to parse;
         * tempFlag true means this page was stored and another should be requested.
         */
        Boolean propertyDataFlag, tempFlag;
        String stLastTwoDays, stWardBlock, stGrid, stMyTask, stGridId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dataMcProperty = new ArrayList<>();
            dataMcProperty.clear();

            tvStatus.setVisibility(View.VISIBLE);
            // The starting message appears only for the first page; later pages keep the progress
            // text set in onPostExecute.
            if (pagePropertyData < 1) {
                tvStatus.setText("Downloading Property Data ...");
            }

            propertyDataFlag = true;
            downloadFlag = true;
            tempFlag = false;

            // Checkbox states are read here on the main thread, before doInBackground runs, and
            // grid_id is "0" outside grid mode.
            if (chLastTwoDays.isChecked()) {
                stLastTwoDays = "true";
            } else {
                stLastTwoDays = "false";
            }

            if (chWardBlock.isChecked()) {
                stWardBlock = "true";
            } else {
                stWardBlock = "false";
            }

            if (chMyTask.isChecked()) {
                stMyTask = "true";
            } else {
                stMyTask = "false";
            }

            if (chGrid.isChecked()) {
                stGrid = "true";
                stGridId = edGrid.getText().toString().trim();
            } else {
                stGrid = "false";
                stGridId = "0";
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            GlobalData globalData = new GlobalData(context);
            // Each page request carries the stored credentials, the ward and block captured at the
            // button press, the current page index and the four mode strings.
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("user_name", globalData.getUserId());
            postDataParams.put("pwd", globalData.getPassword());
            postDataParams.put("ward_no", stWardNo);
            postDataParams.put("block_no", stBlockNo);
            postDataParams.put("page", String.valueOf(pagePropertyData));
            postDataParams.put("last_two_days_flag", stLastTwoDays);
            postDataParams.put("ward_block_flag", stWardBlock);
            postDataParams.put("grid_flag", stGrid);
            postDataParams.put("my_task_flag", stMyTask);
            postDataParams.put("grid_id", stGridId);

            jsonClassPost = new JsonClassPost(postDataParams);
            result = jsonClassPost.getResult("https://survey.example/app/android/get_mc_property_data_qc.php");
            // A null body counts as a failed request and sets propertyDataFlag false below.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing result member makes get throw JSONException, and a result that is
                    // not an array makes getJSONArray throw; both are handled by the catch blocks
                    // below.
                    if (jsonObject.get("result").toString() != "null") {

                        JSONArray jsonResultArray = jsonObject.getJSONArray("result");

                        // Each record is copied key by key into a string map; getString throws
                        // JSONException for any absent key, so one incomplete record aborts the
                        // whole page before anything is stored.
                        for (int i = 0; i < jsonResultArray.length(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject object = jsonResultArray.getJSONObject(i);

                            map.put("ID", object.getString("ID"));
                            map.put("BUILDINGUSAGE", object.getString("BUILDINGUSAGE"));
                            map.put("BUILDINGID", object.getString("BUILDINGID"));
                            map.put("OWNERNAME", object.getString("OWNERNAME"));
                            map.put("OCCUPIERNAME", object.getString("OCCUPIERNAME"));
                            map.put("OCCUPIERCONTACT", object.getString("OCCUPIERCONTACT"));
                            map.put("EXISTING_ADDRESS", object.getString("EXISTING_ADDRESS"));
                            map.put("PROPERTYADD1", object.getString("PROPERTYADD1"));
                            map.put("PROPERTYADD2", object.getString("PROPERTYADD2"));
                            map.put("PROPERTYADD3", object.getString("PROPERTYADD3"));
                            map.put("PROPERTYADD4", object.getString("PROPERTYADD4"));
                            map.put("PROPERTYADD5", object.getString("PROPERTYADD5"));
                            map.put("PROPERTY_ID1", object.getString("PROPERTY_ID1"));
                            map.put("OCCUPIER_ID", object.getString("OCCUPIER_ID"));
                            map.put("PROPERTYTAXNO", object.getString("PROPERTYTAXNO"));
                            map.put("PECNO", object.getString("PECNO"));
                            map.put("PRCNO", object.getString("PRCNO"));
                            map.put("BUILDING_HEIGHT", object.getString("BUILDING_HEIGHT"));
                            map.put("USAGECODE", object.getString("USAGECODE"));
                            map.put("USAGESUBCODE", object.getString("USAGESUBCODE"));
                            map.put("OCCUPANCYCODE", object.getString("OCCUPANCYCODE"));
                            map.put("WATERCONNFLAG", object.getString("WATERCONNFLAG"));
                            map.put("GASCONNFLAG", object.getString("GASCONNFLAG"));
                            map.put("DRAINAGEFLAG", object.getString("DRAINAGEFLAG"));
                            map.put("GOVTPROPERTYFLAG", object.getString("GOVTPROPERTYFLAG"));
                            map.put("LANDCLASS", object.getString("LANDCLASS"));
                            map.put("CABLEFLAG", object.getString("CABLEFLAG"));
                            map.put("CABLEPROVIDER", object.getString("CABLEPROVIDER"));
                            map.put("VISITCOUNT", object.getString("VISITCOUNT"));
                            map.put("EXISTING_AREA", object.getString("EXISTING_AREA"));
                            map.put("MAPCORRECTIONID", object.getString("MAPCORRECTIONID"));
                            map.put("STATUS", object.getString("STATUS"));
                            map.put("SUBSTATUS", object.getString("SUBSTATUS"));
                            map.put("REMARK", object.getString("REMARK"));
                            map.put("MODIFIEDDATE", object.getString("MODIFIEDDATE"));
                            map.put("MODIFIEDBY", object.getString("MODIFIEDBY"));
                            map.put("LASTUPDATE", object.getString("LASTUPDATE"));
                            map.put("RELEASEDFLAG", object.getString("RELEASEDFLAG"));
                            map.put("QCSTATUSMC", object.getString("QCSTATUSMC"));
                            map.put("QCSTATUSNT", object.getString("QCSTATUSNT"));
                            map.put("QCMCBY", object.getString("QCMCBY"));
                            map.put("QCNTBY", object.getString("QCNTBY"));
                            map.put("QCMCON", object.getString("QCMCON"));
                            map.put("QCNTON", object.getString("QCNTON"));
                            map.put("QCPRIORITY", object.getString("QCPRIORITY"));
                            map.put("PROPERTYFLAG", object.getString("PROPERTYFLAG"));
                            map.put("SOURCE", object.getString("SOURCE"));
                            map.put("LATLONG", object.getString("LATLONG"));
                            map.put("QCREMARK", object.getString("QCREMARK"));
                            map.put("EXCEPTIONFLAG", object.getString("EXCEPTIONFLAG"));
                            map.put("EXECPTIONREMARK", object.getString("EXECPTIONREMARK"));

                            // Total row count is only sent reliably with the first page
                            if (pagePropertyData == 0) {
                                mcPropertyTotalRows = object.getString("TOTAL_ROWS");
                            }
                            // Every stored row carries the total captured from page zero, since
                            // later pages do not update it.
                            map.put("TOTAL_ROWS", mcPropertyTotalRows);

                            mcPropertyNoRows = object.getString("NO_OR_ROWS");
                            dataMcProperty.add(map);
                        }
                        // Integer.valueOf throws NumberFormatException for non-numeric text, which
                        // lands in the generic catch below and resets the page counter.
                        mcPropertyNoRowsNew += Integer.valueOf(mcPropertyNoRows);
                        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                        // deleteMcPropertyQCNew is called only for page zero, before that page is
                        // inserted; later pages are only inserted.
                        if (pagePropertyData < 1) {
                            sqLiteDBHelper.deleteMcPropertyQCNew();
                        }
                        // Only a successful insert advances the page and sets tempFlag; a failed
                        // insert leaves tempFlag false, so onPostExecute ends the run.
                        if (sqLiteDBHelper.insertMcPropertyNewQC(dataMcProperty)) {
                            downloadFlag = true;
                            pagePropertyData++;
                            tempFlag = true;
                        }
                    }
                } catch (JSONException e) {
                    // A parse error on the first page marks the run failed; on a later page the
                    // flag stays true and tempFlag false, so onPostExecute reports the pages
                    // already stored as downloaded.
                    if (pagePropertyData < 1) {
                        propertyDataFlag = false;
                    }

                } catch (NullPointerException e) {
                    if (pagePropertyData < 1) {
                        propertyDataFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pagePropertyData = 0;
                }
            } else {
                propertyDataFlag = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            super.onPostExecute(data);
            if (propertyDataFlag) {
                ArrayList<HashMap<String, String>> tempData = new ArrayList<>();
                if (tempFlag) {
                    // Page stored, fetch the next one
                    tvStatus.setText("Downloaded Property data \n" + mcPropertyNoRowsNew + " of " + mcPropertyTotalRows);
                    // The flag is cleared just before the next instance starts; AsyncTask runs
                    // onPreExecute synchronously inside execute, which sets it true again, so no
                    // button click can see it false in between.
                    downloadFlag = false;
                    new syncMcProperty().execute();
                } else {
                    // A run that stored at least one page ends here: the progress text and the
                    // property button are hidden, the download day is saved and the status list is
                    // reloaded.
                    if (pagePropertyData > 0) {
                        tvStatus.setVisibility(View.GONE);
                        snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);

                        btnSyncProperty.setVisibility(View.GONE);

                        long date = System.currentTimeMillis();
                        // Only the two-digit day of the month is saved, e.g. "07" on the seventh,
                        // using the default locale and time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd");
                        String dateString = sdf.format(date);

                        globalData.setQcDownloadDate(dateString);

                        new getStatusData().execute();

                    } else {
                        // pagePropertyData is zero here when the first page was not stored or a
                        // generic exception reset the counter.
                        snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                    }
                    snackbar.show();
                    downloadFlag = false;
                }
            } else {
                // propertyDataFlag is false only after a null response or a first-page parse
                // error, so page zero here means nothing was stored in this run.
                if (pagePropertyData == 0) {
                    new getStatusData().execute();

                    snackbar = Snackbar.make(container, "No data available or there is some problem fetching Area Data.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                } else {
                    // A null response after at least one stored page is treated as the end of the
                    // run, with the same completion steps as the successful branch.
                    long date = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    String dateString = sdf.format(date);

                    globalData.setQcDownloadDate(dateString);
                    tvStatus.setVisibility(View.GONE);

                    new getStatusData().execute();

                    snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;

                    btnSyncProperty.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same page-by-page scheme as syncMcProperty for measurement records, with its own page
     * counter and running total; once it stops after storing at least one page, or on a later null
     * response, it starts syncMcProperty, so the area button downloads both kinds of data in that
     * order.
     */
    class syncMcArea extends AsyncTask<Void, Void, Void> {

        Boolean areaDataFlag, tempFlag;
        /**
         * This result shadows the fragment's field of the same name.
         */
        String result, url;
        String stLastTwoDays, stWardBlock, stGrid, stMyTask, stGridId;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A new list per page, so each insert sees only the records parsed from this response.
            dataMcArea = new ArrayList<>();

            tvStatus.setVisibility(View.VISIBLE);
            // The starting message is shown only for the first page; later pages show progress
            // from onPostExecute.
            if (pageAreaData < 1) {
                tvStatus.setText("Downloading Measurement Data ...");
            }

            areaDataFlag = true;
            downloadFlag = true;
            tempFlag = false;

            if (chLastTwoDays.isChecked()) {
                stLastTwoDays = "true";
            } else {
                stLastTwoDays = "false";
            }

            if (chWardBlock.isChecked()) {
                stWardBlock = "true";
            } else {
                stWardBlock = "false";
            }

            // Grid mode sends the typed grid number; every other mode sends grid_id "0".
            if (chGrid.isChecked()) {
                stGrid = "true";
                stGridId = edGrid.getText().toString().trim();
            } else {
                stGrid = "false";
                stGridId = "0";
            }

            if (chMyTask.isChecked()) {
                stMyTask = "true";
            } else {
                stMyTask = "false";
            }
        }


        @Override
        protected Void doInBackground(Void... voids) {
            GlobalData globalData = new GlobalData(context);

            // Same request parameters as the property task, with pageAreaData as the page index.
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("user_name", globalData.getUserId());
            postDataParams.put("pwd", globalData.getPassword());
            postDataParams.put("ward_no", stWardNo);
            postDataParams.put("block_no", stBlockNo);
            postDataParams.put("page", String.valueOf(pageAreaData));
            postDataParams.put("last_two_days_flag", stLastTwoDays);
            postDataParams.put("ward_block_flag", stWardBlock);
            postDataParams.put("grid_flag", stGrid);
            postDataParams.put("my_task_flag", stMyTask);
            postDataParams.put("grid_id", stGridId);

            jsonClassPost = new JsonClassPost(postDataParams);
            result = jsonClassPost.getResult("https://survey.example/app/android/get_mc_area_data_qc.php");
            // The full response body is written to the debug log before parsing.
            Log.d("QCSync", "mc area get " + result);
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing result member throws JSONException and a non-array result makes
                    // getJSONArray throw; both are handled by the catch blocks below.
                    if (jsonObject.get("result").toString() != "null") {
                        JSONArray jsonResultArray = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonResultArray.length(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject object = jsonResultArray.getJSONObject(i);
                            map.put("ID", object.getString("ID"));
                            map.put("OCCUPIERID", object.getString("OCCUPIERID"));
                            map.put("CONSTRUCTIONYEAR", object.getString("CONSTRUCTIONYEAR"));
                            map.put("VMC_FLOORNO", object.getString("VMC_FLOORNO"));
                            map.put("VMC_AREA", object.getString("VMC_AREA"));
                            map.put("SURVEY_FLOORNO", object.getString("SURVEY_FLOORNO"));
                            map.put("FLOOR_TYPE", object.getString("FLOOR_TYPE"));
                            map.put("CALUCULATED_AREA", object.getString("CALUCULATED_AREA"));
                            map.put("VMC_OCCUPIER_TYPE", object.getString("VMC_OCCUPIER_TYPE"));
                            map.put("SURVEY_OCCUPIER_TYPE", object.getString("SURVEY_OCCUPIER_TYPE"));
                            map.put("VMC_OCCUPANCY", object.getString("VMC_OCCUPANCY"));
                            map.put("SURVEY_OCCUPANCY", object.getString("SURVEY_OCCUPANCY"));
                            map.put("USAGECODE", object.getString("USAGECODE"));
                            map.put("USAGESUBCODE", object.getString("USAGESUBCODE"));
                            map.put("REMARK", object.getString("REMARK"));
                            map.put("MODIFIEDDATE", object.getString("MODIFIEDDATE"));
                            map.put("EFFECTIVEDATE", object.getString("EFFECTIVEDATE"));
                            // TOTAL_ROWS is taken from page zero only and copied into every later
                            // row.
                            if (pageAreaData == 0) {
                                mcAreaTotalRows = object.getString("TOTAL_ROWS");
                            }
                            map.put("TOTAL_ROWS", mcAreaTotalRows);

                            mcAreaNoRows = object.getString("NO_OR_ROWS");
                            dataMcArea.add(map);
                        }
                        // Adds the page's row count, taken from its last record, to the running
                        // total shown as progress.
                        mcAreaNoRowsNew += Integer.valueOf(mcAreaNoRows);
                        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                        // deleteMcAreaQCNew is called only before the first page is inserted;
                        // later pages are only inserted.
                        if (pageAreaData < 1) {
                            sqLiteDBHelper.deleteMcAreaQCNew();
                        }

                        // Only a successful insert advances pageAreaData and requests another
                        // page.
                        if (sqLiteDBHelper.insertMcAreaNewQC(dataMcArea)) {
                            downloadFlag = true;
                            pageAreaData++;
                            tempFlag = true;
                        }
                    }
                } catch (JSONException e) {
                    // Unlike the property task, this prints the stack trace; a first-page failure
                    // marks the run failed, while a later one ends it with the stored pages kept.
                    e.printStackTrace();
                    if (pageAreaData < 1) {
                        areaDataFlag = false;
                    }
                } catch (NullPointerException e) {
                    if (pageAreaData < 1) {
                        areaDataFlag = false;
                    }
                } catch (Exception e) {
                    // Resetting to zero sends onPostExecute to "Some problem, try again." and
                    // skips the property download, even after earlier pages were stored.
                    e.printStackTrace();
                    pageAreaData = 0;
                }
            } else {
                // A null body on any page marks the request as failed.
                areaDataFlag = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            super.onPostExecute(data);
            if (areaDataFlag) {
                if (tempFlag) {
                    // Page stored, fetch the next one
                    tvStatus.setText("Downloaded Measurement data \n" + mcAreaNoRowsNew + " of " + mcAreaTotalRows);
                    // Cleared just before the next instance's onPreExecute sets it true again
                    // inside execute.
                    downloadFlag = false;
                    new syncMcArea().execute();
                } else {
                    // Area data done, continue with property data
                    downloadFlag = false;
                    // At least one area page was stored, so the progress text is hidden and the
                    // property download starts at the page zero the button set.
                    if (pageAreaData > 0) {
                        tvStatus.setVisibility(View.GONE);

                        new syncMcProperty().execute();
                    } else {
                        // No page was stored, from a failed first insert or a generic exception,
                        // so the run stops without downloading property data.
                        snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            } else {
                // Failure on the first request: nothing was stored and the property download does
                // not start.
                if (pageAreaData == 0) {
                    snackbar = Snackbar.make(container, "No data available or there is some problem fetching Area Data.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                } else {
                    // A null response after stored pages still counts as finishing the area data
                    // and moves on to the property download.
                    tvStatus.setVisibility(View.GONE);

                    downloadFlag = false;

                    new syncMcProperty().execute();
                }
            }
        }
    }

}
