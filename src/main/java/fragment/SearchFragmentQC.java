/*
 * Builds a search screen that filters locally stored property QC records, with free-text fields, a
 * date range, a grid spinner, exception-remark and priority spinners, and exception-remark
 * checkboxes joined by OR or AND. Pressing search copies every input into the st* fields and
 * starts a new result list in mainData. getSearchData1 then counts the matches and starts
 * getSearchData for page 0. Scrolling the outer view to its bottom starts getSearchData again for
 * the next page, which is appended to the same list. The spinner lists load in the background:
 * exception remarks first, then QC priority, and the grid list from the network only when a
 * connection is available.
 */
package fragment;

import adapter.AdapterSearchQC;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnevio.vmc.CheckConnection;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.JsonClass;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SearchFragmentQC extends Fragment {
    /**
     * Set by the one-argument constructor; otherwise onCreateView fills it from the hosting
     * activity.
     */
    Context context;
    GlobalData globalData;
    Snackbar snackbar;
    ViewGroup container;
    EditText edOccupierId, edOwnerName, edOccupierName, edExistingAddress, edBuildingId, edModifiedBy, edModifiedDateFROM, edModifiedDateTO;
    RecyclerView recyclerView;
    Spinner spExceptionRemark, spGrid, spQCPriority;
    /**
     * Spinner lists keep the same order as the spinner entries, so a selected position maps back
     * to its row's id. data holds only the latest page read by a background task, and mainData
     * holds every page of the current search.
     */
    ArrayList<HashMap<String, String>> data, mainData, dataExceptionRemark, dataQCPriority, dataGrid, dataExceptionRemarks;
    /**
     * Raw response text of the grid list request, read once in loadGridData.
     */
    String result;
    /**
     * Zero-based page of the current search; -1 until the first search so that scrolling loads
     * nothing before it.
     */
    int page;
    /**
     * Shared by both date fields: each click overwrites them before opening its own picker.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    TextView tvRowCount;
    LinearLayout chContainer;
    /**
     * Snapshot of the form taken when search is pressed; later pages reuse it, so editing the form
     * without pressing search again does not change the pages that follow.
     */
    String stOwnerName, stOccupierId, stOccupierName, stExistingAddress, stBuildingId, stExceptionRemark, stModifiedBy, stGridId, stStartDate, stEndDate, stQCPriority, exceptionRemark;
    NestedScrollView scrollView;
    RadioButton rbOr, rbAnd;
    /**
     * Read by the query together with exceptionRemark to decide how checked remarks combine.
     */
    Boolean rbOrFlag, rbAddFlag;
    /**
     * Entry i matches row i of dataExceptionRemarks, and each box's view id is that row's lovsId.
     */
    CheckBox[] checkBoxes;


    /**
     * Used when the fragment is created without a context; onCreateView then takes the activity
     * instead.
     */
    public SearchFragmentQC() {
    }

    @SuppressLint("ValidFragment")
    public SearchFragmentQC(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Covers creation through the no-argument constructor, where context was never set.
        if (context == null)
            context = getActivity();
        View view = inflater.inflate(R.layout.fragment_search_qc, container, false);
        this.container = container;
        edModifiedDateFROM = (EditText) view.findViewById(R.id.edModifiedDateFROM);
        edModifiedDateTO = (EditText) view.findViewById(R.id.edModifiedDateTO);
        spGrid = (Spinner) view.findViewById(R.id.spGrid);
        rbOr = (RadioButton) view.findViewById(R.id.rbOr);
        rbAnd = (RadioButton) view.findViewById(R.id.rbAnd);
        final LinearLayout btnSearch = (LinearLayout) view.findViewById(R.id.btnSearch);
        edOccupierId = (EditText) view.findViewById(R.id.edOccupierId);
        edOwnerName = (EditText) view.findViewById(R.id.edOwnerName);
        edOccupierName = (EditText) view.findViewById(R.id.edOccupierName);
        edExistingAddress = (EditText) view.findViewById(R.id.edExistingAddress);
        edBuildingId = (EditText) view.findViewById(R.id.edBuildingId);
        tvRowCount = (TextView) view.findViewById(R.id.tvRowCount);
        edModifiedBy = (EditText) view.findViewById(R.id.edModifiedBy);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView,
        // whose scroll listener drives paging.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        scrollView = (NestedScrollView) view.findViewById(R.id.app_bar);
        spExceptionRemark = (Spinner) view.findViewById(R.id.spExceptionRemark);
        spQCPriority = (Spinner) view.findViewById(R.id.spQCPriority);

        globalData = new GlobalData(context);

        edModifiedDateFROM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                // An empty field opens the picker on today; otherwise the year-month-day text is
                // split on "-".
                if (edModifiedDateFROM.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String[] dateArray = edModifiedDateFROM.getText().toString().split("-");
                    mDay = Integer.valueOf(dateArray[2]);
                    // The field stores months from 1 to 12 but the picker counts from 0, so a
                    // middle part of 03 becomes month index 2.
                    mMonth = Integer.valueOf(dateArray[1]) - 1;
                    mYear = Integer.valueOf(dateArray[0]);
                }


                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Writes the date as year-MM-dd with zero padding, the same form
                                // the click handler parses back, so month index 2 becomes "03".
                                edModifiedDateFROM.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        edModifiedDateTO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();

                // Same parsing and formatting as the FROM field, applied to the end of the range.
                if (edModifiedDateTO.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String[] dateArray = edModifiedDateTO.getText().toString().split("-");
                    mDay = Integer.valueOf(dateArray[2]);
                    mMonth = Integer.valueOf(dateArray[1]) - 1;
                    mYear = Integer.valueOf(dateArray[0]);
                }


                // Launch Date Picker Dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                edModifiedDateTO.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        chContainer = (LinearLayout) view.findViewById(R.id.chContainer);
        // Checkboxes are built once from the database in list order; their ids are the integer
        // lovsId values and their labels read "lovsId - lovsValue".
        dataExceptionRemarks = new SqLiteDBHelper(context).selectExceptionRemarks();
        checkBoxes = new CheckBox[dataExceptionRemarks.size()];
        for (int i = 0; i < dataExceptionRemarks.size(); i++) {
            checkBoxes[i] = new CheckBox(context);
            checkBoxes[i].setText(dataExceptionRemarks.get(i).get("lovsId") + " - " + dataExceptionRemarks.get(i).get("lovsValue"));
            checkBoxes[i].setId(Integer.valueOf(dataExceptionRemarks.get(i).get("lovsId")));
            chContainer.addView(checkBoxes[i]);
        }


        // Blocks the scroll listener until the first search sets page to 0.
        page = -1;
        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                stOccupierId = edOccupierId.getText().toString();
                stOwnerName = edOwnerName.getText().toString();
                stOccupierName = edOccupierName.getText().toString();
                stExistingAddress = edExistingAddress.getText().toString();
                stBuildingId = edBuildingId.getText().toString();
                // Position 0 of dataGrid is the "Select Grid" placeholder with id "0"; before
                // loadGridData has run, or when it was never started, the id is also "0".
                if (dataGrid != null && spGrid.getSelectedItemPosition() >= 0)
                    stGridId = dataGrid.get(spGrid.getSelectedItemPosition()).get("id");
                else
                    stGridId = "0";
                // Until loadExceptionRemark and loadQCPriority have shown their lists, "0" (the
                // placeholder's id) is used, which sets no filter.
                if (dataExceptionRemark != null && spExceptionRemark.getSelectedItemPosition() >= 0)
                    stExceptionRemark = dataExceptionRemark.get(spExceptionRemark.getSelectedItemPosition()).get("lovsId").toString();
                else
                    stExceptionRemark = "0";
                stModifiedBy = edModifiedBy.getText().toString();
                stStartDate = edModifiedDateFROM.getText().toString();
                stEndDate = edModifiedDateTO.getText().toString();
                if (dataQCPriority != null && spQCPriority.getSelectedItemPosition() >= 0)
                    stQCPriority = dataQCPriority.get(spQCPriority.getSelectedItemPosition()).get("lovsId").toString();
                else
                    stQCPriority = "0";
                // Hides the keyboard so the results and any snackbar are visible.
                globalData.hideKeyboard(context, container);
                // A new search always restarts at the first page.
                page = 0;

                // Collects the ids of checked boxes, then drops the final comma: checking ids 4
                // and 7 gives "4,7,", trimmed to "4,7"; with none checked it stays empty.
                exceptionRemark = "";
                for (int i = 0; i < dataExceptionRemarks.size(); i++) {
                    if (checkBoxes[i].isChecked()) {
                        exceptionRemark += String.valueOf(checkBoxes[i].getId()) + ",";
                    }
                }
                if (exceptionRemark.length() > 0)
                    exceptionRemark = exceptionRemark.substring(0, exceptionRemark.length() - 1);

                // Both flags are stored separately, so each radio button's state reaches the query
                // as is.
                if (rbOr.isChecked()) {
                    rbOrFlag = true;
                } else {
                    rbOrFlag = false;
                }
                if (rbAnd.isChecked()) {
                    rbAddFlag = true;
                } else {
                    rbAddFlag = false;
                }

                // The address is split on commas after trimming: "a,b,c" passes with 3 parts and
                // "a,b,c,d" is refused with 4. An empty field splits into one part and passes.
                if (edExistingAddress.getText().toString().trim().split(",").length > 3) {
                    snackbar = Snackbar.make(container, "Only 3 parameters allowed in Existing Address", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // A fresh list is assigned before the count task starts, and any page task
                    // from an earlier search compares its captured list with this one to learn
                    // that it is out of date.
                    mainData = new ArrayList<>();
                    new getSearchData1().execute();
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll position equals the content height minus the visible height only at
                // the bottom, and each arrival there requests one more page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (page > -1) {
                        page = page + 1;
                        new getSearchData().execute();
                    }
                }
            }
        });
        // Exception remarks load first and start loadQCPriority when done; the grid list needs the
        // network, so it is skipped when there is no connection and the grid filter then stays
        // "0".
        new loadExceptionRemark().execute();
        if (new CheckConnection(context).isWorking())
            new loadGridData().execute();
        return view;
    }

    /**
     * Fetches the grid list from the server and fills spGrid, keeping a placeholder entry first.
     */
    class loadGridData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A fresh list is created on the main thread before the background step adds to it.
            dataGrid = new ArrayList<>();
            snackbar = Snackbar.make(container, "Loading Grid List", Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JsonClass jsonClass = new JsonClass();
            result = jsonClass.getResult("http://survey-api.example/android/get_grid_data_list.php");
            // The placeholder is added before parsing, so the spinner always has at least this
            // entry and its id "0" when the response is empty or cannot be parsed.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id", "0");
            hashMap.put("grid", "Select Grid");
            dataGrid.add(hashMap);
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    hashMap = new HashMap<>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    hashMap.put("id", jsonObject.getString("id"));
                    hashMap.put("grid", jsonObject.getString("grid"));
                    dataGrid.add(hashMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the indefinite loading snackbar shown in onPreExecute.
            if (snackbar.isShown())
                snackbar.dismiss();

            List<String> categories = new ArrayList<String>();
            for (int c = 0; c < dataGrid.size(); c++) {
                categories.add(dataGrid.get(c).get("grid"));
            }

            // Labels are taken from "grid" in list order, so the selected spinner position indexes
            // the same row in dataGrid.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, categories);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spGrid.setAdapter(adapter);
        }
    }

    /**
     * Loads the QC priority list from the local database into spQCPriority; started only after
     * loadExceptionRemark has finished.
     */
    class loadQCPriority extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataQCPriority = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Replaces the empty list made in onPreExecute; when the query throws, that empty
                // list remains and the spinner shows nothing.
                dataQCPriority = db.selectQCPriority();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> categories = new ArrayList<String>();
            // Spinner labels come from lovsValue while the search reads lovsId at the same
            // position.
            for (int c = 0; c < dataQCPriority.size(); c++) {
                categories.add(dataQCPriority.get(c).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, categories);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spQCPriority.setAdapter(adapter);
        }
    }

    /**
     * Loads the exception remark spinner list from the local database, then starts the priority
     * load.
     */
    class loadExceptionRemark extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataExceptionRemark = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // When this throws, the empty list from onPreExecute remains and the spinner stays
                // empty.
                dataExceptionRemark = db.selectExceptionRemarksSpinner();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> categories = new ArrayList<String>();
            for (int c = 0; c < dataExceptionRemark.size(); c++) {
                categories.add(dataExceptionRemark.get(c).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, categories);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spExceptionRemark.setAdapter(adapter);
            // Starting the priority load here runs the two database reads one after another rather
            // than together.
            new loadQCPriority().execute();
        }
    }

    /**
     * Reads one page of matching records for the current filters and appends it to mainData.
     */
    class getSearchData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Size of the page this task read; stays 0 when the query throws.
         */
        int previousDataSize = 0;
        /**
         * Field initializers run when the task is created on the main thread, so the page number
         * and result list are fixed then and later searches or scrolls cannot change them.
         */
        int taskPage = page;
        ArrayList<HashMap<String, String>> searchList = mainData;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Page 0 already has the loading snackbar shown by getSearchData1, so only later pages
            // show their own.
            if (page != 0) {
                snackbar = Snackbar.make(container, GlobalData.LOADING, Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            // Assigns the shared data field, which another running task may also be writing.
            data = new ArrayList<>();
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Passes taskPage rather than page, since page may have been advanced by further
                // scrolling while this task waited.
                data = db.selectMcPropertyQC(stOccupierId, stOwnerName, stOccupierName, stExistingAddress, taskPage, stBuildingId, stExceptionRemark, stModifiedBy, stQCPriority, exceptionRemark, rbOrFlag, rbAddFlag, stGridId, stStartDate, stEndDate);
                previousDataSize = data.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only this page is returned; onPostExecute appends it to mainData on the main thread.
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> mainData) {
            // A newer search has replaced mainData, so this page belongs to an older search and is
            // dropped.
            if (searchList != SearchFragmentQC.this.mainData) {
                return;
            }
            // The parameter named mainData is only this page; it is appended to the captured full
            // list.
            if (searchList != null && mainData != null) {
                searchList.addAll(mainData);
            }
            // From here on the name refers to every page loaded so far.
            mainData = searchList;

            // Rows were found and this page added some, so the adapter is rebuilt over the whole
            // list.
            if (mainData != null && mainData.size() > 0 && previousDataSize > 0) {
                AdapterSearchQC adapterSearch = new AdapterSearchQC(context, mainData);
                recyclerView.setAdapter(adapterSearch);
                if (snackbar.isShown())
                    snackbar.dismiss();
            } else {
                // On the first page an empty result still sets the adapter, which clears rows left
                // from the previous search; on later pages the existing rows stay.
                if (taskPage == 0) {
                    AdapterSearchQC adapterSearch = new AdapterSearchQC(context, mainData);
                    recyclerView.setAdapter(adapterSearch);
                }
                snackbar = Snackbar.make(container, "No data found ...", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
            if (snackbar.isShown())
                snackbar.dismiss();
        }
    }

    /**
     * Counts the matching records, shows the total in tvRowCount, then starts the first page load.
     */
    class getSearchData1 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        String rowCount;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays "0" when the count query throws, which is then shown as no data.
            rowCount = "0";
            tvRowCount.setText("loading...");
            snackbar = Snackbar.make(container, GlobalData.LOADING, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            data = new ArrayList<>();
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                // Uses the shared filter fields and page, which the search button set just before
                // starting this task.
                rowCount = db.selectMcPropertyCountQC(stOccupierId, stOwnerName, stOccupierName, stExistingAddress, page, stBuildingId, stExceptionRemark, stModifiedBy, stQCPriority, exceptionRemark, rbOrFlag, rbAddFlag, stGridId, stStartDate, stEndDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> data) {
            tvRowCount.setVisibility(View.VISIBLE);
            // Compares the count as text, so only the exact string "0" counts as no results.
            if (!rowCount.equals("0")) {
                if (snackbar.isShown())
                    snackbar.dismiss();
                tvRowCount.setText("About " + rowCount + " results");
            } else {
                snackbar = Snackbar.make(container, "No Data found ...", Snackbar.LENGTH_LONG);
                snackbar.show();
                tvRowCount.setText("No Data found ...");
            }
            // The page task is created here, after the search button has set page to 0 and a new
            // mainData, so it captures that page and list; it starts even when the count is "0".
            new getSearchData().execute();
        }
    }
}
