/*
 * Caches the child views of one measurement row so a RecyclerView adapter can fill and wire them
 * without repeated lookups. The constructor resolves every public field once by id from the row
 * view it passes to super. The row layout must define each id; otherwise findViewById returns null
 * and the field stays null. Besides the survey values, it keeps the VMC text fields, the
 * llVmcAreaCon container, and the edit and two remove controls.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderEditMeasurementEdit extends RecyclerView.ViewHolder {

    /**
     * These are the row-level containers, including the edit container and the two separate remove
     * containers, all taken from the same layout.
     */
    public LinearLayout mainContainer,llRemove,llRemoveFinale,llEdit,llVmcAreaCon;
    public TextView tvUsageCode,tvUsageSubCode,tvVmcOccupancyType,tvSurveyOccupancyType,tvMeasurementRemark,
            tvEffectiveDate,tvConstructionYear,tvTotalVmcArea,tvVmcOccupierType,tvVmcFloorNo,tvSurveyFloorNo
            ,tvSurveyOccupierType,tvFloorType,tvSurveyedArea,tvRemove,tvEdit;

    public ViewHolderEditMeasurementEdit(View view) {
        super(view);

        // Lookups are relative to this row's view, so ids that repeat in every row resolve to this
        // row's own widgets.
        llVmcAreaCon = (LinearLayout)view.findViewById(R.id.llVmcAreaCon);
        tvUsageCode = (TextView)view.findViewById(R.id.tvUsageCode);
        tvUsageSubCode = (TextView)view.findViewById(R.id.tvUsageSubCode);
        tvVmcOccupancyType = (TextView)view.findViewById(R.id.tvVmcOccupancyType);
        tvSurveyOccupancyType = (TextView)view.findViewById(R.id.tvSurveyOccupancyType);
        tvMeasurementRemark = (TextView)view.findViewById(R.id.tvMeasurementRemark);
        tvEffectiveDate = (TextView)view.findViewById(R.id.tvEffectiveDate);


        mainContainer = (LinearLayout)view.findViewById(R.id.mainContainer);
        tvConstructionYear = (TextView)view.findViewById(R.id.tvConstructionYear);
        tvTotalVmcArea = (TextView)view.findViewById(R.id.tvTotalVmcArea);
        tvVmcOccupierType = (TextView)view.findViewById(R.id.tvVmcOccupierType);
        tvVmcFloorNo = (TextView)view.findViewById(R.id.tvVmcFloorNo);
        tvSurveyFloorNo = (TextView)view.findViewById(R.id.tvSurveyFloorNo);
        tvSurveyOccupierType = (TextView)view.findViewById(R.id.tvSurveyOccupierType);
        tvFloorType = (TextView)view.findViewById(R.id.tvFloorType);
        tvSurveyedArea = (TextView)view.findViewById(R.id.tvSurveyedArea);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);
        tvEdit = (TextView)view.findViewById(R.id.tvEdit);

        llRemoveFinale = (LinearLayout)view.findViewById(R.id.llRemoveFinale);

        llEdit = (LinearLayout)view.findViewById(R.id.llEdit);
        llRemove = (LinearLayout)view.findViewById(R.id.llRemove);
    }
}
