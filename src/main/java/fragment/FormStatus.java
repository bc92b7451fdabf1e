/*
 * Builds the status section of the survey form. onCreateView binds five spinners, fills the
 * exception flag and survey status spinners from fixed prompt-first arrays, and starts three tasks
 * that load measurement, measure city QC and nascent city QC statuses. It then listens on the
 * measurement status spinner. Each selection whose lovsCode is not "0" creates a loadSurveyStatus
 * and records it in surveyTask, and only the task held there when it finishes may fill
 * spSurveyStatus. Every task follows one cycle: an empty list and a snackbar on the main thread, a
 * query on a worker thread, then an adapter built from the rows' "lovsValue" entries.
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
 * Offers a Context constructor beside the no-argument one, hence the suppressed ValidFragment lint
 * check; with the no-argument form, onCreateView falls back to getActivity().
 */
@SuppressLint("ValidFragment")
public class FormStatus extends Fragment {
    /**
     * Used by generateSpinner and every task for adapters and SqLiteDBHelper, so tasks must start
     * after onCreateView has set it.
     */
    Context context;
    ViewGroup container;
    /**
     * Most recently created loadSurveyStatus. Each task's onPostExecute compares itself with this
     * field, so creating a newer task makes earlier ones drop their results.
     */
    loadSurveyStatus surveyTask;

    /**
     * Rows keyed by "lovsValue" for display; dataMeasurementStatus rows also supply "lovsCode" to
     * the listener. dataSurveyStatus is written only by the task held in surveyTask.
     */
    ArrayList<HashMap<String, String>> dataSurveyStatus;
    ArrayList<HashMap<String, String>> dataMeasurementStatus;
    ArrayList<HashMap<String, String>> dataOccupencyStatus;
    ArrayList<HashMap<String, String>> dataMeasureCityQCStatus;
    /**
     * lovsCode of the selected measurement status. Each loadSurveyStatus copies it when the task is
     * created and passes that copy to selectSurveyStatus, so it must be set before the task is made.
     */
    String stMeasurementStatus;

    Spinner spMeasureCityQCStatus;
    Spinner spNascentCityQCStatus;
    Spinner spMeasurementStatus;
    Spinner spSurveyStatus;
    Spinner spExceptionFlat;

    public FormStatus(Context context) {
        this.context = context;

    }

