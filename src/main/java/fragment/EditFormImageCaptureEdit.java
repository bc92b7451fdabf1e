/*
 * Captures, saves, views and uploads three photos for a property being edited (building, property
 * and layout), and submits the edited property record and its area rows to the server. Camera
 * buttons start the system camera with FileProvider URIs kept in static fields, and the resulting
 * bitmaps are read from the static billImage fields. The save button writes those bitmaps as JPEGs
 * named after the building or occupier id into one shared folder, and the upload buttons read the
 * same file names back. Submitting runs postData9 first; on success it starts postAreaDataEdit,
 * which re-launches itself once per pending local area row. Snackbar, extStorageDirectory and
 * measurementCount are shared by the listeners and the background tasks.
 */
package fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.DisplayPropertyImage;
import com.belnevio.vmc.EditExistingPropertyForm;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.Request;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression is needed because the class also has a constructor taking a Context. When
 * Android re-creates the fragment it uses the no-arg constructor, and context then comes from
 * onAttach.
 */
@SuppressLint("ValidFragment")
public class EditFormImageCaptureEdit extends Fragment {

    /**
     * Public and static, so code outside this fragment can reach these views. Each onCreateView
     * rebinds them to the newly inflated layout.
     */
    public static TextView tvBuildingImageMsg, tvPropertyImageMsg, tvLayoutImageMsg;
    public static ImageView ivBuildingImage, ivPropertyImage, ivLayoutImage;
    /**
     * Bitmaps fetched from the server by the Download tasks. Each is non-null only after a
     * download that threw no exception, and the matching "view uploaded" button does nothing while
     * it is null.
     */
    public static Bitmap bmUploadedBuildingImage, bmUploadedPropertyImage, bmUploadedLayourImage;
    /**
     * Freshly captured bitmaps that are not yet written to disk. The save button writes each one,
     * then recycles and nulls it only if the write succeeded, so a failed save can be retried.
     */
    public static Bitmap billImage, billImageProperty, billImageLayout;
    LinearLayout btnBack, btnCamera, btnCameraProperty, btnUpload, btnDownloadImageBuildingUploaded, btnDownloadImagePropertyUploaded, btnDownloadImageLayourUploaded, btnViewImageBuildingUploaded, btnViewImagePropertyUploaded, btnViewImageLayourUploaded, uploadImage, btnSaveImage, btnLayoutCamera, btnViewImageBuilding, btnViewImageProperty, btnViewImageLayout;
    ViewGroup container;
    Context context;
    GlobalData globalData;
    LinearLayout llLayoutImageCon, llBuildingImageCon, llPropertyImageCon;
    ImageView ivBuildingImageUploaded, ivPropertyImageUploaded, ivLayourImageUploaded;
    TextView tvBuildingImageMsgUploaded, tvPropertyImageMsgUploaded, tvLayourImageMsgUploaded;
    CheckBox[] ch;
    TextView tvMsg;
    /**
     * Progress counter for the area upload chain. postData9 resets it to 1 and each
     * postAreaDataEdit run increments it before uploading.
     */
    int measurementCount;
    CheckConnection checkConnection;
    Snackbar snackbar;
    String stLat, stLog;
    /**
     * Values of the edited property record. This file only reads them, and postData9 sends each
     * one as a form field under an upper-case key.
     */
    static public String STATUS_EDIT, SUBSTATUS_EDIT, REMARK_EDIT,EFFECTIVEDATE_EDIT,VISITCOUNT_EDIT;
    static public String QCSTATUSNT_EDIT, QCMCON_EDIT, DRAINAGEFLAG_EDIT, GOVTPROPERTYFLAG_EDIT, LANDCLASS_EDIT,EXCEPTIONFLAG_EDIT,EXECPTIONREMARK_EDIT;
    static public String CABLEFLAG_EDIT, CABLEPROVIDER_EDIT, EXISTING_AREA_EDIT, MAPCORRECTIONID_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, QCSTATUSMC_EDIT, QCNTON_EDIT;
    static public String PROPERTY_ID_EDIT, BUILDINGUSAGE_EDIT, BUILDINGID_EDIT, OWNERNAME_EDIT, OCCUPIERNAME_EDIT, OCCUPIERCONTACT_EDIT, EXISTING_ADDRESS_EDIT, PROPERTYADD1_EDIT, PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT, PROPERTY_ID1_EDIT, OCCUPIER_ID_EDIT, PROPERTYTAXNO_EDIT, WATERCONNFLAG_EDIT,
            GASCONNFLAG_EDIT, BUILDING_HEIGHT_EDIT, OCCUPANCYCODE_EDIT;
    /**
     * Values of one area row, read by postAreaDataEdit for each post in its chain.
     */
    static public String AREA_ID_EDIT, CONSTRUCTIONYEAR_EDIT, VMC_FLOORNO_EDIT, VMC_OCCUPIER_TYPE_EDIT, VMC_AREA_EDIT, SURVEY_FLOORNO_EDIT, SURVEY_OCCUPIER_TYPE_EDIT, FLOOR_TYPE_EDIT, CALUCULATED_AREA_EDIT,
            OCCUPIERID_EDIT, VMC_OCCUPANCY_AREA_EDIT;
    static public String USAGECODE_EDIT, USAGESUBCODE_EDIT, USAGECODE_AREA_EDIT, USAGESUBCODE_AREA_EDIT, REMARK_AREA_EDIT, MODIFIEDDATE_AREA_EDIT, MODIFIEDDATE_EDIT, PROPERTYFLAG_EDIT, SOURCE_EDIT, LATLONG_EDIT, QCREMARK_EDIT, QCPRIORITY_EDIT, LASTUPDATE_EDIT, RELEASEDFLAG_EDIT, PECNO_EDIT, PRCNO_EDIT;
    static public String NATIVE_DELETE, ROW_DELETE_STATUS, SURVEY_OCCUPANCY_AREA_EDIT,MODIFIEDBY_EDIT, AREA_STATUS, AREA_SUBSTATUS;
    /**
     * Output targets handed to the camera app through EXTRA_OUTPUT, one per photo kind. They are
     * static, so they outlive this fragment instance while the camera activity runs.
     */
    public static Uri propertyImageURI, buildingImageURI, layoutImageURI;
    /**
     * Must equal the authority of the FileProvider declared in the app manifest, otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.belnevio.vmc.fileprovider";
    /**
     * Request code sent with the storage permission request in checkStoragePermission.
     */
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;
    /**
     * Recomputed before every file access. uploadImage.onPostExecute reads it to delete the
     * uploaded file, so it must still point at the folder the file was read from.
     */
    private String extStorageDirectory;
    /**
     * Used when the system re-creates the fragment; context is then filled in by onAttach.
     */
    public EditFormImageCaptureEdit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only set when still null, so a context passed through the other constructor is kept.
        if (this.context == null) {
            this.context = context;
            checkConnection = new CheckConnection(context);
        }
    }

    /**
     * Clears every static bitmap so images from a previously edited property are neither shown nor
     * saved for this one.
     */
    @SuppressLint("ValidFragment")
    public EditFormImageCaptureEdit(Context context) {
        this.context = context;
        bmUploadedBuildingImage = null;
        bmUploadedPropertyImage = null;
        bmUploadedLayourImage = null;

        billImage = null;
        billImageProperty = null;
        billImageLayout = null;

        checkConnection = new CheckConnection(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_form_status_image_edit, container, false);
        // Kept as the anchor view for every Snackbar shown by the listeners and the background
        // tasks.
        this.container = container;

        uploadImage = (LinearLayout) view.findViewById(R.id.uploadImage);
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

        btnSaveImage = (LinearLayout) view.findViewById(R.id.btnSaveImage);
        llBuildingImageCon = (LinearLayout) view.findViewById(R.id.llBuildingImageCon);
        llPropertyImageCon = (LinearLayout) view.findViewById(R.id.llPropertyImageCon);
        llLayoutImageCon = (LinearLayout) view.findViewById(R.id.llLayoutImageCon);

        btnCameraProperty=(LinearLayout)view.findViewById(R.id.btnCameraProperty);
        btnViewImageProperty=(LinearLayout)view.findViewById(R.id.btnViewImageProperty);
        ivPropertyImage=(ImageView)view.findViewById(R.id.ivPropertyImage);

        btnCamera=(LinearLayout)view.findViewById(R.id.btnCamera);
        btnViewImageBuilding=(LinearLayout)view.findViewById(R.id.btnViewImageBuilding);
        ivBuildingImage=(ImageView)view.findViewById(R.id.ivBuildingImage);

        btnLayoutCamera=(LinearLayout)view.findViewById(R.id.btnLayoutCamera);
        btnViewImageLayout=(LinearLayout)view.findViewById(R.id.btnViewImageLayout);
        ivLayoutImage=(ImageView)view.findViewById(R.id.ivLayoutImage);

        tvLayoutImageMsg=(TextView)view.findViewById(R.id.tvLayoutImageMsg);
        // The three save-message rows start hidden.
        tvLayoutImageMsg.setVisibility(view.GONE);

        tvBuildingImageMsg=(TextView)view.findViewById(R.id.tvBuildingImageMsg);
        tvBuildingImageMsg.setVisibility(view.GONE);

        tvPropertyImageMsg=(TextView)view.findViewById(R.id.tvPropertyImageMsg);
        tvPropertyImageMsg.setVisibility(view.GONE);

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Stays hidden until setUserVisibleHint finds both page flags set.
        coordinatorLayout.setVisibility(view.GONE);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        globalData = new GlobalData(context);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);
        new SqLiteDBHelper(context);



        // Sends the saved images to the server, and needs a working connection. Each of the three
        // expected file names is checked, and a separate uploadImage task starts for every file
        // that exists. For example, with building id B7 and occupier id A12 the files are B7.jpg,
        // A12.jpg and A12_l.jpg, the same names SaveImage writes. A task deletes its file after a
        // successful upload.
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkConnection.isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // The external storage root is used when mounted, otherwise the app's internal
                    // files directory; SaveImage and checkForFile pick the folder the same way.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
                    }
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
                    }
                    File file = new File(extStorageDirectory, EditExistingProperty.BUILDINGID + ".jpg");
                    if (file.exists()) {
                        // Decoded at full stored size; uploadImage re-encodes it as JPEG at
                        // quality 100 before sending.
                        Bitmap bmImage = BitmapFactory.decodeFile(file.getPath());
                        new uploadImage(bmImage, file.getName()).execute();
                    }
                    file = new File(extStorageDirectory, EditExistingProperty.OCCUPIER_ID + ".jpg");
                    if (file.exists()) {
                        Bitmap bmImage = BitmapFactory.decodeFile(file.getPath());
                        new uploadImage(bmImage, file.getName()).execute();
                    }
                    file = new File(extStorageDirectory, EditExistingProperty.OCCUPIER_ID + "_l.jpg");
                    if (file.exists()) {
                        Bitmap bmImage = BitmapFactory.decodeFile(file.getPath());
                        new uploadImage(bmImage, file.getName()).execute();
                    }
                }
            }
        });
        // Captures the building photo after a confirmation dialog. The camera permission check
        // casts context to EditExistingPropertyForm, so any other host throws ClassCastException.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_building_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean clicked) {
                        if (clicked) {
                            if (((EditExistingPropertyForm) context).isCameraPermissionGranted()) {
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    // createTempFile adds random digits to the prefix, so each
                                    // capture gets a new file in the app's pictures directory. If
                                    // creation fails, photoFile stays null and the camera is not
                                    // launched.
                                    photoFile = File.createTempFile("building", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (photoFile != null) {
                                    buildingImageURI = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, buildingImageURI);
                                    // Started on the activity, so request code 502 reaches the
                                    // activity's onActivityResult, not this fragment's.
                                    getActivity().startActivityForResult(intent, 502);
                                }
                            }
                        }
                    }
                });
            }
        });
        // Opens the viewer for the captured building image, only when one is pending and storage
        // permission is granted. Otherwise it offers to open the app settings. The viewer receives
        // only the "photo" tag string, not the bitmap.
        btnViewImageBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billImage != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Building Image");
                        i.putExtra("photo", "building_edit");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });
        // Same flow as the building camera, with the "building_layout" file prefix, layoutImageURI
        // and request code 702.
        btnLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_layout_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean clicked) {
                        if (clicked) {
                            if (((EditExistingPropertyForm) context).isCameraPermissionGranted()) {
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    photoFile = File.createTempFile("building_layout", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (photoFile != null) {
                                    layoutImageURI = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, layoutImageURI);
                                    getActivity().startActivityForResult(intent, 702);
                                }
                            }
                        }
                    }
                });
            }
        });
        // Viewer for the pending layout photo, tagged "layout_edit".
        btnViewImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Layout Image");
                        i.putExtra("photo", "layout_edit");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });
        // Same flow as the building camera, with the "property" prefix, propertyImageURI and
        // request code 602.
        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_property_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean clicked) {
                        if (clicked) {
                            if (((EditExistingPropertyForm) context).isCameraPermissionGranted()) {
                                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    photoFile = File.createTempFile("property", ".jpg", storageDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (photoFile != null) {
                                    propertyImageURI = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, propertyImageURI);
                                    getActivity().startActivityForResult(intent, 602);
                                }

                            }
                        }
                    }
                });
            }
        });
        // Viewer for the pending property photo, tagged "property_edit".
        btnViewImageProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Property Image");
                        i.putExtra("photo", "property_edit");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });
        // Fetches the building image already on the server. The name is taken from
        // EditExistingProperty.BUILDINGID_EDIT with a .jpg suffix under the building folder.
        btnDownloadImageBuildingUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urldisplay = "http://survey-api.example/app/android/images/building/"+EditExistingProperty.BUILDINGID_EDIT+".jpg";
                new DownloadBuildingImageTask().execute(urldisplay);
            }
        });

        // Opens the viewer for the downloaded building image; it needs a prior successful download
        // and storage permission.
        btnViewImageBuildingUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bmUploadedBuildingImage != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Building Image");
                        i.putExtra("photo", "building_image_uploaded");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });
        // The property image sits in the property folder under the occupier id.
        btnDownloadImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urldisplay = "http://survey-api.example/app/android/images/property/"+EditExistingProperty.OCCUPIER_ID+".jpg";
                new DownloadPropertyImageTask().execute(urldisplay);
            }
        });
        btnViewImagePropertyUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bmUploadedPropertyImage != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Property Image");
                        i.putExtra("photo", "property_image_uploaded");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        // The layout image shares the property folder and is told apart by the "_l" suffix,
        // mirroring the local file naming.
        btnDownloadImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urldisplay = "http://survey-api.example/app/android/images/property/"+EditExistingProperty.OCCUPIER_ID+"_l.jpg";
                new DownloadLayoutImageTask().execute(urldisplay);
            }
        });
        btnViewImageLayourUploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bmUploadedLayourImage != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Layout Image");
                        i.putExtra("photo", "layout_image_uploaded");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });
        // Submits the edited record. It proceeds only when EditFormStatusEdit reports a
        // residential/non-residential change, an occupancy change, or both the exceed-20 and
        // greater-than-5 conditions. When none hold, the click does nothing. Example: an occupancy
        // change with A12_l.jpg present but A12.jpg missing shows the property-image toast and
        // uploads nothing.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean next =false, imageNext =false;
                if(EditFormStatusEdit.exceptionResnonresChange||EditFormStatusEdit.exceptionOccupancyChange||(EditFormStatusEdit.exceptionExceed20&&EditFormStatusEdit.exceptionGreaterThan5)){
                    next =true;
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
                    }
                    File file = new File(extStorageDirectory, EditExistingProperty.OCCUPIER_ID + ".jpg");
                    File file1 = new File(extStorageDirectory, EditExistingProperty.OCCUPIER_ID + "_l.jpg");
                    // The layout file is checked first, so when both are missing only the layout
                    // message appears.
                    if(!file1.exists()){
                        next =false;
                        Toast.makeText(context,GlobalString.msg_save_layout_imate,Toast.LENGTH_LONG).show();
                    }else if(!file.exists()){
                        next =false;
                        Toast.makeText(context,GlobalString.msg_save_property_imate,Toast.LENGTH_LONG).show();
                    }else{
                        imageNext =true;
                    }
                }
                // Both flags are true only when an exception condition holds and both files exist.
                // The connection is checked last, just before the chained upload starts.
                if(next&&imageNext){
                    if(!checkConnection.isWorking()){
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }else {
                        EditFormImageCaptureEdit.postData9 task = new EditFormImageCaptureEdit.postData9();
                        task.execute();
                    }
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                // Returns to page index 4 of the shared ViewPager with a smooth scroll.
                EditExistingProperty.viewPager.setCurrentItem(4, true);
            }
        });
        // Saves each pending capture under its id-based name (building id, occupier id, and
        // occupier id plus "_l"). Without storage permission, the settings dialog can appear once
        // for each pending image.
        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean savedBuilding = false, savedLayout = false, savedProperty = false;
                if (billImage != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (SaveImage(billImage, EditExistingProperty.BUILDINGID)) {
                            savedBuilding = true;
                            tvBuildingImageMsg.setText("Image Saved.");
                        } else {
                            tvBuildingImageMsg.setText("Some Problem in Saving.");
                        }
                        Log.d("image", "bill image");
                    } else {
                       buildAlertMessageNoStoragePermission();
                    }
                }
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (SaveImage(billImageLayout, EditExistingProperty.OCCUPIER_ID + "_l")) {
                            savedLayout = true;
                            tvLayoutImageMsg.setText("Image Saved.");
                        } else {
                            tvLayoutImageMsg.setText("Some Problem in Saving.");
                        }
                        Log.d("image", "bill image layout");
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (SaveImage(billImageProperty, EditExistingProperty.OCCUPIER_ID)) {
                            savedProperty = true;
                            tvPropertyImageMsg.setText("Image Saved.");
                        } else {
                            tvPropertyImageMsg.setText("Some Problem in Saving.");
                        }
                        Log.d("image", "bill image property");
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
                // When at least one capture was pending, modified dates are written to SQLite for
                // the property and for every measurement row index. This happens even if a save
                // failed or permission was missing.
                if (billImage == null && billImageProperty == null && billImageLayout == null) {
                    Toast.makeText(context, "Nothing to Save.", Toast.LENGTH_LONG).show();
                } else {
                    SqLiteDBHelper db = new SqLiteDBHelper(context);
                    db.editInsertMcPropertyEditModifyDate();
                    for(int k=0;k<EditExistingProperty.dataMeasurement.size();k++) {
                        db.EditInsertMcAreaEditModifyDate(k);
                    }
                }
                // Only bitmaps that were written are recycled, which frees their pixel memory, and
                // nulled; the rest stay pending for another try.
                if (billImage != null && savedBuilding) {
                    billImage.recycle();
                    billImage = null;
                }
                if (billImageProperty != null && savedProperty) {
                    billImageProperty.recycle();
                    billImageProperty = null;
                }
                if (billImageLayout != null && savedLayout) {
                    billImageLayout.recycle();
                    billImageLayout = null;
                }
            }
        });
        // Runs on every view creation and asks for storage permission only while it is not
        // granted.
        checkStoragePermission();
        return view;
    }


    /**
     * Builds a form-urlencoded body from the map, joining pairs with "&" and encoding keys and
     * values as UTF-8. For example, {"name":"A 1.jpg"} gives "name=A+1.jpg". Pair order follows
     * HashMap iteration, which is unspecified. A null value makes URLEncoder.encode throw, which
     * uploadImage's outer catch turns into a null result.
     */
    private String hashMapToUrl(HashMap<String, String> params) throws UnsupportedEncodingException {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();

    }

    /**
     * Refreshes the previews from files already saved. When the building file exists, it is shown
     * and its capture panel is hidden; when missing, the panel is shown. The property file only
     * updates its preview, and the layout file is not looked at here.
     */
    void checkForFile() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() +"/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() +"/Survey Mitra";
        }
        File file = new File(extStorageDirectory, EditExistingProperty.BUILDINGID + ".jpg");
        if (file.exists()) {
            Bitmap bmImage = null;
            try {
                bmImage = BitmapFactory.decodeFile(file.getPath());
                ivBuildingImage.setImageBitmap(bmImage);
                ivBuildingImage.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

            llBuildingImageCon.setVisibility(View.GONE);
        } else {
            llBuildingImageCon.setVisibility(View.VISIBLE);
        }
        file = new File(extStorageDirectory, EditExistingProperty.OCCUPIER_ID + ".jpg");
        if (file.exists()) {

            Bitmap bmImage = null;
            try {
                bmImage = BitmapFactory.decodeFile(file.getPath());
                ivPropertyImage.setImageBitmap(bmImage);
                ivPropertyImage.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats a byte count with a binary unit. The unit index is floor(log10(size)/log10(1024)).
     * Example: 1536 gives 1.06, so index 1, and 1536/1024 = 1.5, so "1.5 KB". Sizes of zero or
     * less return "0".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Shrinks the bitmap so its longer side is 600 px, then writes it as a JPEG at quality 50
     * under image_name plus ".jpg". Any existing file of that name is deleted first. It returns
     * false if opening, compressing or flushing throws.
     */
    private Boolean SaveImage(Bitmap finalBitmap, String image_name) {
        finalBitmap = getResizedBitmap(finalBitmap, 600);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
        }

        File mFolder = new File(extStorageDirectory);
        // mkdirs creates the folder chain on first use and has no effect when it already exists.
        mFolder.mkdirs();
        String fname = image_name + ".jpg";
        File file = new File(mFolder, fname);
        if (file.exists()) {
            Log.d("image", fname);
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Covers the path where an exception occurred before the close in the try block;
            // closing a FileOutputStream twice has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Scales so the longer side equals newSize and keeps the aspect ratio. 4000x3000 (ratio 1.33)
     * gives 600x450, and 3000x4000 (ratio 0.75) gives 450x600. A square takes the else branch and
     * becomes 600x600. Smaller images are scaled up, for example 300x200 becomes 600x400.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newSize) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = ((float) width) / ((float) height);
        if (ratio > 1) {
            width = newSize;
            height = (int) (width / ratio);
        } else {
            height = newSize;
            width = (int) (height * ratio);
        }
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, width, height, true);
        return resizedBitmap;
    }

    /**
     * The paging adapter calls this when the page becomes visible or hidden. Files are re-checked
     * only when the page is shown and EditExistingProperty.statusPageFlag is set. The coordinator
     * layout also needs imagePageFlag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && EditExistingProperty.statusPageFlag) {
            checkForFile();
            if (EditExistingProperty.imagePageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks whether to open the system location settings; "No" just closes the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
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
     * "Yes" opens this app's details page in system settings, where storage permission can be
     * granted by hand, because this dialog does not request it.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
     * If storage permission is missing, an explanation dialog is shown first when the system says
     * a rationale is due, otherwise the request is made directly. Because the request goes through
     * the activity, its result is delivered to the activity's callback.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale((EditExistingPropertyForm) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditExistingPropertyForm) context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions((EditExistingPropertyForm) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }

        }
    }


    /*
    This method gets called when all the permissions are granted or denied
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the location request code is matched, so any other code leaves the switch without
        // action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
            return;

        }
    }

    /**
     * Uploads the locally pending area rows one per run. onPreExecute asks SQLite how many rows
     * for this occupier are pending. A successful post deletes the local row and starts a new
     * instance, and the chain ends with a run that finds zero rows. For example, three pending
     * rows lead to four runs: three posts, then a final run that reports success and hides the
     * submit button. A failed post stops the chain.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {
        String message, id;
        Boolean status, rowFlag;
        String imei, url, result;
        JsonClassPost jsonClassPost;
        GlobalData globalData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // With two measurements, the first run (count 1) shows "Uploading Measurement Data 1
            // ..." and the second (count 2, equal to the size) shows no new message.
            if (EditExistingProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
            measurementCount++;
            SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
            int cnt = dbHelper.uploadEditPropertyAreaEditImage(EditExistingProperty.OCCUPIER_ID);
            // When there is no pending row, doInBackground skips the post and onPostExecute treats
            // the chain as finished.
            rowFlag = cnt > 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (rowFlag) {
                HashMap<String, String> map = new HashMap<>();
                globalData = new GlobalData(context);
                map.put("username", globalData.getUsername());
                map.put("password", globalData.getPassword());
                map.put("imei", GlobalData.IMEI);

                // Kept in the task so onPostExecute deletes exactly the row id that was posted.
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
                map.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA_EDIT);
                map.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA_EDIT);
                map.put("USAGECODE", USAGECODE_AREA_EDIT);
                map.put("USAGESUBCODE", USAGESUBCODE_AREA_EDIT);
                map.put("REMARK", REMARK_AREA_EDIT);
                map.put("MODIFIEDDATE", MODIFIEDDATE_AREA_EDIT);
                map.put("EFFECTIVEDATE", EFFECTIVEDATE_EDIT);
                map.put("NATIVE_DELETE", NATIVE_DELETE);
                map.put("AREA_STATUS", AREA_STATUS);
                map.put("AREA_SUBSTATUS", AREA_SUBSTATUS);
                map.put("MODIFIED_BY", globalData.getUserId());

                jsonClassPost = new JsonClassPost(map);
                url = "https://survey-api.example/app/android/upload_area_data_edit_new.php";
                result = jsonClassPost.getResult(url);
                // The expected reply is {"result":[{"status":...,"msg":...}]}. If it cannot be
                // parsed, status stays null, and onPostExecute treats that as failure.
                try {
                    JSONObject jsonObjectMain = new JSONObject(result);
                    JSONArray jsonArray = jsonObjectMain.getJSONArray("result");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");
                    if (!status) {
                    }
                } catch (JSONException j) {
                    j.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (rowFlag) {
                if (status != null && status) {
                    SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                    dbHelper.deleteAreaServiceEdit(id);
                    new postAreaDataEdit().execute();
                } else {
                    // Falls back to a generic text when the server sent no message or the reply
                    // was unreadable.
                    snackbar = Snackbar.make(container, message != null ? message : "Data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                // Reached only after the last row is gone, so success is reported once per chain.
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                btnUpload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uploads the edited property record and, on success, starts the area chain. onPreExecute
     * shows an indefinite progress snackbar and resets measurementCount to 1. It also calls the
     * SQLite helper for this occupier before the post and ignores its return value.
     */
    class postData9 extends AsyncTask<Void, Void, Void> {
        String message, id;
        Boolean status;
        String imei, url, result;
        JsonClassPost jsonClassPost;
        GlobalData globalData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            measurementCount = 1;
            SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
            dbHelper.uploadEditMcPropertyEditImage(EditExistingProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Credentials and device IMEI come first, then every property field under the server's
            // key names.
            HashMap<String, String> map = new HashMap<>();
            globalData = new GlobalData(context);
            map.put("username", globalData.getUsername());
            map.put("password", globalData.getPassword());
            map.put("imei", GlobalData.IMEI);

            // Kept in the task so onPostExecute deletes the local record that was actually sent.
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
            url = "https://survey-api.example/app/android/upload_edit_property_data_v2.php";
            result = jsonClassPost.getResult(url);
            // Wrapped so logging a missing response cannot stop the method before the reply is
            // parsed.
            try {
                Log.d("data", result);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same reply shape as the area upload; on a parse failure status stays null and the
            // upload counts as failed.
            try {
                JSONObject jsonObjectMain = new JSONObject(result);
                JSONArray jsonArray = jsonObjectMain.getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");
                if (status) {

                } else {

                }
            } catch (JSONException j) {
                j.printStackTrace();
            } catch (NullPointerException n) {
                n.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // Only a parsed true status removes the local property row and starts the area
                // uploads; every other outcome leaves local data untouched.
                if (status != null && status) {
                    SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
                    dbHelper.deleteMcPropertyDataService(id);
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

    LocationManager locationManager;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Sends one saved image file to the server and deletes the local copy when the server
     * confirms. Several instances can be started at once from the upload listener. They share the
     * fragment's snackbar field, so each finishing task dismisses whichever snackbar is current.
     */
    private class uploadImage extends AsyncTask<Void, Void, String> {
        private Bitmap image;
        private String name;
        Boolean status;
        String message, result;
        GlobalData globalData;

        public uploadImage(Bitmap image, String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The name is joined without a space, so A12.jpg shows "A12.jpgUploading ...".
            snackbar = Snackbar.make(container, name + "Uploading ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            byte[] ba = bao.toByteArray();
            // Base64.DEFAULT wraps lines with newlines; the form encoding in hashMapToUrl escapes
            // them along with "+" and "/".
            String ba1 = Base64.encodeToString(ba, Base64.DEFAULT);
            HashMap<String, String> map = new HashMap<>();
            globalData = new GlobalData(context);
            map.put("username", globalData.getUsername());
            map.put("userId", globalData.getUserId());
            map.put("password", globalData.getPassword());
            map.put("imei", GlobalData.IMEI);
            // "name" tells the server which file name to store, so the building, property and
            // layout images all go to the same endpoint.
            map.put("image_flag", "off");
            map.put("name", name);
            map.put("image", ba1);
            try {
                result = Request.post("https://survey-api.example/app/android/upload_building_image.php", hashMapToUrl(map));
                try {
                    JSONObject jsonObjectMain = new JSONObject(result);
                    JSONArray jsonArray = jsonObjectMain.getJSONArray("result");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");
                    if (status) {
                    } else {
                    }
                } catch (JSONException j) {
                    j.printStackTrace();
                }
                // The raw reply is returned whether or not status was true; only onPostExecute
                // acts on status.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "ERROR  " + e);
                return null;
            }
        }


        @Override
        protected void onPostExecute(String aVoid) {
            if (status != null && status) {
                // Uses the fragment's current extStorageDirectory to find the file, and deletes it
                // only on a confirmed upload so a failed one can be retried.
                new File(extStorageDirectory, name).delete();
            }
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
    }

    CoordinatorLayout coordinatorLayout;

    /**
     * Downloads the server's copy of the building image and shows it. imageFound only records that
     * no exception was thrown. If the body cannot be decoded, decodeStream returns null, the view
     * is cleared and the text still reads "Downloaded ...".
     */
    private class DownloadBuildingImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvBuildingImageMsgUploaded.setText("Downloading ...");
        }


        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                // openStream follows the URL as given; a missing file normally surfaces as an
                // exception, which leads to "Image Not Found ...".
                InputStream in = new java.net.URL(urldisplay).openStream();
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
            if (imageFound) {
                // Storing the bitmap in the static field is what enables the "view uploaded
                // building" button.
                bmUploadedBuildingImage = result;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Downloaded ...");
            } else {
                // result is null on this path, so the view is also cleared.
                bmUploadedBuildingImage = null;
                ivBuildingImageUploaded.setImageBitmap(result);
                tvBuildingImageMsgUploaded.setText("Image Not Found ...");
            }
        }
    }

    /**
     * Same steps as the building download, for the property image and its static field.
     */
    private class DownloadPropertyImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvPropertyImageMsgUploaded.setText("Downloading ...");
        }


        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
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
            if (imageFound) {
                // Enables the "view uploaded property" button.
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
     * Same steps as the building download, for the layout image with the "_l" suffix.
     */
    private class DownloadLayoutImageTask extends AsyncTask<String, Void, Bitmap> {
        String urldisplay = null;
        boolean imageFound;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imageFound = false;
            tvLayourImageMsgUploaded.setText("Downloading ...");
        }


        protected Bitmap doInBackground(String... urls) {
            urldisplay = urls[0];
            Bitmap bImage = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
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
            if (imageFound) {
                // Enables the "view uploaded layout" button; failure clears both the field and the
                // view.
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
}
