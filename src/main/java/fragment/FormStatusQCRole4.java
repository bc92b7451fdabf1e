/*
 * Runs a property QC status page: it loads lookup lists from SqLiteDBHelper into spinners and
 * checkbox groups, derives exception flags from the measurement rows held in QCProperty, and lets
 * the user review, save locally and upload. onCreateView wires the views and starts the lookup
 * tasks. setUserVisibleHint fills QCProperty's computed fields and ticks the exception boxes each
 * time the page is shown. btnSave validates and calls saveData then insertData to show a review
 * text, and btnSaveFinale then writes the property row, the measurement rows and any captured
 * images. Upload is a chain of AsyncTasks in which postData sends the property record and, on
 * success, postAreaDataEdit posts one measurement row per task until the helper reports none left;
 * state moves through static fields of QCProperty, FormStatusQC, EditFormStatusEdit and
 * EditFormImageCaptureEdit rather than through arguments.
 */
package fragment;

import static fragment.FormStatusQC.billImage;
import static fragment.FormStatusQC.billImageLayout;
import static fragment.FormStatusQC.billImageProperty;
import static fragment.FormStatusQC.buildingImageURI;
import static fragment.FormStatusQC.ivBuildingImage;
import static fragment.FormStatusQC.ivLayoutImage;
import static fragment.FormStatusQC.ivPropertyImage;
import static fragment.FormStatusQC.layoutImageURI;
import static fragment.FormStatusQC.propertyImageURI;
import static fragment.FormStatusQC.tvBuildingImageMsg;
import static fragment.FormStatusQC.tvLayoutImageMsg;
import static fragment.FormStatusQC.tvPropertyImageMsg;

import adapter.AdapterMeasurementStatusQCRole4;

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
import android.support.design.widget.BaseTransientBottomBar;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the Context-taking constructor below; when the framework recreates
 * the fragment it uses the no-argument constructor instead, so context is then null until
 * onCreateView falls back to getActivity.
 */
@SuppressLint("ValidFragment")
public class FormStatusQCRole4 extends Fragment {
    /**
     * Passed to FileProvider.getUriForFile for every camera capture; it has to equal the authority
     * of the provider declared in the app manifest, or getUriForFile throws
     * IllegalArgumentException and no camera intent is sent.
     */
    private static final String AUTHORITY = "com.belnevio.vmc.fileprovider";
    /**
     * One-item placeholder adapter for spSurveyStatus until loadSurveyStatus replaces it; because
     * its only position is 0, checkForBlankField refuses to save until the real survey status list
     * has been loaded and selected.
     */
    final String[] arrayStatus = {"SURVEY STATUS"};
    /**
     * The label array and the id array below are parallel by position: saveData stores
     * arrayExceptionFlagId at the spinner's position, so selecting YES (position 1) saves "1", and
     * setUserVisibleHint picks position 1 or 2 from the computed exception flags.
     */
    final String[] arrayExceptionFlag = {"EXCEPTION FLAG", "YES", "NO"};
    final String[] arrayExceptionFlagId = {"0", "1", "2"};
    public static String PROPERTY_ID_EDIT;
    public static String BUILDINGUSAGE_EDIT;
    public static String BUILDINGID_EDIT;
    public static String OWNERNAME_EDIT;
    public static String OCCUPIERNAME_EDIT;
    public static String OCCUPIERCONTACT_EDIT;
    public static String EXISTING_ADDRESS_EDIT;
    public static String PROPERTYADD1_EDIT;
    public static String PROPERTYADD2_EDIT;
    public static String PROPERTYADD3_EDIT;
    public static String PROPERTYADD4_EDIT;
    public static String PROPERTYADD5_EDIT;
    public static String PROPERTY_ID1_EDIT;
    public static String OCCUPIER_ID_EDIT;
    public static String PROPERTYTAXNO_EDIT;
    public static String PECNO_EDIT;
    public static String PRCNO_EDIT;
    public static String USAGECODE_EDIT;
    public static String USAGESUBCODE_EDIT;
    public static String OCCUPANCYCODE_EDIT;
    public static String WATERCONNFLAG_EDIT;
    public static String GASCONNFLAG_EDIT;
    public static String DRAINAGEFLAG_EDIT;
    public static String GOVTPROPERTYFLAG_EDIT;
    public static String LANDCLASS_EDIT;
    public static String CABLEFLAG_EDIT;
    public static String CABLEPROVIDER_EDIT;
    public static String VISITCOUNT_EDIT;
    public static String EXISTING_AREA_EDIT;
    public static String MAPCORRECTIONID_EDIT;
    public static String STATUS_EDIT;
    public static String SUBSTATUS_EDIT;
    public static String REMARK_EDIT;
    public static String MODIFIEDDATE_EDIT;
    public static String MODIFIEDBY_EDIT;
    public static String LASTUPDATE_EDIT;
    public static String RELEASEDFLAG_EDIT;
    public static String QCSTATUSMC_EDIT;
    public static String QCSTATUSNT_EDIT;
    public static String QCMCBY_EDIT;
    public static String QCNTBY_EDIT;
    public static String QCMCON_EDIT;
    public static String QCNTON_EDIT;
    public static String QCPRIORITY_EDIT;
    public static String PROPERTYFLAG_EDIT;
    public static String SOURCE_EDIT;
    public static String LATLONG_EDIT;
    public static String QCREMARK_EDIT;
    public static String EXCEPTIONFLAG_EDIT;
    public static String EXECPTIONREMARK_EDIT;
    public static String BUILDING_HEIGHT_EDIT;

    public static String AREA_ID_EDIT;
    public static String OCCUPIERID_EDIT;
    public static String CONSTRUCTIONYEAR_EDIT;
    public static String VMC_FLOORNO_EDIT;
    public static String VMC_OCCUPIER_TYPE_EDIT;
    public static String VMC_AREA_EDIT;
    public static String SURVEY_FLOORNO_EDIT;
    public static String SURVEY_OCCUPIER_TYPE_EDIT;
    public static String FLOOR_TYPE_EDIT;
    public static String CALUCULATED_AREA_EDIT;
    public static String VMC_OCCUPANCY_AREA_EDIT;
    public static String SURVEY_OCCUPANCY_AREA_EDIT;
    public static String USAGECODE_AREA_EDIT;
    public static String USAGESUBCODE_AREA_EDIT;
    public static String REMARK_AREA_EDIT;
    public static String MODIFIEDDATE_AREA_EDIT;
    public static String ROW_DELETE_STATUS;
    public static String EFFECTIVEDATE;
    /**
     * Progress counter for the measurement upload chain: postData resets it to 1 and each
     * postAreaDataEdit increments it once in onPreExecute, so it numbers the rows as they are
     * sent.
     */
    int measurementCount;

    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    Context context;

    EditText edRemark;
    TextInputLayout tlRemark;
    Spinner spNascentCityQCStatus, spMeasureCityQCStatus, spMeasurementStatus, spSurveyStatus, spQCStatus, spExceptionFlat, spQCRemark;
    RecyclerView recyclerView;
    LinearLayout btnBack,chContainer, saveCon, btnSaveFinale, btnCamera, btnViewImageBuildingUploaded, btnDownloadImageBuildingUploaded, btnViewImagePropertyUploaded, btnDownloadImagePropertyUploaded, btnViewImageLayourUploaded, btnDownloadImageLayourUploaded, btnUpload, llBuildingImageCon, btnViewImageBuilding, btnLayoutCamera, btnViewImageLayout, btnCameraProperty, btnViewImageProperty, llPropertyImageCon, llLayoutImageCon, btnSave;
    LinearLayout chContainerQCRemark;
    /**
     * Parallel to dataQCRemark by index, but onCreateView never builds a checkbox for index 0, so
     * element 0 stays null and every loop over this array starts at 1 or skips 0.
     */
    CheckBox[] chQcRemark;
    CheckBox chLessFloorArea, chLessTotalArea, chNotApplicable;

