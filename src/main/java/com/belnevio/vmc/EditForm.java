package com.belnevio.vmc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import fragment.DialogFragment;
import fragment.ExistingProperty;
import fragment.FormImageCaptureEdit;
import fragment.FormMeasurementEdit;

import java.io.IOException;

/**
 * Hosts ExistingProperty, the six-tab survey of a downloaded property (extra "occupierId"), and
 * takes the camera results of FormImageCaptureEdit.
 */
public class EditForm extends AppCompatActivity implements DialogFragment.NoticeDialogListener {
    public static String occupierId;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * 502, 602 and 702 are the building, property and layout captures; the page keeps its views
     * to itself, so only its static bitmaps are set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == 502) {
                FormImageCaptureEdit.billImage = bitmap(FormImageCaptureEdit.buildingImageURI);
            } else if (requestCode == 602) {
                FormImageCaptureEdit.billImageProperty = bitmap(FormImageCaptureEdit.propertyImageURI);
            } else if (requestCode == 702) {
                FormImageCaptureEdit.billImageLayout = bitmap(FormImageCaptureEdit.layoutImageURI);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private android.graphics.Bitmap bitmap(Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(R.string.app_name);
        occupierId = getIntent().getStringExtra("occupierId");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new ExistingProperty(EditForm.this), ExistingProperty.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        FormMeasurementEdit.mBottomSheetBehavior1.getState();
        if (!doubleBackToExitPressedOnce) {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to close", Toast.LENGTH_SHORT).show();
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

    public boolean isCameraPermissionGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel")
                    .show(getSupportFragmentManager(), "DialogOpenSetting");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
        }
        return false;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        new GlobalData(this).openAppSetting(this);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }
}
