package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads single rows from the mc_property_edit and mc_property_add tables. Both tables share the
 * column names below, so the two reader methods copy the same set of columns into a map. Changing
 * a name here changes both the SQL and the column that is looked up.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * The ID column is exposed in the result maps under the key "PROPERTY_ID". It is kept apart
     * from PROPERTY_ID1, which keeps its own name as the key.
     */
    private static String mcPrpertyId = "ID";
    /**
     * Table read by getMcPropertyDataServiceSequence.
     */
    private static String mcPropertyEdit = "mc_property_edit";
    /**
     * Table read by getMcPropertyDataServiceSequenceAddPrevious.
     */
    private static String mcPropertyAdd = "mc_property_add";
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
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The column name and the map key are both spelled "EXECPTIONREMARK". Renaming either one
     * alone means the column lookup fails or readers of the map lose the value.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";


    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingId = "BUILDINGID";

    /**
     * Read into the maps of both methods, so both tables must have this column.
     */
    private static String DELETE_STATUS = "DELETE_STATUS";

    /**
     * Returns at most one row of mc_property_edit as a list holding a single map, or an empty list
     * when no row qualifies. Walking backwards by ID, with rows 3, 7 and 9: "0" gives 9, "9" gives
     * 7, "7" gives 3, and "3" gives an empty list. mrunitid is compared to "0" as a string, so
     * "00" or " 0" take the "below this ID" branch.
     */
    public ArrayList getMcPropertyDataServiceSequence(String dummydate, String mrunitid, Boolean validatedate) {
        // Opening for writing can run the helper's create or upgrade step on first use, even
        // though this method only reads.
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cr;
        // Unboxing the Boolean means a null validatedate throws NullPointerException here.
        if (validatedate == true) {
            // A null mrunitid fails this test, and binding it as an argument below throws
            // IllegalArgumentException.
            if ("0".equals(mrunitid)) {
                // The "0" branch starts from the newest row: every positive ID qualifies, and DESC
                // with limit "1" keeps the highest one. dummydate + "%" is a prefix match on
                // MODIFIEDDATE. Any % or _ inside dummydate also acts as a wildcard, and a null
                // dummydate becomes the text "null%".
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            } else {
                // This gives the nearest lower ID than mrunitid, which is the previous row in the
                // sequence.
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            }
        } else {
            // This branch takes the same choice of row as above but ignores MODIFIEDDATE, so
            // dummydate is not used.
            if ("0".equals(mrunitid)) {
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?", new String[]{mrunitid}, null, null, mcPrpertyId + " DESC", "1");
            } else {
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?", new String[]{mrunitid}, null, null, mcPrpertyId + " DESC", "1");
            }
        }

        // The list is left empty when the query matches nothing. Callers can use that to detect
        // the end of the sequence.
        ArrayList<HashMap> dataList = new ArrayList<HashMap>();

        // The limit "1" on the query means this loop runs at most once.
        while (cr.moveToNext()) {
            HashMap map = new HashMap();

            String dbvalue;

            // getColumnIndex returns -1 for a name the table lacks, and reading at -1 fails. Every
            // column listed must therefore exist in the table.
            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId));
            dbvalue = checkNullString(dbvalue);
            // Every value goes through checkNullString before it is stored. Map values come from
            // that call, not straight from the cursor.
            map.put("PROPERTY_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingusage));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGUSAGE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingId));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOwnerName));
            dbvalue = checkNullString(dbvalue);
            map.put("OWNERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierName));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierContact));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERCONTACT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingAddress));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_ADDRESS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd2));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD2", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd3));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD3", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd4));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD4", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd5));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD5", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTY_ID1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierId));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIER_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyTaxNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYTAXNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPecNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PECNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPrcNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PRCNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingHeight));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDING_HEIGHT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGECODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageSubCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGESUBCODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupancyCome));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPANCYCODE", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyWaterConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("WATERCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGasConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GASCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyDrainageFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("DRAINAGEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGovtPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GOVTPROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLandClass));
            dbvalue = checkNullString(dbvalue);
            map.put("LANDCLASS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableProvider));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEPROVIDER", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyVisitCount));
            dbvalue = checkNullString(dbvalue);
            map.put("VISITCOUNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingArea));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_AREA", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyMapCorrectionId));
            dbvalue = checkNullString(dbvalue);
            map.put("MAPCORRECTIONID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("STATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertySubStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("SUBSTATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("REMARK", dbvalue);

            // This is the column matched by the dummydate prefix when validatedate is true.
            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedDate));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedBy));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLastUpdate));
            dbvalue = checkNullString(dbvalue);
            map.put("LASTUPDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyReleasedFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("RELEASEDFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusMC));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSMC", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusNT));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcPriority));
            dbvalue = checkNullString(dbvalue);
            map.put("QCPRIORITY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertySource));
            dbvalue = checkNullString(dbvalue);
            map.put("SOURCE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyLatLong));
            dbvalue = checkNullString(dbvalue);
            map.put("LATLONG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("QCREMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionFLag));
            dbvalue = checkNullString(dbvalue);
            map.put("EXCEPTIONFLAG", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("EXECPTIONREMARK", dbvalue);


            // This column has no static name of its own apart from the constant, and it is read
            // last in both methods.
            dbvalue = cr.getString(cr.getColumnIndex(DELETE_STATUS));
            dbvalue = checkNullString(dbvalue);
            map.put("DELETE_STATUS", dbvalue);

            // Raw HashMap keys and values. Readers must know these string keys and cast the
            // values.
            dataList.add(map);
        }
        // Closes the helper's database after the rows have been copied into maps. The returned
        // list does not depend on the cursor afterwards.
        db.close();
        return dataList;
    }

    /**
     * Returns at most one row of mc_property_add, walking forwards by ID with ASC and limit "1".
     * With rows 3, 7 and 9: "3" gives 7, "7" gives 9, and "9" gives an empty list. The same null
     * rules for validatedate and mrunitid apply as in the method above.
     */
    public ArrayList getMcPropertyDataServiceSequenceAddPrevious(String dummydate, String mrunitid, Boolean validatedate) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cr;
        if (validatedate == true) {
            // With mrunitid "0", only rows whose ID is below zero qualify, and ASC keeps the
            // lowest of them. If no ID is negative, the list comes back empty.
            if ("0".equals(mrunitid)) {
                // The MODIFIEDDATE prefix rule matches the edit-table reader, so a null dummydate
                // becomes "null%".
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " ASC", "1");
            } else {
                // This gives the nearest higher ID than mrunitid, which is the next row in the
                // sequence.
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " ASC", "1");
            }
        } else {
            // This branch makes the same choice of row but ignores dummydate.
            if ("0".equals(mrunitid)) {
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?", new String[]{mrunitid}, null, null, mcPrpertyId + " ASC", "1");
            } else {
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?", new String[]{mrunitid}, null, null, mcPrpertyId + " ASC", "1");
            }
        }

        ArrayList<HashMap> dataList = new ArrayList<HashMap>();

        while (cr.moveToNext()) {
            HashMap map = new HashMap();

            String dbvalue;

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId));
            dbvalue = checkNullString(dbvalue);
            // The keys and order match the map built by getMcPropertyDataServiceSequence, so code
            // reading either result can treat the maps alike.
            map.put("PROPERTY_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingusage));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGUSAGE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingId));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOwnerName));
            dbvalue = checkNullString(dbvalue);
            map.put("OWNERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierName));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierContact));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERCONTACT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingAddress));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_ADDRESS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd2));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD2", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd3));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD3", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd4));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD4", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd5));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD5", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTY_ID1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierId));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIER_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyTaxNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYTAXNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPecNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PECNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPrcNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PRCNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingHeight));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDING_HEIGHT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGECODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageSubCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGESUBCODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupancyCome));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPANCYCODE", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyWaterConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("WATERCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGasConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GASCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyDrainageFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("DRAINAGEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGovtPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GOVTPROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLandClass));
            dbvalue = checkNullString(dbvalue);
            map.put("LANDCLASS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableProvider));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEPROVIDER", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyVisitCount));
            dbvalue = checkNullString(dbvalue);
            map.put("VISITCOUNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingArea));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_AREA", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyMapCorrectionId));
            dbvalue = checkNullString(dbvalue);
            map.put("MAPCORRECTIONID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("STATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertySubStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("SUBSTATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("REMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedDate));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedBy));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLastUpdate));
            dbvalue = checkNullString(dbvalue);
            map.put("LASTUPDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyReleasedFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("RELEASEDFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusMC));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSMC", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusNT));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcPriority));
            dbvalue = checkNullString(dbvalue);
            map.put("QCPRIORITY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertySource));
            dbvalue = checkNullString(dbvalue);
            map.put("SOURCE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyLatLong));
            dbvalue = checkNullString(dbvalue);
            map.put("LATLONG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("QCREMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionFLag));
            dbvalue = checkNullString(dbvalue);
            map.put("EXCEPTIONFLAG", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("EXECPTIONREMARK", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(DELETE_STATUS));
            dbvalue = checkNullString(dbvalue);
            map.put("DELETE_STATUS", dbvalue);

            // The limit "1" keeps the list to at most one map.
            dataList.add(map);
        }
        // The list is fully built before the close, so closing here leaves the returned maps
        // usable.
        db.close();
        return dataList;
    }

}
