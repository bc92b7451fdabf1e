/*
 * Shows one measurement row per map in the list with the rv_measurement layout and lets the user
 * delete a row after a confirmation dialog. Binding copies named map values into the holder's text
 * views. A tap on the remove view reads the row at its current adapter position, asks
 * Utility.getConfirmDialog, and on confirm runs removeFunction. That task clears deleteFlag before
 * it starts and sets it again when it ends, removing the row from the shared list and notifying
 * the RecyclerView; taps in between only show a wait toast.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.R;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurement;

public class AdapterMeasurement extends RecyclerView.Adapter<ViewHolderMeasurement> {
    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    String stWardNo, stBlockNo;
    ViewHolderMeasurement viewHolderMeasurement;
    Snackbar snackbar;
    ViewGroup viewGroup;
    /**
     * True when no delete task is running; removeFunction sets it false in onPreExecute and true
     * in onPostExecute, both on the main thread.
     */
    Boolean deleteFlag;

    public AdapterMeasurement(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        deleteFlag=true;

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
        holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
        holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
        holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));
        // EFFECTIVEDATE must be present in every row or toLowerCase throws; the literal text null
        // in any case, such as NULL, shows NOT AVAILABLE instead of a date.
        if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")){
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        }else {
            holder.tvEffectiveDate.setText("NOT AVAILABLE");
        }

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by getAdapterPosition at tap time rather than the bind position, so a row
                // that shifted since binding is still the one offered for deletion.
                map = data.get(holder.getAdapterPosition());
                if (deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {


                        @Override
                        public void onButtonClicked(boolean isDelete) {
                            if (isDelete) {
                                new removeFunction(map, holder.getAdapterPosition()).execute();
                            }
                        }
                    });
                }else {
                    Toast.makeText(context,"Wait, Delete process in progress ...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Carries the row and its index into the delete step; onPostExecute works from position alone.
     */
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
            // Each call resolves the index as the first row equal in content to
            // data.get(position), so with equal maps at 1 and 3 and position 3, index 1 is
            // notified and removed.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }
}