    /**
     * Static, so it keeps its value across instances; the Context constructor sets it to true, and
     * setUserVisibleHint hides both save buttons whenever it is false.
     */
    public static boolean slabHeightFlag;
    /**
     * Boxed flags written by checkForArea and unboxed in setUserVisibleHint's exception test;
     * checkForArea resets all of them to false first, which has to happen before that test runs or
     * an unset flag would unbox null.
     */
    public static Boolean exceptionNewMeasurementAdded, exceptionOccupancyChange, exceptionUsageCodeChange, exceptionResnonresChange, exceptionDataValidation, exceptionLessTotalArea, exceptionLessFloorArea, exceptionExceed20, exceptionExceed35, exceptionFlag, exceptionGreaterThan5, exceptionGreaterThan10, exceptionGreaterThan20;
    /**
     * Request codes handed to ActivityCompat.requestPermissions; onRequestPermissionsResult
     * switches on the location code.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;

    ViewGroup container;
    Snackbar snackbar;
    TextView tvMsg, tvBuildingImageMsgUploaded, tvPropertyImageMsgUploaded, tvLayourImageMsgUploaded;
    LocationManager locationManager;
    /**
     * Coordinates as text, filled by checkLocation; insertData treats null, the text "null" or "0"
     * in either one as no fix and withholds the final save button.
     */
    String stLat, stLog;
    private String extStorageDirectory;
    /**
     * Bitmaps from the three download tasks; each is set only when its download succeeded and
     * reset to null when it failed, and the matching view button does nothing while it is null.
     */
    public static Bitmap bmUploadedBuildingImage;
    public static Bitmap bmUploadedPropertyImage;
    public static Bitmap bmUploadedLayourImage;
    ImageView ivBuildingImageUploaded, ivPropertyImageUploaded, ivLayourImageUploaded;
    ArrayList<HashMap<String, String>> dataSurveyStatus, dataMeasurementStatus, dataMeasureCityQCStatus, dataNascentCityQCStatus, dataQCStatus, dataQCRemark, dataExceptionRemarks;
    /**
     * Parallel to dataExceptionRemarks by index; each box's id is the row's numeric lovsId, which
     * saveData reads back to compute QCPRIORITY and the comma-separated exception remark.
     */
    CheckBox[] ch;
    String stMeasurementStatus;
    /**
     * Latest survey status task; loadSurveyStatus.onPostExecute compares itself with this field so
     * only the most recently started task applies its result.
     */
    loadSurveyStatus surveyTask;
    /**
     * Set after a successful final save; setUserVisibleHint and insertData check it so btnSave and
     * btnSaveFinale are not shown again for an already saved record.
     */
    Boolean saveFlag = false;
    /**
     * Set true only by insertData once a review text was built with usable coordinates;
     * btnSaveFinale refuses to write anything until then.
     */
    Boolean reviewFlag;
    // The camera URIs, captured bitmaps and their views are FormStatusQC's (imported above),
    // which QCForm's camera results and DisplayPropertyImage read.

    public FormStatusQCRole4(Context context) {
        // Kept so the listeners and tasks can use it before the fragment is attached; the
        // no-argument path fills it later from getActivity.
        this.context = context;
        // The static flags and bitmaps below are reset here so a new instance does not show or
        // save images left over from the previous property.
        this.slabHeightFlag = true;
        bmUploadedBuildingImage = null;
        bmUploadedPropertyImage = null;
        bmUploadedLayourImage = null;
        billImage = null;
        billImageProperty = null;
        billImageLayout = null;
    }

