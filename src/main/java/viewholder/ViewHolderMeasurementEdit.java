/*
 * Holds the child views of one editable measurement row, looked up once in the constructor so
 * binding code can reuse them for each item recycled into this holder. It declares the same fields
 * and ids as ViewHolderEditMeasurementEdit, only in a different order. Each id must exist in the
 * inflated layout, or the matching field is null.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderMeasurementEdit extends RecyclerView.ViewHolder {

    public LinearLayout mainContainer,llEdit,llRemove,llVmcAreaCon,llRemoveFinale;
    public TextView tvUsageCode,tvUsageSubCode,tvVmcOccupancyType,tvSurveyOccupancyType,tvMeasurementRemark,
            tvEffectiveDate,tvConstructionYear,tvTotalVmcArea,tvVmcOccupierType,tvVmcFloorNo,tvSurveyFloorNo
            ,tvSurveyOccupierType,tvFloorType,tvSurveyedArea,tvRemove,tvEdit;

    /**
     * RecyclerView.ViewHolder keeps the view passed in as itemView, and every lookup below
     * searches only inside it.
     */
    public ViewHolderMeasurementEdit(View view) {
        super(view);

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

        llEdit = (LinearLayout)view.findViewById(R.id.llEdit);
        llRemove = (LinearLayout)view.findViewById(R.id.llRemove);
        // llRemoveFinale is resolved separately from llRemove, so each of the two remove
        // containers can be given its own listener or visibility.
        llRemoveFinale = (LinearLayout)view.findViewById(R.id.llRemoveFinale);

    }
}
