/*
 * Runs a form screen that records one data-correction entry for a building and can capture,
 * preview and save a property photo. Lookup lists come from the local SQLite helper through small
 * AsyncTasks. Choosing an occupancy type loads the usage codes, and choosing a usage code loads
 * its sub codes; each list's row order matches its spinner's positions. The save button first
 * passes checkForBlankField, then writes one row through insertDataCorrection and resets the form.
 * The camera writes to a FileProvider URI, and the decoded bitmap is kept in static fields that
 * the view and save buttons read.
 */
package com.belnevio.vmc;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fragment.AddProperty;
import fragment.DialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the TextWatcher for the map correction id field through afterTextChanged. It also
 * listens for the buttons of the settings dialog that is shown when camera permission is refused.
 */
public class EditFormDataCorrection extends AppCompatActivity implements TextWatcher, DialogFragment.NoticeDialogListener {


    /**
     * Request code used for the storage permission request; onRequestPermissionsResult matches on
     * it alongside the camera code 103.
     */
    public static final int MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS = 100;
    AutoCompleteTextView acBuildingId;
    Snackbar snackbar;
    CoordinatorLayout coordinatorLayout;
    Boolean buildingIdsFlag = false;
    EditText edRemark, edNoOfSlab, edCensusNo;
    MultiAutoCompleteTextView edMapCorrectionId;
    TextInputLayout tlBuildingId, tlMapCorrectionId, tlRemark, tlNoOfSlab;
    LinearLayout btnSave;
    /**
     * Static value filled from the "occupierId" intent extra in onCreate. It is shown read-only in
     * the census field and used as the base name of the saved image file.
     */
    public static String occupierId;

    //OCCUPENCY TYPE
    final String[] arrayOccupencyType = new String[]{"OCCUPENCY TYPE", "RESIDENCIAL", "NON RESIDENCIAL"};
    /**
     * Index-matched with arrayOccupencyType: position 1 (RESIDENCIAL) stores "1" and position 2
     * stores "2". Position 0 maps to "0", but checkForBlankField refuses position 0, so "0" is
     * never saved.
     */
    final String[] arrayOccupencyTypeId = new String[]{"0", "1", "2"};
    /**
     * Placeholder-only lists shown until real codes load; their single entry sits at position 0,
     * which the listeners and checkForBlankField treat as nothing chosen.
     */
    final String[] arrayUsageCode = new String[]{"USAGE CODE"};
    final String[] arrayUsageSubCode = new String[]{"USAGE SUB CODE"};

    Spinner spMapCorrection, spOccupencyType, spUsageCode, spUsageSubCode;

    /**
     * Rows keyed by "lovsId" and "lovsValue". The spinner adapter is built from this list in the
     * same order, so a spinner position is also an index into this list.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;

    /**
     * Set by the occupancy type listener just before loadUsageCode starts, then read on the
     * background thread as the query arguments.
     */
    String usageCodeParameter;
    String usageCodeParameterParentCode;
    ArrayList<HashMap<String, String>> dataUsageCode;
    ArrayList<HashMap<String, String>> dataSubUsageCode;

    boolean doubleBackToExitPressedOnce = true;

    private String extStorageDirectory;

    LinearLayout btnSaveImage;
    LinearLayout llPropertyImageCon;
    LinearLayout btnDownloadImagePropertyUploaded;
    LinearLayout btnViewImagePropertyUploaded;
    ImageView ivPropertyImageUploaded ;
    TextView tvPropertyImageMsgUploaded;


    public static Bitmap billImage;
    public static Bitmap billImageLayout;
    /**
     * Last captured property photo, set in onActivityResult and read by the view and save buttons.
     * It is static, so it stays across instances of this screen until the save button recycles and
     * clears it.
     */
    public static Bitmap billImageProperty;

    /**
     * Set just before the camera is launched and read back in onActivityResult; static so the
     * value is still there when the result arrives.
     */
    public static Uri propertyImageURI ;



    /**
     * FileProvider.getUriForFile only accepts a file under a provider registered with exactly this
     * authority string.
     */
    private static final String AUTHORITY = "com.belnevio.vmc.fileprovider";

    TextView tvPropertyImageMsg;
    LinearLayout btnCameraProperty;
    LinearLayout btnViewImageProperty;

    Boolean usageSubcodeFlag;

