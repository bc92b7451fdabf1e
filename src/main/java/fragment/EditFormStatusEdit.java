/*
 * Runs the closing page of a property-edit pager: it turns exception remarks from the local
 * database into checkboxes, fills measurement, survey and QC status spinners from background
 * queries, and presets the exception flag from static flags that other pages set. Review (btnSave)
 * checks every measurement row and the page's fields, writes status, priority and remark ids into
 * EditExistingProperty's static fields and shows a summary; final save is refused until review
 * succeeds, then writes the property and its measurements to SQLite and moves the pager on. Upload
 * is a chain of AsyncTasks: postData sends the property from this class's static *_EDIT fields,
 * and after a true status each postAreaDataEdit run sends one area row and starts the next run,
 * until none is left. Data is shared through static fields of this class and of
 * EditExistingProperty, so the order of calls matters: setUserVisibleHint fills the working
 * values, review sets reviewFlag, and only then can final save run.
 */
package fragment;

import adapter.EditAdapterMeasurementStatusEdit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.belnevio.vmc.EditExistingPropertyForm;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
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
 * Last page of the edit-existing-property form. It sets the exception flag, exception remarks,
 * measurement status and survey status, builds a review text, saves the property and its
 * measurements locally, and uploads them. The lint check is suppressed because one constructor
 * takes the Context.
 */
@SuppressLint("ValidFragment")
public class EditFormStatusEdit extends Fragment {
    /**
     * spMeasurementStatus and spSurveyStatus are linked: choosing a measurement status reloads the
     * survey status list. Each spinner position indexes the list loaded for it
     * (dataMeasurementStatus, dataSurveyStatus and so on), so position 0 of each list is the entry
     * that validation rejects.
     */
    Spinner spExceptionFlat, spSurveyStatus, spMeasurementStatus, spMeasureCityQCStatus, spNascentCityQCStatus;
    TextView tvMsg;
    EditText edRemark;
    Context context;
    LinearLayout btnSave, btnBack, btnSaveFinale, btnUpload, saveCon, chContainer;
    String stMeasurementStatus;
    GlobalData globalData;
    /**
     * Request code passed with the storage permission request in checkStoragePermission.
     */
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;
    /**
     * Request code passed with every location permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    RecyclerView recyclerView;
    CheckBox chNotApplicable, chLessFloorArea, chLessTotalArea;
    LocationManager locationManager;
    String stLat, stLog;
    TextInputLayout tlRemark;
    /**
     * Unqualified static upload values. postData and postAreaDataEdit read these by their bare
     * names, which resolve here and not to the same-named fields of EditExistingProperty, so
     * whatever fills them must run before the upload task's doInBackground.
     */
    public static String GOVTPROPERTYFLAG_EDIT, AREA_ID_EDIT, CALUCULATED_AREA_EDIT, OCCUPIER_ID_EDIT, EXISTING_AREA_EDIT, VISITCOUNT_EDIT, SURVEY_OCCUPIER_TYPE_EDIT, VMC_OCCUPIER_TYPE_EDIT, VMC_AREA_EDIT, FLOOR_TYPE_EDIT, PROPERTY_ID_EDIT, VMC_FLOORNO_EDIT, RELEASEDFLAG_EDIT, BUILDINGUSAGE_EDIT, CABLEPROVIDER_EDIT, CONSTRUCTIONYEAR_EDIT, SURVEY_FLOORNO_EDIT, CABLEFLAG_EDIT, DRAINAGEFLAG_EDIT, GASCONNFLAG_EDIT, WATERCONNFLAG_EDIT, LANDCLASS_EDIT, OCCUPANCYCODE_EDIT, USAGESUBCODE_EDIT, USAGECODE_EDIT, PRCNO_EDIT, PECNO_EDIT, PROPERTYTAXNO_EDIT, BUILDING_HEIGHT_EDIT, EXISTING_ADDRESS_EDIT, OCCUPIERCONTACT_EDIT, OCCUPIERID_EDIT, OCCUPIERNAME_EDIT, OWNERNAME_EDIT, BUILDINGID_EDIT, ROW_DELETE_STATUS, PROPERTY_ID1_EDIT, LATLONG_EDIT, SOURCE_EDIT, PROPERTYFLAG_EDIT, MODIFIEDDATE_EDIT, MODIFIEDBY_EDIT, LASTUPDATE_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, QCMCON_EDIT, QCNTON_EDIT, QCREMARK_EDIT, QCSTATUSMC_EDIT, QCSTATUSNT_EDIT, QCPRIORITY_EDIT, PROPERTYADD1_EDIT, PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT, MAPCORRECTIONID_EDIT, EXECPTIONREMARK_EDIT, EXCEPTIONFLAG_EDIT, STATUS_EDIT, SUBSTATUS_EDIT, REMARK_EDIT;
    /**
     * Static exception markers read by setUserVisibleHint to choose YES or NO for the exception
     * flag and to tick the matching remark checkboxes. The constructor sets each one to false, so
     * building a new instance clears any value set earlier.
     */
    public static Boolean exceptionFlag, exceptionLessTotalArea, exceptionLessFloorArea, exceptionExceed20, exceptionExceed35, exceptionDataValidation, exceptionResnonresChange, exceptionOccupancyChange, exceptionUsageCodeChange, exceptionNewMeasurementAdded, exceptionGreaterThan5, exceptionGreaterThan10, exceptionGreaterThan20;
    /**
     * When false, setUserVisibleHint hides both save buttons, so nothing can be reviewed or saved
     * from this page.
     */
    public static boolean slabHeightFlag;
    /**
     * Set true only by insertData once the review text is shown and usable coordinates exist; the
     * final save button refuses to run until then.
     */
    Boolean reviewFlag;
    /**
     * One checkbox per exception remark row, built in onCreateView; index i here always matches
     * index i of dataExceptionRemarks, and each box's view id is that row's numeric lovsId.
     */
    CheckBox[] ch;
    /**
     * Upload progress counter; postData sets it to 1 and each postAreaDataEdit run adds one in
     * onPreExecute.
     */
    int measurementCount;
    ArrayList<HashMap<String, String>> dataMeasurementStatus, dataSurveyStatus, dataMeasureCityQCStatus, dataNascentCityQCStatus, dataExceptionRemarks;
    Snackbar snackbar;
    CoordinatorLayout coordinatorLayout;
    ViewGroup container;
    /**
     * Becomes true after a successful final save; from then on setUserVisibleHint and insertData
     * no longer bring back the save buttons.
     */
    Boolean saveFlag;
    /**
     * Holds the most recently started survey status task, so a result from an older task can be
     * told apart and dropped.
     */
    loadSurveyStatus surveyTask;
    /**
     * arrayExceptionFlagId maps exception spinner positions to stored ids: position 1 (YES) gives
     * "1", 2 (NO) gives "2", and the placeholder at 0 gives "0", which validation never lets
     * through. arrayStatus holds only the placeholder shown until a survey list arrives.
     */
    final String[] arrayExceptionFlag = {"EXCEPTION FLAG", "YES", "NO"},
                                arrayExceptionFlagId = {"0", "1", "2"},
                                arrayStatus = {"SURVEY STATUS"};

