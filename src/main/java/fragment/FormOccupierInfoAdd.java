/*
 * Collects the occupier step of a multi-page property form: ten dropdowns and four text fields
 * whose values are copied into static fields on AddProperty before the pager moves on. The fixed
 * lists come from string arrays where index 0 is a prompt, and a parallel Id array gives the code
 * stored for each position. The occupancy status, usage code, usage sub code and cable provider
 * lists are read from SQLite by AsyncTask subclasses that refill shared list fields and rebind
 * their spinners. The loads cascade: choosing an occupancy type loads usage codes, choosing a
 * usage code loads sub codes, and choosing cable loads providers. Whether the page is shown, and
 * which occupancy status is locked, depends on static flags on AddProperty.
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
 * The lint check is silenced because the class keeps a constructor taking a Context alongside the
 * no-argument one the system uses when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class FormOccupierInfoAdd extends Fragment implements TextWatcher {

    /**
     * The context is passed in and stored; when the system recreates the fragment it is taken from
     * the attached activity. It is used by GlobalData, the adapters and the database helpers.
     */
    public FormOccupierInfoAdd(Context cnt) {

        context = cnt;
    }

    /**
     * Used when the system recreates the fragment; context then stays null until onCreateView
     * takes it from the activity.
     */
    public FormOccupierInfoAdd() {
    }

    /**
     * Built in onCreateView from context; here it is only used to hide the keyboard before the
     * pager changes page.
     */
    GlobalData globalData;
    Snackbar snackbar;

    /**
     * Plain layouts used as buttons through click listeners.
     */
    LinearLayout btnNext,btnBack;

    Spinner spOccupencyType,spOccupencyStatus,spUsageCode,spUsageSubCode,spWaterConnection,spGasLineConnection,spDrainage,spGovProperty,spCable,spCableProvider;
    EditText edNoOfSlab,edPropertyTaxNo,edPecNo,edPrcNo;
    CoordinatorLayout coordinatorLayout;
    /**
     * Rows from SqLiteDBHelper, each read by the key lovsValue for its label and lovsId for its
     * code. Spinner positions index straight into these lists, and validation treats position 0 as
     * no choice.
     */
    ArrayList<HashMap<String, String>> dataOccupencyStatus, dataUsageCode, dataSubUsageCode,dataCableProvider;

    /**
     * Kept from onCreateView so the click handlers can pass it to hideKeyboard.
     */
    ViewGroup container;
    /**
     * Only tlNoOfSlab is read, for its hint text in the blank-field message.
     */
    TextInputLayout tlNoOfSlab,tlPropertyTaxNo,tlPecNo,tlPrcNo;




    /**
     * Index of the OWNER OCCUPIED row, found by loadOccupancyStatus and applied in onStart; it
     * stays 0 until that load has run.
     */
    int selected=0;

    /**
     * Index 0 is the prompt that validation rejects; arrayOccupencyTypeId maps each position to
     * the saved LANDCLASS, e.g. NON RESIDENCIAL at index 2 saves "2".
     */
    final String[] arrayOccupencyType = {
            "OCCUPENCY TYPE", "RESIDENCIAL", "NON RESIDENCIAL"

    };
    /**
     * Also read by loadSubUsageCode, where id "1" (RESIDENCIAL) forces the first sub code.
     */
    final String[] arrayOccupencyTypeId = {
            "0", "1", "2"

    };

    /**
     * Prompt-only list shown until an occupancy type is picked and loadUsageCode replaces it.
     */
    final String[] arrayUsageCode = {
            "USAGE CODE"

    };

    /**
     * Prompt-only list shown until a usage code is picked, or after the usage code goes back to
     * its prompt.
     */
    final String[] arrayUsageSubCode = {
            "USAGE SUB CODE"

    };

    /**
     * As with the other YES/NO arrays, YES at index 1 saves "1" and NO at index 2 saves "2"
     * through the matching Id array.
     */
    final String[] arrayWaterConnection = {
            "WATER CONNECTION", "YES", "NO"

    };
    final String[] arrayWaterConnectionId = {
            "0", "1", "2"

    };

    final String[] arrayGasLineConnection = {
            "GAS LINE CONNECTION", "YES", "NO"

    };
    final String[] arrayGasLineConnectionId = {
            "0", "1", "2"

    };

    final String[] arrayDrainage = {
            "DRAINAGE", "YES", "NO"

    };
    final String[] arrayDrainageId = {
            "0", "1", "2"

    };

    /**
     * Picking YES raises a confirmation; declining it moves this spinner to NO at index 2.
     */
    final String[] arrayGovProperty = {
            "GOVT. PROPERTY", "YES", "NO"

    };
    final String[] arrayGovPropertyId = {
            "0", "1", "2"

    };

    /**
     * checkForBlankField reads labels from this array, so a NO here lets the provider stay at its
     * prompt.
     */
    final String[] arrayCable = {
            "CABLE", "YES", "NO"

    };
    final String[] arrayCableId = {
            "0", "1", "2"

    };

    /**
     * Prompt-only list shown while the cable spinner is on its own prompt.
     */
    final String[] arrayCableProvider = {
            "CABLE PROVIDER"

    };
    final String[] arrayCableProviderNotApplicable = {
            "CABLE PROVIDER", "NOT APPLICABLE"

    };

    /**
     * Set by the occupancy type listener just before loadUsageCode starts; that task reads this
     * field and the next one in the background.
     */
    String usageCodeParameter;
    /**
     * "1" for RESIDENCIAL and "2" for NON RESIDENCIAL.
     */
    String usageCodeParameterParentCode;
    /**
     * "1" when cable is YES, "2" for any other real choice. loadCableProvider reads it in its
     * query and again after the query.
     */
    String cableParentCode;

    Context context;



    /**
     * Binds the views, fills the fixed spinners, wires the cascading listeners and starts the
     * occupancy status load. The form stays hidden until setUserVisibleHint shows it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_occupier_info_add, container, false);
        // Inflate the layout for this fragment

        this.container=container;

        // Also the anchor for every validation snackbar.
        coordinatorLayout=(CoordinatorLayout)rootView.findViewById(R.id.mainLayour);

        // Hidden here and shown only by setUserVisibleHint when AddProperty.occupierInfoPageFlag
        // is set.
        coordinatorLayout.setVisibility(View.GONE);

        // Falls back to the hosting activity when the fragment was built through the no-argument
        // constructor.
        if(context==null){
            context=getActivity();
        }

        globalData=new GlobalData(context);

        spOccupencyType=(Spinner)rootView.findViewById(R.id.spOccupencyType);
        spOccupencyStatus=(Spinner)rootView.findViewById(R.id.spOccupencyStatus);
        spUsageCode=(Spinner)rootView.findViewById(R.id.spUsageCode);
        spUsageSubCode=(Spinner)rootView.findViewById(R.id.spUsageSubCode);
        spWaterConnection=(Spinner)rootView.findViewById(R.id.spWaterConnection);
        spGasLineConnection=(Spinner)rootView.findViewById(R.id.spGasLineConnection);
        spDrainage=(Spinner)rootView.findViewById(R.id.spDrainage);
        spGovProperty=(Spinner)rootView.findViewById(R.id.spGovProperty);
        spCable=(Spinner)rootView.findViewById(R.id.spCable);
        spCableProvider=(Spinner)rootView.findViewById(R.id.spCableProvider);

        edNoOfSlab=(EditText) rootView.findViewById(R.id.edNoOfSlab);
        edPropertyTaxNo=(EditText)rootView.findViewById(R.id.edPropertyTaxNo);
        edPecNo=(EditText)rootView.findViewById(R.id.edPecNo);
        edPrcNo=(EditText)rootView.findViewById(R.id.edPrcNo);


        tlNoOfSlab=(TextInputLayout)rootView.findViewById(R.id.tlNoOfSlab);
        tlPropertyTaxNo=(TextInputLayout)rootView.findViewById(R.id.tlPropertyTaxNo);
        tlPecNo=(TextInputLayout)rootView.findViewById(R.id.tlPecNo);
        tlPrcNo=(TextInputLayout)rootView.findViewById(R.id.tlPrcNo);

        btnNext=(LinearLayout)rootView.findViewById(R.id.btnNext);
        btnBack=(LinearLayout)rootView.findViewById(R.id.btnBack);


        // Back goes to pager page 1 and keeps nothing entered on this page.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                globalData.hideKeyboard(context,container);

                AddProperty.viewPager.setCurrentItem(1, true);
            }
        });

        //spOccupencyType
        generateSpinner(arrayOccupencyType,spOccupencyType);


        //spUsageCode
        generateSpinner(arrayUsageCode,spUsageCode);


        //spWaterConnection
        generateSpinner(arrayWaterConnection,spWaterConnection);

        //spGasLineConnection
        generateSpinner(arrayGasLineConnection,spGasLineConnection);

        //spDrainage
        generateSpinner(arrayDrainage,spDrainage);

        //spGovProperty
        generateSpinner(arrayGovProperty,spGovProperty);

        //spCable
        generateSpinner(arrayCable,spCable);

        //spCableProvider
        generateSpinner(arrayCableProvider,spCableProvider);


        // Loading usage codes depends on this choice, so any real type starts a new query. The
        // prompt at position 0 puts the usage code spinner back on its prompt-only list.
        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Indexing the array by position works because this spinner's adapter was built
                // from the same array.
                String item=arrayOccupencyType[position];

                if(!item.trim().equals("OCCUPENCY TYPE")){

                    usageCodeParameter="USAGECODE";

                    // Only the two real labels set a parent code; the surrounding check has
                    // already excluded the prompt.
                    if(item.trim().equals("RESIDENCIAL")){

                        usageCodeParameterParentCode="1";
                    }

                    if(item.trim().equals("NON RESIDENCIAL")){

                        usageCodeParameterParentCode="2";

                    }



                    //loadUsageCode
                    new loadUsageCode().execute();

                } else {

                    // No query for the prompt; the usage code spinner simply gets its placeholder
                    // list back.
                    generateSpinner(arrayUsageCode,spUsageCode);
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spUsageCode

        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Rebuilds the sub code list from the chosen usage code, or resets it to the prompt at
            // position 0.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Re-enabled on every change because loadSubUsageCode locks it for residential
                // properties.
                spUsageSubCode.setEnabled(true);

                if(position!=0){

                    // dataUsageCode is in the same order as the adapter labels, so the spinner
                    // position picks the matching row.
                    HashMap currentData = (HashMap) dataUsageCode.get(position);
                    String val= currentData.get("lovsValue").toString();

                    // Skips the query if the chosen row is itself labelled USAGE CODE.
                    if(!val.trim().equals("USAGE CODE")){

                        //loadSubUsageCode
                        new loadSubUsageCode().execute();
                    }




                } else {

                    // Back to the prompt-only sub code list; no query runs.
                    generateSpinner(arrayUsageSubCode,spUsageSubCode);

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spCable
        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Warns when cable is YES on a non-residential property, then reloads the provider
            // list for the chosen answer.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item=arrayCable[position];

                // The warning shows only for NON RESIDENCIAL (position 2) with cable YES (position
                // 1). Answering No sets cable to NO, which fires this listener again through the
                // NO branch.
                if(spOccupencyType.getSelectedItemPosition()==2 && spCable.getSelectedItemPosition()==1){

                    //ALERT WARNING
                    warningMessage(GlobalString.cable_con_flag,"Yes","No","CABLE");

                }


                if(!item.trim().equals("CABLE")){

                    if(item.trim().equals("YES")){

                        // YES queries the providers under parent "1" and leaves the spinner open
                        // for a choice.
                        cableParentCode="1";

                        //loadCableProvider
                        new loadCableProvider().execute();

                        spCableProvider.setEnabled(true);


                    } else{

                        // NO queries parent "2" and locks the spinner. loadCableProvider then
                        // selects position 1, and checkForBlankField skips the provider check.
                        cableParentCode="2";





                        //loadCableProvider
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(false);

                    }




                } else {

                    // The cable prompt puts the provider back on its placeholder list and unlocks
                    // it.
                    generateSpinner(arrayCableProvider,spCableProvider);
                    spCableProvider.setEnabled(true);

                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //spGasLineConnection

        spGasLineConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same rule as cable: only a non-residential property with gas YES asks for
                // confirmation, and declining sets gas to NO.
                if(spOccupencyType.getSelectedItemPosition()==2 && spGasLineConnection.getSelectedItemPosition()==1){

                    //ALERT WARNING
                    warningMessage(GlobalString.gas_con_flag,"Yes","No","GAS");
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //spGovProperty
        spGovProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Government property YES asks for confirmation whatever the occupancy type.
                if(spGovProperty.getSelectedItemPosition()==1){

                    //ALERT WARNING
                    warningMessage(GlobalString.gov_property_flag,"Yes","No","GOV");

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //loadOccupancyStatus
        new loadOccupancyStatus().execute();



        // Next moves on only after validation, and saveData itself switches the pager.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                globalData.hideKeyboard(context,container);


                // Stops at the first failed check; checkForBlankField has already shown its
                // snackbar.
                if(!fieldValidation()){

                    return;
                }



                saveData();


            }
        });


        //prcno pecno change
        Selection.setSelection(edPecNo.getText(), edPecNo.getText().length());
        // One watcher serves both fields; afterTextChanged tells them apart by which one has
        // focus.
        edPecNo.addTextChangedListener(this);

        Selection.setSelection(edPrcNo.getText(), edPrcNo.getText().length());
        edPrcNo.addTextChangedListener(this);


        edPecNo.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (edPecNo.isFocused()) {
                    String fname = edPecNo.getText().toString().trim();
                    if (!fname.equals("")) {

                    }
                }
            }
        });

        edPrcNo.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                if (edPrcNo.isFocused()) {
                    String fname = edPrcNo.getText().toString().trim();
                    if (!fname.equals("")) {

                    }
                }
            }
        });

        return rootView;


    }




    /**
     * When owner-occupied was ticked earlier, reselects the row index recorded by
     * loadOccupancyStatus and locks the spinner.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(AddProperty.chOwnedOccupied!=null && AddProperty.chOwnedOccupied.equals("true")){

            spOccupencyStatus.setSelection(selected);
            spOccupencyStatus.setEnabled(false);

        }




    }




    /**
     * ViewPager calls this as pages change. A null coordinatorLayout means onCreateView has not
     * run, so nothing is touched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);



        if (isVisibleToUser && coordinatorLayout != null) {

            // The form shows only once the earlier page has set occupierInfoPageFlag. The later
            // pages' flags are cleared, and saveData sets measurementPageFlag again.
            if(AddProperty.occupierInfoPageFlag){

                coordinatorLayout.setVisibility(View.VISIBLE);

                AddProperty.measurementPageFlag=false;
                AddProperty.statusPageFlag=false;



            } else {

                coordinatorLayout.setVisibility(View.GONE);

            }



            // Each flag equal to "true" selects and locks the row with the matching lovsValue. The
            // checks run as owner, tenant, details-not-available, under-construction, so if more
            // than one is "true" the last match stays selected.
            if(AddProperty.chOwnedOccupied!=null){


                for(int i=0;i<dataOccupencyStatus.size();i++){

                    if(AddProperty.chOwnedOccupied.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")){

                        spOccupencyStatus.setSelection(i);
                        spOccupencyStatus.setEnabled(false);

                    }

                }

                // Unlocks when neither owner nor tenant is ticked; the later blocks can still lock
                // it again.
                if(AddProperty.chOwnedOccupied.equals("false") && AddProperty.chTenantOccupied.equals("false") ){

                    spOccupencyStatus.setEnabled(true);

                }

            }

            if(AddProperty.chTenantOccupied!=null){

                for(int i=0;i<dataOccupencyStatus.size();i++){

                    if(AddProperty.chTenantOccupied.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("TENANT OCCUPIED")){

                        spOccupencyStatus.setSelection(i);
                        spOccupencyStatus.setEnabled(false);

                    }

                }

                if(AddProperty.chTenantOccupied.equals("false") && AddProperty.chOwnedOccupied.equals("false") ){

                    spOccupencyStatus.setEnabled(true);

                }

            }

            if(AddProperty.chDetailsNotAvailable!=null){

                for(int i=0;i<dataOccupencyStatus.size();i++){

                    if(AddProperty.chDetailsNotAvailable.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("DETAIL NOT AVAILABLE")){

                        spOccupencyStatus.setSelection(i);
                        spOccupencyStatus.setEnabled(false);

                    }

                }

                // Unlocks only when all four flags read "false".
                if(AddProperty.chTenantOccupied.equals("false") && AddProperty.chOwnedOccupied.equals("false") && AddProperty.chDetailsNotAvailable.equals("false") && AddProperty.chUnderConstruction.equals("false")){

                    spOccupencyStatus.setEnabled(true);

                }

            }

            if(AddProperty.chUnderConstruction!=null){

                for(int i=0;i<dataOccupencyStatus.size();i++){

                    if(AddProperty.chUnderConstruction.equals("true") && dataOccupencyStatus.get(i).get("lovsValue").equals("UNDER CONSTRUCTION")){

                        spOccupencyStatus.setSelection(i);
                        spOccupencyStatus.setEnabled(false);

                    }

                }

                if(AddProperty.chTenantOccupied.equals("false") && AddProperty.chOwnedOccupied.equals("false") && AddProperty.chDetailsNotAvailable.equals("false") && AddProperty.chUnderConstruction.equals("false")){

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
        if (edPecNo.isFocused()) {
            s.toString().startsWith("PEC");
        }

        if (edPrcNo.isFocused()) {
            s.toString().startsWith("PRC");
        }
    }

    /**
     * Returns checkForBlankField's result unchanged; btnNext calls this before saving.
     */
    public boolean fieldValidation(){



        if (checkForBlankField())
            return true;
        else return false;


    }






    /**
     * Shows a two-button dialog through Utility.getConfirmDialog. Yes keeps the choice. No moves
     * the spinner named by field (GAS, CABLE or GOV) to index 2, NO. That selection fires the
     * spinner's listener again without a warning, since NO is not index 1.
     */
    public void warningMessage(String message,String button1Text,String button2Text,final String field){

        Utility.getConfirmDialog(context, "Message", message
                , button1Text, button2Text
                ,new AlertMagnatic() {
                    @Override
                    public void onButtonClicked(boolean isPositive) {
                        if (isPositive) {


                        } else {

                            if(field.equals("GAS")){

                                spGasLineConnection.setSelection(2);
                            }

                            if(field.equals("CABLE")){

                                spCable.setSelection(2);
                            }


                            if(field.equals("GOV")){

                                spGovProperty.setSelection(2);
                            }

                        }

                    }



                });



    }






    /**
     * Copies the page into AddProperty statics and turns spinner positions into codes. The
     * database-backed spinners use lovsId from the row at the same index; the fixed ones use the
     * Id arrays, e.g. gas NO at index 2 saves GASCONNFLAG "2".
     */
    void saveData(){



        // Text values are trimmed before saving; validation checks them untrimmed.
        AddProperty.PROPERTYTAXNO=edPropertyTaxNo.getText().toString().trim();
        AddProperty.PECNO=edPecNo.getText().toString().trim();
        AddProperty.PRCNO=edPrcNo.getText().toString().trim();

        AddProperty.BUILDING_HEIGHT=edNoOfSlab.getText().toString().trim();






        HashMap currentData = (HashMap) dataUsageCode.get(spUsageCode.getSelectedItemPosition());
        AddProperty.USAGECODE= currentData.get("lovsId").toString();


        currentData = (HashMap) dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition());
        AddProperty.USAGESUBCODE= currentData.get("lovsId").toString();

        currentData = (HashMap) dataOccupencyStatus.get(spOccupencyStatus.getSelectedItemPosition());
        AddProperty.OCCUPANCYCODE= currentData.get("lovsId").toString();

        AddProperty.WATERCONNFLAG= arrayWaterConnectionId[spWaterConnection.getSelectedItemPosition()];
        AddProperty.GASCONNFLAG= arrayGasLineConnectionId[spGasLineConnection.getSelectedItemPosition()];
        AddProperty.DRAINAGEFLAG= arrayDrainageId[spDrainage.getSelectedItemPosition()];
        AddProperty.GOVTPROPERTYFLAG= arrayGovPropertyId[spGovProperty.getSelectedItemPosition()];
        AddProperty.LANDCLASS= arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        AddProperty.CABLEFLAG= arrayCableId[spCable.getSelectedItemPosition()];
        currentData = (HashMap) dataCableProvider.get(spCableProvider.getSelectedItemPosition());
        AddProperty.CABLEPROVIDER= currentData.get("lovsId").toString();


        // Set before the pager moves to page 3.
        AddProperty.measurementPageFlag=true;

        AddProperty.viewPager.setCurrentItem(3, true);


    }






    /**
     * Checks fields in a fixed order, shows one snackbar and returns false at the first problem.
     * Drainage, gas line and government property are not checked, so leaving them at position 0
     * saves code "0".
     */
    public boolean checkForBlankField() {



        if (edNoOfSlab.getText().toString().equals("")) {


            // The message reuses the field's hint, giving "Please enter " followed by that hint.
            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();

            return false;


        } else if (Integer.valueOf(edNoOfSlab.getText().toString())>20) {


            // The slab count is parsed as an integer and must be at most 20: "20" passes, "21" is
            // rejected.
            snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20", Snackbar.LENGTH_LONG);
            snackbar.show();

            return false;


        } else if (spOccupencyType.getSelectedItemPosition()==0) {


            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();

            return false;


        } else if (spOccupencyStatus.getSelectedItemPosition()==0) {


            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY STATUS", Snackbar.LENGTH_LONG);
            snackbar.show();

            return false;


        }

        else if (spUsageCode.getSelectedItemPosition()==0) {


            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();

            return false;


        }

        else if (spUsageSubCode.getSelectedItemPosition()==0) {


            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();

            return false;


        }

        else if (spWaterConnection.getSelectedItemPosition()==0) {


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

        else   {

            return true;

        }


    }






    /**
     * Binds a fixed string array with the spinner_one item layout. Replacing the adapter drops the
     * previous list and the spinner's choice.
     */
    void generateSpinner(String[] array,Spinner spname){

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, array);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spname.setAdapter(dataAdapter);
    }



    /**
     * Reads occupancy status rows off the UI thread, then builds the labels and records the
     * owner-occupied index on the UI thread.
     */
    class loadOccupancyStatus extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Starts empty so that, if the query throws, onPostExecute loops zero times and binds
            // an empty spinner.
            dataOccupencyStatus = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);


                dataOccupencyStatus = sqLiteDBHelper.selectOccupancyStatus();


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < dataOccupencyStatus.size(); i++) {


                HashMap currentData = (HashMap) dataOccupencyStatus.get(i);


                // Remembers where OWNER OCCUPIED sits so onStart can select it once this list is
                // bound.
                if(AddProperty.chOwnedOccupied!=null && AddProperty.chOwnedOccupied.equals("true") && currentData.get("lovsValue").equals("OWNER OCCUPIED")){

                    selected=i;
                    Log.d("data 3",AddProperty.chOwnedOccupied);


                }



                labels.add((String) currentData.get("lovsValue"));


            }


            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOccupencyStatus.setAdapter(dataAdapter);



        }
    }

    /**
     * Reads usage codes for the parent code chosen by the occupancy type and rebinds spUsageCode
     * in list order.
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

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);


                // Uses the two fields set by the occupancy type listener just before this task
                // started.
                dataUsageCode = sqLiteDBHelper.selectUsageCode(usageCodeParameter,usageCodeParameterParentCode);



            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);


            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < dataUsageCode.size(); i++) {


                HashMap currentData = (HashMap) dataUsageCode.get(i);

                labels.add((String) currentData.get("lovsValue"));


            }


            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageCode.setAdapter(dataAdapter);





        }
    }



    /**
     * Reads the sub codes under the currently chosen usage code and rebinds spUsageSubCode.
     */
    class loadSubUsageCode extends AsyncTask<Void, Void, Void> {
        String value;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            dataSubUsageCode = new ArrayList<HashMap<String, String>>();

            // The parent id is read on the UI thread before the background query, from the usage
            // code row selected when the task starts.
            HashMap currentData = (HashMap) dataUsageCode.get(spUsageCode.getSelectedItemPosition());
            value= currentData.get("lovsId").toString();

        }

        @Override
        protected Void doInBackground(Void... params) {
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
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);


            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < dataSubUsageCode.size(); i++) {


                HashMap currentData = (HashMap) dataSubUsageCode.get(i);

                labels.add((String) currentData.get("lovsValue"));


            }


            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUsageSubCode.setAdapter(dataAdapter);


            // For a residential property (id "1"), the first real sub code is selected and locked;
            // the usage code listener unlocks it on the next change.
            if(arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1")){

                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);


            }





        }
    }




    /**
     * Reads the providers under cableParentCode and rebinds spCableProvider; the cable listener
     * starts it for both YES and NO.
     */
    class loadCableProvider extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Starts empty so that, if the query throws, the provider spinner is bound with no
            // rows.
            dataCableProvider = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);




                dataCableProvider = sqLiteDBHelper.selectCableProvider(cableParentCode);



            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);


            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < dataCableProvider.size(); i++) {


                HashMap currentData = (HashMap) dataCableProvider.get(i);

                labels.add((String) currentData.get("lovsValue"));


            }


            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCableProvider.setAdapter(dataAdapter);


            if(cableParentCode=="2"){

                spCableProvider.setSelection(1);

            }



        }
    }












}
