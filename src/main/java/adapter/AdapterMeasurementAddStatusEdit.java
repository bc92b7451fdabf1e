/*
 * Displays measurement rows with the rv_measurement layout in a read-only form for the status-add
 * screen: every bind hides the remove view and attaches no listeners, so no delete dialog is
 * reachable from a row. Field binding matches the other measurement adapters, reading each value
 * from the row map at the bind position. The inner removeFunction keeps the same deleteFlag
 * protocol, clearing it before and restoring it after removing the entry at its stored position.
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

import com.belnevio.vmc.R;

import fragment.FormStatusAdd;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurement;

public class AdapterMeasurementAddStatusEdit extends RecyclerView.Adapter<ViewHolderMeasurement> {
    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    String stWardNo, stBlockNo;
    ViewHolderMeasurement viewHolderMeasurement;
    Snackbar snackbar;
    ViewGroup viewGroup;
    Boolean deleteFlag;
    /**
     * Held as the plain Fragment type; the constructor accepts only FormStatusAdd.
     */
    Fragment fragment;

    public AdapterMeasurementAddStatusEdit(Context context, ArrayList<HashMap<String, String>> data, FormStatusAdd fragment) {
        this.context = context;
        this.data = data;
        deleteFlag=true;
        this.fragment=fragment;

    }

    @Override
    public ViewHolderMeasurement onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_measurement, parent, false);
        viewGroup=parent;
        viewHolderMeasurement = new ViewHolderMeasurement(view);

        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMeasurement holder, int position) {
        map = data.get(position);
        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));

        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));
        // Hidden on every bind so a recycled holder never shows the remove control.
        holder.llRemove.setVisibility(View.GONE);
        holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
        holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
        holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));
        // A missing EFFECTIVEDATE key throws here; text equal to null ignoring case shows NOT
        // AVAILABLE.
        if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")){
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        }else {
            holder.tvEffectiveDate.setText("NOT AVAILABLE");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class removeFunction extends AsyncTask<String, Void, Void>
    {
        HashMap<String,String> asyncMap;
        Integer position;
        public removeFunction(HashMap<String,String> map, Integer position) {
            super();
            this.asyncMap = map;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // While false, deleteFlag marks a removal in progress until onPostExecute restores it
            // on the main thread.
            deleteFlag=false;
        }

        @Override
        protected Void doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            deleteFlag=true;
            // All three calls compute the same index, the first row equal in content to the one at
            // position; the list shrinks by one only after both notifications.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }
}