    /**
     * Stores the context and resets every shared exception flag and the page's save and review
     * state. The context may be null here; onCreateView then falls back to the host activity.
     */
    public EditFormStatusEdit(Context context) {
        saveFlag = false;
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
     * Used when the framework recreates the fragment; context stays null until onCreateView sets
     * it from getActivity().
     */
    public EditFormStatusEdit() {
        this(null);
    }

    /**
     * Inflates the page, wires every view, builds the remark checkboxes, starts the spinner loads
     * and attaches the button handlers. It ends by prompting for GPS and storage permission, so
     * both dialogs can show as soon as the page is first built.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_form_status_edit, container, false);
        this.container = container;
        // Everything below uses context for database access, adapters and system services, so it
        // must be set before any of them run.
        if (context == null) {
            context = getActivity();
        }
        tlRemark = view.findViewById(R.id.tlRemark);
        saveCon = view.findViewById(R.id.saveCon);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // With no measurement list there is nothing to show; loadRecyclerView makes the list
        // visible again once data is present.
        if (EditExistingProperty.dataMeasurement == null) recyclerView.setVisibility(View.GONE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        coordinatorLayout = view.findViewById(R.id.mainLayour);
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = view.findViewById(R.id.tvMsg);
        globalData = new GlobalData(context);
        spExceptionFlat = view.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = view.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = view.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = view.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = view.findViewById(R.id.spNascentCityQCStatus);
        chLessFloorArea = view.findViewById(R.id.chLessFloorArea);
        chLessTotalArea = view.findViewById(R.id.chLessTotalArea);
        chNotApplicable = view.findViewById(R.id.chNotApplicable);
        edRemark = view.findViewById(R.id.edRemark);
        // AllCaps upper-cases typed text as it is entered, so the stored REMARK is always in
        // capitals.
        edRemark.setFilters(new InputFilter[] { new InputFilter.AllCaps() } );
        // Prefills the remark with the stored value when the property already has one.
        if (!EditExistingProperty.REMARK_EDIT.equals("")) edRemark.setText(EditExistingProperty.REMARK_EDIT);
        btnSave = view.findViewById(R.id.btnSave);
        btnBack = view.findViewById(R.id.btnBack);
        btnSaveFinale = view.findViewById(R.id.btnSaveFinale);
        btnUpload = view.findViewById(R.id.btnUpload);
        chContainer = view.findViewById(R.id.chContainer);

        // Each remark row becomes a checkbox labelled "id - value". setting the view id to the
        // numeric lovsId lets saveData read remark ids and priorities straight from the boxes.
        SqLiteDBHelper db = new SqLiteDBHelper(context);
        dataExceptionRemarks = db.selectExceptionRemarks();
        ch = new CheckBox[dataExceptionRemarks.size()];
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            ch[i] = new CheckBox(context);
            ch[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            ch[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));
            chContainer.addView(ch[i]);
        }

        // The exception spinner gets a fixed placeholder, YES, NO list; the survey spinner starts
        // with only its placeholder until a measurement status is chosen.
        generateSpinner(arrayExceptionFlag, spExceptionFlat);
        generateSpinner(arrayStatus, spSurveyStatus);
        // These three loads run in the background and fill their spinners on the main thread when
        // done; the measurement status load also preselects the stored SUBSTATUS_EDIT.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a measurement status starts a new survey status load for that code. A code of
        // "0" starts none, so the survey spinner keeps its previous list. Each selection replaces
        // surveyTask, so only the newest task's result is applied.
        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stMeasurementStatus = dataMeasurementStatus.get(position).get("lovsCode").toString();
                if (!stMeasurementStatus.equals("0")) {
                    surveyTask = new loadSurveyStatus();
                    surveyTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Review step: first every measurement row is checked, then the keyboard is hidden and the
        // page fields are checked; saveData runs only when both pass, and saveData in turn reaches
        // insertData only when GPS is on.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForArrayValidation()) {
                    if (!EditExistingProperty.STATUS_EDIT.equals("0")) {

                    }
                    globalData.hideKeyboard(context, container);
                    if (fieldValidation()) {
                        saveData();
                    }
                }
            }
        });

        // Final save: both the property insert and every area insert must succeed, or a dialog is
        // shown and the method returns at once, leaving reviewFlag set so the user can press
        // again.
        btnSaveFinale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reviewFlag) {
                    SqLiteDBHelper db = new SqLiteDBHelper(context);
                    // A failed insert shows a dialog and stops the save, so the user can try again.
                    if (!db.insertMcPropertyEditExistingProperty()) {
                        Utility.getConfirmDialog(
                                context,
                                "Message",
                                GlobalString.data_not_insert_property,
                                "Ok", "Cancel",
                                new AlertMagnatic() {
                                    @Override
                                    public void onButtonClicked(boolean buttonId) {

                                    }
                                });
                        return;
                    }
                    for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                        // The area row is deleted by AREA_ID before inserting, so a repeated final
                        // save does not add a second copy of the same measurement.
                        db.deleteMcAreaById(EditExistingProperty.dataMeasurement.get(i).get("AREA_ID").toString());
                        if(!db.insertMcAreaEditExistingProperty(i)){
                            Utility.getConfirmDialog(
                                    context,
                                    "Message",
                                    GlobalString.measurement_not_insert_property,
                                    "Ok", "Cancel",
                                    new AlertMagnatic() {
                                        @Override
                                        public void onButtonClicked(boolean buttonId) {

                                        }
                                    });
                            return;
                        }
                    }
                    // Marking EditExistingProperty.STATUS_EDIT as "1" and hiding this button stops
                    // the same review from being saved twice through this page.
                    EditExistingProperty.STATUS_EDIT = "1";
                    btnSaveFinale.setVisibility(View.GONE);
                    snackbar = Snackbar.make(coordinatorLayout, "Data saved successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    // With no working connection the Upload button is hidden, since the data is
                    // already stored locally.
                    if (!new CheckConnection(context).isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                        btnUpload.setVisibility(View.GONE);
                    }
                    // saveFlag keeps the save buttons hidden when the page is shown again;
                    // imagePageFlag is set before the pager moves to page 5.
                    saveFlag = true;
                    EditExistingProperty.imagePageFlag = true;
                    EditExistingProperty.viewPager.setCurrentItem(5, true);
                }
                else {
                    snackbar = Snackbar.make(coordinatorLayout, "Click on REVIEW first ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        });

        // Upload checks the connection first; with none it only shows a message, otherwise it
        // starts postData, which chains the area uploads itself.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!new CheckConnection(context).isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    new postData().execute();
                }
            }
        });

        // Back returns the pager to page 3 after hiding the keyboard, leaving all fields as they
        // are.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                EditExistingProperty.viewPager.setCurrentItem(3, true);
            }
        });

        // Prompts for GPS at once when the page is built, because saveData and checkLocation both
        // need the GPS provider on.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

        // Requests storage permission early; checkForBlankField rejects review while it is not
        // granted.
        checkStoragePermission();

        return view;
    }

    /**
     * Scales the image so its longer side equals maxSize and keeps the aspect ratio. Example:
     * 4000x3000 gives a ratio of 1.333, so width 1000 and height 750 for maxSize 1000; 3000x4000
     * gives height 1000 and width 750. A square image takes the else branch and becomes maxSize by
     * maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Both casts to float are needed; integer division would turn 4000/3000 into 1 and lose
        // the ratio.
        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    /**
     * Runs each time the pager shows or hides this page. When it becomes visible and
     * statusPageFlag is set, it copies the stored *_EDIT values into EditExistingProperty's
     * working fields, stamps QC data, reads the location and presets the exception controls, so
     * insertData always summarises values prepared here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (EditExistingProperty.statusPageFlag) {
                // Land class "2" relabels the remark as an establishment name, which
                // checkForBlankField then makes mandatory; classes "0" and "1" keep it as a plain
                // remark.
                if (EditExistingProperty.LANDCLASS.equals("1")) tlRemark.setHint("REMARK");
                if (EditExistingProperty.LANDCLASS.equals("2")) tlRemark.setHint("ESTABLISHMENT NAME");
                if (EditExistingProperty.LANDCLASS.equals("0")) tlRemark.setHint("REMARK");

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                ArrayList<HashMap<String, String>> grids = db.selectStatusGrid();
                // Takes grid_no from the first returned row only, so at least one status grid row
                // must exist in the local database.
                EditExistingProperty.PROPERTY_ID1 = grids.get(0).get("grid_no").toString();
                EditExistingProperty.VISITCOUNT = "1";
                // These fixed values mark the record as edited on this device: visit count 1,
                // property flag 1 and source 2, with the existing area carried over unchanged.
                EditExistingProperty.EXISTING_AREA = EditExistingProperty.EXISTING_AREA_EDIT;
                EditExistingProperty.PROPERTYFLAG = "1";
                EditExistingProperty.SOURCE = "2";
                // checkLocation may only start a permission request or show a dialog; in that case
                // stLat and stLog keep their earlier values, which may still be null.
                checkLocation();
                // Plain string concatenation turns a null coordinate into the text "null", so
                // LATLONG can read "null,null"; insertData checks for exactly that text.
                EditExistingProperty.LATLONG = stLat + "," + stLog;
                // The current time in "yyyy-MM-dd HH:mm:ss" form, e.g. "2020-01-31 14:05:09",
                // stamped as QCMCON together with the current user as QCMCBY.
                String currentDateAndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                EditExistingProperty.QCSTATUSMC = EditExistingProperty.QCSTATUSMC_EDIT;
                EditExistingProperty.QCSTATUSNT = EditExistingProperty.QCSTATUSNT_EDIT;
                EditExistingProperty.QCMCBY = globalData.getUserId();
                EditExistingProperty.QCNTBY = EditExistingProperty.QCNTBY_EDIT;
                EditExistingProperty.QCMCON = currentDateAndTime;
                EditExistingProperty.QCNTON = EditExistingProperty.QCNTON_EDIT;
                EditExistingProperty.QCREMARK = EditExistingProperty.QCREMARK_EDIT;
                EditExistingProperty.MODIFIEDDATE = EditExistingProperty.MODIFIEDDATE_EDIT;
                EditExistingProperty.MODIFIEDBY = EditExistingProperty.MODIFIEDBY_EDIT;
                EditExistingProperty.LASTUPDATE = EditExistingProperty.LASTUPDATE_EDIT;
                EditExistingProperty.RELEASEDFLAG = EditExistingProperty.RELEASEDFLAG_EDIT;

                // A false slabHeightFlag hides both save buttons; otherwise Save reappears only
                // while no final save has been made.
                if (!slabHeightFlag) {
                    btnSave.setVisibility(View.GONE);
                    btnSaveFinale.setVisibility(View.GONE);
                }
                else {
                    if (!saveFlag) {
                        btnSave.setVisibility(View.VISIBLE);
                    }
                }

                if (EditExistingProperty.statusPageFlag) {
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    // Any one true exception marker selects YES and ticks the matching remarks; if
                    // none is true, NO is selected with only NOT APPLICABLE ticked. Either way the
                    // user cannot change the flag or the remarks here.
                    if (exceptionLessTotalArea || exceptionLessFloorArea || exceptionExceed20 || exceptionExceed35 || exceptionDataValidation || exceptionResnonresChange
                            || exceptionOccupancyChange || exceptionResnonresChange || exceptionOccupancyChange || exceptionUsageCodeChange || exceptionNewMeasurementAdded
                            || exceptionGreaterThan5 || exceptionGreaterThan10 || exceptionGreaterThan20) {
                        spExceptionFlat.setSelection(1);
                        // Every box is first cleared and locked, then re-ticked only when its
                        // label exactly matches the text for a true marker, so a label that
                        // differs in spelling or spacing from the database value stays unticked.
                        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
                            ch[i].setChecked(false);
                            ch[i].setClickable(false);
                            spExceptionFlat.setEnabled(false);
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("LESS FLOOR AREA") && exceptionLessFloorArea) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("LESS TOTAL AREA") && exceptionLessTotalArea) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("AREA EXCEED THEN VMC(20%)") && exceptionExceed20) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("AREA EXCEED THEN VMC(35%)") && exceptionExceed35) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("DATA VALIDATION") && exceptionDataValidation) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("RESNONRES CHANGE") && exceptionResnonresChange) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("OCCUPANCYCHANGE") && exceptionOccupancyChange) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("USAGECODE CHANGE") && exceptionUsageCodeChange) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("NEW MEASUREMENT ADDED") && exceptionNewMeasurementAdded) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 5 SQM") && exceptionGreaterThan5) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 10 SQM") && exceptionGreaterThan10) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                            if (dataExceptionRemarks.get(i).get("lovsValue").equals("GREATER THEN 20 SQM") && exceptionGreaterThan20) {
                                ch[i].setChecked(true);
                                ch[i].setClickable(false);
                                spExceptionFlat.setEnabled(false);
                            }
                        }
                    }
                    else {
                        // No exception: NO is selected and only the NOT APPLICABLE row is ticked;
                        // if the remark table has no such row, nothing is ticked and review will
                        // ask for a remark.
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
     * Reads the last known location into stLat and stLog. Both the GPS and the network provider
     * must be on; if either is off, only the enable-GPS dialog is shown. Without location
     * permission it asks for it and leaves the coordinates unchanged.
     */
    void checkLocation() {
        Log.d("location", "location");
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!(gps_enabled && network_enabled)) {
            buildAlertMessageNoGps();
        }
        else {
            // From Android M on, GPS is tried first; below M only the network provider is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // A missing GPS fix, or one at exactly 0,0, falls back to the network
                    // provider's last fix.
                    if (loc == null || (loc.getLatitude() == 0 && loc.getLongitude() == 0)) {
                        loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    try {
                        // If both providers have no fix, loc is null and the call throws; the
                        // catch then stores "0" for both, which insertData treats as unusable.
                        stLat = String.valueOf(loc.getLatitude());
                        stLog = String.valueOf(loc.getLongitude());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }
                }
                else {
                    checkLocationPermission();
                }
            }
            else {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Below M only the network fix is used; on failure the catch leaves stLat and
                    // stLog as they were, possibly null.
                    Location loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(loc.getLatitude());
                        stLog = String.valueOf(loc.getLongitude());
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
        }
    }

