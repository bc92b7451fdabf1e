/*
 * Runs one page of a property quality-check edit flow held in a ViewPager, where the user reviews
 * and edits occupier details. onCreateView fills the fixed spinners and pre-fills text fields from
 * the QCProperty *_EDIT statics. onStart selects the saved spinner values, and those selections
 * drive chained AsyncTask loads from SqLiteDBHelper: occupancy type feeds usage code, usage code
 * feeds usage sub code, and cable feeds cable provider. When Next is pressed, the fields are
 * validated and copied into the plain QCProperty statics, FormStatusEdit's exception flag is set,
 * and the pager moves to page 3. Back moves it to page 1.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import java.util.HashMap;
import java.util.List;

/**
 * The lint check is suppressed because a constructor takes a Context besides the no-argument one.
 */
@SuppressLint("ValidFragment")
public class FormOccupierInfoQC extends Fragment implements TextWatcher{

    /**
     * Set by the one-argument constructor; when the no-argument constructor is used it stays null
     * until onCreateView falls back to the host activity.
     */
    Context context;
    /**
     * Query parameters written on the UI thread by the spinner listeners and read by the load
     * tasks in doInBackground, so each must be set before its task is executed.
     */
    String usageCodeParameter, usageCodeParameterParentCode, cableParentCode;
    /**
     * Index of the "OWNER OCCUPIED" row, written by loadOccupancyStatus while it builds the status
     * list.
     */
    int selected = 0;
    ViewGroup container;
    Snackbar snackbar;

    Spinner spOccupencyStatus, spOccupencyType, spUsageCode, spUsageSubCode;
    Spinner spWaterConnection, spGasLineConnection, spDrainage, spGovProperty;
    Spinner spCable, spCableProvider;
    EditText edPecNo, edPrcNo, edNoOfSlab;
    EditText edPropertyTaxNo;
    LinearLayout btnNext, btnBack;

    GlobalData globalData;
    CoordinatorLayout coordinatorLayout;

    /**
     * Lookup rows from SQLite, each a map holding at least "lovsId" and "lovsValue". Each list is
     * built in the same order as its spinner's adapter, so a spinner position indexes straight
     * into its list.
     */
    ArrayList<HashMap<String, String>> dataUsageCode;
    ArrayList<HashMap<String, String>> dataOccupencyStatus;
    ArrayList<HashMap<String, String>> dataSubUsageCode;
    ArrayList<HashMap<String, String>> dataCableProvider;
    /**
     * One-shot guards, set true in onCreateView: once cleared, later loads no longer restore the
     * saved sub code or cable provider, so the user's own choices are not overwritten.
     */
    Boolean usageSubcodeFlag, cableProviderFlag;

    TextInputLayout tlNoOfSlab, tlPecNo, tlPrcNo, tlPropertyTaxNo;

    /**
     * Each fixed spinner array starts with a prompt label at position 0. Its parallel *Id array
     * maps a position to the stored code, e.g. position 2 ("NON RESIDENCIAL") gives "2".
     */
    final String[] arrayOccupencyType = new String[] {"OCCUPENCY TYPE", "RESIDENCIAL","NON RESIDENCIAL"};
    final String[] arrayOccupencyTypeId = new String[] {"0", "1","2"};

    final String[] arrayUsageCode = new String[] {"USAGE CODE"};

    final String[] arrayUsageSubCode = new String[] {"USAGE SUB CODE"};

    final String[] arrayWaterConnection = new String[] {"WATER CONNECTION","YES","NO"};
    final String[] arrayWaterConnectionId = new String[] {"0","1","2"};

    final String[] arrayGasLineConnection = new String[] {"GAS LINE CONNECTION","YES","NO"};
    final String[] arrayGasLineConnectionId = new String[] {"0","1","2"};

    final String[] arrayDrainage = new String[] {"DRAINAGE","YES","NO"};
    final String[] arrayDrainageId = new String[] {"0","1","2"};

    final String[] arrayGovProperty = new String[] {"GOVT. PROPERTY","YES","NO"};
    final String[] arrayGovPropertyId = new String[] {"0","1","2"};

    final String[] arrayCable = new String[] {"CABLE","YES","NO"};
    final String[] arrayCableId = new String[] {"0","1","2"};

