/*
 * Holds the views of one search result row: the occupier id, occupier and owner names, address and
 * floor number, plus mainContainer. All six are looked up once by id in the constructor, and a
 * missing id leaves its field null.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderSearch extends RecyclerView.ViewHolder {

    public LinearLayout mainContainer;
    public TextView tvOccupierId,tvOccupierName,tvOwnerName,tvExistingAddress,tvVMCFloorNo;

    public ViewHolderSearch(View view) {
        super(view);

        mainContainer = (LinearLayout)view.findViewById(R.id.mainContainer);
        tvOccupierId = (TextView)view.findViewById(R.id.tvOccupierId);
        tvOwnerName = (TextView)view.findViewById(R.id.tvOwnerName);
        tvOccupierName = (TextView)view.findViewById(R.id.tvOccupierName);
        tvExistingAddress = (TextView)view.findViewById(R.id.tvExistingAddress);
        tvVMCFloorNo = (TextView)view.findViewById(R.id.tvVMCFloorNo);
    }
}
