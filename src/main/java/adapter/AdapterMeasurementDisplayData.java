/*
 * Shows measurement rows read-only with the rv_measurement_edit layout, putting the VMC area,
 * occupier type and floor number beside the surveyed values for each map. It takes no Context,
 * inflating from the parent view's context, and every bind hides both the remove and edit
 * containers so the rows offer no actions.
 */
package adapter;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.R;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class AdapterMeasurementDisplayData extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;

    ViewHolderMeasurementEdit viewHolderMeasurement;

    Snackbar snackbar;
    ViewGroup viewGroup;
    Boolean deleteFlag;
    String stWardNo, stBlockNo;

    public AdapterMeasurementDisplayData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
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
        // Only eight keys are read here; missing keys leave their text views empty, and no
        // effective date, usage or remark fields are written.
        map = data.get(position);
        holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
        holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
        holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
        holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));
        holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
        holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
        holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
        holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));
        // Hidden on each bind with no listeners attached, so these controls are never usable from
        // this list.
        holder.llRemove.setVisibility(View.GONE);
        holder.llEdit.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
