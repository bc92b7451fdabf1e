/*
 * Edits the occupier details of an existing property as one page of a view pager. The text fields
 * and spinners start from the static *_EDIT values on ExistingProperty, and lookup lists come from
 * SQLite through AsyncTasks that chain: occupancy type loads usage codes, usage code loads
 * sub-codes, and cable loads providers. Each lookup list holds rows keyed "lovsId" and
 * "lovsValue", and a spinner's selected position indexes straight into its list. Next validates,
 * copies the chosen ids into ExistingProperty's plain statics and moves the pager to page 3, while
 * Back moves it to page 1. onCreateView must run before onStart and setUserVisibleHint, because
 * both read the views and lists it creates.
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
 * Lint's fragment-constructor check is silenced because one constructor takes a Context,
 * which every view and database call here uses.
 */
@SuppressLint("ValidFragment")
public class FormOccupierInfoEdit extends Fragment implements TextWatcher{


    /**
     * Comes from the one-argument constructor, or from the host activity when the no-argument
     * constructor was used.
     */
    Context context;
    ViewGroup container;
    CoordinatorLayout coordinatorLayout;
    /**
     * Used only for hiding the soft keyboard before the pager moves.
     */
    GlobalData globalData;

    Spinner spOccupencyType, spOccupencyStatus,spUsageCode, spUsageSubCode, spWaterConnection,spGasLineConnection,spDrainage,spGovProperty,spCable,spCableProvider;
    EditText edNoOfSlab,edPropertyTaxNo,edPecNo,edPrcNo;
    TextInputLayout tlNoOfSlab,tlPropertyTaxNo,tlPecNo,tlPrcNo;
    LinearLayout btnNext,btnBack;
    Snackbar snackbar;
    /**
     * Lookup rows from SQLite, each a map with "lovsId" (saved) and "lovsValue" (shown); spinner
     * positions index these lists directly, so adapters must be built from them in the same order.
     */
    ArrayList<HashMap<String, String>> dataUsageCode,dataSubUsageCode,dataOccupencyStatus,dataCableProvider;
    int selected=0;
    /**
     * Query inputs that the listeners set and the AsyncTasks read on a background thread:
     * usage-code parameter and parent code from occupancy type, and cable parent code from the
     * cable spinner.
     */
    String usageCodeParameter,usageCodeParameterParentCode,cableParentCode;

    /**
     * Each fixed label array has a placeholder at position 0, and its parallel *Id array maps a
     * position to the saved code, so "NO" at position 2 saves "2" and the placeholder saves "0".
     */
    final String[] arrayOccupencyType=new String[]{"OCCUPENCY TYPE", "RESIDENCIAL", "NON RESIDENCIAL"};
    final String[] arrayOccupencyTypeId=new String[]{"0", "1", "2"};

    final String[] arrayUsageCode=new String[]{"USAGE CODE"};

    final String[] arrayUsageSubCode=new String[]{"USAGE SUB CODE"};

    final String[] arrayWaterConnection=new String[]{"WATER CONNECTION", "YES", "NO"};
    final String[] arrayWaterConnectionId=new String[]{"0", "1", "2"};

    final String[] arrayGasLineConnection=new String[]{"GAS LINE CONNECTION", "YES", "NO"};
    final String[] arrayGasLineConnectionId=new String[]{"0", "1", "2"};

    final String[] arrayDrainage=new String[]{"DRAINAGE", "YES", "NO"};
    final String[] arrayDrainageId=new String[]{"0", "1", "2"};

    final String[] arrayGovProperty=new String[]{"GOVT. PROPERTY", "YES", "NO"};
    final String[] arrayGovPropertyId=new String[]{"0", "1", "2"};

    final String[] arrayCable=new String[]{"CABLE", "YES", "NO"};
    final String[] arrayCableId=new String[]{"0", "1", "2"};

    final String[] arrayCableProvider=new String[]{"CABLE PROVIDER"};
    final String[] arrayCableProviderNotApplicable=new String[]{"CABLE PROVIDER", "NOT APPLICABLE"};
    /**
     * One-shot switches, set true in onCreateView, so the stored sub-code and provider are applied
     * on the first matching load only and later loads keep the user's choice.
     */
    Boolean usageSubcodeFlag,cableProviderFlag;

    public FormOccupierInfoEdit() {
    }

