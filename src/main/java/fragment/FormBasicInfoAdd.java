/*
 * Runs the first page of a property entry form. It collects ward, block, census, owner, occupier,
 * contact and building IDs, checks them against the local SQLite data and the device's last known
 * position, and on success copies them into static fields of AddProperty and moves
 * AddProperty.viewPager to page 1. onCreateView binds the views, fills the building ID
 * suggestions, starts two AsyncTasks (the map-correction choices for the spinner and a
 * per-ward/block sync warning) and wires the listeners. The spinner choice sets the hint of the
 * map-correction field, and that hint text then serves as shared state read by the Next handler,
 * the building ID focus listener and saveData. The Next button runs fieldValidation, the building
 * and census matches, checkLocation, a distance test and, for merges, checkBuildingId, before
 * saveData; afterTextChanged keeps the occupier and map-correction fields starting with their
 * required prefixes.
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
import android.provider.Settings;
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
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.HomeActivity;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own TextWatcher for two different fields, so afterTextChanged has to tell
 * them apart by focus and by which Editable it receives.
 */
@SuppressLint("ValidFragment")
public class FormBasicInfoAdd extends Fragment implements TextWatcher {
    Snackbar snackbar;
    EditText edWardNo, edCensusNoNew,edCensusNo, edBlockNo, edOwnerName, edOccupierName, edExistingAddress, edContactNo, edBuildingId;
    MultiAutoCompleteTextView edMapCorrectionId;
    GlobalData globalData;
    /**
     * mapCorrectionIdString is the prefix that afterTextChanged forces edMapCorrectionId to start
     * with; stLat and stLog hold the coordinates found by checkLocation as text, read by the Next
     * handler right after it returns true.
     */
    String mapCorrectionIdString,result, stLat, stLog;
    Spinner spMapCorrection;
    TextInputLayout tlWardNo, tlCensusNoNew, tlCensusNo, tlBlockNo, tlOwnerName, tlOccupierName, tlExistingAddress, tlContactNo, tlBuildingId, tlMapCorrectionId;
    /**
     * Bound to the same layout id as tlMapCorrectionId, so both names refer to one view; its hint
     * is set from the spinner choice and compared as a string elsewhere, so changing a hint
     * literal means changing every comparison with it.
     */
    TextInputLayout tilMapCorrectionId;
    /**
     * Four mutually exclusive occupancy boxes; each ticked state is mirrored as the text "true" or
     * "false" on AddProperty.
     */
    CheckBox chOwnedOccupied, chTenantOccupied, chDetailsNotAvailable, chUnderConstruction;
    /**
     * Per instance, set from the constructor and refreshed whenever the fragment is attached.
     */
    Context context;
    LinearLayout btnNext;
    AutoCompleteTextView acBuildingId;
    /**
     * Result of the most recent matchBuildingId call, written when acBuildingId loses focus and
     * for each ID in checkBuildingId.
     */
    Boolean buildingIdsFlag = false;
    /**
     * Rows with "lovsId" and "lovsValue" keys; spinner positions index this list directly because
     * the spinner's items are built from it in the same order.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;
    /**
     * Rows holding ward_no, block_no and local versus server count keys, loaded by getStatusData.
     */
    ArrayList<HashMap<String,String>> dataStatus;
    CoordinatorLayout coordinatorLayout;
    /**
     * Kept so the Next handler can pass it to hideKeyboard.
     */
    ViewGroup container;
    /**
     * Request code handed to requestPermissions; the permission result callback of the hosting
     * activity receives it back.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Resets the owner and tenant occupancy flags on AddProperty to "false" whenever the form is
     * created through this constructor.
     */
    public FormBasicInfoAdd(Context context) {
        this.context = context;
        AddProperty.chOwnedOccupied = "false";
        AddProperty.chTenantOccupied = "false";

    }

