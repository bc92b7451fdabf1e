/*
 * Shows the first page of a property quality-check form and copies the values the user accepts
 * into shared QCProperty statics. onCreateView fills the fields from the stored *_EDIT values and
 * builds building-ID suggestions from the local SQLite helper. It then starts one background task
 * that fills the map-correction spinner and another that warns about unsynced ward and block
 * counts. The four occupancy checkboxes behave as one exclusive group that rewrites the occupier
 * name. The map-correction field keeps a prefix in mapCorrectionIdString, which the spinner and
 * building-ID listeners set and afterTextChanged enforces. Next runs fieldValidation, a local
 * building-ID match, a GPS distance check against the building's stored position and, in merge
 * mode, checkBuildingId, before saveData advances the shared pager.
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
 * First page of the QC form. It fills its fields from the QCProperty *_EDIT values and writes the
 * accepted values back to the QCProperty fields before moving the pager on. One TextWatcher (this
 * class) serves both the occupier name field and the map correction field, and afterTextChanged
 * uses focus and the changed Editable to tell them apart.
 */
@SuppressLint("ValidFragment")
public class FormBasicInfoQC extends Fragment implements TextWatcher {

    LinearLayout btnNext;
    /**
     * Parent passed to onCreateView; the Next handler hands it to hideKeyboard.
     */
    ViewGroup container;
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;
    CheckBox chOwnedOccupied, chTenantOccupied, chDetailsNotAvailable, chUnderConstruction;
    /**
     * Holds the result of the most recent matchBuildingId call. The building-ID focus listener
     * sets it, and so does each pass of checkBuildingId's loop, where it ends holding the last
     * token's result.
     */
    Boolean buildingIdsFlag;
    /**
     * tlMapCorrectionId is bound to the same layout as tilMapCorrectionId below. Its hint text
     * doubles as the current map-correction mode, which other listeners, the Next handler and
     * saveData compare against fixed strings.
     */
    TextInputLayout tlCensusNo, tlOwnerName, tlOccupierName, tlExistingAddress, tlContactNo, tlMapCorrectionId, tlBuildingId;
    TextInputLayout tilMapCorrectionId;
    EditText edCensusNo, edOwnerName, edOccupierName, edExistingAddress, edContactNo, edBuildingId;
    MultiAutoCompleteTextView edMapCorrectionId;
    AutoCompleteTextView acBuildingId;
    String result;
    GlobalData globalData;
    Spinner spMapCorrection;

    ArrayList<HashMap<String, String>> dataStatus;
    /**
     * Spinner rows read from the local database, each with "lovsId" and "lovsValue" keys; spinner
     * positions index straight into this list.
     */
    ArrayList<HashMap<String, String>> dataMapCorrection;
    /**
     * Request code passed to ActivityCompat.requestPermissions, so the hosting activity's
     * permission-result callback receives it.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Last-known latitude and longitude as strings, written by checkLocation and parsed back to
     * doubles by the Next handler.
     */
    String stLat, stLog;
    /**
     * This is shared by all instances. The last constructor call or attach sets it.
     */
    static Context context;
    /**
     * Prefix the map-correction field must keep while focused, e.g. "B12-" in split mode or "B12,
     * " in merge mode; an empty string imposes no prefix.
     */
    String mapCorrectionIdString;
    /**
     * True from view creation until the first spinner selection loads the stored
     * MAPCORRECTIONID_EDIT, so that value is applied only once.
     */
    Boolean mapCorrectionFlag;


    /**
     * The context goes into a static field, so every instance and the nested tasks use the context
     * of the most recently built or attached fragment. The owned and tenant flags live in shared
     * QCProperty state and are reset here.
     */
    public FormBasicInfoQC(Context mActivity) {
        buildingIdsFlag = false;
        context = mActivity;
        QCProperty.chOwnedOccupied = "false";
        QCProperty.chTenantOccupied = "false";
    }

    public FormBasicInfoQC() {
        // Leaves the static context and the QCProperty occupancy flags untouched; onAttach
        // supplies the context before the view is built.
        buildingIdsFlag = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites the shared static on every attach, so dialogs, adapters and background tasks
        // use the most recently attached host.
        FormBasicInfoQC.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_basic_info_edit, container, false);
        // GlobalData is built from the static context and later supplies the GPS distance limit
        // and keyboard hiding.
        globalData = new GlobalData(context);
        this.container = container;
        // Reset on every view creation, so a rebuilt view again lets the first spinner selection
        // load the stored map-correction ID.
        mapCorrectionFlag = true;
        mapCorrectionIdString = "";
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        spMapCorrection = (Spinner) view.findViewById(R.id.spMapCorrection);

