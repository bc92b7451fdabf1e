/*
 * Builds the occupier section of the survey form. onCreateView binds ten spinners, fills the fixed
 * ones from prompt-first string arrays, and starts loadOccupancyStatus. Picking an occupancy type
 * sets usageCodeParameter and usageCodeParameterParentCode and starts loadUsageCode. Picking YES
 * for cable starts loadCableProvider, and NO puts the provider spinner back to its prompt. Each
 * task empties its list field in onPreExecute, queries SqLiteDBHelper on a worker thread, then
 * builds the spinner's adapter from the rows' "lovsValue" entries on the main thread. The tasks
 * use context and container, so they may start only after onCreateView has set both.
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

/**
 * Occupier details section of the form. Fixed lists come from string arrays whose first entry is a
 * prompt, and database lists are loaded by the background tasks below. One constructor takes a
 * Context besides the no-argument one, which is why the ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class FormOccupierInfo extends Fragment {

    /**
     * Set by the one-argument constructor, or taken from getActivity() in onCreateView when null;
     * generateSpinner and every task use it to build adapters and SqLiteDBHelper.
     */
    Context context;
    /**
     * Parent view handed to onCreateView; each task attaches its loading snackbar to it.
     */
    ViewGroup container;
    /**
     * Shared by all three tasks. Each onPreExecute overwrites it, so it holds the snackbar of the
     * task started last, and each onPostExecute dismisses whatever it holds at that moment if
     * shown.
     */
    Snackbar snackbar;

    /**
     * Database rows, read here only by their "lovsValue" key; each list is replaced with an empty
     * one before its query and with the query result after it.
     */
    ArrayList<HashMap<String, String>> dataUsageCode;
    ArrayList<HashMap<String, String>> dataOccupencyStatus;
    ArrayList<HashMap<String, String>> dataCableProvider;
    /**
     * Arguments for selectUsageCode, set by the occupancy type listener before loadUsageCode
     * starts. The task reads the fields in doInBackground, so it uses the values current when its
     * background step runs.
     */
    String usageCodeParameter;
    String usageCodeParameterParentCode;

    Spinner spOccupencyType,
            spOccupencyStatus,
            spUsageCode,
            spUsageSubCode,
            spWaterConnection,
            spGasLineConnection,
            spDrainage,
            spGovProperty,
            spCable,
            spCableProvider;

    public FormOccupierInfo() {
    }

    public FormOccupierInfo(Context context) {
        this.context = context;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_occupier_info, container, false);

        this.container = container;
        // With the no-argument constructor context is still null here; the activity then supplies
        // the Context for the adapters below and for the tasks.
        if (context == null) context = getActivity();


        spOccupencyType = (Spinner) rootView.findViewById(R.id.spOccupencyType);
        spOccupencyStatus = (Spinner) rootView.findViewById(R.id.spOccupencyStatus);
        spUsageCode = (Spinner) rootView.findViewById(R.id.spUsageCode);
        spUsageSubCode = (Spinner) rootView.findViewById(R.id.spUsageSubCode);
        spWaterConnection = (Spinner) rootView.findViewById(R.id.spWaterConnection);
        spGasLineConnection = (Spinner) rootView.findViewById(R.id.spGasLineConnection);
        spDrainage = (Spinner) rootView.findViewById(R.id.spDrainage);
        spGovProperty = (Spinner) rootView.findViewById(R.id.spGovProperty);
        spCable = (Spinner) rootView.findViewById(R.id.spCable);
        spCableProvider = (Spinner) rootView.findViewById(R.id.spCableProvider);


        // Position 0 of each array is a prompt, and the listeners map a selected position back
        // through the same array, so adapter order and array order must match.
        final String[] arrayOccupencyType = {"OCCUPENCY TYPE", "RESIDENCIAL", "NON RESIDENCIAL"};
        generateSpinner(arrayOccupencyType, spOccupencyType);

        String[] arrayUsageCode = {"USAGE CODE"};
        generateSpinner(arrayUsageCode, spUsageCode);


        String[] arrayUsageSubCode = {"USAGE SUB pending CODE"};
        generateSpinner(arrayUsageSubCode, spUsageSubCode);


        String[] arrayWaterConnection = {"WATER CONNECTION", "YES", "NO"};
        generateSpinner(arrayWaterConnection, spWaterConnection);

        String[] arrayGasLineConnection = {"GAS LINE CONNECTION", "YES", "NO"};
        generateSpinner(arrayGasLineConnection, spGasLineConnection);


        String[] arrayDrainage = {"DRAINAGE", "YES", "NO"};
        generateSpinner(arrayDrainage, spDrainage);


        String[] arrayGovProperty = {"GOVT. PROPERTY", "YES", "NO"};
        generateSpinner(arrayGovProperty, spGovProperty);


        final String[] arrayCable = {"CABLE", "YES", "NO"};
        generateSpinner(arrayCable, spCable);

        // Final so the cable listener can reset spCableProvider to this single prompt entry.
        final String[] arrayPleaseSelect = {"CABLE PROVIDER"};
        generateSpinner(arrayPleaseSelect, spCableProvider);


        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
                // The position indexes this array because generateSpinner built the adapter from
                // it; for example, position 2 gives "NON RESIDENCIAL".
                String selectedItem = arrayOccupencyType[postion];


                // The prompt at position 0 starts no query.
                if (!selectedItem.trim().equals("OCCUPENCY TYPE")) {

                    usageCodeParameter = "USAGECODE";

                    // Only RESIDENCIAL and NON RESIDENCIAL reach this point, mapping to parent
                    // codes "1" and "2" for the usage code query.
                    if (selectedItem.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (selectedItem.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
                    }

                    // Each selection starts a new task, and its result replaces spUsageCode's
                    // adapter when it finishes.
                    new loadUsageCode().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
                String selectedItem = arrayCable[postion];


                // Selecting the CABLE prompt leaves spCableProvider as it is.
                if (!selectedItem.trim().equals("CABLE")) {

                    if (selectedItem.trim().equals("YES")) {
                        new loadCableProvider().execute();
                    } else {
                        // Choosing NO drops any loaded providers by giving spCableProvider a fresh
                        // adapter holding only the prompt.
                        generateSpinner(arrayPleaseSelect, spCableProvider);
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Occupancy statuses depend on no selection, so they load once for each onCreateView.
        new loadOccupancyStatus().execute();


        return rootView;
    }

    /**
     * Builds a fresh adapter over the given array and installs it, replacing whatever the spinner
     * showed; the array's order becomes the position order the listeners see.
     */
    void generateSpinner(String[] array, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting from an empty list means that if the query throws, onPostExecute still has
            // a list to walk and leaves spUsageCode with no entries.
            dataUsageCode = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Usage Code List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Runs on a worker thread. Any exception is printed and swallowed, so a failed
                // query still reaches onPostExecute.
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataUsageCode = db.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (snackbar.isShown()) snackbar.dismiss();

            // Copies each row's "lovsValue" in row order, so spinner position i shows row i; rows
            // with values A and B become positions 0 and 1. No prompt entry is added.
            List<String> dataOccupencyTypeList = new ArrayList<>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                String lovsValue = dataUsageCode.get(i).get("lovsValue");
                dataOccupencyTypeList.add(lovsValue);
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataOccupencyTypeList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Replacing the adapter discards the previous usage code list.
            spUsageCode.setAdapter(dataAdapter);


        }
    }


    class loadCableProvider extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataCableProvider = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Cable Provider List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Queries with the fixed argument "1", whatever was selected.
                dataCableProvider = db.selectCableProvider("1");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (snackbar.isShown()) snackbar.dismiss();

            // Same row-to-label mapping as loadUsageCode; despite the list's name, it holds cable
            // providers.
            List<String> dataOccupencyTypeList = new ArrayList<>();
            for (int i = 0; i < dataCableProvider.size(); i++) {
                String lovsValue = dataCableProvider.get(i).get("lovsValue");
                dataOccupencyTypeList.add(lovsValue);
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataOccupencyTypeList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(dataAdapter);


        }
    }


    class loadOccupancyStatus extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataOccupencyStatus = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Occupancy Status List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataOccupencyStatus = db.selectOccupancyStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (snackbar.isShown()) snackbar.dismiss();

            List<String> dataOccupencyStatusList = new ArrayList<>();
            for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                String lovsValue = dataOccupencyStatus.get(i).get("lovsValue");
                dataOccupencyStatusList.add(lovsValue);
            }


            // Unlike the fixed spinners, this list gets no prompt entry unless the database rows
            // contain one.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataOccupencyStatusList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOccupencyStatus.setAdapter(dataAdapter);


        }
    }
}
