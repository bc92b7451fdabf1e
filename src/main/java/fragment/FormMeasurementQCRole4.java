/*
 * Runs one page of a ViewPager form that lets the user add and edit measurement rows in the shared
 * list QCProperty.dataMeasurement. Each row is a map of strings, and the page then derives area
 * and change flags on FormStatusQCRole4 before moving on. Spinners are filled by AsyncTask loaders
 * from SqLiteDBHelper lookup lists, where each entry holds "lovsId" and "lovsValue" and position 0
 * is a placeholder that validation rejects. Adding goes btnAdd → fieldValidation → addData →
 * loadRecyclerView. Editing starts at editMeasurement, which opens a bottom sheet and sets off a
 * chain of edit loaders that restore the row's stored choices; btnEdit writes them back. btnNext
 * checks every row, checks the floor count against the building height, runs checkForArea and
 * opens page 4.
 */
package fragment;

import static fragment.FormMeasurementQC.mBottomSheetBehavior1;

import adapter.AdapterMeasurementQCRole4;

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
 * This fragment has a constructor that takes a Context besides the no-argument one; the
 * annotation silences the lint check for that. It edits the shared QCProperty.dataMeasurement rows
 * through an add form and a bottom-sheet edit form.
 */
@SuppressLint("ValidFragment")
public class FormMeasurementQCRole4 extends Fragment {
    /**
     * Fields whose names end in Edit belong to the bottom-sheet edit form and the rest to the add
     * form. edTotalVMCArea is only read by checkForBlankField, and only while it is shown.
     */
    EditText edTotalVMCArea, edConstructionYear, edConstructionYearEdit, edSurveyFloorNo, edSurveyFloorNoEdit, edSurveyedArea, edSurveyedAreaEdit
            , edMeasurementRemark, edMeasurementRemarkEdit
            , edEffectiveDateEdit, edEffectiveDate;
    /**
     * Supplies hideKeyboard for every button and the user id that addData folds into AREA_ID.
     */
    GlobalData globalData;

    /**
     * The add and edit spinners hold the same kinds of lookup lists. Each one's adapter is built
     * from the matching data list in list order, so getSelectedItemPosition indexes that list
     * directly.
     */
    Spinner spSurveyOccupierType, spSurveyOccupierTypeEdit, spFloorTypeEdit, spFloorType, spUsageCode, spUsageCodeEdit,
            spUsageSubCode, spUsageSubCodeEdit,
            spVMCOccupancy, spVMCOccupancyEdit, spSurveyOccupancy, spSurveyOccupancyEdit;
    RecyclerView recyclerView;

    /**
     * Each lookup list is replaced with an empty list in its loader's onPreExecute and then with
     * the query result. Index i of the list matches spinner position i once the loader's
     * onPostExecute has set the adapter.
     */
    ArrayList<HashMap<String, String>> dataFloorType;
    ArrayList<HashMap<String, String>> dataSubUsageCode;
    ArrayList<HashMap<String, String>> dataSubUsageCodeEdit;
    ArrayList<HashMap<String, String>> dataSurveyOccupancy;
    ArrayList<HashMap<String, String>> dataSurveyOccupierType;
    ArrayList<HashMap<String, String>> dataUsageCode;
    ArrayList<HashMap<String, String>> dataVMCOccupancy;

    /**
     * Seed values for the date picker. Both date fields overwrite these on every click, from the
     * field's own text or from today.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;

    String floorTypeEdit;
    /**
     * Display names and an id captured from the row by editMeasurement. The edit loaders compare
     * these names with lovsValue, not lovsId, to restore the row's selections.
     */
    String stFloorTypeEdit = "";
    String stSurveyOccupierTypeEdit = "";
    String stUsageCodeEdit = "";
    String stUsageSubCodeEdit = "";
    String stVMCOccupancyTypeEdit = "";
    String stVMCOccupancyTypeIdEdit = "";
    String stSurveyOccupancyTypeEdit = "";

    /**
     * Every validation message is shown as a short Snackbar anchored on coordinatorLayout, and
     * each new one replaces this reference.
     */
    Snackbar snackbar;
    /**
     * The parent view group from onCreateView, passed to hideKeyboard.
     */
    ViewGroup container;
    /**
     * Hidden in onCreateView; setUserVisibleHint shows it only while
     * QCProperty.measurementPageFlag is set.
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * Comes from the one-argument constructor, or from getActivity in onCreateView when the
     * framework used the no-argument one. It is used for the DB helper, adapters and dialogs.
     */
    Context context;
    /**
     * The row being edited. btnEdit fills it from the edit form and stores it back in the list at
     * the index whose AREA_ID matches. The floor-type edit listener reads its CALUCULATED_AREA to
     * refill the area field.
     */
    HashMap<String, String> mapEdit;
    /**
     * The visibility of addCon serves as a toggle: the first press on btnAdd reveals it, and later
     * presses submit the add form.
     */
    LinearLayout btnBack, btnNext, btnAdd, btnEdit, addCon, llEditMeasurement, llAddMeasurement;

    /**
     * Stores the context the caller passes; onCreateView falls back to the activity only when this
     * is null.
     */
    public FormMeasurementQCRole4(Context context) {
        this.context = context;
    }

    public FormMeasurementQCRole4() {
    }

    /**
     * Shared by the add and edit occupier listeners and read by loadUsageCode and
     * loadUsageCodeEdit. The parent code is "1" for RESIDENCIAL and "2" for NON RESIDENCIAL; any
     * other name keeps the previous value.
     */
    String usageCodeParameter;
    String usageCodeParameterParentCode;

