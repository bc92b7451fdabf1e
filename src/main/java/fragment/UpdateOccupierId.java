/*
 * Collects an old and a new occupier id and sends them, with the stored login and the device IMEI,
 * to a server endpoint. onCreateView binds the two input fields and the button. A click hides the
 * keyboard, requires both fields to be non-blank, and then starts the inner task. The task reads
 * the fields on the UI thread, posts the request and parses the reply on a background thread, and
 * shows the server's message as a toast back on the UI thread. The views, globalData, context and
 * snackbar are fragment fields that onCreateView or onPreExecute must set before later steps read
 * them.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context comes in through this constructor, or from the host activity when the framework
 * recreates the fragment through the no-argument constructor. The ValidFragment lint check is
 * suppressed here and on the constructor.
 */
@SuppressLint("ValidFragment")
public class UpdateOccupierId extends Fragment {

    /**
     * Set by the one-argument constructor, or in onCreateView from the host activity when it is
     * still null.
     */
    Context context;
    CoordinatorLayout coordinatorLayout;
    EditText edOldOccupierId, edNewOccupierId;
    LinearLayout btnRemove;
    GlobalData globalData;
    Snackbar snackbar;
    ViewGroup container;

    @SuppressLint("ValidFragment")
    public UpdateOccupierId(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null; onCreateView then takes it from getActivity().
     */
    public UpdateOccupierId() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_update_occupier_id, container, false);

        this.container = container;

        // This must run before GlobalData is built below, because GlobalData is created with this
        // context.
        if (context == null) {
            context = getActivity();
        }

        edOldOccupierId = (EditText) view.findViewById(R.id.edOldOccupierId);
        edNewOccupierId = (EditText) view.findViewById(R.id.edNewOccupierId);
        btnRemove = (LinearLayout) view.findViewById(R.id.btnRemove);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        globalData = new GlobalData(context);


        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //hide keyboard
                globalData.hideKeyboard(context, container);

                // Both fields are trimmed, so whitespace-only input counts as empty. The old id is
                // checked first, so when both are blank only the old-id toast appears.
                if (!edOldOccupierId.getText().toString().trim().equals("")) {
                    if (!edNewOccupierId.getText().toString().trim().equals("")) {
                        new updateOccupierId().execute();
                    } else {
                        Toast.makeText(context, "Please Enter New Occupier Id ...", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Please Enter Old Occupier Id ...", Toast.LENGTH_LONG).show();
                }

            }
        });


        return view;
    }

    class updateOccupierId extends AsyncTask<Void, Void, Void> {

        String imei, stOldOccupierId, stNewOccupierId, message, result;
        String url;
        Boolean status;
        JsonClassPost jsonClassPost;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The inputs are copied here on the UI thread, so doInBackground works only with plain
            // strings.
            imei = globalData.getIMEI();
            stOldOccupierId = edOldOccupierId.getText().toString().trim();
            stNewOccupierId = edNewOccupierId.getText().toString().trim();

            snackbar = Snackbar.make(coordinatorLayout, "Sending ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            HashMap<String, String> post = new HashMap<>();
            post.put("username", globalData.getUsername());
            post.put("password", globalData.getPassword());
            post.put("imei", imei);
            post.put("oldOccupierId", stOldOccupierId);
            post.put("newOccupierId", stNewOccupierId);

            // log the request without the password
            HashMap<String, String> loggedPost = new HashMap<>(post);
            // Only the copy loses the password; the map sent below still carries it.
            loggedPost.remove("password");
            Log.d("post", loggedPost.toString());

            jsonClassPost = new JsonClassPost(post);

            url = "https://survey-api.example/android/update_occupier_id.php";

            result = jsonClassPost.getResult(url);

            try {
                Log.d("result", result);
                // Expects an object whose result array holds at least one element with status and
                // msg, and any later elements are ignored. If parsing throws, whichever of status
                // and message were not yet set stay null.
                JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                status = jsonObject.getBoolean("status");
                message = jsonObject.getString("msg");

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


            // The snackbar is short-lived and may already be gone by the time the request
            // finishes.
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }

            // status stays null when the response could not be parsed
            if (Boolean.TRUE.equals(status)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                // A false status with a msg shows the server's text. An unparsed response, where
                // message is null, shows the fallback text instead.
                Toast.makeText(context, message != null ? message : "Update failed, please try again ...", Toast.LENGTH_LONG).show();
            }
        }
    }
}
