/*
 * Binds measurement rows, each a map of strings, to recycler items and decides from row values and
 * the stored user privilege which area block and action controls each item shows. Tapping edit
 * passes the row to the fragment's editMeasurement. Each remove control opens a confirmation
 * dialog and then runs an AsyncTask; the plain path drops the row at once, while the final path
 * first deletes records by AREA_ID in SQLite and drops the row only if at least one was deleted.
 * Both tasks clear the adapter's deleteFlag before starting and set it again on completion, and
 * both remove the same index from data and dataEdit.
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

import java.util.ArrayList;
import java.util.HashMap;

import viewholder.ViewHolderMeasurementEdit;

public class AdapterMeasurementQC extends RecyclerView.Adapter<ViewHolderMeasurementEdit> {
	Context context;
	/**
	 * Rows shown, one item per entry; the constructor keeps the caller's list reference, so
	 * removals here change the caller's list too.
	 */
	ArrayList<HashMap<String, String>> data;
	ViewHolderMeasurementEdit viewHolderMeasurement;
	/**
	 * Index-aligned with data: every removal takes out the same index from both lists.
	 */
	ArrayList<HashMap<String, String>> dataEdit;
	/**
	 * Shared by bind and click code; each bind and each edit or remove tap overwrites it, so it
	 * holds the last row touched.
	 */
	HashMap<String,String>map;
	ViewGroup viewGroup;
	/**
	 * True while no remove task runs. The remove buttons check it to refuse a second
	 * delete until the first one finishes.
	 */
	Boolean deleteFlag = true;
	Snackbar snackbar;
	String stWardNo;
	String stBlockNo;
	Fragment fragment;

	/**
	 * Built once in the constructor; its privilege value is read again on every bind.
	 */
	GlobalData globalData;

	public AdapterMeasurementQC(Context context, ArrayList<HashMap<String, String>> result, ArrayList<HashMap<String, String>> resultEdit, FormMeasurementQC fragmentQc) {
		this.context = context;
		this.data = result;
		this.dataEdit = resultEdit;
		this.deleteFlag = true;
		this.fragment = fragmentQc;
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
		// Privilege "1" shows the area block and any other value hides it; both branches are set
		// because recycled holders keep their last visibility.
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

		// Compared case-insensitively with the text "null", so "NULL" also shows NOT AVAILABLE;
		// the map must contain the key, since toLowerCase is called on the value.
		if(!map.get("EFFECTIVEDATE").toLowerCase().equals("null")) {
			holder.tvEffectiveDate.setText(map.get("EFFECTIVEDATE"));
		}
		else {
			holder.tvEffectiveDate.setText("NOT AVAILABLE");
		}

		// Exact string matches only: a VMC_AREA of "9999.0" fails the test and hides the final
		// remove control.
		if(map.get("VMC_FLOORNO").equals("99")
				&& map.get("VMC_OCCUPIER_TYPE").equals("9")
				&& map.get("VMC_AREA").equals("9999")
				&& map.get("DELTE_FLAG").equals("false")){
			holder.llRemoveFinale.setVisibility(View.VISIBLE);
		}
		else{
			holder.llRemoveFinale.setVisibility(View.GONE);
		}

		// DELTE_FLAG "false" shows edit and hides remove; any other value, such as "true", does
		// the reverse, so the two are never visible together.
		if(map.get("DELTE_FLAG").equals("false")){
			holder.llRemove.setVisibility(View.GONE);
			holder.llEdit.setVisibility(View.VISIBLE);
		}
		else{
			holder.llRemove.setVisibility(View.VISIBLE);
			holder.llEdit.setVisibility(View.GONE);
		}

		holder.llEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the current adapter position, not the captured bind position, so the tapped
				// row is found after earlier removals shift items.
				map = data.get(holder.getAdapterPosition());
				// The cast matches the fragment type the constructor accepts.
				FormMeasurementQC formMeasurementQC =(FormMeasurementQC)fragment;
				(formMeasurementQC).editMeasurement(map);
			}
		});


		holder.llRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map = data.get(holder.getAdapterPosition());
				// While a task runs, only the toast appears and no dialog opens.
				if(deleteFlag){
					Utility.getConfirmDialog(context, "Delete", "Are you sure?", "Delete", "Cancel", new AlertMagnatic() {
						@Override
						public void onButtonClicked(boolean b) {
							if(b){
								// The position is read again when the user confirms, after the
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
				// A final local, so the dialog callback gets the row tapped regardless of later
				// writes to the shared map field.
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
	 * doInBackground returns at once; the row is removed on the UI thread in onPostExecute.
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
			// Runs on the UI thread before the task starts, so a second tap already sees false.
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
			// The entry at position is removed from both lists, even when duplicate rows exist.
			notifyItemRemoved(position);
			// Items from position to the end rebind so their click handlers and bound data follow
			// the shifted indices.
			notifyItemRangeChanged(position, data.size());
			data.remove((int) position);
			// dataEdit must hold at least position+1 entries, or remove throws.
			dataEdit.remove((int) position);
		}
	}

	/**
	 * Deletes by the row's AREA_ID on a worker thread and removes the row from the lists and the
	 * recycler only when that delete affected at least one record.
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
			// Starts true for each task; doInBackground then sets it from the delete count.
			deleteFlag = true;
			AdapterMeasurementQC.this.deleteFlag = false;
		}

		@Override
		protected Void doInBackground(String... voids) {
			SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
			// n is the count of deleted records; 0 means nothing matched the AREA_ID.
			int n = sqLiteDBHelper.deleteEditMeasurementDataQC(asyncMap.get("AREA_ID"));
			if(n > 0 ){deleteFlag = true;}else{deleteFlag = false;}
			return null;
		}
		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// Reset on success and failure alike, so a failed delete does not leave the remove
			// buttons refusing taps.
			AdapterMeasurementQC.this.deleteFlag = true;
			if(deleteFlag){
				notifyItemRemoved(position);
				notifyItemRangeChanged(position, data.size());
				data.remove((int) position);
				dataEdit.remove((int) position);
			}
			else{
				// With n equal to 0, lists and items stay unchanged.
				Toast.makeText(context, "Some Problem ...", Toast.LENGTH_LONG).show();
			}

		}
	}

}
