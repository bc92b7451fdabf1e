/*
 * Lists grid numbers with their local data counts. Remove asks for confirmation, then deletes that
 * grid's building rows on a background task, and drops the row only if the delete reports a count
 * above zero. deleteFlag blocks further deletes until the running task finishes. The snackbar is
 * anchored to the parent captured in onCreateViewHolder. The grid number goes to the task through
 * the stGridNo field, not through the map passed to its constructor.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import viewholder.ViewHolderStatusGrid;

public class AdapterStatusGrid extends RecyclerView.Adapter<ViewHolderStatusGrid> {

    Context context;
    ArrayList<HashMap<String, String>> data;

    ViewHolderStatusGrid viewHolderStatusGrid;

    HashMap<String, String> map;

    Snackbar snackbar;
    /**
     * True while idle, and false from onPreExecute until onPostExecute.
     */
    Boolean deleteFlag;
    /**
     * Captured so the background task has a view to show its snackbar on.
     */
    ViewGroup viewGroup;

    public AdapterStatusGrid(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
        deleteFlag = true;
    }
    @Override
    public ViewHolderStatusGrid onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_status_grid, parent, false);
        viewGroup = parent;
        viewHolderStatusGrid = new ViewHolderStatusGrid(view);
        return viewHolderStatusGrid;
    }

    @Override
    public void onBindViewHolder(final ViewHolderStatusGrid holder, int position) {
        map = data.get(position);
        holder.tvGridNo.setText(map.get("grid_no"));
        holder.tvTotalData.setText(map.get("total_data"));
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // map is shared with binding, so the confirm callback reads the row set here by
                // the latest click.
                map = data.get(holder.getAdapterPosition());
                if(deleteFlag) {
                    Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean flag) {
                            if(flag){

                                // Stored in a field because doInBackground reads stGridNo rather
                                // than asyncMap.
                                stGridNo = map.get("grid_no");

                                // The position is captured at confirm time and used after the
                                // delete to find the row.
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
        /**
         * result is the value returned by deleteMcBuilding, read in onPostExecute.
         */
        Integer position, result;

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
            // Logs the grid number being deleted under the tag "xyz".
            Log.d("xyz", stGridNo);
            result = sqLiteDBHelper.deleteMcBuilding(stGridNo);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            deleteFlag = true;

            if(snackbar.isShown())
                snackbar.dismiss();

            // A count above zero removes the row. Zero or less keeps the row and shows a toast.
            // result is unboxed here, so it must have been set.
            if(result > 0){
                // indexOf returns the first equal map, so a duplicate earlier row with the same
                // values would be the one targeted.
                notifyItemRemoved(data.indexOf(data.get(position)));
                notifyItemRangeChanged(data.indexOf(data.get(position)), data.size());
                data.remove(data.indexOf(data.get(position)));
            }
            else{
                Toast.makeText(context, "Some Problem ...", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Set on the main thread by the confirm callback and read by the background task.
     */
    String stGridNo;
}