    /**
     * Request code 602 matches the camera launch in onCreate. The camera writes the full image to
     * propertyImageURI (EXTRA_OUTPUT), so the bitmap is read from that URI and the data intent is
     * not used. If the read fails, billImageProperty is left as it was and a message is shown.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // property photo taken with the camera
            case 602:

                if (resultCode == RESULT_OK) {
                    try {
                        Bitmap bmp2 = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), propertyImageURI);
                        billImageProperty = null;

                        billImageProperty = bmp2;

                        tvPropertyImageMsg.setText("Image Captured Successfully.");
                        tvPropertyImageMsg.setVisibility(View.VISIBLE);

                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_form_data_correction);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.app_name);

        btnSaveImage = (LinearLayout) findViewById(R.id.btnSaveImage);
        llPropertyImageCon = (LinearLayout) findViewById(R.id.llPropertyImageCon);
        btnDownloadImagePropertyUploaded = (LinearLayout) findViewById(R.id.btnDownloadImagePropertyUploaded);
        btnViewImagePropertyUploaded = (LinearLayout) findViewById(R.id.btnViewImagePropertyUploaded);
        ivPropertyImageUploaded = (ImageView) findViewById(R.id.ivPropertyImageUploaded);
        tvPropertyImageMsgUploaded = (TextView) findViewById(R.id.tvPropertyImageMsgUploaded);
        tvPropertyImageMsg = (TextView) findViewById(R.id.tvPropertyImageMsg);
        btnCameraProperty = (LinearLayout) findViewById(R.id.btnCameraProperty);
        btnViewImageProperty = (LinearLayout) findViewById(R.id.btnViewImageProperty);

        usageSubcodeFlag = true;

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.mainLayour);
        edCensusNo = (EditText) findViewById(R.id.edCensusNoNew);
        edNoOfSlab = (EditText) findViewById(R.id.edNoOfSlab);
        edRemark = (EditText) findViewById(R.id.edRemark);

        spMapCorrection = (Spinner) findViewById(R.id.spMapCorrection);
        spOccupencyType = (Spinner) findViewById(R.id.spOccupencyType);
        spUsageCode = (Spinner) findViewById(R.id.spUsageCode);
        spUsageSubCode = (Spinner) findViewById(R.id.spUsageSubCode);

        tlMapCorrectionId = (TextInputLayout) findViewById(R.id.tlMapCorrectionId);
        tlBuildingId = (TextInputLayout) findViewById(R.id.tlBuildingId);
        tlNoOfSlab = (TextInputLayout) findViewById(R.id.tlNoOfSlab);
        tlRemark = (TextInputLayout) findViewById(R.id.tlRemark);

        acBuildingId = (AutoCompleteTextView) findViewById(R.id.acBuildingId);
        edMapCorrectionId = (MultiAutoCompleteTextView) findViewById(R.id.edMapCorrectionId);

        btnSave = (LinearLayout) findViewById(R.id.btnSave);

        acBuildingId = (AutoCompleteTextView) findViewById(R.id.acBuildingId);

        // Also written to the static occupierId, so SaveImage names the file after the entry this
        // screen was opened for.
        occupierId = getIntent().getStringExtra("occupierId");

        edCensusNo.setText(occupierId);
        edCensusNo.setEnabled(false);


        generateSpinner(arrayOccupencyType, spOccupencyType);
        generateSpinner(arrayUsageCode, spUsageCode);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Declared final because the save button's anonymous listener uses the same helper to
        // insert the row.
        final SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(EditFormDataCorrection.this);

        // The same building id array feeds both the single building id field and the
        // comma-separated map correction id field below.
        final String[] includes = sqLiteDBHelper.selectBuildingId();
        // Stores the helper's max id in a static field of AddProperty, where other screens can
        // read it.
        AddProperty.PROPERTY_ID = sqLiteDBHelper.selectMaxId();


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditFormDataCorrection.this, android.R.layout.select_dialog_item, includes);

        // A threshold of 1 makes suggestions appear after the first typed character.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(EditFormDataCorrection.this, android.R.layout.select_dialog_item, includes);

        edMapCorrectionId.setThreshold(1);
        // CommaTokenizer treats the text after the last comma as the token to complete, and it
        // appends ", " after a picked suggestion, which fits the merge format "B12, B15".
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapter1);


        // Fills spMapCorrection when the query finishes. Its selection listener indexes
        // dataMapCorrection, so it needs the list built by this task.
        new loadMapCorrectionData().execute();



        btnCameraProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When permission is missing, this returns false after starting a request. The
                // user has to tap again once access is granted.
                if (isCameraPermissionGranted()) {

                    File storageDir = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    File photoFile = null;
                    try {
                        // createTempFile adds a random part to the name, giving something like
                        // "property123.jpg" in the app's own pictures folder. On failure photoFile
                        // stays null and no camera is started.
                        photoFile = File.createTempFile("property", ".jpg", storageDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (photoFile != null) {
                        // The content URI lets the camera app write into this app's private file.
                        // It is also stored so onActivityResult reads the same file.
                        propertyImageURI = FileProvider.getUriForFile(getApplicationContext(), AUTHORITY, photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, propertyImageURI);
                        startActivityForResult(intent, 602);
                    }

                }
            }


        });

        btnViewImageProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing until a photo has been captured; without storage permission the
                // user is sent to the settings dialog instead.
                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                        Intent intent = new Intent(getApplicationContext(), DisplayPropertyImage.class);
                        intent.putExtra("title", "Property Image");
                        intent.putExtra("photo", "property_data_correctio");
                        startActivity(intent);

                    } else {
                        buildAlertMessageNoStoragePermission();
                    }

                }
            }


        });
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes dataMapCorrection because loadMapCorrectionData built the
                // adapter from that list in the same order.
                String mapCorrectionid = dataMapCorrection.get(position).get("lovsId").toString();
                String mapCorrectionFor = dataMapCorrection.get(position).get("lovsValue").toString();

                // The hint text set in these branches also works as state: the prefix step below
                // and the save button compare the hint strings, so renaming a hint changes how ids
                // are prefixed and saved.
                if (mapCorrectionFor.equals("MAP CORRECTION")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setHint("MAP CORRECTION IDs");
                } else if (mapCorrectionFor.equals("EXISTING BUILDING")) {
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                } else if (mapCorrectionFor.equals("SPLIT BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                } else if (mapCorrectionFor.equals("MERGE BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");
                } else if (mapCorrectionFor.equals("ADD BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }

                // Seeds the id field with the typed building id as a prefix that afterTextChanged
                // keeps in place. For example, building id "B12" gives "B12-" for split and
                // nearest and "B12, " for merge, and "MAP CORRECTION" gives an empty prefix. For
                // EXISTING BUILDING no hint matches, so mapCorrectionIdString keeps its earlier
                // value.
                if (!acBuildingId.getText().toString().trim().equals("")) {
                    if (tlMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tlMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tlMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + ", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tlMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Moves the cursor to the end before the watcher is registered, so typing starts after any
        // existing text.
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        edMapCorrectionId.addTextChangedListener(this);

        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edMapCorrectionId.isFocused()) {
                    if (buildingIdsFlag) {


                    }
                }
            }
        });

        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Indexing the fixed array works because generateSpinner built this spinner's
                // adapter from arrayOccupencyType.
                String dataOccupencyType = arrayOccupencyType[position];

                if (!dataOccupencyType.trim().equals("OCCUPENCY TYPE")) {
                    // These two fields are the query arguments for loadUsageCode, so they are set
                    // before execute. "RESIDENCIAL" sends parent code "1" and "NON RESIDENCIAL"
                    // sends "2".
                    usageCodeParameter = "USAGECODE";

                    if (dataOccupencyType.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (dataOccupencyType.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
                    }
                    new loadUsageCode().execute();
                } else {
                    // Choosing the placeholder puts back the placeholder usage code list instead
                    // of querying.
                    generateSpinner(arrayUsageCode, spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Re-enables the sub code spinner, because loadSubUsageCode disables it after
                // auto-selecting for residential.
                spUsageSubCode.setEnabled(true);

                // Position 0 is handled without reading dataUsageCode. That also covers the
                // placeholder adapter from arrayUsageCode, which dataUsageCode does not describe.
                if (position != 0) {
                    if (!dataUsageCode.get(position).get("lovsValue").toString().trim().equals("USAGE CODE")) {
                        new loadSubUsageCode().execute();
                    }

                } else {
                    generateSpinner(arrayUsageSubCode, spUsageSubCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every check must pass before any value is read. In particular, the three spinner
                // positions are non-zero, so the indexes below point into lists loaded from the
                // database.
                if (checkForBlankField()) {

                    String mapCorrectionId = edMapCorrectionId.getText().toString().trim();

                    // Drops one trailing comma from merge input: "B12, B15," becomes "B12, B15". A
                    // trailing ", " has already been trimmed to "," by this point, so it is caught
                    // too.
                    if ((tlMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) && (mapCorrectionId.trim().substring(mapCorrectionId.trim().length() - 1).equals(","))) {
                        mapCorrectionId = mapCorrectionId.substring(0, mapCorrectionId.length() - 1);
                    }

                    if (tlMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID")) {
                        // EXISTING BUILDING stores the four-letter text "null", not a Java null.
                        mapCorrectionId = "null";
                    }

                    // Each id is looked up by the spinner's selected position in the list its
                    // adapter was built from.
                    String lovsId = dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId");
                    String buildingId = acBuildingId.getText().toString().trim();
                    String usageCode = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId");
                    String usageSubCode = dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId");
                    String censusNo = edCensusNo.getText().toString();
                    String noOfSlab = edNoOfSlab.getText().toString().trim();
                    // The occupancy id comes from the parallel array, not from the database;
                    // position 2 stores "2".
                    String occupencyTypeId = arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
                    String remark = edRemark.getText().toString().trim();

                    GlobalData globalData = new GlobalData(getApplicationContext());

                    // Creation time is the device's local time, formatted as year-month-day
                    // hour:minute:second in 24-hour form.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();

                    String creationDate = dateFormat.format(date);
                    String createdBy = globalData.getUserId();

                    // Writes one data-correction row; createdBy comes from GlobalData's stored
                    // user id.
                    sqLiteDBHelper.insertDataCorrection(lovsId, buildingId, usageCode, usageSubCode, censusNo, noOfSlab, mapCorrectionId, occupencyTypeId, remark, createdBy, creationDate);

                    //RESET THE FORM
                    acBuildingId.setText("");
                    // The building id is cleared before the spinners are reset. If the map
                    // correction listener fires for the new selection, the empty building id makes
                    // it skip the prefix step.
                    spMapCorrection.setSelection(0);
                    // Clearing the prefix before emptying the field stops afterTextChanged from
                    // writing the old prefix back.
                    mapCorrectionIdString = null;
                    edMapCorrectionId.setText("");
                    spOccupencyType.setSelection(0);
                    spUsageCode.setSelection(0);
                    spUsageSubCode.setSelection(0);
                    edRemark.setText("");
                    edNoOfSlab.setText("");

                    snackbar = Snackbar.make(coordinatorLayout, "DATA CORRECTED ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            }
        });


        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (billImageProperty != null) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                        // The file is named from this screen's occupierId. SaveImage adds
                        // ".jpg" and replaces any existing file with that name.
                        if (SaveImage(billImageProperty, occupierId)) {
                            tvPropertyImageMsg.setText("Image Saved.");
                        }
                        else {
                            tvPropertyImageMsg.setText("Some Problem in Saving.");
                        }

                        Log.d("image", "bill image property");
                    } else {
                        buildAlertMessageNoStoragePermission();
                    }

                }

                // Runs whether or not the save happened or permission was granted. The captured
                // bitmap is always released here, so a new capture is needed before another view
                // or save.
                if (billImageProperty != null) {
                    billImageProperty.recycle();
                    billImageProperty = null;
                }
            }
        });

    }

    /**
     * Saves a scaled JPEG named fileName + ".jpg" into a "Survey Mitra" folder and returns true
     * once the stream is written and closed. It returns false if opening, compressing or writing
     * throws.
     */
    private Boolean SaveImage(Bitmap finalBitmap, String fileName) {

        int targetEdge = 600;
        // The longer edge is scaled to 600 pixels by getResizedBitmap; the result keeps the aspect
        // ratio and is square only for square input.
        Bitmap squareBitmap = getResizedBitmap(finalBitmap, targetEdge);


        // Uses shared external storage when it is mounted, and the app's internal files folder
        // otherwise; the path is rebuilt on every call.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString()
                    + "/Survey Mitra";
        } else {
            extStorageDirectory = getFilesDir().toString()
                    + "/Survey Mitra";
        }