    public FormStatus() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_status, container, false);

        this.container = container;
        // Keeps context non-null for the adapters and tasks when the no-argument constructor was
        // used.
        if (context == null) context = getActivity();


        spExceptionFlat = (Spinner) rootView.findViewById(R.id.spExceptionFlat);
        spSurveyStatus = (Spinner) rootView.findViewById(R.id.spSurveyStatus);
        spMeasurementStatus = (Spinner) rootView.findViewById(R.id.spMeasurementStatus);
        spMeasureCityQCStatus = (Spinner) rootView.findViewById(R.id.spMeasureCityQCStatus);
        spNascentCityQCStatus = (Spinner) rootView.findViewById(R.id.spNascentCityQCStatus);



        // Position 0 holds a prompt; spSurveyStatus shows only its prompt until a survey status
        // load replaces the adapter.
        String[] arrayExceptionFlat = {"EXCEPTION FLAG", "YES", "NO"};
        generateSpinner(arrayExceptionFlat, spExceptionFlat);

        String[] arraySurveyStatus = {"SURVEY STATUS"};
        generateSpinner(arraySurveyStatus, spSurveyStatus);

        // All three tasks start together. Each keeps its own snackbar and dismisses only its own
        // message.
        new loadMeasurementStatus().execute();
        new loadMeasureCityQCStatus().execute();
        new loadNascentCityQCStatus().execute();


        // Registered after the tasks start. Their onPostExecute runs on the main thread only after
        // onCreateView returns, so the listener is already in place when the loaded adapter
        // arrives.
        spMeasurementStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
                // Positions match rows because loadMeasurementStatus built the adapter from
                // dataMeasurementStatus in row order; selecting position 3 reads row 3's lovsCode.
                stMeasurementStatus = dataMeasurementStatus.get(postion).get("lovsCode").toString();


                // A lovsCode of "0" starts no survey status load and leaves spSurveyStatus as it
                // was.
                if (!stMeasurementStatus.equals("0")) {
                    // Assigning surveyTask before execute makes this the task whose result will be
                    // shown. A task still running from an earlier selection is not cancelled; it
                    // only dismisses its snackbar when done.
                    surveyTask = new loadSurveyStatus();
                    surveyTask.execute();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });




        return rootView;
    }

    /**
     * Builds and installs a fresh adapter over the array, replacing any earlier one; array order
     * becomes position order.
     */
    void generateSpinner(String[] array, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }


    class loadNascentCityQCStatus extends AsyncTask<Void, Void, Void> {
        Snackbar snackbar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Results go into dataOccupencyStatus. Starting from an empty list lets onPostExecute
            // build an empty spinner if the query throws.
            dataOccupencyStatus = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Nascent City QC Status List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Exceptions are printed and swallowed, so onPostExecute still runs with whatever
                // list the field holds.
                dataOccupencyStatus = db.selectNascentCityQCStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            snackbar.dismiss();

            List<String> dataOccupencyStatusList = new ArrayList<>();
            for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                String lovsValue = dataOccupencyStatus.get(i).get("lovsValue");
                dataOccupencyStatusList.add(lovsValue);
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataOccupencyStatusList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spNascentCityQCStatus.setAdapter(dataAdapter);


        }
    }

    class loadMeasureCityQCStatus extends AsyncTask<Void, Void, Void> {
        Snackbar snackbar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMeasureCityQCStatus = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Measure City QC Status List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMeasureCityQCStatus = db.selectMeasureCityQCStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            snackbar.dismiss();

            // Copies each row's "lovsValue" in order without adding a prompt, so position i shows
            // row i.
            List<String> dataMeasureCityQCStatusList = new ArrayList<>();
            for (int i = 0; i < dataMeasureCityQCStatus.size(); i++) {
                String lovsValue = dataMeasureCityQCStatus.get(i).get("lovsValue");
                dataMeasureCityQCStatusList.add(lovsValue);
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataMeasureCityQCStatusList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasureCityQCStatus.setAdapter(dataAdapter);


        }
    }



    class loadMeasurementStatus extends AsyncTask<Void, Void, Void> {
        Snackbar snackbar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The listener reads this list by position, so it is emptied before the query and
            // replaced only when the query returns; on failure the spinner gets no entries.
            dataMeasurementStatus = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Measurement Status List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMeasurementStatus = db.selectMeasurementStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            snackbar.dismiss();

            List<String> dataMeasurementStatusList = new ArrayList<>();
            for (int i = 0; i < dataMeasurementStatus.size(); i++) {
                String lovsValue = dataMeasurementStatus.get(i).get("lovsValue");
                dataMeasurementStatusList.add(lovsValue);
            }


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataMeasurementStatusList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMeasurementStatus.setAdapter(dataAdapter);


        }
    }

    class loadSurveyStatus extends AsyncTask<Void, Void, Void> {
        Snackbar snackbar;
        /**
         * Final copy taken on the main thread inside the listener, so doInBackground on the worker
         * thread never reads the shared field.
         */
        final String measurementStatus = stMeasurementStatus;
        /**
         * Per-task result, so a task that finishes after being superseded never touches
         * dataSurveyStatus.
         */
        ArrayList<HashMap<String, String>> surveyStatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // With this empty start, a failed query leaves spSurveyStatus with no entries if this
            // task is still current.
            surveyStatus = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Survey Status List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Uses the measurement status captured when the task was created from the
                // listener.
                surveyStatus = db.selectSurveyStatus(measurementStatus);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before the staleness check, so a superseded task still removes its own
            // message.
            snackbar.dismiss();
            // A newer selection has its own task, whose result replaces this one.
            if (this != surveyTask) return;
            dataSurveyStatus = surveyStatus;

            List<String> dataSurveyStatusList = new ArrayList<>();
            for (int i = 0; i < dataSurveyStatus.size(); i++) {
                String lovsValue = dataSurveyStatus.get(i).get("lovsValue");
                dataSurveyStatusList.add(lovsValue);
            }


            // Replaces the prompt-only adapter from onCreateView, or the list from an earlier
            // selection.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_one, dataSurveyStatusList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyStatus.setAdapter(dataAdapter);


        }
    }
}
