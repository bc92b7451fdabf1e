/*
 * Holds the five text views of one status row, resolved by id once per holder so repeated binds
 * skip the hierarchy search: ward and block numbers, two totals and tvRemove.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderStatus extends RecyclerView.ViewHolder {

    public TextView tvWardNo,tvBlockNo,tvTotalData,tvRemove,tvTotalDataArea;

    public ViewHolderStatus(View view) {
        super(view);

        tvWardNo = (TextView)view.findViewById(R.id.tvWardNo);
        tvBlockNo = (TextView)view.findViewById(R.id.tvBlockNo);
        tvTotalData = (TextView)view.findViewById(R.id.tvTotalData);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);
        tvTotalDataArea = (TextView)view.findViewById(R.id.tvTotalDataArea);

    }
}
