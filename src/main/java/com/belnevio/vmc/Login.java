/*
 * Runs the login screen. It requests permissions on first launch and sends an already logged-in
 * user straight to HomeActivity; otherwise it validates the typed credentials and posts them with
 * the device IMEI to the login endpoint. The IMEI reaches the request through the imeiNumber text
 * view, which onStart or a permission result fills and the background task reads before it starts.
 * On a positive server answer the returned user details are stored through GlobalData and
 * HomeActivity opens; any other outcome shows a dialog whose tag routes its button to the helpline
 * call.
 */
package com.belnevio.vmc;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fragment.DialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements DialogFragment.NoticeDialogListener {

    LinearLayout btnLogin;
    EditText edUserName, edPassword;
    TextInputLayout userName, password;
    TextView imeiNumber;

    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;

    JsonClassPost jsonClassPost;
    String url, result;
    /**
     * Trimmed form values captured on each tap; the login task reads them, and on success
     * stPassword is overwritten with the server's value.
     */
    String stUsername, stPassword;
    /**
     * Filled from the server response only when status is true, then handed to GlobalData in
     * onPostExecute.
     */
    String stFirstName, stUserId, stExpireDate, stUserRole;

    GlobalData globalData;

    /**
     * Request code shared by every permission request here, so onRequestPermissionsResult handles
     * the combined and the phone-state-only requests in one case.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        globalData = new GlobalData(this);
        // On the first launch the permission prompt is raised before the rest of the screen is set
        // up.
        if (globalData.checkForFirstTime()) {
            requestPermission();
        }

        // A stored session skips the form; the flags clear any activities above HomeActivity and
        // start it as a new task.
        if (globalData.isLoggedIn()) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        final CheckConnection checkConnection=new CheckConnection(Login.this);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        btnLogin = (LinearLayout) findViewById(R.id.btnLogin);
        edUserName = (EditText) findViewById(R.id.edUserName);
        edPassword = (EditText) findViewById(R.id.edPassword);

        userName = (TextInputLayout) findViewById(R.id.userName);
        password = (TextInputLayout) findViewById(R.id.password);

        // The connectivity warning is informational only: it stays until closed and leaves the
        // form usable.
        if(!checkConnection.isWorking()){
            snackbar = Snackbar.make(coordinatorLayout,GlobalData.NO_INTERNET_CONNECTION,Snackbar.LENGTH_INDEFINITE);
            snackbar.setActionTextColor(ContextCompat.getColor(Login.this,R.color.white));
            snackbar.setAction("Close", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        }

        // Prefills the last stored username so only the password has to be typed.
        if (!globalData.getUsername().equals("")) {
            edUserName.setText(globalData.getUsername());
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on every tap, since it can change after the screen
                // opens.
                if(!checkConnection.isWorking()){
                    snackbar = Snackbar.make(coordinatorLayout,GlobalData.NO_INTERNET_CONNECTION,Snackbar.LENGTH_INDEFINITE);
                    snackbar.setActionTextColor(ContextCompat.getColor(Login.this,R.color.white));
                    snackbar.setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
                else{
                    stUsername = edUserName.getText().toString().trim();
                    stPassword = edPassword.getText().toString().trim();

                    globalData.hideKeyboard(Login.this, getCurrentFocus());
                    // The network task starts only when both fields are non-empty.
                    if (fieldValidation()) {
                        new loginCheck().execute();
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        imeiNumber = (TextView) findViewById(R.id.imeiNumber);

        // The IMEI is re-read on each start when phone state access is granted, updating both the
        // shown text and GlobalData.IMEI; otherwise the permission is requested and the view keeps
        // whatever text it has.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String IMEINumber = telephonyManager.getDeviceId();
            imeiNumber.setText(IMEINumber);
            GlobalData.IMEI = IMEINumber;
        } else {
            checkPhoneStatePermission();
        }
    }

    /**
     * Checks the username before the password, so only the first empty field gets an error and
     * focus. The message uses the layout hint, e.g. a hint of User Name gives Enter User Name, so
     * both TextInputLayouts need a hint because getHint() is dereferenced.
     */
    public boolean fieldValidation() {
        if (stUsername.equals("")) {
            edUserName.setError("Enter " + userName.getHint().toString());
            edUserName.requestFocus();
            return false;
        } else if (stPassword.equals("")) {
            edPassword.setError("Enter " + password.getHint().toString());
            edPassword.requestFocus();
            return false;
        } else return true;
    }

    /**
     * Runs the login request off the UI thread: onPreExecute copies the IMEI and shows a spinner,
     * doInBackground posts the form and parses the answer into the outer fields, and onPostExecute
     * either stores the user and opens HomeActivity or shows the failure dialog.
     */
    class loginCheck extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = new ProgressDialog(Login.this);
        String message;
        /**
         * Boxed so it can stay null when no status was parsed, which onPostExecute treats as a
         * failure.
         */
        Boolean status;
        String imei;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The view is read here on the UI thread; doInBackground only uses this copied string.
            imei = imeiNumber.getText().toString();

            progressDialog = new ProgressDialog(Login.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Login ...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // --------Show Spinner Progress Bar---------
            // Not cancelable, so the user cannot dismiss the spinner while the request runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Map<String, String> insertData = new HashMap<>();
            insertData.put("username", stUsername);
            insertData.put("password", stPassword);
            insertData.put("imei", imei);
            // The three form values go to JsonClassPost, and getResult returns the raw response
            // text for the URL below.
            jsonClassPost = new JsonClassPost((HashMap<String, String>) insertData);
            url = "https://survey.example/android/login_check.php";
            result = jsonClassPost.getResult(url);

            try {

                // Expects a body like {"result":[{"status":true,"msg":"...",...}]}; only the first
                // element of the result array is read, and an empty array throws JSONException.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
                JSONObject obj = jsonArray.getJSONObject(0);

                status = obj.getBoolean("status");
                message = obj.getString("msg");

                // User fields are read only on success, and stPassword is replaced by the server's
                // password value, which is what addUserData stores.
                if (status) {
                    stFirstName = obj.getString("first_name");
                    stUserId = obj.getString("user_id");
                    stPassword = obj.getString("password");
                    stUserRole = obj.getString("user_role");
                }

            } catch (JSONException e) {
                // Parsing failures are only logged; status keeps whatever value it had been given
                // before the exception.
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The spinner is dismissed first in both outcomes.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // status stays null when the request or its parsing failed
            if (status != null && status) {
                // Stores the session before leaving; finish() removes the login screen so Back
                // does not return to it.
                globalData.addUserData(stUsername, stPassword, stUserId, stFirstName, stUserRole);
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                // The fixed bilingual login_msg is shown rather than the server's msg; the
                // DialogLoginFalse tag is what onDialogNegativeClick matches to call the helpline.
                DialogFragment dialog = new DialogFragment(GlobalData.DIALOG_LOGIN,
                        GlobalString.login_msg, "Ok", "Call");

                dialog.show(getSupportFragmentManager(), "DialogLoginFalse");
            }
        }
    }

    /**
     * When the location rationale should be shown, this offers the app settings instead of asking
     * again. Otherwise it requests location, phone state and the call permission together, but
     * only while CALL_PHONE is not granted.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            DialogFragment dialog = new DialogFragment(GlobalData.DIALOG_PERMISSION,
                    "GPS permission disabled. Please allow in App Settings for additional functionality.",
                    "Open Setting", "Cancel");
            // The DialogSetting tag is what makes onDialogPositiveClick open the app settings.
            dialog.show(getSupportFragmentManager(), "DialogSetting");

        } else {
            // Only the CALL_PHONE state decides whether the combined request is sent; when it is
            // granted nothing is asked, even if location or phone state is still missing.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            }
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Actions are routed by the tag given at show time; dialogs with any other tag are ignored
        // here.
        String tag = dialog.getTag();
        if (tag.equals("DialogSetting")) {
            globalData.openAppSetting(this);
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        String tag = dialog.getTag();
        if (tag.equals("DialogLoginFalse")) {
            callHelpline();
        }
    }

    /**
     * Places the call at once when CALL_PHONE is granted; otherwise it only asks for permissions,
     * and the user has to tap Call again after granting.
     */
    public void callHelpline() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The helpline number from GlobalData is dialled as a tel: URI.
            callIntent.setData(Uri.parse("tel:" + GlobalData.HELPLINE_NO_CALL));

            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        } else {
            requestPermission();
        }
    }

    /**
     * Asks only for READ_PHONE_STATE under the shared request code; when a rationale is due, the
     * request waits until the user taps OK on the explanation dialog.
     */
    private void checkPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle("Location Permission Needed");
                alertBuilder.setMessage("This app needs the Location permission, please accept to use location functionality");
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Login.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                MY_PERMISSIONS_REQUEST_LOCATION);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }
    /**
     * Both permission requests land here; on success the IMEI text view, which loginCheck reads,
     * is refreshed for the next login attempt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {

                // Phone state is checked directly, since for the combined request
                // grantResults[0] is location.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    String IMEINumber = telephonyManager.getDeviceId();
                    imeiNumber.setText(IMEINumber);
                } else {
                    // Shown whenever phone state is still not granted after a request, whichever
                    // of the two requests it was.
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