    /**
     * Used when the framework recreates the fragment; context stays null here and statics keep
     * whatever values they had.
     */
    public FormStatusQCRole4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_form_status_qc_role_4, container, false);
        // Stored for snackbars and keyboard hiding from listeners and upload tasks that run after
        // this method returns.
        this.container = container;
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
        // Nested scrolling is turned off so the measurement list scrolls with the enclosing page
        // instead of inside its own area.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        llBuildingImageCon = (LinearLayout) view.findViewById(R.id.llBuildingImageCon);
        llPropertyImageCon = (LinearLayout) view.findViewById(R.id.llPropertyImageCon);
        llLayoutImageCon = (LinearLayout) view.findViewById(R.id.llLayoutImageCon);

        btnCameraProperty = (LinearLayout) view.findViewById(R.id.btnCameraProperty);
        btnViewImageProperty = (LinearLayout) view.findViewById(R.id.btnViewImageProperty);
        // These views are assigned to FormStatusQC's static fields, so any code reading those
        // statics reaches this page's views; the three message labels start hidden.
        ivPropertyImage = (ImageView) view.findViewById(R.id.ivPropertyImage);
        btnCamera = (LinearLayout) view.findViewById(R.id.btnCamera);
        btnViewImageBuilding = (LinearLayout) view.findViewById(R.id.btnViewImageBuilding);
        ivBuildingImage = (ImageView) view.findViewById(R.id.ivBuildingImage);
        btnLayoutCamera = (LinearLayout) view.findViewById(R.id.btnLayoutCamera);
        btnViewImageLayout = (LinearLayout) view.findViewById(R.id.btnViewImageLayout);
        ivLayoutImage = (ImageView) view.findViewById(R.id.ivLayoutImage);
        tvLayoutImageMsg = (TextView) view.findViewById(R.id.tvLayoutImageMsg);
        tvLayoutImageMsg.setVisibility(View.GONE);
        tvBuildingImageMsg = (TextView) view.findViewById(R.id.tvBuildingImageMsg);
        tvBuildingImageMsg.setVisibility(View.GONE);
        tvPropertyImageMsg = (TextView) view.findViewById(R.id.tvPropertyImageMsg);
        tvPropertyImageMsg.setVisibility(View.GONE);
        // With no measurement list the recycler is hidden; loadRecyclerView shows it again once
        // rows exist.
        if (QCProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // The whole form stays hidden until setUserVisibleHint has computed the exception flags
        // and set the checkboxes.
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        globalData = new GlobalData(context);

        spExceptionFlat = (Spinner) view.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = (Spinner) view.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = (Spinner) view.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = (Spinner) view.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = (Spinner) view.findViewById(R.id.spNascentCityQCStatus);
        spQCStatus = (Spinner) view.findViewById(R.id.spQCStatus);
        spQCRemark = (Spinner) view.findViewById(R.id.spQCRemark);
        chLessFloorArea = (CheckBox) view.findViewById(R.id.chLessFloorArea);
        chLessTotalArea = (CheckBox) view.findViewById(R.id.chLessTotalArea);
        chNotApplicable = (CheckBox) view.findViewById(R.id.chNotApplicable);

        edRemark = (EditText) view.findViewById(R.id.edRemark);
        // The AllCaps filter upper-cases typed text, so the remark and establishment name are
        // stored in capitals.
        edRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Prefills the remark unless the stored value is empty or the literal text null in any
        // letter case; REMARK_EDIT has to be non-null here.
        if (!QCProperty.REMARK_EDIT.equals("") && !QCProperty.REMARK_EDIT.toLowerCase().equals("null")) {
            edRemark.setText(QCProperty.REMARK_EDIT);
        }

        btnSave = (LinearLayout) view.findViewById(R.id.btnSave);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnSaveFinale = (LinearLayout) view.findViewById(R.id.btnSaveFinale);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);
        chContainer = (LinearLayout) view.findViewById(R.id.chContainer);
        chContainerQCRemark=(LinearLayout) view.findViewById(R.id.chContainerQCRemark);
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        // Exception remark rows become dynamic checkboxes labelled "id - value"; Integer.valueOf
        // on lovsId means each id must be numeric text or this throws NumberFormatException.
        dataExceptionRemarks = sqLiteDBHelper.selectExceptionRemarks();
        ch = new CheckBox[dataExceptionRemarks.size()];
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            ch[i] = new CheckBox(context);
            ch[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            ch[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));
            chContainer.addView(ch[i]);
        }
        // QC remark row 0 gets no checkbox, so chQcRemark keeps the same length as dataQCRemark
        // with a null first slot.
        dataQCRemark = sqLiteDBHelper.selectQCRemark();
        chQcRemark = new CheckBox[dataQCRemark.size()];
        for (int i = 0; i < dataQCRemark.size(); i++) {
            if(i!=0){
                chQcRemark[i] = new CheckBox(context);
                chQcRemark[i].setText(dataQCRemark.get(i).get("lovsId") + " - " + dataQCRemark.get(i).get("lovsValue"));
                chQcRemark[i].setId(Integer.valueOf(dataQCRemark.get(i).get("lovsId")));
                chContainerQCRemark.addView(chQcRemark[i]);
            }
        }
        // The exception flag spinner is built from the fixed array, and the survey status spinner
        // starts with the placeholder until a measurement status is chosen.
        generateSpinner(arrayExceptionFlag, spExceptionFlat);
        generateSpinner(arrayStatus, spSurveyStatus);

        // Each lookup task empties its list in onPreExecute, queries SqLiteDBHelper in the
        // background and fills its spinner in onPostExecute on the UI thread.
        new loadMeasurementStatus().execute();
        new loadMeasureCityQCStatus().execute();
        new loadNascentCityQCStatus().execute();
        new loadQCSpinner().execute();
        new loadQCRemark().execute();

        chLessFloorArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chLessFloorArea.isChecked();
            }
        });
        chLessTotalArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chLessTotalArea.isChecked();
            }
        });
        chNotApplicable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chNotApplicable.isChecked();
            }
        });
        // Applies the QC remark rules for the chosen nascent city status: position 0 is the
        // placeholder and leaves the boxes untouched.
        spNascentCityQCStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(spNascentCityQCStatus.getSelectedItemPosition()!=0){
                    // Position 1 forces NOT APPLICABLE checked and enabled while every other
                    // remark is cleared and disabled, so the single allowed remark is already
                    // selected.
                    if(spNascentCityQCStatus.getSelectedItemPosition()==1){
                        for(int j=0;j<dataQCRemark.size();j++){
                            if(j!=0){
                                if(dataQCRemark.get(j).get("lovsValue").equals("NOT APPLICABLE")){
                                    chQcRemark[j].setChecked(true);
                                    chQcRemark[j].setEnabled(true);
                                }else{
                                    chQcRemark[j].setChecked(false);
                                    chQcRemark[j].setEnabled(false);
                                }
                            }
                        }
                    }else{
                        // Any other status does the reverse: NOT APPLICABLE is cleared and
                        // disabled and the other remarks are cleared and made selectable, so the
                        // user must pick at least one for checkForBlankField to pass.
                        for(int j=0;j<dataQCRemark.size();j++){
                            if(j!=0){
                                if(dataQCRemark.get(j).get("lovsValue").equals("NOT APPLICABLE")){
                                    chQcRemark[j].setChecked(false);
                                    chQcRemark[j].setEnabled(false);
                                }else{
                                    chQcRemark[j].setChecked(false);
                                    chQcRemark[j].setEnabled(true);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spExceptionFlat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected row's lovsCode decides the survey status list; "0" marks the
                // placeholder row and starts no query.
                stMeasurementStatus = dataMeasurementStatus.get(i).get("lovsCode").toString();
                if (!stMeasurementStatus.equals("0")) {
                    // Storing the task in surveyTask lets an earlier, slower task recognise that
                    // it was superseded and discard its result.
                    surveyTask = new loadSurveyStatus();
                    surveyTask.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capture only starts after the user confirms the building image message and
                // QCForm reports camera permission; the context must be a QCForm or the cast
                // throws ClassCastException.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_building_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean result) {
                        if (result) {
                            if (((QCForm) context).isCameraPermissionGranted()) {
                                // createTempFile adds a generated part to the building prefix
                                // inside the app's own pictures directory; if it throws, imageFile
                                // stays null and no camera is launched.
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File imageFile = null;
                                try {
                                    imageFile = File.createTempFile("building", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (imageFile != null) {
                                    buildingImageURI = FileProvider.getUriForFile(context, AUTHORITY, imageFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, buildingImageURI);
                                    // Started from the activity, so the activity receives the
                                    // result under this request code; the photo is written to
                                    // buildingImageURI rather than returned in the intent.
                                    getActivity().startActivityForResult(intent, 502);
                                }

                            }
                        }
                    }
                });
            }
        });

        btnViewImageBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the viewer once a captured bitmap exists, and only with storage
                // permission; without it the user is offered the app settings screen.
                if (billImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Building Image");
                        // The photo extra is the key passed to DisplayPropertyImage; the title
                        // extra is the heading text.
                        intent.putExtra("photo", "building_qc");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utility.getConfirmDialog(context, "Message", GlobalString.msg_layout_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean result) {
                        if (result) {
                            if (((QCForm) context).isCameraPermissionGranted()) {
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File imageFile = null;
                                try {
                                    // Same flow as the building capture, with the layout prefix,
                                    // layoutImageURI and its own request code.
                                    imageFile = File.createTempFile("building_layout", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (imageFile != null) {
                                    layoutImageURI = FileProvider.getUriForFile(context, AUTHORITY, imageFile);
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
            @Override
            public void onClick(View view) {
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

        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utility.getConfirmDialog(context, "Message", GlobalString.msg_property_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean result) {
                        if (result) {
                            if (((QCForm) context).isCameraPermissionGranted()) {
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File imageFile = null;
                                try {
                                    // Same flow again for the property image, using
                                    // propertyImageURI and its own request code.
                                    imageFile = File.createTempFile("property", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (imageFile != null) {
                                    propertyImageURI = FileProvider.getUriForFile(context, AUTHORITY, imageFile);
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
            @Override
            public void onClick(View view) {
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
            @Override
            public void onClick(View v) {
                // The download URL ends with the building id from QCProperty and a .jpg suffix;
                // the task decodes it off the UI thread.
                String imagepath = "http://survey-server.example/app/android/images/building/" + QCProperty.BUILDINGID_EDIT + ".jpg";
                new DownloadBuildingImageTask().execute(imagepath);

            }
        });

        btnViewImageBuildingUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The uploaded building image can be viewed only after its download succeeded,
                // since the task leaves the bitmap null on failure.
                if (bmUploadedBuildingImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Building Image");
                        intent.putExtra("photo", "building_image_uploaded_qc_role_4");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }

                }
            }
        });

        btnDownloadImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Property images are looked up by occupier id, and the layout image below by the
                // same id with an _l suffix.
                String imagepath = "http://survey-server.example/app/android/images/property/" + QCProperty.OCCUPIER_ID + ".jpg";
                new DownloadPropertyImageTask().execute(imagepath);

            }
        });

        btnViewImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bmUploadedPropertyImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Property Image");
                        intent.putExtra("photo", "property_image_uploaded_qc_role_4");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }

            }
        });

        btnDownloadImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imagepath = "http://survey-server.example/app/android/images/property/" + QCProperty.OCCUPIER_ID + "_l.jpg";
                new DownloadLayoutImageTask().execute(imagepath);

            }
        });

        btnViewImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bmUploadedLayourImage != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Layout Image");
                        intent.putExtra("photo", "layout_image_uploaded_qc_role_4");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row checks run first, then the keyboard is hidden, then the form checks;
                // saveData is reached only when every check passes, and each failure explains
                // itself in a snackbar.
                if(checkForArrayValidation()){
                    if(QCProperty.STATUS_EDIT.equals("0")){

                    }
                    globalData.hideKeyboard(context, container);
                    if (fieldValidation()) {
                        saveData();
                    }
                }
            }
        });

        btnSaveFinale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final save requires a completed review; reviewFlag is set in insertData only
                // after coordinates were read.
                if (reviewFlag) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // The property row is written first; if that fails nothing else is written and
                    // the method returns before touching measurement rows.
                    if (!sqLiteDBHelper.insertMcPropertyQC()) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.data_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean result) {
                            }
                        });
                        return;
                    }
                    boolean measurementSaved = true;
                    // Each row's AREA_ID goes to deleteMcAreaById before insertMcAreaQC(i) writes
                    // that index; a failed insert does not stop the loop, so later rows are still
                    // attempted and one dialog appears per failure.
                    for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                        sqLiteDBHelper.deleteMcAreaById(QCProperty.dataMeasurement.get(i).get("AREA_ID").toString());
                        if (!sqLiteDBHelper.insertMcAreaQC(i)) {
                            measurementSaved = false;
                            Utility.getConfirmDialog(context, "Message", GlobalString.measurement_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean result) {
                                }
                            });
                        }
                    }
                    // Any failed measurement insert skips the status change, the image files and
                    // saveFlag, so the user can retry the final save.
                    if (!measurementSaved) {
                        return;
                    }
                    // STATUS_EDIT "1" marks the record as saved and the button is hidden to stop a
                    // second save from this page.
                    QCProperty.STATUS_EDIT = "1";
                    btnSaveFinale.setVisibility(View.GONE);
                    snackbar = Snackbar.make(coordinatorLayout, "Data saved successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    // Without a working connection the upload button is hidden; the data stays
                    // stored locally.
                    if (!new CheckConnection(context).isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, BaseTransientBottomBar.LENGTH_LONG);
                        snackbar.show();
                        btnUpload.setVisibility(View.GONE);
                    }
                    if (billImage != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            // The building image is named by BUILDINGID with _QC, which is the
                            // name checkForFile looks for to hide the capture controls next time.
                            SaveImage(billImage, QCProperty.BUILDINGID + "_QC");
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    if (billImageLayout != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            // Layout and property images are both keyed by OCCUPIER_ID; the extra
                            // _l suffix keeps the layout file from overwriting the property file.
                            SaveImage(billImageLayout, QCProperty.OCCUPIER_ID + "_QC" + "_l");
                            Log.d("image", "bill image layout");
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    if (billImageProperty != null) {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            SaveImage(billImageProperty, QCProperty.OCCUPIER_ID + "_QC");
                        } else {
                            buildAlertMessageNoStoragePermission();
                        }
                    }
                    // Marks the final save done so later visits do not offer the save buttons
                    // again.
                    saveFlag = true;
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Click on REVIEW first ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upload needs a working connection; otherwise only the no-connection message is
                // shown and nothing is sent.
                if (!new CheckConnection(context).isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, BaseTransientBottomBar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    new postData().execute();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context, container);
                // Back returns the view pager to page index 3 with a smooth scroll.
                QCProperty.viewPager.setCurrentItem(3, true);
            }
        });

        // Prompts for GPS as soon as the page is built when the GPS provider is off.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the pager makes this page visible, recomputing QCProperty's derived
        // fields and the exception state from the current measurement rows.
        if (isVisibleToUser) {

            // The remark field's hint depends on LANDCLASS: "2" asks for an establishment name,
            // which checkForBlankField then requires.
            if (QCProperty.LANDCLASS.equals("1")) {
                tlRemark.setHint("REMARK");
            }
            if (QCProperty.LANDCLASS.equals("2")) {
                tlRemark.setHint("ESTABLISHMENT NAME");
            }
            if (QCProperty.LANDCLASS.equals("0")) {
                tlRemark.setHint("REMARK");
            }

            // Hides the building capture controls if a building QC image was already saved for
            // this building.
            checkForFile();

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            ArrayList<HashMap<String, String>> dataStatusGrid = new ArrayList<HashMap<String, String>>();
            // Takes grid_no from the first status grid row; the query must return at least one row
            // or get(0) throws.
            dataStatusGrid = sqLiteDBHelper.selectStatusGrid();
            QCProperty.PROPERTY_ID1 = dataStatusGrid.get(0).get("grid_no").toString();
            // Fixed values written for every QC save from this page: visit count 1, property flag
            // 1 and source 2, with the existing area copied from the edit copy.
            QCProperty.VISITCOUNT = "1";
            QCProperty.EXISTING_AREA = QCProperty.EXISTING_AREA_EDIT;
            QCProperty.PROPERTYFLAG = "1";
            QCProperty.SOURCE = "2";

            // checkLocation runs before LATLONG is built; if no fix was obtained the value becomes
            // "null,null" or "0,0".
            checkLocation();
            QCProperty.LATLONG = stLat + "," + stLog;

            // The QC timestamp uses the pattern yyyy-MM-dd HH:mm:ss in the device's default time
            // zone.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = df.format(c);
            // MC-side fields are copied unchanged from the edit copy, while the NT side gets the
            // current user and the timestamp just formatted.
            QCProperty.QCSTATUSMC = QCProperty.QCSTATUSMC_EDIT;
            QCProperty.QCMCBY = QCProperty.QCMCBY_EDIT;
            QCProperty.QCNTBY = globalData.getUserId();
            QCProperty.QCNTON = formattedDate;
            QCProperty.QCMCON = QCProperty.QCMCON_EDIT;
            QCProperty.MODIFIEDDATE = QCProperty.MODIFIEDDATE_EDIT;
            QCProperty.MODIFIEDBY = QCProperty.MODIFIEDBY_EDIT;
            QCProperty.LASTUPDATE = QCProperty.LASTUPDATE_EDIT;
            QCProperty.RELEASEDFLAG = QCProperty.RELEASEDFLAG_EDIT;

            // A false slabHeightFlag hides both save buttons; otherwise btnSave is shown unless
            // the record was already saved.
            if (!slabHeightFlag) {
                btnSave.setVisibility(View.GONE);
                btnSaveFinale.setVisibility(View.GONE);
            } else {
                if (!saveFlag) {
                    btnSave.setVisibility(View.VISIBLE);
                }
            }
            // This check runs after the slabHeightFlag branch, so statusPageFlag alone decides
            // btnSave's visibility; btnSaveFinale keeps whatever that branch set.
            if (QCProperty.statusPageFlag) {
                btnSave.setVisibility(View.VISIBLE);
            } else {
                btnSave.setVisibility(View.GONE);
            }
            if (QCProperty.statusPageFlag) {

            }
            // checkForArea must run before the flags are read below, since it resets and
            // recomputes all of them.
            checkForArea();
            coordinatorLayout.setVisibility(View.VISIBLE);
            // Any derived exception selects YES in the exception flag spinner; none selects NO.
            if (exceptionLessTotalArea || exceptionLessFloorArea || exceptionExceed20 || exceptionExceed35 || exceptionDataValidation || exceptionResnonresChange || exceptionOccupancyChange || exceptionResnonresChange || exceptionOccupancyChange || exceptionUsageCodeChange || exceptionNewMeasurementAdded || exceptionGreaterThan5 || exceptionGreaterThan10 || exceptionGreaterThan20) {

                spExceptionFlat.setSelection(1);

                // Each box is first cleared and made unclickable and the spinner disabled, so the
                // user cannot change what the data decided; then the boxes whose text matches a
                // true flag are ticked.
                for (int i = 0; i < dataExceptionRemarks.size(); i++) {
                    ch[i].setChecked(false);
                    ch[i].setClickable(false);
                    spExceptionFlat.setEnabled(false);


                    // Matching uses the exact lovsValue text, so a lookup value spelled
                    // differently in the database is never ticked even when its flag is true.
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
                    // The three GREATER THEN boxes follow checkForArea's thresholds on calculated
                    // minus existing area: more than 5, 10 and 20 respectively.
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
                // With no exceptions the spinner shows NO and only NOT APPLICABLE is ticked, which
                // satisfies checkForBlankField's rule that at least one exception remark is
                // checked.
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

    /**
     * Uses the same directory choice as SaveImage, so it finds the file that the final save wrote
     * for this building.
     */
    void checkForFile() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra QC Images";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra QC Images";
        }

        File file1 = new File(extStorageDirectory, QCProperty.BUILDINGID + "_QC" + ".jpg");

        // An existing saved building image hides the capture controls so the building is not
        // captured twice.
        if (file1.exists()) {
            llBuildingImageCon.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the bitmap so its longer side is 600 pixels, then writes it as a JPEG at quality 50
     * under the chosen name, replacing any earlier file.
     */
    private void SaveImage(Bitmap finalBitmap, String filename) {
        finalBitmap = getResizedBitmap(finalBitmap, 600);
        // The public external storage root is used when mounted, otherwise the app's internal
        // files directory, both with the same subfolder name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra QC Images";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra QC Images";
        }

        File myDir = new File(extStorageDirectory);
        // mkdirs creates the folder on first use and is harmless when it already exists.
        myDir.mkdirs();
        String fname = filename + ".jpg";
        File file = new File(myDir, fname);
        // An earlier file with the same name is deleted so the new capture replaces it.
        if (file.exists()) file.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Write errors are only printed; the finally block still closes the stream when
            // opening or compressing fails.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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
     * Closes a download stream if one was opened; a close failure is printed and not rethrown, so
     * it cannot replace the task's result.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the aspect ratio with the longer side at maxSize: 1200x800 gives ratio 1.5, so
     * 600x400; 800x1200 gives about 0.667, so 400x600; a square stays 600x600 through the else
     * branch.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / height;
        int finalWidth = maxSize, finalHeight = maxSize;
        if (ratio > 1)
            finalHeight = (int) (maxSize / ratio);
        else
            finalWidth = (int) (maxSize * ratio);

        // The filter flag requests smoothed scaling rather than nearest-neighbour sampling.
        Bitmap bitmap = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
        return bitmap;
    }


    /**
     * Derives the exception flags by comparing the existing areas and types in each measurement
     * row with the surveyed ones.
     */
    void checkForArea() {

        //floor area and total area
        exceptionFlag = false;
        // Every flag is reset first so values from a previous visit cannot survive when the checks
        // below do not run.
        exceptionLessFloorArea = false;
        exceptionLessTotalArea = false;
        exceptionExceed20 = false;
        exceptionExceed35 = false;
        exceptionDataValidation = false;
        exceptionResnonresChange = false;
        exceptionOccupancyChange = false;
        exceptionUsageCodeChange = false;
        exceptionNewMeasurementAdded = false;
        exceptionGreaterThan5=false;
        exceptionGreaterThan10=false;
        exceptionGreaterThan20=false;

        // The comparisons run only when the edit copy's occupier id is exactly 21 characters;
        // otherwise every flag stays false and setUserVisibleHint selects NO.
        if (QCProperty.OCCUPIER_ID_EDIT.length() == 21) {
            double totalArea = 0, caculatedArea = 0;
            //Total Area Count
            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                //VMC AREA
                if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                    // Rows whose VMC_AREA is the text "9999" are left out of the existing total;
                    // other values are parsed with Double.valueOf and must be numeric.
                    totalArea = totalArea + Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
                }

            }
            //caculated area

            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                // The calculated total adds every row, including rows left out of the existing
                // total above.
                caculatedArea = caculatedArea + Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
                Log.d("ankit a",String.valueOf(caculatedArea));
            }

            // Example: existing 100 and calculated 125 give a difference of 25, which exceeds 5,
            // 10 and 20, so all three GREATER THEN flags are set.
            double diff = caculatedArea - totalArea;
            if (diff > 5) {
                exceptionGreaterThan5 = true;
            }
            if (diff > 10) {
                exceptionGreaterThan10 = true;
            }
            if (diff > 20) {
                exceptionGreaterThan20 = true;
            }
            //Total area checking
            Boolean flag = false;
            // A calculated total below the existing total is flagged as less total area.
            if (totalArea > caculatedArea) {
                flag = true;
                exceptionFlag = true;
                exceptionLessTotalArea = true;
            } else {
                exceptionLessTotalArea = false;
            }

            // The allowances are 135% and 120% of the existing total: for 100 they are 135 and
            // 120, so a calculated 125 sets the 20% flag but not the 35% one.
            double excessAllow35 = totalArea + ((35 * .01) * totalArea);
            double excessAllow20 = totalArea + ((20 * .01) * totalArea);

            //20 percent excess
            if (excessAllow20 <= caculatedArea) {

                flag = true;
                exceptionFlag = true;
                exceptionExceed20 = true;
            } else {
                exceptionExceed20 = false;
            }
            if (excessAllow35 <= caculatedArea) {

                flag = true;
                exceptionFlag = true;
                exceptionExceed35 = true;
            } else {
                exceptionExceed35 = false;
            }

            //Floor Wise

            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                //VMC AREA
                if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                    Log.d("vmcarea", QCProperty.dataMeasurement.get(i).get("VMC_AREA"));

                    // Per row, a calculated floor area below its existing area flags less floor
                    // area; rows with the "9999" value are skipped here as well.
                    double floorAreaValue = Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
                    double floorCalculated = Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));

                    Log.d("floorAreaValue", String.valueOf(floorAreaValue));
                    Log.d("floorCalculated", String.valueOf(floorCalculated));

                    if (floorAreaValue > floorCalculated) {
                        // QCPRIORITY is set here, but saveData recomputes it from the ticked boxes
                        // before anything is stored.
                        QCProperty.QCPRIORITY = "2";
                        exceptionFlag = true;

                        exceptionLessFloorArea = true;
                    }
                }
                // A changed occupier type counts only when the existing type is not "9"; the
                // occupancy check below uses the same rule.
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE"))) {
                    if(!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals("9")){
                        exceptionResnonresChange = true;
                    }

                }
                //check for occupancy change
                Log.d("vmc occupancy",QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE"));
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE"))) {
                    if(!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals("9")){
                        exceptionOccupancyChange = true;
                    }

                }
