/*
 * Edits one existing property record in the express survey. Values arrive in static _EDIT fields
 * of ExistingPropertyExpressSurvey and are shown in text fields, spinners and four occupancy
 * checkboxes, of which at most one can be checked. onCreateView binds the views and listeners.
 * onStart preselects the stored occupancy type and cable flag, which fires spinner listeners that
 * start AsyncTasks loading usage codes, sub codes, cable providers and map-correction modes from
 * SqLiteDBHelper. Each loaded list backs its spinner, so a spinner position indexes the same list
 * row. Saving runs fieldValidation, then saveData, which writes the static fields, inserts the
 * property, replaces its measurement rows and finishes the activity.
 */
package fragment;

import adapter.AdapterMeasurementStatusExpressSurvey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One fragment class that is also the TextWatcher for two of its own fields. The lint check that
 * flags fragment constructors taking arguments is suppressed here and on the context-taking
 * constructor.
 */
@SuppressLint("ValidFragment")
public class FormBasicInfoEditExpressSurvey extends Fragment implements TextWatcher {
    /**
     * The context is static and set by the constructor and on attach, so the most recently
     * constructed or attached instance's context is the one every instance uses.
     */
    static Context context;

    /**
     * Holds the most recent matchBuildingId result. The building-id focus listener sets it for the
     * whole building id, and checkBuildingId overwrites it once per comma token, leaving the last
     * token's result.
     */
    Boolean buildingIdsFlag=false;
    CoordinatorLayout coordinatorLayout;
    /**
     * tlMapCorrectionId and tilMapCorrectionId are both bound to R.id.tlMapCorrectionId, so they
     * are the same layout. Its hint text doubles as the current map-correction mode. The
     * building-id listener, the spinner listener, btnSave and saveData read that mode back by
     * exact string match.
     */
    TextInputLayout tlCensusNo,tlOwnerName,tlOccupierName,tlContactNo,tlExistingAddress,tlBuildingId,tlFloorNos,tlNoOfSlab,tlMapCorrectionId;
    EditText edCensusNo,edOwnerName,edOccupierName,edContactNo,edBuildingId,edExistingAddress;
    LinearLayout btnNext,btnSave,btnReview;
    Spinner spMapCorrection,spOccupencyType,spCableProvider,spCable,spUsageCode,spUsageSubCode;
    CheckBox chOwnedOccupied,chTenantOccupied,chDetailsNotAvailable,chUnderConstruction;
    /**
     * arrayCable and arrayCableId are parallel. Spinner position p shows arrayCable[p] and
     * saveData stores arrayCableId[p], so YES at position 1 saves "1" and NO at position 2 saves
     * "2". Position 0 is the prompt, which checkForBlankField rejects. Reordering one array
     * without the other would save the wrong flag.
     */
    final String[] arrayCable = { "CABLE","YES", "NO",};
    final String[] arrayCableId = { "0","1", "2",};
    /**
     * Parallel in the same way: RESIDENCIAL at position 1 saves LANDCLASS "1" and NON RESIDENCIAL
     * at position 2 saves "2". onStart maps a stored LANDCLASS back to these positions, and the
     * cable listener treats position 2 as non-residential.
     */
    final String[] arrayOccupencyType = { "OCCUPENCY TYPE","RESIDENCIAL", "NON RESIDENCIAL",};
    final String[] arrayOccupencyTypeId = { "0","1", "2"};
    /**
     * One-entry prompt lists. They are shown in the provider, usage code and sub code spinners
     * until an AsyncTask replaces the adapter, and are restored when a parent spinner returns to
     * its prompt.
     */
    final String[] arrayCableProvider = { "CABLE PROVIDER",};
    /**
     * Label of the checked occupancy box, such as "TENANT OCCUPIED". The review text and saveData
     * turn it into a code with getLovsId on "OCCUPENCY_CODE", so these labels must match that
     * list's values.
     */
    String OCCUPANCYCODE_VALUE_EDIT="";
    final String[] arrayUsageCode = { "USAGE CODE",};
    final String[] arrayUsageSubCode = { "USAGE SUB CODE",};

    GlobalData globalData;
    ViewGroup container;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Rows loaded from SqLiteDBHelper. Apart from dataStatus, each row is a map with "lovsId" and
     * "lovsValue". Adapters are built in list order, so spinner position i and list index i are
     * the same row. The code reads ids as list.get(spinner.getSelectedItemPosition()).
     */
    ArrayList<HashMap<String, String>> dataStatus, dataMapCorrection, dataUsageCode,dataSubUsageCode, dataCableProvider,dataOccupencyStatus;
    /**
     * mapCorrectionIdString is the prefix the map-correction field must keep, rebuilt from the
     * building id. usageCodeParameter and usageCodeParameterParentCode are the query arguments for
     * loadUsageCode. cableParentCode is the argument for loadCableProvider and also picks its
     * default row.
     */
    String result,stLat,stLog, mapCorrectionIdString, usageCodeParameter,usageCodeParameterParentCode,cableParentCode;
    EditText acBuildingId;
    EditText edNoOfSlab,edFloorNos;
    MultiAutoCompleteTextView edMapCorrectionId;
    TextInputLayout tilMapCorrectionId;
    TextView tvVMCFloorNo;
    RecyclerView recyclerView;
    /**
     * Each flag starts true and is cleared once its stored value has been applied. Later reloads
     * then keep the user's choice instead of snapping back to the stored map-correction id, sub
     * code or cable provider.
     */
    Boolean mapCorrectionFlag,usageSubcodeFlag,cableProviderFlag;
    /**
     * Filled by checkForBlankField from the floor-number field and read by saveData by
     * measurement-row index. saveData therefore needs validation to have run first in the same
     * click.
     */
    String[] arrayFloorNos;
    TextView tvMsg;
    Snackbar snackbar;

    /**
     * Stores the context in the shared static field and resets the owner and tenant flags on
     * ExistingPropertyExpressSurvey to "false". All four flags may be set later from the stored
     * occupancy code.
     */
    @SuppressLint("ValidFragment")
    public FormBasicInfoEditExpressSurvey(Context context) {
        FormBasicInfoEditExpressSurvey.context = context;
        ExistingPropertyExpressSurvey.chOwnedOccupied = "false";
        ExistingPropertyExpressSurvey.chTenantOccupied = "false";
    }

    /**
     * No-argument constructor used when the framework recreates the fragment. The context then
     * comes only from onAttach.
     */
    public FormBasicInfoEditExpressSurvey() {
    }

