/*
 * Lets a surveyor review, add and edit the floor-wise measurement rows of an existing property,
 * kept as string maps in the shared list EditExistingProperty.dataMeasurement. Spinners for the
 * add form and for an edit bottom sheet are filled by AsyncTasks that read lookup rows through
 * SqLiteDBHelper, and picking a parent value loads the dependent lists through listeners attached
 * in onStart. editMeasurement starts a chain of tasks that fill and preselect the edit spinners
 * one after another. Next validates every row, checks the highest floor against the building
 * height and, through checkForArea, sets the exception flags in EditFormStatusEdit before the
 * pager moves on.
 */
package fragment;

import adapter.EditAdapterMeasurementEdit;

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
 * Lint's ValidFragment check is suppressed because of the constructor that takes a Context. When
 * the platform recreates a fragment it calls the no-argument constructor, so context then starts
 * out null and onCreateView falls back to the hosting activity.
 */
@SuppressLint("ValidFragment")
public class EditFormMeasurementEdit extends Fragment {

    /**
     * Static, so one bottom-sheet behaviour is shared by every instance and outlives the view;
     * onCreateView rebinds it to the current layout's bottom_sheet1 each time the view is built.
     */
    public static BottomSheetBehavior mBottomSheetBehavior1;
    EditText edSurveyedArea, edSurveyFloorNo, edConstructionYear, edMeasurementRemark, edTotalVMCArea;
    Spinner spFloorType, spSurveyOccupierType, spUsageCode, spUsageSubCode, spVMCOccupancy, spSurveyOccupancy;
    String usageCodeParameter, usageCodeParameterParentCode;
    LinearLayout llBottomSheetTitle, btnAdd, addCon, btnNext, btnBack, btnEdit;
    RecyclerView recyclerView;
    /**
     * Lookup rows for the add-form spinners. Each map carries lovsId, the code stored in a
     * measurement row, and lovsValue, the label shown. List index equals spinner position, and the
     * validators treat position 0 as no choice.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupierType, dataFloorType, dataUsageCode, dataSubUsageCode, dataVMCOccupancy, dataSurveyOccupancy;
    /**
     * Same shape as the add-form lists but feeding the edit bottom sheet, so both forms can hold
     * different dependent lists at the same time without overwriting each other.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupierTypeEdit, dataFloorTypeEdit, dataUsageCodeEdit, dataSubUsageCodeEdit, dataVMCOccupancyEdit, dataSurveyOccupancyEdit;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    Boolean usageSubcodeFlag;
    GlobalData globalData;
    EditText edConstructionYearEdit, edSurveyFloorNoEdit, edSurveyedAreaEdit, edMeasurementRemarkEdit, edEffectiveDate, edEffectiveDateEdit;
    Spinner spSurveyOccupierTypeEdit, spFloorTypeEdit, spUsageCodeEdit, spUsageSubCodeEdit, spVMCOccupancyEdit, spSurveyOccupancyEdit;
    HashMap<String, String> mapEdit;
    /**
     * Labels, plus the VMC occupancy id, copied from the row being edited by editMeasurement. The
     * Edit load tasks search their freshly loaded lists for these labels to preselect each spinner
     * once its adapter is set.
     */
    String floorTypeEdit, stFloorTypeEdit = "", stSurveyOccupierTypeEdit = "", stUsageCodeEdit = "", stUsageSubCodeEdit = "", stVMCOccupancyTypeEdit = "", stVMCOccupancyTypeIdEdit = "", stSurveyOccupancyTypeEdit = "";
    ViewGroup container;
    /**
     * Date parts handed to DatePickerDialog; both effective-date fields share them and they are
     * overwritten on every click, so no value carries over between the two fields.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    /**
     * Single-entry lists that generateSpinner shows while a dependent spinner has no parent
     * selection, so such a spinner only offers position 0.
     */
    final String[] arrayFloorType = {"FLOOR TYPE"};
    final String[] arrayUsageCode = {"USAGE CODE",};
    final String[] arrayUsageSubCode = {"USAGE SUB CODE"};
    final String[] arrayVMCOccupancy = {"VMC OCCUPANCY TYPE"};
    final String[] arraySurveyOccupancy = {"SURVEY OCCUPANCY TYPE",};
    Context context;

    public EditFormMeasurementEdit(Context context) {
        this.context = context;
    }

