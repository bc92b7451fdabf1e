package com.belnevio.vmc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import fragment.EditExistingProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SqLiteDBHelper extends SQLiteOpenHelper {
    /**
     * These strings are table and column names used verbatim in SQL, including spellings like
     * "EXECPTIONREMARK". They must match the schema exactly as written. mcAreaId and mcPrpertyId
     * both name the column "ID", shared across tables.
     */
    private static String DELETE_STATUS = "DELETE_STATUS";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyRemark = "REMARK";
    private static String mcPropertyDataCorrection = "mc_property_data_correction";
    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcMCOn = "QCMCON";
    private static String mcPropertyQcRemark = "QCREMARK";
    Context context;
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPropertyEdit = "mc_property_edit";
    private static String mcArea = "mc_area";
    private static String mcAreaQC = "mc_area_qc";
    private static String mcAreaEdit = "mc_area_edit";
    private static String mcAreaId = "ID";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";
    private static String mcProperty = "mc_property";
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcNTOn = "QCNTON";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";

    /**
     * Copies the mc_property row whose OCCUPIER_ID equals the argument into the static fields of
     * EditExistingProperty. Matching is on OCCUPIER_ID, not ID. If several rows match, the last
     * row read wins. If none match, the fields keep whatever they held before. Each column named
     * below must exist in mc_property, or getColumnIndex gives -1 and getString fails.
     */
    public void getMcPropertyDataEditExistingProperty(String propertyid) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(true, mcProperty, null, "" + mcPrpertyOccupierId + " = ?",
                new String[]{propertyid}, null, null, null, null);
        while (cursor.moveToNext()) {

            // PROPERTY_ID_EDIT is filled from the OCCUPIER_ID column, the same column that feeds
            // OCCUPIER_ID_EDIT below.
            EditExistingProperty.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditExistingProperty.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditExistingProperty.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditExistingProperty.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditExistingProperty.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditExistingProperty.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditExistingProperty.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditExistingProperty.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditExistingProperty.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditExistingProperty.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditExistingProperty.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditExistingProperty.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditExistingProperty.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            EditExistingProperty.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditExistingProperty.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditExistingProperty.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditExistingProperty.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditExistingProperty.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditExistingProperty.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditExistingProperty.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditExistingProperty.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditExistingProperty.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditExistingProperty.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditExistingProperty.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditExistingProperty.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditExistingProperty.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditExistingProperty.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditExistingProperty.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditExistingProperty.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditExistingProperty.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditExistingProperty.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditExistingProperty.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditExistingProperty.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditExistingProperty.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditExistingProperty.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditExistingProperty.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditExistingProperty.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditExistingProperty.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditExistingProperty.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));

            EditExistingProperty.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditExistingProperty.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditExistingProperty.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditExistingProperty.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditExistingProperty.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditExistingProperty.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditExistingProperty.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditExistingProperty.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditExistingProperty.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditExistingProperty.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditExistingProperty.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            EditExistingProperty.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            EditExistingProperty.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            EditExistingProperty.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            EditExistingProperty.TOTAL_PROPERTY_ROW = cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));

        }
        // Every method here opens the database and closes it before returning, so no handle is
        // held between calls.
        db.close();

    }
     /**
      * Soft delete: marks the mc_property_edit row with this ID as DELETE_STATUS "1" instead of
      * removing it. Returns the number of rows changed, 0 if the ID is absent.
      */
     public int deleteMcPropertyDataService(String propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyEdit, cv, "" + mcPrpertyId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }
    /**
     * Puts DELETE_STATUS back to "0" in mc_property_edit. This matches rows by OCCUPIER_ID, while
     * deleteMcPropertyDataService matches the same table by ID. Returns the number of rows
     * changed, 0 if none.
     */
    public int updateDataCorrection(String propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "0");
        int updateCount = db.update(mcPropertyEdit, cv, "" + mcPrpertyOccupierId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }

    /**
     * Fills default values into every row of mc_property_add and mc_property_edit whose
     * MODIFIEDDATE is NULL. Because MODIFIEDDATE is set here, a repeated call finds no rows left
     * to change. The return value is only the result of the last update in mc_property_edit. It is
     * 0 when that table had no NULL rows, whatever happened in mc_property_add.
     */
    public int updateNullRecord() {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        int i = 0;
        cv.put(mcPrpertyStatus, "1");
        cv.put(mcPrpertySubStatus, "2");
        // Empty strings are stored here, not SQL NULL, so IS NULL checks on these columns no
        // longer match.
        cv.put(mcPrpertyRemark, "");
        cv.put(mcPropertyExceptionFLag, "2");
        cv.put(mcPropertyExceptionRemark, "");
        cv.put(mcPrpertyId1, "");
        cv.put(mcPrpertyVisitCount, "1");
        cv.put(mcPrpertyExistingArea, "-1");
        cv.put(mcPropertyPropertyFlag, "2");
        cv.put(mcPropertySource, "2");
        // This is the literal text "null,null", not SQL NULL.
        cv.put(mcPropertyLatLong, "null,null");
        cv.put(mcPropertyQcPriority, "0");
        cv.put(mcPrpertyQcStatusMC, "-1");
        cv.put(mcPrpertyQcStatusNT, "-1");
        cv.put(mcPrpertyQcMCBy, "-1");
        cv.put(mcPrpertyQcNTBy, "-1");
        cv.put(mcPrpertyQcMCOn, "-1");
        cv.put(mcPrpertyQcNTOn, "-1");
        cv.put(mcPropertyQcRemark, "-1");
        // Uses the device's default time zone and gives a 19-character value such as "yyyy-MM-dd
        // HH:mm:ss". A new formatter is built on each call, so no formatter state is shared
        // between threads.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        cv.put(mcPrpertyModifiedDate, date);
        // MODIFIEDBY takes the user id held by GlobalData for this helper's context field.
        GlobalData globaldata = new GlobalData(context);
        String userId = globaldata.getUserId();
        cv.put(mcPrpertyModifiedBy, userId);
        cv.put(mcPrpertyLastUpdate, "-1");
        cv.put(mcPrpertyReleasedFlag, "-1");


        //mc_property_add
        String sql = "SELECT * FROM " + mcPropertyAdd + " WHERE " + mcPrpertyModifiedDate + " IS NULL";

        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {

            db.update(mcPropertyAdd, cv, "" + mcPrpertyId + " = ?", new String[]{c.getString(c.getColumnIndex(mcPrpertyId))});

        }
        // mc_property_edit
        String sql1 = "SELECT * FROM " + mcPropertyEdit + " WHERE " + mcPrpertyModifiedDate + " IS NULL";
        Cursor c1 = db.rawQuery(sql1, null);
        Log.d("count", String.valueOf(c.getCount()));
        while (c1.moveToNext()) {

            i = db.update(mcPropertyEdit, cv, "" + mcPrpertyId + " = ?", new String[]{c1.getString(c1.getColumnIndex(mcPrpertyId))});

        }

        db.close();
        return i;
    }

    /**
     * Soft delete in mc_property_add, matched by ID. Returns the number of rows changed.
     */
    public int deleteMcPropertyDataServiceAdd(String addPropertyId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyAdd, cv, "" + mcPrpertyId + " = ?", new String[]{addPropertyId});
        db.close();

        return updateCount;
    }

    /**
     * Soft delete in mc_property_data_correction, matched by OCCUPIER_ID. Returns the number of
     * rows changed.
     */
    public int deleteMcPropertyDataCorrection(String propertyId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyDataCorrection, cv, "" + mcPrpertyOccupierId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }

    /**
     * Soft-deletes an area. The mc_area row gets ROW_DELETE_STATUS "1". Only if that row exists is
     * the deletion also recorded in mc_area_edit: an existing row is updated, otherwise a new row
     * is inserted. The result is the mc_area_edit update count. It is 0 when mc_area had no such
     * ID, and also 0 when the insert path was taken.
     */
    public int deleteEditMeasurementData(String areaId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ROW_DELETE_STATUS", "1");
        int updateCount = db.update(mcArea, cv, "" + mcAreaId + " = ?", new String[]{areaId});
        if (updateCount > 0) {
            // Cleared so that ROW_DELETE_STATUS, a column of mc_area, is not written into
            // mc_area_edit.
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            updateCount = db.update(mcAreaEdit, cv, "" + mcAreaId + " = ?", new String[]{areaId});
            if (updateCount == 0) {
                cv.clear();
                // The inserted row carries only ID and DELETE_NATIVE. All other columns take the
                // table defaults. SQLiteDatabase.insert reports most SQL errors by returning -1
                // rather than throwing, and that result is not checked.
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaEdit, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }
        }
        db.close();
        return updateCount;
    }

    /**
     * Same as deleteEditMeasurementData, but the deletion is recorded in both mc_area_qc and
     * mc_area_edit, each updated or inserted on its own. Unlike that method, the result here is
     * the mc_area update count, so it is non-zero whenever the area row existed.
     */
    public int deleteEditMeasurementDataQC(String areaId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ROW_DELETE_STATUS", "1");
        int updateCount = db.update(mcArea, cv, "" + mcAreaId + " = ?", new String[]{areaId});
        if (updateCount > 0) {
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            if (db.update(mcAreaQC, cv, "" + mcAreaId + " = ?", new String[]{areaId}) == 0) {
                cv.clear();
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaQC, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }

            // Rebuilt because cv may hold the insert values from the mc_area_qc branch above.
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            if (db.update(mcAreaEdit, cv, "" + mcAreaId + " = ?", new String[]{areaId}) == 0) {
                cv.clear();
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaEdit, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }

        }
        db.close();
        return updateCount;
    }

    /**
     * Returns at most one pending row (DELETE_STATUS "0", limit "1") from
     * mc_property_data_correction as a map keyed by column name. The map is empty when nothing is
     * pending, and values may be null. A row drops out of this query once
     * deleteMcPropertyDataCorrection sets its DELETE_STATUS to "1".
     */
    public HashMap<String, String> uploadDataCorrection() {
        SQLiteDatabase db = this.getWritableDatabase();
        HashMap<String, String> uploadArea = new HashMap<>();
        Cursor cy = db.query(true, mcPropertyDataCorrection, null, "" + DELETE_STATUS + " = ?",
                new String[]{"0"}, null, null, null, "1");
        // Runs at most once because of the limit of 1.
        while (cy.moveToNext()) {
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingusage, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingusage)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingId)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyUsageCode, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyUsageCode)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyUsageSubCode, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyUsageSubCode)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyOccupierId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyOccupierId))); //occid
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingHeight, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingHeight)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyMapCorrectionId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyMapCorrectionId)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyLandClass, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyLandClass)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyRemark, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyRemark)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyQcMCBy, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyQcMCBy)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyQcMCOn, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyQcMCOn)));

        }
        db.close();

        return uploadArea;
    }

}
