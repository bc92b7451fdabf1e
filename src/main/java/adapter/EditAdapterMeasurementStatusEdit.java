/*
 * Shows read-only measurement rows from data. The bind fills the survey and VMC fields but hides
 * both the edit and remove containers, so no row offers an action. The only per-user variation is
 * the VMC area section, which appears when the privilege is "1". The nested removeFunction drops
 * one row from data after an empty background step, clearing deleteFlag while it runs.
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

import fragment.EditFormStatusEdit;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class EditAdapterMeasurementStatusEdit extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {
    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    ViewHolderMeasurementEdit viewHolderMeasurement;
    ViewGroup viewGroup;
    Snackbar snackbar;
    Boolean deleteFlag;
    String stWardNo, stBlockNo;
    Fragment fragment;
    GlobalData globalData;

    public EditAdapterMeasurementStatusEdit(Context context, ArrayList<HashMap<String, String>> data, EditFormStatusEdit fragment) {
        this.context = context;
        this.data = data;
        this.deleteFlag = true;
        this.fragment = fragment;
        // Built once here and queried on every bind for the user's privilege.
        globalData = new GlobalData(context);
    }

    @Override
    public ViewHolderMeasurementEdit onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_measurement_edit, viewGroup, false);
        this.viewGroup = viewGroup;
        viewHolderMeasurement = new ViewHolderMeasurementEdit(view);
        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMeasurementEdit holder, int i) {

        // Looks the row up by the bind position i.
        map = data.get(i);

        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

        // Both action containers are hidden on every bind, so no row shows edit or remove,
        // whatever its data holds.
        holder.llRemove.setVisibility(View.GONE);
        holder.llEdit.setVisibility(View.GONE);

        // Exact match on "1"; any other privilege value hides the VMC area section.
        if (globalData.getUserPreviledge().equals("1"))
            holder.llVmcAreaCon.setVisibility(View.VISIBLE);
        else
            holder.llVmcAreaCon.setVisibility(View.GONE);

        holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
        holder.tvVmcOccupancyType.setText(map.get("VMC_OCCUPANCY_TYPE_NAME"));
        holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
        holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));
        // Compared in lower case, so any capitalisation of "null" shows NOT AVAILABLE. A missing
        // EFFECTIVEDATE key throws NullPointerException.
        if (!map.get("EFFECTIVEDATE").toLowerCase().equals("null"))
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        else
            holder.tvEffectiveDate.setText("NOT AVAILABLE");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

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
            // Clears the guard on the main thread before the background step; onPostExecute sets
            // it back to true.
            deleteFlag = false;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // No storage work happens here; the task only moves the list change to onPostExecute
            // on the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteFlag = true;
            // indexOf returns the first entry equal in content to the one at position. When no
            // earlier row is equal, that is position itself; with a duplicate earlier row, the
            // earlier index is the one notified and removed.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }
}
