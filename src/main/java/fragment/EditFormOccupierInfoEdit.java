/*
 * Lets the user edit the occupier details of an existing property: slab count, tax/PEC/PRC
 * numbers, occupancy type and status, usage code and sub code, utility flags and cable provider.
 * Text fields are prefilled from the EditExistingProperty *_EDIT statics in onCreateView, and
 * onStart selects the stored spinner flags. Those selections fire listeners that start AsyncTasks;
 * each task queries SqLiteDBHelper, rebuilds a dependent spinner and reapplies its stored value,
 * so type leads to usage code and then sub code, and cable leads to provider. On Next,
 * checkForBlankField gates saveData, which maps positions to ids and moves the pager to page 3.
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
 * This pager page is prefilled from the *_EDIT statics in EditExistingProperty and writes the
 * plain statics on Next. The Context can come through the constructor and is refreshed from the
 * host activity on attach, so the no-argument constructor also works when the page is recreated.
 */
@SuppressLint("ValidFragment")
public class EditFormOccupierInfoEdit extends Fragment implements TextWatcher {

    /**
     * In every spinner, position 0 is a header prompt, and checkForBlankField treats position 0 as
     * nothing chosen.
     */
    Spinner spOccupencyType,spOccupencyStatus,spUsageCode,spUsageSubCode,spWaterConnection,spGasLineConnection,
            spDrainage,spGovProperty,spCable,spCableProvider;

    /**
     * Free-text inputs; their values are trimmed and copied into the plain statics by saveData.
     */
    EditText edNoOfSlab,edPropertyTaxNo,edPecNo,edPrcNo;
    /**
     * The hint of tlNoOfSlab is reused as the text of the slab validation message.
     */
    TextInputLayout tlNoOfSlab,tlPropertyTaxNo,tlPecNo,tlPrcNo;
    /**
     * Used for the adapters, the SqLiteDBHelper instances, GlobalData and the confirm dialogs, so
     * it must be set before onCreateView runs.
     */
    Context context;

    /**
     * Query inputs written by the spinner listeners just before a load task is started, and read
     * later in that task's doInBackground.
     */
    String usageCodeParameter,usageCodeParameterParentCode,cableParentCode;

    LinearLayout btnNext;

    /**
     * Rows loaded from SQLite with keys lovsId and lovsValue. The adapters list lovsValue in the
     * same order, so a spinner position indexes straight into its list; saveData and the listeners
     * rely on this to turn a position into a lovsId.
     */
    ArrayList<HashMap<String, String>> dataOccupencyStatus,dataUsageCode,dataCableProvider,dataSubUsageCode;

    CoordinatorLayout coordinatorLayout;
    GlobalData globalData;
    Snackbar snackbar;
    /**
     * One-shot prefill switches, set to true for each new view and cleared once the stored sub
     * code or provider has been applied, so later reloads do not overwrite the user's choice.
     */
    Boolean cableProviderFlag,usageSubcodeFlag;
    /**
     * Kept for GlobalData.hideKeyboard in the Back and Next handlers.
     */
    ViewGroup container;
    LinearLayout btnBack;
    /**
     * Index of the OWNER OCCUPIED row, recorded by loadOccupancyStatus while it builds the list.
     */
    int selected=0;

    /**
     * Display labels for the occupancy type spinner.
     */
    final String[] arrayOccupencyType = {"OCCUPENCY TYPE","RESIDENCIAL", "NON RESIDENCIAL"};
    /**
     * Parallel id array: the id at the selected position is what gets saved, e.g. NON RESIDENCIAL
     * at position 2 saves "2" and the header saves "0". onStart also maps the stored ids back to
     * these same positions.
     */
    final String[] arrayOccupencyTypeId = {"0","1", "2"};
    /**
     * One-row placeholder shown until loadUsageCode supplies real rows, and again whenever the
     * occupancy type returns to its header.
     */
    final String[] arrayUsageCode = {"USAGE CODE"};
    final String[] arrayUsageSubCode = {"USAGE SUB CODE"};
    /**
     * Yes/no spinners share one layout: YES is position 1 with id "1", NO is position 2 with id
     * "2". warningMessage relies on NO being at position 2.
     */
    final String[] arrayWaterConnection = {"WATER CONNECTION","YES", "NO"};
    final String[] arrayWaterConnectionId = {"0","1", "2"};
    final String[] arrayGasLineConnection = {"GAS LINE CONNECTION","YES", "NO"};
    final String[] arrayGasLineConnectionId = {"0","1", "2"};
    final String[] arrayDrainage = {"DRAINAGE","YES", "NO"};
    final String[] arrayDrainageId = {"0","1", "2"};
    final String[] arrayGovProperty = {"GOVT. PROPERTY","YES", "NO"};
    final String[] arrayGovPropertyId = {"0","1", "2"};
    final String[] arrayCable = {"CABLE","YES", "NO"};
    final String[] arrayCableId = {"0","1", "2"};
    /**
     * Placeholder provider list used before a cable answer exists.
     */
    final String[] arrayCableProvider={"CABLE PROVIDER"};
    final String[] arrayCableProviderNotApplicable = {"CABLE PROVIDER","NOT APPLICABLE"};