    /**
     * Returns whatever checkForBlankField returns; it adds no checks of its own.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
            return true;
        }
        else
            return false;
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: establishment name for land
     * class "2", storage permission, exception flag, at least one ticked remark, measurement
     * status, then survey status.
     */
    public boolean checkForBlankField() {
        if (EditExistingProperty.LANDCLASS.equals("2") && edRemark.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please add ESTABLISHMENT NAME", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            snackbar = Snackbar.make(coordinatorLayout, "Storage Permission is OFF", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else {
            // At least one remark must be ticked; saveData relies on this when it trims the
            // trailing comma from the id list.
            Boolean checkFlag = false;
            for (int i = 0; i < dataExceptionRemarks.size(); i++) {
                if (ch[i].isChecked()) {
                    checkFlag = true;
                }
            }
            // Position 0 is the placeholder in every spinner here. The survey spinner holds only
            // its placeholder until a survey list arrives, so it fails this check then and
            // saveData never reads dataSurveyStatus before it is loaded.
            if (spExceptionFlat.getSelectedItemPosition() == 0) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select EXCEPTION FLAG", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else if (!checkFlag) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check EXCEPTION REMARK", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else if (spMeasurementStatus.getSelectedItemPosition() == 0) {
                snackbar = Snackbar.make(coordinatorLayout, "Please enter MEASUREMENT STATUS", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else if (spSurveyStatus.getSelectedItemPosition() == 0) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY STATUS", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        return true;
    }

    /**
     * Copies the page's choices into EditExistingProperty: survey status id, measurement status
     * code, remark text, exception flag id, QC priority and the ticked remark ids. Then, if GPS is
     * on, it runs insertData; otherwise it shows the GPS dialog and stops, and the user must press
     * Save again.
     */
    void saveData() {
        // STATUS is taken from the survey row's lovsId, but SUBSTATUS from the measurement row's
        // lovsCode, matching how the loaders preselect each spinner.
        EditExistingProperty.STATUS = dataSurveyStatus.get(spSurveyStatus.getSelectedItemPosition()).get("lovsId").toString();
        EditExistingProperty.SUBSTATUS = dataMeasurementStatus.get(spMeasurementStatus.getSelectedItemPosition()).get("lovsCode").toString();
        EditExistingProperty.REMARK = edRemark.getText().toString().trim();
        // Example: the NO position 2 stores "2"; review has already rejected position 0.
        EditExistingProperty.EXCEPTIONFLAG = arrayExceptionFlagId[spExceptionFlat.getSelectedItemPosition()];

        // Each group of remark ids sets one priority value: ids 5, 7, 8, 10, 11 give 1; ids 2, 4,
        // 9, 12, 13 give 2; ids 1 and 6 give 3. Example: ticking 6 and 9 sets flag5 = 3 and flag10
        // = 2, so QCPRIORITY becomes "2".
        int flag20 = 0, flag10 = 0, flag5 = 0;
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                if (ch[i].getId() == 1 || ch[i].getId() == 6)
                    flag5 = 3;
                if (ch[i].getId() == 4 || ch[i].getId() == 13 || ch[i].getId() == 12 || ch[i].getId() == 2 || ch[i].getId() == 9)
                    flag10 = 2;
                if (ch[i].getId() == 5 || ch[i].getId() == 7 || ch[i].getId() == 10 || ch[i].getId() == 8 || ch[i].getId() == 11)
                    flag20 = 1;
            }
        }

        // Priority 1 wins over 2, which wins over 3; 0 when no remark maps to a priority
        EditExistingProperty.QCPRIORITY = String.valueOf(
                flag20 != 0 ? flag20
                        : flag10 != 0 ? flag10
                        : flag5 != 0 ? flag5
                        : 0);

        // Builds the ticked ids in checkbox order with a trailing comma, e.g. ids 4 and 9 give
        // "4,9,".
        String stExceptionRemarkId = "";
        for(int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                stExceptionRemarkId += String.valueOf(ch[i].getId()) + ",";
            }
        }

        // Drops the trailing comma, e.g. "4,9," becomes "4,9"; review has already ensured at least
        // one id is present, so the string is never empty here.
        stExceptionRemarkId = stExceptionRemarkId.substring(0, stExceptionRemarkId.length() - 1);

        EditExistingProperty.EXECPTIONREMARK = stExceptionRemarkId;

        // The GPS provider is checked again here, so a review can't finish while GPS is off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }
        else {
            insertData();
        }
    }

