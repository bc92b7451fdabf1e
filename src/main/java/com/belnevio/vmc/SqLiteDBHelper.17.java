package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import fragment.EditExistingProperty;
import fragment.ExistingProperty;
import fragment.QCProperty;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the lovs code table and the mc_area and mc_area_qc tables. It returns their rows as maps
 * keyed by column names or fixed labels.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {


    /**
     * Table and column names used in queries. Each must match the stored schema exactly, including
     * spellings such as CALUCULATED_AREA.
     */
    private static String lovs = "lovs";

    private static String lovsCode = "CODE";
    private static String lovsValue = "VALUE";
    private static String lovsFieldCode = "FIELDCODE";

    private static String mcArea = "mc_area";
    private static String mcAreaQC = "mc_area_qc";

    private static String mcAreaTotal = "TOTAL_ROWS";

    private static String mcAreaId = "ID";
    private static String occupierid = "OCCUPIERID";
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String vmcOccupierType = "VMC_OCCUPIER_TYPE";
    private static String vmcFloorno = "VMC_FLOORNO";
    private static String vmcArea = "VMC_AREA";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String maAreaRemark = "REMARK";
    private static String surveyFloorno = "SURVEY_FLOORNO";
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String surveyOccupierType = "SURVEY_OCCUPIER_TYPE";
    private static String floorType = "FLOOR_TYPE";
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";
    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";


    /**
     * Looks up the display value for an occupier type code in lovs. Each call opens and closes the
     * database on its own.
     */
    public String getSurveyOccupierTypeName(String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        // The two placeholders bind in order: the field code "VMC_OCCUPIER_TYPE" first, then the
        // caller's code. If several rows match, the loop keeps the last VALUE. If none match, the
        // empty string is returned.
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{"VMC_OCCUPIER_TYPE", CODE}, null, null, null, null);
        String occupuertypevalue = "";
        while (Occupuertype.moveToNext()) {

            occupuertypevalue = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return occupuertypevalue;

    }

    /**
     * Same lookup as above, keyed on the field code "FLOORTYPE".
     */
    public String getFloorTypeName(String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{"FLOORTYPE", CODE}, null, null, null, null);
        String floortypename = "";
        while (Occupuertype.moveToNext()) {

            floortypename = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return floortypename;

    }
    /**
     * General form of the two lookups above, where the caller chooses the field code, e.g.
     * getLovsValue("USAGECODE", code). Returns the empty string when nothing matches.
     */
    public String getLovsValue(String FIELDNAME,String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{FIELDNAME, CODE}, null, null, null, null);
        String floortypename = "";
        while (Occupuertype.moveToNext()) {

            floortypename = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return floortypename;

    }


    /**
     * Loads every mc_area row for one occupier as a list of string maps. Each map holds the raw
     * codes plus their lovs names. Every row runs several name lookups, and each lookup runs its
     * own query.
     */
    public ArrayList getAreaData(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ?", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            // The ID and OCCUPIERID columns are exposed under fixed keys. "AREA_ID" is used here,
            // not "ID".
            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            // Only the literal text "null", in any letter case, is mapped to "0". Any other stored
            // text, such as "3" or an empty string, is copied unchanged. The area check below
            // follows the same rule.
            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }




            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            // "OCCUPENCY_CODE" is the field code sent to lovs. It must match the stored FIELDCODE
            // text exactly, spelling included.
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // TOTAL_AREA_ROW is a shared static field that each row overwrites, so it ends up
            // holding the TOTAL_ROWS value of the last row read. When no row matches, it keeps
            // whatever an earlier call left there.
            ExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            // Every loaded row starts with DELTE_FLAG set to "false". Readers of these maps must
            // use this exact key spelling.
            area.put("DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }



    /**
     * QC counterpart of getAreaData. It reads mc_area_qc and builds the same set of keys.
     */
    public ArrayList getAreaDataQC(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        // QC rows with a nonzero DELETE_NATIVE are left out, and rows come back sorted by ID
        // ascending. The mc_area loaders give no ordering.
        Cursor cursor = db.query(true, mcAreaQC, null, occupierid + " = ? and "+mcAreaDeleteNative+" = 0", new String[]{OCCUPIERID}, null, null, mcAreaId +" ASC", null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // Same rule as the other loaders, but this writes QCProperty's field rather than
            // ExistingProperty's, so the QC total is kept apart from the existing-property total.
            QCProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            area.put("DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }

    /**
     * Reduced form of getAreaData. It uses the same query but adds no occupancy, usage, remark or
     * date keys, so callers must not read those from these maps.
     */
    public ArrayList getAreaDataDisplayData(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ?", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }


            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));

            area.put("DELTE_FLAG", "false");

            // This display loader also writes ExistingProperty.TOTAL_AREA_ROW, so calling it after
            // getAreaData replaces that value with this query's last row.
            ExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }
    /**
     * Edit-screen form of getAreaData. It skips rows flagged for deletion and adds one extra flag
     * key per row.
     */
    public ArrayList getAreaDataEditExistingProperty(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Rows whose ROW_DELETE_STATUS is nonzero are excluded here only. getAreaData and
        // getAreaDataDisplayData return them too.
        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ? and ROW_DELETE_STATUS = 0", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }


            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // Written to EditExistingProperty's own static field, and the log line below echoes it
            // once per row.
            EditExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));
                    Log.d("total","a "+EditExistingProperty.TOTAL_AREA_ROW);

            area.put("DELTE_FLAG", "false");
            // Only the edit loader adds ROW_DELTE_FLAG, which also starts at "false".
            area.put("ROW_DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }

}
