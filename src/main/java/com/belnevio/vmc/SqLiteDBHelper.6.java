package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.QCProperty;

/**
 * Reads property rows for one occupier into static fields of other screens' classes, so it returns
 * nothing and leaves its results in shared state.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Table read by getMcPropertyDataVIEW. Each column name below must match the stored schema
     * exactly, because lookups are by name.
     */
    private static String mcProperty = "mc_property";

    /**
     * These column names are read from both tables, so both tables must define them.
     */
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The spelling must match the column as stored, and the target fields use the same spelling.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";

    /**
     * Table read by getMcPropertyDataQC. It carries the same columns as mc_property, which lets
     * both methods share every constant here.
     */
    private static String mcPropertyQC = "mc_property_qc";

    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyRemark = "REMARK";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcMCOn = "QCMCON";
    private static String mcPrpertyQcNTOn = "QCNTON";



    /**
     * Copies the mc_property_qc row for occupier_id into the QCProperty *_EDIT fields. If no row
     * matches, those fields keep whatever values they held before, because nothing is cleared
     * first. The id must be non-null: the bind step rejects a null argument, and "= ?" would never
     * match NULL anyway.
     */
    public void getMcPropertyDataQC(String occupier_id) {
        // Opens the database and closes it at the end of this method, so a caller must not hold a
        // reference from this helper across the call.
        SQLiteDatabase mSqLiteDatabase = this.getWritableDatabase();
        // Passing null for the columns selects every column, and distinct=true collapses rows that
        // are identical in all of them. The id is bound as an argument, so it is never spliced
        // into the SQL text.
        Cursor mCursor = mSqLiteDatabase.query(true, mcPropertyQC,
                null, (mcPrpertyOccupierId + " = ?"),
                new String[]{occupier_id}, null, null, null,
                null);
        // Each row overwrites all fields, so only the last row survives. With no ORDER BY, which
        // row that is depends on the database when several rows share an occupier id.
        while (mCursor.moveToNext()) {

            // PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT both take the OCCUPIER_ID column.
            QCProperty.PROPERTY_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            QCProperty.BUILDINGUSAGE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingusage));
            QCProperty.BUILDINGID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingId));
            QCProperty.OWNERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOwnerName));
            QCProperty.OCCUPIERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierName));
            QCProperty.OCCUPIERCONTACT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierContact));
            QCProperty.EXISTING_ADDRESS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingAddress));
            QCProperty.PROPERTYADD1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd1));
            QCProperty.PROPERTYADD2_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd2));
            QCProperty.PROPERTYADD3_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd3));
            QCProperty.PROPERTYADD4_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd4));
            QCProperty.PROPERTYADD5_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd5));
            // getColumnIndex returns -1 for a column the table lacks, so every constant read here
            // must exist in mc_property_qc. Columns holding SQL NULL come back as null strings.
            QCProperty.PROPERTY_ID1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyId1));
            QCProperty.OCCUPIER_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            QCProperty.PROPERTYTAXNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyTaxNo));
            QCProperty.PECNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPecNo));
            QCProperty.PRCNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPrcNo));
            QCProperty.BUILDING_HEIGHT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingHeight));
            QCProperty.USAGECODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageCode));
            QCProperty.USAGESUBCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageSubCode));
            QCProperty.OCCUPANCYCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupancyCome));
            QCProperty.WATERCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyWaterConnFlag));
            QCProperty.GASCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGasConnFlag));
            QCProperty.DRAINAGEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyDrainageFlag));
            QCProperty.GOVTPROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            QCProperty.LANDCLASS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLandClass));
            QCProperty.CABLEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableFlag));
            QCProperty.CABLEPROVIDER_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableProvider));
            QCProperty.VISITCOUNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyVisitCount));
            QCProperty.EXISTING_AREA_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingArea));
            QCProperty.MAPCORRECTIONID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyMapCorrectionId));
            QCProperty.STATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyStatus));
            QCProperty.SUBSTATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertySubStatus));
            QCProperty.REMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyRemark));
            QCProperty.MODIFIEDDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedDate));
            QCProperty.MODIFIEDBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedBy));
            QCProperty.LASTUPDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLastUpdate));
            QCProperty.RELEASEDFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyReleasedFlag));
            QCProperty.QCSTATUSMC_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusMC));
            QCProperty.QCSTATUSNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusNT));
            QCProperty.QCMCBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCBy));
            QCProperty.QCNTBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTBy));
            QCProperty.QCMCON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCOn));
            QCProperty.QCNTON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTOn));
            QCProperty.QCPRIORITY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcPriority));
            QCProperty.PROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyPropertyFlag));
            QCProperty.SOURCE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertySource));
            QCProperty.LATLONG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyLatLong));
            QCProperty.QCREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcRemark));
            QCProperty.EXCEPTIONFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionFLag));
            QCProperty.EXECPTIONREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionRemark));
            // These three targets have no _EDIT suffix, unlike the rest, so callers reading them
            // use different names.
            QCProperty.WARD_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyWardNo));
            QCProperty.BLOCK_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyBlockNo));
            QCProperty.TOTAL_PROPERTY_ROW = mCursor.getString(mCursor.getColumnIndex(mcPropertyTotalRows));
        }
        // Closing here ends the use of this database object. The cursor is only read inside the
        // loop above.
        mSqLiteDatabase.close();
    }



    /**
     * Copies the mc_property row for occupier_id into the DisplayData *_EDIT fields. It mirrors
     * getMcPropertyDataQC but reads the other table and writes the other holder. If no row
     * matches, earlier values stay in place, and the id must be non-null.
     */
    public void getMcPropertyDataVIEW(String occupier_id) {
        SQLiteDatabase mSqLiteDatabase = this.getWritableDatabase();
        // Uses the same distinct, all-columns, bound-argument query as the QC read, but against
        // mc_property.
        Cursor mCursor = mSqLiteDatabase.query(true, mcProperty,
                null, (mcPrpertyOccupierId + " = ?"),
                new String[]{occupier_id}, null, null, null,
                null);
        // The last row read wins here too. Without ORDER BY, the outcome is not fixed when the
        // occupier id is duplicated across differing rows.
        while (mCursor.moveToNext()) {

            // As in the QC read, PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT both come from OCCUPIER_ID.
            DisplayData.PROPERTY_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            DisplayData.BUILDINGUSAGE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingusage));
            DisplayData.BUILDINGID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingId));
            DisplayData.OWNERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOwnerName));
            DisplayData.OCCUPIERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierName));
            DisplayData.OCCUPIERCONTACT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierContact));
            DisplayData.EXISTING_ADDRESS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingAddress));
            DisplayData.PROPERTYADD1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd1));
            DisplayData.PROPERTYADD2_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd2));
            DisplayData.PROPERTYADD3_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd3));
            DisplayData.PROPERTYADD4_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd4));
            DisplayData.PROPERTYADD5_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd5));
            DisplayData.PROPERTY_ID1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyId1));
            DisplayData.OCCUPIER_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            DisplayData.PROPERTYTAXNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyTaxNo));
            DisplayData.PECNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPecNo));
            DisplayData.PRCNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPrcNo));
            DisplayData.BUILDING_HEIGHT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingHeight));
            DisplayData.USAGECODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageCode));
            DisplayData.USAGESUBCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageSubCode));
            DisplayData.OCCUPANCYCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupancyCome));
            DisplayData.WATERCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DisplayData.GASCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGasConnFlag));
            DisplayData.DRAINAGEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyDrainageFlag));
            DisplayData.GOVTPROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DisplayData.LANDCLASS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLandClass));
            DisplayData.CABLEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableFlag));
            DisplayData.CABLEPROVIDER_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableProvider));
            DisplayData.VISITCOUNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyVisitCount));
            DisplayData.EXISTING_AREA_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingArea));
            DisplayData.MAPCORRECTIONID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DisplayData.STATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyStatus));
            DisplayData.SUBSTATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertySubStatus));
            DisplayData.REMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyRemark));
            DisplayData.MODIFIEDDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedDate));
            DisplayData.MODIFIEDBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedBy));
            DisplayData.LASTUPDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLastUpdate));
            DisplayData.RELEASEDFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyReleasedFlag));
            DisplayData.QCSTATUSMC_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusMC));
            DisplayData.QCSTATUSNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusNT));
            DisplayData.QCMCBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCBy));
            DisplayData.QCNTBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTBy));
            DisplayData.QCMCON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCOn));
            DisplayData.QCNTON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTOn));
            // These QC and exception columns are read from mc_property as well, so that table must
            // define them. Otherwise getColumnIndex returns -1 for them.
            DisplayData.QCPRIORITY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcPriority));
            DisplayData.PROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyPropertyFlag));
            DisplayData.SOURCE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertySource));
            DisplayData.LATLONG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyLatLong));
            DisplayData.QCREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcRemark));
            DisplayData.EXCEPTIONFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionFLag));
            DisplayData.EXECPTIONREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionRemark));
            DisplayData.WARD_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyWardNo));
            DisplayData.BLOCK_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyBlockNo));
            DisplayData.TOTAL_PROPERTY_ROW = mCursor.getString(mCursor.getColumnIndex(mcPropertyTotalRows));
        }
        // The database is closed after each call, so the next call reopens it through
        // getWritableDatabase.
        mSqLiteDatabase.close();
    }
}
