package com.belnevio.vmc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import fragment.ExistingProperty;
import fragment.FormImageCaptureEdit;

import java.io.IOException;

/**
 * Hosts ExistingProperty, the six-tab survey of a downloaded property (extra "occupierId"), and
 * takes the camera results of FormImageCaptureEdit.
 */
public class EditForm extends CameraActivity {
    public static String occupierId;

    /**
     * 502, 602 and 702 are the building, property and layout captures; the page keeps its views
     * to itself, so only its static bitmaps are set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == 502) {
                FormImageCaptureEdit.billImage = capture(FormImageCaptureEdit.buildingImageURI);
            } else if (requestCode == 602) {
                FormImageCaptureEdit.billImageProperty = capture(FormImageCaptureEdit.propertyImageURI);
            } else if (requestCode == 702) {
                FormImageCaptureEdit.billImageLayout = capture(FormImageCaptureEdit.layoutImageURI);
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
        showForm(new ExistingProperty(this));
    }

    @Override
    public void onBackPressed() {
        backTwiceToClose();
    }
}
