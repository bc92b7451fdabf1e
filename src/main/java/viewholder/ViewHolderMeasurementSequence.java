/*
 * Holds the views of a shorter measurement row that adds an upload status text and an upload
 * container beside the remove control. Fields are resolved once by id in the constructor and read
 * directly by binding code.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderMeasurementSequence extends RecyclerView.ViewHolder {

    public LinearLayout llRemove,llUploadMeasurement;
    public TextView tvConstructionYear,tvSurveyFloorNo
            ,tvSurveyOccupierType,tvFloorType,tvSurveyedArea,tvRemove,tvUploadStatus;

    public ViewHolderMeasurementSequence(View view) {
        super(view);

        tvConstructionYear = (TextView)view.findViewById(R.id.tvConstructionYear);
        tvSurveyFloorNo = (TextView)view.findViewById(R.id.tvSurveyFloorNo);
        tvSurveyOccupierType = (TextView)view.findViewById(R.id.tvSurveyOccupierType);
        tvFloorType = (TextView)view.findViewById(R.id.tvFloorType);
        tvSurveyedArea = (TextView)view.findViewById(R.id.tvSurveyedArea);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);
        // Among the measurement holders, tvUploadStatus and llUploadMeasurement exist only in this
        // one.
        tvUploadStatus = (TextView)view.findViewById(R.id.tvUploadStatus);

        llRemove = (LinearLayout)view.findViewById(R.id.llRemove);
        llUploadMeasurement = (LinearLayout)view.findViewById(R.id.llUploadMeasurement);
    }
}
