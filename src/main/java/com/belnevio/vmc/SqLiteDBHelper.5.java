package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.ExistingProperty;
import fragment.ExistingPropertyExpressSurvey;

/**
 * Each static string below must equal a column name in mc_property exactly. The loaders look
 * columns up by these names, and getColumnIndex returns -1 for a name the cursor lacks, which the
 * following getString cannot read.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Both loaders read only from this table.
     */
    private static String mcProperty = "mc_property";

    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    /**
     * This field holds the OCCUPANCYCODE column name, which both loaders map to
     * OCCUPANCYCODE_EDIT.
     */
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";

    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyRemark = "REMARK";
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

    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The column name is spelled EXECPTIONREMARK, and the target field EXECPTIONREMARK_EDIT uses
     * the same spelling. Changing the string alone breaks the lookup against the existing schema.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";


    // Copies the columns of the mc_property row(s) with the given occupier id into the edit fields of ExistingProperty.
    public void getMcPropertyData(String where) {

        // The database is opened writable although this method only reads. It is closed again at
        // the end, so each call reopens it through the helper.
        SQLiteDatabase db = getWritableDatabase();
        // The query is distinct, selects all columns (null projection) and filters on OCCUPIER_ID.
        // The id is passed as a bound argument rather than pasted into the SQL, so quotes in it
        // need no escaping. The argument must be a non-null occupier id.
        Cursor cursor = db.query(true, mcProperty, null,
                mcPrpertyOccupierId + " = ?", new String[]{where}, null, null, null, null);

        // Every matching row overwrites the same static fields, so with several rows only the last
        // one's values remain. With no rows nothing is assigned and the fields keep whatever an
        // earlier load left in them.
        while (cursor.moveToNext()) {

            // Both PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT take the OCCUPIER_ID column. The
            // PROPERTY_ID1 column goes only to PROPERTY_ID1_EDIT.
            ExistingProperty.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingProperty.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            ExistingProperty.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            ExistingProperty.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            ExistingProperty.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            ExistingProperty.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            ExistingProperty.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            ExistingProperty.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            ExistingProperty.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            ExistingProperty.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            ExistingProperty.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            ExistingProperty.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            ExistingProperty.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            ExistingProperty.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingProperty.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            ExistingProperty.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            ExistingProperty.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            ExistingProperty.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            ExistingProperty.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            ExistingProperty.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            ExistingProperty.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            ExistingProperty.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            ExistingProperty.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            ExistingProperty.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            ExistingProperty.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            ExistingProperty.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            ExistingProperty.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            ExistingProperty.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            ExistingProperty.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            ExistingProperty.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            ExistingProperty.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            ExistingProperty.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));

            // The STATUS value read just above is overwritten here, so after any matching row
            // ExistingProperty.STATUS_EDIT is always "0", whatever the table holds.
            // getMcPropertyDataExpressSurvey has no such line and keeps the stored STATUS.
            ExistingProperty.STATUS_EDIT = "0";

            ExistingProperty.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            ExistingProperty.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            ExistingProperty.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            ExistingProperty.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            ExistingProperty.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            ExistingProperty.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            ExistingProperty.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            ExistingProperty.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            ExistingProperty.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            ExistingProperty.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            ExistingProperty.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            ExistingProperty.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            ExistingProperty.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            ExistingProperty.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            ExistingProperty.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            ExistingProperty.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            ExistingProperty.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            ExistingProperty.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            ExistingProperty.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            // WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW have no _EDIT suffix, unlike the other
            // targets. They are still filled from the current row like the rest.
            ExistingProperty.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            ExistingProperty.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            // TOTAL_ROWS is read as a string like every other column. A SQL NULL in any column
            // arrives as a Java null in its field.
            ExistingProperty.TOTAL_PROPERTY_ROW =cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));


        }
        // The cursor is closed before the database it was opened on, and both close only after the
        // last row has been copied.
        cursor.close();
        // After this the helper's database is closed, and any later use of this helper goes
        // through getWritableDatabase again.
        db.close();


    }
    // Same as getMcPropertyData, but fills the edit fields of ExistingPropertyExpressSurvey and keeps the stored status.
    public void getMcPropertyDataExpressSurvey(String where) {

        SQLiteDatabase db = getWritableDatabase();
        // The query is the same as in getMcPropertyData: distinct, all columns, filtered on
        // OCCUPIER_ID with the id as a bound argument.
        Cursor cursor = db.query(true, mcProperty, null,
                mcPrpertyOccupierId + " = ?", new String[]{where}, null, null, null, null);

        while (cursor.moveToNext()) {

            // Both PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT take the OCCUPIER_ID column, as in
            // getMcPropertyData.
            ExistingPropertyExpressSurvey.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            ExistingPropertyExpressSurvey.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            ExistingPropertyExpressSurvey.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            ExistingPropertyExpressSurvey.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            ExistingPropertyExpressSurvey.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            ExistingPropertyExpressSurvey.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            ExistingPropertyExpressSurvey.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            ExistingPropertyExpressSurvey.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            ExistingPropertyExpressSurvey.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            // Unlike getMcPropertyData, the stored STATUS is kept as read, so
            // ExistingPropertyExpressSurvey sees the real value from mc_property.
            ExistingPropertyExpressSurvey.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));


            ExistingPropertyExpressSurvey.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            ExistingPropertyExpressSurvey.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            ExistingPropertyExpressSurvey.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            ExistingPropertyExpressSurvey.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            ExistingPropertyExpressSurvey.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            ExistingPropertyExpressSurvey.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            ExistingPropertyExpressSurvey.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            ExistingPropertyExpressSurvey.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            ExistingPropertyExpressSurvey.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            ExistingPropertyExpressSurvey.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            ExistingPropertyExpressSurvey.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            ExistingPropertyExpressSurvey.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            // WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW are filled from the current row like the
            // _EDIT fields. A SQL NULL in any column arrives here as a Java null.
            ExistingPropertyExpressSurvey.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            ExistingPropertyExpressSurvey.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            ExistingPropertyExpressSurvey.TOTAL_PROPERTY_ROW =cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));


        }
        // The cursor is closed before the database. Both close only after the loop has finished,
        // so every row has been read.
        cursor.close();
        db.close();

    }

}
