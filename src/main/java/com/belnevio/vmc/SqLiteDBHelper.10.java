package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the table and column names and reads property and area rows back as lists of maps keyed by
 * column name. A missing column makes getColumnIndex return -1, so every name listed here must
 * exist in the table it is read from.
 */
public class SqLiteDBHelper  extends SQLiteOpenHelper
{
    /**
     * Table names. Property steps read mc_property_add; area reads use either mc_area_add or
     * mc_area_edit.
     */
    private static String mcPropertyAdd="mc_property_add";
    private static String mcAreaAdd="mc_area_add";
    private static String mcAreaEdit="mc_area_edit";
    /**
     * The same column name is read from both the property table and the area tables.
     */
    private static String DELETE_STATUS="DELETE_STATUS";

    private static String mcPrpertyUsageCode="USAGECODE";
    private static String mcPrpertyUsageSubCode="USAGESUBCODE";
    private static String mcPrpertyOccupancyCome="OCCUPANCYCODE";
    private static String mcPrpertyWaterConnFlag="WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag="GASCONNFLAG";
    private static String mcPrpertyDrainageFlag="DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag="GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass="LANDCLASS";
    private static String mcPrpertyCableFlag="CABLEFLAG";
    private static String mcPrpertyCableProvider="CABLEPROVIDER";
    private static String mcPrpertyVisitCount="VISITCOUNT";
    private static String mcPrpertyExistingArea="EXISTING_AREA";
    private static String mcPrpertyMapCorrectionId="MAPCORRECTIONID";
    private static String mcPrpertyStatus="STATUS";
    private static String mcPrpertySubStatus="SUBSTATUS";
    private static String mcPrpertyRemark="REMARK";
    private static String mcPrpertyModifiedDate="MODIFIEDDATE";
    private static String mcPrpertyModifiedBy="MODIFIEDBY";
    private static String mcPrpertyLastUpdate="LASTUPDATE";
    private static String mcPrpertyReleasedFlag="RELEASEDFLAG";
    private static String mcPrpertyQcStatusMC="QCSTATUSMC";
    private static String mcPrpertyQcStatusNT="QCSTATUSNT";
    private static String mcPrpertyQcMCBy="QCMCBY";
    private static String mcPrpertyQcNTBy="QCNTBY";
    private static String mcPrpertyQcMCOn="QCMCON";
    private static String mcPrpertyQcNTOn="QCNTON";
    private static String mcPrpertyId="ID";
    /**
     * Same column name as mcPrpertyId. Area maps expose it under the key AREA_ID.
     */
    private static String mcAreaId="ID";
    private static String mcPrpertyId1="PROPERTY_ID1";
    /**
     * OCCUPIER_ID is the property-table column. Area tables use OCCUPIERID (occupierid below).
     */
    private static String mcPrpertyOccupierId="OCCUPIER_ID";
    private static String mcPrpertyOwnerName="OWNERNAME";
    private static String mcPrpertyOccupierName="OCCUPIERNAME";

    private static String mcPrpertyOccupierContact="OCCUPIERCONTACT";
    private static String mcPrpertyBuildingusage="BUILDINGUSAGE";
    private static String mcPrpertyBuildingId="BUILDINGID";

    private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
    private static String mcPrpertyBuildingHeight="BUILDING_HEIGHT";
    private static String mcPrpertyAdd1="PROPERTYADD1";
    private static String mcPrpertyAdd2="PROPERTYADD2";
    private static String mcPrpertyAdd3="PROPERTYADD3";
    private static String mcPrpertyAdd4="PROPERTYADD4";
    private static String mcPrpertyAdd5="PROPERTYADD5";
    private static String mcPrpertyTaxNo="PROPERTYTAXNO";

    private static String mcPrpertyPecNo="PECNO";
    private static String mcPrpertyPrcNo="PRCNO";

    private static String mcPropertyQcPriority="QCPRIORITY";
    private static String mcPropertyPropertyFlag="PROPERTYFLAG";
    private static String mcPropertySource="SOURCE";
    private static String mcPropertyLatLong="LATLONG";
    private static String mcPropertyExceptionFLag="EXCEPTIONFLAG";
    /**
     * Column lookups and map keys both use this exact spelling, so changing it on one side only
     * loses the value.
     */
    private static String mcPropertyExceptionRemark="EXECPTIONREMARK";
    private static  String mcPropertyQcRemark="QCREMARK";

