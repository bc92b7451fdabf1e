/*
 * Shows occupier search results for data correction. A tap on a row opens EditFormDataCorrection
 * with that row's occupierId as an extra. A tap on the floor label loads the occupier's area rows
 * from SQLite into the static dataMeasurement and replaces the label with their VMC_FLOORNO values
 * joined by commas.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.EditFormDataCorrection;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderSearch;

public class AdapterSearchDataCorrection extends RecyclerView.Adapter<ViewHolderSearch> {

    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    ViewHolderSearch viewHolderSearch;
    /**
     * Static, so it always holds the area rows of the latest floor-label tap from any
     * AdapterSearchDataCorrection.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement;

    public AdapterSearchDataCorrection(Context context, ArrayList<HashMap<String, String>> data) {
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
        map = data.get(position);

        holder.tvOccupierId.setText(map.get("occupierId"));
        holder.tvOwnerName.setText(map.get("ownerName"));
        holder.tvOccupierName.setText(map.get("occupierName"));
        holder.tvExistingAddress.setText(map.get("existingAddress"));
        // Reset on every bind so a recycled holder does not keep another row's floor list.
        holder.tvVMCFloorNo.setText("Click to view VMC FLOOR NO");

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            int position = holder.getAdapterPosition();

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), EditFormDataCorrection.class);
                // The holder's position is read at tap time, so the occupierId sent matches the
                // row currently shown.
                intent.putExtra("occupierId", data.get(holder.getAdapterPosition()).get("occupierId").toString());
                context.startActivity(intent);
            }
        });

        holder.tvVMCFloorNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataMeasurement = new ArrayList<>();
                dataMeasurement = sqLiteDBHelper.getAreaData(data.get(holder.getAdapterPosition()).get("occupierId").toString());
                String vmcFloorNo = "";
                // Joins the values with ", " and only between items: "1" and "2" become "1, 2". A
                // single row gives just its value, and no rows leave the label empty.
                for (int i = 0; i < dataMeasurement.size(); i++) {
                    if (vmcFloorNo.equals(""))
                        vmcFloorNo = dataMeasurement.get(i).get("VMC_FLOORNO").toString();
                    else
                        vmcFloorNo = vmcFloorNo + ", " + dataMeasurement.get(i).get("VMC_FLOORNO").toString();
                }
                holder.tvVMCFloorNo.setText(vmcFloorNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    } // Getting the size of the list

}
