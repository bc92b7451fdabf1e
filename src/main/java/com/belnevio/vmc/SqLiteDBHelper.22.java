package com.belnevio.vmc;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import fragment.EditExistingProperty;
import fragment.ExistingProperty;
import fragment.ExistingPropertyExpressSurvey;
import fragment.QCProperty;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes survey measurement rows into mc_area, mc_area_edit and mc_area_qc, reading them from the
 * static dataMeasurement lists and property fields of the fragment classes. Each public method
 * opens its own writable database and closes it in a finally block, so the helpers that take a
 * SQLiteDatabase must run while it is still open.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {



    Context context;
    /*************************************************************************************************************/
    //MEASUREMENT AREA TABLE
    private static String mcArea = "mc_area";
    /**
     * mc_area_edit and mc_area_qc are written with the same column names as mc_area.
     */
    private static String mcAreaEdit = "mc_area_edit";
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
    private static String mcAreaStatus = "STATUS";
    /**
     * NEW_ROW_STATUS is written only by the three update helpers, never by the inserts into
     * mc_area_edit.
     */
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";

    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String maAreaRemark = "REMARK";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";

    private static String mcAreaTotal = "TOTAL_ROWS";

    /**
     * Copies the express-survey entry at index id into a new mc_area_edit row, then runs
     * insertMcAreaExpressSurveyUpdate on the same database. Returns false only when something
     * inside the try throws, and the database is closed in both cases.
     */
    public Boolean insertMcAreaExpressSurvey(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // id is a position in the fragment's dataMeasurement list, not an area ID. The stored ID
        // comes from that entry's AREA_ID. Every get(...).toString() runs before the try, so a
        // missing index or key throws before the try is reached.
        values.put(mcAreaId, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            // Ward and block come from static fields of the fragment, so every row written from
            // one property shares them regardless of index id.
            values.put(mcAreaWardNo,ExistingPropertyExpressSurvey.WARD_NO);
            values.put(mcAreaBlockNo,ExistingPropertyExpressSurvey.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


            // From here on the map keys and column names differ. VMC_OCCUPANCY_TYPE fills
            // VMC_OCCUPANCY, USAGE_CODE_TYPE fills USAGECODE and MEASUREMENT_REMARK fills REMARK.
            // A rename on either side must be matched on the other.
            values.put(vmcOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            // MODIFIEDDATE starts as a fixed all-zero timestamp. insertMcAreaEditModifyDate and
            // EditInsertMcAreaEditModifyDate can later overwrite it with the current time for a
            // matching ID.
            values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");

            values.put(mcAreaStatus, ExistingPropertyExpressSurvey.STATUS);
            values.put(mcAreaSubStatus, ExistingPropertyExpressSurvey.SUBSTATUS);

        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);

            // The same open database is passed on so the second write happens before the finally
            // block closes it.
            insertMcAreaExpressSurveyUpdate(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Stamps MODIFIEDDATE with the current time on both mc_area_edit and mc_area for the AREA_ID
     * at index id of ExistingProperty.dataMeasurement. An ID with no matching rows changes nothing
     * and still returns true.
     */
    public Boolean insertMcAreaEditModifyDate(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The pattern uses a 24-hour clock with zero-padded fields, so 9:05 pm is written as
        // 21:05:00 and the stored values sort as text in time order. It uses the device's default
        // time zone.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(mcAreaModifiedDate, currentDate);

        try {
            // The two updates do not share a transaction. If the second throws, the first stays
            // applied and false is returned.
            sqLiteDatabase.update(mcAreaEdit, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Same stamping as insertMcAreaEditModifyDate, but the AREA_ID comes from
     * EditExistingProperty.dataMeasurement.
     */
    public Boolean EditInsertMcAreaEditModifyDate(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(mcAreaModifiedDate, currentDate);

        try {
            sqLiteDatabase.update(mcAreaEdit, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Inserts the edited entry at index id into mc_area_edit, then updates the matching mc_area
     * row through insertMcAreaEditUpdateExistingProperty on the same open database. Exceptions
     * inside that helper are caught there and do not affect the returned value.
     */
    public Boolean insertMcAreaEditExistingProperty(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        new GlobalData(context);
        values.put(mcAreaId, EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, EditExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, EditExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, EditExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, EditExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, EditExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, EditExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            values.put(mcAreaWardNo,EditExistingProperty.WARD_NO);
            values.put(mcAreaBlockNo,EditExistingProperty.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            values.put(vmcOccupancy, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, EditExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, EditExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");
            values.put(mcAreaStatus, EditExistingProperty.STATUS);
            values.put(mcAreaSubStatus, EditExistingProperty.SUBSTATUS);
        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);
            insertMcAreaEditUpdateExistingProperty(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Inserts the QC entry at index id into mc_area_edit, then updates mc_area and appends to
     * mc_area_qc through insertMcAreaEditUpdateQC before the database is closed.
     */
    public Boolean insertMcAreaQC(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        new GlobalData(context);
        values.put(mcAreaId, QCProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, QCProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, QCProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, QCProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, QCProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, QCProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, QCProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, QCProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            values.put(mcAreaWardNo, QCProperty.WARD_NO);
            values.put(mcAreaBlockNo,QCProperty.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            values.put(vmcOccupancy, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, QCProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, QCProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, QCProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, QCProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            // The QC path stamps MODIFIEDDATE with the current time at insert, while the other
            // insert paths store the all-zero value.
            values.put(mcAreaModifiedDate, currentDate);
            values.put(mcAreaStatus, QCProperty.STATUS);
            values.put(mcAreaSubStatus, QCProperty.SUBSTATUS);

        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);
            insertMcAreaEditUpdateQC(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Writes the QC entry at list index id in two steps on the caller's open database. It first
     * updates the mc_area row with the same ID, then inserts a copy into mc_area_qc. No mc_area
     * row is inserted when the ID is absent there. STATUS and SUBSTATUS are not set, so the update
     * leaves them as stored. Exceptions are printed and caught here, so they do not change what
     * insertMcAreaQC returns. The caller closes the database.
     */
    public void insertMcAreaEditUpdateQC(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, QCProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, QCProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, QCProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, QCProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, QCProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, QCProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, QCProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, QCProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, QCProperty.WARD_NO);
        values.put(mcAreaBlockNo,QCProperty.BLOCK_NO);
        // NEW_ROW_STATUS is read from the entry itself, whereas STATUS and SUBSTATUS come from the
        // fragment's static fields wherever they are written.
        values.put(mcAreaNewStatus,QCProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, QCProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, QCProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, QCProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, QCProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, currentDate);
        try {

            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{QCProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            // TOTAL_ROWS is added only after the mc_area update has run, so it reaches the
            // mc_area_qc row but is never written to mc_area. Moving this put above the update
            // would send that column to mc_area as well.
            values.put(mcAreaTotal, QCProperty.TOTAL_AREA_ROW);

            sqLiteDatabase.insert(mcAreaQC, null, values);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Updates the mc_area row whose ID matches the edited entry at list index id, using the
     * caller's open database. Unlike insertMcAreaEditUpdate, a missing row is not inserted, and
     * STATUS and SUBSTATUS keep their stored values.
     */
    public void insertMcAreaEditUpdateExistingProperty(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, EditExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, EditExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, EditExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, EditExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, EditExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, EditExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, EditExistingProperty.WARD_NO);
        values.put(mcAreaBlockNo,EditExistingProperty.BLOCK_NO);
        values.put(mcAreaNewStatus,EditExistingProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, EditExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, EditExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate,"0000-00-00 00:00:00");
        try {

            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Update-or-insert of mc_area for the ExistingProperty entry at list index id, including
     * STATUS and SUBSTATUS. The caller owns the database and must keep it open until this returns.
     */
    public void insertMcAreaEditUpdate(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, ExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, ExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, ExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, ExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, ExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, ExistingProperty.WARD_NO);
        values.put(mcAreaBlockNo,ExistingProperty.BLOCK_NO);
        values.put(mcAreaNewStatus,ExistingProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, ExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, ExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, ExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, ExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, ExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, ExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");
        values.put(mcAreaStatus, ExistingProperty.STATUS);
        values.put(mcAreaSubStatus, ExistingProperty.SUBSTATUS);
        try {

            // update returns the number of rows changed, and every row sharing this ID receives
            // the new values.
            int count = sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            // no existing row for this area id: insert it instead
            if(count == 0){
                sqLiteDatabase.insert(mcArea, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
