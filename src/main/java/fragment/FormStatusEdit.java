/*
 * Runs the final page of an existing-property edit: it shows the exception flag, the exception
 * remark checkboxes and the status spinners, checks the measurement rows and form fields, builds a
 * review summary, saves the property and its area rows to SQLite, and uploads them. Most data
 * moves through static fields of ExistingProperty and of this class. setUserVisibleHint copies the
 * _EDIT values into the current ones, and saveData and insertData add the user's choices. btnSave,
 * the review step, must succeed before btnSaveFinale, which checks reviewFlag. Uploads run
 * postData first, which on success starts postAreaDataEdit, and that task repeats itself one area
 * row at a time.
 */
package fragment;

import adapter.AdapterMeasurementStatusEdit;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.belnevio.vmc.EditForm;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds screen state and, in public static fields, the exception flags and _EDIT values that the
 * upload tasks and setUserVisibleHint read. The lint suppression silences the check that rejects a
 * fragment with a constructor that takes arguments.
 */
@SuppressLint("ValidFragment")
public class FormStatusEdit extends Fragment {

    /**
     * Set by the one-argument constructor or, when still null, by onCreateView from getActivity().
     * Several calls cast it to EditForm, so it must be that activity.
     */
    Context context;

    /**
     * Clears every static exception flag to false and sets slabHeightFlag to true. Flags set
     * before this constructor runs are lost, so each instance built this way starts with no
     * exceptions and with the save buttons allowed.
     */
    public FormStatusEdit(Context context) {
        this.context = context;
        slabHeightFlag = true;
        reviewFlag = false;
        exceptionFlag = false;
        exceptionLessFloorArea = false;
        exceptionLessTotalArea = false;
        exceptionExceed20 = false;
        exceptionExceed35 = false;
        exceptionDataValidation = false;
        exceptionResnonresChange = false;
        exceptionOccupancyChange = false;
        exceptionUsageCodeChange = false;
        exceptionNewMeasurementAdded = false;
        exceptionGreaterThan5 = false;
        exceptionGreaterThan10 = false;
        exceptionGreaterThan20 = false;
    }

    /**
     * Android uses the no-argument constructor when it recreates a fragment. This one leaves
     * context null, which onCreateView then fills from getActivity(), and it keeps the static
     * flags as they were.
     */
    public FormStatusEdit() {
        reviewFlag = false;
    }

    GlobalData globalData;
    
    /**
     * Lookup rows read from SQLite, each a map with keys such as lovsId, lovsCode and lovsValue.
     * Each list's order matches the items of its spinner, so a spinner position indexes the same
     * row.
     */
    ArrayList<HashMap<String, String>> dataSurveyStatus;
    ArrayList<HashMap<String, String>> dataMeasurementStatus;
    ArrayList<HashMap<String, String>> dataMeasureCityQCStatus;
    ArrayList<HashMap<String, String>> dataNascentCityQCStatus;

    LocationManager locationManager;

    Spinner spExceptionFlat, spSurveyStatus, spMeasurementStatus, spMeasureCityQCStatus, spNascentCityQCStatus;
    ViewGroup container;
    /**
     * Coordinates as text, filled by checkLocation. They stay null until a location is read, and
     * they become "0" when the Android M and later path finds no fix.
     */
    String stLat, stLog;
    /**
     * Counter for the area upload chain: postData sets it to 1, and each postAreaDataEdit run
     * reads it for its progress message and then adds one.
     */
    int measurementCount;

    CoordinatorLayout coordinatorLayout;
    RecyclerView recyclerView;
    TextView tvMsg, tvMsgBlink;
    LinearLayout btnSave, btnSaveFinale, btnBack, btnUpload, chContainer, saveCon;

    EditText edRemark;

    /**
     * saveFlag becomes true after a successful final save and keeps btnSaveFinale hidden from then
     * on. reviewFlag becomes true only in insertData, after a review with usable coordinates, and
     * it unlocks btnSaveFinale.
     */
    Boolean saveFlag = false, reviewFlag;

    /**
     * One checkbox per exception remark row, in the same order as dataExceptionRemarks, so ch[i]
     * and dataExceptionRemarks.get(i) describe the same remark.
     */
    CheckBox ch[];
    TextInputLayout tlRemark;

