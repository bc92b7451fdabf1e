/*
 * Runs the last page of a property-add flow. It builds exception-remark checkboxes and status
 * spinners from local SQLite lookup tables, checks the measurement rows in
 * AddProperty.dataMeasurement and its own fields, and writes the chosen values into AddProperty's
 * static fields. The steps must run in order: btnSave validates, fills those fields and, through
 * insertData, shows a text preview and sets reviewFlag once a usable location is known. Only after
 * that does btnSaveFinale insert the property row and each measurement row locally and move the
 * pager to page 5. Spinner lists load in AsyncTasks, and the survey-status list reloads for each
 * chosen measurement status. The postDataAdd and postAreaDataAdd tasks post a property and then
 * its area rows one at a time to a web service, deleting each local row the server accepts.
 */
package fragment;

import adapter.AdapterMeasurementAddStatusEdit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.HomeActivity;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's check on fragment constructors is silenced because one constructor takes a Context; the
 * system uses the no-argument one when it re-creates the page.
 */
@SuppressLint("ValidFragment")
public class FormStatusAdd extends Fragment {

    /**
     * These are static, so every instance shares them and a value lasts until it is reassigned.
     * The two upload tasks read the property and area values from here to build their request
     * maps, and this class only reads them, never assigns them.
     */
    public static String AREA_ID;
    public static String BUILDINGID;
    public static String BUILDINGUSAGE;
    public static String BUILDING_HEIGHT;
    public static String CABLEFLAG;
    public static String CABLEPROVIDER;
    public static String CALUCULATED_AREA;
    public static String CONSTRUCTIONYEAR;
    public static String DRAINAGEFLAG;
    public static String EFFECTIVEDATE;
    public static String EXCEPTIONFLAG;
    public static String EXECPTIONREMARK;
    public static String EXISTING_ADDRESS;
    public static String EXISTING_AREA;
    public static String FLOOR_TYPE;
    public static String GASCONNFLAG;
    public static String GOVTPROPERTYFLAG;
    public static String LANDCLASS;
    public static String LASTUPDATE;
    public static String LATLONG;
    public static String MAPCORRECTIONID;
    public static String MODIFIEDBY;
    public static String MODIFIEDDATE;
    public static String MODIFIEDDATE_AREA_EDIT;
    public static String OCCUPANCYCODE;
    public static String OCCUPIERCONTACT;
    public static String OCCUPIERID;
    public static String OCCUPIERNAME;
    public static String OCCUPIER_ID;
    public static String OWNERNAME;
    public static String PECNO;
    public static String PRCNO;
    public static String PROPERTYADD1;
    public static String PROPERTYADD2;
    public static String PROPERTYADD3;
    public static String PROPERTYADD4;
    public static String PROPERTYADD5;
    public static String PROPERTYFLAG;
    public static String PROPERTYTAXNO;
    public static String PROPERTY_ID;
    public static String PROPERTY_ID1;
    public static String QCMCBY;
    public static String QCMCON;
    public static String QCNTBY;
    public static String QCNTON;
    public static String QCPRIORITY;
    public static String QCREMARK;
    public static String QCSTATUSMC;
    public static String QCSTATUSNT;
    public static String RELEASEDFLAG;
    public static String REMARK;
    public static String REMARK_AREA_EDIT;
    public static String SOURCE;
    public static String STATUS;
    public static String SUBSTATUS;
    public static String SURVEY_FLOORNO;
    public static String SURVEY_OCCUPANCY_AREA_EDIT;
    public static String SURVEY_OCCUPIER_TYPE;
    public static String USAGECODE;
    public static String USAGECODE_AREA_EDIT;
    public static String USAGESUBCODE;
    public static String USAGESUBCODE_AREA_EDIT;
    public static String VISITCOUNT;
    public static String VMC_AREA;
    public static String VMC_FLOORNO;
    public static String VMC_OCCUPANCY_AREA_EDIT;
    public static String VMC_OCCUPIER_TYPE;
    public static String WATERCONNFLAG;
    public static Uri buildingImageURI;
    public static Uri layoutImageURI;
    public static Uri propertyImageURI;
    public static TextView tvBuildingImageMsg;
    public static TextView tvLayoutImageMsg;
    public static TextView tvPropertyImageMsg;

    /**
     * Request code sent with the fine-location request; onRequestPermissionsResult matches it, and
     * the GPS problem dialog in insertData reuses it.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Request code sent with the storage permission request made in checkStoragePermission.
     */
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;
    /**
     * Static, so it is shared by all instances, and only the Context constructor sets it to true.
     * While it is false, setUserVisibleHint hides both save buttons, and a btnSave click stops
     * before fieldValidation runs.
     */
    public static boolean slabHeightFlag;
    CoordinatorLayout coordinatorLayout;
    EditText edRemark;
    /**
     * The positions of spMeasurementStatus and spSurveyStatus index dataMeasurementStatus and
     * dataSurveyStatus directly, so each adapter must list its rows in the same order as its list.
     */
    Spinner spExceptionFlat, spSurveyStatus, spMeasureCityQCStatus, spMeasurementStatus, spNascentCityQCStatus;
    CheckBox chLessFloorArea, chLessTotalArea, chNotApplicable;
    LinearLayout saveCon, btnSave, btnSaveFinale, btnBack, btnUpload, chContainer;
    GlobalData globalData;
    /**
     * Lookup rows read through keys such as lovsId, lovsCode and lovsValue. Each list backs one
     * spinner, except dataExceptionRemarks, which backs the ch checkboxes.
     */
    ArrayList<HashMap<String, String>> dataMeasurementStatus, dataSurveyStatus, dataMeasureCityQCStatus, dataNascentCityQCStatus, dataExceptionRemarks;
    /**
     * checkLocation sets stLat and stLog, and they stay null until a fix is read; insertData
     * treats null, "null" or "0" as no location.
     */
    String stLat, stLog, stMeasurementStatus;
    /**
     * Holds the newest survey-status task; loadSurveyStatus compares itself with this field so
     * only the latest result reaches the spinner.
     */
    loadSurveyStatus surveyTask;
    Snackbar snackbar;
    TextInputLayout tlRemark;
    LocationManager locationManager;
    /**
     * saveFlag becomes true after a successful final save and keeps btnSave from being shown
     * again. reviewFlag becomes true only in insertData when a usable location exists, and the
     * final save refuses to run without it.
     */
    Boolean saveFlag, reviewFlag;
    RecyclerView recyclerView;
    Context context;
    /**
     * Display labels for spExceptionFlat; position 0 is the placeholder that checkForBlankField
     * rejects.
     */
    final String[] arrayExceptionFlag = {"EXCEPTION FLAG", "YES", "NO"};
    /**
     * Runs parallel to arrayExceptionFlag: saveData stores the id at the selected position, so YES
     * at position 1 gives EXCEPTIONFLAG "1".
     */
    final String[] arrayExceptionFlagId = {"0", "1", "2"};
    /**
     * One-entry placeholder shown until loadSurveyStatus replaces the adapter; while it is shown
     * the only position is 0, which validation rejects.
     */
    final String[] arrayStatus = {"SURVEY STATUS"};
    TextView tvMsg;
    /**
     * Runs parallel to dataExceptionRemarks: ch[i] is the box for row i, and its view id is that
     * row's lovsId.
     */
    CheckBox[] ch;
    private String extStorageDirectory;


