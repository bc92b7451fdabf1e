/*
 * Shows one status row per map in data, with each count pair rendered as "local of server" and a
 * remove control that asks for confirmation before running a background delete. The click
 * listeners and the task share the adapter fields map, deleteFlag and snackbar. deleteFlag is
 * cleared when a task starts and set again when it finishes, so a second remove click in between
 * only shows a toast. The task must run after onCreateViewHolder has stored viewGroup, because the
 * snackbar is anchored to it.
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

public class AdapterStatusQC extends RecyclerView.Adapter<ViewHolderStatus> {
    Context context;
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> map;
    ViewHolderStatus viewHolderStatus;
    ViewGroup viewGroup;
    Snackbar snackbar;
    /**
     * Guards against overlapping deletes: true when idle and false while a removeFunction runs. It
     * is written only on the main thread, in onPreExecute and onPostExecute.
     */
    Boolean deleteFlag;
    String stWardNo, stBlockNo;

    public AdapterStatusQC(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        this.deleteFlag = true;

    }

    @Override
    public ViewHolderStatus onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_status, viewGroup, false);
        this.viewGroup = viewGroup;
        viewHolderStatus = new ViewHolderStatus(view);
        return viewHolderStatus;
    }

    @Override
    public void onBindViewHolder(final ViewHolderStatus holder, int i) {

        // The row is read by the bind position i.
        map = data.get(i);
        holder.tvWardNo.setText("Not Available");
        holder.tvBlockNo.setText("Not Available");
        // Each pair joins two keys of the row, so total_data "5" with total_data_property_server
        // "8" shows "5 of 8"; a missing key appears as "null" in the text.
        holder.tvTotalData.setText(map.get("total_data") + " of " + map.get("total_data_property_server"));
        holder.tvTotalDataArea.setText(map.get("total_data_area") + " of " + map.get("total_data_area_server"));

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the row by the holder's current position at click time, because the
                // bind index i can be out of date after earlier removals.
                map = data.get(holder.getAdapterPosition());
                if (deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean val) {
                            if (val) {
                                stWardNo = map.get("ward_no");
                                stBlockNo = map.get("block_no");
                                // The position is read again when the dialog is confirmed and
                                // handed to the task, which later uses it to pick the row to drop
                                // from data.
                                new removeFunction(map, holder.getAdapterPosition()).execute();
                            }
                        }
                    });
                } else {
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

            snackbar = Snackbar.make(viewGroup, "Deleting ...", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
            deleteFlag = false;
        }

        @Override
        protected Void doInBackground(String... strings) {
            SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
            // Both helper calls take no arguments, so nothing from asyncMap decides what they
            // delete.
            sqLiteDBHelper.deleteMcAreaQCNew();
            sqLiteDBHelper.deleteMcPropertyQCNew();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteFlag = true;

            if (snackbar.isShown())
                snackbar.dismiss();

            // indexOf finds the first entry equal to the one at position. HashMap equality
            // compares contents, so with duplicate rows an earlier equal row is the one notified
            // and removed. The view is notified before the list itself changes.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }

}