        File myDirectory = new File(extStorageDirectory);
        // mkdirs also succeeds silently when the folder already exists; its result is not checked,
        // and a missing folder shows up as an exception from the stream below.
        myDirectory.mkdirs();
        fileName = fileName + ".jpg";

        File f = new File(myDirectory, fileName);
        // Any earlier file for the same occupier id is deleted first, so each id keeps only its
        // latest photo.
        if (f.exists()) {
            Log.d("image", fileName);
            f.delete();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(f);
            // Quality 50 on the 0 to 100 JPEG scale.
            squareBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Scales the bitmap so its longer edge equals targetEdge and the ratio is kept, truncating the
     * shorter edge. For example, 4000x3000 has ratio 1.333, giving 600x450; 3000x4000 has ratio
     * 0.75, giving 450x600.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int targetEdge) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float bitmapratio = (float) width / (float) height;
        // A ratio above 1 means landscape. Square input takes the else branch, so with targetEdge
        // 600 a 1000x1000 bitmap becomes 600x600.
        if (bitmapratio > 1) {
            width = targetEdge;
            height = (int) (width / bitmapratio);
        } else {
            height = targetEdge;
            width = (int) (height * bitmapratio);
        }

        // Filtering is turned on so the downscaled image is smoothed.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, width, height, true);

