/*
 * Collects per-floor measurement rows for a property survey, checks them, and stores them in the
 * shared AddProperty.dataMeasurement list before the pager moves on. onCreateView binds the form
 * and starts AsyncTask loaders that fill the lookup spinners from SqLiteDBHelper. Its listeners
 * chain the spinners: the occupier type reloads floor types and usage codes, and the usage code
 * reloads usage sub codes. Each spinner has a parallel list of maps, where entry i gives the
 * lovsId and lovsValue for position i, and validation treats position 0 as no choice. Add and Next
 * both run checkForDuplicate and then fieldValidation before addData appends a row, and Next also
 * compares the highest survey floor with AddProperty.BUILDING_HEIGHT before switching to page 4.
 */
package fragment;

import adapter.AdapterMeasurement;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression allows the extra Context constructor. When the system recreates the
 * fragment it uses the no-argument constructor, so onCreateView falls back to getActivity()
 * whenever context is still null.
 */
@SuppressLint("ValidFragment")
public class FormMeasurementAdd extends Fragment {

    EditText edTotalVMCArea;
    EditText edConstructionYear;
    EditText edSurveyFloorNo;
    EditText edSurveyedArea;
    EditText edMeasurementRemark;
    Spinner spSurveyOccupierType;
    Spinner spFloorType;
    Spinner spUsageCode;
    Spinner spUsageSubCode;
    Spinner spVMCOccupancy;
    Spinner spSurveyOccupancy;
    LinearLayout btnNext;
    LinearLayout btnAdd;
    LinearLayout btnBack;
    /**
     * Each of these lists is replaced by its loader task, and the spinner adapter is built from
     * the same list in the same order. That is why a spinner position can be used directly as an
     * index to read lovsId and lovsValue.
     */
    ArrayList<HashMap<String,String>> dataSurveyOccupierType;
    ArrayList<HashMap<String,String>> dataFloorType;
    ArrayList<HashMap<String,String>> dataUsageCode;
    ArrayList<HashMap<String,String>> dataSubUsageCode;
    ArrayList<HashMap<String,String>> dataVMCOccupancy;
    ArrayList<HashMap<String,String>> dataSurveyOccupancy;
    /**
     * Both values are set by the occupier type listener just before loadUsageCode runs, and that
     * task reads them on its worker thread as the query arguments.
     */
    String usageCodeParameter;
    String usageCodeParameterParentCode;
    /**
     * Arrays with a single placeholder entry. generateSpinner uses them to reset a spinner so that
     * position 0 is its only choice, and validation then rejects the spinner until a real list is
     * loaded.
     */
    final String[] arrayFloorType={"FLOOR TYPE"};
    final String[] arrayUsageCode={"USAGE CODE"};
    final String[] arrayUsageSubCode={"USAGE SUB CODE"};
    final String[] arrayVMCOccupancy={"VMC OCCUPANCY TYPE"};
    final String[] arraySurveyOccupancy={"SURVEY OCCUPANCY TYPE"};
    Context context;
    Snackbar snackbar;
    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    RecyclerView recyclerView;
    /**
     * Kept so the button handlers can pass the parent view group to GlobalData.hideKeyboard.
     */
    ViewGroup container;

    /**
     * Holds the effective date as text in year-month-day form. mYear, mMonth and mDay carry the
     * picker's starting values between the click handler and the dialog.
     */
    EditText edEffectiveDate;
    private int mYear, mMonth, mDay, mHour, mMinute;

    public FormMeasurementAdd(Context context) {
        this.context = context;
    }

