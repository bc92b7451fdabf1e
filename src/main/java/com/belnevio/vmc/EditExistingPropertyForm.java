package com.belnevio.vmc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fragment.DialogFragment;
import fragment.EditExistingProperty;
import fragment.EditFormImageCaptureEdit;
import fragment.EditFormMeasurementEdit;

import java.io.IOException;

/**
 * Hosts EditExistingProperty, the six-tab edit of a property this user surveyed (extra
 * "occupierId"), and takes the camera results of EditFormImageCaptureEdit.
 */
public class EditExistingPropertyForm extends AppCompatActivity implements DialogFragment.NoticeDialogListener {
    public static String occupierId;
    boolean doubleBackToExitPressedOnce = false;

    /**
     * 502, 602 and 702 are the building, property and layout captures, shown on the image page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == 502) {
                EditFormImageCaptureEdit.billImage = show(EditFormImageCaptureEdit.buildingImageURI,
                        EditFormImageCaptureEdit.ivBuildingImage, EditFormImageCaptureEdit.tvBuildingImageMsg);
            } else if (requestCode == 602) {
                EditFormImageCaptureEdit.billImageProperty = show(EditFormImageCaptureEdit.propertyImageURI,
                        EditFormImageCaptureEdit.ivPropertyImage, EditFormImageCaptureEdit.tvPropertyImageMsg);
            } else if (requestCode == 702) {
                EditFormImageCaptureEdit.billImageLayout = show(EditFormImageCaptureEdit.layoutImageURI,
                        EditFormImageCaptureEdit.ivLayoutImage, EditFormImageCaptureEdit.tvLayoutImageMsg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap show(Uri uri, ImageView imageView, TextView message) throws IOException {
        Bitmap original = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        imageView.setImageBitmap(original);
        message.setText("Image Captured Successfully.");
        message.setVisibility(View.VISIBLE);
        return original;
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
                .replace(R.id.fragmentContainer, new EditExistingProperty(EditExistingPropertyForm.this), EditExistingProperty.class.getSimpleName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        EditFormMeasurementEdit.mBottomSheetBehavior1.getState();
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
