package com.belnevio.vmc;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fragment.DialogFragment;

import java.io.IOException;

/**
 * What the activities whose pages take pictures share: the form screen, the camera permission
 * with its settings dialog, the captured picture, and Back pressed twice to close.
 */
public abstract class CameraActivity extends AppCompatActivity implements DialogFragment.NoticeDialogListener {
    boolean doubleBackToExitPressedOnce = false;

    /**
     * The form screen: activity_edit_form with its toolbar (up closes it) and page in its
     * container, found by the page's simple class name.
     */
    protected void showForm(Fragment page) {
        setContentView(R.layout.activity_edit_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, page, page.getClass().getSimpleName())
                .commit();
    }

    /**
     * True when the permission is held; otherwise it asks for it (request code 103), or offers the
     * app settings after an earlier denial, and returns false.
     */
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

    /**
     * A refused request for which no rationale is shown any more (asked not to ask again) offers
     * the app settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 103 && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new DialogFragment("Permission", "Camera permission disabled. Please allow in App Settings for additional functionality.", "Open Setting", "Cancel")
                    .show(getSupportFragmentManager(), "DialogOpenSetting");
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        new GlobalData(this).openAppSetting(this);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
    }

    /**
     * The picture the camera wrote to uri.
     */
    protected Bitmap capture(Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }

    /**
     * The picture the camera wrote to uri, shown in imageView with its message. The view gets its
     * own copy: the image pages recycle the returned bitmap after Save Image.
     */
    protected Bitmap showCapture(Uri uri, ImageView imageView, TextView message) throws IOException {
        Bitmap original = capture(uri);
        imageView.setImageBitmap(original.copy(Bitmap.Config.ARGB_8888, false));
        message.setText("Image Captured Successfully.");
        message.setVisibility(View.VISIBLE);
        return original;
    }

    /**
     * Back for the forms: the first press arms a 3000 ms window; a second press inside it closes
     * the activity.
     */
    protected void backTwiceToClose() {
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
}
