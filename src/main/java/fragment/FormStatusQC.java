/*
 * Drives the last page of a property QC form: it fills status spinners from local SQLite lookups,
 * ticks exception remarks by comparing the surveyed measurements with their VMC_AREA values, and
 * takes, saves or downloads building, layout and property photos. Almost all form data is read
 * from and written to static fields of QCProperty, next to this class's own public statics for
 * photos, capture URIs and exception flags. The steps must run in order: btnSave validates and
 * builds a summary (setting reviewFlag), btnSaveFinale then writes the property and measurement
 * rows to SQLite and saves photos, and btnUpload posts the property and then each measurement row
 * through a chain of AsyncTasks. setUserVisibleHint recomputes the derived values and the
 * exception checkboxes each time the page is shown.
 */
package fragment;

import adapter.AdapterMeasurementStatusQC;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.DisplayPropertyImage;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.QCForm;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */



@SuppressLint("ValidFragment")
public class FormStatusQC extends Fragment {

    /**
     * Lookup rows from SqLiteDBHelper, each a map with keys such as lovsId, lovsCode and
     * lovsValue. A spinner's selected position is used directly as an index into the matching
     * list, so a list and the adapter built from it must always stay in the same order.
     */
    ArrayList<HashMap<String, String>> dataMeasurementStatus;
    ArrayList<HashMap<String, String>> dataSurveyStatus;
    ArrayList<HashMap<String, String>> dataQCStatus;
    /**
     * These two lists only feed their own spinners; saveData reads no selection from
     * spMeasureCityQCStatus or spNascentCityQCStatus.
     */
    ArrayList<HashMap<String, String>> dataMeasureCityQCStatus;
    ArrayList<HashMap<String, String>> dataNascentCityQCStatus;
    /**
     * Exception remark rows from the database; its size fixes the length of ch, and index i in
     * both arrays always refers to the same remark.
     */
    ArrayList<HashMap<String, String>> dataExceptionRemarks;
    Context context;

    /**
     * Labels for spExceptionFlat. Position 0 is the prompt that checkForBlankField rejects, and
     * setUserVisibleHint picks position 1 or 2 itself and then locks the spinner.
     */
    final String arrayExceptionFlag[] = {"EXCEPTION FLAG"
            , "YES"
            , "NO"};
    /**
     * Kept parallel to arrayExceptionFlag: saveData stores the id at the selected position, so YES
     * is saved as "1" and NO as "2".
     */
    final String arrayExceptionFlagId[] = {"0"
            , "1"
            , "2"};
    /**
     * Holds only the prompt; loadSurveyStatus replaces this adapter with the real statuses once a
     * measurement status is picked.
     */
    final String arrayStatus[] = {"SURVEY STATUS"};
    LocationManager locationManager;
    RecyclerView recyclerView;

    TextInputLayout tlRemark;
    LinearLayout llPropertyImageCon, llBuildingImageCon, llLayoutImageCon;
    LinearLayout btnCameraProperty, btnSave, btnSaveFinale, btnBack, btnUpload;
    /**
     * Held in static fields, so each run of onCreateView overwrites them with the views of the
     * newest layout.
     */
    public static ImageView ivPropertyImage;
    LinearLayout btnCamera, btnViewImageBuilding;
    public static ImageView ivBuildingImage;
    LinearLayout btnLayoutCamera, btnViewImageLayout;
    public static ImageView ivLayoutImage;
    public static TextView tvLayoutImageMsg, tvBuildingImageMsg, tvPropertyImageMsg;
    LinearLayout btnViewImageProperty;
    /**
     * Photos captured for this form. Each View button opens the viewer only when its bitmap is
     * non-null, and btnSaveFinale writes each non-null one to disk. Because they are static they
     * outlive the fragment, which is why the context constructor clears them.
     */
    public static Bitmap billImage = null, billImageProperty = null, billImageLayout = null;
    Snackbar snackbar;
    CoordinatorLayout coordinatorLayout;
    TextView tvMsg;
    LinearLayout chContainer, btnDownloadImageBuildingUploaded, btnViewImageBuildingUploaded, btnDownloadImagePropertyUploaded, btnViewImagePropertyUploaded, btnDownloadImageLayourUploaded, btnViewImageLayourUploaded;
    TextView tvBuildingImageMsgUploaded, tvPropertyImageMsgUploaded, tvLayourImageMsgUploaded;
    ImageView ivBuildingImageUploaded, ivPropertyImageUploaded, ivLayourImageUploaded;
    /**
     * Bitmaps fetched by the three download tasks; set when the stream opened without an exception
     * and reset to null on failure.
     */
    public static Bitmap bmUploadedBuildingImage = null, bmUploadedPropertyImage = null, bmUploadedLayourImage = null;

    GlobalData globalData;
    Spinner spExceptionFlat, spSurveyStatus, spMeasurementStatus, spQCStatus, spMeasureCityQCStatus, spNascentCityQCStatus;
    EditText edRemark;
    CheckBox chLessFloorArea, chLessTotalArea, chNotApplicable;
    /**
     * One checkbox per exception remark row, created in onCreateView, whose view id is that row's
     * numeric lovsId.
     */
    CheckBox ch[];
    /**
     * Latitude and longitude as text, filled by checkLocation; insertData treats null, "null" or
     * "0" in either one as missing coordinates.
     */
    String stLat, stLog;
    /**
     * Results of checkForArea; setUserVisibleHint reads them to decide the exception flag spinner
     * and which remark boxes are ticked.
     */
    public static Boolean exceptionFlag, exceptionLessFloorArea, exceptionLessTotalArea, exceptionExceed20, exceptionExceed35, exceptionDataValidation;
    /**
     * Becomes true only in insertData, after a summary with usable coordinates; btnSaveFinale
     * refuses to save while it is false.
     */
    Boolean reviewFlag;
    ViewGroup container;
    /**
     * When false, setUserVisibleHint hides both save buttons; within this class it is only ever
     * set to true, by the context constructor.
     */
    public static boolean slabHeightFlag;

    public static Boolean exceptionResnonresChange, exceptionOccupancyChange, exceptionUsageCodeChange, exceptionNewMeasurementAdded;
    public static Boolean exceptionGreaterThan5;
    public static Boolean exceptionGreaterThan10;
    public static Boolean exceptionGreaterThan20;

    LinearLayout saveCon;

    /**
     * FileProvider authority used to turn camera temp files into content URIs; it must match a
     * provider declared for the app, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.belnevio.vmc.fileprovider";
    /**
     * Content URIs handed to the camera app as EXTRA_OUTPUT, so the full-size photo is written to
     * the temp file behind each one.
     */
    public static Uri buildingImageURI, propertyImageURI, layoutImageURI;

    /**
     * Request code that checkStoragePermission sends with its storage permission request.
     */
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;
    private String extStorageDirectory;

    public static String EFFECTIVEDATE, ROW_DELETE_STATUS, AREA_STATUS, AREA_SUBSTATUS, USAGECODE_AREA_EDIT, USAGESUBCODE_AREA_EDIT;

    public static String EXCEPTIONFLAG_EDIT, EXECPTIONREMARK_EDIT, QCMCON_EDIT, QCREMARK_EDIT, LATLONG_EDIT, SOURCE_EDIT, PROPERTYFLAG_EDIT, QCPRIORITY_EDIT, QCNTON_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, QCSTATUSNT_EDIT, QCSTATUSMC_EDIT
            , RELEASEDFLAG_EDIT, LASTUPDATE_EDIT, MODIFIEDBY_EDIT, MODIFIEDDATE_EDIT, REMARK_EDIT, SUBSTATUS_EDIT, STATUS_EDIT, MAPCORRECTIONID_EDIT
            , EXISTING_AREA_EDIT, VISITCOUNT_EDIT, CABLEPROVIDER_EDIT, CABLEFLAG_EDIT, LANDCLASS_EDIT, GOVTPROPERTYFLAG_EDIT
            , DRAINAGEFLAG_EDIT, GASCONNFLAG_EDIT, WATERCONNFLAG_EDIT, OCCUPANCYCODE_EDIT, USAGESUBCODE_EDIT, USAGECODE_EDIT
            , PRCNO_EDIT, PECNO_EDIT, PROPERTYTAXNO_EDIT, OCCUPIER_ID_EDIT, PROPERTY_ID1_EDIT, PROPERTY_ID_EDIT, PROPERTYADD5_EDIT, PROPERTYADD4_EDIT
            , PROPERTYADD3_EDIT, PROPERTYADD2_EDIT, PROPERTYADD1_EDIT, EXISTING_ADDRESS_EDIT, OCCUPIERCONTACT_EDIT, OCCUPIERNAME_EDIT, OWNERNAME_EDIT
            , BUILDINGID_EDIT, BUILDINGUSAGE_EDIT, BUILDING_HEIGHT_EDIT, CONSTRUCTIONYEAR_EDIT;

