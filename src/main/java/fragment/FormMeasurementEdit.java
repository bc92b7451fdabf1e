/*
 * Drives one page of a property survey pager. It lists the measurement rows held in the shared
 * ExistingProperty.dataMeasurement list, lets the user append a row through an inline add form,
 * and lets the user change an existing row in a bottom sheet. Spinner choices come from
 * SqLiteDBHelper lookups run in AsyncTask subclasses; each task fills a list of maps whose lovsId
 * and lovsValue entries line up with the spinner positions. The edit sheet is filled by a chain of
 * tasks that starts in editMeasurement, each task restoring a stored name. On Next, the whole list
 * is validated, then checkForArea writes flags into static fields of FormStatusEdit and
 * ExistingProperty before the pager moves on.
 */
package fragment;

import adapter.AdapterMeasurementEdit;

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

@SuppressLint("ValidFragment")
public class FormMeasurementEdit extends Fragment {

    /**
     * Built in onCreateView from context. It provides keyboard hiding for the button handlers and
     * the user id that addData folds into AREA_ID.
     */
    GlobalData globalData;
    /**
     * addCon is the container of the add form. The first tap on btnAdd only reveals it; later taps
     * validate and save. btnEdit saves the bottom-sheet form.
     */
    LinearLayout btnNext, btnBack, btnAdd, addCon, btnEdit;
    /**
     * Inputs of the add form. edTotalVMCArea is only required while it is shown on screen; the
     * others are read by checkForBlankField and addData.
     */
    EditText edConstructionYear, edTotalVMCArea, edSurveyFloorNo, edSurveyedArea, edMeasurementRemark, edEffectiveDate;
    /**
     * Spinners of the add form. In every validation, position 0 is the header entry and counts as
     * no choice.
     */
    Spinner spSurveyOccupierType, spFloorType, spUsageCode, spUsageSubCode, spVMCOccupancy, spSurveyOccupancy;
    Context context;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    RecyclerView recyclerView;
    /**
     * Shared by the add and edit cascades. The occupier-type listeners set both just before
     * loadUsageCode or loadUsageCodeEdit reads them on the background thread. The parent code
     * becomes 1 for RESIDENCIAL and 2 for NON RESIDENCIAL; any other name leaves the previous
     * value in place.
     */
    String usageCodeParameter, usageCodeParameterParentCode;
    /**
     * Lookup lists for the add spinners, index-aligned with the spinner entries: the item at
     * position i is the map at index i, and its lovsId is what a row stores. Each list is replaced
     * by an empty list in its task's onPreExecute, then by the query result in doInBackground.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupierType, dataFloorType, dataUsageCode, dataSubUsageCode, dataVMCOccupancy, dataSurveyOccupancy;
    LinearLayout llBottomSheetTitle;
    /**
     * Inputs of the edit bottom sheet. editMeasurement fills them from the chosen row, and btnEdit
     * reads them back into mapEdit.
     */
    EditText edConstructionYearEdit, edSurveyFloorNoEdit, edSurveyedAreaEdit, edMeasurementRemarkEdit, edEffectiveDateEdit;
    Spinner spSurveyOccupierTypeEdit, spFloorTypeEdit, spUsageCodeEdit, spUsageSubCodeEdit, spVMCOccupancyEdit, spSurveyOccupancyEdit;
    /**
     * The row being edited. editMeasurement keeps the very map it was given, so btnEdit writes
     * into that object and then stores it at every index whose AREA_ID matches.
     */
    HashMap<String, String> mapEdit;
    /**
     * Display names taken from the row under edit by editMeasurement. The edit load tasks compare
     * them with each lookup's lovsValue to restore the spinner position. They start empty until
     * the first edit.
     */
    String stFloorTypeEdit = "", stSurveyOccupierTypeEdit = "", stUsageCodeEdit = "", stUsageSubCodeEdit = "", stVMCOccupancyTypeEdit = "", stVMCOccupancyTypeIdEdit = "", stSurveyOccupancyTypeEdit = "";
    /**
     * Lookup lists backing the edit spinners, kept apart from the add lists so both forms can hold
     * different choices at once. btnEdit reads them at the spinners' current positions.
     */
    ArrayList<HashMap<String, String>> dataFloorTypeEdit, dataSubUsageCodeEdit, dataUsageCodeEdit, dataVMCOccupancyEdit, dataSurveyOccupierTypeEdit, dataSurveyOccupancyEdit;
    /**
     * Parent view group from onCreateView, passed to hideKeyboard by the button handlers.
     */
    ViewGroup container;

    /**
     * Seed values for the DatePickerDialog. Both date fields share them, and each click rewrites
     * them from that field's text or from today's date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Static, so it points at the sheet of the most recently created view of any instance.
     * editMeasurement expands it, and the title tap and a valid edit save hide it.
     */
    public static BottomSheetBehavior mBottomSheetBehavior1;

    /**
     * Context is taken here; a fragment recreated through the no-argument constructor takes it from
     * the host activity in onAttach. The lint warning about a fragment constructor with arguments is
     * silenced on the class.
     */
    public FormMeasurementEdit(Context context) {
        this.context = context;
    }

