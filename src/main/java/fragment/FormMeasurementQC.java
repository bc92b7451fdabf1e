/*
 * Measurement step of a multi-page QC form: an add form and a bottom-sheet edit form let the user
 * build rows in the shared list QCProperty.dataMeasurement, which a RecyclerView shows. Each
 * spinner is filled by an AsyncTask that queries SqLiteDBHelper and keeps the result rows in a
 * data list whose index matches the spinner position. Choosing a survey occupier type cascades
 * into floor-type and usage-code loads, and choosing a usage code cascades into a sub-usage-code
 * load. Opening a row for editing starts a chain of Edit tasks that reselect each spinner by the
 * stored display name. Next validates every row, checks the highest survey floor against
 * QCProperty.BUILDING_HEIGHT, sets FormStatusQC exception flags from area and type comparisons,
 * and moves the pager to page 4.
 */
package fragment;

import adapter.AdapterMeasurementQC;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers the extra constructor that takes a Context. When the fragment is
 * built through the no-argument constructor instead, onCreateView falls back to the hosting
 * activity as its context.
 */
@SuppressLint("ValidFragment")
public class FormMeasurementQC extends Fragment {

    /**
     * Each field without the Edit suffix belongs to the add form. Its Edit twin sits in the bottom
     * sheet used to change an existing row, so the two sets have to be kept in step whenever a
     * field is added or renamed.
     */
    EditText edTotalVMCArea,edConstructionYear,edSurveyFloorNo,edEffectiveDate,edEffectiveDateEdit,edSurveyedArea,edMeasurementRemark,edConstructionYearEdit,edSurveyFloorNoEdit,edSurveyedAreaEdit,edMeasurementRemarkEdit;
    Spinner spSurveyOccupierType,spFloorType,spUsageCode,spUsageSubCode,spVMCOccupancy,spSurveyOccupancy,spUsageCodeEdit,spUsageSubCodeEdit,spVMCOccupancyEdit,spSurveyOccupancyEdit,spSurveyOccupierTypeEdit,spFloorTypeEdit;
    /**
     * Each list holds the query rows behind one spinner, with lovsId and lovsValue keys. Row i is
     * the item shown at spinner position i, and every get(getSelectedItemPosition()) relies on
     * that. The load tasks replace a list with an empty one before querying, so a lookup by
     * position is only sound after that task's onPostExecute has set the matching adapter.
     */
    ArrayList<HashMap<String,String>> dataSurveyOccupierType,dataFloorType,dataUsageCode,dataSubUsageCode,dataVMCOccupancy,dataSurveyOccupancy,dataSurveyOccupierTypeEdit,dataFloorTypeEdit,dataUsageCodeEdit,dataSubUsageCodeEdit,dataVMCOccupancyEdit,dataSurveyOccupancyEdit;
    RecyclerView recyclerView;
    /**
     * usageCodeParameter and usageCodeParameterParentCode are shared by the add and edit cascades
     * and are read by whichever usage-code task runs next. The st...Edit strings hold display
     * names from the row being edited, and the Edit tasks select the spinner item whose lovsValue
     * equals them.
     */
    String floorTypeEdit,usageCodeParameter,usageCodeParameterParentCode,stFloorTypeEdit="",stSurveyOccupierTypeEdit="",stUsageCodeEdit="",stUsageSubCodeEdit="",stVMCOccupancyTypeEdit="",stVMCOccupancyTypeIdEdit="",stSurveyOccupancyTypeEdit="";
    /**
     * Each one-item array fills a spinner with only its heading through generateSpinner. Position
     * 0 therefore stays the "nothing chosen" slot that the blank-field validators test for.
     */
    final String[] arrayFloorType={"FLOOR TYPE"};
    final String[] arrayUsageCode={"USAGE CODE"};
    final String[] arrayUsageSubCode={"USAGE SUB CODE"};
    final String[] arrayVMCOccupancy={"VMC OCCUPANCY TYPE"};
    final String[] arraySurveyOccupancy={"SURVEY OCCUPANCY TYPE"};
    /**
     * Row map handed to editMeasurement. btnEdit overwrites its fields and puts it back into
     * QCProperty.dataMeasurement at the index whose AREA_ID matches.
     */
    HashMap<String, String> mapEdit;
    LinearLayout btnNext,btnEdit,btnAdd,addCon,btnBack,llBottomSheetTitle;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    /**
     * Shared by both date pickers. Each click recomputes them, from its own field or from today,
     * before opening its dialog.
     */
    private int mYear, mMonth, mDay;
    Context context;
    GlobalData globalData;
    ViewGroup container;
    private int mHour, mMinute;

    public FormMeasurementQC(Context context) {
        this.context = context;
    }

    public FormMeasurementQC() {
    }