    /**
     * Single-item placeholder lists that generateSpinner installs while the parent choice is at
     * position 0. The one item sits at position 0, so the blank-field checks still treat the
     * spinner as unselected.
     */
    final String[] arrayFloorType = {"FLOOR TYPE"};
    final String[] arrayUsageCode = {"USAGE CODE"};
    final String[] arrayUsageSubCode = {"USAGE SUB CODE"};
    final String[] arrayVMCOccupancy = {"VMC OCCUPANCY TYPE"};
    final String[] arraySurveyOccupancy = {"SURVEY OCCUPANCY TYPE"};
    /**
     * Tapping the sheet's title bar hides the edit sheet without writing anything back.
     */
    LinearLayout llBottomSheetTitle;
    // mBottomSheetBehavior1 is FormMeasurementQC's (imported above), which QCForm's Back reads; it
    // is replaced on every onCreateView.


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_form_measurement_edit, container, false);
        // Kept for the hideKeyboard calls in the button handlers.
        this.container = container;
        if (context == null) {
            context = getActivity();
        }
        llEditMeasurement = view.findViewById(R.id.llEditMeasurement);
        llAddMeasurement = view.findViewById(R.id.llAddMeasurement);


        // Both the add and the edit sections start hidden.
        llEditMeasurement.setVisibility(View.GONE);
        llAddMeasurement.setVisibility(View.GONE);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet1));
        edConstructionYearEdit = view.findViewById(R.id.edConstructionYearEdit);
        edSurveyFloorNoEdit = view.findViewById(R.id.edSurveyFloorNoEdit);
        edSurveyedAreaEdit = view.findViewById(R.id.edSurveyedAreaEdit);
        spSurveyOccupierTypeEdit = view.findViewById(R.id.spSurveyOccupierTypeEdit);
        spFloorTypeEdit = view.findViewById(R.id.spFloorTypeEdit);
        btnEdit = view.findViewById(R.id.btnEdit);
        addCon = view.findViewById(R.id.addCon);
        // Hideable must be on before STATE_HIDDEN can be set. The sheet starts hidden and is
        // expanded only by editMeasurement; the 300-pixel peek applies when it is collapsed.
        mBottomSheetBehavior1.setHideable(true);
        mBottomSheetBehavior1.setPeekHeight(300);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
        edEffectiveDate = view.findViewById(R.id.edEffectiveDate);
        edEffectiveDateEdit = view.findViewById(R.id.edEffectiveDateEdit);

        llBottomSheetTitle = view.findViewById(R.id.llBottomSheetTitle);


        // Closing through the title leaves the edit fields as they are. The next editMeasurement
        // overwrites them.
        llBottomSheetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
        mBottomSheetBehavior1.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // React to state change
                        if (mBottomSheetBehavior1.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                            }
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // React to dragging events
                    }
                });


        // Nested scrolling is off, so the list scrolls with its enclosing layout rather than by
        // itself.
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // The list stays hidden while there are no rows; loadRecyclerView makes it visible once
        // the list has at least one.
        if (QCProperty.dataMeasurement == null) {
            recyclerView.setVisibility(View.GONE);
        }
        coordinatorLayout = view.findViewById(R.id.mainLayour);
        // Hidden until the pager reports this page visible; see setUserVisibleHint.
        coordinatorLayout.setVisibility(View.GONE);
        globalData = new GlobalData(context);

        edTotalVMCArea = view.findViewById(R.id.edTotalVMCArea);
        edConstructionYear = view.findViewById(R.id.edConstructionYear);
        edSurveyFloorNo = view.findViewById(R.id.edSurveyFloorNo);
        edSurveyedArea = view.findViewById(R.id.edSurveyedArea);
        spSurveyOccupierType = view.findViewById(R.id.spSurveyOccupierType);
        spFloorType = view.findViewById(R.id.spFloorType);
        spUsageCode = view.findViewById(R.id.spUsageCode);
        spUsageSubCode = view.findViewById(R.id.spUsageSubCode);
        spVMCOccupancy = view.findViewById(R.id.spVMCOccupancy);
        spSurveyOccupancy = view.findViewById(R.id.spSurveyOccupancy);
        edMeasurementRemark = view.findViewById(R.id.edMeasurementRemark);
        // Remarks are forced to upper case as they are typed.
        edMeasurementRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        spUsageCodeEdit = view.findViewById(R.id.spUsageCodeEdit);
        spUsageSubCodeEdit = view.findViewById(R.id.spUsageSubCodeEdit);
        spVMCOccupancyEdit = view.findViewById(R.id.spVMCOccupancyEdit);
        spSurveyOccupancyEdit = view.findViewById(R.id.spSurveyOccupancyEdit);
        edMeasurementRemarkEdit = view.findViewById(R.id.edMeasurementRemarkEdit);
        edMeasurementRemarkEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        btnNext = view.findViewById(R.id.btnNext);
        btnBack = view.findViewById(R.id.btnBack);
        btnAdd = view.findViewById(R.id.btnAdd);

        // New rows cannot choose a VMC occupancy. Because the spinner is disabled,
        // checkForBlankField skips it, and addData stores the lovsId and lovsValue found at its
        // selected position.
        spVMCOccupancy.setClickable(false);
        spVMCOccupancy.setEnabled(false);

        // execute() queues on AsyncTask's default serial executor, so these three queries run one
        // after another in the background. Each posts its spinner adapter on the UI thread when
        // done.
        new loadSurveyOccupierType().execute();

        new loadVMCOccupancy().execute();

        new loadSurveyOccupancy().execute();

        // The usage code spinner holds only its placeholder until an occupier type is picked.
        generateSpinner(arrayUsageCode, spUsageCode);

        // Only warns: a survey occupancy whose lovsId differs from QCProperty.OCCUPANCYCODE opens
        // a dialog but stays selected. Position 0 and entries with lovsId "0" are ignored. For
        // example, with OCCUPANCYCODE "2", picking an entry with lovsId "1" shows the popup.
        spSurveyOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (dataSurveyOccupancy.get(position).get("lovsId").toString().equals("0")) {

                    } else {
                        if (!QCProperty.OCCUPANCYCODE.equals(dataSurveyOccupancy.get(position).get("lovsId").toString())) {
                            showPopup("Survey Occupancy type does not match " +
                                    "with Survey Occupancy type in Occupier Info ...");

                        } else {

                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The same warning for the edit form. It can also fire when loadSurveyOccupancyEdit
        // restores a row's stored value, so a mismatched row warns while the sheet fills.
        spSurveyOccupancyEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (dataSurveyOccupancyEdit.get(position).get("lovsId").toString().equals("0")) {

                    } else {
                        if (QCProperty.OCCUPANCYCODE.equals(dataSurveyOccupancyEdit.get(position).get("lovsId").toString())) {

                        } else {
                            showPopup("Survey Occupancy type does not match " +
                                    "with Survey Occupancy type in Occupier Info ...");

                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Opens a picker seeded from the field's current text or from today. The text is split on
        // "-" into year, month and day, and the month is reduced by 1 because DatePickerDialog
        // counts months from 0.
        edEffectiveDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                if (edEffectiveDate.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String dob = edEffectiveDate.getText().toString();
                    String[] partsdob = dob.split("-");

                    mDay = Integer.valueOf(partsdob[2]);
                    mMonth = Integer.valueOf(partsdob[1]) - 1;
                    mYear = Integer.valueOf(partsdob[0]);
                }
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            // Writes the date back as year-month-day, adding 1 to the month and
                            // padding month and day to two digits, so the click handler can parse
                            // it again.
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                edEffectiveDate.setText(year + "-"
                                        + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", (dayOfMonth)));

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();

            }
        });


        // The edit form's date field uses the same round trip as the add form's, sharing the
        // mYear, mMonth and mDay seed fields.
        edEffectiveDateEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                if (edEffectiveDateEdit.getText().toString().equals("")) {
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                } else {
                    String dob = edEffectiveDateEdit.getText().toString();
                    String[] partsdob = dob.split("-");

                    mDay = Integer.valueOf(partsdob[2]);
                    mMonth = Integer.valueOf(partsdob[1]) - 1;
                    mYear = Integer.valueOf(partsdob[0]);
                }
                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                edEffectiveDateEdit.setText(year + "-"
                                        + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", (dayOfMonth)));

                            }
                        }, mYear, mMonth, mDay);
                dpd.show();

            }
        });


        // When the form is open, a valid entry is appended through addData; an invalid one leaves
        // the form as typed, with the snackbar already shown by the failing check.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addCon.getVisibility() == View.VISIBLE) {
                    globalData.hideKeyboard(context, container);
                    if (fieldValidation() == true) {
                        addData();
                        edSurveyedArea.setText("");
                        edSurveyFloorNo.setText("");
                    } else {
                    }
                } else {
                    addCon.setVisibility(View.VISIBLE);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored rows are checked first: no two rows may share all seven key fields, and
                // each row must pass the per-row rules in checkForArrayValidation.
                if (checkForDuplicateNext()) {
                    if (checkForArrayValidation()) {

                        globalData.hideKeyboard(context, container);
                        // If the add form is open, a half-filled entry must validate and is added
                        // before leaving; an invalid one stops the page change. An entry where all
                        // five key fields are blank or unselected is skipped.
                        if (addCon.getVisibility() == View.VISIBLE) {
                            if (edConstructionYear.getText().toString().trim().equals("") &&
                                    edSurveyFloorNo.getText().toString().trim().equals("") &&
                                    spSurveyOccupierType.getSelectedItemPosition() == 0 &&
                                    spFloorType.getSelectedItemPosition() == 0 &&
                                    edSurveyedArea.getText().toString().trim().equals("")) {
                            } else {
                                if (fieldValidation() == true) {
                                    addData();
                                } else {
                                    return;
                                }
                            }
                        }

                        // Finds the highest SURVEY_FLOORNO; checkForArrayValidation has already
                        // rejected empty values. Because the start is 0, rows that are all at or
                        // below ground give 0. For example, floors -1, 0 and 2 give 2.
                        int maxFloor = 0;
                        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                            if (maxFloor < Integer.valueOf(QCProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"))) {
                                maxFloor = Integer.valueOf(QCProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO"));
                            }
                        }

                        // The page advances only when BUILDING_HEIGHT exceeds the highest floor.
                        // With a max floor of 2, a height of "2" is blocked with the slab_count
                        // message and clears slabHeightFlag; "3" goes on.
                        if (Integer.valueOf(QCProperty.BUILDING_HEIGHT) <= maxFloor) {
                            FormStatusQCRole4.slabHeightFlag = false;
                            String message = GlobalString.slab_count;
                            Utility.getConfirmDialog(context, "Message", message
                                    , "Ok", "Cancel", new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean isSuccess) {

                                }
                            });
                        } else {
                            // The same steps as saveData: set the status flags from the area
                            // comparison, mark the status page as ready, then move to page 4.
                            checkForArea();
                            FormStatusQCRole4.slabHeightFlag = true;
                            QCProperty.statusPageFlag = true;
                            QCProperty.viewPager.setCurrentItem(4, true);
                        }
                    }
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context, container);

                // Back returns to page 2 without validating or saving the add form.
                QCProperty.viewPager.setCurrentItem(2, true);
            }
        });
        // Looks up the edited row by AREA_ID and overwrites its survey fields from the edit form.
        // NEW_ROW_STATUS becomes "0" whatever it held before, including "1" from addData. If no
        // row matches, nothing is written, but the sheet still closes.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context, container);
                if (fieldValidationEdit() == true) {
                    for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
                        if (QCProperty.dataMeasurement.get(i).get("AREA_ID").toString().equals(mapEdit.get("AREA_ID"))) {
                            mapEdit.put("NEW_ROW_STATUS", "0");
                            mapEdit.put("CONSTRUCTIONYEAR", edConstructionYearEdit.getText().toString().trim());
                            mapEdit.put("SURVEY_FLOORNO", edSurveyFloorNoEdit.getText().toString().trim());
                            // Each spinner's selected position indexes its parallel edit lookup
                            // list, so the id and the name stored together always come from one
                            // entry.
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
                            // If several rows share the AREA_ID, each is replaced by the same
                            // mapEdit object.
                            QCProperty.dataMeasurement.set(i, mapEdit);

                            loadRecyclerView();

                            // Resetting the edit spinners to 0 makes the occupier listener put the
                            // placeholder adapters back on the floor-type and usage-code spinners.
                            spSurveyOccupierTypeEdit.setSelection(0);
                            spUsageCodeEdit.setSelection(0);
                            spUsageSubCodeEdit.setSelection(0);
                            spVMCOccupancyEdit.setSelection(0);
                            spSurveyOccupancyEdit.setSelection(0);
                            spFloorTypeEdit.setSelection(0);
                        }
                    }
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        });
        return view;
    }


    /**
     * Shows str in a Message dialog whose button callback does nothing, so either button just
     * closes it.
     */
    public void showPopup(String str) {

        String message = str;
        Utility.getConfirmDialog(context, "Message", message
                , "Ok", "Cancel", new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean isSuccess) {

            }
        });
    }


    /**
     * Checks every row in list order and stops at the first failing rule, naming its 1-based
     * position. The order of the rules decides which message appears. For example, a second row
     * with VMC_FLOORNO "1" and SURVEY_FLOORNO "0" reports "position 2 … set -1". Rows from addData
     * carry VMC_FLOORNO "99", so the two VMC_FLOORNO rules never apply to them.
     */
    Boolean checkForArrayValidation() {
        Boolean on = false;
        HashMap<String, String> in = new HashMap<String, String>();
        int j = 0;
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            in = QCProperty.dataMeasurement.get(i);
            // A floor number is compared with -3 only when it is present and not the text "NULL";
            // otherwise the later empty-or-NULL rule reports it.
            if (!in.get("SURVEY_FLOORNO").toString().trim().equals("") && !in.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL") && Integer.valueOf(in.get("SURVEY_FLOORNO").toString().trim()) < -3) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(j + 1) + " Survey Floor no should not be less than -3", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("VMC_FLOORNO").toString().trim().equals("1") && !in.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-1")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(j + 1) + " and set -1 for Basement", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("VMC_FLOORNO").toString().trim().equals("3") && !in.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("-2")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(j + 1) + " and set -2 for measure line floor", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("CONSTRUCTIONYEAR").toString().trim().equals("") || Integer.valueOf(in.get("CONSTRUCTIONYEAR").toString().trim()) < 1901 || Integer.valueOf(in.get("CONSTRUCTIONYEAR").toString().trim()) > 2019) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check CONSTRUCTION YEAR at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("SURVEY_FLOORNO").toString().trim().equals("") || in.get("SURVEY_FLOORNO").toString().trim().toUpperCase().equals("NULL")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY FLOOR NO at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("SURVEY_OCCUPIER_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY OCCUPIER TYPE at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("FLOOR_TYPE").toString().trim().equals("0")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check FLOOR TYPE at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("USAGE_CODE_TYPE").toString().trim().equals("0") || in.get("USAGE_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check USAGE CODE TYPE at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("USAGE_SUB_CODE_TYPE").toString().trim().equals("0") || in.get("USAGE_SUB_CODE_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check USAGE SUB CODE TYPE at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("SURVEY_OCCUPANCY_TYPE").toString().trim().equals("0") || in.get("SURVEY_OCCUPANCY_TYPE").toString().trim().toLowerCase().equals("null")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEY OCCUPANCY TYPE at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;
            } else if (in.get("CALUCULATED_AREA").toString().trim().equals("0") && !in.get("FLOOR_TYPE_NAME").toString().trim().equals("FLOOR NOT AVAILABLE")) {
                snackbar = Snackbar
                        .make(coordinatorLayout, "Please check SURVEYED AREA at position " + String.valueOf(j + 1), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return on;

            }
            j++;
        }

        return true;


    }

    /**
     * Clears thirteen FormStatusQCRole4 flags and recomputes them from all rows. vmcArea sums
     * VMC_AREA, leaving out the "9999" marker that addData gives new rows, while calculateArea
     * sums CALUCULATED_AREA over every row. For example, rows (VMC 60, surveyed 60), (VMC 40,
     * surveyed 55) and a new row surveyed 10 give 100 and 125.
     */
    void checkForArea() {
        Boolean IgnoreException = false;
        FormStatusQCRole4.exceptionFlag = IgnoreException;
        FormStatusQCRole4.exceptionLessFloorArea = IgnoreException;
        FormStatusQCRole4.exceptionLessTotalArea = IgnoreException;
        FormStatusQCRole4.exceptionExceed20 = IgnoreException;
        FormStatusQCRole4.exceptionExceed35 = IgnoreException;
        FormStatusQCRole4.exceptionDataValidation = IgnoreException;
        FormStatusQCRole4.exceptionResnonresChange = IgnoreException;
        FormStatusQCRole4.exceptionOccupancyChange = IgnoreException;
        FormStatusQCRole4.exceptionUsageCodeChange = IgnoreException;
        FormStatusQCRole4.exceptionNewMeasurementAdded = IgnoreException;
        FormStatusQCRole4.exceptionGreaterThan5 = IgnoreException;
        FormStatusQCRole4.exceptionGreaterThan10 = IgnoreException;
        FormStatusQCRole4.exceptionGreaterThan20 = IgnoreException;
        double vmcArea = 0;
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                vmcArea = vmcArea + Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
            }
        }
        double calculateArea = 0;
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            calculateArea = calculateArea + Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
            Log.d("ravi a", String.valueOf(calculateArea));
        }
        // With the example, a difference of 25 sets GreaterThan5, GreaterThan10 and GreaterThan20.
        double diffArea = calculateArea - vmcArea;
        if (diffArea > 5) {
            FormStatusQCRole4.exceptionGreaterThan5 = true;
        }
        if (diffArea > 10) {
            FormStatusQCRole4.exceptionGreaterThan10 = true;
        }
        if (diffArea > 20) {
            FormStatusQCRole4.exceptionGreaterThan20 = true;

        }

        Boolean isException = false;
        // LessTotalArea and the general exceptionFlag are set when the surveyed total falls below
        // the VMC total.
        if (vmcArea > calculateArea) {
            isException = true;
            FormStatusQCRole4.exceptionFlag = true;
            FormStatusQCRole4.exceptionLessTotalArea = true;
        } else {
            FormStatusQCRole4.exceptionLessTotalArea = IgnoreException;
        }


        // The test uses <=, so a surveyed total of exactly 120 against 100 already counts as
        // exceeding 20%. The example's 125 sets Exceed20 but not Exceed35, since 125 < 135.
        if (vmcArea + (vmcArea * .20) <= calculateArea) {
            isException = true;
            FormStatusQCRole4.exceptionFlag = true;
            FormStatusQCRole4.exceptionExceed20 = true;
        } else {
            FormStatusQCRole4.exceptionExceed20 = IgnoreException;
        }

        if (vmcArea + (vmcArea * .35) <= calculateArea) {
            isException = true;
            FormStatusQCRole4.exceptionFlag = true;
            FormStatusQCRole4.exceptionExceed35 = true;
        } else {
            FormStatusQCRole4.exceptionExceed35 = IgnoreException;
        }


        // Per row: any existing row whose surveyed area is below its own VMC_AREA sets
        // QCProperty.QCPRIORITY to "2" and LessFloorArea. Occupier and occupancy changes are
        // flagged only when the VMC value is not "9", the occupier marker addData stores on new
        // rows.
        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {
            if (!QCProperty.dataMeasurement.get(i).get("VMC_AREA").equals("9999")) {
                double tmpCalVMCArea = Double.valueOf(QCProperty.dataMeasurement.get(i).get("VMC_AREA"));
                double tmpCalArea = Double.valueOf(QCProperty.dataMeasurement.get(i).get("CALUCULATED_AREA"));
                if (tmpCalVMCArea > tmpCalArea) {
                    QCProperty.QCPRIORITY = "2";
                    isException = true;
                    FormStatusQCRole4.exceptionFlag = true;
                    FormStatusQCRole4.exceptionLessFloorArea = true;
                }
            }
            if (!(QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE")).equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE"))) {
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE").equals("9")) {
                    FormStatusQCRole4.exceptionResnonresChange = true;

                }
            }

            if (!(QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE")).equals(QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE"))) {
                if (!QCProperty.dataMeasurement.get(i).get("VMC_OCCUPANCY_TYPE").equals("9")) {
                    FormStatusQCRole4.exceptionOccupancyChange = true;
                }
            }
            // The row count differs from QCProperty.dataMeasurementEdit once rows are added. The
            // test runs inside the loop, but it gives the same answer on every pass.
            if (QCProperty.dataMeasurementEdit.size() != QCProperty.dataMeasurement.size()) {
                FormStatusQCRole4.exceptionNewMeasurementAdded = true;
            }
        }

        // Usage codes are paired by index, so this relies on the first rows of dataMeasurement
        // being in the same order as dataMeasurementEdit, with added rows only after them.
        for (int i = 0; i < QCProperty.dataMeasurementEdit.size(); i++) {
            if (!((QCProperty.dataMeasurementEdit.get(i).get("USAGE_CODE_TYPE")).equals(QCProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE")))) {
                FormStatusQCRole4.exceptionUsageCodeChange = true;
            }
        }

        if (IgnoreException) {
            String message = "";
            Utility.getConfirmDialog(context, "Message", message
                    , "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean isSuccess) {

                }
            });
        }
    }


    /**
     * Listeners are installed on every onStart, each replacing the previous one. The edit VMC
     * occupancy and survey occupancy spinners get placeholders until an edit loader fills them.
     */
    @Override
    public void onStart() {
        super.onStart();

        generateSpinner(arrayVMCOccupancy, spVMCOccupancyEdit);
        generateSpinner(arraySurveyOccupancy, spSurveyOccupancyEdit);
        // Picking an occupier type reloads the floor types for that type's lovsId and the usage
        // codes for its parent code. The placeholder is recognized by its text "SURVEY OCCUPIER
        // TYPE", and at position 0 both dependent spinners fall back to placeholders.
        spSurveyOccupierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spSurveyOccupierType.getSelectedItemPosition() != 0) {
                    new loadFloorType().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorType);
                }
                String moid = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsValue").toString();
                if (!moid.trim().equals("SURVEY OCCUPIER TYPE")) {
                    usageCodeParameter = "USAGECODE";
                    if (moid.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (moid.trim().equals("NON RESIDENCIAL")) {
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

        // Re-enables the sub code spinner, which loadSubUsageCode disables for occupier lovsId
        // "1". A real usage code then reloads the sub codes; position 0 brings back the
        // placeholder.
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("ravi", "usage code");
                spUsageSubCode.setEnabled(true);

                if (i != 0) {
                    if (dataUsageCode.get(i).get("lovsValue").toString().trim().equals("USAGE CODE")) {

                    } else {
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

        // "FLOOR NOT AVAILABLE" fixes the area at "0" and disables the field, which lets
        // checkForBlankField's "< 1" test pass. Any other floor type clears the area and enables
        // it, and position 0 leaves the field as it was.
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

        // EDIT

        spSurveyOccupierTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The edit-form version of the occupier listener: it feeds loadFloorTypeEdit and
            // loadUsageCodeEdit. It runs when loadSurveyOccupierTypeEdit restores the row's
            // occupier, which moves the edit chain on.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spSurveyOccupierTypeEdit.getSelectedItemPosition() != 0) {
                    new loadFloorTypeEdit().execute();
                } else {
                    generateSpinner(arrayFloorType, spFloorTypeEdit);
                }

                String moid = dataSurveyOccupierTypeEdit.get(i).get("lovsValue").toString();
                if (!moid.trim().equals("SURVEY OCCUPIER TYPE")) {

                    usageCodeParameter = "USAGECODE";
                    if (moid.trim().equals("RESIDENCIAL")) {
                        usageCodeParameterParentCode = "1";
                    }
                    if (moid.trim().equals("NON RESIDENCIAL")) {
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

        // A real usage code in the edit form starts loadSubUsageCodeEdit, and that task continues
        // the chain into the VMC and survey occupancy loaders.
        spUsageCodeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spUsageSubCodeEdit.setEnabled(true);

                if (i != 0) {
                    if (dataUsageCodeEdit.get(i).get("lovsValue").toString().trim().equals("USAGE CODE")) {

                    } else {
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

        // The size guard covers the moment loadFloorTypeEdit has just emptied dataFloorTypeEdit.
        // Unlike the add form, a floor type other than "FLOOR NOT AVAILABLE" restores the row's
        // stored area instead of clearing it.
        spFloorTypeEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spFloorTypeEdit.getSelectedItemPosition() > 0 && dataFloorTypeEdit.size() > 0) {
                    if (dataFloorTypeEdit.get(spFloorTypeEdit.getSelectedItemPosition()).get("lovsValue").toString().equals("FLOOR NOT AVAILABLE")) {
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


        // Rebuilds the list from the shared rows each time the page starts.
        loadRecyclerView();
    }


    /**
     * Fills the edit sheet from one row and opens it. Text fields are set at once, while spinner
     * choices are only remembered by name. The chain starting at loadSurveyOccupierTypeEdit then
     * loads each list and reselects those names in turn: occupier, then floor type and usage code,
     * sub code, VMC occupancy, survey occupancy, and floor type again.
     */
    public void editMeasurement(HashMap<String, String> map) {

        mapEdit = map;
        edConstructionYearEdit.setText(map.get("CONSTRUCTIONYEAR"));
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
        // The stored date may be the literal text "null"; it is shown as an empty field so the
        // date picker starts from today.
        if (!map.get("EFFECTIVEDATE").toLowerCase().equals("null"))
            edEffectiveDateEdit.setText(map.get("EFFECTIVEDATE"));
        else
            edEffectiveDateEdit.setText("");

        stFloorTypeEdit = map.get("FLOOR_TYPE_NAME");

        // Resetting to position 0 before the reload makes sure the restored selection counts as a
        // change once the new adapter arrives.
        spSurveyOccupierTypeEdit.setSelection(0);
        spFloorTypeEdit.setSelection(0);


        edConstructionYearEdit.setText(map.get("CONSTRUCTIONYEAR"));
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


        // The sheet is expanded only from the hidden state; an already open sheet keeps its state
        // while its fields refill.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }


    /**
     * Appends a new row built from the add form, then clears the form and refreshes the list. It
     * must run only after fieldValidation, because the spinner positions index the lookup lists.
     */
    void addData() {

        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        HashMap<String, String> map = new HashMap<>();

        // AREA_ID: timestamp followed by the last three characters of the user id
        map.put("AREA_ID", new SimpleDateFormat("ddHHmmss")
                .format(new Date()) + ((globalData.getUserId() != null && globalData.getUserId().length() >= 3) ? globalData.getUserId().substring(globalData.getUserId().length() - 3) : globalData.getUserId()));
        map.put("OCCUPIERID", QCProperty.OCCUPIER_ID);
        map.put("CONSTRUCTIONYEAR", edConstructionYear.getText().toString().trim());
        // Fixed markers for rows made here: checkForArea skips VMC_AREA "9999" in the VMC total
        // and VMC_OCCUPIER_TYPE "9" in the occupier-change test. checkForArrayValidation's
        // VMC_FLOORNO rules only match "1" and "3", so "99" escapes them.
        map.put("VMC_FLOORNO", "99");
        map.put("VMC_OCCUPIER_TYPE", "9");
        map.put("VMC_OCCUPIER_TYPE_NAME", sqLiteDBHelper.getVMCOccupierTypeName("9"));
        map.put("VMC_AREA", "9999");
        map.put("NEW_ROW_STATUS", "1");
        map.put("SURVEY_FLOORNO", edSurveyFloorNo.getText().toString().trim());
        map.put("CALUCULATED_AREA", edSurveyedArea.getText().toString().trim());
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
        QCProperty.dataMeasurement.add(map);

        edConstructionYear.setText("");
        edSurveyFloorNo.setText("");
        // Resetting the occupier spinner to 0 also puts the placeholders back on the floor-type
        // and usage-code spinners through its listener.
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
     * The pager calls this before the view may exist, so the null test on coordinatorLayout skips
     * the work until onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && coordinatorLayout != null) {

            // When the property has more than one occupier id, a Message dialog shows the count
            // from GlobalString.getCardCount each time the page becomes visible.
            if (QCProperty.moreOccupierIdCount > 1) {
                String message = GlobalString.getCardCount(String.valueOf(QCProperty.moreOccupierIdCount));
                Utility.getConfirmDialog(context, "Message", message
                        , "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isSuccess) {

                    }
                });
            }


            // The form's content is shown only when QCProperty.measurementPageFlag allows it.
            // Showing it clears statusPageFlag, which btnNext sets again on a successful Next.
            if (QCProperty.measurementPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                QCProperty.statusPageFlag = false;
            } else {
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Does nothing for a null or empty list, so the previous adapter stays. Otherwise it builds a
     * new adapter over both shared lists and this fragment, and swaps it in with false so existing
     * item views can be reused.
     */
    void loadRecyclerView() {
        if (QCProperty.dataMeasurement != null && QCProperty.dataMeasurement.size() > 0) {
            if (!recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            AdapterMeasurementQCRole4 adapter = new AdapterMeasurementQCRole4(context, QCProperty.dataMeasurement, QCProperty.dataMeasurementEdit, FormMeasurementQCRole4.this);
            recyclerView.swapAdapter(adapter, false);
        }
    }


    /**
     * Sets an adapter over a fixed string array, with the same item and dropdown layouts the
     * loaders use.
     */
    void generateSpinner(String ar[], Spinner spinner) {
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, ar);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter1);
    }


    /**
     * Runs the blank checks first, so the year is parsed only when it is present. Bounds are
     * exclusive: 1900 is rejected and 2019 accepted.
     */
    public boolean fieldValidationEdit() {
        if (checkForBlankFieldEdit() == true) {
            if (Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) > 1900 &&
                    Integer.valueOf(edConstructionYearEdit.getText().toString().trim()) < 2020) {
                return true;
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Construction year must be between 1901 and 2019.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        return false;
    }

    /**
     * Reports only the first missing field, in screen order. The area is parsed only after the
     * empty check. The "< 1" rule applies only while the field is enabled, so "0.5" fails but a
     * disabled "0" passes. The VMC occupancy check applies only while that spinner is enabled, and
     * editMeasurement disables it.
     */
    public boolean checkForBlankFieldEdit() {
        if (edConstructionYearEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyFloorNoEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupierTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageSubCodeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spVMCOccupancyEdit.getSelectedItemPosition() == 0 && spVMCOccupancyEdit.isEnabled()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select VMC OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupancyEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spFloorTypeEdit.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyedAreaEdit.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (Double.valueOf(edSurveyedAreaEdit.getText().toString().trim()) < 1 && edSurveyedAreaEdit.isEnabled()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }


    /**
     * Order matters: duplicates are checked first, then blanks, then the year range of 1901..2019,
     * so each step can rely on the one before it.
     */
    public boolean fieldValidation() {
        if (checkForDuplicate() == true) {
            if (checkForBlankField() == true) {
                if (Integer.valueOf(edConstructionYear.getText().toString().trim()) > 1900 &&
                        Integer.valueOf(edConstructionYear.getText().toString().trim()) < 2020) {
                    return true;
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
     * Fails first when stored rows already duplicate each other. The form entry is then compared
     * with each stored row only when all five of its spinners hold real values, matching trimmed
     * construction year, floor number and the five lookup ids. VMC occupancy, remark and date are
     * not part of the key.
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
                    snackbar = Snackbar
                            .make(coordinatorLayout, "Survey Floor No - " + row.get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Compares every pair of rows i < j and resets the seven match flags for each pair. A pair
     * counts as a duplicate only when all seven fields match, and the message names row i's floor
     * number rather than its position. For example, rows 1 and 3 with identical keys on floor 2
     * report "Survey Floor No - 2".
     */
    public boolean checkForDuplicateNext() {
        Boolean on = false;
        Boolean noDuplicateFound = true;

        Boolean cs = false;
        Boolean fn = false;
        Boolean ot = false;
        Boolean uc = false;
        Boolean usc = false;
        Boolean oc = false;
        Boolean fl = false;

        for (int i = 0; i < QCProperty.dataMeasurement.size(); i++) {

            for (int j = i + 1; j < QCProperty.dataMeasurement.size(); j++) {

                cs = false;
                fn = false;
                ot = false;
                uc = false;
                usc = false;
                oc = false;
                fl = false;

                if (QCProperty.dataMeasurement.get(i).get("CONSTRUCTIONYEAR").toString().trim().equals(QCProperty.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString().trim())) {
                    cs = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim().equals(QCProperty.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString().trim())) {
                    fn = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE").toString().equals(QCProperty.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString().trim()) && fn) {
                    ot = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("USAGE_CODE_TYPE").toString().equals(QCProperty.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString().trim()) && fn) {
                    uc = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("USAGE_SUB_CODE_TYPE").toString().equals(QCProperty.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString().trim()) && fn) {
                    usc = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("SURVEY_OCCUPANCY_TYPE").toString().equals(QCProperty.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString().trim()) && fn) {
                    oc = true;
                }
                if (QCProperty.dataMeasurement.get(i).get("FLOOR_TYPE").toString().equals(QCProperty.dataMeasurement.get(j).get("FLOOR_TYPE").toString().trim())) {
                    fl = true;
                }
                if (cs && fn && ot && fl && uc && usc && oc) {
                    snackbar = Snackbar
                            .make(coordinatorLayout, "Survey Floor No - " + QCProperty.dataMeasurement.get(i).get("SURVEY_FLOORNO").toString().trim() + " already added with same VALUES.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }

            }
        }

        return true;

    }

    /**
     * Mirrors checkForBlankFieldEdit for the add form, with one more rule first: the total VMC
     * area, enforced only while that field is shown.
     */
    public boolean checkForBlankField() {
        if (edTotalVMCArea.getText().toString().trim().equals("") && edTotalVMCArea.isShown()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter TOTAL VMC AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edConstructionYear.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter CONSTRUCTION YEAR", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyFloorNo.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter SURVEY FLOOR NO", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupierType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select OCCUPIER TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select USAGE CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select USAGE SUB CODE TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spVMCOccupancy.getSelectedItemPosition() == 0 && spVMCOccupancy.isEnabled()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select VMC OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spSurveyOccupancy.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select SURVEY OCCUPANCY TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (spFloorType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please select FLOOR TYPE", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSurveyedArea.getText().toString().trim().equals("")) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "Please enter SURVEYED AREA", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (Double.valueOf(edSurveyedArea.getText().toString().trim()) < 1 && edSurveyedArea.isEnabled()) {
            snackbar = Snackbar
                    .make(coordinatorLayout, "SURVEYED AREA must be greater than 0", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }


    /**
     * Finishes the page as btnNext's success branch does, but without checking floor numbers
     * against the building height.
     */
    void saveData() {
        checkForArea();
        FormStatusQCRole4.slabHeightFlag = true;
        QCProperty.statusPageFlag = true;
        QCProperty.viewPager.setCurrentItem(4, true);
    }


    /**
     * Loads usage codes for the shared parameter and parent code. Those fields are read on the
     * background thread, so their values when the task runs are the ones used. If the query
     * throws, the list stays empty and the spinner gets an empty adapter.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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
            final List<String> list = new ArrayList<String>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                String moid = (String) dataUsageCode.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter1);
        }
    }

    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode = new ArrayList<HashMap<String, String>>();
            // The parent usage code is captured on the UI thread before the background query, from
            // the selection that started this task.
            value = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();

            String moid;
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                moid = (String) dataSubUsageCode.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter1);
            // For occupier lovsId "1", the first real sub code at position 1 is forced and the
            // spinner locked; choosing another usage code unlocks it again.
            if (dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString().equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
        }
    }

    class loadFloorType extends AsyncTask<Void, Void, Void> {
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataFloorType = new ArrayList<HashMap<String, String>>();
            // Floor types are filtered by the selected occupier type's lovsId.
            parentCode = dataSurveyOccupierType.get(spSurveyOccupierType.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataFloorType.size(); i++) {
                moid = (String) dataFloorType.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorType.setAdapter(dataAdapter1);
        }
    }


    /**
     * Fills the add form's survey occupancy spinner. Its listener is the one that compares choices
     * with QCProperty.OCCUPANCYCODE.
     */
    class loadSurveyOccupancy extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupancy = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataSurveyOccupancy.size(); i++) {
                moid = (String) dataSurveyOccupancy.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancy.setAdapter(dataAdapter1);
        }
    }

    /**
     * Fills the add form's VMC occupancy spinner, which stays disabled, so only its position-0
     * entry is ever read by addData.
     */
    class loadVMCOccupancy extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataVMCOccupancy = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataVMCOccupancy.size(); i++) {
                moid = (String) dataVMCOccupancy.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancy.setAdapter(dataAdapter1);
        }
    }


    /**
     * Fills the occupier spinner. Setting its adapter lets the occupier listener from onStart fill
     * floor types and usage codes.
     */
    class loadSurveyOccupierType extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSurveyOccupierType = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataSurveyOccupierType.size(); i++) {
                moid = (String) dataSurveyOccupierType.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierType.setAdapter(dataAdapter1);
        }
    }

    // EDIT ADAPTER

    ArrayList<HashMap<String, String>> dataUsageCodeEdit;

    /**
     * Restores the row's usage code by name once the list loads. If names repeat, the last match
     * wins. Selecting a real code lets its listener start loadSubUsageCodeEdit.
     */
    class loadUsageCodeEdit extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadUsageCodeEdit");
            dataUsageCodeEdit = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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
            final List<String> list = new ArrayList<String>();
            for (int i = 0; i < dataUsageCodeEdit.size(); i++) {
                String moid = (String) dataUsageCodeEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCodeEdit.setAdapter(dataAdapter1);

            for (int i = 0; i < dataUsageCodeEdit.size(); i++) {
                String array_spinner = (String) dataUsageCodeEdit.get(i).get("lovsValue").toString();
                if (stUsageCodeEdit != null)
                    if (stUsageCodeEdit.equals(array_spinner)) {
                        spUsageCodeEdit.setSelection(i);
                    }
            }

        }
    }

    /**
     * The edit floor-type list. It is replaced twice while the sheet fills, because both the
     * occupier listener and loadSurveyOccupancyEdit start loadFloorTypeEdit.
     */
    ArrayList<HashMap<String, String>> dataFloorTypeEdit;

    class loadFloorTypeEdit extends AsyncTask<Void, Void, Void> {
        String parentCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadFloorTypeEdit");
            dataFloorTypeEdit = new ArrayList<HashMap<String, String>>();
            // Uses the edit occupier currently selected, so the second run sees the row's restored
            // occupier.
            parentCode = dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                moid = (String) dataFloorTypeEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spFloorTypeEdit.setAdapter(dataAdapter1);

            for (int i = 0; i < dataFloorTypeEdit.size(); i++) {
                String array_spinner = (String) dataFloorTypeEdit.get(i).get("lovsValue").toString();

                // Reselects the row's stored floor type by name; without a match the spinner stays
                // at position 0 and fieldValidationEdit will ask for it.
                if (stFloorTypeEdit.equals(array_spinner)) {
                    spFloorTypeEdit.setSelection(i);
                }
            }

        }
    }


    /**
     * The edit occupier list; loadFloorTypeEdit and loadSubUsageCodeEdit read their parent ids
     * from it.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupierTypeEdit;

    class loadSurveyOccupierTypeEdit extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupierTypeEdit");
            dataSurveyOccupierTypeEdit = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataSurveyOccupierTypeEdit.size(); i++) {
                moid = (String) dataSurveyOccupierTypeEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupierTypeEdit.setAdapter(dataAdapter1);

            // Reselecting the row's occupier is what triggers its listener and sets off the rest
            // of the edit chain.
            for (int i = 0; i < dataSurveyOccupierTypeEdit.size(); i++) {
                String array_spinner = (String) dataSurveyOccupierTypeEdit.get(i).get("lovsValue").toString();
                if (stSurveyOccupierTypeEdit != null)
                    if (stSurveyOccupierTypeEdit.equals(array_spinner)) {
                        spSurveyOccupierTypeEdit.setSelection(i);
                    }
            }

        }
    }


    /**
     * The edit VMC occupancy list, filled only as part of the chain after the sub codes.
     */
    ArrayList<HashMap<String, String>> dataVMCOccupancyEdit;

    class loadVMCOccupancyEdit extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadVMCOccupancyEdit");
            dataVMCOccupancyEdit = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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
            final List<String> list = new ArrayList<String>();
            String moid;
            for (int i = 0; i < dataVMCOccupancyEdit.size(); i++) {
                moid = (String) dataVMCOccupancyEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spVMCOccupancyEdit.setAdapter(dataAdapter1);

            Log.d("kapoor", "a -" + stVMCOccupancyTypeIdEdit);

            for (int i = 0; i < dataVMCOccupancyEdit.size(); i++) {
                String array_spinner = (String) dataVMCOccupancyEdit.get(i).get("lovsValue").toString();
                if (stVMCOccupancyTypeEdit != null)
                    if (stVMCOccupancyTypeEdit.equals(array_spinner)) {
                        spVMCOccupancyEdit.setSelection(i);

                    }
            }


            // Chains on to the survey occupancy list only after the VMC occupancy selection is
            // restored.
            new loadSurveyOccupancyEdit().execute();

        }
    }


    /**
     * The edit survey occupancy list; btnEdit and the mismatch warning listener read it by
     * position.
     */
    ArrayList<HashMap<String, String>> dataSurveyOccupancyEdit;

    class loadSurveyOccupancyEdit extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSurveyOccupancyEdit");
            dataSurveyOccupancyEdit = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();
            for (int i = 0; i < dataSurveyOccupancyEdit.size(); i++) {
                String moid = (String) dataSurveyOccupancyEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSurveyOccupancyEdit.setAdapter(dataAdapter1);

            for (int i = 0; i < dataSurveyOccupancyEdit.size(); i++) {
                String array_spinner = (String) dataSurveyOccupancyEdit.get(i).get("lovsValue").toString();
                if (stSurveyOccupancyTypeEdit != null)
                    if (stSurveyOccupancyTypeEdit.equals(array_spinner)) {
                        spSurveyOccupancyEdit.setSelection(i);
                    }
            }

            // Reloads floor types last, after the occupier selection has settled, and reselects
            // the stored floor type.
            new loadFloorTypeEdit().execute();

        }
    }

    /**
     * The parent usage code comes from the restored edit usage code, read on the UI thread before
     * the query.
     */
    class loadSubUsageCodeEdit extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("abc", "loadSubUsageCodeEdit");
            dataSubUsageCodeEdit = new ArrayList<HashMap<String, String>>();
            value = dataUsageCodeEdit.get(spUsageCodeEdit.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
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

            final List<String> list = new ArrayList<String>();

            for (int i = 0; i < dataSubUsageCodeEdit.size(); i++) {
                String moid = (String) dataSubUsageCodeEdit.get(i).get("lovsValue");
                list.add(moid);
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCodeEdit.setAdapter(dataAdapter1);


            // For occupier lovsId "1", the first real sub code is forced and locked as in the add
            // form; otherwise the stored name is reselected. Either way the chain continues to the
            // VMC occupancy loader.
            if (dataSurveyOccupierTypeEdit.get(spSurveyOccupierTypeEdit.getSelectedItemPosition()).get("lovsId").toString().equals("1")) {
                spUsageSubCodeEdit.setSelection(1);
                spUsageSubCodeEdit.setEnabled(false);
                new loadVMCOccupancyEdit().execute();
            } else {
                for (int i = 0; i < dataSubUsageCodeEdit.size(); i++) {
                    String array_spinner = (String) dataSubUsageCodeEdit.get(i).get("lovsValue").toString();
                    if (stUsageSubCodeEdit != null)
                        if (stUsageSubCodeEdit.equals(array_spinner)) {
                            spUsageSubCodeEdit.setSelection(i);
                        }
                }
                new loadVMCOccupancyEdit().execute();
            }

        }
    }

}