    public static String AREA_ID_EDIT, OCCUPIERID_EDIT, VMC_AREA_EDIT, VMC_FLOORNO_EDIT, SURVEY_FLOORNO_EDIT, VMC_OCCUPIER_TYPE_EDIT
            , SURVEY_OCCUPIER_TYPE_EDIT, CALUCULATED_AREA_EDIT, VMC_OCCUPANCY_AREA_EDIT, SURVEY_OCCUPANCY_AREA_EDIT
            , REMARK_AREA_EDIT, MODIFIEDDATE_AREA_EDIT, FLOOR_TYPE_EDIT;

    /**
     * Used when the host builds the page with its context. It resets every public static flag and
     * photo, since static fields survive from an earlier form and would otherwise carry its images
     * and exception results into this one.
     */
    public FormStatusQC(Context context) {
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

        bmUploadedBuildingImage = null;
        bmUploadedPropertyImage = null;
        bmUploadedLayourImage = null;

        billImage = null;
        billImageProperty = null;
        billImageLayout = null;
    }

    /**
     * Leaves context null, so onCreateView falls back to getActivity(); the static flags and
     * photos keep whatever values they held.
     */
    public FormStatusQC() {
        reviewFlag = false;
    }

    /**
     * Becomes true after a successful final save; from then on setUserVisibleHint and insertData
     * no longer bring the save buttons back.
     */
    Boolean saveFlag = false;
    /**
     * Counter shown in the measurement upload snackbar; postData resets it to 1 and each
     * postAreaDataEdit run increments it.
     */
    int measurementCount;

