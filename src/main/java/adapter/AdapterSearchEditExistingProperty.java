/*
 * Shows property search results as rows and opens the edit-existing-property form for the tapped
 * row, passing that row's occupier id. Tapping the floor label instead looks up that occupier's
 * area records in the local database and shows their floor numbers in the label. Both listeners
 * look up the row with holder.getAdapterPosition() when clicked, so they follow the row if the
 * list shifts after binding. The static dataMeasurement list is shared by every instance and holds
 * only the result of the latest floor lookup.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.EditExistingPropertyForm;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderSearch;

public class AdapterSearchEditExistingProperty extends RecyclerView.Adapter<ViewHolderSearch> {

    Context context;
    /**
     * The list is held by reference, so getItemCount and the click handlers always see its current
     * contents.
     */
    ArrayList<HashMap<String, String>> data;

    ViewHolderSearch viewHolderSearch;

    HashMap<String, String> map;

    /**
     * Replaced on each floor-label click by the area rows of the clicked occupier.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement;

    public AdapterSearchEditExistingProperty(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public ViewHolderSearch onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_search, parent, false);
        viewHolderSearch = new ViewHolderSearch(view);
        return viewHolderSearch;
    }

    @Override
    public void onBindViewHolder(final ViewHolderSearch holder, int position) {
        // The row is read by the bind position.
        map = data.get(position);
        holder.tvOccupierId.setText(map.get("occupierId"));
        holder.tvOwnerName.setText(map.get("ownerName"));
        holder.tvOccupierName.setText(map.get("occupierName"));
        holder.tvExistingAddress.setText(map.get("existingAddress"));

        // Resetting the prompt on every bind stops a recycled holder from keeping the floor
        // numbers it showed for another row.
        holder.tvVMCFloorNo.setText("Click to view VMC FLOOR NO");

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {

            int position = holder.getAdapterPosition();
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context.getApplicationContext(), EditExistingPropertyForm.class);
                // Each row must hold an "occupierId" value, or toString() throws here.
                intent.putExtra("occupierId", data.get(holder.getAdapterPosition()).get("occupierId").toString());
                context.startActivity(intent);
            }
        });

        holder.tvVMCFloorNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);//General SqLiteDBHelper (Use for All Purpose)
                dataMeasurement = new ArrayList<>();
                // Each returned map is expected to carry a "VMC_FLOORNO" value, which the loop
                // below reads.
                dataMeasurement = sqLiteDBHelper.getAreaData(data.get(holder.getAdapterPosition()).get("occupierId").toString());
                String strVMC_FLOORNO = "";

                // Joins the floor numbers with ", ": floors "G", "1" and "2" give "G, 1, 2". With
                // no area rows the label ends up empty. A leading empty value gets no separator,
                // so "" then "1" gives "1".
                for(int i = 0; i < dataMeasurement.size(); i++){

                    if(strVMC_FLOORNO.equals("")){
                        strVMC_FLOORNO = dataMeasurement.get(i).get("VMC_FLOORNO").toString();
                    }
                    else{
                        strVMC_FLOORNO = strVMC_FLOORNO + ", "+dataMeasurement.get(i).get("VMC_FLOORNO").toString();
                    }
                }
                holder.tvVMCFloorNo.setText(strVMC_FLOORNO);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the backing list's size, so the list must not change without a matching
        // notify call.
        return data.size();
    }
}