        return resizedBitmap;
    }

    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditForm) getApplicationContext(),
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                new AlertDialog.Builder(getApplicationContext())
                        .setTitle("Storage Permission Needed")
                        .setMessage("This app needs the Storage permission, please accept to use Storage functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((EditForm) getApplicationContext(),
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((EditForm) getApplicationContext(),
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS);
            }
        }
    }

    private void buildAlertMessageNoStoragePermission() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose Yes or No.
        final AlertDialog.Builder builder = new AlertDialog.Builder(EditFormDataCorrection.this);
        final String message = "Your Storage permission seems to be disabled, do you want to enable it?";
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                Intent intent = new Intent();
                                // Opens the system App Info page for this package, where the user
                                // can grant storage permission by hand.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Checks the fields in a fixed order; the first failure shows its own message and returns
     * false. Only when every check passes does it return true.
     */
    Boolean checkForBlankField() {

        // Splits the id field on commas and compares every pair after trimming. "B12, B15, B12"
        // finds the pair B12/B12 and fails. A trailing comma adds no empty entry, because split
        // drops trailing empty strings: "B12," gives just ["B12"].
        String[] buildingIds = edMapCorrectionId.getText().toString().trim().split(",");
        Boolean duplicateFlag = false;

        for (int i = 0; i < buildingIds.length; i++) {
            for (int j = i + 1; j < buildingIds.length; j++) {
                if (buildingIds[i].trim().equals(buildingIds[j].trim())) {
                    duplicateFlag = true;
                }
            }
        }

        if (duplicateFlag) {
            snackbar = Snackbar.make(coordinatorLayout, "Duplicate Building Id", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        //check for BuildingId
        if (acBuildingId.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }


        // Check for noOfSlab
        if (edNoOfSlab.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        //check for remark
        if (edRemark.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlRemark.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        //Check for mapCorrection
        if (spMapCorrection.getSelectedItemPosition() < 0 || dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").equals("MAP CORRECTION")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        //check for BuildingId
        if (acBuildingId.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        //check for mapCorrectionId
        if (edMapCorrectionId.getText().toString().equals("") && edMapCorrectionId.getVisibility() == View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        //Check for spOccupencyType
        if (spOccupencyType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        //Check for USAGE CODE
        if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        //Check for USAGE SUB CODE
        if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }


        return true;
    }


    /**
     * Builds a plain string adapter from a fixed array. It is used for the placeholder lists and
     * the occupancy type list, which are not loaded from the database.
     */
    void generateSpinner(String[] array, Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_one, array);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
    }


    /**
     * Prefix that afterTextChanged keeps at the start of the id field. It is null until the map
     * correction listener sets it, and the form reset sets it back to null.
     */
    String mapCorrectionIdString;

    /**
     * Runs only while the id field has focus, and the form reset clears the prefix first, so text
     * set from code (the spinner listener, the form reset) is never reverted here. If the user
     * deletes into the prefix held in mapCorrectionIdString, the prefix is restored and the cursor
     * moved to the end. That setText re-enters this method, but the restored text starts with the
     * prefix, so it stops after one pass. A null prefix turns the check off.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (edMapCorrectionId.isFocused()) {
            if (mapCorrectionIdString != null && !s.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());

            }

            // Warns on every edit that leaves a repeated id. "B12, B15, B12" trims to equal
            // entries B12 and B12, and a toast is shown for each such pair; the text itself is
            // kept.
            String[] buildingIds = edMapCorrectionId.getText().toString().trim().split(",");

            for (int i = 0; i < buildingIds.length; i++) {
                for (int j = i + 1; j < buildingIds.length; j++) {

                    if (buildingIds[i].trim().equals(buildingIds[j].trim())) {
                        //Duplicate value
                        Toast.makeText(this, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    /**
     * Loads the map correction choices. Its labels and dataMapCorrection are in the same order, so
     * the spinner listener can index the list by position.
     */
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The empty list is set on the UI thread first; if the query throws, onPostExecute
            // builds an empty adapter instead of failing on a missing list.
            dataMapCorrection = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(getApplicationContext());

                dataMapCorrection = sqLiteDBHelper.selectMapCorrectionData();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // One label per row, in row order, so spinner position i shows row i's "lovsValue".
            List<String> springerList = new ArrayList<>();

            for (int i = 0; i < dataMapCorrection.size(); i++) {
                springerList.add(dataMapCorrection.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_one, springerList);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spMapCorrection.setAdapter(dataAdapter);

        }
    }


    /**
     * Loads usage codes for the parent code chosen by the occupancy listener and replaces the
     * usage code spinner's adapter.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting from an empty list means a failed query leaves an empty spinner rather than
            // the previous type's codes.
            dataUsageCode = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(getApplicationContext());

                dataUsageCode = sqLiteDBHelper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> springerList = new ArrayList<>();

            for (int i = 0; i < dataUsageCode.size(); i++) {
                springerList.add(dataUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_one, springerList);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spUsageCode.setAdapter(dataAdapter);

        }
    }

    /**
     * Loads the sub codes of the selected usage code, then auto-selects the sub code for
     * residential entries.
     */
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode = new ArrayList<>();
            // The selected usage code id is read here on the UI thread, before the background
            // query uses it.
            value = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(getApplicationContext());
                Log.d("data", value);
                dataSubUsageCode = sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE", value);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> springerList = new ArrayList<>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                springerList.add(dataSubUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_one, springerList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);

            // For residential occupancy (id "1"), the entry at position 1 is selected and the
            // spinner is locked. Position 0 is not chosen, so checkForBlankField accepts it; the
            // usage code listener unlocks it again on the next selection.
            if (arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
        }


    }


    @Override
    public void onBackPressed() {
        // The flag starts true and nothing in this class clears it, so back always finishes
        // normally.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        }
    }


    /**
     * Returns true only when the camera permission is already held. Otherwise it starts a request
     * through requestCameraPermission and returns false.
     */
    public boolean isCameraPermissionGranted() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestCameraPermission();
        }

        return false;
    }

    /**
     * If a rationale should be shown, the dialog points the user to App Settings. Otherwise the
     * system prompt is used with request code 103; a refusal without rationale then offers the
     * settings dialog in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(EditFormDataCorrection.this, Manifest.permission.CAMERA)) {

            DialogFragment dialog = new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel");
            dialog.show(getSupportFragmentManager(), "DialogOpenSetting");

        } else {
            ActivityCompat.requestPermissions(EditFormDataCorrection.this, new String[]{Manifest.permission.CAMERA}, 103);
        }
    }

    /**
     * Shared by both "DialogOpenSetting" dialogs; the positive button opens the app's settings
     * page through GlobalData.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        new GlobalData(this).openAppSetting(this);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }


    /**
     * The camera code offers the settings after a refusal without rationale; the storage branches
     * are empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 103:
                // A denial while shouldShowRequestPermissionRationale returns false is the case
                // where the system stops prompting, so the settings dialog is the only way left to
                // grant access.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel")
                            .show(getSupportFragmentManager(), "DialogOpenSetting");
                }
                break;
            case MY_PERMISSIONS_ACTION_INTERNAL_STORAGE_SETTINGS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
        }
    }

}
