package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.ExistingPropertyExpressSurvey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * SQLiteOpenHelper over the mc_area, mc_area_qc, mc_building and lovs tables. Every method here
 * except insertMcAreaExpressSurveyUpdate gets the writable database itself and closes it before
 * returning, even the read-only lookups.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Table and column names. mcAreaId and mcID are both "ID" but belong to different tables. The
     * row maps read in insertMcAreaExpressSurveyUpdate use their own keys, and some of those
     * differ from these column names.
     */
    private static String mcArea = "mc_area";
    private static String mcAreaQC = "mc_area_qc";
    private static String mcAreaId = "ID";
    private static String occupierid = "OCCUPIERID";
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String vmcFloorno = "VMC_FLOORNO";
    private static String vmcOccupierType = "VMC_OCCUPIER_TYPE";
    private static String vmcArea = "VMC_AREA";
    private static String surveyFloorno = "SURVEY_FLOORNO";
    private static String surveyOccupierType = "SURVEY_OCCUPIER_TYPE";
    private static String floorType = "FLOOR_TYPE";
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String mcAreaWardNo = "WARD_NO";
    private static String mcAreaBlockNo = "BLOCK_NO";

    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaStatus = "STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";

    private static String lovs = "lovs";
    private static String lovsCode = "CODE";
    private static String lovsValue = "VALUE";
    private static String lovsFieldCode = "FIELDCODE";
    private static String lovsParentCode = "PARENT_CODE";
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";


    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String maAreaRemark = "REMARK";

    /**
     * Writes row j of ExistingPropertyExpressSurvey.dataMeasurement into mc_area, updating by ID
     * or inserting when no row has that ID. The caller owns db: it is neither opened nor closed
     * here, so a batch of rows can share one handle.
     */
    public void insertMcAreaExpressSurveyUpdate(int j, SQLiteDatabase db){
        ContentValues values = new ContentValues();

            // Local device time in the default time zone and locale. It is stamped as MODIFIEDDATE
            // on every write, whether the row is updated or inserted.
            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Every key read from the row map must be present and non-null. toString() on a missing
        // key throws NullPointerException here, outside the try below, so it reaches the caller.
        values.put(mcAreaId, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("AREA_ID").toString());
        values.put(occupierid, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_AREA").toString());
        values.put(surveyFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("CALUCULATED_AREA").toString());
        // Ward, block, status and substatus come from static fields, not from row j. Every row
        // written in one pass gets the same values.
        values.put(mcAreaWardNo, ExistingPropertyExpressSurvey.WARD_NO);
        values.put(mcAreaBlockNo, ExistingPropertyExpressSurvey.BLOCK_NO);
        values.put(mcAreaNewStatus, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("NEW_ROW_STATUS").toString());
        // The map keys here carry a _TYPE suffix that the columns do not. For example,
        // "VMC_OCCUPANCY_TYPE" lands in VMC_OCCUPANCY and "USAGE_CODE_TYPE" lands in USAGECODE.
        values.put(vmcOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, dateString);
        values.put(mcAreaStatus, ExistingPropertyExpressSurvey.STATUS);
        values.put(mcAreaSubStatus, ExistingPropertyExpressSurvey.SUBSTATUS);


        try {
            // update row, insert it when no row was updated
         int update = db.update(mcArea, values, mcAreaId + " = ?",
                new String[]{ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("AREA_ID").toString()});
            // update returns the number of rows matched by ID. Zero means the area is new, so the
            // same values, including ID, are inserted instead. Neither outcome is returned to the
            // caller.
            if(update == 0) {
                db.insert(mcArea, null, values);
            }

        }
        catch (Exception e){
            // Exceptions from the update or insert are printed and swallowed, so the caller
            // carries on with the next row.
            e.printStackTrace();
        }

    }


    /**
     * Deletes every mc_area row whose OCCUPIERID starts with the two-digit ward, a hyphen and the
     * two-digit block. Returns the number of rows removed.
     */
    public int deleteMcArea(String wardNo, String blockNo){
        SQLiteDatabase db = this.getWritableDatabase();
        // Both arguments must parse as integers, or NumberFormatException is thrown before
        // anything is deleted. Ward "5" and block "3" give the pattern "05-03%". Values of 100 or
        // more are not truncated, so "123" stays "123".
        String fWard = String.format("%02d", Integer.valueOf(wardNo));
        String fBlock = String.format("%02d", Integer.valueOf(blockNo));

        int i = db.delete(mcArea,  occupierid +" LIKE ?", new String[]{fWard + "-" + fBlock + "%"});
        db.close();
        return i;
    }


    /**
     * Same prefix rule as deleteMcArea, applied to mc_area_qc.
     */
    public int deleteMcAreaQC(String wardNo, String blockNo){
        SQLiteDatabase db = this.getWritableDatabase();
        String fWard = String.format("%02d", Integer.valueOf(wardNo));
        String fBlock = String.format("%02d", Integer.valueOf(blockNo));
        int i = db.delete(mcAreaQC,  occupierid +" LIKE ?", new String[]{fWard + "-" + fBlock + "%"});
        db.close();
        return i;
    }


    public int deleteMcAreaQCNew(){
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause removes every row in mc_area_qc, regardless of ward or block.
        int i = db.delete(mcAreaQC,  null, null);
        db.close();
        return i;
    }



    private static String mcBuilding = "mc_building";
    private static String mcID = "ID";
    private static String mcWard = "WARD";
    private static String mcBlock = "BLOCK";
    private static String mcGrid = "GRID";
    private static String mcBuildingID = "BUILDINGID";
    private static String mcLatLong = "LATLONG";
    private static String mcCreatedBy = "CREATEDBY";
    private static String mcCreateTime = "CREATETIME";


    /**
     * All columns are stored as the strings given. An insert failure is printed and swallowed, and
     * the database is closed either way.
     */
    public void insertMcBuilding(String mcid, String mcward, String mcblock, String mcgrid, String mcbuildingid, String mclatlong, String mccreatedby, String mccreatetime){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(mcID, mcid);
        values.put(mcWard, mcward);
        values.put(mcBlock, mcblock);
        values.put(mcGrid, mcgrid);
        values.put(mcBuildingID, mcbuildingid);
        values.put(mcLatLong, mclatlong);
        values.put(mcCreatedBy, mccreatedby);
        values.put(mcCreateTime, mccreatetime);

        try {
            // Inserting Row
            db.insert(mcBuilding, null, values);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        db.close();

    }


    public int deleteMcBuilding(String grid){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every building whose GRID equals the argument exactly, not by prefix. Returns
        // the number of rows deleted.
        int i = db.delete(mcBuilding, mcGrid + " = ?" , new String[]{grid});
        db.close();
        return i;
    }


    /**
     * Spinner list of BUILDINGUSAGE values. Each entry maps "lovsId" to CODE and "lovsValue" to
     * VALUE. The distinct query collapses repeated code/value pairs, and no ordering is requested.
     */
    public ArrayList selectMapCorrectionData(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"BUILDINGUSAGE"}, null, null, null, null);


        // Placeholder entry kept at index 0 with id "0". Real entries start at index 1, so a
        // selected position of 0 means nothing was chosen.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "MAP CORRECTION");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    ///Map Correction

    public String getMapCorrectionData(String code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsCode + " = ?",
                new String[]{"BUILDINGUSAGE", code}, null, null, null, null);
        String defaultTip = "";

        // If several rows match, the last one read wins. No match returns "".
        while (cu.moveToNext()) {
            defaultTip = cu.getString(cu.getColumnIndex(lovsValue));
        }

        db.close();
        return defaultTip;

    }


    /**
     * Looks up the VALUE for a field code and code. An empty parent_code drops the parent filter.
     * A null parent_code is not treated as empty and goes to the filtered branch.
     */
    public String getLovsValue(String fieldCode, String code, String parent_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu;
        String defaultTip = "";
        if (!"".equals(parent_code)){
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?  and " + lovsCode + " = ? and " + lovsParentCode + " = ?",
                    new String[]{fieldCode, code, parent_code}, null, null, null, null);

        }else {
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsCode + " = ?",
                    new String[]{fieldCode, code}, null, null, null, null);

        }



        // Last matching row wins. "" is returned when nothing matches, the same as for an empty
        // VALUE.
        while (cu.moveToNext()) {
            defaultTip = cu.getString(cu.getColumnIndex(lovsValue));
        }

        db.close();
        return defaultTip;

    }



    /**
     * Reverse of getLovsValue: finds the CODE for a displayed VALUE, with the same empty-parent
     * rule. If two codes share a value, the last one read is returned.
     */
    public String getLovsId(String fieldCode, String value, String parent_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu;
        String lovsId = "";

        if (!"".equals(parent_code)){

            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?  and " + lovsValue + " = ? and " +
                            lovsParentCode + " = ?",
                    new String[]{fieldCode, value, parent_code}, null, null, null, null);

        }else {
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsValue + " = ?",
                    new String[]{fieldCode, value}, null, null, null, null);
        }


        while (cu.moveToNext()) {
            lovsId = cu.getString(cu.getColumnIndex(lovsCode));
        }

        db.close();
        return lovsId;

    }


    ////Express Survey Dropdown


    public ArrayList selectSurveyOccupierType(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPIER_TYPE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY OCCUPIER TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    /**
     * selectVMCOccupancy, selectSurveyOccupancy and selectOccupancyStatus all read OCCUPENCY_CODE.
     * They differ only in the placeholder text at index 0.
     */
    public ArrayList selectVMCOccupancy(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "VMC OCCUPENCY TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    public ArrayList selectSurveyOccupancy(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY OCCUPANCY TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    /**
     * Unlike selectExceptionRemarksSpinner, this list has no placeholder, so index 0 is a real
     * remark. An empty list is returned when no EXCEPTIONREMARK rows exist.
     */
    public ArrayList selectExceptionRemarks(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"EXCEPTIONREMARK"}, null, null, null, null);



        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Same rows as selectExceptionRemarks, with a "SELECT EXCEPTION REMARK" entry with id "0"
     * first.
     */
    public ArrayList selectExceptionRemarksSpinner(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"EXCEPTIONREMARK"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SELECT EXCEPTION REMARK");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }



    public ArrayList selectQCPriority(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCPRIORITY"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SELECT QC PRIORITY");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Floor types under one parent code. The parameter shadows the static column-name field of the
     * same name.
     */
    public ArrayList selectFloorype(String lovsParentCode){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        // The class-qualified name is required here. A bare lovsParentCode would insert the
        // argument's value into the SQL instead of the column name PARENT_CODE.
        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?and " + SqLiteDBHelper.lovsParentCode + " = ?",
                new String[]{"FLOORTYPE", lovsParentCode}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "FLOOR TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }



    ////////Express Survey measurement Dropdown

    public ArrayList selectOccupancyStatus(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "OCCUPENCY STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    public ArrayList selectSurveyStatus(String lovsParentCode){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        // Same shadowing as in selectFloorype: SqLiteDBHelper.lovsParentCode is the column, and
        // lovsParentCode is the bound value.
        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?and " + SqLiteDBHelper.lovsParentCode + " = ?",
                new String[]{"PROPERTYSTATUS", lovsParentCode}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Entries here use the key "lovsCode" rather than "lovsId", including the "0" placeholder.
     * Code reading this list must look up "lovsCode".
     */
    public ArrayList selectMeasurementStatus(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"SUBSTATUS"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsCode", "0");
        map.put("lovsValue", "MEASUREMENT STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsCode", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

}