    public FormMeasurementAdd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_measurement_add, container, false);
        this.container=container;
        // Set only when the fragment was built without the Context constructor.
        if(context==null){
            context=getActivity();
        }

        // Reference
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        // The list of added rows stays hidden until loadRecyclerView finds rows to show.
        if(AddProperty.dataMeasurement==null){
            recyclerView.setVisibility(View.GONE);
        }
        coordinatorLayout=(CoordinatorLayout) rootView.findViewById(R.id.mainLayour);
        // The form starts hidden. It is shown here only if this page is already the visible one
        // and AddProperty.measurementPageFlag allows it, and setUserVisibleHint makes the same
        // choice on later page changes.
        coordinatorLayout.setVisibility(View.GONE);
        if(getUserVisibleHint() && AddProperty.measurementPageFlag){
            coordinatorLayout.setVisibility(View.VISIBLE);
            AddProperty.statusPageFlag=false;
        }
        globalData=new GlobalData(context);
        edTotalVMCArea=(EditText)rootView.findViewById(R.id.edTotalVMCArea);
        edConstructionYear=(EditText)rootView.findViewById(R.id.edConstructionYear);
        edSurveyFloorNo=(EditText)rootView.findViewById(R.id.edSurveyFloorNo);
        edSurveyedArea=(EditText)rootView.findViewById(R.id.edSurveyedArea);
        spSurveyOccupierType=(Spinner)rootView.findViewById(R.id.spSurveyOccupierType);
        spFloorType=(Spinner)rootView.findViewById(R.id.spFloorType);
        spUsageCode=(Spinner)rootView.findViewById(R.id.spUsageCode);
        spUsageSubCode=(Spinner)rootView.findViewById(R.id.spUsageSubCode);
        spVMCOccupancy=(Spinner)rootView.findViewById(R.id.spVMCOccupancy);
        spSurveyOccupancy=(Spinner)rootView.findViewById(R.id.spSurveyOccupancy);
        edMeasurementRemark=(EditText)rootView.findViewById(R.id.edMeasurementRemark);
        edMeasurementRemark.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        btnNext=(LinearLayout)rootView.findViewById(R.id.btnNext);
        btnBack=(LinearLayout)rootView.findViewById(R.id.btnBack);
        btnAdd=(LinearLayout)rootView.findViewById(R.id.btnAdd);

        // Disable VMC occupancy selection
        spVMCOccupancy.setClickable(false);
        // The VMC occupancy spinner can't be changed by the user. Because it is disabled,
        // checkForBlankField skips its required-field check, while addData still reads its current
        // position.
        spVMCOccupancy.setEnabled(false);

        // Load Data
        new loadSurveyOccupierType().execute();
        new loadVMCOccupancy().execute();
        new loadSurveyOccupancy().execute();

        edEffectiveDate=(EditText)rootView.findViewById(R.id.edEffectiveDate);


        // Add to spinner
        generateSpinner(arrayUsageCode,spUsageCode);

        // Warn when survey occupancy differs from the one in occupier info
        spSurveyOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                // Position 0 and an entry whose lovsId is "0" are ignored. Any other choice is
                // compared with AddProperty.OCCUPANCYCODE. A mismatch only shows a message: the
                // selection is kept and nothing is blocked.
                if(position==0 || dataSurveyOccupancy.get(position).get("lovsId").toString().equals("0")){
                }else{
                    if(!AddProperty.OCCUPANCYCODE.equals(dataSurveyOccupancy.get(position).get("lovsId").toString())){
                        showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Pick effective date (yyyy-MM-dd)
        edEffectiveDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final Calendar c = Calendar.getInstance();

                // An empty field opens the picker on today. Otherwise the stored text is split on
                // "-" as year, month, day, and the month is lowered by one because Calendar and
                // DatePickerDialog count months from 0. For example, a stored month of 03 opens
                // the picker at month index 2.
                if(edEffectiveDate.getText().toString().equals("")){
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }else{
                    String[] date=edEffectiveDate.getText().toString().split("-");
                    mDay=Integer.valueOf(date[2]);
                    mMonth=Integer.valueOf(date[1])-1;
                    mYear=Integer.valueOf(date[0]);
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                // The month is raised back by one, and month and day are
                                // zero-padded to two digits so the text can be split again on the
                                // next click.
                                edEffectiveDate.setText(year + "-"+ String.format("%02d",(monthOfYear + 1)) + "-" + String.format("%02d",dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Add floor
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // The duplicate check runs first, and the && stops validation (and its messages)
                // when a duplicate is found. addData runs only if both pass.
                if(checkForDuplicate() && fieldValidation()){
                    addData();
                }
            }
        });

        // SET NEXT ACTION
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                globalData.hideKeyboard(context,container);

                // The branch depends on whether the main fields are all still empty. An empty form
                // means the user is done adding and wants to continue with the rows already saved.
                // A filled form is first saved as a new row and then continues.
                if(edConstructionYear.getText().toString().trim().equals("") && edSurveyFloorNo.getText().toString().trim().equals("") && spSurveyOccupierType.getSelectedItemPosition()==0 && spFloorType.getSelectedItemPosition()==0 && edSurveyedArea.getText().toString().trim().equals("")){
                    // With no saved rows there is nothing to continue with, so only a message is
                    // shown.
                    if(AddProperty.dataMeasurement.size()>0){
                        if(checkForDuplicate() && fieldValidation()){
                            // Finds the highest SURVEY_FLOORNO across saved rows, starting from 0,
                            // so negative floor numbers never raise it. Each value is parsed with
                            // Integer.valueOf, so a non-numeric floor number would throw
                            // NumberFormatException here.
                            int maxfloor=0;
                            for(int i=0;i< AddProperty.dataMeasurement.size();i++){
                                if(maxfloor<Integer.valueOf(AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"))){
                                    maxfloor=Integer.valueOf(AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"));
                                }
                            }
                            // A highest floor equal to or above BUILDING_HEIGHT keeps the user on
                            // this page. For example, with a height of 3, floors 0, 1 and 3 give a
                            // maximum of 3 and the message is shown, while floors 0, 1 and 2 give
                            // 2 and the pager moves to page 4. The flag written on FormStatusAdd
                            // records the outcome for that page.
                            if(Integer.valueOf(AddProperty.BUILDING_HEIGHT)<=maxfloor){
                                Utility.getConfirmDialog(context, "Message", GlobalString.slab_count,
                                        "Ok", "Cancel", new AlertMagnatic() {
                                            @Override
                                            public void onButtonClicked(boolean confirm) {

                                            }
                                        });
                                FormStatusAdd.slabHeightFlag=false;
                            }else{
                                FormStatusAdd.slabHeightFlag=true;
                                AddProperty.statusPageFlag=true;
                                AddProperty.viewPager.setCurrentItem(4,true);
                            }
                        }
                    }else{
                        snackbar = Snackbar.make(coordinatorLayout,"Add measurement data.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }else{
                    // The filled form is saved through addData before the floor scan, so the new
                    // row's floor number counts toward the maximum. addData also clears the form,
                    // so if the height check then stops the user, the entered values are already
                    // stored and listed.
                    if(checkForDuplicate() && fieldValidation()){
                        addData();
                        int maxfloor=0;
                        for(int i=0;i< AddProperty.dataMeasurement.size();i++){
                            Log.d("jsmith",String.valueOf(AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO")));
                            if(maxfloor<Integer.valueOf(AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"))){
                                maxfloor=Integer.valueOf(AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"));
                            }
                        }
                        if(Integer.valueOf(AddProperty.BUILDING_HEIGHT)<=maxfloor){
                            Utility.getConfirmDialog(context, "Message", GlobalString.slab_count,
                                    "Ok", "Cancel", new AlertMagnatic() {
                                        @Override
                                        public void onButtonClicked(boolean confirm) {

                                        }
                                    });
                            FormStatusAdd.slabHeightFlag=false;
                        }else{
                            FormStatusAdd.slabHeightFlag=true;
                            AddProperty.statusPageFlag=true;
                            AddProperty.viewPager.setCurrentItem(4,true);
                        }
                    }
                }
            }
        });

        // SET BACK ACTION
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Going back moves the pager to page 2 without any validation. The values typed
                // into the form stay in their fields.
                AddProperty.viewPager.setCurrentItem(2,true);}
        });

        // Reload floor types and usage codes for the chosen occupier type
        spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                // Floor types depend on the chosen occupier type, so they are reloaded on every
                // real choice. The placeholder choice resets the floor spinner to its single
                // placeholder entry.
                if(spSurveyOccupierType.getSelectedItemPosition()!=0){
                    new loadFloorType().execute();
                }else{
                    generateSpinner(arrayFloorType,spFloorType);
                }
                // The name is read from the same position in dataSurveyOccupierType, so this
                // listener relies on that list matching the adapter set by loadSurveyOccupierType.
                String surveyOccupier_type_name = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString();
                if(!surveyOccupier_type_name.trim().equals("SURVEY OCCUPIER TYPE")) {
                    usageCodeParameter="USAGECODE";
                    // The occupier type name decides the parent code that loadUsageCode passes
                    // with "USAGECODE": one name maps to "1" and the other to "2".
                    if (surveyOccupier_type_name.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (surveyOccupier_type_name.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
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


        // Reload usage sub codes for the chosen usage code
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                Log.d("jsmith","usage code");
                // The sub code spinner is enabled again on every usage code change, because
                // loadSubUsageCode may have disabled it for the previous choice.
                spUsageSubCode.setEnabled(true);
                if(position!=0) {
                    // Sub codes are loaded only for a real usage code. Position 0 resets the sub
                    // code spinner to its placeholder, so a stale sub code list is never paired
                    // with the placeholder.
                    if (!dataUsageCode.get(position).get("lovsValue").toString().trim().equals("USAGE CODE")) {
                        new loadSubUsageCode().execute();
                    }
                }else{
                    generateSpinner(arrayUsageSubCode,spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A missing floor has zero area
        spFloorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
                // Position 0 leaves the surveyed area field as it is. "FLOOR NOT AVAILABLE" fixes
                // the area at 0 and disables the field, which lets checkForBlankField accept the 0
                // because its greater-than-zero rule applies only while the field is enabled. Any
                // other floor type clears the field and enables it again.
                if(spFloorType.getSelectedItemPosition()>0) {
                    if (dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString().equals("FLOOR NOT AVAILABLE")) {
                        edSurveyedArea.setText("0");
                        edSurveyedArea.setEnabled(false);
                    } else {
                        edSurveyedArea.setText("");
                        edSurveyedArea.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Shows any rows already stored in the shared list, for example when the page view is
        // created again.
        loadRecyclerView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && coordinatorLayout != null) {
            if(AddProperty.measurementPageFlag){
                coordinatorLayout.setVisibility(View.VISIBLE);
                AddProperty.statusPageFlag=false;
            }else{
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a message in the confirm dialog from Utility with an empty callback, so both buttons
     * just close it.
     */
    public void showPopup(String message){
        Utility.getConfirmDialog(context, "Message", message,
                "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean confirm) {
                    }
                });
    }

    // Returns false when two measurement rows, or the entered row and a saved row, hold the same values
    public boolean checkForDuplicate(){
        // Two passes run here. The first compares every pair of saved rows (i less than j) and
        // fails on the first pair that matches in all seven fields. The second runs only if the
        // first passed, and compares the form's current choices with each saved row. Either
        // failure shows the floor number in a snackbar and returns false. With an empty list both
        // loops do nothing and the result is true.
        Boolean flag=true;
        Boolean isSameYearCheck=false;
        Boolean isSameFloorCheck=false;
        Boolean isSameOcupier=false;
        Boolean isSameUsage=false;
        Boolean isSameSubUsage=false;
        Boolean isSameOcupancy=false;
        Boolean isSameFloor=false;
        for(int i=0;i< AddProperty.dataMeasurement.size();i++){
            for(int j=i+1;j< AddProperty.dataMeasurement.size();j++){
                    isSameYearCheck=AddProperty.dataMeasurement.get(i).get("CONSTRUCTIONYEAR").toString().trim().equals(AddProperty.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString().trim());
                    // The occupier, usage, sub usage and occupancy matches are each combined with
                    // the floor-number match, so a pair only counts as a duplicate when year,
                    // floor number, floor type and all four codes are equal.
                    isSameFloorCheck=AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim().equals(AddProperty.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString().trim())?true:false;
                    isSameOcupier=AddProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE").toString().equals(AddProperty.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString().trim()) && isSameFloorCheck;
                    isSameUsage=AddProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE").toString().equals(AddProperty.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString().trim()) && isSameFloorCheck;
                    isSameSubUsage=AddProperty.dataMeasurement.get(i).get("USAGE_SUB_CODE_TYPE").toString().equals(AddProperty.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString().trim()) && isSameFloorCheck;

                    isSameOcupancy=AddProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE").toString().equals(AddProperty.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString().trim()) && isSameFloorCheck;
                    isSameFloor=AddProperty.dataMeasurement.get(i).get("FLOOR_TYPE").toString().equals(AddProperty.dataMeasurement.get(j).get("FLOOR_TYPE").toString().trim());
                    if(isSameYearCheck && isSameFloorCheck && isSameOcupier && isSameUsage && isSameSubUsage && isSameOcupancy && isSameFloor){
                        snackbar = Snackbar.make(coordinatorLayout,"Survey Floor No - "+AddProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim()+" already added with same VALUES.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        flag= false;
                        // The inner break stops the j loop, and the flag test below then stops the
                        // i loop, so only one message is shown.
                        break;
                    }
            }
            if(!flag){
                break;
            }
        }
        // The entered row is compared with saved rows once every spinner has a real choice.
        if(flag && spSurveyOccupierType.getSelectedItemPosition()!=0 && spUsageCode.getSelectedItemPosition()!=0 && spUsageSubCode.getSelectedItemPosition()!=0 && spSurveyOccupancy.getSelectedItemPosition()!=0 && spFloorType.getSelectedItemPosition()!=0){
            for(int i=0;i< AddProperty.dataMeasurement.size();i++){
                HashMap<String,String> row=AddProperty.dataMeasurement.get(i);
                // The entered row is compared by lovsId codes taken from each spinner's parallel
                // list, the same codes that addData stores. For example, a saved row with year
                // 1995, floor 2 and identical codes matches a form holding 1995, 2 and the same
                // five selections.
                if(row.get("CONSTRUCTIONYEAR").toString().trim().equals(edConstructionYear.getText().toString().trim())
                        && row.get("SURVEY_FLOORNO").toString().trim().equals(edSurveyFloorNo.getText().toString().trim())
                        && row.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals(dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_CODE_TYPE").toString().trim().equals(dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_SUB_CODE_TYPE").toString().trim().equals(dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals(dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("FLOOR_TYPE").toString().trim().equals(dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString().trim())){
                    snackbar = Snackbar.make(coordinatorLayout,"Survey Floor No - "+row.get("SURVEY_FLOORNO").toString().trim()+" already added with same VALUES.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    flag=false;
                    break;
                }
            }
        }
        return flag;
    }

    // ADD DATA
    void addData(){
        // Builds one row keyed by the column names that checkForDuplicate, the Next handler and
        // AdapterMeasurement read. Each spinner gives both its lovsId and its lovsValue, and the
        // value is stored under the matching _NAME key.
        HashMap<String,String> data=new HashMap<>();
        data.put("AREA_ID","");
        data.put("OCCUPIERID", AddProperty.OCCUPIER_ID);
        data.put("CONSTRUCTIONYEAR",edConstructionYear.getText().toString().trim());
        // The VMC floor, occupier type and area keys are filled with fixed values rather than form
        // input, and AREA_ID is left empty.
        data.put("VMC_FLOORNO","99");
        data.put("VMC_OCCUPIER_TYPE","9");
        data.put("VMC_AREA","9999");
        data.put("SURVEY_FLOORNO",edSurveyFloorNo.getText().toString().trim());
        data.put("CALUCULATED_AREA",edSurveyedArea.getText().toString().trim());
        data.put("SURVEY_OCCUPIER_TYPE",dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString());
        data.put("SURVEY_OCCUPIER_TYPE_NAME",dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("FLOOR_TYPE",dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString());
        data.put("FLOOR_TYPE_NAME",dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("USAGE_CODE_TYPE",dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString());
        data.put("USAGE_CODE_TYPE_NAME",dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("USAGE_SUB_CODE_TYPE",dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString());
        data.put("USAGE_SUB_CODE_TYPE_NAME",dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("VMC_OCCUPANCY_TYPE",dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        data.put("VMC_OCCUPANCY_TYPE_NAME",dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("SURVEY_OCCUPANCY_TYPE",dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        data.put("SURVEY_OCCUPANCY_TYPE_NAME",dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        data.put("MEASUREMENT_REMARK",edMeasurementRemark.getText().toString().trim());
        data.put("EFFECTIVEDATE",edEffectiveDate.getText().toString().trim());
        // The row goes into the list shared through AddProperty, which other pages of the pager
        // can read.
        AddProperty.dataMeasurement.add(data);
        // The form is reset so the next row starts empty: every spinner goes back to position 0
        // and every text field is cleared. This is what lets the Next handler treat an empty form
        // as finished.
        edConstructionYear.setText("");
        edSurveyFloorNo.setText("");
        spSurveyOccupierType.setSelection(0);
        spUsageCode.setSelection(0);
        spUsageSubCode.setSelection(0);
        spVMCOccupancy.setSelection(0);
        spSurveyOccupancy.setSelection(0);
        spFloorType.setSelection(0);
        edSurveyedArea.setText("");
        edMeasurementRemark.setText("");
        edEffectiveDate.setText("");
        // Rebuilds the adapter so the new row appears in the list.
        loadRecyclerView();
    }

    void loadRecyclerView(){
        // A null or empty list leaves the view untouched. Otherwise the list is made visible and
        // gets a new adapter over the shared list, built again on every call.
        if(AddProperty.dataMeasurement!=null && AddProperty.dataMeasurement.size()>0) {
            if(!recyclerView.isShown()){
                recyclerView.setVisibility(View.VISIBLE);
            }
            AdapterMeasurement adapterMeasurement = new AdapterMeasurement(context, AddProperty.dataMeasurement);
            recyclerView.setAdapter(adapterMeasurement);
        }
    }

    void generateSpinner(String[] array , Spinner spinnerId){
        // Gives the spinner a fresh adapter holding only the given array, which replaces any
        // loaded list. The parallel data list is not changed, so position 0 still lines up with
        // that list's first entry.
        ArrayAdapter<String> adp=new ArrayAdapter<String>(context,R.layout.spinner_one,array);
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerId.setAdapter(adp);
    }

    public boolean fieldValidation(){
        // Blank-field checks run first. After them, a non-empty construction year must be greater
        // than 1900 and less than 2020. For example, 1901 and 2019 pass, while 1900 and 2020 both
        // show the same range message.
        if(checkForBlankField()){
            if(!edConstructionYear.getText().toString().trim().equals("")){
                if(Integer.valueOf(edConstructionYear.getText().toString().trim())>1900){
                    if(Integer.valueOf(edConstructionYear.getText().toString().trim())<2020) {
                        return  true;
                    }else{
                        snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return false;
                    }
                }else{
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            }else{
                // An empty year gets here only when checkForBlankField accepted a fully untouched
                // form with rows already saved.
                return  true;
            }
        }else{
            return false;
        }
    }

    // An untouched form passes when rows were already added; otherwise every field is required
    public boolean checkForBlankField(){

        // The first condition lets an untouched form pass when rows already exist, so Next can
        // continue without adding one more. The area part reads as empty OR (below 1 AND enabled),
        // because && binds tighter than ||. Short-circuiting skips Double.valueOf when the field
        // is empty.
        if(AddProperty.dataMeasurement.size()>0 && edConstructionYear.getText().toString().trim().equals("") && edSurveyFloorNo.getText().toString().trim().equals("") && spSurveyOccupierType.getSelectedItemPosition()==0 && spUsageCode.getSelectedItemPosition()==0 && spUsageSubCode.getSelectedItemPosition()==0 && spSurveyOccupancy.getSelectedItemPosition()==0 && spFloorType.getSelectedItemPosition()==0 && (edSurveyedArea.getText().toString().trim().equals("") ||  Double.valueOf(edSurveyedArea.getText().toString().trim())<1 && edSurveyedArea.isEnabled())){
            return true;
        }else{
            // Otherwise the fields are checked in form order. The first missing one shows its
            // message and returns false, so only one message appears at a time. The total area is
            // required only while its field is on screen.
            if(edTotalVMCArea.getText().toString().trim().equals("") && edTotalVMCArea.isShown()){
                snackbar = Snackbar.make(coordinatorLayout, "Please enter TOTAL VMC AREA", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(edConstructionYear.getText().toString().trim().equals("")){
                snackbar = Snackbar.make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(edSurveyFloorNo.getText().toString().trim().equals("")){
                snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spSurveyOccupierType.getSelectedItemPosition()==0){
                snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spUsageCode.getSelectedItemPosition()==0){
                snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spUsageSubCode.getSelectedItemPosition()==0){
                snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spVMCOccupancy.getSelectedItemPosition()==0 && spVMCOccupancy.isEnabled()){
                snackbar = Snackbar.make(coordinatorLayout, "Please select VMC OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spSurveyOccupancy.getSelectedItemPosition()==0){
                snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(spFloorType.getSelectedItemPosition()==0){
                snackbar = Snackbar.make(coordinatorLayout, "Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(edSurveyedArea.getText().toString().trim().equals("")){
                snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else if(Double.valueOf(edSurveyedArea.getText().toString().trim())<1  && edSurveyedArea.isEnabled()){
                snackbar = Snackbar.make(coordinatorLayout, "SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else{
                return true;
            }
        }

    }

    /**
     * Moves to page 4 and sets the status flag directly, without the duplicate, field or
     * floor-height checks that btnNext runs.
     */
    void saveData(){
        AddProperty.statusPageFlag=true;
        AddProperty.viewPager.setCurrentItem(4,true);
    }


    // LOAD DATA FOR SURVEY OCCUPIER TYPE
    class loadSurveyOccupierType extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupierType=new ArrayList<>();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataSurveyOccupierType = db.selectSurveyOccupierType();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> occupierType = new ArrayList<String>();
            // Only lovsValue is shown, in the same order as the list, so spinner position i always
            // maps back to list entry i.
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                occupierType.add(dataSurveyOccupierType.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> occupierTypeAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, occupierType);
            occupierTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierType.setAdapter(occupierTypeAdapter);
        }
    }

    // LOAD DATA FOR FLOOR TYPE
    class loadFloorType extends AsyncTask<Void, Void, Void> {
        String occupier_type;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataFloorType=new ArrayList<>();
            occupier_type=dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataFloorType = db.selectFloorype(occupier_type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> data = new ArrayList<String>();
            for (int i = 0; i < dataFloorType.size(); i++) {
                data.add(dataFloorType.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Replacing the adapter makes the floor spinner fire its listener again, which resets
            // or disables the surveyed area to match the new first entry.
            spFloorType.setAdapter(dataAdapter);
        }
    }

    // LOAD DATA FOR USAGE CODE
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode =new ArrayList<>();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataUsageCode = db.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> data = new ArrayList<String>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                data.add(dataUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting this adapter can trigger the usage code listener, which then resets the sub
            // code spinner to its placeholder until a real usage code is chosen.
            spUsageCode.setAdapter(dataAdapter);
        }
    }

    // LOAD DATA FOR USAGE SUB CODE
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode =new ArrayList<>();
            value=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                Log.d("data",value);
                dataSubUsageCode = db.selectSubUsageCode("USAGESUBCODE",value);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> data = new ArrayList<String>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                data.add(dataSubUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);
            // When the selected occupier type's lovsId is "1", the first real sub code (position
            // 1) is chosen automatically and the spinner is locked. The usage code listener
            // unlocks it again on the next change.
            if(dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().equals("1")){
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
        }
    }

 // LOAD DATA FOR ADD PROPERTY VMC OCCUPANCY TYPE
    class loadVMCOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataVMCOccupancy =new ArrayList<>();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataVMCOccupancy = db.selectVMCOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> data = new ArrayList<String>();
            for (int i = 0; i < dataVMCOccupancy.size(); i++) {
                data.add(dataVMCOccupancy.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancy.setAdapter(dataAdapter);

        }
    }

    // LOAD DATA FOR ADD PROPERTY SURVEY OCCUPANCY TYPE
    class loadSurveyOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupancy =new ArrayList<>();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataSurveyOccupancy = db.selectSurveyOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> data = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupancy.size(); i++) {
                data.add(dataSurveyOccupancy.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancy.setAdapter(dataAdapter);

        }
    }

}