    public EditFormMeasurementEdit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Filled by the one-argument constructor; after recreation through the no-argument
        // constructor it is still null here, so the activity is used for adapters, dialogs and
        // database helpers from now on.
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_form_measurement_edit, container, false);
        this.container = container;

        // The sheet starts hidden and hideable with a 300-pixel peek height; editMeasurement
        // expands it, and both a tap on its title and a successful edit hide it again.
        mBottomSheetBehavior1 = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet1));
        edConstructionYearEdit = (EditText) view.findViewById(R.id.edConstructionYearEdit);
        edSurveyFloorNoEdit = (EditText) view.findViewById(R.id.edSurveyFloorNoEdit);
        edSurveyedAreaEdit = (EditText) view.findViewById(R.id.edSurveyedAreaEdit);
        spSurveyOccupierTypeEdit = (Spinner) view.findViewById(R.id.spSurveyOccupierTypeEdit);
        spFloorTypeEdit = (Spinner) view.findViewById(R.id.spFloorTypeEdit);
        btnEdit = (LinearLayout) view.findViewById(R.id.btnEdit);
        addCon = (LinearLayout) view.findViewById(R.id.addCon);
        mBottomSheetBehavior1.setHideable(true);
        mBottomSheetBehavior1.setPeekHeight(300);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
        edEffectiveDate = (EditText) view.findViewById(R.id.edEffectiveDate);
        edEffectiveDateEdit = (EditText) view.findViewById(R.id.edEffectiveDateEdit);

        llBottomSheetTitle = (LinearLayout) view.findViewById(R.id.llBottomSheetTitle);
        // Tapping the sheet title cancels an edit: the sheet closes and all six edit spinners
        // return to position 0, so nothing typed there is written back to the row.
        llBottomSheetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
                spSurveyOccupierTypeEdit.setSelection(0);
                spUsageCodeEdit.setSelection(0);
                spUsageSubCodeEdit.setSelection(0);
                spVMCOccupancyEdit.setSelection(0);
                spSurveyOccupancyEdit.setSelection(0);
                spFloorTypeEdit.setSelection(0);
            }
        });
        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if ((mBottomSheetBehavior1.getState() != BottomSheetBehavior.STATE_EXPANDED)) {
                    if ((mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_HIDDEN)) {

                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // With no measurement list yet the list stays gone; loadRecyclerView makes it visible once
        // the shared list holds at least one row.
        if (EditExistingProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Hidden until setUserVisibleHint sees EditExistingProperty.measurementPageFlag. The same
        // layout anchors every Snackbar shown by the validators on this page.
        coordinatorLayout.setVisibility(View.GONE);
        globalData = new GlobalData(context);

        edTotalVMCArea = (EditText) view.findViewById(R.id.edTotalVMCArea);
        edConstructionYear = (EditText) view.findViewById(R.id.edConstructionYear);
        edSurveyFloorNo = (EditText) view.findViewById(R.id.edSurveyFloorNo);
        edSurveyedArea = (EditText) view.findViewById(R.id.edSurveyedArea);
        spSurveyOccupierType = (Spinner) view.findViewById(R.id.spSurveyOccupierType);
        spFloorType = (Spinner) view.findViewById(R.id.spFloorType);
        spUsageCode = (Spinner) view.findViewById(R.id.spUsageCode);
        spUsageSubCode = (Spinner) view.findViewById(R.id.spUsageSubCode);
        spVMCOccupancy = (Spinner) view.findViewById(R.id.spVMCOccupancy);
        spSurveyOccupancy = (Spinner) view.findViewById(R.id.spSurveyOccupancy);
        edMeasurementRemark = (EditText) view.findViewById(R.id.edMeasurementRemark);
        // Remarks are forced to upper case as they are typed, in both the add form and the edit
        // sheet.
        edMeasurementRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        spUsageCodeEdit = (Spinner) view.findViewById(R.id.spUsageCodeEdit);
        spUsageSubCodeEdit = (Spinner) view.findViewById(R.id.spUsageSubCodeEdit);
        spVMCOccupancyEdit = (Spinner) view.findViewById(R.id.spVMCOccupancyEdit);
        spSurveyOccupancyEdit = (Spinner) view.findViewById(R.id.spSurveyOccupancyEdit);
        edMeasurementRemarkEdit = (EditText) view.findViewById(R.id.edMeasurementRemarkEdit);
        edMeasurementRemarkEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);
        btnAdd = (LinearLayout) view.findViewById(R.id.btnAdd);

        // These three lookups don't depend on another selection, so they load at once; usage code
        // starts as a placeholder until an occupier type is picked through the listener set in
        // onStart.
        new loadSurveyOccupierType().execute();
        new loadVMCOccupancy().execute();
        new loadSurveyOccupancy().execute();
        generateSpinner(arrayUsageCode, spUsageCode);
        // Warns, without blocking, when the chosen survey occupancy id differs from
        // EditExistingProperty.OCCUPANCYCODE. Position 0 and rows whose id is 0 are skipped, so
        // the placeholder never triggers the popup.
        spSurveyOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position != 0 && !dataSurveyOccupancy.get(position).get("lovsId").toString().equals("0")) {
                    if (!EditExistingProperty.OCCUPANCYCODE.equals(dataSurveyOccupancy.get(position).get("lovsId").toString())) {
                        showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same check for the edit sheet. It also runs when the edit chain preselects the row's
        // stored occupancy, so a stored mismatch can raise the popup while the sheet is still
        // filling.
        spSurveyOccupancyEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position != 0 && !dataSurveyOccupancyEdit.get(position).get("lovsId").toString().equals("0")) {
                    if (!EditExistingProperty.OCCUPANCYCODE.equals(dataSurveyOccupancyEdit.get(position).get("lovsId").toString())) {
                        showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        edEffectiveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field opens the picker on today. Otherwise the field's year-month-day
                // text is split on hyphens and the month reduced by one, because DatePickerDialog
                // counts months from 0; month part 03 opens on month index 2.
                final Calendar c = Calendar.getInstance();
                if (edEffectiveDate.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String date = edEffectiveDate.getText().toString();
                    String[] separated = date.split("-");
                    mDay = Integer.valueOf(separated[2]);
                    mMonth = Integer.valueOf(separated[1]) - 1;
                    mYear = Integer.valueOf(separated[0]);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes the date back as year, month and day joined by hyphens with month
                        // and day padded to two digits, the layout the click handler parses, so
                        // reopening the picker lands on the chosen day. Month index 2 is written
                        // as 03.
                        edEffectiveDate.setText(year + "-"
                                + (String.format("%02d", (monthOfYear + 1))) + "-"
                                + (String.format("%02d", dayOfMonth)));

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        edEffectiveDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same round trip for the edit sheet's date. editMeasurement clears this field
                // when the stored value is the text null, so the picker then falls back to today's
                // date.
                final Calendar c = Calendar.getInstance();
                if (edEffectiveDateEdit.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String date = edEffectiveDateEdit.getText().toString();
                    String[] separated = date.split("-");
                    mDay = Integer.valueOf(separated[2]);
                    mMonth = Integer.valueOf(separated[1]) - 1;
                    mYear = Integer.valueOf(separated[0]);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        edEffectiveDateEdit.setText(year + "-"
                                + (String.format("%02d", (monthOfYear + 1))) + "-"
                                + (String.format("%02d", dayOfMonth)));

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }

        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only reveals the add form. Later taps hide the keyboard, validate,
                // append the row through addData and leave the form cleared for the next entry.
                if (addCon.getVisibility() == View.VISIBLE) {
                    globalData.hideKeyboard(context, container);
                    if (fieldValidation()) {
                        addData();
                        edSurveyedArea.setText("");
                        edSurveyFloorNo.setText("");
                    }
                } else {
                    addCon.setVisibility(View.VISIBLE);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existing rows must hold no duplicate pair and pass checkForArrayValidation
                // before anything else runs; either check shows its own Snackbar when it fails.
                if (checkForDuplicateNext() && checkForArrayValidation()) {
                    globalData.hideKeyboard(context, container);
                    if (addCon.getVisibility() == View.VISIBLE) {
                        // A partly filled add form is saved only if it validates; if any of these
                        // five inputs is set and validation fails, Next stops so the entry isn't
                        // silently dropped. The usage, sub-usage and occupancy spinners are not
                        // part of this test.
                        if (!edConstructionYear.getText().toString().trim().equals("") || !edSurveyFloorNo.getText().toString().trim().equals("") || spSurveyOccupierType.getSelectedItemPosition() != 0 || spFloorType.getSelectedItemPosition() != 0 || !edSurveyedArea.getText().toString().trim().equals("")) {
                            if (fieldValidation()) {
                                addData();
                            } else {
                                return;
                            }
                        }
                    }
                    // Finds the highest SURVEY_FLOORNO among all rows, starting from 0, so
                    // basement floors such as -1 or -2 never raise it. A non-numeric floor number
                    // makes Integer.valueOf throw here.
                    int highestFloor = 0;
                    for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                        if (highestFloor < Integer.valueOf(EditExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"))) {
                            highestFloor = Integer.valueOf(EditExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"));
                        }
                    }

                    // The building height must exceed the highest floor: height 3 with floors 0, 1
                    // and 2 gives 3 > 2 and moves on. A row on floor 3 fails instead, clears
                    // slabHeightFlag and shows the slab_count message without changing page.
                    if (Integer.valueOf(EditExistingProperty.BUILDING_HEIGHT) > highestFloor) {
                        // checkForArea runs before the page change so the status page reads
                        // exception flags computed from the current rows.
                        checkForArea();

                        EditFormStatusEdit.slabHeightFlag = true;
                        EditExistingProperty.statusPageFlag = true;
                        // statusPageFlag is raised before switching to page index 4;
                        // setUserVisibleHint clears it again when this page is shown.
                        EditExistingProperty.viewPager.setCurrentItem(4, true);
                    } else {
                        EditFormStatusEdit.slabHeightFlag = false;
                        Utility.getConfirmDialog(context, "Message",
                                GlobalString.slab_count,
                                "Ok", "Cancel", new AlertMagnatic() {
                                    @Override
                                    public void onButtonClicked(boolean isSuccess) {
                                    }
                                });
                    }
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context, container);
                // Back goes to page index 2 without validating or saving anything in the add form.
                EditExistingProperty.viewPager.setCurrentItem(2, true);
            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the sheet back into the list: each row whose AREA_ID equals the one in
                // mapEdit is replaced by mapEdit, filled from the edit fields. Codes come from
                // lovsId and labels from lovsValue at each spinner's current position.
                globalData.hideKeyboard(context, container);
                if (fieldValidationEdit()) {
                    for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                        if (EditExistingProperty.dataMeasurement.get(i).get("AREA_ID").toString().equals(mapEdit.get("AREA_ID"))) {
                            // Edited rows get NEW_ROW_STATUS 0, while addData gives new rows 1.
                            mapEdit.put("NEW_ROW_STATUS", "0");
                            mapEdit.put("CONSTRUCTIONYEAR", edConstructionYearEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_FLOORNO", edSurveyFloorNoEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_OCCUPIER_TYPE", dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("SURVEY_OCCUPIER_TYPE_NAME", dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("FLOOR_TYPE", dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("FLOOR_TYPE_NAME", dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("CALUCULATED_AREA", edSurveyedAreaEdit.getText().toString().trim());
                            mapEdit.put("USAGE_CODE_TYPE", dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("USAGE_CODE_TYPE_NAME", dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("USAGE_SUB_CODE_TYPE", dataSubUsageCodeEdit.get(spUsageSubCodeEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("USAGE_SUB_CODE_TYPE_NAME", dataSubUsageCodeEdit.get(spUsageSubCodeEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("VMC_OCCUPANCY_TYPE", dataVMCOccupancyEdit.get(spVMCOccupancyEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("VMC_OCCUPANCY_TYPE_NAME", dataVMCOccupancyEdit.get(spVMCOccupancyEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("SURVEY_OCCUPANCY_TYPE", dataSurveyOccupancyEdit.get(spSurveyOccupancyEdit.getSelectedItemPosition()).get("lovsId").toString());
                            mapEdit.put("SURVEY_OCCUPANCY_TYPE_NAME", dataSurveyOccupancyEdit.get(spSurveyOccupancyEdit.getSelectedItemPosition()).get("lovsValue").toString());
                            mapEdit.put("MEASUREMENT_REMARK", edMeasurementRemarkEdit.getText().toString().trim());
                            mapEdit.put("EFFECTIVEDATE", edEffectiveDateEdit.getText().toString().trim());
                            // After replacing the row the list is rebuilt and the edit spinners
                            // reset to position 0, so the next editMeasurement starts from
                            // placeholders.
                            EditExistingProperty.dataMeasurement.set(i, mapEdit);
                            loadRecyclerView();
                            spSurveyOccupierTypeEdit.setSelection(0);
                            spUsageCodeEdit.setSelection(0);
                            spUsageSubCodeEdit.setSelection(0);
                            spVMCOccupancyEdit.setSelection(0);
                            spSurveyOccupancyEdit.setSelection(0);
                            spFloorTypeEdit.setSelection(0);
                        }
                    }

                    // The sheet hides only when fieldValidationEdit passed; on failure it stays
                    // open with the entered values and the Snackbar explains why.
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
                }

            }
        });
        return view;
    }

    /**
     * Shows a message dialog through Utility.getConfirmDialog; the button callback does nothing,
     * so either button simply closes it.
     */
    public void showPopup(String msg) {
        Utility.getConfirmDialog(context, "Message",
                msg,
                "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isSuccess) {
                    }
                });
    }

    /**
     * Walks every stored row in order and reports only the first problem, naming its 1-based
     * position, then stops. The first three checks are separate ifs and the rest form one else-if
     * chain.
     */
    Boolean checkForArrayValidation() {
        Boolean validateFlag = true;
        for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
            HashMap<String, String> map = new HashMap<>();

            map = EditExistingProperty.dataMeasurement.get(i);
            // Floor numbers below -3 are rejected, so -4 fails and -3 passes. Blank or the text
            // NULL skip this test and are caught by the floor-number check further down.
            if (!map.get("SURVEY_FLOORNO").toString().trim().equals("") && !map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL") && Integer.valueOf(map.get("SURVEY_FLOORNO").toString().trim()) < -3) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            }
            // A row whose VMC_FLOORNO is 1 must have survey floor -1, and one with 3 must have -2.
            // addData gives new rows VMC_FLOORNO 99, so they pass both checks.
            if (map.get("VMC_FLOORNO").toString().trim().equals("1") && !map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-1")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " and set -1 for Basement", Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            }
            if (map.get("VMC_FLOORNO").toString().trim().equals("3") && !map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-2")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " and set -2 for measure line floor", Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            }
            // Construction year must be 1901 to 2019 inclusive, the same range fieldValidation
            // enforces; blank fails first, and a non-numeric year makes Integer.valueOf throw.
            if (map.get("CONSTRUCTIONYEAR").toString().trim().equals("") || Integer.valueOf(map.get("CONSTRUCTIONYEAR").toString().trim()) < 1901 || Integer.valueOf(map.get("CONSTRUCTIONYEAR").toString().trim()) > 2019) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("SURVEY_FLOORNO").toString().trim().equals("") || map.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("USAGE_CODE_TYPE").toString().trim().equals("0") || map.get("USAGE_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE CODE TYPE at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("USAGE_SUB_CODE_TYPE").toString().trim().equals("0") || map.get("USAGE_SUB_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE SUB CODE TYPE at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals("0") || map.get("SURVEY_OCCUPANCY_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPANCY TYPE at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            } else if (map.get("CALUCULATED_AREA").toString().trim().equals("0") && !map.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                validateFlag = false;
                break;
            }
        }
        return validateFlag;
    }

    /**
     * Clears every exception flag first, so nothing from an earlier Next survives, then recomputes
     * them only when OCCUPIER_ID_EDIT is exactly 21 characters long; otherwise all flags stay
     * false.
     */
    void checkForArea() {
        EditFormStatusEdit.exceptionFlag = false;
        EditFormStatusEdit.exceptionLessFloorArea = false;
        EditFormStatusEdit.exceptionLessTotalArea = false;
        EditFormStatusEdit.exceptionExceed20 = false;
        EditFormStatusEdit.exceptionExceed35 = false;
        EditFormStatusEdit.exceptionResnonresChange = false;
        EditFormStatusEdit.exceptionOccupancyChange = false;
        EditFormStatusEdit.exceptionUsageCodeChange = false;
        EditFormStatusEdit.exceptionNewMeasurementAdded = false;
        EditFormStatusEdit.exceptionGreaterThan5 = false;
        EditFormStatusEdit.exceptionGreaterThan10 = false;
        EditFormStatusEdit.exceptionGreaterThan20 = false;
        if (EditExistingProperty.OCCUPIER_ID_EDIT.length() == 21) {
            // addData gives new rows VMC_AREA 9999; rows holding that value are left out of the
            // recorded total, while their CALUCULATED_AREA still counts toward the surveyed total
            // below.
            Double totalVMCArea = 0.0;
            for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                    totalVMCArea = totalVMCArea + Double.valueOf(EditExistingProperty.dataMeasurement.get(i).get("VMC_AREA"));
                }
            }
            Double totalSurveyedArea = 0.0;
            for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                totalSurveyedArea = totalSurveyedArea + Double.valueOf(EditExistingProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
                Log.d("ankit a", String.valueOf(totalSurveyedArea));
            }

            // Recorded 100 and surveyed 130 give diff 30, setting the over-5, over-10 and over-20
            // flags. Those flags are independent of exceptionFlag.
            double diff = totalSurveyedArea - totalVMCArea;
            if (diff > 5) {
                EditFormStatusEdit.exceptionGreaterThan5 = true;
            }
            if (diff > 10) {
                EditFormStatusEdit.exceptionGreaterThan10 = true;
            }
            if (diff > 20) {
                EditFormStatusEdit.exceptionGreaterThan20 = true;
            }
            Boolean flag = false;
            // A surveyed total below the recorded total sets QCPRIORITY to 1 and
            // exceptionLessTotalArea; the per-row check further down can overwrite QCPRIORITY with
            // 2.
            if (totalVMCArea > totalSurveyedArea) {
                EditExistingProperty.QCPRIORITY = "1";
                EditFormStatusEdit.exceptionFlag = true;
                EditFormStatusEdit.exceptionLessTotalArea = true;
            } else {
                EditFormStatusEdit.exceptionLessTotalArea = false;
            }
            // The limits use <=, so with recorded 100 a surveyed total of exactly 135 already
            // counts as exceeding 35%. With surveyed 130, 120 is reached and exceptionExceed20 is
            // set, but 135 is not.
            Double allowedArea = (totalVMCArea * .35) + totalVMCArea;
            if (allowedArea <= totalSurveyedArea) {
                EditFormStatusEdit.exceptionFlag = true;
                EditFormStatusEdit.exceptionExceed35 = true;
            } else {
                EditFormStatusEdit.exceptionExceed35 = false;
            }
            Double allowedArea20 = (totalVMCArea * .20) + totalVMCArea;
            if (allowedArea20 <= totalSurveyedArea) {
                EditFormStatusEdit.exceptionFlag = true;
                EditFormStatusEdit.exceptionExceed20 = true;
            } else {
                EditFormStatusEdit.exceptionExceed20 = false;
            }
            // Per row: a surveyed area below its recorded area sets QCPRIORITY 2 and
            // exceptionLessFloorArea. Occupier and occupancy type changes are flagged unless the
            // recorded type is 9, the VMC_OCCUPIER_TYPE addData stores on new rows.
            for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                    if (Double.valueOf(EditExistingProperty.dataMeasurement.get(i).get("VMC_AREA")) > Double.valueOf(EditExistingProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"))) {
                        EditExistingProperty.QCPRIORITY = "2";
                        EditFormStatusEdit.exceptionFlag = true;
                        EditFormStatusEdit.exceptionLessFloorArea = true;
                    }
                }
                if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals(EditExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE"))) {
                    if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals("9")) {
                        EditFormStatusEdit.exceptionResnonresChange = true;
                    }
                }
                if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals(EditExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE"))) {
                    if (!EditExistingProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals("9")) {
                        EditFormStatusEdit.exceptionOccupancyChange = true;
                    }
                }
                // Any difference in length between dataMeasurementEdit and dataMeasurement counts
                // as an added measurement; the test doesn't depend on i, so each row gives the
                // same answer.
                if (EditExistingProperty.dataMeasurementEdit.size() != EditExistingProperty.dataMeasurement.size()) {
                    EditFormStatusEdit.exceptionNewMeasurementAdded = true;
                }
            }
            // Compares usage codes position by position over the length of dataMeasurementEdit,
            // which relies on dataMeasurement being at least that long and keeping the same order.
            for (int i = 0; i < EditExistingProperty.dataMeasurementEdit.size(); i++) {
                if (!EditExistingProperty.dataMeasurementEdit.get(i).get("USAGE_CODE_TYPE").equals(EditExistingProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE"))) {
                    EditFormStatusEdit.exceptionUsageCodeChange = true;
                }
            }
            if (flag) {
                Utility.getConfirmDialog(context, "Message",
                        "",
                        "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isSuccess) {
                            }
                        });
            }
        }

    }

    /**
     * Listeners are attached here rather than in onCreateView, and loadRecyclerView runs on every
     * start so the list reflects rows changed while other pages were shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Picking an occupier type reloads floor types for it; position 0 puts the
                // floor-type placeholder back instead.
                if (spSurveyOccupierType.getSelectedItemPosition() != 0) {
                    new loadFloorType().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorType);
                }
                // RESIDENCIAL sets parent code 1 and NON RESIDENCIAL 2; any other label keeps the
                // code from the previous pick. These two fields are shared with the edit sheet's
                // listener, and loadUsageCode reads them when its worker thread runs.
                String value = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString();

                if (!value.trim().equals("SURVEY OCCUPIER TYPE")) {
                    usageCodeParameter = "USAGECODE";
                    if (value.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (value.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
                    }
                    new loadUsageCode().execute();
                } else {
                    generateSpinner(arrayUsageCode, spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("ankit", "usage code");
                // Re-enabling here releases the lock loadSubUsageCode sets for occupier id 1; the
                // lock returns when the new sub-code list finishes loading.
                spUsageSubCode.setEnabled(true);
                // Position 0 swaps in the sub-code placeholder; a row labelled USAGE CODE at
                // another position leaves the current sub-code list untouched.
                if (i != 0) {
                    if (!dataUsageCode.get(i).get("lovsValue").toString().trim().equals("USAGE CODE")) {
                        new loadSubUsageCode().execute();
                    }
                } else {
                    generateSpinner(arrayUsageSubCode, spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spFloorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // FLOOR NOT AVAILABLE forces area 0 and disables the field, which lets
                // checkForBlankField skip its below-1 test; any other floor type clears and
                // re-enables the area. Position 0 changes nothing.
                if (spFloorType.getSelectedItemPosition() > 0) {
                    String value = dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString();
                    if (value.equals("FLOOR NOT AVAILABLE")) {
                        edSurveyedArea.setText("0");
                        edSurveyedArea.setEnabled(false);
                    } else {
                        edSurveyedArea.setText("");
                        edSurveyedArea.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Edit-sheet version of the occupier listener; when the edit chain preselects the stored
        // occupier this runs and starts both loadFloorTypeEdit and loadUsageCodeEdit, using the
        // same shared usage-code parameters.
        spSurveyOccupierTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spSurveyOccupierTypeEdit.getSelectedItemPosition() != 0) {
                    new loadFloorTypeEdit().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorTypeEdit);
                }
                String value = dataSurveyOccupierTypeEdit.get(i).get("lovsValue").toString();

                if (!value.trim().equals("SURVEY OCCUPIER TYPE")) {
                    usageCodeParameter = "USAGECODE";
                    if (value.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (value.trim().equals("NON RESIDENCIAL")) {
                        usageCodeParameterParentCode = "2";
                    }
                    new loadUsageCodeEdit().execute();
                } else {
                    generateSpinner(arrayUsageCode, spUsageCodeEdit);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spUsageCodeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spUsageSubCodeEdit.setEnabled(true);
                if (i != 0) {
                    if (!dataUsageCodeEdit.get(i).get("lovsValue").toString().trim().equals("USAGE CODE")) {
                        new loadSubUsageCodeEdit().execute();
                    }
                } else {
                    generateSpinner(arrayUsageSubCode, spUsageSubCodeEdit);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spFloorTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The size test covers a floor-type list still empty while loading. FLOOR NOT
                // AVAILABLE forces 0; any other type restores the area stored in mapEdit instead
                // of clearing it, so the preselect during an edit keeps the row's own area.
                if (spFloorTypeEdit.getSelectedItemPosition() > 0 && dataFloorTypeEdit.size() > 0) {
                    String value = dataFloorTypeEdit.get(i).get("lovsValue").toString();
                    if (value.equals("FLOOR NOT AVAILABLE")) {
                        edSurveyedAreaEdit.setText("0");
                        edSurveyedAreaEdit.setEnabled(false);
                    } else {
                        edSurveyedAreaEdit.setText(mapEdit.get("CALUCULATED_AREA"));
                        edSurveyedAreaEdit.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        loadRecyclerView();
    }

    /**
     * Opens the edit sheet for one row and remembers the map in mapEdit for the save. Text fields
     * are filled directly, while spinner labels go into the st fields because the spinners are
     * filled later by the Edit task chain.
     */
    public void editMeasurement(HashMap<String, String> map) {
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        mapEdit = map;
        edSurveyFloorNoEdit.setText(map.get("SURVEY_FLOORNO"));
        edSurveyedAreaEdit.setText(map.get("CALUCULATED_AREA"));
        edMeasurementRemarkEdit.setText(map.get("MEASUREMENT_REMARK"));

        stSurveyOccupierTypeEdit = map.get("SURVEY_OCCUPIER_TYPE_NAME");
        stUsageCodeEdit = map.get("USAGE_CODE_TYPE_NAME");
        stUsageSubCodeEdit = map.get("USAGE_SUB_CODE_TYPE_NAME");
        stVMCOccupancyTypeEdit = map.get("VMC_OCCUPANCY_TYPE_NAME");
        stVMCOccupancyTypeIdEdit = map.get("VMC_OCCUPANCY_TYPE");
        stSurveyOccupancyTypeEdit = map.get("SURVEY_OCCUPANCY_TYPE_NAME");
        edMeasurementRemarkEdit.setText(map.get("MEASUREMENT_REMARK"));

        // The text null, in any case, means no stored date and leaves the field blank, which makes
        // the picker open on today.
        if (!map.get("EFFECTIVEDATE").toLowerCase().equals("null")) {
            edEffectiveDateEdit.setText(map.get("EFFECTIVEDATE"));
        } else {
            edEffectiveDateEdit.setText("");
        }
        stFloorTypeEdit = map.get("FLOOR_TYPE_NAME");
        spSurveyOccupierTypeEdit.setSelection(0);
        spFloorTypeEdit.setSelection(0);
        edConstructionYearEdit.setText(map.get("CONSTRUCTIONYEAR"));
        edConstructionYearEdit.requestFocus();
        edConstructionYearEdit.clearFocus();

        // Whatever the row's VMC occupancy id, the VMC occupancy spinner stays disabled and
        // unclickable in the sheet, and checkForBlankFieldEdit doesn't check it.
        if (stVMCOccupancyTypeIdEdit.equals("0")) {
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        } else {
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        }

        // Start of the chain: occupier type, then through its listener usage code and sub code,
        // then VMC occupancy, survey occupancy and floor type, each later task started from the
        // previous task's onPostExecute.
        new loadSurveyOccupierTypeEdit().execute();
    }

    /**
     * The pager can call this before onCreateView, hence the null check on coordinatorLayout.
     * Showing the page clears statusPageFlag, so the status page only counts as reached after Next
     * succeeds again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && coordinatorLayout != null) {
            if (EditExistingProperty.measurementPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                EditExistingProperty.statusPageFlag = false;
            } else {
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new row from the add form and appends it to the shared list. It carries VMC_FLOORNO
     * 99, VMC_OCCUPIER_TYPE 9 and VMC_AREA 9999, values the validators and checkForArea treat
     * specially, plus NEW_ROW_STATUS 1 and DELTE_FLAG true.
     */
    void addData() {
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        HashMap<String, String> map = new HashMap<>();
        String dd_HH_mm_ss_sss_Formate = "ddHHmmss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dd_HH_mm_ss_sss_Formate);
        // The local id is day, hour, minute and second (ddHHmmss, eight digits) followed by the
        // last three characters of the user id, so user id 10457 adds 457. A shorter id is
        // appended whole and a null one as the text null.
        String localAreaId = simpleDateFormat.format(new Date()) + (globalData.getUserId() != null && globalData.getUserId().length() >= 3 ? globalData.getUserId().substring(globalData.getUserId().length() - 3) : globalData.getUserId());

        map.put("AREA_ID", localAreaId);
        map.put("OCCUPIERID", EditExistingProperty.OCCUPIER_ID);
        map.put("CONSTRUCTIONYEAR", edConstructionYear.getText().toString().trim());
        map.put("VMC_FLOORNO", "99");
        map.put("VMC_OCCUPIER_TYPE", "9");
        // The name for occupier code 9 is looked up in the database rather than taken from a
        // spinner.
        map.put("VMC_OCCUPIER_TYPE_NAME", sqLiteDBHelper.getVMCOccupierTypeName("9"));
        map.put("VMC_AREA", "9999");
        map.put("NEW_ROW_STATUS", "1");
        map.put("SURVEY_FLOORNO", edSurveyFloorNo.getText().toString().trim());
        map.put("CALUCULATED_AREA", edSurveyedArea.getText().toString().trim());
        // Each code and label is read from the data list at the spinner's position, which relies
        // on the list and the spinner adapter having been built from the same load.
        map.put("SURVEY_OCCUPIER_TYPE", dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("SURVEY_OCCUPIER_TYPE_NAME", dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("FLOOR_TYPE", dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("FLOOR_TYPE_NAME", dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("DELTE_FLAG", "true");
        map.put("USAGE_CODE_TYPE", dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString());
        map.put("USAGE_CODE_TYPE_NAME", dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("USAGE_SUB_CODE_TYPE", dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString());
        map.put("USAGE_SUB_CODE_TYPE_NAME", dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("VMC_OCCUPANCY_TYPE", dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        map.put("VMC_OCCUPANCY_TYPE_NAME", dataVMCOccupancy.get(spVMCOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("SURVEY_OCCUPANCY_TYPE", dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString());
        map.put("SURVEY_OCCUPANCY_TYPE_NAME", dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("MEASUREMENT_REMARK", edMeasurementRemark.getText().toString().trim());
        map.put("EFFECTIVEDATE", edEffectiveDate.getText().toString().trim());


        EditExistingProperty.dataMeasurement.add(map);
        // Clears every add-form input and reloads the list, so the next row starts from
        // placeholders and the new row appears at once.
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
        loadRecyclerView();
    }

    void saveData() {
    }

    /**
     * Every load task follows one pattern: onPreExecute on the UI thread replaces the data list
     * with an empty one, doInBackground queries SqLiteDBHelper on a worker thread, and
     * onPostExecute builds a spinner adapter from the lovsValue labels. If the query throws, the
     * trace is printed and the spinner gets an empty adapter.
     */
    class loadSurveyOccupierType extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupierType = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupierType = sqLiteDBHelper.selectSurveyOccupierType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                lables1.add(dataSurveyOccupierType.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierType.setAdapter(dataAdapter1);

        }
    }

    class loadVMCOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataVMCOccupancy = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataVMCOccupancy = sqLiteDBHelper.selectVMCOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataVMCOccupancy.size(); i++) {
                lables1.add(dataVMCOccupancy.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancy.setAdapter(dataAdapter1);

        }
    }

    class loadSurveyOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupancy = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupancy = sqLiteDBHelper.selectSurveyOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupancy.size(); i++) {
                lables1.add(dataSurveyOccupancy.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancy.setAdapter(dataAdapter1);

        }
    }

    /**
     * The selected occupier's lovsId is read in onPreExecute, on the UI thread before the query,
     * so the floor types match the occupier picked when the task started.
     */
    class loadFloorType extends AsyncTask<Void, Void, Void> {
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataFloorType = new ArrayList<>();
            parentCode = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorType = sqLiteDBHelper.selectFloorype(parentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataFloorType.size(); i++) {
                lables1.add(dataFloorType.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorType.setAdapter(dataAdapter1);
        }
    }

    /**
     * Unlike the floor-type task, the parameters are read on the worker thread, so a newer
     * occupier pick made while the query runs can change what it loads.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataUsageCode = sqLiteDBHelper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                lables1.add(dataUsageCode.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter1);
        }
    }

    /**
     * Captures the selected usage code's lovsId before the query; the sub codes loaded are the
     * USAGESUBCODE rows for that parent.
     */
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode = new ArrayList<>();
            value = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                Log.d("data", value);
                dataSubUsageCode = sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                lables1.add(dataSubUsageCode.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter1);
            // For occupier type id 1 the sub code is fixed at position 1, the first entry after
            // the placeholder, and the spinner is locked; the usage listener unlocks it on the
            // next pick.
            if (dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
        }
    }

    /**
     * Refills the edit occupier list and selects the entry whose label equals the stored name;
     * that selection reaches the edit occupier listener, which continues the chain. With no match
     * the selection stays at position 0.
     */
    class loadSurveyOccupierTypeEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupierTypeEdit");
            dataSurveyOccupierTypeEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupierTypeEdit = sqLiteDBHelper.selectSurveyOccupierType();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupierTypeEdit.size(); i++) {
                lables1.add(dataSurveyOccupierTypeEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierTypeEdit.setAdapter(dataAdapter1);
            // The loop doesn't stop at a match, so when labels repeat the last matching entry
            // wins.
            for (int j = 0; j < dataSurveyOccupierTypeEdit.size(); j++) {
                String value = dataSurveyOccupierTypeEdit.get(j).get("lovsValue").toString();
                if (stSurveyOccupierTypeEdit != null) {
                    if (stSurveyOccupierTypeEdit.equals(value)) {
                        spSurveyOccupierTypeEdit.setSelection(j);
                    }
                }
            }
        }
    }

    /**
     * Refills the edit usage list for the shared parameters and selects the stored usage label;
     * that selection reaches the edit usage listener, which starts loadSubUsageCodeEdit.
     */
    class loadUsageCodeEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadUsageCodeEdit");
            dataUsageCodeEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataUsageCodeEdit = sqLiteDBHelper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataUsageCodeEdit.size(); i++) {
                lables1.add(dataUsageCodeEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCodeEdit.setAdapter(dataAdapter1);
            for (int j = 0; j < dataUsageCodeEdit.size(); j++) {
                String value = dataUsageCodeEdit.get(j).get("lovsValue").toString();
                if (stUsageCodeEdit != null) {
                    if (stUsageCodeEdit.equals(value)) {
                        spUsageCodeEdit.setSelection(j);
                    }
                }
            }
            String parentId = stUsageCodeEdit;
        }
    }

    /**
     * Loads sub codes for the selected edit usage code, then either locks position 1 for occupier
     * id 1 or selects the stored sub-code label; both branches go on to loadVMCOccupancyEdit.
     */
    class loadSubUsageCodeEdit extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSubUsageCodeEdit");
            dataSubUsageCodeEdit = new ArrayList<>();
            value = dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSubUsageCodeEdit = sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSubUsageCodeEdit.size(); i++) {
                lables1.add(dataSubUsageCodeEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCodeEdit.setAdapter(dataAdapter1);
            if (dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString().equals("1")) {
                spUsageSubCodeEdit.setSelection(1);
                spUsageSubCodeEdit.setEnabled(false);
                new loadVMCOccupancyEdit().execute();
            } else {
                for (int j = 0; j < dataSubUsageCodeEdit.size(); j++) {
                    String value = dataSubUsageCodeEdit.get(j).get("lovsValue").toString();
                    if (stUsageSubCodeEdit != null) {
                        if (stUsageSubCodeEdit.equals(value)) {
                            spUsageSubCodeEdit.setSelection(j);
                        }
                    }
                }
                new loadVMCOccupancyEdit().execute();
            }
        }
    }

    /**
     * Fills the edit VMC occupancy list and selects the stored label, then starts
     * loadSurveyOccupancyEdit.
     */
    class loadVMCOccupancyEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadVMCOccupancyEdit");
            dataVMCOccupancyEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataVMCOccupancyEdit = sqLiteDBHelper.selectVMCOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataVMCOccupancyEdit.size(); i++) {
                lables1.add(dataVMCOccupancyEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancyEdit.setAdapter(dataAdapter1);
            Log.d("shekhavat", "a -" + stVMCOccupancyTypeIdEdit);
            for (int j = 0; j < dataVMCOccupancyEdit.size(); j++) {
                String value = dataVMCOccupancyEdit.get(j).get("lovsValue").toString();
                if (stVMCOccupancyTypeEdit != null) {
                    if (stVMCOccupancyTypeEdit.equals(value)) {
                        spVMCOccupancyEdit.setSelection(j);
                    }
                }
            }
            new loadSurveyOccupancyEdit().execute();
        }
    }

    /**
     * Fills the edit survey occupancy list and selects the stored label, which can raise the
     * occupancy mismatch popup, then starts loadFloorTypeEdit as the last step of the chain.
     */
    class loadSurveyOccupancyEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupancyEdit");
            dataSurveyOccupancyEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupancyEdit = sqLiteDBHelper.selectSurveyOccupancy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupancyEdit.size(); i++) {
                lables1.add(dataSurveyOccupancyEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancyEdit.setAdapter(dataAdapter1);
            for (int j = 0; j < dataSurveyOccupancyEdit.size(); j++) {
                if (stSurveyOccupancyTypeEdit != null) {
                    String value = dataSurveyOccupancyEdit.get(j).get("lovsValue").toString();
                    if (stSurveyOccupancyTypeEdit.equals(value)) {
                        spSurveyOccupancyEdit.setSelection(j);
                    }
                }
            }
            new loadFloorTypeEdit().execute();
        }
    }

    /**
     * Loads floor types for the edit sheet's selected occupier and selects the stored floor-type
     * label. It is started both by the edit occupier listener and at the end of the chain, and
     * each run replaces the list and the adapter.
     */
    class loadFloorTypeEdit extends AsyncTask<Void, Void, Void> {
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadFloorTypeEdit");
            dataFloorTypeEdit = new ArrayList<>();
            parentCode = dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorTypeEdit = sqLiteDBHelper.selectFloorype(parentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                lables1.add(dataFloorTypeEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorTypeEdit.setAdapter(dataAdapter1);
            for (int j = 0; j < dataFloorTypeEdit.size(); j++) {
                String value = dataFloorTypeEdit.get(j).get("lovsValue").toString();
                if (stFloorTypeEdit.equals(value)) {
                    spFloorTypeEdit.setSelection(j);
                }
            }
        }
    }

    /**
     * Fills the edit floor-type spinner for the selected occupier in the same way as
     * loadFloorTypeEdit, but leaves the selection at the adapter's first entry instead of matching
     * a stored label.
     */
    class loadFloorTypeEditLoad extends AsyncTask<Void, Void, Void> {
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataFloorTypeEdit = new ArrayList<>();
            parentCode = dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorTypeEdit = sqLiteDBHelper.selectFloorype(parentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> lables1 = new ArrayList<String>();
            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                lables1.add(dataFloorTypeEdit.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lables1);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorTypeEdit.setAdapter(dataAdapter1);
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise shows the list and swaps in a new adapter
     * over dataMeasurement and dataMeasurementEdit, passing this fragment along. Passing false to
     * swapAdapter keeps current item views instead of recycling them all first.
     */
    void loadRecyclerView() {
        if (EditExistingProperty.dataMeasurement != null) {
            if (EditExistingProperty.dataMeasurement.size() > 0) {
                if (!recyclerView.isShown()) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                EditAdapterMeasurementEdit editAdapterMeasurement = new EditAdapterMeasurementEdit(context, EditExistingProperty.dataMeasurement, EditExistingProperty.dataMeasurementEdit, this);
                recyclerView.swapAdapter(editAdapterMeasurement, false);

            }
        }
    }

    /**
     * Replaces the spinner's adapter with the given fixed labels, using the same item and
     * drop-down layouts as the database-backed spinners.
     */
    void generateSpinner(String[] data, Spinner spinner) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, data);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /**
     * Blank checks run first; then the year must be above 1900 and below 2020, 1901 to 2019
     * inclusive, matching checkForArrayValidation. A non-numeric year makes Integer.valueOf throw.
     */
    public boolean fieldValidationEdit() {
        if (checkForBlankFieldEdit()) {
            if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) > 1900) {
                if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) < 2020) {
                    return true;
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
        return false;
    }

    /**
     * Checks the edit fields in a fixed order and stops at the first gap, showing one Snackbar.
     * VMC occupancy isn't checked, since that spinner stays disabled in the sheet.
     */
    public boolean checkForBlankFieldEdit() {
        if (edConstructionYearEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyFloorNoEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupierTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageSubCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupancyEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spFloorTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyedAreaEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (Double.valueOf(edSurveyedAreaEdit.getText().toString().trim()) < 1 && edSurveyedAreaEdit.isEnabled()) {
            snackbar = Snackbar.make(coordinatorLayout, "SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order: duplicates among saved rows and against the entered row, then
     * blank fields, then the year range. Only the first failure is reported.
     */
    public boolean fieldValidation() {
        if (checkForDuplicate()) {
            if (checkForBlankField()) {
                // Reached only after checkForBlankField has ruled out a blank year; 1900 and 2020
                // both fail, while 2019 passes.
                if (Integer.valueOf(edConstructionYear.getText().toString().trim()) > 1900) {
                    if (Integer.valueOf(edConstructionYear.getText().toString().trim()) < 2020) {
                        return true;
                    } else {
                        snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            }
        }
        return false;
    }

    /**
     * Compares the stored rows with each other, then the row typed into the add form with each
     * stored row once all of its spinners are chosen.
     */
    public boolean checkForDuplicate() {
        if (!checkForDuplicateNext()) {
            return false;
        }
        if (spSurveyOccupierType.getSelectedItemPosition() > 0 && spUsageCode.getSelectedItemPosition() > 0
                && spUsageSubCode.getSelectedItemPosition() > 0 && spSurveyOccupancy.getSelectedItemPosition() > 0
                && spFloorType.getSelectedItemPosition() > 0) {
            for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
                HashMap<String, String> row = EditExistingProperty.dataMeasurement.get(i);
                // A match needs all seven values equal after trimming; VMC occupancy, area, remark
                // and effective date play no part, so rows that differ only in those still count
                // as duplicates.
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
     * Compares each pair of stored rows once, with j starting after i, and stops at the first pair
     * whose construction year, floor number, occupier, usage, sub-usage, occupancy and floor type
     * all match. The four type comparisons only count when the floor numbers are equal, so the
     * final test amounts to all seven matching.
     */
    public boolean checkForDuplicateNext() {
        Boolean equalFloorNo = false, equalOccupierType = false, equalUsageCode = false, equalSubUsageCode = false, equalOccupancyCode = false, equalFloorType = false, equalConstructionYear = false;
        Boolean flag = true;
        for (int i = 0; i < EditExistingProperty.dataMeasurement.size(); i++) {
            for (int j = i + 1; j < EditExistingProperty.dataMeasurement.size(); j++) {
                equalConstructionYear = false;
                equalFloorType = false;
                equalFloorNo = false;
                equalOccupierType = false;
                equalUsageCode = false;
                equalSubUsageCode = false;
                equalOccupancyCode = false;
                if (EditExistingProperty.dataMeasurement.get(i).get("CONSTRUCTIONYEAR").toString().trim().equals(EditExistingProperty.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString().trim())) {
                    equalConstructionYear = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim().equals(EditExistingProperty.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString().trim())) {
                    equalFloorNo = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE").toString().equals(EditExistingProperty.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString().trim()) && equalFloorNo) {
                    equalOccupierType = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE").toString().equals(EditExistingProperty.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString().trim()) && equalFloorNo) {
                    equalUsageCode = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("USAGE_SUB_CODE_TYPE").toString().equals(EditExistingProperty.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString().trim()) && equalFloorNo) {
                    equalSubUsageCode = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE").toString().equals(EditExistingProperty.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString().trim()) && equalFloorNo) {
                    equalOccupancyCode = true;
                }
                if (EditExistingProperty.dataMeasurement.get(i).get("FLOOR_TYPE").toString().equals(EditExistingProperty.dataMeasurement.get(j).get("FLOOR_TYPE").toString().trim())) {
                    equalFloorType = true;
                }
                // The message names the floor number of the first row of the matching pair; both
                // loops then end.
                if (equalFloorType && equalConstructionYear && equalFloorNo && equalOccupierType && equalUsageCode && equalSubUsageCode && equalOccupancyCode) {
                    snackbar = Snackbar.make(coordinatorLayout, "Survey Floor No - " + EditExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    flag = false;
                    break;
                }
            }
            if (!flag) {
                break;
            }
        }
        return flag;
    }

    /**
     * Same order as checkForBlankFieldEdit, plus a first check on total VMC area that applies only
     * while that field is on screen.
     */
    public boolean checkForBlankField() {
        if (edTotalVMCArea.getText().toString().trim().equals("") && edTotalVMCArea.isShown()) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter TOTAL VMC AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edConstructionYear.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyFloorNo.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupierType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupancy.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spFloorType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyedArea.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (Double.valueOf(edSurveyedArea.getText().toString().trim()) < 1 && edSurveyedArea.isEnabled()) {
            snackbar = Snackbar.make(coordinatorLayout, "SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }
}
