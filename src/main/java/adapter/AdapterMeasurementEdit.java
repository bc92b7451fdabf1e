/*
 * Lists editable measurement rows with the rv_measurement_edit layout, showing VMC values next to
 * surveyed ones and letting each row be edited or deleted. Each bind fills the text views from the
 * row map, shows the VMC area block only when GlobalData reports privilege "1", and chooses
 * between an edit and a remove control from the row's DELTE_FLAG. Edit taps hand the current row
 * map to FormMeasurementEdit.editMeasurement; remove taps go through a confirmation dialog and
 * then removeFunction, with deleteFlag blocking further deletes until that task ends.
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
import com.belnevio.vmc.Utility;

import fragment.FormMeasurementEdit;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class AdapterMeasurementEdit extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {
    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    String stWardNo, stBlockNo;
    ViewHolderMeasurementEdit viewHolderMeasurement;
    Snackbar snackbar;
    ViewGroup viewGroup;
    Boolean deleteFlag;
    /**
     * Held as Fragment but always a FormMeasurementEdit, since the constructor takes only that
     * type; the edit listener casts it back.
     */
    Fragment fragment;
    /**
     * Built once from the constructor's context and queried on every bind for the user's
     * privilege.
     */
    GlobalData globalData;

    public AdapterMeasurementEdit(Context context, ArrayList<HashMap<String, String>> data, FormMeasurementEdit fragment) {
        this.context = context;
        this.data = data;
        deleteFlag=true;
        this.fragment=fragment;
        globalData=new GlobalData(context);

    }

    @Override
    public ViewHolderMeasurementEdit onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_measurement_edit, parent, false);
        viewGroup=parent;
        viewHolderMeasurement = new ViewHolderMeasurementEdit(view);

        return viewHolderMeasurement;
    }

    @Override
    public void onBindViewHolder(final ViewHolderMeasurementEdit holder, int position) {
        map = data.get(position);
        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

        // Privilege "1" shows the VMC area block and any other value hides it; both branches set
        // visibility so a recycled holder does not keep the previous row's state.
        if (globalData.getUserPreviledge().equals("1")) {
            holder.llVmcAreaCon.setVisibility(View.VISIBLE);
        } else {
            holder.llVmcAreaCon.setVisibility(View.GONE);
        }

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
        // EFFECTIVEDATE is required in every row; text equal to null ignoring case, such as Null,
        // is shown as NOT AVAILABLE.
        if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")){
            holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
        }else {
            holder.tvEffectiveDate.setText("NOT AVAILABLE");
        }

        // Exactly one control is visible per row: DELTE_FLAG equal to false offers edit, any other
        // value offers remove, and a missing key throws.
        if(map.get("DELTE_FLAG").equals("false")) {
            holder.llRemove.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.VISIBLE);
        }else {
            holder.llRemove.setVisibility(View.VISIBLE);
            holder.llEdit.setVisibility(View.GONE);
        }

        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row comes from the holder's current adapter position, so an edit tap passes
                // the map now at that place in the list.
                map = data.get(holder.getAdapterPosition());
                ((FormMeasurementEdit)fragment).editMeasurement(map);
            }
        });

        holder.llRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map = data.get(holder.getAdapterPosition());
                // deleteFlag is false only between removeFunction's onPreExecute and
                // onPostExecute, so a second delete tap during that span only shows the toast.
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
            // The index used by all three calls is the first row equal in content to
            // data.get(position); for example, equal maps at 0 and 2 with position 2 make index 0
            // the one notified and removed.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }
}
