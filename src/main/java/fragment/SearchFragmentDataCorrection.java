/*
 * Runs the same paged local search as the plain search screen, but queries
 * selectMcPropertyDataCorrection and lists the rows with AdapterSearchDataCorrection. A search
 * click copies the text fields into fields, resets the page to 0 and starts getSearchData.
 * Scrolling to the bottom of the NestedScrollView loads the next page with those copied criteria.
 * Each page task queries in the background, appends the rows to mainData and replaces the adapter
 * with one over the whole list, while scrollFlag blocks a second scroll-triggered load until the
 * pending one finishes. getSearchData1 shows a row count from selectMcPropertyCount and then
 * starts getSearchData.
 */
package fragment;

import adapter.AdapterSearchDataCorrection;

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
public class SearchFragmentDataCorrection extends Fragment {
    /**
     * Passed in by the one-argument constructor; onCreateView fills it from the host activity when
     * it is still null.
     */
    Context context;
    EditText edOccupierId, edOwnerName, edOccupierName, edExistingAddress, edBuildingId;
    CheckBox chUnsurveyProperty;
    GlobalData globalData;

    TextView tvRowCount;
    Snackbar snackbar;
    /**
     * Accumulated rows of the current search. It is replaced by each accepted click, and that new
     * identity makes older page tasks discard their results.
     */
    ArrayList<HashMap<String, String>> mainData;
    /**
     * Most recent page from the query, assigned off the main thread.
     */
    ArrayList<HashMap<String, String>> data;
    RecyclerView recyclerView;

    NestedScrollView scrollView;
    /**
     * Criteria frozen at click time and reused for every later page of the same search.
     */
    String stOccupierId,stOwnerName,stOccupierName,stExistingAddress,stBuildingId;
    ViewGroup container;
    /**
     * Zero-based page number sent to the query: 0 for a new search, plus one per load at the
     * bottom of the scroll.
     */
    int page;
    /**
     * scrollFlag gates scroll-triggered loads and is false while a page task runs.
     */
    Boolean scrollFlag,chUnsurveyPropertyFlag;

    public SearchFragmentDataCorrection(){
    }

