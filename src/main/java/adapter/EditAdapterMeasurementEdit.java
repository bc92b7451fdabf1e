/*
 * Lists measurement rows from data with survey and VMC values side by side, and lets each row be
 * edited through the owning fragment or removed. DELTE_FLAG decides which control a row gets:
 * "false" rows get edit, any other row gets a remove that changes only the lists, and "false" rows
 * that also match a fixed floor, occupier type and area get a remove that deletes from the
 * database by AREA_ID. Every removal drops the same index from data and dataEdit. A deleteFlag
 * guard, shared by both tasks and the click listeners, blocks a second delete while one is running
 * and shows a toast instead.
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
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import fragment.EditFormMeasurementEdit;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderEditMeasurementEdit;

public class EditAdapterMeasurementEdit extends RecyclerView.Adapter<ViewHolderEditMeasurementEdit> {
    Context context;
    /**
     * data feeds the rows, and dataEdit is a parallel list whose entry at the same index is
     * removed together with data's.
     */
    ArrayList<HashMap<String, String>> data, dataEdit;
    HashMap<String, String> map;
    ViewHolderEditMeasurementEdit viewHolderMeasurement;
    ViewGroup viewGroup;
    Snackbar snackbar;
    Boolean deleteFlag;
    String stWardNo, stBlockNo;
    Fragment fragment;
    GlobalData globalData;

    public EditAdapterMeasurementEdit(Context context, ArrayList<HashMap<String, String>> data, ArrayList<HashMap<String, String>> dataEdit, EditFormMeasurementEdit fragment) {
        this.context = context;
        this.data = data;
        this.dataEdit = dataEdit;
        this.deleteFlag = true;
        this.fragment = fragment;
        // Built once here and queried on every bind for the user's privilege.
        globalData = new GlobalData(context);

    }

    @Override
    public ViewHolderEditMeasurementEdit onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_edit_measurement_edit, viewGroup, false);
        this.viewGroup = viewGroup;
        viewHolderMeasurement = new ViewHolderEditMeasurementEdit(view);
        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderEditMeasurementEdit holder, int i) {

        map = data.get(i);

        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

        // Only a privilege value of exactly "1" shows the VMC area section; any other value hides
        // it.
        if (globalData.getUserPreviledge().equals("1"))
            holder.llVmcAreaCon.setVisibility(View.VISIBLE);
        else
            holder.llVmcAreaCon.setVisibility(View.GONE);

        holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
        holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
        holder.tvVmcOccupancyType.setText(map.get("VMC_OCCUPANCY_TYPE_NAME"));
        holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
        holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));
        // The value is compared in lower case, so "null", "NULL" or "Null" all show NOT AVAILABLE.
        // A missing EFFECTIVEDATE key throws NullPointerException here.
        if (!map.get("EFFECTIVEDATE").toLowerCase().equals("null"))
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        else
            holder.tvEffectiveDate.setText("NOT AVAILABLE");

        // All four string tests must hold. For example, VMC_FLOORNO "99", VMC_OCCUPIER_TYPE "9",
        // VMC_AREA "9999" and DELTE_FLAG "false" show the database remove control, while the same
        // row with DELTE_FLAG "true" hides it. A missing key throws NullPointerException.
        if (map.get("VMC_FLOORNO").equals("99") && map.get("VMC_OCCUPIER_TYPE").equals("9") && map.get("VMC_AREA").equals("9999") && map.get("DELTE_FLAG").equals("false"))
            holder.llRemoveFinale.setVisibility(View.VISIBLE);
        else
            holder.llRemoveFinale.setVisibility(View.GONE);

        // Edit and the list-only remove never show together: DELTE_FLAG "false" shows edit, and
        // any other value shows remove.
        if (map.get("DELTE_FLAG").equals("false")) {
            holder.llRemove.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.VISIBLE);
        } else {

            holder.llRemove.setVisibility(View.VISIBLE);
            holder.llEdit.setVisibility(View.GONE);
        }

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row at click time by the holder's current position. The cast below
                // holds because the constructor accepts only an EditFormMeasurementEdit as
                // fragment.
                map = data.get(holder.getAdapterPosition());
                ((EditFormMeasurementEdit) fragment).editMeasurement(map);
            }
        });

        holder.llRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map = data.get(holder.getAdapterPosition());
                if (deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean val) {
                            if (val) {
                                // This task uses only the position. The removal it performs reads
                                // nothing from the map it is given.
                                new removeFunction(map, holder.getAdapterPosition()).execute();
                            }
                        }
                    });
                } else {
                    Toast.makeText(context, "Wait, Delete process in progress ...", Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.llRemoveFinale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the clicked row in a final local, so the confirmed task gets that row
                // even if the shared map field changes before the dialog is answered.
                final HashMap<String, String> rowMap = data.get(holder.getAdapterPosition());
                if (deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean val) {
                            if (val) {
                                new removeMeasurementData(rowMap, holder.getAdapterPosition()).execute();
                            }
                        }
                    });
                } else {
                    Toast.makeText(context, "Wait, Delete process in progress ...", Toast.LENGTH_LONG).show();
                }
            }
        });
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
        protected Void doInBackground(String... strings) {
            // Nothing is deleted from storage here; the task exists only to change the in-memory
            // lists in onPostExecute on the main thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteFlag = true;
            // Notifies first, then removes index position from data and dataEdit so that both
            // lists shrink together.
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size());
            data.remove((int) position);
            // dataEdit must have at least position+1 entries, or remove throws
            // IndexOutOfBoundsException.
            dataEdit.remove((int) position);
        }
    }

    class removeMeasurementData extends AsyncTask<String, Void, Void> {
        HashMap<String, String> asyncMap;
        Integer position;
        /**
         * This field shadows the adapter's deleteFlag. The task sets the in-progress guard read by
         * the click listeners through EditAdapterMeasurementEdit.this while it runs.
         */
        Boolean deleteFlag;


        public removeMeasurementData(HashMap<String, String> asyncMap, Integer position) {
            this.asyncMap = asyncMap;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Presets the task's result to success before the background delete decides it.
            deleteFlag = true;
            EditAdapterMeasurementEdit.this.deleteFlag = false;
        }

        @Override
        protected Void doInBackground(String... strings) {

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // A return value above zero counts as success. Zero or less leaves both lists
            // unchanged and shows a toast afterwards. The row is identified to the helper only by
            // its AREA_ID value.
            if (sqLiteDBHelper.deleteEditMeasurementData(asyncMap.get("AREA_ID")) > 0)
                deleteFlag = true;
            else
                deleteFlag = false;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The shared guard is released whether or not the delete succeeded, so the user can
            // try again after a failure.
            EditAdapterMeasurementEdit.this.deleteFlag = true;
            if (deleteFlag) {
                // Follows the same order as removeFunction: notify, then remove the same index
                // from data and dataEdit.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, data.size());
                data.remove((int) position);
                dataEdit.remove((int) position);
            } else
                Toast.makeText(context, "Some Problem ...", Toast.LENGTH_LONG).show();
        }
    }
}