        edCensusNo = (EditText) view.findViewById(R.id.edCensusNo);
        // Census number and owner name are shown read-only; saveData takes the owner from
        // OWNERNAME_EDIT and the occupier ID from OCCUPIER_ID_EDIT, not from these fields.
        edCensusNo.setText(QCProperty.OCCUPIER_ID_EDIT);
        edCensusNo.setEnabled(false);

        edOwnerName = (EditText) view.findViewById(R.id.edOwnerName);
        edOwnerName.setText(QCProperty.OWNERNAME_EDIT);
        edOwnerName.setEnabled(false);

        edOccupierName = (EditText) view.findViewById(R.id.edOccupierName);
        edOccupierName.setText(QCProperty.OCCUPIERNAME_EDIT);

        edExistingAddress = (EditText) view.findViewById(R.id.edExistingAddress);
        // The stored address is shown and locked only when it is neither "NULL" in any letter case
        // nor blank; otherwise the field stays empty and editable, and saveData then reads it. The
        // stored value must be non-null for toUpperCase to run.
        if (!QCProperty.EXISTING_ADDRESS_EDIT.toUpperCase().equals("NULL") && !QCProperty.EXISTING_ADDRESS_EDIT.toUpperCase().trim().equals("")) {
            edExistingAddress.setText(QCProperty.EXISTING_ADDRESS_EDIT);
            edExistingAddress.setEnabled(false);
        }

        edContactNo = (EditText) view.findViewById(R.id.edContactNo);
        // Unlike the address, the contact number always stays editable, and a stored blank value
        // is copied in as is.
        if (!QCProperty.OCCUPIERCONTACT_EDIT.toUpperCase().equals("NULL")) {
            edContactNo.setText(QCProperty.OCCUPIERCONTACT_EDIT);
        }

        edBuildingId = (EditText) view.findViewById(R.id.edBuildingId);
        edMapCorrectionId = (MultiAutoCompleteTextView) view.findViewById(R.id.edMapCorrectionId);

        tlCensusNo = (TextInputLayout) view.findViewById(R.id.tlCensusNo);
        tlOwnerName = (TextInputLayout) view.findViewById(R.id.tlOwnerName);
        tlOccupierName = (TextInputLayout) view.findViewById(R.id.tlOccupierName);
        tlExistingAddress = (TextInputLayout) view.findViewById(R.id.tlExistingAddress);
        tlContactNo = (TextInputLayout) view.findViewById(R.id.tlContactNo);
        tlMapCorrectionId = (TextInputLayout) view.findViewById(R.id.tlMapCorrectionId);
        tlBuildingId = (TextInputLayout) view.findViewById(R.id.tlBuildingId);

        chOwnedOccupied = (CheckBox) view.findViewById(R.id.chOwnedOccupied);
        chTenantOccupied = (CheckBox) view.findViewById(R.id.chTenantOccupied);
        chDetailsNotAvailable = (CheckBox) view.findViewById(R.id.chDetailsNotAvailable);
        chUnderConstruction = (CheckBox) view.findViewById(R.id.chUnderConstruction);


