/*
 * Shows and edits the basic record of an existing property as one page of a pager. The views are
 * filled from static *_EDIT values on ExistingProperty, and the user picks one occupancy checkbox
 * and one map-correction kind. Next runs several checks in turn: field validation, a known
 * building ID, a location fix, and a distance to the stored building coordinates below the limit
 * from GlobalData. saveData then copies the values into the matching ExistingProperty fields and
 * moves the pager to page 1. Two AsyncTasks read SqLiteDBHelper: one warns about wards and blocks
 * whose local and server counts differ, the other fills the map-correction spinner. The spinner's
 * selection sets the hint text that later steps compare against.
 */
package fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.EditForm;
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
 * The lint check for fragments with a non-default constructor is turned off because a one-argument
 * constructor exists. The framework recreates fragments through the empty constructor, which is
 * why both are kept.
 */
@SuppressLint("ValidFragment")
public class FormBasicInfoEdit extends Fragment implements TextWatcher {
    /**
     * Static, so every instance shares one context. Both the constructor and onAttach overwrite
     * it. Every database helper, dialog, toast and adapter in this class takes its context from
     * here.
     */
    static Context context;
    /**
     * Stores the context and resets only the owner and tenant flags to "false". The other two
     * occupancy flags are left for onCreateView to set from the occupancy code.
     */
    public FormBasicInfoEdit(Context context) {
        this.context=context;
        ExistingProperty.chOwnedOccupied="false";
        ExistingProperty.chTenantOccupied="false";
    }

