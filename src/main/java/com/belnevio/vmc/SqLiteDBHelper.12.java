package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.EditFormImageCaptureEdit;
import fragment.EditFormStatusEdit;

/**
 * Helper for the local SQLite store. This part reads one mc_property_edit row and copies it into
 * the static fields of the edit fragments.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

//MCedit
    private static String mcPropertyEdit = "mc_property_edit";

    /**
     * Each string is a column name in mc_property_edit and must match the table's spelling
     * exactly. getColumnIndex looks columns up by name and returns -1 on a miss, and getString(-1)
     * then throws.
     */
    private static String mcPrpertyId = "ID";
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
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyOccupancyCome  = "OCCUPANCYCODE";
    private static String mcPrpertyWaterConnFlag  = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag  = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag  = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag  = "GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass  = "LANDCLASS";
    private static String mcPrpertyCableFlag  = "CABLEFLAG";
    private static String mcPrpertyCableProvider  = "CABLEPROVIDER";
    private static String mcPrpertyVisitCount  = "VISITCOUNT";
    private static String mcPrpertyExistingArea  = "EXISTING_AREA";
    private static String mcPrpertyMapCorrectionId  = "MAPCORRECTIONID";
    private static String mcPrpertyStatus  = "STATUS";
    private static String mcPrpertySubStatus  = "SUBSTATUS";
    private static String mcPrpertyRemark  = "REMARK";
    private static String mcPrpertyModifiedDate  = "MODIFIEDDATE";
    private static String mcPrpertyModifiedBy  = "MODIFIEDBY";
    private static String mcPrpertyLastUpdate  = "LASTUPDATE";
    private static String mcPrpertyReleasedFlag  = "RELEASEDFLAG";
    private static String mcPrpertyQcStatusMC  = "QCSTATUSMC";
    private static String mcPrpertyQcStatusNT  = "QCSTATUSNT";
    private static String mcPrpertyQcMCBy  = "QCMCBY";
    private static String mcPrpertyQcNTBy  = "QCNTBY";
    private static String mcPrpertyQcMCOn  = "QCMCON";
    private static String mcPrpertyQcNTOn  = "QCNTON";
    private static String mcPropertyQcPriority  = "QCPRIORITY";
    private static String mcPropertyPropertyFlag  = "PROPERTYFLAG";
    private static String mcPropertySource  = "SOURCE";
    private static String mcPropertyLatLong  = "LATLONG";
    private static String mcPropertyQcRemark  = "QCREMARK";
    private static String mcPropertyExceptionFLag  = "EXCEPTIONFLAG";
    /**
     * The column is spelled EXECPTIONREMARK, and the target field uses the same spelling.
     * Correcting only one side breaks the lookup.
     */
    private static String mcPropertyExceptionRemark  = "EXECPTIONREMARK";



    /**
     * Copies the row whose OCCUPIER_ID equals the argument into EditFormStatusEdit's static
     * fields. If no row matches, the loop never runs and the fields keep whatever values they held
     * before.
     */
    public void uploadEditMcPropertyEdit(String OCCUPIER_ID) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        // distinct=true with null columns selects every column, and the limit of "1" returns at
        // most one row. There is no orderBy, so if several rows share the occupier id, which one
        // comes back is not defined. A null argument cannot be bound and makes the query throw.
        Cursor cursor = db.query(true, mcPropertyEdit, null,  mcPrpertyOccupierId + " = ?", new String[]{OCCUPIER_ID}, null, null, null, "1");
        // Because of the limit, this body runs zero or one time, never more.
        while (cursor.moveToNext())
        {
            // getString returns null for a NULL column, so any of these fields can end up null.
            // Numeric columns come back as their text form.
            EditFormStatusEdit.PROPERTY_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            EditFormStatusEdit.BUILDINGUSAGE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditFormStatusEdit.BUILDINGID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditFormStatusEdit.OWNERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditFormStatusEdit.OCCUPIERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditFormStatusEdit.OCCUPIERCONTACT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditFormStatusEdit.EXISTING_ADDRESS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditFormStatusEdit.PROPERTYADD1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditFormStatusEdit.PROPERTYADD2_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditFormStatusEdit.PROPERTYADD3_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditFormStatusEdit.PROPERTYADD4_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditFormStatusEdit.PROPERTYADD5_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditFormStatusEdit.PROPERTY_ID1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            // This holds the stored OCCUPIER_ID, which equals the argument because of the
            // selection.
            EditFormStatusEdit.OCCUPIER_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditFormStatusEdit.PROPERTYTAXNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditFormStatusEdit.PECNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditFormStatusEdit.PRCNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditFormStatusEdit.BUILDING_HEIGHT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditFormStatusEdit.USAGECODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditFormStatusEdit.USAGESUBCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditFormStatusEdit.OCCUPANCYCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditFormStatusEdit.WATERCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditFormStatusEdit.GASCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditFormStatusEdit.DRAINAGEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditFormStatusEdit.GOVTPROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditFormStatusEdit.LANDCLASS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditFormStatusEdit.CABLEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditFormStatusEdit.CABLEPROVIDER_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditFormStatusEdit.VISITCOUNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditFormStatusEdit.EXISTING_AREA_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditFormStatusEdit.MAPCORRECTIONID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditFormStatusEdit.STATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditFormStatusEdit.SUBSTATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditFormStatusEdit.REMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditFormStatusEdit.MODIFIEDDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditFormStatusEdit.MODIFIEDBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditFormStatusEdit.LASTUPDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditFormStatusEdit.RELEASEDFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditFormStatusEdit.QCSTATUSMC_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            EditFormStatusEdit.QCSTATUSNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditFormStatusEdit.QCMCBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditFormStatusEdit.QCNTBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditFormStatusEdit.QCMCON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditFormStatusEdit.QCNTON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditFormStatusEdit.QCPRIORITY_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditFormStatusEdit.PROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditFormStatusEdit.SOURCE_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditFormStatusEdit.LATLONG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditFormStatusEdit.QCREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditFormStatusEdit.EXCEPTIONFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            // This list and the one in uploadEditMcPropertyEditImage read the same columns. A
            // column added to or removed from the table must be changed in both.
            EditFormStatusEdit.EXECPTIONREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
        }
        // The cursor is closed first, while the database it reads from is still open.
        cursor.close();
        // This closes the helper's database. The next getWritableDatabase call on this helper
        // opens it again.
        db.close();

    }


    /**
     * Same query as uploadEditMcPropertyEdit, but the row is copied into
     * EditFormImageCaptureEdit's static fields. The two sets of fields are filled only by their
     * own method, so calling one leaves the other class unchanged.
     */
    public void uploadEditMcPropertyEditImage(String OCCUPIER_ID) {
        SQLiteDatabase db;
        // Opening through getWritableDatabase lets SQLiteOpenHelper create or upgrade the file
        // first if it needs to, even though this method only reads.
        db = this.getWritableDatabase();
        // At most one row is returned. With several matches, which row comes back is not defined,
        // and a null argument makes the query throw.
        Cursor cursor = db.query(true, mcPropertyEdit, null,  mcPrpertyOccupierId + " = ?", new String[]{OCCUPIER_ID}, null, null, null, "1");
        // Runs zero or one time. With no matching row, the static fields keep their earlier
        // values.
        while (cursor.moveToNext())
        {
            // A NULL column yields a null field. Every name used here must exist in the table, or
            // getColumnIndex gives -1 and getString throws.
            EditFormImageCaptureEdit.PROPERTY_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            EditFormImageCaptureEdit.BUILDINGUSAGE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditFormImageCaptureEdit.BUILDINGID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditFormImageCaptureEdit.OWNERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditFormImageCaptureEdit.OCCUPIERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditFormImageCaptureEdit.OCCUPIERCONTACT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditFormImageCaptureEdit.EXISTING_ADDRESS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditFormImageCaptureEdit.PROPERTYADD1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditFormImageCaptureEdit.PROPERTYADD2_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditFormImageCaptureEdit.PROPERTYADD3_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditFormImageCaptureEdit.PROPERTYADD4_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditFormImageCaptureEdit.PROPERTYADD5_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditFormImageCaptureEdit.PROPERTY_ID1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            EditFormImageCaptureEdit.OCCUPIER_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditFormImageCaptureEdit.PROPERTYTAXNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditFormImageCaptureEdit.PECNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditFormImageCaptureEdit.PRCNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditFormImageCaptureEdit.BUILDING_HEIGHT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditFormImageCaptureEdit.USAGECODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditFormImageCaptureEdit.USAGESUBCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditFormImageCaptureEdit.OCCUPANCYCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditFormImageCaptureEdit.WATERCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditFormImageCaptureEdit.GASCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditFormImageCaptureEdit.DRAINAGEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditFormImageCaptureEdit.GOVTPROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditFormImageCaptureEdit.LANDCLASS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditFormImageCaptureEdit.CABLEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditFormImageCaptureEdit.CABLEPROVIDER_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditFormImageCaptureEdit.VISITCOUNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditFormImageCaptureEdit.EXISTING_AREA_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditFormImageCaptureEdit.MAPCORRECTIONID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditFormImageCaptureEdit.STATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditFormImageCaptureEdit.SUBSTATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditFormImageCaptureEdit.REMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditFormImageCaptureEdit.MODIFIEDDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditFormImageCaptureEdit.MODIFIEDBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditFormImageCaptureEdit.LASTUPDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditFormImageCaptureEdit.RELEASEDFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditFormImageCaptureEdit.QCSTATUSMC_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            EditFormImageCaptureEdit.QCSTATUSNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditFormImageCaptureEdit.QCMCBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditFormImageCaptureEdit.QCNTBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditFormImageCaptureEdit.QCMCON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditFormImageCaptureEdit.QCNTON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditFormImageCaptureEdit.QCPRIORITY_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditFormImageCaptureEdit.PROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditFormImageCaptureEdit.SOURCE_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditFormImageCaptureEdit.LATLONG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditFormImageCaptureEdit.QCREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditFormImageCaptureEdit.EXCEPTIONFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            EditFormImageCaptureEdit.EXECPTIONREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
        }
        // Closed before the database, as in uploadEditMcPropertyEdit.
        cursor.close();
        db.close();

    }



}
