/*
 * Lists local data counts per ward and block, each shown next to its server total. Remove asks for
 * confirmation, then deletes that ward and block's local area and property rows on a background
 * task, and finally drops the row from the list. deleteFlag blocks a second delete while one is in
 * progress. The snackbar is attached to the parent captured in onCreateViewHolder. The ward and
 * block to delete go through the adapter fields stWardNo and stBlockNo, which are set before the
 * task starts and read in doInBackground.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderStatus;

public class AdapterStatus extends RecyclerView.Adapter<ViewHolderStatus> {

    Context context;
    ArrayList<HashMap<String, String>> data;

    ViewHolderStatus viewHolderStatus;

    HashMap<String, String> map;

    Snackbar snackbar;
    /**
     * True when idle. onPreExecute sets it false and onPostExecute sets it back to true.
     */
    Boolean deleteFlag;
    /**
     * The RecyclerView passed to onCreateViewHolder, kept as the anchor for the "Deleting ..."
     * snackbar.
     */
    ViewGroup viewGroup;

    public AdapterStatus(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        deleteFlag = true;
    }
    @Override
    public ViewHolderStatus onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_status, parent, false);
        viewGroup = parent;
        viewHolderStatus = new ViewHolderStatus(view);
        return viewHolderStatus;
    }

    @Override
    public void onBindViewHolder(final ViewHolderStatus holder, int position) {
        map = data.get(position);
        holder.tvWardNo.setText(map.get("ward_no"));
        holder.tvBlockNo.setText(map.get("block_no"));
        // Shows the local count against the server count, for example "12 of 40".
        holder.tvTotalData.setText(map.get("total_data") + " of " + map.get("total_data_property_server"));
        holder.tvTotalDataArea.setText(map.get("total_data_area") + " of " + map.get("total_data_area_server"));

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // map is shared with onBindViewHolder, so the confirm callback reads the row
                // assigned here by the latest click.
                map = data.get(holder.getAdapterPosition());
                if(deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean flag) {
                            if(flag){

                                // Stored in fields because doInBackground reads these values, not
                                // the map handed to the task.
                                stWardNo = map.get("ward_no");
                                stBlockNo = map.get("block_no");

                                // The position is read when Delete is confirmed and later used to
                                // find the row to remove.
                                new removeFunction(map, holder.getAdapterPosition()).execute();
                            }
                        }
                    });
                }
                else{
                    Toast.makeText(context, "Wait, Delete process in progress ...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    class removeFunction extends AsyncTask<String, Void, Void> {

        HashMap<String, String> asyncMap;
        Integer position;

        public removeFunction(HashMap<String, String> asyncMap, Integer position) {
            this.asyncMap = asyncMap;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            snackbar = Snackbar.make(viewGroup, "Deleting ..." , Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            deleteFlag = false;
        }

        @Override
        protected Void doInBackground(String... params) {

            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);//General SqLiteDBHelper (Use for All Purpose)
            // Area rows for the ward and block are deleted first, then property rows.
            sqLiteDBHelper.deleteMcArea(stWardNo, stBlockNo);
            sqLiteDBHelper.deleteMcProperty(stWardNo, stBlockNo);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Re-enables the Remove buttons before the list is updated.
            deleteFlag = true;

            if(snackbar.isShown())
                snackbar.dismiss();

            try{
                // If position is out of range, for example -1 when the holder has no adapter
                // position, data.get throws and the catch leaves the list untouched. indexOf
                // returns the first equal map, which can be an earlier row with identical values.
                notifyItemRemoved(data.indexOf(data.get(position)));
                notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
                data.remove(data.indexOf(data.get(position)));
            }
            catch(Exception exception){
                exception.printStackTrace();
            }
        }
    }
    /**
     * Written by the confirm callback on the main thread and read by the background task.
     */
    String stWardNo, stBlockNo;
}
