/*
 * Lists quality-check search results and opens the QC form for the tapped row with its occupier
 * id. Tapping the floor label queries the QC area data for that occupier and writes the floor
 * numbers into the label, joined with ", ". The listeners read the row through
 * getAdapterPosition() when clicked, so they use the row's current position. dataMeasurement is a
 * static list shared by every instance and replaced on each floor lookup.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.QCForm;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderSearchQC;

public class AdapterSearchQC extends RecyclerView.Adapter<ViewHolderSearchQC> {

    Context context;
    /**
     * Held by reference, so the adapter reflects later edits to the caller's list.
     */
    ArrayList<HashMap<String, String>> data;

    ViewHolderSearchQC viewHolderSearchQC;

    HashMap<String, String> map;
    /**
     * Reset by each floor-label click to the area rows of the clicked occupier.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement;

    public AdapterSearchQC(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolderSearchQC onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_search_qc, parent, false);
        viewHolderSearchQC = new ViewHolderSearchQC(view);
        return viewHolderSearchQC;
    }

    @Override
    public void onBindViewHolder(final ViewHolderSearchQC holder, int position) {

        // The row is read by the bind position.
        map = data.get(position);

        holder.tvOccupierId.setText(map.get("occupierId"));
        holder.tvOwnerName.setText(map.get("ownerName"));
        holder.tvOccupierName.setText(map.get("occupierName"));
        holder.tvExistingAddress.setText(map.get("existingAddress"));

        // Resetting the prompt on each bind stops a recycled holder from showing another row's
        // floors.
        holder.tvVMCFloorNo.setText("Click to view VMC FLOOR NO");

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {

            int position = holder.getAdapterPosition();
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context.getApplicationContext(), QCForm.class);
                // A row without "occupierId" makes toString() throw.
                intent.putExtra("occupierId", data.get(holder.getAdapterPosition()).get("occupierId").toString());
                context.startActivity(intent);
            }
        });


        holder.tvVMCFloorNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);//General SqLiteDBHelper (Use for All Purpose)
                dataMeasurement = new ArrayList<>();
                // The QC lookup is expected to return maps with a "VMC_FLOORNO" value for each
                // area.
                dataMeasurement = sqLiteDBHelper.getAreaDataQC(data.get(holder.getAdapterPosition()).get("occupierId").toString());
                String strVMC_FLOORNO = "";

                // Example: floors "2" and "4" become "2, 4". No rows leave the label blank, and an
                // empty first value gets no separator.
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
        // Equal to the list size, so list changes need notify calls.
        return data.size();
    }
}