    /**
     * Static, so it points at the bottom sheet of the most recently created view; every
     * onCreateView rebinds it.
     */
    public static BottomSheetBehavior mBottomSheetBehavior1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_measurement_qc, container, false);
        // The container is kept so the click handlers can pass it to hideKeyboard.
        this.container=container;
        // A fragment built by the no-argument constructor has no context until this point.
        // Everything below needs one, including GlobalData and the load tasks.
        if (context == null) {
            context = getActivity();
        }

        mBottomSheetBehavior1 = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet1));


        edConstructionYearEdit=(EditText)view.findViewById(R.id.edConstructionYearEdit);
        edSurveyFloorNoEdit=(EditText)view.findViewById(R.id.edSurveyFloorNoEdit);
        edSurveyedAreaEdit=(EditText)view.findViewById(R.id.edSurveyedAreaEdit);
        spSurveyOccupierTypeEdit=(Spinner)view.findViewById(R.id.spSurveyOccupierTypeEdit);
        spFloorTypeEdit=(Spinner)view.findViewById(R.id.spFloorTypeEdit);
        btnEdit=(LinearLayout) view.findViewById(R.id.btnEdit);
        addCon=(LinearLayout)view.findViewById(R.id.addCon);

        // Starting hidden means the edit sheet appears only when editMeasurement expands it.
        // Tapping its title, or saving a valid edit, hides it again. The peek height is given in
        // pixels.
        mBottomSheetBehavior1.setHideable(true);
        mBottomSheetBehavior1.setPeekHeight(300);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);

        edEffectiveDate=(EditText)view.findViewById(R.id.edEffectiveDate);
        edEffectiveDateEdit=(EditText)view.findViewById(R.id.edEffectiveDateEdit);

        llBottomSheetTitle=(LinearLayout)view.findViewById(R.id.llBottomSheetTitle);
        llBottomSheetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });



        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // With no list yet, the list view is taken out of the layout. loadRecyclerView makes it
        // visible once rows exist.
        if(QCProperty.dataMeasurement == null){
            recyclerView.setVisibility(View.GONE);
        }



        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.mainLayour);
        // The form stays hidden until setUserVisibleHint finds QCProperty.measurementPageFlag set.
        coordinatorLayout.setVisibility(View.GONE);
        globalData=new GlobalData(context);
        edTotalVMCArea=(EditText)view.findViewById(R.id.edTotalVMCArea);
        edConstructionYear=(EditText)view.findViewById(R.id.edConstructionYear);
        edSurveyFloorNo=(EditText)view.findViewById(R.id.edSurveyFloorNo);
        edSurveyedArea=(EditText)view.findViewById(R.id.edSurveyedArea);
        spSurveyOccupierType=(Spinner)view.findViewById(R.id.spSurveyOccupierType);
        spFloorType=(Spinner)view.findViewById(R.id.spFloorType);
        spUsageCode=(Spinner)view.findViewById(R.id.spUsageCode);
        spUsageSubCode=(Spinner)view.findViewById(R.id.spUsageSubCode);
        spVMCOccupancy=(Spinner)view.findViewById(R.id.spVMCOccupancy);
        spSurveyOccupancy=(Spinner)view.findViewById(R.id.spSurveyOccupancy);
        edMeasurementRemark=(EditText)view.findViewById(R.id.edMeasurementRemark);
        // Remark text is forced to capitals as it is typed, here and in the edit sheet.
        edMeasurementRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        spUsageCodeEdit=(Spinner)view.findViewById(R.id.spUsageCodeEdit);
        spUsageSubCodeEdit=(Spinner)view.findViewById(R.id.spUsageSubCodeEdit);
        spVMCOccupancyEdit=(Spinner)view.findViewById(R.id.spVMCOccupancyEdit);
        spSurveyOccupancyEdit=(Spinner)view.findViewById(R.id.spSurveyOccupancyEdit);
        edMeasurementRemarkEdit=(EditText)view.findViewById(R.id.edMeasurementRemarkEdit);
        edMeasurementRemarkEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        btnNext=(LinearLayout)view.findViewById(R.id.btnNext);
        btnBack=(LinearLayout)view.findViewById(R.id.btnBack);
        btnAdd=(LinearLayout)view.findViewById(R.id.btnAdd);

        // The add form's VMC occupancy spinner is disabled here and nothing in this class enables
        // it. checkForBlankField therefore skips its check, and addData stores whatever item it
        // shows, which stays at its first item.
        spVMCOccupancy.setClickable(false);
        spVMCOccupancy.setEnabled(false);

        // Three independent loads start here, and the order in which they finish is not fixed. The
        // usage-code spinner gets only its heading until an occupier type is chosen.
        new loadSurveyOccupierType().execute();
        new loadVMCOccupancy().execute();
        new loadSurveyOccupancy().execute();
        generateSpinner(arrayUsageCode,spUsageCode);

        spSurveyOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 and rows whose lovsId is "0" count as unselected. Any other choice is
                // compared to QCProperty.OCCUPANCYCODE, and a mismatch only shows a warning; the
                // selection is not undone.
                if ((position!=0)&&(!dataSurveyOccupancy.get(position).get("lovsId").toString().equals("0")))
                {
                    if (!QCProperty.OCCUPANCYCODE.equals(dataSurveyOccupancy.get(position).get("lovsId").toString())){
                        showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spSurveyOccupancyEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same warning for the edit sheet. It can also fire when loadSurveyOccupancyEdit
                // restores the stored selection, so reopening a mismatching row shows the popup
                // again.
                if ((position!=0)&&(!dataSurveyOccupancyEdit.get(position).get("lovsId").toString().equals("0")))
                {
                    if (!QCProperty.OCCUPANCYCODE.equals(dataSurveyOccupancyEdit.get(position).get("lovsId").toString())){
                        showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edEffectiveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                // An empty field opens the picker on today. Otherwise the text is split on "-"
                // into year, month and day, and the month is lowered by one because Calendar
                // months count from 0.
                if(edEffectiveDate.getText().toString().equals("")){
                    // Get Current Date
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }else{
                    String date=edEffectiveDate.getText().toString();
                    String[] arrDate=date.split("-");

                    mDay = Integer.valueOf(arrDate[2]);
                    mMonth = Integer.valueOf(arrDate[1])-1;
                    mYear = Integer.valueOf(arrDate[0]);
                }


                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Month and day are zero-padded. For example, month index 2
                                // becomes "03" and day 5 becomes "05", which gives the same
                                // year-month-day shape that the click handler parses back.
                                edEffectiveDate.setText(year + "-" + String.format("%02d",(monthOfYear + 1)) + "-" + String.format("%02d",dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        edEffectiveDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                // Same parsing as the add form's date field, and it writes the same mYear, mMonth
                // and mDay fields.
                if(edEffectiveDateEdit.getText().toString().equals("")){
                    // Get Current Date
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }else{
                    String date=edEffectiveDateEdit.getText().toString();
                    String[] arrDate=date.split("-");

                    mDay = Integer.valueOf(arrDate[2]);
                    mMonth = Integer.valueOf(arrDate[1])-1;
                    mYear = Integer.valueOf(arrDate[0]);
                }


                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                edEffectiveDateEdit.setText(year + "-" + String.format("%02d",(monthOfYear + 1)) + "-" + String.format("%02d",dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only reveals the add form. Later taps validate the entered row and
                // store it.
                if (addCon.getVisibility()==View.VISIBLE) {
                    globalData.hideKeyboard(context,container);
                    if (fieldValidation()) {
                        addData();
                        edSurveyedArea.setText("");
                        edSurveyFloorNo.setText("");
                    }
                }else{
                    addCon.setVisibility(View.VISIBLE);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved rows are checked for duplicates and then against the per-row rules
                // before any pending input is looked at. A failure in either check leaves the page
                // without a message from here, because each check shows its own snackbar.
                if (checkForDuplicateNext()) {
                    if (checkForArrayValidation()) {

                        globalData.hideKeyboard(context, container);
                        if (addCon.getVisibility() == View.VISIBLE) {
                            // A visible add form with any of these five inputs filled counts as a
                            // pending row. That row must pass fieldValidation and is saved before
                            // moving on, and a failure keeps the user on this page. A remark, a
                            // date or the other spinners on their own do not count as pending
                            // input.
                            if ((!edConstructionYear.getText().toString().trim().equals("")) || (!edSurveyFloorNo.getText().toString().trim().equals("")) || (spSurveyOccupierType.getSelectedItemPosition() != 0) || (spFloorType.getSelectedItemPosition() != 0) || (!edSurveyedArea.getText().toString().trim().equals(""))) {
                                if (fieldValidation()) {
                                    addData();
                                } else {
                                    return;
                                }
                            }

                        }
                        // max starts at 0, so negative basement floors never lower it and an empty
                        // list yields 0. The parse relies on checkForArrayValidation having
                        // already rejected blank and NULL floor numbers. Example: floors -1, 0 and
                        // 2 give a max of 2.
                        int max = 0;
                        for (int a = 0; a < QCProperty.dataMeasurement.size(); a++) {
                            if (max < Integer.valueOf(QCProperty.dataMeasurement.get(a).get("SURVEY_FLOORNO"))) {
                                max = Integer.valueOf(QCProperty.dataMeasurement.get(a).get("SURVEY_FLOORNO"));
                            }
                        }


                        // A building height at or below the highest survey floor blocks the move.
                        // Height 3 with a max of 2 passes. Height 2 with a max of 2 stops here,
                        // clears FormStatusQC.slabHeightFlag and shows the slab-count dialog.
                        if (Integer.valueOf(QCProperty.BUILDING_HEIGHT) <= max) {
                            FormStatusQC.slabHeightFlag = false;

                            Utility.getConfirmDialog(context,"Message",GlobalString.slab_count , "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean isOk) {

                                }
                            });
                            return;
                        }

                        // The exception flags must be computed before the status page at index 4
                        // is shown. statusPageFlag is set to mark that the move came from here.
                        checkForArea();
                        FormStatusQC.slabHeightFlag = true;
                        QCProperty.statusPageFlag = true;
                        QCProperty.viewPager.setCurrentItem(4, true);
                    }
                }
            }



        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Back goes to pager page 2 without validating or saving anything typed into the
                // add form.
                QCProperty.viewPager.setCurrentItem(2, true);

            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Every row whose AREA_ID string equals mapEdit's is replaced. If none matches,
                // the list stays unchanged, but the sheet is still hidden.
                if (fieldValidationEdit()) {

                    for (int a = 0; a < QCProperty.dataMeasurement.size(); a++) {
                        if (QCProperty.dataMeasurement.get(a).get("AREA_ID").toString().equals(mapEdit.get("AREA_ID"))) {

                            // Saving an edit sets the row's NEW_ROW_STATUS to "0", whatever it was
                            // before. Each spinner contributes both its lovsId and its display
                            // name from the matching Edit data list.
                            mapEdit.put("NEW_ROW_STATUS","0");
                            mapEdit.put("CONSTRUCTIONYEAR", edConstructionYearEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_FLOORNO", edSurveyFloorNoEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_OCCUPIER_TYPE",dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("SURVEY_OCCUPIER_TYPE_NAME",dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("FLOOR_TYPE",dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("FLOOR_TYPE_NAME",dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("CALUCULATED_AREA", edSurveyedAreaEdit.getText().toString().trim());
                            mapEdit.put("USAGE_CODE_TYPE",dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("USAGE_CODE_TYPE_NAME", dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("USAGE_SUB_CODE_TYPE",dataSubUsageCodeEdit.get(spUsageSubCodeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("USAGE_SUB_CODE_TYPE_NAME",dataSubUsageCodeEdit.get(spUsageSubCodeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("VMC_OCCUPANCY_TYPE",dataVMCOccupancyEdit.get(spVMCOccupancyEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("VMC_OCCUPANCY_TYPE_NAME",dataVMCOccupancyEdit.get(spVMCOccupancyEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("SURVEY_OCCUPANCY_TYPE",dataSurveyOccupancyEdit.get(spSurveyOccupancyEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("SURVEY_OCCUPANCY_TYPE_NAME", dataSurveyOccupancyEdit.get(spSurveyOccupancyEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("MEASUREMENT_REMARK", edMeasurementRemarkEdit.getText().toString().trim());
                            mapEdit.put("EFFECTIVEDATE", edEffectiveDateEdit.getText().toString().trim());


                            QCProperty.dataMeasurement.set(a, mapEdit);
                            // The list view is rebuilt before the edit spinners go back to their
                            // first item. Resetting the occupier type fires its listener, which
                            // puts heading-only adapters on the floor-type and usage-code
                            // spinners.
                            loadRecyclerView();



                            spSurveyOccupierTypeEdit.setSelection(0);
                            spUsageCodeEdit.setSelection(0);
                            spUsageSubCodeEdit.setSelection(0);
                            spVMCOccupancyEdit.setSelection(0);
                            spSurveyOccupancyEdit.setSelection(0);
                            spFloorTypeEdit.setSelection(0);
                        }
                    }
                    // The sheet is hidden only when validation passes. On a failure the user stays
                    // in the sheet with the snackbar explaining why.
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

            }
        });
        return view;
    }



    public void showPopup(String message){

        // The dialog only informs the user; both buttons lead to an empty callback.
        Utility.getConfirmDialog(context,"Message",message , "Ok", "Cancel", new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean isOk) {

            }
        });
    }

    /**
     * Walks QCProperty.dataMeasurement in order and stops at the first rule a row breaks. It shows
     * one snackbar naming the row by its 1-based position, so index 2 is reported as position 3.
     * The rules are tried in the order below, so a row that breaks two rules reports only the
     * first. An empty list returns true.
     */
    Boolean checkForArrayValidation(){
        Boolean flag=true;
        for (int a=0;a<QCProperty.dataMeasurement.size();a++) {
            HashMap<String,String> temp=new HashMap<>();
            HashMap<String,String> hashMap=QCProperty.dataMeasurement.get(a);

            // Floor numbers below -3 are rejected: -4 fails and -3 passes. The value is parsed
            // only after it is known to be neither blank nor NULL, because Integer.valueOf would
            // throw on those.
            if (!hashMap.get("SURVEY_FLOORNO").toString().trim().equals("") && !hashMap.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL") && Integer.valueOf(hashMap.get("SURVEY_FLOORNO").toString().trim()) < -3) {
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(a+1)+ " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;
            }

            else if (hashMap.get("VMC_FLOORNO").toString().trim().equals("1") && !hashMap.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-1")) {

                // Reached when VMC_FLOORNO is "1" but the survey floor is not "-1". Such rows must
                // be surveyed as floor -1.
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(a+1) + " and set -1 for Basement", Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("VMC_FLOORNO").toString().trim().equals("3") && !hashMap.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-2")) {

                // In the same way, VMC_FLOORNO "3" requires survey floor "-2".
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(a+1) + " and set -2 for measure line floor", Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }

            else if (hashMap.get("CONSTRUCTIONYEAR").toString().trim().equals("")||
                    Integer.valueOf(hashMap.get("CONSTRUCTIONYEAR").toString().trim())<1901||
                    Integer.valueOf(hashMap.get("CONSTRUCTIONYEAR").toString().trim())>2019) {

                // Reached when the construction year is blank or outside 1901 to 2019 inclusive.
                // The blank test comes first, so the parse never sees an empty string.
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("SURVEY_FLOORNO").toString().trim().equals("")||
                    hashMap.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {

                // Blank or NULL floor numbers reach this branch only because the first check
                // skipped them.
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(a+1) , Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {

                // Rows that store id "0" for a type are rejected here and in the next four checks.
                // The usage, sub-code and survey occupancy checks also reject the text null in any
                // letter case.
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("FLOOR_TYPE").toString().trim().equals("0")) {

                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("USAGE_CODE_TYPE").toString().trim().equals("0") || hashMap.get("USAGE_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {

                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE CODE TYPE at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("USAGE_SUB_CODE_TYPE").toString().trim().equals("0") || hashMap.get("USAGE_SUB_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {

                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE SUB CODE TYPE at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals("0") || hashMap.get("SURVEY_OCCUPANCY_TYPE").toString().trim().toLowerCase().equals("null")) {

                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPANCY TYPE at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;

            }
            else if (hashMap.get("CALUCULATED_AREA").toString().trim().equals("0")&&!hashMap.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                // A surveyed area of exactly "0" is allowed only when the floor type is FLOOR NOT
                // AVAILABLE. That is the value the floor-type listeners write for that choice.
                flag = false;
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(a+1), Snackbar.LENGTH_SHORT);
                snackbar.show();

                break;
            }

        }

        return flag;
    }

    /**
     * Recomputes the FormStatusQC exception flags from QCProperty.dataMeasurement. It starts every
     * flag from false, so results from an earlier Next press do not carry over.
     * QCProperty.QCPRIORITY is set to "2" by the per-row loop but is not reset here.
     */
    void checkForArea() {
        Boolean flag = false;
        FormStatusQC.exceptionFlag = flag;
        FormStatusQC.exceptionLessFloorArea = flag;
        FormStatusQC.exceptionLessTotalArea = flag;
        FormStatusQC.exceptionExceed20 = flag;
        FormStatusQC.exceptionExceed35 = flag;
        FormStatusQC.exceptionResnonresChange = flag;
        FormStatusQC.exceptionOccupancyChange = flag;
        FormStatusQC.exceptionUsageCodeChange = flag;
        FormStatusQC.exceptionNewMeasurementAdded = flag;
        FormStatusQC.exceptionGreaterThan5 = flag;
        FormStatusQC.exceptionGreaterThan10 = flag;
        FormStatusQC.exceptionGreaterThan20 = flag;


        double vmcTotalArea = 0.0;
        for (int a = 0; a < QCProperty.dataMeasurement.size(); a++) {

            // VMC_AREA "9999" is the marker addData gives to rows added on this page, so those
            // rows add nothing to the VMC total.
            if (!QCProperty.dataMeasurement.get(a).get("VMC_AREA").equals("9999")){
                double vmcAreaA = Double.valueOf(QCProperty.dataMeasurement.get(a).get("VMC_AREA"));
                vmcTotalArea = vmcTotalArea + vmcAreaA;
            }

        }
        double skArea = 0.0;
        for (int a = 0; a < QCProperty.dataMeasurement.size(); a++) {
            // Every row's surveyed area counts, including added rows; a FLOOR NOT AVAILABLE row
            // contributes 0.
            skArea = skArea + Double.valueOf(QCProperty.dataMeasurement.get(a).get("CALUCULATED_AREA"));
            Log.d("measure a", String.valueOf(skArea));
        }
        // The three difference thresholds are strict and build on each other. A VMC total of 100
        // and a surveyed total of 112 give a difference of 12, which sets the over-5 and over-10
        // flags but not over-20. None of these three flags sets exceptionFlag.
        double diff=skArea-vmcTotalArea;
        if (diff>5){
            FormStatusQC.exceptionGreaterThan5=true;
        }
        if (diff>10){
            FormStatusQC.exceptionGreaterThan10=true;
        }
        if (diff>20){
            FormStatusQC.exceptionGreaterThan20=true;
        }

        // exceptionLessTotalArea marks a surveyed total below the VMC total, for example 95
        // against 100.
        if (vmcTotalArea > skArea) {

            FormStatusQC.exceptionFlag = true;
            FormStatusQC.exceptionLessTotalArea = true;

        } else {


            FormStatusQC.exceptionLessTotalArea = false;
        }

        // Both growth limits are inclusive. With a VMC total of 100, a surveyed total of 120 sets
        // exceptionExceed20, 135 also sets exceptionExceed35, and 119 sets neither.
        double area35 = (vmcTotalArea + (vmcTotalArea * 0.35));
        if ((vmcTotalArea+(vmcTotalArea*0.20))<=skArea) {
            FormStatusQC.exceptionFlag = true;
            FormStatusQC.exceptionExceed20 = true;

        } else {

            FormStatusQC.exceptionExceed20 = false;
        }

        if (area35 <= skArea) {

            FormStatusQC.exceptionFlag = true;
            FormStatusQC.exceptionExceed35 = true;
        } else {
            FormStatusQC.exceptionExceed35 = false;
        }


        // exceptionLessFloorArea is set by any row whose VMC area exceeds its surveyed area.
        // QCPRIORITY and exceptionFlag are only ever set here, never cleared, so they stay set once
        // any row triggers them.
        for (int a = 0; a < QCProperty.dataMeasurement.size(); a++) {

            // Rows whose VMC_AREA is 9999 are skipped. For the others both areas are parsed as
            // doubles, so "100" and "100.0" compare equal.
            if (!QCProperty.dataMeasurement.get(a).get("VMC_AREA").equals("9999")) {
                if (Double.valueOf(QCProperty.dataMeasurement.get(a).get("VMC_AREA")) > Double.valueOf(QCProperty.dataMeasurement.get(a).get("CALUCULATED_AREA"))) {

                    QCProperty.QCPRIORITY = "2";

                    FormStatusQC.exceptionFlag = true;
                    FormStatusQC.exceptionLessFloorArea = true;
                }
            }
            // A type of "9" is what addData stores for added rows. These two checks therefore flag
            // only rows whose existing VMC type differs from the survey type, and neither check
            // raises exceptionFlag.
            if (!QCProperty.dataMeasurement.get(a).get("VMC_OCCUPIER_TYPE").equals(QCProperty.dataMeasurement.get(a).get("SURVEY_OCCUPIER_TYPE"))&&
                    !QCProperty.dataMeasurement.get(a).get("VMC_OCCUPIER_TYPE").equals("9")) {
                FormStatusQC.exceptionResnonresChange = true;

            }

            if (!QCProperty.dataMeasurement.get(a).get("VMC_OCCUPANCY_TYPE").equals(QCProperty.dataMeasurement.get(a).get("SURVEY_OCCUPANCY_TYPE"))&&
                    !QCProperty.dataMeasurement.get(a).get("VMC_OCCUPANCY_TYPE").equals("9")) {
                    FormStatusQC.exceptionOccupancyChange = true;

            }


            // Any difference in row count between the two lists sets the flag. The test does not
            // depend on the current row, so it gives the same result on every pass and is never
            // reached for an empty list.
            if (QCProperty.dataMeasurementEdit.size()!=QCProperty.dataMeasurement.size()) {
                FormStatusQC.exceptionNewMeasurementAdded = true;

            }

        }

        // Usage codes are compared at the same index in both lists. This needs
        // QCProperty.dataMeasurement to hold at least as many rows as dataMeasurementEdit, in the
        // same order. Rows beyond the length of dataMeasurementEdit are not compared.
        for (int i=0;i<QCProperty.dataMeasurementEdit.size();i++){

            if (!QCProperty.dataMeasurementEdit.get(i).get("USAGE_CODE_TYPE").equals(QCProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE"))) {
                    FormStatusQC.exceptionUsageCodeChange = true;

            }

        }
        if (flag){
            Utility.getConfirmDialog(context,"Message","", "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean isOk) {

                }
            });
        }
    }



    @Override
    public void onStart() {
        super.onStart();

        // The edit sheet's VMC and survey occupancy spinners get heading-only adapters until an
        // edit chain loads them.
        generateSpinner(arrayVMCOccupancy,spVMCOccupancyEdit);
        generateSpinner(arraySurveyOccupancy,spSurveyOccupancyEdit);


        // The listeners are attached here rather than in onCreateView, so they are registered
        // again each time the fragment starts.
        spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an occupier type reloads the floor types filtered by its lovsId and the
                // usage codes for its group. Going back to the heading resets both spinners to
                // their headings.
                if (spSurveyOccupierType.getSelectedItemPosition()!=0){
                    new loadFloorType().execute();
                }else{
                    generateSpinner(arrayFloorType,spFloorType);
                }
                String surveyOccupierType=dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString();
                if (!surveyOccupierType.trim().equals("SURVEY OCCUPIER TYPE")){
                    // The parent code becomes "1" for RESIDENCIAL and "2" for NON RESIDENCIAL. Any
                    // other name keeps the code from the previous choice, including a code set by
                    // the edit sheet's listener.
                    usageCodeParameter="USAGECODE";
                    if (surveyOccupierType.trim().equals("RESIDENCIAL")){
                        usageCodeParameterParentCode="1";
                    }
                    if (surveyOccupierType.trim().equals("NON RESIDENCIAL")){
                        usageCodeParameterParentCode="2";
                    }
                    new loadUsageCode().execute();
                }else{
                    generateSpinner(arrayUsageCode,spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("measure","usage code");
                // Re-enabled on each usage-code change because loadSubUsageCode disables the
                // sub-code spinner for occupier type id "1".
                spUsageSubCode.setEnabled(true);
                if (position!=0){
                    // A non-heading position whose label is literally USAGE CODE starts no load,
                    // which leaves the previous sub-code list in place.
                    if (!dataUsageCode.get(position).get("lovsValue").toString().trim().equals("USAGE CODE"))
                        new loadSubUsageCode().execute();
                }else{
                    generateSpinner(arrayUsageSubCode,spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spFloorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // FLOOR NOT AVAILABLE forces a surveyed area of "0" and disables the field, so
                // checkForBlankField skips its below-1 test. Any other floor type clears the field
                // for fresh input.
                if (spFloorType.getSelectedItemPosition()>0) {
                    String calculatedArea=dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString();
                    if (calculatedArea.equals("FLOOR NOT AVAILABLE")){
                        edSurveyedArea.setText("0");
                        edSurveyedArea.setEnabled(false);
                    }else{
                        edSurveyedArea.setText("");
                        edSurveyedArea.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spSurveyOccupierTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The edit sheet's cascade follows the same logic as the add form but writes the
                // Edit lists and spinners. It also runs when loadSurveyOccupierTypeEdit restores
                // the stored occupier type, which is how an edit reloads floor types and usage
                // codes.
                if (spSurveyOccupierTypeEdit.getSelectedItemPosition()!=0){
                    new loadFloorTypeEdit().execute();
                }else{
                    generateSpinner(arrayFloorType,spFloorTypeEdit);
                }
                String surveyOccupierType=dataSurveyOccupierTypeEdit.get(position).get("lovsValue").toString();
                if (!surveyOccupierType.trim().equals("SURVEY OCCUPIER TYPE")) {
                    usageCodeParameter = "USAGECODE";
                    if (surveyOccupierType.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (surveyOccupierType.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
                    }
                    new loadUsageCodeEdit().execute();
                }else{
                    generateSpinner(arrayUsageCode,spUsageCodeEdit);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spUsageCodeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As in the add form, the sub-code spinner is re-enabled here because
                // loadSubUsageCodeEdit locks it for occupier type id "1".
                spUsageSubCodeEdit.setEnabled(true);
                if (position!=0){
                    if (!dataUsageCodeEdit.get(position).get("lovsValue").toString().trim().equals("USAGE CODE"))
                        new loadSubUsageCodeEdit().execute();
                }else{
                    generateSpinner(arrayUsageSubCode,spUsageSubCodeEdit);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spFloorTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The size test covers the moment when loadFloorTypeEdit has emptied
                // dataFloorTypeEdit before refilling it. Any floor type other than FLOOR NOT
                // AVAILABLE restores the area stored in mapEdit instead of clearing the field, so
                // switching back brings back the row's value.
                if ((spFloorTypeEdit.getSelectedItemPosition()>0)&&(dataFloorTypeEdit.size()>0)) {
                    String calculatedArea=dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsValue").toString();
                    if (calculatedArea.equals("FLOOR NOT AVAILABLE")){
                        edSurveyedAreaEdit.setText("0");
                        edSurveyedAreaEdit.setEnabled(false);
                    }else{
                        edSurveyedAreaEdit.setText(mapEdit.get("CALUCULATED_AREA"));
                        edSurveyedAreaEdit.setEnabled(true);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Rebuilding here shows any rows QCProperty.dataMeasurement already holds when the page
        // starts.
        loadRecyclerView();
    }


    /**
     * Fills the edit sheet from a row map and expands the sheet. Text fields are set directly, but
     * spinners cannot be, because their lists load later, so the display names are kept in the
     * st...Edit fields. loadSurveyOccupierTypeEdit starts the chain. Its selection fires the
     * occupier listener, which loads floor types and usage codes. The usage selection loads sub
     * codes, and that task runs loadVMCOccupancyEdit, then loadSurveyOccupancyEdit, then
     * loadFloorTypeEdit again, each reselecting by name.
     */
    public void editMeasurement(HashMap<String,String> map){

        this.mapEdit=map;
        edConstructionYearEdit.setText(map.get("CONSTRUCTIONYEAR"));
        edSurveyFloorNoEdit.setText(map.get("SURVEY_FLOORNO"));
        edSurveyedAreaEdit.setText(map.get("CALUCULATED_AREA"));
        edMeasurementRemarkEdit.setText(map.get("MEASUREMENT_REMARK"));

        stSurveyOccupierTypeEdit=map.get("SURVEY_OCCUPIER_TYPE_NAME");
        stUsageCodeEdit=map.get("USAGE_CODE_TYPE_NAME");
        stUsageSubCodeEdit=map.get("USAGE_SUB_CODE_TYPE_NAME");
        stVMCOccupancyTypeEdit=map.get("VMC_OCCUPANCY_TYPE_NAME");
        stVMCOccupancyTypeIdEdit=map.get("VMC_OCCUPANCY_TYPE");
        stSurveyOccupancyTypeEdit=map.get("SURVEY_OCCUPANCY_TYPE_NAME");

        edMeasurementRemarkEdit.setText(map.get("MEASUREMENT_REMARK"));
        // A stored date of "null" in any letter case is shown as an empty field, so the picker
        // then opens on today.
        if (!(map.get("EFFECTIVEDATE").toLowerCase().equals("null")))
            edEffectiveDateEdit.setText(map.get("EFFECTIVEDATE"));
        else
            edEffectiveDateEdit.setText("");



        stFloorTypeEdit=map.get("FLOOR_TYPE_NAME");

        // Both spinners go back to the heading before the reload, so a choice left over from the
        // previous edit is not kept.
        spSurveyOccupierTypeEdit.setSelection(0);
        spFloorTypeEdit.setSelection(0);
        edConstructionYearEdit.setText(map.get("CONSTRUCTIONYEAR"));


        edConstructionYearEdit.requestFocus();
        edConstructionYearEdit.clearFocus();


        if (stVMCOccupancyTypeIdEdit.equals("0")){
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        }else{
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        }
        new loadSurveyOccupierTypeEdit().execute();

        // Expanding only from the hidden state leaves a sheet that is already open as it is.
        if (mBottomSheetBehavior1.getState()==BottomSheetBehavior.STATE_HIDDEN)
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // coordinatorLayout is null until onCreateView has run, so a visibility change that
        // arrives earlier is ignored.
        if (isVisibleToUser && coordinatorLayout != null) {
            // More than one occupier id triggers an informational dialog whose text is built from
            // the count.
            if (QCProperty.moreOccupierIdCount>1){
                Utility.getConfirmDialog(context,"Message", GlobalString.getCardCount(String.valueOf(QCProperty.moreOccupierIdCount)), "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isOk) {

                    }
                });
            }
            // The form is shown only when QCProperty.measurementPageFlag allows it. Showing it
            // also clears QCProperty.statusPageFlag, which btnNext and saveData set again when
            // leaving for page 4.
            if (QCProperty.measurementPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                QCProperty.statusPageFlag = false;
            }
            else
                coordinatorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new row from the add form, appends it to QCProperty.dataMeasurement, then clears
     * the form and rebuilds the list. Callers run fieldValidation first, because every spinner
     * lookup here assumes its data list has been loaded.
     */
    void addData(){
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        String dateTime = new SimpleDateFormat("ddHHmmss").format(new Date());
        HashMap<String,String> map=new HashMap<String, String>();
        // AREA_ID is the day, hour, minute and second as eight digits, followed by the last three
        // characters of the user id, or the whole id when it is shorter. For a user id "AB12345"
        // the suffix is "345".
        map.put("AREA_ID",dateTime+((globalData.getUserId()!=null && globalData.getUserId().length()>=3)?globalData.getUserId().substring(globalData.getUserId().length() - 3):globalData.getUserId()));
        map.put("OCCUPIERID",QCProperty.OCCUPIER_ID);
        map.put("CONSTRUCTIONYEAR",edConstructionYear.getText().toString().trim());
        // The VMC fields get fixed markers: floor 99, occupier type 9 and area 9999. checkForArea
        // treats type 9 and area 9999 as having no VMC value. NEW_ROW_STATUS is "1" here and
        // becomes "0" once the row is saved through the edit sheet.
        map.put("VMC_FLOORNO","99");
        map.put("VMC_OCCUPIER_TYPE","9");
        map.put("VMC_OCCUPIER_TYPE_NAME",sqLiteDBHelper.getVMCOccupierTypeName("9"));
        map.put("VMC_AREA","9999");
        map.put("NEW_ROW_STATUS","1");
        map.put("SURVEY_FLOORNO",edSurveyFloorNo.getText().toString().trim());
        map.put("CALUCULATED_AREA",edSurveyedArea.getText().toString().trim());
        map.put("SURVEY_OCCUPIER_TYPE",dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("SURVEY_OCCUPIER_TYPE_NAME",dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("FLOOR_TYPE",dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("FLOOR_TYPE_NAME",dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("DELTE_FLAG","true");
        map.put("USAGE_CODE_TYPE",dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString());
        map.put("USAGE_CODE_TYPE_NAME",dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("USAGE_SUB_CODE_TYPE",dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString());
        map.put("USAGE_SUB_CODE_TYPE_NAME",dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsValue").toString());
        // Taken from the disabled VMC occupancy spinner, which stays on its first item.
        map.put("VMC_OCCUPANCY_TYPE",dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        map.put("VMC_OCCUPANCY_TYPE_NAME",dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("SURVEY_OCCUPANCY_TYPE",dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        map.put("SURVEY_OCCUPANCY_TYPE_NAME",dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("MEASUREMENT_REMARK",edMeasurementRemark.getText().toString().trim());
        map.put("EFFECTIVEDATE",edEffectiveDate.getText().toString().trim());
        QCProperty.dataMeasurement.add(map);
        edConstructionYear.setText("");
        edSurveyFloorNo.setText("");
        // Resetting the occupier type fires its listener, which puts heading-only adapters back on
        // the floor-type and usage-code spinners.
        spSurveyOccupierType.setSelection(0);
        spUsageCode.setSelection(0);
        spUsageSubCode.setSelection(0);
        spVMCOccupancy.setSelection(0);
        spSurveyOccupancy.setSelection(0);
        spFloorType.setSelection(0);
        edSurveyedArea.setText("");
        edMeasurementRemark.setText("");
        edEffectiveDate.setText("");
        loadRecyclerView();
    }

    /**
     * Does nothing while the list is null or empty. Otherwise it builds a new AdapterMeasurementQC
     * over both shared lists and this fragment, and swaps it in for the previous one.
     */
    void loadRecyclerView(){
        if (QCProperty.dataMeasurement !=null && QCProperty.dataMeasurement.size()>0){
            if (!recyclerView.isShown())
                recyclerView.setVisibility(View.VISIBLE);
            AdapterMeasurementQC adapterMeasurementQC=new AdapterMeasurementQC(context,QCProperty.dataMeasurement,QCProperty.dataMeasurementEdit,this);
            recyclerView.swapAdapter(adapterMeasurementQC,false);
        }
    }

    /**
     * Gives a spinner a fresh adapter over the given array, which also brings its selection back
     * to position 0.
     */
    void generateSpinner(String[] array,Spinner spinner){
        ArrayAdapter<String> adapter_gridtype = new ArrayAdapter<String>(context,
                R.layout.spinner_one, array);
        adapter_gridtype
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter_gridtype);
    }

    /**
     * Checks the edit sheet: blank fields first, then a construction year above 1900 and below
     * 2020. The year parse never sees an empty string, because checkForBlankFieldEdit rejects that
     * case first.
     */
    public boolean fieldValidationEdit(){
        if (checkForBlankFieldEdit()) {
            if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) > 1900) {
                if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) < 2020) {

                    return true;
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns false at the first empty input and names it in a snackbar. The VMC occupancy check
     * applies only while that spinner is enabled, and editMeasurement disables it. The below-1
     * area test applies only to an enabled field, so the "0" written for FLOOR NOT AVAILABLE
     * passes. Example: 0.5 in an enabled field is rejected, while 1 is accepted.
     */
    public boolean checkForBlankFieldEdit(){
        if (edConstructionYearEdit.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edSurveyFloorNoEdit.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spSurveyOccupierTypeEdit.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spUsageCodeEdit.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spUsageSubCodeEdit.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spVMCOccupancyEdit.getSelectedItemPosition()==0&&(spVMCOccupancyEdit.isEnabled())){
            snackbar= Snackbar.make(coordinatorLayout,"Please select VMC OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spSurveyOccupancyEdit.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spFloorTypeEdit.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edSurveyedAreaEdit.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if ((Double.valueOf(edSurveyedAreaEdit.getText().toString().trim())<1)&&(edSurveyedAreaEdit.isEnabled())){
            snackbar= Snackbar.make(coordinatorLayout,"SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else{
            return true;
        }
    }


    /**
     * Duplicates among the saved rows and against the entered row are checked first, then blank
     * fields, then the construction year range of 1901 to 2019 inclusive. Each failure shows its
     * own snackbar and returns false.
     */
    public boolean fieldValidation(){
        if (checkForDuplicate()) {
            if (checkForBlankField()) {
                if (Integer.valueOf(edConstructionYear.getText().toString().trim()) > 1900) {
                    if (Integer.valueOf(edConstructionYear.getText().toString().trim()) < 2020) {
                        return true;
                    } else {
                        snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return false;
                    }
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            }
        }

        return false;

    }

    /**
     * First re-runs the pairwise check over the saved rows. Then it compares the entered row
     * against each saved row on seven fields after trimming, but only when all five spinners have
     * a real choice; otherwise the blank-field check in fieldValidation reports the gap.
     */
    public boolean checkForDuplicate() {
        if (!checkForDuplicateNext()) {
            return false;
        }
        if (spSurveyOccupierType.getSelectedItemPosition() > 0 && spUsageCode.getSelectedItemPosition() > 0
                && spUsageSubCode.getSelectedItemPosition() > 0 && spSurveyOccupancy.getSelectedItemPosition() > 0
                && spFloorType.getSelectedItemPosition() > 0) {
            for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                HashMap<String, String> row = QCProperty.dataMeasurement.get(i);
                if (row.get("CONSTRUCTIONYEAR").toString().trim().equals(edConstructionYear.getText().toString().trim())
                        && row.get("SURVEY_FLOORNO").toString().trim().equals(edSurveyFloorNo.getText().toString().trim())
                        && row.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals(dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_CODE_TYPE").toString().trim().equals(dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_SUB_CODE_TYPE").toString().trim().equals(dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals(dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("FLOOR_TYPE").toString().trim().equals(dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString().trim())) {
                    snackbar = Snackbar.make(coordinatorLayout, "Survey Floor No - " + row.get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true when the saved rows hold no duplicates. Each pair with a below b is compared
     * once, so three rows give the pairs (0,1), (0,2) and (1,2). A pair counts as a duplicate only
     * when construction year, survey floor, occupier type, usage code, sub code, survey occupancy
     * and floor type all match. The first duplicate shows its floor number and ends the search.
     */
    public boolean checkForDuplicateNext(){
        Boolean flag=false;
        Boolean checkForFloorNo=false;
        Boolean checkForOccupierType=false;
        Boolean checkForUsageCode=false;
        Boolean checkForUsageSubCode=false;
        Boolean checkForSurveyOccupancyType=false;
        Boolean checkForFloorType=false;
        Boolean checkForConstructionYear=false;
        for (int a=0;a<QCProperty.dataMeasurement.size();a++) {
            for (int b=a+1;b<QCProperty.dataMeasurement.size();b++){
                if (QCProperty.dataMeasurement.get(a).get("CONSTRUCTIONYEAR").toString().trim().equals(QCProperty.dataMeasurement.get(b).get("CONSTRUCTIONYEAR").toString().trim()))
                    checkForConstructionYear=true;
                else
                    checkForConstructionYear=false;

                if (QCProperty.dataMeasurement.get(a).get("SURVEY_FLOORNO").toString().trim().equals(QCProperty.dataMeasurement.get(b).get("SURVEY_FLOORNO").toString().trim()))
                    checkForFloorNo = true;
                else
                    checkForFloorNo = false;

                if ((QCProperty.dataMeasurement.get(a).get("SURVEY_OCCUPIER_TYPE").toString().equals(QCProperty.dataMeasurement.get(b).get("SURVEY_OCCUPIER_TYPE").toString().trim()))&&(checkForFloorNo))
                    checkForOccupierType=true;
                else
                    checkForOccupierType=false;

                if ((QCProperty.dataMeasurement.get(a).get("USAGE_CODE_TYPE").toString().equals(QCProperty.dataMeasurement.get(b).get("USAGE_CODE_TYPE").toString().trim()))&&(checkForFloorNo))
                    checkForUsageCode=true;
                else
                    checkForUsageCode=false;

                if ((QCProperty.dataMeasurement.get(a).get("USAGE_SUB_CODE_TYPE").toString().equals(QCProperty.dataMeasurement.get(b).get("USAGE_SUB_CODE_TYPE").toString().trim()))&&(checkForFloorNo))
                    checkForUsageSubCode=true;
                else
                    checkForUsageSubCode=false;

                if ((QCProperty.dataMeasurement.get(a).get("SURVEY_OCCUPANCY_TYPE").toString().equals(QCProperty.dataMeasurement.get(b).get("SURVEY_OCCUPANCY_TYPE").toString().trim()))&&(checkForFloorNo))
                    checkForSurveyOccupancyType=true;
                else
                    checkForSurveyOccupancyType=false;

                if ((QCProperty.dataMeasurement.get(a).get("FLOOR_TYPE").toString().equals(QCProperty.dataMeasurement.get(b).get("FLOOR_TYPE").toString().trim()))&&checkForConstructionYear && checkForFloorNo && checkForOccupierType && checkForUsageCode && checkForUsageSubCode && checkForSurveyOccupancyType)
                    checkForFloorType=true;
                else
                    checkForFloorType=false;

                if (checkForFloorType) {
                    flag = true;
                    break;
                }
                else
                    flag=false;
            }
            // Row a is the one named in the snackbar. The inner break leaves flag set, so this
            // outer break stops the scan.
            if (flag) {
                snackbar= Snackbar.make(coordinatorLayout,"Survey Floor No - "+QCProperty.dataMeasurement.get(a).get("SURVEY_FLOORNO").toString().trim()+" already added with same VALUES.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                break;
            }
            else
                flag=false;

        }
        if (flag){
            return false;
        }else {
            return true;
        }
    }



    public boolean checkForBlankField(){
        // Runs the same checks as checkForBlankFieldEdit, in the same order, plus a TOTAL VMC AREA
        // check that applies only while that field is on screen.
        if (edTotalVMCArea.getText().toString().trim().equals("")&&(edTotalVMCArea.isShown())){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter TOTAL VMC AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edConstructionYear.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edSurveyFloorNo.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spSurveyOccupierType.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spUsageCode.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spUsageSubCode.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spVMCOccupancy.getSelectedItemPosition()==0&&(spVMCOccupancy.isEnabled())){
            snackbar= Snackbar.make(coordinatorLayout,"Please select VMC OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spSurveyOccupancy.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (spFloorType.getSelectedItemPosition()==0){
            snackbar= Snackbar.make(coordinatorLayout,"Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edSurveyedArea.getText().toString().trim().equals("")){
            snackbar= Snackbar.make(coordinatorLayout,"Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if ((Double.valueOf(edSurveyedArea.getText().toString().trim()) < 1)&&(edSurveyedArea.isEnabled())){
            snackbar= Snackbar.make(coordinatorLayout,"SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else{
            return true;
        }
    }


    /**
     * Moves to the status page the same way a successful Next press ends, but without running any
     * validation or area checks.
     */
    void saveData() {
        QCProperty.statusPageFlag=true;
        QCProperty.viewPager.setCurrentItem(4, true);
    }


    /**
     * Loads the floor types for the edit sheet's chosen occupier type and reselects the one named
     * in stFloorTypeEdit. During an edit it runs twice: once from the occupier listener and once
     * at the end of the chain started by editMeasurement.
     */
    class loadFloorTypeEdit extends AsyncTask<Void,Void,Void>{
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadFloorTypeEdit");
            dataFloorTypeEdit=new ArrayList<HashMap<String, String>>();
            // The parent code is read from the spinner on the UI thread here, before the query
            // runs on the background thread.
            parentCode=dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A failed query is only printed. The list then keeps the empty one set in
            // onPreExecute, and the spinner gets no items.
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataFloorTypeEdit=sqLiteDBHelper.selectFloorype(parentCode);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Spinner items are the lovsValue strings in query order, which keeps position i
            // aligned with row i of the data list.
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataFloorTypeEdit.size();a++){
                listData.add(dataFloorTypeEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorTypeEdit.setAdapter(dataAdapter_istrict);

            for (int a=0;a<dataFloorTypeEdit.size();a++){

                String type=dataFloorTypeEdit.get(a).get("lovsValue").toString();
                // Matching is by display name; if several rows share the name, the last one wins.
                // With no match, the spinner keeps the position the new adapter gave it.
                if (stFloorTypeEdit.equals(type)){
                    spFloorTypeEdit.setSelection(a);
                }
            }
        }
    }
    /**
     * Next-to-last link of the edit chain: it loads the survey occupancy types, reselects
     * stSurveyOccupancyTypeEdit, then starts loadFloorTypeEdit.
     */
    class loadSurveyOccupancyEdit extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadSurveyOccupancyEdit");
            dataSurveyOccupancyEdit=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataSurveyOccupancyEdit=sqLiteDBHelper.selectSurveyOccupancy();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSurveyOccupancyEdit.size();a++){
                listData.add(dataSurveyOccupancyEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancyEdit.setAdapter(dataAdapter_istrict);

            for (int a=0;a<dataSurveyOccupancyEdit.size();a++){

                // A row without a survey occupancy name leaves the spinner without a name-based
                // selection.
                if (stSurveyOccupancyTypeEdit!=null) {
                    String type = dataSurveyOccupancyEdit.get(a).get("lovsValue").toString();

                    if (stSurveyOccupancyTypeEdit.equals(type)) {
                        spSurveyOccupancyEdit.setSelection(a);
                    }
                }
            }
            new loadFloorTypeEdit().execute();
        }
    }
    /**
     * Started by loadSubUsageCodeEdit. It reselects stVMCOccupancyTypeEdit by name and then passes
     * control on to loadSurveyOccupancyEdit.
     */
    class loadVMCOccupancyEdit extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadVMCOccupancyEdit");
            dataVMCOccupancyEdit=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataVMCOccupancyEdit=sqLiteDBHelper.selectVMCOccupancy();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataVMCOccupancyEdit.size();a++){
                listData.add(dataVMCOccupancyEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancyEdit.setAdapter(dataAdapter_istrict);
            Log.d("occupancy","a -"+stVMCOccupancyTypeIdEdit);
            for (int a=0;a<dataVMCOccupancyEdit.size();a++){
                String type=dataVMCOccupancyEdit.get(a).get("lovsValue").toString();
                if (stVMCOccupancyTypeEdit!=null&&stVMCOccupancyTypeEdit.equals(type)){
                    spVMCOccupancyEdit.setSelection(a);
                }
            }
            new loadSurveyOccupancyEdit().execute();
        }
    }
    /**
     * Loads the sub codes for the usage code chosen in the edit sheet. The usage id is captured on
     * the UI thread before the query starts.
     */
    class loadSubUsageCodeEdit extends AsyncTask<Void,Void,Void>{
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadSubUsageCodeEdit");
            dataSubUsageCodeEdit=new ArrayList<HashMap<String, String>>();
            value=dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsId").toString();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataSubUsageCodeEdit=sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE",value);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSubUsageCodeEdit.size();a++){
                listData.add(dataSubUsageCodeEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCodeEdit.setAdapter(dataAdapter_istrict);
            // For any occupier type except id "1", the stored sub-code name is reselected. For id
            // "1", position 1 is forced and the spinner is locked, ignoring the stored name.
            // Exactly one of the two branches runs, and each starts loadVMCOccupancyEdit, so the
            // chain continues once either way.
            if ((!dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString().equals("1"))){
                for (int a=0;a<dataSubUsageCodeEdit.size();a++){
                    String type=dataSubUsageCodeEdit.get(a).get("lovsValue").toString();
                    if (stUsageSubCodeEdit!=null&&stUsageSubCodeEdit.equals(type)){
                        spUsageSubCodeEdit.setSelection(a);
                    }
                }
                new loadVMCOccupancyEdit().execute();
            }
            if ((dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString().equals("1"))){
                spUsageSubCodeEdit.setSelection(1);
                spUsageSubCodeEdit.setEnabled(false);
                new loadVMCOccupancyEdit().execute();
            }
        }
    }
    /**
     * Fills the edit usage-code spinner using the shared usageCodeParameter fields set by the
     * occupier listener, then reselects stUsageCodeEdit. That selection fires the usage listener,
     * which starts loadSubUsageCodeEdit.
     */
    class loadUsageCodeEdit extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadUsageCodeEdit");
            dataUsageCodeEdit=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataUsageCodeEdit=sqLiteDBHelper.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataUsageCodeEdit.size();a++){
                listData.add(dataUsageCodeEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCodeEdit.setAdapter(dataAdapter_istrict);

            for (int a=0;a<dataUsageCodeEdit.size();a++){

                String type=dataUsageCodeEdit.get(a).get("lovsValue").toString();
                if (stUsageCodeEdit!=null && stUsageCodeEdit.equals(type)){
                    spUsageCodeEdit.setSelection(a);
                }
            }
            String type = stUsageCodeEdit;
        }
    }
    /**
     * First link of the edit chain: it loads all occupier types and selects the one named in
     * stSurveyOccupierTypeEdit, which fires the listener that onStart attached to
     * spSurveyOccupierTypeEdit.
     */
    class loadSurveyOccupierTypeEdit extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc","loadSurveyOccupierTypeEdit");
            dataSurveyOccupierTypeEdit=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataSurveyOccupierTypeEdit=sqLiteDBHelper.selectSurveyOccupierType();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSurveyOccupierTypeEdit.size();a++){
                listData.add(dataSurveyOccupierTypeEdit.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierTypeEdit.setAdapter(dataAdapter_istrict);

            for (int a=0;a<dataSurveyOccupierTypeEdit.size();a++){

                String type=dataSurveyOccupierTypeEdit.get(a).get("lovsValue").toString();
                if (stSurveyOccupierTypeEdit!=null && stSurveyOccupierTypeEdit.equals(type)){
                    spSurveyOccupierTypeEdit.setSelection(a);
                }
            }



        }
    }

    /**
     * Add-form counterpart of loadFloorTypeEdit, filtered by the chosen occupier type's lovsId. It
     * keeps the new adapter's default selection instead of restoring a name.
     */
    class loadFloorType extends AsyncTask<Void,Void,Void>{
        String parentCode;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataFloorType=new ArrayList<HashMap<String, String>>();
            parentCode=dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataFloorType=sqLiteDBHelper.selectFloorype(parentCode);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataFloorType.size();a++){
                listData.add(dataFloorType.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorType.setAdapter(dataAdapter_istrict);

        }
    }
    /**
     * Fills the add form's survey occupancy spinner; it is started from onCreateView.
     */
    class loadSurveyOccupancy extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupancy=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataSurveyOccupancy=sqLiteDBHelper.selectSurveyOccupancy();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSurveyOccupancy.size();a++){
                listData.add(dataSurveyOccupancy.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancy.setAdapter(dataAdapter_istrict);
        }
    }
    /**
     * Fills the add form's VMC occupancy spinner, which stays disabled.
     */
    class loadVMCOccupancy extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataVMCOccupancy=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataVMCOccupancy=sqLiteDBHelper.selectVMCOccupancy();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataVMCOccupancy.size();a++){
                listData.add(dataVMCOccupancy.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancy.setAdapter(dataAdapter_istrict);
        }
    }
    /**
     * Fills the add form's occupier type spinner; the user's choice there drives the floor-type
     * and usage-code loads.
     */
    class loadSurveyOccupierType extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupierType=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataSurveyOccupierType=sqLiteDBHelper.selectSurveyOccupierType();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSurveyOccupierType.size();a++){
                listData.add(dataSurveyOccupierType.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierType.setAdapter(dataAdapter_istrict);

        }
    }
    /**
     * Loads the sub codes for the chosen usage code, whose id is read on the UI thread before the
     * query starts.
     */
    class loadSubUsageCode extends AsyncTask<Void,Void,Void>{
        String value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode=new ArrayList<HashMap<String, String>>();
            value=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                Log.d("data",value);
                dataSubUsageCode=sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE",value);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataSubUsageCode.size();a++){
                listData.add(dataSubUsageCode.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter_istrict);

            // For occupier type id "1", the sub code is fixed to position 1 and locked. The
            // usage-code listener re-enables the spinner on the next usage change.
            if (dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().equals("1")){
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
        }
    }
    /**
     * Reads usageCodeParameter and usageCodeParameterParentCode on the background thread, so it
     * uses whatever values the occupier listeners last stored.
     */
    class loadUsageCode extends AsyncTask<Void,Void,Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode=new ArrayList<HashMap<String, String>>();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataUsageCode=sqLiteDBHelper.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> listData = new ArrayList<String>();
            for (int a=0;a<dataUsageCode.size();a++){
                listData.add(dataUsageCode.get(a).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter_istrict = new ArrayAdapter<String>(context,
                    R.layout.spinner_one,listData);
            dataAdapter_istrict
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter_istrict);
        }
    }

}
