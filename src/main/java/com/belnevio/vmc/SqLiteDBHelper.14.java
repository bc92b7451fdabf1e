package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.DataUploadStatus;
import fragment.FormStatusAdd;

/**
 * Reads rows of mc_property_add and copies them column by column into the static fields of
 * DataUploadStatus or FormStatusAdd. Each method opens the database and closes it again before
 * returning.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper{

    //mc property table define
    private static String mcPropertyAdd = "mc_property_add";
    /**
     * Both reads treat only rows whose DELETE_STATUS equals '0' as live.
     */
    private static String DELETE_STATUS = "DELETE_STATUS";
    //table mc_property_add column define
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcMCOn = "QCMCON";
    private static String mcPrpertyQcNTOn = "QCNTON";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyRemark = "REMARK";
    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * This column name is spelled EXECPTIONREMARK, and the constant has to match it exactly for
     * getColumnIndex to find the column.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";

    /* get data from sqlLite database for upload data service */
    public void getMcPropertyDataServiceAdd(String propertyId) {
        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with DELETE_STATUS '0', a MODIFIEDDATE other than '' and an ID greater than
        // the one passed in are read. A NULL MODIFIEDDATE also fails the <> test in SQL, so such
        // rows are skipped too. Ordering by ID ascending with limit "1" returns just the next row
        // after propertyId. Passing back the PROPERTY_ID this call stores walks the table one row
        // per call, e.g. "0" gives the lowest ID, then that ID gives the following one.
        Cursor cursor = db.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and "+ mcPrpertyModifiedDate+ " <> ?" + "and " + mcPrpertyId + " > ?", new String[] { "0", "",propertyId },
                null, null, mcPrpertyId + " ASC","1");
        // The flag is cleared before the read so a caller sees false when no further row matches.
        // In that case every other DataUploadStatus field keeps the value from the previous call.
        DataUploadStatus.FLAG_ADD=false;
        // With limit "1" this loop runs at most once, so the fields below describe a single row.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG_ADD=true;
            // The projection is null, so all columns are selected. Each name used with
            // getColumnIndex must exist in mc_property_add, or the lookup gives -1.
            DataUploadStatus.PROPERTY_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            DataUploadStatus.BUILDINGUSAGE =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            DataUploadStatus.BUILDINGID =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            DataUploadStatus.OWNERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            DataUploadStatus.OCCUPIERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            DataUploadStatus.OCCUPIERCONTACT=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            DataUploadStatus.EXISTING_ADDRESS=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            DataUploadStatus.PROPERTYADD1=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            DataUploadStatus.PROPERTYADD2=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            DataUploadStatus.PROPERTYADD3=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            DataUploadStatus.PROPERTYADD4=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            DataUploadStatus.PROPERTYADD5=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            DataUploadStatus.PROPERTY_ID1=cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            DataUploadStatus.OCCUPIER_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));

            DataUploadStatus.PROPERTYTAXNO=cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            DataUploadStatus.PECNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            DataUploadStatus.PRCNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));

            DataUploadStatus.BUILDING_HEIGHT=cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            DataUploadStatus.USAGECODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            DataUploadStatus.USAGESUBCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            DataUploadStatus.OCCUPANCYCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));

            DataUploadStatus.WATERCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DataUploadStatus.GASCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            DataUploadStatus.DRAINAGEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            DataUploadStatus.GOVTPROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DataUploadStatus.LANDCLASS=cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            DataUploadStatus.CABLEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            DataUploadStatus.CABLEPROVIDER=cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            DataUploadStatus.VISITCOUNT=cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));

            DataUploadStatus.EXISTING_AREA=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            DataUploadStatus.MAPCORRECTIONID=cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DataUploadStatus.STATUS=cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            DataUploadStatus.SUBSTATUS=cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            DataUploadStatus.REMARK=cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));

            // Rows reaching this point have a MODIFIEDDATE other than '', because of the filter in
            // the query.
            DataUploadStatus.MODIFIEDDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            DataUploadStatus.MODIFIEDBY=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            DataUploadStatus.LASTUPDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            DataUploadStatus.RELEASEDFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));

            DataUploadStatus.QCSTATUSMC=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            DataUploadStatus.QCSTATUSNT=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            DataUploadStatus.QCMCBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            DataUploadStatus.QCNTBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            DataUploadStatus.QCMCON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            DataUploadStatus.QCNTON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            DataUploadStatus.QCPRIORITY=cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            DataUploadStatus.PROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            DataUploadStatus.SOURCE=cursor.getString(cursor.getColumnIndex(mcPropertySource));
            DataUploadStatus.LATLONG=cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            DataUploadStatus.QCREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            DataUploadStatus.EXCEPTIONFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            DataUploadStatus.EXECPTIONREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        // close database connection
        db.close();
    }
    /*get adding property entry from database and fill form*/
    public void uploadNewPropertyData(String occupierId) {
        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no ORDER BY here. If several undeleted rows share this OCCUPIER_ID, which one
        // fills the form is left to SQLite. The DISTINCT flag cannot merge rows here, since the ID
        // column is among the selected columns.
        Cursor cursor = db.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and " + mcPrpertyOccupierId + " = ?", new String[] { "0", occupierId },
                null, null, null,"1");
        // When no row matches, nothing here resets FormStatusAdd, so its fields keep whatever they
        // held before this call.
        while (cursor.moveToNext()) {
            // Same column-to-field mapping as the upload read above. A column added to one
            // method's mapping needs the same line in the other, or the two static holders drift
            // apart.
            FormStatusAdd.PROPERTY_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            FormStatusAdd.BUILDINGUSAGE =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            FormStatusAdd.BUILDINGID =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            FormStatusAdd.OWNERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            FormStatusAdd.OCCUPIERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            FormStatusAdd.OCCUPIERCONTACT=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            FormStatusAdd.EXISTING_ADDRESS=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            FormStatusAdd.PROPERTYADD1=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            FormStatusAdd.PROPERTYADD2=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            FormStatusAdd.PROPERTYADD3=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            FormStatusAdd.PROPERTYADD4=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            FormStatusAdd.PROPERTYADD5=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            FormStatusAdd.PROPERTY_ID1=cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            FormStatusAdd.OCCUPIER_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));

            FormStatusAdd.PROPERTYTAXNO=cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            FormStatusAdd.PECNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            FormStatusAdd.PRCNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));

            FormStatusAdd.BUILDING_HEIGHT=cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            FormStatusAdd.USAGECODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            FormStatusAdd.USAGESUBCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            FormStatusAdd.OCCUPANCYCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));

            FormStatusAdd.WATERCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            FormStatusAdd.GASCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            FormStatusAdd.DRAINAGEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            FormStatusAdd.GOVTPROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormStatusAdd.LANDCLASS=cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            FormStatusAdd.CABLEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            FormStatusAdd.CABLEPROVIDER=cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            FormStatusAdd.VISITCOUNT=cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));

            FormStatusAdd.EXISTING_AREA=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            FormStatusAdd.MAPCORRECTIONID=cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            FormStatusAdd.STATUS=cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            FormStatusAdd.SUBSTATUS=cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            FormStatusAdd.REMARK=cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));

            FormStatusAdd.MODIFIEDDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            FormStatusAdd.MODIFIEDBY=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            FormStatusAdd.LASTUPDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            FormStatusAdd.RELEASEDFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));

            FormStatusAdd.QCSTATUSMC=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            FormStatusAdd.QCSTATUSNT=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            FormStatusAdd.QCMCBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            FormStatusAdd.QCNTBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            FormStatusAdd.QCMCON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            FormStatusAdd.QCNTON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));

            FormStatusAdd.QCPRIORITY=cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            FormStatusAdd.PROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            FormStatusAdd.SOURCE=cursor.getString(cursor.getColumnIndex(mcPropertySource));
            FormStatusAdd.LATLONG=cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            FormStatusAdd.QCREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            FormStatusAdd.EXCEPTIONFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            FormStatusAdd.EXECPTIONREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        // close database connection
        db.close();
    }
}