//CHECK FOR NEW MEASUREMENT ADDED
                if (QCProperty.dataMeasurementEdit.size() != QCProperty.dataMeasurement.size()) {
                    exceptionNewMeasurementAdded = true;
                }
            }

            //check for USAGECODE CHANGE
            for (int i = 0; i < QCProperty.dataMeasurementEdit.size(); i++) {
                if (!QCProperty.dataMeasurementEdit.get(i).get("USAGE_CODE_TYPE").equals(QCProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE"))) {
                    exceptionUsageCodeChange = true;
                }
            }

            if (flag) {
                exceptionFlag = true;
            }
        }
    }

    /**
     * Checks the measurement rows in order and stops at the first problem, naming the field and
     * the zero-based row position in a snackbar; an empty list passes.
     */
    Boolean checkForArrayValidation(){
        Boolean flag=true;
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            HashMap<String,String> map=new HashMap<String,String>();
            map=QCProperty.dataMeasurement.get(i);

            // Blank floor numbers are reported by the check below instead of failing to parse here
            String surveyFloorNo = map.get("SURVEY_FLOORNO").toString().trim();
            // Floor numbers are parsed only when present: "-4" fails this check while "-3" passes,
            // and non-numeric text throws NumberFormatException.
            if(!surveyFloorNo.equals("") && !surveyFloorNo.toUpperCase().equals("NULL")
                    && Integer.valueOf(surveyFloorNo)<(-3)){
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i)+" Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            // Construction year is only tested for being blank after trimming.
            if (map.get("CONSTRUCTIONYEAR").toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if(map.get("SURVEY_FLOORNO").toString().trim().equals("")||map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")){
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // "0" is the unselected value for occupier type and floor type, so such rows are
            // rejected.
            if (map.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if (map.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            // The test is on the trimmed text "0"; a zero calculated area is accepted only when
            // the floor type name is FLOOR NOT AVAILABLE.
            if (map.get("CALUCULATED_AREA").toString().trim().equals("0")) {
               if(!map.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")){
                   snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i), Snackbar.LENGTH_SHORT);
                   snackbar.show();
                   return false;
               }

            }

        }

        return flag;
    }

    /**
     * Reads the last known position into stLat and stLog without requesting a fresh fix; both GPS
     * and network providers must be enabled or the GPS prompt is shown instead.
     */
    void checkLocation() {

        Log.d("location", "location");
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            Location location;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    // When GPS has no last fix, or reports exactly 0,0, the network provider's
                    // last fix is used instead.
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // If both providers have no fix, location is null and the resulting exception
                    // sets both values to "0", which insertData treats as missing.
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }

                } else {
                    // Without fine location permission the request is made and stLat and stLog
                    // keep their previous values.
                    checkLocationPermission();
                }
            } else {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Below Android M only the network provider is read, and a missing fix leaves
                    // stLat and stLog unchanged.
                    location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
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
     * Returns exactly checkForBlankField's result.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Checks the form in a fixed order and stops at the first gap with a snackbar: establishment
     * name when LANDCLASS is "2", nascent status, QC remark, exception flag, exception remark,
     * measurement status, survey status.
     */
    public boolean checkForBlankField() {
        if(QCProperty.LANDCLASS.equals("2")){
            if(edRemark.getText().toString().trim().equals("")){
                snackbar = Snackbar.make(coordinatorLayout, "Please add ESTABLISHMENT NAME", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        Boolean flag1 = false;
        // flag1 records whether any exception remark box is ticked; setUserVisibleHint normally
        // ticks at least one.
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                flag1 = true;
            }
        }
        Boolean flag2=false;
        // Starts at 1 because chQcRemark[0] is never created.
        for (int i = 1; i < dataQCRemark.size(); i++) {
            if (chQcRemark[i].isChecked()) {
                flag2 = true;
            }
        }
        if(spNascentCityQCStatus.getSelectedItemPosition()==0){
            snackbar = Snackbar.make(coordinatorLayout, "Please select NASCENT CITY/VMC QC STATUS", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        if (!flag2) {
            snackbar = Snackbar.make(coordinatorLayout, "Please check QC REMARK", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        if (spExceptionFlat.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select EXCEPTION FLAG", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (!flag1) {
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

        return true;
    }

    /**
     * Copies the form into QCProperty, derives QCPRIORITY and the remark strings, then calls
     * insertData only when GPS is enabled.
     */
    void saveData() {
        QCProperty.QCREMARK = "";
        // QC remark ids are joined with a comma and a space, for example ticked ids 3 and 7 give
        // "3, 7".
        for (int i = 1; i < dataQCRemark.size(); i++) {
            if (chQcRemark[i].isChecked()) {
                if (!QCProperty.QCREMARK.equals("")) {
                    QCProperty.QCREMARK = QCProperty.QCREMARK + ", " + String.valueOf(chQcRemark[i].getId());
                } else {
                    QCProperty.QCREMARK = QCProperty.QCREMARK + String.valueOf(chQcRemark[i].getId());
                }
            }
        }

        // Spinner positions index the lists their adapters were built from; dataSurveyStatus is
        // filled because checkForBlankField already required a non-zero survey status position.
        QCProperty.QCSTATUSNT = dataNascentCityQCStatus.get(spNascentCityQCStatus.getSelectedItemPosition()).get("lovsId");
        QCProperty.STATUS = dataSurveyStatus.get(spSurveyStatus.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.SUBSTATUS = dataMeasurementStatus.get(spMeasurementStatus.getSelectedItemPosition()).get("lovsCode").toString();
        QCProperty.REMARK = edRemark.getText().toString().trim();
        QCProperty.EXCEPTIONFLAG = arrayExceptionFlagId[spExceptionFlat.getSelectedItemPosition()];


        //Priority
        int priority3 = 0, priority2 = 0, priority1 = 0;
        // Each ticked exception id belongs to one of three groups that set a priority of 3, 2 or
        // 1.
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                if (ch[i].getId() == 1 || ch[i].getId() == 6) {
                    priority3 = 3;
                }
                if (ch[i].getId() == 4 || ch[i].getId() == 13 || ch[i].getId() == 12 || ch[i].getId() == 2 || ch[i].getId() == 9) {
                    priority2 = 2;
                }
                if (ch[i].getId() == 5 || ch[i].getId() == 7 || ch[i].getId() == 10 || ch[i].getId() == 8 || ch[i].getId() == 11) {
                    priority1 = 1;
                }
            }

        }
        // The lowest non-zero priority wins: ticking ids 1 and 4 sets priority3 to 3 and priority2
        // to 2, so QCPRIORITY becomes "2"; nothing ticked gives "0".
        if (priority1 != 0) {
            QCProperty.QCPRIORITY = String.valueOf(priority1);
        } else if (priority2 != 0) {
            QCProperty.QCPRIORITY = String.valueOf(priority2);
        } else if (priority3 != 0) {
            QCProperty.QCPRIORITY = String.valueOf(priority3);
        } else {
            QCProperty.QCPRIORITY = String.valueOf(0);
        }


        // Exception ids are joined with trailing commas and the last one is cut, so ids 2 and 5
        // give "2,5"; checkForBlankField guarantees at least one tick, so the string is never
        // empty here.
        String remarkChecked = "";
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            if (ch[i].isChecked()) {
                remarkChecked = remarkChecked + String.valueOf(ch[i].getId()) + ",";
            }
        }
        QCProperty.EXECPTIONREMARK = remarkChecked.substring(0, remarkChecked.length() - 1);

        // Without GPS the user is prompted and no review text is built.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        } else {
            insertData();
        }
    }

    /**
     * Fills a spinner from a fixed string array using the app's spinner layout.
     */
    void generateSpinner(String[] data, Spinner spinner) {
        ArrayAdapter arr = new ArrayAdapter(context, R.layout.spinner_one, data);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr);
    }

    /**
     * Builds a readable review of every QCProperty field, with lookup descriptions, shows it,
     * refreshes the measurement list and enables the final save only when coordinates were read.
     */
    void insertData() {
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        // The saved ids are split on commas and each is looked up; "2,5" becomes the two
        // descriptions joined with ", ".
        String[] arrayExceptionRemark = QCProperty.EXECPTIONREMARK.split(",");
        String exceptionRemarkDescription = "";
        for (int i = 0; i < arrayExceptionRemark.length; i++) {
            if (exceptionRemarkDescription.equals("")) {
                exceptionRemarkDescription = sqLiteDBHelper.getLovsValue("EXCEPTIONREMARK", arrayExceptionRemark[i].trim(), "");
            } else {
                exceptionRemarkDescription = exceptionRemarkDescription + ", " + sqLiteDBHelper.getLovsValue("EXCEPTIONREMARK", arrayExceptionRemark[i].trim(), "");
            }
        }
        Log.d("BUILDINGID", QCProperty.BUILDINGID);
        // Coded fields show their lookup text; USAGECODE is looked up under LANDCLASS and
        // USAGESUBCODE under USAGECODE, so the parent codes must be set first.
        String str = "Id - " + QCProperty.PROPERTY_ID + "\n" +
                "BUILDINGUSAGE - " + QCProperty.BUILDINGUSAGE + " - " + sqLiteDBHelper.getLovsValue("BUILDINGUSAGE", QCProperty.BUILDINGUSAGE, "") + "\n" +
                "BUILDINGID - " + QCProperty.BUILDINGID + "\n" +
                "OWNERNAME - " + QCProperty.OWNERNAME + "\n" +
                "OCCUPIERNAME - " + QCProperty.OCCUPIERNAME + "\n" +
                "OCCUPIERCONTACT - " + QCProperty.OCCUPIERCONTACT + "\n" +
                "EXISTING_ADDRESS - " + QCProperty.EXISTING_ADDRESS + "\n" +
                "PROPERTYADD1 - " + QCProperty.PROPERTYADD1 + "\n" +
                "PROPERTYADD2 - " + QCProperty.PROPERTYADD2 + "\n" +
                "PROPERTYADD3 - " + QCProperty.PROPERTYADD3 + "\n" +
                "PROPERTYADD4 - " + QCProperty.PROPERTYADD4 + "\n" +
                "PROPERTYADD5 - " + QCProperty.PROPERTYADD5 + "\n" +

                "PROPERTY_ID1 - " + QCProperty.PROPERTY_ID1 + "\n" +
                "OCCUPIER_ID - " + QCProperty.OCCUPIER_ID + "\n" +
                "PROPERTYTAXNO - " + QCProperty.PROPERTYTAXNO + "\n" +
                "PECNO - " + QCProperty.PECNO + "\n" +
                "PRCNO - " + QCProperty.PRCNO + "\n" +

                "USAGECODE - " + QCProperty.USAGECODE + " - " + sqLiteDBHelper.getLovsValue("USAGECODE", QCProperty.USAGECODE, QCProperty.LANDCLASS) + "\n" +
                "USAGESUBCODE - " + QCProperty.USAGESUBCODE + " - " + sqLiteDBHelper.getLovsValue("USAGESUBCODE", QCProperty.USAGESUBCODE, QCProperty.USAGECODE) + "\n" +
                "OCCUPANCYCODE - " + QCProperty.OCCUPANCYCODE + " - " + sqLiteDBHelper.getLovsValue("OCCUPENCY_CODE", QCProperty.OCCUPANCYCODE, "") + "\n" +
                "WATERCONNFLAG - " + QCProperty.WATERCONNFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.WATERCONNFLAG, "") + "\n" +
                "GASCONNFLAG - " + QCProperty.GASCONNFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.GASCONNFLAG, "") + "\n" +
                "DRAINAGEFLAG - " + QCProperty.DRAINAGEFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.DRAINAGEFLAG, "") + "\n" +
                "GOVTPROPERTYFLAG - " + QCProperty.GOVTPROPERTYFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.GOVTPROPERTYFLAG, "") + "\n" +
                "LANDCLASS - " + QCProperty.LANDCLASS + " - " + sqLiteDBHelper.getLovsValue("OCCUPIER_TYPE", QCProperty.LANDCLASS, "") + "\n" +

                "CABLEFLAG - " + QCProperty.CABLEFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.CABLEFLAG, "") + "\n" +
                "CABLEPROVIDER - " + QCProperty.CABLEPROVIDER + " - " + sqLiteDBHelper.getLovsValue("CABLEPROVIDER", QCProperty.CABLEPROVIDER, "") + "\n" +
                "VISITCOUNT - " + QCProperty.VISITCOUNT + "\n" +
                "EXISTING_AREA - " + QCProperty.EXISTING_AREA + "\n" +
                "MAPCORRECTIONID - " + QCProperty.MAPCORRECTIONID + "\n" +
                "STATUS - " + QCProperty.STATUS + "\n" +
                "SUBSTATUS - " + QCProperty.SUBSTATUS + "\n" +
                "REMARK - " + QCProperty.REMARK + "\n" +
                "MODIFIEDDATE - " + QCProperty.MODIFIEDDATE + "\n" +
                "MODIFIEDBY - " + QCProperty.MODIFIEDBY + "\n" +

                "LASTUPDATE - " + QCProperty.LASTUPDATE + "\n" +
                "RELEASEDFLAG - " + QCProperty.RELEASEDFLAG + "\n" +
                "QCSTATUSMC - " + QCProperty.QCSTATUSMC + "\n" +
                "QCSTATUSNT - " + QCProperty.QCSTATUSNT + "\n" +
                "QCMCBY - " + QCProperty.QCMCBY + "\n" +
                "QCNTBY - " + QCProperty.QCNTBY + "\n" +
                "QCMCON - " + QCProperty.QCMCON + "\n" +
                "QCNTON - " + QCProperty.QCNTON + "\n" +
                "QCPRIORITY - " + QCProperty.QCPRIORITY + "\n" +
                "PROPERTYFLAG - " + QCProperty.PROPERTYFLAG + "\n" +
                "SOURCE - " + QCProperty.SOURCE + "\n" +
                "LATLONG - " + QCProperty.LATLONG + "\n" +
                "QCREMARK - " + QCProperty.QCREMARK + "\n" +


                "EXCEPTIONFLAG - " + QCProperty.EXCEPTIONFLAG + " - " + sqLiteDBHelper.getLovsValue("FLAG", QCProperty.EXCEPTIONFLAG, "") + "\n" +
                "EXECPTIONREMARK - " + QCProperty.EXECPTIONREMARK + " - " + exceptionRemarkDescription + "\n";


        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(str);

        loadRecyclerView();
        try {
            // Missing coordinates show a dialog whose OK requests fine location permission;
            // reviewFlag stays unset, so the final save remains blocked.
            if (stLat == null || stLog == null || stLat.equals("null") || stLat.equals("0") || stLog.equals("null") || stLog.equals("0")) {
                new AlertDialog.Builder(context)
                        .setTitle("GPS Data Problem")
                        .setMessage("Problem while fetching GPS DATA")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                // With coordinates the save container appears, and the final save button too
                // unless the record was already saved.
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
     * Rebuilds the measurement list adapter from QCProperty.dataMeasurement, showing the list when
     * hidden; an empty or null list leaves the view as it is.
     */
    void loadRecyclerView() {
        if (QCProperty.dataMeasurement != null && QCProperty.dataMeasurement.size() > 0) {
            if (!recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            AdapterMeasurementStatusQCRole4 adapterProperty = new AdapterMeasurementStatusQCRole4(context, QCProperty.dataMeasurement, this);
            recyclerView.swapAdapter(adapterProperty, false);
        }
    }

    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        /**
         * Captured when the task is constructed on the UI thread, so a later selection cannot
         * change the code this task queries.
         */
        final String measurementStatus = stMeasurementStatus;
        ArrayList<HashMap<String, String>> surveyStatus = new ArrayList<HashMap<String, String>>();

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                surveyStatus = sqLiteDBHelper.selectSurveyStatus(measurementStatus);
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
            dataSurveyStatus = surveyStatus;

            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataSurveyStatus.size(); i++) {
                list.add(dataSurveyStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(arrayAdapter);
            // Selects the row whose lovsId equals STATUS_EDIT; with duplicate ids the last match
            // is selected.
            if (!QCProperty.STATUS_EDIT.equals("")) {
                for (i = 0; i < dataSurveyStatus.size(); i++) {
                    if (dataSurveyStatus.get(i).get("lovsId").equals(QCProperty.STATUS_EDIT)) {
                        spSurveyStatus.setSelection(i);
                    }
                }
            }
            // The survey status is shown read-only, driven by the measurement status and the
            // stored value.
            spSurveyStatus.setEnabled(false);

        }
    }

    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasurementStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataMeasurementStatus = sqLiteDBHelper.selectMeasurementStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataMeasurementStatus.size(); i++) {
                list.add(dataMeasurementStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasurementStatus.setAdapter(arrayAdapter);

            // Selecting the stored SUBSTATUS_EDIT row fires the spinner's listener, which then
            // starts loadSurveyStatus for that code.
            if (!QCProperty.SUBSTATUS_EDIT.equals("")) {
                for (i = 0; i < dataMeasurementStatus.size(); i++) {
                    if (dataMeasurementStatus.get(i).get("lovsCode").equals(QCProperty.SUBSTATUS_EDIT)) {
                        spMeasurementStatus.setSelection(i);
                    }
                }
            }
            // The measurement status spinner is also read-only on this page.
            spMeasurementStatus.setEnabled(false);

        }
    }

    /**
     * Fills spMeasureCityQCStatus from selectMeasureCityQCStatus.
     */
    class loadMeasureCityQCStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasureCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = sqLiteDBHelper.selectMeasureCityQCStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataMeasureCityQCStatus.size(); i++) {
                list.add(dataMeasureCityQCStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(arrayAdapter);


        }
    }

    /**
     * Fills spNascentCityQCStatus; saveData reads lovsId from this list at the selected position.
     */
    class loadNascentCityQCStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataNascentCityQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataNascentCityQCStatus = sqLiteDBHelper.selectNascentCityQCStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataNascentCityQCStatus.size(); i++) {
                list.add(dataNascentCityQCStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(arrayAdapter);


        }
    }

    class loadQCSpinner extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataQCStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                // Uses the same query as the measure city status task to fill spQCStatus.
                dataQCStatus = sqLiteDBHelper.selectMeasureCityQCStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataQCStatus.size(); i++) {
                list.add(dataQCStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spQCStatus.setAdapter(arrayAdapter);


        }
    }

    class loadQCRemark extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces dataQCRemark with a fresh query result while chQcRemark was sized from the
            // earlier query in onCreateView; both queries must return the same rows in the same
            // order for the indexes to line up.
            dataQCRemark = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataQCRemark = sqLiteDBHelper.selectQCRemark();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            int i;
            for (i = 0; i < dataQCRemark.size(); i++) {
                list.add(dataQCRemark.get(i).get("lovsValue"));
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spQCRemark.setAdapter(arrayAdapter);
        }
    }

    /**
     * Non-cancelable prompt; Yes opens the system location settings and No only closes the dialog.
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
     * Requests fine location when not granted, first showing an explanation dialog if the system
     * says a rationale is due.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm) context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions((QCForm) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }


    /**
     * Non-cancelable prompt; Yes opens this app's details screen in system settings so storage
     * permission can be granted there.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startActivity(i);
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
     * Requests write storage permission when missing, with an explanation dialog first if the
     * system says a rationale is due.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions((QCForm) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the location request code is handled, and a cancelled request arrives with empty
        // arrays.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                return;
            }

        }
    }

    //Uploading
    class postData extends AsyncTask<Void, Void, Void> {
        /**
         * status stays null when the response cannot be parsed; id keeps the property id for
         * removing the local copy after a successful upload.
         */
        String url, result, imei, id, message;
        Boolean status;
        GlobalData globalData;
        JsonClassPost jsonClassPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The indefinite snackbar stays until a later snackbar from this chain replaces it.
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            measurementCount = 1;
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // This helper call runs on the UI thread before doInBackground reads the
            // EditFormStatusEdit fields posted below.
            sqLiteDBHelper.uploadEditMcPropertyEdit(QCProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... args) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            globalData = new GlobalData(context);
            // Each request carries the stored username, password and device IMEI together with the
            // property fields.
            hashMap.put("username", globalData.getUsername());
            hashMap.put("password", globalData.getPassword());
            hashMap.put("imei", GlobalData.IMEI);

            id = EditFormStatusEdit.PROPERTY_ID_EDIT;
            hashMap.put("ID", EditFormStatusEdit.PROPERTY_ID_EDIT);
            hashMap.put("BUILDINGUSAGE", EditFormStatusEdit.BUILDINGUSAGE_EDIT);
            hashMap.put("BUILDINGID", EditFormStatusEdit.BUILDINGID_EDIT);
            hashMap.put("OWNERNAME", EditFormStatusEdit.OWNERNAME_EDIT);
            hashMap.put("OCCUPIERNAME", EditFormStatusEdit.OCCUPIERNAME_EDIT);
            hashMap.put("OCCUPIERCONTACT", EditFormStatusEdit.OCCUPIERCONTACT_EDIT);
            hashMap.put("EXISTING_ADDRESS", EditFormStatusEdit.EXISTING_ADDRESS_EDIT);
            hashMap.put("PROPERTYADD1", EditFormStatusEdit.PROPERTYADD1_EDIT);
            hashMap.put("PROPERTYADD2", EditFormStatusEdit.PROPERTYADD2_EDIT);
            hashMap.put("PROPERTYADD3", EditFormStatusEdit.PROPERTYADD3_EDIT);
            hashMap.put("PROPERTYADD4", EditFormStatusEdit.PROPERTYADD4_EDIT);
            hashMap.put("PROPERTYADD5", EditFormStatusEdit.PROPERTYADD5_EDIT);

            hashMap.put("PROPERTY_ID1", EditFormStatusEdit.PROPERTY_ID1_EDIT);
            hashMap.put("OCCUPIER_ID", EditFormStatusEdit.OCCUPIER_ID_EDIT);
            hashMap.put("PROPERTYTAXNO", EditFormStatusEdit.PROPERTYTAXNO_EDIT);
            hashMap.put("PECNO", EditFormStatusEdit.PECNO_EDIT);
            hashMap.put("PRCNO", EditFormStatusEdit.PRCNO_EDIT);
            hashMap.put("BUILDING_HEIGHT", EditFormStatusEdit.BUILDING_HEIGHT_EDIT);
            hashMap.put("USAGECODE", EditFormStatusEdit.USAGECODE_EDIT);
            hashMap.put("USAGESUBCODE", EditFormStatusEdit.USAGESUBCODE_EDIT);
            hashMap.put("OCCUPANCYCODE", EditFormStatusEdit.OCCUPANCYCODE_EDIT);
            hashMap.put("WATERCONNFLAG", EditFormStatusEdit.WATERCONNFLAG_EDIT);
            hashMap.put("GASCONNFLAG", EditFormStatusEdit.GASCONNFLAG_EDIT);
            hashMap.put("DRAINAGEFLAG", EditFormStatusEdit.DRAINAGEFLAG_EDIT);
            hashMap.put("GOVTPROPERTYFLAG", EditFormStatusEdit.GOVTPROPERTYFLAG_EDIT);
            hashMap.put("LANDCLASS", EditFormStatusEdit.LANDCLASS_EDIT);
            hashMap.put("CABLEFLAG", EditFormStatusEdit.CABLEFLAG_EDIT);
            hashMap.put("CABLEPROVIDER", EditFormStatusEdit.CABLEPROVIDER_EDIT);

            hashMap.put("VISITCOUNT", EditFormStatusEdit.VISITCOUNT_EDIT);
            hashMap.put("EXISTING_AREA", EditFormStatusEdit.EXISTING_AREA_EDIT);

            hashMap.put("MAPCORRECTIONID", EditFormStatusEdit.MAPCORRECTIONID_EDIT);
            hashMap.put("STATUS", EditFormStatusEdit.STATUS_EDIT);
            hashMap.put("SUBSTATUS", EditFormStatusEdit.SUBSTATUS_EDIT);
            hashMap.put("REMARK", EditFormStatusEdit.REMARK_EDIT);
            hashMap.put("MODIFIEDDATE", EditFormStatusEdit.MODIFIEDDATE_EDIT);
            hashMap.put("MODIFIEDBY", EditFormStatusEdit.MODIFIEDBY_EDIT);
            hashMap.put("LASTUPDATE", EditFormStatusEdit.LASTUPDATE_EDIT);
            hashMap.put("RELEASEDFLAG", EditFormStatusEdit.RELEASEDFLAG_EDIT);
            hashMap.put("QCSTATUSMC", EditFormStatusEdit.QCSTATUSMC_EDIT);
            hashMap.put("QCSTATUSNT", EditFormStatusEdit.QCSTATUSNT_EDIT);
            hashMap.put("QCMCBY", EditFormStatusEdit.QCMCBY_EDIT);
            hashMap.put("QCNTBY", EditFormStatusEdit.QCNTBY_EDIT);
            hashMap.put("QCMCON", EditFormStatusEdit.QCMCON_EDIT);
            hashMap.put("QCNTON", EditFormStatusEdit.QCNTON_EDIT);
            hashMap.put("QCPRIORITY", EditFormStatusEdit.QCPRIORITY_EDIT);

            hashMap.put("PROPERTYFLAG", EditFormStatusEdit.PROPERTYFLAG_EDIT);
            hashMap.put("SOURCE", EditFormStatusEdit.SOURCE_EDIT);
            hashMap.put("LATLONG", EditFormStatusEdit.LATLONG_EDIT);
            hashMap.put("QCREMARK", EditFormStatusEdit.QCREMARK_EDIT);
            hashMap.put("EXCEPTIONFLAG", EditFormStatusEdit.EXCEPTIONFLAG_EDIT);
            hashMap.put("EXECPTIONREMARK", EditFormStatusEdit.EXECPTIONREMARK_EDIT);
            jsonClassPost = new JsonClassPost(hashMap);
            url = "https://survey-server.example/app/android/upload_edit_property_data.php";
            result = jsonClassPost.getResult(url);
            try{
                Log.d("data",result);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // The response is expected as an object whose result array holds an entry with
                // status and msg; unparsable or null text leaves status null, which onPostExecute
                // treats as failure.
                JSONObject jsonObject = new JSONObject(result).getJSONArray("result").getJSONObject(0);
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Success removes the local property record by id and starts the measurement
                // chain; failure stops here with a message.
                if (status != null && status) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteMcPropertyDataService(id);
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

    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {
        String url, result, imei, id, message;
        Boolean status, rowFlag;
        GlobalData globalData;
        JsonClassPost jsonClassPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The counter is compared before incrementing: with 3 rows the first two tasks show
            // messages 1 and 2, and the third shows none, leaving message 2 on screen.
            if (QCProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
            measurementCount++;
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // A positive count from the helper means a row is pending; otherwise this task sends
            // nothing and ends the chain as a success.
            if (sqLiteDBHelper.uploadEditPropertyAreaEditImage(QCProperty.OCCUPIER_ID) > 0) {
                rowFlag = true;
            } else {
                rowFlag = false;
            }
        }

        @Override
        protected Void doInBackground(Void... args) {
            if (rowFlag) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                globalData = new GlobalData(context);
                hashMap.put("username", globalData.getUsername());
                hashMap.put("password", globalData.getPassword());
                hashMap.put("imei", GlobalData.IMEI);

                // The area id is kept so the local row can be deleted once the server accepts it.
                id = EditFormImageCaptureEdit.AREA_ID_EDIT;
                hashMap.put("ID", EditFormImageCaptureEdit.AREA_ID_EDIT);
                hashMap.put("OCCUPIERID", EditFormImageCaptureEdit.OCCUPIERID_EDIT);
                hashMap.put("CONSTRUCTIONYEAR", EditFormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT);

                hashMap.put("VMC_FLOORNO", EditFormImageCaptureEdit.VMC_FLOORNO_EDIT);
                hashMap.put("VMC_OCCUPIER_TYPE", EditFormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT);
                hashMap.put("VMC_AREA", EditFormImageCaptureEdit.VMC_AREA_EDIT);
                hashMap.put("SURVEY_FLOORNO", EditFormImageCaptureEdit.SURVEY_FLOORNO_EDIT);
                hashMap.put("SURVEY_OCCUPIER_TYPE", EditFormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT);
                hashMap.put("FLOOR_TYPE", EditFormImageCaptureEdit.FLOOR_TYPE_EDIT);
                hashMap.put("CALUCULATED_AREA", EditFormImageCaptureEdit.CALUCULATED_AREA_EDIT);
                hashMap.put("VMC_OCCUPANCY", EditFormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT);
                hashMap.put("SURVEY_OCCUPANCY", EditFormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT);
                hashMap.put("USAGECODE", EditFormImageCaptureEdit.USAGECODE_AREA_EDIT);
                hashMap.put("USAGESUBCODE", EditFormImageCaptureEdit.USAGESUBCODE_AREA_EDIT);
                hashMap.put("REMARK", EditFormImageCaptureEdit.REMARK_AREA_EDIT);
                hashMap.put("MODIFIEDDATE", EditFormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT);
                hashMap.put("EFFECTIVEDATE", EditFormImageCaptureEdit.EFFECTIVEDATE_EDIT);
                hashMap.put("ROW_DELETE_STATUS", EditFormImageCaptureEdit.ROW_DELETE_STATUS);
                jsonClassPost = new JsonClassPost(hashMap);
                url = "https://survey-server.example/app/android/upload_area_data_edit.php";
                result = jsonClassPost.getResult(url);
                try {
                    JSONObject jsonObject = new JSONObject(result).getJSONArray("result").getJSONObject(0);
                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");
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
                // Boolean.TRUE.equals also covers a null status; success deletes the row and
                // starts the next task, failure stops the chain and leaves the remaining rows
                // stored for a later upload.
                if (Boolean.TRUE.equals(status)) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteAreaServiceEdit(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } else {
                // Reached when no rows remain, so the upload is complete and the button is hidden.
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                btnUpload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Downloads the uploaded layout image, shows it and keeps it in bmUploadedLayourImage for the
     * view button; the property and building tasks below follow the same steps.
     */
    private class DownloadLayoutImageTask extends AsyncTask<String, Void, Bitmap> {
        boolean imageFound;
        String urldisplay = null;

        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before each run so a failed attempt is never reported as found.
            imageFound = false;
            tvLayourImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                // imageFound is set only after the stream opened and decoding returned without
                // throwing.
                bImage = BitmapFactory.decodeStream(in);
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs on success and failure, and accepts a stream that was never opened.
                closeQuietly(in);
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            // On failure the shared bitmap is cleared so the view button stops offering an older
            // image.
            if (imageFound) {
                bmUploadedLayourImage = result;
                ivLayourImageUploaded.setImageBitmap(result);
                tvLayourImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedLayourImage = null;
                ivLayourImageUploaded.setImageBitmap(result);
                tvLayourImageMsgUploaded.setText("Image Not Found ...");
            }
        }
    }

    /**
     * Same steps as the layout task for the property image and its views.
     */
    private class DownloadPropertyImageTask extends AsyncTask<String, Void, Bitmap> {
        boolean imageFound;
        String urldisplay = null;

        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvPropertyImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                bImage = BitmapFactory.decodeStream(in);
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            if (imageFound) {
                bmUploadedPropertyImage = result;
                ivPropertyImageUploaded.setImageBitmap(result);
                tvPropertyImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedPropertyImage = null;
                ivPropertyImageUploaded.setImageBitmap(result);
                tvPropertyImageMsgUploaded.setText("Image Not Found ...");
            }
        }
    }

    /**
     * Same steps again for the building image, filling bmUploadedBuildingImage.
     */
    private class DownloadBuildingImageTask extends AsyncTask<String, Void, Bitmap> {
        boolean imageFound;
        String urldisplay = null;

        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvBuildingImageMsgUploaded.setText("Downloading ...");
        }

        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                bImage = BitmapFactory.decodeStream(in);
                imageFound = true;
            } catch (Exception e) {
                imageFound = false;
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
            return bImage;
        }

        protected void onPostExecute(Bitmap result) {
            if (imageFound) {
                bmUploadedBuildingImage = result;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Downloaded ...");
            } else {
                bmUploadedBuildingImage = null;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Image Not Found ...");
            }
        }
    }


}
