/*
 * A RecyclerView adapter that shows measurement rows, each a map of column name to string, as
 * read-only cards. onCreateViewHolder inflates rv_measurement_edit, and onBindViewHolder copies
 * fixed keys from the row into the holder's text views. It hides the remove and edit controls on
 * every row, and shows the VMC area block only for user privilege "1". The removeFunction task
 * works on the same list and the shared deleteFlag: it clears the flag before running, then
 * notifies the RecyclerView and removes the row afterwards.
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

import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;

import fragment.EditFormImageCaptureEdit;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class EditAdapterMeasurementStatusImageEdit extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {


    /**
     * Holds the row from the latest bind only, so it must not be read as the row of any particular
     * holder.
     */
    HashMap<String, String> map;
    Context context;
    ArrayList<HashMap<String, String>> data;
    ViewHolderMeasurementEdit viewHolderMeasurement;
    Fragment fragment;
    Snackbar snackbar;
    /**
     * Set to true at construction, false while a removeFunction task is pending, and true again
     * when that task finishes.
     */
    Boolean deleteFlag;
    GlobalData globalData;
    String stWardNo, stBlockNo;
    ViewGroup viewGroup;

    /**
     * The list reference is stored as given, so removals made by removeFunction change the
     * caller's list too. GlobalData is built here to answer the privilege check during binding.
     */
    public EditAdapterMeasurementStatusImageEdit(Context context, ArrayList<HashMap<String, String>> data, EditFormImageCaptureEdit fragment) {
        this.context = context;
        this.data = data;
        deleteFlag = true;
        this.fragment = fragment;
        globalData = new GlobalData(context);

    }

    @Override
    public ViewHolderMeasurementEdit onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_measurement_edit, parent, false);
        // Keeps the parent and the last created holder; each new holder replaces the previous one
        // in viewHolderMeasurement.
        viewGroup = parent;
        viewHolderMeasurement = new ViewHolderMeasurementEdit(v);
        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(ViewHolderMeasurementEdit holder, final int position) {
        // The row is looked up by the bind position. The shared map field is
        // overwritten on every bind.
        map = data.get(position);
        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

        // Hidden on every bind, so a recycled holder can never show these controls, whatever row
        // it showed before.
        holder.llRemove.setVisibility(View.GONE);
        holder.llEdit.setVisibility(View.GONE);
        // Both branches set visibility because holders are recycled; without the else, a hidden
        // block could reappear for a user whose privilege is not "1".
        if (globalData.getUserPreviledge().equals("1")) {
            holder.llVmcAreaCon.setVisibility(View.VISIBLE);
        } else {
            holder.llVmcAreaCon.setVisibility(View.GONE);
        }

        holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));

        holder.tvVmcOccupancyType.setText(map.get("VMC_OCCUPANCY_TYPE_NAME"));
        holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));

        holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));
        // The text "null" is matched in any letter case, so "NULL" or "Null" also shows NOT
        // AVAILABLE. The key must be present, because toLowerCase is called on the value.
        if (!map.get("EFFECTIVEDATE").toLowerCase().equals("null")) {
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        } else {
            holder.tvEffectiveDate.setText("NOT AVAILABLE");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //this class is use for delete measurement
    class removeFunction extends AsyncTask<String, Void, Void> {
        HashMap<String, String> asyncMap;
        Integer position;

        public removeFunction(HashMap<String, String> asyncMap, Integer position) {
            this.asyncMap = asyncMap;
            this.position = position;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            deleteFlag = false;
        }

        @Override
        protected Void doInBackground(String... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteFlag = true;
            // indexOf(data.get(position)) gives the first index whose map equals the row at
            // position. With equal duplicate maps at 1 and 3 and position 3, the result is 1. The
            // range change that follows rebinds every later row so its position is correct again.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }


}
