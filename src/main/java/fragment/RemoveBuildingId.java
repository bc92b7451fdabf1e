/*
 * Lets the user choose a building id from suggestions taken from the local database, checks
 * locally that it matches a stored id, and then asks the server to remove it. The inner AsyncTask
 * reads its inputs on the UI thread in onPreExecute, posts the request and parses the JSON reply
 * in doInBackground, and shows the outcome in onPostExecute. If the reply is missing or cannot be
 * parsed, status and message stay null, and the user sees fallback text.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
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
public class RemoveBuildingId extends Fragment {

    Context context;
    ViewGroup container;
    LinearLayout btnRemove;
    AutoCompleteTextView acBuildingId;
    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    Snackbar snackbar;
    @SuppressLint("ValidFragment")
    public RemoveBuildingId(Context context) {
        this.context = context;
    }

    public RemoveBuildingId() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remove_building_id, container, false);

        this.container = container;
        if (context == null) {
            context = getActivity();
        }

        acBuildingId = (AutoCompleteTextView) view.findViewById(R.id.acBuildingId);
        btnRemove = (LinearLayout) view.findViewById(R.id.btnRemove);
        coordinatorLayout = (CoordinatorLayout) view. findViewById(R.id.mainLayour);
        globalData = new GlobalData(context);

        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
        String str[] = dbHelper.selectBuildingId();
        // Also overwrites the shared static QCProperty.PROPERTY_ID with the local maximum id each
        // time this view is created.
        QCProperty.PROPERTY_ID = dbHelper.selectMaxId();

        ArrayAdapter<String> adapter = new ArrayAdapter<String> (context,android.R.layout.select_dialog_item,str);

        // Suggestions from the local id list appear once a single character has been typed.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                // Only a trimmed id that matches a stored one starts the request; any other input
                // shows a toast and nothing is sent.
                if(helper.matchBuildingId(acBuildingId.getText().toString().trim())) {
                    globalData.hideKeyboard(context, container);
                    new removeBuildingId().execute();
                }
                else {
                    Toast.makeText(context, GlobalString.building_id_not_match, Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Each click that passes the check runs a new instance; status and message start as null on
     * every run.
     */
    class removeBuildingId extends AsyncTask<Void, Void, Void> {
        String imei, buildingId;
        JsonClassPost jsonPost;
        String url;
        String result;
        Boolean status;
        String message;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The IMEI and the typed id are read here on the UI thread, before the background step
            // uses them.
            imei = globalData.getIMEI();
            buildingId = acBuildingId.getText().toString().trim();

            // The snackbar is kept in a fragment field so that onPostExecute can dismiss it.
            snackbar = Snackbar.make(coordinatorLayout, "Sending ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("username", globalData.getUsername());
            postDataParams.put("password", globalData.getPassword());
            postDataParams.put("imei", imei);
            postDataParams.put("buildingId", buildingId);

            jsonPost = new JsonClassPost(postDataParams);
            url = "https://vmc-server.example/mcllp/android/remove_building_id.php";
            // The reply is expected to look like {"result":[{"status":true,"msg":"..."}]}, and
            // only the first array element is read.
            result = jsonPost.getResult(url);
            try {
                Log.d("result", result);
                JSONObject jsonRootObject = new JSONObject(result);
                JSONArray jsonArray = jsonRootObject.getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the short snackbar only if it is still on screen.
            if(snackbar.isShown()) {
                snackbar.dismiss();
            }

            // A null status counts as failure. For example, a reply of status false with msg "X"
            // shows "X", while an unparsable reply shows the fallback text.
            if(status != null && status) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, message != null ? message : "Unable to remove building id", Toast.LENGTH_LONG).show();
            }
        }
    }
}
