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
 * Read-only occupier-information page of the QC edit flow: every spinner and text field is
 * disabled, pre-filled from the static QCProperty *_EDIT values, and lookup lists are loaded from
 * SQLite through the AsyncTask inner classes. On Next the selections are validated, copied into
 * the QCProperty result fields, and the pager moves to index 3. The lint suppression allows the
 * extra constructor that takes a Context.
 */
@SuppressLint("ValidFragment")
public class FormOccupierInfoQCRole4 extends Fragment implements TextWatcher{

    /**
     * May stay null when the no-argument constructor is used; onCreateView then falls back to
     * getActivity().
     */
    Context context;
    Spinner spOccupencyType,spOccupencyStatus,spUsageCode,spUsageSubCode,spWaterConnection,spGasLineConnection,spDrainage,spGovProperty,spCable,spCableProvider;
    EditText edNoOfSlab,edPropertyTaxNo,edPrcNo,edPecNo;
    TextInputLayout tlNoOfSlab,tlPropertyTaxNo,tlPrcNo,tlPecNo;
    LinearLayout btnBack,btnNext;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    GlobalData globalData;
    ViewGroup container;

    public FormOccupierInfoQCRole4(Context context) {
        this.context = context;
    }

    /**
     * No-argument constructor that the framework uses when it recreates the fragment; context is
     * then filled in onCreateView.
     */
    public FormOccupierInfoQCRole4() {
    }

    /**
     * Set in loadOccupancyStatus to the list index of "OWNER OCCUPIED" when chOwnedOccupied is
     * "true".
     */
    int selected = 0;
    /**
     * "1" when cable is YES and "2" when it is NO; passed to selectCableProvider to choose the
     * provider list.
     */
    String cableParentCode;

    /**
     * Parallel arrays indexed by spinner position: position 0 is the prompt with id "0". For
     * example, choosing RESIDENCIAL at position 1 stores LANDCLASS "1".
     */
    final String[] arrayOccupencyType = {"OCCUPENCY TYPE", "RESIDENCIAL", "NON RESIDENCIAL"};
    final String[] arrayOccupencyTypeId = {"0", "1", "2"};

    /**
     * One-entry prompt lists shown until the real lists load from the database.
     */
    final String[] arrayUsageCode = {"USAGE CODE"};
    final String[] arrayUsageSubCode = {"USAGE SUB CODE"};

    /**
     * The same position-to-id scheme as the occupancy type: YES at position 1 maps to "1" and NO
     * at position 2 maps to "2".
     */
    final String[] arrayWaterConnection = {"WATER CONNECTION","YES","NO"};
    final String[] arrayWaterConnectionId = {"0","1","2"};

    final String[] arrayGasLineConnection = {"GAS LINE CONNECTION","YES","NO"};
    final String[] arrayGasLineConnectionId = {"0","1","2"};

    final String[] arrayDrainage = {"DRAINAGE","YES","NO"};
    final String[] arrayDrainageId = {"0","1","2"};

    final String[] arrayGovProperty = {"GOVT. PROPERTY","YES","NO"};
    final String[] arrayGovPropertyId = {"0","1","2"};

    final String[] arrayCable = {"CABLE","YES","NO"};
    final String[] arrayCableId = {"0","1","2"};

    final String[] arrayCableProvider = {"CABLE PROVIDER"};
    final String[] arrayCableProviderNotApplicable = {"CABLE PROVIDER", "NOT APPLICABLE"};

    /**
     * Rows from SQLite, each a map with "lovsId" and "lovsValue". The spinner adapter is built
     * from these rows in the same order, so a spinner position indexes the matching row directly.
     */
    ArrayList<HashMap<String,String>> dataUsageCode;
    /**
     * Written by the occupancy type listener before loadUsageCode starts; the background thread
     * reads them as query arguments.
     */
    String usageCodeParameter,usageCodeParameterParentCode;

    ArrayList<HashMap<String,String>> dataSubUsageCode;
    /**
     * True until the stored usage sub code has been matched once, so later reloads do not
     * overwrite the user's choice.
     */
    Boolean usageSubcodeFlag;