    /**
     * Inflates the layout, binds the views, builds the exception checkboxes, starts the spinner
     * load tasks and wires every button. The camera, permission and GPS handlers cast context to
     * QCForm, so the hosting activity must be a QCForm for them to work.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_form_status_qc, container, false);
        this.container = container;
        // Needed when the no-arg constructor created the fragment and no context was passed in.
        if (context == null) {
            context = getActivity();
        }

        tlRemark = (TextInputLayout) view.findViewById(R.id.tlRemark);

        btnDownloadImageBuildingUploaded = (LinearLayout) view.findViewById(R.id.btnDownloadImageBuildingUploaded);
        btnViewImageBuildingUploaded = (LinearLayout) view.findViewById(R.id.btnViewImageBuildingUploaded);
        ivBuildingImageUploaded = (ImageView) view.findViewById(R.id.ivBuildingImageUploaded);
        tvBuildingImageMsgUploaded = (TextView) view.findViewById(R.id.tvBuildingImageMsgUploaded);

        btnDownloadImagePropertyUploaded = (LinearLayout) view.findViewById(R.id.btnDownloadImagePropertyUploaded);
        btnViewImagePropertyUploaded = (LinearLayout) view.findViewById(R.id.btnViewImagePropertyUploaded);
        ivPropertyImageUploaded = (ImageView) view.findViewById(R.id.ivPropertyImageUploaded);
        tvPropertyImageMsgUploaded = (TextView) view.findViewById(R.id.tvPropertyImageMsgUploaded);

        btnDownloadImageLayourUploaded = (LinearLayout) view.findViewById(R.id.btnDownloadImageLayourUploaded);
        btnViewImageLayourUploaded = (LinearLayout) view.findViewById(R.id.btnViewImageLayourUploaded);
        ivLayourImageUploaded = (ImageView) view.findViewById(R.id.ivLayourImageUploaded);
        tvLayourImageMsgUploaded = (TextView) view.findViewById(R.id.tvLayourImageMsgUploaded);

        saveCon = (LinearLayout) view.findViewById(R.id.saveCon);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the measurement list moves with the enclosing scrolling page
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        llBuildingImageCon = (LinearLayout) view.findViewById(R.id.llBuildingImageCon);
        llPropertyImageCon = (LinearLayout) view.findViewById(R.id.llPropertyImageCon);
        llLayoutImageCon = (LinearLayout) view.findViewById(R.id.llLayoutImageCon);

        btnCameraProperty = (LinearLayout) view.findViewById(R.id.btnCameraProperty);
        btnViewImageProperty = (LinearLayout) view.findViewById(R.id.btnViewImageProperty);
        ivPropertyImage = (ImageView) view.findViewById(R.id.ivPropertyImage);

        btnCamera = (LinearLayout) view.findViewById(R.id.btnCamera);
        btnViewImageBuilding = (LinearLayout) view.findViewById(R.id.btnViewImageBuilding);
        ivBuildingImage = (ImageView) view.findViewById(R.id.ivBuildingImage);

        btnLayoutCamera = (LinearLayout) view.findViewById(R.id.btnLayoutCamera);
        btnViewImageLayout = (LinearLayout) view.findViewById(R.id.btnViewImageLayout);
        ivLayoutImage = (ImageView) view.findViewById(R.id.ivLayoutImage);
        tvLayoutImageMsg = (TextView) view.findViewById(R.id.tvLayoutImageMsg);
        // The three capture message texts start hidden.
        tvLayoutImageMsg.setVisibility(View.GONE);
        tvBuildingImageMsg = (TextView) view.findViewById(R.id.tvBuildingImageMsg);
        tvBuildingImageMsg.setVisibility(View.GONE);
        tvPropertyImageMsg = (TextView) view.findViewById(R.id.tvPropertyImageMsg);
        tvPropertyImageMsg.setVisibility(View.GONE);

        // With no measurement list at all the list stays hidden; loadRecyclerView makes it visible
        // again once rows exist.
        if (QCProperty.dataMeasurement == null) recyclerView.setVisibility(View.GONE);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Kept hidden until setUserVisibleHint first shows the page, after it has recomputed the
        // flags and checkboxes.
        coordinatorLayout.setVisibility(View.GONE);

        tvMsg = (TextView) view.findViewById(R.id.tvMsg);

        globalData = new GlobalData(context);

        spExceptionFlat = (Spinner) view.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = (Spinner) view.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = (Spinner) view.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = (Spinner) view.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = (Spinner) view.findViewById(R.id.spNascentCityQCStatus);
        spQCStatus = (Spinner) view.findViewById(R.id.spQCStatus);

        chLessFloorArea = (CheckBox) view.findViewById(R.id.chLessFloorArea);
        chLessTotalArea = (CheckBox) view.findViewById(R.id.chLessTotalArea);
        chNotApplicable = (CheckBox) view.findViewById(R.id.chNotApplicable);

        edRemark = (EditText) view.findViewById(R.id.edRemark);
        // Typed remarks are forced to upper case as they are entered.
        edRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Prefills the remark from the record being edited, skipping both an empty value and the
        // literal text "null".
        if (!QCProperty.REMARK_EDIT.equals("") && !QCProperty.REMARK_EDIT.toLowerCase().equals("null")) {
            edRemark.setText(QCProperty.REMARK_EDIT);
        }

        btnSave = (LinearLayout) view.findViewById(R.id.btnSave);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnSaveFinale = (LinearLayout) view.findViewById(R.id.btnSaveFinale);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);

        chContainer = (LinearLayout) view.findViewById(R.id.chContainer);
        dataExceptionRemarks = new SqLiteDBHelper(context).selectExceptionRemarks();
        // Builds one checkbox per remark row, labelled "id - value". The lovsId is parsed as an
        // Integer for the view id, so it must be numeric or Integer.valueOf throws; saveData and
        // the priority rules read these ids back through getId().
        ch = new CheckBox[dataExceptionRemarks.size()];

        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            ch[i] = new CheckBox(context);
            ch[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            ch[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));
            chContainer.addView(ch[i]);
        }

        // The exception flag and survey status spinners get fixed arrays now; the other four
        // spinners are filled when their load tasks finish.
        generateSpinner(arrayExceptionFlag, spExceptionFlat);
        generateSpinner(arrayStatus, spSurveyStatus);
        // Each task queries the database off the UI thread and sets its adapter back on the UI
        // thread; on current platforms execute() runs AsyncTasks one after another in the order
        // they were started.
        new loadMeasurementStatus().execute();
        new loadMeasureCityQCStatus().execute();
        new loadNascentCityQCStatus().execute();

        new loadQCSpinner().execute();


        chLessFloorArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chLessFloorArea.isChecked()) {

                }
            }
        });

        chLessTotalArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chLessTotalArea.isChecked()) {

                }
            }
        });

        chNotApplicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chNotApplicable.isChecked()) {

                }
            }
        });

        spExceptionFlat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // Each pick of a measurement status starts a new loadSurveyStatus, and surveyTask
                // always points at the newest one so a slower earlier query cannot overwrite the
                // survey spinner. A lovsCode of "0" starts no query and leaves the previous survey
                // list in place.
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


        // from here building image
        btnCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Asks the user to confirm, then checks camera permission through the hosting
                // QCForm before creating a temp JPEG in the app's external pictures folder.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_building_image_only,
                        "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOKClicked) {
                                if (isOKClicked) {
                                    if (((QCForm) context).isCameraPermissionGranted()) {

                                        File file = null;
                                        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        try {
                                            file = File.createTempFile("building", ".jpg", path);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                        // If the temp file could not be created nothing is
                                        // launched and the user sees no message.
                                        if (file != null) {
                                            // The camera writes the photo to this URI. The request
                                            // goes through the activity's startActivityForResult,
                                            // so the result with code 502 arrives in the
                                            // activity's onActivityResult rather than in this
                                            // fragment.
                                            buildingImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, buildingImageURI);
                                            getActivity().startActivityForResult(intent, 502);
                                        }
                                    }
                                }
                            }
                        });
            }
        });

        btnViewImageBuilding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the viewer only once a building photo exists; without storage permission
                // it offers the app settings page instead. The photo extra tells the viewer which
                // stored image to display.
                if (billImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Building Image");
                        intent.putExtra("photo", "building_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }

                }
            }
        });

        // from here layout image
        btnLayoutCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same flow as the building camera, with a building_layout temp file,
                // layoutImageURI and request code 702.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_layout_image_only,
                        "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOKClicked) {
                                if (isOKClicked) {
                                    if (((QCForm) context).isCameraPermissionGranted()) {

                                        File file = null;
                                        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        try {
                                            file = File.createTempFile("building_layout", ".jpg", path);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                        if (file != null) {
                                            layoutImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, layoutImageURI);
                                            getActivity().startActivityForResult(intent, 702);
                                        }
                                    }
                                }
                            }
                        });
            }
        });

        btnViewImageLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Layout viewer, gated on billImageLayout and storage permission like the building
                // viewer.
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Layout Image");
                        intent.putExtra("photo", "layout_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        // from here property img
        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same flow as the building camera, with a property temp file, propertyImageURI
                // and request code 602.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_property_image_only,
                        "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOKClicked) {
                                if (isOKClicked) {
                                    if (((QCForm) context).isCameraPermissionGranted()) {

                                        File file = null;
                                        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                        try {
                                            file = File.createTempFile("property", ".jpg", path);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (file != null) {
                                            propertyImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, propertyImageURI);
                                            getActivity().startActivityForResult(intent, 602);
                                        }
                                    }
                                }
                            }
                        });
            }
        });

        btnViewImageProperty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Property viewer, gated on billImageProperty and storage permission like the
                // building viewer.
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Property Image");
                        intent.putExtra("photo", "property_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnDownloadImageBuildingUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Fetches the already uploaded building photo named by QCProperty.BUILDINGID_EDIT;
                // DownloadBuildingImageTask tries a second server location once if this one fails.
                String url = "http://survey-server.example/app/android/images/building/" + QCProperty.BUILDINGID_EDIT + ".jpg";
                new DownloadBuildingImageTask().execute(new String[]{url});

            }
        });

        btnViewImageBuildingUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows the downloaded building photo only after a download has succeeded and
                // storage permission is granted.
                if (bmUploadedBuildingImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Building Image");
                        intent.putExtra("photo", "building_image_uploaded_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnDownloadImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The uploaded property photo is named by QCProperty.OCCUPIER_ID, unlike the
                // building photo which uses BUILDINGID_EDIT.
                String url = "http://survey-server.example/app/android/images/property/" + QCProperty.OCCUPIER_ID + ".jpg";
                new DownloadPropertyImageTask().execute(new String[]{url});

            }
        });

        btnViewImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (bmUploadedPropertyImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Property Image");
                        intent.putExtra("photo", "property_image_uploaded_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnDownloadImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The layout photo uses OCCUPIER_ID with an "_l" suffix, the same suffix
                // btnSaveFinale uses when it saves the layout photo locally.
                String url = "http://survey-server.example/app/android/images/property/" + QCProperty.OCCUPIER_ID + "_l.jpg";
                new DownloadLayoutImageTask().execute(new String[]{url});

            }
        });

        btnViewImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (bmUploadedLayourImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Layout Image");
                        intent.putExtra("photo", "layout_image_uploaded_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Review step: per-row measurement checks run first, then the keyboard is hidden
                // and the form fields are checked, and only when both pass does saveData build the
                // summary. Each check stops at its first problem and shows a single snackbar.
                if (checkForArrayValidation()) {
                    QCProperty.STATUS_EDIT.equals("0");
                    globalData.hideKeyboard(context, container);
                    if (fieldValidation()) {
                        saveData();
                    }
                }

            }

        });

        btnSaveFinale.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Final save, allowed only after a successful review. It writes the property row,
                // then for each measurement passes its AREA_ID to deleteMcAreaById and inserts row
                // i again; a failed insert shows a dialog but the loop carries on with the
                // remaining rows.
                if (reviewFlag) {
                    SqLiteDBHelper helper = new SqLiteDBHelper(context);
                    boolean insertOk = true;
                    if (helper.insertMcPropertyQC()) {

                    } else {
                        insertOk = false;
                        Utility.getConfirmDialog(context, "Message", GlobalString.data_not_insert_property,
                                "Ok", "Cancel", new AlertMagnatic() {
                                    @Override
                                    public void onButtonClicked(boolean isOKClicked) {

                                    }
                                });
                    }
                    for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                        helper.deleteMcAreaById(QCProperty.dataMeasurement.get(i).get("AREA_ID").toString());
                        if (helper.insertMcAreaQC(i)) {

                        } else {
                            insertOk = false;
                            Utility.getConfirmDialog(context, "Message", GlobalString.measurement_not_insert_property,
                                    "Ok", "Cancel", new AlertMagnatic() {
                                        @Override
                                        public void onButtonClicked(boolean isOKClicked) {

                                        }
                                    });
                        }
                    }

                    // Any failed insert stops here, before the record is marked saved, so the
                    // final-save button stays visible for another try.
                    if (!insertOk) return;
                    // Marks the edited record's status as "1" and hides the final-save button so
                    // it cannot be pressed twice.
                    QCProperty.STATUS_EDIT = "1";
                    btnSaveFinale.setVisibility(View.GONE);
                    snackbar = Snackbar.make(coordinatorLayout, "Data saved successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    // When offline, the upload button is hidden right away along with the
                    // no-connection snackbar.
                    if (!new CheckConnection(context).isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                        btnUpload.setVisibility(View.GONE);
                    }
                    // Each captured photo is written as a JPEG: building by QCProperty.BUILDINGID,
                    // layout by OCCUPIER_ID plus "_l", property by OCCUPIER_ID. Each needs storage
                    // permission; without it the settings dialog appears and that photo is not
                    // written.
                    if (billImage != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            SaveImage(billImage, QCProperty.BUILDINGID);
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    if (billImageLayout != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            SaveImage(billImageLayout, QCProperty.OCCUPIER_ID + "_l");
                            Log.d("image", "bill image layout");
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    if (billImageProperty != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            SaveImage(billImageProperty, QCProperty.OCCUPIER_ID);
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    // From here setUserVisibleHint and insertData keep btnSave and btnSaveFinale
                    // from reappearing.
                    saveFlag = true;

                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Click on REVIEW first ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }

        });

        // Checks connectivity before starting the upload; postData posts the property and, on
        // success, starts the measurement chain.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!new CheckConnection(context).isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    new postData().execute();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                // Moves the pager back to page index 3.
                QCProperty.viewPager.setCurrentItem(3, true);
            }
        });
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Warns at creation when GPS is off; checkLocation later applies a stricter test that
        // needs both GPS and network providers.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
        return view;
    }


    /**
     * Scales the bitmap so its longer side is 600 px, then writes it as a JPEG into a fixed
     * subfolder of shared external storage, or of the app's internal files folder when external
     * storage isn't mounted. An existing file with the same name is deleted first, so each save
     * replaces the last one. Write errors are only printed.
     */
    private void SaveImage(Bitmap finalBitmap, String imgName) {


        finalBitmap = getResizedBitmap(finalBitmap, 600);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
        }

