package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.DataUploadStatus;
import fragment.FormImageCaptureAdd;
import fragment.FormStatusAdd;

/**
 * Each method reads at most one row from mc_property_add or mc_area_add. It copies the columns
 * into static fields of the screen classes. Callers read those statics afterwards instead of a
 * return value.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    private static String vmcArea = "VMC_AREA";
    private static String vmcFloorno = "VMC_FLOORNO";
    private static String surveyOccupierType = "SURVEY_OCCUPIER_TYPE";
    private static String surveyFloorno = "SURVEY_FLOORNO";
    private static String occupierid = "OCCUPIERID";
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    /**
     * Spellings such as CALUCULATED_AREA and EXECPTIONREMARK are used verbatim as column names.
     * They must match the stored columns exactly, so correcting the spelling in one place only
     * breaks the lookups.
     */
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String floorType = "FLOOR_TYPE";
    private static String maAreaRemark = "REMARK";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String mcAreaStatus = "STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";
    /**
     * mcAreaId and mcPrpertyId are both "ID", and STATUS, SUBSTATUS, REMARK and MODIFIEDDATE also
     * repeat. Which table the name refers to depends only on the table passed to query.
     */
    private static String mcAreaId = "ID";
    /**
     * This and mcAreaAdd are table names. Every other constant is a column name that
     * getColumnIndex looks up. A name that is not in the queried table gives -1, and getString(-1)
     * throws.
     */
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcAreaAdd = "mc_area_add";
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    /**
     * The property table uses OCCUPIER_ID, while the area table's occupierid constant is
     * OCCUPIERID. The two spellings belong to different tables and are not interchangeable.
     */
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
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
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String DELETE_STATUS = "DELETE_STATUS";


    /**
     * MARK : PROPERTY DATA  UPLOAD ADD
     */

    public void uploadNewPropertyDataImage(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // The selection concatenates to "DELETE_STATUS = ?and OCCUPIER_ID = ?". SQLite still reads
        // "?" and "and" as separate tokens. The two arguments bind in order: "0" to DELETE_STATUS
        // and id to OCCUPIER_ID.
        Cursor cursor2 = data.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and " + mcPrpertyOccupierId + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor2.moveToNext()) {
            // If no row matches, none of these assignments run, and FormImageCaptureAdd keeps the
            // values from an earlier call. A NULL column is stored as a null String.
            FormImageCaptureAdd.PROPERTY_ID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyId));
            FormImageCaptureAdd.BUILDINGUSAGE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingusage));
            FormImageCaptureAdd.BUILDINGID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingId));
            FormImageCaptureAdd.OWNERNAME = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOwnerName));
            FormImageCaptureAdd.OCCUPIERNAME = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierName));
            FormImageCaptureAdd.OCCUPIERCONTACT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierContact));
            FormImageCaptureAdd.EXISTING_ADDRESS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyExistingAddress));
            FormImageCaptureAdd.PROPERTYADD1 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd1));
            FormImageCaptureAdd.PROPERTYADD2 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd2));
            FormImageCaptureAdd.PROPERTYADD3 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd3));
            FormImageCaptureAdd.PROPERTYADD4 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd4));
            FormImageCaptureAdd.PROPERTYADD5 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd5));
            FormImageCaptureAdd.PROPERTY_ID1 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyId1));
            FormImageCaptureAdd.OCCUPIER_ID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierId));
            FormImageCaptureAdd.PROPERTYTAXNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyTaxNo));
            FormImageCaptureAdd.PECNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyPecNo));
            FormImageCaptureAdd.PRCNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyPrcNo));
            FormImageCaptureAdd.BUILDING_HEIGHT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingHeight));
            FormImageCaptureAdd.USAGECODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyUsageCode));
            FormImageCaptureAdd.USAGESUBCODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyUsageSubCode));
            FormImageCaptureAdd.OCCUPANCYCODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupancyCome));
            FormImageCaptureAdd.WATERCONNFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyWaterConnFlag));
            FormImageCaptureAdd.GASCONNFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyGasConnFlag));
            FormImageCaptureAdd.DRAINAGEFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyDrainageFlag));
            FormImageCaptureAdd.GOVTPROPERTYFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormImageCaptureAdd.LANDCLASS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyLandClass));
            FormImageCaptureAdd.CABLEFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyCableFlag));
            FormImageCaptureAdd.CABLEPROVIDER = cursor2.getString(cursor2.getColumnIndex(mcPrpertyCableProvider));
            FormImageCaptureAdd.VISITCOUNT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyVisitCount));
            FormImageCaptureAdd.EXISTING_AREA = cursor2.getString(cursor2.getColumnIndex(mcPrpertyExistingArea));
            FormImageCaptureAdd.MAPCORRECTIONID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyMapCorrectionId));
            FormImageCaptureAdd.STATUS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyStatus));
            FormImageCaptureAdd.SUBSTATUS = cursor2.getString(cursor2.getColumnIndex(mcPrpertySubStatus));
            FormImageCaptureAdd.REMARK = cursor2.getString(cursor2.getColumnIndex(mcPrpertyRemark));
            FormImageCaptureAdd.MODIFIEDDATE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyModifiedDate));
            FormImageCaptureAdd.MODIFIEDBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyModifiedBy));
            FormImageCaptureAdd.LASTUPDATE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyLastUpdate));
            FormImageCaptureAdd.RELEASEDFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyReleasedFlag));
            FormImageCaptureAdd.QCSTATUSMC = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcStatusMC));
            FormImageCaptureAdd.QCSTATUSNT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcStatusNT));
            FormImageCaptureAdd.QCMCBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcMCBy));
            FormImageCaptureAdd.QCNTBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcNTBy));
            FormImageCaptureAdd.QCMCON = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcMCOn));
            FormImageCaptureAdd.QCNTON = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcNTOn));
            FormImageCaptureAdd.QCPRIORITY = cursor2.getString(cursor2.getColumnIndex(mcPropertyQcPriority));
            FormImageCaptureAdd.PROPERTYFLAG = cursor2.getString(cursor2.getColumnIndex(mcPropertyPropertyFlag));
            FormImageCaptureAdd.SOURCE = cursor2.getString(cursor2.getColumnIndex(mcPropertySource));
            FormImageCaptureAdd.LATLONG = cursor2.getString(cursor2.getColumnIndex(mcPropertyLatLong));
            FormImageCaptureAdd.QCREMARK = cursor2.getString(cursor2.getColumnIndex(mcPropertyQcRemark));
            FormImageCaptureAdd.EXCEPTIONFLAG = cursor2.getString(cursor2.getColumnIndex(mcPropertyExceptionFLag));
            FormImageCaptureAdd.EXECPTIONREMARK = cursor2.getString(cursor2.getColumnIndex(mcPropertyExceptionRemark));
        }
        // Closing here closes the helper's shared database. The next getWritableDatabase call
        // opens it again.
        data.close();
    }

    /**
     * Nothing is returned. DataUploadStatus.FLAG_AREA_ADD is the result, and the caller has to
     * read it after every call before using the area fields.
     */
    public void getAreaDataServiceAdd(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // This is a cursor walk over mc_area_add. It takes the single lowest ID greater than id,
        // among rows with DELETE_STATUS 0. For example, id "0" yields the first row. Passing back
        // the AREA_ID it returned, such as "7", yields the next row after 7.
        Cursor cursor = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + mcAreaId + " > ?",
                new String[]{"0", id}, null, null, mcAreaId + " ASC", "1");
        // The flag is cleared before the query, so false afterwards means no row matched. The
        // other DataUploadStatus fields are not cleared. They keep whatever values the previous
        // call left in them.
        DataUploadStatus.FLAG_AREA_ADD = false;
        while (cursor.moveToNext()) {
            // The limit of "1" means this body runs at most once. Setting the flag here marks that
            // every field below was refreshed from one row.
            DataUploadStatus.FLAG_AREA_ADD = true;
            DataUploadStatus.AREA_ID = cursor.getString(cursor.getColumnIndex(mcAreaId));
            DataUploadStatus.OCCUPIERID = cursor.getString(cursor.getColumnIndex(occupierid));
            DataUploadStatus.CONSTRUCTIONYEAR = cursor.getString(cursor.getColumnIndex(constructionyear));
            DataUploadStatus.VMC_FLOORNO = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            // VMC_OCCUPIER_TYPE is read through vmcOccupierType. That column name has to exist in
            // mc_area_add like the others, or the lookup returns -1 and getString throws.
            DataUploadStatus.VMC_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            DataUploadStatus.VMC_AREA = cursor.getString(cursor.getColumnIndex(vmcArea));
            DataUploadStatus.SURVEY_FLOORNO = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            DataUploadStatus.SURVEY_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            DataUploadStatus.FLOOR_TYPE = cursor.getString(cursor.getColumnIndex(floorType));
            DataUploadStatus.CALUCULATED_AREA = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            DataUploadStatus.VMC_OCCUPANCY_AREA = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            DataUploadStatus.SURVEY_OCCUPANCY_AREA = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            DataUploadStatus.USAGECODE_AREA = cursor.getString(cursor.getColumnIndex(usageCode));
            DataUploadStatus.USAGESUBCODE_AREA = cursor.getString(cursor.getColumnIndex(usageSubCode));
            DataUploadStatus.REMARK_AREA = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            DataUploadStatus.MODIFIEDDATE_AREA = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            DataUploadStatus.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            DataUploadStatus.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            DataUploadStatus.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));
        }
        data.close();
    }

    /**
     * The result tells whether an area row exists for this occupier. Callers that need the area
     * fields should check for a nonzero result before reading FormStatusAdd.
     */
    public int uploadNewPropertyArea(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // The filter is the area row for occupier id with DELETE_STATUS 0. The limit "1" means
        // only one area row is read, even when the occupier has several.
        Cursor cursor = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + occupierid + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor.moveToNext()) {
            FormStatusAdd.AREA_ID = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusAdd.OCCUPIERID = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusAdd.CONSTRUCTIONYEAR = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusAdd.VMC_FLOORNO = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            // Unlike getAreaDataServiceAdd, this copy does not read STATUS or SUBSTATUS into
            // FormStatusAdd.
            FormStatusAdd.VMC_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusAdd.VMC_AREA = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusAdd.SURVEY_FLOORNO = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusAdd.SURVEY_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusAdd.FLOOR_TYPE = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusAdd.CALUCULATED_AREA = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusAdd.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusAdd.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusAdd.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusAdd.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusAdd.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusAdd.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            FormStatusAdd.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
        }
        data.close();
        // Because of the limit, the count is 0 or 1. It is the caller's only sign of whether the
        // FormStatusAdd fields were refreshed.
        return cursor.getCount();
    }

    public int uploadNewPropertyAreaImage(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // This runs the same query as uploadNewPropertyArea but fills FormImageCaptureAdd. It also
        // copies STATUS and SUBSTATUS, which that method does not.
        Cursor cursor2 = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + occupierid + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor2.moveToNext()) {
            FormImageCaptureAdd.AREA_ID = cursor2.getString(cursor2.getColumnIndex(mcAreaId));
            FormImageCaptureAdd.OCCUPIERID = cursor2.getString(cursor2.getColumnIndex(occupierid));
            FormImageCaptureAdd.CONSTRUCTIONYEAR = cursor2.getString(cursor2.getColumnIndex(constructionyear));
            FormImageCaptureAdd.VMC_FLOORNO = cursor2.getString(cursor2.getColumnIndex(vmcFloorno));
            FormImageCaptureAdd.VMC_OCCUPIER_TYPE = cursor2.getString(cursor2.getColumnIndex(vmcOccupierType));
            FormImageCaptureAdd.VMC_AREA = cursor2.getString(cursor2.getColumnIndex(vmcArea));
            FormImageCaptureAdd.SURVEY_FLOORNO = cursor2.getString(cursor2.getColumnIndex(surveyFloorno));
            FormImageCaptureAdd.SURVEY_OCCUPIER_TYPE = cursor2.getString(cursor2.getColumnIndex(surveyOccupierType));
            FormImageCaptureAdd.FLOOR_TYPE = cursor2.getString(cursor2.getColumnIndex(floorType));
            FormImageCaptureAdd.CALUCULATED_AREA = cursor2.getString(cursor2.getColumnIndex(caluculatedArea));
            FormImageCaptureAdd.VMC_OCCUPANCY_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(vmcOccupancy));
            FormImageCaptureAdd.SURVEY_OCCUPANCY_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(surveyOccupancy));
            FormImageCaptureAdd.USAGECODE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(usageCode));
            FormImageCaptureAdd.USAGESUBCODE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(usageSubCode));
            FormImageCaptureAdd.REMARK_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(maAreaRemark));
            FormImageCaptureAdd.MODIFIEDDATE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(mcAreaModifiedDate));
            FormImageCaptureAdd.EFFECTIVEDATE = cursor2.getString(cursor2.getColumnIndex(mcAreaEffectiveDate));
            FormImageCaptureAdd.AREA_STATUS = cursor2.getString(cursor2.getColumnIndex(mcAreaStatus));
            FormImageCaptureAdd.AREA_SUBSTATUS = cursor2.getString(cursor2.getColumnIndex(mcAreaSubStatus));
        }
        data.close();
        // The result is 0 or 1. With 0, the FormImageCaptureAdd area fields still hold values from
        // an earlier call.
        return cursor2.getCount();
    }

}