    public FormBasicInfoEdit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment rebuilt through the empty constructor gets its context only here, and this
        // runs before onCreateView needs it.
        FormBasicInfoEdit.context=context;
    }

    Spinner spMapCorrection;
    LinearLayout btnNext;
    EditText edCensusNo,edOwnerName,edOccupierName,edExistingAddress,edContactNo,edBuildingId;
    MultiAutoCompleteTextView edMapCorrectionId;
    AutoCompleteTextView acBuildingId;

    TextInputLayout tlCensusNo,tlOwnerName,tlOccupierName,tlExistingAddress,tlContactNo,tlMapCorrectionId,tlBuildingId;

    /**
     * dataStatus holds one row per ward and block from selectStatus. Each dataMapCorrection row
     * carries "lovsId" and "lovsValue" in the same order as the spinner items, so a spinner
     * position indexes straight into it.
     */
    ArrayList<HashMap<String, String>> dataStatus,dataMapCorrection;
    CheckBox chOwnedOccupied,chTenantOccupied,chDetailsNotAvailable,chUnderConstruction;
    TextInputLayout tilMapCorrectionId;

    /**
     * buildingIdsFlag keeps the result of the most recent matchBuildingId call, whether from
     * losing focus on the building ID or from the checkBuildingId loop. mapCorrectionFlag stays
     * null until onCreateView sets it. It is then true until the stored map-correction IDs have
     * been restored once.
     */
    Boolean buildingIdsFlag=false,mapCorrectionFlag;
    /**
     * mapCorrectionIdString is the prefix the map-correction field must keep while it has focus.
     * afterTextChanged puts it back whenever the user edits it away.
     */
    String result,mapCorrectionIdString;

    Snackbar snackbar;
    GlobalData globalData;
    ViewGroup container;

    CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout= inflater.inflate(R.layout.fragment_form_basic_info_edit, container, false);
        globalData=new GlobalData(context);
        this.container=container;
        // Reset for every new view. The stored IDs can then be restored once again, and an empty
        // prefix lets afterTextChanged accept any text until a kind and building ID set one.
        mapCorrectionFlag=true; mapCorrectionIdString="";

        coordinatorLayout = (CoordinatorLayout)mainLayout.findViewById(R.id.mainLayour);
        spMapCorrection=(Spinner)  mainLayout.findViewById(R.id.spMapCorrection);
        // Census number and owner name come straight from the edit values and are locked against
        // editing.
        edCensusNo=(EditText) mainLayout.findViewById(R.id.edCensusNo); edCensusNo.setText(ExistingProperty.OCCUPIER_ID_EDIT);  edCensusNo.setEnabled(false);
        edOwnerName=(EditText) mainLayout.findViewById(R.id.edOwnerName);  edOwnerName.setText(ExistingProperty.OWNERNAME_EDIT);  edOwnerName.setEnabled(false);
        edOccupierName=(EditText) mainLayout.findViewById(R.id.edOccupierName); edOccupierName.setText(ExistingProperty.OCCUPIERNAME_EDIT);
        edExistingAddress=(EditText) mainLayout.findViewById(R.id.edExistingAddress);

        // An address equal to "NULL" in any case, or blank, leaves the field empty and editable.
        // Any other stored address is shown and locked. A null value throws in toUpperCase, which
        // is caught here, so the field also stays empty and editable.
        try{
            if(ExistingProperty.EXISTING_ADDRESS_EDIT.toUpperCase().equals("NULL")||ExistingProperty.EXISTING_ADDRESS_EDIT.toUpperCase().trim().equals("")){
            }else{
                edExistingAddress.setText(ExistingProperty.EXISTING_ADDRESS_EDIT);
                edExistingAddress.setEnabled(false);
            }

        }catch (Exception error){
            error.printStackTrace();
        }

        edContactNo=(EditText) mainLayout.findViewById(R.id.edContactNo);
        try{
            // The contact number is skipped only for "NULL". Unlike the address, it stays editable
            // either way, and a null value lands in the catch.
            if(ExistingProperty.OCCUPIERCONTACT_EDIT.toUpperCase().equals("NULL")){

            }else{
                edContactNo.setText(ExistingProperty.OCCUPIERCONTACT_EDIT);
            }

        }catch (Exception error){
            error.printStackTrace();
        }

        edBuildingId=(EditText) mainLayout.findViewById(R.id.edBuildingId);
        edMapCorrectionId=(MultiAutoCompleteTextView)mainLayout.findViewById(R.id.edMapCorrectionId);

        tlCensusNo=(TextInputLayout)mainLayout.findViewById(R.id.tlCensusNo);
        tlOwnerName=(TextInputLayout)mainLayout.findViewById(R.id.tlOwnerName);
        tlOccupierName=(TextInputLayout)mainLayout.findViewById(R.id.tlOccupierName);
        tlExistingAddress=(TextInputLayout)mainLayout.findViewById(R.id.tlExistingAddress);
        tlContactNo=(TextInputLayout)mainLayout.findViewById(R.id.tlContactNo);
        tlMapCorrectionId=(TextInputLayout)mainLayout.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId=(TextInputLayout)mainLayout.findViewById(R.id.tlBuildingId);

        chOwnedOccupied=(CheckBox) mainLayout.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied=(CheckBox) mainLayout.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable=(CheckBox) mainLayout.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction=(CheckBox) mainLayout.findViewById(R.id.chUnderConstruction);
        // Found with the same id as tlMapCorrectionId, so both fields refer to one layout. Its
        // hint text doubles as the record of which map-correction kind is chosen, and later steps
        // compare that hint string exactly.
        tilMapCorrectionId=(TextInputLayout)mainLayout.findViewById(R.id.tlMapCorrectionId);

        acBuildingId=(AutoCompleteTextView) mainLayout.findViewById(R.id.acBuildingId); acBuildingId.setText(ExistingProperty.BUILDINGID_EDIT);
        btnNext =(LinearLayout) mainLayout.findViewById(R.id.btnNext);

        // One array of local building IDs feeds both autocomplete fields. PROPERTY_ID is set from
        // selectMaxId here, but saveData replaces it with selectMaxIdEdit.
        SqLiteDBHelper dbHelper=new SqLiteDBHelper(context);
        String[] idArray=dbHelper.selectBuildingId();
        ExistingProperty.PROPERTY_ID=dbHelper.selectMaxId();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item,idArray);
        // With a threshold of 1, suggestions appear after the first typed character.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);

        ArrayAdapter<String>adapterMulti=new ArrayAdapter<String>(context,android.R.layout.select_dialog_item,idArray);
        edMapCorrectionId.setThreshold(1);
        // CommaTokenizer completes each comma-separated ID on its own and appends ", " after a
        // picked suggestion. This is the same separator the merge kind seeds.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapterMulti);

        // Codes "1" to "4" each check exactly one box and write the matching "true"/"false"
        // strings into the four static flags. Any other code changes nothing here. These calls run
        // before the listeners below are attached, so they do not rewrite the occupier name.
        if (ExistingProperty.OCCUPANCYCODE_EDIT.equals("1")){
            chOwnedOccupied.setChecked(true); chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false); chUnderConstruction.setChecked(false);

            ExistingProperty.chOwnedOccupied="true";
            ExistingProperty.chTenantOccupied="false";
            ExistingProperty.chDetailsNotAvailable="false";
            ExistingProperty.chUnderConstruction="false";
        }if (ExistingProperty.OCCUPANCYCODE_EDIT.equals("2")){
            chOwnedOccupied.setChecked(false);  chTenantOccupied.setChecked(true);
            chDetailsNotAvailable.setChecked(false); chUnderConstruction.setChecked(false);

            ExistingProperty.chOwnedOccupied="false";
            ExistingProperty.chTenantOccupied="true";
            ExistingProperty.chDetailsNotAvailable="false";
            ExistingProperty.chUnderConstruction="false";
        }if (ExistingProperty.OCCUPANCYCODE_EDIT.equals("3")){
            chOwnedOccupied.setChecked(false); chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(true); chUnderConstruction.setChecked(false);

            ExistingProperty.chOwnedOccupied="false";
            ExistingProperty.chTenantOccupied="false";
            ExistingProperty.chDetailsNotAvailable="true";
            ExistingProperty.chUnderConstruction="false";
        }if (ExistingProperty.OCCUPANCYCODE_EDIT.equals("4")){
            chOwnedOccupied.setChecked(false);chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false); chUnderConstruction.setChecked(true);

            ExistingProperty.chOwnedOccupied="false";
            ExistingProperty.chTenantOccupied="false";
            ExistingProperty.chDetailsNotAvailable="false";
            ExistingProperty.chUnderConstruction="true";
        }


        // The four checkbox listeners follow one pattern. Unchecking the other three fires their
        // listeners with the box now off, which clears the occupier field and sets all four flags
        // to "false". This listener's own flag assignment comes after those calls, so its "true"
        // is the value that remains.
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chOwnedOccupied.isChecked()){
                    chTenantOccupied.setChecked(false);chDetailsNotAvailable.setChecked(false);chUnderConstruction.setChecked(false);
                    // Removes TENANT in three casings from the stored name, saves the result back,
                    // and shows it after "O/O ". Example: "TENANT RAM" becomes " RAM", and the
                    // field shows "O/O  RAM". The setText also reaches afterTextChanged, which
                    // only acts while the occupier field has focus.
                    String upperName=ExistingProperty.OCCUPIERNAME_EDIT;

                    upperName= upperName.replace("TENANT","");
                    upperName= upperName.replace("tenant","");
                    upperName= upperName.replace("Tenant","");

                    ExistingProperty.OCCUPIERNAME_EDIT=upperName;
                    edOccupierName.setText("O/O " + ExistingProperty.OCCUPIERNAME_EDIT);

                }else{
                    // Unchecking clears only the visible field. OCCUPIERNAME_EDIT keeps the
                    // stripped name for the next box that gets checked.
                    edOccupierName.setText("");
                }
                if(chOwnedOccupied.isChecked()){
                    ExistingProperty.chOwnedOccupied="true";  ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";  ExistingProperty.chUnderConstruction="false";
                }else{
                    ExistingProperty.chOwnedOccupied="false";  ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";  ExistingProperty.chUnderConstruction="false";
                }
            }
        });
        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chTenantOccupied.isChecked()){
                    chOwnedOccupied.setChecked(false);chDetailsNotAvailable.setChecked(false);chUnderConstruction.setChecked(false);
                    String upperName=ExistingProperty.OCCUPIERNAME_EDIT;

                    // The spaced forms of the owner marker only match with a space on both sides,
                    // so a bare "OO" at the very start or end of the name is kept.
                    upperName= upperName.replace("O/O","");
                    upperName= upperName.replace("o/o","");
                    upperName= upperName.replace("0/0","");
                    upperName= upperName.replace(" oo ","");
                    upperName= upperName.replace(" OO ", "");
                    upperName= upperName.replace(" 00 ", "");

                    ExistingProperty.OCCUPIERNAME_EDIT=upperName;
                    // Collapses the gap left by a removed prefix. Example: "O/O RAM" becomes "
                    // RAM", then "TENANT  RAM", then "TENANT RAM". replace works on
                    // non-overlapping pairs, so three spaces become two.
                    edOccupierName.setText(("TENANT "+ExistingProperty.OCCUPIERNAME_EDIT).replace("  "," "));
                }else{
                    edOccupierName.setText("");
                }
                if(chTenantOccupied.isChecked()){
                    ExistingProperty.chTenantOccupied="true"; ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false"; ExistingProperty.chUnderConstruction="false";
                }else{
                    ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";
                    ExistingProperty.chUnderConstruction="false";
                }
            }
        });
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chDetailsNotAvailable.isChecked()){
                    chTenantOccupied.setChecked(false);chOwnedOccupied.setChecked(false); chUnderConstruction.setChecked(false);
                    // Unlike the owner and tenant listeners, this strips both kinds of marker
                    // straight in the static field and shows the bare name with no prefix.
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("TENANT","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("tenant","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("Tenant","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("O/O","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("o/o","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("0/0","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" oo ","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");

                    edOccupierName.setText(ExistingProperty.OCCUPIERNAME_EDIT);
                }else{
                    edOccupierName.setText("");
                }
                if(chDetailsNotAvailable.isChecked()){
                    ExistingProperty.chDetailsNotAvailable="true";
                    ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chUnderConstruction="false";
                }else{
                    ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";
                    ExistingProperty.chUnderConstruction="false";
                }

            }
        });
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same stripping as the details-not-available listener. The field shows the bare
                // name and the under-construction flag becomes the only "true".
                if(chUnderConstruction.isChecked()){
                    chTenantOccupied.setChecked(false);chOwnedOccupied.setChecked(false); chDetailsNotAvailable.setChecked(false);
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("TENANT","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("tenant","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("Tenant","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("O/O","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("o/o","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace("0/0","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" oo ","");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    ExistingProperty.OCCUPIERNAME_EDIT= ExistingProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");

                    edOccupierName.setText(ExistingProperty.OCCUPIERNAME_EDIT);
                }else{
                    edOccupierName.setText("");
                }
                if(chUnderConstruction.isChecked()){
                    ExistingProperty.chUnderConstruction="true";
                    ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";
                }else{
                    ExistingProperty.chOwnedOccupied="false";
                    ExistingProperty.chTenantOccupied="false";
                    ExistingProperty.chDetailsNotAvailable="false";
                    ExistingProperty.chUnderConstruction="false";
                }

            }
        });
        edOccupierName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // Maps the chosen lovsValue to the field's visibility and hint. Later code treats that
        // hint as the chosen kind. A value outside these five leaves the visibility and the hint
        // as they were. "EXISTING BUILDING" hides and empties the field, so checkForBlankField
        // skips it.
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dataMapCorrection.get(position).get("lovsId").toString();
                String lovsValueString=dataMapCorrection.get(position).get("lovsValue").toString();

                if(lovsValueString.equals("MAP CORRECTION")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);  tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                }else if(lovsValueString.equals("EXISTING BUILDING")) {
                    edMapCorrectionId.setVisibility(View.GONE);  tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                } else if(lovsValueString.equals("SPLIT BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);  edMapCorrectionId.setEnabled(true); tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                }
                else if(lovsValueString.equals("MERGE BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);  edMapCorrectionId.setEnabled(true); tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");
                }
                else if(lovsValueString.equals("ADD BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);  edMapCorrectionId.setEnabled( true); tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }

                // With a building ID present, the prefix is seeded from it. Split and add give
                // "B12-", merge gives "B12, ", and the placeholder kind gives an empty prefix. The
                // field usually lacks focus at this point, so afterTextChanged leaves this text
                // alone.
                if(!acBuildingId.getText().toString().trim().equals("")){
                    if(tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")){mapCorrectionIdString="";edMapCorrectionId.setText(mapCorrectionIdString); }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")){
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";edMapCorrectionId.setText(mapCorrectionIdString);  }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+", ";edMapCorrectionId.setText(mapCorrectionIdString); }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";edMapCorrectionId.setText(mapCorrectionIdString); }
                }

                // On the first selection after the view is built, stored IDs replace the seeded
                // prefix unless the stored value is "NULL" in any case. Clearing the flag keeps
                // later kind changes from bringing them back. mapCorrectionIdString still holds
                // the seeded prefix.
                if(!ExistingProperty.MAPCORRECTIONID_EDIT.toUpperCase().equals("NULL") && mapCorrectionFlag) {
                    edMapCorrectionId.setText(ExistingProperty.MAPCORRECTIONID_EDIT);
                    mapCorrectionFlag=false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Puts the cursor at the end of whatever text the field holds now, before the watcher is
        // attached.
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        // The fragment itself is the TextWatcher, and the same instance is also attached to the
        // occupier field below.
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(edMapCorrectionId.isFocused()) {

                    if(buildingIdsFlag){

                    }
                }
            }
        });
        Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
        edOccupierName.addTextChangedListener(this);
        // Leaving the contact field empty only raises an advisory dialog, and both buttons do
        // nothing. checkForBlankField still rejects an empty visible contact field when Next is
        // pressed.
        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                if(!edContactNo.isFocused()) {
                    if(edContactNo.getText().toString().equals("")){
                        Utility.getConfirmDialog(context, "Message", GlobalString.msg_contact_no_warning, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOk) {
                            }
                        });
                    }
                }
            }
        });
        // On losing focus, the building ID is checked against the database, with a toast if it is
        // unknown. The prefix is then reseeded with the same rules as onItemSelected. This runs
        // even when the ID is empty, in which case the prefix becomes just "-" or ", ".
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!acBuildingId.isFocused()) {
                    SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                    buildingIdsFlag=sqLiteDBHelper.matchBuildingId(acBuildingId.getText().toString().trim());

                    if(!buildingIdsFlag){ Toast.makeText(context,GlobalString.building_id_not_match,Toast.LENGTH_LONG).show(); }

                    if(tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")){mapCorrectionIdString="";edMapCorrectionId.setText(mapCorrectionIdString); }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")){ mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";edMapCorrectionId.setText(mapCorrectionIdString);  }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) { mapCorrectionIdString=acBuildingId.getText().toString().trim()+", ";edMapCorrectionId.setText(mapCorrectionIdString); }
                    if(tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) { mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";edMapCorrectionId.setText(mapCorrectionIdString); }
                }
            }
        });

        // The gates run in a fixed order: field validation, a known building ID, a location fix,
        // distance, then the merge ID check. Each failure shows one snackbar and stops, and only a
        // full pass reaches saveData.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context,container);
                if( fieldValidation()) {
                    SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                    if(sqLiteDBHelper.matchBuildingId(acBuildingId.getText().toString().trim())){
                        if (checkLocation()) {
                            // The stored value is split on a comma as latitude then longitude, and
                            // Double.valueOf parses both parts. distanceTo gives metres, which are
                            // compared with the GPS distance from GlobalData. Example: with a
                            // limit of "50", a distance of 37.2 m passes and 50.0 m does not.
                            String buildingLatLong =sqLiteDBHelper.getBuildingLatLong(acBuildingId.getText().toString());
                            String[] buildingLatLongArray=buildingLatLong.split(",");
                            // The provider name passed here only labels the Location objects.
                            // distanceTo uses nothing but their coordinates.
                            Location locationSaved = new Location("locationA");
                            locationSaved.setLatitude(Double.valueOf(buildingLatLongArray[0]));
                            locationSaved.setLongitude(Double.valueOf(buildingLatLongArray[1]));
                            Location locationNow = new Location("locationA");
                            locationNow.setLatitude(Double.valueOf(stLat));
                            locationNow.setLongitude(Double.valueOf(stLog));

                            if(locationSaved.distanceTo(locationNow)< Double.valueOf(globalData.getGPSBuildingDistance())){

                                // Only the merge kind needs every listed ID to be known and at
                                // least two of them. The other kinds save as soon as the distance
                                // check passes.
                                if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")){

                                    if(checkBuildingId()){ saveData(); }else{
                                        snackbar = Snackbar.make( coordinatorLayout, GlobalString.msg_map_correction_not_match, Snackbar.LENGTH_SHORT); snackbar.show();
                                    }

                                }else{
                                    saveData();
                                }

                            }
                            else{
                                snackbar = Snackbar.make( coordinatorLayout, GlobalString.building_distance, Snackbar.LENGTH_SHORT); snackbar.show();
                            }
                        }else{
                            snackbar = Snackbar.make( coordinatorLayout, "GPS Data problem ....", Snackbar.LENGTH_SHORT); snackbar.show();
                        }
                    }else{
                        snackbar = Snackbar.make( coordinatorLayout, GlobalString.building_id_not_match, Snackbar.LENGTH_SHORT); snackbar.show();
                    }
                }
            }
        });

        // Starts the sync-count check every time the view is created.
        new getStatusData().execute();
        return mainLayout;
    }
    @Override
    public void onStart() {
        super.onStart();

        // Any status other than "0" hides the whole form layout after the toast, so Next cannot be
        // reached on an already-surveyed record.
        if(!ExistingProperty.STATUS_EDIT.equals("0")){
            Toast.makeText(context,"Survey already done \n\nसर्वेक्षण पहले से ही किया गया.",Toast.LENGTH_LONG).show();
            coordinatorLayout.setVisibility(View.GONE);
        }
        // This loads the options once for each created view. The restored selection fires
        // onItemSelected, which performs the one-time restore of the stored map-correction IDs.
        if(spMapCorrection.getAdapter()==null) new loadMapCorrectionData().execute();
    }
    /**
     * Returns true only when every check passes. Each failing check shows its own snackbar first.
     * getSelectedItemPosition returns -1 while the spinner has no selection, for example before
     * the options finish loading, and that is caught here before any list index is used.
     */
    public boolean fieldValidation(){

        if (spMapCorrection.getSelectedItemPosition() < 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        String spMapCorrectionString=dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString();

        // Split and add need a part after the first "-" that is at least two characters long.
        // Example: "B12-AB" passes, while "B12-A" and "B12" fail. "B12-" also fails, because split
        // drops trailing empty strings and leaves a single element.
        if(spMapCorrectionString.equals("SPLIT BUILDING")|| spMapCorrectionString.equals("ADD BUILDING")) {

            String field1=edMapCorrectionId.getText().toString().trim();
            // arrayOne[1] is only the text between the first and second dash. Anything after a
            // second dash is not measured.
            String[] arrayOne=field1.split("-");
            if(arrayOne.length>1) {
                if(arrayOne[1].length()<2) {
                    snackbar = Snackbar.make( coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT); snackbar.show();
                    return false;
                }
            }else{
                snackbar = Snackbar.make( coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT); snackbar.show();
                return false;
            }
        }

        if(checkForBlankField()){
            // The length check counts the untrimmed text, spaces included. An empty contact passes
            // here because checkForBlankField has already judged emptiness. Example: "98765"
            // fails, and "9876543210" passes.
            if(edContactNo.getText().length()<10&& !edContactNo.getText().toString().trim().equals("")){
                snackbar = Snackbar.make( coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT); snackbar.show();
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }
    /**
     * Request code 99 is passed to requestPermissions so the result for this location request can
     * be told apart from others.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Both are written by checkLocation as decimal strings. Next reads them only after
     * checkLocation returns true.
     */
    String stLat,stLog;
    /**
     * Requires both the GPS and network providers to be enabled, otherwise it offers the settings
     * dialog. On API 23 and later it uses the last GPS fix, falling back to the network fix when
     * that is null or exactly (0,0). Below 23 it uses the network fix only. The result is true
     * only when a fix was read. A null fix throws inside the try and leaves false. With no
     * permission it only starts the request, so Next must be pressed again.
     */
    Boolean checkLocation(){
        Boolean chk=false;
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        if ( locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )
                && locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
                    if (location==null||(location.getLatitude() == 0 && location.getLongitude() == 0)){
                        location= locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
                    }

                    try {
                        stLat= String.valueOf(location.getLatitude());
                        stLog =String.valueOf(location.getLongitude());
                        chk=true;
                    }catch (Exception error){
                        error.printStackTrace();
                        stLat= "0";
                        stLog = "0";
                    }

                } else {
                    checkLocationPermission();
                }
            }
            else {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );

                    try {
                        stLat= String.valueOf(location.getLatitude());
                        stLog =String.valueOf(location.getLongitude());
                        chk=true;
                    }catch (Exception error){
                        error.printStackTrace();
                    }

                } else {
                    checkLocationPermission();
                }
            }  }

        else
        {
            buildAlertMessageNoGps();
        }
        return chk;
    }
    /**
     * Casts the context to EditForm, so the fragment must be hosted by that activity. When the
     * platform says a rationale should be shown, a dialog explains first and its OK button sends
     * the request. Otherwise the request goes out at once.
     */
    private void checkLocationPermission(){
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((EditForm)context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, " +
                                "please accept to use location functionality")
                        .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions((EditForm)context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION );
                            }
                        })
                        .create()
                        .show();

            } else {
                ActivityCompat.requestPermissions((EditForm)context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION );
            }

        }
    }
    /**
     * The dialog cannot be dismissed by tapping outside or by back. "Yes" opens the system
     * location settings. "No" just closes it, and checkLocation has already returned false.
     */
    private void buildAlertMessageNoGps() {
        final android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Splits the field on commas, trims each piece and looks each one up, so buildingIdsFlag ends
     * with the result for the last piece. The result is false if any piece is unknown or there are
     * fewer than two. Example: "B12, B15" with both known gives true, while "B12," gives one piece
     * and false. Duplicates are left to checkForBlankField.
     */
    public boolean checkBuildingId(){
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        String buildingIdsFlagString=edMapCorrectionId.getText().toString().trim();
        String[] arrayBuildingId=buildingIdsFlagString.split(",");
        Boolean flag=true;
        for (int i=0;i<arrayBuildingId.length;i++){
            buildingIdsFlag=sqLiteDBHelper.matchBuildingId(arrayBuildingId[i].trim());
            if(buildingIdsFlag){

            }else{
                flag=false;
            }
        }
        if(arrayBuildingId.length<2){
            flag=false;
        }
        return flag;
    }
    /**
     * Returns at the first failing check, so the order of the chain decides which message the user
     * sees. Duplicates are found by comparing every trimmed pair of comma-separated pieces.
     * Example: "B12, B15, B12" is flagged. The field can still hold a single piece, or be hidden
     * and empty, without tripping this check.
     */
    public boolean checkForBlankField(){
        String buildingIdsFlagString=edMapCorrectionId.getText().toString().trim();
        String[] arrayBuildingId=buildingIdsFlagString.split(",");
        Boolean duplicateFlag=false;

        for (int i=0;i<arrayBuildingId.length;i++){
            for (int j=i+1;j<arrayBuildingId.length;j++){
               if(arrayBuildingId[i].trim().equals(arrayBuildingId[j].trim())){
                   duplicateFlag=true;
               }
            }

        }


        // Exactly one box can be checked because of the listeners, so this only rejects the case
        // where none is.
        if(!(chOwnedOccupied.isChecked()||chTenantOccupied.isChecked()||chDetailsNotAvailable.isChecked()||chUnderConstruction.isChecked())){
            snackbar = Snackbar.make( coordinatorLayout, "Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION.", Snackbar.LENGTH_SHORT); snackbar.show();
            return false;
        }else if(duplicateFlag){
            snackbar = Snackbar.make( coordinatorLayout, "Duplicate Building Id", Snackbar.LENGTH_SHORT); snackbar.show();
            return false;
        }else if(edCensusNo.getText().toString().equals("")&&edCensusNo.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false;
        }else if(edOwnerName.getText().toString().equals("")) {
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false;
        }else if(edOccupierName.getText().toString().equals("")){
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false;
        }else if(edExistingAddress.getText().toString().equals("")&&edExistingAddress.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false ;
        }else if(edContactNo.getText().toString().equals("")&&edContactNo.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false  ;
        }else if(dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")){
            snackbar = Snackbar.make( coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT); snackbar.show();
            return false ;
        }else if(acBuildingId.getText().toString().equals("")){
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false  ;
        }
        else if(edMapCorrectionId.getText().toString().equals("") && edMapCorrectionId.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make( coordinatorLayout, "Please enter "+ tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT); snackbar.show();
            return false ;
        }
        return true;
    }
    /**
     * Loads per-ward and per-block counts off the UI thread. Any row whose local property count or
     * area count differs from the server's gets its own warning dialog naming that ward and block.
     * A query error leaves the list empty, and then nothing is shown. The dialogs' buttons do
     * nothing.
     */
    class getStatusData extends AsyncTask<Void,Void,ArrayList<HashMap<String, String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {

            // The field is assigned on the worker thread. onPostExecute then reads the field
            // rather than its parameter, and both refer to the same list.
            dataStatus=new ArrayList<>();
            try{
                SqLiteDBHelper sqLiteDBHelper =new SqLiteDBHelper(context);
                dataStatus=sqLiteDBHelper.selectStatus();
            }catch (Exception error){
                error.printStackTrace();
            }
            return dataStatus;
        }
        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> userInfoList) {
            if(dataStatus.size()>0){
                for (int i=0;i<dataStatus.size();i++){
                    String totalData= dataStatus.get(i).get("total_data");
                    String totalDataServer=dataStatus.get(i).get("total_data_property_server");
                    String totalDataArea= dataStatus.get(i).get("total_data_area");
                    String totalDataAreaServer=dataStatus.get(i).get("total_data_area_server");
                    if(totalData.equals(totalDataServer)&&totalDataArea.equals(totalDataAreaServer)){

                    } else{
                        Utility.getConfirmDialog(context, "Message", GlobalString.getSyncWarning( dataStatus.get(i).get("ward_no"), dataStatus.get(i).get("block_no")), "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOk) {
                            }
                        });
                    }
                }
            }
        }
    }



    class loadMapCorrectionData extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the query runs. If the query throws, the spinner is
            // built from this empty list.
            dataMapCorrection=new ArrayList<>();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                SqLiteDBHelper sqLiteDBHelper= new SqLiteDBHelper(context);
                dataMapCorrection=sqLiteDBHelper.selectMapCorrectionData();
            }catch (Exception sqlError){
                sqlError.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Labels are added in list order, which keeps each spinner position aligned with its
            // dataMapCorrection row.
            List<String> lables = new ArrayList<>();
            for(int i=0; i<dataMapCorrection.size(); i++){
                lables.add(dataMapCorrection.get(i).get("lovsValue"));
            }
            ArrayAdapter spinnerAdapter = new ArrayAdapter(context, R.layout.spinner_one, lables);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(spinnerAdapter);
            // Preselects the row whose lovsId equals the stored usage, unless that value is
            // "NULL". If more than one row matches, the last one wins because the loop does not
            // stop early.
            if(!ExistingProperty.BUILDINGUSAGE_EDIT.equals("NULL")){
                for (int i=0;i<dataMapCorrection.size();i++){

                    if(dataMapCorrection.get(i).get("lovsId").equals(ExistingProperty.BUILDINGUSAGE_EDIT)){

                        spMapCorrection.setSelection(i);
                    }
                }
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            Log.d("data", "basic visibe");
            ExistingProperty.addressInfoPageFlag=false; ExistingProperty.occupierInfoPageFlag=false;
            ExistingProperty.measurementPageFlag=false; ExistingProperty.statusPageFlag=false;

        }
    }
    /**
     * Copies the edited values into the non-_EDIT fields of ExistingProperty, then moves to the
     * second page. BUILDINGUSAGE is the selected row's lovsId, not its label. The owner name and
     * occupier ID come from the stored edit values rather than the screen.
     */
    void saveData(){

        ExistingProperty.PROPERTY_ID=new SqLiteDBHelper(context).selectMaxIdEdit();
        ExistingProperty.BUILDINGUSAGE=dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();
        ExistingProperty.BUILDINGID=acBuildingId.getText().toString().trim();
        ExistingProperty.OWNERNAME=ExistingProperty.OWNERNAME_EDIT;
        ExistingProperty.OCCUPIERNAME=edOccupierName.getText().toString().trim();
        ExistingProperty.OCCUPIERCONTACT=edContactNo.getText().toString().trim();
        // An address field that was locked because a stored address existed keeps that stored
        // value. An editable one contributes its trimmed text.
        ExistingProperty.EXISTING_ADDRESS=edExistingAddress.isEnabled()?edExistingAddress.getText().toString().trim():ExistingProperty.EXISTING_ADDRESS_EDIT;

        new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());
        ExistingProperty.OCCUPIER_ID=ExistingProperty.OCCUPIER_ID_EDIT;

        String tempMapCorrectionIdString=edMapCorrectionId.getText().toString().trim();

        // drop a trailing comma from a merged id list
        if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
            // substring needs non-empty text. The merge path reaches this line only after
            // checkBuildingId has found at least two pieces. Example: "B12, B15," becomes "B12,
            // B15".
            if (tempMapCorrectionIdString.trim().substring(tempMapCorrectionIdString.trim().length()-1).equals(",")) {
                tempMapCorrectionIdString = tempMapCorrectionIdString.substring(0,tempMapCorrectionIdString.length() - 1);
            }
        }

        // For an existing building, the literal string "null" is stored instead of the field's
        // text.
        if(tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID")){
            ExistingProperty.MAPCORRECTIONID="null";
        }else{
            ExistingProperty.MAPCORRECTIONID=tempMapCorrectionIdString;
        }


        // The flag is set before the pager animates to page index 1.
        ExistingProperty.addressInfoPageFlag=true;
        ExistingProperty.viewPager.setCurrentItem(1,true);


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields. The occupier branch also checks that s is that field's
        // text, so a setText on the map field leaves the name alone.
        if(edOccupierName.isFocused() && s == edOccupierName.getText()) {
            // If the owner box is checked and the text no longer starts with "O/O ", the whole
            // text is replaced with the bare prefix, so the typed name is lost. Example: editing
            // "O/O RAM" into "O/ORAM" leaves "O/O ". The setText calls this method again, but the
            // new text starts with the prefix, so it stops there.
            if(!s.toString().startsWith("O/O ")){
                if(chOwnedOccupied.isChecked()){
                    edOccupierName.setText("O/O ");
                    Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
                }
            }
            // Same rule for the tenant prefix. Only one box can be checked, so at most one of the
            // two resets happens.
            if(!s.toString().startsWith("TENANT ")){
                if(chTenantOccupied.isChecked()){
                    edOccupierName.setText("TENANT ");
                    Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
                }
            }
        }
        // While the map field has focus, its text must begin with the current prefix, otherwise it
        // is reset to that prefix with the cursor at the end. An empty prefix accepts any text.
        // Each duplicate pair found only raises a toast and blocks nothing. Example: "B12, B15,
        // B12" gives one toast, and three equal IDs give three.
        if(edMapCorrectionId.isFocused()) {
            if(!s.toString().startsWith(mapCorrectionIdString)){
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
            }

            String buildingIdsFlagString=edMapCorrectionId.getText().toString().trim();
            String[] arrayBuildingId=buildingIdsFlagString.split(",");

            for (int i=0;i<arrayBuildingId.length;i++){
                for (int j=i+1;j<arrayBuildingId.length;j++){
                    if(arrayBuildingId[i].trim().equals(arrayBuildingId[j].trim())){
                        Toast.makeText(context,"Duplicate Building Id",Toast.LENGTH_LONG).show();

                    }
                }

            }


        }
    }
}