    /**
     * Binds a fixed string array to a spinner using the app's item layout and the platform
     * drop-down layout.
     */
    void generateSpinner(String strings[], Spinner sp) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, strings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(dataAdapter);
    }

    /**
     * Builds the review text from EditExistingProperty's working fields with label lookups, shows
     * it with the measurement list, and unlocks final save only when usable coordinates were read.
     */
    void insertData() {
        SqLiteDBHelper db = new SqLiteDBHelper(context);
        // Each id from EXECPTIONREMARK is looked up under EXCEPTIONREMARK and the labels are
        // joined with ", ", e.g. "4,9" becomes "label4, label9".
        String[] remarkid = EditExistingProperty.EXECPTIONREMARK.split(",");
        String remarkValue = "";
        for (int i = 0; i < remarkid.length; i++) {
            if (remarkValue.equals("")) {
                remarkValue = db.getLovsValue("EXCEPTIONREMARK", remarkid[i].trim(), "");
            }
            else {
                remarkValue += ", " + db.getLovsValue("EXCEPTIONREMARK", remarkid[i].trim(), "");
            }
        }
        Log.d("BUILDINGID", EditExistingProperty.BUILDINGID);
        // Coded fields show the code and its label, with the label read under the list name given
        // as the first argument. USAGECODE is looked up within LANDCLASS and USAGESUBCODE within
        // USAGECODE, so a sub-code's label depends on its parent code.
        String message = "Id - " + EditExistingProperty.PROPERTY_ID
                + "\nBUILDINGUSAGE - " + EditExistingProperty.BUILDINGUSAGE + " - " + db.getLovsValue("BUILDINGUSAGE", EditExistingProperty.BUILDINGUSAGE, "")
                + "\nBUILDINGID - " + EditExistingProperty.BUILDINGID
                + "\nOWNERNAME - " + EditExistingProperty.OWNERNAME
                + "\nOCCUPIERNAME - " + EditExistingProperty.OCCUPIERNAME
                + "\nOCCUPIERCONTACT - " + EditExistingProperty.OCCUPIERCONTACT
                + "\nEXISTING_ADDRESS - " + EditExistingProperty.EXISTING_ADDRESS
                + "\nPROPERTYADD1 - " + EditExistingProperty.PROPERTYADD1
                + "\nPROPERTYADD2 - " + EditExistingProperty.PROPERTYADD2
                + "\nPROPERTYADD3 - " + EditExistingProperty.PROPERTYADD3
                + "\nPROPERTYADD4 - " + EditExistingProperty.PROPERTYADD4
                + "\nPROPERTYADD5 - " + EditExistingProperty.PROPERTYADD5
                + "\nPROPERTY_ID1 - " + EditExistingProperty.PROPERTY_ID1
                + "\nOCCUPIER_ID - " + EditExistingProperty.OCCUPIER_ID
                + "\nPROPERTYTAXNO - " + EditExistingProperty.PROPERTYTAXNO
                + "\nPECNO - " + EditExistingProperty.PECNO
                + "\nPRCNO - " + EditExistingProperty.PRCNO
                + "\nUSAGECODE - " + EditExistingProperty.USAGECODE + " - " + db.getLovsValue("USAGECODE", EditExistingProperty.USAGECODE, EditExistingProperty.LANDCLASS)
                + "\nUSAGESUBCODE - " + EditExistingProperty.USAGESUBCODE + " - " + db.getLovsValue("USAGESUBCODE", EditExistingProperty.USAGESUBCODE, EditExistingProperty.USAGECODE)
                + "\nOCCUPANCYCODE - " + EditExistingProperty.OCCUPANCYCODE + " - " + db.getLovsValue("OCCUPENCY_CODE", EditExistingProperty.OCCUPANCYCODE, "")
                + "\nWATERCONNFLAG - " + EditExistingProperty.WATERCONNFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.WATERCONNFLAG, "")
                + "\nGASCONNFLAG - " + EditExistingProperty.GASCONNFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.GASCONNFLAG, "")
                + "\nDRAINAGEFLAG - " + EditExistingProperty.DRAINAGEFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.DRAINAGEFLAG, "")
                + "\nGOVTPROPERTYFLAG - " + EditExistingProperty.GOVTPROPERTYFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.GOVTPROPERTYFLAG, "")
                + "\nLANDCLASS - " + EditExistingProperty.LANDCLASS + " - " + db.getLovsValue("OCCUPIER_TYPE", EditExistingProperty.LANDCLASS, "")
                + "\nCABLEFLAG - " + EditExistingProperty.CABLEFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.CABLEFLAG, "")
                + "\nCABLEPROVIDER - " + EditExistingProperty.CABLEPROVIDER + " - " + db.getLovsValue("CABLEPROVIDER", EditExistingProperty.CABLEPROVIDER, "")
                + "\nVISITCOUNT - " + EditExistingProperty.VISITCOUNT
                + "\nEXISTING_AREA - " + EditExistingProperty.EXISTING_AREA
                + "\nMAPCORRECTIONID - " + EditExistingProperty.MAPCORRECTIONID
                + "\nSTATUS - " + EditExistingProperty.STATUS
                + "\nSUBSTATUS - " + EditExistingProperty.SUBSTATUS
                + "\nREMARK - " + EditExistingProperty.REMARK
                + "\nMODIFIEDDATE - " + EditExistingProperty.MODIFIEDDATE
                + "\nMODIFIEDBY - " + EditExistingProperty.MODIFIEDBY
                + "\nLASTUPDATE - " + EditExistingProperty.LASTUPDATE
                + "\nRELEASEDFLAG - " + EditExistingProperty.RELEASEDFLAG
                + "\nQCSTATUSMC - " + EditExistingProperty.QCSTATUSMC
                + "\nQCSTATUSNT - " + EditExistingProperty.QCSTATUSNT
                + "\nQCMCBY - " + EditExistingProperty.QCMCBY
                + "\nQCNTBY - " + EditExistingProperty.QCNTBY
                + "\nQCMCON - " + EditExistingProperty.QCMCON
                + "\nQCNTON - " + EditExistingProperty.QCNTON
                + "\nQCPRIORITY - " + EditExistingProperty.QCPRIORITY
                + "\nPROPERTYFLAG - " + EditExistingProperty.PROPERTYFLAG
                + "\nSOURCE - " + EditExistingProperty.SOURCE
                + "\nLATLONG - " + EditExistingProperty.LATLONG
                + "\nQCREMARK - " + EditExistingProperty.QCREMARK
                + "\nEXCEPTIONFLAG - " + EditExistingProperty.EXCEPTIONFLAG + " - " + db.getLovsValue("FLAG", EditExistingProperty.EXCEPTIONFLAG, "")
                + "\nEXECPTIONREMARK - " + EditExistingProperty.EXECPTIONREMARK + " - " + remarkValue
                + "\n";
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(message);
        // The measurement list is shown with the summary so every row can be checked before the
        // final save.
        loadRecyclerView();
        try {
            // Unusable coordinates are null, the text "null" or the "0" that checkLocation stores
            // on failure. Any of these shows a dialog that asks for location permission again and
            // leaves reviewFlag unchanged, so final save stays blocked.
            if (stLat == null || stLog == null || stLat.equals("null") || stLat.equals("0") || stLog.equals("null") || stLog.equals("0")) {
                AlertDialog ad = new AlertDialog.Builder(context)
                        .setTitle("GPS Data Problem")
                        .setMessage("Problem while fetching GPS DATA")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The cast requires the host context to be an
                                // EditExistingPropertyForm.
                                ActivityCompat.requestPermissions((EditExistingPropertyForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create();
                ad.show();
            }
            else {
                // Success: the save area is shown, final save appears unless it has already run,
                // and reviewFlag allows it to proceed.
                saveCon.setVisibility(View.VISIBLE);
                if (!saveFlag) btnSaveFinale.setVisibility(View.VISIBLE);
                reviewFlag = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false with a message at the first measurement row that fails; the reported position
     * is the zero-based index i. Rows are checked in list order, and within a row in the order
     * below.
     */
    Boolean checkForArrayValidation() {
        for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
            HashMap<String, String> data = new HashMap<String, String>();
            data = EditExistingProperty.dataMeasurement.get(i);
            // A non-blank value other than NULL must parse as a base-10 integer; "-4" fails
            // because floors below -3 are rejected, while "-3" passes.
            String surveyFloorNo = data.get("SURVEY_FLOORNO").toString().trim();
            // Blank values are reported by the SURVEY FLOOR NO check below
            if (!surveyFloorNo.equals("") && !surveyFloorNo.toUpperCase().equals("NULL")
                    && Integer.valueOf(surveyFloorNo, 10) < -3) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i) + " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // Checks per row, in order: construction year not blank, survey floor not blank or
            // NULL, occupier type and floor type not "0", and area not "0" unless the floor type
            // name is FLOOR NOT AVAILABLE.
            if (data.get("CONSTRUCTIONYEAR").toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if (data.get("SURVEY_FLOORNO").toString().trim().equals("") || data.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if (data.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if (data.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // Example: a row with CALUCULATED_AREA "0" and floor type name FLOOR NOT AVAILABLE
            // passes, while the same area on any other floor type is rejected.
            if (data.get("CALUCULATED_AREA").toString().trim().equals("0") && !data.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the shared measurement list in the recycler only when it exists and has rows. The
     * adapter receives this fragment, and swapAdapter with false replaces the previous adapter
     * without first clearing its views.
     */
    void loadRecyclerView() {
        if (EditExistingProperty.dataMeasurement != null) {
            if (EditExistingProperty.dataMeasurement.size() > 0) {
                if (!recyclerView.isShown())
                    recyclerView.setVisibility(View.VISIBLE);
                EditAdapterMeasurementStatusEdit adapter = new EditAdapterMeasurementStatusEdit(context, EditExistingProperty.dataMeasurement, this);
                recyclerView.swapAdapter(adapter, false);
            }
        }
    }

    /**
     * Loads the measurement status list in the background and, on the main thread, binds it by
     * label. The row whose lovsCode equals SUBSTATUS_EDIT is then selected; if several match, the
     * last one wins.
     */
    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty list is set first so onPostExecute can still run, with an empty spinner, if
            // the query throws.
            dataMeasurementStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMeasurementStatus = db.selectMeasurementStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> category_EDIT = new ArrayList<String>();
            for (int i = 0; i < dataMeasurementStatus.size(); i++) {
                category_EDIT.add(dataMeasurementStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, category_EDIT);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasurementStatus.setAdapter(dataAdapter);
            // Selecting a row here also fires the selection listener, which starts the survey
            // status load for that code.
            if (!EditExistingProperty.SUBSTATUS_EDIT.equals("")) {
                for (int z = 0; z < dataMeasurementStatus.size(); z++) {
                    if (dataMeasurementStatus.get(z).get("lovsCode").equals(EditExistingProperty.SUBSTATUS_EDIT)) {
                        spMeasurementStatus.setSelection(z);
                    }
                }
            }
        }
    }

    /**
     * Loads the survey statuses for one measurement status and, if this is still the newest task,
     * binds them and selects the row whose lovsId equals STATUS_EDIT.
     */
    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        final String measurementStatus = stMeasurementStatus;
        /**
         * Starts empty so a failed query binds an empty list instead of leaving the field null.
         */
        ArrayList<HashMap<String, String>> surveyStatus = new ArrayList<HashMap<String, String>>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Uses the measurement status captured when the task was created.
                surveyStatus = db.selectSurveyStatus(measurementStatus);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A newer selection has its own task, whose result replaces this one.
            if (this != surveyTask) return;
            dataSurveyStatus = surveyStatus;
            List<String> category_EDIT = new ArrayList<String>();
            for (int i = 0; i < dataSurveyStatus.size(); i++) {
                category_EDIT.add(dataSurveyStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, category_EDIT);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(dataAdapter);
            // If several rows share the stored id, the last one is selected.
            if (!EditExistingProperty.STATUS_EDIT.equals("")) {
                for (int z = 0; z < dataSurveyStatus.size(); z++) {
                    if (dataSurveyStatus.get(z).get("lovsId").equals(EditExistingProperty.STATUS_EDIT)) {
                        spSurveyStatus.setSelection(z);
                    }
                }
            }
        }
    }

    /**
     * Fills the measure-city QC spinner from the local database; the list is reset to empty first
     * so a failed query still binds an empty spinner.
     */
    class loadMeasureCityQCStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasureCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = db.selectMeasureCityQCStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> category_EDIT = new ArrayList<String>();
            for (int i = 0; i < dataMeasureCityQCStatus.size(); i++) {
                category_EDIT.add(dataMeasureCityQCStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, category_EDIT);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(dataAdapter);
        }
    }

    /**
     * Fills the nascent-city QC spinner in the same way, with an empty list set first for the case
     * of a failed query.
     */
    class loadNascentCityQCStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataNascentCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataNascentCityQCStatus = db.selectNascentCityQCStatus();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> category_EDIT = new ArrayList<String>();
            for (int i = 0; i < dataNascentCityQCStatus.size(); i++) {
                category_EDIT.add(dataNascentCityQCStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, category_EDIT);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(dataAdapter);
        }
    }

    /**
     * Non-cancelable dialog; Yes opens the system location settings and No just closes it, so the
     * caller must run its check again later.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder =  new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for fine location only when it is not granted. If the platform says a reason should be
     * shown, an explanation dialog comes first and its OK button makes the request; otherwise the
     * request is made at once. The context must be an EditExistingPropertyForm.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditExistingPropertyForm)context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog ad = new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditExistingPropertyForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create();
                ad.show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((EditExistingPropertyForm)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Non-cancelable dialog whose Yes button opens this app's own settings page, so storage
     * permission can be granted by hand.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder =  new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app and no other.
                        i.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same flow as checkLocationPermission, for write storage with request code 100: an
     * explanation dialog when the platform asks for one, otherwise a direct request.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditExistingPropertyForm)context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog ad = new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditExistingPropertyForm)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create();
                ad.show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((EditExistingPropertyForm)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }

    /**
     * Only the location request code is matched; any other request code falls through the switch.
     * An empty result array means the request was cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                    }
                }
                break;
            }
        }
    }

    /**
     * First link of the upload chain: posts the property and, if the server reports true, deletes
     * the local property row and starts the area uploads.
     */
    class postData extends AsyncTask<Void, Void, Void> {
        String message;
        Boolean status;
        GlobalData globalData;
        JsonClassPost jsonClassPost;
        String url, result, id, imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indefinite bar stays until a later message replaces it, so the user sees that
            // the upload is still running.
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            // Resets the progress counter so postAreaDataEdit starts its messages at 1.
            measurementCount = 1;
            SqLiteDBHelper db1 = new SqLiteDBHelper(context);
            // Runs on the main thread before doInBackground builds the request from the static
            // *_EDIT fields.
            db1.uploadEditMcPropertyEdit(EditExistingProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The request carries the stored username, password and device id, then one entry per
            // property column, all taken from this class's static fields.
            HashMap<String, String> map = new HashMap<String, String>();
            globalData = new GlobalData(context);
            map.put("username", globalData.getUsername());
            map.put("password", globalData.getPassword());
            map.put("imei", GlobalData.IMEI);

            // The property id is kept so onPostExecute can delete exactly this row after a
            // successful upload.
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

            jsonClassPost = new JsonClassPost(map);
            url = "https://upload.example/app/android/upload_edit_property_data.php";

            // The reply is expected as an object whose "result" array holds an object with
            // "status" and "msg" in its first entry.
            result = jsonClassPost.getResult(url);
            try {
                // Logging is wrapped so that a failure while logging the reply can't stop the
                // parsing below.
                Log.d("data", result);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the reply can't be parsed, status stays null, which onPostExecute treats as a
                // failure.
                JSONObject jsnobject = new JSONObject(result);
                JSONArray jsonArray = jsnobject.getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");

                if (status) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (NullPointerException ne) {
                ne.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Only a true status removes the uploaded property locally and starts the area
                // upload. A false status, or a null one from no reply or an unparsable one, stops
                // here with a failure message, so Upload stays for a retry.
                if (status != null && status) {
                    SqLiteDBHelper db = new SqLiteDBHelper(context);
                    db.deleteMcPropertyDataService(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
            catch (NullPointerException nl) {
                nl.printStackTrace();
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    /**
     * One run uploads one area row. Each successful run deletes its row and starts a new run, so
     * the chain ends on the first run that finds no row (reporting success) or on the first
     * failure.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {
        String message;
        Boolean status, rowFlag;
        GlobalData globalData;
        JsonClassPost jsonClassPost;
        String url, result, id, imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is skipped when the counter equals the measurement count. Example with
            // three measurements: run 1 shows "1" and leaves the counter at 2, run 2 shows "2" and
            // leaves 3, and run 3 shows no message and leaves 4.
            if (EditExistingProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
            measurementCount++;

            SqLiteDBHelper db = new SqLiteDBHelper(context);
            // A positive count means a pending area row exists for this occupier; only then does
            // doInBackground post anything.
            if (db.uploadEditPropertyAreaEdit(EditExistingProperty.OCCUPIER_ID) > 0) {
                rowFlag = true;
            }
            else {
                rowFlag = false;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // With no row, no request is made and status stays null; onPostExecute then only reads
            // rowFlag.
            if (rowFlag) {
                HashMap<String, String> map = new HashMap<String, String>();
                globalData = new GlobalData(context);
                map.put("username", globalData.getUsername());
                map.put("password", globalData.getPassword());
                map.put("imei", GlobalData.IMEI);

                // The area id is kept so that a successful run deletes exactly this row before the
                // next run starts.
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
                map.put("ROW_DELETE_STATUS", ROW_DELETE_STATUS);

                jsonClassPost = new JsonClassPost(map);
                url = "https://upload.example/app/android/upload_area_data_edit.php";

                result = jsonClassPost.getResult(url);
                try {
                    // Parsed the same way as the property reply; a missing or unparsable reply
                    // leaves status null, which onPostExecute treats as a failure.
                    JSONObject jsnobject = new JSONObject(result);
                    JSONArray jsonArray = jsnobject.getJSONArray("result");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");

                    if (status) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException ne) {
                    ne.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The chain goes on only while a row was found and the server returned status true.
            // Each success removes the uploaded row locally and starts a new task for the next
            // row. A false status stops the chain, leaves the row stored and says so. Only the run
            // that finds no row reports success and hides Upload.
            if (rowFlag) {
                if (Boolean.TRUE.equals(status)) {
                    SqLiteDBHelper db = new SqLiteDBHelper(context);
                    db.deleteAreaServiceEdit(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
            else {
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                btnUpload.setVisibility(View.GONE);
            }
        }
    }
}