    /**
     * The parent passed to onCreateView, kept for the upload snackbars and for hiding the keyboard
     * after that method has returned.
     */
    ViewGroup container;

    /**
     * Upload progress counter: postDataAdd resets it to 1, and each postAreaDataAdd adds one in
     * onPreExecute.
     */
    int measurementCount;

    /**
     * Sets the static slabHeightFlag to true for every instance; the no-argument constructor
     * leaves it as it was.
     */
    public FormStatusAdd(Context context) {
        this.context = context;
        slabHeightFlag = true;
        saveFlag = false;
        reviewFlag = false;
    }

    /**
     * The system uses this when it re-creates the fragment; context stays null until onCreateView
     * falls back to the host activity.
     */
    public FormStatusAdd() {
        saveFlag = false;
        reviewFlag = false;
    }

    /**
     * Inflates the page, finds its views, builds one checkbox per exception-remark row, starts the
     * three lookup loads and wires the handlers. Last, it checks the GPS provider and the storage
     * permission. Views must exist before setUserVisibleHint or any handler touches them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_form_status_add, container, false);

        // Kept in a field because the click handlers and upload tasks need it after this method
        // returns.
        this.container = container;
        if (context == null) {
            context = getActivity();
        }

        tlRemark = (TextInputLayout) view.findViewById(R.id.tlRemark);
        saveCon = (LinearLayout) view.findViewById(R.id.saveCon);
        //setting up the measurement list
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        // With no measurement list the grid starts hidden; loadRecyclerView shows it again once a
        // non-empty list exists.
        if (AddProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }

        //current location init
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Stays hidden until setUserVisibleHint runs for a visible status page; most validation
        // snackbars anchor to it.
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);

        globalData = new GlobalData(context);
        spExceptionFlat = (Spinner) view.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = (Spinner) view.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = (Spinner) view.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = (Spinner) view.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = (Spinner) view.findViewById(R.id.spNascentCityQCStatus);
        chLessFloorArea = (CheckBox) view.findViewById(R.id.chLessFloorArea);
        chLessTotalArea = (CheckBox) view.findViewById(R.id.chLessTotalArea);
        chNotApplicable = (CheckBox) view.findViewById(R.id.chNotApplicable);
        edRemark = (EditText) view.findViewById(R.id.edRemark);
        // AllCaps turns typed letters into capitals, so the remark or establishment name reaches
        // AddProperty.REMARK in upper case.
        edRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        btnSave = (LinearLayout) view.findViewById(R.id.btnSave);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnSaveFinale = (LinearLayout) view.findViewById(R.id.btnSaveFinale);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);
        chContainer = (LinearLayout) view.findViewById(R.id.chContainer);

        dataExceptionRemarks = new SqLiteDBHelper(context).selectExceptionRemarks();

        // One checkbox per exception-remark row, created in the same order, so ch and
        // dataExceptionRemarks share indices.
        ch = new CheckBox[dataExceptionRemarks.size()];

        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            ch[i] = new CheckBox(context);
            ch[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            // The lovsId must parse as an int, or Integer.valueOf throws here. saveData later
            // reads these ids to derive QCPRIORITY and to build EXECPTIONREMARK; for example,
            // lovsId "4" gives a box whose id is 4.
            ch[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));

            chContainer.addView(ch[i]);
        }

        // The exception flag uses the fixed array, and survey status stays on its placeholder
        // until a measurement status is picked.
        generateSpinner(arrayExceptionFlag, spExceptionFlat);
        generateSpinner(arrayStatus, spSurveyStatus);
        // The three lists load in the background, and each task's onPostExecute installs its
        // adapter on the UI thread.
        new loadMeasurementStatus().execute();
        new loadMeasureCityQCStatus().execute();
        new loadNascentCityQCStatus().execute();

        chLessFloorArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chLessFloorArea.isChecked()) {
                }
            }
        });

        chLessTotalArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chLessTotalArea.isChecked()) {
                }
            }
        });

        chNotApplicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chNotApplicable.isChecked()) {
                }
            }
        });

        spExceptionFlat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position indexes dataMeasurementStatus directly, which holds because that
                // adapter was built from the same list in order.
                stMeasurementStatus = dataMeasurementStatus.get(position).get("lovsCode").toString();

                // A lovsCode of "0" starts no lookup, so the survey spinner keeps whatever list it
                // already has.
                if (!stMeasurementStatus.equals("0")) {


                    // Each selection gets a new task stored in surveyTask, so when an earlier,
                    // slower task finishes, its result is dropped.
                    surveyTask = new loadSurveyStatus();
                    surveyTask.execute();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                globalData.hideKeyboard(context, container);

                // The && chain short-circuits. The measurement rows are checked first, then
                // slabHeightFlag, and only then the form fields, so one click shows at most one
                // validation snackbar.
                if (checkForArrayValidation() && (slabHeightFlag && fieldValidation())) {
                    saveData();
                }
            }
        });


        // Final save. It needs a prior review, inserts the property row and then one area row for
        // each measurement index, and then marks the flow as saved.
        btnSaveFinale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reviewFlag is set only by insertData, after a review that found a usable
                // location.
                if (reviewFlag) {

                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // A failed insert shows a dialog and stops here, so the record is not marked
                    // saved and the user can try again.
                    if (!sqLiteDBHelper.insertMcPropertyAdd()) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.data_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isYes) {

                            }
                        });
                        return;
                    }

                    // Area rows are inserted by index in list order; the first failure shows a
                    // dialog and returns before SAVED_FALG is set.
                    for (int i = 0; i < AddProperty.dataMeasurement.size(); i++) {
                        if (!sqLiteDBHelper.insertMcAreaAdd(i)) {
                            Utility.getConfirmDialog(context, "Message", GlobalString.measurement_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean isYes) {

                                }
                            });
                            return;
                        }
                    }

                    // Marks the property as saved for the whole flow; while it is true,
                    // setUserVisibleHint hides every save and upload button.
                    AddProperty.SAVED_FALG = true;

                    btnSaveFinale.setVisibility(View.GONE);
                    snackbar = Snackbar
                            .make(coordinatorLayout, "Data saved successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();

                    // With no working connection the upload button is hidden and a snackbar
                    // reports it.
                    if (!new CheckConnection(context).isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                        btnUpload.setVisibility(View.GONE);

                    }
                    // saveFlag stops setUserVisibleHint and insertData from showing btnSave or
                    // btnSaveFinale again.
                    saveFlag = true;
                    AddProperty.imagePageFlag = true;
                    AddProperty.viewPager.setCurrentItem(5, true);

                } else {
                    snackbar = Snackbar
                            .make(coordinatorLayout, "Click on REVIEW first ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();

                }

            }
        });


        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the offline case is handled here, with a snackbar reporting the missing
                // connection.
                if (!new CheckConnection(context).isWorking()) {
                    snackbar = Snackbar
                            .make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                AddProperty.viewPager.setCurrentItem(3, true);
            }
        });


        // Checked once at creation: if the GPS provider is off, a dialog offers the location
        // settings. The same check runs again in saveData and gates the review.
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // check if enabled and if not send user to the GSP settings
        if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
        // Storage permission is requested when the page is built, before any save.
        checkStoragePermission();

        return view;
    }

    /**
     * Checks every row of AddProperty.dataMeasurement in order and returns false at the first
     * failed field, after a snackbar naming the field and the zero-based row index. An empty list
     * passes. Each checked key must be present in the row, because toString is called on its
     * value.
     */
    Boolean checkForArrayValidation() {

        Boolean flag = false;


        for (int i = 0; i < AddProperty.dataMeasurement.size(); i++) {

            HashMap<String, String> map1 = new HashMap<>();

            map1 = AddProperty.dataMeasurement.get(i);


            if (map1.get("CONSTRUCTIONYEAR").toString().trim().equals("")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // A blank value, or the text NULL in any letter case, counts as missing.
            if (map1.get("SURVEY_FLOORNO").toString().trim().equals("") || map1.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            // The floor value must parse as an int here. A value of "-3" passes, while "-4" gives
            // floorNo -4 and the row is rejected.
            int floorNo = Integer.valueOf(map1.get("SURVEY_FLOORNO").toString().trim());
            if (floorNo < -3) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i) + " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            // A code of "0" is rejected for occupier type and, just below, for floor type.
            if (map1.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if (map1.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // A calculated area of "0" is allowed only when the trimmed FLOOR_TYPE_NAME is exactly
            // FLOOR NOT AVAILABLE. The comparison is on text, so spelling and case must match.
            if (map1.get("CALUCULATED_AREA").toString().trim().equals("0") && !map1.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;

            }

        }
        flag = true;

        return flag.booleanValue();
    }


    /**
     * The pager calls this when it shows or hides the page; the work runs only when it is shown
     * during the status step. It sets the remark hint by land class, chooses which buttons to
     * show, and writes fixed defaults, the location and a timestamp into AddProperty. It then
     * forces the exception section to YES with only NOT APPLICABLE checked. All of this repeats on
     * every visit, so the values reflect the latest one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (AddProperty.statusPageFlag) {


                // LANDCLASS "2" turns the remark box into the establishment name, which
                // checkForBlankField then requires; "0" and "1" keep the REMARK hint.
                if (AddProperty.LANDCLASS.equals("1")) {
                    tlRemark.setHint("REMARK");
                }
                if (AddProperty.LANDCLASS.equals("2")) {
                    tlRemark.setHint("ESTABLISHMENT NAME");
                }
                if (AddProperty.LANDCLASS.equals("0")) {
                    tlRemark.setHint("REMARK");
                }

                // While slabHeightFlag is false, both save buttons stay hidden; otherwise btnSave
                // comes back unless a final save has already happened.
                if (!slabHeightFlag) {


                    btnSave.setVisibility(View.GONE);
                    btnSaveFinale.setVisibility(View.GONE);
                } else {
                    if (!saveFlag) {
                        btnSave.setVisibility(View.VISIBLE);
                        saveCon.setVisibility(View.VISIBLE);

                    }
                }

                // After a final save every action button is hidden. Before it, the save section
                // shows but the final button stays hidden until insertData reveals it.
                if (AddProperty.SAVED_FALG) {
                    btnSave.setVisibility(View.GONE);
                    saveCon.setVisibility(View.GONE);
                    btnSaveFinale.setVisibility(View.GONE);
                    btnUpload.setVisibility(View.GONE);


                } else {
                    saveCon.setVisibility(View.VISIBLE);
                    btnSaveFinale.setVisibility(View.GONE);
                }
                // Both branches show the layout, so the page becomes visible whenever this block
                // runs.
                if (AddProperty.statusPageFlag) {
                    coordinatorLayout.setVisibility(View.VISIBLE);


                } else {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }

                // PROPERTY_ID1 comes from the first row of selectStatusGrid, so that query must
                // return at least one row or get(0) throws.
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                ArrayList<HashMap<String, String>> data = new ArrayList<>();
                data = dbHelper.selectStatusGrid();


                AddProperty.PROPERTY_ID1 = data.get(0).get("grid_no").toString();
                // Fixed defaults for a newly added property, written again on each visit; several
                // fields get "-1".
                AddProperty.VISITCOUNT = "1";
                AddProperty.EXISTING_AREA = "-1";
                AddProperty.PROPERTYFLAG = "2";
                AddProperty.SOURCE = "2";

                // This must run before LATLONG is built. If no fix was read, stLat and stLog are
                // still null and LATLONG becomes "null,null"; a failed read on API level M and
                // later gives "0,0".
                checkLocation();

                AddProperty.LATLONG = stLat + "," + stLog;
                AddProperty.QCPRIORITY = "0";
                AddProperty.QCSTATUSMC = "-1";
                AddProperty.QCSTATUSNT = "-1";
                AddProperty.QCMCBY = "-1";
                AddProperty.QCNTBY = "-1";
                AddProperty.QCMCON = "-1";
                AddProperty.QCNTON = "-1";
                AddProperty.QCREMARK = "-1";
                // Uses the device's default time zone and a 24-hour clock, with the pattern
                // yyyy-MM-dd HH:mm:ss.
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                AddProperty.MODIFIEDDATE = timeStamp;
                AddProperty.MODIFIEDBY = globalData.getUserId();
                AddProperty.LASTUPDATE = "-1";
                AddProperty.RELEASEDFLAG = "1";

                // Position 1 is YES, so saveData later stores EXCEPTIONFLAG "1".
                spExceptionFlat.setSelection(1);
                // Every box is unchecked and made unclickable, then the row whose lovsValue is NOT
                // APPLICABLE is checked, which meets the at-least-one-remark rule in
                // checkForBlankField. If no row has that value, no box ends up checked and the
                // form cannot pass.
                for (int i = 0; i < dataExceptionRemarks.size(); i++) {

                    ch[i].setChecked(false);
                    ch[i].setClickable(false);
                    spExceptionFlat.setEnabled(false);

                    if (dataExceptionRemarks.get(i).get("lovsValue").equals("NOT APPLICABLE")) {
                        ch[i].setChecked(true);
                        ch[i].setClickable(false);
                        spExceptionFlat.setEnabled(false);
                    }
                }

            }
        }
    }

    /**
     * Fills stLat and stLog from the last known location without waiting for a new fix. Both the
     * GPS and network providers must be enabled; otherwise the GPS dialog shows and the fields
     * keep their old values. Without fine-location permission it requests the permission and
     * leaves the fields unchanged.
     */
    void checkLocation() {
        // check if location finding permission is granted or not
        Log.d("location", "location");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // check if enabled and if not send user to the GSP settings
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            // On API level M and later, the GPS fix is tried first, and the network fix replaces
            // it when it is null or exactly 0,0. A null location throws inside the try, and both
            // fields become "0".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());


                    } catch (Exception e) {
                        stLat = "0";
                        stLog = "0";
                        e.printStackTrace();
                    }

                } else {
                    //Request Location Permission
                    checkLocationPermission();
                }
            } else {
                // Below API level M only the network provider is read, and on failure the previous
                // values stay.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //Request Location Permission
                    checkLocationPermission();
                }
            }