        tilMapCorrectionId = (TextInputLayout) view.findViewById(R.id.tlMapCorrectionId);
        acBuildingId = (AutoCompleteTextView) view.findViewById(R.id.acBuildingId);
        acBuildingId.setText(QCProperty.BUILDINGID_EDIT);
        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);

        /*********************************************************
         * load all building Id or auto complete suggestion
         *****************************************************/
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(FormBasicInfoQC.context);
        // One array of known building IDs feeds both the single building-ID field and the
        // multi-token map-correction field.
        String[] buildingid = sqLiteDBHelper.selectBuildingId();
        // This PROPERTY_ID is provisional; saveData replaces it with selectMaxIdEdit before
        // leaving the page.
        QCProperty.PROPERTY_ID = sqLiteDBHelper.selectMaxId();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, buildingid);
        // A threshold of 1 shows suggestions as soon as one character has been typed.
        acBuildingId.setThreshold(1);
        acBuildingId.setAdapter(adapter);


        ArrayAdapter<String> adapterMapCorrection = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, buildingid);
        edMapCorrectionId.setThreshold(1);
        // With CommaTokenizer each comma-separated token gets its own suggestions, and picking one
        // appends ", " after it, which suits the merge mode's list of IDs.
        edMapCorrectionId.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        edMapCorrectionId.setAdapter(adapterMapCorrection);

        /******************************************************
         * end auto complete
         *******************************************************/


        if (QCProperty.OCCUPANCYCODE_EDIT.equals("1")) {
            chOwnedOccupied.setChecked(true);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);

            QCProperty.chOwnedOccupied = "true";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "false";
        }

        if (QCProperty.OCCUPANCYCODE_EDIT.equals("2")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(true);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(false);

            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "true";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "false";
        }

        if (QCProperty.OCCUPANCYCODE_EDIT.equals("3")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(true);
            chUnderConstruction.setChecked(false);
            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "true";
            QCProperty.chUnderConstruction = "false";
        }

        if (QCProperty.OCCUPANCYCODE_EDIT.equals("4")) {
            chOwnedOccupied.setChecked(false);
            chTenantOccupied.setChecked(false);
            chDetailsNotAvailable.setChecked(false);
            chUnderConstruction.setChecked(true);

            QCProperty.chOwnedOccupied = "false";
            QCProperty.chTenantOccupied = "false";
            QCProperty.chDetailsNotAvailable = "false";
            QCProperty.chUnderConstruction = "true";
        }


        // Unchecking the other three boxes first fires their listeners, which blank the name and
        // reset every flag. Only after that does this listener write the owned prefix and flags,
        // so the owned state is the one that remains.
        chOwnedOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chOwnedOccupied.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    // Removes the tenant word in three letter cases from the shared stored name,
                    // which stays changed for later toggles. Any spaces around the word stay in
                    // place.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("TENANT", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("tenant", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("Tenant", "");


                    edOccupierName.setText("O/O " + QCProperty.OCCUPIERNAME_EDIT);
                } else {
                    // Unchecking blanks the visible field, but the stripped stored name is kept
                    // and reused if a box is checked again.
                    edOccupierName.setText("");
                }

                // Flags are stored as the strings "true" and "false" and never as booleans.
                if (chOwnedOccupied.isChecked()) {
                    QCProperty.chOwnedOccupied = "true";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                } else {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });//end owned occupied

        /**********************************************
         * Tenant occupied
         *********************************************/
        chTenantOccupied.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chTenantOccupied.isChecked()) {
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    // Strips owner-occupied markers: "O/O" in two cases, the digit form "0/0", and
                    // "oo", "OO" or "00" when they stand as space-delimited words.
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("O/O", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("o/o", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace("0/0", "");

                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" oo ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" OO ", "");
                    QCProperty.OCCUPIERNAME_EDIT = QCProperty.OCCUPIERNAME_EDIT.replace(" 00 ", "");


                    // Replacing double spaces collapses the gap the stripping leaves. For example,
                    // "O/O SHOP" becomes " SHOP", then "TENANT  SHOP", and finally "TENANT SHOP".
                    // A run of three spaces would only shrink to two.
                    edOccupierName.setText(("TENANT " + QCProperty.OCCUPIERNAME_EDIT).replace("  ", " "));
                } else {
                    edOccupierName.setText("");
                }

                if (chTenantOccupied.isChecked()) {
                    QCProperty.chTenantOccupied = "true";
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                } else {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });

        /************************************************
         * Details Note Available
         **************************************************/
        chDetailsNotAvailable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chDetailsNotAvailable.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chUnderConstruction.setChecked(false);

                    // Neither status gets a prefix, so both marker families are removed and the
                    // remaining text is shown as is, with any leading space it kept.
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
                } else {
                    edOccupierName.setText("");
                }

                if (chDetailsNotAvailable.isChecked()) {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "true";
                    QCProperty.chUnderConstruction = "false";
                } else {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });

        /***********************************************
         * Under Construction
         ****************************************************/
        chUnderConstruction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (chUnderConstruction.isChecked()) {
                    chTenantOccupied.setChecked(false);
                    chOwnedOccupied.setChecked(false);
                    chDetailsNotAvailable.setChecked(false);

                    // Same stripping as for details-not-available, so switching between these two
                    // statuses leaves the name text unchanged.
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
                } else {
                    edOccupierName.setText("");
                }
                if (chUnderConstruction.isChecked()) {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "true";
                } else {
                    QCProperty.chOwnedOccupied = "false";
                    QCProperty.chTenantOccupied = "false";
                    QCProperty.chDetailsNotAvailable = "false";
                    QCProperty.chUnderConstruction = "false";
                }
            }
        });

        // Each spinner label sets the visibility of the map-correction field and a hint that marks
        // the mode. "EXISTING BUILDING" hides and clears the field, and the other four show it.
        // The hint is compared verbatim elsewhere, so a change to any hint string must be made in
        // every place it is compared.
        spMapCorrection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dataMapCorrection.get(position).get("lovsId").toString();
                String lovsValue = dataMapCorrection.get(position).get("lovsValue").toString();
                if (lovsValue.equals("MAP CORRECTION")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    // "MAP CORRECTION" works as the not-yet-chosen entry; checkForBlankField
                    // rejects it at submit time.
                    tilMapCorrectionId.setHint("MAP CORRECTION IDs");
                } else if (lovsValue.equals("EXISTING BUILDING")) {
                    edMapCorrectionId.setVisibility(View.GONE);
                    tlMapCorrectionId.setVisibility(View.GONE);
                    tilMapCorrectionId.setHint("ENTER EXISTING BUILDING ID");
                    edMapCorrectionId.setText("");
                } else if (lovsValue.equals("SPLIT BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER SPLIT BUILDING ID");
                } else if (lovsValue.equals("MERGE BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tilMapCorrectionId.setHint("ENTER COMMA SEPARATED ID");

                } else if (lovsValue.equals("ADD BUILDING")) {
                    edMapCorrectionId.setVisibility(View.VISIBLE);
                    edMapCorrectionId.setEnabled(true);
                    tlMapCorrectionId.setVisibility(View.VISIBLE);
                    tilMapCorrectionId.setHint("ENTER NEAREST BUILDING ID");
                }
                // Seeds the prefix only when a building ID is present. For building "B12", split
                // and add give "B12-", merge gives "B12, " and the placeholder gives "". The
                // existing-building hint matches no branch, so the prefix keeps its previous
                // value.
                if (!acBuildingId.getText().toString().trim().equals("")) {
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

                // On the first selection event after view creation, the stored map-correction ID
                // replaces the seeded prefix unless it is "NULL". The preselection in
                // loadMapCorrectionData's onPostExecute can be that event. The field is not
                // focused here, so afterTextChanged does not force the prefix back.
                if (!QCProperty.MAPCORRECTIONID_EDIT.toUpperCase().equals("NULL") && mapCorrectionFlag) {
                    edMapCorrectionId.setText(QCProperty.MAPCORRECTIONID_EDIT);
                    mapCorrectionFlag = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /************************************************
         * MAP CORRECTION BUILDING IDs
         ***************************************************/
        Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
        // The fragment itself is the watcher, and afterTextChanged acts on this field only while
        // it has focus.
        edMapCorrectionId.addTextChangedListener(this);
        edMapCorrectionId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                       @Override
                                                       public void onFocusChange(View view, boolean b) {
                                                           if (edMapCorrectionId.isFocused()) {
                                                               if (!buildingIdsFlag) {
                                                               }
                                                           }
                                                       }
                                                   }
        );

        /**********************************************
         * Occupied Name
         ***********************************************/
        Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
        // The same watcher serves the occupier name; afterTextChanged tells the two apart by focus
        // and by comparing the Editable's identity.
        edOccupierName.addTextChangedListener(this);
        /*****************************************
         * Contact No
         ***********************************/

        edContactNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!edContactNo.isFocused()) {
                    if (edContactNo.getText().toString().equals("")) {
                        Utility.getConfirmDialog(
                                context,
                                "Message",
                                GlobalString.msg_contact_no_warning,
                                "Ok",
                                "Cancel",
                                new AlertMagnatic() {
                                    @Override
                                    public void onButtonClicked(boolean option) {
                                    }
                                }

                        );
                    }
                }
            }
        });


        /******************************************
         * end
         ********************************************/
        /********************************************
         * on focus listener building Id
         **********************************************/
        acBuildingId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!acBuildingId.isFocused()) {

                    SqLiteDBHelper sqLiteDBHelper1 = new SqLiteDBHelper(FormBasicInfoQC.context);
                    buildingIdsFlag = sqLiteDBHelper1.matchBuildingId(acBuildingId.getText().toString().trim());
                    if (!buildingIdsFlag) {
                        Toast.makeText(context, GlobalString.building_id_not_match, Toast.LENGTH_LONG).show();
                    }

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

        // The Next checks run in a fixed order: form validation, a local ID match, location
        // availability, distance to the building and, in merge mode only, the ID list. The first
        // failure shows a snackbar and stops.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard first so the snackbars below are not covered.
                globalData.hideKeyboard(context, container);
                /**********
                 * validation...
                 *********/
                if (fieldValidation()) {

                    SqLiteDBHelper sqLiteDBHelper1 = new SqLiteDBHelper(context);
                    boolean i = sqLiteDBHelper1.matchBuildingId(acBuildingId.getText().toString().trim());
                    if(i){
                        // checkLocation fills stLat and stLog as a side effect. It returns false
                        // when a provider is off, when the permission is missing and a request was
                        // just started, or when no last-known fix exists.
                        if (checkLocation()) {
                            // The stored position comes back as "latitude,longitude": parts[0] is
                            // the latitude and parts[1] the longitude.
                            String[] parts = sqLiteDBHelper1.getBuildingLatLong(
                                    acBuildingId.getText().toString()
                            ).split(",");

                            Location locationA = new Location("locationA");
                            locationA.setLatitude(Double.valueOf(parts[0]));
                            locationA.setLongitude(Double.valueOf(parts[1]));

                            Location locationB = new Location("locationA");
                            locationB.setLatitude(Double.valueOf(stLat));
                            locationB.setLongitude(Double.valueOf(stLog));

                            // distanceTo gives metres along the WGS84 ellipsoid. The configured
                            // limit is parsed as a double, so with a limit of "50", a distance of
                            // 32.4 passes and 61.0 is rejected.
                            double distance = locationA.distanceTo(locationB);

                            if (distance < Double.valueOf(globalData.getGPSBuildingDistance())) {
                                // Merge mode also needs at least two comma-separated IDs that all
                                // exist locally; every other mode saves directly.
                                if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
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


        new loadMapCorrectionData().execute();
        new getStatusData().execute();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        QCProperty.STATUS_EDIT.equals("0");
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**********************************************
     * Validation Field
     * ************************************************/
    public boolean fieldValidation() {

        // getSelectedItemPosition returns -1 when the spinner has no items, for example before
        // loadMapCorrectionData finishes or after it loaded nothing.
        if (spMapCorrection.getSelectedItemPosition() < 0) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Split and add modes need text of the form "ID-XX" with at least two characters after the
        // first dash. "B12-AB" passes and "B12-A" fails. "B12-" also fails because split drops the
        // trailing empty piece and leaves one element. Only the second piece is measured, so
        // "B12-AB-C" passes.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get(
                "lovsValue").toString().equals("SPLIT BUILDING") ||
                dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get(
                        "lovsValue").toString().equals("ADD BUILDING")
                ) {
            String[] splitData = edMapCorrectionId.getText().toString().trim().split("-");

            if (splitData.length > 1) {
                if (!(splitData[1].length() >= 2)) {
                    snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "There must be two character in MAP CORRECTION ID. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }


        }

        // Blank and consistency checks run first. A contact number is then rejected only if it is
        // non-empty and shorter than 10 characters, counted raw with any spaces. The empty
        // exemption matters only when the contact field is hidden.
        if (checkForBlankField()) {
            if (!(edContactNo.getText().length() >= 10) && !edContactNo.getText().toString().trim().equals("")) {
                snackbar = Snackbar.make(coordinatorLayout, "CONTACT NO must be minimum 10 digit. ", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }//end validate field

    /***********************************************
     * Location
     */
    Boolean checkLocation() {
        // Stays false unless a last-known fix is read. Both the GPS and network providers must be
        // enabled; if either is off, the enable-GPS dialog is shown instead.
        Boolean locationAval = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // From API 23 the GPS fix is tried first and the network fix is used when the GPS fix
            // is missing or is exactly (0, 0).
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
                        location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                    // If both fixes are null, the NullPointerException is caught, the coordinates
                    // become "0" and false is returned, so the Next handler reports the GPS
                    // problem.
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                        locationAval = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        stLat = "0";
                        stLog = "0";
                    }
                } else {
                    checkLocationPermission();
                }
            } else {
                // Below API 23 only the network provider's fix is read. When that fails, stLat and
                // stLog keep their earlier values while false is returned.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    try {
                        stLat = String.valueOf(location.getLatitude());
                        stLog = String.valueOf(location.getLongitude());
                        locationAval = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    checkLocationPermission();
                }
            }
        } else {
            buildAlertMessageNoGps();
        }
        return locationAval;
    }

    private void checkLocationPermission() {
        // The static context must be the QCForm activity because it is cast for the rationale
        // check and the request. When permission is requested, checkLocation still returns false
        // this time, so the user has to press Next again after granting it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((QCForm) context,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(context)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions((QCForm) context,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((QCForm) context,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }


    private void buildAlertMessageNoGps() {
        // The dialog cannot be dismissed by tapping outside it. "Yes" opens the system location
        // settings through the fragment's startActivity, and "No" only closes it.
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
     * Splits the map-correction text on commas and requires every trimmed token to exist locally
     * and at least two tokens. "B12, B13" passes. "B12, " fails because trim gives "B12," and
     * split leaves only ["B12"]. "B12, B13," passes because the trailing empty piece is dropped.
     */
    public boolean checkBuildingId() {
        SqLiteDBHelper sqLiteDBHelper1 = new SqLiteDBHelper(context);
        String[] splitString = edMapCorrectionId.getText().toString().trim().split(",");
        Boolean result = true;
        for (int i = 0; i < splitString.length; i++) {
            buildingIdsFlag = sqLiteDBHelper1.matchBuildingId(splitString[i].trim());
            if (!buildingIdsFlag) {
                result = false;
            }
        }
        if (!(splitString.length >= 2)) {
            result = false;
        }

        return result;
    }


    /**
     * Duplicates are compared pairwise after trimming, so "B12, B12" is caught, while a split-mode
     * "B12-AB" has a single token and never is. The checks below run in a fixed order, and the
     * first failing one shows its hint in a snackbar and returns false.
     */
    public boolean checkForBlankField() {
        Boolean duplicateBuildingId = false;
        String[] splitString = edMapCorrectionId.getText().toString().trim().split(",");
        for (int i = 0; i < splitString.length; i++) {

            for (int j = i + 1; j < splitString.length; j++) {
                if (splitString[i].trim().equals(splitString[j].trim())) {

                    duplicateBuildingId = true;
                }
            }

        }

        if (!chOwnedOccupied.isChecked() && !chTenantOccupied.isChecked() && !chDetailsNotAvailable.isChecked() && !chUnderConstruction.isChecked()) {
            snackbar = Snackbar.make(coordinatorLayout, "Please check, OWNER OCCUPIED / TENANT OCCUPIED / DETAILS NOT AVAILABLE / UNDER CONSTRUCTION.",
                    Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        if (duplicateBuildingId) {
            snackbar = Snackbar.make(coordinatorLayout, "Duplicate Building Id", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Hidden fields are skipped. The disabled census and owner fields are still checked, so an
        // empty stored value blocks the page.
        if (edCensusNo.getText().toString().equals("") && edCensusNo.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlCensusNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edOwnerName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlOwnerName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edOccupierName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlOccupierName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edExistingAddress.getText().toString().equals("") && edExistingAddress.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlExistingAddress.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        if (edContactNo.getText().toString().equals("") && edContactNo.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlContactNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // The placeholder spinner entry counts as no choice, even though fieldValidation only
        // checked for a negative position.
        if (dataMapCorrection.get(spMapCorrection.getSelectedItemPosition()).get("lovsValue").toString().equals("MAP CORRECTION")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please select MAP CORRECTION ", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // Only an exactly empty ID fails here; a spaces-only ID passes this check and is then
        // rejected by the Next handler's database match, which trims.
        if (acBuildingId.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlBuildingId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        // In existing-building mode the field is hidden, so an empty value is allowed.
        if (edMapCorrectionId.getText().toString().equals("") && edMapCorrectionId.getVisibility()==View.VISIBLE) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlMapCorrectionId.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }

        return true;
    }//end validate null

    /**************************************
     * Store basic info and move to the next page
     *******************************************/
    void saveData() {

        // PROPERTY_ID is taken again here from selectMaxIdEdit, which replaces the value set in
        // onCreateView. Owner name comes from the loaded value, and the existing address too unless
        // its field was left editable.
        SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
        QCProperty.PROPERTY_ID = sqLiteDBHelper.selectMaxIdEdit();
        // Stores the selected row's lovsId rather than its label, matching the lookup
        // loadMapCorrectionData uses to preselect BUILDINGUSAGE_EDIT.
        QCProperty.BUILDINGUSAGE = dataMapCorrection.get(
                spMapCorrection.getSelectedItemPosition()).get("lovsId").toString();
        QCProperty.BUILDINGID = acBuildingId.getText().toString().trim();

        QCProperty.OWNERNAME = QCProperty.OWNERNAME_EDIT;
        QCProperty.OCCUPIERNAME = edOccupierName.getText().toString().trim();
        QCProperty.OCCUPIERCONTACT = edContactNo.getText().toString().trim();
        // A locked address came from the stored value and is copied back unchanged; an editable
        // one is taken from the field and trimmed.
        QCProperty.EXISTING_ADDRESS = edExistingAddress.isEnabled() ? edExistingAddress.getText().toString().trim() : QCProperty.EXISTING_ADDRESS_EDIT;


        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss");
        Date resultDate = new Date();
        String date = sdf.format(resultDate);

        QCProperty.OCCUPIER_ID = QCProperty.OCCUPIER_ID_EDIT;

        // Merge mode drops one trailing comma, so "B12, B13," is stored as "B12, B13". The text is
        // non-empty here because checkBuildingId has already required at least two IDs.
        String mapDataTemp= edMapCorrectionId.getText().toString().trim();
        if (tilMapCorrectionId.getHint().toString().equals("ENTER COMMA SEPARATED ID")) {
            boolean checkLastChar = mapDataTemp.trim().substring(mapDataTemp.trim().length() - 1).equals(",");
            if(checkLastChar){
                mapDataTemp= mapDataTemp.substring(0,mapDataTemp.length()-1);
            }
        }

        // Existing-building mode stores the literal string "null", which the "NULL" checks at load
        // time, in any letter case, treat as no value.
        QCProperty.MAPCORRECTIONID = tilMapCorrectionId.getHint().toString().equals("ENTER EXISTING BUILDING ID")
                ? "null"
                : mapDataTemp;

        // Debug logging of every value this page saved to the shared state.
        Log.d("PROPERTY_ID", QCProperty.PROPERTY_ID);
        Log.d("BUILDINGUSAGE", QCProperty.BUILDINGUSAGE);
        Log.d("BUILDINGID", QCProperty.BUILDINGID);
        Log.d("OWNERNAME", QCProperty.OWNERNAME);
        Log.d("OCCUPIERNAME", QCProperty.OCCUPIERNAME);
        Log.d("OCCUPIERCONTACT", QCProperty.OCCUPIERCONTACT);
        Log.d("EXISTING_ADDRESS", QCProperty.EXISTING_ADDRESS);
        Log.d("OCCUPIER_ID", QCProperty.OCCUPIER_ID);
        Log.d("MAPCORRECTIONID", QCProperty.MAPCORRECTIONID);

        // Marks the address page as reached, then moves the shared pager to index 1 with a smooth
        // scroll.
        QCProperty.addressInfoPageFlag = true;
        QCProperty.viewPager.setCurrentItem(1, true);
    }

    /******************************************
     * Set User Visible Hint
     ************************************/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When this page becomes visible again, all four later-page flags are cleared, including
        // the address flag that saveData set just before leaving.
        if (isVisibleToUser) {
            Log.d("data", "basic visibe");
            QCProperty.addressInfoPageFlag = false;
            QCProperty.occupierInfoPageFlag = false;
            QCProperty.measurementPageFlag = false;
            QCProperty.statusPageFlag = false;

        }
    }

    /*****************************************
     * Text Watcher
     ************************************/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts on the occupier name only when it has focus and the changed Editable is its own,
        // since the map-correction field shares this watcher.
        if (edOccupierName.isFocused() && s == edOccupierName.getText()) {
            // With owned checked, any edit that breaks the "O/O " prefix replaces the whole text
            // with the bare prefix. For example, "O/O SHOP" edited to "O/ SHOP" becomes "O/O ".
            // The setText call re-enters this method, and it stops because the new text starts
            // with the prefix.
            if (!s.toString().startsWith("O/O ")) {
                /****** O/O ********/
                if (chOwnedOccupied.isChecked()) {
                    edOccupierName.setText("O/O ");
                    Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
                }
            }
            // Same rule for tenant. Both checks run, but the boxes are exclusive, so at most one
            // rewrites the text.
            if (!s.toString().startsWith("TENANT ")) {
                /****** TENANT ********/
                if (chTenantOccupied.isChecked()) {
                    edOccupierName.setText("TENANT ");
                    Selection.setSelection(edOccupierName.getText(), edOccupierName.getText().length());
                }
            }
        }


        /*********** Map Correction
         * ********************/
        if (edMapCorrectionId.isFocused()) {
            if (!s.toString().startsWith(mapCorrectionIdString)) {
                edMapCorrectionId.setText(mapCorrectionIdString);
                Selection.setSelection(edMapCorrectionId.getText(), edMapCorrectionId.getText().length());
            }

            // Repeated IDs only produce a toast here and do not block typing; checkForBlankField
            // is what rejects them at submit time.
            String[] splitString = edMapCorrectionId.getText().toString().trim().split(",");
            for (int i = 0; i <splitString.length; i++) {
                int j=i+1;
                for (; j < splitString.length; j++) {
                    if(splitString[i].trim().equals(splitString[j].trim())){
                        Toast.makeText(context, "Duplicate Building Id", Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
    }

    /***************************************
     * load dropdown data
     **************************************/
    class loadMapCorrectionData extends AsyncTask<Void, Void, Void> {
        /**
         * Reads the spinner rows off the main thread, then builds the adapter and preselects the
         * stored usage on the main thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Gives the field an empty, non-null list while the background read runs.
            dataMapCorrection = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                // If the read throws, the empty list from onPreExecute remains and the spinner is
                // left with no items.
                dataMapCorrection = sqLiteDBHelper.selectMapCorrectionData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Spinner labels are the lovsValue entries, in list order, so positions line up with
            // dataMapCorrection.
            List<String> status = new ArrayList<String>();
            for (int i = 0; i < dataMapCorrection.size(); i++) {
                String statusCode = dataMapCorrection.get(i).get(
                        "lovsValue");
                status.add(statusCode);
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_one, status);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spMapCorrection.setAdapter(dataAdapter);


            // Selects the row whose lovsId equals the stored usage, unless that is exactly "NULL";
            // if several rows match, the last one wins. The selection fires onItemSelected, which
            // sets the mode and may load the stored map-correction ID.
            if (!QCProperty.BUILDINGUSAGE_EDIT.equals("NULL")) {
                for (int i = 0; i < dataMapCorrection.size(); i++) {
                    if ((dataMapCorrection.get(i).get("lovsId")).equals(QCProperty.BUILDINGUSAGE_EDIT)) {
                        spMapCorrection.setSelection(i);
                    }
                }
            }
        }
    }
    /***************************************
     * end dropdown data
     **************************************/
    /*********************************************
     * Status Data
     * ***********************************************/

    class getStatusData extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected
        ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            // Writes the shared field from the background thread and returns the same list, which
            // onPostExecute reads through the field.
            dataStatus = new ArrayList<>();
            try {
                SqLiteDBHelper sqLiteDBHelper = new SqLiteDBHelper(context);
                dataStatus = sqLiteDBHelper.selectStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataStatus;
        }

        @Override
        protected void onPostExecute(final ArrayList<HashMap<String, String>> dataStatus) {
            for (int i = 0; i < FormBasicInfoQC.this.dataStatus.size(); i++) {
                // Warns once per ward and block row whose local property total or area total
                // differs from the server total. For example, totals "10"/"10" with areas "3"/"4"
                // still warn. Both buttons do nothing, and each row must carry all four count
                // keys.
                if (!(FormBasicInfoQC.this.dataStatus.get(i).get("total_data").equals(
                        FormBasicInfoQC.this.dataStatus.get(i).get("total_data_property_server")
                ) && FormBasicInfoQC.this.dataStatus.get(i).get("total_data_area").equals(
                        FormBasicInfoQC.this.dataStatus.get(i).get("total_data_area_server")
                ))) {
                    Utility.getConfirmDialog(
                            context,
                            "Message",
                            GlobalString.getSyncWarning(
                                    FormBasicInfoQC.this.dataStatus.get(i).get("ward_no"),
                                    FormBasicInfoQC.this.dataStatus.get(i).get("block_no")
                            ),
                            "Ok",
                            "Cancel",
                            new AlertMagnatic() {
                                @Override
                                public void onButtonClicked(boolean option) {
                                }
                            }

                    );
                }
            }


        }
    }
}//end class
