/*
 * Shows and checks the first page of a quality-check edit form for one building record. It fills
 * mostly read-only fields from static values in QCProperty and loads building IDs, map-correction
 * options and sync counts from SqLiteDBHelper. Four occupancy checkboxes act as a single choice
 * and write their state into QCProperty as "true"/"false" strings. The spinner's choice sets a
 * hint on the map-correction layout, and that hint text later decides the ID prefix, the
 * validation and the saved value. Pressing next runs the field checks, the building-ID lookup and
 * a GPS distance check, then saveData copies the values into QCProperty and moves the shared
 * ViewPager on.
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
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.QCForm;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's rule that a fragment needs a public no-argument constructor is switched off, because this
 * fragment can also be built by passing a context to the constructor.
 */
@SuppressLint("ValidFragment")
public class FormBasicInfoQCRole4 extends Fragment implements TextWatcher{

    /**
     * Set by the context constructor and replaced in onAttach. It is also cast to QCForm when
     * location permission is requested.
     */
    Context context;
    ViewGroup container;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    AutoCompleteTextView acBuildingId;
    EditText edOccupierName, edContactNo, edBuildingId, edCensusNo, edOwnerName, edExistingAddress;
    MultiAutoCompleteTextView edMapCorrectionId;
    TextInputLayout tlOccupierName, tlContactNo, tlBuildingId, tlMapCorrectionId, tlExistingAddress, tilMapCorrectionId;
    Spinner spMapCorrection;
    GlobalData globalData;
    TextInputLayout tlCensusNo, tlOwnerName;
    /**
     * Holds the result of the most recent matchBuildingId lookup. Both the building-ID focus
     * listener and checkBuildingId overwrite it.
     */
    Boolean buildingIdsFlag = false;
    /**
     * stLat and stLog are filled by checkLocation and parsed as doubles by the next-button
     * handler.
     */
    String stLat, stLog,result;
    /**
     * Rows with "lovsId" and "lovsValue" keys. The list index equals the spinner position because
     * the spinner's labels are built from this list in the same order.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;
    /**
     * Rows of per-ward/block record counts, local and server, read by getStatusData to decide
     * whether to warn.
     */
    ArrayList<HashMap<String, String>> dataStatus;
    /**
     * Lets the stored map-correction ID replace the computed prefix only on the first spinner
     * selection after the view is built.
     */
    Boolean mapCorrectionFlag;
    /**
     * Required leading text of the map-correction ID field. afterTextChanged resets the field to
     * this text whenever the field no longer starts with it.
     */
    String mapCorrectionIdString;
    LinearLayout btnNext;
    CheckBox chOwnedOccupied,chTenantOccupied,chDetailsNotAvailable,chUnderConstruction;
    /**
     * Request code passed with every location permission request from checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Only the owned and tenant flags are reset here. The other two flags change only in
     * onCreateView or in the checkbox listeners.
     */
    public FormBasicInfoQCRole4(Context context) {
        this.context = context;
        QCProperty.chOwnedOccupied = "false";
        QCProperty.chTenantOccupied = "false";
    }

    public FormBasicInfoQCRole4() {
        QCProperty.chOwnedOccupied = "false";
        QCProperty.chTenantOccupied = "false";
    }

