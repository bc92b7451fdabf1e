/*
 * Shows measurement rows, each a map from uppercase keys to strings, as read-only cards for the
 * status-edit form. RecyclerView calls onCreateViewHolder to inflate an rv_measurement_edit row
 * and onBindViewHolder to copy one row's values into it, and getItemCount reads the size of the
 * same shared list. The VMC area block appears only when GlobalData reports user privilege "1",
 * and every bind hides llRemove and llEdit. The inner removeFunction task takes a row out of the
 * list on the main thread and toggles deleteFlag around that step.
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

import fragment.FormStatusEdit;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class AdapterMeasurementStatusEdit extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {

    Context context;
    /**
     * The caller's list itself, not a copy, so rows the caller changes are what the bind and count
     * methods see.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * True while idle; removeFunction clears it before its work and sets it back at the end.
     */
    Boolean deleteFlag;
    ViewGroup viewGroup;
    ViewHolderMeasurementEdit viewHolderMeasurement;
    String stWardNo, stBlockNo;
    Snackbar snackbar;
    GlobalData globalData;
    HashMap<String, String> map;
    Fragment fragment;


    public AdapterMeasurementStatusEdit(Context context, ArrayList<HashMap<String, String>> data, FormStatusEdit fragment) {
        this.context = context;
        this.data = data;
        this.deleteFlag = true;
        this.fragment = fragment;
        globalData = new GlobalData(context);
    }

    @Override
    public ViewHolderMeasurementEdit onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false gives the row its layout params but leaves
        // attaching to RecyclerView. The int argument is the view type, and one layout serves
        // every row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_measurement_edit, viewGroup, false);
        this.viewGroup = viewGroup;
        viewHolderMeasurement = new ViewHolderMeasurementEdit(view);
        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMeasurementEdit viewHolder, final int position) {

        // The row is fetched by the bind position. The shared map field holds only the
        // last bound row.
        map = data.get(position);

        viewHolder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        viewHolder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        viewHolder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        viewHolder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));

        viewHolder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));

        viewHolder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        viewHolder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));

        viewHolder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));
        // Both branches set visibility because holders are recycled; otherwise a holder would keep
        // the state left by its previous row. Only the exact string "1" shows the block.
        if(globalData.getUserPreviledge().equals("1")){
            viewHolder.llVmcAreaCon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llVmcAreaCon.setVisibility(View.GONE);
        }
        viewHolder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        viewHolder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
        viewHolder.tvVmcOccupancyType.setText(map.get("VMC_OCCUPANCY_TYPE_NAME"));

        viewHolder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
        viewHolder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));

        // A missing key yields null, and toLowerCase would then throw. Lower-casing first means
        // "null", "NULL" and "Null" all show NOT AVAILABLE.
        if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")){
            viewHolder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        }else{
            viewHolder.tvEffectiveDate.setText("NOT AVAILABLE");
        }

        viewHolder.llRemove.setVisibility(View.GONE);
        viewHolder.llEdit.setVisibility(View.GONE);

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
            deleteFlag = false;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            deleteFlag = true;
            // With 5 rows and position 2, this notifies removal at 2, then a change from 2 over 5
            // items, then removes index 2, leaving 4. indexOf returns the first row with equal
            // contents, so an identical earlier row moves all three calls to that earlier index.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }

        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }
    }


}