    /**
     * Used when the system recreates the fragment; it resets no AddProperty flags, and the context
     * is filled in by onAttach.
     */
    public FormBasicInfoAdd() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_form_basic_info_add, container, false);
        // Supplies the keyboard helper, the allowed GPS distance and the user id used later in
        // this class.
        globalData = new GlobalData(context);
        this.container=container;
        // An empty prefix lets afterTextChanged accept any text until a correction type and
        // building ID fill it.
        mapCorrectionIdString ="";
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.mainLayour);
        spMapCorrection = (Spinner) v.findViewById(R.id.spMapCorrection);
        edWardNo = (EditText) v.findViewById(R.id.edWardNo);
        edBlockNo = (EditText) v.findViewById(R.id.edBlockNo);
        edCensusNo = (EditText) v.findViewById(R.id.edCensusNo);
        edOwnerName = (EditText) v.findViewById(R.id.edOwnerName);
        edOccupierName = (EditText) v.findViewById(R.id.edOccupierName);
        edExistingAddress = (EditText) v.findViewById(R.id.edExistingAddress);
        edContactNo = (EditText) v.findViewById(R.id.edContactNo);
        edBuildingId = (EditText) v.findViewById(R.id.edBuildingId);
        edCensusNoNew = (EditText) v.findViewById(R.id.edCensusNoNew);
        edMapCorrectionId = (MultiAutoCompleteTextView) v.findViewById(R.id.edMapCorrectionId);
        tlWardNo = (TextInputLayout) v.findViewById(R.id.tlWardNo);
        tlBlockNo = (TextInputLayout) v.findViewById(R.id.tlBlockNo);
        tlCensusNo = (TextInputLayout) v.findViewById(R.id.tlCensusNo);
        tlOwnerName = (TextInputLayout) v.findViewById(R.id.tlOwnerName);
        tlOccupierName = (TextInputLayout) v.findViewById(R.id.tlOccupierName);
        tlExistingAddress = (TextInputLayout) v.findViewById(R.id.tlExistingAddress);
        tlContactNo = (TextInputLayout) v.findViewById(R.id.tlContactNo);
        tlMapCorrectionId = (TextInputLayout) v.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId = (TextInputLayout) v.findViewById(R.id.tlBuildingId);
        tlCensusNoNew = (TextInputLayout) v.findViewById(R.id.tlCensusNoNew);
        chOwnedOccupied = (CheckBox) v.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied = (CheckBox) v.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable = (CheckBox) v.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction= (CheckBox) v.findViewById(R.id.chUnderConstruction);
        tilMapCorrectionId = (TextInputLayout) v.findViewById(R.id.tlMapCorrectionId);
        acBuildingId =  (AutoCompleteTextView) v.findViewById(R.id.acBuildingId);
        btnNext = (LinearLayout) v.findViewById(R.id.btnNext);
        // One building ID list feeds both the single-ID autocomplete and the comma-separated
        // map-correction field; PROPERTY_ID is read again in saveData.
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        String[] buildingList= sqLiteDBHelper.selectBuildingId();
        AddProperty.PROPERTY_ID=sqLiteDBHelper.selectMaxId();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (context,android.R.layout.select_dialog_item,buildingList);
        acBuildingId.setThreshold(1);//will start working from first character
        acBuildingId.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

        ArrayAdapter<String> mapCorrectionAdapter = new ArrayAdapter<String>
                (context,android.R.layout.select_dialog_item,buildingList);
        edMapCorrectionId.setThreshold(1);
        // CommaTokenizer completes each suggestion and appends ", ", so several IDs can be picked
        // in a row, which is the format checkBuildingId and checkForBlankField split on.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(mapCorrectionAdapter);

        // The spinner has no adapter until this task's onPostExecute, so listeners and validation
        // must cope with no selection in the meantime.
        new loadMapCorrectionData().execute();

        // setChecked(false) on another box fires that box's listener only when it was checked, and
        // that listener clears the occupier name and sets all four flags to "false"; this listener
        // writes its own text and flags afterwards, so the final state reflects the box just
        // ticked. Example: with Tenant ticked, ticking Owner clears Tenant (text "", all "false"),
        // then sets the text to "O/O " and chOwnedOccupied to "true".
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The "O/O " text placed here is the prefix afterTextChanged keeps while this box
                // stays ticked.
                if (chOwnedOccupied.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    edOccupierName.setText("O/O ");
                } else {
                    edOccupierName.setText("");
                }

                // Flags are kept as the strings "true" and "false"; unticking any box resets all
                // four to "false".
                if (chOwnedOccupied.isChecked()) {
                    AddProperty.chOwnedOccupied = "true";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                } else {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                }
            }
        });

        // Same pattern as the owner box, with "TENANT " as the enforced occupier prefix.
        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chTenantOccupied.isChecked()) {
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    edOccupierName.setText("TENANT ");
                } else {
                    edOccupierName.setText("");
                }

                if (chTenantOccupied.isChecked()) {
                    AddProperty.chTenantOccupied = "true";
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                } else {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                }
            }
        });
        // Both branches clear the occupier name, since no prefix applies to this choice.
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chDetailsNotAvailable.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    edOccupierName.setText("");
                } else {
                    edOccupierName.setText("");
                }

                if (chDetailsNotAvailable.isChecked()) {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "true";
                    AddProperty.chUnderConstruction = "false";
                } else {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                }
            }
        });

        // Mirrors the box above: ticking it clears the other three boxes and the occupier name,
        // and sets only chUnderConstruction to "true".
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chUnderConstruction.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    edOccupierName.setText("");
                } else {
                    edOccupierName.setText("");
                }

                if (chUnderConstruction.isChecked()) {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "true";
                } else {
                    AddProperty.chOwnedOccupied = "false";
                    AddProperty.chTenantOccupied = "false";
                    AddProperty.chDetailsNotAvailable = "false";
                    AddProperty.chUnderConstruction = "false";
                }
            }
        });
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataMapCorrection because the spinner adapter was built from it
                // in order; the display value lovsValue chooses the branch below.
                String pId = dataMapCorrection.get(position).get("lovsId").toString();
                String pName = dataMapCorrection.get(position).get("lovsValue").toString();



                // Each value sets the hint that later code compares by text; a value matching none
                // of these leaves the previous hint in place.
                if (pName.equals("MAP CORRECTION")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                } else if (pName.equals("EXISTING BUILDING")){
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                } else if (pName.equals("SPLIT BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                } else if (pName.equals("MERGE BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");
                } else if (pName.equals("ADD BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }

                // With a building ID already entered, the prefix is rebuilt for the new type: for
                // ID "B12", split and add give "B12-", merge gives "B12, " and map correction
                // gives "". The existing building type matches no test here, so the prefix keeps
                // its previous value while the field is hidden.
                if (!acBuildingId.getText().toString().trim().equals("")) {
                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Puts the cursor after any existing text so typing continues past the prefix.
        Selection.setSelection(edMapCorrectionId.getText(),edMapCorrectionId.getText().length());
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(edMapCorrectionId.isFocused()){
                    if(buildingIdsFlag.booleanValue()!=true)
                    {

                    }
                }
            }
        });

        // Same for the occupier field, which shares this fragment as its watcher.
        Selection.setSelection(edOccupierName.getText(),edOccupierName.getText().length());
        edOccupierName.addTextChangedListener(this);

        // Leaving the contact field empty shows a notice with GlobalString.contact_no; both dialog
        // buttons do nothing, so input is not blocked.
        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!edContactNo.isFocused()){
                    if(edContactNo.getText().toString().equals("")){
                        Utility.getConfirmDialog(context, "Message", GlobalString.contact_no, "Ok", "Cancel", new AlertMagnatic() {
                            @Override
                            public void onButtonClicked(boolean isOk) {

                            }
                        });
                    }
                }
            }
        });

        // On leaving acBuildingId the ID is looked up, a toast warns when it is not found, and the
        // map-correction prefix is rebuilt from the current hint as in the spinner listener,
        // replacing whatever followed the old prefix. Example: under a split, changing "B12" to
        // "B15" turns "B12-AB" into "B15-".
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!acBuildingId.isFocused()){
                    SqLiteDBHelper sl= new SqLiteDBHelper(context);
                    buildingIdsFlag=sl.matchBuildingId(acBuildingId.getText().toString().trim());

                    if(buildingIdsFlag.booleanValue()!=true)
                    {
                        Toast.makeText(context, GlobalString.building_id_not_match, Toast.LENGTH_LONG).show();
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                }
            }
        });

        // Checks run in a fixed order and stop at the first failure, each with its own snackbar:
        // form fields, building ID found, matchCensusNo true, location available, distance within
        // the limit, and for merges every listed ID found.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                if (fieldValidation()) {
                    SqLiteDBHelper sl= new SqLiteDBHelper(context);
                    Boolean bMatched=sl.matchBuildingId( acBuildingId.getText().toString().trim() );
                    Boolean bCensusMatched=sl.matchCensusNo( edCensusNoNew.getText().toString().trim() );

                    if(bCensusMatched==true) {
                        if (bMatched == true) {
                            if (checkLocation()) {
                                // getBuildingLatLong is expected to return "lat,long" text; for
                                // "12.5,77.25" index 0 is the latitude and index 1 the longitude.
                                String sBuildingLatLong =  sl.getBuildingLatLong(acBuildingId.getText().toString());
                                String latLong[]=sBuildingLatLong.split(",");

                                Location locationA = new Location("locationA");
                                locationA.setLatitude(Double.valueOf(latLong[0]));
                                locationA.setLongitude(Double.valueOf(latLong[1]));

                                Location locationB = new Location("locationA");
                                locationB.setLatitude(Double.valueOf(stLat));
                                locationB.setLongitude(Double.valueOf(stLog));
                                // distanceTo gives metres between the stored building point and
                                // the device's fix.
                                double distance = locationA.distanceTo(locationB);

                                // The limit comes from globalData.getGPSBuildingDistance() as text
                                // parsed to a double, and the test is strict: a distance exactly
                                // at the limit is refused.
                                if(distance<Double.valueOf(globalData.getGPSBuildingDistance())) {
                                    // Only the merge type checks each comma-separated ID; split
                                    // and add were already checked for their suffix in
                                    // fieldValidation.
                                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")){
                                        if (checkBuildingId()) {
                                            saveData();
                                        } else {
                                            snackbar = Snackbar.make(coordinatorLayout, GlobalString.msg_map_correction_not_match, Snackbar.LENGTH_SHORT);
                                            snackbar.show();
                                        }
                                    } else {
                                        saveData();
                                    }
                                } else {
                                    snackbar = Snackbar.make(coordinatorLayout, GlobalString.building_distance, Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                }

                            } else {
                                // checkLocation returns false when a provider is off, permission
                                // is missing or no fix exists; the first two cases have already
                                // shown a dialog or started a permission request.
                                snackbar = Snackbar.make(coordinatorLayout, "GPS Data problem ....", Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        } else {
                            snackbar = Snackbar.make(coordinatorLayout, GlobalString.building_id_not_match, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } else {
                        // Reached when matchCensusNo reports false for the new census number.
                        snackbar = Snackbar.make(coordinatorLayout, GlobalString.msg_census_already_available, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                }
            }
        });




        new getStatusData().execute();
        return v;
    }

    /**
     * Each time this page becomes visible the four later-page flags are cleared; saveData sets
     * addressInfoPageFlag back to true just before moving to page 1, so only a successful Next
     * leaves it true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            AddProperty.addressInfoPageFlag=false;
            AddProperty.occupierInfoPageFlag=false;
            AddProperty.measurementPageFlag=false;
            AddProperty.statusPageFlag=false;
        }
    }

    /**
     * Split and add need "id-suffix" with at least two characters after the first hyphen. "B12-"
     * splits to one part because trailing empty strings are dropped, and "B12-A" has a
     * one-character suffix, so both are rejected. "B12-AB" passes. Returns false while the
     * spinner has no selection.
     */
    public boolean fieldValidation(){
        // The spinner has no selection until loadMapCorrectionData sets its adapter, and every
        // later lookup in dataMapCorrection needs a valid position.
        if (spMapCorrection.getSelectedItemPosition() < 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        // Split and add are both written as "id-suffix", with the building ID as the prefix.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("SPLIT BUILDING") || dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("ADD BUILDING")) {
            String[] sMapCorrectionIds= edMapCorrectionId.getText().toString().trim().split("-");
            if (sMapCorrectionIds.length<=1){
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            if(sMapCorrectionIds[1].length() < 2) {
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        // checkForBlankField shows its own message when it fails. For the contact number, a
        // 9-character entry fails here, while an empty one passes this test because a visible
        // empty field was already rejected in checkForBlankField.
        if (checkForBlankField()){
            if (edContactNo.getText().length() < 10 && !edContactNo.getText().toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the GPS and network providers are both enabled, fine location
     * permission is granted and a last known fix exists; then stLat and stLog hold that fix.
     * Otherwise it shows the settings dialog or starts a permission request and returns false, and
     * the check runs again only on the next tap of Next.
     */
    Boolean checkLocation(){
        Boolean result=false;
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // getting GPS status
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // getting network status
        networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With either provider off, the settings dialog is shown instead of reading a fix.
        if (gpsEnabled && networkEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location location, loc1;
                    // On M and above the GPS fix is preferred, with the network fix as fallback
                    // when it is null or at 0,0.
                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        loc1 = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        location = loc1;
                    }
                    // When both last known fixes are null, reading the latitude throws and lands
                    // in the catch: the coordinates become "0" and result stays false.
                    try {
                                stLat = String.valueOf(location.getLatitude());
                                stLog = String.valueOf(location.getLongitude());
                                result=true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }


                } else {
                    checkLocationPermission();
                }

            } else {
                // Below M only the network provider's last fix is read, with no GPS attempt.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location location;
                    location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    // On failure here stLat and stLog keep whatever an earlier call stored, and
                    // result stays false.
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                        result=true;
                    } catch (Exception e) {
                        e.printStackTrace();


                    }

                } else {
                    checkLocationPermission();
                }

            }

        } else {
            buildAlertMessageNoGps();
        }
        return result;
    }

    /**
     * The casts require the fragment's context to be a HomeActivity, otherwise they throw
     * ClassCastException. Nothing happens when permission is already granted.
     */
    private void checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((HomeActivity) context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an expanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                new android.support.v7.app.AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((HomeActivity) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((HomeActivity) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; Yes opens the system location
     * settings and No only closes it, and in both cases checkLocation has already returned false.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Splits the merge list on commas and trims each part; for "B1, B2, " the trimmed text "B1,
     * B2," drops its trailing empty part, leaving B1 and B2. The loop keeps looking up the
     * remaining IDs after a miss and leaves buildingIdsFlag holding the last ID's result.
     */
    public boolean checkBuildingId() {
        SqLiteDBHelper sl= new SqLiteDBHelper(context);
        String[] sMapCorrectionIds= edMapCorrectionId.getText().toString().trim().split(",");
        Boolean bFlag = true;
        // every id must be known, and at least two ids are required
        for (int i=0; i<sMapCorrectionIds.length; i++) {
            buildingIdsFlag=sl.matchBuildingId(sMapCorrectionIds[i].trim());
            if (!buildingIdsFlag) {
                bFlag = false;
            }
        }
        if (sMapCorrectionIds.length<2) {
            bFlag = false;
        }
        return bFlag;
    }

    /**
     * The order of checks decides which message appears: occupancy box, duplicate IDs, ward,
     * block, new census length, census, owner, occupier, address, contact, spinner value, building
     * ID, map-correction text. Returns true only when every check passes.
     */
    public boolean checkForBlankField(){
        Boolean bFlag=false;
        String[] sMapCorrectionIds= edMapCorrectionId.getText().toString().trim().split(",");
        // Compares every pair of trimmed comma parts; "B1, B2, B1" sets the duplicate flag, which
        // is reported only after the occupancy box check.
        for(int i = 0; i < sMapCorrectionIds.length; i++) {
            for(int j = i + 1; j < sMapCorrectionIds.length; j++) {
                if(sMapCorrectionIds[i].trim().equals(sMapCorrectionIds[j].trim())) {
                    bFlag = true;
                }
            }
        }


        if (!chOwnedOccupied.isChecked() && !chTenantOccupied.isChecked() && !chDetailsNotAvailable.isChecked() && !chUnderConstruction.isChecked()) {
            snackbar = Snackbar.make(coordinatorLayout, "Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION.", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (bFlag) {
            snackbar = Snackbar.make(coordinatorLayout, "Duplicate Building Id", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edWardNo.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlWardNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edBlockNo.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlBlockNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // The new census number is optional, but when given it must be exactly 21 characters after
        // trimming; saveData then uses it as OCCUPIER_ID.
        if (!edCensusNoNew.getText().toString().trim().equals("") && edCensusNoNew.getText().toString().trim().length()!=21){
            snackbar = Snackbar.make(coordinatorLayout, tlCensusNoNew.getHint().toString() + " is not properly inserted.", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Fields tested together with their visibility are required only while shown.
        if (edCensusNo.getText().toString().equals("") && edCensusNo.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edOwnerName.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edOccupierName.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edExistingAddress.getText().toString().equals("")  && edExistingAddress.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edContactNo.getText().toString().equals("") && edContactNo.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // A selection whose value is "MAP CORRECTION" is rejected, so one of the other types must
        // be chosen.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")){
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (acBuildingId.getText().toString().equals("")){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edMapCorrectionId.getText().toString().equals("")  &&  edMapCorrectionId.getVisibility()==View.VISIBLE){
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        return true;
    }

    /**
     * Runs only after every check in the Next handler passes; it fills AddProperty's static fields
     * from the form and then moves the pager to page 1.
     */
    void saveData() {
        SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
        // PROPERTY_ID is read again here, replacing the value taken in onCreateView with a fresh
        // selectMaxId result.
        AddProperty.PROPERTY_ID=sqLiteDBHelper.selectMaxId();
        // BUILDINGUSAGE stores the selected row's lovsId, not its display text.
        AddProperty.BUILDINGUSAGE=dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();

        AddProperty.BUILDINGID=acBuildingId.getText().toString().trim();
        AddProperty.OWNERNAME=edOwnerName.getText().toString().trim();
        AddProperty.OCCUPIERNAME=edOccupierName.getText().toString().trim();
        AddProperty.OCCUPIERCONTACT=edContactNo.getText().toString().trim();
        AddProperty.EXISTING_ADDRESS="Not Required";

        // Without a new census number, OCCUPIER_ID joins the zero-padded ward and block, the user
        // id and this timestamp in day-month-year-hour-minute-second order: ward "5" and block "3"
        // give "05-03-" followed by the user id, a hyphen and the timestamp.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
        String currentDateandTime = sdf.format(new Date());

        if (edCensusNoNew.getText().toString().trim().equals("")){
            // Integer.valueOf throws NumberFormatException on non-digit text, so ward and block
            // must hold digits here; WARD_NO and BLOCK_NO are set only in this branch.
            String wardNo= String.format("%02d",Integer.valueOf(edWardNo.getText().toString().trim()));
            String blockNo= String.format("%02d",Integer.valueOf(edBlockNo.getText().toString().trim()));
            AddProperty.WARD_NO=wardNo;
            AddProperty.BLOCK_NO=blockNo;
            AddProperty.OCCUPIER_ID=wardNo+"-"+blockNo+"-"+globalData.getUserId()+"-"+currentDateandTime;
        } else{
            AddProperty.OCCUPIER_ID=edCensusNoNew.getText().toString().trim();
        }

        String mapCorrectionId = edMapCorrectionId.getText().toString().trim();
        // For merges one trailing comma is removed: the text "B1, B2, " trims to "B1, B2," and is
        // stored as "B1, B2".
        if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID") && mapCorrectionId.trim().substring(mapCorrectionId.trim().length() - 1).equals(",")) {
            mapCorrectionId = mapCorrectionId.substring(0, mapCorrectionId.length() - 1);
        }

        // The existing building type stores the literal text "null" rather than a Java null.
        AddProperty.MAPCORRECTIONID = tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID") ? "null" : mapCorrectionId;

        Log.d("PROPERTY_ID", AddProperty.PROPERTY_ID);
        Log.d("BUILDINGUSAGE", AddProperty.BUILDINGUSAGE);
        Log.d("BUILDINGID", AddProperty.BUILDINGID);
        Log.d("OWNERNAME", AddProperty.OWNERNAME);
        Log.d("OCCUPIERNAME", AddProperty.OCCUPIERNAME);
        Log.d("OCCUPIERCONTACT", AddProperty.OCCUPIERCONTACT);
        Log.d("EXISTING_ADDRESS", AddProperty.EXISTING_ADDRESS);
        Log.d("OCCUPIER_ID", AddProperty.OCCUPIER_ID);
        Log.d("MAPCORRECTIONID", AddProperty.MAPCORRECTIONID);

        // Set just before switching pages, because setUserVisibleHint on this page clears it
        // whenever the page is shown again.
        AddProperty.addressInfoPageFlag = true;
        AddProperty.viewPager.setCurrentItem(1, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves both edOccupierName and edMapCorrectionId. The occupier branch also checks
     * that editable is that field's text, so a setText on the map field leaves the name alone.
     * setText here re-enters this method, but the second pass already starts with the prefix, so it
     * does not loop.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if(edOccupierName.isFocused() && editable == edOccupierName.getText()){
            // If the owner box is ticked and the text has lost its "O/O " prefix, the whole text
            // is reset to the prefix alone with the cursor at its end; deleting the space in "O/O
            // SMITH" leaves "O/OSMITH", which resets to "O/O ".
            if(!editable.toString().startsWith("O/O ") && chOwnedOccupied.isChecked()) {
                edOccupierName.setText("O/O ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
            }

            if(!editable.toString().startsWith("TENANT ") && chTenantOccupied.isChecked()) {
                edOccupierName.setText("TENANT ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
            }
        }

        // The same reset rule guards the map-correction field: with prefix "B12-", deleting the
        // hyphen in "B12-AB" leaves "B12AB", which resets to "B12-" and drops the suffix.
        if(edMapCorrectionId.isFocused()) {
            if(!editable.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(),edMapCorrectionId.getText().length());
            }
            // Every change rescans the comma parts, so a toast appears after each keystroke while
            // a duplicate remains; saving is blocked separately by checkForBlankField.
            String[] sMapCorrectionIds= edMapCorrectionId.getText().toString().trim().split(",");
            for(int i = 0; i < sMapCorrectionIds.length; i++) {
                for(int j = i + 1; j < sMapCorrectionIds.length; j++) {
                    if(sMapCorrectionIds[i].trim().equals(sMapCorrectionIds[j].trim())) {
                        Toast.makeText(context, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Loads the map-correction rows off the main thread and fills the spinner back on it.
     */
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Gives the list a non-null empty value before the background load starts.
            dataMapCorrection= new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                // On an exception the empty list from onPreExecute remains, and the spinner gets
                // no items.
                dataMapCorrection=sqLiteDBHelper.selectMapCorrectionData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Display values are added in list order, keeping each spinner position equal to its
            // index in dataMapCorrection; once the adapter has items the spinner selects the first
            // one and the selection listener sets the hint from it.
            List<String> lists = new ArrayList<String>();
            for (int i = 0; i < dataMapCorrection.size(); i++) {
                lists.add(dataMapCorrection.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context, R.layout.spinner_one, lists);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(adapter1);
        }
    }

    /**
     * Compares local and server counts for each ward/block row and warns once per mismatching row.
     */
    class getStatusData extends AsyncTask<Void,Void,ArrayList<HashMap<String,String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // Starts from an empty list, so onPostExecute loops zero times when the query throws.
            dataStatus=new ArrayList<>();
            try{
                SqLiteDBHelper sqLiteDBHelper=new SqLiteDBHelper(context);
                dataStatus=sqLiteDBHelper.selectStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return dataStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            for (int i=0;i<dataStatus.size();i++) {

                // A row raises a warning when its property count or its area count differs, as
                // text, from the server value; total_data "10" against total_data_property_server
                // "8" shows a dialog naming that row's ward and block, and its buttons do nothing.
                if (!dataStatus.get(i).get("total_data").equals(dataStatus.get(i).get("total_data_property_server")) || !dataStatus.get(i).get("total_data_area").equals(dataStatus.get(i).get("total_data_area_server"))) {
                    String msg = GlobalString.getSyncWarning(dataStatus.get(i).get("ward_no"), dataStatus.get(i).get("block_no"));
                    Utility.getConfirmDialog(context, "Message", msg, "Ok", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean isOk) {

                        }
                    });
                }
            }
        }
    }
}
