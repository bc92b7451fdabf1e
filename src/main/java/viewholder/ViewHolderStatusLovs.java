/*
 * Holds the two text views of one row, tvLovsNo and tvRemove, found once by id in the constructor.
 */
package viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnevio.vmc.R;

public class ViewHolderStatusLovs extends RecyclerView.ViewHolder {

    public TextView tvRemove,tvLovsNo;

    public ViewHolderStatusLovs(View view) {
        super(view);

        tvLovsNo = (TextView)view.findViewById(R.id.tvLovsNo);
        tvRemove = (TextView)view.findViewById(R.id.tvRemove);
    }
}
