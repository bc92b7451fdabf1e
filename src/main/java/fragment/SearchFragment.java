/*
 * Runs a paged property search over the local SQLite database and lists the rows in a
 * RecyclerView. The search button copies the five text fields and the checkbox into fields, resets
 * the page to 0 and starts getSearchData. Reaching the bottom of the NestedScrollView starts
 * getSearchData again for the next page, using the same copied criteria. Each getSearchData run
 * queries one page off the main thread, appends it to mainData and rebuilds the adapter over the
 * whole list. scrollFlag is cleared while a page task is pending, and getSearchData1 fetches a row
 * count before chaining into getSearchData.
 */
package fragment;

import adapter.AdapterSearch;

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

/**
 * Lint suppression is needed because this fragment takes its Context through a constructor besides
 * the no-argument form.
 */
@SuppressLint("ValidFragment")
public class SearchFragment extends Fragment {
    /**
     * Set by the one-argument constructor; when it is still null in onCreateView it falls back to
     * the host activity, so the no-argument form also works.
     */
    Context context;
    EditText edOccupierId, edOwnerName, edOccupierName, edExistingAddress, edBuildingId;
    CheckBox chUnsurveyProperty;
    GlobalData globalData;

    TextView tvRowCount;
    Snackbar snackbar;
    /**
     * All rows loaded so far for the current search. Each accepted search click makes a new list,
     * and page tasks compare against its identity to tell whether their search is still current.
     */
    ArrayList<HashMap<String, String>> mainData;
    /**
     * Last page returned by a query; it is assigned on the background thread in doInBackground.
     */
    ArrayList<HashMap<String, String>> data;
    RecyclerView recyclerView;

    NestedScrollView scrollView;
    /**
     * Search criteria copied from the fields at click time, so later pages query with the same
     * values even if the user edits the fields in between.
     */
    String stOccupierId,stOwnerName,stOccupierName,stExistingAddress,stBuildingId;
    /**
     * Kept so the click handler and the tasks can show snackbars and hide the keyboard.
     */
    ViewGroup container;
    /**
     * Zero-based page index passed to the query; it is reset to 0 by each search click and
     * incremented once per bottom-of-scroll load.
     */
    int page;
    /**
     * scrollFlag is true when no page task is pending, so a scroll to the bottom may start the
     * next one.
     */
    Boolean scrollFlag,chUnsurveyPropertyFlag;

    public SearchFragment(){
    }

    public SearchFragment(Context context){
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.container = container;
        if (context == null) context = getActivity();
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
        // Nested scrolling is off so the list scrolls as part of the NestedScrollView, whose
        // scroll events drive the paging below.
        recyclerView.setNestedScrollingEnabled(false);
        scrollView = (NestedScrollView) view.findViewById(R.id.app_bar);
        globalData = new GlobalData(context);
        chUnsurveyProperty = (CheckBox) view.findViewById(R.id.chUnsurveyProperty);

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
                    // Counts the comma-separated parts of the trimmed address. "a, b, c, d" gives
                    // 4 and is rejected; an empty field splits into one empty part and passes.
                    int addressParts = edExistingAddress.getText().toString().trim().split(",").length;

                    if(addressParts > 3){
                        snackbar = Snackbar.make(container, "Only 3 parameters allowed in Existing Address", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }else {
                        // A fresh list both clears earlier results and makes any task still
                        // running for the old search discard its page.
                        mainData = new ArrayList<HashMap<String, String>>();
                        tvRowCount.setText("loading...");
                        new getSearchData().execute();
                    }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the view is scrolled fully to the bottom. For example, 2400 px of
                // content in a 1600 px view matches at scrollY 800.
                if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() )) {
                    // Skips the load while another page task is pending, so repeated scroll events
                    // at the bottom don't request several pages.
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
     * Loads one page for the current criteria and page number and merges it into the displayed
     * list.
     */
    class getSearchData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Row count of this task's page alone. It stays 0 when the query throws or returns
         * nothing, which marks the end of the results.
         */
        int previousDataSize = 0;
        ArrayList<HashMap<String, String>> searchList;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Remembers which search this task belongs to; onPostExecute compares it by identity
            // with mainData.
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
                data = dbs.selectMcProperty(stOccupierId, stOwnerName, stOccupierName, stExistingAddress,page,stBuildingId,chUnsurveyPropertyFlag);
                // If the query throws, data stays the empty list made above and previousDataSize
                // stays 0.
                previousDataSize = data.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only this page is returned; it is appended to mainData on the main thread.
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            // A newer search has replaced mainData, so this page belongs to an old search and is
            // dropped without touching the UI.
            if (searchList != mainData) {
                return;
            }
            if (mainData != null && result != null) {
                mainData.addAll(result);
            }
            // From here on, result is the full accumulated list, not just this page.
            result = mainData;
            tvRowCount.setVisibility(View.VISIBLE);
            // Shows results only when the list is non-empty and this page added rows. A later page
            // that comes back empty falls to the else branch and keeps the existing adapter.
            if (result != null && result.size()>0 && previousDataSize>0) {
                if(page == 0) { //show about count only for 1st page
                    // The count is the first page's size only; for example, a first page of 20
                    // rows shows "About 20 results".
                    tvRowCount.setText("About " + String.valueOf(result.size()) + " results");
                }

                // Each page sets a new adapter over the whole list, so earlier rows stay in place
                // as new ones are appended.
                AdapterSearch adapter = new AdapterSearch(context,result);
                recyclerView.setAdapter(adapter);
                if (snackbar.isShown())
                    snackbar.dismiss();
            }else{
                // Only a first-page miss resets the label and clears the list; an empty later page
                // leaves the shown rows as they are.
                if(page == 0) {
                    tvRowCount.setText("No Data found ...");
                    AdapterSearch adapter = new AdapterSearch(context, result);
                    recyclerView.setAdapter(adapter);
                }

                // Any empty page, first or later, is announced with a long snackbar.
                if(previousDataSize == 0) {
                    snackbar = Snackbar.make(container, "No data found ...", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
            // Re-enables scroll paging once this page is handled; a dropped stale task returns
            // before reaching this line.
            scrollFlag = true;
        }
    }

    /**
     * Fetches the row count for the current criteria, shows it, then chains into getSearchData to
     * load the page itself.
     */
    class getSearchData1 extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        String rowCount;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This default stays when the count query throws, which leads onPostExecute to the
            // no-data branch.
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
            // The page load starts only after the count is shown. For page 0, getSearchData then
            // replaces the label with its own first-page count.
            new getSearchData().execute();
        }
    }
}
