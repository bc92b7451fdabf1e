/*
 * Takes an occupier id typed by hand, checks it locally, and then posts a removal request to the
 * server from a background task, showing the server's reply as a toast. Inputs are read on the UI
 * thread before the request, the network call and JSON parsing run in the background, and the
 * result handling falls back to fixed text when the reply gives no usable status or message.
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

@SuppressLint("ValidFragment")
public class RemoveOccupierId extends Fragment {

    Context context;
    ViewGroup container;
    LinearLayout btnRemove;
    EditText edOccupierId;
    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    Snackbar snackbar;
    @SuppressLint("ValidFragment")
    public RemoveOccupierId(Context context) {
        this.context = context;
    }

    public RemoveOccupierId() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remove_occupier_id, container, false);

        this.container = container;
        if (context == null) {
            context = getActivity();
        }

        edOccupierId = (EditText) view.findViewById(R.id.edOccupierId);
        btnRemove = (LinearLayout) view.findViewById(R.id.btnRemove);
        coordinatorLayout = (CoordinatorLayout) view. findViewById(R.id.mainLayour);
        globalData = new GlobalData(context);

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before any check, so it is closed whether or not the input is
                // accepted.
                globalData.hideKeyboard(context, container);

                // After trimming, input of exactly 21 characters is refused with a toast, and
                // empty input gets a different toast. Any other length is sent: "  AB12  " is
                // trimmed to "AB12" (4 characters) and goes ahead.
                if (edOccupierId.getText().toString().trim().length() != 21) {
                    if (!edOccupierId.getText().toString().trim().equals("")) {
                        new removeOccupierId().execute();
                    } else {
                        Toast.makeText(context, "Please Enter Occupier Id ...", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(context, "Please Enter Occupier Id not equals to 21 ...", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Each accepted click runs a new instance, so status and message start as null and a failed
     * parse leaves them null for onPostExecute.
     */
    class removeOccupierId extends AsyncTask<Void, Void, Void> {
        String imei, stOccupierId;
        JsonClassPost jsonPost;
        String url;
        String result;
        Boolean status;
        String message;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imei = globalData.getIMEI();
            // The id is read and trimmed again here on the UI thread, giving the same value the
            // click handler checked.
            stOccupierId = edOccupierId.getText().toString().trim();

            snackbar = Snackbar.make(coordinatorLayout, "Sending ...", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("username", globalData.getUsername());
            postDataParams.put("password", globalData.getPassword());
            postDataParams.put("imei", imei);
            postDataParams.put("occupierId", stOccupierId);

            jsonPost = new JsonClassPost(postDataParams);
            url = "https://vmc-server.example/mcllp/android/remove_occupier_id_jdoe.php";
            // The reply is expected in the form {"result":[{"status":...,"msg":...}]}, and only
            // the first element of the array is used.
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
            if(snackbar.isShown()) {
                snackbar.dismiss();
            }

            // Success shows the server's message. Otherwise the server's message is shown if there
            // is one, and the fixed retry text if there is not.
            if(status != null && status) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(context, message != null ? message : "Unable to remove Occupier Id, please try again ...", Toast.LENGTH_LONG).show();
            }
        }
    }
}
