/*
 * Searches local SQLite property records by occupier id, owner name, occupier name, existing
 * address and building id, plus the state of the chUnsurveyProperty checkbox, and lists the
 * matches one page at a time. A search click copies the inputs and checkbox state, resets page to
 * 0, swaps in a new empty mainData and starts getSearchData. Reaching the bottom of the scroll
 * view raises page and starts another task, but only while scrollFlag is true. Each getSearchData
 * clears scrollFlag before it runs, and sets it again after merging its page into mainData and
 * rebinding the adapter. getSearchData1 shows a row count first and then starts getSearchData.
 */
package fragment;

import adapter.AdapterSearchExpressSurvey;

import android.annotation.SuppressLint;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class SearchFragmentExpressEntry extends Fragment {

    RecyclerView recyclerView;
    EditText edOccupierId;
    EditText edOwnerName;
    EditText edOccupierName;
    EditText edExistingAddress;
    EditText edBuildingId;
    /**
     * Its checked state is copied into chUnsurveyPropertyFlag on each search click, not read live
     * by the tasks.
     */
    CheckBox chUnsurveyProperty;
    String stOccupierId;
    String stOwnerName;
    String stOccupierName;
    String stExistingAddress;
    String stBuildingId;
    NestedScrollView scrollView;
    /**
     * getSearchData reads this field in doInBackground when the task runs rather than capturing it
     * at creation, so the query uses whatever page holds at that moment.
     */
    int page;
    Snackbar snackbar;
    GlobalData globalData;
    TextView tvRowCount;
    ArrayList<HashMap<String, String>> data;
    ArrayList<HashMap<String, String>> mainData;
    Context context;
    ViewGroup container;
    /**
     * Boolean copy of the checkbox, passed unchanged to both helper queries.
     */
    Boolean chUnsurveyPropertyFlag;
    /**
     * Paging gate: cleared when a getSearchData task is about to run and set again at the end of
     * its result handling. A scroll starts a task only while this is true.
     */
    Boolean scrollFlag;

    public SearchFragmentExpressEntry() {
    }

    /**
     * Keeps the given context; without it, onCreateView falls back to the hosting activity.
     */
    public SearchFragmentExpressEntry(Context context) {
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_search_express_survey, container, false);
        this.container = container;
        // The no-argument constructor leaves context null, and there is no onAttach override here,
        // so the activity is used instead.
        if (context == null) {
            context = getActivity();
        }
        chUnsurveyPropertyFlag = false;
        // Starts open so that the first scroll to the bottom can load a page.
        scrollFlag = true;
        final LinearLayout btnSearch = rootView.findViewById(R.id.btnSearch);
        edOccupierId = rootView.findViewById(R.id.edOccupierId);
        edOwnerName = rootView.findViewById(R.id.edOwnerName);
        edOccupierName = rootView.findViewById(R.id.edOccupierName);
        edExistingAddress = rootView.findViewById(R.id.edExistingAddress);
        edBuildingId = rootView.findViewById(R.id.edBuildingId);
        tvRowCount = rootView.findViewById(R.id.tvRowCount);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        scrollView = rootView.findViewById(R.id.app_bar);

        globalData = new GlobalData(context);

        chUnsurveyProperty = rootView.findViewById(R.id.chUnsurveyProperty);


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stOccupierId = edOccupierId.getText().toString();
                stOwnerName = edOwnerName.getText().toString();
                stOccupierName = edOccupierName.getText().toString();
                stExistingAddress = edExistingAddress.getText().toString();
                stBuildingId = edBuildingId.getText().toString();
                globalData.hideKeyboard(context, container);
                if (chUnsurveyProperty.isChecked()) {
                    chUnsurveyPropertyFlag = true;
                } else {
                    chUnsurveyPropertyFlag = false;
                }
                page = 0;

                // Splits the trimmed address on commas. More than three parts, as in "a,b,c,d",
                // only shows a Snackbar; page is already 0, but mainData keeps its old rows.
                String rs[] = edExistingAddress.getText().toString().trim().split(",");
                if (rs.length > 3) {
                    snackbar = Snackbar.make(container, "Only 3 parameters allowed in Existing Address", Snackbar.LENGTH_LONG);
                    snackbar.show();
                } else {

                    // A new list object drops earlier pages and marks any task still running for
                    // the old search as stale.
                    mainData = new ArrayList<>();
                    tvRowCount.setText("loading...");
                    new getSearchData().execute();

                }


            }
        });

        // Load the next page once the list is scrolled to the bottom, unless a load is running
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content child's height minus the
                // viewport height, e.g. 3000 - 1800 = 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    // While a page is loading the flag is false, so repeated bottom events neither
                    // raise page nor start a duplicate query.
                    if (scrollFlag) {
                        page++;
                        new getSearchData().execute();
                    }
                }
            }
        });
        return rootView;
    }


    /**
     * Two-step variant: fetches only the matching row count, shows it, then starts getSearchData
     * for the rows themselves.
     */
    class getSearchData1 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        String rowCount;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Defaults to "0" so that a failed count query falls into the no-data branch instead
            // of leaving rowCount unset.
            rowCount = "0";
            tvRowCount.setText("loading...");
            snackbar = Snackbar.make(container, GlobalData.LOADING, -2);
            snackbar.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {

            // No rows are fetched here, so the returned list is always empty and only rowCount
            // carries the result.
            data = new ArrayList<>();

            try {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                rowCount = helper.selectMcPropertyCount(stOccupierId, stOwnerName, stOccupierName, stExistingAddress, page, stBuildingId, chUnsurveyPropertyFlag);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> vehicleArrayList) {
            tvRowCount.setVisibility(View.VISIBLE);

            if (!rowCount.equals("0")) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
                tvRowCount.setText("About " + rowCount + " results");

            } else {
                snackbar = Snackbar.make(container, "No Data found ...", Snackbar.LENGTH_LONG);
                snackbar.show();
                tvRowCount.setText("No Data found ...");

            }
            // Row loading begins only after the count text and Snackbar have been updated.
            new getSearchData().execute();
        }

    }


    class getSearchData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        int previousDataSize = 0;
        ArrayList<HashMap<String, String>> searchList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captured when execute is called on the main thread; a search started later replaces
            // mainData, which makes this reference differ.
            searchList = mainData;
            // Blocks scroll paging until onPostExecute has merged this page.
            scrollFlag = false;
            snackbar = Snackbar.make(container, GlobalData.LOADING, -2);
            snackbar.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {

            data = new ArrayList<>();

            try {
                SqLiteDBHelper helper = new SqLiteDBHelper(context);
                data = helper.selectMcProperty(stOccupierId, stOwnerName, stOccupierName, stExistingAddress, page, stBuildingId, chUnsurveyPropertyFlag);
                // Size of this page alone; it stays 0 if the query throws, so a failure is handled
                // like an empty page.
                previousDataSize = data.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only this page is returned; it is appended to mainData on the main thread.
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> vehicleArrayList) {
            // This result belongs to an older search, so it is discarded without touching the list
            // or the count line.
            if (searchList != mainData) {
                return;
            }
            // mainData is still null if a scroll fires before any search, and then nothing is
            // appended.
            if (mainData != null && vehicleArrayList != null) {
                mainData.addAll(vehicleArrayList);
            }
            // mainData holds every page loaded since the last search, so each adapter below
            // shows every page loaded so far.
            vehicleArrayList = mainData;
            tvRowCount.setVisibility(View.VISIBLE);

            if (vehicleArrayList != null && vehicleArrayList.size() > 0 && previousDataSize > 0) {
                // Tests the shared page field, so the count line is written only when page is 0 at
                // the time the result arrives. For example, 15 rows on the first page gives "About
                // 15 results".
                if (page == 0) {
                    tvRowCount.setText("About " + String.valueOf(vehicleArrayList.size()) + " results");
                }
                AdapterSearchExpressSurvey adapter = new AdapterSearchExpressSurvey(context, vehicleArrayList);
                recyclerView.setAdapter(adapter);
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }

            } else {
                // A first page with no rows clears the list by binding an adapter over the empty
                // mainData; empty later pages keep the rows already shown.
                if (page == 0) {

                    tvRowCount.setText("No Data found ...");
                    AdapterSearchExpressSurvey adapter = new AdapterSearchExpressSurvey(context, vehicleArrayList);
                    recyclerView.setAdapter(adapter);
                }
                // Shown for an empty page at any depth, e.g. after scrolling past the last page of
                // results.
                if (previousDataSize == 0) {
                    snackbar = Snackbar.make(container, "No data found ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
            // Reopens scroll paging once this page has been merged and shown; the stale-result
            // return above exits before reaching this line.
            scrollFlag = true;
        }

    }

}
