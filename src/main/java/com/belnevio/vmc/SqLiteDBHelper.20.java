package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import fragment.EditExistingProperty;
import fragment.ExistingProperty;
import fragment.ExistingPropertyExpressSurvey;

/**
 * Helper for the survey tables: deletes from mc_area, mc_area_edit and mc_area_qc, and inserts
 * mc_property rows built from the static fields of the survey fragments.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * These strings are used directly as table and column names in SQL and ContentValues keys, so
     * each must match the schema exactly, spelling included.
     */
    private static String mcArea = "mc_area";
    private static String mcAreaEdit = "mc_area_edit";
    /**
     * mcAreaId and mcPrpertyId both name a column ID, but in different tables.
     */
    private static String mcAreaId = "ID";
    private static String mcAreaQC = "mc_area_qc";
    private static String occupierid = "OCCUPIERID";

    private static String mcProperty = "mc_property";

    // <editor-fold defaultstate="collapsed" desc="Constant for Mc_Property Columns">
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    /**
     * mcPrpertyOccupancyCome holds the OCCUPANCYCODE column name.
     */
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
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The column text EXECPTIONREMARK is the name the inserts write to; changing this string alone
     * would make every insert target a different column.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";
    // </editor-fold>

    public int deleteMcAreaOcccupierId(String occupierId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Log.d("sqlite", "delete area");
        // The id is bound to the ? placeholder rather than joined into the SQL text, and a null
        // occupierId makes the bind throw IllegalArgumentException; the result is the number of
        // rows removed, 0 when none match.
        int i = database.delete(mcArea, occupierid + " = ?", new String[]{occupierId});
        // The handle is closed before returning, so each call opens the database again through
        // getWritableDatabase().
        database.close();
        return i;
    }

    /**
     * The parameter shadows the static column name occupierid; here it is the value matched
     * against the ID column, not a column name.
     */
    public int deleteMcAreaById(String occupierid) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Rows with this ID are removed from mc_area_edit first, then from mc_area_qc, as two
        // separate statements with no shared transaction.
        database.delete(mcAreaEdit, mcAreaId + " = ?", new String[]{occupierid});
        // Only this count from mc_area_qc is returned; the count of mc_area_edit rows removed on
        // the line above is discarded, so a return of 0 can still mean edit rows were deleted.
        int i = database.delete(mcAreaQC, mcAreaId + " = ?", new String[]{occupierid});
        database.close();
        return i;
    }

    // Edit Existing property
    public void updateMcPropertyEditExistingProperty() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
        values.put(mcPrpertyBuildingusage, EditExistingProperty.BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId, EditExistingProperty.BUILDINGID);
        values.put(mcPrpertyOwnerName, EditExistingProperty.OWNERNAME);
        values.put(mcPrpertyOccupierName, EditExistingProperty.OCCUPIERNAME);
        values.put(mcPrpertyOccupierContact, EditExistingProperty.OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress, EditExistingProperty.EXISTING_ADDRESS);
        values.put(mcPrpertyAdd1, EditExistingProperty.PROPERTYADD1);
        values.put(mcPrpertyAdd2, EditExistingProperty.PROPERTYADD2);
        values.put(mcPrpertyAdd3, EditExistingProperty.PROPERTYADD3);
        values.put(mcPrpertyAdd4, EditExistingProperty.PROPERTYADD4);
        values.put(mcPrpertyAdd5, EditExistingProperty.PROPERTYADD5);
        values.put(mcPrpertyId1, EditExistingProperty.PROPERTY_ID1);
        values.put(mcPrpertyOccupierId, EditExistingProperty.OCCUPIER_ID);
        values.put(mcPrpertyTaxNo, EditExistingProperty.PROPERTYTAXNO);
        values.put(mcPrpertyPecNo, EditExistingProperty.PECNO);
        values.put(mcPrpertyPrcNo, EditExistingProperty.PRCNO);
        values.put(mcPrpertyBuildingHeight, EditExistingProperty.BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode, EditExistingProperty.USAGECODE);
        values.put(mcPrpertyUsageSubCode, EditExistingProperty.USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome, EditExistingProperty.OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag, EditExistingProperty.WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag, EditExistingProperty.GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag, EditExistingProperty.DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag, EditExistingProperty.GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass, EditExistingProperty.LANDCLASS);
        values.put(mcPrpertyCableFlag, EditExistingProperty.CABLEFLAG);
        values.put(mcPrpertyCableProvider, EditExistingProperty.CABLEPROVIDER);
        values.put(mcPrpertyVisitCount, EditExistingProperty.VISITCOUNT);
        values.put(mcPrpertyExistingArea, EditExistingProperty.EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId, EditExistingProperty.MAPCORRECTIONID);
        values.put(mcPrpertyStatus, EditExistingProperty.STATUS);
        values.put(mcPrpertySubStatus, EditExistingProperty.SUBSTATUS);
        values.put(mcPrpertyRemark, EditExistingProperty.REMARK);
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
        values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy, EditExistingProperty.MODIFIEDBY);
        values.put(mcPrpertyLastUpdate, EditExistingProperty.LASTUPDATE);
        values.put(mcPrpertyReleasedFlag, EditExistingProperty.RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC, EditExistingProperty.QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT, EditExistingProperty.QCSTATUSNT);
        values.put(mcPrpertyQcMCBy, EditExistingProperty.QCMCBY);
        values.put(mcPrpertyQcNTBy, EditExistingProperty.QCNTBY);
        values.put(mcPrpertyQcMCOn, EditExistingProperty.QCMCON);
        values.put(mcPrpertyQcNTOn, EditExistingProperty.QCNTON);
        values.put(mcPropertyWardNo, EditExistingProperty.WARD_NO);
        values.put(mcPropertyBlockNo, EditExistingProperty.BLOCK_NO);
        values.put(mcPropertyQcPriority, EditExistingProperty.QCPRIORITY);
        values.put(mcPropertyPropertyFlag, EditExistingProperty.PROPERTYFLAG);
        values.put(mcPropertySource, EditExistingProperty.SOURCE);
        values.put(mcPropertyLatLong, EditExistingProperty.LATLONG);
        values.put(mcPropertyQcRemark, EditExistingProperty.QCREMARK);
        values.put(mcPropertyExceptionFLag, EditExistingProperty.EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark, EditExistingProperty.EXECPTIONREMARK);
        // TOTAL_ROWS is taken from TOTAL_PROPERTY_ROW, the one field whose name differs from its
        // column.
        values.put(mcPropertyTotalRows, EditExistingProperty.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing here means every call reopens the database; nothing in this method keeps the
        // handle.
        database.close(); // Closing database
    }

    // update existing property
    public void updateMcPropertyEdit() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
        values.put(mcPrpertyBuildingusage, ExistingProperty.BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId, ExistingProperty.BUILDINGID);
        values.put(mcPrpertyOwnerName, ExistingProperty.OWNERNAME);
        values.put(mcPrpertyOccupierName, ExistingProperty.OCCUPIERNAME);
        values.put(mcPrpertyOccupierContact, ExistingProperty.OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress, ExistingProperty.EXISTING_ADDRESS);
        values.put(mcPrpertyAdd1, ExistingProperty.PROPERTYADD1);
        values.put(mcPrpertyAdd2, ExistingProperty.PROPERTYADD2);
        values.put(mcPrpertyAdd3, ExistingProperty.PROPERTYADD3);
        values.put(mcPrpertyAdd4, ExistingProperty.PROPERTYADD4);
        values.put(mcPrpertyAdd5, ExistingProperty.PROPERTYADD5);
        values.put(mcPrpertyId1, ExistingProperty.PROPERTY_ID1);
        values.put(mcPrpertyOccupierId, ExistingProperty.OCCUPIER_ID);
        values.put(mcPrpertyTaxNo, ExistingProperty.PROPERTYTAXNO);
        values.put(mcPrpertyPecNo, ExistingProperty.PECNO);
        values.put(mcPrpertyPrcNo, ExistingProperty.PRCNO);
        values.put(mcPrpertyBuildingHeight, ExistingProperty.BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode, ExistingProperty.USAGECODE);
        values.put(mcPrpertyUsageSubCode, ExistingProperty.USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome, ExistingProperty.OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag, ExistingProperty.WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag, ExistingProperty.GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag, ExistingProperty.DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag, ExistingProperty.GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass, ExistingProperty.LANDCLASS);
        values.put(mcPrpertyCableFlag, ExistingProperty.CABLEFLAG);
        values.put(mcPrpertyCableProvider, ExistingProperty.CABLEPROVIDER);
        values.put(mcPrpertyVisitCount, ExistingProperty.VISITCOUNT);
        values.put(mcPrpertyExistingArea, ExistingProperty.EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId, ExistingProperty.MAPCORRECTIONID);
        values.put(mcPrpertyStatus, ExistingProperty.STATUS);
        values.put(mcPrpertySubStatus, ExistingProperty.SUBSTATUS);
        values.put(mcPrpertyRemark, ExistingProperty.REMARK);
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
        values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy, ExistingProperty.MODIFIEDBY);
        values.put(mcPrpertyLastUpdate, ExistingProperty.LASTUPDATE);
        values.put(mcPrpertyReleasedFlag, ExistingProperty.RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC, ExistingProperty.QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT, ExistingProperty.QCSTATUSNT);
        values.put(mcPrpertyQcMCBy, ExistingProperty.QCMCBY);
        values.put(mcPrpertyQcNTBy, ExistingProperty.QCNTBY);
        values.put(mcPrpertyQcMCOn, ExistingProperty.QCMCON);
        values.put(mcPrpertyQcNTOn, ExistingProperty.QCNTON);
        values.put(mcPropertyWardNo, ExistingProperty.WARD_NO);
        values.put(mcPropertyBlockNo, ExistingProperty.BLOCK_NO);
        values.put(mcPropertyQcPriority, ExistingProperty.QCPRIORITY);
        values.put(mcPropertyPropertyFlag, ExistingProperty.PROPERTYFLAG);
        values.put(mcPropertySource, ExistingProperty.SOURCE);
        values.put(mcPropertyLatLong, ExistingProperty.LATLONG);
        values.put(mcPropertyQcRemark, ExistingProperty.QCREMARK);
        values.put(mcPropertyExceptionFLag, ExistingProperty.EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark, ExistingProperty.EXECPTIONREMARK);
        values.put(mcPropertyTotalRows, ExistingProperty.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close(); // Closing database
    }

    /**
     * ExistingPropertyExpressSurvey fills most columns from its _EDIT fields, but WARD_NO,
     * BLOCK_NO and TOTAL_ROWS come from its plain WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW fields,
     * so both sets of fields must be set before this call.
     */
    public void updateMcPropertyExpressSurvey() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
        values.put(mcPrpertyBuildingusage, ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT);
        values.put(mcPrpertyBuildingId, ExistingPropertyExpressSurvey.BUILDINGID_EDIT);
        values.put(mcPrpertyOwnerName, ExistingPropertyExpressSurvey.OWNERNAME_EDIT);
        values.put(mcPrpertyOccupierName, ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
        values.put(mcPrpertyOccupierContact, ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT);
        values.put(mcPrpertyExistingAddress, ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT);
        values.put(mcPrpertyAdd1, ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT);
        values.put(mcPrpertyAdd2, ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT);
        values.put(mcPrpertyAdd3, ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT);
        values.put(mcPrpertyAdd4, ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT);
        values.put(mcPrpertyAdd5, ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT);
        values.put(mcPrpertyId1, ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT);
        values.put(mcPrpertyOccupierId, ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT);
        values.put(mcPrpertyTaxNo, ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT);
        values.put(mcPrpertyPecNo, ExistingPropertyExpressSurvey.PECNO_EDIT);
        values.put(mcPrpertyPrcNo, ExistingPropertyExpressSurvey.PRCNO_EDIT);
        values.put(mcPrpertyBuildingHeight, ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT);
        values.put(mcPrpertyUsageCode, ExistingPropertyExpressSurvey.USAGECODE_EDIT);
        values.put(mcPrpertyUsageSubCode, ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT);
        values.put(mcPrpertyOccupancyCome, ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT);
        values.put(mcPrpertyWaterConnFlag, ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT);
        values.put(mcPrpertyGasConnFlag, ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT);
        values.put(mcPrpertyDrainageFlag, ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT);
        values.put(mcPrpertyGovtPropertyFlag, ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT);
        values.put(mcPrpertyLandClass, ExistingPropertyExpressSurvey.LANDCLASS_EDIT);
        values.put(mcPrpertyCableFlag, ExistingPropertyExpressSurvey.CABLEFLAG_EDIT);
        values.put(mcPrpertyCableProvider, ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT);
        values.put(mcPrpertyVisitCount, ExistingPropertyExpressSurvey.VISITCOUNT_EDIT);
        values.put(mcPrpertyExistingArea, ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT);
        values.put(mcPrpertyMapCorrectionId, ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT);
        values.put(mcPrpertyStatus, ExistingPropertyExpressSurvey.STATUS_EDIT);
        values.put(mcPrpertySubStatus, ExistingPropertyExpressSurvey.SUBSTATUS_EDIT);
        values.put(mcPrpertyRemark, ExistingPropertyExpressSurvey.REMARK_EDIT);
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
        values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy, ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT);
        values.put(mcPrpertyLastUpdate, ExistingPropertyExpressSurvey.LASTUPDATE_EDIT);
        values.put(mcPrpertyReleasedFlag, ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT);
        values.put(mcPrpertyQcStatusMC, ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT);
        values.put(mcPrpertyQcStatusNT, ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT);
        values.put(mcPrpertyQcMCBy, ExistingPropertyExpressSurvey.QCMCBY_EDIT);
        values.put(mcPrpertyQcNTBy, ExistingPropertyExpressSurvey.QCNTBY_EDIT);
        values.put(mcPrpertyQcMCOn, ExistingPropertyExpressSurvey.QCMCON_EDIT);
        values.put(mcPrpertyQcNTOn, ExistingPropertyExpressSurvey.QCNTON_EDIT);
        values.put(mcPropertyWardNo, ExistingPropertyExpressSurvey.WARD_NO);
        values.put(mcPropertyBlockNo, ExistingPropertyExpressSurvey.BLOCK_NO);
        values.put(mcPropertyQcPriority, ExistingPropertyExpressSurvey.QCPRIORITY_EDIT);
        values.put(mcPropertyPropertyFlag, ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT);
        values.put(mcPropertySource, ExistingPropertyExpressSurvey.SOURCE_EDIT);
        values.put(mcPropertyLatLong, ExistingPropertyExpressSurvey.LATLONG_EDIT);
        values.put(mcPropertyQcRemark, ExistingPropertyExpressSurvey.QCREMARK_EDIT);
        values.put(mcPropertyExceptionFLag, ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT);
        values.put(mcPropertyExceptionRemark, ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT);
        values.put(mcPropertyTotalRows, ExistingPropertyExpressSurvey.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close(); // Closing database
    }
}