    /**
     * Builds the views, adds one checkbox per exception remark from SQLite, starts the lookup
     * loads and wires the buttons. The layout is inflated without attaching because the fragment
     * manager attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_form_status_edit, container, false);
        this.container = container;
        if (context == null) {
            context = getActivity();
        }
        tlRemark = (TextInputLayout) v.findViewById(R.id.tlRemark);
        tvMsgBlink = (TextView) v.findViewById(R.id.tvMsgBlink);
        saveCon = (LinearLayout) v.findViewById(R.id.saveCon);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Without measurement rows the list stays hidden. loadRecyclerView shows it once rows
        // exist.
        if(ExistingProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.mainLayour);
        // The main panel stays hidden until setUserVisibleHint finds statusPageFlag set.
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        globalData = new GlobalData(context);

        spExceptionFlat = (Spinner) v.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = (Spinner) v.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = (Spinner) v.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = (Spinner) v.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = (Spinner) v.findViewById(R.id.spNascentCityQCStatus);

        chLessFloorArea = (CheckBox) v.findViewById(R.id.chLessFloorArea);
        chLessTotalArea = (CheckBox) v.findViewById(R.id.chLessTotalArea);
        chNotApplicable = (CheckBox) v.findViewById(R.id.chNotApplicable);

        edRemark = (EditText) v.findViewById(R.id.edRemark);
        // AllCaps turns typed or pasted letters to upper case, so the remark is stored in
        // capitals.
        edRemark.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // The stored remark is put back only when the survey is already saved (STATUS_EDIT is not
        // "0") and the stored remark is not empty.
        if(!ExistingProperty.STATUS_EDIT.equals("0") && !ExistingProperty.REMARK_EDIT.equals("")) {
            edRemark.setText(EditExistingProperty.REMARK_EDIT);
        }

        btnSave = (LinearLayout) v.findViewById(R.id.btnSave);
        btnBack = (LinearLayout) v.findViewById(R.id.btnBack);
        btnSaveFinale = (LinearLayout) v.findViewById(R.id.btnSaveFinale);
        btnUpload = (LinearLayout) v.findViewById(R.id.btnUpload);
        chContainer = (LinearLayout) v.findViewById(R.id.chContainer);

        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
        dataExceptionRemarks = dbHelper.selectExceptionRemarks();

        // The array is sized from the remark rows, and later loops run to
        // dataExceptionRemarks.size(), so the two must keep the same length.
        ch = new CheckBox[dataExceptionRemarks.size()];

        for(int i=0; i<dataExceptionRemarks.size();i++) {

            ch[i] = new CheckBox(context);
            ch[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            // The view id is the numeric lovsId, which saveData reads back to rank the priority
            // and to build the comma list of ids. lovsId must parse as an integer, or
            // Integer.valueOf throws.
            ch[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));
            chContainer.addView(ch[i]);
        }

        // The exception spinner uses fixed labels whose positions map to arrayExceptionFlagId. The
        // survey spinner holds only its placeholder until loadSurveyStatus replaces its adapter.
        generateSpinner(arrayExceptionFlag, spExceptionFlat);
        generateSpinner(arrayStatus, spSurveyStatus);

        // Each of these tasks fills its spinner in onPostExecute on the UI thread, after the
        // database read in the background.
        new loadMeasurementStatus().execute();
        new loadMeasureCityQCStatus().execute();
        new loadNascentCityQCStatus().execute();

        chLessFloorArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chLessFloorArea.isChecked()) {

                }
            }
        });

        chLessTotalArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chLessTotalArea.isChecked()) {

                }
            }
        });

        chNotApplicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chNotApplicable.isChecked()) {
                }
            }
        });

        spExceptionFlat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Kept in a field because each loadSurveyStatus copies it, when the task is
                // created, as its filter.
                stMeasurementStatus = dataMeasurementStatus.get(position).get("lovsCode").toString();

                // A code of "0" starts no task, so the survey status list keeps whatever it last
                // showed. Each started task replaces surveyTask, and its onPostExecute compares
                // that field against itself.
                if(!stMeasurementStatus.equals("0")) {
                    surveyTask = new loadSurveyStatus();
                    surveyTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // btnSave is the review step. It checks the measurement rows first, then the saved
                // state, then the form fields, and only then calls saveData, which may reach
                // insertData and set reviewFlag. Any failing check shows its own message and
                // stops.
                if(checkForArrayValidation()) {
                    // STATUS_EDIT "0" means not yet saved. btnSaveFinale sets it to "1", and after
                    // that this button only reports the survey as done.
                    if (ExistingProperty.STATUS_EDIT.equals("0")) {
                        globalData.hideKeyboard(context, container);

                        if (fieldValidation()) {
                            saveData();

                        }
                    }
                    else {
                        snackbar = Snackbar.make(coordinatorLayout, "Survey already done.", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            }
        });

        // The final save is allowed only after a successful summary step. A failed insert shows a
        // dialog and stops here, so the survey is not marked saved and can be saved again.
        btnSaveFinale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(reviewFlag) {

                    SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);

                    // insertMcPropertyEdit takes no arguments here. A false result shows the
                    // message and returns before any area row is touched.
                    if(!dbHelper.insertMcPropertyEdit()) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.data_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean ch) {

                            }
                        });
                        return;
                    }

                    // Each area row is replaced: the old row with its AREA_ID is deleted, then
                    // insertMcAreaEdit(i) writes row i. If an insert returns false the loop
                    // returns, so rows before i stay replaced and STATUS_EDIT keeps its old value.
                    for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {

                        dbHelper.deleteMcAreaById(ExistingProperty.dataMeasurement.get(i).get("AREA_ID").toString());

                        if(!dbHelper.insertMcAreaEdit(i)) {
                            Utility.getConfirmDialog(context, "Message", GlobalString.measurement_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean ch) {

                                }
                            });
                            return;
                        }
                    }

                    // Marking the survey saved makes btnSave refuse further saves and makes
                    // setUserVisibleHint keep btnSaveFinale hidden.
                    ExistingProperty.STATUS_EDIT = "1";
                    btnSaveFinale.setVisibility(View.GONE);

                    snackbar = Snackbar.make(coordinatorLayout, "Data saved successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();

                    CheckConnection checkConnection = new CheckConnection(context);

                    // Without a working connection at this moment the upload button is hidden, so
                    // the upload is offered here only when the check passes.
                    if (!checkConnection.isWorking()) {

                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();

                        btnUpload.setVisibility(View.GONE);
                    }

                    // More than one occupier id adds a dialog with the count; a count of 3, for
                    // example, shows the text from GlobalString.getCardCount("3").
                    if (ExistingProperty.moreOccupierIdCount > 1) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.getCardCount(String.valueOf(ExistingProperty.moreOccupierIdCount)), "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean ch) {

                            }
                        });
                    }

                    // saveFlag keeps btnSaveFinale from showing on later reviews or visits. The
                    // pager then moves to page index 5 with imagePageFlag set.
                    saveFlag = true;
                    ExistingProperty.imagePageFlag = true;
                    ExistingProperty.viewPager.setCurrentItem(5, true);
                }
                else {
                    snackbar = Snackbar.make(coordinatorLayout, "Click on REVIEW first ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap checks the connection again and starts a new postData, which uploads
                // the property and then chains the area uploads.
                CheckConnection checkConnection = new CheckConnection(context);

                if (!checkConnection.isWorking()) {

                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    new postData().execute();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                globalData.hideKeyboard(context, container);
                // Back hides the keyboard and goes to pager index 3. Nothing entered on this page
                // is saved.
                ExistingProperty.viewPager.setCurrentItem(3, true);
            }
        });


        // A disabled GPS provider only shows the settings dialog here and does not block the page.
        LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

        if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {

            buildAlertMessageNoGps();
        }
        
        // Storage permission is requested now because checkForBlankField refuses to save without
        // it.
        checkStoragePermission();
        
        return v;
    }

    CheckBox chLessFloorArea, chLessTotalArea, chNotApplicable;

    /**
     * Called by the pager when this page is shown or hidden. When shown with statusPageFlag set,
     * it sets the remark hint from LANDCLASS, copies the _EDIT values and new metadata into
     * ExistingProperty, and reads the location. It then decides which save buttons show and
     * presets the exception controls from the static flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            if (ExistingProperty.statusPageFlag) {

                // LANDCLASS "2" asks for an establishment name, which checkForBlankField then
                // requires. "1" and "0" keep the hint REMARK, and any other value leaves the hint
                // unchanged.
                if (ExistingProperty.LANDCLASS.equals("1")) {
                    tlRemark.setHint("REMARK");
                }
                if (ExistingProperty.LANDCLASS.equals("2")){
                    tlRemark.setHint("ESTABLISHMENT NAME");
                }
                if (ExistingProperty.LANDCLASS.equals("0")) {
                    tlRemark.setHint("REMARK");
                }

                ArrayList<HashMap<String, String>> dataPropertyGrid = new ArrayList<>();
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataPropertyGrid = dbHelper.selectStatusGrid();

                // The first grid row supplies PROPERTY_ID1, so selectStatusGrid must return at
                // least one row or get(0) throws.
                HashMap<String, String> map = dataPropertyGrid.get(0);

                ExistingProperty.PROPERTY_ID1 = map.get("grid_no").toString();
                ExistingProperty.VISITCOUNT = "1";
                ExistingProperty.EXISTING_AREA =  ExistingProperty.EXISTING_AREA_EDIT;

                ExistingProperty.PROPERTYFLAG = "1";

                ExistingProperty.SOURCE = "2";

                // checkLocation must run before LATLONG is built. If it sets nothing, string
                // concatenation gives "null,null"; a fix of 21.1 and 72.8 gives "21.1,72.8".
                checkLocation();
                ExistingProperty.LATLONG = stLat + "," + stLog;

                ExistingProperty.QCSTATUSMC = ExistingProperty.QCSTATUSMC_EDIT;
                ExistingProperty.QCSTATUSNT = ExistingProperty.QCSTATUSNT_EDIT;

                ExistingProperty.QCMCBY = ExistingProperty.QCMCBY_EDIT;
                ExistingProperty.QCNTBY = ExistingProperty.QCNTBY_EDIT;

                ExistingProperty.QCMCON = ExistingProperty.QCMCON_EDIT;
                ExistingProperty.QCNTON = ExistingProperty.QCNTON_EDIT;

                ExistingProperty.QCREMARK = ExistingProperty.QCREMARK_EDIT;

                // MODIFIEDDATE is refreshed from the device clock each time this page is shown,
                // not when the user saves, and MODIFIEDBY is the logged-in user id.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                ExistingProperty.MODIFIEDDATE = dateFormat.format(date).toString();
                ExistingProperty.MODIFIEDBY = globalData.getUserId();
                ExistingProperty.LASTUPDATE = ExistingProperty.LASTUPDATE_EDIT;
                ExistingProperty.RELEASEDFLAG = ExistingProperty.RELEASEDFLAG_EDIT;

                // With slabHeightFlag false, neither save button shows. Otherwise an unsaved
                // survey shows btnSave unless saveFlag is already set, and a saved survey hides
                // btnSaveFinale.
                if (slabHeightFlag == false) {
                    btnSave.setVisibility(View.GONE);
                    btnSaveFinale.setVisibility(View.GONE);
                }
                else {
                    if(ExistingProperty.STATUS_EDIT.equals("0")) {
                        if(saveFlag) {

                        }
                        else {
                            btnSave.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        btnSaveFinale.setVisibility(View.GONE);
                    }
                }

                if(ExistingProperty.statusPageFlag) {
                    coordinatorLayout.setVisibility(View.VISIBLE);

                    // Any true exception flag selects YES (position 1) and checks the remarks
                    // whose lovsValue text matches a true flag. Otherwise NO (position 2) is
                    // selected and only the NOT APPLICABLE box is checked. The match uses exact
                    // label text, so a label worded differently in the database stays unchecked.
                    if (exceptionLessTotalArea || exceptionLessFloorArea || exceptionExceed20 || exceptionExceed35
                            || exceptionDataValidation || exceptionResnonresChange || exceptionOccupancyChange
                            || exceptionResnonresChange || exceptionOccupancyChange || exceptionUsageCodeChange
                            || exceptionNewMeasurementAdded || exceptionGreaterThan5 || exceptionGreaterThan10 || exceptionGreaterThan20) {

                        spExceptionFlat.setSelection(1);

                        // Each box is first cleared and made unclickable, and the spinner
                        // disabled, so the user cannot change what the flags decided. The
                        // exception checks in checkForBlankField then see only these preset
                        // values.
                        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
                            ch[i].setChecked(false);
                            ch[i].setClickable(false);
                            spExceptionFlat.setEnabled(false);

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("LESS FLOOR AREA")) {
                                if (exceptionLessFloorArea) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("LESS TOTAL AREA")) {
                                if (exceptionLessTotalArea) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("AREA EXCEED THEN VMC(20%)")) {
                                if (exceptionExceed20) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("AREA EXCEED THEN VMC(35%)")) {
                                if (exceptionExceed35) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("DATA VALIDATION")) {
                                if (exceptionDataValidation) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("RESNONRES CHANGE")) {
                                if (exceptionResnonresChange) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("OCCUPANCYCHANGE")) {
                                if (exceptionOccupancyChange) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("USAGECODE CHANGE")) {
                                if (exceptionUsageCodeChange) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("NEW MEASUREMENT ADDED" )) {
                                if (exceptionNewMeasurementAdded) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 5 SQM")) {
                                if (exceptionGreaterThan5) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 10 SQM")) {
                                if (exceptionGreaterThan10) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }

                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 20 SQM")) {
                                if (exceptionGreaterThan20) {
                                    ch[i].setChecked(true);
                                    ch[i].setClickable(false);
                                    spExceptionFlat.setEnabled(false);
                                }
                            }
                        }
                    } else {
                        // If no remark is labelled exactly NOT APPLICABLE, no box ends up checked,
                        // and checkForBlankField then asks for an exception remark.
                        spExceptionFlat.setSelection(2);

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
        }
    }
    /**
     * Exception flags that setUserVisibleHint reads to preset the exception spinner and remark
     * boxes. The one-argument constructor clears all of them.
     */
    public static Boolean exceptionFlag;