    public SearchFragmentDataCorrection(Context context){
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Done before inflating so that every later use, including the layout manager and
        // GlobalData, gets a non-null context.
        if (context == null) {
            context = getActivity();
        }
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.container = container;
        chUnsurveyPropertyFlag = false;
        scrollFlag= true;
        final LinearLayout button = (LinearLayout) view.findViewById(R.id.btnSearch);
        edOccupierId = (EditText) view.findViewById(R.id.edOccupierId);
        edOwnerName = (EditText) view.findViewById(R.id.edOwnerName);
        edOccupierName = (EditText) view.findViewById(R.id.edOccupierName);
        edExistingAddress = (EditText) view.findViewById(R.id.edExistingAddress);
        edBuildingId= (EditText) view.findViewById(R.id.edBuildingId);

        tvRowCount = (TextView) view.findViewById(R.id.tvRowCount);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        scrollView = (NestedScrollView) view.findViewById(R.id.app_bar);
        globalData = new GlobalData(context);
        chUnsurveyProperty = (CheckBox) view.findViewById(R.id.chUnsurveyProperty);
        // Hidden, so the user cannot change it; the flag read on click follows the checkbox's
        // initial state.
        chUnsurveyProperty.setVisibility(View.GONE);

        //Search Button Click Event
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    stOccupierId = edOccupierId.getText().toString();
                    stOwnerName = edOwnerName.getText().toString();
                    stOccupierName = edOccupierName.getText().toString();
                    stExistingAddress = edExistingAddress.getText().toString();
                    stBuildingId = edBuildingId.getText().toString();
                    globalData.hideKeyboard(context,container);
                    if(chUnsurveyProperty.isChecked()){
                        chUnsurveyPropertyFlag = true;
                    }else{
                        chUnsurveyPropertyFlag = false;
                    }
                    page = 0;
                    // Address split on commas after trimming. Up to three parts are accepted, so
                    // "x,y,z" runs and "x,y,z,w" only shows the warning; a blank field counts as
                    // one part.
                    int addressParts = edExistingAddress.getText().toString().trim().split(",").length;

                    if(addressParts > 3){
                        snackbar = Snackbar.make(container, "Only 3 parameters allowed in Existing Address", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }else {
                        // A new list clears the old results and makes tasks from the previous
                        // search drop their pages.
                        mainData = new ArrayList<HashMap<String, String>>();
                        tvRowCount.setText("loading...");
                        new getSearchData().execute();
                    }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Matches only at the exact bottom: scrollY equal to content height minus viewport
                // height, e.g. 3000 − 1800 = 1200.
                if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() )) {
                    // Prevents overlapping page loads while one is still pending.
                    if(scrollFlag){
                        page++;
                        new getSearchData().execute();
                    }
                }
            }
        });

        return view;
    }

    /**
     * One page load: it queries, appends to mainData and rebinds the list.
     */
    class getSearchData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Size of this page alone. Zero means the query failed or no more rows exist, which drives
         * the no-data snackbar.
         */
        int previousDataSize = 0;
        ArrayList<HashMap<String, String>> searchList;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captures the list of the search that started this task; onPostExecute checks it by
            // identity.
            searchList = mainData;
            scrollFlag = false;
            snackbar = Snackbar.make(container, GlobalData.LOADING, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            data = new ArrayList<HashMap<String, String>>();
            try {
                SqLiteDBHelper dbs = new SqLiteDBHelper(context);
                data = dbs.selectMcPropertyDataCorrection(stOccupierId, stOwnerName, stOccupierName, stExistingAddress,page,stBuildingId,chUnsurveyPropertyFlag);
                // On an exception, data remains the empty list and previousDataSize remains 0.
                previousDataSize = data.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only this page is returned; it is appended to mainData on the main thread.
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            // Another search started meanwhile, so this result is stale and is ignored.
            if (searchList != mainData) {
                return;
            }
            if (mainData != null && result != null) {
                mainData.addAll(result);
            }
            // result now refers to the whole accumulated list.
            result = mainData;
            tvRowCount.setVisibility(View.VISIBLE);
            // Both checks are needed: a later empty page still has a non-empty total but must not
            // rebuild the list.
            if (result != null && result.size()>0 && previousDataSize>0) {
                if(page == 0) { //show about count only for 1st page
                    // This is the size of page 0 only, e.g. 25 rows gives "About 25 results".
                    tvRowCount.setText("About " + String.valueOf(result.size()) + " results");
                }

                // A new adapter over all accumulated rows is set after every page.
                AdapterSearchDataCorrection adapter = new AdapterSearchDataCorrection(context,result);
                recyclerView.setAdapter(adapter);
                if (snackbar.isShown())
                    snackbar.dismiss();
            }else{
                // Clearing the list and resetting the label happen only on the first page; an
                // empty later page keeps what is shown.
                if(page == 0) {
                    tvRowCount.setText("No Data found ...");
                    AdapterSearchDataCorrection adapter = new AdapterSearchDataCorrection(context,result);
                    recyclerView.setAdapter(adapter);
                }

                // Any page that returned nothing shows the long "No data found" snackbar.
                if(previousDataSize == 0) {
                    snackbar = Snackbar.make(container, "No data found ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
            // Allows the next scroll-triggered page; stale tasks return earlier and do not reach
            // this line.
            scrollFlag = true;
        }
    }

    /**
     * Count-first variant: it queries the total for the current criteria, updates the label, then
     * starts getSearchData.
     */
    class getSearchData1 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        String rowCount;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays "0" if the count query throws, which selects the no-data branch.
            rowCount = "0";
            tvRowCount.setText("loading...");
            snackbar = Snackbar.make(container, GlobalData.LOADING, Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            data = new ArrayList<HashMap<String, String>>();
            try {
                SqLiteDBHelper dbs = new SqLiteDBHelper(context);
                rowCount = dbs.selectMcPropertyCount(stOccupierId, stOwnerName, stOccupierName, stExistingAddress,page,stBuildingId,chUnsurveyPropertyFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute ignores the returned list; rowCount carries the result.
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            tvRowCount.setVisibility(View.VISIBLE);
            if (!rowCount.equals("0")) {
                if (snackbar.isShown())
                    snackbar.dismiss();
                tvRowCount.setText("About " + rowCount + " results");
            }else{
                snackbar = Snackbar.make(container, "No Data found ...", Snackbar.LENGTH_LONG);
                snackbar.show();
                tvRowCount.setText("No Data found ...");
            }
            // Starts the page load after the count. For page 0, getSearchData then overwrites the
            // label with its own count.
            new getSearchData().execute();
        }
    }
}
