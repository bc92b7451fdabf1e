/*
 * Hosts the quality-check form: on first creation it puts a QCProperty fragment into the container
 * and keeps the caller's occupierId in a static field. Camera results for request codes 502, 602
 * and 702 are decoded into bitmaps and written into FormStatusQC's static fields and views. Camera
 * permission is checked on demand; when the system prompt can no longer help, a dialog offers to
 * open the app settings, and its positive button is handled here. Leaving with Back takes two
 * presses within three seconds.
 */
package com.belnevio.vmc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import fragment.DialogFragment;
import fragment.FormMeasurementQC;
import fragment.FormStatusQC;
import fragment.QCProperty;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The settings dialog reports its button clicks back to this activity through the
 * NoticeDialogListener callbacks.
 */
public class QCForm extends AppCompatActivity implements DialogFragment.NoticeDialogListener {
    /**
     * Static, so it holds the extra from the most recently created QCForm, or null if that intent
     * had no "occupierId".
     */
    public static String occupierId;
    /**
     * True during the three seconds after a first Back press; a second press in that window really
     * goes back.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Codes 502, 602 and 702 are the building, property and layout captures. Each reads the image
     * from the URI that FormStatusQC stored before launching the camera. Other results are
     * ignored, so the previous image stays. On a read failure the stack trace is printed and a
     * message is shown.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is required, so a cancelled capture leaves the previous bitmap and message
        // unchanged.
        if (requestCode == 502 && resultCode == RESULT_OK) {
            try {
                // The returned intent is not used; the image is read from the URI where the camera
                // saved it.
                Bitmap original = MediaStore.Images.Media
                        .getBitmap(getApplicationContext().getContentResolver(), FormStatusQC.buildingImageURI);
                FormStatusQC.billImage = null;
                FormStatusQC.billImage = original;
                FormStatusQC.ivBuildingImage.setImageBitmap(FormStatusQC.billImage);
                FormStatusQC.ivBuildingImage.invalidate();
                FormStatusQC.tvBuildingImageMsg.setText("Image Captured Successfully.");
                FormStatusQC.tvBuildingImageMsg.setVisibility(View.VISIBLE);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            }

        }
        // Same handling for the property image, read from its own URI and written to its own
        // fields.
        if (requestCode == 602 && resultCode == RESULT_OK) {
            try {
                Bitmap original = MediaStore.Images.Media
                        .getBitmap(getApplicationContext().getContentResolver(), FormStatusQC.propertyImageURI);
                FormStatusQC.billImageProperty = null;
                FormStatusQC.billImageProperty = original;
                FormStatusQC.ivPropertyImage.setImageBitmap(FormStatusQC.billImageProperty);
                FormStatusQC.ivPropertyImage.invalidate();
                FormStatusQC.tvPropertyImageMsg.setText("Image Captured Successfully.");
                FormStatusQC.tvPropertyImageMsg.setVisibility(View.VISIBLE);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            }

        }
        // Same handling for the layout image.
        if (requestCode == 702 && resultCode == RESULT_OK) {
            try {
                Bitmap original = MediaStore.Images.Media
                        .getBitmap(getApplicationContext().getContentResolver(), FormStatusQC.layoutImageURI);
                FormStatusQC.billImageLayout = null;
                FormStatusQC.billImageLayout = original;
                FormStatusQC.ivLayoutImage.setImageBitmap(FormStatusQC.billImageLayout);
                FormStatusQC.ivLayoutImage.invalidate();
                FormStatusQC.tvLayoutImageMsg.setText("Image Captured Successfully.");
                FormStatusQC.tvLayoutImageMsg.setVisibility(View.VISIBLE);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to read captured image.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies the toolbar and the fragmentContainer used below.
        setContentView(R.layout.activity_edit_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(R.string.app_name);
        occupierId = getIntent().getStringExtra("occupierId");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow finishes at once, without the two-press Back confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores QCProperty itself, so adding it again
        // here would create a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new QCProperty(QCForm.this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Tagged with the class's simple name, so the fragment can later be found with
            // findFragmentByTag.
            fragmentTransaction.replace(R.id.fragmentContainer, fragment, QCProperty.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackPressed() {

        FormMeasurementQC.mBottomSheetBehavior1.getState();
        // Example: presses at 0 s and 2 s go back; presses at 0 s and 4 s only show the toast
        // twice, because the delayed reset at 3 s cleared the flag.
        if (!doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to close", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so the reset runs there and does not race
            // with this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);

        } else {
            super.onBackPressed();
        }

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request and
     * returns false, so the caller must try again once the user answers in
     * onRequestPermissionsResult or the settings screen.
     */
    public boolean isCameraPermissionGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestCameraPermission();
            return false;
        }
    }

    private void requestCameraPermission() {

        // Here the user has already denied the permission once, so instead of the system prompt a
        // dialog points to the app settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            DialogFragment dialogFragment = new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel");
            dialogFragment.show(getSupportFragmentManager(), "DialogOpenSetting");
        } else {
            // Request code 103 is the one handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 103:
                // A denial with no rationale to show means the system will not prompt again, so
                // only the settings dialog can help. An empty result array, as from a cancelled
                // request, is skipped.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel")
                            .show(getSupportFragmentManager(), "DialogOpenSetting");
                }
                break;
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
            break;
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Reached from the dialog's "Open Setting" button; GlobalData opens this app's settings
        // screen.
        new GlobalData(this).openAppSetting(this);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }
}