    final String[] arrayCableProvider = new String[] {"CABLE PROVIDER"};
    /**
     * Same as arrayCableProvider with a "NOT APPLICABLE" entry at position 1.
     */
    final String[] arrayCableProviderNotApplicable = new String[] {"CABLE PROVIDER","NOT APPLICABLE"};

    public FormOccupierInfoQC(Context context) {
        this.context = context;
    }

    public FormOccupierInfoQC() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each inflation creates new views, so every field and listener below is rebound to them.
        View view = inflater.inflate(R.layout.fragment_form_occupier_info_edit, container, false);

        this.container = container;
        // Covers creation through the no-argument constructor, where no context was passed in.
        if (context == null) {
            context = getActivity();
        }
        // Re-arming both guards lets saved values be restored once for each new view.
        usageSubcodeFlag = true;
        cableProviderFlag = true;

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Kept hidden until setUserVisibleHint finds this page enabled through
        // QCProperty.occupierInfoPageFlag.
        coordinatorLayout.setVisibility(View.GONE);

        globalData = new GlobalData(context);

        spOccupencyType =(Spinner) view.findViewById(R.id.spOccupencyType);
        spOccupencyStatus =(Spinner) view.findViewById(R.id.spOccupencyStatus);

        spUsageCode =(Spinner) view.findViewById(R.id.spUsageCode);
        spUsageSubCode =(Spinner) view.findViewById(R.id.spUsageSubCode);

        spWaterConnection =(Spinner) view.findViewById(R.id.spWaterConnection);
        spGasLineConnection =(Spinner) view.findViewById(R.id.spGasLineConnection);
        spDrainage =(Spinner) view.findViewById(R.id.spDrainage);
        spGovProperty =(Spinner) view.findViewById(R.id.spGovProperty);

        spCable =(Spinner) view.findViewById(R.id.spCable);
        spCableProvider =(Spinner) view.findViewById(R.id.spCableProvider);

        edNoOfSlab =(EditText) view.findViewById(R.id.edNoOfSlab);
        // The building height (number of slabs) is copied as it is, while the three fields below
        // are filled only when the saved value is neither empty nor the text "null" in any letter
        // case.
        edNoOfSlab.setText(QCProperty.BUILDING_HEIGHT_EDIT);

        edPropertyTaxNo =(EditText) view.findViewById(R.id.edPropertyTaxNo);
        if (QCProperty.PROPERTYTAXNO_EDIT.equals("") || QCProperty.PROPERTYTAXNO_EDIT.toLowerCase().equals("null")) { } else {
            edPropertyTaxNo.setText(QCProperty.PROPERTYTAXNO_EDIT);
        }

        edPecNo =(EditText) view.findViewById(R.id.edPecNo);
        if (QCProperty.PECNO_EDIT.equals("") || QCProperty.PECNO_EDIT.toLowerCase().equals("null")) { } else {
            edPecNo.setText(QCProperty.PECNO_EDIT);
        }

        edPrcNo =(EditText) view.findViewById(R.id.edPrcNo);
        if (QCProperty.PRCNO_EDIT.equals("") || QCProperty.PRCNO_EDIT.toLowerCase().equals("null")) { } else {
            edPrcNo.setText(QCProperty.PRCNO_EDIT);
        }

        tlNoOfSlab =(TextInputLayout) view.findViewById(R.id.tlNoOfSlab);
        tlPropertyTaxNo =(TextInputLayout) view.findViewById(R.id.tlPropertyTaxNo);
        tlPecNo =(TextInputLayout) view.findViewById(R.id.tlPecNo);
        tlPrcNo =(TextInputLayout) view.findViewById(R.id.tlPrcNo);

        btnNext =(LinearLayout) view.findViewById(R.id.btnNext);
        btnBack =(LinearLayout) view.findViewById(R.id.btnBack);

