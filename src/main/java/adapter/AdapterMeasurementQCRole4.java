/*
 * Binds measurement rows, each a map of strings, to recycler items with the same field layout and
 * visibility rules as the other QC adapter, then hides the edit, remove and final remove controls
 * on every bind. Click handlers are still attached to those controls, and their remove paths run
 * the same two AsyncTasks: one drops the row at once, the other first deletes by AREA_ID in SQLite
 * and drops the row only when a record was deleted. Both tasks clear the adapter's deleteFlag
 * before work and set it again when done, and each removal takes the same index out of data and
 * dataEdit.
 */
package adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import fragment.FormMeasurementQC;
import fragment.FormMeasurementQCRole4;

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class AdapterMeasurementQCRole4 extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {
	Context context;
	/**
	 * Caller's list, kept by reference; getItemCount returns its size.
	 */
	ArrayList<HashMap<String, String>> data;
	ViewHolderMeasurementEdit viewHolderMeasurement;
	/**
	 * Kept index-aligned with data; each removal takes the same index from both lists.
	 */
	ArrayList<HashMap<String, String>> dataEdit;
	/**
	 * Overwritten by each bind and by the edit and remove taps, so it refers to the last row
	 * handled.
	 */
	HashMap<String,String>map;
	ViewGroup viewGroup;
	/**
	 * True while no remove task runs. The remove handlers refuse a new delete while it is
	 * false.
	 */
	Boolean deleteFlag = true;
	Snackbar snackbar;
	String stWardNo;
	String stBlockNo;
	Fragment fragment;
	/**
	 * Read on every bind for the privilege check.
	 */
	GlobalData globalData;


	public AdapterMeasurementQCRole4(Context context, ArrayList<HashMap<String, String>> result, ArrayList<HashMap<String, String>> resultEdit, FormMeasurementQCRole4 fragmentQC) {
		this.context = context;
		this.data = result;
		this.dataEdit = resultEdit;
		this.deleteFlag = true;
		this.fragment = fragmentQC;
		globalData = new GlobalData(context);
	}

	@Override
	public ViewHolderMeasurementEdit onCreateViewHolder(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_measurement_qc, parent, false);
		viewGroup = parent;
		viewHolderMeasurement = new ViewHolderMeasurementEdit(itemView);
		return viewHolderMeasurement;
	}

	@Override
	public void onBindViewHolder(final ViewHolderMeasurementEdit holder, final int position) {
		// The row is fetched by the bind position.
		map = data.get(position);

		holder.tvConstructionYear.setText(map.get("CONSTRUCTIONYEAR"));
		holder.tvTotalVmcArea.setText(map.get("VMC_AREA"));
		holder.tvVmcOccupierType.setText(map.get("VMC_OCCUPIER_TYPE_NAME"));
		holder.tvVmcFloorNo.setText(map.get("VMC_FLOORNO"));

		holder.tvSurveyFloorNo.setText(map.get("SURVEY_FLOORNO"));
		holder.tvSurveyOccupierType.setText(map.get("SURVEY_OCCUPIER_TYPE_NAME"));
		holder.tvFloorType.setText(map.get("FLOOR_TYPE_NAME"));
		holder.tvSurveyedArea.setText(map.get("CALUCULATED_AREA"));

		// Only privilege "1" makes the area block visible; setting both branches matters because
		// recycled holders keep their previous visibility.
		if(globalData.getUserPreviledge().equals("1")){
			holder.llVmcAreaCon.setVisibility(View.VISIBLE);
		}
		else{
			holder.llVmcAreaCon.setVisibility(View.GONE);
		}
		holder.tvUsageCode.setText(map.get("USAGE_CODE_TYPE_NAME"));
		holder.tvUsageSubCode.setText(map.get("USAGE_SUB_CODE_TYPE_NAME"));
		holder.tvVmcOccupancyType.setText(map.get("VMC_OCCUPANCY_TYPE_NAME"));
		holder.tvSurveyOccupancyType.setText(map.get("SURVEY_OCCUPANCY_TYPE_NAME"));
		holder.tvMeasurementRemark.setText(map.get("MEASUREMENT_REMARK"));

		// The check lowercases the value first, so "Null" or "NULL" also give NOT AVAILABLE; the
		// key must be present or toLowerCase is called on a missing value.
		if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")) {
			holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
		}
		else {
			holder.tvEffectiveDate.setText("NOT AVAILABLE");
		}

		// All four values must match these strings exactly; any one differing, such as VMC_FLOORNO
		// "099", hides the control.
		if(map.get("VMC_FLOORNO").equals("99")
				&& map.get("VMC_OCCUPIER_TYPE").equals("9")
				&& map.get("VMC_AREA").equals("9999")
				&& map.get("DELTE_FLAG").equals("false")){
			holder.llRemoveFinale.setVisibility(View.VISIBLE);
		}
		else{
			holder.llRemoveFinale.setVisibility(View.GONE);
		}

		// Edit and remove are set as opposites from DELTE_FLAG; the block below overrides both.
		if(map.get("DELTE_FLAG").equals("false")){
			holder.llRemove.setVisibility(View.GONE);
			holder.llEdit.setVisibility(View.VISIBLE);
		}
		else{
			holder.llRemove.setVisibility(View.VISIBLE);
			holder.llEdit.setVisibility(View.GONE);
		}

		// Action buttons are always hidden for this role

		holder.llEdit.setVisibility(View.GONE);
		// These assignments come after the row-based rules, so they win whatever the row holds.
		holder.llRemove.setVisibility(View.GONE);
		holder.llRemoveFinale.setVisibility(View.GONE);

		holder.llEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the row at the current adapter position, which stays correct after earlier
				// items are removed.
				map = data.get(holder.getAdapterPosition());
				FormMeasurementQC formMeasurementQC =(FormMeasurementQC)fragment;
				(formMeasurementQC).editMeasurement(map);
			}
		});


		holder.llRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map = data.get(holder.getAdapterPosition());
				// A running task makes this tap show only the waiting toast.
				if(deleteFlag){
					Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
						@Override
						public void onButtonClicked(boolean b) {
							if(b){
								// The position is taken again at confirmation time, after the
								// dialog closes.
								new removeFunction(map,holder.getAdapterPosition()).execute();
							}
						}
					});
				}
				else{
					Toast.makeText(context, "Wait, Delete process in progress ...", Toast.LENGTH_LONG).show();
				}
			}
		});

		holder.llRemoveFinale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Held in a final local so the callback sends the tapped row even if the shared
				// map field changes.
				final HashMap<String, String> rowMap = data.get(holder.getAdapterPosition());
				if(deleteFlag){
					Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
						@Override
						public void onButtonClicked(boolean b) {
							if(b){
								new removeMeasurementData(rowMap,holder.getAdapterPosition()).execute();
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


	/**
	 * doInBackground returns immediately; the row leaves both lists and the recycler on the UI
	 * thread when the task finishes.
	 */
	class removeFunction extends AsyncTask<String, Void, Void> {
		HashMap<String, String> asyncMap;
		Integer position;

		public removeFunction(HashMap<String, String> map, Integer adapterPosition) {
			this.asyncMap = map;
			this.position = adapterPosition;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before the task starts, so taps made from now on see false.
			deleteFlag = false;
		}

		@Override
		protected Void doInBackground(String... voids) {
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			deleteFlag = true;
			notifyItemRemoved(position);
			// Rebinds items from position onward so their bound data and handlers follow the
			// shifted indices.
			notifyItemRangeChanged(position, data.size());
			data.remove((int) position);
			dataEdit.remove((int) position);
		}
	}

	/**
	 * Runs the SQLite delete by AREA_ID off the UI thread, then removes the row only when at least
	 * one record was deleted.
	 */
	class removeMeasurementData extends AsyncTask<String, Void, Void> {
		// Task-local result flag; separate from the adapter's deleteFlag
		Boolean deleteFlag;
		HashMap<String, String> asyncMap;
		Integer position;

		public removeMeasurementData(HashMap<String, String> map, Integer adapterPosition) {
			this.asyncMap = map;
			this.position = adapterPosition;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reset for each task; doInBackground sets the real outcome.
			deleteFlag = true;
			AdapterMeasurementQCRole4.this.deleteFlag = false;
		}

		@Override
		protected Void doInBackground(String... voids) {
			SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
			// n is how many records were deleted; 0 means no record matched this AREA_ID.
			int n = sqLiteDBHelper.deleteEditMeasurementDataQC(asyncMap.get("AREA_ID"));
			if(n > 0 ){deleteFlag = true;}else{deleteFlag = false;}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Cleared whatever the delete result, so a failure does not block later removals.
			AdapterMeasurementQCRole4.this.deleteFlag = true;
			if(deleteFlag){
				notifyItemRemoved(position);
				notifyItemRangeChanged(position, data.size());
				data.remove((int) position);
				dataEdit.remove((int) position);
			}
			else{
				// When nothing was deleted, the lists and items are left as they were.
				Toast.makeText(context, "Some Problem ...", Toast.LENGTH_LONG).show();
			}

		}
	}

}