    private static String occupierid="OCCUPIERID";
    private static String vmcFloorno="VMC_FLOORNO";
    private static String vmcArea="VMC_AREA";
    private static String vmcOccupierType="VMC_OCCUPIER_TYPE";
    private static String surveyFloorno="SURVEY_FLOORNO";
    private static String surveyOccupierType="SURVEY_OCCUPIER_TYPE";
    private static String floorType="FLOOR_TYPE";
    /**
     * Same as above: this spelling must match the stored column name.
     */
    private static String caluculatedArea="CALUCULATED_AREA";
    private static String constructionyear="CONSTRUCTIONYEAR";

    /**
     * Returns a list of zero or one map, because every query is ordered by ID descending and
     * limited to 1. An empty list means no row qualifies, which ends a walk through the table. For
     * example, with IDs 3, 7 and 9, a call with "0" yields 9, then "9" yields 7, then "7" yields
     * 3, then "3" yields nothing.
     */
    public ArrayList getMcPropertyDataServiceSequenceAdd(String modifiedDate,String mcPropertyID,Boolean validateDate) {
        // getWritableDatabase may create or upgrade the database on first use, even though this
        // method only reads.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        // an id of "0" fetches the newest row, any other id fetches the next older one
        if (validateDate)
        {
            if ("0".equals(mcPropertyID))
            {
                // The date is a LIKE prefix match. A modifiedDate of "12" matches stored values
                // "12" and "123". Any % or _ inside modifiedDate also acts as a wildcard.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?" + "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mcPropertyID, modifiedDate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            }
            else
            {
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?"+"and "+ mcPrpertyModifiedDate + " LIKE ?", new String[]{mcPropertyID, modifiedDate+"%"}, null, null, mcPrpertyId + " DESC", "1");
            }

        }
        else
        {
            if ("0".equals(mcPropertyID))
            {
                // ID > 0 leaves out rows whose ID is 0 or negative.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?", new String[]{mcPropertyID}, null, null, mcPrpertyId  + " DESC", "1");
            }
            else
            {
                // Without the date filter, every older row is a candidate regardless of
                // MODIFIEDDATE.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?", new String[]{mcPropertyID}, null, null, mcPrpertyId + " DESC", "1");
            }
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            // The ID column is exposed as PROPERTY_ID. Callers pass that value back as
            // mcPropertyID to step to the next older row.
            map.put("PROPERTY_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId))));
            map.put("BUILDINGUSAGE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage))));
            map.put("BUILDINGID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId))));
            map.put("OWNERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName))));
            map.put("OCCUPIERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName))));
            map.put("OCCUPIERCONTACT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact))));
            map.put("EXISTING_ADDRESS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress))));
            map.put("PROPERTYADD1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1))));
            map.put("PROPERTYADD2",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2))));
            map.put("PROPERTYADD3",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3))));
            map.put("PROPERTYADD4",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4))));
            map.put("PROPERTYADD5",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5))));
            map.put("PROPERTY_ID1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId1))));
            map.put("OCCUPIER_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId))));
            map.put("PROPERTYTAXNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo))));
            map.put("PECNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo))));
            map.put("PRCNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo))));
            map.put("BUILDING_HEIGHT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight))));
            map.put("USAGECODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode))));
            map.put("USAGESUBCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode))));
            map.put("OCCUPANCYCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome))));
            map.put("WATERCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag))));
            map.put("GASCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag))));
            map.put("DRAINAGEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag))));
            map.put("GOVTPROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag))));
            map.put("LANDCLASS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass))));
            map.put("CABLEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag))));
            map.put("CABLEPROVIDER",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider))));
            map.put("VISITCOUNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount))));
            map.put("EXISTING_AREA",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea))));
            map.put("MAPCORRECTIONID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId))));
            map.put("STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyStatus))));
            map.put("SUBSTATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus))));
            map.put("REMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyRemark))));
            map.put("MODIFIEDDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate))));
            map.put("MODIFIEDBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy))));
            map.put("LASTUPDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate))));
            map.put("RELEASEDFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag))));
            map.put("QCSTATUSMC",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC))));
            map.put("QCSTATUSNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT))));
            map.put("QCMCBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy))));
            map.put("QCNTBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy))));
            map.put("QCMCON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn))));
            map.put("QCNTON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn))));


            map.put("QCPRIORITY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority))));
            map.put("PROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag))));
            map.put("SOURCE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertySource))));
            map.put("LATLONG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyLatLong))));
            map.put("QCREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark))));
            map.put("EXCEPTIONFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag))));
            map.put("EXECPTIONREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark))));
            map.put("DELETE_STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(DELETE_STATUS))));
            list.add(map);
        }
        // Closes the database this helper opened; the next call reopens it.
        db.close();
        return list;
    }

    /**
     * Returns every mc_area_edit row for the occupier, in no defined order. The list is empty when
     * the occupier has none.
     */
    public ArrayList getAreaDataServiceAddSequence(String occupierId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the OCCUPIERID column is filtered on. The ID is compared as a bound string, so
        // whitespace or a different format will not match.
        Cursor cursor = db.query(true, mcAreaEdit, null,occupierid+" = ?", new String[]{occupierId}, null, null,null, null);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            map.put("AREA_ID",cursor.getString(cursor.getColumnIndex(mcAreaId)));
            map.put("OCCUPIERID",cursor.getString(cursor.getColumnIndex(occupierid)));
            map.put("CONSTRUCTIONYEAR",cursor.getString(cursor.getColumnIndex(constructionyear)));
            // the text "null" stored in these columns is reported as 0
            if (cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))
            {
                map.put("VMC_FLOORNO","0");
            }
            else
            {
                map.put("VMC_FLOORNO",cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }
            if (cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))
            {
                map.put("VMC_AREA","0");
            }
            else
            {
                map.put("VMC_AREA",cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            // Unlike the property read, these values are not passed through checkNullString. A SQL
            // NULL arrives in the map as a Java null.
            map.put("VMC_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            map.put("SURVEY_FLOORNO",cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            map.put("SURVEY_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            map.put("FLOOR_TYPE",cursor.getString(cursor.getColumnIndex(floorType)));
            map.put("CALUCULATED_AREA",cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            map.put("DELETE_STATUS",cursor.getString(cursor.getColumnIndex(DELETE_STATUS)));
            list.add(map);
        }
        db.close();
        return list;
    }

    /**
     * Same mapping as getAreaDataServiceAddSequence, but reads mc_area_add instead of
     * mc_area_edit. Keep the two in step when columns change.
     */
    public ArrayList getAreaDataServiceAddSequenceAdd(String occupierId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Matches all rows for the occupier, with no ordering or limit.
        Cursor cursor = db.query(true, mcAreaAdd, null,occupierid+" = ?", new String[]{occupierId}, null, null,null, null);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            map.put("AREA_ID",cursor.getString(cursor.getColumnIndex(mcAreaId)));
            map.put("OCCUPIERID",cursor.getString(cursor.getColumnIndex(occupierid)));
            map.put("CONSTRUCTIONYEAR",cursor.getString(cursor.getColumnIndex(constructionyear)));

            // the text "null" stored in these columns is reported as 0
            if (cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))
            {
                map.put("VMC_FLOORNO","0");
            }
            else
            {
                map.put("VMC_FLOORNO",cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }
            if (cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))
            {
                map.put("VMC_AREA","0");
            }
            else
            {
                map.put("VMC_AREA",cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            map.put("VMC_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            map.put("SURVEY_FLOORNO",cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            map.put("SURVEY_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            map.put("FLOOR_TYPE",cursor.getString(cursor.getColumnIndex(floorType)));
            map.put("CALUCULATED_AREA",cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            map.put("DELETE_STATUS",cursor.getString(cursor.getColumnIndex(DELETE_STATUS)));
            list.add(map);
        }
        // Closes the database this helper opened.
        db.close();
        return list;
    }

    }