    public static Boolean exceptionLessFloorArea;
    public static Boolean exceptionLessTotalArea;
    public static Boolean exceptionExceed20;
    public static Boolean exceptionExceed35;
    public static Boolean exceptionDataValidation;
    public static Boolean exceptionResnonresChange;
    public static Boolean exceptionOccupancyChange;
    public static Boolean exceptionUsageCodeChange;
    public static Boolean exceptionNewMeasurementAdded;
    public static Boolean exceptionGreaterThan5;
    public static Boolean exceptionGreaterThan10;
    public static Boolean exceptionGreaterThan20;

    /**
     * When false, setUserVisibleHint hides both save buttons. The one-argument constructor resets
     * it to true.
     */
    public static boolean slabHeightFlag;

    /**
     * Rows from selectExceptionRemarks, read with the keys lovsId and lovsValue. The ch array is
     * built in the same order.
     */
    ArrayList<HashMap<String, String>> dataExceptionRemarks;
    Snackbar snackbar;

    /**
     * Reads the last known location into stLat and stLog. Both the GPS and network providers must
     * be enabled, or the GPS dialog shows and the fields keep their old values. Without fine
     * location permission it requests that permission and also leaves the fields unchanged.
     */
    void checkLocation() {

        Log.d("location", "location");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // From Android M on, the GPS fix is preferred. A null fix, or one at exactly
                    // 0,0, falls back to the network provider.
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(networkLocation == null || (networkLocation.getLatitude() == 0 && networkLocation.getLongitude() == 0)){
                        networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // If both providers give null, getLatitude throws and the catch sets both
                    // values to "0", which insertData treats as missing.
                    try {
                        stLat = String.valueOf(networkLocation.getLatitude());
                        stLog = String.valueOf(networkLocation.getLongitude());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }
                }
                else {
                    checkLocationPermission();
                }
            }
            else {

                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Before Android M only the network provider is read, and a failure leaves
                    // stLat and stLog as they were instead of setting "0".
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    try {
                        stLat = String.valueOf(networkLocation.getLatitude());
                        stLog = String.valueOf(networkLocation.getLongitude());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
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
     * Returns the result of checkForBlankField unchanged.
     */
    public boolean fieldValidation() {

        if(checkForBlankField()) {

            return true;
        }
        return false;
    }

    /**
     * arrayExceptionFlagId runs parallel to arrayExceptionFlag: position 1 (YES) stores "1" and
     * position 2 (NO) stores "2" as EXCEPTIONFLAG.
     */
    final String[] arrayExceptionFlag = {"EXCEPTION FLAG", "YES", "NO"};
    final String[] arrayExceptionFlagId = {"0", "1", "2"};
    /**
     * Only a placeholder; loadSurveyStatus replaces the adapter with database rows.
     */
    final String[] arrayStatus = {"SURVEY STATUS"};

    /**
     * Checks in a fixed order and stops at the first failure with its own snackbar. The order is:
     * establishment name for LANDCLASS "2", storage permission, exception flag chosen, at least
     * one remark checked, measurement status, then survey status. A blank remark is allowed for
     * other land classes.
     */
    public boolean checkForBlankField() {

        if (ExistingProperty.LANDCLASS.equals("2")) {
            if (edRemark.getText().toString().trim().equals("")) {

                snackbar = Snackbar.make(coordinatorLayout, "Please add ESTABLISHMENT NAME", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            snackbar = Snackbar.make(coordinatorLayout, "Storage Permission is OFF", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // chCheckFlag is worked out before the spinner test but reported after it, so the flag
        // message wins when both are missing.
        Boolean chCheckFlag = false;

        for(int i=0; i<dataExceptionRemarks.size();i++) {

            if(ch[i].isChecked()) {
                chCheckFlag = true;
            }
        }

        if (spExceptionFlat.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select EXCEPTION FLAG", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (!chCheckFlag) {
            snackbar = Snackbar.make(coordinatorLayout, "Please check EXCEPTION REMARK", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Position 0 of each status spinner counts as not chosen, whatever text it holds.
        if (spMeasurementStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter MEASUREMENT STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (spSurveyStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        return true;
    }

    /**
     * Copies the chosen survey status id, measurement status code, remark and exception flag into
     * ExistingProperty. It then derives QCPRIORITY and the exception remark id list from the
     * checked boxes, and calls insertData only when GPS is enabled. It relies on
     * checkForBlankField having passed, since spinner positions index the lookup lists directly.
     */
    void saveData() {

        // dataSurveyStatus is the list behind spSurveyStatus, so the selected position picks the
        // matching row's lovsId.
        ExistingProperty.STATUS = dataSurveyStatus.get(spSurveyStatus.getSelectedItemPosition()).get("lovsId").toString();
        ExistingProperty.SUBSTATUS = dataMeasurementStatus.get(spMeasurementStatus.getSelectedItemPosition()).get("lovsCode").toString();
        ExistingProperty.REMARK = edRemark.getText().toString().trim();

        ExistingProperty.EXCEPTIONFLAG = arrayExceptionFlagId[spExceptionFlat.getSelectedItemPosition()];

        // Each checked id raises one of three levels: ids 1 and 6 set i1 to 3; ids 2, 4, 9, 12 and
        // 13 set i2 to 2; ids 5, 7, 8, 10 and 11 set i3 to 1. Other ids change nothing.
        int i1 = 0, i2 = 0, i3 = 0;

        for(int i=0; i<dataExceptionRemarks.size();i++) {

            if(ch[i].isChecked()) {

                if(ch[i].getId() == 1 || ch[i].getId() == 6) {
                    i1 = 3;
                }

                if(ch[i].getId() == 4 || ch[i].getId() == 13 || ch[i].getId() == 12 || ch[i].getId() == 2 || ch[i].getId() == 9) {
                    i2 = 2;
                }

                if(ch[i].getId() == 5 || ch[i].getId() == 7 || ch[i].getId() == 10 || ch[i].getId() == 8 || ch[i].getId() == 11) {
                    i3 = 1;
                }
            }
        }

        // The smallest non-zero level wins, tested from i3 down. With ids 6 and 9 checked, i1 is 3
        // and i2 is 2, so the priority is "2". With only id 3 checked, it stays "0". insertData
        // shows 1 as HIGH, 2 as MEDIUM and 3 as LOW.
        String priority;

        if(i3 != 0) {
            priority = String.valueOf(i3);
        }
        else if(i2 != 0) {
            priority = String.valueOf(i2);
        }
        else if(i1 != 0) {
            priority = String.valueOf(i1);
        }
        else {
            priority = "0";
        }

        ExistingProperty.QCPRIORITY = String.valueOf(priority);

        // Joins the checked ids with a trailing comma: ids 4 and 9 give "4,9,", and cutting the
        // last character leaves "4,9". At least one box must be checked, as checkForBlankField
        // requires, or substring gets an end of -1 and throws.
        String chIds = "";

        for(int i=0; i<dataExceptionRemarks.size();i++) {
            if (ch[i].isChecked()) {
                chIds = chIds + String.valueOf(ch[i].getId()) + ",";
            }
        }

        chIds = chIds.substring(0, chIds.length() - 1);
        ExistingProperty.EXECPTIONREMARK = chIds;

        // With GPS off only the dialog shows, so the review is not built and reviewFlag keeps its
        // value.
        LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {

            buildAlertMessageNoGps();
        }
        else {
            insertData();
        }
    }

    /**
     * Binds a fixed string array to a spinner, using the app's item layout and the platform's
     * drop-down layout.
     */
    void generateSpinner(String[] addDataValue, Spinner spPropertyType) {

        ArrayAdapter<String> adapterBuildingUsage = new ArrayAdapter<String>(context, R.layout.spinner_one, addDataValue);
        adapterBuildingUsage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPropertyType.setAdapter(adapterBuildingUsage);
    }

    /**
     * Builds and shows a review text of the ExistingProperty fields, with labels looked up from
     * the lovs tables, and shows the blinking priority label. It then refreshes the measurement
     * list and, when the coordinates are usable, shows the final save button and sets reviewFlag.
     */
    void insertData() {

        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
        String[] chIds = ExistingProperty.EXECPTIONREMARK.split(",");
        String ch = "";

        // Turns the id list into labels joined by ", ": "4,9" becomes the label for 4, a comma and
        // a space, then the label for 9. The first label starts the string, so no separator comes
        // first.
        for (int i = 0; i < chIds.length; i++) {

            if (ch.equals("")) {
                ch = dbHelper.getLovsValue("EXCEPTIONREMARK", chIds[i].trim(), "");
            }
            else {
                ch = ch + ", " + dbHelper.getLovsValue("EXCEPTIONREMARK", chIds[i].trim(), "");
            }
        }

        // The USAGECODE and USAGESUBCODE lookups pass LANDCLASS and USAGECODE as the third
        // argument, while the other lookups pass an empty string.
        String msg = "Id - " + ExistingProperty.PROPERTY_ID +
                "\nBUILDINGUSAGE - " + ExistingProperty.BUILDINGUSAGE + " - " + dbHelper.getLovsValue("BUILDINGUSAGE", ExistingProperty.BUILDINGUSAGE, "") +
                "\nBUILDINGID - " + ExistingProperty.BUILDINGID +
                "\nOWNERNAME - " + ExistingProperty.OWNERNAME +
                "\nOCCUPIERNAME - " + ExistingProperty.OCCUPIERNAME +
                "\nOCCUPIERCONTACT - " + ExistingProperty.OCCUPIERCONTACT +
                "\nEXISTING_ADDRESS - " + ExistingProperty.EXISTING_ADDRESS +
                "\nPROPERTYADD1 - " + ExistingProperty.PROPERTYADD1 +
                "\nPROPERTYADD2 - " + ExistingProperty.PROPERTYADD2 +
                "\nPROPERTYADD3 - " + ExistingProperty.PROPERTYADD3 +
                "\nPROPERTYADD4 - " + ExistingProperty.PROPERTYADD4 +
                "\nPROPERTYADD5 - " + ExistingProperty.PROPERTYADD5 +
                "\nPROPERTY_ID1 - " + ExistingProperty.PROPERTY_ID1 +
                "\nOCCUPIER_ID - " + ExistingProperty.OCCUPIER_ID +
                "\nPROPERTYTAXNO - " + ExistingProperty.PROPERTYTAXNO +
                "\nPECNO - " + ExistingProperty.PECNO +
                "\nPRCNO - " + ExistingProperty.PRCNO +
                "\nUSAGECODE - " + ExistingProperty.USAGECODE + " - " + dbHelper.getLovsValue("USAGECODE", ExistingProperty.USAGECODE, ExistingProperty.LANDCLASS) +
                "\nUSAGESUBCODE - " + ExistingProperty.USAGESUBCODE + " - " + dbHelper.getLovsValue("USAGESUBCODE", ExistingProperty.USAGESUBCODE, ExistingProperty.USAGECODE) +
                "\nOCCUPANCYCODE - " + ExistingProperty.OCCUPANCYCODE + " - " + dbHelper.getLovsValue("OCCUPENCY_CODE", ExistingProperty.OCCUPANCYCODE, "") +
                "\nWATERCONNFLAG - " + ExistingProperty.WATERCONNFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.WATERCONNFLAG, "") +
                "\nGASCONNFLAG - " + ExistingProperty.GASCONNFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.GASCONNFLAG, "") +
                "\nDRAINAGEFLAG - " + ExistingProperty.DRAINAGEFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.DRAINAGEFLAG, "") +
                "\nGOVTPROPERTYFLAG - " + ExistingProperty.GOVTPROPERTYFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.GOVTPROPERTYFLAG, "") +
                "\nLANDCLASS - " + ExistingProperty.LANDCLASS + " - " + dbHelper.getLovsValue("OCCUPIER_TYPE", ExistingProperty.LANDCLASS, "") +
                "\nCABLEFLAG - " + ExistingProperty.CABLEFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.CABLEFLAG, "") +
                "\nCABLEPROVIDER - " + ExistingProperty.CABLEPROVIDER + " - " + dbHelper.getLovsValue("CABLEPROVIDER", ExistingProperty.CABLEPROVIDER, "") +
                "\nVISITCOUNT - " + ExistingProperty.VISITCOUNT +
                "\nEXISTING_AREA - " + ExistingProperty.EXISTING_AREA +
                "\nMAPCORRECTIONID - " + ExistingProperty.MAPCORRECTIONID +
                "\nSTATUS - " + ExistingProperty.STATUS +
                "\nSUBSTATUS - " + ExistingProperty.SUBSTATUS +
                "\nREMARK - " + ExistingProperty.REMARK +
                "\nMODIFIEDDATE - " + ExistingProperty.MODIFIEDDATE +
                "\nMODIFIEDBY - " + ExistingProperty.MODIFIEDBY +
                "\nLASTUPDATE - " + ExistingProperty.LASTUPDATE +
                "\nRELEASEDFLAG - " + ExistingProperty.RELEASEDFLAG +
                "\nQCSTATUSMC - " + ExistingProperty.QCSTATUSMC +
                "\nQCSTATUSNT - " + ExistingProperty.QCSTATUSNT +
                "\nQCMCBY - " + ExistingProperty.QCMCBY +
                "\nQCNTBY - " + ExistingProperty.QCNTBY +
                "\nQCMCON - " + ExistingProperty.QCMCON +
                "\nQCNTON - " + ExistingProperty.QCNTON +
                "\nQCPRIORITY - " + ExistingProperty.QCPRIORITY +
                "\nPROPERTYFLAG - " + ExistingProperty.PROPERTYFLAG +
                "\nSOURCE - " + ExistingProperty.SOURCE +
                "\nLATLONG - " + ExistingProperty.LATLONG +
                "\nQCREMARK - " + ExistingProperty.QCREMARK +
                "\nEXCEPTIONFLAG - " + ExistingProperty.EXCEPTIONFLAG + " - " + dbHelper.getLovsValue("FLAG", ExistingProperty.EXCEPTIONFLAG, "") +
                "\nEXECPTIONREMARK - " + ExistingProperty.EXECPTIONREMARK + " - " + ch + "\n";

        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);

        // Alpha from 0 to 1 over 500 ms, reversed and repeated forever, makes the priority label
        // blink. It starts even when the label is hidden or the priority is "0".
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        tvMsgBlink.startAnimation(anim);

        // Only priorities 1 to 3 set the label; "0" leaves it as an earlier review left it.
        if(ExistingProperty.QCPRIORITY.equals("1")) {
            tvMsgBlink.setVisibility(View.VISIBLE);
            tvMsgBlink.setText("QCPRIORITY IS HIGH");
        }
        if(ExistingProperty.QCPRIORITY.equals("2")) {
            tvMsgBlink.setVisibility(View.VISIBLE);
            tvMsgBlink.setText("QCPRIORITY IS MEDIUM");
        }
        if(ExistingProperty.QCPRIORITY.equals("3")) {
            tvMsgBlink.setVisibility(View.VISIBLE);
            tvMsgBlink.setText("QCPRIORITY IS LOW");
        }

        loadRecyclerView();

        try {
            // reviewFlag, which unlocks btnSaveFinale, is set only when both coordinates are
            // present and neither is "0". A null stLat or stLog counts as missing and shows the
            // dialog.
            if(String.valueOf(stLat).equals("null") || stLat.equals("0") || String.valueOf(stLog).equals("null") || stLog.equals("0")) {
                new AlertDialog.Builder(context)
                        .setTitle("GPS Data Problem")
                        .setMessage("Problem while fetching GPS DATA")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // context is cast to EditForm, so the permission result goes to
                                // that activity.
                                ActivityCompat.requestPermissions((EditForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        }).create().show();
            }
            else {
                // saveCon becomes visible, and btnSaveFinale shows only if no final save has
                // happened yet.
                saveCon.setVisibility(View.VISIBLE);

                if(!saveFlag) {
                    btnSaveFinale.setVisibility(View.VISIBLE);
                }

                reviewFlag = true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes passed with each permission request, so a result handler can tell the requests
     * apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;

    /**
     * Checks each measurement row in order and stops at the first fault, with a snackbar giving
     * the zero-based row position. Within a row the checks form an else-if chain, so only the
     * first failing field is reported. Returns true only when every row passes, and an empty list
     * passes.
     */
    Boolean checkForArrayValidation() {

        Boolean flag = false;

        for(int i=0; i<ExistingProperty.dataMeasurement.size(); i++) {

            HashMap<String, String> map = new HashMap<String, String>();
            map = ExistingProperty.dataMeasurement.get(i);

            // The floor range test comes first and parses only a value that is not blank and not
            // NULL: -4 fails here and -3 passes. A value that is not a whole number makes
            // Integer.valueOf throw NumberFormatException.
            if(!map.get("SURVEY_FLOORNO").toString().trim().equals("") && !map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")
                    && Integer.valueOf(map.get("SURVEY_FLOORNO").toString().trim()) < -3 ) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i) +" Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();

                return flag;
            }

            else if(map.get("CONSTRUCTIONYEAR").toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();

                return flag;
            }
            else if(map.get("SURVEY_FLOORNO").toString().trim().equals("") || map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();

                return flag;
            }
            else if(map.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {

                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();

                return flag;
            }
            else if(map.get("FLOOR_TYPE").toString().trim().equals("0")) {

                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();

                return flag;
            }
            else if(map.get("CALUCULATED_AREA").toString().trim().equals("0")) {

                // A calculated area of "0" fails unless the floor type name is exactly FLOOR NOT
                // AVAILABLE; such a row passes and the loop moves on.
                if(!map.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                    snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                    snackbar.show();

                    return flag;
                }
            }
        }

        flag = true;
        return flag;
    }

    /**
     * Shows the measurement list and swaps in a new adapter over ExistingProperty.dataMeasurement
     * on each review, passing this fragment to it. A null or empty list changes nothing.
     */
    void loadRecyclerView() {

        if(ExistingProperty.dataMeasurement != null && ExistingProperty.dataMeasurement.size() > 0) {

            if(recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            AdapterMeasurementStatusEdit adapter = new AdapterMeasurementStatusEdit(context, ExistingProperty.dataMeasurement, this);
            recyclerView.swapAdapter(adapter, false);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled by tapping outside it: Yes opens the system
     * location settings and No only dismisses it. onCreateView, checkLocation and saveData each
     * call it when their GPS test fails.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requests fine location when it is missing. If the platform says an explanation should be
     * shown, a dialog explains first and the request follows its OK. The request goes through the
     * EditForm activity with MY_PERMISSIONS_REQUEST_LOCATION.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditForm)context, Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((EditForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Yes opens this app's details page in the system settings, built from the package name, where
     * the user can change the permission.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requests storage write permission when it is missing, following the same
     * explain-then-request flow as checkLocationPermission and using
     * MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditForm)context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditForm)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((EditForm)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&  grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

                    if (ContextCompat.checkSelfPermission( context, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {

                    }
                }
                return;
            }

        }
    }

    /**
     * Loads measurement status rows in the background and binds their lovsValue labels to
     * spMeasurementStatus. When the survey is already saved, it selects the row whose lovsCode
     * equals SUBSTATUS_EDIT, and a changed selection reaches the spinner listener, which loads the
     * matching survey statuses.
     */
    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty list set on the UI thread lets onPostExecute bind an empty spinner if the
            // query throws.
            dataMeasurementStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataMeasurementStatus = dbHelper.selectMeasurementStatus();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> addDataStatus = new ArrayList<>();

            for (int i = 0; i < dataMeasurementStatus.size(); i++) {
                addDataStatus.add(dataMeasurementStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(context, R.layout.spinner_one, addDataStatus);
            adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasurementStatus.setAdapter(adapterStatus);

            if(!ExistingProperty.STATUS_EDIT.equals("0") && !ExistingProperty.STATUS_EDIT.equals("")) {
                // There is no break, so with duplicate codes the last match is selected.
                for (int i = 0; i < dataMeasurementStatus.size(); i++) {
                    if (dataMeasurementStatus.get(i).get("lovsCode").equals(ExistingProperty.SUBSTATUS_EDIT)) {
                        spMeasurementStatus.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * surveyTask holds the newest loadSurveyStatus. Older tasks find they are no longer it and
     * drop their results.
     */
    String stMeasurementStatus;
    loadSurveyStatus surveyTask;

    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        /**
         * Read when the task is created, on the UI thread, so a later change of selection cannot
         * alter what this task queries.
         */
        final String measurementStatus = stMeasurementStatus;
        // Starts empty so onPostExecute still has a list if the database call throws.
        ArrayList<HashMap<String, String>> surveyStatus = new ArrayList<HashMap<String, String>>();

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                surveyStatus = dbHelper.selectSurveyStatus(measurementStatus);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A newer selection has its own task, whose result replaces this one.
            if (this != surveyTask) return;
            // Only the newest task replaces dataSurveyStatus, keeping it the list behind
            // spSurveyStatus that saveData indexes by position.
            dataSurveyStatus = surveyStatus;

            List<String> addDataStatus = new ArrayList<>();

            for (int i = 0; i < dataSurveyStatus.size(); i++) {
                addDataStatus.add(dataSurveyStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(context, R.layout.spinner_one, addDataStatus);
            adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(adapterStatus);

            if(!ExistingProperty.STATUS_EDIT.equals("0") && !ExistingProperty.STATUS_EDIT.equals("")) {
                for (int i = 0; i < dataSurveyStatus.size(); i++) {
                    // Preselects the row whose lovsId matches STATUS_EDIT, the same kind of id
                    // saveData stores as STATUS.
                    if (dataSurveyStatus.get(i).get("lovsId").equals(ExistingProperty.STATUS_EDIT)) {
                        spSurveyStatus.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Same load-and-bind steps as loadMeasurementStatus, for spMeasureCityQCStatus, with no
     * preselection.
     */
    class loadMeasureCityQCStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasureCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = dbHelper.selectMeasureCityQCStatus();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> addDataStatus = new ArrayList<>();

            for (int i = 0; i < dataMeasureCityQCStatus.size(); i++) {
                addDataStatus.add(dataMeasureCityQCStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(context, R.layout.spinner_one, addDataStatus);
            adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(adapterStatus);
        }
    }

    /**
     * Same load-and-bind steps as loadMeasurementStatus, for spNascentCityQCStatus, with no
     * preselection.
     */
    class loadNascentCityQCStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataNascentCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                dataNascentCityQCStatus = dbHelper.selectNascentCityQCStatus();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> addDataStatus = new ArrayList<>();

            for (int i = 0; i < dataNascentCityQCStatus.size(); i++) {
                addDataStatus.add(dataNascentCityQCStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(context, R.layout.spinner_one, addDataStatus);
            adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(adapterStatus);
        }
    }

    /**
     * Static _EDIT values that postData and postAreaDataEdit send, and the area fields describe
     * one area row per postAreaDataEdit run. This class only reads them.
     */
    public static String BUILDINGUSAGE_EDIT, BUILDINGID_EDIT, OWNERNAME_EDIT, OCCUPIERNAME_EDIT, OCCUPIERCONTACT_EDIT, EXISTING_ADDRESS_EDIT, PROPERTYADD1_EDIT,
            PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT, PROPERTY_ID1_EDIT, OCCUPIER_ID_EDIT, PROPERTYTAXNO_EDIT,
            PECNO_EDIT, PRCNO_EDIT, USAGECODE_EDIT, USAGESUBCODE_EDIT, OCCUPANCYCODE_EDIT, WATERCONNFLAG_EDIT, GASCONNFLAG_EDIT, DRAINAGEFLAG_EDIT,
            GOVTPROPERTYFLAG_EDIT, LANDCLASS_EDIT, CABLEFLAG_EDIT, CABLEPROVIDER_EDIT, VISITCOUNT_EDIT, EXISTING_AREA_EDIT, MAPCORRECTIONID_EDIT,
            STATUS_EDIT, SUBSTATUS_EDIT, REMARK_EDIT, MODIFIEDDATE_EDIT, MODIFIEDBY_EDIT, LASTUPDATE_EDIT, RELEASEDFLAG_EDIT, QCSTATUSMC_EDIT,
            QCSTATUSNT_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, QCMCON_EDIT, QCNTON_EDIT, QCPRIORITY_EDIT, PROPERTYFLAG_EDIT, SOURCE_EDIT, LATLONG_EDIT,
            QCREMARK_EDIT, EXCEPTIONFLAG_EDIT, EXECPTIONREMARK_EDIT, PROPERTY_ID_EDIT, OCCUPIERID_EDIT, AREA_ID_EDIT, VMC_FLOORNO_EDIT, VMC_OCCUPIER_TYPE_EDIT,
            VMC_AREA_EDIT, SURVEY_FLOORNO_EDIT, SURVEY_OCCUPIER_TYPE_EDIT, FLOOR_TYPE_EDIT, CALUCULATED_AREA_EDIT, CONSTRUCTIONYEAR_EDIT, BUILDING_HEIGHT_EDIT,
            REMARK_AREA_EDIT, MODIFIEDDATE_AREA_EDIT, VMC_OCCUPANCY_AREA_EDIT, SURVEY_OCCUPANCY_AREA_EDIT, USAGECODE_AREA_EDIT, USAGESUBCODE_AREA_EDIT,
            EFFECTIVEDATE;

    /**
     * Uploads the edited property record. onPreExecute shows a progress snackbar, resets
     * measurementCount to 1 and calls uploadMcPropertyEdit for the current occupier.
     * doInBackground then posts the static _EDIT fields as a form map, together with the stored
     * login and the device IMEI.
     */
    class postData extends AsyncTask<Void, Void, Void> {

        GlobalData globalData;
        String imei, url, result, message, id;
        Boolean status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // LENGTH_INDEFINITE keeps the message up until a later snackbar replaces it.
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

            measurementCount = 1;

            SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
            // Runs on the UI thread before doInBackground reads the _EDIT fields.
            dbHelper.uploadMcPropertyEdit(ExistingProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            HashMap<String, String> map = new HashMap<String, String>();

            globalData = new GlobalData(context);
            map.put("username", globalData.getUsername());
            map.put("password", globalData.getPassword());
            map.put("imei", GlobalData.IMEI);

            // id keeps the property id, so onPostExecute deletes the row that was sent.
            id = PROPERTY_ID_EDIT;

            map.put("ID", PROPERTY_ID_EDIT);
            map.put("BUILDINGUSAGE", BUILDINGUSAGE_EDIT);
            map.put("BUILDINGID", BUILDINGID_EDIT);
            map.put("OWNERNAME", OWNERNAME_EDIT);
            map.put("OCCUPIERNAME", OCCUPIERNAME_EDIT);
            map.put("OCCUPIERCONTACT", OCCUPIERCONTACT_EDIT);
            map.put("EXISTING_ADDRESS", EXISTING_ADDRESS_EDIT);
            map.put("PROPERTYADD1", PROPERTYADD1_EDIT);
            map.put("PROPERTYADD2", PROPERTYADD2_EDIT);
            map.put("PROPERTYADD3", PROPERTYADD3_EDIT);
            map.put("PROPERTYADD4", PROPERTYADD4_EDIT);
            map.put("PROPERTYADD5", PROPERTYADD5_EDIT);
            map.put("PROPERTY_ID1", PROPERTY_ID1_EDIT);
            map.put("OCCUPIER_ID", OCCUPIER_ID_EDIT);
            map.put("PROPERTYTAXNO", PROPERTYTAXNO_EDIT);
            map.put("PECNO", PECNO_EDIT);
            map.put("PRCNO", PRCNO_EDIT);
            map.put("BUILDING_HEIGHT", BUILDING_HEIGHT_EDIT);
            map.put("USAGECODE", USAGECODE_EDIT);
            map.put("USAGESUBCODE", USAGESUBCODE_EDIT);
            map.put("OCCUPANCYCODE", OCCUPANCYCODE_EDIT);
            map.put("WATERCONNFLAG", WATERCONNFLAG_EDIT);
            map.put("GASCONNFLAG", GASCONNFLAG_EDIT);
            map.put("DRAINAGEFLAG", DRAINAGEFLAG_EDIT);
            map.put("GOVTPROPERTYFLAG", GOVTPROPERTYFLAG_EDIT);
            map.put("LANDCLASS", LANDCLASS_EDIT);
            map.put("CABLEFLAG", CABLEFLAG_EDIT);
            map.put("CABLEPROVIDER", CABLEPROVIDER_EDIT);
            map.put("VISITCOUNT", VISITCOUNT_EDIT);
            map.put("EXISTING_AREA", EXISTING_AREA_EDIT);
            map.put("MAPCORRECTIONID", MAPCORRECTIONID_EDIT);
            map.put("STATUS", STATUS_EDIT);
            map.put("SUBSTATUS", SUBSTATUS_EDIT);
            map.put("REMARK", REMARK_EDIT);
            map.put("MODIFIEDDATE", MODIFIEDDATE_EDIT);
            map.put("MODIFIEDBY", MODIFIEDBY_EDIT);
            map.put("LASTUPDATE", LASTUPDATE_EDIT);
            map.put("RELEASEDFLAG", RELEASEDFLAG_EDIT);
            map.put("QCSTATUSMC", QCSTATUSMC_EDIT);
            map.put("QCSTATUSNT", QCSTATUSNT_EDIT);
            map.put("QCMCBY", QCMCBY_EDIT);
            map.put("QCNTBY", QCNTBY_EDIT);
            map.put("QCMCON", QCMCON_EDIT);
            map.put("QCNTON", QCNTON_EDIT);
            map.put("QCPRIORITY", QCPRIORITY_EDIT);
            map.put("PROPERTYFLAG", PROPERTYFLAG_EDIT);
            map.put("SOURCE", SOURCE_EDIT);
            map.put("LATLONG", LATLONG_EDIT);
            map.put("QCREMARK", QCREMARK_EDIT);
            map.put("EXCEPTIONFLAG", EXCEPTIONFLAG_EDIT);
            map.put("EXECPTIONREMARK", EXECPTIONREMARK_EDIT);

            JsonClassPost jsonClassPost = new JsonClassPost(map);

            url = "https://upload.example/android/upload_edit_property_data.php";
            // The reply is read as an object whose result array holds, in its first element, the
            // status flag and msg text.
            result = jsonClassPost.getResult(url);

            try {
                // Log.d throws on a null message, so the logging has its own try and a missing
                // reply still reaches the parse.
                Log.d("data", result);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                JSONObject jsonObjectStatus = jsonArray.getJSONObject(0);

                status = jsonObjectStatus.getBoolean("status");
                message = jsonObjectStatus.getString("msg");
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

            // A null status, from no reply or an unparsable one, is treated like false. A false
            // or null status keeps the local row, does not start the area upload and says so.
            try {
                // On success the local property row is deleted by id and the area upload chain
                // starts.
                if (status != null && status) {
                    SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                    dbHelper.deleteMcPropertyDataService(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one pending area row per run and chains itself. On a true status it deletes that row
     * locally and starts a new instance for the next row. When uploadNewPropertyAreaEdit reports
     * no rows left, the chain ends with the success message and hides btnUpload. A false status
     * stops the chain with a failure message.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {

        GlobalData globalData;
        String imei, url, result, message, id;
        Boolean status, rowFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Progress shows for each run whose count differs from the row count. With 3 pending
            // rows, runs 1 and 2 show their numbers, run 3 shows nothing new, and run 4 shows 4
            // just before it finds no row and reports success.
            if(ExistingProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            measurementCount ++;

            SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);

            // rowFlag is decided on the UI thread. A positive count means at least one pending
            // area row for this occupier, and doInBackground then reads the area _EDIT fields.
            if(dbHelper.uploadNewPropertyAreaEdit(ExistingProperty.OCCUPIER_ID) > 0) {
                rowFlag = true;
            }
            else {
                rowFlag = false;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if(rowFlag) {

                HashMap<String, String> map = new HashMap<String, String>();

                globalData = new GlobalData(context);
                map.put("username", globalData.getUsername());
                map.put("password", globalData.getPassword());
                map.put("imei", GlobalData.IMEI);

                // id keeps the area id, so only the uploaded row is deleted afterwards.
                id = AREA_ID_EDIT;

                map.put("ID", AREA_ID_EDIT);
                map.put("OCCUPIERID", OCCUPIERID_EDIT);
                map.put("CONSTRUCTIONYEAR", CONSTRUCTIONYEAR_EDIT);
                map.put("VMC_FLOORNO", VMC_FLOORNO_EDIT);
                map.put("VMC_OCCUPIER_TYPE", VMC_OCCUPIER_TYPE_EDIT);
                map.put("VMC_AREA", VMC_AREA_EDIT);
                map.put("SURVEY_FLOORNO", SURVEY_FLOORNO_EDIT);
                map.put("SURVEY_OCCUPIER_TYPE", SURVEY_OCCUPIER_TYPE_EDIT);
                map.put("FLOOR_TYPE", FLOOR_TYPE_EDIT);
                map.put("CALUCULATED_AREA", CALUCULATED_AREA_EDIT);
                map.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA_EDIT);
                map.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA_EDIT);
                map.put("USAGECODE", USAGECODE_AREA_EDIT);
                map.put("USAGESUBCODE", USAGESUBCODE_AREA_EDIT);
                map.put("REMARK", REMARK_AREA_EDIT);
                map.put("MODIFIEDDATE", MODIFIEDDATE_AREA_EDIT);
                map.put("EFFECTIVEDATE", EFFECTIVEDATE);

                JsonClassPost jsonClassPost = new JsonClassPost(map);

                url = "https://upload.example/android/upload_area_data_edit_new.php";
                result = jsonClassPost.getResult(url);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObjectStatus = jsonArray.getJSONObject(0);

                    status = jsonObjectStatus.getBoolean("status");
                    message = jsonObjectStatus.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(rowFlag) {
                // Boolean.TRUE.equals treats a null status, left by a missing or unreadable reply,
                // as failure without unboxing null.
                if (Boolean.TRUE.equals(status)) {
                    SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                    dbHelper.deleteAreaServiceEdit(id);

                    // Each success starts a new task, because an AsyncTask instance can be
                    // executed only once.
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
            else {
                // Having no pending row left, including when the property had none, counts as a
                // finished upload.
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();

                btnUpload.setVisibility(View.GONE);
            }
        }
    }
}