        String filename = imgName + ".jpg";
        File myDir = new File(extStorageDirectory);
        // create the storage directory if it does not exist
        myDir.mkdirs();
        File file = new File(myDir, filename);
        if (file.exists()) file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 50 of 100 keeps the file small at some loss of detail.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream again if compress or flush threw; closing an
            // already closed FileOutputStream has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Scales to maxLength on the longer side, keeping the aspect ratio: 1200x800 has ratio 1.5 and
     * becomes 600x400, 800x1200 becomes 400x600, and a square takes the else branch and becomes
     * 600x600. Smaller images are scaled up too, so 300x200 becomes 600x400. The derived side is
     * truncated: 1000x333 gives 600x199.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxLength) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / height;
        if (ratio > 1) {
            width = maxLength;
            height = (int) (width / ratio);
        } else {
            height = maxLength;
            width = (int) (height * ratio);
        }
        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }


    /**
     * Runs each time the pager shows or hides this page; on show it recomputes everything derived
     * from the other pages, so edits made there are picked up here. It uses the views bound in
     * onCreateView, so that must already have run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Land class "2" turns the remark into the establishment name, which
            // checkForBlankField then requires; "0" and "1" use the plain remark label, and any
            // other value leaves the hint as it was.
            if (QCProperty.LANDCLASS.equals("1")) {
                tlRemark.setHint("REMARK");
            }
            if (QCProperty.LANDCLASS.equals("2")) {
                tlRemark.setHint("ESTABLISHMENT NAME");
            }
            if (QCProperty.LANDCLASS.equals("0")) {
                tlRemark.setHint("REMARK");
            }

            checkForFile();

            SqLiteDBHelper helper = new SqLiteDBHelper(context);
            ArrayList<HashMap<String, String>> data = null;
            // The first row of the status grid supplies PROPERTY_ID1, so that query must return at
            // least one row or get(0) throws.
            data = helper.selectStatusGrid();
            HashMap<String, String> statusMap = data.get(0);
            QCProperty.PROPERTY_ID1 = statusMap.get("grid_no").toString();

            // Visit count, property flag and source are set to fixed values, and the existing area
            // is carried over from the edited record.
            QCProperty.VISITCOUNT = "1";
            QCProperty.EXISTING_AREA = QCProperty.EXISTING_AREA_EDIT;
            QCProperty.PROPERTYFLAG = "1";
            QCProperty.SOURCE = "2";

            // Coordinates are read now and joined as "lat,long"; if checkLocation never set them
            // the text becomes "null,null".
            checkLocation();
            QCProperty.LATLONG = stLat + "," + stLog;

            // Local time as year-month-day hour:minute:second stamps QCMCON; QCMCBY comes from
            // GlobalData.getUserId(), and the other QC fields are copied unchanged from the edited
            // record.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            QCProperty.QCSTATUSNT = QCProperty.QCSTATUSNT_EDIT;
            QCProperty.QCMCBY = globalData.getUserId();
            QCProperty.QCNTBY = QCProperty.QCNTBY_EDIT;
            QCProperty.QCMCON = dateTime;
            QCProperty.QCNTON = QCProperty.QCNTON_EDIT;
            QCProperty.QCREMARK = QCProperty.QCREMARK_EDIT;
            QCProperty.MODIFIEDDATE = QCProperty.MODIFIEDDATE_EDIT;
            QCProperty.MODIFIEDBY = QCProperty.MODIFIEDBY_EDIT;
            QCProperty.LASTUPDATE = QCProperty.LASTUPDATE_EDIT;
            QCProperty.RELEASEDFLAG = QCProperty.RELEASEDFLAG_EDIT;

            // A false slabHeightFlag hides both save buttons; otherwise btnSave is shown again
            // only while no final save has happened.
            if (!slabHeightFlag) {
                btnSave.setVisibility(View.GONE);
                btnSaveFinale.setVisibility(View.GONE);
            } else {

                if (!saveFlag)
                    btnSave.setVisibility(View.VISIBLE);
            }

            // This check runs after the one above, so statusPageFlag alone decides whether btnSave
            // is visible.
            if (QCProperty.statusPageFlag)
                btnSave.setVisibility(View.VISIBLE);
            else btnSave.setVisibility(View.GONE);

            // Exception flags must be recomputed before the checkbox block below reads them.
            checkForArea();

            coordinatorLayout.setVisibility(View.VISIBLE);

            // With no flag set, the exception flag shows NO and only the NOT APPLICABLE remark is
            // ticked; otherwise it shows YES and each remark whose label matches a set flag is
            // ticked. Either way every box and the spinner are locked, so the result is fully
            // automatic. Matching uses the exact lovsValue text, so a remark stored under any
            // other wording is never ticked.
            if (exceptionLessTotalArea == false && exceptionLessFloorArea == false && exceptionExceed20 == false && exceptionExceed35 == false && exceptionDataValidation == false
                    && exceptionResnonresChange == false && exceptionOccupancyChange == false &&
                    exceptionResnonresChange == false && exceptionOccupancyChange == false &&
                    exceptionUsageCodeChange == false && exceptionNewMeasurementAdded == false &&
                    exceptionGreaterThan5 == false && exceptionGreaterThan10 == false && exceptionGreaterThan20 == false) {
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
            } else {
                spExceptionFlat.setSelection(1);
                // Each remark is first cleared and locked, then ticked only when both its label
                // and its flag match.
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

                    if (dataExceptionRemarks.get(i).get("lovsValue").equals("NEW MEASUREMENT ADDED")) {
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
            }
        }
    }

    // compares the surveyed areas with the VMC areas and sets the exception flags
    void checkForArea() {
        // Every flag except exceptionDataValidation is cleared first, so results from an earlier
        // visit do not carry over.
        exceptionFlag = false;
        exceptionLessFloorArea = false;
        exceptionLessTotalArea = false;
        exceptionExceed20 = false;
        exceptionExceed35 = false;

        exceptionResnonresChange = false;
        exceptionOccupancyChange = false;
        exceptionUsageCodeChange = false;
        exceptionNewMeasurementAdded = false;

        exceptionGreaterThan5 = false;
        exceptionGreaterThan10 = false;
        exceptionGreaterThan20 = false;

        // Only an OCCUPIER_ID_EDIT of exactly 21 characters is checked; any other length leaves
        // all the flags just cleared at false, so the page reports no exception.
        if (QCProperty.OCCUPIER_ID_EDIT.length() == 21) {
            double totalVmc = 0;
            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                // Rows whose VMC_AREA is the string "9999" are left out of the VMC total and out
                // of the per-row floor comparison. Areas are parsed with Double.valueOf, so a
                // blank or non-numeric value throws NumberFormatException.
                if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999"))
                    totalVmc += Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
            }
            double totalSurvey = 0;
            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                totalSurvey += Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
                Log.d("total area", String.valueOf(totalSurvey));
            }

            // With a VMC total of 100 and a surveyed total of 125 the difference is 25, so the
            // greater-than 5, 10 and 20 flags are all set. The tests are strict, so a difference
            // of exactly 20 sets only the 5 and 10 flags, and a negative difference sets none.
            double result = totalSurvey - totalVmc;
            if (result > 5) {
                exceptionGreaterThan5 = true;
            }
            if (result > 10) {
                exceptionGreaterThan10 = true;
            }
            if (result > 20) {
                exceptionGreaterThan20 = true;
            }

            // A surveyed total smaller than the VMC total sets the less-total-area flag and the
            // general exception flag.
            if (totalVmc > totalSurvey) {
                exceptionFlag = true;
                exceptionLessTotalArea = true;
            } else {
                exceptionLessTotalArea = false;
            }

            // The 20% and 35% limits are inclusive: with a VMC total of 100 they are 120 and 135,
            // so a survey of 125 sets exceed20 but not exceed35, and exactly 120 still sets
            // exceed20. A VMC total of 0 makes both limits 0, so any surveyed total of 0 or more
            // sets both.
            double mAreaActual35 = totalVmc;
            double mAreaActual20 = totalVmc;

            mAreaActual35 = mAreaActual35 + (0.35 * totalVmc);
            mAreaActual20 = (0.2 * totalVmc) + mAreaActual20;

            if (mAreaActual20 <= totalSurvey) {
                exceptionFlag = true;
                exceptionExceed20 = true;
            } else {
                exceptionExceed20 = false;
            }

            if (mAreaActual35 <= totalSurvey) {
                exceptionFlag = true;
                exceptionExceed35 = true;
            } else {
                exceptionExceed35 = false;
            }

            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {

                if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                    Log.d("vmcarea", QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
                    double floorAreaValue = Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
                    double floorCalculated = Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
                    Log.d("floorAreaValue", String.valueOf(floorAreaValue));
                    Log.d("floorCalculated", String.valueOf(floorCalculated));
                    // Any single row whose VMC area exceeds its surveyed area sets less-floor-area
                    // and QCPRIORITY "2"; saveData later overwrites QCPRIORITY from the ticked
                    // boxes.
                    if (floorAreaValue > floorCalculated) {
                        QCProperty.QCPRIORITY = "2";
                        exceptionFlag = true;
                        exceptionLessFloorArea = true;
                    }
                }

                // A VMC value of "9" never counts as a change, for occupier type here and for
                // occupancy type below.
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE")) && !QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals("9")) {
                    exceptionResnonresChange = true;
                }

                Log.d("vmc occupancy", QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE"));
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE")) && !QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals("9")) {
                    exceptionOccupancyChange = true;
                }

                // Sets the new-measurement flag whenever the edited list and the current list
                // differ in length; the test does not depend on the row, so it gives the same
                // answer on every pass.
                if (QCProperty.dataMeasurementEdit.size() != QCProperty.dataMeasurement.size()) {
                    exceptionNewMeasurementAdded = true;
                }

            }

            // Usage codes are compared by position over the edited list, so the i-th edited row is
            // paired with the i-th current row.
            for (int i = 0; i < QCProperty.dataMeasurementEdit.size(); i++) {

                if (!QCProperty.dataMeasurementEdit.get(i).get("USAGE_CODE_TYPE").equals(QCProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE"))) {
                    exceptionUsageCodeChange = true;
                }

            }
        }
    }

    /**
     * Fills stLat and stLog from the last known fix. Both GPS and network providers must be
     * enabled; if either is off it only shows the enable-GPS dialog and leaves the coordinates as
     * they were.
     */
    void checkLocation() {
        Log.d("location", "location");
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            // On API 23 and above the GPS fix is tried first, falling back to the network fix when
            // there is none or it reads exactly 0,0. If both are missing the null location throws
            // inside the try and both values become "0", which insertData treats as missing.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }
                } else {
                    // Without fine-location permission the request is made and no coordinates are
                    // read this time.
                    checkLocationPermission();
                }
            } else {
                // Below API 23 only the network fix is read, and a failure leaves the earlier
                // values in place rather than setting "0".
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                } else {
                    checkLocationPermission();
                }
            }
            Log.d("location lat", String.valueOf(stLat));
            Log.d("location log", String.valueOf(stLog));
        }
    }

    /**
     * Returns exactly what checkForBlankField returns.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with one snackbar:
     * establishment name for land class "2", exception flag, at least one ticked remark, then
     * measurement, survey and QC status. Position 0 of each spinner counts as nothing chosen.
     * Passing guarantees at least one ticked remark, which saveData relies on when it trims its id
     * list.
     */
    public boolean checkForBlankField() {
        if (QCProperty.LANDCLASS.equals("2")) {
            if (edRemark.getText().toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please add ESTABLISHMENT NAME", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        boolean checkRemark = false;
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                checkRemark = true;
            }

        }
        if (spExceptionFlat.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select EXCEPTION FLAG", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (!checkRemark) {
            snackbar = Snackbar.make(coordinatorLayout, "Please check EXCEPTION REMARK", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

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
        if (spQCStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MEASURE CITY QC STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }

    /**
     * Copies the chosen spinner values into QCProperty, derives QCPRIORITY and the remark id list
     * from the ticked boxes, then calls insertData only when GPS is enabled. Each data list is
     * read at its spinner's selected position, so it must still hold the rows that built that
     * spinner's adapter.
     */
    void saveData() {
        int index;
        index = spQCStatus.getSelectedItemPosition();
        QCProperty.QCSTATUSMC = dataQCStatus.get(index).get("lovsId");

        QCProperty.STATUS = dataSurveyStatus.get(spSurveyStatus.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.SUBSTATUS = dataMeasurementStatus.get(spMeasurementStatus.getSelectedItemPosition()).get("lovsCode").toString();

        QCProperty.REMARK = edRemark.getText().toString().trim();
        QCProperty.EXCEPTIONFLAG = arrayExceptionFlagId[spExceptionFlat.getSelectedItemPosition()];

        // The lowest non-zero level wins: any ticked id among 5, 7, 8, 10 or 11 gives "1", else
        // any among 2, 4, 9, 12 or 13 gives "2", else 1 or 6 gives "3", else "0". For example, ids
        // 2 and 6 give "2", and ids 6 and 7 give "1".
        int level1 = 0, level2 = 0, level3 = 0;
        for (int j = 0; j < dataExceptionRemarks.size(); j++) {
            if (ch[j].isChecked()) {
                if (ch[j].getId() == 1 || ch[j].getId() == 6) {
                    level3 = 3;
                }
                if (ch[j].getId() == 4 || ch[j].getId() == 13 || ch[j].getId() == 12 || ch[j].getId() == 2 || ch[j].getId() == 9) {
                    level2 = 2;
                }
                if (ch[j].getId() == 5 || ch[j].getId() == 7 || ch[j].getId() == 10 || ch[j].getId() == 8 || ch[j].getId() == 11) {
                    level1 = 1;
                }
            }
        }
        if (level1 != 0) {
            QCProperty.QCPRIORITY = String.valueOf(level1);
        } else {
            if (level2 != 0) {
                QCProperty.QCPRIORITY = String.valueOf(level2);
            } else {
                if (level3 != 0) {
                    QCProperty.QCPRIORITY = String.valueOf(level3);
                } else QCProperty.QCPRIORITY = String.valueOf(0);
            }
        }

        // Ticked ids are joined with a trailing comma that the substring removes, so ids 3 and 7
        // give "3,7," and then "3,7". With nothing ticked the end index would be -1 and substring
        // would throw, a case checkForBlankField rules out.
        String remarkIds = "";
        for (int j = 0; j < dataExceptionRemarks.size(); j++) {
            if (ch[j].isChecked()) {
                remarkIds += String.valueOf(ch[j].getId()) + ",";
            }
        }
        QCProperty.EXECPTIONREMARK = remarkIds.substring(0, remarkIds.length() - 1);

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // With GPS off the dialog is shown and the review ends before insertData, so reviewFlag
        // stays false.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            insertData();
        }

    }

    /**
     * Attaches a plain string adapter using the shared spinner_one layout; the spinner starts at
     * position 0, which validation treats as the prompt.
     */
    void generateSpinner(String data[], Spinner spinnerName) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.spinner_one, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerName.setAdapter(adapter);
    }

    /**
     * Builds a readable summary of the QCProperty fields, resolving codes to labels through
     * getLovsValue, shows it in tvMsg and refreshes the measurement list. Only when the
     * coordinates are usable does it reveal the final-save controls and set reviewFlag.
     */
    void insertData() {
        SqLiteDBHelper helper = new SqLiteDBHelper(context);

        // Each saved remark id is looked up under EXCEPTIONREMARK and the labels are joined with
        // ", ", so "3,7" yields the label for 3, a comma and space, then the label for 7.
        String remarkId[] = QCProperty.EXECPTIONREMARK.split(",");
        String remark = "";
        for (int i = 0; i < remarkId.length; i++) {
            if (remark.equals("")) {
                remark = helper.getLovsValue("EXCEPTIONREMARK", remarkId[i].trim(), "");
            } else {
                remark += ", " + helper.getLovsValue("EXCEPTIONREMARK", remarkId[i].trim(), "");
            }
        }
        Log.d("BUILDINGID", QCProperty.BUILDINGID);
        // Coded fields are shown as "code - label". USAGECODE is looked up with LANDCLASS and
        // USAGESUBCODE with USAGECODE as the third argument; the other lookups pass an empty
        // string.
        String property = "Id - " + QCProperty.PROPERTY_ID
                + "\nBUILDINGUSAGE - " + QCProperty.BUILDINGUSAGE + " - " + helper.getLovsValue("BUILDINGUSAGE", QCProperty.BUILDINGUSAGE, "")
                + "\nBUILDINGID - " + QCProperty.BUILDINGID
                + "\nOWNERNAME - " + QCProperty.OWNERNAME
                + "\nOCCUPIERNAME - " + QCProperty.OCCUPIERNAME
                + "\nOCCUPIERCONTACT - " + QCProperty.OCCUPIERCONTACT
                + "\nEXISTING_ADDRESS - " + QCProperty.EXISTING_ADDRESS
                + "\nPROPERTYADD1 - " + QCProperty.PROPERTYADD1
                + "\nPROPERTYADD2 - " + QCProperty.PROPERTYADD2
                + "\nPROPERTYADD3 - " + QCProperty.PROPERTYADD3
                + "\nPROPERTYADD4 - " + QCProperty.PROPERTYADD4
                + "\nPROPERTYADD5 - " + QCProperty.PROPERTYADD5
                + "\nPROPERTY_ID1 - " + QCProperty.PROPERTY_ID1
                + "\nOCCUPIER_ID - " + QCProperty.OCCUPIER_ID
                + "\nPROPERTYTAXNO - " + QCProperty.PROPERTYTAXNO
                + "\nPECNO - " + QCProperty.PECNO
                + "\nPRCNO - " + QCProperty.PRCNO
                + "\nUSAGECODE - " + QCProperty.USAGECODE + " - " + helper.getLovsValue("USAGECODE", QCProperty.USAGECODE, QCProperty.LANDCLASS)
                + "\nUSAGESUBCODE - " + QCProperty.USAGESUBCODE + " - " + helper.getLovsValue("USAGESUBCODE", QCProperty.USAGESUBCODE, QCProperty.USAGECODE)
                + "\nOCCUPANCYCODE - " + QCProperty.OCCUPANCYCODE + " - " + helper.getLovsValue("OCCUPENCY_CODE", QCProperty.OCCUPANCYCODE, "")
                + "\nWATERCONNFLAG - " + QCProperty.WATERCONNFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.WATERCONNFLAG, "")
                + "\nGASCONNFLAG - " + QCProperty.GASCONNFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.GASCONNFLAG, "")
                + "\nDRAINAGEFLAG - " + QCProperty.DRAINAGEFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.DRAINAGEFLAG, "")
                + "\nGOVTPROPERTYFLAG - " + QCProperty.GOVTPROPERTYFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.GOVTPROPERTYFLAG, "")
                + "\nLANDCLASS - " + QCProperty.LANDCLASS + " - " + helper.getLovsValue("OCCUPIER_TYPE", QCProperty.LANDCLASS, "")
                + "\nCABLEFLAG - " + QCProperty.CABLEFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.CABLEFLAG, "")
                + "\nCABLEPROVIDER - " + QCProperty.CABLEPROVIDER + " - " + helper.getLovsValue("CABLEPROVIDER", QCProperty.CABLEPROVIDER, "")
                + "\nVISITCOUNT - " + QCProperty.VISITCOUNT
                + "\nEXISTING_AREA - " + QCProperty.EXISTING_AREA
                + "\nMAPCORRECTIONID - " + QCProperty.MAPCORRECTIONID
                + "\nSTATUS - " + QCProperty.STATUS
                + "\nSUBSTATUS - " + QCProperty.SUBSTATUS
                + "\nREMARK - " + QCProperty.REMARK
                + "\nMODIFIEDDATE - " + QCProperty.MODIFIEDDATE
                + "\nMODIFIEDBY - " + QCProperty.MODIFIEDBY
                + "\nLASTUPDATE - " + QCProperty.LASTUPDATE
                + "\nRELEASEDFLAG - " + QCProperty.RELEASEDFLAG
                + "\nQCSTATUSMC - " + QCProperty.QCSTATUSMC
                + "\nQCSTATUSNT - " + QCProperty.QCSTATUSNT
                + "\nQCMCBY - " + QCProperty.QCMCBY
                + "\nQCNTBY - " + QCProperty.QCNTBY
                + "\nQCMCON - " + QCProperty.QCMCON
                + "\nQCNTON - " + QCProperty.QCNTON
                + "\nQCPRIORITY - " + QCProperty.QCPRIORITY
                + "\nPROPERTYFLAG - " + QCProperty.PROPERTYFLAG
                + "\nSOURCE - " + QCProperty.SOURCE
                + "\nLATLONG - " + QCProperty.LATLONG
                + "\nQCREMARK - " + QCProperty.QCREMARK
                + "\nEXCEPTIONFLAG - " + QCProperty.EXCEPTIONFLAG + " - " + helper.getLovsValue("FLAG", QCProperty.EXCEPTIONFLAG, "")
                + "\nEXECPTIONREMARK - " + QCProperty.EXECPTIONREMARK + " - " + remark + "\n";

        tvMsg.setVisibility(View.VISIBLE);
        // The summary replaces any earlier one, so reviewing again always shows the latest values.
        tvMsg.setText(property);

        loadRecyclerView();
        try {
            // Missing coordinates show a dialog whose OK asks for fine-location permission;
            // reviewFlag stays false, so the user must review again once a location is available.
            if (stLat == null || stLog == null || stLat.equals("null") || stLat.equals("0") || stLog.equals("null") || stLog.equals("0")) {
                new AlertDialog.Builder(context)
                        .setTitle("GPS Data Problem")
                        .setMessage("Problem while fetching GPS DATA")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context
                                        , new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                        , MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create().show();
            } else {
                // The only place reviewFlag becomes true; the final-save button is shown only
                // while no final save has succeeded.
                saveCon.setVisibility(View.VISIBLE);
                if (!saveFlag) {
                    saveCon.setVisibility(View.VISIBLE);
                    btnSaveFinale.setVisibility(View.VISIBLE);
                }
                reviewFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks each measurement row in order and stops at the first bad one, naming its zero-based
     * position. Survey floor must be non-blank, not "NULL" in any case, an integer and at least
     * -3; construction year must be non-blank; occupier type and floor type must not be "0"; the
     * calculated area must not be "0" unless the floor type name is FLOOR NOT AVAILABLE. An empty
     * list passes.
     */
    Boolean checkForArrayValidation() {
        HashMap<String, String> area = new HashMap<>();
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            area = QCProperty.dataMeasurement.get(i);

            if (area.get("SURVEY_FLOORNO").toString().trim().equals("") || area.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            // A value such as "1.5" or "G" makes Integer.valueOf throw NumberFormatException
            // rather than showing a snackbar.
            int surveyFloor = Integer.valueOf(area.get("SURVEY_FLOORNO").toString().trim());

            // For example -3 passes and -4 is rejected.
            if (surveyFloor < -3) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i) + " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            if (area.get("CONSTRUCTIONYEAR").toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at " + "position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            if (area.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }


            if (area.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            // The test compares the exact text "0", so a value written as "0.0" passes.
            if (area.get("CALUCULATED_AREA").toString().trim().equals("0") && !area.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the list a fresh adapter over the current measurement rows, passing this fragment
     * along. A null or empty list leaves the previous adapter and its rows in place.
     */
    void loadRecyclerView() {
        if (QCProperty.dataMeasurement != null && QCProperty.dataMeasurement.size() > 0) {
            if (!recyclerView.isShown()) recyclerView.setVisibility(View.VISIBLE);
            AdapterMeasurementStatusQC adapter = new AdapterMeasurementStatusQC(context, QCProperty.dataMeasurement, FormStatusQC.this);
            recyclerView.swapAdapter(adapter, false);
        }
    }

    void checkForFile() {
    }

    /**
     * Non-cancellable dialog whose Yes opens the system location settings and whose No just closes
     * it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Request code used by every location permission request in this class.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Asks for fine location only when it isn't yet granted, first explaining in a dialog when the
     * platform says a rationale should be shown. The request goes through ActivityCompat on the
     * QCForm activity, so the answer is delivered to that activity's onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm) context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                        , MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions((QCForm) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                        , MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Offers to open this app's settings page, where storage permission can be granted by hand.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name points the settings screen
                        // at this app.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same pattern as checkLocationPermission, for WRITE_EXTERNAL_STORAGE with request code
     * MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                                        , MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions((QCForm) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        }
    }

    /**
     * First upload step: posts the edited property record as form fields with the stored
     * credentials and IMEI. On success it passes the posted id to deleteMcPropertyDataService and
     * starts the measurement chain; any failure, including no reply or unparsable JSON, leaves
     * status null and ends with a failure snackbar.
     */
    class postData extends AsyncTask<Void, Void, Void> {

        Boolean status;
        String message;
        String id;
        String url, result;
        JsonClassPost jsonClassPost;
        GlobalData globalData;
        String imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            // Resets the measurement counter, then calls uploadEditMcPropertyEdit on the UI
            // thread; doInBackground reads the EditFormStatusEdit fields only after this has
            // returned.
            measurementCount = 1;
            new SqLiteDBHelper(context).uploadEditMcPropertyEdit(QCProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... params) {

            HashMap<String, String> data = new HashMap<>();

            globalData = new GlobalData(context);

            // Every request carries the username and password from GlobalData and the static IMEI
            // alongside the record fields.
            data.put("username", globalData.getUsername());
            data.put("password", globalData.getPassword());
            data.put("imei", GlobalData.IMEI);

            // Kept so onPostExecute can remove the matching local record after a successful post.
            this.id = EditFormStatusEdit.PROPERTY_ID_EDIT;

            data.put("ID", EditFormStatusEdit.PROPERTY_ID_EDIT);
            data.put("BUILDINGUSAGE", EditFormStatusEdit.BUILDINGUSAGE_EDIT);
            data.put("BUILDINGID", EditFormStatusEdit.BUILDINGID_EDIT);
            data.put("OWNERNAME", EditFormStatusEdit.OWNERNAME_EDIT);
            data.put("OCCUPIERNAME", EditFormStatusEdit.OCCUPIERNAME_EDIT);
            data.put("OCCUPIERCONTACT", EditFormStatusEdit.OCCUPIERCONTACT_EDIT);
            data.put("EXISTING_ADDRESS", EditFormStatusEdit.EXISTING_ADDRESS_EDIT);
            data.put("PROPERTYADD1", EditFormStatusEdit.PROPERTYADD1_EDIT);
            data.put("PROPERTYADD2", EditFormStatusEdit.PROPERTYADD2_EDIT);
            data.put("PROPERTYADD3", EditFormStatusEdit.PROPERTYADD3_EDIT);
            data.put("PROPERTYADD4", EditFormStatusEdit.PROPERTYADD4_EDIT);
            data.put("PROPERTYADD5", EditFormStatusEdit.PROPERTYADD5_EDIT);
            data.put("PROPERTY_ID1", EditFormStatusEdit.PROPERTY_ID1_EDIT);
            data.put("OCCUPIER_ID", EditFormStatusEdit.OCCUPIER_ID_EDIT);
            data.put("PROPERTYTAXNO", EditFormStatusEdit.PROPERTYTAXNO_EDIT);
            data.put("PECNO", EditFormStatusEdit.PECNO_EDIT);
            data.put("PRCNO", EditFormStatusEdit.PRCNO_EDIT);
            data.put("BUILDING_HEIGHT", EditFormStatusEdit.BUILDING_HEIGHT_EDIT);
            data.put("USAGECODE", EditFormStatusEdit.USAGECODE_EDIT);
            data.put("USAGESUBCODE", EditFormStatusEdit.USAGESUBCODE_EDIT);
            data.put("OCCUPANCYCODE", EditFormStatusEdit.OCCUPANCYCODE_EDIT);
            data.put("WATERCONNFLAG", EditFormStatusEdit.WATERCONNFLAG_EDIT);
            data.put("GASCONNFLAG", EditFormStatusEdit.GASCONNFLAG_EDIT);
            data.put("DRAINAGEFLAG", EditFormStatusEdit.DRAINAGEFLAG_EDIT);
            data.put("GOVTPROPERTYFLAG", EditFormStatusEdit.GOVTPROPERTYFLAG_EDIT);
            data.put("LANDCLASS", EditFormStatusEdit.LANDCLASS_EDIT);
            data.put("CABLEFLAG", EditFormStatusEdit.CABLEFLAG_EDIT);
            data.put("CABLEPROVIDER", EditFormStatusEdit.CABLEPROVIDER_EDIT);
            data.put("VISITCOUNT", EditFormStatusEdit.VISITCOUNT_EDIT);
            data.put("EXISTING_AREA", EditFormStatusEdit.EXISTING_AREA_EDIT);
            data.put("MAPCORRECTIONID", EditFormStatusEdit.MAPCORRECTIONID_EDIT);
            data.put("STATUS", EditFormStatusEdit.STATUS_EDIT);
            data.put("SUBSTATUS", EditFormStatusEdit.SUBSTATUS_EDIT);
            data.put("REMARK", EditFormStatusEdit.REMARK_EDIT);
            data.put("MODIFIEDDATE", EditFormStatusEdit.MODIFIEDDATE_EDIT);
            data.put("MODIFIEDBY", EditFormStatusEdit.MODIFIEDBY_EDIT);
            data.put("LASTUPDATE", EditFormStatusEdit.LASTUPDATE_EDIT);
            data.put("RELEASEDFLAG", EditFormStatusEdit.RELEASEDFLAG_EDIT);
            data.put("QCSTATUSMC", EditFormStatusEdit.QCSTATUSMC_EDIT);
            data.put("QCSTATUSNT", EditFormStatusEdit.QCSTATUSNT_EDIT);
            data.put("QCMCBY", EditFormStatusEdit.QCMCBY_EDIT);
            data.put("QCNTBY", EditFormStatusEdit.QCNTBY_EDIT);
            data.put("QCMCON", EditFormStatusEdit.QCMCON_EDIT);
            data.put("QCNTON", EditFormStatusEdit.QCNTON_EDIT);
            data.put("QCPRIORITY", EditFormStatusEdit.QCPRIORITY_EDIT);
            data.put("PROPERTYFLAG", EditFormStatusEdit.PROPERTYFLAG_EDIT);
            data.put("SOURCE", EditFormStatusEdit.SOURCE_EDIT);
            data.put("LATLONG", EditFormStatusEdit.LATLONG_EDIT);
            data.put("QCREMARK", EditFormStatusEdit.QCREMARK_EDIT);
            data.put("EXCEPTIONFLAG", EditFormStatusEdit.EXCEPTIONFLAG_EDIT);
            data.put("EXECPTIONREMARK", EditFormStatusEdit.EXECPTIONREMARK_EDIT);

            jsonClassPost = new JsonClassPost(data);
            url = "https://survey-server.example/app/android/upload_edit_property_data.php";
            // The reply is expected as an object whose "result" array holds one object with a
            // boolean "status" and a "msg"; any other shape is caught below and leaves status
            // null.
            result = jsonClassPost.getResult(url);

            try {
                String data1 = result;
                // Log.d throws on a null message, so this try keeps a missing reply from ending
                // the task before the parse below.
                Log.d("data",data1);

            } catch (Exception e){
                e.printStackTrace();
            }

            try {
                // A null reply makes the JSONObject constructor throw NullPointerException, which
                // is caught alongside the JSON errors.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                jsonObject = jsonArray.getJSONObject(0);

                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");

                if (status) {


                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            try {
                // status is a Boolean, so the null check covers every run where parsing failed.
                if (status != null && status) {
                    new SqLiteDBHelper(context).deleteMcPropertyDataService(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one measurement row per run and starts the next run after each success, so rows go
     * up strictly one at a time. A run whose helper count is zero ends the chain with a success
     * message and hides the upload button, and a failed post ends it with a failure message.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {

        Boolean status;
        String message;
        String id;
        String url, result;
        JsonClassPost jsonClassPost;
        GlobalData globalData;

        String imei;
        Boolean rowFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The snackbar is skipped only when the counter equals the list size: with 3 rows the
            // first two runs show 1 and 2, the third shows none and leaves the previous one up,
            // and any later run shows 4 or more.
            if (QCProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
            measurementCount++;

            SqLiteDBHelper helper = new SqLiteDBHelper(context);
            // Runs on the UI thread before doInBackground; the row count it returns decides
            // whether this run posts anything, and the posted values are read from
            // EditFormImageCaptureEdit afterwards.
            int rowCount = helper.uploadEditPropertyAreaEditImage(QCProperty.OCCUPIER_ID);
            if (rowCount > 0) {
                rowFlag = true;
            } else {
                rowFlag = false;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (rowFlag) {

                HashMap<String, String> data = new HashMap<>();
                globalData = new GlobalData(context);

                data.put("username", globalData.getUsername());
                data.put("password", globalData.getPassword());
                data.put("imei", GlobalData.IMEI);

                // The area id is kept so onPostExecute can delete that local row after a
                // successful post.
                this.id = EditFormImageCaptureEdit.AREA_ID_EDIT;
                data.put("ID", EditFormImageCaptureEdit.AREA_ID_EDIT);
                data.put("OCCUPIERID", EditFormImageCaptureEdit.OCCUPIERID_EDIT);
                data.put("CONSTRUCTIONYEAR", EditFormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT);
                data.put("VMC_FLOORNO", EditFormImageCaptureEdit.VMC_FLOORNO_EDIT);
                data.put("VMC_OCCUPIER_TYPE", EditFormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT);
                data.put("VMC_AREA", EditFormImageCaptureEdit.VMC_AREA_EDIT);
                data.put("SURVEY_FLOORNO", EditFormImageCaptureEdit.SURVEY_FLOORNO_EDIT);
                data.put("SURVEY_OCCUPIER_TYPE", EditFormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT);
                data.put("FLOOR_TYPE", EditFormImageCaptureEdit.FLOOR_TYPE_EDIT);
                data.put("CALUCULATED_AREA", EditFormImageCaptureEdit.CALUCULATED_AREA_EDIT);
                data.put("VMC_OCCUPANCY", EditFormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT);
                data.put("SURVEY_OCCUPANCY", EditFormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT);
                data.put("USAGECODE", EditFormImageCaptureEdit.USAGECODE_AREA_EDIT);
                data.put("USAGESUBCODE", EditFormImageCaptureEdit.USAGESUBCODE_AREA_EDIT);
                data.put("REMARK", EditFormImageCaptureEdit.REMARK_AREA_EDIT);
                data.put("MODIFIEDDATE", EditFormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT);
                data.put("EFFECTIVEDATE", EditFormImageCaptureEdit.EFFECTIVEDATE_EDIT);
                data.put("ROW_DELETE_STATUS", EditFormImageCaptureEdit.ROW_DELETE_STATUS);
                data.put("AREA_STATUS", EditFormImageCaptureEdit.AREA_STATUS);
                data.put("AREA_SUBSTATUS", EditFormImageCaptureEdit.AREA_SUBSTATUS);
                // MODIFIED_BY is taken from the current GlobalData user id, not from the stored
                // row.
                data.put("MODIFIED_BY", globalData.getUserId());

                jsonClassPost = new JsonClassPost(data);
                url = "https://survey-server.example/app/android/upload_area_data_edit.php";
                result = jsonClassPost.getResult(url);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    jsonObject = jsonArray.getJSONObject(0);

                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");
                    if (status) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            if (rowFlag) {
                // Boolean.TRUE.equals treats a null status the same as false.
                if (Boolean.TRUE.equals(status)) {
                    // The posted row is deleted by its saved id and the next run starts; the chain
                    // ends only when the helper reports zero rows or a post fails.
                    new SqLiteDBHelper(context).deleteAreaServiceEdit(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                btnUpload.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the nascent city QC spinner from selectNascentCityQCStatus; a query error is printed
     * and the spinner gets the empty list created in onPreExecute.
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
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                dataNascentCityQCStatus = helper.selectNascentCityQCStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataNascentCityQCStatus.size(); i++) list.add(dataNascentCityQCStatus.get(i).get("lovsValue"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(adapter);
        }
    }

    /**
     * Fills spQCStatus from the same selectMeasureCityQCStatus query that loadMeasureCityQCStatus
     * uses; saveData reads the QC status lovsId from dataQCStatus at this spinner's position.
     */
    class loadQCSpinner extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                dataQCStatus = helper.selectMeasureCityQCStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataQCStatus.size(); i++) list.add(dataQCStatus.get(i).get("lovsValue"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spQCStatus.setAdapter(adapter);
        }
    }

    /**
     * Fills spMeasureCityQCStatus from selectMeasureCityQCStatus into its own list, separate from
     * dataQCStatus.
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
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = helper.selectMeasureCityQCStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataMeasureCityQCStatus.size(); i++) list.add(dataMeasureCityQCStatus.get(i).get("lovsValue"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(adapter);
        }
    }

    /**
     * Fills the measurement status spinner, then selects the row whose lovsCode equals
     * SUBSTATUS_EDIT; if several rows match, the last one wins because the loop does not stop.
     */
    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasurementStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                dataMeasurementStatus = helper.selectMeasurementStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataMeasurementStatus.size(); i++) list.add(dataMeasurementStatus.get(i).get("lovsValue"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting the adapter, and then the selection, makes the spinner report a selection,
            // which starts loadSurveyStatus for the chosen code.
            spMeasurementStatus.setAdapter(adapter);

            if (!QCProperty.SUBSTATUS_EDIT.equals("")) {
                for (int k = 0; k < dataMeasurementStatus.size(); k++)
                    if (dataMeasurementStatus.get(k).get("lovsCode").equals(QCProperty.SUBSTATUS_EDIT))
                        spMeasurementStatus.setSelection(k);
            }
        }
    }

    /**
     * Last measurement status code picked; each loadSurveyStatus copies it when constructed, so a
     * later pick cannot change a query already under way.
     */
    String stMeasurementStatus;
    /**
     * Newest survey status task; only this one may publish its result.
     */
    loadSurveyStatus surveyTask;

    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        /**
         * Captured on the UI thread when the task object is created, before execute() is called.
         */
        final String measurementStatus = stMeasurementStatus;
        ArrayList<HashMap<String, String>> surveyStatus = new ArrayList<HashMap<String, String>>();

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                surveyStatus = helper.selectSurveyStatus(measurementStatus);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // A newer selection has its own task, whose result replaces this one.
            if (this != surveyTask) return;
            // The list and the adapter are replaced together, so spinner positions stay in step
            // with dataSurveyStatus for saveData.
            dataSurveyStatus = surveyStatus;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < dataSurveyStatus.size(); i++) list.add(dataSurveyStatus.get(i).get("lovsValue"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(adapter);

            // Selects the row whose lovsId equals STATUS_EDIT; with no match the spinner stays at
            // position 0.
            if (!QCProperty.STATUS_EDIT.equals("")) {
                for (int k = 0; k < dataSurveyStatus.size(); k++)
                    if (dataSurveyStatus.get(k).get("lovsId").equals(QCProperty.STATUS_EDIT))
                        spSurveyStatus.setSelection(k);
            }
        }
    }

    /**
     * Downloads one image on a background thread and shows it. On any error it clears
     * bmUploadedLayourImage, reports the image as not found and tries the QC image location for
     * OCCUPIER_ID with "_l" once; the retry is skipped when this task already used that location,
     * so each click makes at most two attempts.
     */
    private class DownloadLayoutImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;

        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvLayourImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bImage = BitmapFactory.decodeStream(in);
                in.close();
                // imageFound only means the stream opened and closed without an exception;
                // decodeStream returns null for data it cannot decode, and that null is then
                // stored as the downloaded image.
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            if (imageFound) {
                bmUploadedLayourImage = result;
                ivLayourImageUploaded.setImageBitmap(result);
                tvLayourImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedLayourImage = null;
                // result is null on this path, so the image view is cleared.
                ivLayourImageUploaded.setImageBitmap(result);
                tvLayourImageMsgUploaded.setText("Image Not Found ...");

                String url = "http://survey-server.example/app/android/qc_images/property/" + QCProperty.OCCUPIER_ID + "_l.jpg";
                // fall back to the QC image location only once
                if (!url.equals(urldisplay)) {
                    new DownloadLayoutImageTask().execute(new String[]{url});
                }
            }
        }
    }

    /**
     * Same download-and-retry flow as the layout task, for the property photo named by
     * OCCUPIER_ID, with its own fallback location.
     */
    private class DownloadPropertyImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;

        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvPropertyImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bImage = BitmapFactory.decodeStream(in);
                in.close();
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            // On success the bitmap becomes available to the property viewer button.
            if (imageFound) {
                bmUploadedPropertyImage = result;
                ivPropertyImageUploaded.setImageBitmap(result);
                tvPropertyImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedPropertyImage = null;
                ivPropertyImageUploaded.setImageBitmap(result);
                tvPropertyImageMsgUploaded.setText("Image Not Found ...");

                String url = "http://survey-server.example/app/android/images/qc_property/" + QCProperty.OCCUPIER_ID + ".jpg";
                // fall back to the QC image location only once
                if (!url.equals(urldisplay)) {
                    new DownloadPropertyImageTask().execute(new String[]{url});
                }
            }
        }
    }

    /**
     * Same download-and-retry flow as the layout task, for the building photo named by
     * BUILDINGID_EDIT, with its own fallback location.
     */
    private class DownloadBuildingImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;

        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvBuildingImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                bImage = BitmapFactory.decodeStream(in);
                in.close();
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            // On success the bitmap becomes available to the building viewer button.
            if (imageFound) {
                bmUploadedBuildingImage = result;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedBuildingImage = null;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Image Not Found ...");

                String url = "http://survey-server.example/app/android/qc_images/building/" + QCProperty.BUILDINGID_EDIT + ".jpg";
                // fall back to the QC image location only once
                if (!url.equals(urldisplay)) {
                    new DownloadBuildingImageTask().execute(new String[]{url});
                }
            }
        }
    }
}
