/*
 * Counts the building images and QC images waiting in two local folders, and uploads them one
 * background task per file when the matching button is pressed. Each folder sits under external
 * storage when it is mounted, otherwise under the app's private files directory, and its path is
 * worked out again on each click. A click starts an Upload or UploadQC task for every file and
 * raises a pending counter and a busy flag. Each task posts the JPEG-compressed, Base64-encoded
 * image as a form body built by hashMapToUrl, deletes the file only when the server reports status
 * true, then decrements the counter and recounts the folder. When the counter reaches zero the
 * flag clears, so the next click can start a new batch; both task kinds share one snackbar field.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;
import com.belnevio.vmc.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context comes either from the one-argument constructor or, when the no-argument constructor
 * was used, from getActivity() in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ImagePosting extends Fragment {

    TextView tvBuildingImageCount;
    LinearLayout btnUpload;
    Context context;
    /**
     * Static, so it is shared by every instance; the one-argument constructor resets it to null.
     */
    public static Bitmap billImage;
    ViewGroup container;
    /**
     * True while a building-image batch is running; clicks are ignored until the last task of that
     * batch has finished, so a second click cannot queue the same files again.
     */
    Boolean uploadingFlag;
    Boolean uploadingFlagQC;
    String extStorageDirectory;
    String extStorageDirectoryQC;
    Snackbar snackbar;
    CheckConnection checkConnection;
    LinearLayout btnUploadQC;
    TextView tvBuildingImageCountQC;
    /**
     * Upload tasks started but not yet through onPostExecute; uploadingFlag is cleared only when
     * this returns to zero.
     */
    int pendingUploads;
    int pendingUploadsQC;

    /**
     * Leaves context and checkConnection null; onCreateView fills both from the hosting activity.
     */
    public ImagePosting() {
        uploadingFlag = uploadingFlagQC = false;
    }

    public ImagePosting(Context context) {
        this.context = context;
        billImage = null;
        uploadingFlag = uploadingFlagQC = false;
        checkConnection = new CheckConnection(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Covers the no-argument constructor, which the framework uses when it recreates the
        // fragment.
        if (context == null) {
            context = getActivity();
            checkConnection = new CheckConnection(context);
        }

        View view = inflater.inflate(R.layout.fragment_image_posting, container, false);

        this.container = container;
        tvBuildingImageCount = (TextView) view.findViewById(R.id.tvBuildingImageCount);
        tvBuildingImageCountQC = (TextView) view.findViewById(R.id.tvBuildingImageCountQC);
        btnUpload = (LinearLayout) view.findViewById(R.id.btnUpload);
        btnUploadQC = (LinearLayout) view.findViewById(R.id.btnUploadQC);

        // The same folder name is used whether shared external storage or internal app storage is
        // chosen.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
        } else {
            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
        }

        int i = 0;
        File file = new File(extStorageDirectory);
        // listFiles returns null when the folder does not exist or cannot be read, and the null
        // check turns that into a count of zero.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                Log.d("image name",f.getName());
                ++i;
            }
        }

        if (i > 0)
            tvBuildingImageCount.setText(String.valueOf(i) + " Image in upload list");
        else
            tvBuildingImageCount.setText(String.valueOf(i) + " Image in upload list");

        //QC

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extStorageDirectoryQC = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra QC Images";
        } else {
            extStorageDirectoryQC = context.getFilesDir().toString() + "/Survey Mitra QC Images";
        }

        int j = 0;
        File fileQC = new File(extStorageDirectoryQC);
        File[] filesQC = fileQC.listFiles();
        if (filesQC != null) {
            for (File f : filesQC) {
                Log.d("image", f.getName());
                // Each QC file is decoded only to log its byte count and size; a file that does
                // not decode still adds to the count.
                Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
                if (bitmap != null) {
                    Log.d("image size", String.valueOf(bitmap.getByteCount()));
                    Log.d("image width", String.valueOf(bitmap.getWidth()));
                    Log.d("image height", String.valueOf(bitmap.getHeight()));
                }
                ++j;
            }
        }
        if (j > 0)
            tvBuildingImageCountQC.setText(String.valueOf(j) + " QC Image in upload list");
        else
            tvBuildingImageCountQC.setText(String.valueOf(j) + " QC Image in upload list");


        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is queued when checkConnection.isWorking() reports false; the user only
                // sees a toast.
                if (!checkConnection.isWorking()) {
                    Toast.makeText(context, GlobalData.NO_INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    // Ignored while the previous batch is still running.
                    if (!uploadingFlag) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra";
                        } else {
                            extStorageDirectory = context.getFilesDir().toString() + "/Survey Mitra";
                        }

                        File file = new File(extStorageDirectory);
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                // The task gets a null bitmap, so it decodes the file itself on
                                // the background thread; execute() queues tasks on AsyncTask's
                                // serial executor, so the files are sent one after another.
                                Upload upi = new Upload(null, f.getName());
                                upi.execute();
                                uploadingFlag = true;
                                // Three files give pendingUploads 3, and the flag clears only
                                // after the third onPostExecute.
                                ++pendingUploads;
                            }
                        }
                    }
                }
            }
        });

        btnUploadQC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkConnection.isWorking()) {
                    Toast.makeText(context, GlobalData.NO_INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    if (!uploadingFlagQC) {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            extStorageDirectoryQC = Environment.getExternalStorageDirectory().toString() + "/Survey Mitra QC Images";
                        } else {
                            extStorageDirectoryQC = context.getFilesDir().toString() + "/Survey Mitra QC Images";
                        }

                        File file = new File(extStorageDirectoryQC);
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                UploadQC upi = new UploadQC(null, f.getName());
                                upi.execute();
                                uploadingFlagQC = true;
                                ++pendingUploadsQC;
                            }
                        }
                    }
                }
            }
        });

        return view;
    }

    /**
     * Sends one building image, named by name inside extStorageDirectory, and removes it from the
     * folder after the server accepts it.
     */
    private class Upload extends AsyncTask<Void, Void, String> {

        private Bitmap image;
        private String name;
        String r;
        GlobalData globalData;
        Boolean status;
        String message;

        public Upload(Bitmap image, String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the indefinite snackbar can be built and
            // shown here; it stays up until a later step dismisses it.
            snackbar = Snackbar.make(container, name + "Uploading ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // When no bitmap was passed in, the image is decoded from the folder; a file that is
            // not a readable image gives null, the task returns null, and the file is kept.
            if (image == null)
                image = BitmapFactory.decodeFile(new File(extStorageDirectory, name).getPath());
            if (image == null)
                return null;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 100 whatever its original format;
            // Base64.DEFAULT adds line breaks, which hashMapToUrl percent-encodes along with the
            // rest.
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageInByte = byteArrayOutputStream.toByteArray();
            String encodedImage = Base64.encodeToString(imageInByte, Base64.DEFAULT);

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            globalData = new GlobalData(context);
            postDataParams.put("username", globalData.getUsername());
            postDataParams.put("userId", globalData.getUserId());
            postDataParams.put("password", globalData.getPassword());
            postDataParams.put("imei", GlobalData.IMEI);
            postDataParams.put("image_flag", "off");
            postDataParams.put("name", name);
            postDataParams.put("image", encodedImage);

            String url = "https://survey-upload.example/android/upload_building_image.php";

            try {
                // The reply is expected to be an object whose result array holds, in its first
                // entry, a boolean status and a msg string.
                r = Request.post(url, hashMapToUrl(postDataParams));
                Log.d("xyz", "r - " + r);
                try {
                    JSONObject jsonObject = new JSONObject(r);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    status = jsonObject1.getBoolean("status");
                    message = jsonObject1.getString("msg");
                } catch (JSONException e) {
                    // A reply in another shape leaves status null, so the file is kept, but r is
                    // still returned.
                    e.printStackTrace();
                }
                return r;
            } catch (Exception e) {
                // Any other failure during the post returns null, which also keeps the file.
                e.printStackTrace();
                Log.e("Error", "ERROR  " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // Deletion needs both a non-null reply and status true; any failure leaves the file in
            // place for the next batch.
            if (s != null && Boolean.TRUE.equals(status))
                new File(extStorageDirectory, name).delete();
            // The counter is decremented before the test, so the task that finishes the batch sees
            // zero and clears the flag.
            if (--pendingUploads == 0) {
                uploadingFlag = false;
                if (snackbar.isShown())
                    snackbar.dismiss();
            }

            // The folder is listed again rather than decrementing a count, so files deleted or
            // added meanwhile are reflected.
            int i = 0;
            File file = new File(extStorageDirectory);
            File[] files = file.listFiles();
            for (File f : files) {
                Log.d("image", f.getName());
                ++i;
            }

            if (i > 0)
                tvBuildingImageCount.setText(String.valueOf(i) + " Image in upload list");
            else {
                tvBuildingImageCount.setText(String.valueOf(i) + " Image in upload list");
                // The button is hidden once the folder is empty and stays hidden until the view is
                // created again.
                btnUpload.setVisibility(View.GONE);

                if (snackbar.isShown())
                    snackbar.dismiss();
            }
        }
    }

    /**
     * Same steps as Upload, but it reads from the QC folder, posts to the QC endpoint, uses the QC
     * counter, flag and views, and does not log the raw reply.
     */
    private class UploadQC extends AsyncTask<Void, Void, String> {

        private Bitmap image;
        private String name;
        String r;
        GlobalData globalData;
        Boolean status;
        String message;

        public UploadQC(Bitmap image, String name) {
            this.image = image;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            snackbar = Snackbar.make(container, name + "Uploading ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            if (image == null)
                image = BitmapFactory.decodeFile(new File(extStorageDirectoryQC, name).getPath());
            if (image == null)
                return null;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] imageInByte = byteArrayOutputStream.toByteArray();
            String encodedImage = Base64.encodeToString(imageInByte, Base64.DEFAULT);

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            globalData = new GlobalData(context);
            postDataParams.put("username", globalData.getUsername());
            postDataParams.put("userId", globalData.getUserId());
            postDataParams.put("password", globalData.getPassword());
            postDataParams.put("imei", GlobalData.IMEI);
            postDataParams.put("image_flag", "off");
            postDataParams.put("name", name);
            postDataParams.put("image", encodedImage);

            String url = "https://survey-upload.example/android/upload_building_image_qc.php";

            try {
                r = Request.post(url, hashMapToUrl(postDataParams));
                try {
                    JSONObject jsonObject = new JSONObject(r);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    status = jsonObject1.getBoolean("status");
                    message = jsonObject1.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return r;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "ERROR  " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // As in Upload, only a non-null reply with status true removes the QC file.
            if (s != null && Boolean.TRUE.equals(status))
                new File(extStorageDirectoryQC, name).delete();
            // The last QC task of the batch clears uploadingFlagQC so the QC button works again.
            if (--pendingUploadsQC == 0) {
                uploadingFlagQC = false;
                if (snackbar.isShown())
                    snackbar.dismiss();
            }

            int i = 0;
            File file = new File(extStorageDirectoryQC);
            File[] files = file.listFiles();
            for (File f : files) {
                Log.d("image", f.getName());
                ++i;
            }

            if (i > 0)
                tvBuildingImageCountQC.setText(String.valueOf(i) + " QC Image in upload list");
            else {
                tvBuildingImageCountQC.setText(String.valueOf(i) + " QC Image in upload list");
                // Hides the QC button once the QC folder has no files left.
                btnUploadQC.setVisibility(View.GONE);

                if (snackbar.isShown())
                    snackbar.dismiss();
            }
        }
    }

    /**
     * Scales the image so its longer side equals maxSize and the other side keeps the aspect
     * ratio, truncated to an int; 4000x3000 with maxSize 1000 gives ratio 1.333, width 1000 and
     * height 750. A square or portrait image takes the else branch, so a square one becomes
     * maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / (float) height;

        // create a new width and height for the image
        int newWidth;
        int newHeigth;

        // the longer side becomes maxSize, the aspect ratio is kept
        if (ratio > 1) {
            newWidth = maxSize;
            newHeigth = (int) (newWidth / ratio);

        } else {
            newHeigth = maxSize;
            newWidth = (int) (newHeigth * ratio);
        }

        return Bitmap.createScaledBitmap(bm, newWidth, newHeigth, true);
    }

    /**
     * Joins the entries as key=value pairs separated by &, percent-encoding keys and values as
     * UTF-8 so that the Base64 characters +, / and = survive the form body; {name=a b} gives
     * name=a+b. HashMap iteration order is not fixed, and a form body does not depend on it.
     */
    private String hashMapToUrl(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
