/*
 * Holds the views of one measurement row: the usage codes, the survey values and a single remove
 * control. It has none of the VMC fields or edit controls found in the edit holders. Each public
 * field is found once by id in the constructor.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderMeasurement extends RecyclerView.ViewHolder {

    public LinearLayout llRemove;
    public TextView tvUsageCode,tvUsageSubCode,tvSurveyOccupancyType,tvMeasurementRemark,
            tvEffectiveDate,tvConstructionYear,tvSurveyFloorNo
            ,tvSurveyOccupierType,tvFloorType,tvSurveyedArea,tvRemove;

    /**
     * Called once per inflated row, so later binds reuse these references. Any id missing from the
     * layout leaves its field null.
     */
    public ViewHolderMeasurement(View view) {
        super(view);

        tvUsageCode = (TextView)view.findViewById(R.id.tvUsageCode);
        tvUsageSubCode = (TextView)view.findViewById(R.id.tvUsageSubCode);
        tvSurveyOccupancyType = (TextView)view.findViewById(R.id.tvSurveyOccupancyType);
        tvMeasurementRemark = (TextView)view.findViewById(R.id.tvMeasurementRemark);
        tvEffectiveDate = (TextView)view.findViewById(R.id.tvEffectiveDate);

        tvConstructionYear = (TextView)view.findViewById(R.id.tvConstructionYear);
        tvSurveyFloorNo = (TextView)view.findViewById(R.id.tvSurveyFloorNo);
        tvSurveyOccupierType = (TextView)view.findViewById(R.id.tvSurveyOccupierType);
        tvFloorType = (TextView)view.findViewById(R.id.tvFloorType);
        tvSurveyedArea = (TextView)view.findViewById(R.id.tvSurveyedArea);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);

        llRemove = (LinearLayout)view.findViewById(R.id.llRemove);
    }
}
