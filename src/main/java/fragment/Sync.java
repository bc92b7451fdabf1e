/*
 * Downloads survey records from a server into the local SQLite store and shows what is already
 * stored. Each download runs as an AsyncTask. It posts the user's credentials from GlobalData
 * through JsonClassPost, parses the JSON "result" array into string maps and writes them through
 * SqLiteDBHelper. Property and area data come page by page, and each stored page launches the next
 * task. The tasks share the fragment's fields: the ward and block typed by the user, the page
 * counters, and downloadFlag, which stops a second ward/block download from starting while one
 * runs. The status lists are rebuilt by a chain of tasks: getStatusData, then getStatusData2, then
 * getStatusData3.
 */
package fragment;

import adapter.AdapterStatus;
import adapter.AdapterStatusGrid;
import adapter.AdapterStatusLovs;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the download buttons, three status lists and the nested tasks, which all read and write
 * this object's fields. Tasks are started only from onCreateView's handlers or from one another,
 * so the views they touch already exist.
 */
@SuppressLint("ValidFragment")
public class Sync extends Fragment {

    /**
     * Context used by the database, connection and preference helpers. It may be null until
     * onCreateView fills it from the host activity.
     */
    Context context;
    /**
     * stWardNo and stBlockNo are copied from the text fields when a ward/block download starts,
     * and every page of syncMcProperty and syncMcArea reads them. The *TotalRows strings hold the
     * server's TOTAL_ROWS from page 0, and the *NoRows strings hold the NO_OR_ROWS of the last
     * parsed row.
     */
    String wardNoParameter, stWardNo, stBlockNo, result, url, mcPropertyTotalRows, mcPropertyNoRows, mcAreaNoRows, mcAreaTotalRows;
    ViewGroup container;
    EditText edWardNo, edBlockNo, edGrid;
    LinearLayout btnSync, btnSyncLovs, llDwlContainer, btnSyncProperty, btnSyncArea, btnSyncBuilding, btnSyncGrid;
    TextView lovsTitle, wardTitle, gridTitle, tvStatus, tvStatusLovs, tvStatusGrid;
    RecyclerView recyclerView, recyclerView2, recyclerView3;
    Snackbar snackbar;
    /**
     * tempData holds the stored ward/block status rows used for the five-entry limit check.
     * dataMcProperty is refilled with one page of property rows before each insert.
     */
    ArrayList<HashMap<String, String>> tempData, dataMcProperty;
    /**
     * Per-task buffers: dataBuildingData and dataLOVs are rebuilt in each task's onPreExecute, and
     * dataTemp holds the stored grid status rows for the grid button's check.
     */
    ArrayList<HashMap<String, String>> dataBuildingData, dataLOVs, dataGrid, dataTemp, dataMcArea, dataBlockNo, dataWardNo, dataStatus, dataStatusGrid, dataLovsStatus;
    /**
     * True while a ward/block or LOVs download runs, and the ward/block and grid buttons refuse to
     * start while it is set. syncBuildingData itself never sets it.
     */
    Boolean downloadFlag;
    CheckConnection checkConnection;
    /**
     * Next page number to request for property and area data. A click resets it to 0, and each
     * page whose rows are stored increments it.
     */
    int pagePropertyData, pageAreaData;
    /**
     * Running total of rows stored in this run, built by adding each page's NO_OR_ROWS and shown
     * against the server total.
     */
    int mcPropertyNoRowsNew, mcAreaNoRowsNew;
    /**
     * Holds the latest request object; each task replaces it before posting.
     */
    JsonClassPost jsonClassPost;

    /**
     * Lets the system recreate the fragment without arguments. The null context is replaced by the
     * host activity in onCreateView.
     */
    public Sync() {
        this(null);
    }

