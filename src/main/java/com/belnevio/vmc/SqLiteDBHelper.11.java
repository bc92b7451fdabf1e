package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.FormImageCaptureEdit;
import fragment.FormStatusEdit;

/**
 * Reads rows of mc_property_edit and hands their values to the edit screens by writing those
 * screens' static fields. Neither loader returns anything, so callers read the fields after the
 * call returns.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Column names of mc_property_edit. These strings are the only link between the loaders and
     * the table layout, so each must match the stored column name exactly.
     */
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyRemark = "REMARK";
    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcMCOn = "QCMCON";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcNTOn = "QCNTON";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";

    /**
     * Table that both loaders read. Each query names it and nothing else.
     */
    private static String mcPropertyEdit = "mc_property_edit";

    /**
     * Lookup key for both loaders. It is also copied back into OCCUPIER_ID_EDIT, so after a load
     * with incrementID "42" that finds a row, OCCUPIER_ID_EDIT holds the stored OCCUPIER_ID of
     * that row.
     */
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";

    // Loads the edited property row of the given occupier into the FormStatusEdit fields.
    public void uploadMcPropertyEdit(String incrementID) {
        // Results go only into static fields shared by everything that reads FormStatusEdit, so
        // the last call wins. A later load for another occupier overwrites every field that the
        // matching row supplies.
        SQLiteDatabase db = this.getWritableDatabase();
        // Distinct query over all columns, with the occupier id bound to the ? placeholder so it
        // is passed as a value, not SQL text. The "1" limit returns at most one row even when
        // several rows share that OCCUPIER_ID. With no orderBy, which of those rows comes back is
        // not fixed.
        Cursor c = db.query(true, mcPropertyEdit, null, mcPrpertyOccupierId
                        + " = ?", new String[] { incrementID }, null, null, null,
                "1");
        // Because of the limit this runs once or not at all. With no matching row the body is
        // skipped and every FormStatusEdit field keeps whatever an earlier call stored, so these
        // fields alone cannot tell "not found" apart from a previous load.
        while (c.moveToNext()) {

            // Each read looks up its column by name, so every constant above must equal a column
            // name of mc_property_edit. getColumnIndex returns -1 for a name the cursor does not
            // have. A SQL NULL in a column arrives here as null.
            FormStatusEdit.PROPERTY_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId));
            FormStatusEdit.BUILDINGUSAGE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingusage));
            FormStatusEdit.BUILDINGID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingId));
            FormStatusEdit.OWNERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOwnerName));
            FormStatusEdit.OCCUPIERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierName));
            FormStatusEdit.OCCUPIERCONTACT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierContact));
            FormStatusEdit.EXISTING_ADDRESS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingAddress));
            FormStatusEdit.PROPERTYADD1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd1));
            FormStatusEdit.PROPERTYADD2_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd2));
            FormStatusEdit.PROPERTYADD3_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd3));
            FormStatusEdit.PROPERTYADD4_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd4));
            FormStatusEdit.PROPERTYADD5_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd5));
            FormStatusEdit.PROPERTY_ID1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId1));
            FormStatusEdit.OCCUPIER_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierId));
            FormStatusEdit.PROPERTYTAXNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyTaxNo));
            FormStatusEdit.PECNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyPecNo));
            FormStatusEdit.PRCNO_EDIT = c
                    .getString(c.getColumnIndex(mcPrpertyPrcNo));
            FormStatusEdit.BUILDING_HEIGHT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingHeight));
            FormStatusEdit.USAGECODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageCode));
            FormStatusEdit.USAGESUBCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageSubCode));
            FormStatusEdit.OCCUPANCYCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupancyCome));
            FormStatusEdit.WATERCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyWaterConnFlag));
            FormStatusEdit.GASCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGasConnFlag));
            FormStatusEdit.DRAINAGEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyDrainageFlag));
            FormStatusEdit.GOVTPROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormStatusEdit.LANDCLASS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLandClass));
            FormStatusEdit.CABLEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableFlag));
            FormStatusEdit.CABLEPROVIDER_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableProvider));
            FormStatusEdit.VISITCOUNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyVisitCount));
            FormStatusEdit.EXISTING_AREA_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingArea));
            FormStatusEdit.MAPCORRECTIONID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyMapCorrectionId));
            FormStatusEdit.STATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyStatus));
            FormStatusEdit.SUBSTATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertySubStatus));
            FormStatusEdit.REMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyRemark));
            FormStatusEdit.MODIFIEDDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedDate));
            FormStatusEdit.MODIFIEDBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedBy));
            FormStatusEdit.LASTUPDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLastUpdate));
            FormStatusEdit.RELEASEDFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyReleasedFlag));
            FormStatusEdit.QCSTATUSMC_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusMC));
            FormStatusEdit.QCSTATUSNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusNT));
            FormStatusEdit.QCMCBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCBy));
            FormStatusEdit.QCNTBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTBy));
            FormStatusEdit.QCMCON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCOn));
            FormStatusEdit.QCNTON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTOn));
            FormStatusEdit.QCPRIORITY_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcPriority));
            FormStatusEdit.PROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyPropertyFlag));
            FormStatusEdit.SOURCE_EDIT = c.getString(c
                    .getColumnIndex(mcPropertySource));
            FormStatusEdit.LATLONG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyLatLong));
            FormStatusEdit.QCREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcRemark));
            FormStatusEdit.EXCEPTIONFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionFLag));
            FormStatusEdit.EXECPTIONREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionRemark));

        }

        // The cursor is closed before the database it reads through. Closing db shuts the helper's
        // connection, and the next getWritableDatabase call opens it again.
        c.close();
        db.close();
    }
    // Loads the edited property row of the given occupier into the FormImageCaptureEdit fields.
    public void uploadMcPropertyEditImage(String incrementID) {
        // Writes only FormImageCaptureEdit fields, which are separate from the FormStatusEdit ones
        // filled above. Loading one screen leaves the other screen's values untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        // Same query as in uploadMcPropertyEdit. Changing one without the other lets the two
        // screens load different rows for the same occupier.
        Cursor c = db.query(true, mcPropertyEdit, null, mcPrpertyOccupierId
                        + " = ?", new String[] { incrementID }, null, null, null,
                "1");
        // At most one pass. If nothing matches, the FormImageCaptureEdit fields keep their earlier
        // values, as described for the other loader.
        while (c.moveToNext()) {

            // This copy follows the same columns in the same order as uploadMcPropertyEdit. A
            // column added to one list must be added to the other if both screens are to show it.
            FormImageCaptureEdit.PROPERTY_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId));
            FormImageCaptureEdit.BUILDINGUSAGE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingusage));
            FormImageCaptureEdit.BUILDINGID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingId));
            FormImageCaptureEdit.OWNERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOwnerName));
            FormImageCaptureEdit.OCCUPIERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierName));
            FormImageCaptureEdit.OCCUPIERCONTACT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierContact));
            FormImageCaptureEdit.EXISTING_ADDRESS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingAddress));
            FormImageCaptureEdit.PROPERTYADD1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd1));
            FormImageCaptureEdit.PROPERTYADD2_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd2));
            FormImageCaptureEdit.PROPERTYADD3_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd3));
            FormImageCaptureEdit.PROPERTYADD4_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd4));
            FormImageCaptureEdit.PROPERTYADD5_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd5));
            FormImageCaptureEdit.PROPERTY_ID1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId1));
            FormImageCaptureEdit.OCCUPIER_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierId));
            FormImageCaptureEdit.PROPERTYTAXNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyTaxNo));
            FormImageCaptureEdit.PECNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyPecNo));
            FormImageCaptureEdit.PRCNO_EDIT = c
                    .getString(c.getColumnIndex(mcPrpertyPrcNo));
            FormImageCaptureEdit.BUILDING_HEIGHT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingHeight));
            FormImageCaptureEdit.USAGECODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageCode));
            FormImageCaptureEdit.USAGESUBCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageSubCode));
            FormImageCaptureEdit.OCCUPANCYCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupancyCome));
            FormImageCaptureEdit.WATERCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyWaterConnFlag));
            FormImageCaptureEdit.GASCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGasConnFlag));
            FormImageCaptureEdit.DRAINAGEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyDrainageFlag));
            FormImageCaptureEdit.GOVTPROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormImageCaptureEdit.LANDCLASS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLandClass));
            FormImageCaptureEdit.CABLEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableFlag));
            FormImageCaptureEdit.CABLEPROVIDER_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableProvider));
            FormImageCaptureEdit.VISITCOUNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyVisitCount));
            FormImageCaptureEdit.EXISTING_AREA_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingArea));
            FormImageCaptureEdit.MAPCORRECTIONID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyMapCorrectionId));
            FormImageCaptureEdit.STATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyStatus));
            FormImageCaptureEdit.SUBSTATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertySubStatus));
            FormImageCaptureEdit.REMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyRemark));
            FormImageCaptureEdit.MODIFIEDDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedDate));
            FormImageCaptureEdit.MODIFIEDBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedBy));
            FormImageCaptureEdit.LASTUPDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLastUpdate));
            FormImageCaptureEdit.RELEASEDFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyReleasedFlag));
            FormImageCaptureEdit.QCSTATUSMC_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusMC));
            FormImageCaptureEdit.QCSTATUSNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusNT));
            FormImageCaptureEdit.QCMCBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCBy));
            FormImageCaptureEdit.QCNTBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTBy));
            FormImageCaptureEdit.QCMCON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCOn));
            FormImageCaptureEdit.QCNTON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTOn));
            FormImageCaptureEdit.QCPRIORITY_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcPriority));
            FormImageCaptureEdit.PROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyPropertyFlag));
            FormImageCaptureEdit.SOURCE_EDIT = c.getString(c
                    .getColumnIndex(mcPropertySource));
            FormImageCaptureEdit.LATLONG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyLatLong));
            FormImageCaptureEdit.QCREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcRemark));
            FormImageCaptureEdit.EXCEPTIONFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionFLag));
            FormImageCaptureEdit.EXECPTIONREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionRemark));

        }

        // Same closing order as above: cursor first, then the helper's connection, which the next
        // call reopens.
        c.close();
        db.close();
    }

}