    public EditFormOccupierInfoEdit() {
    }

    public EditFormOccupierInfoEdit(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_occupier_info_edit, container, false);
        this.container=container;
        // Reset on each new view so the stored sub code and provider are applied once per
        // inflation.
        cableProviderFlag=true;
        usageSubcodeFlag=true;
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.mainLayour);
        // Stays hidden until setUserVisibleHint finds occupierInfoPageFlag set.
        coordinatorLayout.setVisibility(View.GONE);
        globalData=new GlobalData(context);

        spOccupencyType=(Spinner)view.findViewById(R.id.spOccupencyType);
        spOccupencyStatus=(Spinner)view.findViewById(R.id.spOccupencyStatus);
        spUsageCode=(Spinner)view.findViewById(R.id.spUsageCode);
        spUsageSubCode=(Spinner)view.findViewById(R.id.spUsageSubCode);
        spWaterConnection=(Spinner)view.findViewById(R.id.spWaterConnection);
        spGasLineConnection=(Spinner)view.findViewById(R.id.spGasLineConnection);
        spDrainage=(Spinner)view.findViewById(R.id.spDrainage);
        spGovProperty=(Spinner)view.findViewById(R.id.spGovProperty);
        spCable=(Spinner)view.findViewById(R.id.spCable);
        spCableProvider=(Spinner)view.findViewById(R.id.spCableProvider);

        edNoOfSlab=(EditText)view.findViewById(R.id.edNoOfSlab);
        // The slab count is copied as stored; the other three fields skip empty values and the
        // literal text null in any case, so a stored "NULL" leaves the field blank.
        edNoOfSlab.setText(EditExistingProperty.BUILDING_HEIGHT_EDIT);
        edPropertyTaxNo=(EditText)view.findViewById(R.id.edPropertyTaxNo);
        if(!EditExistingProperty.PROPERTYTAXNO_EDIT.equals("") && !EditExistingProperty.PROPERTYTAXNO_EDIT.toLowerCase().equals("null"))
            edPropertyTaxNo.setText(EditExistingProperty.PROPERTYTAXNO_EDIT);
        edPecNo=(EditText)view.findViewById(R.id.edPecNo);
        if(!EditExistingProperty.PECNO_EDIT.equals("") && !EditExistingProperty.PECNO_EDIT.toLowerCase().equals("null"))
            edPecNo.setText(EditExistingProperty.PECNO_EDIT);
        edPrcNo=(EditText)view.findViewById(R.id.edPrcNo);
        if(!EditExistingProperty.PRCNO_EDIT.equals("")&& !EditExistingProperty.PRCNO_EDIT.toLowerCase().equals("null"))
            edPrcNo.setText(EditExistingProperty.PRCNO_EDIT);

        tlNoOfSlab=(TextInputLayout)view.findViewById(R.id.tlNoOfSlab);
        tlPropertyTaxNo=(TextInputLayout)view.findViewById(R.id.tlPropertyTaxNo);
        tlPecNo=(TextInputLayout)view.findViewById(R.id.tlPecNo);
        tlPrcNo=(TextInputLayout)view.findViewById(R.id.tlPrcNo);

        btnNext=(LinearLayout)view.findViewById(R.id.btnNext);
        btnBack=(LinearLayout)view.findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Back goes to pager page 1 without validating or saving anything on this page.
                EditExistingProperty.viewPager.setCurrentItem(1, true);
            }
        });
        // Placeholder adapters give each spinner a header row before any async list arrives. The
        // occupancy status and sub code spinners get their adapters from loadOccupancyStatus and
        // the usage code listener instead.
        generateSpinner(arrayOccupencyType,spOccupencyType);
        generateSpinner(arrayUsageCode,spUsageCode);
        generateSpinner(arrayWaterConnection,spWaterConnection);
        generateSpinner(arrayGasLineConnection,spGasLineConnection);
        generateSpinner(arrayDrainage,spDrainage);
        generateSpinner(arrayGovProperty,spGovProperty);
        generateSpinner(arrayCable,spCable);
        generateSpinner(arrayCableProvider,spCableProvider);

        // Selecting a real occupancy type sets the usage code query, RESIDENCIAL giving parent
        // code "1" and NON RESIDENCIAL giving "2", and reloads the usage codes. Going back to the
        // header restores the placeholder, which sends the usage code spinner to position 0.
        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = arrayOccupencyType[i];
                if (!item.trim().equals("OCCUPENCY TYPE")) {
                    usageCodeParameter="USAGECODE";
                    if(item.trim().equals("RESIDENCIAL"))
                        usageCodeParameterParentCode="1";
                    if(item.trim().equals("NON RESIDENCIAL"))
                        usageCodeParameterParentCode="2";
                    // The parameters are assigned before execute because doInBackground reads the
                    // fields only when it runs.
                    new loadUsageCode().execute();
                } else {
                       generateSpinner(arrayUsageCode, spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // A real usage code row starts the sub code load. Position 0 only resets the sub code
        // placeholder, so dataUsageCode is not indexed while the spinner still shows
        // arrayUsageCode.
        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Re-enabled here because loadSubUsageCode disables the sub code spinner for
                // residential properties.
                spUsageSubCode.setEnabled(true);
                if (i != 0) {
                    String item = dataUsageCode.get(i).get("lovsValue").toString().trim();
                    // A row whose value is the header text does not trigger a load.
                    if (!item.equals("USAGE CODE"))
                            new loadSubUsageCode().execute();
                } else {
                       generateSpinner(arrayUsageSubCode, spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // YES loads providers with parent code "1" and leaves the provider spinner enabled. NO
        // loads them with "2" and disables the spinner, and loadCableProvider then selects row 1
        // for it. The header restores the placeholder and re-enables the spinner.
        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item=arrayCable[i];
                // Cable YES on a NON RESIDENCIAL property (type position 2) asks for confirmation;
                // answering No resets cable to NO.
                if (spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition() == 1)
                        warningMessage(GlobalString.cable_con_flag, "Yes", "No", "CABLE");

                if (!item.trim().equals("CABLE")) {
                    if (item.trim().equals("YES")) {
                        cableParentCode = "1";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(true);
                    }
                    else
                    {
                        cableParentCode = "2";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(false);
                    }
                } else {
                    generateSpinner(arrayCableProvider, spCableProvider);
                    spCableProvider.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The same confirmation rule as cable, applied to the gas line on non-residential
        // properties.
        spGasLineConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spOccupencyType.getSelectedItemPosition() == 2 && spGasLineConnection.getSelectedItemPosition() == 1)
                        warningMessage(GlobalString.gas_con_flag, "Yes", "No", "GAS");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // A government property YES is confirmed whatever the occupancy type is.
        spGovProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (spGovProperty.getSelectedItemPosition() == 1)
                        warningMessage(GlobalString.gov_property_flag,"Yes","No", "GOV");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Occupancy status does not depend on any other spinner, so it is loaded once per view.
        new loadOccupancyStatus().execute();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context,container);
                // saveData runs only when every check in checkForBlankField passes; otherwise a
                // snackbar names the first failing field.
                if (fieldValidation())
                    saveData();
            }
        });

        //Add text watchers on PEC and PRC no
        Selection.setSelection(edPecNo.getText(),edPecNo.getText().length());

        // The fragment itself watches both fields, so its TextWatcher callbacks tell the fields
        // apart by which one holds focus.
        edPecNo.addTextChangedListener(this);
        Selection.setSelection(edPrcNo.getText(),edPrcNo.getText().length());

        edPrcNo.addTextChangedListener(this);

        edPecNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                             @Override
                                             public void onFocusChange(View v, boolean hasFocus) {
                                                 if(edPecNo.isFocused()){
                                                     String text = edPecNo.getText().toString().trim();
                                                     if(text.equals("")){
                                                     }
                                                 }
                                             }
                                         }
        );

        edPrcNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                             @Override
                                             public void onFocusChange(View v, boolean hasFocus) {
                                                 if(edPrcNo.isFocused()){
                                                     String text = edPrcNo.getText().toString().trim();
                                                     if(text.equals("")){
                                                     }
                                                 }
                                             }
                                         }
        );


        return view;
    }

    /**
     * Maps each stored flag "1" or "2" to spinner position 1 or 2, and any other value leaves the
     * header. Setting the occupancy type and cable here fires their listeners, which starts the
     * usage code and provider cascades.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(EditExistingProperty.WATERCONNFLAG_EDIT.equals("1"))
            spWaterConnection.setSelection(1);
        if(EditExistingProperty.WATERCONNFLAG_EDIT.equals("2"))
            spWaterConnection.setSelection(2);

        if(EditExistingProperty.GASCONNFLAG_EDIT.equals("1"))
            spGasLineConnection.setSelection(1);
        if(EditExistingProperty.GASCONNFLAG_EDIT.equals("2"))
            spGasLineConnection.setSelection(2);

        if(EditExistingProperty.DRAINAGEFLAG_EDIT.equals("1"))
            spDrainage.setSelection(1);
        if(EditExistingProperty.DRAINAGEFLAG_EDIT.equals("2"))
            spDrainage.setSelection(2);

        if(EditExistingProperty.GOVTPROPERTYFLAG_EDIT.equals("1"))
            spGovProperty.setSelection(1);
        if(EditExistingProperty.GOVTPROPERTYFLAG_EDIT.equals("2"))
            spGovProperty.setSelection(2);

        // An empty LANDCLASS_EDIT leaves the type at its header, so no usage codes are loaded
        // until the user picks a type.
        if(!EditExistingProperty.LANDCLASS_EDIT.equals("")) {
            if (EditExistingProperty.LANDCLASS_EDIT.equals("1"))
                spOccupencyType.setSelection(1);
            if (EditExistingProperty.LANDCLASS_EDIT.equals("2"))
                spOccupencyType.setSelection(2);
        }

        if(!EditExistingProperty.CABLEFLAG_EDIT.equals("")) {
            if (EditExistingProperty.CABLEFLAG_EDIT.equals("1"))
                spCable.setSelection(1);
            if (EditExistingProperty.CABLEFLAG_EDIT.equals("2"))
                spCable.setSelection(2);
            // Providers are also loaded here besides through the cable listener. cableProviderFlag
            // makes only the first finished load with at least one row apply the stored provider.
            new loadCableProvider().execute();
        }

    }

    /**
     * The pager calls this before and after onCreateView, so coordinatorLayout is null-checked.
     * Showing the page clears the measurement and status page flags only when occupierInfoPageFlag
     * is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && coordinatorLayout != null) {
            if (EditExistingProperty.occupierInfoPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                EditExistingProperty.measurementPageFlag = false;
                EditExistingProperty.statusPageFlag = false;
            } else
                coordinatorLayout.setVisibility(View.GONE);

                // Each non-null ch* static that equals "true" selects the occupancy status row
                // with the matching lovsValue and locks the spinner. The blocks run in order, so
                // if both owned and under-construction are "true", UNDER CONSTRUCTION ends up
                // selected.
                if(EditExistingProperty.chOwnedOccupied!=null) {
                // dataOccupencyStatus is an empty list from onPreExecute until the load finishes,
                // so a call made earlier selects nothing here.
                for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                    if (EditExistingProperty.chOwnedOccupied.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")) {
                        spOccupencyStatus.setSelection(i);
                        spOccupencyStatus.setEnabled(false);
                    }
                }
                // The spinner is unlocked only when neither owner nor tenant occupancy is "true".
                if(EditExistingProperty.chOwnedOccupied.equals("false") && EditExistingProperty.chTenantOccupied.equals("false"))
                    spOccupencyStatus.setEnabled(true);
                }

                if(EditExistingProperty.chTenantOccupied!=null){
                    for(int i=0;i<dataOccupencyStatus.size();i++)
                    {
                        if(EditExistingProperty.chTenantOccupied.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("TENANT OCCUPIED"))
                        {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                    if(EditExistingProperty.chTenantOccupied.equals("false") && EditExistingProperty.chOwnedOccupied.equals("false"))
                        spOccupencyStatus.setEnabled(true);
                }

                if(EditExistingProperty.chDetailsNotAvailable!=null){
                    for(int i=0;i<dataOccupencyStatus.size();i++)
                    {
                        if(EditExistingProperty.chDetailsNotAvailable.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("DETAIL NOT AVAILABLE"))
                        {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                    // This unlock needs all four flags to read "false".
                    if(EditExistingProperty.chTenantOccupied.equals("false") && EditExistingProperty.chOwnedOccupied.equals("false") && EditExistingProperty.chDetailsNotAvailable.equals("false") && EditExistingProperty.chUnderConstruction.equals("false"))
                        spOccupencyStatus.setEnabled(true);
                }

                if(EditExistingProperty.chUnderConstruction!=null){
                    for(int i=0;i<dataOccupencyStatus.size();i++)
                    {
                        if(EditExistingProperty.chUnderConstruction.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("UNDER CONSTRUCTION"))
                        {
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                    if(EditExistingProperty.chTenantOccupied.equals("false") && EditExistingProperty.chOwnedOccupied.equals("false") && EditExistingProperty.chDetailsNotAvailable.equals("false") && EditExistingProperty.chUnderConstruction.equals("false"))
                        spOccupencyStatus.setEnabled(true);
                }

        }

    }

    /**
     * Required by TextWatcher; nothing is done before or during an edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if(edPecNo.isFocused()){
            String text = s.toString();
            if(!text.startsWith("PEC")){
            }
        }
        if(edPrcNo.isFocused()){
            String text = s.toString();
            if(!text.startsWith("PRC")){
            }
        }
    }

    /**
     * Returns exactly what checkForBlankField returns.
     */
    public boolean fieldValidation()
    {
        if(checkForBlankField())
            return true;
        else
            return false;
    }

    /**
     * Shows myArr with spinner_one for the closed view and the platform dropdown row. Replacing
     * the adapter puts the spinner back on its first (header) row.
     */
    void generateSpinner(String myArr[],Spinner spinner)
    {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, myArr);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Shows a Yes/No dialog. A false answer sets the named spinner to position 2 (NO), which fires
     * its listener again; for CABLE that reloads providers with parent code "2". A true answer
     * keeps YES.
     */
    public void warningMessage(String message, final String title1, final String title2,final String field)
    {
        Utility.getConfirmDialog(context,"Message",message,title1,title2,new AlertMagnatic(){

            @Override
            public void onButtonClicked(boolean value) {
                if(!value)
                {
                    if(field.equals("GAS"))
                        spGasLineConnection.setSelection(2);
                    if(field.equals("CABLE"))
                        spCable.setSelection(2);
                    if(field.equals("GOV"))
                        spGovProperty.setSelection(2);
                }
            }
        });
    }

    /**
     * Turns each spinner position into an id, through the lovsId of the loaded lists or through
     * the parallel id arrays. For example, a cable at position 2 saves CABLEFLAG "2" and the
     * provider row selected for it.
     */
    void saveData()
    {
        EditExistingProperty.PROPERTYTAXNO = edPropertyTaxNo.getText().toString().trim();
        EditExistingProperty.PECNO = edPecNo.getText().toString().trim();
        EditExistingProperty.PRCNO = edPrcNo.getText().toString().trim();
        EditExistingProperty.BUILDING_HEIGHT =edNoOfSlab.getText().toString().trim();
        EditExistingProperty.USAGECODE = dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        EditExistingProperty.USAGESUBCODE = dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString();
        EditExistingProperty.OCCUPANCYCODE = dataOccupencyStatus.get(spOccupencyStatus.getSelectedItemPosition()).get("lovsId").toString();
        EditExistingProperty.WATERCONNFLAG = arrayWaterConnectionId[spWaterConnection.getSelectedItemPosition()];
        EditExistingProperty.GASCONNFLAG = arrayGasLineConnectionId[spGasLineConnection.getSelectedItemPosition()];
        EditExistingProperty.DRAINAGEFLAG = arrayDrainageId[spDrainage.getSelectedItemPosition()];
        EditExistingProperty.GOVTPROPERTYFLAG = arrayGovPropertyId[spGovProperty.getSelectedItemPosition()];
        EditExistingProperty.LANDCLASS = arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        EditExistingProperty.CABLEFLAG = arrayCableId[spCable.getSelectedItemPosition()];
        EditExistingProperty.CABLEPROVIDER= dataCableProvider.get(spCableProvider.getSelectedItemPosition()).get("lovsId").toString();

        Log.d("PROPERTYTAXNO"," "+EditExistingProperty.PROPERTYTAXNO);
        Log.d("PECNO"," "+EditExistingProperty.PECNO);
        Log.d("PRCNO"," "+EditExistingProperty.PRCNO);
        Log.d("BUILDING_HEIGHT"," "+EditExistingProperty.BUILDING_HEIGHT);
        Log.d("USAGECODE"," "+EditExistingProperty.USAGECODE);
        Log.d("USAGESUBCODE"," "+EditExistingProperty.USAGESUBCODE);
        Log.d("OCCUPANCYCODE"," "+EditExistingProperty.OCCUPANCYCODE);
        Log.d("WATERCONNFLAG"," "+EditExistingProperty.WATERCONNFLAG);
        Log.d("GASCONNFLAG"," "+EditExistingProperty.GASCONNFLAG);
        Log.d("DRAINAGEFLAG"," "+EditExistingProperty.DRAINAGEFLAG);
        Log.d("GOVTPROPERTYFLAG"," "+EditExistingProperty.GOVTPROPERTYFLAG);
        Log.d("LANDCLASS"," "+EditExistingProperty.LANDCLASS);
        Log.d("CABLEFLAG"," "+EditExistingProperty.CABLEFLAG);
        Log.d("CABLEPROVIDER"," "+EditExistingProperty.CABLEPROVIDER);

        // Reset first, then set whenever one of the three confirmed conditions (non-residential
        // with cable or gas, or a government property) holds. This matches the warnings shown on
        // selection, so the status page sees any accepted exception.
        EditFormStatusEdit.exceptionDataValidation = false;
        if(spOccupencyType.getSelectedItemPosition()==2 && spCable.getSelectedItemPosition()==1)
         EditFormStatusEdit.exceptionDataValidation = true;
        if(spGovProperty.getSelectedItemPosition()==1)
            EditFormStatusEdit.exceptionDataValidation = true;
        if(spOccupencyType.getSelectedItemPosition()==2 && spGasLineConnection.getSelectedItemPosition()==1)
            EditFormStatusEdit.exceptionDataValidation = true;
        // The flag is raised before switching so the measurement page can react when it becomes
        // visible.
        EditExistingProperty.measurementPageFlag=true;
        EditExistingProperty.viewPager.setCurrentItem(3, true);

    }
    /**
     * Checks run in a fixed order and stop at the first failure. For example, slab "abc" fails the
     * integer test, and "21" parses but fails the limit of 20. Gas, drainage and government
     * property are not checked here.
     */
    public boolean checkForBlankField() {
       if (edNoOfSlab.getText().toString().equals("") || !isInteger(edNoOfSlab.getText().toString())) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if(Integer.valueOf(edNoOfSlab.getText().toString())>20) {
            snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20",Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        else if (spOccupencyType.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        else if (spOccupencyStatus.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY STATUS", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        else if (spUsageCode.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        else if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        else if (spWaterConnection.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select WATER CONNECTION", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
       else if (spCable.getSelectedItemPosition()==0) {
          snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE", Snackbar.LENGTH_LONG);
          snackbar.show();
          return false;
      }
       else if (spCableProvider.getSelectedItemPosition()==0 && !arrayCable[spCable.getSelectedItemPosition()].equals("NO")) {
          snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE PROVIDER", Snackbar.LENGTH_LONG);
          snackbar.show();
          return false;
      }
        return true;
    }

    /**
     * Any text that Integer.parseInt rejects counts as not an integer, including values beyond the
     * int range such as "99999999999".
     */
    private boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //AsyncTask to load Occupancy Status
    class loadOccupancyStatus extends AsyncTask<Void, Void, Void> {

        /**
         * The list is replaced before the query so that setUserVisibleHint sees an empty list, not
         * a stale one, while loading.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataOccupencyStatus = new ArrayList<>();
        }

        /**
         * If the query throws, the exception is printed and the empty list from onPreExecute stays
         * in place, giving an empty spinner.
         */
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

        /**
         * Builds the display list from lovsValue, then selects the row whose lovsId equals
         * OCCUPANCYCODE_EDIT; an empty stored code keeps position 0.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final List<String> productLocations = new ArrayList<String>();

            for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                if (EditExistingProperty.chOwnedOccupied!=null && EditExistingProperty.chOwnedOccupied.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")) {

                    selected=i;
                    Log.d("data 3",EditExistingProperty.chOwnedOccupied);
                }
                productLocations.add(dataOccupencyStatus.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, productLocations);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOccupencyStatus.setAdapter(dataAdapter);
            if(!EditExistingProperty.OCCUPANCYCODE_EDIT.equals("")) {
                for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                    if (dataOccupencyStatus.get(i).get("lovsId").equals(EditExistingProperty.OCCUPANCYCODE_EDIT)) {
                        Log.d("devon a",dataOccupencyStatus.get(i).get("lovsId").toString());
                        spOccupencyStatus.setSelection(i);
                    }
                }
             }
        }
    }

    //AsyncTask to load Usage Code
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        /**
         * The query runs with the parameters that were in the fields when the task started, so a
         * later type change starts its own task.
         */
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

        /**
         * Reapplies USAGECODE_EDIT after every load and is not guarded by a one-shot flag.
         * Selecting that row fires the usage code listener, which loads the sub codes.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final List<String> productLocations = new ArrayList<String>();

            for (int i = 0; i < dataUsageCode.size(); i++)
                productLocations.add(dataUsageCode.get(i).get("lovsValue"));
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, productLocations);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter);

            if(!EditExistingProperty.USAGECODE_EDIT.equals("")) {
                for (int i = 0; i < dataUsageCode.size(); i++)
                    if (dataUsageCode.get(i).get("lovsId").equals(EditExistingProperty.USAGECODE_EDIT))
                        spUsageCode.setSelection(i);
            }
        }
    }

    //AsyncTask to load Sub Usage Code
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;

        /**
         * The parent lovsId is read here on the UI thread, so the background query uses the usage
         * code selected when the task was launched.
         */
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

        /**
         * For a residential type (id "1"), row 1 is forced and the spinner is locked. Otherwise
         * the stored sub code is selected once, and later reloads leave the user's choice alone.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final List<String> productLocations = new ArrayList<String>();

            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                productLocations.add(dataSubUsageCode.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, productLocations);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);

            if(arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1"))
            {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
            else {
                if (!EditExistingProperty.USAGESUBCODE_EDIT.equals("") && usageSubcodeFlag) {
                    for (int i = 0; i < dataSubUsageCode.size(); i++)
                        if (dataSubUsageCode.get(i).get("lovsId").equals(EditExistingProperty.USAGESUBCODE_EDIT)) {
                            spUsageSubCode.setSelection(i);
                            usageSubcodeFlag = false;
                        }
                }
            }
        }
    }

    //AsyncTask to load Cable Provider
    class loadCableProvider extends AsyncTask<Void, Void, Void> {
        /**
         * The list is cleared so that saveData, if it runs before the query finishes, sees an
         * empty list.
         */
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

        /**
         * For cable NO (parent code "2"), row 1 is selected after the adapter is set. The stored
         * provider is then tried once; the flag is cleared on the first loop pass whether or not
         * that row matches.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final List<String> productLocations = new ArrayList<String>();

            for (int i = 0; i < dataCableProvider.size(); i++) {
                productLocations.add(dataCableProvider.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, productLocations);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(dataAdapter);
                 if(cableParentCode=="2")
                     spCableProvider.setSelection(1);

            if(!EditExistingProperty.CABLEPROVIDER_EDIT.equals("") && cableProviderFlag ) {
                for (int i = 0; i < dataCableProvider.size(); i++) {
                    if (dataCableProvider.get(i).get("lovsId").equals(EditExistingProperty.CABLEPROVIDER_EDIT)) {
                        spCableProvider.setSelection(i);
                    }
                    cableProviderFlag =false;
                }
            }

        }
    }
}
