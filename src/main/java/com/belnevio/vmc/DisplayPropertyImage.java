/*
 * A full-screen viewer for a bitmap that another screen has left in a public static field. The
 * "photo" extra picks which field to show: building, property or layout image, from the capture,
 * edit, add, QC or role-4 QC form classes or from EditFormDataCorrection. The "title" extra sets
 * the toolbar title. onTouchEvent passes every touch to a ScaleGestureDetector, whose listener
 * keeps a running zoom factor held between 0.3 and 5 and applies it as a scale matrix on the
 * ImageView.
 */
package com.belnevio.vmc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import fragment.EditFormImageCaptureEdit;
import fragment.FormImageCaptureAdd;
import fragment.FormImageCaptureEdit;
import fragment.FormStatusQC;
import fragment.FormStatusQCRole4;

public class DisplayPropertyImage extends AppCompatActivity {
    String url;
    Bitmap titleImage;
    Snackbar snackbar;
    View mainLayout;
    CheckConnection checkConnection;
    private View mLoadingView;
    String urldisplay=null;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * One matrix is reused for every scale event. setScale overwrites it, so it holds only the
     * current total scale and no translation.
     */
    private Matrix matrix = new Matrix();
    private ImageView zoomableImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_property_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zoomableImageView = (ImageView) findViewById(R.id.imageView);
        mainLayout = findViewById(R.id.mainLayour);
        // This detector receives events only through onTouchEvent below.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
        checkConnection=new CheckConnection(this);
        
        Intent intent = getIntent();

        String intentData = null;
        // Both extras are read without checks. A missing "photo" value is null, and the first
        // equals call on it throws.
        Bundle b = intent.getExtras();
        intentData = b.getString("photo");
        setTitle(intent.getExtras().getString("title"));

        // Each key is tested on its own, but all the keys are distinct, so at most one bitmap is
        // set. An unknown key leaves the view empty, and a null static field also shows no image.
        if (intentData.equals("building")) {
            zoomableImageView.setImageBitmap(FormImageCaptureEdit.billImage);
        }

        if (intentData.equals("property")) {
            zoomableImageView.setImageBitmap(FormImageCaptureEdit.billImageProperty);
        }

        if (intentData.equals("building_edit")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.billImage);
        }

        if (intentData.equals("property_edit")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.billImageProperty);
        }
        if(intentData.equals("property_data_correctio")){
            zoomableImageView.setImageBitmap(EditFormDataCorrection.billImageProperty);
        }

        if (intentData.equals("building_add")) {
            zoomableImageView.setImageBitmap(FormImageCaptureAdd.billImage);
        }

        if (intentData.equals("property_add")) {
            zoomableImageView.setImageBitmap(FormImageCaptureAdd.billImageProperty);
        }

        if (intentData.equals("building_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.billImage);
        }

        if (intentData.equals("property_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.billImageProperty);
        }

        if (intentData.equals("layout")) {
            zoomableImageView.setImageBitmap(FormImageCaptureEdit.billImageLayout);
        }

        if (intentData.equals("layout_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.billImageLayout);
        }

        if (intentData.equals("layout_add")) {
            zoomableImageView.setImageBitmap(FormImageCaptureAdd.billImageLayout);
        }

        if (intentData.equals("layout_edit")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.billImageLayout);
        }

        // Keys ending in "_image_uploaded" read the bmUploaded* fields instead of the billImage*
        // fields of the same class.
        if (intentData.equals("building_image_uploaded")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.bmUploadedBuildingImage);
        }

        if (intentData.equals("property_image_uploaded")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.bmUploadedPropertyImage);
        }
        if (intentData.equals("layout_image_uploaded")) {
            zoomableImageView.setImageBitmap(EditFormImageCaptureEdit.bmUploadedLayourImage);
        }

        if (intentData.equals("building_image_uploaded_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.bmUploadedBuildingImage);
        }

        if (intentData.equals("property_image_uploaded_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.bmUploadedPropertyImage);
        }
        if (intentData.equals("layout_image_uploaded_qc")) {
            zoomableImageView.setImageBitmap(FormStatusQC.bmUploadedLayourImage);
        }


        if (intentData.equals("building_image_uploaded_qc_role_4")) {
            zoomableImageView.setImageBitmap(FormStatusQCRole4.bmUploadedBuildingImage);
        }

        if (intentData.equals("property_image_uploaded_qc_role_4")) {
            zoomableImageView.setImageBitmap(FormStatusQCRole4.bmUploadedPropertyImage);
        }
        if (intentData.equals("layout_image_uploaded_qc_role_4")) {
            zoomableImageView.setImageBitmap(FormStatusQCRole4.bmUploadedLayourImage);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the ScaleGestureDetector inspect all events.
        scaleGestureDetector.onTouchEvent(ev);
        // Returning true marks every touch that reaches the activity as handled, even when the
        // detector does not see a scale gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Starts at 1.0, unscaled, and belongs to the one listener made in onCreate, so zoom
         * builds up across gestures.
         */
        private float totalScale = 1.0f;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The total is multiplied and then clamped. Starting at 1.0, a factor of 1.2 gives
            // 1.2. A total that would reach 6.0 becomes 5.0, and one that would fall to 0.2
            // becomes 0.3.
            totalScale *= scaleGestureDetector.getScaleFactor();
            totalScale = Math.max(0.3f, Math.min(totalScale, 5.0f));
            // Each event's factor is multiplied onto the running total, which then sets the matrix.
            matrix.setScale(totalScale, totalScale);

            zoomableImageView.setImageMatrix(matrix);
            return true;
        }
    }

}
