/*
 * Shows a single count of stored value lists (LOVs) with a Remove button. Once confirmed, a
 * background task deletes all LOV data from the local database, then removes the clicked row from
 * the list. deleteFlag turns further taps into a "wait" toast while a delete runs. The snackbar
 * uses the parent view captured when the holder was created.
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

import viewholder.ViewHolderStatusLovs;

public class AdapterStatusLovs extends RecyclerView.Adapter<ViewHolderStatusLovs> {

    Context context;
    ArrayList<HashMap<String, String>> data;

    ViewHolderStatusLovs viewHolderStatusLovs;

    HashMap<String, String> map;

    Snackbar snackbar;
    /**
     * True when no delete is running, and cleared by onPreExecute until onPostExecute.
     */
    Boolean deleteFlag;
    /**
     * The RecyclerView passed to onCreateViewHolder, used as the snackbar anchor.
     */
    ViewGroup viewGroup;

    public AdapterStatusLovs(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        deleteFlag = true;
    }
    @Override
    public ViewHolderStatusLovs onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_status_lovs, parent, false);
        viewGroup = parent;
        viewHolderStatusLovs = new ViewHolderStatusLovs(view);
        return viewHolderStatusLovs;
    }

    @Override
    public void onBindViewHolder(final ViewHolderStatusLovs holder, int position) {
        // The row is read by the bind position.
        map = data.get(position);
        // The row shows only the "total" value.
        holder.tvLovsNo.setText(map.get("total"));
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared map field to the clicked row before the dialog opens.
                map = data.get(holder.getAdapterPosition());
                if(deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean flag) {
                            if(flag){
                                // The position is taken when Delete is confirmed and used after
                                // the task to find the row.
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
            // deleteLOVs takes no arguments, so what it deletes does not depend on the clicked row
            // or asyncMap.
            sqLiteDBHelper.deleteLOVs();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Re-enables deletes as soon as the background work ends.
            deleteFlag = true;

            if(snackbar.isShown())
                snackbar.dismiss();

            // There is no catch here, so an out-of-range position such as -1 throws from data.get.
            // indexOf finds the first equal map in the list.
            notifyItemRemoved(data.indexOf(data.get(position)));
            notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
            data.remove(data.indexOf(data.get(position)));
        }
    }
}
