/*
 * Builds the basic-info page from three parts: a building-id field that suggests ids read from the
 * local SQLite helper, a map-correction spinner filled by a background task, and an owner-occupied
 * checkbox that fills in the occupier name. The spinner's labels and its rows come from one list,
 * dataMapCorrection, so a selected position maps straight back to the row with its lovsId and
 * lovsValue. The chosen map-correction value decides whether the correction-id field is shown and
 * which hint it carries.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FormBasicInfo extends Fragment {

    /**
     * Static, so one Context is shared by every instance. The constructor writes it through this,
     * and onCreateView falls back to the host activity only while it is still null.
     */
    static Context context;

    Snackbar snackbar;
    ViewGroup container;

    String result;

    Spinner spMapCorrection;
    EditText edMapCorrectionId, edOccupierName;
    CheckBox chOwnedOccupied;
    /**
     * Rows from selectMapCorrectionData, each read by its "lovsId" and "lovsValue" keys; index i
     * matches spinner position i.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;

    AutoCompleteTextView acBuildingId;

    TextInputLayout tlMapCorrectionId;

    public FormBasicInfo() {
    }

    public FormBasicInfo(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_basic_info, container, false);
        this.container = container;
        if (context == null) {
            context = getActivity();
        }

        spMapCorrection = (Spinner) view.findViewById(R.id.spMapCorrection);

        edMapCorrectionId = (EditText) view.findViewById(R.id.edMapCorrectionId);
        edOccupierName = (EditText) view.findViewById(R.id.edOccupierName);

        chOwnedOccupied = (CheckBox) view.findViewById(R.id.chOwnedOccupied);

        tlMapCorrectionId = (TextInputLayout) view.findViewById(R.id.tlMapCorrectionId);

        acBuildingId = (AutoCompleteTextView) view.findViewById(R.id.acBuildingId);

        SqLiteDBHelper db = new SqLiteDBHelper(context);
        // The building ids are read on the main thread, unlike the map-correction list, which is
        // loaded in a task.
        String buildingData[] = db.selectBuildingId();

        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.select_dialog_item, buildingData);

        acBuildingId.setThreshold(1);//will start working from first character
        acBuildingId.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

        // Started after the views are found, since onPostExecute sets the spinner's adapter.
        new loadMapCorrectionData().execute();

        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking writes the marker "o/o" into the occupier name; unchecking empties the
                // field whatever it holds at that moment.
                if (chOwnedOccupied.isChecked()) {
                    edOccupierName.setText("o/o");
                } else {
                    edOccupierName.setText("");
                }
            }
        });

        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String Id, Value;
                Id = dataMapCorrection.get(i).get("lovsId").toString();
                Value = dataMapCorrection.get(i).get("lovsValue").toString();

                // "MAP CORRECTION" and any unlisted value leave the id field's visibility and hint
                // as they were. EXISTING BUILDING hides the field, and the other three values show
                // it with a hint naming what to enter.
                if (!Value.equals("MAP CORRECTION")) {
                    if (Value.equals("EXISTING BUILDING")) {
                        edMapCorrectionId.setVisibility(View.GONE);

                    } else if (Value.equals("SPLIT BUILDING")) {
                        edMapCorrectionId.setVisibility(View.VISIBLE);

                        tlMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");

                    } else if (Value.equals("MERGE BUILDING")) {
                        edMapCorrectionId.setVisibility(View.VISIBLE);

                        tlMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");

                    } else if (Value.equals("ADD BUILDING")) {
                        edMapCorrectionId.setVisibility(View.VISIBLE);

                        tlMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh empty list is set before the query, so if the query throws, onPostExecute
            // still finds a list and the spinner simply gets no items.
            dataMapCorrection = new ArrayList<>();
            // Indefinite length, so the message stays until onPostExecute dismisses it.
            snackbar = Snackbar.make(container, "Loading Map Correction List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMapCorrection = db.selectMapCorrectionData();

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

            // Labels are added in row order, which keeps spinner positions aligned with
            // dataMapCorrection for the selection listener.
            List<String> Spinnerlist = new ArrayList<>();
            for (int i = 0; i < dataMapCorrection.size(); i++) {
                Spinnerlist.add(dataMapCorrection.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, Spinnerlist);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(dataAdapter);
        }
    }

}
