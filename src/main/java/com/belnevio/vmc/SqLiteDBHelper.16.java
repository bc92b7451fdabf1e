package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.DataUploadStatus;
import fragment.EditFormImageCaptureEdit;
import fragment.EditFormStatusEdit;
import fragment.FormImageCaptureEdit;
import fragment.FormStatusEdit;
import fragment.FormStatusQC;
import java.util.ArrayList;

/*
 * Reads area and occupier records from the local SQLite database, copies
 * them into the form and upload state classes, and marks area rows as
 * deleted.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    private static String mcAreaAdd = "mc_area_add";
    private static String mcAreaEdit = "mc_area_edit";
    private static String mcAreaQC = "mc_area_qc";

    private static String mcAreaId = "ID";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String occupierid = "OCCUPIERID";
    private static String vmcFloorno = "VMC_FLOORNO";
    private static String surveyFloorno = "SURVEY_FLOORNO";
    private static String vmcOccupierType = "VMC_OCCUPIER_TYPE";
    private static String surveyOccupierType = "SURVEY_OCCUPIER_TYPE";
    private static String floorType = "FLOOR_TYPE";
    private static String vmcArea = "VMC_AREA";
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String maAreaRemark = "REMARK";
    private static String mcAreaStatus = "STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String DELETE_STATUS = "DELETE_STATUS";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";
    private static String constructionyear = "CONSTRUCTIONYEAR";

    private static String lovs = "lovs";
    private static String lovsCode = "CODE";
    private static String lovsValue = "VALUE";
    private static String lovsFieldCode = "FIELDCODE";

    //Start of Get Property Area Data for Upload
    public int uploadNewPropertyAreaEdit(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The query is DISTINCT with a limit of "1", so the loop body runs at most once and
        // getCount() returns only 0 or 1. Rows with DELETE_STATUS "1" have already been uploaded
        // and marked by deleteAreaServiceEdit, so only pending rows for this occupier are read.
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        // When no row matches, nothing here is assigned and every FormStatusEdit field keeps
        // whatever an earlier call stored. Callers must check for a return value of 0 rather than
        // trust the fields.
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column the table lacks, and getString then throws.
            // Every column named in this block must therefore exist in mc_area_edit.
            FormStatusEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormStatusEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormStatusEdit.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));


        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }



    /**
     * Same filter and limit as uploadNewPropertyAreaEdit, but it fills FormImageCaptureEdit. It
     * also copies the delete, row-delete and status columns, which that method leaves out.
     */
    public int uploadNewPropertyAreaEditImage(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            FormImageCaptureEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormImageCaptureEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormImageCaptureEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormImageCaptureEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormImageCaptureEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormImageCaptureEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormImageCaptureEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormImageCaptureEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormImageCaptureEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormImageCaptureEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormImageCaptureEdit.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            FormImageCaptureEdit.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            // ROW_DELETE_STATUS is a separate column from DELETE_STATUS. The query does not filter
            // on it; it is only copied out.
            FormImageCaptureEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            FormImageCaptureEdit.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            FormImageCaptureEdit.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));



        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    /**
     * Copies the columns only up to CALUCULATED_AREA, plus ROW_DELETE_STATUS. The occupancy,
     * usage, remark, date and status fields of EditFormStatusEdit are not refreshed here and keep
     * their earlier values.
     */
    public int uploadEditPropertyAreaEdit(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            EditFormStatusEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            EditFormStatusEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            EditFormStatusEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            EditFormStatusEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            EditFormStatusEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            EditFormStatusEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            EditFormStatusEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            EditFormStatusEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            EditFormStatusEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            EditFormStatusEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            EditFormStatusEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));



        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    public int uploadEditPropertyAreaEditImage(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            EditFormImageCaptureEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            EditFormImageCaptureEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            EditFormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            EditFormImageCaptureEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            EditFormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            EditFormImageCaptureEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            EditFormImageCaptureEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            EditFormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            EditFormImageCaptureEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            EditFormImageCaptureEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            EditFormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            EditFormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            EditFormImageCaptureEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            EditFormImageCaptureEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            EditFormImageCaptureEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            EditFormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            EditFormImageCaptureEdit.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            // This class stores the effective date in EFFECTIVEDATE_EDIT, while FormStatusEdit and
            // FormImageCaptureEdit use EFFECTIVEDATE.
            EditFormImageCaptureEdit.EFFECTIVEDATE_EDIT= cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            EditFormImageCaptureEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            EditFormImageCaptureEdit.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            EditFormImageCaptureEdit.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));




        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    /**
     * Reads mc_area_qc rather than mc_area_edit, with the same pending-row and single-row rules.
     */
    public int uploadEditPropertyAreaQC(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaQC, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            FormStatusQC.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusQC.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusQC.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusQC.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormStatusQC.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusQC.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusQC.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusQC.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusQC.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusQC.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusQC.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusQC.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusQC.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusQC.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusQC.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusQC.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormStatusQC.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            FormStatusQC.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));


        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }
    //End of Get Property Area Data for Upload

    //Start of Get Property Area Data for Service
    public void getAreaDataServiceEdit(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Ordering by ID ascending with a limit of "1" picks the smallest ID above areaId. Without
        // the ORDER BY, any higher row could come back and rows could be skipped. The '?'
        // placeholder is a token of its own, so SQLite reads "?and" as a parameter followed by
        // AND.
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+mcAreaId+" > ?", new String[]{"0",areaId}, null, null,mcAreaId + " ASC", "1");
        // The flag is cleared before the read because the loop sets it only when a row exists.
        // Without the reset, a true value from the previous call would report a row that is no
        // longer there, and the walk would not end.
        DataUploadStatus.FLAG_AREA_EDIT = false;
        // When no row is found, the DataUploadStatus fields other than the flag keep the previous
        // row's values.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG_AREA_EDIT = true;
            DataUploadStatus.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            DataUploadStatus.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            DataUploadStatus.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            DataUploadStatus.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            DataUploadStatus.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            DataUploadStatus.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            DataUploadStatus.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            DataUploadStatus.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            DataUploadStatus.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            DataUploadStatus.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            DataUploadStatus.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            DataUploadStatus.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            DataUploadStatus.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            DataUploadStatus.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            DataUploadStatus.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            DataUploadStatus.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            DataUploadStatus.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            DataUploadStatus.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            DataUploadStatus.EFFECTIVEDATE_EDIT= cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            DataUploadStatus.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            DataUploadStatus.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));


        }
        sqLiteDatabase.close();
    }
    //End of Get Property Area Data for Service

    //Start of Delete Area after Uploaded
    public int deleteAreaServiceAdd(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues updateID = new ContentValues();
        // The read methods match DELETE_STATUS against the text "0". A row set to "1" here is
        // therefore excluded from every later upload and service query on the same table.
        updateID.put(DELETE_STATUS, "1");

        int returnValue = sqLiteDatabase.update(mcAreaAdd,updateID,mcAreaId + " = ?", new String[]{areaId});
        sqLiteDatabase.close();
        return returnValue;
    }

    /**
     * Same as deleteAreaServiceAdd but on mc_area_edit. After this, getAreaDataServiceEdit no
     * longer returns the row, so passing the same ID again moves on to the next one.
     */
    public int deleteAreaServiceEdit(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues updateID = new ContentValues();
        updateID.put(DELETE_STATUS, "1");

        int returnValue = sqLiteDatabase.update(mcAreaEdit,updateID,mcAreaId + " = ?", new String[]{areaId});
        sqLiteDatabase.close();
        return returnValue;
    }
    //End of Delete Area after Uploaded

    //Start of Get Areas Name Data for Service
        public String getOccupierTypeName(String code){
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ArrayList<String> arrayList = new ArrayList<>();
            // DISTINCT applies to the (CODE, VALUE) pair, so repeated identical entries collapse.
            // If one code has several different values, no order is set and the last row read
            // wins.
            Cursor cursor = sqLiteDatabase.query(true, lovs,new String[] {lovsCode,lovsValue},lovsFieldCode + " = ?"+"and "+lovsCode+" = ?", new String[]{"OCCUPIER_TYPE",code}, null, null,null, null);
            String OCCUPIER_TYPE_EDIT="";
            while (cursor.moveToNext()) {
                OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(lovsValue));
            }
            sqLiteDatabase.close();
            return OCCUPIER_TYPE_EDIT;
        }

    /**
     * Same lookup as getOccupierTypeName but under FIELDCODE "VMC_OCCUPIER_TYPE". The two lists
     * are kept apart, so the same code can map to different names in each.
     */
    public String getVMCOccupierTypeName(String code){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(true, lovs,new String[] {lovsCode,lovsValue},lovsFieldCode + " = ?"+"and "+lovsCode+" = ?", new String[]{"VMC_OCCUPIER_TYPE",code}, null, null,null, null);
        String OCCUPIER_TYPE_EDIT="";
        while (cursor.moveToNext()) {
            OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(lovsValue));
        }
        sqLiteDatabase.close();
        return OCCUPIER_TYPE_EDIT;
    }
    //End of Get Areas Name Data for Service
}
