package com.belnevio.vmc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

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
            Toast.makeText(this, "Could not read the captured image, please take it again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        occupierId = getIntent().getStringExtra("occupierId");
        showForm(new EditExistingProperty(this));
    }

    @Override
    public void onBackPressed() {
        backTwiceToClose();
    }
}
