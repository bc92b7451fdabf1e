/*
 * Fills two dependent spinners from the local SQLite helper: survey occupier types first, then the
 * floor types for whichever occupier type is selected. Each load is an AsyncTask that shows an
 * indefinite Snackbar, queries in the background and sets the spinner's adapter when done. Both
 * loads write their rows to dataSurveyOccupierType. The occupier rows are therefore also kept in
 * occupierTypeRows, where the floor load looks up the selected type's lovsId to pass as the parent
 * code.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FormMeasurement extends Fragment {

    Context context;

    Snackbar snackbar;
    ViewGroup container;

    Spinner spSurveyOccupierType, spFloorType;

    /**
     * Holds whichever list was loaded last: the occupier types at first, then the floor types
     * after each selection.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupierType;
    /**
     * Rows from selectSurveyOccupierType, indexed the same way as the spSurveyOccupierType
     * positions.
     */
    ArrayList<HashMap<String, String>> occupierTypeRows;

    public FormMeasurement() {
    }

    public FormMeasurement(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_measurement, container, false);
        this.container = container;
        if (context == null) context = getActivity();

        spSurveyOccupierType = (Spinner) view.findViewById(R.id.spSurveyOccupierType);
        spFloorType = (Spinner) view.findViewById(R.id.spFloorType);

        new loadSurveyOccupierType().execute();

        return view;
    }

    class loadSurveyOccupierType extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before the query, so a failed query leaves an empty list rather than a stale
            // one.
            dataSurveyOccupierType = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Survey Occupier Type List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataSurveyOccupierType = db.selectSurveyOccupierType();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }

            List<String> Spinnerlist = new ArrayList<>();
            // Labels come from each row's "lovsValue" in row order, so spinner position i is row
            // i.
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                Spinnerlist.add(dataSurveyOccupierType.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, Spinnerlist);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierType.setAdapter(dataAdapter);
            // Copies the reference. loadFloorType later assigns a new list to
            // dataSurveyOccupierType rather than changing this one, so these rows survive.
            occupierTypeRows = dataSurveyOccupierType;

            // Runs for the first occupier type once the spinner lays out, and again on each
            // new selection.
            spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    new loadFloorType().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    class loadFloorType extends AsyncTask<Void, Void, Void> {

        /**
         * Captured in onPreExecute on the main thread, so doInBackground needs only this string
         * and never touches the spinner.
         */
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The id is read from the occupier type rows kept apart from the list replaced on the
            // next line. This requires at least one occupier type, because an empty spinner reports position -1.
            parentCode = occupierTypeRows.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();
            dataSurveyOccupierType = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Floor Type List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Floor types are filtered by the selected occupier type's lovsId.
                dataSurveyOccupierType = db.selectFloorype(parentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }

            List<String> Spinnerlist = new ArrayList<>();
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                Spinnerlist.add(dataSurveyOccupierType.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, Spinnerlist);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // A new adapter replaces the old one each time, so the floor list matches the most
            // recently finished load.
            spFloorType.setAdapter(dataAdapter);

        }
    }

}