            Log.d("location lat", String.valueOf(stLat));
            Log.d("location log", String.valueOf(stLog));
        } else {
            buildAlertMessageNoGps();
        }


    }


    /**
     * Returns checkForBlankField's result unchanged.
     */
    public boolean fieldValidation() {

        boolean flag = false;

        if (!checkForBlankField()) {
            return flag;
        } else {
            flag = true;
            return flag;
        }

    }

    /**
     * Checks in a fixed order and shows one snackbar for the first problem: establishment name
     * when LANDCLASS is "2", then exception flag, at least one checked remark, measurement status
     * and survey status. Position 0 of each spinner counts as no choice, and that includes the
     * one-entry survey placeholder. Passing therefore means loadSurveyStatus has filled
     * dataSurveyStatus for saveData.
     */
    public boolean checkForBlankField() {


        if (AddProperty.LANDCLASS.equals("2")) {
            if (edRemark.getText().toString().trim().equals("")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please add ESTABLISHMENT NAME", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }


        // flag turns true when any box is checked; with no exception-remark rows it stays false
        // and the form can never pass.
        Boolean flag = false;
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {

            if (ch[i].isChecked()) {
                flag = true;
            }

        }

        if (spExceptionFlat.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select EXCEPTION FLAG", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (!flag) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please check EXCEPTION REMARK", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spMeasurementStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter MEASUREMENT STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select SURVEY STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else {

            return true;
        }

    }


    /**
     * Copies the chosen statuses, the remark and the exception flag into AddProperty, then derives
     * QCPRIORITY and the comma-joined EXECPTIONREMARK from the checked boxes. It runs insertData
     * only when the GPS provider is on. It relies on checkForBlankField having passed, so each
     * spinner position is non-zero and at least one box is checked.
     */
    void saveData() {

        AddProperty.STATUS = dataSurveyStatus.get(spSurveyStatus.getSelectedItemPosition()).get("lovsId").toString();
        AddProperty.SUBSTATUS = dataMeasurementStatus.get(spMeasurementStatus.getSelectedItemPosition()).get("lovsCode").toString();
        AddProperty.REMARK = edRemark.getText().toString().trim();
        AddProperty.EXCEPTIONFLAG = arrayExceptionFlagId[spExceptionFlat.getSelectedItemPosition()];

        // Each level takes its number only if a matching box is checked: id 6 sets high to 3, ids
        // 1 or 4 set medium to 2, and ids 2 or 5 set low to 1.
        int lowPriority = 0;
        int mediumPriority = 0;
        int highPriority = 0;
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                if (ch[i].getId() == 6) {
                    highPriority = 3;

                }
                if (ch[i].getId() == 1 || ch[i].getId() == 4) {
                    mediumPriority = 2;

                }
                if (ch[i].getId() == 2 || ch[i].getId() == 5) {
                    lowPriority = 1;
                }
            }
        }

        // The lowest non-zero level wins. With ids 1 and 6 checked, medium is 2 and high is 3, so
        // QCPRIORITY is "2"; adding id 5 makes it "1". With no matching id, QCPRIORITY is "0".
        AddProperty.QCPRIORITY = String.valueOf(lowPriority != 0 ? lowPriority : mediumPriority != 0 ? mediumPriority : highPriority != 0 ? highPriority : 0);

        String excRem = "";
        // Ids are joined in box order with a trailing comma, so boxes 2 and 6 give "2,6,", and the
        // substring drops the last comma to leave "2,6". At least one box is checked, so the
        // string is never empty here.
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                excRem = excRem + String.valueOf(ch[i].getId()) + ",";
            }
        }
        AddProperty.EXECPTIONREMARK = excRem.substring(0, excRem.length() - 1);

        // With the GPS provider off, the review stops at the dialog and reviewFlag stays unset.
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // check if enabled and if not send user to the GSP settings
        if (!service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            insertData();
        }
    }


    /**
     * Binds a fixed string array to a spinner, using the shared item layout and the platform's
     * drop-down row.
     */
    void generateSpinner(String values[], Spinner spin) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
    }

    /**
     * Builds a multi-line preview of the AddProperty values, most codes followed by their lookup
     * text, and shows it in tvMsg. It then refreshes the measurement grid and unlocks the final
     * save only when a usable location was read.
     */
    void insertData() {
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        // Each id in EXECPTIONREMARK is looked up and the texts are joined with ", ", so "2,6"
        // becomes the two remark texts separated by a comma.
        String[] bb = AddProperty.EXECPTIONREMARK.split(",");
        String preview = "";
        for (int i = 0; i < bb.length; i++) {
            if (preview.equals("")) {
                preview = sqLiteDBHelper.getLovsValue("EXCEPTIONREMARK", bb[i].trim(), "");

            } else {
                preview = preview + ", " + sqLiteDBHelper.getLovsValue("EXCEPTIONREMARK", bb[i].trim(), "");
            }
        }

        // Each code is passed to getLovsValue with its lookup type. For USAGECODE and
        // USAGESUBCODE, the parent code (LANDCLASS and USAGECODE) goes in as the third argument.
        String preString = "Id - " + AddProperty.PROPERTY_ID + "\nBUILDINGUSAGE - " + AddProperty.BUILDINGUSAGE + " - " + sqLiteDBHelper.getLovsValue("BUILDINGUSAGE", AddProperty.BUILDINGUSAGE, "") + "\nBUILDINGID - " + AddProperty.BUILDINGID + "\nOWNERNAME - " + AddProperty.OWNERNAME + "\nOCCUPIERNAME - " + AddProperty.OCCUPIERNAME + "\nOCCUPIERCONTACT - " + AddProperty.OCCUPIERCONTACT + "\nEXISTING_ADDRESS - " + AddProperty.EXISTING_ADDRESS + "\nPROPERTYADD1 - " + AddProperty.PROPERTYADD1 + "\nPROPERTYADD2 - " + AddProperty.PROPERTYADD2 + "\nPROPERTYADD3 - " + AddProperty.PROPERTYADD3 + "\nPROPERTYADD4 - " + AddProperty.PROPERTYADD4 + "\nPROPERTYADD5 - " + AddProperty.PROPERTYADD5 + "\nPROPERTY_ID1 - " + AddProperty.PROPERTY_ID1 + "\nOCCUPIER_ID - " + AddProperty.OCCUPIER_ID + "\nPROPERTYTAXNO - " + AddProperty.PROPERTYTAXNO + "\nPECNO - " + AddProperty.PECNO + "\nPRCNO - " + AddProperty.PRCNO + "\nUSAGECODE - " + AddProperty.USAGECODE + " - " + sqLiteDBHelper.getLovsValue("USAGECODE", AddProperty.USAGECODE, AddProperty.LANDCLASS) + "\nUSAGESUBCODE - " + AddProperty.USAGESUBCODE + " - " + sqLiteDBHelper.getLovsValue("USAGESUBCODE", AddProperty.USAGESUBCODE, AddProperty.USAGECODE) + "\nOCCUPANCYCODE - " + AddProperty.OCCUPANCYCODE + " - " + sqLiteDBHelper.getLovsValue("OCCUPENCY_CODE", AddProperty.OCCUPANCYCODE, "") + "\nWATERCONNFLAG - " + AddProperty.WATERCONNFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.WATERCONNFLAG, "") + "\nGASCONNFLAG - " + AddProperty.GASCONNFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.GASCONNFLAG, "") + "\nDRAINAGEFLAG - " + AddProperty.DRAINAGEFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.DRAINAGEFLAG, "") + "\nGOVTPROPERTYFLAG - " + AddProperty.GOVTPROPERTYFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.GOVTPROPERTYFLAG, "") + "\nLANDCLASS - " + AddProperty.LANDCLASS + " - " + sqLiteDBHelper.getLovsValue("OCCUPIER_TYPE", AddProperty.LANDCLASS, "") + "\nCABLEFLAG - " + AddProperty.CABLEFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.CABLEFLAG, "") + "\nCABLEPROVIDER - " + AddProperty.CABLEPROVIDER + " - " + sqLiteDBHelper.getLovsValue("CABLEPROVIDER", AddProperty.CABLEPROVIDER, "") + "\nVISITCOUNT - " + AddProperty.VISITCOUNT + "\nEXISTING_AREA - " + AddProperty.EXISTING_AREA + "\nMAPCORRECTIONID - " + AddProperty.MAPCORRECTIONID + "\nSTATUS - " + AddProperty.STATUS + "\nSUBSTATUS - " + AddProperty.SUBSTATUS + "\nREMARK - " + AddProperty.REMARK + "\nMODIFIEDDATE - " + AddProperty.MODIFIEDDATE + "\nMODIFIEDBY - " + AddProperty.MODIFIEDBY + "\nLASTUPDATE - " + AddProperty.LASTUPDATE + "\nRELEASEDFLAG - " + AddProperty.RELEASEDFLAG + "\nQCSTATUSMC - " + AddProperty.QCSTATUSMC + "\nQCSTATUSNT - " + AddProperty.QCSTATUSNT + "\nQCMCBY - " + AddProperty.QCMCBY + "\nQCNTBY - " + AddProperty.QCNTBY + "\nQCMCON - " + AddProperty.QCMCON + "\nQCNTON - " + AddProperty.QCNTON + "\nQCPRIORITY - " + AddProperty.QCPRIORITY + "\nPROPERTYFLAG - " + AddProperty.PROPERTYFLAG + "\nSOURCE - " + AddProperty.SOURCE + "\nLATLONG - " + AddProperty.LATLONG + "\nQCREMARK - " + AddProperty.QCREMARK + "\nEXCEPTIONFLAG - " + AddProperty.EXCEPTIONFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", AddProperty.EXCEPTIONFLAG, "") + "\nEXECPTIONREMARK - " + AddProperty.EXECPTIONREMARK + " - " + preview + "\n";

        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(preString);

        loadRecyclerView();

        try {
            // A location counts as usable only when both parts are non-null and neither is the
            // text "null" or "0"; for example, stLat "0" after a failed read leads to the dialog
            // instead.
            if (stLat != null && stLog != null && !stLat.equals("null") && !stLat.equals("0") && !stLog.equals("null") && !stLog.equals("0")) {
                saveCon.setVisibility(View.VISIBLE);
                // After a final save the final button stays hidden, even on a repeat review.
                if (!saveFlag) {
                    saveCon.setVisibility(View.VISIBLE);
                    btnSaveFinale.setVisibility(View.VISIBLE);
                }
                reviewFlag = true;
            } else {
                // On OK the fine-location permission is requested again, with the same request
                // code that checkLocationPermission uses.
                new AlertDialog.Builder(context)
                        .setTitle("GPS Data Problem")
                        .setMessage("Problem while fetching GPS DATA")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                ActivityCompat.requestPermissions((HomeActivity) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);

                            }
                        })
                        .create()
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new adapter over the shared list, passing this fragment, and swaps it in. The false
     * argument keeps the existing row views rather than removing and recycling them. A null or
     * empty list leaves the grid as it is.
     */
    void loadRecyclerView() {
        if (AddProperty.dataMeasurement != null) {
            if (AddProperty.dataMeasurement.size() > 0) {
                // The grid is made visible again when it was hidden.
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                AdapterMeasurementAddStatusEdit adapterMeasurementStatusEdit = new AdapterMeasurementAddStatusEdit(context, AddProperty.dataMeasurement, this);
                recyclerView.swapAdapter(adapterMeasurementStatusEdit, false);
            }

        }

    }

    /**
     * A dialog that cannot be dismissed by tapping outside: Yes opens the system location
     * settings, and No just closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final @SuppressWarnings("unused")
                                        DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Does nothing when fine location is already granted. Otherwise, when the system says a
     * rationale should be shown, the request waits for OK on an explanation dialog; if not, it is
     * made at once. context must be a HomeActivity for the cast to succeed.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((HomeActivity) context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((HomeActivity) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            }
        }

    }

    /**
     * Yes opens this app's details page in the system settings, using a package URI built from the
     * package name.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        Intent intent = new Intent();
                        intent.setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);


                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final @SuppressWarnings("unused")
                                        DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Follows the same flow as checkLocationPermission, but for WRITE_EXTERNAL_STORAGE with its
     * own request code.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((HomeActivity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage(
                                "This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Prompt the user once explanation has
                                        // been shown
                                        ActivityCompat
                                                .requestPermissions(
                                                        (HomeActivity) context,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                                    }
                                }).create().show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);

            }
        }

    }


    /**
     * Only the location request code is matched, and beyond checking the grant it takes no further
     * action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    }
                }

            }
        }
    }

    /**
     * Loads the measurement statuses off the UI thread, then fills spMeasurementStatus with their
     * lovsValue texts in list order.
     */
    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting from an empty list means a failed query gives the spinner no items rather
            // than a null list.
            dataMeasurementStatus = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataMeasurementStatus = dbHelper.selectMeasurementStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> values = new ArrayList<String>();

            for (int i = 0; i < dataMeasurementStatus.size(); i++) {
                values.add(dataMeasurementStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, values);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasurementStatus.setAdapter(adapter);
        }
    }

    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        /**
         * Captured when the task is created on the UI thread, so a later change to
         * stMeasurementStatus does not alter this query.
         */
        final String measurementStatus = stMeasurementStatus;
        /**
         * Starts empty, so a failed query installs an empty spinner list.
         */
        ArrayList<HashMap<String, String>> surveyStatus = new ArrayList<HashMap<String, String>>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                // The survey statuses are filtered by the measurement status as it stood when the
                // task was created.
                surveyStatus = dbHelper.selectSurveyStatus(measurementStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A newer selection has its own task, whose result replaces this one.
            if (this != surveyTask) return;
            // Only the newest task replaces dataSurveyStatus, so saveData indexes the list that
            // matches the spinner on screen.
            dataSurveyStatus = surveyStatus;

            List<String> values = new ArrayList<String>();

            for (int i = 0; i < dataSurveyStatus.size(); i++) {
                values.add(dataSurveyStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, values);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(adapter);
        }
    }


    /**
     * Follows the same load pattern as loadMeasurementStatus, filling spMeasureCityQCStatus from
     * its own list.
     */
    class loadMeasureCityQCStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasureCityQCStatus = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = dbHelper.selectMeasureCityQCStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> values = new ArrayList<String>();

            for (int i = 0; i < dataMeasureCityQCStatus.size(); i++) {
                values.add(dataMeasureCityQCStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, values);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(adapter);
        }
    }


    /**
     * Follows the same load pattern as loadMeasurementStatus, filling spNascentCityQCStatus from
     * its own list.
     */
    class loadNascentCityQCStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataNascentCityQCStatus = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataNascentCityQCStatus = dbHelper.selectNascentCityQCStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> values = new ArrayList<String>();

            for (int i = 0; i < dataNascentCityQCStatus.size(); i++) {
                values.add(dataNascentCityQCStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, values);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(adapter);
        }
    }


    /**
     * Uploads one area row per run and chains itself. onPreExecute calls uploadNewPropertyArea for
     * OCCUPIER_ID and goes on only on a positive return, doInBackground posts the area fields, and
     * onPostExecute deletes the row on success and starts a new task. The chain ends when no row
     * is reported, with a success message, or at the first failed post, silently.
     */
    class postAreaDataAdd extends AsyncTask<Void, Void, Void> {
        JsonClassPost jsonClassPost;
        String url;
        String result;
        GlobalData globalData;
        String id;
        String message;
        Boolean status;
        String imei;
        Boolean rowFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress message is skipped only when measurementCount equals the row count. For
            // example, with two rows the first task shows "Uploading Measurement Data 1 ...", and
            // the second adds no new message.
            if (AddProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar
                        .make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            measurementCount++;
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Runs on the UI thread before doInBackground; a positive return sets rowFlag, which
            // gates both later steps.
            if (sqLiteDBHelper.uploadNewPropertyArea(AddProperty.OCCUPIER_ID) > 0) {
                rowFlag = true;
            } else {
                rowFlag = false;
            }


        }

        @Override
        protected Void doInBackground(Void... params) {
            if (rowFlag) {
                HashMap<String, String> map = new HashMap<>();
                globalData = new GlobalData(context);


                // Credentials and the device id come from GlobalData, and the area values come
                // from this class's static fields.
                map.put("username", globalData.getUsername());
                map.put("password", globalData.getPassword());
                map.put("imei", GlobalData.IMEI);
                // Keeps the id so onPostExecute can delete the matching local row after a
                // successful post.
                id = FormStatusAdd.AREA_ID;
                map.put("ID", FormStatusAdd.AREA_ID);
                map.put("OCCUPIERID", FormStatusAdd.OCCUPIERID);
                map.put("CONSTRUCTIONYEAR", FormStatusAdd.CONSTRUCTIONYEAR);
                map.put("VMC_FLOORNO", FormStatusAdd.VMC_FLOORNO);
                map.put("VMC_OCCUPIER_TYPE", FormStatusAdd.VMC_OCCUPIER_TYPE);
                map.put("VMC_AREA", FormStatusAdd.VMC_AREA);
                map.put("SURVEY_FLOORNO", FormStatusAdd.SURVEY_FLOORNO);
                map.put("SURVEY_OCCUPIER_TYPE", FormStatusAdd.SURVEY_OCCUPIER_TYPE);
                map.put("FLOOR_TYPE", FormStatusAdd.FLOOR_TYPE);
                map.put("CALUCULATED_AREA", FormStatusAdd.CALUCULATED_AREA);
                map.put("VMC_OCCUPANCY", FormStatusAdd.VMC_OCCUPANCY_AREA_EDIT);
                map.put("SURVEY_OCCUPANCY", FormStatusAdd.SURVEY_OCCUPANCY_AREA_EDIT);
                map.put("USAGECODE", FormStatusAdd.USAGECODE_AREA_EDIT);
                map.put("USAGESUBCODE", FormStatusAdd.USAGESUBCODE_AREA_EDIT);
                map.put("REMARK", FormStatusAdd.REMARK_AREA_EDIT);
                map.put("MODIFIEDDATE", FormStatusAdd.MODIFIEDDATE_AREA_EDIT);
                map.put("EFFECTIVEDATE", FormStatusAdd.EFFECTIVEDATE);


                jsonClassPost = new JsonClassPost(map);
                url = "https://survey.example/app/android/upload_area_data_add.php";

                // A blocking network call, made here on the background thread.
                result = jsonClassPost.getResult(url);

                // Logging sits in its own try, so a failure there does not skip the parsing below.
                try {

                    Log.d("data", result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Expects an object whose result array holds at least one object with status
                    // and msg. A null result or any other shape is caught, which leaves status
                    // null, and onPostExecute treats that as failure.
                    JSONObject jObject = new JSONObject(result);
                    JSONArray jsonArray = jObject.getJSONArray("result");
                    JSONObject result_obj = jsonArray.getJSONObject(0);
                    status = result_obj.getBoolean("status");
                    message = result_obj.getString("msg");

                    if (status) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (rowFlag) {

                // status is a Boolean that stays null after a failed parse, so the null test must
                // come before unboxing.
                if (status != null && status) {


                    new SqLiteDBHelper(context).deleteAreaServiceAdd(id);
                    // A fresh task object is needed because an AsyncTask instance can execute only
                    // once.
                    new postAreaDataAdd().execute();
                }

            } else {

                // Reached when uploadNewPropertyArea reports no row, whether the chain has
                // finished or there was no row from the start.
                snackbar = Snackbar
                        .make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                btnUpload.setVisibility(View.GONE);

            }


        }
    }


    /**
     * Uploads the property row, then hands over to postAreaDataAdd. onPreExecute shows an
     * indefinite progress snackbar and calls uploadNewPropertyData for OCCUPIER_ID, and
     * doInBackground posts the property fields from this class's statics. onPostExecute deletes
     * the local property row only when the server reports success.
     */
    class postDataAdd extends AsyncTask<Void, Void, Void> {
        JsonClassPost jsonClassPost;
        String url;
        String result;
        GlobalData globalData;
        String id;
        String message;
        Boolean status;
        String imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the counter that the area uploads use in their progress messages.
            measurementCount = 1;
            snackbar = Snackbar
                    .make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();


            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            sqLiteDBHelper.uploadNewPropertyData(AddProperty.OCCUPIER_ID);


        }

        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> map = new HashMap<>();
            globalData = new GlobalData(context);


            map.put("username", globalData.getUsername());
            map.put("password", globalData.getPassword());
            map.put("imei", GlobalData.IMEI);
            // Keeps the id so onPostExecute can delete the local property row once the post
            // succeeds.
            id = FormStatusAdd.PROPERTY_ID;
            map.put("ID", FormStatusAdd.PROPERTY_ID);
            map.put("BUILDINGUSAGE", FormStatusAdd.BUILDINGUSAGE);
            map.put("BUILDINGID", FormStatusAdd.BUILDINGID);
            map.put("OWNERNAME", FormStatusAdd.OWNERNAME);
            map.put("OCCUPIERNAME", FormStatusAdd.OCCUPIERNAME);
            map.put("OCCUPIERCONTACT", FormStatusAdd.OCCUPIERCONTACT);
            map.put("EXISTING_ADDRESS", FormStatusAdd.EXISTING_ADDRESS);
            map.put("PROPERTYADD1", FormStatusAdd.PROPERTYADD1);
            map.put("PROPERTYADD2", FormStatusAdd.PROPERTYADD2);
            map.put("PROPERTYADD3", FormStatusAdd.PROPERTYADD3);
            map.put("PROPERTYADD4", FormStatusAdd.PROPERTYADD4);
            map.put("PROPERTYADD5", FormStatusAdd.PROPERTYADD5);
            map.put("PROPERTY_ID1", FormStatusAdd.PROPERTY_ID1);
            map.put("OCCUPIER_ID", FormStatusAdd.OCCUPIER_ID);
            map.put("PROPERTYTAXNO", FormStatusAdd.PROPERTYTAXNO);
            map.put("PECNO", FormStatusAdd.PECNO);
            map.put("PRCNO", FormStatusAdd.PRCNO);
            map.put("BUILDING_HEIGHT", FormStatusAdd.BUILDING_HEIGHT);
            map.put("USAGECODE", FormStatusAdd.USAGECODE);
            map.put("USAGESUBCODE", FormStatusAdd.USAGESUBCODE);
            map.put("OCCUPANCYCODE", FormStatusAdd.OCCUPANCYCODE);
            map.put("WATERCONNFLAG", FormStatusAdd.WATERCONNFLAG);
            map.put("GASCONNFLAG", FormStatusAdd.GASCONNFLAG);
            map.put("DRAINAGEFLAG", FormStatusAdd.DRAINAGEFLAG);
            map.put("GOVTPROPERTYFLAG", FormStatusAdd.GOVTPROPERTYFLAG);
            map.put("LANDCLASS", FormStatusAdd.LANDCLASS);
            map.put("CABLEFLAG", FormStatusAdd.CABLEFLAG);
            map.put("CABLEPROVIDER", FormStatusAdd.CABLEPROVIDER);
            map.put("VISITCOUNT", FormStatusAdd.VISITCOUNT);
            map.put("EXISTING_AREA", FormStatusAdd.EXISTING_AREA);
            map.put("MAPCORRECTIONID", FormStatusAdd.MAPCORRECTIONID);
            map.put("STATUS", FormStatusAdd.STATUS);
            map.put("SUBSTATUS", FormStatusAdd.SUBSTATUS);
            map.put("REMARK", FormStatusAdd.REMARK);
            map.put("MODIFIEDDATE", FormStatusAdd.MODIFIEDDATE);
            map.put("MODIFIEDBY", FormStatusAdd.MODIFIEDBY);
            map.put("LASTUPDATE", FormStatusAdd.LASTUPDATE);
            map.put("RELEASEDFLAG", FormStatusAdd.RELEASEDFLAG);
            map.put("QCSTATUSMC", FormStatusAdd.QCSTATUSMC);
            map.put("QCSTATUSNT", FormStatusAdd.QCSTATUSNT);
            map.put("QCMCBY", FormStatusAdd.QCMCBY);
            map.put("QCNTBY", FormStatusAdd.QCNTBY);
            map.put("QCMCON", FormStatusAdd.QCMCON);
            map.put("QCNTON", FormStatusAdd.QCNTON);
            map.put("QCPRIORITY", FormStatusAdd.QCPRIORITY);
            map.put("PROPERTYFLAG", FormStatusAdd.PROPERTYFLAG);
            map.put("SOURCE", FormStatusAdd.SOURCE);
            map.put("LATLONG", FormStatusAdd.LATLONG);
            map.put("QCREMARK", FormStatusAdd.QCREMARK);
            map.put("EXCEPTIONFLAG", FormStatusAdd.EXCEPTIONFLAG);
            map.put("EXECPTIONREMARK", FormStatusAdd.EXECPTIONREMARK);


            jsonClassPost = new JsonClassPost(map);
            url = "https://survey.example/app/android/upload_add_property_data.php";

            // A blocking post, made here on the background thread.
            result = jsonClassPost.getResult(url);

            try {

                Log.d("data", result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Parses the same response shape as the area upload; any parse failure leaves status
            // null.
            try {
                JSONObject jObject = new JSONObject(result);
                JSONArray jsonArray = jObject.getJSONArray("result");
                JSONObject result_obj = jsonArray.getJSONObject(0);
                status = result_obj.getBoolean("status");
                message = result_obj.getString("msg");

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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The null test guards the unboxing, because status stays null after a failed parse.
            if (status != null && status) {


                new SqLiteDBHelper(context).deleteMcPropertyDataServiceAdd(id);
            }

            // The area chain starts whether or not the property post succeeded.
            new postAreaDataAdd().execute();


        }
    }
}