    /**
     * Keeps the attached context, so a fragment built with the no-argument constructor has a
     * context before onCreateView uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Builds the page in a fixed order. It fills the fields and sets the checkboxes before any
     * listener is attached, wires the listeners, and only then starts the two background loads
     * whose results drive the spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_form_basic_info_edit_qc_role_4, container, false);
        globalData = new GlobalData(context);
        this.container = container;
        // Reset on every view creation, so a recreated page applies the stored map-correction ID
        // again on its first spinner selection.
        mapCorrectionFlag = true;
        mapCorrectionIdString = "";

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        spMapCorrection = (Spinner) view.findViewById(R.id.spMapCorrection);
        edCensusNo =(EditText) view.findViewById(R.id.edCensusNo);
        edCensusNo.setText(QCProperty.OCCUPIER_ID_EDIT);
        edCensusNo.setEnabled(false);
        edOwnerName =(EditText) view.findViewById(R.id.edOwnerName);
        edOwnerName.setText(QCProperty.OWNERNAME_EDIT);
        edOwnerName.setEnabled(false);
        edOccupierName =(EditText) view.findViewById(R.id.edOccupierName);
        edOccupierName.setText(QCProperty.OCCUPIERNAME_EDIT);
        edOccupierName.setEnabled(false);
        edExistingAddress =(EditText) view.findViewById(R.id.edExistingAddress);
        // The address stays editable when the stored value is "NULL" in any letter case, or blank.
        // Any other value is shown and locked, and saveData then keeps the stored value instead of
        // the field text.
        if(!(QCProperty.EXISTING_ADDRESS_EDIT.toUpperCase().equals("NULL") || QCProperty.EXISTING_ADDRESS_EDIT.toUpperCase().trim().equals(""))){
            edExistingAddress.setText(QCProperty.EXISTING_ADDRESS_EDIT);
            edExistingAddress.setEnabled(false);
        }
        edContactNo =(EditText) view.findViewById(R.id.edContactNo);
        // Unlike the address, only a "NULL" value leaves the contact field editable. A blank
        // stored value is shown and locked as well.
        if(!QCProperty.OCCUPIERCONTACT_EDIT.toUpperCase().equals("NULL")) {
            edContactNo.setText(QCProperty.OCCUPIERCONTACT_EDIT);
            edContactNo.setEnabled(false);
        }



        edBuildingId =(EditText) view.findViewById(R.id.edBuildingId);
        edMapCorrectionId =(MultiAutoCompleteTextView) view.findViewById(R.id.edMapCorrectionId);
        // Starts disabled. Only the SPLIT, MERGE and ADD spinner choices enable it.
        edMapCorrectionId.setEnabled(false);

        tlCensusNo =(TextInputLayout) view.findViewById(R.id.tlCensusNo);
        tlOwnerName =(TextInputLayout) view.findViewById(R.id.tlOwnerName);
        tlOccupierName =(TextInputLayout) view.findViewById(R.id.tlOccupierName);
        tlExistingAddress =(TextInputLayout) view.findViewById(R.id.tlExistingAddress);
        tlContactNo =(TextInputLayout) view.findViewById(R.id.tlContactNo);
        tlMapCorrectionId =(TextInputLayout) view.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId =(TextInputLayout) view.findViewById(R.id.tlBuildingId);

        chOwnedOccupied =(CheckBox) view.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied =(CheckBox) view.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable =(CheckBox) view.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction =(CheckBox) view.findViewById(R.id.chUnderConstruction);
        // Looks up the same view as tlMapCorrectionId. Its hint text is the mode marker that the
        // spinner listener, the focus listener, the next button and saveData all compare against.
        tilMapCorrectionId =(TextInputLayout) view.findViewById(R.id.tlMapCorrectionId);

        acBuildingId = (AutoCompleteTextView) view.findViewById(R.id.acBuildingId);
        acBuildingId.setText(QCProperty.BUILDINGID_EDIT);
        acBuildingId.setEnabled(false);
        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);

        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        String buildingIds[] = sqLiteDBHelper.selectBuildingId();
        // This value is a starting point only. saveData replaces it with selectMaxIdEdit before
        // moving on.
        QCProperty.PROPERTY_ID = sqLiteDBHelper.selectMaxId();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context, android.R.layout.select_dialog_item, buildingIds);

        // With a threshold of 1, suggestions from the local building IDs appear after the first
        // typed character.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);


        // A second adapter over the same IDs, so the map-correction field can suggest building IDs
        // independently of the building-ID field.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
                context, android.R.layout.select_dialog_item, buildingIds);

        edMapCorrectionId.setThreshold(1);
        // CommaTokenizer completes each comma-separated token and appends ", " after a picked
        // suggestion. That is why saveData drops a trailing comma in merge mode.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapter1);



        // Occupancy codes "1" to "4" each check exactly one box and set the matching flag. These
        // setChecked calls run before the listeners below are attached, so they do not rewrite the
        // occupier name. Any other code leaves every box unchecked.
        if(QCProperty.OCCUPANCYCODE_EDIT.equals("1")) {
            chOwnedOccupied .setChecked(true);
            chTenantOccupied .setChecked(false);
            chDetailsNotAvailable .setChecked(false);
            chUnderConstruction .setChecked(false);

            QCProperty.chOwnedOccupied = "true";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "false";
        }
        if(QCProperty.OCCUPANCYCODE_EDIT.equals("2")) {
            chOwnedOccupied .setChecked(false);
            chTenantOccupied .setChecked(true);
            chDetailsNotAvailable .setChecked(false);
            chUnderConstruction .setChecked(false);

            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "true";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "false";
        }
        if(QCProperty.OCCUPANCYCODE_EDIT.equals("3")) {
            chOwnedOccupied .setChecked(false);
            chTenantOccupied .setChecked(false);
            chDetailsNotAvailable .setChecked(true);
            chUnderConstruction .setChecked(false);

            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "true";
            QCProperty.chUnderConstruction = "false";
        }
        if(QCProperty.OCCUPANCYCODE_EDIT.equals("4")) {
            chOwnedOccupied .setChecked(false);
            chTenantOccupied .setChecked(false);
            chDetailsNotAvailable .setChecked(false);
            chUnderConstruction .setChecked(true);

            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "true";
        }

        // The spinner cannot be changed by the user. Its selection comes only from
        // loadMapCorrectionData matching the stored building usage.
        spMapCorrection.setEnabled(false);

        // Unchecking the other three boxes first can fire their listeners, which clear the name
        // and all flags. This listener's own updates run afterwards, so its final state wins.
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chOwnedOccupied.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Removes the tenant prefix in three spellings from the stored name and puts
                    // "O/O " in front. For example "TENANT X" becomes " X" and is shown as "O/O
                    // X", keeping the double space. The stored name itself is changed, not only
                    // the field.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    edOccupierName.setText("O/O "+QCProperty.OCCUPIERNAME_EDIT);
                }else{
                    // An empty name makes checkForBlankField fail until some occupancy box is
                    // checked again.
                    edOccupierName.setText("");
                }
                if(chOwnedOccupied.isChecked()) {
                    QCProperty.chOwnedOccupied = "true";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }else{
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });
        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chTenantOccupied.isChecked()){
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    // Removes owner-occupied markers, including the spaced " oo ", " OO " and " 00
                    // " forms, from the stored name before the tenant prefix is added.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");

                    // Collapses double spaces left by the removals. For example "O/O X" becomes "
                    // X", then "TENANT  X", then "TENANT X".
                    edOccupierName.setText(("TENANT "+QCProperty.OCCUPIERNAME_EDIT).replace("  "," "));
                }else{
                    edOccupierName.setText("");
                }
                if(chTenantOccupied.isChecked()) {
                    QCProperty.chTenantOccupied = "true";
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }else{
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chDetailsNotAvailable.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    // Both the tenant and the owner markers are removed, and the bare name is
                    // shown with no prefix.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");

                    edOccupierName.setText(QCProperty.OCCUPIERNAME_EDIT);
                }else{
                    edOccupierName.setText("");
                }
                if(chDetailsNotAvailable.isChecked()) {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "true";
                    QCProperty.chUnderConstruction = "false";
                }else{
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";

                }
            }
        });
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(chUnderConstruction.isChecked()){
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);

                    // Same clean-up as for details-not-available: every occupancy prefix is
                    // removed from the stored name, and the bare name is shown.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");

                    edOccupierName.setText(QCProperty.OCCUPIERNAME_EDIT);
                }else{
                    edOccupierName.setText("");
                }
                if(chUnderConstruction.isChecked()) {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "true";

                }else{
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });


        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected index i is used directly on dataMapCorrection, which is valid
                // because the spinner list was built from it in order.
                String lovsId = dataMapCorrection.get(i).get("lovsId").toString();
                String lovsValue = dataMapCorrection.get(i).get("lovsValue").toString();
                // Each known option sets a distinct hint, and later code reads that hint as the
                // mode. EXISTING BUILDING hides and clears the ID field. An unknown option leaves
                // the previous hint in place.
                if(lovsValue.equals("MAP CORRECTION")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                }
                else if(lovsValue.equals("EXISTING BUILDING")){
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                }
                else if(lovsValue.equals("SPLIT BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");

                }
                else if(lovsValue.equals("MERGE BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");

                }
                else if(lovsValue.equals("ADD BUILDING")){
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");

                }
                // Seeds the ID field from the building ID according to the hint. With building ID
                // "B12": split and add give "B12-", merge gives "B12, ", and map correction gives
                // an empty string.
                if(!acBuildingId.getText().toString().trim().equals("")) {
                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString="";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }
                // On the first selection only, a stored map-correction ID that is not "NULL"
                // replaces the seeded prefix. The flag then blocks later selections from
                // overwriting it again.
                if(!(QCProperty.MAPCORRECTIONID_EDIT.toUpperCase().equals("NULL")) && mapCorrectionFlag) {
                    edMapCorrectionId.setText(QCProperty.MAPCORRECTIONID_EDIT);
                    mapCorrectionFlag = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Moves the cursor to the end and registers the fragment's TextWatcher, which keeps the
        // field starting with mapCorrectionIdString.
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(edMapCorrectionId.isFocused()){
                    if (!buildingIdsFlag) {
                    }
                }
            }
        });

        // Same end-cursor and TextWatcher set-up for the occupier name, where afterTextChanged
        // keeps the occupancy prefix in place.
        Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
        edOccupierName.addTextChangedListener(this);

        //on Focus Change
        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Leaving the contact field empty only shows a warning dialog. The answer is
                // ignored, and the blank-field check at save time is what actually blocks.
                if(!edContactNo.isFocused() && edContactNo.getText().toString().equals("")){
                    Utility.getConfirmDialog(context, "Message" , GlobalString.msg_contact_no_warning, "Ok", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean response) {

                        }
                    });
                }
            }
        });

        //on Focus Change
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When the building ID loses focus, it is looked up again, a toast is shown on no
                // match, and the map-correction prefix is rebuilt with the same hint rules as the
                // spinner listener.
                if(!acBuildingId.isFocused()){
                    SqLiteDBHelper sqLiteDBHelper1 = new SqLiteDBHelper(context);
                    buildingIdsFlag = sqLiteDBHelper1.matchBuildingId(acBuildingId.getText().toString().trim());
                    if (!buildingIdsFlag) {
                        Toast.makeText(context, GlobalString.building_id_not_match,Toast.LENGTH_LONG).show();
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString="";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                    if (tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString=acBuildingId.getText().toString().trim()+"-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }
                }
            }
        });

        //go to next page
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so any snackbar below is visible.
                globalData.hideKeyboard(context, container);
                // The checks run in a fixed order: field validation, building ID present in the
                // local table, location available, within the allowed distance, and, for merge
                // only, every listed ID known. Each failure stops the chain with its own snackbar.
                if(fieldValidation()){
                    SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                    if(sqLiteDBHelper.matchBuildingId(acBuildingId.getText().toString().trim())){
                        if(checkLocation()){
                            // The building's stored position is read as a "latitude,longitude"
                            // string. Index 0 is latitude and index 1 is longitude.
                            String getLatLong = sqLiteDBHelper.getBuildingLatLong(acBuildingId.getText().toString());
                            String splitData[] = getLatLong.split(",");
                            Location locationA = new Location("locationA");
                            locationA.setLatitude(Double.valueOf(splitData[0]));
                            locationA.setLongitude(Double.valueOf(splitData[1]));

                            Location locationB = new Location("locationA");
                            locationB.setLatitude(Double.valueOf(stLat));
                            locationB.setLongitude(Double.valueOf(stLog));

                            // Location.distanceTo gives metres. For a threshold value of "50", a
                            // device fix 42.3 m from the building passes and 51 m fails.
                            float distance = locationA.distanceTo(locationB);
                            if(distance<Double.valueOf(globalData.getGPSBuildingDistance())){
                                // Only merge mode (comma-separated IDs) needs checkBuildingId.
                                // Every other mode saves directly once the distance check passes.
                                if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")){
                                    if(checkBuildingId()){
                                        saveData();
                                    }else{
                                        snackbar = Snackbar.make(coordinatorLayout, GlobalString.msg_map_correction_not_match, Snackbar.LENGTH_SHORT);
                                        snackbar.show();
                                    }
                                }else{
                                    saveData();
                                }

                            }else{
                                snackbar = Snackbar.make(coordinatorLayout, GlobalString.building_distance, Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }

                        }else{
                            snackbar = Snackbar.make(coordinatorLayout, "GPS Data problem ....", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    }else{
                        snackbar = Snackbar.make(coordinatorLayout, GlobalString.building_id_not_match, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }

                }
            }
        });
        // Both tasks finish after the view is returned. Until loadMapCorrectionData sets the
        // adapter, the spinner has no items and no selection.
        new loadMapCorrectionData().execute();

        new getStatusData().execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both branches make every occupancy box non-clickable, so the user cannot change the
        // occupancy set from the stored code.
        if(QCProperty.STATUS_EDIT.equals("0")){
            chOwnedOccupied.setClickable(false);
            chTenantOccupied.setClickable(false);
            chDetailsNotAvailable.setClickable(false);
            chUnderConstruction.setClickable(false);

        }else{
            chOwnedOccupied.setClickable(false);
            chTenantOccupied.setClickable(false);
            chDetailsNotAvailable.setClickable(false);
            chUnderConstruction.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //Field Validation
    public boolean fieldValidation() {
        // A spinner with no selection reports position -1, for example before the map-correction
        // list has loaded. This guard stops the list lookups below from using that index.
        if (spMapCorrection.getSelectedItemPosition() < 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        // Split and add IDs must contain "-" followed by at least two characters. "B12-AB" passes.
        // "B12-A" fails on length, and "B12-" fails because split drops the trailing empty part.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("SPLIT BUILDING")||
                dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("ADD BUILDING")){
            String arr[] = edMapCorrectionId.getText().toString().trim().split("-");
            if(arr.length<=1){
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }else{
                if(arr[1].length()<2){
                    snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            }
        }

        if (checkForBlankField()) {
            // A contact number is optional here, but a non-blank one needs at least 10 characters.
            // The length is counted on the untrimmed text.
            if(edContactNo.getText().length()<10 && !edContactNo.getText().toString().trim().equals("")){
                snackbar = Snackbar.make(coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
    /**
     * Both the GPS and the network providers must be on, otherwise a settings dialog is shown and
     * false is returned. From API 23 the last GPS fix is used, falling back to the network fix
     * when it is missing or at (0,0). Below 23 only the network fix is read. A missing fix throws
     * inside the try, so false is returned. Without permission a request is made, and the user has
     * to press next again.
     */
    Boolean checkLocation(){
        Boolean flag = false;
        LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        if (manager.isProviderEnabled( LocationManager.GPS_PROVIDER )&& manager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    Location gpsLoc =  manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(gpsLoc == null || (gpsLoc.getLatitude() == 0 && gpsLoc.getLongitude() == 0)) {
                        gpsLoc =  manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    try {
                        // Throws when both last-known locations are null. The catch then sets both
                        // coordinates to "0" and leaves the flag false.
                        stLat = String.valueOf(gpsLoc.getLatitude());
                        stLog= String.valueOf(gpsLoc.getLongitude());
                        flag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        stLat = "0";
                        stLog= "0";
                    }
                }else{
                    checkLocationPermission();
                }
            }else{
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location gpsLoc =  manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(gpsLoc.getLatitude());
                        stLog= String.valueOf(gpsLoc.getLongitude());
                        flag = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    checkLocationPermission();
                }
            }
        }else{
            buildAlertMessageNoGps();
        }
        return flag;
    }

    /**
     * context must be a QCForm activity, because both permission paths cast it before calling
     * ActivityCompat. The result arrives in that activity's permission callback, not in this
     * fragment.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm)context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((QCForm)context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((QCForm)context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. "Yes" opens the system location
     * settings, and the next press of the button checks again.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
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
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Passes only when the comma-separated list has at least two entries and every trimmed entry
     * matches a local building ID. "B1, B2" with both known passes. "B1," splits to one entry and
     * fails. buildingIdsFlag is left holding the result for the last entry.
     */
    public boolean checkBuildingId(){
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        String arr[] = edMapCorrectionId.getText().toString().trim().split(",");
        Boolean flagCcountOne = true;
        Boolean flagCreateProblem = false;

        for (int i = 0; i < arr.length; i++) {
            buildingIdsFlag = sqLiteDBHelper.matchBuildingId(arr[i].trim());
            if (!buildingIdsFlag) {
                flagCreateProblem = true;
            }
        }
        if(arr.length<2){
            flagCcountOne = false;
        }
        if(flagCreateProblem){
            return false;
        }
        if(flagCcountOne){
            return true;
        }else{
            return false;
        }
    }

    //Check for Blank Field
    public boolean checkForBlankField() {
        // Every pair of trimmed comma-separated entries is compared, so "B1, B2, B1" counts as a
        // duplicate. An empty field splits into one entry and has no duplicates.
        Boolean dublicate = false;
        String arr[] = edMapCorrectionId.getText().toString().trim().split(",");
        for (int i = 0; i < arr.length; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[i].trim().equals(arr[j].trim())) {
                    dublicate = true;
                }
            }
        }
        // The first failing check shows its message and returns false. The occupancy choice is
        // checked first, then duplicates, then each field in page order.
        if (!(chOwnedOccupied.isChecked() || chTenantOccupied.isChecked() || chDetailsNotAvailable.isChecked() || chUnderConstruction.isChecked())) {
            snackbar = Snackbar.make(coordinatorLayout,"Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION.", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else
        if (dublicate == true) {
            snackbar = Snackbar.make(coordinatorLayout,"Duplicate Building Id", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edCensusNo.getText().toString().equals("") && edCensusNo.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edOwnerName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edOccupierName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edExistingAddress.getText().toString().equals("") && edExistingAddress.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edContactNo.getText().toString().equals("") && edContactNo.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")) {
            snackbar = Snackbar.make(coordinatorLayout,"Please select " + "MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (acBuildingId.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edMapCorrectionId.getText().toString().equals("") && edMapCorrectionId.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout,"Please enter " + tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }

    //Store the entered values and move to the next page
    void saveData(){
        // The property ID is taken again from the edit-side maximum, replacing the value set in
        // onCreateView.
        QCProperty.PROPERTY_ID = new SqLiteDBHelper(context).selectMaxIdEdit();
        // Stores the selected option's lovsId, not its label, as the building usage.
        QCProperty.BUILDINGUSAGE = dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();// building usage > map correction combo

        QCProperty.BUILDINGID = acBuildingId.getText().toString().trim();

        // Owner name is copied from the stored value; the address too unless the field was left
        // editable.
        QCProperty.OWNERNAME = QCProperty.OWNERNAME_EDIT;
        QCProperty.OCCUPIERNAME = edOccupierName.getText().toString().trim();
        QCProperty.OCCUPIERCONTACT = edContactNo.getText().toString().trim();
        // A locked address means the stored value was shown, so that stored value is saved. An
        // editable one saves what the user typed.
        QCProperty.EXISTING_ADDRESS = edExistingAddress.isEnabled() ? edExistingAddress.getText().toString().trim() : QCProperty.EXISTING_ADDRESS_EDIT;


        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
        Date now = new Date();
        sdfDate.format(now);
        QCProperty.OCCUPIER_ID = QCProperty.OCCUPIER_ID_EDIT;

        String mapCorrectionId =  edMapCorrectionId.getText().toString().trim();
        String mpCrId = mapCorrectionId;

        // In merge mode one trailing comma left by the tokenizer is removed. For example "B1, B2,
        // " trims to "B1, B2," and is saved as "B1, B2".
        if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
            if(mapCorrectionId.trim().substring(mapCorrectionId.trim().length() - 1).equals(",")) {
                mpCrId = mapCorrectionId.substring(0,mapCorrectionId.length() - 1);
            }
        }
        // EXISTING BUILDING mode saves the literal text "null" instead of the hidden field's
        // contents.
        QCProperty.MAPCORRECTIONID = tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID")?"null":mpCrId;
        Log.d("PROPERTY_ID",QCProperty.PROPERTY_ID);
        Log.d("BUILDINGUSAGE",QCProperty.BUILDINGUSAGE);
        Log.d("BUILDINGID", QCProperty.BUILDINGID);
        Log.d("OWNERNAME",QCProperty.OWNERNAME);
        Log.d("OCCUPIERNAME",QCProperty.OCCUPIERNAME);
        Log.d("OCCUPIERCONTACT",QCProperty.OCCUPIERCONTACT);
        Log.d("EXISTING_ADDRESS",QCProperty.EXISTING_ADDRESS);
        Log.d("OCCUPIER_ID",QCProperty.OCCUPIER_ID);
        Log.d("MAPCORRECTIONID",QCProperty.MAPCORRECTIONID);

        // The flag is raised before switching, and the pager moves to page 1 with animation.
        QCProperty.addressInfoPageFlag = true;
        QCProperty.viewPager.setCurrentItem(1, true);

    }

    /**
     * Each time this page becomes visible, all four later-page flags are cleared. The user then
     * has to pass through saveData again to raise the address flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d("data","basic visibe");
            QCProperty.addressInfoPageFlag = false;
            QCProperty.occupierInfoPageFlag = false;
            QCProperty.measurementPageFlag = false;
            QCProperty.statusPageFlag = false;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One watcher serves two fields, and focus decides which one the edit belongs to. If
        // owner-occupied is checked and the text stops starting with "O/O ", the whole field is
        // reset to "O/O ". The new text starts with the prefix, so the nested call leaves it
        // unchanged.
        if(edOccupierName.isFocused()) {
            if (!editable.toString().startsWith("O/O ") && chOwnedOccupied.isChecked()) {
                edOccupierName.setText("O/O ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());

            }
            if (!editable.toString().startsWith("TENANT ") && chTenantOccupied.isChecked()) {
                edOccupierName.setText("TENANT ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());

            }

        }

        // With an empty prefix (MAP CORRECTION mode) every text passes. With "B12-", deleting into
        // the prefix resets the field to "B12-" and moves the cursor to the end.
        if(edMapCorrectionId.isFocused()){
            if (!editable.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());

            }

            // Gives early duplicate feedback on every edit; checkForBlankField blocks saving. One
            // toast is shown for each duplicate pair found.
            String arr[] = edMapCorrectionId.getText().toString().trim().split(",");

            for (int i = 0; i < arr.length; i++) {
                for (int j = i + 1; j < arr.length; j++) {
                    if (arr[i].trim().equals(arr[j].trim())) {
                        Toast.makeText(context,"Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Loads the map-correction options off the main thread and then fills the spinner.
     */
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts with an empty list, so onPostExecute still works and leaves the spinner empty
            // if the database read throws.
            dataMapCorrection = new ArrayList<HashMap<String, String>>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try{
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataMapCorrection = sqLiteDBHelper.selectMapCorrectionData();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        /**
         * Setting the adapter and then a selection fires onItemSelected on the main thread. That
         * call sets the hint, the prefix and, the first time, the stored ID.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            List<String> list = new ArrayList<String>();
            for(int i=0; i<dataMapCorrection.size();i++){
                list.add(dataMapCorrection.get(i).get("lovsValue"));
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,R.layout.spinner_one, list);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(arrayAdapter);
            // Compares exactly against "NULL", unlike the case-insensitive checks elsewhere. If
            // several rows share the stored lovsId, the last one is selected. With no match the
            // spinner keeps position 0.
            if(!QCProperty.BUILDINGUSAGE_EDIT.equals("NULL")) {
                for(int i=0; i<dataMapCorrection.size();i++){
                    if (dataMapCorrection.get(i).get("lovsId").equals(QCProperty.BUILDINGUSAGE_EDIT)){
                        spMapCorrection.setSelection(i);
                    }
                }
            }

        }
    }
    // get Status Data
    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            // The field is replaced before the query, so an empty list is returned if the helper
            // throws.
            dataStatus = new ArrayList<HashMap<String, String>>();
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);

                dataStatus = sqLiteDBHelper.selectStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result_value) {
            // Warns once for each ward and block whose local property or area counts differ from
            // the server counts. Matching rows are skipped, and the dialog's answer is ignored.
            for (int i = 0; i < dataStatus.size(); i++) {
                if (!(dataStatus.get(i).get("total_data").equals(dataStatus.get(i).get("total_data_property_server")) && dataStatus.get(i).get("total_data_area").equals(dataStatus.get(i).get("total_data_area_server")))) {
                    Utility.getConfirmDialog(context, "Message", GlobalString.getSyncWarning(dataStatus.get(i).get("ward_no"), dataStatus.get(i).get("block_no")), "Ok", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean response) {
                        }
                    });
                }
            }
        }
    }
}
