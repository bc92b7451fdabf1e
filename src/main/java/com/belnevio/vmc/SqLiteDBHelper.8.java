package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.DataUploadStatus;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads rows of the mc_property_edit table one at a time, ordered by ID. The constants below are
 * the table's column names and must match its schema exactly.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    private static String DELETE_STATUS = "DELETE_STATUS";

    /**
     * ID orders both queries and is the bound each call steps past, so every lookup returns the
     * row that follows a given ID.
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
    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcMCOn = "QCMCON";
    private static String mcPrpertyQcNTOn = "QCNTON";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The column name is spelled EXECPTIONREMARK, and the same spelling is used as a map key
     * below; changing it here alone breaks the column lookup.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";

    private static String mcPropertyEdit = "mc_property_edit";

    // Copies the next modified, not deleted property row after the given id into the upload status fields
    public void getMcPropertyDataService(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The bound arguments fill the placeholders in order: "0" for DELETE_STATUS, an empty
        // string for MODIFIEDDATE, then id. A NULL MODIFIEDDATE also fails the <> test, so only
        // rows with a non-empty date qualify. Ascending order with a limit of "1" returns at most
        // the next row. With IDs 3, 5 and 8 and id "3", only row 5 comes back, and passing "5"
        // next gives 8.
        Cursor cursor = db.query(true, mcPropertyEdit, null, DELETE_STATUS + " = ?and " + mcPrpertyModifiedDate + " <> ?and " + mcPrpertyId + " > ?", new String[]{"0", "", id},
                null, null, mcPrpertyId +  " ASC","1");

        // The flag is cleared first so that a call finding no row leaves it false. The _EDIT
        // fields are not cleared, so they still hold the previous row, and only FLAG shows whether
        // they are fresh.
        DataUploadStatus.FLAG = false;
        // Because of the limit, the loop body runs at most once.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG = true;



            // Values are stored exactly as the cursor returns them, so a NULL column leaves its
            // field null. Unlike the list method below, nothing here replaces nulls.
            DataUploadStatus.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            DataUploadStatus.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            DataUploadStatus.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));

            DataUploadStatus.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            DataUploadStatus.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            DataUploadStatus.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));

            DataUploadStatus.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            DataUploadStatus.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            DataUploadStatus.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            DataUploadStatus.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            DataUploadStatus.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            DataUploadStatus.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            DataUploadStatus.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            DataUploadStatus.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            DataUploadStatus.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            DataUploadStatus.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            DataUploadStatus.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            DataUploadStatus.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            DataUploadStatus.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            DataUploadStatus.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            DataUploadStatus.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            DataUploadStatus.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DataUploadStatus.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            DataUploadStatus.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            DataUploadStatus.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DataUploadStatus.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            DataUploadStatus.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            DataUploadStatus.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            DataUploadStatus.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            DataUploadStatus.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            DataUploadStatus.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DataUploadStatus.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            DataUploadStatus.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            DataUploadStatus.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            DataUploadStatus.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            DataUploadStatus.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            DataUploadStatus.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            DataUploadStatus.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            DataUploadStatus.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            DataUploadStatus.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            DataUploadStatus.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            DataUploadStatus.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            DataUploadStatus.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            DataUploadStatus.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            DataUploadStatus.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            DataUploadStatus.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            DataUploadStatus.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            DataUploadStatus.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            DataUploadStatus.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            DataUploadStatus.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            DataUploadStatus.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        db.close();
    }

    // Returns the property row following the given id, optionally limited to rows whose modified date starts with the given prefix
    public ArrayList<HashMap<String, String>> getMcPropertyDataServiceSequencePrevious(String flag, String id, Boolean datetime) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        // When datetime is true, MODIFIEDDATE must also start with flag. The trailing % makes it a
        // prefix match, so flag "12" matches "12" and "123". SQLite LIKE ignores ASCII case by
        // default, and any % or _ inside flag also acts as a wildcard.
        if (datetime) {
            if (id == "0") {
                // With ID < ?, ascending order and the limit return the smallest matching ID below
                // the bound, not the one nearest to it.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{id, flag + "%"},
                        null, null, mcPrpertyId +  " ASC" ,"1");
            }else {
                // This returns the next ID above id that has the matching date prefix. Unlike
                // getMcPropertyDataService, it does not filter on DELETE_STATUS, so rows marked
                // deleted are returned as well.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{id, flag + "%"},
                        null, null, mcPrpertyId +  " ASC","1");
            }
        } else {
            if (id == "0") {
                // This applies the same lowest-below-the-bound rule as the dated branch, without
                // the date filter.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?", new String[]{id},
                        null, null, mcPrpertyId +  " ASC","1");
            }else {
                // This returns the next row by ID regardless of MODIFIEDDATE or DELETE_STATUS.
                // With IDs 3, 5 and 8 and id "5", the row with ID 8 comes back.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?", new String[]{id},
                        null, null, mcPrpertyId +  " ASC","1");
            }
        }

        // The list is empty when no row matches and holds at most one map because of the limit.
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        while (cursor.moveToNext()) {
            HashMap<String, String> contact = new HashMap<String, String>();
            // Map keys follow the column names with one exception: column ID is stored under
            // "PROPERTY_ID", while column PROPERTY_ID1 keeps its own name. Callers must read these
            // exact keys.
            contact.put("PROPERTY_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId))));
            contact.put("BUILDINGUSAGE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage))));
            contact.put("BUILDINGID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId))));
            contact.put("OWNERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName))));
            contact.put("OCCUPIERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName))));
            contact.put("OCCUPIERCONTACT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact))));
            contact.put("EXISTING_ADDRESS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress))));

            contact.put("PROPERTYADD1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1))));
            contact.put("PROPERTYADD2",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2))));
            contact.put("PROPERTYADD3",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3))));
            contact.put("PROPERTYADD4",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4))));
            contact.put("PROPERTYADD5",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5))));

            contact.put("PROPERTY_ID1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId1))));
            contact.put("OCCUPIER_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId))));
            contact.put("PROPERTYTAXNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo))));
            contact.put("PECNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo))));
            contact.put("PRCNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo))));
            contact.put("BUILDING_HEIGHT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight))));

            contact.put("USAGECODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode))));
            contact.put("USAGESUBCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode))));
            contact.put("OCCUPANCYCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome))));
            contact.put("WATERCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag))));
            contact.put("GASCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag))));
            contact.put("DRAINAGEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag))));
            contact.put("GOVTPROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag))));

            contact.put("LANDCLASS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass))));
            contact.put("CABLEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag))));
            contact.put("CABLEPROVIDER",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider))));
            contact.put("VISITCOUNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount))));
            contact.put("EXISTING_AREA",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea))));
            contact.put("MAPCORRECTIONID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId))));

            contact.put("STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyStatus))));
            contact.put("SUBSTATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus))));
            contact.put("REMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyRemark))));
            contact.put("MODIFIEDDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate))));
            contact.put("MODIFIEDBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy))));

            contact.put("LASTUPDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate))));
            contact.put("RELEASEDFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag))));
            contact.put("QCSTATUSMC",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC))));
            contact.put("QCSTATUSNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT))));
            contact.put("QCMCBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy))));
            contact.put("QCNTBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy))));
            contact.put("QCMCON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn))));
            contact.put("QCNTON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn))));
            contact.put("QCPRIORITY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority))));
            contact.put("PROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag))));
            contact.put("SOURCE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertySource))));
            contact.put("LATLONG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyLatLong))));
            contact.put("QCREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark))));
            contact.put("EXCEPTIONFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag))));
            contact.put("EXECPTIONREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark))));
            // DELETE_STATUS is returned only by this method. Because these queries do not exclude
            // deleted rows, callers can use this value to tell them apart.
            contact.put("DELETE_STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(DELETE_STATUS))));

            contactList.add(contact);
        }
        // Every value has already been copied out of the cursor into the maps, so the returned
        // list stays usable after the database is closed.
        db.close();
        return contactList;

    }


}
