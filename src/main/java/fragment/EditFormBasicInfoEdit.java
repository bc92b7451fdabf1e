/*
 * Shows the first page of the pager for editing an existing property, filling its fields from the
 * static *_EDIT values held by EditExistingProperty. The user picks one of four occupancy
 * checkboxes and a map-correction mode from a spinner, and the mode decides how the map-correction
 * field is shown and seeded. The spinner is filled from SQLite by a background task. Pressing Next
 * runs field validation, checks the building ID against the local database, and checks that the
 * device's last-known location is within a configured distance of the building's stored
 * coordinates. It then copies the page into EditExistingProperty's static fields and moves the
 * pager to page 1. The checkbox listeners and saveData share state with the other pages only
 * through those static fields.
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
import com.belnevio.vmc.EditExistingPropertyForm;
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
 * The lint suppression is needed because a constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class EditFormBasicInfoEdit extends Fragment implements TextWatcher{

    /**
     * The permission code casts this to EditExistingPropertyForm, so those paths need that
     * activity as the context.
     */
    static Context context;
    EditText edCensusNo,edOwnerName,edOccupierName,edExistingAddress,edContactNo,edBuildingId;
    MultiAutoCompleteTextView edMapCorrectionId;
    LinearLayout btnNext;
    ViewGroup container;
    /**
     * Rows with "lovsId" and "lovsValue" keys. Spinner positions index it directly, so its order
     * must match the adapter that loadMapCorrectionData builds from it.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    /**
     * mapCorrectionIdString is the prefix that afterTextChanged forces the map-correction field to
     * keep, such as "B12-" or "B12, ". stLat and stLog hold the coordinates that checkLocation
     * last read, as strings.
     */
    String mapCorrectionIdString, result, stLat, stLog;
    Spinner spMapCorrection;
    GlobalData globalData;
    TextInputLayout tlCensusNo, tlOwnerName, tlOccupierName, tlExistingAddress, tlContactNo, tlMapCorrectionId, tlBuildingId;
    /**
     * Holds the result of the latest matchBuildingId call. Losing focus on the building field
     * overwrites it, and so does each token that checkBuildingId checks.
     */
    Boolean buildingIdsFlag = false;
    AutoCompleteTextView acBuildingId;
    CheckBox chOwnedOccupied,chTenantOccupied,chDetailsNotAvailable,chUnderConstruction;

    /**
     * Request code passed to requestPermissions, so the host activity's result callback can tell
     * this request apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Status rows from selectStatus, read by getStatusData.onPostExecute through the keys
     * "total_data", "total_data_area", their "_server" counterparts, "ward_no" and "block_no".
     */
    ArrayList<HashMap<String, String>> dataStatus;
    /**
     * Looks up the same view as tlMapCorrectionId. Its hint text is also the current
     * map-correction mode, which the spinner listener, the building focus listener, onClick and
     * saveData all compare against.
     */
    TextInputLayout tilMapCorrectionId;
    /**
     * True until the first spinner selection after the view is built has copied the stored
     * MAPCORRECTIONID_EDIT into the field. Later selections then seed prefixes instead of
     * restoring the stored value.
     */
    Boolean mapCorrectionFlag;

    /**
     * The framework uses this constructor when it re-creates the fragment. The static context then
     * keeps its last value, and onCreateView falls back to the activity if it is null.
     */
    public EditFormBasicInfoEdit() {
    }

    /**
     * context is static, so every instance shares the last one passed. onCreateView uses it for
     * the database, the adapters and the dialogs, and takes the host activity when it is null.
     */
    public EditFormBasicInfoEdit(Context context) {
        EditFormBasicInfoEdit.context = context;
        // Clears the owned-occupied flag before onCreateView sets all four flags for stored
        // occupancy codes "1" to "4".
        EditExistingProperty.chOwnedOccupied="false";
        EditExistingProperty.chOwnedOccupied="false";

    }

    /**
     * Builds the page in a fixed order: fields, suggestion adapters, the initial occupancy state,
     * listeners, then the two background loads. The spinner has no items until
     * loadMapCorrectionData sets its adapter, so its listener only runs once dataMapCorrection is
     * filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_form_basic_info_edit, container, false);
        // A context passed through the constructor wins over the activity, even when it comes from
        // an earlier instance.
        if (context == null) {
            context = getActivity();
        }

        // Supplies hideKeyboard and the GPS distance threshold used by the Next button.
        globalData = new GlobalData(context);

        this.container = container;

        // Reset on each view creation, so the stored map-correction ID is applied once per built
        // view.
        mapCorrectionFlag=true;
        mapCorrectionIdString="";
        coordinatorLayout = (CoordinatorLayout) mView.findViewById(R.id.mainLayour);
        spMapCorrection = (Spinner) mView.findViewById(R.id.spMapCorrection);
        edCensusNo = (EditText) mView.findViewById(R.id.edCensusNo);
        // Census number and owner name are shown read-only. saveData takes the owner from
        // OWNERNAME_EDIT rather than from this field.
        edCensusNo.setText(EditExistingProperty.OCCUPIER_ID_EDIT);
        edCensusNo.setEnabled(false);
        edOwnerName = (EditText) mView.findViewById(R.id.edOwnerName);
        edOwnerName.setText(EditExistingProperty.OWNERNAME_EDIT);
        edOwnerName.setEnabled(false);
        edOccupierName = (EditText) mView.findViewById(R.id.edOccupierName);
        edOccupierName.setText(EditExistingProperty.OCCUPIERNAME_EDIT);
        edExistingAddress = (EditText) mView.findViewById(R.id.edExistingAddress);
        // The address is locked only when a real value is stored. A value of "null" in any letter
        // case, or a blank one, leaves the field empty and editable, and saveData then reads the
        // field. For example, "Null" becomes "NULL" and stays editable.
        if(!EditExistingProperty.EXISTING_ADDRESS_EDIT.toUpperCase().equals("NULL") && !EditExistingProperty.EXISTING_ADDRESS_EDIT.toUpperCase().trim().equals("")) {
            edExistingAddress.setText(EditExistingProperty.EXISTING_ADDRESS_EDIT);
            edExistingAddress.setEnabled(false);
        }
        edContactNo = (EditText) mView.findViewById(R.id.edContactNo);
        // Contact stays editable either way; only a stored "null" in any letter case is kept out
        // of the field.
        if(!EditExistingProperty.OCCUPIERCONTACT_EDIT.toUpperCase().equals("NULL")) {
            edContactNo.setText(EditExistingProperty.OCCUPIERCONTACT_EDIT);
        }
        edBuildingId = (EditText) mView.findViewById(R.id.edBuildingId);
        edMapCorrectionId = (MultiAutoCompleteTextView) mView.findViewById(R.id.edMapCorrectionId);
        tlCensusNo = (TextInputLayout) mView.findViewById(R.id.tlCensusNo);
        tlOwnerName = (TextInputLayout) mView.findViewById(R.id.tlOwnerName);
        tlOccupierName = (TextInputLayout) mView.findViewById(R.id.tlOccupierName);
        tlExistingAddress = (TextInputLayout) mView.findViewById(R.id.tlExistingAddress);
        tlContactNo = (TextInputLayout) mView.findViewById(R.id.tlContactNo);
        tlMapCorrectionId = (TextInputLayout) mView.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId = (TextInputLayout) mView.findViewById(R.id.tlBuildingId);
        chOwnedOccupied = (CheckBox) mView.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied = (CheckBox) mView.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable = (CheckBox) mView.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction = (CheckBox) mView.findViewById(R.id.chUnderConstruction);

        tilMapCorrectionId = (TextInputLayout) mView.findViewById(R.id.tlMapCorrectionId);

        acBuildingId = (AutoCompleteTextView) mView.findViewById(R.id.acBuildingId);
        acBuildingId.setText(EditExistingProperty.BUILDINGID_EDIT);

        btnNext = (LinearLayout) mView.findViewById(R.id.btnNext);

        // Builds the suggestion list for both ID fields from the local building table.
        SqLiteDBHelper db  = new SqLiteDBHelper(context);
        String[] buildingIdsArray = db.selectBuildingId();
        // Set again in saveData from selectMaxIdEdit, which replaces this value before it is used.
        EditExistingProperty.PROPERTY_ID = db.selectMaxId();



        // Each text view gets its own adapter over the same IDs, because an ArrayAdapter's
        // filtered list belongs to that adapter.
        ArrayAdapter<String> adapterBuildingIds = new ArrayAdapter<String>
                (context, android.R.layout.select_dialog_item, buildingIdsArray);

        // Suggestions appear after one typed character.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapterBuildingIds);

        ArrayAdapter<String> adapterBuildingIds2 = new ArrayAdapter<String>
                (context, android.R.layout.select_dialog_item, buildingIdsArray);

        edMapCorrectionId.setThreshold(1);
        // With CommaTokenizer each comma-separated token gets its own suggestions, and a picked
        // suggestion is followed by ", ". This matches the "ID, ID" form that merge mode expects.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapterBuildingIds2);

        // Codes "1" to "4" check exactly one box and set the matching flags. Any other code leaves
        // all boxes unchecked. These calls run before the listeners are attached, so they do not
        // rewrite the occupier name.
        if(EditExistingProperty.OCCUPANCYCODE_EDIT.equals("1")) {
            chOwnedOccupied.setChecked(true);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);
            EditExistingProperty.chOwnedOccupied = "true";
            EditExistingProperty.chTenantOccupied = "false";
            EditExistingProperty.chDetailsNotAvailable = "false";
            EditExistingProperty.chUnderConstruction = "false";
        }
        if(EditExistingProperty.OCCUPANCYCODE_EDIT.equals("2")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(true);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);
            EditExistingProperty.chOwnedOccupied = "false";
            EditExistingProperty.chTenantOccupied = "true";
            EditExistingProperty.chDetailsNotAvailable = "false";
            EditExistingProperty.chUnderConstruction = "false";
        }
        if(EditExistingProperty.OCCUPANCYCODE_EDIT.equals("3")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(true);
            chUnderConstruction.setChecked(false);
            EditExistingProperty.chOwnedOccupied = "false";
            EditExistingProperty.chTenantOccupied = "false";
            EditExistingProperty.chDetailsNotAvailable = "true";
            EditExistingProperty.chUnderConstruction = "false";
        }
        if(EditExistingProperty.OCCUPANCYCODE_EDIT.equals("4")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(true);
            EditExistingProperty.chOwnedOccupied = "false";
            EditExistingProperty.chTenantOccupied = "false";
            EditExistingProperty.chDetailsNotAvailable = "false";
            EditExistingProperty.chUnderConstruction = "true";
        }


        // Checking one box unchecks the others. Each box that gets unchecked fires its own
        // listener, which clears the name field and resets all four flags. This listener then runs
        // on, setting the name and its own flag last, so the final state is consistent.
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chOwnedOccupied.isChecked() == true) {
                    chTenantOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Strips the tenant prefix in three casings and writes the result back into
                    // OCCUPIERNAME_EDIT, so later toggles start from the stripped name. For
                    // example, "RAM" shows as "O/O RAM".
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    edOccupierName.setText("O/O " + EditExistingProperty.OCCUPIERNAME_EDIT);
                } else {
                    // Unchecking the only checked box empties the name field, which makes
                    // checkForBlankField reject the page until a box is checked again.
                    edOccupierName.setText("");
                }

                // Keeps the four static string flags in step with the boxes for the later pages;
                // an unchecked box leaves all four "false".
                if(chOwnedOccupied.isChecked()) {
                    EditExistingProperty.chOwnedOccupied = "true";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                } else {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                }
            }
        });

        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chTenantOccupied.isChecked() == true) {
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Removes owner-occupied markers in several spellings, including zeros for the
                    // letter O and the space-padded "oo" forms. Then it prefixes "TENANT " and
                    // collapses double spaces in one pass. For example, "O/O RAM" becomes " RAM",
                    // then "TENANT  RAM", then "TENANT RAM".
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");
                    edOccupierName.setText(("TENANT " + EditExistingProperty.OCCUPIERNAME_EDIT).replace("  ", " "));
                } else {
                    edOccupierName.setText("");
                }

                if(chTenantOccupied.isChecked()) {
                    EditExistingProperty.chTenantOccupied = "true";
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                } else {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                }
            }
        });
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(chDetailsNotAvailable.isChecked() == true) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chUnderConstruction.setChecked(false);
                    // Strips both the tenant and the owner markers and shows the bare name. For
                    // example, "TENANT RAM" shows as " RAM", and saveData trims that when it
                    // stores it.
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");
                    edOccupierName.setText(EditExistingProperty.OCCUPIERNAME_EDIT);
                } else {
                    edOccupierName.setText("");
                }

                if(chDetailsNotAvailable.isChecked()) {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "true";
                    EditExistingProperty.chUnderConstruction = "false";
                } else {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                }

            }
        });
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Same stripping as the details-not-available box, so the name carries neither
                // prefix.
                if(chUnderConstruction.isChecked() == true) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace("0/0", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    EditExistingProperty.OCCUPIERNAME_EDIT = EditExistingProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");
                    edOccupierName.setText(EditExistingProperty.OCCUPIERNAME_EDIT);
                } else {
                    edOccupierName.setText("");
                }

                if(chUnderConstruction.isChecked()) {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "true";
                } else {
                    EditExistingProperty.chOwnedOccupied = "false";
                    EditExistingProperty.chTenantOccupied = "false";
                    EditExistingProperty.chDetailsNotAvailable = "false";
                    EditExistingProperty.chUnderConstruction = "false";
                }

            }
        });

        // Chooses the mode from the row's label and records it in the hint text. If a building ID
        // is entered, it seeds the map-correction field with a prefix built from that ID. Finally,
        // on the first selection only, it restores the stored map-correction ID.
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String str_buildingUsageId = dataMapCorrection.get(position).get("lovsId").toString();
                String str_buildingUsageValue = dataMapCorrection.get(position).get("lovsValue").toString();

                // In plain map-correction mode the field is shown, but checkForBlankField rejects
                // this label, so the user must pick a concrete mode.
                if(str_buildingUsageValue.equals("MAP CORRECTION")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                }
                else if(str_buildingUsageValue.equals("EXISTING BUILDING")) {
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                }
                else if(str_buildingUsageValue.equals("SPLIT BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                }
                else if(str_buildingUsageValue.equals("MERGE BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");

                }else if(str_buildingUsageValue.equals("ADD BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }

                // Prefix seeding, for building "B12": split and add give "B12-", merge gives "B12,
                // ", and plain map correction empties the field. The prefix goes into
                // mapCorrectionIdString too, so afterTextChanged keeps it.
                if (!acBuildingId.getText().toString().trim().equals("")) {

                    if(tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + ", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);

                    }
                }

                // The stored ID replaces the seeded text unless it is "null" in any letter case.
                // mapCorrectionIdString keeps the seeded prefix, so with stored "B12-AB" and
                // prefix "B12-", later edits must still start with "B12-".
                if(!EditExistingProperty.MAPCORRECTIONID_EDIT.toUpperCase().equals("NULL")) {
                    if(mapCorrectionFlag) {
                        edMapCorrectionId.setText(EditExistingProperty.MAPCORRECTIONID_EDIT);
                        mapCorrectionFlag=false;
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Puts the cursor at the end before the watcher is attached, so typing appends after any
        // prefix.
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        // This fragment's afterTextChanged serves as the watcher for both this field and the
        // occupier name.
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edMapCorrectionId.isFocused()) {
                    if (buildingIdsFlag) {

                    }
                }
            }
        });

        Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
        edOccupierName.addTextChangedListener(this);

        // On losing focus with an empty contact number, a warning dialog appears and the callback
        // ignores the answer. checkForBlankField blocks an empty contact separately while the
        // field is visible.
        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if ((!edContactNo.isFocused()) && edContactNo.getText().toString().equals("")) {

                    Utility.getConfirmDialog(context, "Message", GlobalString.msg_contact_no_warning, "Ok", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean isPosivite) {

                        }
                    });
                }
            }
        });

        // When the building field loses focus, the entered ID is checked against the database. The
        // field then re-seeds the map-correction field for the current mode, replacing anything
        // typed there.
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!acBuildingId.isFocused()) {

                    SqLiteDBHelper db = new SqLiteDBHelper(context);

                    // An unknown ID only raises a toast; the text stays, and onClick rejects it
                    // later.
                    buildingIdsFlag = db.matchBuildingId(acBuildingId.getText().toString().trim());

                    if (buildingIdsFlag == false) {

                        Toast.makeText(context, GlobalString.building_id_not_match, Toast.LENGTH_LONG).show();
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("MAP CORRECTION IDs")) {
                        mapCorrectionIdString = "";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER SPLIT BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + ", ";
                        edMapCorrectionId.setText(mapCorrectionIdString);
                    }

                    if(tilMapCorrectionId.getHint().toString().equals("ENTER NEAREST BUILDING ID")) {
                        mapCorrectionIdString = acBuildingId.getText().toString().trim() + "-";
                        edMapCorrectionId.setText(mapCorrectionIdString);

                    }
                }
            }
        });

        // Gates run in this order: field validation, building ID in the database, location fix,
        // distance to the building, and, in merge mode only, checkBuildingId. Each failure shows
        // one snackbar, and saveData runs only when every gate passes.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The keyboard is hidden first, so the snackbars are not covered.
                globalData.hideKeyboard(context, container);

                if (fieldValidation()) {

                    SqLiteDBHelper db = new SqLiteDBHelper(context);

                    if (db.matchBuildingId(acBuildingId.getText().toString().trim())) {
                        if (checkLocation()) {

                            // The stored value is "lat,long", so index 0 is the latitude and index
                            // 1 the longitude.
                            String latLongData = db.getBuildingLatLong(acBuildingId.getText().toString());

                            String[] arrLatLong = latLongData.split(",");

                            // Location.distanceTo returns metres. The building must be strictly
                            // closer than the configured value: with a threshold of "50", 49.9
                            // passes and 50.0 fails.
                            Location locationA = new Location("locationA");
                            locationA.setLatitude(Double.valueOf(arrLatLong[0]));
                            locationA.setLongitude(Double.valueOf(arrLatLong[1]));

                            Location locationB = new Location("locationA");
                            locationB.setLatitude(Double.valueOf(stLat));
                            locationB.setLongitude(Double.valueOf(stLog));


                            if (locationA.distanceTo(locationB) < Double.valueOf(globalData.getGPSBuildingDistance())){

                                // Merge mode also needs at least two comma-separated IDs that all
                                // exist in the database.
                                if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")){

                                    if(checkBuildingId()) {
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

                            snackbar = Snackbar.make(coordinatorLayout, "GPS Data problem ....", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }

                    } else {

                        snackbar = Snackbar.make(coordinatorLayout, GlobalString.building_id_not_match, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                }
            }
        });

        // The spinner fills when the first task finishes; any sync warnings appear when the second
        // finishes.
        new loadMapCorrectionData().execute();
        new getStatusData().execute();
        return mView;
    }
    @Override
    public void onStart() {
        super.onStart();
        EditExistingProperty.STATUS_EDIT.equals("0");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when every rule passes; each failure shows one snackbar and returns false.
     * Returns false while the spinner has no selection, and assumes dataMapCorrection lines up
     * index for index with its entries, as loadMapCorrectionData builds them.
     */
    public boolean fieldValidation() {

        if (spMapCorrection.getSelectedItemPosition() < 0) {

            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Split and add modes need text of the form "ID-XX". After splitting on "-", a second part
        // of at least two characters must exist. "B12-AB" passes, "B12-A" fails, and "B12-" fails
        // because split drops the trailing empty part.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("SPLIT BUILDING") ||
                dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("ADD BUILDING")
                ) {
            String str_mapCorrectionId = edMapCorrectionId.getText().toString().trim();
            String array[] = str_mapCorrectionId.split("-");
            if (array.length <= 1) {

                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }

            if (array[1].length() < 2) {

                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }

        // The length check counts raw characters, not digits: "98765" fails and "9876543210"
        // passes. An empty contact skips this check, since checkForBlankField already handled it.
        if (checkForBlankField()) {
            if (edContactNo.getText().length() < 10 && !edContactNo.getText().toString().trim().equals("")) {

                snackbar = Snackbar.make(coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else {

                return true;
            }
        }
        return false;

    }


    /**
     * Returns true only when a last-known location was read into stLat and stLog. A disabled
     * provider shows the settings dialog, and a missing permission starts a request. Both cases
     * return false, so the user has to press Next again.
     */
    Boolean checkLocation() {

        Boolean isLocated = false;

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network providers must be enabled; either one off counts as
        // disabled.
        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) || !manager.isProviderEnabled( LocationManager.NETWORK_PROVIDER) ) {
            buildAlertMessageNoGps();
        } else {

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // From Android M on, the GPS fix is tried first, and the network fix is used
                    // when no GPS fix is cached or the cached one is at 0, 0.
                    Location loc = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (loc == null || (loc.getLatitude() == 0 && loc.getLongitude() == 0)) {
                        loc = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    // getLastKnownLocation can return null. The resulting exception is caught,
                    // isLocated stays false, and both coordinates become "0".
                    try {
                        stLat = String.valueOf(loc.getLatitude());
                        stLog = String.valueOf(loc.getLongitude());

                        isLocated = true;
                    } catch (Exception e) {
                        e.printStackTrace();

                        stLat = "0";
                        stLog = "0";
                    }
                } else {

                    checkLocationPermission();
                }
            } else {

                // Below Android M only the network provider's cached fix is read. On failure,
                // stLat and stLog keep their earlier values.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    Location loc = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    try {

                        stLat = String.valueOf(loc.getLatitude());
                        stLog = String.valueOf(loc.getLongitude());

                        isLocated = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    checkLocationPermission();
                }
            }
        }

        return isLocated;
    }

    /**
     * Asks for fine location, showing an explanation dialog first when the platform says one is
     * due. The result goes to the activity; this class has no result handler, so the next press of
     * Next runs checkLocation again.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(((EditExistingPropertyForm)context),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(((EditExistingPropertyForm)context),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(((EditExistingPropertyForm)context),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. "Yes" opens the system location
     * settings and "No" closes it; checkLocation has already returned false either way.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your GPS seems to be disabled or not set to HIGH ACCURACY, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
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
     * Splits on commas, trims each token and looks each one up, checking every token even after a
     * miss. Fewer than two tokens fails. "B12, B13" with both known passes. "B12," gives the
     * single token "B12" and fails. buildingIdsFlag ends holding the last token's result.
     */
    public boolean checkBuildingId() {
        SqLiteDBHelper db = new SqLiteDBHelper(context);

        String eeString = edMapCorrectionId.getText().toString().trim();

        String[] array = eeString.split(",");
        Boolean check = true;
        for (int i = 0; i < array.length; i++) {

            buildingIdsFlag = db.matchBuildingId(array[i].trim());

            if (buildingIdsFlag == false) {

                check = false;
            }
        }
        if (array.length < 2) {
            check = false;
        }
        return check;
    }

    /**
     * Rules are checked in order and the first failure shows its snackbar and returns false.
     * Census number, address, contact and the map-correction field count as required only while
     * visible, so a hidden field in existing-building mode may be empty.
     */
    public boolean checkForBlankField() {

        Boolean buildingIdRepeat = false;

        String eeString = edMapCorrectionId.getText().toString().trim();

        String[] array = eeString.split(",");

        // Pairwise comparison of trimmed tokens, so "B12, B12" and "B12,B12" both count as
        // duplicates.
        for (int i = 0; i < array.length; i++) {
            for (int j = i + 1; j < array.length; j++) {
                if (array[i].trim().equals(array[j].trim())) {
                    buildingIdRepeat = true;
                }
            }
        }

        if (!chOwnedOccupied.isChecked() && !chTenantOccupied.isChecked() && !chDetailsNotAvailable.isChecked() && !chUnderConstruction.isChecked()) {

            snackbar = Snackbar.make(coordinatorLayout, "Please check, " + "OWNER OCCUPIED" + " / " + "TENANT OCCUPIED" + " / "+ "DETAILS NOT AVAILABLE" + " / "+ "UNDER CONSTRUCTION." , Snackbar.LENGTH_SHORT);            snackbar.show();
            return false;
        }
        else if(buildingIdRepeat) {

            snackbar = Snackbar.make(coordinatorLayout, "Duplicate Building Id", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        else if (edCensusNo.getText().toString().equals("") && (edCensusNo.getVisibility() == View.VISIBLE)) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (edOwnerName.getText().toString().equals("")) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (edOccupierName.getText().toString().equals("")) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (edExistingAddress.getText().toString().equals("") && (edExistingAddress.getVisibility() == View.VISIBLE)) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (edContactNo.getText().toString().equals("") && (edContactNo.getVisibility() == View.VISIBLE)) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")) {

            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (acBuildingId.getText().toString().equals("")) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else if (edMapCorrectionId.getText().toString().equals("") && (edMapCorrectionId.getVisibility() == View.VISIBLE)) {

            snackbar = Snackbar.make(coordinatorLayout, "Please enter "+ tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;

        } else {

            return true;
         }
    }

    /**
     * Copies this page's values into EditExistingProperty and moves the pager to page 1. Owner
     * name comes from the loaded value; the address too, unless its field was left editable.
     * BUILDINGUSAGE keeps the lovsId, not the label shown.
     */
    void saveData() {

        SqLiteDBHelper db = new SqLiteDBHelper(context);

        // Replaces the PROPERTY_ID set in onCreateView with the value from selectMaxIdEdit.
        EditExistingProperty.PROPERTY_ID = db.selectMaxIdEdit();

        EditExistingProperty.BUILDINGUSAGE = dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();
        EditExistingProperty.BUILDINGID = acBuildingId.getText().toString().trim();
        EditExistingProperty.OWNERNAME = EditExistingProperty.OWNERNAME_EDIT;
        EditExistingProperty.OCCUPIERNAME = edOccupierName.getText().toString().trim();
        EditExistingProperty.OCCUPIERCONTACT = edContactNo.getText().toString().trim();
        EditExistingProperty.EXISTING_ADDRESS = edExistingAddress.isEnabled() ? edExistingAddress.getText().toString().trim() : EditExistingProperty.EXISTING_ADDRESS_EDIT;

        String currDateTime = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());

        EditExistingProperty.OCCUPIER_ID = EditExistingProperty.OCCUPIER_ID_EDIT;

        String strMapCorrectionId = edMapCorrectionId.getText().toString().trim();

        String str_mapCorrectionONLYID;

        // Merge mode drops one trailing comma, so "B12, B13," is stored as "B12, B13". The field
        // text is already trimmed, so the last character is the comma itself.
        if(tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")){

            if(strMapCorrectionId.trim().substring(strMapCorrectionId.trim().length()-1).equals(",")){

                str_mapCorrectionONLYID = strMapCorrectionId.substring(0, strMapCorrectionId.length() - 1);

            } else {
                str_mapCorrectionONLYID = strMapCorrectionId;
            }

        } else {
            str_mapCorrectionONLYID = strMapCorrectionId;
        }

        // Existing-building mode stores the text "null", the same marker the *_EDIT values are
        // compared against when the page loads.
        if(tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID")) {
            EditExistingProperty.MAPCORRECTIONID = "null";
        } else {
            EditExistingProperty.MAPCORRECTIONID = str_mapCorrectionONLYID;
        }


        Log.d("PROPERTY_ID",EditExistingProperty.PROPERTY_ID);
        Log.d("BUILDINGUSAGE",EditExistingProperty.BUILDINGUSAGE);
        Log.d("BUILDINGID",EditExistingProperty.BUILDINGID);
        Log.d("OWNERNAME",EditExistingProperty.OWNERNAME);
        Log.d("OCCUPIERNAME",EditExistingProperty.OCCUPIERNAME);
        Log.d("OCCUPIERCONTACT",EditExistingProperty.OCCUPIERCONTACT);
        Log.d("EXISTING_ADDRESS",EditExistingProperty.EXISTING_ADDRESS);
        Log.d("OCCUPIER_ID",EditExistingProperty.OCCUPIER_ID);
        Log.d("MAPCORRECTIONID",EditExistingProperty.MAPCORRECTIONID);

        // The flag is set before the pager moves, so it is already true when page 1 becomes
        // visible.
        EditExistingProperty.addressInfoPageFlag= true;
        EditExistingProperty.viewPager.setCurrentItem(1,true);

    }

    /**
     * When this page becomes visible, all four page flags are cleared. saveData sets
     * addressInfoPageFlag back to true just before it moves to page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            Log.d("data", "basic visibe");
            EditExistingProperty.addressInfoPageFlag = false;
            EditExistingProperty.occupierInfoPageFlag = false;
            EditExistingProperty.measurementPageFlag = false;
            EditExistingProperty.statusPageFlag = false;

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


        // One watcher serves both fields. The occupier branch also checks that s is that field's
        // text, so a setText on the map field leaves the name alone. While owned or tenant is
        // checked, the name must start with "O/O " or "TENANT ". Deleting into that prefix wipes
        // the name back to the prefix alone.
        if (edOccupierName.isFocused() && s == edOccupierName.getText()) {

            if (!s.toString().startsWith("O/O ") && chOwnedOccupied.isChecked()) {

                edOccupierName.setText("O/O ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
            }

            if (!s.toString().startsWith("TENANT ") && chTenantOccupied.isChecked()) {

                edOccupierName.setText("TENANT ");
                Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
            }
        }

        // Any edit that removes the seeded prefix resets the field to the prefix alone. With
        // prefix "B12-", deleting back to "B12" restores "B12-". An empty prefix matches every
        // text, so nothing is reset.
        if(edMapCorrectionId.isFocused()){

            if (!s.toString().startsWith(mapCorrectionIdString)) {

                // This setText runs the watcher again. The second pass finds the prefix in place
                // and stops, so there is no loop.
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
            }

            String eeString = edMapCorrectionId.getText().toString().trim();

            String[] array = eeString.split(",");

            // A toast appears for every duplicate pair on every change while the duplicates
            // remain. The hard check is in checkForBlankField.
            for (int i = 0; i < array.length; i++) {
                for (int j = i + 1; j < array.length; j++) {
                    if (array[i].trim().equals(array[j].trim())) {
                        Toast.makeText(context, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Fills the spinner from the map-correction table and preselects the stored building usage.
     * Selecting an item fires the spinner listener, which restores the stored map-correction ID.
     */
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Starts from an empty list, so onPostExecute still works, with no items, if the
            // database read throws.
            dataMapCorrection = new ArrayList<>();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataMapCorrection = db.selectMapCorrectionData();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            List<String> list = new ArrayList<String>();

            // Labels follow the row order, so spinner position i maps to dataMapCorrection row i.
            for (int i = 0; i < dataMapCorrection.size(); i++) {
                list.add(dataMapCorrection.get(i).get("lovsValue"));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_one, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spMapCorrection.setAdapter(adapter);

            // The match is on lovsId. If several rows match, the last one wins. With "NULL" or no
            // match, the spinner keeps its first item.
            if(!EditExistingProperty.BUILDINGUSAGE_EDIT.equals("NULL")) {

                for (int i = 0 ; i< dataMapCorrection.size(); i++){

                    if(dataMapCorrection.get(i).get("lovsId").equals(EditExistingProperty.BUILDINGUSAGE_EDIT)){
                        spMapCorrection.setSelection(i);
                    }
                }
            }


        }
    }

    /**
     * Loads the status rows and shows one warning dialog for each row whose local totals differ
     * from the server totals, naming that row's ward and block.
     */
    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {

            // Set before the try, so a failed read leaves an empty list and no warnings.
            dataStatus = new ArrayList<>();

            try {
                SqLiteDBHelper db = new SqLiteDBHelper(context);
                dataStatus = db.selectStatus();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(final ArrayList<HashMap<String, String>> rr) {


            for(int j=0;j<dataStatus.size();j++) {

                // Counts are compared as strings, so "10" and "010" count as different.
                if(!dataStatus.get(j).get("total_data").equals(dataStatus.get(j).get("total_data_property_server")) ||  !dataStatus.get(j).get("total_data_area").equals(dataStatus.get(j).get("total_data_area_server"))) {

                    Utility.getConfirmDialog(context, "Message", GlobalString.getSyncWarning(dataStatus.get(j).get("ward_no"), dataStatus.get(j).get("block_no")), "Ok", "Cancel", new AlertMagnatic() {
                        @Override
                        public void onButtonClicked(boolean isPosivite) {

                        }
                    });
                }
            }
        }
    }

}