    /**
     * Seeds the area counters with "0" and 0. The property counters get no start value here; the
     * click handlers and page 0 set them.
     */
    public Sync(Context mContext) {
        context = mContext;
        wardNoParameter = "";
        downloadFlag = false;
        mcAreaTotalRows = "0";
        mcAreaNoRows = "0";
        mcAreaNoRowsNew = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Falls back to the host activity when the fragment was built without a context, so the
        // helpers created below receive one.
        if (context == null) {
            context = getActivity();
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sync, container, false);

        llDwlContainer = (LinearLayout) view.findViewById(R.id.llDwlContainer);

        wardTitle = (TextView) view.findViewById(R.id.wardTitle);
        gridTitle = (TextView) view.findViewById(R.id.gridTitle);
        lovsTitle = (TextView) view.findViewById(R.id.lovsTitle);

        // recyclerView shows ward/block status, recyclerView2 grid status and recyclerView3 LOVs
        // status. All three lay out vertically with nested scrolling turned off.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerView2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        recyclerView2.setNestedScrollingEnabled(false);

        recyclerView3 = (RecyclerView) view.findViewById(R.id.recyclerView3);
        recyclerView3.setLayoutManager(new LinearLayoutManager(context));
        recyclerView3.setNestedScrollingEnabled(false);

        edWardNo = (EditText) view.findViewById(R.id.edWardNo);
        edBlockNo = (EditText) view.findViewById(R.id.edBlockNo);
        edGrid = (EditText) view.findViewById(R.id.edGrid);
        btnSync = (LinearLayout) view.findViewById(R.id.btnSync);
        btnSyncLovs = (LinearLayout) view.findViewById(R.id.btnSyncLovs);
        btnSyncProperty = (LinearLayout) view.findViewById(R.id.btnSyncProperty);
        btnSyncArea = (LinearLayout) view.findViewById(R.id.btnSyncArea);
        btnSyncGrid = (LinearLayout) view.findViewById(R.id.btnSyncGrid);
        tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        tvStatusLovs = (TextView) view.findViewById(R.id.tvStatusLovs);
        tvStatusGrid = (TextView) view.findViewById(R.id.tvStatusGrid);
        this.container = container;

        checkConnection = new CheckConnection(context);

        // The LOVs download has no downloadFlag check, so it can start while a ward/block download
        // runs. syncLOVs sets the flag itself.
        btnSyncLovs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new syncLOVs().execute();
            }
        });

        final GlobalData globalData = new GlobalData(context);

        // Role "4" starts the status chain at getStatusData2, skipping the ward/block list, which
        // is also hidden below together with the download panel. Other roles start at
        // getStatusData, which ends by starting getStatusData2, which in turn starts
        // getStatusData3.
        if (globalData.getUserRole().equals("4"))
            new getStatusData2().execute();
        else
            new getStatusData().execute();

        if (globalData.getUserRole().equals("4")) {
            recyclerView.setVisibility(View.GONE);
            llDwlContainer.setVisibility(View.GONE);
        }

        btnSyncArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty ward or block text stops here with a snackbar. A value of "0" passes this
                // check and is rejected further down with a toast.
                if (edWardNo.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Insert Ward NO ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else if (edBlockNo.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Insert Block NO ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else {
                    if (!downloadFlag) {
                        //hide keyboard
                        globalData.hideKeyboard(context, container);

                        // Refuses to download when exactly five ward/block status rows are stored,
                        // so the user must delete one first. For example, four stored rows still
                        // let another download start.
                        SqLiteDBHelper db = new SqLiteDBHelper(context);
                        tempData = db.selectStatus();
                        if (tempData.size() == 5) {
                            snackbar = Snackbar.make(container, "You can sync only 5 Block/Ward data, delete old one first ...", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        } else {

                            // The connection is checked once before the fields are read and again
                            // just before launching. Only the inner failure shows an indefinite
                            // snackbar with a Close action; the outer one shows a short snackbar.
                            if (checkConnection.isWorking()) {
                                stWardNo = edWardNo.getText().toString().trim();
                                stBlockNo = edBlockNo.getText().toString().trim();
                                if (stWardNo.equals("0")) {
                                    Toast.makeText(context, "Select Ward No", Toast.LENGTH_SHORT).show();
                                } else if (stBlockNo.equals("0")) {
                                    Toast.makeText(context, "Select Block No", Toast.LENGTH_SHORT).show();
                                } else {

                                    if (!checkConnection.isWorking()) {
                                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                                        snackbar.setAction("Close", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();

                                    } else {
                                        // Starts from page 0 with a zero counter, so syncMcArea
                                        // deletes the stored area rows for this ward and block
                                        // before inserting the first page.
                                        pageAreaData = 0;
                                        mcAreaNoRowsNew = 0;
                                        new syncMcArea().execute();
                                    }

                                }

                            } else {
                                snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                                snackbar.show();

                            }

                        }

                    } else {
                        snackbar = Snackbar.make(container, "Wait, Download proseess running ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });

        // Same validation and limits as the area button, but launches the paged property download.
        btnSyncProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edWardNo.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Insert Ward NO ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else if (edBlockNo.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Insert Block NO ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else {

                    if (!downloadFlag) {
                        //hide keyboard
                        GlobalData globalData = new GlobalData(context);
                        globalData.hideKeyboard(context, container);

                        SqLiteDBHelper db = new SqLiteDBHelper(context);
                        tempData = db.selectStatus();
                        if (tempData.size() == 5) {
                            snackbar = Snackbar.make(container, "You can sync only 5 Block/Ward data, delete old one first ...", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        } else {

                            if (checkConnection.isWorking()) {
                                stWardNo = edWardNo.getText().toString().trim();
                                stBlockNo = edBlockNo.getText().toString().trim();

                                if (stWardNo.equals("0")) {
                                    Toast.makeText(context, "Select Ward No", Toast.LENGTH_SHORT).show();
                                } else if (stBlockNo.equals("0")) {
                                    Toast.makeText(context, "Select Block No", Toast.LENGTH_SHORT).show();
                                } else {

                                    if (!checkConnection.isWorking()) {
                                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                                        snackbar.setAction("Close", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.show();

                                    } else {
                                        // Page 0 makes syncMcProperty delete this ward/block's
                                        // stored property rows before storing the first page. The
                                        // counter restarts so the progress text counts only this
                                        // run.
                                        pagePropertyData = 0;
                                        mcPropertyNoRowsNew = 0;
                                        new syncMcProperty().execute();
                                    }

                                }

                            } else {
                                snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                                snackbar.show();

                            }

                        }

                    } else {
                        snackbar = Snackbar.make(container, "Wait, Download proseess running ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });

        // Launches the property download like btnSyncProperty, but without the empty-text checks.
        // Blank fields pass the "0" tests and are posted as empty ward and block values.
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!downloadFlag) {
                    //hide keyboard
                    GlobalData globalData = new GlobalData(context);
                    globalData.hideKeyboard(context, container);

                    SqLiteDBHelper db = new SqLiteDBHelper(context);
                    tempData = db.selectStatus();
                    if (tempData.size() == 5) {
                        snackbar = Snackbar.make(container, "You can sync only 5 Block/Ward data, delete old one first ...", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {

                        if (checkConnection.isWorking()) {
                            stWardNo = edWardNo.getText().toString().trim();
                            stBlockNo = edBlockNo.getText().toString().trim();

                            if (stWardNo.equals("0")) {
                                Toast.makeText(context, "Select Ward No", Toast.LENGTH_SHORT).show();
                            } else if (stBlockNo.equals("0")) {
                                Toast.makeText(context, "Select Block No", Toast.LENGTH_SHORT).show();
                            } else {

                                if (!checkConnection.isWorking()) {
                                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                                    snackbar.setAction("Close", new View.OnClickListener() {
                                        public void onClick(View v) {
                                            snackbar.dismiss();
                                        }
                                    });
                                    snackbar.show();

                                } else {
                                    pagePropertyData = 0;
                                    mcPropertyNoRowsNew = 0;
                                    new syncMcProperty().execute();
                                }

                            }

                        } else {
                            snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_SHORT);
                            snackbar.show();

                        }

                    }
                } else {
                    snackbar = Snackbar.make(container, "Wait, Download proseess running ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            }
        });

        // The grid download is a single request and does not set downloadFlag, though it refuses
        // to start while the flag is set.
        btnSyncGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edGrid.getText().toString().trim().equals("")) {
                    snackbar = Snackbar.make(container, "Please Enter Grid No ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                } else {

                    if (!downloadFlag) {
                        if (checkConnection.isWorking()) {
                            GlobalData globalData = new GlobalData(context);
                            globalData.hideKeyboard(context, container);

                            // If any grid status row is already stored, only the confirmation
                            // dialog appears and nothing is downloaded. The building download runs
                            // only when no grid data is stored.
                            SqLiteDBHelper db = new SqLiteDBHelper(context);
                            dataTemp = db.selectStatusGrid();
                            if (dataTemp.size() > 0) {
                                Utility.getConfirmDialog(context, "Delete", GlobalString.grid_download_alert, "Ok", "Cancel", new AlertMagnatic() {
                                    @Override
                                    public void onButtonClicked(boolean yes) {
                                    }
                                });
                            } else {
                                new syncBuildingData().execute();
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
            }
        });


        return view;
    }

    /**
     * Fills the grid status list from stored grid rows, then always continues the chain with
     * getStatusData3.
     */
    class getStatusData2 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataStatusGrid = new ArrayList<>();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // The result starts as an empty list, so a database failure still returns a non-null,
            // empty list and the grid title is hidden.
            dataStatusGrid = new ArrayList<>();
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataStatusGrid = db.selectStatusGrid();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatusGrid;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> dataBlockNo) {
            // The title shows only when at least one grid row exists. The adapter is replaced on
            // every run, so the list matches the current database contents.
            if (dataBlockNo != null && dataBlockNo.size() > 0) {
                AdapterStatusGrid adapterStatusGrid = new AdapterStatusGrid(context, dataBlockNo);
                recyclerView2.setAdapter(adapterStatusGrid);
                gridTitle.setVisibility(View.VISIBLE);

            } else {
                gridTitle.setVisibility(View.GONE);
            }

            new getStatusData3().execute();

        }

    }

    /**
     * Last link of the status chain: fills the LOVs status list, then reports whether the device
     * is offline.
     */
    class getStatusData3 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataLovsStatus = new ArrayList<>();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            dataLovsStatus = new ArrayList<>();
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataLovsStatus = db.selectStatusLovs();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataLovsStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> dataBlockNo) {
            if (dataBlockNo != null && dataBlockNo.size() > 0) {
                AdapterStatusLovs adapterStatusLovs = new AdapterStatusLovs(context, dataBlockNo);
                recyclerView3.setAdapter(adapterStatusLovs);
                lovsTitle.setVisibility(View.VISIBLE);

            } else {
                lovsTitle.setVisibility(View.GONE);
            }

            // When offline, shows an indefinite snackbar the user closes. When online, it only
            // resets dataWardNo to an empty list.
            if (!checkConnection.isWorking()) {
                snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_INDEFINITE);
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
                snackbar.setAction("Close", new View.OnClickListener() {
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

            } else {
                dataWardNo = new ArrayList<>();
            }

        }

    }

    /**
     * Fills the ward/block status list and warns about stored data whose counts differ from the
     * server's, then starts getStatusData2. syncMcProperty reruns it after each finished download
     * so the counts refresh.
     */
    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Shadows the fragment's dataStatus field, so this task leaves the outer field untouched.
         */
        ArrayList<HashMap<String, String>> dataStatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            dataStatus = new ArrayList<>();
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataStatus = db.selectStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> dataBlockNo) {

            if (dataBlockNo != null && dataBlockNo.size() > 0) {
                AdapterStatus adapterStatus = new AdapterStatus(context, dataBlockNo);
                recyclerView.setAdapter(adapterStatus);
                wardTitle.setVisibility(View.VISIBLE);
            } else {
                wardTitle.setVisibility(View.GONE);
            }

            // warn about ward/block data whose local counts differ from the server counts
            for (int i = 0; i < dataBlockNo.size(); i++) {
                try {
                    // Counts are compared as strings, so "120" matches "120" but not "0120". One
                    // dialog opens for each mismatching row. A missing local count throws, which
                    // is logged and skips only that row.
                    if (!dataBlockNo.get(i).get("total_data").equals(dataBlockNo.get(i).get("total_data_property_server")) ||
                            !dataBlockNo.get(i).get("total_data_area").equals(dataBlockNo.get(i).get("total_data_area_server"))) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.getSyncWarning(dataBlockNo.get(i).get("ward_no"), dataBlockNo.get(i).get("block_no")), "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean yes) {
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Continues the status chain so the grid and LOVs lists refresh after the ward/block
            // list.
            new getStatusData2().execute();
        }

    }

    /**
     * Downloads the buildings for the grid typed by the user in one request, stores them, then
     * refreshes the grid status list.
     */
    class syncBuildingData extends AsyncTask<Void, Void, Void> {
        String grid;
        Boolean gridDataFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataBuildingData = new ArrayList<>();
            // The grid text is read here on the main thread, before doInBackground runs off it.
            grid = edGrid.getText().toString().trim();
            gridDataFlag = true;
            tvStatusGrid.setVisibility(View.VISIBLE);
            tvStatusGrid.setText("Fetching Building Data ...");

        }

        @Override
        protected Void doInBackground(Void... params) {

            GlobalData global = new GlobalData(context);
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("user_name", global.getUserId());
            params1.put("pwd", global.getPassword());
            params1.put("GRID", grid);

            jsonClassPost = new JsonClassPost(params1);
            result = jsonClassPost.getResult("https://survey-sync.example/api/android/get_building_data.php");

            // A JSONException leaves gridDataFlag true, so rows parsed before the failure are
            // still stored and no error is shown. Only a NullPointerException during the request
            // or parsing reports a problem.
            try {
                JSONObject jObj = new JSONObject(result);
                JSONArray parentResult = jObj.getJSONArray("result");

                for (int i = 0; i < parentResult.length(); i++) {
                    HashMap<String, String> buildingDataHm = new HashMap<>();
                    JSONObject jChild = parentResult.getJSONObject(i);

                    buildingDataHm.put("ID", jChild.getString("ID"));
                    buildingDataHm.put("WARD", jChild.getString("WARD"));
                    buildingDataHm.put("BLOCK", jChild.getString("BLOCK"));
                    buildingDataHm.put("GRID", jChild.getString("GRID"));
                    buildingDataHm.put("BUILDINGID", jChild.getString("BUILDINGID"));
                    buildingDataHm.put("LATLONG", jChild.getString("LATLONG"));
                    buildingDataHm.put("CREATEDBY", jChild.getString("CREATEDBY"));
                    buildingDataHm.put("CREATETIME", jChild.getString("CREATETIME"));

                    dataBuildingData.add(buildingDataHm);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                gridDataFlag = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            tvStatusGrid.setVisibility(View.GONE);
            if (!gridDataFlag) {
                snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            ArrayList<HashMap<String, String>> dataTemp = new ArrayList<>();
            SqLiteDBHelper db = new SqLiteDBHelper(context);

            // Inserts run on the main thread, one call per building, and do not remove rows stored
            // earlier for the same grid.
            for (int i = 0; i < dataBuildingData.size(); i++) {
                db.insertMcBuilding(dataBuildingData.get(i).get("ID"), dataBuildingData.get(i).get("WARD"), dataBuildingData.get(i).get("BLOCK"),
                        dataBuildingData.get(i).get("GRID"), dataBuildingData.get(i).get("BUILDINGID"), dataBuildingData.get(i).get("LATLONG"),
                        dataBuildingData.get(i).get("CREATEDBY"), dataBuildingData.get(i).get("CREATETIME"));
            }

            new getStatusData2().execute();

        }

    }

    /**
     * Fetches and stores one page of property data per task. Each stored page starts the next
     * task, until a page stores nothing or the request fails.
     */
    class syncMcProperty extends AsyncTask<Void, Void, Void> {
        Boolean tempFlag, propertyDataFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMcProperty = new ArrayList<>();
            dataMcProperty.clear();

            tvStatus.setVisibility(View.VISIBLE);
            // The headline text is set only on the first page; later pages keep the previous
            // page's "Downloaded x of y" text.
            if (pagePropertyData < 1) {
                tvStatus.setText("Downloading Property Data ...");
            }

            propertyDataFlag = true;
            // Set on every page. The previous page's onPostExecute clears the flag just before
            // calling execute, and execute runs this onPreExecute at once on the main thread, so
            // the flag stays set between pages.
            downloadFlag = true;
            tempFlag = false;
        }


        @Override
        protected Void doInBackground(Void... params) {

            GlobalData global = new GlobalData(context);
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("user_name", global.getUserId());
            params1.put("pwd", global.getPassword());
            params1.put("ward_no", stWardNo);
            params1.put("block_no", stBlockNo);
            params1.put("page", String.valueOf(pagePropertyData));
            Log.d("page", String.valueOf(pagePropertyData));
            jsonClassPost = new JsonClassPost(params1);

            result = jsonClassPost.getResult("https://survey-sync.example/api/android/get_mc_property_data.php");

            Log.d("SyncDebug", "mc Property get " + result);

            if (result != null) {

                try {
                    JSONObject jObj = new JSONObject(result);
                    // When the server's "result" holds no array, nothing is stored and tempFlag
                    // stays false, so onPostExecute ends the paging.
                    if (jObj.get("result").toString() != "null") {

                        JSONArray parentResult = jObj.getJSONArray("result");

                        for (int i = 0; i < parentResult.length(); i++) {
                            HashMap<String, String> propertyData = new HashMap<>();
                            JSONObject jChild = parentResult.getJSONObject(i);

                            propertyData.put("ID", jChild.getString("ID"));
                            propertyData.put("BUILDINGUSAGE", jChild.getString("BUILDINGUSAGE"));
                            propertyData.put("BUILDINGID", jChild.getString("BUILDINGID"));
                            propertyData.put("OWNERNAME", jChild.getString("OWNERNAME"));
                            propertyData.put("OCCUPIERNAME", jChild.getString("OCCUPIERNAME"));
                            propertyData.put("OCCUPIERCONTACT", jChild.getString("OCCUPIERCONTACT"));
                            propertyData.put("EXISTING_ADDRESS", jChild.getString("EXISTING_ADDRESS"));
                            propertyData.put("PROPERTYADD1", jChild.getString("PROPERTYADD1"));
                            propertyData.put("PROPERTYADD2", jChild.getString("PROPERTYADD2"));
                            propertyData.put("PROPERTYADD3", jChild.getString("PROPERTYADD3"));
                            propertyData.put("PROPERTYADD4", jChild.getString("PROPERTYADD4"));
                            propertyData.put("PROPERTYADD5", jChild.getString("PROPERTYADD5"));
                            propertyData.put("PROPERTY_ID1", jChild.getString("PROPERTY_ID1"));
                            propertyData.put("OCCUPIER_ID", jChild.getString("OCCUPIER_ID"));
                            propertyData.put("PROPERTYTAXNO", jChild.getString("PROPERTYTAXNO"));
                            propertyData.put("PECNO", jChild.getString("PECNO"));
                            propertyData.put("PRCNO", jChild.getString("PRCNO"));
                            propertyData.put("BUILDING_HEIGHT", jChild.getString("BUILDING_HEIGHT"));
                            propertyData.put("USAGECODE", jChild.getString("USAGECODE"));
                            propertyData.put("USAGESUBCODE", jChild.getString("USAGESUBCODE"));
                            propertyData.put("OCCUPANCYCODE", jChild.getString("OCCUPANCYCODE"));
                            propertyData.put("WATERCONNFLAG", jChild.getString("WATERCONNFLAG"));
                            propertyData.put("GASCONNFLAG", jChild.getString("GASCONNFLAG"));
                            propertyData.put("DRAINAGEFLAG", jChild.getString("DRAINAGEFLAG"));
                            propertyData.put("GOVTPROPERTYFLAG", jChild.getString("GOVTPROPERTYFLAG"));
                            propertyData.put("LANDCLASS", jChild.getString("LANDCLASS"));
                            propertyData.put("CABLEFLAG", jChild.getString("CABLEFLAG"));
                            propertyData.put("CABLEPROVIDER", jChild.getString("CABLEPROVIDER"));
                            propertyData.put("VISITCOUNT", jChild.getString("VISITCOUNT"));
                            propertyData.put("EXISTING_AREA", jChild.getString("EXISTING_AREA"));
                            propertyData.put("MAPCORRECTIONID", jChild.getString("MAPCORRECTIONID"));
                            propertyData.put("STATUS", jChild.getString("STATUS"));
                            propertyData.put("SUBSTATUS", jChild.getString("SUBSTATUS"));
                            propertyData.put("REMARK", jChild.getString("REMARK"));
                            propertyData.put("MODIFIEDDATE", jChild.getString("MODIFIEDDATE"));
                            propertyData.put("MODIFIEDBY", jChild.getString("MODIFIEDBY"));
                            propertyData.put("LASTUPDATE", jChild.getString("LASTUPDATE"));
                            propertyData.put("RELEASEDFLAG", jChild.getString("RELEASEDFLAG"));
                            propertyData.put("QCSTATUSMC", jChild.getString("QCSTATUSMC"));
                            propertyData.put("QCSTATUSNT", jChild.getString("QCSTATUSNT"));
                            propertyData.put("QCMCBY", jChild.getString("QCMCBY"));
                            propertyData.put("QCNTBY", jChild.getString("QCNTBY"));
                            propertyData.put("QCMCON", jChild.getString("QCMCON"));
                            propertyData.put("QCNTON", jChild.getString("QCNTON"));
                            propertyData.put("QCPRIORITY", jChild.getString("QCPRIORITY"));
                            propertyData.put("PROPERTYFLAG", jChild.getString("PROPERTYFLAG"));
                            propertyData.put("SOURCE", jChild.getString("SOURCE"));
                            propertyData.put("LATLONG", jChild.getString("LATLONG"));
                            propertyData.put("QCREMARK", jChild.getString("QCREMARK"));
                            propertyData.put("EXCEPTIONFLAG", jChild.getString("EXCEPTIONFLAG"));
                            propertyData.put("EXECPTIONREMARK", jChild.getString("EXECPTIONREMARK"));

                            // TOTAL_ROWS is read only on page 0 and copied into every row of later
                            // pages. NO_OR_ROWS is overwritten by each row, so the page's last row
                            // decides how much this page adds to the counter.
                            if (pagePropertyData == 0) {
                                mcPropertyTotalRows = jChild.getString("TOTAL_ROWS");
                            }

                            propertyData.put("TOTAL_ROWS", mcPropertyTotalRows);
                            mcPropertyNoRows = jChild.getString("NO_OR_ROWS");
                            dataMcProperty.add(propertyData);
                        }

                        // For example, pages reporting NO_OR_ROWS 100 and then 40 take the counter
                        // to 100 and then 140, shown as "Downloaded 140 of" the page-0 total.
                        mcPropertyNoRowsNew = mcPropertyNoRowsNew + Integer.valueOf(mcPropertyNoRows);
                        SqLiteDBHelper db = new SqLiteDBHelper(context);
                        // Old rows for this ward and block are removed only on page 0, so later
                        // pages add to what earlier pages stored.
                        if (pagePropertyData < 1) {
                            db.deleteMcProperty(stWardNo, stBlockNo);
                        }
                        // The page advances only when the insert reports success. A false return
                        // leaves tempFlag false and ends the run.
                        if (db.insertMcPropertyNew(dataMcProperty, stWardNo, stBlockNo)) {
                            Log.d("SyncDebug", "true");
                            pagePropertyData = pagePropertyData + 1;
                            tempFlag = true;
                        }
                    }
                } catch (JSONException e) {
                    // On page 0, a parse failure marks the whole download as failed. On a later
                    // page it is treated as the end of the data, and the pages already stored are
                    // kept.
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
                // No response at all fails the page even after earlier pages; onPostExecute then
                // decides the message from the page number.
                propertyDataFlag = false;
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A stored page relaunches the task. A page that stored nothing ends with "Data
            // Downloaded." after at least one stored page, or with "Some problem, try again." on
            // page 0. A failed request shows the no-data message on page 0 and otherwise the same
            // completion as success. Every ending clears downloadFlag.
            if (propertyDataFlag) {
                ArrayList<HashMap<String, String>> dataTemp = new ArrayList<>();

                if (tempFlag) {
                    tvStatus.setText("Downloaded " + mcPropertyNoRowsNew + " of " + mcPropertyTotalRows);

                    Log.d("SyncDebug", "Downloaded " + mcPropertyNoRowsNew + " of " + mcPropertyTotalRows);

                    downloadFlag = false;
                    // fetch the next page
                    new syncMcProperty().execute();
                } else {
                    if (pagePropertyData > 0) {
                        tvStatus.setVisibility(View.GONE);
                        snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);

                        // Hides the property button after a finished download until the view is
                        // inflated again. The ward/block status list is refreshed so the new
                        // counts and warnings appear.
                        btnSyncProperty.setVisibility(View.GONE);
                        new getStatusData().execute();
                    } else {
                        snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                    }

                    snackbar.show();
                    downloadFlag = false;
                }
            } else {


                // The failure path also refreshes the status lists, so counts from any earlier run
                // stay visible.
                if (pagePropertyData == 0) {
                    new getStatusData().execute();


                    snackbar = Snackbar.make(container, "No data available or there is some problem fetching Area Data.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                } else {
                    new getStatusData().execute();

                    tvStatus.setVisibility(View.GONE);

                    snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                    btnSyncProperty.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Uses the same paging scheme as syncMcProperty, for measurement rows. Unlike it, its endings
     * do not refresh the status lists. Its result and url fields shadow the fragment's fields of
     * the same name.
     */
    class syncMcArea extends AsyncTask<Void, Void, Void> {
        String result, url;
        Boolean areaDataFlag, tempFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMcArea = new ArrayList<>();

            tvStatus.setVisibility(View.VISIBLE);
            if (pageAreaData < 1) {
                tvStatus.setText("Downloading Measurement Data ...");
            }

            areaDataFlag = true;
            downloadFlag = true;
            tempFlag = false;

        }

        @Override
        protected Void doInBackground(Void... params) {

            GlobalData global = new GlobalData(context);
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("user_name", global.getUserId());
            params1.put("pwd", global.getPassword());
            params1.put("ward_no", stWardNo);
            params1.put("block_no", stBlockNo);
            params1.put("page", String.valueOf(pageAreaData));

            jsonClassPost = new JsonClassPost(params1);

            result = jsonClassPost.getResult("https://survey-sync.example/api/android/get_mc_area_data.php");

            if (result != null) {

                try {
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.get("result").toString() != "null") {

                        JSONArray parentResult = jObj.getJSONArray("result");

                        for (int i = 0; i < parentResult.length(); i++) {
                            HashMap<String, String> areaData = new HashMap<>();
                            JSONObject jChild = parentResult.getJSONObject(i);

                            areaData.put("ID", jChild.getString("ID"));
                            areaData.put("OCCUPIERID", jChild.getString("OCCUPIERID"));
                            areaData.put("CONSTRUCTIONYEAR", jChild.getString("CONSTRUCTIONYEAR"));
                            areaData.put("VMC_FLOORNO", jChild.getString("VMC_FLOORNO"));
                            areaData.put("VMC_AREA", jChild.getString("VMC_AREA"));
                            areaData.put("SURVEY_FLOORNO", jChild.getString("SURVEY_FLOORNO"));
                            areaData.put("FLOOR_TYPE", jChild.getString("FLOOR_TYPE"));
                            areaData.put("CALUCULATED_AREA", jChild.getString("CALUCULATED_AREA"));
                            areaData.put("VMC_OCCUPIER_TYPE", jChild.getString("VMC_OCCUPIER_TYPE"));
                            areaData.put("SURVEY_OCCUPIER_TYPE", jChild.getString("SURVEY_OCCUPIER_TYPE"));
                            areaData.put("VMC_OCCUPANCY", jChild.getString("VMC_OCCUPANCY"));
                            areaData.put("SURVEY_OCCUPANCY", jChild.getString("SURVEY_OCCUPANCY"));
                            areaData.put("USAGECODE", jChild.getString("USAGECODE"));
                            areaData.put("USAGESUBCODE", jChild.getString("USAGESUBCODE"));
                            areaData.put("REMARK", jChild.getString("REMARK"));
                            areaData.put("MODIFIEDDATE", jChild.getString("MODIFIEDDATE"));
                            areaData.put("EFFECTIVEDATE", jChild.getString("EFFECTIVEDATE"));
                            // Same counting as the property task: the total comes from page 0
                            // only, and each page adds its last row's NO_OR_ROWS to
                            // mcAreaNoRowsNew.
                            if (pageAreaData == 0) {
                                mcAreaTotalRows = jChild.getString("TOTAL_ROWS");
                            }

                            areaData.put("TOTAL_ROWS", mcAreaTotalRows);
                            mcAreaNoRows = jChild.getString("NO_OR_ROWS");
                            dataMcArea.add(areaData);
                        }

                        mcAreaNoRowsNew = mcAreaNoRowsNew + Integer.valueOf(mcAreaNoRows);
                        SqLiteDBHelper db = new SqLiteDBHelper(context);
                        // Page 0 clears the stored area rows for this ward and block before
                        // inserting; later pages only add rows.
                        if (pageAreaData < 1) {
                            db.deleteMcArea(stWardNo, stBlockNo);
                        }
                        // The page number advances only on a successful insert, which is what
                        // keeps the chain of tasks going.
                        if (db.insertMcAreaNew(dataMcArea, stWardNo, stBlockNo)) {
                            pageAreaData = pageAreaData + 1;
                            tempFlag = true;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (pageAreaData < 1) {
                        areaDataFlag = false;
                    }
                } catch (NullPointerException e) {
                    if (pageAreaData < 1) {
                        areaDataFlag = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pageAreaData = 0;
                }
            } else {
                areaDataFlag = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (areaDataFlag) {

                if (tempFlag) {
                    tvStatus.setText("Downloaded " + mcAreaNoRowsNew + " of " + mcAreaTotalRows);
                    // The log line prints the latest page's count, while the screen shows the
                    // running total.
                    Log.d("SyncDebug", "Downloaded " + mcAreaNoRows + " of " + mcAreaTotalRows);


                    downloadFlag = false;
                    // fetch the next page
                    new syncMcArea().execute();
                } else {
                    // Both outcomes hide the area button, so a first page that stored nothing also
                    // leaves it hidden until the view is rebuilt.
                    if (pageAreaData > 0) {
                        btnSyncArea.setVisibility(View.GONE);
                        snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                    }

                    snackbar.show();
                    downloadFlag = false;
                    btnSyncArea.setVisibility(View.GONE);
                }
            } else {


                // A failed first page ends with the no-data message; a failure after stored pages
                // counts as completion.
                if (pageAreaData == 0) {
                    snackbar = Snackbar.make(container, "No data available or there is some problem fetching Area Data.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                } else {
                    tvStatus.setVisibility(View.GONE);

                    btnSyncArea.setVisibility(View.GONE);
                    snackbar = Snackbar.make(container, "Data Downloaded.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    downloadFlag = false;
                }
            }

        }

    }

    /**
     * Replaces the whole LOVs table with the server's list, then refreshes the LOVs status list.
     */
    class syncLOVs extends AsyncTask<Void, Void, Void> {
        Boolean lovsDataFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataLOVs = new ArrayList<>();
            lovsDataFlag = true;
            tvStatusLovs.setVisibility(View.VISIBLE);
            tvStatusLovs.setText("Fetching LOVs Data ...");
            downloadFlag = true;

        }

        @Override
        protected Void doInBackground(Void... params) {

            GlobalData global = new GlobalData(context);
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("user_name", global.getUserId());
            params1.put("pwd", global.getPassword());

            jsonClassPost = new JsonClassPost(params1);

            result = jsonClassPost.getResult("https://survey-sync.example/api/android/get_lovs_data.php");

            Log.d("result", "a - " + result);

            try {
                JSONObject jObj = new JSONObject(result);
                JSONArray parentResult = jObj.getJSONArray("result");

                for (int i = 0; i < parentResult.length(); i++) {
                    HashMap<String, String> dataRl = new HashMap<>();
                    JSONObject jChild = parentResult.getJSONObject(i);
                    dataRl.put("ID", jChild.getString("ID"));
                    dataRl.put("CODE", jChild.getString("CODE"));
                    dataRl.put("VALUE", jChild.getString("VALUE"));
                    dataRl.put("PARENT_CODE", jChild.getString("PARENT_CODE"));
                    dataRl.put("FIELDCODE", jChild.getString("FIELDCODE"));
                    dataRl.put("FIELD_ASSOCIATION", jChild.getString("FIELD_ASSOCIATION"));

                    dataLOVs.add(dataRl);
                }

                // Rows are deleted only after every entry has parsed, so a response that fails to
                // parse leaves the stored LOVs in place. Deletion and insertion run on the
                // background thread.
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                db.deleteLOVs();

                for (int i = 0; i < dataLOVs.size(); i++) {
                    db.insertLOVs(dataLOVs.get(i).get("ID"), dataLOVs.get(i).get("CODE"), dataLOVs.get(i).get("VALUE"), dataLOVs.get(i).get("PARENT_CODE"),
                            dataLOVs.get(i).get("FIELDCODE"), dataLOVs.get(i).get("FIELD_ASSOCIATION"));

                }

            } catch (JSONException e) {
                // A JSONException is only logged and shows no error. A NullPointerException marks
                // the run as failed.
                e.printStackTrace();
            } catch (NullPointerException e) {
                lovsDataFlag = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The status refresh starts before the flag is cleared, and getStatusData3 also shows
            // the offline snackbar when the connection is down.
            new getStatusData3().execute();

            tvStatusLovs.setVisibility(View.GONE);
            downloadFlag = false;
            if (!lovsDataFlag) {
                snackbar = Snackbar.make(container, "Some problem, try again.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }

        }

    }

}
