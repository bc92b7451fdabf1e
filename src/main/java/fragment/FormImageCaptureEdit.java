/*
 * Lets the user photograph a building, a property and its layout with the camera, save those
 * photos as scaled JPEG files, upload the saved files, and upload the edited property record
 * followed by its area rows. Photos travel through public static fields. The capture buttons set
 * the static content URIs that the camera writes to. The save button reads the static bitmaps and
 * writes files named by the building or occupier id from ExistingProperty, and the image upload
 * reads those files back. The property upload sends the public static *_EDIT strings through
 * postData, which on success starts a chain of postAreaDataEdit tasks, one per pending area row.
 * Every Snackbar is anchored to the container from onCreateView, so onCreateView must run before
 * any upload task starts.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.belnevio.vmc.EditForm;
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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation silences the lint rule against fragments with non-default constructors. The
 * Context constructor below is the one that resets the static capture URIs, while framework
 * recreation goes through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class FormImageCaptureEdit extends Fragment {
    /**
     * Set by the Context constructor or by the first onAttach, and not replaced afterwards.
     * Several handlers cast it to EditForm, so it must be that activity.
     */
    Context context;
    /**
     * One Snackbar slot shared by the listeners and every task. Each new message replaces the
     * reference, so a later dismissal acts on whichever Snackbar was made last.
     */
    Snackbar snackbar;

    //        views
    LinearLayout uploadImage, btnSaveImage, btnUpload, llBuildingImageCon, llLayoutImageCon, llPropertyImageCon, btnBack, btnCamera, btnViewImageBuilding, btnCameraProperty, btnViewImageProperty, btnLayoutCamera, btnViewImageLayout;
    ImageView ivPropertyImage, ivBuildingImage, ivLayoutImage;
    TextView tvMsg, tvLayoutImageMsg, tvBuildingImageMsg, tvPropertyImageMsg;
    //    vars
    Boolean uploadingFlag;
    /**
     * Parent passed to onCreateView and used as the anchor view of every Snackbar; it stays null
     * until the view is created.
     */
    ViewGroup container;

    //permission
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;

    /**
     * Must equal the FileProvider authority declared for the app, otherwise getUriForFile throws
     * IllegalArgumentException and no capture starts.
     */
    private static final String AUTHORITY = "com.belnevio.vmc.fileprovider";
    /**
     * Recomputed right before each use. When external media is mounted it is the external storage
     * root plus a fixed folder name; otherwise it is the app's internal files directory plus the
     * same folder name. uploadImage.onPostExecute reads whatever value it holds when that task
     * finishes.
     */
    private String extStorageDirectory;

    //    property info
    public static String PROPERTY_ID_EDIT;
    /**
     * From PROPERTY_ID_EDIT through QCREMARK_EDIT, these values are filled outside this class.
     * postData sends each one under the same key without the _EDIT suffix. The ID value is also
     * the key by which the local property row is deleted after a successful upload.
     */
    public static String BUILDINGUSAGE_EDIT;
    public static String BUILDINGID_EDIT;
    public static String OWNERNAME_EDIT;
    public static String OCCUPIERNAME_EDIT;
    public static String OCCUPIERCONTACT_EDIT;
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
    public static String BUILDING_HEIGHT_EDIT;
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
    /**
     * From OCCUPIERID_EDIT on, the fields feed postAreaDataEdit instead. The area variants of
     * usage, occupancy, remark and modified date map to the keys USAGECODE, VMC_OCCUPANCY,
     * SURVEY_OCCUPANCY, REMARK and MODIFIEDDATE. AREA_ID_EDIT is the ID used to delete the local
     * area row.
     */
    public static String OCCUPIERID_EDIT;
    public static String CONSTRUCTIONYEAR_EDIT;
    public static String VMC_FLOORNO_EDIT;
    public static String VMC_OCCUPIER_TYPE_EDIT;
    public static String VMC_AREA_EDIT;
    public static String SURVEY_FLOORNO_EDIT;
    public static String SURVEY_OCCUPIER_TYPE_EDIT;
    public static String FLOOR_TYPE_EDIT;
    public static String CALUCULATED_AREA_EDIT;
    public static String ROW_DELETE_STATUS;
    public static String VMC_OCCUPANCY_AREA_EDIT;
    public static String SURVEY_OCCUPANCY_AREA_EDIT;
    public static String USAGECODE_AREA_EDIT;
    public static String USAGESUBCODE_AREA_EDIT;
    public static String REMARK_AREA_EDIT;
    public static String AREA_ID_EDIT;
    public static String MODIFIEDDATE_AREA_EDIT;
    public static String EFFECTIVEDATE;
    public static String NATIVE_DELETE;
    public static String AREA_STATUS;
    public static String AREA_SUBSTATUS;
    /**
     * These two exception values are sent by postData with the property record, not by the area
     * upload.
     */
    public static String EXCEPTIONFLAG_EDIT;
    public static String EXECPTIONREMARK_EDIT;

    /**
     * Sent by postData under the key EXISTING_ADDRESS.
     */
    public static String EXISTING_ADDRESS_EDIT;
    //bitmap
    public static Bitmap billImage, billImageProperty, billImageLayout;
    CheckBox[] ch;
    /**
     * Checked before each upload starts; when isWorking() is false, only a no-connection Snackbar
     * is shown.
     */
    CheckConnection checkConnection;
    /**
     * Progress counter for the area upload chain: postData resets it to 1 and each
     * postAreaDataEdit increments it in onPreExecute.
     */
    int measurementCount;

    /**
     * Content URIs of the temporary files the camera app writes full-size photos into. Each
     * capture button replaces only its own URI, and the Context constructor clears all three.
     */
    public static Uri propertyImageURI, buildingImageURI, layoutImageURI;

    /**
     * Used when the framework recreates the fragment. Here context stays null until onAttach
     * supplies it, and the static URIs keep their previous values.
     */
    public FormImageCaptureEdit() {
    }

    @Override
    public void onAttach(Context context) {
        // Only the first context is kept, so one given to the Context constructor takes precedence
        // over the attached one. checkConnection is created here only on that same null-context
        // path.
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
            checkConnection = new CheckConnection(context);
        }
    }

    /**
     * The context is later cast to EditForm, so this fragment must be hosted by an EditForm.
     * The static capture URIs are cleared so a new instance starts with no pending capture.
     */
    public FormImageCaptureEdit(Context context) {
        this.context = context;
        propertyImageURI = null;
        buildingImageURI = null;
        layoutImageURI = null;
        uploadingFlag = false;
        checkConnection = new CheckConnection(context);
    }

    /**
     * Binds every view, hides the three status texts and the coordinator layout, and wires the
     * button listeners. Last, it asks for storage permission if that is not yet granted.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_form_image_capture_edit, container, false);
        this.container = container;

        uploadImage = (LinearLayout) view.findViewById(R.id.uploadImage);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnSaveImage = (LinearLayout) view.findViewById(R.id.btnSaveImage);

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
        tvLayoutImageMsg.setVisibility(View.GONE);

        tvBuildingImageMsg = (TextView) view.findViewById(R.id.tvBuildingImageMsg);
        tvBuildingImageMsg.setVisibility(View.GONE);

        tvPropertyImageMsg = (TextView) view.findViewById(R.id.tvPropertyImageMsg);
        tvPropertyImageMsg.setVisibility(View.GONE);

        // Stays hidden until setUserVisibleHint finds both page flags set on ExistingProperty.
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);


        // Starts the property and area upload. It is gated by the exception flags of
        // FormStatusEdit and by the presence of the saved layout and property files.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With these defaults nothing is sent unless an exception flag holds. For example,
                // exceptionExceed20 true with exceptionGreaterThan5 false and the other two flags
                // false leaves areaStatus false, so the click does nothing and shows no message.
                Boolean areaStatus = false, propertyImageStatus = true;

                // upload only when an exception was raised and both the layout and property images are saved
                if (FormStatusEdit.exceptionResnonresChange || FormStatusEdit.exceptionOccupancyChange || (FormStatusEdit.exceptionExceed20 && FormStatusEdit.exceptionGreaterThan5)) {
                    areaStatus = true;

                    // This is the same folder choice SaveImage makes, so the existence checks look
                    // where the save button wrote.
                    if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()
                                + "/" + "Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString()
                                + "/" + "Survey Mitra";
                    }
                    // These names match what the save button writes: OCCUPIER_ID.jpg for the
                    // property photo and OCCUPIER_ID_l.jpg for the layout photo.
                    File file = new File(extStorageDirectory, ExistingProperty.OCCUPIER_ID + ".jpg");

                    File file1 = new File(extStorageDirectory, ExistingProperty.OCCUPIER_ID + "_l" + ".jpg");

                    // The layout file is checked first, so when both files are missing only the
                    // layout message appears.
                    if (!file1.exists()) {
                        propertyImageStatus = false;
                        Toast.makeText(context, GlobalString.msg_save_layout_imate, Toast.LENGTH_LONG).show();
                    } else if (!file.exists()) {
                        propertyImageStatus = false;
                        Toast.makeText(context, GlobalString.msg_save_property_imate, Toast.LENGTH_LONG).show();

                    }
                }

                if (areaStatus && propertyImageStatus) {
                    // Connectivity is checked only after both files are confirmed, so a missing
                    // file is reported even when offline.
                    if (!checkConnection.isWorking()) {
                        snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                        snackbar.show();
                    } else {
                        // postData starts postAreaDataEdit itself once the property is accepted, so this one
                        // call uploads the property and then every pending area row.
                        new postData().execute();

                    }
                }
            }
        });

        // Sends each of the three saved photo files that exists on disk, each in its own
        // uploadImage task. A missing file is skipped without a message.
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkConnection.isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()
                                + "/" + "Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString()
                                + "/" + "Survey Mitra";
                    }
                    if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                        extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()
                                + "/" + "Survey Mitra";
                    } else {
                        extStorageDirectory = context.getFilesDir().toString()
                                + "/" + "Survey Mitra";
                    }
                    // The building photo is keyed by BUILDINGID, while the property and layout
                    // photos are keyed by OCCUPIER_ID.
                    File file1 = new File(extStorageDirectory, ExistingProperty.BUILDINGID + ".jpg");

                    if (file1.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file1.getPath());
                        // The file name, including .jpg, is both the name posted to the server and
                        // the name uploadImage deletes locally after a confirmed upload.
                        new uploadImage(bitmap, file1.getName()).execute();
                    }


                    File file = new File(extStorageDirectory, ExistingProperty.OCCUPIER_ID + ".jpg");

                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        new uploadImage(bitmap, file.getName()).execute();
                    }

                    File fileLayout = new File(extStorageDirectory, ExistingProperty.OCCUPIER_ID + "_l" + ".jpg");

                    if (fileLayout.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(fileLayout.getPath());
                        new uploadImage(bitmap, fileLayout.getName()).execute();
                    }
                }
            }
        });

        // Asks for confirmation, then, if EditForm reports camera permission, points the camera
        // app at a new temporary file. Choosing Cancel or lacking permission does nothing further.
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_building_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean flag) {
                        if (flag) {
                            if (((EditForm) context).isCameraPermissionGranted()) {
                                File picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File file = null;
                                try {
                                    // createTempFile inserts a random part between the prefix and
                                    // .jpg, so each capture gets a fresh file instead of
                                    // overwriting the previous one.
                                    file = File.createTempFile("building", ".jpg", picturesDirectory);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                @SuppressLint("IntentReset") Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // If the temporary file could not be created, no camera is
                                // launched and the user gets no message.
                                if (file != null) {
                                    buildingImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, buildingImageURI);
                                    // Starting from the activity delivers the result to EditForm
                                    // with request code 502. That code distinguishes this capture
                                    // from the property (602) and layout (702) captures.
                                    getActivity().startActivityForResult(i, 502);
                                }

                            }
                        }
                    }
                });
            }
        });

        // Opens the viewer only while a building bitmap is held in memory. The intent carries just
        // a title and the key "building", not the bitmap itself.
        btnViewImageBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billImage != null) {
                    // Requires the write storage permission; without it, the dialog offering the
                    // app settings appears instead.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Building Image");
                        i.putExtra("photo", "building");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }
            }
        });

        // Same flow as the building capture, with a building_layout file prefix, layoutImageURI
        // and request code 702.
        btnLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_layout_image_only, "Ok", "Cancel", new AlertMagnatic() {

                    @Override
                    public void onButtonClicked(boolean flag) {
                        if (flag) {
                            if (((EditForm) context).isCameraPermissionGranted()) {
                                File picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File file = null;
                                try {
                                    file = File.createTempFile("building_layout", ".jpg", picturesDirectory);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                @SuppressLint("IntentReset") Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (file != null) {
                                    layoutImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, layoutImageURI);
                                    getActivity().startActivityForResult(i, 702);
                                }

                            }
                        }
                    }
                });
            }
        });

        // Same as the building viewer, gated on billImageLayout and passing the key "layout".
        btnViewImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Layout Image");
                        i.putExtra("photo", "layout");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }
            }
        });


        // Same flow as the building capture, with a property file prefix, propertyImageURI and
        // request code 602.
        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_property_image_only, "Ok", "Cancel", new AlertMagnatic() {

                    @Override
                    public void onButtonClicked(boolean flag) {
                        if (flag) {
                            if (((EditForm) context).isCameraPermissionGranted()) {
                                File picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File file = null;
                                try {
                                    file = File.createTempFile("property", ".jpg", picturesDirectory);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                @SuppressLint("IntentReset") Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (file != null) {
                                    propertyImageURI = FileProvider.getUriForFile(context, AUTHORITY, file);
                                    i.putExtra(MediaStore.EXTRA_OUTPUT, propertyImageURI);
                                    getActivity().startActivityForResult(i, 602);
                                }

                            }
                        }
                    }

                });
            }
        });

        // Same as the building viewer, gated on billImageProperty and passing the key "property".
        btnViewImageProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(getActivity(), DisplayPropertyImage.class);
                        i.putExtra("title", "Property Image");
                        i.putExtra("photo", "property");
                        context.startActivity(i);
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the shared pager back to page index 4 with a smooth scroll.
                ExistingProperty.viewPager.setCurrentItem(4, true);
            }
        });

        // Writes each in-memory photo to its file and records the result in that photo's status
        // text. It then stamps new modification dates in the local database.
        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracks which bitmaps were actually written, since only those are released below.
                boolean buildingSaved = false, layoutSaved = false, propertySaved = false;
                if (billImage != null) {
                    // The permission is checked per photo, so with all three photos present and
                    // permission missing, up to three settings dialogs open.
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The building photo goes to BUILDINGID.jpg; SaveImage replaces any
                        // earlier file of that name.
                        if (SaveImage(billImage, ExistingProperty.BUILDINGID)) {
                            tvBuildingImageMsg.setText("Image Saved.");
                            buildingSaved = true;
                        } else {
                            tvBuildingImageMsg.setText("Some Problem in Saving.");
                        }

                        Log.d("image", "bill image");
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (SaveImage(billImageLayout, ExistingProperty.OCCUPIER_ID + "_l")) {
                            tvLayoutImageMsg.setText("Image Saved.");
                            layoutSaved = true;
                        } else {
                            tvLayoutImageMsg.setText("Some Problem in Saving.");
                        }

                        Log.d("image", "bill image layout");
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (SaveImage(billImageProperty, ExistingProperty.OCCUPIER_ID)) {
                            tvPropertyImageMsg.setText("Image Saved.");
                            propertySaved = true;
                        } else {
                            tvPropertyImageMsg.setText("Some Problem in Saving.");
                        }

                        Log.d("image", "bill image property");
                    } else {
                        buildAlertMessageNoStoragePermission();

                    }

                }

                // The database dates are stamped whenever any photo was in memory, even if its
                // save failed or permission was missing.
                if (billImage == null && billImageProperty == null && billImageLayout == null) {
                    Toast.makeText(context, "Nothing to Save.", Toast.LENGTH_LONG).show();
                } else {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.insertMcPropertyEditModifyDate();

                    // One call per entry of ExistingProperty.dataMeasurement, passing the index;
                    // an empty list stamps only the property date.
                    for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
                        sqLiteDBHelper.insertMcAreaEditModifyDate(i);
                    }

                }

                // Only bitmaps that were written are recycled; recycled bitmaps cannot be drawn
                // again. Nulling them makes the view buttons inert and makes a second save report
                // "Nothing to Save." until a new capture is made.
                if (billImage != null && buildingSaved) {
                    billImage.recycle();
                    billImage = null;
                }

                if (billImageProperty != null && propertySaved) {
                    billImageProperty.recycle();
                    billImageProperty = null;
                }

                if (billImageLayout != null && layoutSaved) {
                    billImageLayout.recycle();
                    billImageLayout = null;
                }

            }
        });

        // Runs on every view creation, so a denied permission is asked for again each time the
        // page is rebuilt.
        checkStoragePermission();

        return view;
    }

    /**
     * Builds a form-encoded body by URL-encoding each key and value in UTF-8 and joining the pairs
     * with &. For example, {a="x y", b="1&2"} gives a=x+y&b=1%262. Pairs follow HashMap iteration
     * order, not insertion order. An empty map gives an empty string, and a null value makes
     * URLEncoder.encode throw NullPointerException.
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
     * Hides the building capture container when BUILDINGID.jpg already exists in the storage
     * folder, and shows it otherwise. The property and layout containers are not touched.
     */
    void checkForFile() {

        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()
                    + "/" + "Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString()
                    + "/" + "Survey Mitra";
        }
        File file = new File(extStorageDirectory, ExistingProperty.BUILDINGID + ".jpg");

        if (file.exists()) {
            llBuildingImageCon.setVisibility(View.GONE);
        } else {
            llBuildingImageCon.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Scales the bitmap so its longer side is 600 pixels, replaces any existing file name.jpg in
     * the storage folder, and writes JPEG at quality 50. Returns true when the stream was written
     * and closed, and false when any exception occurred. The source bitmap is not recycled here.
     */
    private Boolean SaveImage(Bitmap finalBitmap, String name) {

        Bitmap newDBitmap = getResizedBitmap(finalBitmap, 600);
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = android.os.Environment.getExternalStorageDirectory().toString()
                    + "/" + "Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString()
                    + "/" + "Survey Mitra";

        }
        File myDir = new File(extStorageDirectory);
        // mkdirs returns false when the folder already exists or cannot be made. In the latter
        // case opening the stream fails, and the method returns false.
        myDir.mkdirs();
        String fname = name + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()){
            Log.d("image", fname);
            file.delete();
        }
        Boolean status;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            newDBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        } finally {
            // After a successful write the stream is already closed, and closing a
            // FileOutputStream again has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return status;
    }


    /**
     * Keeps the aspect ratio and sets the longer side to maxSize. For example, 4000x2000 gives
     * ratio 2, so 600x300, and 2000x4000 gives ratio 0.5, so 300x600. A square falls into the
     * second branch and becomes maxSize on both sides. Smaller images are scaled up the same way,
     * so 300x200 becomes 600x400. The int casts truncate any fractional side.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float ratio = (float) width / (float) height;

        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Root layout of the page content, kept hidden until the page is shown with both
     * ExistingProperty flags set.
     */
    CoordinatorLayout coordinatorLayout;

    /**
     * Called with the page's visibility. On becoming visible with ExistingProperty.statusPageFlag
     * set, the building container is refreshed, and the coordinator layout is shown only when
     * imagePageFlag is also set. Nothing here hides it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && ExistingProperty.statusPageFlag) {
            checkForFile();
            if (ExistingProperty.imagePageFlag) coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable dialog. Yes opens this app's details screen in system settings so
     * the user can grant storage access; No just closes the dialog.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent localIntent = new Intent();
                        localIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startActivity(localIntent);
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
     * Does nothing when write storage is already granted. Otherwise it first explains the need if
     * the platform says a rationale should be shown. Either way it requests the permission with
     * code 100 through EditForm, so the result reaches that activity.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditForm) context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new android.support.v7.app.AlertDialog.Builder(context).setTitle("Storage Permission Needed").setMessage("This app needs the Storage permission, please accept to use Storage functionality").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions((EditForm) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                    }
                }).create().show();


            } else {
                ActivityCompat.requestPermissions((EditForm) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }

    }


    //    class for uploading property data
    class postData extends AsyncTask<Void, Void, Void> {


        /**
         * These fields hold the posted property ID and the parsed server reply; status stays null
         * when the reply cannot be parsed.
         */
        GlobalData globalData;
        JsonClassPost jsonClassPost;
        String result;
        Boolean status;
        String message, id;
        String url, imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indefinite, so it stays on screen until a later Snackbar replaces it.
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

            // Reset so that the first area task reports measurement 1.
            measurementCount = 1;
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // This local database call runs on the main thread, before doInBackground reads the
            // static property fields.
            sqLiteDBHelper.uploadMcPropertyEditImage(ExistingProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            HashMap<String, String> params = new HashMap<>();

            // Credentials come from GlobalData and travel with every request alongside the
            // property values.
            globalData = new GlobalData(context);
            params.put("username", globalData.getUsername());
            params.put("password", globalData.getPassword());
            params.put("imei", GlobalData.IMEI);

            //        property info
            params.put("ID", id = PROPERTY_ID_EDIT);
            params.put("BUILDINGUSAGE", BUILDINGUSAGE_EDIT);
            params.put("BUILDINGID", BUILDINGID_EDIT);
            params.put("OWNERNAME", OWNERNAME_EDIT);
            params.put("OCCUPIERNAME", OCCUPIERNAME_EDIT);
            params.put("OCCUPIERCONTACT", OCCUPIERCONTACT_EDIT);
            params.put("EXISTING_ADDRESS", EXISTING_ADDRESS_EDIT);
            params.put("PROPERTYADD1", PROPERTYADD1_EDIT);
            params.put("PROPERTYADD2", PROPERTYADD2_EDIT);
            params.put("PROPERTYADD3", PROPERTYADD3_EDIT);
            params.put("PROPERTYADD4", PROPERTYADD4_EDIT);
            params.put("PROPERTYADD5", PROPERTYADD5_EDIT);
            params.put("PROPERTY_ID1", PROPERTY_ID1_EDIT);
            params.put("OCCUPIER_ID", OCCUPIER_ID_EDIT);
            params.put("PROPERTYTAXNO", PROPERTYTAXNO_EDIT);
            params.put("PECNO", PECNO_EDIT);
            params.put("PRCNO", PRCNO_EDIT);
            params.put("BUILDING_HEIGHT", BUILDING_HEIGHT_EDIT);
            params.put("USAGECODE", USAGECODE_EDIT);
            params.put("USAGESUBCODE", USAGESUBCODE_EDIT);
            params.put("OCCUPANCYCODE", OCCUPANCYCODE_EDIT);
            params.put("WATERCONNFLAG", WATERCONNFLAG_EDIT);
            params.put("GASCONNFLAG", GASCONNFLAG_EDIT);
            params.put("DRAINAGEFLAG", DRAINAGEFLAG_EDIT);
            params.put("GOVTPROPERTYFLAG", GOVTPROPERTYFLAG_EDIT);
            params.put("LANDCLASS", LANDCLASS_EDIT);
            params.put("CABLEFLAG", CABLEFLAG_EDIT);
            params.put("CABLEPROVIDER", CABLEPROVIDER_EDIT);
            params.put("VISITCOUNT", VISITCOUNT_EDIT);
            params.put("EXISTING_AREA", EXISTING_AREA_EDIT);
            params.put("MAPCORRECTIONID", MAPCORRECTIONID_EDIT);
            params.put("STATUS", STATUS_EDIT);
            params.put("SUBSTATUS", SUBSTATUS_EDIT);
            params.put("REMARK", REMARK_EDIT);
            params.put("MODIFIEDDATE", MODIFIEDDATE_EDIT);
            params.put("MODIFIEDBY", MODIFIEDBY_EDIT);
            params.put("LASTUPDATE", LASTUPDATE_EDIT);
            params.put("RELEASEDFLAG", RELEASEDFLAG_EDIT);
            params.put("QCSTATUSMC", QCSTATUSMC_EDIT);
            params.put("QCSTATUSNT", QCSTATUSNT_EDIT);
            params.put("QCMCBY", QCMCBY_EDIT);
            params.put("QCNTBY", QCNTBY_EDIT);
            params.put("QCMCON", QCMCON_EDIT);
            params.put("QCNTON", QCNTON_EDIT);
            params.put("QCPRIORITY", QCPRIORITY_EDIT);
            params.put("PROPERTYFLAG", PROPERTYFLAG_EDIT);
            params.put("SOURCE", SOURCE_EDIT);
            params.put("LATLONG", LATLONG_EDIT);
            params.put("QCREMARK", QCREMARK_EDIT);
            params.put("EXCEPTIONFLAG", EXCEPTIONFLAG_EDIT);
            params.put("EXECPTIONREMARK", EXECPTIONREMARK_EDIT);

            jsonClassPost = new JsonClassPost(params);
            url = "https://survey-server.example/android/upload_edit_property_data.php";
            result = jsonClassPost.getResult(url);

            try {
                // The reply is read as an object whose result array holds, in its first element, a
                // boolean status and a msg string. A parse failure or a null reply leaves status
                // null.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                status = jsonObject1.getBoolean("status");
                message = jsonObject1.getString("msg");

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
                // Unboxing a null status throws, so when the server reply could not be parsed the
                // catch below also skips starting the area upload. A false status keeps the local
                // property row and does not start the area upload.
                if (status) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // Only after the server accepts the property is the local row with the posted
                    // ID removed and the area chain started.
                    sqLiteDBHelper.deleteMcPropertyDataService(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        }
    }


    //    class for upload area data
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {


        /**
         * rowFlag is decided on the main thread in onPreExecute. It tells doInBackground and
         * onPostExecute whether a pending area row exists.
         */
        GlobalData globalData;
        JsonClassPost jsonClassPost;
        String result;
        Boolean status, rowFlag;
        String message, id;
        String url, imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress text is skipped when the counter equals the list size. For example,
            // with three measurements the first three tasks see counts 1, 2 and 3. The third task
            // shows no new message, so the one for 2 stays on screen.
            if (ExistingProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
            measurementCount += 1;
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // A positive row count means there is a pending area row to send; zero ends the chain.
            int rows = sqLiteDBHelper.uploadNewPropertyAreaEditImage(ExistingProperty.OCCUPIER_ID);

            if (rows > 0) {
                rowFlag = true;
            } else rowFlag = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // With no pending row, nothing is sent, and onPostExecute takes the success path.
            if (rowFlag) {
                HashMap<String, String> params = new HashMap<>();

                globalData = new GlobalData(context);
                params.put("username", globalData.getUsername());
                params.put("password", globalData.getPassword());
                params.put("imei", GlobalData.IMEI);

                //        area info
                params.put("ID", id = AREA_ID_EDIT);

                params.put("OCCUPIERID", OCCUPIERID_EDIT);
                params.put("CONSTRUCTIONYEAR", CONSTRUCTIONYEAR_EDIT);
                params.put("VMC_FLOORNO", VMC_FLOORNO_EDIT);
                params.put("VMC_OCCUPIER_TYPE", VMC_OCCUPIER_TYPE_EDIT);
                params.put("VMC_AREA", VMC_AREA_EDIT);
                params.put("SURVEY_FLOORNO", SURVEY_FLOORNO_EDIT);
                params.put("SURVEY_OCCUPIER_TYPE", SURVEY_OCCUPIER_TYPE_EDIT);
                params.put("FLOOR_TYPE", FLOOR_TYPE_EDIT);
                params.put("CALUCULATED_AREA", CALUCULATED_AREA_EDIT);
                params.put("ROW_DELETE_STATUS", ROW_DELETE_STATUS);
                params.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA_EDIT);
                params.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA_EDIT);
                params.put("USAGECODE", USAGECODE_AREA_EDIT);
                params.put("USAGESUBCODE", USAGESUBCODE_AREA_EDIT);
                params.put("REMARK", REMARK_AREA_EDIT);
                params.put("MODIFIEDDATE", MODIFIEDDATE_AREA_EDIT);
                params.put("EFFECTIVEDATE", EFFECTIVEDATE);
                params.put("NATIVE_DELETE", NATIVE_DELETE);
                params.put("AREA_STATUS", AREA_STATUS);
                params.put("AREA_SUBSTATUS", AREA_SUBSTATUS);
                // Unlike the other values, the modifier comes from the stored user id rather than
                // from a static field.
                params.put("MODIFIED_BY", globalData.getUserId());


                jsonClassPost = new JsonClassPost(params);
                url = "https://survey-server.example/android/upload_area_data_edit_new.php";
                result = jsonClassPost.getResult(url);
                try {
                    // A null reply makes the logging or the JSON parse throw NullPointerException.
                    // The second catch absorbs it and leaves status null, which stops the chain.
                    Log.d("result", result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    status = jsonObject1.getBoolean("status");
                    message = jsonObject1.getString("msg");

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
            // Each task uploads one pending area row, deletes it locally on success and then
            // starts a new task for the next row. The chain ends when the helper reports no rows
            // left, which is the only path that shows the success message and hides the upload
            // button. A failed or unparsed response stops the chain with a failure message.
            if (rowFlag) {
                // upload the next pending measurement row after a successful one
                if (status != null && status) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    // The local row is removed by the same AREA_ID_EDIT value this task sent,
                    // before the next task looks for another row.
                    sqLiteDBHelper.deleteAreaServiceEdit(id);
                    new postAreaDataEdit().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();
                // After success the upload button is hidden, so another upload needs the view to
                // be created again.
                btnUpload.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Uploads one photo: the decoded bitmap is re-encoded as JPEG, Base64-encoded and posted with
     * the user's credentials. After a confirmed upload, the local file is deleted.
     */
    private class uploadImage extends AsyncTask<Void, Void, String> {
        GlobalData globalData;

        private Bitmap image;
        private String name;
        String message;
        String result;
        Boolean status;

        public uploadImage(Bitmap image, String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is the file name followed directly by the text, with no space between
            // them.
            snackbar = Snackbar.make(container, name + "Uploading ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            //compress the image to jpg format
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is compressed again at quality 100, so the bytes sent differ from the
            // quality-50 file on disk.
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flag 0 is Base64.DEFAULT, which breaks the output into lines; hashMapToUrl then
            // encodes those line breaks as %0A.
            String encoded = Base64.encodeToString(stream.toByteArray(), 0);

            HashMap<String, String> params = new HashMap<>();

            globalData = new GlobalData(context);
            params.put("username", globalData.getUsername());
            params.put("userId", globalData.getUserId());
            params.put("password", globalData.getPassword());
            params.put("imei", GlobalData.IMEI);
            params.put("image_flag", "off");
            params.put("name", name);
            params.put("image", encoded);
            try {
                // Any failure while building the body or posting lands in the outer catch. The
                // task then returns null and leaves status null, so the file is kept.
                result = Request.post("https://survey-server.example/android/upload_building_image.php", hashMapToUrl(params));
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    status = jsonObject1.getBoolean("status");
                    message = jsonObject1.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that does not parse still returns the raw body, but status stays null
                // and the file is kept.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "ERROR  " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Deletes the local copy once the server confirms the upload. The path
            // is built from the extStorageDirectory field as it stands at that moment.
            File file = new File(extStorageDirectory, name);
            if (status != null && status) {
                file.delete();
            }
            // onPreExecute runs inside execute(), so when the upload listener starts three tasks,
            // all three Snackbars are made at once and the last one is current. The first task to
            // finish dismisses that one.
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }

    }
}
