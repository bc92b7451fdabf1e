package com.belnevio.vmc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fragment.EditExistingProperty;
import fragment.EditFormImageCaptureEdit;

import java.io.IOException;

/**
 * Hosts EditExistingProperty, the six-tab edit of a property this user surveyed (extra
 * "occupierId"), and takes the camera results of EditFormImageCaptureEdit.
 */
public class EditExistingPropertyForm extends CameraActivity {
    public static String occupierId;

    /**
     * 502, 602 and 702 are the building, property and layout captures, shown on the image page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == 502) {
                EditFormImageCaptureEdit.billImage = showCapture(EditFormImageCaptureEdit.buildingImageURI,
                        EditFormImageCaptureEdit.ivBuildingImage, EditFormImageCaptureEdit.tvBuildingImageMsg);
            } else if (requestCode == 602) {
                EditFormImageCaptureEdit.billImageProperty = showCapture(EditFormImageCaptureEdit.propertyImageURI,
                        EditFormImageCaptureEdit.ivPropertyImage, EditFormImageCaptureEdit.tvPropertyImageMsg);
            } else if (requestCode == 702) {
                EditFormImageCaptureEdit.billImageLayout = showCapture(EditFormImageCaptureEdit.layoutImageURI,
                        EditFormImageCaptureEdit.ivLayoutImage, EditFormImageCaptureEdit.tvLayoutImageMsg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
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
        backTwiceToClose();
    }
}