    /**
     * Keeps the given Context so the view, adapter and database calls work even before the
     * fragment is attached.
     */
    public FormOccupierInfoEdit(Context context) {
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-argument constructor leaves context null, so the activity is used instead.
        if(context==null)
            context=getActivity();
        View rootview=inflater.inflate(R.layout.fragment_form_occupier_info_edit, container, false);
        this.container=container;
        usageSubcodeFlag=true;
        cableProviderFlag=true;

        coordinatorLayout= (CoordinatorLayout) rootview.findViewById(R.id.mainLayour);
        // Kept hidden until setUserVisibleHint sees ExistingProperty.occupierInfoPageFlag set for
        // this page.
        coordinatorLayout.setVisibility(View.GONE);
        globalData=new GlobalData(context);

        spOccupencyType= (Spinner) rootview.findViewById(R.id.spOccupencyType);
        spOccupencyStatus= (Spinner) rootview.findViewById(R.id.spOccupencyStatus);
        spUsageCode= (Spinner) rootview.findViewById(R.id.spUsageCode);
        spUsageSubCode= (Spinner) rootview.findViewById(R.id.spUsageSubCode);
        spWaterConnection= (Spinner) rootview.findViewById(R.id.spWaterConnection);
        spGasLineConnection= (Spinner) rootview.findViewById(R.id.spGasLineConnection);
        spDrainage= (Spinner) rootview.findViewById(R.id.spDrainage);
        spGovProperty= (Spinner) rootview.findViewById(R.id.spGovProperty);
        spCable= (Spinner) rootview.findViewById(R.id.spCable);
        spCableProvider= (Spinner) rootview.findViewById(R.id.spCableProvider);

        edNoOfSlab = (EditText) rootview.findViewById(R.id.edNoOfSlab);
        // The slab count is copied as is, while the three numbers below are skipped when blank or
        // when they read "null" in any letter case, so the hint shows instead of that text.
        edNoOfSlab.setText(ExistingProperty.BUILDING_HEIGHT_EDIT);
        edPropertyTaxNo = (EditText) rootview.findViewById(R.id.edPropertyTaxNo);
        if(!ExistingProperty.PROPERTYTAXNO_EDIT.equals("") && !ExistingProperty.PROPERTYTAXNO_EDIT.toLowerCase().equals("null"))
        edPropertyTaxNo.setText(ExistingProperty.PROPERTYTAXNO_EDIT);
        edPecNo = (EditText) rootview.findViewById(R.id.edPecNo);
        if(!ExistingProperty.PECNO_EDIT.equals("") && !ExistingProperty.PECNO_EDIT.toLowerCase().equals("null"))
        edPecNo.setText(ExistingProperty.PECNO_EDIT);
        edPrcNo = (EditText) rootview.findViewById(R.id.edPrcNo);
        if(!ExistingProperty.PRCNO_EDIT.equals("")  && !ExistingProperty.PRCNO_EDIT.toLowerCase().equals("null"))
        edPrcNo.setText(ExistingProperty.PRCNO_EDIT);
        tlNoOfSlab = (TextInputLayout)rootview.findViewById(R.id.tlNoOfSlab);
        tlPropertyTaxNo = (TextInputLayout)rootview.findViewById(R.id.tlPropertyTaxNo);
        tlPecNo = (TextInputLayout)rootview.findViewById(R.id.tlPecNo);
        tlPrcNo = (TextInputLayout)rootview.findViewById(R.id.tlPrcNo);

        btnNext= (LinearLayout) rootview.findViewById(R.id.btnNext);
        btnBack= (LinearLayout) rootview.findViewById(R.id.btnBack);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Page 1 of the shared pager is the previous form page; the second argument
                // animates the move.
                ExistingProperty.viewPager.setCurrentItem(1,true);
            }
        });

        // Placeholder adapters come first, so every spinner has a position 0 before any listener
        // or stored selection runs; the sub-code spinner gets its adapter from the usage-code
        // listener instead.
        generateSpinner(arrayOccupencyType, spOccupencyType);
        generateSpinner(arrayUsageCode, spUsageCode);
        generateSpinner(arrayWaterConnection, spWaterConnection);
        generateSpinner(arrayGasLineConnection, spGasLineConnection);
        generateSpinner(arrayDrainage, spDrainage);
        generateSpinner(arrayGovProperty, spGovProperty);
        generateSpinner(arrayCable, spCable);
        generateSpinner(arrayCableProvider, spCableProvider);

        // Picking a type reloads usage codes filtered by parent code; for example position 2, "NON
        // RESIDENCIAL", sets parent "2". Going back to the placeholder replaces the usage list
        // with the single placeholder, which in turn resets the sub-codes.
        spOccupencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String strOccupencyType=arrayOccupencyType[position];
                if(!strOccupencyType.trim().equals("OCCUPENCY TYPE")){
                    usageCodeParameter="USAGECODE";

                    if(strOccupencyType.trim().equals("RESIDENCIAL")){
                        usageCodeParameterParentCode="1";
                    }
                    if(strOccupencyType.trim().equals("NON RESIDENCIAL")){
                        usageCodeParameterParentCode="2";
                    }

                    // A new task is needed for each change, because an AsyncTask instance can only
                    // be executed once.
                    new loadUsageCode().execute();
                }else {
                    generateSpinner(arrayUsageCode, spUsageCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spUsageCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-enabled here because loadSubUsageCode locks this spinner for residential
                // properties.
                spUsageSubCode.setEnabled(true);
                // Position 0 is treated as no choice. With only the placeholder adapter, position
                // 0 is the only one, so dataUsageCode is never read before it is loaded.
                if(position != 0){
                    String strUsageCode=dataUsageCode.get(position).get("lovsValue").toString();
                    if(!strUsageCode.trim().equals("USAGE CODE")){
                        new loadSubUsageCode().execute();
                    }
                }
                else
                    generateSpinner(arrayUsageSubCode, spUsageSubCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // YES loads providers for parent "1" and leaves the provider spinner editable. NO loads
        // for parent "2" and locks it, and the load then picks position 1. The placeholder
        // restores the placeholder provider list.
        spCable.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String strCable=arrayCable[position];

                // Cable YES on a non-residential property asks for confirmation; answering No sets
                // cable back to NO, which runs this listener again.
                if((spOccupencyType.getSelectedItemPosition()==2) && spCable.getSelectedItemPosition()==1){
                    warningMessage(GlobalString.cable_con_flag,"Yes", "No","CABLE");
                }

                if(!strCable.trim().equals("CABLE")){
                    if(strCable.trim().equals("YES")){
                        cableParentCode="1";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(true);
                    }else {
                        cableParentCode="2";
                        new loadCableProvider().execute();
                        spCableProvider.setEnabled(false);
                    }

                }
                else {
                    generateSpinner(arrayCableProvider, spCableProvider);
                    spCableProvider.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spGasLineConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Gas YES on a non-residential property asks for confirmation, the same condition
                // saveData flags as exception data.
                if((spOccupencyType.getSelectedItemPosition()==2) && spGasLineConnection.getSelectedItemPosition()==1){
                    warningMessage(GlobalString.gas_con_flag,"Yes", "No","GAS");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spGovProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A government property always asks for confirmation, whatever the occupancy type.
                if(spGovProperty.getSelectedItemPosition()==1){
                    warningMessage(GlobalString.gov_property_flag,"Yes", "No","GOV");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // execute() runs onPreExecute at once on this thread, so dataOccupencyStatus is a non-null
        // list before setUserVisibleHint can loop over it.
        new loadOccupancyStatus().execute();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                // Nothing is saved unless every check in checkForBlankField passes; the first
                // failing check shows its own message.
                if(fieldValidation() == true)
                    saveData();
            }
        });

        // Places the cursor after any prefilled text before the watcher is attached, so the
        // prefill does not reach afterTextChanged.
        Selection.setSelection(edPecNo.getText(), edPecNo.getText().length());
        edPecNo.addTextChangedListener(this);

        Selection.setSelection(edPrcNo.getText(), edPrcNo.getText().length());
        edPrcNo.addTextChangedListener(this);

        edPecNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(edPecNo.isFocused()){
                    String str=edPecNo.getText().toString().trim();
                    if(str.equals("")){
                    }
                }
            }
        });

        edPrcNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(edPrcNo.isFocused()){
                    String str=edPrcNo.getText().toString().trim();
                    if(str.equals("")){
                    }
                }
            }
        });

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stored flags map to spinner positions, "1" to YES and "2" to NO; any other value leaves
        // the placeholder. These selections fire the listeners, which start the dependent lookups.
        if(ExistingProperty.WATERCONNFLAG_EDIT.equals("1"))
            spWaterConnection.setSelection(1);
        if(ExistingProperty.WATERCONNFLAG_EDIT.equals("2"))
            spWaterConnection.setSelection(2);

        if(ExistingProperty.GASCONNFLAG_EDIT.equals("1"))
            spGasLineConnection.setSelection(1);
        if(ExistingProperty.GASCONNFLAG_EDIT.equals("2"))
            spGasLineConnection.setSelection(2);

        if(ExistingProperty.DRAINAGEFLAG_EDIT.equals("1"))
            spDrainage.setSelection(1);
        if(ExistingProperty.DRAINAGEFLAG_EDIT.equals("2"))
            spDrainage.setSelection(2);

        if(ExistingProperty.GOVTPROPERTYFLAG_EDIT.equals("1"))
            spGovProperty.setSelection(1);
        if(ExistingProperty.GOVTPROPERTYFLAG_EDIT.equals("2"))
            spGovProperty.setSelection(2);

        // Restoring the type triggers its listener and so the usage-code load, which then applies
        // USAGECODE_EDIT.
        if(!ExistingProperty.LANDCLASS_EDIT.equals(""))
        {
            if(ExistingProperty.LANDCLASS_EDIT.equals("1"))
                spOccupencyType.setSelection(1);
            if(ExistingProperty.LANDCLASS_EDIT.equals("2"))
                spOccupencyType.setSelection(2);
        }

        if(!ExistingProperty.CABLEFLAG_EDIT.equals(""))
        {
            if(ExistingProperty.CABLEFLAG_EDIT.equals("1"))
                spCable.setSelection(1);
            if(ExistingProperty.CABLEFLAG_EDIT.equals("2"))
                spCable.setSelection(2);

            // Loads providers with whatever cableParentCode holds now; the listener fired by the
            // selection above also sets the code and loads again.
            new loadCableProvider().execute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before onCreateView, when no views exist yet, so the null check
        // on coordinatorLayout guards every view access below.
        if(isVisibleToUser && coordinatorLayout != null){
            // The form shows only once the previous page has set occupierInfoPageFlag; showing it
            // clears the flags of the later measurement and status pages.
            if(ExistingProperty.occupierInfoPageFlag){
                coordinatorLayout.setVisibility(View.VISIBLE);
                ExistingProperty.measurementPageFlag=false;
                ExistingProperty.statusPageFlag=false;
            }else {
                coordinatorLayout.setVisibility(View.GONE);
            }

            // Each of the four status strings set elsewhere forces a matching row and locks the
            // spinner when it is "true". If more than one is true, the block that runs last wins,
            // so "UNDER CONSTRUCTION" takes priority. The spinner unlocks when all four read
            // "false".
            if(ExistingProperty.chOwnedOccupied!=null){
                // Matches on the shown label, not the id, so the labels in the database must match
                // these strings exactly.
                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if(ExistingProperty.chOwnedOccupied.equals("true")){
                        if(dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if(ExistingProperty.chOwnedOccupied.equals("false") && ExistingProperty.chTenantOccupied.equals("false") && ExistingProperty.chDetailsNotAvailable.equals("false") && ExistingProperty.chUnderConstruction.equals("false")){
                    spOccupencyStatus.setEnabled(true);
                }
            }

            if(ExistingProperty.chTenantOccupied!=null){
                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if(ExistingProperty.chTenantOccupied.equals("true")){
                        if(dataOccupencyStatus.get(i).get("lovsValue").equals("TENANT OCCUPIED")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if(ExistingProperty.chTenantOccupied.equals("false") && ExistingProperty.chOwnedOccupied.equals("false") && ExistingProperty.chDetailsNotAvailable.equals("false") && ExistingProperty.chUnderConstruction.equals("false")){
                    spOccupencyStatus.setEnabled(true);
                }
            }

            if(ExistingProperty.chDetailsNotAvailable!=null){
                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if(ExistingProperty.chDetailsNotAvailable.equals("true")){
                        if(dataOccupencyStatus.get(i).get("lovsValue").equals("DETAIL NOT AVAILABLE")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if(ExistingProperty.chTenantOccupied.equals("false") && ExistingProperty.chOwnedOccupied.equals("false") && ExistingProperty.chDetailsNotAvailable.equals("false") && ExistingProperty.chUnderConstruction.equals("false")){
                    spOccupencyStatus.setEnabled(true);
                }
            }

            if(ExistingProperty.chUnderConstruction!=null){
                for(int i=0; i<dataOccupencyStatus.size(); i++){
                    if(ExistingProperty.chUnderConstruction.equals("true")){
                        if(dataOccupencyStatus.get(i).get("lovsValue").equals("UNDER CONSTRUCTION")){
                            spOccupencyStatus.setSelection(i);
                            spOccupencyStatus.setEnabled(false);
                        }
                    }
                }

                if(ExistingProperty.chTenantOccupied.equals("false") && ExistingProperty.chOwnedOccupied.equals("false") && ExistingProperty.chDetailsNotAvailable.equals("false") && ExistingProperty.chUnderConstruction.equals("false")){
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
        if(edPecNo.isFocused()){
            String str=s.toString();
            if(str.startsWith("PEC"))
            {

            }
        }

        if(edPrcNo.isFocused()){
            String str=s.toString();
            if(str.startsWith("PRC"))
            {

            }
        }

    }
    /**
     * Returns checkForBlankField's result unchanged.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
            return true;
        }
        return false;
    }


    /**
     * Give alert to warn user; on "No" the related spinner is reset to NO.
     */

    public void warningMessage(String message,String positiveItemName,String negativeItemName,final String field){
        // Takes the field tag and a No answer resets that spinner to position 2 ("NO"); Yes keeps
        // the choice, and saveData later flags it as exception data.
        Utility.getConfirmDialog(context, "Message", message, positiveItemName, negativeItemName, new AlertMagnatic() {
            @Override
            public void onButtonClicked(boolean result) {
                if(!result){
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

    void saveData(){
        // Text values are trimmed before saving; an empty field saves as an empty string.
        ExistingProperty.PROPERTYTAXNO=edPropertyTaxNo.getText().toString().trim();
        ExistingProperty.PECNO=edPecNo.getText().toString().trim();
        ExistingProperty.PRCNO=edPrcNo.getText().toString().trim();
        ExistingProperty.BUILDING_HEIGHT=edNoOfSlab.getText().toString().trim();

        // Saves the lovsId of the row at each spinner's position, which depends on the lists and
        // adapters having been built from the same rows.
        ExistingProperty.USAGECODE=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        ExistingProperty.USAGESUBCODE=dataSubUsageCode.get(spUsageSubCode.getSelectedItemPosition()).get("lovsId").toString();
        ExistingProperty.OCCUPANCYCODE=dataOccupencyStatus.get(spOccupencyStatus.getSelectedItemPosition()).get("lovsId").toString();

        // A position maps to its code through the parallel Id array, so gas, drainage or
        // government property left on the placeholder save "0", since checkForBlankField does not
        // check them.
        ExistingProperty.WATERCONNFLAG=arrayWaterConnectionId[spWaterConnection.getSelectedItemPosition()];
        ExistingProperty.GASCONNFLAG=arrayGasLineConnectionId[spGasLineConnection.getSelectedItemPosition()];
        ExistingProperty.DRAINAGEFLAG=arrayDrainageId[spDrainage.getSelectedItemPosition()];
        ExistingProperty.GOVTPROPERTYFLAG=arrayGovPropertyId[spGovProperty.getSelectedItemPosition()];
        ExistingProperty.LANDCLASS=arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()];
        ExistingProperty.CABLEFLAG=arrayCableId[spCable.getSelectedItemPosition()];
        ExistingProperty.CABLEPROVIDER=dataCableProvider.get(spCableProvider.getSelectedItemPosition()).get("lovsId").toString();

        Log.d("PROPERTYTAXNO", " "+ExistingProperty.PROPERTYTAXNO);
        Log.d("PECNO", " "+ExistingProperty.PECNO);
        Log.d("PRCNO", " "+ExistingProperty.PRCNO);
        Log.d("BUILDING_HEIGHT", " "+ExistingProperty.BUILDING_HEIGHT);

        Log.d("USAGECODE", " "+ExistingProperty.USAGECODE);
        Log.d("USAGESUBCODE", " "+ExistingProperty.USAGESUBCODE);
        Log.d("OCCUPANCYCODE", " "+ExistingProperty.OCCUPANCYCODE);

        Log.d("WATERCONNFLAG", " "+ExistingProperty.WATERCONNFLAG);
        Log.d("GASCONNFLAG", " "+ExistingProperty.GASCONNFLAG);
        Log.d("DRAINAGEFLAG", " "+ExistingProperty.DRAINAGEFLAG);
        Log.d("GOVTPROPERTYFLAG", " "+ExistingProperty.GOVTPROPERTYFLAG);
        Log.d("LANDCLASS", " "+ExistingProperty.LANDCLASS);
        Log.d("CABLEFLAG", " "+ExistingProperty.CABLEFLAG);
        Log.d("CABLEPROVIDER", " "+ExistingProperty.CABLEPROVIDER);

        //Validation against Exception data
        FormStatusEdit.exceptionDataValidation=false;
        if((spOccupencyType.getSelectedItemPosition()==2) && spCable.getSelectedItemPosition()==1)
            FormStatusEdit.exceptionDataValidation=true;
        if(spGovProperty.getSelectedItemPosition()==1)
            FormStatusEdit.exceptionDataValidation=true;
        if((spOccupencyType.getSelectedItemPosition()==2) && spGasLineConnection.getSelectedItemPosition()==1)
            FormStatusEdit.exceptionDataValidation=true;

        // Unlocks the measurement page, then moves the pager to page 3.
        ExistingProperty.measurementPageFlag=true;
        ExistingProperty.viewPager.setCurrentItem(3,true);
    }


    public boolean checkForBlankField() {

        // The pattern allows an optional minus and one to nine digits, so Integer.valueOf below
        // cannot overflow, since 999999999 fits in an int; "12a" or "1234567890" fail here.
        if (edNoOfSlab.getText().toString().equals("") || !edNoOfSlab.getText().toString().matches("-?\\d{1,9}")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlNoOfSlab.getHint().toString(), Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        // Only the upper bound is checked: "21" fails, while "20", "0" and "-3" pass.
        if(Integer.valueOf(edNoOfSlab.getText().toString())>20){
            snackbar = Snackbar.make(coordinatorLayout, "No Of Slab should not be more than 20", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }


        if (spOccupencyType.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY TYPE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spOccupencyStatus.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select OCCUPENCY STATUS", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }


        if (spUsageCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spUsageSubCode.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select USAGE SUB CODE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }


        if (spWaterConnection.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select WATER CONNECTION", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        if (spCable.getSelectedItemPosition() == 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        // A provider is only required when cable is YES; with NO the spinner is locked and
        // position 0 is accepted.
        if ((spCableProvider.getSelectedItemPosition() == 0) &&
                !(arrayCable[spCable.getSelectedItemPosition()].equals("NO"))) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select CABLE PROVIDER", Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }

        return true;
    }


    /**
     * Builds a plain-string adapter, so any listener on the spinner sees the new position-0 item.
     */
    void generateSpinner(String[] array, Spinner spinnerType){
        ArrayAdapter adapter=new ArrayAdapter<String>(context,R.layout.spinner_one,array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerType.setAdapter(adapter);
    }


    /**
     * Replaces the usage-code list for the current type and parent code, then reselects the stored
     * code.
     */
    class loadUsageCode extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset on the UI thread so an exception in the query leaves an empty list instead of
            // the previous type's rows.
            dataUsageCode=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                SqLiteDBHelper helper=new SqLiteDBHelper(context);
                // Both parameters were set by the occupancy-type listener before execute().
                dataUsageCode=helper.selectUsageCode(usageCodeParameter, usageCodeParameterParentCode);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> list = new ArrayList<String>();
            for (int i=0; i<dataUsageCode.size(); i++){
                list.add(dataUsageCode.get(i).get("lovsValue"));
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spUsageCode.setAdapter(dataAdapter);


            // Applied on every load, not once, so switching type and back reselects the stored
            // code if the new list has its id; when ids repeat, the last match wins.
            if(!ExistingProperty.USAGECODE_EDIT.equals(""))
            {
                for (int i = 0; i < dataUsageCode.size(); i++) {
                    if (dataUsageCode.get(i).get("lovsId").equals(ExistingProperty.USAGECODE_EDIT)) {
                        spUsageCode.setSelection(i);
                    }
                }
            }

        }
    }


    /**
     * Loads sub-codes for the usage code selected when the task starts.
     */
    class loadSubUsageCode extends AsyncTask<Void,Void,Void>{
        String value;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataSubUsageCode=new ArrayList<HashMap<String, String>>();
            // The id is read here on the UI thread, because doInBackground must not touch views
            // and the selection may change while the query runs.
            value=dataUsageCode.get(spUsageCode.getSelectedItemPosition()).get("lovsId").toString();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                SqLiteDBHelper helper=new SqLiteDBHelper(context);
                Log.d("data", value);
                dataSubUsageCode=helper.selectSubUsageCode("USAGESUBCODE", value);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> list = new ArrayList<String>();
            for (int i=0; i<dataSubUsageCode.size(); i++){
                list.add(dataSubUsageCode.get(i).get("lovsValue"));
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spUsageSubCode.setAdapter(dataAdapter);

            // For a residential type (id "1") the sub-code is fixed to the first real row at
            // position 1, and the spinner is locked until the usage-code listener enables it
            // again.
            if(arrayOccupencyTypeId[spOccupencyType.getSelectedItemPosition()].equals("1")){
                spUsageSubCode.setSelection(1);
                spUsageSubCode.setEnabled(false);
            }
            else{
                // For other types the stored sub-code is applied once; usageSubcodeFlag clears
                // only when a row's id matches, so loads without the stored id keep trying.
                if(!ExistingProperty.USAGESUBCODE_EDIT.equals("") && usageSubcodeFlag==true)
                {
                    for (int i = 0; i < dataSubUsageCode.size(); i++) {
                        if (dataSubUsageCode.get(i).get("lovsId").equals(ExistingProperty.USAGESUBCODE_EDIT)) {
                            spUsageSubCode.setSelection(i);
                            usageSubcodeFlag=false;
                        }
                    }
                }
            }

        }
    }

    /**
     * Loaded once from onCreateView. The stored occupancy code is selected after the adapter is
     * set, and setUserVisibleHint can later override or lock that choice.
     */
    class loadOccupancyStatus extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dataOccupencyStatus=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                SqLiteDBHelper helper=new SqLiteDBHelper(context);
                dataOccupencyStatus=helper.selectOccupancyStatus();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> list = new ArrayList<String>();
            for (int i=0; i<dataOccupencyStatus.size(); i++){
                if(ExistingProperty.chOwnedOccupied!=null && ExistingProperty.chOwnedOccupied.equals("true")){
                    if(dataOccupencyStatus.get(i).get("lovsValue").equals("OWNER OCCUPIED")) {
                        selected = i;
                        Log.d("data 3", ExistingProperty.chOwnedOccupied);
                    }
                }
                list.add(dataOccupencyStatus.get(i).get("lovsValue"));
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spOccupencyStatus.setAdapter(dataAdapter);


            // Matches by id, and the last matching row wins if ids repeat.
            if(!ExistingProperty.OCCUPANCYCODE_EDIT.equals(""))
            {
                for (int i = 0; i < dataOccupencyStatus.size(); i++) {
                    if (dataOccupencyStatus.get(i).get("lovsId").equals(ExistingProperty.OCCUPANCYCODE_EDIT)) {
                        spOccupencyStatus.setSelection(i);
                    }
                }
            }

        }
    }

    /**
     * Loads providers filtered by cableParentCode, which the cable listener sets before each
     * execute().
     */
    class loadCableProvider extends AsyncTask<Void,Void,Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty list, also left when the query throws, gives a spinner with no rows.
            dataCableProvider=new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                SqLiteDBHelper helper=new SqLiteDBHelper(context);
                dataCableProvider=helper.selectCableProvider(cableParentCode);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            List<String> list = new ArrayList<String>();
            for (int i=0; i<dataCableProvider.size(); i++){
                list.add(dataCableProvider.get(i).get("lovsValue"));
            }

            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spCableProvider.setAdapter(dataAdapter);

            if(cableParentCode=="2")
                spCableProvider.setSelection(1);
            // The flag clears on the first loop pass, so the stored provider is applied only on
            // the first load that returns any rows, whether or not its id is among them.
            if(!ExistingProperty.CABLEPROVIDER_EDIT.equals("") && cableProviderFlag==true){
                for (int i = 0; i < dataCableProvider.size(); i++) {
                    if(dataCableProvider.get(i).get("lovsId").equals(ExistingProperty.CABLEPROVIDER_EDIT)) {
                        spCableProvider.setSelection(i);
                    }
                    cableProviderFlag=false;
                }
            }

        }
    }
}
