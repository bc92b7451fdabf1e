/*
 * Lets the user pick a main building id and a comma-separated list of further ids to merge into
 * it, then sends the request in the background. onCreateView loads the known ids from the local
 * SQLite helper into both autocomplete fields. The remove button checks the main id and then every
 * listed id against that store before it starts a mergeBuildingId task. afterTextChanged watches
 * the list field while it has focus and warns about repeated ids. The task posts the credentials,
 * the device id, the main id and the raw list, then shows the server's msg, or a fallback text
 * when no reply could be parsed.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Toast;

import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MergeBuildingId extends Fragment implements TextWatcher {

    Context context;
    AutoCompleteTextView acBuildingId;
    LinearLayout btnRemove;
    MultiAutoCompleteTextView edMapCorrectionId;
    /**
     * Text the list field must begin with; afterTextChanged restores it when an edit removes it.
     */
    String mapCorrectionIdString;
    /**
     * The list as it stood when the button was clicked, read on the UI thread so that the
     * background task never touches the view.
     */
    String mapCorrectionIdStringPost;

    ViewGroup container;
    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    Snackbar snackbar;

    public MergeBuildingId() {
    }

    @SuppressLint("ValidFragment")
    public MergeBuildingId(Context context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_merge_building_id, container, false);
        this.container = container;
        if (context == null)
            context = getActivity();
        mapCorrectionIdString = "";

        acBuildingId = view.findViewById(R.id.acBuildingId);

        edMapCorrectionId = view.findViewById(R.id.edMapCorrectionId);
        edMapCorrectionId.addTextChangedListener(this);
        btnRemove = view.findViewById(R.id.btnRemove);
        coordinatorLayout = view.findViewById(R.id.mainLayour);

        globalData = new GlobalData(context);

        final SqLiteDBHelper s = new SqLiteDBHelper(context);
        String[] buildingId = s.selectBuildingId();
        // As a side effect of opening this screen, the value of selectMaxId is stored in the
        // static QCProperty.PROPERTY_ID.
        QCProperty.PROPERTY_ID = s.selectMaxId();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, buildingId);
        // Suggestions appear after a single typed character.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, buildingId);
        edMapCorrectionId.setThreshold(1);
        // Each comma-separated token gets its own suggestions, and choosing one appends a comma
        // and a space so the next id can follow.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapter2);

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                // The main id must match first; only then is every id in the list checked, and the
                // task starts only when all of them match.
                Boolean buildingIdFlag = sqLiteDBHelper.matchBuildingId(acBuildingId.getText().toString().trim());
                if (buildingIdFlag) {
                    if (checkBuildingId()) {
                        globalData.hideKeyboard(context, container);
                        mapCorrectionIdStringPost = edMapCorrectionId.getText().toString().trim();
                        mergeBuildingId r = new mergeBuildingId();
                        r.execute();
                    }
                } else {
                    Toast.makeText(context, GlobalString.building_id_not_match, Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Checks every trimmed token without stopping at the first miss, so one toast appears for each
     * unknown id; "A1, X9" with only A1 stored returns false after one toast. An empty field
     * splits into a single empty token, which must also match.
     */
    public boolean checkBuildingId() {
        SqLiteDBHelper s1 = new SqLiteDBHelper(context);
        String[] st = edMapCorrectionId.getText().toString().trim().split(",");
        Boolean flag = true;
        for (int i = 0; i < st.length; ++i) {
            if (!s1.matchBuildingId(st[i].trim())) {
                flag = false;
                Toast.makeText(context, "not match", Toast.LENGTH_LONG).show();
            }
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits made while the field has focus are checked.
        if (edMapCorrectionId.isFocused()) {
            // Setting the text here runs afterTextChanged again; on that second pass the prefix is
            // intact, so it does not loop.
            if (!s.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
            }

            String[] st = edMapCorrectionId.getText().toString().trim().split(",");
            // Every pair of tokens is compared, and each equal pair gives a toast; "A1, B2, A1"
            // warns once for the first and third tokens. Nothing is removed from the field.
            for (int i = 0; i < st.length; ++i) {
                for (int j = i + 1; j < st.length; ++j) {
                    if (st[i].trim().equals(st[j].trim()))
                        Toast.makeText(context, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts one merge request; the fields set in onPreExecute and doInBackground carry the inputs
     * and the parsed reply to onPostExecute.
     */
    class mergeBuildingId extends AsyncTask<Void, Void, Void> {
        String imei;
        String buildingId;
        String url;
        String result;
        Boolean status;
        String message;
        JsonClassPost jsonClassPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The device id and the main id are read on the UI thread before the background work
            // starts.
            imei = globalData.getIMEI();
            buildingId = acBuildingId.getText().toString().trim();

            snackbar = Snackbar.make(coordinatorLayout, "Sending ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("username", globalData.getUsername());
            hashMap.put("password", globalData.getPassword());
            hashMap.put("imei", imei);
            hashMap.put("buildingId", buildingId);
            hashMap.put("mergeBuildingId", mapCorrectionIdStringPost);
            jsonClassPost = new JsonClassPost(hashMap);
            url = "https://survey-upload.example/android/merge_building_id.php";
            // A null or malformed reply is caught below and leaves status and message null.
            result = jsonClassPost.getResult(url);

            try {
                Log.d("result", result);
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                status = jsonObject1.getBoolean("status");
                message = jsonObject1.getString("msg");

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (snackbar.isShown())
                snackbar.dismiss();
            // With status true or any msg, the server's message is shown; only when no msg was
            // parsed does the fixed failure text appear.
            if (status != null && status) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Merge failed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
