/*
 * Lists survey floor measurement rows for newly added areas and lets the user upload each row not
 * yet marked uploaded. onBindViewHolder fills a ViewHolderMeasurementSequence from one row map. A
 * tap on the upload button checks connectivity, stores the tapped row and holder in the map2 and
 * holder fields, and starts a postAreaDataEdit task, which copies them when constructed. The task
 * posts the row with the stored credentials and IMEI to the add endpoint and parses the reply. On
 * success it passes the row's AREA_ID to the SQLite helper's deleteAreaServiceAdd, sets
 * DELETE_STATUS to "1" and relabels the row if its holder still shows it.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.JsonClassPost;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import fragment.UploadSequenceAdd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewholder.ViewHolderMeasurementSequence;

public class AdapterMeasurementUploadSequenceAdd extends RecyclerView.Adapter<ViewHolderMeasurementSequence> {

    Context context;
    /**
     * Row maps keyed by column name, held by reference, so setting DELETE_STATUS on a row after
     * upload changes what its next bind shows.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * map is the row being bound; map2 is the row last tapped for upload and is copied by each new
     * task at construction.
     */
    HashMap<String, String> map, map2;
    /**
     * Anchor view for all Snackbars; set when holders are created and reset to the tapped item's
     * parent on each upload tap.
     */
    ViewGroup viewGroup;
    /**
     * holder is overwritten on every bind and tap, so it is only read right after a tap, through
     * the task's field initializer.
     */
    ViewHolderMeasurementSequence viewHolderMeasurement, holder;
    Snackbar snackbar;
    String stWardNo, stBlockNo;
    Boolean deleteFlag;
    Fragment fragment;

    public AdapterMeasurementUploadSequenceAdd(Context context, ArrayList<HashMap<String, String>> data, UploadSequenceAdd uploadSequence) {
        this.context = context;
        this.data = data;
        this.deleteFlag = true;
        this.fragment = uploadSequence;
    }

    @Override
    public ViewHolderMeasurementSequence onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_measurement_sequence, parent, false);
        viewGroup = parent;
        viewHolderMeasurement = new ViewHolderMeasurementSequence(view);
        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMeasurementSequence holder, int position) {

        map = data.get(position);
        this.holder = holder;

        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

        // "1" means the row was already sent, so its upload button is hidden. Any other value
        // leaves it visible. Every row must carry this key, since toString() is called on the
        // lookup.
        if (map.get("DELETE_STATUS").toString().equals("1")) {
            holder.tvUploadStatus.setText("UPLOADED");
            holder.llUploadMeasurement.setVisibility(View.GONE);
        } else {
            holder.tvUploadStatus.setText("NOT UPLOADED");
            holder.llUploadMeasurement.setVisibility(View.VISIBLE);
        }

        // Rows here can only be uploaded, never removed, so this control is hidden on every bind.
        holder.llRemove.setVisibility(View.GONE);

        holder.llUploadMeasurement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the Snackbars attach to the list holding the item now.
                viewGroup = (ViewGroup) holder.itemView.getParent();
                Boolean internetConnectionAvailable = new CheckConnection(context).isWorking();
                if (!internetConnectionAvailable) {
                    snackbar = Snackbar.make(viewGroup, GlobalData.NO_INTERNET_CONNECTION, Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // Uses the holder's position at tap time, which stays correct if rows shifted
                    // after this bind.
                    map2 = data.get(holder.getAdapterPosition());
                    // Must come before the task is constructed, since the task's field
                    // initializers copy map2 and holder then.
                    AdapterMeasurementUploadSequenceAdd.this.holder = holder;
                    // execute() queues tasks on AsyncTask's serial executor, so several tapped
                    // rows upload one at a time.
                    new postAreaDataEdit().execute();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    } // Getting the size of the list

    /**
     * Uploads one added row. The pre and post steps run on the main thread around doInBackground,
     * which does the network call.
     */
    class postAreaDataEdit extends AsyncTask<Void, Void, Void> {

        String url, result, message, id, imei;
        Boolean rowFlag, status;
        JsonClassPost jsonClassPost;
        GlobalData globalData;
        // The tapped row and its holder, taken when the task is made, so that a tap on another
        // row while this one uploads changes neither what it sends nor which label it sets.
        HashMap<String, String> map2 = AdapterMeasurementUploadSequenceAdd.this.map2;
        ViewHolderMeasurementSequence holder = AdapterMeasurementUploadSequenceAdd.this.holder;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Always true, so both the upload body and the result handling run.
            rowFlag = true;
            // Indefinite, so it stays until the result Snackbar in onPostExecute replaces it.
            snackbar = Snackbar.make(viewGroup, "Uploading Measurement Data", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (rowFlag) {

                HashMap<String, String> map = new HashMap<>();
                // Account details come from GlobalData and the static IMEI, followed by the row's
                // own columns copied under the same keys.
                globalData = new GlobalData(context);
                map.put("username", globalData.getUsername());
                map.put("password", globalData.getPassword());
                map.put("imei", GlobalData.IMEI);
                // Saved so that onPostExecute deletes the local record with the same AREA_ID that
                // was sent.
                id = map2.get("AREA_ID").toString();
                map.put("ID", map2.get("AREA_ID").toString());
                map.put("OCCUPIERID", map2.get("OCCUPIERID").toString());
                map.put("CONSTRUCTIONYEAR", map2.get("CONSTRUCTIONYEAR").toString());
                map.put("VMC_FLOORNO", map2.get("VMC_FLOORNO").toString());
                map.put("VMC_OCCUPIER_TYPE", map2.get("VMC_OCCUPIER_TYPE").toString());
                map.put("VMC_AREA", map2.get("VMC_AREA").toString());
                map.put("SURVEY_FLOORNO", map2.get("SURVEY_FLOORNO").toString());
                map.put("SURVEY_OCCUPIER_TYPE", map2.get("SURVEY_OCCUPIER_TYPE").toString());
                map.put("FLOOR_TYPE", map2.get("FLOOR_TYPE").toString());
                map.put("CALUCULATED_AREA", map2.get("CALUCULATED_AREA").toString());

                // creation of json class
                jsonClassPost = new JsonClassPost(map);

                // setting the url
                url = "https://survey-upload.example/api/android/upload_area_data_add.php";

                // Blocking network call, made here because doInBackground runs off the main
                // thread.
                result = jsonClassPost.getResult(url);
                try {
                    // Only the first object of the "result" array is read. For example,
                    // {"result":[{"status":false,"msg":"duplicate"}]} gives status false and
                    // message "duplicate", shown by onPostExecute.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    status = jsonObject1.getBoolean("status");
                    message = jsonObject1.getString("msg");
                    if (status) {

                    } else {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (rowFlag) {
                // The null test handles an unparsed reply; unboxing null would throw.
                if (status != null && status) {
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    sqLiteDBHelper.deleteAreaServiceAdd(id);
                    // The row shows UPLOADED when it is bound again after a scroll.
                    map2.put("DELETE_STATUS", "1");

                    snackbar = Snackbar.make(viewGroup, "Data uploaded successfully ...", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    // The holder may now show another row after recycling. The labels change only
                    // while this adapter is still attached and the holder's position still maps to
                    // the uploaded row. Otherwise the updated DELETE_STATUS shows on the next
                    // bind.
                    if (((RecyclerView) viewGroup).getAdapter() == AdapterMeasurementUploadSequenceAdd.this
                            && data.indexOf(map2) == holder.getAdapterPosition()) {
                        holder.tvUploadStatus.setText("UPLOADED");
                        holder.llUploadMeasurement.setVisibility(View.GONE);
                    }
                } else {
                    // Falls back to a generic text when no msg was parsed. The row keeps its
                    // upload button for a retry.
                    snackbar = Snackbar.make(viewGroup, message != null ? message : "Upload failed ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }
    }

}
