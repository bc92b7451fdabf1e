/*
 * Holds the grid number, total and tvRemove text views of one row, each found by id once when the
 * holder is built.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderStatusGrid extends RecyclerView.ViewHolder {

    public TextView tvTotalData,tvRemove,tvGridNo;

    public ViewHolderStatusGrid(View view) {
        super(view);

        tvGridNo = (TextView)view.findViewById(R.id.tvGridNo);
        tvTotalData = (TextView)view.findViewById(R.id.tvTotalData);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);
    }
}