    public FormMeasurementEdit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context given to the constructor, otherwise takes the attaching one. onAttach
        // runs before onCreateView, where GlobalData, the adapters and the database helpers all
        // need this context.
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * One-entry placeholder arrays that generateSpinner shows while a real lookup is not loaded or
     * its parent choice is back at the header. Only position 0 exists then, so blank-field
     * validation fails until the real list arrives.
     */
    final String arrayFloorType[] = {"FLOOR TYPE"};
    final String arrayUsageCode[] = {"USAGE CODE"};
    final String arrayUsageSubCode[] = {"USAGE SUB CODE"};
    final String arrayVMCOccupancy[] = {"VMC OCCUPANCY TYPE"};
    final String arraySurveyOccupancy[] = {"SURVEY OCCUPANCY TYPE"};
    Boolean usageSubcodeFlag;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_measurement_edit, container, false);

        this.container = container;
        // The sheet holds the edit form. It starts hidden with a 300-pixel peek height and is only
        // expanded from editMeasurement.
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
        // Tapping the sheet title closes it without saving. Every edit spinner returns to its
        // header, so the next editMeasurement starts from header positions.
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

                switch (mBottomSheetBehavior1.getState()) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);

        // The list is hidden while the shared rows are absent. loadRecyclerView shows it once the
        // list holds at least one row.
        if (ExistingProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }

        // The whole form stays hidden until setUserVisibleHint sees
        // ExistingProperty.measurementPageFlag set. Every Snackbar in this class is anchored to
        // this layout.
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        coordinatorLayout.setVisibility(View.GONE);

        // Relies on context, which onAttach has ensured by this point.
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
        // AllCaps upper-cases remark text as it is typed or pasted. The same filter is applied to
        // the edit remark below.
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

        // The add form's VMC occupancy spinner is never enabled in this class. checkForBlankField
        // therefore skips its header check, and addData stores the entry at its current position,
        // which stays at 0.
        spVMCOccupancy.setClickable(false);
        spVMCOccupancy.setEnabled(false);


        // loading
        new loadSurveyOccupierType().execute();
        // Each task fills only its own lookup list and spinner, so the order in which these three
        // finish does not matter.
        new loadVMCOccupancy().execute();
        new loadSurveyOccupancy().execute();
        // Usage code starts as a header-only placeholder. The occupier-type listener swaps in real
        // entries once a type is chosen.
        generateSpinner(arrayUsageCode, spUsageCode);

        // Warns, without blocking, when the chosen survey occupancy's lovsId differs from
        // ExistingProperty.OCCUPANCYCODE. The choice stays selected and the row can still be
        // saved.
        spSurveyOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Skipping position 0 means the reset to the header done by addData never raises
                // the popup. An entry whose lovsId is 0 is also ignored.
                if (i != 0) {
                    if (dataSurveyOccupancy.get(i).get("lovsId").toString().equals("0")) {

                    } else {
                        if (ExistingProperty.OCCUPANCYCODE.equals(dataSurveyOccupancy.get(i).get("lovsId").toString())) {

                        } else {
                            showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same check for the edit sheet. It also fires when loadSurveyOccupancyEdit restores a
        // stored choice, so opening a row whose occupancy differs from OCCUPANCYCODE shows the
        // popup straight away.
        spSurveyOccupancyEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    if (dataSurveyOccupancyEdit.get(i).get("lovsId").toString().equals("0")) {

                    } else {
                        if (ExistingProperty.OCCUPANCYCODE.equals(dataSurveyOccupancyEdit.get(i).get("lovsId").toString())) {

                        } else {
                            showPopup("Survey Occupancy type does not match with Survey Occupancy type in Occupier Info ...");
                        }
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ///////////////////////////////////////////////     DATE CLASS         ////////////////////////////////////////////////
        edEffectiveDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty field opens the picker on today. Otherwise the stored text is parsed so
                // the picker opens on that date.
                final Calendar c = Calendar.getInstance();
                if (edEffectiveDate.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    // Precondition: the text has the year-month-day form that onDateSet writes.
                    // Parts 2018, 03 and 07 give mYear 2018, mMonth 2 and mDay 7. The month is
                    // reduced by one because DatePickerDialog months are zero-based.
                    String stDate[] = edEffectiveDate.getText().toString().split("-");
                    mDay = Integer.valueOf(stDate[2]);
                    mMonth = Integer.valueOf(stDate[1]) - 1;
                    mYear = Integer.valueOf(stDate[0]);
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Adds one to the zero-based month and pads month and day to two
                                // digits. With monthOfYear 2 and dayOfMonth 7, the text ends in
                                // -03-07, which the split above reads back.
                                edEffectiveDate.setText(String.valueOf(year) + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Same picker for the edit sheet's date field. It shares mYear, mMonth and mDay with the
        // add form's picker.
        edEffectiveDateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                if (edEffectiveDateEdit.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String stDate[] = edEffectiveDateEdit.getText().toString().split("-");
                    mDay = Integer.valueOf(stDate[2]);
                    mMonth = Integer.valueOf(stDate[1]) - 1;
                    mYear = Integer.valueOf(stDate[0]);
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                edEffectiveDateEdit.setText(String.valueOf(year) + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        ///////////////////////////////////////////////     BUTTON ADD         ////////////////////////////////////////////////
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the form is hidden, a tap only reveals it. Once it is visible, a tap runs
                // fieldValidation and, on success, appends the row through addData, which also
                // clears the form.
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
        //////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////     BUTTON NEXT         //////////////////////////////////////////////

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next passes three gates in order: no duplicate pair among stored rows, every
                // stored row passing checkForArrayValidation, and any partly filled add form
                // validating and being saved. A failure at any gate leaves the user on this page
                // with a snackbar.
                if (checkForDuplicateNext()) {
                    if (checkForArrayValidation()) {
                        globalData.hideKeyboard(context, container);
                        if (addCon.getVisibility() == View.VISIBLE) {
                            // Only these five inputs decide whether the add form counts as empty.
                            // A form with only remark, date, usage or occupancy choices set is not
                            // saved and not cleared.
                            if (edConstructionYear.getText().toString().trim().equals("")
                                    && edSurveyFloorNo.getText().toString().trim().equals("")
                                    && spSurveyOccupierType.getSelectedItemPosition() == 0
                                    && spFloorType.getSelectedItemPosition() == 0
                                    && edSurveyedArea.getText().toString().trim().equals("")) {

                            } else {
                                // A partly filled form that fails validation stops Next here. Its
                                // snackbar names the field.
                                if (!fieldValidation())
                                    return;
                                addData();
                            }
                        }

                        // Finds the highest SURVEY_FLOORNO among the rows. Because the search
                        // starts at 0, a list holding only negative floors yields 0.
                        // checkForArrayValidation has already rejected blank and NULL floors, so
                        // each value is parsed as an integer here.
                        int topValue = 0;
                        for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
                            if (topValue < Integer.valueOf(ExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"))) {
                                topValue = Integer.valueOf(ExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"));
                            }
                        }

                        // Compares against ExistingProperty.BUILDING_HEIGHT. With a height of 3, a
                        // top floor of 3 or more shows the slab-count message, sets slabHeightFlag
                        // to false and stays on this page. A top floor of 2 proceeds.
                        if (Integer.valueOf(ExistingProperty.BUILDING_HEIGHT) <= topValue) {
                            FormStatusEdit.slabHeightFlag = false;
                            Utility.getConfirmDialog(context, "Message", GlobalString.slab_count, "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean consent) {

                                    if (consent) {

                                    }
                                }

                            });
                        } else {
                            // checkForArea runs before the pager switch, so FormStatusEdit holds
                            // freshly computed flags when the pager moves to index 4.
                            checkForArea();
                            FormStatusEdit.slabHeightFlag = true;
                            ExistingProperty.statusPageFlag = true;
                            ExistingProperty.viewPager.setCurrentItem(4, true);
                        }
                    }
                }
            }

        });
        //////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////     BUTTON BACK         //////////////////////////////////////////////
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                // Back moves the pager to index 2 without validating or saving the add form.
                ExistingProperty.viewPager.setCurrentItem(2, true);
            }

        });
        //////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////     BUTTON EDIT         //////////////////////////////////////////////
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                // After validation, every row whose AREA_ID matches mapEdit's is replaced by
                // mapEdit. Since mapEdit is the map taken from the list, set() stores the same
                // object again. NEW_ROW_STATUS becomes 0 for every edited row, including rows that
                // addData created with 1.
                if (fieldValidationEdit()) {
                    for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
                        if (ExistingProperty.dataMeasurement.get(i).get("AREA_ID").toString().equals(mapEdit.get("AREA_ID"))) {
                            mapEdit.put("NEW_ROW_STATUS", "0");
                            mapEdit.put("CONSTRUCTIONYEAR", edConstructionYearEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_FLOORNO", edSurveyFloorNoEdit.getText().toString().trim());
                            // Each code and name pair is read from an edit lookup list at its
                            // spinner's current position. Those lists must still line up with the
                            // adapters that the edit tasks set.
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
                            ExistingProperty.dataMeasurement.set(i, mapEdit);
                            // Rebuilds the adapter so the list shows the edited values. The
                            // spinner resets that follow prepare the sheet for the next row.
                            loadRecyclerView();
                            spSurveyOccupierTypeEdit.setSelection(0);
                            spUsageCodeEdit.setSelection(0);
                            spUsageSubCodeEdit.setSelection(0);
                            spVMCOccupancyEdit.setSelection(0);
                            spSurveyOccupancyEdit.setSelection(0);
                            spFloorTypeEdit.setSelection(0);
                        }
                    }
                    // The sheet hides after a valid save whether or not any row matched.
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }

        });
        //////////////////////////////////////////////////////////////////////////////////////

        return view;

    }

    /**
     * Both dialog buttons only close the dialog; the callback ignores the choice.
     */
    public void showPopup(String message) {

        Utility.getConfirmDialog(context, "Message", message, "Ok", "Cancel", new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean consent) {

            }
        });

    }

    /**
     * Walks the stored rows in order and stops at the first rule that fails, naming the row by its
     * 1-based position. An empty list returns true.
     */
    Boolean checkForArrayValidation() {
        boolean m = true;
        for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {

            HashMap<String, String> mapArrayValidation = new HashMap<String, String>();
            mapArrayValidation = ExistingProperty.dataMeasurement.get(i);

            // A blank or NULL floor skips this range test and is caught by the later
            // SURVEY_FLOORNO test. Otherwise -4 fails here and -3 passes; non-numeric text throws
            // NumberFormatException.
            String surveyFloorNo = mapArrayValidation.get("SURVEY_FLOORNO").toString().trim();
            if (!surveyFloorNo.equals("") && !surveyFloorNo.toUpperCase().equals("NULL") && Integer.valueOf(surveyFloorNo) < -3) {
                // Duration -1 is Snackbar.LENGTH_SHORT, the duration used for every message in
                // this class.
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " Survey Floor no should not be less than -3", -1);
                snackbar.show();
                return false;
            }

            //basement
            if (mapArrayValidation.get("VMC_FLOORNO").toString().trim().equals("1")) {
                if (!mapArrayValidation.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-1")) {
                    snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " and set -1 for Basement", -1);
                    snackbar.show();
                    return false;
                }
            }

            //ms line floor
            if (mapArrayValidation.get("VMC_FLOORNO").toString().trim().equals("3")) {
                if (!mapArrayValidation.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-2")) {
                    snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1) + " and set -2 for measure line floor", -1);
                    snackbar.show();
                    return false;
                }
            }


            //construction year
            if (mapArrayValidation.get("CONSTRUCTIONYEAR").toString().trim().equals("") || Integer.valueOf(mapArrayValidation.get("CONSTRUCTIONYEAR").toString().trim()) < 1901 || Integer.valueOf(mapArrayValidation.get("CONSTRUCTIONYEAR").toString().trim()) > 2020) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //survey floor no
            if (mapArrayValidation.get("SURVEY_FLOORNO").toString().trim().equals("") || mapArrayValidation.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //surveyoccupiertype
            if (mapArrayValidation.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //floortype
            if (mapArrayValidation.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //usagecode type
            if (mapArrayValidation.get("USAGE_CODE_TYPE").toString().trim().equals("0") || mapArrayValidation.get("USAGE_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE CODE TYPE at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //usage subcode type
            if (mapArrayValidation.get("USAGE_SUB_CODE_TYPE").toString().trim().equals("0") || mapArrayValidation.get("USAGE_SUB_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check USAGE SUB CODE TYPE at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //survey occupancy
            if (mapArrayValidation.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals("0") || mapArrayValidation.get("SURVEY_OCCUPANCY_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEY OCCUPANCY TYPE at position " + String.valueOf(i + 1), -1);
                snackbar.show();
                return false;
            }

            //surveyed area
            if (mapArrayValidation.get("CALUCULATED_AREA").toString().trim().equals("0")) {
                if (!mapArrayValidation.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {

                    snackbar = Snackbar.make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(i + 1), -1);
                    snackbar.show();
                    return false;
                }
            }
        }
        return m;
    }

    /**
     * Recomputes every FormStatusEdit exception flag from the current rows: first from area
     * totals, then from row-by-row comparisons, then against ExistingProperty.dataMeasurementEdit.
     * QCPRIORITY is written only when a rule fires, so otherwise its earlier value stays.
     */
    void checkForArea() {

        // The QC confirmation dialog at the end stays switched off.
        Boolean showQCDialog = false;

        // Everything is cleared first, so a flag raised by an earlier Next press does not survive
        // once the data no longer triggers it.
        FormStatusEdit.exceptionFlag = false;
        FormStatusEdit.exceptionLessFloorArea = false;
        FormStatusEdit.exceptionLessTotalArea = false;
        FormStatusEdit.exceptionExceed20 = false;
        FormStatusEdit.exceptionExceed35 = false;
        FormStatusEdit.exceptionResnonresChange = false;
        FormStatusEdit.exceptionOccupancyChange = false;
        FormStatusEdit.exceptionUsageCodeChange = false;
        FormStatusEdit.exceptionNewMeasurementAdded = false;
        FormStatusEdit.exceptionGreaterThan5 = false;
        FormStatusEdit.exceptionGreaterThan10 = false;
        FormStatusEdit.exceptionGreaterThan20 = false;

        double vmcTotalArea = 0, surveyedTotalArea = 0;

        // Rows whose VMC_AREA is 9999, the value addData writes, are left out of the VMC total.
        // Their surveyed area still counts in the second loop. Each value must parse as a double.
        for (int k = 0; k < ExistingProperty.dataMeasurement.size(); k++) {
            if (!ExistingProperty.dataMeasurement.get(k).get("VMC_AREA").equals("9999")) {
                vmcTotalArea = vmcTotalArea + Double.valueOf(ExistingProperty.dataMeasurement.get(k).get("VMC_AREA"));
            }
        }
        for (int k = 0; k < ExistingProperty.dataMeasurement.size(); k++) {
            surveyedTotalArea = surveyedTotalArea + Double.valueOf(ExistingProperty.dataMeasurement.get(k).get("CALUCULATED_AREA"));
        }

        // Example: a VMC total of 100 and a surveyed total of 112 give a difference of 12, which
        // sets the greater-than-5 and greater-than-10 flags but not greater-than-20. A zero or
        // negative difference sets none of them.
        double differenInAreas = surveyedTotalArea - vmcTotalArea;

        if (differenInAreas > 5) {
            FormStatusEdit.exceptionGreaterThan5 = true;
        }
        if (differenInAreas > 10) {
            FormStatusEdit.exceptionGreaterThan10 = true;
        }
        if (differenInAreas > 20) {
            FormStatusEdit.exceptionGreaterThan20 = true;
        }

        // A surveyed total below the VMC total sets QCPRIORITY 1. The row-by-row loop below may
        // overwrite it with 2.
        if (vmcTotalArea > surveyedTotalArea) {

            ExistingProperty.QCPRIORITY = "1";
            FormStatusEdit.exceptionFlag = true;
            FormStatusEdit.exceptionLessTotalArea = true;
        } else {
            FormStatusEdit.exceptionLessTotalArea = false;
        }

        // The thresholds are 135 and 120 percent of the VMC total. With VMC 100, a surveyed total
        // of 120 sets exceed20 only and 135 sets both. With a VMC total of 0, both thresholds are
        // 0 and any surveyed total of 0 or more sets both.
        double thirtyFivePercentArea = vmcTotalArea + (.35 * vmcTotalArea);
        double twentyPercentArea = vmcTotalArea + (.20 * vmcTotalArea);

        if (twentyPercentArea <= surveyedTotalArea) {
            FormStatusEdit.exceptionFlag = true;
            FormStatusEdit.exceptionExceed20 = true;
        } else {
            FormStatusEdit.exceptionExceed20 = false;
        }

        if (thirtyFivePercentArea <= surveyedTotalArea) {
            FormStatusEdit.exceptionFlag = true;
            FormStatusEdit.exceptionExceed35 = true;
        } else {
            FormStatusEdit.exceptionExceed35 = false;
        }

        //QC Priority is set to 2 here
        for (int k = 0; k < ExistingProperty.dataMeasurement.size(); k++) {

            // A single row whose VMC area exceeds its surveyed area sets QCPRIORITY 2 and the
            // less-floor-area flag, even when the totals balance.
            if (!ExistingProperty.dataMeasurement.get(k).get("VMC_AREA").equals("9999")) {
                if (Double.valueOf(ExistingProperty.dataMeasurement.get(k).get("VMC_AREA")) > Double.valueOf(ExistingProperty.dataMeasurement.get(k).get("CALUCULATED_AREA"))) {

                    ExistingProperty.QCPRIORITY = "2";
                    FormStatusEdit.exceptionFlag = true;
                    FormStatusEdit.exceptionLessFloorArea = true;
                }
            }


            // An occupier-type difference is flagged unless the VMC side is 9, the value addData
            // stores for VMC_OCCUPIER_TYPE.
            if (!ExistingProperty.dataMeasurement.get(k).get("VMC_OCCUPIER_TYPE").equals(ExistingProperty.dataMeasurement.get(k).get("SURVEY_OCCUPIER_TYPE"))) {
                if(!ExistingProperty.dataMeasurement.get(k).get("VMC_OCCUPIER_TYPE").equals("9")) {
                    FormStatusEdit.exceptionResnonresChange = true;
                }
            }

            // Occupancy differences follow the same rule, exempting a VMC occupancy type of 9.
            if (!ExistingProperty.dataMeasurement.get(k).get("VMC_OCCUPANCY_TYPE").equals(ExistingProperty.dataMeasurement.get(k).get("SURVEY_OCCUPANCY_TYPE"))) {
                if(!ExistingProperty.dataMeasurement.get(k).get("VMC_OCCUPANCY_TYPE").equals("9")) {
                    FormStatusEdit.exceptionOccupancyChange = true;
                }
            }

            // Any difference in row count between dataMeasurementEdit and dataMeasurement marks a
            // new measurement. The test does not depend on k, so it gives the same answer on every
            // pass.
            if (ExistingProperty.dataMeasurementEdit.size() != ExistingProperty.dataMeasurement.size()) {
                FormStatusEdit.exceptionNewMeasurementAdded = true;
            }
        }
        // Compares usage codes index by index, pairing the first dataMeasurementEdit.size() rows
        // of both lists. dataMeasurement must be at least that long, or get() throws.
        for (int k = 0; k < ExistingProperty.dataMeasurementEdit.size(); k++) {
            if (!ExistingProperty.dataMeasurementEdit.get(k).get("USAGE_CODE_TYPE").equals(ExistingProperty.dataMeasurement.get(k).get("USAGE_CODE_TYPE"))) {
                FormStatusEdit.exceptionUsageCodeChange = true;
            }
        }

        if (showQCDialog) {
            Utility.getConfirmDialog(context, "Message", "", "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean consent) {

                    if (consent) {
                    }
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start puts placeholders back in these two edit spinners. The edit chain replaces
        // them when a row is opened.
        generateSpinner(arrayVMCOccupancy, spVMCOccupancyEdit);
        generateSpinner(arraySurveyOccupancy, spSurveyOccupancyEdit);

        // Add-form cascade: choosing an occupier type reloads floor types for its lovsId and usage
        // codes for its parent code. Returning to the header restores both placeholders.
        spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spSurveyOccupierType.getSelectedItemPosition() != 0) {
                    new loadFloorType().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorType);
                }

                // The listener first fires after loadSurveyOccupierType has set the adapter, so
                // dataSurveyOccupierType is filled and its indexes match the spinner positions.
                String surveyOccupierType = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString();

                if (!surveyOccupierType.trim().equals("SURVEY OCCUPIER TYPE")) {

                    // usageCodeParameter and usageCodeParameterParentCode must be set here, before
                    // loadUsageCode starts, because its background query reads them.
                    usageCodeParameter = "USAGECODE";
                    if (surveyOccupierType.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }

                    if (surveyOccupierType.trim().equals("NON RESIDENCIAL")) {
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

        // Each change re-enables the sub-code spinner, lifting the lock that loadSubUsageCode
        // applies for occupier type 1. A real usage code then reloads the sub-codes; position 0
        // restores the placeholder.
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("dev_a", "usage code");
                spUsageSubCode.setEnabled(true);
                if (i != 0) {
                    String strPosition = dataUsageCode.get(i).get("lovsValue").toString().trim();

                    if (!strPosition.equals("USAGE CODE")) {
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

        // FLOOR NOT AVAILABLE forces the area to 0 and disables the field, which lets
        // checkForBlankField accept an area below 1. Any other real type clears the area for fresh
        // input.
        spFloorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spFloorType.getSelectedItemPosition() > 0) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // edit

        spSurveyOccupierTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The edit cascade mirrors the add form but uses the Edit lists and spinners. It
                // fires both on user choice and when loadSurveyOccupierTypeEdit restores the
                // stored type, which is what starts loadFloorTypeEdit and loadUsageCodeEdit for an
                // opened row.
                if (spSurveyOccupierTypeEdit.getSelectedItemPosition() != 0) {
                    new loadFloorTypeEdit().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorTypeEdit);
                }

                // Uses i directly, which here equals the selected position.
                String surveyOccupierType = dataSurveyOccupierTypeEdit.get(i).get("lovsValue").toString();

                if (!surveyOccupierType.trim().equals("SURVEY OCCUPIER TYPE")) {

                    // Writes the same shared parameters as the add cascade, so whichever occupier
                    // type was chosen last decides the next usage-code load in either form.
                    usageCodeParameter = "USAGECODE";
                    if (surveyOccupierType.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }

                    if (surveyOccupierType.trim().equals("NON RESIDENCIAL")) {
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

                // A non-header selection, including one restored by loadUsageCodeEdit, starts
                // loadSubUsageCodeEdit and continues the chain. Position 0 only restores the
                // sub-code placeholder.
                spUsageSubCodeEdit.setEnabled(true);
                if (i != 0) {
                    String strPosition = dataUsageCodeEdit.get(i).get("lovsValue").toString().trim();

                    if (!strPosition.equals("USAGE CODE")) {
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
                // The edit area is only touched once a real floor type is selected from a loaded
                // list. Any type other than FLOOR NOT AVAILABLE puts back the area saved in
                // mapEdit instead of clearing it.
                if (spFloorTypeEdit.getSelectedItemPosition() > 0 && dataFloorTypeEdit.size() > 0) {
                    if (dataFloorTypeEdit.get(i).get("lovsValue").toString().equals("FLOOR NOT AVAILABLE")) {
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

        // Rebuilds the list from the shared rows each time the fragment starts.
        loadRecyclerView();
    }

    /**
     * Opens a row for editing; it is public and receives this fragment's rows through the adapter
     * built in loadRecyclerView. It copies the row's texts into the sheet, keeps its display names
     * for the load chain and starts loadSurveyOccupierTypeEdit. The occupier-type listener then
     * starts floor types and usage codes; usage code leads to sub-code, then VMC occupancy, survey
     * occupancy and floor type again.
     */
    public void editMeasurement(HashMap<String, String> mapMeasurement) {
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        mapEdit = mapMeasurement;
        edSurveyFloorNoEdit.setText(mapMeasurement.get("SURVEY_FLOORNO"));
        edSurveyedAreaEdit.setText(mapMeasurement.get("CALUCULATED_AREA"));
        edMeasurementRemarkEdit.setText(mapMeasurement.get("MEASUREMENT_REMARK"));
        stSurveyOccupierTypeEdit = mapMeasurement.get("SURVEY_OCCUPIER_TYPE_NAME");
        stUsageCodeEdit = mapMeasurement.get("USAGE_CODE_TYPE_NAME");
        stUsageSubCodeEdit = mapMeasurement.get("USAGE_SUB_CODE_TYPE_NAME");
        stVMCOccupancyTypeEdit = mapMeasurement.get("VMC_OCCUPANCY_TYPE_NAME");
        stVMCOccupancyTypeIdEdit = mapMeasurement.get("VMC_OCCUPANCY_TYPE");
        stSurveyOccupancyTypeEdit = mapMeasurement.get("SURVEY_OCCUPANCY_TYPE_NAME");

        edMeasurementRemarkEdit.setText(mapMeasurement.get("MEASUREMENT_REMARK"));
        // A stored literal null shows as an empty date field. The value must not be Java null, or
        // toLowerCase throws.
        if (!mapMeasurement.get("EFFECTIVEDATE").toLowerCase().equals("null")) {
            edEffectiveDateEdit.setText(mapMeasurement.get("EFFECTIVEDATE"));
        } else {
            edEffectiveDateEdit.setText("");
        }

        stFloorTypeEdit = mapMeasurement.get("FLOOR_TYPE_NAME");
        // Both spinners start at the header until the load chain restores the stored choices by
        // name.
        spSurveyOccupierTypeEdit.setSelection(0);
        spFloorTypeEdit.setSelection(0);
        edConstructionYearEdit.setText(mapMeasurement.get("CONSTRUCTIONYEAR"));
        edConstructionYearEdit.requestFocus();
        edConstructionYearEdit.clearFocus();

        if (stVMCOccupancyTypeIdEdit.equals("0")) {
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        } else {
            spVMCOccupancyEdit.setClickable(false);
            spVMCOccupancyEdit.setEnabled(false);
        }

        new loadSurveyOccupierTypeEdit().execute();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager can call this before onCreateView. The null check skips such calls, since the
        // views do not exist yet.
        if (isVisibleToUser && coordinatorLayout != null) {

            // When more than one occupier id is present, each visit shows the card-count message.
            // The form stays usable either way.
            if (ExistingProperty.moreOccupierIdCount > 1) {
                Utility.getConfirmDialog(context, "Message", GlobalString.getCardCount(String.valueOf(ExistingProperty.moreOccupierIdCount)), "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean consent) {

                    }
                });
            }

            // ExistingProperty.measurementPageFlag decides whether the form is shown. Each visit
            // that shows it clears statusPageFlag, and only the success branch of Next sets that
            // flag true again.
            if (ExistingProperty.measurementPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                ExistingProperty.statusPageFlag = false;
            } else {
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one row from the add form, appends it to the shared list, clears the form and
     * refreshes the list. Callers must validate first, because every spinner position is used as
     * an index into its lookup list.
     */
    void addData() {
        SqLiteDBHelper db = new SqLiteDBHelper(context);

        HashMap<String, String> map = new HashMap<String, String>();
        // AREA_ID is day, hour, minute and second followed by the user id's last three characters;
        // a user id shorter than three characters is appended whole. btnEdit later finds the row
        // by this id.
        map.put("AREA_ID", new SimpleDateFormat("ddHHmmss").format(new Date()) + (globalData.getUserId() != null && globalData.getUserId().length() >= 3 ? globalData.getUserId().substring(globalData.getUserId().length() - 3) : globalData.getUserId()));
        map.put("OCCUPIERID", ExistingProperty.OCCUPIER_ID);
        map.put("CONSTRUCTIONYEAR", edConstructionYear.getText().toString().trim());
        // These fixed VMC values tie into other checks. checkForArea leaves VMC_AREA 9999 out of
        // the VMC total and exempts VMC occupier type 9. checkForArrayValidation applies no floor
        // rule to VMC_FLOORNO 99.
        map.put("VMC_FLOORNO", "99");
        map.put("VMC_OCCUPIER_TYPE", "9");
        map.put("VMC_OCCUPIER_TYPE_NAME", db.getVMCOccupierTypeName("9"));
        map.put("VMC_AREA", "9999");
        // NEW_ROW_STATUS 1 marks rows created here; btnEdit sets it to 0 on any edited row.
        map.put("NEW_ROW_STATUS", "1");
        map.put("SURVEY_FLOORNO", edSurveyFloorNo.getText().toString().trim());
        map.put("CALUCULATED_AREA", edSurveyedArea.getText().toString().trim());
        map.put("SURVEY_OCCUPIER_TYPE", dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("SURVEY_OCCUPIER_TYPE_NAME", dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString());
        map.put("FLOOR_TYPE", dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString());
        map.put("FLOOR_TYPE_NAME", dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsValue").toString());
        // Only rows built here carry DELTE_FLAG, set to the text true.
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
        ExistingProperty.dataMeasurement.add(map);

        // Clears the inputs so the next row starts blank. A spinner reset fires its listener when
        // the position changes, which restores the floor-type, usage-code and sub-code
        // placeholders.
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

    /**
     * Builds a fresh adapter over the shared list and passes this fragment so a tapped row can
     * reach editMeasurement. swapAdapter with false drops cached views. An empty or absent list
     * leaves the current adapter and visibility unchanged.
     */
    void loadRecyclerView() {
        if (ExistingProperty.dataMeasurement != null) {
            if (ExistingProperty.dataMeasurement.size() > 0) {
                if (!recyclerView.isShown()) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                AdapterMeasurementEdit adapter = new AdapterMeasurementEdit(context, ExistingProperty.dataMeasurement, FormMeasurementEdit.this);
                recyclerView.swapAdapter(adapter, false);

            }
        }
    }

    void generateSpinner(String[] array, Spinner spinner) {
        // Adapter over a fixed array, used for header-only placeholders. The closed view uses
        // spinner_one and the drop-down uses the platform layout, as in the load tasks.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Blank checks run first, so the year text is non-empty when parsed. Years 1901 through 2019
     * are accepted; 1900 and 2020 both fail with the same message, and non-numeric text throws
     * NumberFormatException.
     */
    public boolean fieldValidationEdit() {

        boolean b = checkForBlankFieldEdit();
        if (b) {
            boolean isBetween = false;
            if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) > 1900) {
                if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) < 2020) {
                    isBetween = true;
                    return isBetween;
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", -1);
                    snackbar.show();
                    return isBetween;
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", -1);
                snackbar.show();
            }
        }
        return false;
    }

    public boolean checkForBlankFieldEdit() {
        // Edit Buton Update

        if (edConstructionYearEdit.getText().toString().trim().equals("")) {
            // Checks the edit fields in screen order and reports only the first problem. The VMC
            // occupancy header passes while that spinner is disabled, which editMeasurement does
            // for every row.
            snackbar = Snackbar.make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", -1);
            snackbar.show();
            return false;
        }

        if (edSurveyFloorNoEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEY FLOOR NO", -1);
            snackbar.show();
            return false;
        }

        if (spSurveyOccupierTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPIER TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spUsageCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spUsageSubCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spVMCOccupancyEdit.getSelectedItemPosition() == 0) {
            if (spVMCOccupancyEdit.isEnabled()) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select VMC OCCUPANCY TYPE", -1);
                snackbar.show();
                return false;
            }
        }

        if (spSurveyOccupancyEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spFloorTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select FLOOR TYPE", -1);
            snackbar.show();
            return false;
        }

        if (edSurveyedAreaEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEYED AREA", -1);
            snackbar.show();
            return false;
        }

        // The area must parse as a number. A value below 1, such as 0.5, fails only while the
        // field is enabled; FLOOR NOT AVAILABLE disables it with 0.
        if (Double.valueOf(edSurveyedAreaEdit.getText().toString().trim()) < 1) {
            if (edSurveyedAreaEdit.isEnabled()) {
                snackbar = Snackbar.make(coordinatorLayout, "SURVEYED AREA must be greater than 0", -1);
                snackbar.show();
                return false;
            }
        }
        return true;
    }

    /**
     * Order: duplicate check on stored rows and the entered row, blank-field check, then a
     * construction year from 1901 to 2019. The year text must parse as an integer.
     */
    public boolean fieldValidation() {

        boolean b = checkForDuplicate();

        if (b) {
            b = checkForBlankField();

            if (b) {
                boolean isBetween = false;

                if (Integer.valueOf(edConstructionYear.getText().toString().trim()) > 1900) {
                    if (Integer.valueOf(edConstructionYear.getText().toString().trim()) < 2020) {
                        isBetween = true;
                        return isBetween;
                    } else {
                        snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", -1);
                        snackbar.show();
                        return isBetween;
                    }
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", -1);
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
        // A duplicate already among the stored rows blocks any new row, even one that differs from
        // both.
        if (!checkForDuplicateNext()) {
            return false;
        }
        // The new row is compared only when all five spinners hold a real choice. If any header is
        // left, checkForBlankField reports it next instead.
        if (spSurveyOccupierType.getSelectedItemPosition() > 0 && spUsageCode.getSelectedItemPosition() > 0
                && spUsageSubCode.getSelectedItemPosition() > 0 && spSurveyOccupancy.getSelectedItemPosition() > 0
                && spFloorType.getSelectedItemPosition() > 0) {
            for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
                HashMap<String, String> row = ExistingProperty.dataMeasurement.get(i);
                // A stored row matching on year, floor number and five lookup ids counts as a
                // duplicate. Remark, date, area and VMC fields are ignored, so a row with year
                // 1995, floor 1 and the same ids blocks a new entry with those values whatever its
                // area.
                if (row.get("CONSTRUCTIONYEAR").toString().trim().equals(edConstructionYear.getText().toString().trim())
                        && row.get("SURVEY_FLOORNO").toString().trim().equals(edSurveyFloorNo.getText().toString().trim())
                        && row.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals(dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_CODE_TYPE").toString().trim().equals(dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("USAGE_SUB_CODE_TYPE").toString().trim().equals(dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals(dataSurveyOccupancy.get(spSurveyOccupancy.getSelectedItemPosition()).get("lovsId").toString().trim())
                        && row.get("FLOOR_TYPE").toString().trim().equals(dataFloorType.get(spFloorType.getSelectedItemPosition()).get("lovsId").toString().trim())) {
                    snackbar = Snackbar.make(coordinatorLayout, "Survey Floor No - " + row.get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", -1);
                    snackbar.show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares each unordered pair of stored rows once, since j starts after i. It fails at the
     * first pair matching on all seven fields and names that row's floor. Lists of zero or one row
     * pass.
     */
    public boolean checkForDuplicateNext() {
        boolean duplicateFlag = true;
        boolean duplicateConstructionYear = false, duplicateSurveyFloorNo = false, duplicateSurveyOccupierType = false, duplicateUsageCodeType = false, duplicateUsageSubCodeType = false, duplicateSurveyOccupancyType = false, duplicateFloorType = false;

        for (int i = 0; i < ExistingProperty.dataMeasurement.size(); i++) {
            for (int j = i + 1; j < ExistingProperty.dataMeasurement.size(); j++) {

                duplicateConstructionYear = false;
                duplicateSurveyFloorNo = false;
                duplicateSurveyOccupierType = false;
                duplicateUsageCodeType = false;
                duplicateUsageSubCodeType = false;
                duplicateSurveyOccupancyType = false;
                duplicateFloorType = false;

                // All flags are reset for each pair, so a partial match on one pair never carries
                // into the next.
                duplicateFlag = true;

                if (ExistingProperty.dataMeasurement.get(i).get("CONSTRUCTIONYEAR").toString().trim().equals(ExistingProperty.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString().trim())) {
                    duplicateConstructionYear = true;
                }

                if (ExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim().equals(ExistingProperty.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString().trim())) {
                    duplicateSurveyFloorNo = true;
                }

                // The lookup matches are recorded only when the floor numbers already match. The
                // final test needs every flag, so the result is the same as testing all seven
                // fields.
                if (ExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE").toString().equals(ExistingProperty.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString().trim()) && duplicateSurveyFloorNo) {
                    duplicateSurveyOccupierType = true;
                }
                if (ExistingProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE").toString().equals(ExistingProperty.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString().trim()) && duplicateSurveyFloorNo) {
                    duplicateUsageCodeType = true;
                }
                if (ExistingProperty.dataMeasurement.get(i).get("USAGE_SUB_CODE_TYPE").toString().equals(ExistingProperty.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString().trim()) && duplicateSurveyFloorNo) {
                    duplicateUsageSubCodeType = true;
                }

                if (ExistingProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE").toString().equals(ExistingProperty.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString().trim()) && duplicateSurveyFloorNo) {
                    duplicateSurveyOccupancyType = true;
                }
                if (ExistingProperty.dataMeasurement.get(i).get("FLOOR_TYPE").toString().equals(ExistingProperty.dataMeasurement.get(j).get("FLOOR_TYPE").toString().trim())) {
                    duplicateFloorType = true;
                }

                if (duplicateConstructionYear && duplicateSurveyFloorNo && duplicateSurveyOccupierType && duplicateUsageCodeType && duplicateUsageSubCodeType && duplicateSurveyOccupancyType && duplicateFloorType) {
                    duplicateFlag = false;
                    snackbar = Snackbar.make(coordinatorLayout, "Survey Floor No - " + ExistingProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", -1);
                    snackbar.show();
                    return duplicateFlag;
                }
            }
        }
        return duplicateFlag;
    }

    public boolean checkForBlankField() {

        // Add button Like new registration

        if (edTotalVMCArea.getText().toString().trim().equals("")) {
            if (edTotalVMCArea.isShown()) {
                snackbar = Snackbar.make(coordinatorLayout, "Please enter TOTAL VMC AREA", -1);
                snackbar.show();
                return false;
            }
        }

        if (edConstructionYear.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", -1);
            snackbar.show();
            return false;
        }

        if (edSurveyFloorNo.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEY FLOOR NO", -1);
            snackbar.show();
            return false;
        }

        if (spSurveyOccupierType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPIER TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spVMCOccupancy.getSelectedItemPosition() == 0) {
            if (spVMCOccupancy.isEnabled()) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select VMC OCCUPANCY TYPE", -1);
                snackbar.show();
                return false;
            }
        }

        if (spSurveyOccupancy.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", -1);
            snackbar.show();
            return false;
        }

        if (spFloorType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select FLOOR TYPE", -1);
            snackbar.show();
            return false;
        }

        if (edSurveyedArea.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter SURVEYED AREA", -1);
            snackbar.show();
            return false;
        }

        // Same area rule as the edit form: below 1 fails only while the field is enabled, which
        // lets FLOOR NOT AVAILABLE rows save a 0.
        if (Double.valueOf(edSurveyedArea.getText().toString().trim()) < 1) {
            if (edSurveyedArea.isEnabled()) {
                snackbar = Snackbar.make(coordinatorLayout, "SURVEYED AREA must be greater than 0", -1);
                snackbar.show();
                return false;
            }
        }
        return true;
    }

    /* ------------------------------------  Async Class ---------------------------------------  */
    class loadSurveyOccupierType extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Every task below follows this pattern. onPreExecute swaps in an empty list on the
            // main thread, doInBackground replaces it with the query result, and onPostExecute
            // lists each map's lovsValue in the spinner. A query exception is printed and leaves
            // the empty list, which gives an empty spinner.
            dataSurveyOccupierType = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupierType = sqLiteDBHelper.selectSurveyOccupierType();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                arrayList.add(dataSurveyOccupierType.get(i).get("lovsValue"));
            }

            // Setting the adapter makes the spinner select position 0, which later fires the
            // occupier-type listener attached in onStart.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spSurveyOccupierType.setAdapter(dataAdapter);

        }
    }

    /**
     * Lists floor types for the selected occupier type. The parent id is captured in onPreExecute
     * on the main thread, before the background query uses it.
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
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorType = sqLiteDBHelper.selectFloorype(parentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataFloorType.size(); i++) {
                arrayList.add(dataFloorType.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spFloorType.setAdapter(dataAdapter);

        }
    }

    /**
     * The background query reads usageCodeParameter and usageCodeParameterParentCode, so they must
     * be set before execute, as the occupier-type listener does.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataUsageCode = sqLiteDBHelper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                arrayList.add(dataUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spUsageCode.setAdapter(dataAdapter);

        }
    }

    /**
     * Lists sub-codes for the selected usage code, whose lovsId is captured in onPreExecute on the
     * main thread.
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
        protected Void doInBackground(Void... voids) {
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                arrayList.add(dataSubUsageCode.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spUsageSubCode.setAdapter(dataAdapter);

            // When the occupier type's lovsId is 1, the first real sub-code is selected and the
            // spinner is locked. This needs at least two entries, and the usage-code listener
            // unlocks the spinner on its next change.
            String surveyOccupierType = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();

            if (surveyOccupierType.equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }

        }
    }

    /**
     * Restores stUsageCodeEdit by name. With no match the spinner stays at the header, the
     * listener only restores the sub-code placeholder, and the rest of the chain does not run.
     */
    class loadUsageCodeEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadUsageCodeEdit");
            dataUsageCodeEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataUsageCodeEdit = sqLiteDBHelper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataUsageCodeEdit.size(); i++) {
                arrayList.add(dataUsageCodeEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spUsageCodeEdit.setAdapter(dataAdapter);

            // If several entries share the stored name, the last match wins. The same holds for
            // each restore loop below.
            for (int i = 0; i < dataUsageCodeEdit.size(); i++) {

                String value = dataUsageCodeEdit.get(i).get("lovsValue").toString();

                if (stUsageCodeEdit != null) {
                    if (stUsageCodeEdit.equals(value)) {
                        spUsageCodeEdit.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Restores the stored sub-code, unless the occupier type's lovsId is 1; then position 1 is
     * forced and locked as in the add form. Both branches start loadVMCOccupancyEdit to continue
     * the chain.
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
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSubUsageCodeEdit = sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE", value);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSubUsageCodeEdit.size(); i++) {
                arrayList.add(dataSubUsageCodeEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spUsageSubCodeEdit.setAdapter(dataAdapter);

            String surveyOccupierType = dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString();

            if (surveyOccupierType.equals("1")) {
                spUsageSubCodeEdit.setSelection(1);
                spUsageSubCodeEdit.setEnabled(false);

                new loadVMCOccupancyEdit().execute();

            } else {

                for (int i = 0; i < dataSubUsageCodeEdit.size(); i++) {

                    String value = dataSubUsageCodeEdit.get(i).get("lovsValue").toString();

                    if (stUsageSubCodeEdit != null) {
                        if (stUsageSubCodeEdit.equals(value)) {
                            spUsageSubCodeEdit.setSelection(i);
                        }
                    }
                }

                new loadVMCOccupancyEdit().execute();
            }
        }
    }

    /**
     * First link of the edit chain. Selecting the stored type fires the spSurveyOccupierTypeEdit
     * listener, which starts floor-type and usage-code loading for that type.
     */
    class loadSurveyOccupierTypeEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupierTypeEdit");
            dataSurveyOccupierTypeEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupierTypeEdit = sqLiteDBHelper.selectSurveyOccupierType();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSurveyOccupierTypeEdit.size(); i++) {
                arrayList.add(dataSurveyOccupierTypeEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spSurveyOccupierTypeEdit.setAdapter(dataAdapter);

            for (int i = 0; i < dataSurveyOccupierTypeEdit.size(); i++) {

                String value = dataSurveyOccupierTypeEdit.get(i).get("lovsValue").toString();

                if (stSurveyOccupierTypeEdit != null) {
                    if (stSurveyOccupierTypeEdit.equals(value)) {
                        spSurveyOccupierTypeEdit.setSelection(i);
                    }
                }

            }
        }
    }

    /**
     * Loads edit floor types for the selected occupier type without restoring a stored choice. The
     * parent id is read in onPreExecute from the edit occupier list.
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
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorTypeEdit = sqLiteDBHelper.selectFloorype(parentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                arrayList.add(dataFloorTypeEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spFloorTypeEdit.setAdapter(dataAdapter);

        }
    }

    /**
     * Loads edit floor types and restores stFloorTypeEdit. The occupier-type listener starts it
     * directly and loadSurveyOccupancyEdit starts it again, so it can run twice for one opened
     * row. stFloorTypeEdit must not be null here.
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
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataFloorTypeEdit = sqLiteDBHelper.selectFloorype(parentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                arrayList.add(dataFloorTypeEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spFloorTypeEdit.setAdapter(dataAdapter);

            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {

                String value = dataFloorTypeEdit.get(i).get("lovsValue").toString();

                // Selecting the stored floor type fires the spFloorTypeEdit listener. That
                // listener then sets the area to 0 or puts back mapEdit's area.
                if (stFloorTypeEdit.equals(value)) {
                    spFloorTypeEdit.setSelection(i);
                }
            }
        }
    }

    /**
     * Fills the add form's VMC occupancy spinner. The spinner stays disabled, and addData reads
     * the entry at its position.
     */
    class loadVMCOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataVMCOccupancy = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataVMCOccupancy = sqLiteDBHelper.selectVMCOccupancy();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataVMCOccupancy.size(); i++) {
                arrayList.add(dataVMCOccupancy.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spVMCOccupancy.setAdapter(dataAdapter);

        }
    }

    /**
     * Restores the stored VMC occupancy name, then starts loadSurveyOccupancyEdit as the next link
     * of the chain.
     */
    class loadVMCOccupancyEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadVMCOccupancyEdit");
            dataVMCOccupancyEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataVMCOccupancyEdit = sqLiteDBHelper.selectVMCOccupancy();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataVMCOccupancyEdit.size(); i++) {
                arrayList.add(dataVMCOccupancyEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spVMCOccupancyEdit.setAdapter(dataAdapter);

            Log.d("dev_b", "a -" + stVMCOccupancyTypeIdEdit);
            for (int i = 0; i < dataVMCOccupancyEdit.size(); i++) {

                String value = dataVMCOccupancyEdit.get(i).get("lovsValue").toString();

                if (stVMCOccupancyTypeEdit != null) {
                    if (stVMCOccupancyTypeEdit.equals(value)) {
                        spVMCOccupancyEdit.setSelection(i);
                    }
                }

            }

            // Started only after the VMC adapter and its selection are set, so these edit tasks
            // run one after another.
            new loadSurveyOccupancyEdit().execute();
        }
    }

    /**
     * Restores the stored survey occupancy; the selection can raise the mismatch popup through its
     * listener. It then starts loadFloorTypeEdit.
     */
    class loadSurveyOccupancyEdit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupancyEdit");
            dataSurveyOccupancyEdit = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupancyEdit = sqLiteDBHelper.selectSurveyOccupancy();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSurveyOccupancyEdit.size(); i++) {
                arrayList.add(dataSurveyOccupancyEdit.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spSurveyOccupancyEdit.setAdapter(dataAdapter);

            for (int i = 0; i < dataSurveyOccupancyEdit.size(); i++) {
                if (stSurveyOccupancyTypeEdit != null) {
                    String value = dataSurveyOccupancyEdit.get(i).get("lovsValue").toString();
                    if (stSurveyOccupancyTypeEdit.equals(value)) {
                        spSurveyOccupancyEdit.setSelection(i);
                    }
                }
            }

            new loadFloorTypeEdit().execute();

        }
    }

    /**
     * Fills the add form's survey occupancy spinner. Its listener compares the chosen lovsId with
     * ExistingProperty.OCCUPANCYCODE.
     */
    class loadSurveyOccupancy extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupancy = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataSurveyOccupancy = sqLiteDBHelper.selectSurveyOccupancy();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < dataSurveyOccupancy.size(); i++) {
                arrayList.add(dataSurveyOccupancy.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, arrayList);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spSurveyOccupancy.setAdapter(dataAdapter);

        }
    }

    void saveData() {

    }
}