    ArrayList<HashMap<String,String>> dataCableProvider;
    /**
     * Cleared during the first provider load that has rows, whether or not the stored provider
     * matched.
     */
    Boolean cableProviderFlag;

    /**
     * onPreExecute of loadOccupancyStatus sets this list, and execute() calls onPreExecute
     * synchronously from onCreateView. The list is therefore non-null by the time
     * setUserVisibleHint loops over it.
     */
    ArrayList<HashMap<String,String>> dataOccupencyStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the shared edit layout; this class only fills it in and disables it.
        View view=  inflater.inflate(R.layout.fragment_form_occupier_info_edit, container, false);
        this.container = container;
        if (context == null) {
            context = getActivity();
        }

        // Both flags are reset on every view creation, so the stored values are applied again to
        // freshly built spinners.
        usageSubcodeFlag = cableProviderFlag = true;

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);

        // Hidden until setUserVisibleHint finds QCProperty.occupierInfoPageFlag set.
        coordinatorLayout.setVisibility(View.GONE);

        globalData = new GlobalData(context);

        spOccupencyType = (Spinner) view.findViewById(R.id.spOccupencyType);
        spOccupencyStatus = (Spinner) view.findViewById(R.id.spOccupencyStatus);
        spUsageCode = (Spinner) view.findViewById(R.id.spUsageCode);
        spUsageSubCode = (Spinner) view.findViewById(R.id.spUsageSubCode);
        spWaterConnection = (Spinner) view.findViewById(R.id.spWaterConnection);
        spGasLineConnection = (Spinner) view.findViewById(R.id.spGasLineConnection);
        spDrainage = (Spinner) view.findViewById(R.id.spDrainage);
        spGovProperty = (Spinner) view.findViewById(R.id.spGovProperty);
        spCable = (Spinner) view.findViewById(R.id.spCable);
        spCableProvider = (Spinner) view.findViewById(R.id.spCableProvider);

        // Every spinner starts disabled. The usage code listener re-enables usage sub code, and
        // setUserVisibleHint can re-enable occupancy status.
        spOccupencyType.setEnabled(false);
        spOccupencyStatus.setEnabled(false);
        spUsageCode.setEnabled(false);
        spUsageSubCode.setEnabled(false);
        spWaterConnection.setEnabled(false);
        spGasLineConnection.setEnabled(false);
        spDrainage.setEnabled(false);
        spGovProperty.setEnabled(false);
        spCable.setEnabled(false);
        spCableProvider.setEnabled(false);

        edNoOfSlab = (EditText) view.findViewById(R.id.edNoOfSlab);
        // The building height is copied as-is. An empty value later fails the blank check in
        // checkForBlankField.
        edNoOfSlab.setText(QCProperty.BUILDING_HEIGHT_EDIT);
        edNoOfSlab.setEnabled(false);

        edPropertyTaxNo = (EditText) view.findViewById(R.id.edPropertyTaxNo);
        // Skips both the empty string and the literal text "null" in any case, so a missing value
        // leaves the field blank instead of showing "null".
        if(!(QCProperty.PROPERTYTAXNO_EDIT.equals("")) && !(QCProperty.PROPERTYTAXNO_EDIT.toLowerCase().equals("null"))){
            edPropertyTaxNo.setText(QCProperty.PROPERTYTAXNO_EDIT);
        }
        edPropertyTaxNo.setEnabled(false);

        edPecNo = (EditText) view.findViewById(R.id.edPecNo);
        if(!(QCProperty.PECNO_EDIT.equals("")) && !(QCProperty.PECNO_EDIT.toLowerCase().equals("null"))){
            edPecNo.setText(QCProperty.PECNO_EDIT);
        }
        edPecNo.setEnabled(false);

        edPrcNo = (EditText) view.findViewById(R.id.edPrcNo);
        if(!(QCProperty.PRCNO_EDIT.equals("")) && !(QCProperty.PRCNO_EDIT.toLowerCase().equals("null"))){
            edPrcNo.setText(QCProperty.PRCNO_EDIT);
        }
        edPrcNo.setEnabled(false);

        tlNoOfSlab = (TextInputLayout) view.findViewById(R.id.tlNoOfSlab);
        tlPropertyTaxNo = (TextInputLayout) view.findViewById(R.id.tlPropertyTaxNo);
        tlPecNo = (TextInputLayout) view.findViewById(R.id.tlPecNo);
        tlPrcNo = (TextInputLayout) view.findViewById(R.id.tlPrcNo);

        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnBack = (LinearLayout)view.findViewById(R.id.btnBack);

        // Returns to pager index 1 without saving anything from this page.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context,container);
                QCProperty.viewPager.setCurrentItem(1, true);
            }
        });

        // Occupancy status and usage sub code get no fixed list here; their adapters come from
        // loadOccupancyStatus and from the usage code listener.
        generateSpinner(arrayOccupencyType,spOccupencyType);
        generateSpinner(arrayUsageCode,spUsageCode);

        generateSpinner(arrayWaterConnection,spWaterConnection);
        generateSpinner(arrayGasLineConnection,spGasLineConnection);
        generateSpinner(arrayDrainage,spDrainage);
        generateSpinner(arrayGovProperty,spGovProperty);
        generateSpinner(arrayCable,spCable);
        generateSpinner(arrayCableProvider,spCableProvider);

        // Occupancy type drives the usage code list. RESIDENCIAL uses parent code "1" and NON
        // RESIDENCIAL uses "2", and loadUsageCode then queries "USAGECODE" rows under that parent.
        // The prompt restores the one-entry usage code list.
        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String str_data = arrayOccupencyType[i];

                if (!(str_data.trim().equals("OCCUPENCY TYPE"))) {
                    usageCodeParameter = "USAGECODE";
                    if(str_data.trim().equals("RESIDENCIAL")){
                        usageCodeParameterParentCode = "1";
                    }
                    if(str_data.trim().equals("NON RESIDENCIAL")){
                        usageCodeParameterParentCode = "2";
                    }

                    new loadUsageCode().execute();
                }
                else {
                    generateSpinner(arrayUsageCode,spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Usage code drives the sub code list. Position 0 restores the prompt list, so
        // dataUsageCode is read only for a real row whose position came from the adapter built
        // from that same list.
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Enabled before the load; loadSubUsageCode disables it again for residential
                // properties after forcing position 1.
                spUsageSubCode.setEnabled(true);
                if(i!=0){
                    String str_data = dataUsageCode.get(i).get("lovsValue").toString().trim();
                    if(!(str_data.equals("USAGE CODE"))){
                        new loadSubUsageCode().execute();
                    }
                }
                else {
                    generateSpinner(arrayUsageSubCode,spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // For a non-residential property, choosing cable YES shows a confirmation, and declining
        // sets cable back to NO. YES loads providers under parent "1". NO loads them under "2" and
        // disables the provider spinner, and that load then selects position 1.
        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String str_data = arrayCable[i];
                if (  spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.cable_con_flag,"Yes","No","CABLE");
                }
                if (!(str_data.trim().equals("CABLE"))) {

                    if (str_data.trim().equals("YES")){
                        cableParentCode = "1";
                        new loadCableProvider().execute();
                    }
                    else {
                        cableParentCode = "2";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(false);
                    }
                }
                else {
                    generateSpinner(arrayCableProvider,spCableProvider);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Gas YES on a non-residential property (type position 2) asks for confirmation; declining
        // resets gas to NO.
        spGasLineConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (  spOccupencyType.getSelectedItemPosition() == 2 && spGasLineConnection.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.gas_con_flag,"Yes","No","GAS");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Government property YES asks for confirmation whatever the occupancy type is.
        spGovProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spGovProperty.getSelectedItemPosition() == 1) {
                    warningMessage(GlobalString.gov_property_flag,"Yes","No","GOV");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Starts the occupancy status load; the list is filled in asynchronously and the stored
        // status is selected in onPostExecute.
        new loadOccupancyStatus().execute();

        // Saving happens only after validation passes; saveData itself moves the pager forward.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context,container);
                if (fieldValidation()) {
                    saveData();
                }
            }
        });

        // Places the cursor at the end of the pre-filled text before the watcher is attached, so
        // this step does not reach afterTextChanged.
        Selection.setSelection(edPecNo.getText(), edPecNo.getText().length());
        edPecNo.addTextChangedListener(this);

        Selection.setSelection(edPrcNo.getText(), edPrcNo.getText().length());
        edPrcNo.addTextChangedListener(this);

        edPecNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (edPecNo.isFocused()) {
                    if (edPecNo.getText().toString().trim().equals("")) {
                    }

                }
            }
        });

        edPrcNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (edPrcNo.isFocused()) {
                    if (edPrcNo.getText().toString().trim().equals("")) {
                    }
                }
            }
        });

        return view;
    }

    /**
     * Runs on every start, so the stored *_EDIT values replace the current selections each time.
     * Values other than "1" or "2" leave the prompt selected. Setting the occupancy type or cable
     * selection triggers those spinners' listeners, which start their own list loads.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (QCProperty.WATERCONNFLAG_EDIT.equals("1")) {
            spWaterConnection.setSelection(1);
        }
        if (QCProperty.WATERCONNFLAG_EDIT.equals("2")) {
            spWaterConnection.setSelection(2);
        }
        if (QCProperty.GASCONNFLAG_EDIT.equals("1")) {
            spGasLineConnection.setSelection(1);
        }
        if (QCProperty.GASCONNFLAG_EDIT.equals("2")) {
            spGasLineConnection.setSelection(2);
        }
        if (QCProperty.DRAINAGEFLAG_EDIT.equals("1")) {
            spDrainage.setSelection(1);
        }
        if (QCProperty.DRAINAGEFLAG_EDIT.equals("2")) {
            spDrainage.setSelection(2);
        }
        if (QCProperty.GOVTPROPERTYFLAG_EDIT.equals("1")) {
            spGovProperty.setSelection(1);
        }
        if (QCProperty.GOVTPROPERTYFLAG_EDIT.equals("2")) {
            spGovProperty.setSelection(2);
        }
        if (!(QCProperty.LANDCLASS_EDIT.equals(""))) {
            if (QCProperty.LANDCLASS_EDIT.equals("1")) {
                spOccupencyType.setSelection(1);
            }
            if (QCProperty.LANDCLASS_EDIT.equals("2")) {
                spOccupencyType.setSelection(2);
            }
        }
        if (!(QCProperty.CABLEFLAG_EDIT.equals(""))) {
            if (QCProperty.CABLEFLAG_EDIT.equals("1")) {
                spCable.setSelection(1);
            }
            if (QCProperty.CABLEFLAG_EDIT.equals("2")) {
                spCable.setSelection(2);
            }
            // Starts a provider load whenever a stored cable flag exists, using whatever
            // cableParentCode holds at this moment.
            new loadCableProvider().execute();
        }
    }

    /**
     * Called by the pager when the page's visibility changes. The coordinatorLayout check skips
     * calls made before onCreateView has built the view.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (isFragmentVisible && coordinatorLayout != null) {
            // The page content is shown only when the earlier page has allowed it; showing it
            // clears the measurement and status page flags.
            if (QCProperty.occupierInfoPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                QCProperty.measurementPageFlag = QCProperty.statusPageFlag = false;
            }
            else{
                coordinatorLayout.setVisibility(View.GONE);
            }

            // The owner, tenant, not-available and under-construction choices are the strings
            // "true" or "false". A "true" value selects the occupancy status row with the matching
            // label and locks the spinner, for example "TENANT OCCUPIED" when chTenantOccupied is
            // "true". These blocks run in order, so if several are "true" the last one applied
            // wins.
            if (QCProperty.chOwnedOccupied != null) {

                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if (QCProperty.chOwnedOccupied.equals("true")) {
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }

                }

                // When neither owned nor tenant is "true", the spinner is unlocked so a status can
                // be chosen by hand.
                if (QCProperty.chOwnedOccupied.equals("false") && QCProperty.chTenantOccupied.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }
            }

            if (QCProperty.chTenantOccupied != null) {

                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if (QCProperty.chTenantOccupied.equals("true")){
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("TENANT OCCUPIED")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if (QCProperty.chTenantOccupied.equals("false") && QCProperty.chOwnedOccupied.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }

            }

            if (QCProperty.chDetailsNotAvailable != null) {

                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if (QCProperty.chDetailsNotAvailable.equals("true")){
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("DETAIL NOT AVAILABLE")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                // In this block and the next, the spinner is unlocked only when all four choices
                // are "false".
                if (QCProperty.chTenantOccupied.equals("false") &&  QCProperty.chOwnedOccupied.equals("false")
                        && QCProperty.chDetailsNotAvailable.equals("false") && QCProperty.chUnderConstruction.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }

            }

            if (QCProperty.chUnderConstruction != null) {

                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if (QCProperty.chUnderConstruction.equals("true")){
                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("UNDER CONSTRUCTION")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if (QCProperty.chTenantOccupied.equals("false") &&  QCProperty.chOwnedOccupied.equals("false")
                        && QCProperty.chDetailsNotAvailable.equals("false") && QCProperty.chUnderConstruction.equals("false")) {
                    spOccupencyStatus.setEnabled(true);
                }

            }

        }
    }

    /**
     * Required by TextWatcher; no action before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (edPecNo.isFocused()) {
            if (!editable.toString().startsWith("PEC")) {
            }
        }
        if (edPrcNo.isFocused()) {
            if (!editable.toString().startsWith("PRC")) {
            }
        }

    }

    /**
     * Required by TextWatcher; no action during a change.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Returns the result of checkForBlankField.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shows a two-button confirmation titled "Message". The field tag chooses which spinner to
     * reset. Resetting to position 2 fires that spinner's listener again, but the warnings fire
     * only at position 1, so the dialog does not reopen.
     */
    public void warningMessage(String message,String trueVal,String faleVal,final String field){

        Utility.getConfirmDialog(context, "Message", message, trueVal, faleVal, new AlertMagnatic() {


            @Override
            public void onButtonClicked(boolean isOk) {

                // Declining the warning resets the field to "NO"
                if (!isOk){
                    if (field.equals("GAS"))
                        spGasLineConnection.setSelection(2);
                    if (field.equals("CABLE"))
                        spCable.setSelection(2);
                    if (field.equals("GOV"))
                        spGovProperty.setSelection(2);
                }
            }
        });
    }

    /**
     * Copies the fields into the QCProperty result fields (without the _EDIT suffix). Each spinner
     * position indexes either its fixed id array or its loaded row list; for example, drainage NO
     * at position 2 stores "2". This relies on each list still matching the adapter on its
     * spinner.
     */
    void saveData(){
        QCProperty.PROPERTYTAXNO = edPropertyTaxNo.getText().toString().trim();
        QCProperty.PECNO = edPecNo.getText().toString().trim();
        QCProperty.PRCNO = edPrcNo.getText().toString().trim();
        QCProperty.BUILDING_HEIGHT = edNoOfSlab.getText().toString().trim();
        QCProperty.USAGECODE = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.USAGESUBCODE = dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.OCCUPANCYCODE = dataOccupencyStatus.get(spOccupencyStatus.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.WATERCONNFLAG = arrayWaterConnectionId[spWaterConnection.getSelectedItemPosition()];
        QCProperty.GASCONNFLAG = arrayGasLineConnectionId[spGasLineConnection.getSelectedItemPosition()];
        QCProperty.DRAINAGEFLAG = arrayDrainageId[spDrainage.getSelectedItemPosition()];
        QCProperty.GOVTPROPERTYFLAG = arrayGovPropertyId[spGovProperty.getSelectedItemPosition()];
        QCProperty.LANDCLASS = arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        QCProperty.CABLEFLAG = arrayCableId[spCable.getSelectedItemPosition()];

        // The provider id is read even when cable is NO; in that case the provider load has
        // selected position 1.
        QCProperty.CABLEPROVIDER = dataCableProvider.get(spCableProvider.getSelectedItemPosition()).get("lovsId").toString();

        Log.d("PROPERTYTAXNO"," "+QCProperty.PROPERTYTAXNO);
        Log.d("PECNO"," "+QCProperty.PECNO);
        Log.d("PRCNO"," "+QCProperty.PRCNO);
        Log.d("BUILDING_HEIGHT"," "+QCProperty.BUILDING_HEIGHT);
        Log.d("USAGECODE"," "+QCProperty.USAGECODE);
        Log.d("USAGESUBCODE"," "+QCProperty.USAGESUBCODE);
        Log.d("OCCUPANCYCODE"," "+QCProperty.OCCUPANCYCODE);
        Log.d("WATERCONNFLAG"," "+QCProperty.WATERCONNFLAG);
        Log.d("GASCONNFLAG"," "+QCProperty.GASCONNFLAG);
        Log.d("DRAINAGEFLAG"," "+QCProperty.DRAINAGEFLAG);
        Log.d("GOVTPROPERTYFLAG"," "+QCProperty.GOVTPROPERTYFLAG);
        Log.d("LANDCLASS"," "+QCProperty.LANDCLASS);
        Log.d("CABLEFLAG"," "+QCProperty.CABLEFLAG);
        Log.d("CABLEPROVIDER"," "+QCProperty.CABLEPROVIDER);

        // Reset first, then set whenever any of the three confirmed conditions holds, for example
        // a non-residential property with gas YES. These are the same conditions that open the
        // warning dialogs.
        FormStatusEdit.exceptionDataValidation = false;

        if (spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition() == 1) {
            FormStatusEdit.exceptionDataValidation = true;
        }
        if (spGovProperty.getSelectedItemPosition() == 1) {
            FormStatusEdit.exceptionDataValidation = true;
        }
        if (spOccupencyType.getSelectedItemPosition() == 2 && spGasLineConnection.getSelectedItemPosition() == 1) {
            FormStatusEdit.exceptionDataValidation = true;
        }

        // Sets the flag for the next page before moving the pager to index 3.
        QCProperty.measurementPageFlag = true;
        QCProperty.viewPager.setCurrentItem(3, true);
    }

    /**
     * Checks the fields in a fixed order; the first failure shows a snackbar and returns false.
     * Gas, drainage and government property may be left at the prompt, because only water
     * connection among the yes/no spinners is required.
     */
    public boolean checkForBlankField() {

        if (edNoOfSlab.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else {
            try {
                // The value must parse as an int no greater than 20: "21" is rejected, and "abc"
                // raises NumberFormatException and gets the same prompt as an empty field. Zero
                // and negative numbers pass.
                if ((Integer.valueOf(edNoOfSlab.getText().toString()) > 20)) {
                    snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return false;
                }
            } catch (NumberFormatException e) {
                snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        if (spOccupencyType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spOccupencyStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select OCCUPENCY STATUS", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spWaterConnection.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select WATER CONNECTION", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spCable.getSelectedItemPosition() == 0) {

            snackbar = Snackbar.make(coordinatorLayout,"Please select CABLE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        // A provider is required unless cable is NO, so NO with the provider prompt still selected
        // passes.
        if (spCableProvider.getSelectedItemPosition() == 0){
            if (!(arrayCable[spCable.getSelectedItemPosition()].equals("NO"))) {
                snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE PROVIDER", Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a fresh adapter from a fixed array, which moves the spinner back to position 0.
     */
    void generateSpinner(String[] array_name, Spinner sp){

        ArrayAdapter<String> statusSpinner = new ArrayAdapter<String>(context, R.layout.spinner_one, array_name);
        statusSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(statusSpinner);
    }

    /**
     * onPreExecute on the UI thread sets an empty list, and doInBackground replaces it with the
     * SQLite rows. An exception is only printed, so onPostExecute works on whatever the list holds
     * at that point.
     */
    class loadOccupancyStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataOccupencyStatus = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataOccupencyStatus = sqLiteDBHelper.selectOccupancyStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> listData = new ArrayList<>();

            for (int i = 0; i < dataOccupencyStatus.size(); i++) {

                // Only the owner-occupied case is recorded here; setUserVisibleHint handles the
                // other choices.
                if (QCProperty.chOwnedOccupied != null) {

                    if (QCProperty.chOwnedOccupied.equals("true")) {

                        if (dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")){
                            selected = i;
                            Log.d("data 3", QCProperty.chOwnedOccupied);
                        }

                    }
                }
                listData.add(dataOccupencyStatus.get(i).get("lovsValue"));

            }

            final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, listData);
            Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOccupencyStatus.setAdapter(Adapter);

            // Selects the row whose lovsId equals the stored occupancy code; if several match, the
            // last one stays selected.
            if (!(QCProperty.OCCUPANCYCODE_EDIT.equals("")))
            {
                for (int i=0; i<dataOccupencyStatus.size(); i++){
                    if (dataOccupencyStatus.get(i).get("lovsId").equals(QCProperty.OCCUPANCYCODE_EDIT)){
                        spOccupencyStatus.setSelection(i);
                    }
                }
            }

        }
    }

    /**
     * Queries usage codes for the parameter and parent code set by the occupancy type listener.
     * Selecting the stored code in onPostExecute fires the usage code listener, which then starts
     * loadSubUsageCode. That gives the chain occupancy type, then usage code, then sub code.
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
                dataUsageCode = sqLiteDBHelper.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> listData = new ArrayList<>();

            for (int i = 0; i < dataUsageCode.size(); i++) {
                listData.add(dataUsageCode.get(i).get("lovsValue"));
            }

            final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, listData);
            Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(Adapter);

            if (!(QCProperty.USAGECODE_EDIT.equals("")))
            {
                for (int i=0; i<dataUsageCode.size(); i++){
                    if (dataUsageCode.get(i).get("lovsId").equals(QCProperty.USAGECODE_EDIT)){
                        spUsageCode.setSelection(i);
                    }
                }
            }

        }
    }

    /**
     * Reads the selected usage code id in onPreExecute, on the UI thread, and queries its
     * "USAGESUBCODE" children in the background.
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
                Log.d("data",value);
                dataSubUsageCode = sqLiteDBHelper.selectSubUsageCode("USAGESUBCODE",value);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> listData = new ArrayList<>();

            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                listData.add(dataSubUsageCode.get(i).get("lovsValue"));
            }

            final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, listData);
            Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(Adapter);

            // A residential property (type id "1") always gets sub code position 1, and the
            // spinner is locked there.
            if (arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
            else
            {
                // The stored sub code is applied only while usageSubcodeFlag is true, and the flag
                // is cleared only when a row matches. Until then, later loads keep trying to
                // restore it.
                if ((!(QCProperty.USAGESUBCODE_EDIT.equals(""))) && (usageSubcodeFlag))
                {
                    for (int i=0; i<dataSubUsageCode.size(); i++){
                        if (dataSubUsageCode.get(i).get("lovsId").equals(QCProperty.USAGESUBCODE_EDIT)){
                            spUsageSubCode.setSelection(i);
                            usageSubcodeFlag = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads providers for the current cableParentCode and replaces the provider adapter.
     */
    class loadCableProvider extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataCableProvider = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataCableProvider = sqLiteDBHelper.selectCableProvider(cableParentCode);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            List<String> listData = new ArrayList<>();

            for (int i = 0; i < dataCableProvider.size(); i++) {
                listData.add(dataCableProvider.get(i).get("lovsValue"));
            }

            final ArrayAdapter<String> Adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, listData);
            Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(Adapter);

            // With cable NO, position 1 is selected, so the provider is not left on the prompt.
            if (cableParentCode == "2") {
                spCableProvider.setSelection(1);
            }

            // The flag is cleared inside the loop, so the stored provider is restored only during
            // the first load that returns rows. An empty result leaves the flag set for a later
            // load.
            if (!(QCProperty.CABLEPROVIDER_EDIT.equals(""))&& (cableProviderFlag))
            {
                for (int i=0; i<dataCableProvider.size(); i++){
                    if (dataCableProvider.get(i).get("lovsId").equals(QCProperty.CABLEPROVIDER_EDIT)){
                        spCableProvider.setSelection(i);
                    }
                    cableProviderFlag = false;
                }
            }

        }
    }
}
