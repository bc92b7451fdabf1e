/*
 * Shows express-survey search results and opens the express-survey edit form for the tapped row,
 * passing its occupier id. A tap on the floor label loads that occupier's area rows from the local
 * database and replaces the prompt with their floor numbers, separated by commas. Row lookups in
 * both listeners use the holder's adapter position at click time rather than the bind position.
 * dataMeasurement is static, so all instances share it and it holds only the latest lookup.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.EditFormExpressSurvey;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderSearch;

public class AdapterSearchExpressSurvey extends RecyclerView.Adapter<ViewHolderSearch> {

    Context context;
    /**
     * The list is kept by reference rather than copied, so outside changes to it show up here.
     */
    ArrayList<HashMap<String, String>> data;

    ViewHolderSearch viewHolderSearch;

    HashMap<String, String> map;
    /**
     * Overwritten on each floor-label click with the clicked occupier's area rows.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement;

    public AdapterSearchExpressSurvey(Context context, ArrayList<HashMap<String, String>> data) {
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
        // The row is taken from the bind position.
        map = data.get(position);
        holder.tvOccupierId.setText(map.get("occupierId"));
        holder.tvOwnerName.setText(map.get("ownerName"));
        holder.tvOccupierName.setText(map.get("occupierName"));
        holder.tvExistingAddress.setText(map.get("existingAddress"));
        // The prompt is written on every bind, which clears floor numbers left on a recycled
        // holder.
        holder.tvVMCFloorNo.setText("Click to view VMC FLOOR NO");

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            int position = holder.getAdapterPosition();
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context.getApplicationContext(), EditFormExpressSurvey.class);
                // The row must have an "occupierId" entry, or toString() throws.
                intent.putExtra("occupierId", data.get(holder.getAdapterPosition()).get("occupierId").toString());
                context.startActivity(intent);
            }
        });

        holder.tvVMCFloorNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);//General SqLiteDBHelper (Use for All Purpose)
                dataMeasurement = new ArrayList<>();
                // Each returned map must carry "VMC_FLOORNO", which the loop reads.
                dataMeasurement = sqLiteDBHelper.getAreaData(data.get(holder.getAdapterPosition()).get("occupierId").toString());
                String strVMC_FLOORNO = "";

                // Builds a comma-separated list: floors "1" and "3" give "1, 3". No rows give an
                // empty label. An empty first value is skipped without a separator.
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
        // The count comes straight from the list, so removals need a notify call to keep the view
        // in step.
        return data.size();
    }
}