    /**
     * Refreshes the static context with the attaching host, which covers instances built with the
     * no-argument constructor.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FormBasicInfoEditExpressSurvey.context = context;
    }

    /**
     * Inflates the form, fills it from the static _EDIT fields, attaches the listeners and starts
     * getStatusData. The occupancy checkboxes are set before their listeners are attached, so
     * loading a stored code does not rewrite the occupier name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_basic_info_express_survey, container, false);

        tvVMCFloorNo=(TextView)v.findViewById(R.id.tvVMCFloorNo);
       SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
       ArrayList<HashMap<String, String>> arealData=new ArrayList<>();
        // Each row's VMC_FLOORNO is joined with ", ". Rows "G", "1" and "2" show "VMC FLOOR NO -
        // G, 1, 2", and no rows show "VMC FLOOR NO - " with nothing after it. The empty test looks
        // at the joined text, so if the first value is empty the second is added without a
        // separator.
        arealData=sqLiteDBHelper.getAreaData(ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT);
        String tempFloor="";
        for(int i=0;i<arealData.size();i++){
            if(tempFloor.equals("")) {
                tempFloor = arealData.get(i).get("VMC_FLOORNO").toString();
            }else {
                tempFloor = tempFloor + ", " + arealData.get(i).get("VMC_FLOORNO").toString();
            }
        }
        tvVMCFloorNo.setText("VMC FLOOR NO - "+tempFloor);
        this.globalData=new GlobalData(context);
        this.container=container;
        // mapCorrectionFlag lets the first map-correction selection show the stored id. An empty
        // mapCorrectionIdString means afterTextChanged forces no prefix until a mode and a
        // building id produce one.
        mapCorrectionFlag=true;
        mapCorrectionIdString="";
        coordinatorLayout =(CoordinatorLayout) v.findViewById(R.id.mainLayour);
        spMapCorrection =(Spinner)v.findViewById(R.id.spMapCorrection);
        edCensusNo=(EditText)v.findViewById(R.id.edCensusNo);
        // Census number and owner name come from the record and are disabled. checkForBlankField
        // can therefore only fail on them when the stored value was empty.
        edCensusNo.setText(ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT);
        edCensusNo.setEnabled(false);
        edOwnerName=(EditText)v.findViewById(R.id.edOwnerName);
        edOwnerName.setText(ExistingPropertyExpressSurvey.OWNERNAME_EDIT);
        edOwnerName.setEnabled(false);
        edOccupierName=(EditText)v.findViewById(R.id.edOccupierName);
        edOccupierName.setText(ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
        edExistingAddress=(EditText)v.findViewById(R.id.edExistingAddress);
        spCable=(Spinner) v.findViewById(R.id.spCable);
        spCableProvider=(Spinner) v.findViewById(R.id.spCableProvider);
        spOccupencyType=(Spinner) v.findViewById(R.id.spOccupencyType);
        btnReview=(LinearLayout)v.findViewById(R.id.btnReview);
        btnSave=(LinearLayout)v.findViewById(R.id.btnSave);
        edNoOfSlab=(EditText)v.findViewById(R.id.edNoOfSlab);
        edNoOfSlab.setText(ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT);
        tlNoOfSlab=(TextInputLayout)v.findViewById(R.id.tlNoOfSlab);
        edFloorNos=(EditText)v.findViewById(R.id.edFloorNos);
        tlFloorNos=(TextInputLayout)v.findViewById(R.id.tlFloorNos);
        spUsageCode=(Spinner)v.findViewById(R.id.spUsageCode);
        spUsageSubCode=(Spinner)v.findViewById(R.id.spUsageSubCode);
        tvMsg=(TextView)v.findViewById(R.id.tvMsg);
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the measurement list scrolls with the surrounding
        // layout rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Both flags start true so the stored sub code and cable provider are selected on the
        // first load only.
        cableProviderFlag=true;
        usageSubcodeFlag=true;
        // Occupancy and cable keep these fixed arrays for the fragment's life. Provider and usage
        // code start as prompts and are replaced by loadCableProvider and loadUsageCode.
        generateSpinner(arrayOccupencyType,spOccupencyType);
        generateSpinner(arrayCable,spCable);
        generateSpinner(arrayCableProvider,spCableProvider);
        generateSpinner(arrayUsageCode,spUsageCode);

        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the fixed array by position. RESIDENCIAL gives parent
                // code "1" and NON RESIDENCIAL gives "2", and both query with type "USAGECODE".
                // The prompt instead resets the usage code spinner to its prompt list.
                String selectedItem = arrayOccupencyType[position];
                if(!selectedItem.trim().equals("OCCUPENCY TYPE")){
                    usageCodeParameter="USAGECODE";
                    if(selectedItem.trim().equals("RESIDENCIAL")){
                        usageCodeParameterParentCode="1";
                    }
                    if(selectedItem.trim().equals("NON RESIDENCIAL")){
                        usageCodeParameterParentCode="2";
                    }

                    // A new task is made for each selection because an AsyncTask instance can run
                    // only once. When it finishes, the result replaces the usage code adapter.
                    loadUsageCode loadUsageCode=new loadUsageCode();
                    loadUsageCode.execute();
                }else {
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
                // Re-enabled on every usage code selection, because loadSubUsageCode disables the
                // sub code spinner for residential occupancy.
                spUsageSubCode.setEnabled(true);
                // Position 0 is the prompt. Any other position exists only once loadUsageCode has
                // set its adapter, so dataUsageCode already holds the row read here. A row whose
                // lovsValue is "USAGE CODE" starts no load either.
                if(position!=0) {
                    String data = dataUsageCode.get(position).get("lovsValue").toString();
                    if (!data.trim().equals("USAGE CODE")) {
                        loadSubUsageCode loadSubUsageCode = new loadSubUsageCode();
                        loadSubUsageCode.execute();
                    }
                }else {
                    // Resetting to the prompt leaves position 0 selected, which checkForBlankField
                    // rejects.
                    generateSpinner(arrayUsageSubCode,spUsageSubCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            // The address is filled and locked only when the stored value is neither "NULL" in any
            // case nor blank. A null stored value throws on toUpperCase; the exception is caught
            // and printed, and the field stays empty and editable. saveData writes the address
            // back only while the field is enabled, so a locked address is kept as stored.
            if(!ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT.toUpperCase().equals("NULL") && !ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT.toUpperCase().trim().equals(""))
            {
                edExistingAddress.setText(ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT);
                edExistingAddress.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        edContactNo=(EditText)v.findViewById(R.id.edContactNo);

        try {
            // Only the text "NULL" in any case is suppressed. A blank contact is shown blank, and
            // a null value is caught like the address.
            if(!ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT.toUpperCase().equals("NULL")) {
                edContactNo.setText(ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        edBuildingId =(EditText) v.findViewById(R.id.edBuildingId);
        edMapCorrectionId=(MultiAutoCompleteTextView)v.findViewById(R.id.edMapCorrectionId);

        tlCensusNo=(TextInputLayout)v.findViewById(R.id.tlCensusNo);
        tlOwnerName=(TextInputLayout)v.findViewById(R.id.tlOwnerName);
        tlOccupierName=(TextInputLayout)v.findViewById(R.id.tlOccupierName);
        tlExistingAddress=(TextInputLayout)v.findViewById(R.id.tlExistingAddress);
        tlContactNo=(TextInputLayout)v.findViewById(R.id.tlContactNo);
        tlMapCorrectionId=(TextInputLayout)v.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId=(TextInputLayout)v.findViewById(R.id.tlBuildingId);

        chOwnedOccupied=(CheckBox)v.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied=(CheckBox)v.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable=(CheckBox)v.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction=(CheckBox)v.findViewById(R.id.chUnderConstruction);

        tilMapCorrectionId=(TextInputLayout)v.findViewById(R.id.tlMapCorrectionId);
        acBuildingId=(EditText)v.findViewById(R.id.acBuildingId);
        acBuildingId.setText(ExistingPropertyExpressSurvey.BUILDINGID_EDIT);

        btnNext=(LinearLayout)v.findViewById(R.id.btnNext);

        // The local building ids feed the map-correction field's suggestions. The max id is stored
        // in ExistingPropertyExpressSurvey.PROPERTY_ID before any save.
        String[] buildingIds = sqLiteDBHelper.selectBuildingId();
        ExistingPropertyExpressSurvey.PROPERTY_ID=sqLiteDBHelper.selectMaxId();

        ArrayAdapter<String> adapter_buildingId = new ArrayAdapter<String>(context,
                android.R.layout.select_dialog_item, buildingIds);
        // Suggestions appear after one typed character. CommaTokenizer completes each
        // comma-separated token on its own and appends ", " after a picked id, which matches the
        // comma list that merge mode expects.
        edMapCorrectionId.setThreshold(1);
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapter_buildingId);

        // Stored occupancy codes "1" to "4" each check one box, set its label and mirror all four
        // states into the static flags. Any other code leaves every box unchecked and the label
        // empty, so validation will ask for a choice.
        if(ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT.equals("1")){
            OCCUPANCYCODE_VALUE_EDIT="OWNER OCCUPIED";
            chOwnedOccupied.setChecked(true);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);
            ExistingPropertyExpressSurvey.chOwnedOccupied="true";
            ExistingPropertyExpressSurvey.chTenantOccupied="false";
            ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
            ExistingPropertyExpressSurvey.chUnderConstruction="false";
        }
        if(ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT.equals("2")){
            OCCUPANCYCODE_VALUE_EDIT="TENANT OCCUPIED";
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(true);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);
            ExistingPropertyExpressSurvey.chOwnedOccupied="false";
            ExistingPropertyExpressSurvey.chTenantOccupied="true";
            ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
            ExistingPropertyExpressSurvey.chUnderConstruction="false";
        }
        if(ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT.equals("3")){
            OCCUPANCYCODE_VALUE_EDIT="DETAIL NOT AVAILABLE";
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(true);
            chUnderConstruction.setChecked(false);
            ExistingPropertyExpressSurvey.chOwnedOccupied="false";
            ExistingPropertyExpressSurvey.chTenantOccupied="false";
            ExistingPropertyExpressSurvey.chDetailsNotAvailable="true";
            ExistingPropertyExpressSurvey.chUnderConstruction="false";
        }
        if(ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT.equals("4")){
            OCCUPANCYCODE_VALUE_EDIT="UNDER CONSTRUCTION";
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(true);
            ExistingPropertyExpressSurvey.chOwnedOccupied="false";
            ExistingPropertyExpressSurvey.chTenantOccupied="false";
            ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
            ExistingPropertyExpressSurvey.chUnderConstruction="true";
        }

        // Checking this box unchecks the other three first. The unchecked box's listener clears
        // the occupier name and every static flag. The name and flags are therefore written after
        // those calls, and these later writes win. Unchecking this box clears the name field but
        // not the stored name.
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chOwnedOccupied.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Tenant markers are removed from the stored name before "O/O " is prefixed.
                    // For example "TENANT ABC" becomes " ABC" and is shown as "O/O  ABC", with the
                    // leftover space kept.
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("TENANT","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("tenant","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("Tenant","");
                    edOccupierName.setText("O/O "+ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
                    OCCUPANCYCODE_VALUE_EDIT="OWNER OCCUPIED";
                }
                else {
                    edOccupierName.setText("");
                }

                if(chOwnedOccupied.isChecked()){
                    ExistingPropertyExpressSurvey.chOwnedOccupied="true";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }else{
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }
            }
        });

        // Same pattern as the owner box, but it removes the owner-occupied markers instead.
        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chTenantOccupied.isChecked()){
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Strips "O/O" in two letter cases, the digit form "0/0", and space-padded
                    // "oo", "OO" and "00" tokens. Example: "O/O ABC" becomes " ABC", then "TENANT
                    // ABC", and the double-space replace below gives "TENANT ABC".
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("O/O","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("o/o","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("0/0","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" oo ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" OO ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" 00 ","");
                    // replace changes each non-overlapping pair of spaces, so three spaces in a
                    // row become two.
                    edOccupierName.setText(("TENANT "+ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT).replace("  "," "));
                    OCCUPANCYCODE_VALUE_EDIT="TENANT OCCUPIED";
                }
                else {
                    edOccupierName.setText("");
                }
                if(chTenantOccupied.isChecked()){
                    ExistingPropertyExpressSurvey.chTenantOccupied="true";
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }else{
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }
            }
        });

        // Removes both tenant and owner markers and shows the bare name with no prefix.
        // afterTextChanged then has no prefix to enforce while this box is checked.
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chDetailsNotAvailable.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("TENANT","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("tenant","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("Tenant","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("O/O","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("o/o","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("0/0","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" oo ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" OO ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" 00 ","");
                    edOccupierName.setText(ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
                    OCCUPANCYCODE_VALUE_EDIT="DETAIL NOT AVAILABLE";
                }
                else {
                    edOccupierName.setText("");
                }
                if(chDetailsNotAvailable.isChecked()){
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="true";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }else{
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }
            }
        });

        // Works like the details box, apart from the label and which static flag is set to "true".
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chUnderConstruction.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("TENANT","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("tenant","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("Tenant","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("O/O","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("o/o","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace("0/0","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" oo ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" OO ","");
                    ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT=ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT.replace(" 00 ","");
                    edOccupierName.setText(ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
                    OCCUPANCYCODE_VALUE_EDIT="UNDER CONSTRUCTION";
                }
                else {
                    edOccupierName.setText("");
                }
                if(chUnderConstruction.isChecked()){
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="true";
                }else{
                    ExistingPropertyExpressSurvey.chOwnedOccupied="false";
                    ExistingPropertyExpressSurvey.chTenantOccupied="false";
                    ExistingPropertyExpressSurvey.chDetailsNotAvailable="false";
                    ExistingPropertyExpressSurvey.chUnderConstruction="false";
                }
            }
        });


        edOccupierName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // The selected row's lovsValue picks the mode and sets the hint that the rest of the class
        // reads as that mode. EXISTING BUILDING hides and clears the id field, and the other named
        // modes show and enable it. A value matching none of them leaves the previous visibility
        // and hint in place.
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row at the spinner position, which matches dataMapCorrection because
                // loadMapCorrectionData built the adapter from that list.
                String lovsId=dataMapCorrection.get(position).get("lovsId").toString();
                String lovsValue=dataMapCorrection.get(position).get("lovsValue").toString();
                if(lovsValue.equals("MAP CORRECTION")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                }else if(lovsValue.equals("EXISTING BUILDING")){
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                }else if(lovsValue.equals("SPLIT BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                }else if(lovsValue.equals("MERGE BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");
                }
                else if(lovsValue.equals("ADD BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }

                // With a building id present, the prefix follows the mode. For building id "B12",
                // split and add give "B12-", merge gives "B12, ", and map correction gives an
                // empty prefix. In existing-building mode no branch matches, so
                // mapCorrectionIdString keeps its previous value. With no building id nothing
                // changes here.
                if(!acBuildingId.getText().toString().trim().equals("")) {
                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + ", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }

                // The stored map correction id is shown only on the first selection
                if(!ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT.toUpperCase().equals("NULL")) {
                    // Runs after the prefix step, so on the first selection the stored id replaces
                    // the prefix text. mapCorrectionIdString still holds the prefix, which
                    // afterTextChanged enforces once the field has focus.
                    if(mapCorrectionFlag) {
                        edMapCorrectionId.setText(ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT);
                        mapCorrectionFlag=false;

                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Moves the cursor to the end of the current text before the watcher is attached.
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        // This fragment is the TextWatcher for both this field and the occupier name.
        // afterTextChanged tells them apart by focus and by the changed Editable.
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edMapCorrectionId.isFocused()) {
                    buildingIdsFlag.booleanValue();
                }
            }
        });

        Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
        edOccupierName.addTextChangedListener(this);

        // When focus leaves an empty contact field, a warning dialog is shown and neither button
        // changes anything. Saving is still blocked later while the field is visible and empty.
        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!edContactNo.isFocused()) {
                    if(edContactNo.getText().toString().equals("")) {
                        Utility.getConfirmDialog(context, "Message",  GlobalString.msg_contact_no_warning, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean selectedYes) {

                            }
                        });
                    }
                }
            }
        });

        // On losing focus, the building id is looked up and the map-correction prefix is rebuilt
        // with the same rules as the spinner listener. This overwrites whatever was typed in the
        // map-correction field: in merge mode with building id "B7", the field becomes "B7, ".
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!acBuildingId.isFocused()){
                    SqLiteDBHelper dBHelper=new SqLiteDBHelper(context);
                    buildingIdsFlag=dBHelper.matchBuildingId(acBuildingId.getText().toString().trim());
                    buildingIdsFlag.booleanValue();
                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + ", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }
            }
        });

        // When validation passes, merge mode runs checkBuildingId and saves only when it passes,
        // and the other modes go straight to saving.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);

                if(fieldValidation()) {
                    SqLiteDBHelper dBHelper = new SqLiteDBHelper(context);
                    dBHelper.matchBuildingId(acBuildingId.getText().toString().trim()).booleanValue();

                    // Merge mode also needs checkBuildingId to pass. The other modes rely only on
                    // fieldValidation, which already covers the split and add id format.
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        if (checkBuildingId()) {
                            saveData();
                        } else {
                            snackbar = Snackbar.make(coordinatorLayout, GlobalString.msg_map_correction_not_match, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    }else {
                        saveData();
                    }
                }
            }
        });

        btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                // The review lists the static _EDIT fields, not the current form, so it shows what
                // was loaded or last saved. Coded fields add their text through getLovsValue with
                // a list name, plus the parent code for usage code and sub code. The occupancy
                // line goes the other way and looks up the code from the current checkbox label.
                String review="Id - "+ExistingPropertyExpressSurvey.PROPERTY_ID_EDIT+"\n"+
                        "BUILDINGUSAGE - "+ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT+" - "+sqLiteDBHelper.getLovsValue("BUILDINGUSAGE",ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT, "")+"\n"+
                        "BUILDINGID - "+ExistingPropertyExpressSurvey.BUILDINGID_EDIT+"\n"+
                        "OWNERNAME - "+ExistingPropertyExpressSurvey.OWNERNAME_EDIT+"\n"+
                        "OCCUPIERNAME - "+ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT+"\n"+
                        "OCCUPIERCONTACT - "+ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT+"\n"+
                        "EXISTING_ADDRESS - "+ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT+"\n"+
                        "PROPERTYADD1 - "+ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT+"\n"+
                        "PROPERTYADD2 - "+ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT+"\n"+
                        "PROPERTYADD3 - "+ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT+"\n"+
                        "PROPERTYADD4 - "+ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT+"\n"+
                        "PROPERTYADD5 - "+ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT+"\n"+
                        "PROPERTY_ID1 - "+ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT+"\n"+
                        "OCCUPIER_ID - "+ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT+"\n"+
                        "PROPERTYTAXNO - "+ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT+"\n"+
                        "PECNO - "+ExistingPropertyExpressSurvey.PECNO_EDIT+"\n"+
                        "PRCNO - "+ExistingPropertyExpressSurvey.PRCNO_EDIT+"\n"+
                        "USAGECODE - "+ExistingPropertyExpressSurvey.USAGECODE_EDIT+" - "+sqLiteDBHelper.getLovsValue("USAGECODE",ExistingPropertyExpressSurvey.USAGECODE_EDIT, ExistingPropertyExpressSurvey.LANDCLASS_EDIT)+"\n"+
                        "USAGESUBCODE - "+ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT+" - "+sqLiteDBHelper.getLovsValue("USAGESUBCODE",ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT, ExistingPropertyExpressSurvey.USAGECODE_EDIT)+"\n"+
                        "OCCUPANCYCODE - "+sqLiteDBHelper.getLovsId("OCCUPENCY_CODE",OCCUPANCYCODE_VALUE_EDIT, "")+" - "+OCCUPANCYCODE_VALUE_EDIT+"\n"+
                        "WATERCONNFLAG - "+ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT, "")+"\n"+
                        "GASCONNFLAG - "+ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT, "")+"\n"+
                        "DRAINAGEFLAG - "+ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT, "")+"\n"+
                        "GOVTPROPERTYFLAG - "+ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT, "")+"\n"+
                        "LANDCLASS - "+ExistingPropertyExpressSurvey.LANDCLASS_EDIT+" - "+sqLiteDBHelper.getLovsValue("OCCUPIER_TYPE",ExistingPropertyExpressSurvey.LANDCLASS_EDIT, "")+"\n"+
                        "CABLEFLAG - "+ExistingPropertyExpressSurvey.CABLEFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.CABLEFLAG_EDIT, "")+"\n"+
                        "CABLEPROVIDER - "+ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT+" - "+sqLiteDBHelper.getLovsValue("CABLEPROVIDER",ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT, "")+"\n"+
                        "VISITCOUNT - "+ExistingPropertyExpressSurvey.VISITCOUNT_EDIT+"\n"+
                        "EXISTING_AREA - "+ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT+"\n"+
                        "MAPCORRECTIONID - "+ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT+"\n"+
                        "STATUS - "+ExistingPropertyExpressSurvey.STATUS_EDIT+"\n"+
                        "SUBSTATUS - "+ExistingPropertyExpressSurvey.SUBSTATUS_EDIT+"\n"+
                        "REMARK - "+ExistingPropertyExpressSurvey.REMARK_EDIT+"\n"+
                        "MODIFIEDDATE - "+ExistingPropertyExpressSurvey.MODIFIEDDATE_EDIT+"\n"+
                        "MODIFIEDBY - "+ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT+"\n"+
                        "LASTUPDATE - "+ExistingPropertyExpressSurvey.LASTUPDATE_EDIT+"\n"+
                        "RELEASEDFLAG - "+ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT+"\n"+
                        "QCSTATUSMC - "+ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT+"\n"+
                        "QCSTATUSNT - "+ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT+"\n"+
                        "QCMCBY - "+ExistingPropertyExpressSurvey.QCMCBY_EDIT+"\n"+
                        "QCNTBY - "+ExistingPropertyExpressSurvey.QCNTBY_EDIT+"\n"+
                        "QCMCON - "+ExistingPropertyExpressSurvey.QCMCON_EDIT+"\n"+
                        "QCNTON - "+ExistingPropertyExpressSurvey.QCNTON_EDIT+"\n"+
                        "QCPRIORITY - "+ExistingPropertyExpressSurvey.QCPRIORITY_EDIT+"\n"+
                        "PROPERTYFLAG - "+ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT+"\n"+
                        "SOURCE - "+ExistingPropertyExpressSurvey.SOURCE_EDIT+"\n"+
                        "LATLONG - "+ExistingPropertyExpressSurvey.LATLONG_EDIT+"\n"+
                        "QCREMARK - "+ExistingPropertyExpressSurvey.QCREMARK_EDIT+"\n"+
                        "EXCEPTIONFLAG - "+ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT+" - "+sqLiteDBHelper.getLovsValue("FLAG",ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT, "")+"\n"+
                        "EXECPTIONREMARK - "+ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT+" - "+" Exception "+
                        "\n";

                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(review);
                // After the text, the measurement rows are shown in the recycler view.
                loadRecyclerView();
            }
        });

        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = arrayCable[position];
                // Choosing YES while occupancy is at position 2 (NON RESIDENCIAL) asks for
                // confirmation. Answering No sets cable to position 2, which fires this listener
                // again with NO.
                if (spOccupencyType.getSelectedItemPosition() == 2 && spCable.getSelectedItemPosition()==1) {
                    warningMessage(GlobalString.cable_con_flag, "Yes", "No", "CABLE");
                }
                if(!selectedItem.trim().equals("CABLE")){
                    // YES loads providers for parent code "1" and leaves the provider spinner
                    // enabled. NO loads for "2" and disables it, and loadCableProvider then
                    // preselects row 1. The prompt resets the provider list to its prompt and
                    // enables the spinner.
                    if(selectedItem.trim().equals("YES")){
                        cableParentCode="1";
                        loadCableProvider cableProvider=new loadCableProvider();
                        cableProvider.execute();
                        spCableProvider.setEnabled(true);
                    }else {
                        cableParentCode="2";
                        loadCableProvider cableProvider=new loadCableProvider();
                        cableProvider.execute();
                        spCableProvider.setEnabled(false);
                    }
                }else {
                    generateSpinner(arrayCableProvider,spCableProvider);
                    spCableProvider.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs the sync-count check in the background. Its dialogs appear after the view has been
        // returned.
        getStatusData getStatusData=new getStatusData();
        getStatusData.execute();

        return v;
    }

    /**
     * Shows measurement rows only when ExistingPropertyExpressSurvey.dataMeasurement has entries;
     * otherwise the current adapter stays. The new adapter is given the list and this fragment.
     */
    void loadRecyclerView(){
        if(ExistingPropertyExpressSurvey.dataMeasurement!=null && ExistingPropertyExpressSurvey.dataMeasurement.size()>0) {
            if (recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            AdapterMeasurementStatusExpressSurvey adapterMeasurementStatus = new AdapterMeasurementStatusExpressSurvey(context, ExistingPropertyExpressSurvey.dataMeasurement,this);
            recyclerView.swapAdapter(adapterMeasurementStatus, false);
        }
    }

    /**
     * Shows a confirm dialog in which only the "CABLE" field reacts: the negative button moves the
     * cable spinner to position 2 (NO). Other field names show the dialog with no follow-up.
     */
    public void warningMessage(String warningMsg, String positiveButton, String negativeButton,final String field) {

        Utility.getConfirmDialog(context, "Message",warningMsg, positiveButton, negativeButton, new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean selectedYes) {
                if (!selectedYes && field.equals("CABLE")) {
                    spCable.setSelection(2);
                }
            }
        });
    }

    /**
     * Builds a plain adapter over a fixed array with the shared spinner layouts. It is used for
     * the fixed occupancy and cable choices and to reset dependent spinners to their prompt.
     */
    void generateSpinner(String[] stringArray,Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context, R.layout.spinner_one, stringArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any status other than "0" shows a toast and hides the whole form, so an already surveyed
        // record cannot be edited here.
        if (!ExistingPropertyExpressSurvey.STATUS_EDIT.equals("0")) {
            Toast.makeText(context,  "Survey already done \n\n"+
                            "\u0938\u0930\u094D\u0935\u0947\u0915\u094D\u0937\u0923 \u092A\u0939\u0932\u0947 \u0938\u0947 \u0939\u0940 \u0915\u093F\u092F\u093E \u0917\u092F\u093E."
                    , Toast.LENGTH_LONG).show();
            coordinatorLayout.setVisibility(View.GONE);
        }
        // Selecting the stored occupancy and cable positions fires their listeners, which start
        // the usage code and provider loads. Values other than "1" and "2" leave the prompt
        // selected.
        if(!ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("")) {
            if(ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("1")) {
                spOccupencyType.setSelection(1);
            }
            if(ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("2")) {
                spOccupencyType.setSelection(2);
            }
        }

        if(!ExistingPropertyExpressSurvey.CABLEFLAG_EDIT.equals("")) {
            if(ExistingPropertyExpressSurvey.CABLEFLAG_EDIT.equals("1")) {
                spCable.setSelection(1);
            }
            if(ExistingPropertyExpressSurvey.CABLEFLAG_EDIT.equals("2")) {
                spCable.setSelection(2);
            }
            // A provider load also starts here directly whenever a cable flag is stored. It uses
            // whatever cableParentCode holds at this moment.
            loadCableProvider cableProvider=new loadCableProvider();
            cableProvider.execute();
        }

        // Map-correction modes are loaded last. onStart runs each time the fragment starts, so
        // these loads repeat. The three flags stop the stored map-correction id, sub code and
        // provider from being reapplied, while the stored usage code and building usage are
        // reselected on every load.
        loadMapCorrectionData loadMapCorrectionData=new loadMapCorrectionData();
        loadMapCorrectionData.execute();

    }

    /**
     * In split and add modes the id must split on "-" into at least two parts, and the second part
     * must be at least 2 characters long. Examples: "B12-AB" passes, "B12-A" fails, and "B12-"
     * fails because split drops the trailing empty string and leaves one part. Only the second
     * part is checked, so "B12-AB-C" also passes. Returns false while the spinner has no selection.
     */
    public boolean fieldValidation() {
        // getSelectedItemPosition is negative while the spinner has no rows, for instance before
        // loadMapCorrectionData finishes.
        if (spMapCorrection.getSelectedItemPosition() < 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        // The split and add id format is checked here because checkForBlankField only tests
        // whether that field is empty.
        if(dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("SPLIT BUILDING") || dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("ADD BUILDING")){
            String data=edMapCorrectionId.getText().toString().trim();
            String arrayId[]=data.split("-");
            if(arrayId.length<=1){
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. " , Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            else if(arrayId[1].length()<2){
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. " , Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        // The contact check counts characters, not digits: "98765" is too short and any 10
        // characters pass. An empty contact gets this far only when checkForBlankField allowed it,
        // which happens when the field is hidden.
        if (checkForBlankField()) {
            if ((edContactNo.getText().length() < 10 && !edContactNo.getText().toString().trim().equals(""))) {
                snackbar = Snackbar.make(coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Merge check: the trimmed text is split on commas, every trimmed token must be a known
     * building id, and there must be at least two tokens. "B1, B2" passes if both ids exist. The
     * bare prefix "B1, " trims to "B1," and splits into one token, so it fails.
     */
    public boolean checkBuildingId(){
        Boolean flag=true;
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        String data=edMapCorrectionId.getText().toString().trim();
        String arrayId[]=data.split(",");
        for(int i=0;i<arrayId.length;i++) {
            buildingIdsFlag = sqLiteDBHelper.matchBuildingId(arrayId[i].trim());
            if (!buildingIdsFlag) {
                flag=false;
            }
        }
        // This runs after the loop, so a single id fails even when it exists.
        if(arrayId.length<2){
            flag=false;
        }
        return flag;
    }

    /**
     * Runs the checks in a fixed order and reports only the first failure in a snackbar. Duplicate
     * building ids and floor numbers are found first by comparing every trimmed pair, so "B1, B2,
     * B1" or floors "1,2,1" are rejected.
     */
    public boolean checkForBlankField(){
        boolean building_id = false;

        String data=edMapCorrectionId.getText().toString().trim();
        String arrayId[]=data.split(",");
        for(int i=0;i<arrayId.length;i++) {
            for(int j=i+1;j<arrayId.length;j++) {
                if (arrayId[i].trim().equals(arrayId[j].trim())) {
                    building_id = true;
                }
            }
        }

        // Kept in the field for saveData. An empty floor field splits into one empty string, so
        // its length is 1, not 0.
        arrayFloorNos=edFloorNos.getText().toString().trim().split(",");
        boolean floor_no = false;
        for(int i=0;i<arrayFloorNos.length;i++) {
            for(int j=i+1;j<arrayFloorNos.length;j++) {
                if (arrayFloorNos[i].trim().equals(arrayFloorNos[j].trim())) {
                    floor_no = true;
                }
            }
        }

        // Floor numbers are needed only when edit measurement rows exist, and then their count
        // must match: three rows need three entries such as "G,1,2". With no rows, floor numbers
        // are checked only for duplicates.
        if(edFloorNos.getText().toString().trim().equals("") && ExistingPropertyExpressSurvey.dataMeasurementEdit.size()>0){
            snackbar = Snackbar.make(coordinatorLayout,"Please Enter Floor no" , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(floor_no){
            snackbar = Snackbar.make(coordinatorLayout,"Duplicate Floor no problem" , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(ExistingPropertyExpressSurvey.dataMeasurementEdit.size()>0 && arrayFloorNos.length!=ExistingPropertyExpressSurvey.dataMeasurementEdit.size()){
            snackbar = Snackbar.make(coordinatorLayout,"Floor no problem" , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if(!chOwnedOccupied.isChecked() && !chTenantOccupied.isChecked() && !chDetailsNotAvailable.isChecked() && !chUnderConstruction.isChecked()){
            snackbar = Snackbar.make(coordinatorLayout,"Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION." , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(building_id){
            snackbar = Snackbar.make(coordinatorLayout,"Duplicate Building Id" , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edCensusNo.getText().toString().equals("") && edCensusNo.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edOwnerName.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edOccupierName.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edExistingAddress.getText().toString().equals("") && edExistingAddress.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")){
            snackbar = Snackbar.make(coordinatorLayout,"Please select MAP CORRECTION " , Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if(acBuildingId.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edContactNo.getText().toString().equals("") && edContactNo.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(edMapCorrectionId.getText().toString().equals("") && edMapCorrectionId.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if(!edNoOfSlab.getText().toString().matches("-?\\d{1,9}")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else if(Integer.valueOf(edNoOfSlab.getText().toString())>20) {
            snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else if(spOccupencyType.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else if(spCable.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else if(spUsageCode.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        } else if(spUsageSubCode.getSelectedItemPosition()==0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else if(spCableProvider.getSelectedItemPosition()==0 && !arrayCable[spCable.getSelectedItemPosition()].equals("NO")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE PROVIDER", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Copies the form into the static _EDIT fields, inserts the property, replaces its measurement
     * rows and shows a result. It assumes fieldValidation has just passed: every spinner position
     * indexes its loaded list, and arrayFloorNos holds the floor numbers.
     */
    void saveData(){
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        ExistingPropertyExpressSurvey.USAGECODE_EDIT=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT=dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString();
        // The checks run in order and a later match would win, but the checkbox listeners leave at
        // most one box checked.
        if(chOwnedOccupied.isChecked()){
            OCCUPANCYCODE_VALUE_EDIT="OWNER OCCUPIED";
        }
        if(chTenantOccupied.isChecked()){
            OCCUPANCYCODE_VALUE_EDIT="TENANT OCCUPIED";
        }
        if(chDetailsNotAvailable.isChecked()){
            OCCUPANCYCODE_VALUE_EDIT="DETAIL NOT AVAILABLE";
        }
        if(chUnderConstruction.isChecked()){
            OCCUPANCYCODE_VALUE_EDIT="UNDER CONSTRUCTION";
        }

        // Converts the label to its stored code through the "OCCUPENCY_CODE" list.
        ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT=sqLiteDBHelper.getLovsId("OCCUPENCY_CODE",OCCUPANCYCODE_VALUE_EDIT, "");

        ExistingPropertyExpressSurvey.LANDCLASS_EDIT=arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        // PROPERTY_ID_EDIT is replaced by selectMaxIdEdit on each save, so the review shows that
        // value afterwards.
        ExistingPropertyExpressSurvey.PROPERTY_ID_EDIT=sqLiteDBHelper.selectMaxIdEdit();
        ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT=dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();
        ExistingPropertyExpressSurvey.BUILDINGID_EDIT= acBuildingId.getText().toString().trim();
        ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT= edOccupierName.getText().toString().trim();
        ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT=edContactNo.getText().toString().trim();
        // The address is written back only when editable, so an address locked in onCreateView
        // keeps its stored value.
        if(edExistingAddress.isEnabled()) ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT=edExistingAddress.getText().toString().trim();
        ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT=edNoOfSlab.getText().toString().trim();
        ExistingPropertyExpressSurvey.CABLEFLAG_EDIT=arrayCableId[spCable.getSelectedItemPosition()];
        ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT=dataCableProvider.get(spCableProvider.getSelectedItemPosition()).get("lovsId").toString();
        // The chained assignments set both STATUS and STATUS_EDIT, and likewise both substatus
        // fields, to "5". Since onStart hides the form for any status other than "0", the form is
        // hidden if it starts again for this record.
        ExistingPropertyExpressSurvey.STATUS=ExistingPropertyExpressSurvey.STATUS_EDIT="5";
        ExistingPropertyExpressSurvey.SUBSTATUS=ExistingPropertyExpressSurvey.SUBSTATUS_EDIT="5";

        // The pattern gives day, month, four-digit year, then the 24-hour hour, minute and second,
        // all joined by dashes.
        ExistingPropertyExpressSurvey.MODIFIEDDATE_EDIT=new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());
        ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT=globalData.getUserId();
        ExistingPropertyExpressSurvey.OCCUPIER_ID=ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT;
        String mapId=edMapCorrectionId.getText().toString().trim();
        // In merge mode one trailing comma is dropped, so "B1, B2," becomes "B1, B2". The text is
        // never empty here, because merge saves only after checkBuildingId has found at least two
        // tokens.
        if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
            if (mapId.trim().substring(mapId.trim().length() - 1).equals(",")) {
                mapId = mapId.substring(0, mapId.length() - 1);
            }
        }

        // Existing-building mode stores the text "null". onCreateView's check for "NULL" in any
        // case then skips showing it on the next edit.
        ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT=tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID") ? "null" : mapId;

        // A one-element array lets the dialog callbacks below write the flag from inside anonymous
        // classes.
        final Boolean[] error = {false};
        // The insert is called with no arguments once all the static fields above are set. A
        // failure marks the error and shows a dialog, and the success dialog at the end is then
        // skipped.
        if(!sqLiteDBHelper.insertMcPropertyExpressSurvey()){
            error[0]=true;
            Utility.getConfirmDialog(context, "Message",  GlobalString.data_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean selectedYes) {
                    if(!selectedYes){
                        error[0]=true;
                    }

                }
            });
        }

        // Fills the survey keys on each measurement row. SURVEY_FLOORNO is the floor number at the
        // same index in arrayFloorNos. FLOOR_TYPE is "1" for LANDCLASS "1" or "11" for "2", and
        // its name comes from getFloorTypeName. The VMC_ area, occupier and occupancy values are
        // copied into the matching CALUCULATED_AREA and SURVEY_ keys.
        for(int k=0;k<ExistingPropertyExpressSurvey.dataMeasurement.size();k++) {
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("SURVEY_FLOORNO", arrayFloorNos[k]);
            String floorTypeId="";
            if (ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("1")) {
                floorTypeId="1";
            }
            if (ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("2")) {
                floorTypeId="11";
            }

            if (!ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("1") && !ExistingPropertyExpressSurvey.LANDCLASS_EDIT.equals("2")) {
                floorTypeId=arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
            }
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("FLOOR_TYPE", floorTypeId);
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("FLOOR_TYPE_NAME",sqLiteDBHelper.getFloorTypeName(floorTypeId));
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("CALUCULATED_AREA", ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("VMC_AREA").toString());
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("SURVEY_OCCUPIER_TYPE", ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("VMC_OCCUPIER_TYPE").toString());
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("SURVEY_OCCUPIER_TYPE_NAME", ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("VMC_OCCUPIER_TYPE_NAME").toString());
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("SURVEY_OCCUPANCY_TYPE", ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("VMC_OCCUPANCY_TYPE").toString());
            ExistingPropertyExpressSurvey.dataMeasurement.get(k).put("SURVEY_OCCUPANCY_TYPE_NAME", ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("VMC_OCCUPANCY_TYPE_NAME").toString());
        }

        // Each row is deleted by its AREA_ID and then inserted again by index k. A failed insert
        // marks the error and shows a dialog, and the remaining rows are still processed.
        for(int k=0;k<ExistingPropertyExpressSurvey.dataMeasurement.size();k++) {
            sqLiteDBHelper.deleteMcAreaById(ExistingPropertyExpressSurvey.dataMeasurement.get(k).get("AREA_ID").toString());
            if(!sqLiteDBHelper.insertMcAreaExpressSurvey(k)) {
                error[0]=true;
                Utility.getConfirmDialog(context, "Message",  GlobalString.measurement_not_insert_property, "Ok", "Cancel", new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean selectedYes) {
                        if(!selectedYes){
                            error[0]=true;
                        }

                    }
                });
            }
        }

        // Only an error-free save shows the success dialog, and either button finishes the host
        // activity.
        if(!error[0]){
            Utility.getConfirmDialog(context, "Message",  "Property Data Saved.", "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean selectedYes) {
                    if(!selectedYes){
                        getActivity().finish();
                    }else {
                        getActivity().finish();
                    }
                }});
        }

    }

    /**
     * When this page becomes visible, the four other page flags on ExistingPropertyExpressSurvey
     * are cleared.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("data","basic visibe");
            ExistingPropertyExpressSurvey.addressInfoPageFlag=false;
            ExistingPropertyExpressSurvey.occupierInfoPageFlag=false;
            ExistingPropertyExpressSurvey.measurementPageFlag=false;
            ExistingPropertyExpressSurvey.statusPageFlag=false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both edOccupierName and edMapCorrectionId use this watcher. The occupier branch also checks
     * that s is that field's text, so a setText on the map field leaves the name alone. Each
     * setText below fires this method again. The second pass finds the prefix in place and changes
     * nothing, which ends the recursion.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(edOccupierName.isFocused() && s == edOccupierName.getText()) {
            // If the owner prefix is damaged while owner is checked, the whole field is reset to
            // "O/O " and the rest of the name is dropped: "O/ ABC" becomes "O/O ". The cursor then
            // moves to the end.
            if (!s.toString().startsWith("O/O ") && chOwnedOccupied.isChecked()) {
                edOccupierName.setText("O/O ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());

            }
            // Applies the same rule to the tenant prefix.
            if (!s.toString().startsWith("TENANT ") && chTenantOccupied.isChecked()) {
                edOccupierName.setText("TENANT ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
            }
        }

        if(edMapCorrectionId.isFocused()) {
            // Any edit that breaks the prefix resets the field to the prefix alone: with prefix
            // "B12-", erasing back to "B12" gives "B12-". An empty prefix matches every text, so
            // nothing is forced in map-correction mode or before a building id exists.
            if (!s.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
            }

            // Every pair of equal trimmed ids shows a toast on each change, so each further edit
            // while "B1, B2, B1" is in the field repeats the warning. Saving is blocked separately
            // by checkForBlankField.
            String data=edMapCorrectionId.getText().toString().trim();
            String arrayId[]=data.split(",");
            for(int i=0;i<arrayId.length;i++) {
                for(int j=i+1;j<arrayId.length;j++) {
                    if (arrayId[i].trim().equals(arrayId[j].trim())) {
                        Toast.makeText(context, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }

    }

    /**
     * Loads usage codes for the type and parent code set by the occupancy listener. onPreExecute
     * empties the list on the UI thread, so a failed query leaves an empty spinner.
     */
    class loadUsageCode extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataUsageCode = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper DB = new SqLiteDBHelper(context);
                dataUsageCode = DB.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> addMonth = new ArrayList<>();
            for (int i = 0; i < dataUsageCode.size(); i++) {
                addMonth.add(dataUsageCode.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, addMonth);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Setting the adapter and the stored code's position fires the usage code listener,
            // which starts loadSubUsageCode. The stored code is reselected on every load, not only
            // the first.
            spUsageCode.setAdapter(dataAdapter);

            if(!ExistingPropertyExpressSurvey.USAGECODE_EDIT.equals("")) {
                for(int i=0;i<dataUsageCode.size();i++) {
                    if(dataUsageCode.get(i).get("lovsId").equals(ExistingPropertyExpressSurvey.USAGECODE_EDIT)) {
                        spUsageCode.setSelection(i);
                    }
                }

            }
        }
    }

    /**
     * value is read from the usage code selection in onPreExecute, on the UI thread, before the
     * background query runs.
     */
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode = new ArrayList<HashMap<String, String>>();
            value=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper DB = new SqLiteDBHelper(context);
                Log.d("data",value);
                dataSubUsageCode = DB.selectSubUsageCode("USAGESUBCODE",value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> addMonth = new ArrayList<>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {
                addMonth.add(dataSubUsageCode.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, addMonth);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);
            // For residential occupancy (id "1"), row 1 is forced and the spinner is disabled.
            // Otherwise the stored sub code is matched while usageSubcodeFlag is set, and the flag
            // clears only when a row matches.
            String occupencyType = arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];

            if (occupencyType.equals("1")) {
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
            else {
                if(!ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT.equals("") && usageSubcodeFlag) {
                    for (int i = 0; i < dataSubUsageCode.size(); i++) {
                        if (dataSubUsageCode.get(i).get("lovsId").equals(ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT)) {
                            spUsageSubCode.setSelection(i);
                            usageSubcodeFlag = false;
                        }
                    }
                }
            }

        }
    }

    /**
     * Loads providers for cableParentCode and rebuilds the provider spinner from them.
     */
    class loadCableProvider extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataCableProvider = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper DB = new SqLiteDBHelper(context);
                dataCableProvider = DB.selectCableProvider(cableParentCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> addMonth = new ArrayList<>();
            for (int i = 0; i < dataCableProvider.size(); i++) {
                addMonth.add(dataCableProvider.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, addMonth);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(dataAdapter);

            // For parent code "2" (cable NO), row 1 is preselected.
            if(cableParentCode=="2") {
                spCableProvider.setSelection(1);
            }

            // The stored provider is matched on the first load only. The flag is cleared inside
            // the loop, so any non-empty list ends the matching even without a match, while an
            // empty list keeps the flag for a later load.
            if(!ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT.equals("") && cableProviderFlag) {
                for (int i = 0; i < dataCableProvider.size(); i++) {
                    if (dataCableProvider.get(i).get("lovsId").equals(ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT)) {
                        spCableProvider.setSelection(i);
                    }
                    cableProviderFlag = false;
                }
            }
        }
    }

    /**
     * Loads the map-correction modes and preselects the row whose lovsId equals the stored
     * building usage, unless that value is exactly "NULL" in upper case. Setting the adapter and
     * the selection fires the map-correction listener, which sets the mode hint and the prefix.
     */
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataMapCorrection = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SqLiteDBHelper DB = new SqLiteDBHelper(context);
                dataMapCorrection = DB.selectMapCorrectionData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> addMonth = new ArrayList<>();
            for (int i = 0; i < dataMapCorrection.size(); i++) {
                addMonth.add(dataMapCorrection.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                    R.layout.spinner_one, addMonth);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(dataAdapter);
            if (!ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT.equals("NULL")) {
                for (int i = 0; i <dataMapCorrection.size(); i++) {
                    if (dataMapCorrection.get(i).get("lovsId").equals(ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT)) {
                        spMapCorrection.setSelection(i);
                    }
                }
            }
        }
    }

    /**
     * Reads the sync counts per ward and block and warns where they disagree.
     */
    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // The list is reset before the query, so a failed query leaves it empty and no dialog
            // appears.
            dataStatus = new ArrayList<HashMap<String, String>>();
            try {
                SqLiteDBHelper DB = new SqLiteDBHelper(context);
                dataStatus = DB.selectStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {

            if (dataStatus.size() > 0) {

                // Each row whose local property count or area count differs from the server's,
                // compared as strings, shows its own dialog naming its ward_no and block_no.
                // Several mismatching rows stack several dialogs, and neither button acts.
                for (int j = 0; j < dataStatus.size(); j++) {

                    // Warn when local and server counts differ for a ward/block
                    if (!dataStatus.get(j).get("total_data").equals(dataStatus.get(j).get("total_data_property_server"))
                            || !dataStatus.get(j).get("total_data_area").equals(dataStatus.get(j).get("total_data_area_server"))) {
                        Utility.getConfirmDialog(context, "Message", GlobalString.getSyncWarning(dataStatus.get(j).get("ward_no"), dataStatus.get(j).get("block_no")), "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean selectedYes) {

                            }
                        });
                    }


                }


            }
        }
    }

}
