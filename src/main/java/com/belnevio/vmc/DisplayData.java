/*
 * An activity that shows one saved property record for the occupier id passed in the "occupierId"
 * extra. It reads the record from the public static *_EDIT fields and writes some of them into
 * labelled text views. It also builds a long "NAME - value" dump in tvMsg, using
 * SqLiteDBHelper.getLovsValue to turn codes into list-of-values text. It then loads the
 * measurement rows for the same id with getAreaDataDisplayData and shows them through
 * AdapterMeasurementDisplayData. The static fields must be set before onCreate runs.
 */
package com.belnevio.vmc;

import adapter.AdapterMeasurementDisplayData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class DisplayData extends AppCompatActivity {
    /**
     * These static fields are shared across the process and are only read in this class. A null
     * value appears as the text "null" in the dump, because string concatenation turns null into
     * "null".
     */
    public static String MAPCORRECTIONID_EDIT;
    public static String OCCUPIER_ID_EDIT;
    public static String EXISTING_AREA_EDIT;
    public static String OWNERNAME_EDIT;
    public static String OCCUPIERNAME_EDIT;
    public static String EXISTING_ADDRESS_EDIT;
    public static String OCCUPIERCONTACT_EDIT;
    public static String BUILDINGID_EDIT;
    public static String PROPERTYADD1_EDIT;
    public static String PROPERTYADD2_EDIT;
    public static String PROPERTYADD3_EDIT;
    public static String PROPERTYADD4_EDIT;
    public static String PROPERTYADD5_EDIT;
    public static String PROPERTY_ID_EDIT;
    public static String PROPERTY_ID1_EDIT;
    public static String WARD_NO;
    public static String BLOCK_NO;
    public static String BUILDING_HEIGHT_EDIT;
    public static String LANDCLASS_EDIT;
    public static String OCCUPANCYCODE_EDIT;
    public static String USAGECODE_EDIT;
    public static String USAGESUBCODE_EDIT;
    public static String WATERCONNFLAG_EDIT;
    public static String GASCONNFLAG_EDIT;
    public static String DRAINAGEFLAG_EDIT;
    public static String GOVTPROPERTYFLAG_EDIT;
    public static String CABLEFLAG_EDIT;
    public static String CABLEPROVIDER_EDIT;
    public static String PROPERTYTAXNO_EDIT;
    public static String PECNO_EDIT;
    public static String PRCNO_EDIT;
    public static String VISITCOUNT_EDIT;
    public static String STATUS_EDIT;
    public static String SUBSTATUS_EDIT;
    public static String REMARK_EDIT;
    public static String MODIFIEDDATE_EDIT;
    public static String MODIFIEDBY_EDIT;
    public static String LASTUPDATE_EDIT;
    public static String RELEASEDFLAG_EDIT;
    public static String QCSTATUSMC_EDIT;
    public static String QCSTATUSNT_EDIT;
    public static String QCMCBY_EDIT;
    public static String QCNTBY_EDIT;
    public static String QCMCON_EDIT;
    public static String QCNTON_EDIT;
    public static String QCPRIORITY_EDIT;
    public static String PROPERTYFLAG_EDIT;
    public static String SOURCE_EDIT;
    public static String LATLONG_EDIT;
    public static String QCREMARK_EDIT;
    public static String EXCEPTIONFLAG_EDIT;
    /**
     * Must be non-null when onCreate runs, because it is split on commas there.
     */
    public static String EXECPTIONREMARK_EDIT;
    public static String BUILDINGUSAGE_EDIT;
    public static String TOTAL_PROPERTY_ROW;
    TextView tvOwnerName, tvOccupierName, tvExistingAddress, tvContactNo, tvBuildingId, tvMapCorrection, tvMapCorrectionId, tvSocietyName, tvCensusNo, tvHouseNo, tvStreet, tvPincode;
    RecyclerView recyclerView;
    ArrayList<HashMap<String, String>> dataMeasurement;
    /**
     * The occupier id used for both database queries and for the title.
     */
    String OCCUPIER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_data);

        // This fixed value is replaced a few lines below by the "occupierId" extra. The extra
        // therefore decides the id, and a missing extra leaves it null.
        OCCUPIER_ID = "03-15-001-000-000-109";

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Saved Data");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);


        tvCensusNo = (TextView) findViewById(R.id.tvCensusNo);
        tvOwnerName = (TextView) findViewById(R.id.tvOwnerName);
        tvOccupierName = (TextView) findViewById(R.id.tvOccupierName);
        tvExistingAddress = (TextView) findViewById(R.id.tvExistingAddress);
        tvContactNo = (TextView) findViewById(R.id.tvContactNo);
        tvBuildingId = (TextView) findViewById(R.id.tvBuildingId);
        tvMapCorrection = (TextView) findViewById(R.id.tvMapCorrection);
        tvMapCorrectionId = (TextView) findViewById(R.id.tvMapCorrectionId);
        tvHouseNo = (TextView) findViewById(R.id.tvHouseNo);
        tvSocietyName = (TextView) findViewById(R.id.tvSocietyName);
        tvStreet = (TextView) findViewById(R.id.tvStreet);
        tvPincode = (TextView) findViewById(R.id.tvPincode);

        // This second setTitle replaces "Saved Data", so the toolbar shows the occupier id.
        setTitle(getIntent().getStringExtra("occupierId"));
        OCCUPIER_ID = getIntent().getStringExtra("occupierId");


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        SqLiteDBHelper sqLiteHelper = new SqLiteDBHelper(this);

        // Its return value is not kept. Every value shown below comes from the static fields or
        // from getAreaDataDisplayData.
        sqLiteHelper.getMcPropertyDataVIEW(OCCUPIER_ID);

        // This empty list is replaced straight away by the query result. A null result makes
        // loadRecyclerView skip the adapter.
        dataMeasurement = new ArrayList<>();

        dataMeasurement = sqLiteHelper.getAreaDataDisplayData(OCCUPIER_ID);

        TextView tvMsg = (TextView) findViewById(R.id.tvMsg);


        // Turns a comma list of codes into their labels. For example, "2, 5" splits into "2" and "
        // 5", each is trimmed and looked up under EXCEPTIONREMARK, and the labels are joined as
        // "A, B". If a lookup returns an empty string, the next label is treated as the first and
        // gets no leading ", ".
        String exceptionRemark = "";
        String[] values = EXECPTIONREMARK_EDIT.split(",");
        for (int i = 0; i < values.length; i++) {
            if (exceptionRemark.equals("")) {
                exceptionRemark = sqLiteHelper.getLovsValue("EXCEPTIONREMARK", values[i].trim(), "");
            } else {
                exceptionRemark = exceptionRemark + ", " + sqLiteHelper.getLovsValue("EXCEPTIONREMARK", values[i].trim(), "");
            }
        }


        tvCensusNo.setText(OCCUPIER_ID_EDIT);
        tvOwnerName.setText(OWNERNAME_EDIT);
        tvOccupierName.setText(OCCUPIERNAME_EDIT);
        tvExistingAddress.setText(EXISTING_ADDRESS_EDIT);
        tvContactNo.setText(OCCUPIERCONTACT_EDIT);
        tvBuildingId.setText(BUILDINGID_EDIT);
        // The map correction label shows the BUILDINGUSAGE label for BUILDINGUSAGE_EDIT, and the
        // id beside it shows MAPCORRECTIONID_EDIT.
        tvMapCorrection.setText(sqLiteHelper.getLovsValue("BUILDINGUSAGE", BUILDINGUSAGE_EDIT, ""));
        tvMapCorrectionId.setText(MAPCORRECTIONID_EDIT);
        // The four address parts fill the house, society, street and pincode labels in order.
        // PROPERTYADD5_EDIT appears only in the dump.
        tvHouseNo.setText(PROPERTYADD1_EDIT);
        tvSocietyName.setText(PROPERTYADD2_EDIT);
        tvStreet.setText(PROPERTYADD3_EDIT);
        tvPincode.setText(PROPERTYADD4_EDIT);

        // Most coded fields are looked up with an empty third argument. USAGECODE passes
        // LANDCLASS_EDIT and USAGESUBCODE passes USAGECODE_EDIT, so each lookup also depends on
        // the field before it. Fields with no lookup are printed as stored.
        String msg = "Id - " + PROPERTY_ID_EDIT + "\n" +
                "BUILDINGUSAGE - " + sqLiteHelper.getLovsValue("BUILDINGUSAGE", BUILDINGUSAGE_EDIT, "") + "\n" +
                "BUILDINGID - " + BUILDINGID_EDIT + "\n" +
                "OWNERNAME - " + OWNERNAME_EDIT + "\n" +
                "OCCUPIERNAME - " + OCCUPIERNAME_EDIT + "\n" +
                "OCCUPIERCONTACT - " + OCCUPIERCONTACT_EDIT + "\n" +
                "EXISTING_ADDRESS - " + EXISTING_ADDRESS_EDIT + "\n" +
                "PROPERTYADD1 - " + PROPERTYADD1_EDIT + "\n" +
                "PROPERTYADD2 - " + PROPERTYADD2_EDIT + "\n" +
                "PROPERTYADD3 - " + PROPERTYADD3_EDIT + "\n" +
                "PROPERTYADD4 - " + PROPERTYADD4_EDIT + "\n" +
                "PROPERTYADD5 - " + PROPERTYADD5_EDIT + "\n" +
                "PROPERTY_ID1 - " + PROPERTY_ID1_EDIT + "\n" +
                "OCCUPIER_ID - " + OCCUPIER_ID_EDIT + "\n" +
                "NO OF SLAB IN BUILDING - " + BUILDING_HEIGHT_EDIT + "\n" +
                "LANDCLASS - " + sqLiteHelper.getLovsValue("OCCUPIER_TYPE", LANDCLASS_EDIT, "") + "\n" +
                "OCCUPANCYCODE - " + sqLiteHelper.getLovsValue("OCCUPENCY_CODE", OCCUPANCYCODE_EDIT, "") + "\n" +
                "USAGECODE - " + sqLiteHelper.getLovsValue("USAGECODE", USAGECODE_EDIT, LANDCLASS_EDIT) + "\n" +
                "USAGESUBCODE - " + sqLiteHelper.getLovsValue("USAGESUBCODE", USAGESUBCODE_EDIT, USAGECODE_EDIT) + "\n" +
                "WATERCONNFLAG - " + sqLiteHelper.getLovsValue("FLAG", WATERCONNFLAG_EDIT, "") + "\n" +
                "GASCONNFLAG - " + sqLiteHelper.getLovsValue("FLAG", GASCONNFLAG_EDIT, "") + "\n" +
                "DRAINAGEFLAG - " + sqLiteHelper.getLovsValue("FLAG", DRAINAGEFLAG_EDIT, "") + "\n" +
                "GOVTPROPERTYFLAG - " + sqLiteHelper.getLovsValue("FLAG", GOVTPROPERTYFLAG_EDIT, "") + "\n" +
                "CABLEFLAG - " + sqLiteHelper.getLovsValue("FLAG", CABLEFLAG_EDIT, "") + "\n" +
                "CABLEPROVIDER - " + sqLiteHelper.getLovsValue("CABLEPROVIDER", CABLEPROVIDER_EDIT, "") + "\n" +
                "PROPERTYTAXNO - " + PROPERTYTAXNO_EDIT + "\n" +
                "PECNO - " + PECNO_EDIT + "\n" +
                "PRCNO - " + PRCNO_EDIT + "\n" +
                "VISITCOUNT - " + VISITCOUNT_EDIT + "\n" +
                "EXISTING_AREA - " + EXISTING_AREA_EDIT + "\n" +
                "MAPCORRECTIONID - " + MAPCORRECTIONID_EDIT + "\n" +
                "STATUS - " + STATUS_EDIT + "\n" +
                "SUBSTATUS - " + SUBSTATUS_EDIT + "\n" +
                "REMARK - " + REMARK_EDIT + "\n" +
                "MODIFIEDDATE - " + MODIFIEDDATE_EDIT + "\n" +
                "MODIFIEDBY - " + MODIFIEDBY_EDIT + "\n" +
                "LASTUPDATE - " + LASTUPDATE_EDIT + "\n" +
                "RELEASEDFLAG - " + RELEASEDFLAG_EDIT + "\n" +
                "QCSTATUSMC - " + QCSTATUSMC_EDIT + "\n" +
                "QCSTATUSNT - " + QCSTATUSNT_EDIT + "\n" +
                "QCMCBY - " + QCMCBY_EDIT + "\n" +
                "QCNTBY - " + QCNTBY_EDIT + "\n" +
                "QCMCON - " + QCMCON_EDIT + "\n" +
                "QCNTON - " + QCNTON_EDIT + "\n" +
                "QCPRIORITY - " + QCPRIORITY_EDIT + "\n" +
                "PROPERTYFLAG - " + PROPERTYFLAG_EDIT + "\n" +
                "SOURCE - " + SOURCE_EDIT + "\n" +
                "LATLONG - " + LATLONG_EDIT + "\n" +
                "QCREMARK - " + QCREMARK_EDIT + "\n" +
                "EXCEPTIONFLAG - " + sqLiteHelper.getLovsValue("FLAG", EXCEPTIONFLAG_EDIT, "") + "\n" +
                "EXECPTIONREMARK - " + exceptionRemark + "\n";

        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);

        // Runs last, after dataMeasurement has been filled by the query above.
        loadRecyclerView();
    }

    /**
     * Sets an adapter only for a non-null, non-empty list; otherwise the RecyclerView keeps
     * whatever adapter it had, which on first load is none.
     */
    void loadRecyclerView() {

        if (dataMeasurement != null && dataMeasurement.size() > 0) {
            if (recyclerView.isShown()) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            AdapterMeasurementDisplayData adapter = new AdapterMeasurementDisplayData(dataMeasurement);
            // swapAdapter with false replaces the adapter without removing and recycling the
            // existing item views first.
            recyclerView.swapAdapter(adapter, false);
        }
    }
}
