/*
 * Binds a list of string-keyed row maps to rv_search rows, one row per list entry, writing the
 * occupier id, owner name, occupier name and existing address into the view holder's text views.
 * The list is kept by reference, so getItemCount reads its current size each time and each bind
 * reads the row's values afresh.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.R;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderSearch;

public class AdapterDataUpload extends RecyclerView.Adapter<ViewHolderSearch> {

    Context context;
    /**
     * Rows in display order; the adapter reports exactly data.size() items, so an empty list shows
     * no rows.
     */
    ArrayList<HashMap<String,String>> data;
    HashMap<String,String> map;
    ViewHolderSearch viewHolderSearch;


    public AdapterDataUpload(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }




    @Override
    public ViewHolderSearch onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_search, parent, false);
        viewHolderSearch = new ViewHolderSearch(view);
        return viewHolderSearch;
    }

    @Override
    public void onBindViewHolder(final ViewHolderSearch holder, int position) {


        // The row is read by the bind position. Keys missing from the map leave their field
        // empty.
        map =data.get(position);
        holder.tvOccupierId.setText(map.get("occupierId"));
        holder.tvOwnerName.setText(map.get("ownerName"));
        holder.tvOccupierName.setText(map.get("occupierName"));
        holder.tvExistingAddress.setText(map.get("existingAddress"));

    }

    @Override
    public int getItemCount(){
        return data.size();
    }


}