        // Back hides the keyboard and returns to pager page 1 without saving anything.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                QCProperty.viewPager.setCurrentItem(1, true);
            }
        });

        // The usage code and cable provider spinners start with only their prompt entries; their
        // real entries come from the load tasks once a parent value is chosen.
        generateSpinner(arrayOccupencyType, spOccupencyType);

        generateSpinner(arrayUsageCode, spUsageCode);

        generateSpinner(arrayWaterConnection, spWaterConnection);

        generateSpinner(arrayGasLineConnection, spGasLineConnection);

        generateSpinner(arrayDrainage, spDrainage);

        generateSpinner(arrayGovProperty, spGovProperty);

        generateSpinner(arrayCable, spCable);

        generateSpinner(arrayCableProvider, spCableProvider);


        // Picking an occupancy type sets the parent code for the usage-code query ("RESIDENCIAL"
        // gives "1", "NON RESIDENCIAL" gives "2") and reloads usage codes. Going back to the
        // prompt resets the usage code spinner to its prompt.
        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String occupencyTypeSelected = arrayOccupencyType[position];

                if (!occupencyTypeSelected.trim().equals("OCCUPENCY TYPE")) {
                    usageCodeParameter = "USAGECODE";
                    if (occupencyTypeSelected.trim().equals("RESIDENCIAL")) { usageCodeParameterParentCode = "1"; }
                    if (occupencyTypeSelected.trim().equals("NON RESIDENCIAL")) { usageCodeParameterParentCode = "2"; }
                    new loadUsageCode().execute();
                } else { generateSpinner(arrayUsageCode, spUsageCode); }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Re-enables the sub code spinner first, because loadSubUsageCode disables it for
        // residential properties. A real usage code starts a sub-code load, and the prompt resets
        // sub codes to their prompt.
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spUsageSubCode.setEnabled(true);
                if (position != 0) {
                    // Only reached when position is not 0, which requires dataUsageCode to have
                    // been filled by loadUsageCode.
                    String usageCode = dataUsageCode.get(position).get("lovsValue").toString().trim();
                    if (!usageCode.equals("USAGE CODE")) { new loadSubUsageCode().execute(); }
                } else { generateSpinner(arrayUsageSubCode, spUsageSubCode); }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        // For a non-residential property (type position 2), choosing cable "YES" (position 1) asks
        // for confirmation through warningMessage. "YES" loads providers with parent code "1" and
        // leaves the provider spinner enabled. "NO" loads with "2", disables it, and
        // loadCableProvider then selects position 1.
        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String fieldValue = arrayCable[position];

                if (spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.cable_con_flag ,"Yes", "No", "CABLE");
                }

                if (!fieldValue.trim().equals("CABLE")) {

                    if (fieldValue.trim().equals("YES")) { cableParentCode = "1"; new loadCableProvider().execute(); spCableProvider.setEnabled(true); } else {
                        cableParentCode = "2";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(false);
                    }
                } else { generateSpinner(arrayCableProvider, spCableProvider); spCableProvider.setEnabled(true);}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Asks for confirmation when a non-residential property is marked as having a gas line.
        // Declining sets the spinner back to "NO".
        spGasLineConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spOccupencyType.getSelectedItemPosition() == 2 && spGasLineConnection.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.gas_con_flag ,"Yes", "No", "GAS");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Asks for confirmation for any government-property "YES", whatever the occupancy type.
        spGovProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spGovProperty.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.gov_property_flag ,"Yes", "No", "GOV");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onPreExecute runs at once on this thread, so dataOccupencyStatus is an empty list rather
        // than null before any later callback reads it.
        new loadOccupancyStatus().execute();

        // Saving happens only when every check in checkForBlankField passes. Otherwise a snackbar
        // names the first missing field and the page stays put.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                if(fieldValidation()) {
                    saveData();
                }
            }
        });

        // Moves the cursor to the end of any pre-filled text before the watcher is attached.
        Selection.setSelection(edPecNo.getText(), edPecNo.getText().length());
        edPecNo.addTextChangedListener(this);

        Selection.setSelection(edPrcNo.getText(), edPrcNo.getText().length());
        edPrcNo.addTextChangedListener(this);

        edPecNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edPecNo.isFocused()) {
                    if (edPecNo.getText().toString().trim().equals("")) {
                    }
                }
            }
        });

        edPrcNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edPrcNo.isFocused()) {
                    if (edPrcNo.getText().toString().trim().equals("")) {
                    }
                }
            }
        });

        return view;
    }

    /**
     * Applies saved selections after the views exist. A saved code of "1" or "2" selects the
     * matching position, and any other value leaves the prompt. These selections fire the item
     * listeners set in onCreateView, which start the dependent usage-code and cable-provider
     * loads.
     */
    @Override
    public void onStart() {
        super.onStart();
        // General
        if (QCProperty.WATERCONNFLAG_EDIT.equals("1")) { spWaterConnection.setSelection(1); }
        if (QCProperty.WATERCONNFLAG_EDIT.equals("2")) { spWaterConnection.setSelection(2); }

        if (QCProperty.GASCONNFLAG_EDIT.equals("1")) { spGasLineConnection.setSelection(1); }
        if (QCProperty.GASCONNFLAG_EDIT.equals("2")) { spGasLineConnection.setSelection(2); }

        if (QCProperty.DRAINAGEFLAG_EDIT.equals("1")) { spDrainage.setSelection(1); }
        if (QCProperty.DRAINAGEFLAG_EDIT.equals("2")) { spDrainage.setSelection(2); }

        if (QCProperty.GOVTPROPERTYFLAG_EDIT.equals("1")) { spGovProperty.setSelection(1); }
        if (QCProperty.GOVTPROPERTYFLAG_EDIT.equals("2")) { spGovProperty.setSelection(2); }

        if (!QCProperty.LANDCLASS_EDIT.equals("")) {
            if (QCProperty.LANDCLASS_EDIT.equals("1")) { spOccupencyType.setSelection(1); }
            if (QCProperty.LANDCLASS_EDIT.equals("2")) { spOccupencyType.setSelection(2); }
        }

        if (!QCProperty.CABLEFLAG_EDIT.equals("")) {
            if (QCProperty.CABLEFLAG_EDIT.equals("1")) { spCable.setSelection(1); }
            if (QCProperty.CABLEFLAG_EDIT.equals("2")) { spCable.setSelection(2); }
            // Also starts a provider load directly whenever a saved cable flag exists, using
            // whatever cableParentCode holds at this point.
            new loadCableProvider().execute();
        }
    }

    /**
     * The coordinatorLayout check keeps this from running before onCreateView has bound the views,
     * since the pager can call it earlier.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && coordinatorLayout != null) {

            // Showing this page clears the measurement and status page flags. saveData sets the
            // measurement flag again when it moves on.
            if(QCProperty.occupierInfoPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                QCProperty.measurementPageFlag = false;
                QCProperty.statusPageFlag = false;
            } else { coordinatorLayout.setVisibility(View.GONE); }

            // OWNER OCCUPIED
            if (QCProperty.chOwnedOccupied != null) {
                // Searches the full status list. If loadOccupancyStatus has not yet finished, the
                // list is empty and nothing is selected on this call.
                for(int i=0;i<dataOccupencyStatus.size();i++) {
                    if (QCProperty.chOwnedOccupied.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")) {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }
                if (QCProperty.chOwnedOccupied.equals("false") && QCProperty.chTenantOccupied.equals("false")) { spOccupencyStatus.setEnabled(true); }
            }
            // TENANT OCCUPIED
            if (QCProperty.chTenantOccupied != null) {
                for(int i=0;i<dataOccupencyStatus.size();i++) {
                    if (QCProperty.chTenantOccupied.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("TENANT OCCUPIED")) {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }
                if (QCProperty.chTenantOccupied.equals("false") && QCProperty.chOwnedOccupied.equals("false")) { spOccupencyStatus.setEnabled(true); }
            }
            // DETAILS NOT AVAILABLE
            if (QCProperty.chDetailsNotAvailable != null) {
                for(int i=0;i<dataOccupencyStatus.size();i++) {
                    if (QCProperty.chDetailsNotAvailable.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("DETAIL NOT AVAILABLE")) {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }
                // This unlock requires all four flags to be "false", unlike the two-flag checks in
                // the owner and tenant blocks.
                if (QCProperty.chTenantOccupied.equals("false") && QCProperty.chOwnedOccupied.equals("false") && QCProperty.chDetailsNotAvailable.equals("false") && QCProperty.chUnderConstruction.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }
            }
            // UNDER CONSTRUCTION
            if (QCProperty.chUnderConstruction != null) {
                for(int i=0;i<dataOccupencyStatus.size();i++) {
                    if (QCProperty.chUnderConstruction.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("UNDER CONSTRUCTION")) {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }
                if (QCProperty.chTenantOccupied.equals("false") && QCProperty.chOwnedOccupied.equals("false") && QCProperty.chDetailsNotAvailable.equals("false") && QCProperty.chUnderConstruction.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (edPecNo.isFocused()) { if (s.toString().startsWith("PEC")) {}; }
        if (edPrcNo.isFocused()) { if (s.toString().startsWith("PRC")) {}; }
    }

    /**
     * Returns the result of checkForBlankField unchanged, so all the checks live there.
     */
    public boolean fieldValidation() {
        if(checkForBlankField()) {
            return true;
        } else { return false; }
    }

    /**
     * Shows a Yes/No dialog through Utility.getConfirmDialog. Only a "No" answer (status false)
     * acts: it sets the spinner named by field ("GAS", "CABLE" or "GOV") to position 2, "NO".
     * Setting it fires that spinner's listener again, and at position 2 no warning is raised.
     */
    public void warningMessage(String message, String positiveBtn, String negativeBtn, final String field) {
        Utility.getConfirmDialog(context, "Message", message, positiveBtn, negativeBtn, new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean status) {
                if (!status) {
                    if (field.equals("GAS")) { spGasLineConnection.setSelection(2); }
                    if (field.equals("CABLE")) { spCable.setSelection(2); }
                    if (field.equals("GOV")) { spGovProperty.setSelection(2); }
                }
            }
        });
    }

    /**
     * Copies the form into the QCProperty output statics. Each spinner position is mapped to its
     * stored code, either through the SQLite row lists (lovsId) or through the parallel *Id
     * arrays, e.g. water connection position 1 gives "1".
     */
    void saveData() {
        QCProperty.PROPERTYTAXNO = edPropertyTaxNo.getText().toString().trim();
        QCProperty.PECNO = edPecNo.getText().toString().trim();
        QCProperty.PRCNO = edPrcNo.getText().toString().trim();

        QCProperty.BUILDING_HEIGHT = edNoOfSlab.getText().toString().trim();
        // These lookups depend on each list still matching its spinner's adapter, which holds
        // because each adapter is rebuilt from its list in the same task.
        QCProperty.USAGECODE = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.USAGESUBCODE = dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.OCCUPANCYCODE = dataOccupencyStatus.get(spOccupencyStatus.getSelectedItemPosition()).get("lovsId").toString();

        // General
        QCProperty.WATERCONNFLAG = arrayWaterConnectionId[spWaterConnection.getSelectedItemPosition()];
        QCProperty.GASCONNFLAG = arrayGasLineConnectionId[spGasLineConnection.getSelectedItemPosition()];
        QCProperty.DRAINAGEFLAG = arrayDrainageId[spDrainage.getSelectedItemPosition()];
        QCProperty.GOVTPROPERTYFLAG = arrayGovPropertyId[spGovProperty.getSelectedItemPosition()];
        QCProperty.LANDCLASS = arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        QCProperty.CABLEFLAG = arrayCableId[spCable.getSelectedItemPosition()];
        // With cable "NO", loadCableProvider has selected position 1, so the provider id saved is
        // the one in row 1 of the "2" list.
        QCProperty.CABLEPROVIDER = dataCableProvider.get(spCableProvider.getSelectedItemPosition()).get("lovsId").toString();

        Log.d("PROPERTYTAXNO", " "+ QCProperty.PROPERTYTAXNO);

        Log.d("PECNO", " "+ QCProperty.PECNO);
        Log.d("PRCNO", " "+ QCProperty.PRCNO);

        Log.d("BUILDING_HEIGHT", " "+ QCProperty.BUILDING_HEIGHT);
        Log.d("USAGECODE", " "+ QCProperty.USAGECODE);
        Log.d("USAGESUBCODE", " "+ QCProperty.USAGESUBCODE);
        Log.d("OCCUPANCYCODE", " "+ QCProperty.OCCUPANCYCODE);

        Log.d("WATERCONNFLAG", " "+ QCProperty.WATERCONNFLAG);
        Log.d("GASCONNFLAG", " "+ QCProperty.GASCONNFLAG);
        Log.d("DRAINAGEFLAG", " "+ QCProperty.DRAINAGEFLAG);
        Log.d("GOVTPROPERTYFLAG", " "+ QCProperty.GOVTPROPERTYFLAG);
        Log.d("LANDCLASS", " "+ QCProperty.LANDCLASS);
        Log.d("CABLEFLAG", " "+ QCProperty.CABLEFLAG);
        Log.d("CABLEPROVIDER", " "+ QCProperty.CABLEPROVIDER);

        // Setting exception data validation
        FormStatusEdit.exceptionDataValidation = false;
        if (spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition() == 1) { FormStatusEdit.exceptionDataValidation = true; }
        if (spGovProperty.getSelectedItemPosition() == 1) { FormStatusEdit.exceptionDataValidation = true; }
        if (spOccupencyType.getSelectedItemPosition() == 2 && spGasLineConnection.getSelectedItemPosition() == 1)  { FormStatusEdit.exceptionDataValidation = true; }

        // Lets the measurement page know this page was completed before the pager moves to page 3.
        QCProperty.measurementPageFlag = true;

        QCProperty.viewPager.setCurrentItem(3, true);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one snackbar.
     */
    public boolean checkForBlankField() {

        // The slab count must be 1 to 9 digits, optionally negative. The length limit keeps
        // Integer.valueOf below from overflowing: "1234567890" fails here, and "abc" fails too.
        if (edNoOfSlab.getText().toString().equals("") || !edNoOfSlab.getText().toString().matches("-?\\d{1,9}")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();return false;
        }
        // Caps the count at 20: "25" is rejected, while "20" and "-3" pass.
        if(Integer.valueOf(edNoOfSlab.getText().toString()) > 20) {
            snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20", Snackbar.LENGTH_LONG);
            snackbar.show();return false;
        }

        // General
        if (spOccupencyType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG); snackbar.show();return false;
        }
        if (spOccupencyStatus.getSelectedItemPosition() == 0) {  snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY STATUS", Snackbar.LENGTH_LONG); snackbar.show();return false; }
        if (spUsageCode.getSelectedItemPosition() == 0) {  snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG); snackbar.show();return false; }
        if (spUsageSubCode.getSelectedItemPosition() == 0) {  snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG); snackbar.show();return false; }

        if (spWaterConnection.getSelectedItemPosition() == 0) { snackbar = Snackbar.make(coordinatorLayout, "Please select WATER CONNECTION", Snackbar.LENGTH_LONG); snackbar.show();return false; }
        if (spCable.getSelectedItemPosition() == 0) {  snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE", Snackbar.LENGTH_LONG); snackbar.show();return false; }

        // The provider prompt is accepted only when cable is "NO". Cable position 0 was already
        // rejected above, so in practice this requires a provider whenever cable is "YES".
        if (spCableProvider.getSelectedItemPosition() == 0) {
            if(!arrayCable[spCable.getSelectedItemPosition()].equals("NO")) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE PROVIDER", Snackbar.LENGTH_LONG);
                snackbar.show();return false;
            }
        }
        return true;
    }

    /**
     * Replaces the spinner's adapter with one over the given array, using the shared row layout
     * and the standard dropdown layout.
     */
    void generateSpinner(String[] array, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Loads usage codes for the type in usageCodeParameter and the parent in
     * usageCodeParameterParentCode. Rebuilds spUsageCode from the result, then selects the row
     * whose lovsId equals the saved USAGECODE_EDIT.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset on the UI thread so onPostExecute sees an empty list, not stale rows, if the
            // query throws.
            dataUsageCode = new ArrayList<HashMap<String, String>>();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataUsageCode = db.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);
            } catch(Exception e) { e.printStackTrace(); }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> list = new ArrayList<String>();
            for(int i=0; i<dataUsageCode.size(); i++){ list.add(dataUsageCode.get(i).get("lovsValue")); }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter);

            // Unlike the sub code and provider, this restore has no one-shot guard, so it runs on
            // every usage-code load.
            if (!QCProperty.USAGECODE_EDIT.equals("")) {
                for(int i=0;i<dataUsageCode.size();i++) { if (dataUsageCode.get(i).get("lovsId").equals(QCProperty.USAGECODE_EDIT)) { spUsageCode.setSelection(i); } }
            }
        }
    }

    /**
     * Loads sub codes for the usage code currently selected. The parent id is read in
     * onPreExecute, on the UI thread, before the query runs in the background.
     */
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode = new ArrayList<HashMap<String, String>>();
            int position = spUsageCode.getSelectedItemPosition();
            value = dataUsageCode.get(position).get("lovsId").toString();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                Log.d("data", value);
                dataSubUsageCode = db.selectSubUsageCode("USAGESUBCODE", value);
            } catch(Exception e) { e.printStackTrace(); }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            for(int i=0; i<dataSubUsageCode.size(); i++){ list.add(dataSubUsageCode.get(i).get("lovsValue")); }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);

            // For residential (type id "1") the sub code is forced to row 1 and locked. For other
            // types the saved sub code is restored, and the guard clears only once a matching row
            // is found, so later loads keep trying until then.
            if(!arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1")) {
                if (!QCProperty.USAGESUBCODE_EDIT.equals("") && usageSubcodeFlag) {
                    for(int i = 0; i< dataSubUsageCode.size(); i++){
                        if (dataSubUsageCode.get(i).get("lovsId").equals(QCProperty.USAGESUBCODE_EDIT)) {
                            spUsageSubCode.setSelection(i);
                            usageSubcodeFlag = false;
                        }
                    }
                }
            } else { spUsageSubCode.setSelection(1); spUsageSubCode.setEnabled(false); }
        }
    }

    /**
     * Loads providers for cableParentCode, rebuilds spCableProvider, and restores the saved
     * provider on the first load.
     */
    class loadCableProvider extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            dataCableProvider = new ArrayList<HashMap<String, String>>();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataCableProvider = db.selectCableProvider(cableParentCode);
            } catch(Exception e) { e.printStackTrace(); }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            for(int i=0; i<dataCableProvider.size(); i++){ list.add(dataCableProvider.get(i).get("lovsValue")); }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(dataAdapter);
            // Parent code "2" (cable "NO") pre-selects row 1 so the disabled spinner still holds a
            // provider row that saveData can read.
            if (cableParentCode == "2") { spCableProvider.setSelection(1); }

            // The guard is cleared in the first loop pass, but the whole list is still searched in
            // that pass. Later loads therefore skip the restore even when this list had no match.
            if (!QCProperty.CABLEPROVIDER_EDIT.equals("") && cableProviderFlag) {
                for (int i = 0; i < dataCableProvider.size(); i++) {
                    if (dataCableProvider.get(i).get("lovsId").equals(QCProperty.CABLEPROVIDER_EDIT)) {
                        spCableProvider.setSelection(i);
                    }
                    cableProviderFlag = false;
                }
            }
        }
    }

    /**
     * Loads the occupancy status rows, fills spOccupencyStatus, and selects the row whose lovsId
     * equals the saved OCCUPANCYCODE_EDIT.
     */
    class loadOccupancyStatus extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            dataOccupencyStatus = new ArrayList<HashMap<String, String>>();
        }

        protected Void doInBackground(Void... arg0) {
            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataOccupencyStatus = db.selectOccupancyStatus();
            } catch(Exception e) { e.printStackTrace(); }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();

            // While building the label list, records in selected the index of the "OWNER OCCUPIED"
            // row whenever the owner-occupied flag is "true".
            for(int i=0; i<dataOccupencyStatus.size(); i++) {
                if (QCProperty.chOwnedOccupied != null) {
                    if (QCProperty.chOwnedOccupied.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")) {
                            selected = i;
                            Log.d("data 3", QCProperty.chOwnedOccupied);
                        }
                    }
                }
                list.add(dataOccupencyStatus.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOccupencyStatus.setAdapter(dataAdapter);

            // This restore runs after the adapter is set. Because the task may finish after
            // setUserVisibleHint has run, it can override a checkbox-driven selection made there.
            if (!QCProperty.OCCUPANCYCODE_EDIT.equals("")) {
                for(int i=0;i<dataOccupencyStatus.size();i++) { if (dataOccupencyStatus.get(i).get("lovsId").equals(QCProperty.OCCUPANCYCODE_EDIT)) { spOccupencyStatus.setSelection(i); } }
            }
        }
    }
}
