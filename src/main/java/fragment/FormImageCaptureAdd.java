/*
 * A survey-form page that captures building, property and layout photos, saves them as JPEG files
 * and uploads the photos and the form data to a server. The camera buttons hand the capture off to
 * the host activity. The static Bitmap fields hold the photos taken, and the save button resizes
 * them and writes them to files named from AddProperty ids, which the image-upload button later
 * reads back and sends. The upload button runs postDataAdd, which posts the static property fields
 * and, only on success, starts a chain of postAreaDataAdd tasks that post one measurement row each
 * until the database helper reports no rows left. Progress and failures are reported through a
 * single shared Snackbar field.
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
import android.support.annotation.NonNull;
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
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.HomeActivity;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@SuppressLint("ValidFragment")
public class FormImageCaptureAdd extends Fragment {
    /**
     * Request codes that tell this page's location and storage permission requests apart when
     * results come back.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;

    // property data to upload
    public static String PROPERTY_ID, BUILDINGUSAGE, BUILDINGID, OWNERNAME, OCCUPIERNAME, OCCUPIERCONTACT, EXISTING_ADDRESS,
    PROPERTYADD1, PROPERTYADD2, PROPERTYADD3, PROPERTYADD4, PROPERTYADD5, PROPERTY_ID1, OCCUPIER_ID, PROPERTYTAXNO, PECNO, PRCNO,
    BUILDING_HEIGHT, USAGECODE, USAGESUBCODE, OCCUPANCYCODE, WATERCONNFLAG, GASCONNFLAG, DRAINAGEFLAG, GOVTPROPERTYFLAG, LANDCLASS,
    CABLEFLAG, CABLEPROVIDER, VISITCOUNT, EXISTING_AREA, MAPCORRECTIONID, STATUS, SUBSTATUS, REMARK, MODIFIEDDATE, MODIFIEDBY,
    LASTUPDATE, RELEASEDFLAG, QCSTATUSMC, QCSTATUSNT, QCMCBY, QCNTBY, QCMCON, QCNTON, QCPRIORITY, PROPERTYFLAG, SOURCE, LATLONG,
    QCREMARK, EXCEPTIONFLAG, EXECPTIONREMARK;

    // measurement (area) data to upload
    public static String AREA_ID, OCCUPIERID, CONSTRUCTIONYEAR, VMC_FLOORNO, VMC_OCCUPIER_TYPE, VMC_AREA, SURVEY_FLOORNO,
    SURVEY_OCCUPIER_TYPE, FLOOR_TYPE, CALUCULATED_AREA, VMC_OCCUPANCY_AREA_EDIT, SURVEY_OCCUPANCY_AREA_EDIT, USAGECODE_AREA_EDIT,
    USAGESUBCODE_AREA_EDIT, REMARK_AREA_EDIT, MODIFIEDDATE_AREA_EDIT, EFFECTIVEDATE, AREA_STATUS, AREA_SUBSTATUS;

    /**
     * Clickable LinearLayouts from fragment_form_image_capture_add, bound again in each
     * onCreateView.
     */
    LinearLayout uploadImage, btnUpload, btnBack, llBuildingImageCon, llPropertyImageCon, btnCameraProperty, btnViewImageProperty, btnCamera, btnViewImageBuilding,
    btnLayoutCamera,btnViewImageLayout,btnSaveImage, llLayoutImageCon;
    /**
     * Static, so they are shared by every instance of this fragment and hold the views of the most
     * recently created layout.
     */
    public static ImageView ivPropertyImage, ivLayoutImage,ivBuildingImage;

    CheckBox[] ch;

    ViewGroup container;

    Snackbar snackbar;

    private String extStorageDirectory;

    /**
     * Labels and ids pair up by index: "YES" goes with "1", "NO" with "2", and the header label
     * with "0".
     */
    final String[] arrayExceptionFlag = {"EXCEPTION FLAG", "YES", "NO"};
    final String[] arrayExceptionFlagId ={ "0", "1", "2"};

    final String[] arrayStatus = {"SURVEY STATUS"};

    /**
     * Photos waiting to be saved (building, property, layout). This class only reads, recycles and
     * clears them; a non-null value is what enables the matching view and save actions.
     */
    public static Bitmap billImage,billImageProperty,billImageLayout;
    /**
     * FileProvider URIs of the temp files the camera app writes into, one per photo kind; the
     * Context constructor resets all three to null.
     */
    public static Uri buildingImageURI, propertyImageURI, layoutImageURI;

    /**
     * Set by the Context constructor or, failing that, by the first onAttach, and used for every
     * dialog, permission check and database helper here.
     */
    Context context;

    /**
     * Counts measurement rows during an upload: postDataAdd resets it to 1 and each
     * postAreaDataAdd adds one.
     */
    int measurementCount;

   GlobalData globalData;

    CoordinatorLayout coordinatorLayout;
    TextView tvMsg;
    public static TextView tvPropertyImageMsg, tvBuildingImageMsg, tvLayoutImageMsg;

    public FormImageCaptureAdd() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context that is already set, so one given to the constructor is not replaced by
        // the attaching one.
        if (this.context == null) {
            this.context = context;
            checkConnection = new CheckConnection(context);
        }
    }

    /**
     * Clears the shared capture URIs, so a new form page starts without pointers to earlier temp
     * files.
     */
    public FormImageCaptureAdd(Context context) {
        this.context = context;

        propertyImageURI = null;
        buildingImageURI = null;
        layoutImageURI = null;

        checkConnection = new CheckConnection(context);
    }

    CheckConnection checkConnection;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_form_image_capture_add, container, false);

        // Kept as the parent for every Snackbar this page and its tasks show.
        this.container = container;

        uploadImage = (LinearLayout) rootView.findViewById(R.id.uploadImage);
        btnUpload = (LinearLayout) rootView.findViewById(R.id.btnUpload);
        btnBack = (LinearLayout) rootView.findViewById(R.id.btnBack);
        btnSaveImage = (LinearLayout) rootView.findViewById(R.id.btnSaveImage);


        llBuildingImageCon = (LinearLayout) rootView.findViewById(R.id.llBuildingImageCon);
        llPropertyImageCon = (LinearLayout) rootView.findViewById(R.id.llPropertyImageCon);
        llLayoutImageCon = (LinearLayout) rootView.findViewById(R.id.llLayoutImageCon);

        btnCameraProperty = (LinearLayout) rootView.findViewById(R.id.btnCameraProperty);
        btnViewImageProperty = (LinearLayout) rootView.findViewById(R.id.btnViewImageProperty);
        ivPropertyImage = (ImageView) rootView.findViewById(R.id.ivPropertyImage);

        btnCamera = (LinearLayout) rootView.findViewById(R.id.btnCamera);
        btnViewImageBuilding = (LinearLayout) rootView.findViewById(R.id.btnViewImageBuilding);
        ivBuildingImage = (ImageView) rootView.findViewById(R.id.ivBuildingImage);

        btnLayoutCamera = (LinearLayout) rootView.findViewById(R.id.btnLayoutCamera);
        btnViewImageLayout = (LinearLayout) rootView.findViewById(R.id.btnViewImageLayout);
        ivLayoutImage = (ImageView) rootView.findViewById(R.id.ivLayoutImage);
        tvLayoutImageMsg = (TextView) rootView.findViewById(R.id.tvLayoutImageMsg);
        // The three status labels stay hidden here; the save handler sets their text.
        tvLayoutImageMsg.setVisibility(View.GONE);


        tvBuildingImageMsg = (TextView) rootView.findViewById(R.id.tvBuildingImageMsg);
        tvBuildingImageMsg.setVisibility(View.GONE);
        tvPropertyImageMsg = (TextView) rootView.findViewById(R.id.tvPropertyImageMsg);
        tvPropertyImageMsg.setVisibility(View.GONE);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.mainLayour);
        // Hidden until setUserVisibleHint finds both AddProperty page flags set.
        coordinatorLayout.setVisibility(View.GONE);
        tvMsg = (TextView) rootView.findViewById(R.id.tvMsg);


        globalData = new GlobalData(context);
        new SqLiteDBHelper(context);

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a working connection only a Snackbar is shown; otherwise the property
                // upload chain starts.
                if (!checkConnection.isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // calling AsyncTask to post data
                    new postDataAdd().execute();

                }
            }
        });

        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkConnection.isWorking()) {
                    snackbar = Snackbar.make(container, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {

                    // Images live in a "Survey Mitra" folder on external storage when it is
                    // mounted, else under the app's files directory; SaveImage and checkForFile
                    // use the same rule, so saved files are found here.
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

                    // upload building image data
                    File rdImgFile = new File(extStorageDirectory, AddProperty.BUILDINGID+".jpg");

                    // Only photos saved to disk earlier are sent; each one found gets its own
                    // upload task, which deletes the file once the server reports success.
                    if (rdImgFile.exists()) {
                        Bitmap imgRD = BitmapFactory.decodeFile(rdImgFile.getPath());
                        // AsyncTask.execute runs tasks one after another on a single background
                        // thread, so up to three image uploads queue up rather than overlap.
                        new uploadImage(imgRD, rdImgFile.getName()).execute();
                    }


                    // upload property image data
                    rdImgFile = new File(extStorageDirectory, AddProperty.OCCUPIER_ID+".jpg");

                    if (rdImgFile.exists()) {
                        Bitmap imgRD = BitmapFactory.decodeFile(rdImgFile.getPath());
                        new uploadImage(imgRD, rdImgFile.getName()).execute();
                    }


                    // upload layout image data
                    rdImgFile = new File(extStorageDirectory, AddProperty.OCCUPIER_ID+"_l.jpg");

                    if (rdImgFile.exists()) {
                        Bitmap imgRD = BitmapFactory.decodeFile(rdImgFile.getPath());
                        new uploadImage(imgRD, rdImgFile.getName()).execute();
                    }

                }

            }
        });

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The camera opens only after the user confirms the building-only notice.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_building_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isConfirmed) {
                        if (isConfirmed) {
                            // Needs the context to be a HomeActivity (the cast fails otherwise);
                            // if camera permission is not granted nothing further happens here.
                            if (((HomeActivity) context).isCameraPermissionGranted()) {

                                File photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    // createTempFile puts a unique run of digits between prefix
                                    // and suffix, so each capture writes to a new file in the
                                    // app's own pictures directory.
                                    photoFile = File.createTempFile("building", ".jpg", photoDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    // The camera app cannot write to a plain file path in this
                                    // app's storage, so it gets a content URI; AUTHORITY has to
                                    // match the provider declared in the manifest.
                                    buildingImageURI = FileProvider.getUriForFile(context,
                                            AUTHORITY,
                                            photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, buildingImageURI);
                                    // Started from the activity, so the result with code 502 (602
                                    // for property, 702 for layout) goes to the activity's
                                    // onActivityResult rather than this fragment's.
                                    getActivity().startActivityForResult(intent, 502);
                                }
                            }
                        }
                    }
                });
            }
        });

        // view image building image
        btnViewImageBuilding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a building photo is held in billImage.
                if (billImage != null) {
                    // Viewing requires the storage permission; without it the user is offered the
                    // app settings screen.
                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Building Image");
                        // The "photo" value names which image to show; layout and property use
                        // "layout_add" and "property_add".
                        intent.putExtra("photo", "building_add");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same flow as the building camera, but with the layout notice, a
                // "building_layout" temp file and request code 702.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_layout_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isConfirmed) {
                        if (isConfirmed) {
                            if (((HomeActivity) context).isCameraPermissionGranted()) {

                                File photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    photoFile = File.createTempFile("building_layout", ".jpg", photoDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    layoutImageURI = FileProvider.getUriForFile(context,
                                            AUTHORITY,
                                            photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, layoutImageURI);
                                    getActivity().startActivityForResult(intent, 702);
                                }
                            }
                        }
                    }
                });
            }
        });

        // view image Layout image
        btnViewImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (billImageLayout != null) {
                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Layout Image");
                        intent.putExtra("photo", "layout_add");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same flow as the building camera, but with the property notice, a "property"
                // temp file and request code 602.
                Utility.getConfirmDialog(context, "Message", GlobalString.msg_property_image_only, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isConfirmed) {
                        if (isConfirmed) {
                            if (((HomeActivity) context).isCameraPermissionGranted()) {

                                File photoDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                                File photoFile = null;
                                try {
                                    photoFile = File.createTempFile("property", ".jpg", photoDir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    propertyImageURI = FileProvider.getUriForFile(context,
                                            AUTHORITY,
                                            photoFile);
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
                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getActivity(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Property Image");
                        intent.putExtra("photo", "property_add");
                        context.startActivity(intent);
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the AddProperty pager back to page index 4 with smooth scrolling.
                AddProperty.viewPager.setCurrentItem(4, true);
            }
        });

        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flag turns true only if its photo was written, and only then is the bitmap
                // recycled and cleared below.
                boolean savedBuilding = false, savedProperty = false, savedLayout = false;
                if (billImage != null) {

                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                        // The building photo is stored under BUILDINGID, while the layout and
                        // property photos use OCCUPIER_ID with and without the "_l" suffix.
                        savedBuilding = SaveImage(billImage, AddProperty.BUILDINGID);
                        if (savedBuilding)
                            tvBuildingImageMsg.setText("Image Saved.");
                        else
                            tvBuildingImageMsg.setText("Some Problem in Saving.");
                        Log.d("image", "bill image");
                    }
                    else
                    {
                        // Each photo checks the permission on its own, so with the permission
                        // missing and all three photos held the settings dialog can be shown three
                        // times.
                        buildAlertMessageNoStoragePermission();
                    }
                }


                if (billImageLayout != null) {

                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)
                    {
                        savedLayout = SaveImage(billImageLayout, AddProperty.OCCUPIER_ID + "_l");
                        if (savedLayout)
                            tvLayoutImageMsg.setText("Image Saved.");
                        else
                            tvLayoutImageMsg.setText("Some Problem in Saving.");
                        Log.d("image", "bill image layout");
                    }
                    else
                    {
                        buildAlertMessageNoStoragePermission();
                    }
                }

                if (billImageProperty != null) {

                    if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)
                    {
                        savedProperty = SaveImage(billImageProperty, AddProperty.OCCUPIER_ID);
                        if (savedProperty)
                            tvPropertyImageMsg.setText("Image Saved.");
                        else
                            tvPropertyImageMsg.setText("Some Problem in Saving.");
                        Log.d("image", "bill image property");
                    }
                    else
                    {
                        buildAlertMessageNoStoragePermission();
                    }
                }

                // Checked after the saves, which leave the fields set, so this toast appears only
                // when no photo was held at all.
                if (billImage == null &&
                        billImageProperty == null &&
                        billImageLayout == null)
                    Toast.makeText(context, "Nothing to Save.", Toast.LENGTH_LONG).show();

            // Recycling frees the pixel memory; setting the field to null makes the view buttons
            // ignore clicks and stops the next save from writing it again.
            if(savedBuilding)
            {
                billImage.recycle();
                billImage = null;
            }

            if(savedProperty)
            {
                billImageProperty.recycle();
                billImageProperty = null;
            }

            if(savedLayout)
            {
                billImageLayout.recycle();
                billImageLayout = null;
            }

            }
        });

        // Each time the view is created the user is asked to turn on GPS if the GPS provider is
        // off.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

        // Asks for storage permission when the view is built, since saving and viewing photos both
        // need it.
        checkStoragePermission();

        return rootView;
    }

    /**
     * Builds an application/x-www-form-urlencoded body, for example {"name":"a b"} gives
     * "name=a+b". Pairs follow HashMap iteration order, and every key and value must be non-null
     * for URLEncoder.
     */
    private String hashMapToUrl(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder urlParams = new StringBuilder();
        boolean isNotFirst = false;

        // Iterate over each map entry
        for (Map.Entry<String, String> param : params.entrySet()) {
            // If this wasn't the first time through, need to prepend an "&"
            // The first time through, we don't need the ampersand
            if (isNotFirst) {
                urlParams.append("&");
            } else {
                isNotFirst = true;
            }
            // Append the keys and values
            urlParams.append(URLEncoder.encode(param.getKey(), "UTF-8"));
            urlParams.append("=");
            urlParams.append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // Convert the final output to a string before returning
        return urlParams.toString();
    }

    /**
     * Hides the building capture area once BUILDINGID.jpg exists and shows it again when it does
     * not; the property and layout areas are not changed here.
     */
    void checkForFile() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
        }

        File rdImgFile = new File(extStorageDirectory, AddProperty.BUILDINGID+".jpg");

        // already captured -> dont show camera button
        if (rdImgFile.exists()) {
            llBuildingImageCon.setVisibility(View.GONE);
        } else {
            llBuildingImageCon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends one saved photo as a Base64 form field and deletes its local file when the server
     * answers with status true.
     */
    private class uploadImage extends AsyncTask<Void, Void, String> {

        private Bitmap image;
        private String name;
        String  result, message;
        GlobalData globalData;
        /**
         * Stays null when the request or JSON parsing fails, which onPostExecute treats as
         * failure.
         */
        Boolean status;

        public uploadImage(Bitmap image, String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The text is the file name with the suffix appended directly, for example
            // "12.jpgUploading ...".
            snackbar = Snackbar.make(container, name + "Uploading ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected String doInBackground(Void... unsued) {
            String url = "https://survey-upload.example/android/upload_building_image.php";
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes the decoded file at JPEG quality 100; Base64 flag 0 is DEFAULT, which
            // breaks lines every 76 characters, and the form encoding then escapes those newlines.
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            String image_str = Base64.encodeToString(byte_arr, 0);
            final HashMap<String, String> params = new HashMap<>();
            globalData = new GlobalData(context);
            // This request carries the user id and image_flag "off" in addition to the username,
            // password and IMEI used by the data uploads.
            params.put("username", globalData.getUsername());
            params.put("userId", globalData.getUserId());
            params.put("password", globalData.getPassword());
            params.put("imei", GlobalData.IMEI);
            params.put("image_flag", "off");
            params.put("name", name);
            params.put("image", image_str);
            try {
                // Expects a body of the form {"result":[{"status":true,"msg":"..."}]}; a parse
                // failure only leaves status and message unset, and the raw response is still
                // returned.
                result = Request.post(url, hashMapToUrl(params));
                try {
                    JSONObject jObj = new JSONObject(result);
                    JSONArray jArray = jObj.getJSONArray("result");
                    JSONObject jsonObject = jArray.getJSONObject(0);

                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "ERROR  " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The path comes from the shared extStorageDirectory field as it is when the task
            // ends, joined with the file name given at construction.
            File rdImgFile = new File(extStorageDirectory, name);

            // The local copy is removed only after a confirmed success, so files that fail to
            // upload are offered again on the next press.
            if (status != null && status && rdImgFile.exists()) {
                rdImgFile.delete();
            }

            // Dismisses whatever Snackbar the field holds now, which may belong to a task that
            // started later.
            if(snackbar.isShown())
                snackbar.dismiss();
        }
    }

    /**
     * Scales the photo to 600 px on its longer side, writes it as userName + ".jpg" at JPEG
     * quality 50 into the storage folder, and returns false if writing throws.
     */
    private Boolean SaveImage(Bitmap photoImage, String userName) {
        photoImage = getResizedBitmap(photoImage, 600);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
        }

        File dir = new File(extStorageDirectory);
        // The result is ignored: mkdirs returns false when the folder already exists, and a real
        // failure shows up when the stream is opened below.
        dir.mkdirs(); // this will create folder
        String fname = userName + ".jpg";
        File file = new File(dir, fname); // file nme

        // An older photo with the same name is removed first, so each id has exactly one file.
        if (file.exists()) {
            Log.d("image", fname);
            file.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 50 keeps the files small; the upload task re-encodes them at quality 100
            // before sending.
            photoImage.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when compress, flush and close did not throw; compress's own boolean result
        // is not checked.
        return true;
    }

    /**
     * Keeps the aspect ratio and sets the longer side to maxSize, scaling small images up as well
     * as large ones down. Example with 600: 4000x3000 gives ratio 1.333, so width 600 and height
     * (int)(600/1.333)=450; 3000x4000 gives ratio 0.75, so height 600 and width 450; a square
     * takes the else branch and becomes 600x600.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only when the page becomes visible and only while AddProperty.statusPageFlag is
        // set; the upload area also needs imagePageFlag.
        if (isVisibleToUser) {

        if (AddProperty.statusPageFlag) {
            // Refreshes the building capture area, because a photo file may have been saved or
            // uploaded since the page was last shown.
            checkForFile();

            if (AddProperty.imagePageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        }
        }
    }

    /**
     * FileProvider authority shared by the three camera handlers.
     */
    private static final String AUTHORITY =
            "com.belnevio.vmc.fileprovider";

    // GPS
    private void buildAlertMessageNoGps() {
        // Cannot be cancelled by tapping outside; "Yes" opens the system location settings and
        // "No" just closes the dialog.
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
     * Requests fine location through the host activity, first showing a rationale dialog when the
     * system says one is due; nothing happens if the permission is already granted.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // should we show an explanation
            if (ActivityCompat.shouldShowRequestPermissionRationale((HomeActivity) context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((HomeActivity) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();

            } else {
                // no explanation needed, request the permission
                ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code is handled; results for the storage code 100 fall through
        // with no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
                return;
            }
        }
    }

    /**
     * Sends the user to this app's system details screen, where a permission that can no longer be
     * requested in-app can be turned on by hand.
     */
    private void buildAlertMessageNoStoragePermission() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your Storage permission seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent();
                        intent.setAction(
                                android.provider.Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI with this app's package name makes the details screen
                        // open for this app.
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
     * Same pattern as the location check, but for WRITE_EXTERNAL_STORAGE with request code 100.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // should we show an explanation
            if (ActivityCompat.shouldShowRequestPermissionRationale((HomeActivity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(context)
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((HomeActivity) context,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();

            } else {
                // no explanation needed, request the permission
                ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }

    // uploads the property data and, once the server accepts it, starts uploading the measurement data
    class postDataAdd extends AsyncTask<Void, Void, Void> {

        /**
         * id keeps the PROPERTY_ID that was posted, so onPostExecute deletes exactly that local
         * row.
         */
        String url,result,message, id, imei;

        GlobalData globalData;
        // creating json object
        JsonClassPost jsonClassPost;

        // status from json
        Boolean status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts measurement numbering again for the postAreaDataAdd chain this task may
            // start.
            measurementCount = 1;
            snackbar = Snackbar.make(container, "Uploading Property Data ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Runs on the UI thread before doInBackground, so whatever property values it loads
            // into the static fields are the ones posted.
            sqLiteDBHelper.uploadNewPropertyDataImage(AddProperty.OCCUPIER_ID);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // create a map
            final HashMap<String, String> postData = new HashMap<>();
            // Every request sends the stored username, password and device IMEI along with the
            // record.
            globalData = new GlobalData(context);
            postData.put("username",globalData.getUsername());
            postData.put("password", globalData.getPassword());
            postData.put("imei", GlobalData.IMEI);

            // id to update latter
            id = PROPERTY_ID;
            // The server field names match the static field names; this record also carries
            // PROPERTY_ID under "ID".
            postData.put("ID", PROPERTY_ID);
            postData.put("BUILDINGUSAGE", BUILDINGUSAGE);
            postData.put("BUILDINGID",BUILDINGID);
            postData.put("OWNERNAME",OWNERNAME );
            postData.put("OCCUPIERNAME", OCCUPIERNAME);
            postData.put("OCCUPIERCONTACT",OCCUPIERCONTACT);
            postData.put("EXISTING_ADDRESS", EXISTING_ADDRESS);
            postData.put("PROPERTYADD1",PROPERTYADD1);
            postData.put("PROPERTYADD2",PROPERTYADD2);
            postData.put("PROPERTYADD3", PROPERTYADD3);
            postData.put("PROPERTYADD4",PROPERTYADD4);
            postData.put("PROPERTYADD5",PROPERTYADD5);
            postData.put("PROPERTY_ID1",PROPERTY_ID1);
            postData.put("OCCUPIER_ID",OCCUPIER_ID);
            postData.put("PROPERTYTAXNO",PROPERTYTAXNO);
            postData.put("PECNO", PECNO);
            postData.put("PRCNO",PRCNO);
            postData.put("BUILDING_HEIGHT",BUILDING_HEIGHT);

            postData.put("USAGECODE", USAGECODE);
            postData.put("USAGESUBCODE",USAGESUBCODE);
            postData.put("OCCUPANCYCODE", OCCUPANCYCODE);
            postData.put("WATERCONNFLAG",WATERCONNFLAG);
            postData.put("GASCONNFLAG", GASCONNFLAG);
            postData.put("DRAINAGEFLAG",DRAINAGEFLAG);
            postData.put("GOVTPROPERTYFLAG",GOVTPROPERTYFLAG);
            postData.put("LANDCLASS",LANDCLASS);
            postData.put("CABLEFLAG",CABLEFLAG);
            postData.put("CABLEPROVIDER", CABLEPROVIDER);
            postData.put("VISITCOUNT",VISITCOUNT);
            postData.put("EXISTING_AREA",EXISTING_AREA);
            postData.put("MAPCORRECTIONID",MAPCORRECTIONID);
            postData.put("STATUS",STATUS);
            postData.put("SUBSTATUS", SUBSTATUS);
            postData.put("REMARK",REMARK);
            postData.put("MODIFIEDDATE",MODIFIEDDATE);
            postData.put("MODIFIEDBY", MODIFIEDBY);
            postData.put("LASTUPDATE",LASTUPDATE);
            postData.put("RELEASEDFLAG", RELEASEDFLAG);
            postData.put("QCSTATUSMC",QCSTATUSMC);
            postData.put("QCSTATUSNT",QCSTATUSNT );
            postData.put("QCMCBY", QCMCBY);
            postData.put("QCNTBY",QCNTBY);
            postData.put("QCMCON", QCMCON);
            postData.put("QCNTON",QCNTON);
            postData.put("QCPRIORITY", QCPRIORITY);
            postData.put("PROPERTYFLAG", PROPERTYFLAG);

            postData.put("SOURCE",SOURCE);
            postData.put("LATLONG", LATLONG);
            postData.put("QCREMARK", QCREMARK);
            postData.put("EXCEPTIONFLAG",EXCEPTIONFLAG);
            postData.put("EXECPTIONREMARK",EXECPTIONREMARK);

            jsonClassPost = new JsonClassPost(postData);

            url = "https://survey-upload.example/android/upload_add_property_data.php";

            // getting the result from json object string
            result = jsonClassPost.getResult(url);
            // A null result throws NullPointerException and malformed JSON throws JSONException;
            // both are caught and leave status null.
            try {
                JSONObject jObj = new JSONObject(result);
                JSONArray jArray = jObj.getJSONArray("result");
                JSONObject jsonObject = jArray.getJSONObject(0);

                // getting the result fromm jsonn object properties
                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The measurement rows are sent only after the server accepts the property record, and
            // the local property row is deleted first.
            if(status != null && status) {
                // deleting uploaded row

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                sqLiteDBHelper.deleteMcPropertyDataServiceAdd(id);
                new postAreaDataAdd().execute();
            } else {
                snackbar = Snackbar.make(container, "Property data upload failed ...", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    // uploads the measurement rows one at a time
    class postAreaDataAdd extends AsyncTask<Void, Void, Void> {

        /**
         * Same response handling as postDataAdd; rowFlag records whether the database helper
         * reported a row to send.
         */
        String url,result,message, id, imei;

        GlobalData globalData;
        // creating json object
        JsonClassPost jsonClassPost;

        // status from json
        Boolean status, rowFlag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // No new Snackbar when the count equals dataMeasurement.size(). Example with 3 rows:
            // runs 1 and 2 show "1" and "2", run 3 shows nothing new and leaves "2" on screen, and
            // a fourth run shows "4" briefly before the success message replaces it.
            if (AddProperty.dataMeasurement.size() != measurementCount) {
                snackbar = Snackbar.make(container, "Uploading Measurement Data " + String.valueOf(measurementCount) + " ...", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }

            measurementCount++;
            // getting uploadable data
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Checked on the UI thread before each post; a count of zero ends the chain in
            // onPostExecute.
            rowFlag = sqLiteDBHelper.uploadNewPropertyAreaImage(AddProperty.OCCUPIER_ID)>0;

        }

        @Override
        protected Void doInBackground(Void... params) {
            // When no row is pending nothing is posted and status stays null.
            if (rowFlag) {
                // create a map
                final HashMap<String, String> postData = new HashMap<>();
                globalData = new GlobalData(context);
                postData.put("username",globalData.getUsername());
                postData.put("password", globalData.getPassword());
                postData.put("imei", GlobalData.IMEI);
                // id to update latter
                id = AREA_ID;
                // Posts the current static area fields with AREA_ID as "ID"; id keeps it for
                // deleting the local row afterwards.
                postData.put("ID", AREA_ID);
                postData.put("OCCUPIERID", OCCUPIERID);
                postData.put("CONSTRUCTIONYEAR", CONSTRUCTIONYEAR);
                postData.put("VMC_FLOORNO", VMC_FLOORNO);
                postData.put("VMC_OCCUPIER_TYPE", VMC_OCCUPIER_TYPE);
                postData.put("VMC_AREA", VMC_AREA);
                postData.put("SURVEY_FLOORNO", SURVEY_FLOORNO);
                postData.put("SURVEY_OCCUPIER_TYPE", SURVEY_OCCUPIER_TYPE);
                postData.put("FLOOR_TYPE", FLOOR_TYPE);
                postData.put("CALUCULATED_AREA", CALUCULATED_AREA);
                // Several server keys differ from the field names: the *_AREA_EDIT fields are sent
                // without that suffix.
                postData.put("VMC_OCCUPANCY", VMC_OCCUPANCY_AREA_EDIT);
                postData.put("SURVEY_OCCUPANCY", SURVEY_OCCUPANCY_AREA_EDIT);
                postData.put("USAGECODE", USAGECODE_AREA_EDIT);
                postData.put("USAGESUBCODE", USAGESUBCODE_AREA_EDIT);

                postData.put("REMARK", REMARK_AREA_EDIT);
                postData.put("MODIFIEDDATE", MODIFIEDDATE_AREA_EDIT);
                postData.put("EFFECTIVEDATE", EFFECTIVEDATE);

                postData.put("AREA_STATUS",AREA_STATUS);
                postData.put("AREA_SUBSTATUS", AREA_SUBSTATUS);
                // Measurement rows send the user id as MODIFIED_BY, which the property record does
                // not include.
                postData.put("MODIFIED_BY", globalData.getUserId());

                jsonClassPost = new JsonClassPost(postData);

                url = "https://survey-upload.example/android/upload_area_data_add.php";

                // getting the result from json object string
                result = jsonClassPost.getResult(url);
                try {
                    JSONObject jObj = new JSONObject(result);
                    JSONArray jArray = jObj.getJSONArray("result");
                    JSONObject jsonObject = jArray.getJSONObject(0);

                    // getting the result fromm jsonn object properties
                    status = jsonObject.getBoolean("status");
                    message = jsonObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (rowFlag) {
                // A failure stops the chain, leaving the rest of the rows in the local database
                // for a later upload.
                if (status != null && status) {
                    // deleting uploaded row and uploading the next one

                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteAreaServiceAdd(id);
                    // Each success deletes the sent row and starts a new task, which sends the
                    // next pending row, so the rows go up one at a time in sequence.
                    new postAreaDataAdd().execute();
                } else {
                    snackbar = Snackbar.make(container, "Measurement data upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            } else {
                // Reached only when the helper reports no rows left, which after a property upload
                // means every measurement row was accepted.
                snackbar = Snackbar.make(container, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                snackbar.show();

                // Hidden after a complete upload, so the same record cannot be sent twice from
                // this page.
                btnUpload.setVisibility(View.GONE);
            }
        }
    }
}
