package com.belnevio.vmc;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqLiteDBHelper extends SQLiteOpenHelper {
    public String selectCountTodayPropertySurveyed(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches d anywhere in the stored date text, so a partial value counts every row that
        // contains it. A % or _ inside d acts as a wildcard, an empty d counts every row with a
        // non-null date, and a null d searches for the text "null".
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, mcPrpertyModifiedDate+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    public String selectCountTodayPropertySurveyedQC(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same substring match as above, applied to the QC column of the add table.
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, mcPrpertyQcMCOn+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }
    public String selectCountTodayPropertySurveyedEdit(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyEdit, mcPrpertyModifiedDate+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    public String selectCountTodayPropertySurveyedEditQC(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyEdit, mcPrpertyQcMCOn+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    /**
     * Counts only rows whose DELETE_STATUS is 0. Rows with any other value, or null, are left out.
     */
    public String selectStatusUploadAdd() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);
    }

    public String selectStatusUploadMeasurementAdd() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcAreaAdd, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);

    }

    public String selectStatusDataCorrection() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyDataCorrection, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);

    }

    /**
     * Never returns null. A null input becomes the four-letter text "null".
     */
    String checkNullString(String str){
        if(str==null)
            return "null";
        else
            return str;
    }

    /**
     * These names are concatenated straight into SQL, so they must stay valid SQLite identifiers.
     */
    private static String mcPrpertyModifiedDate="MODIFIEDDATE";
    private static String DELETE_STATUS="DELETE_STATUS";
    private static String mcAreaAdd="mc_area_add";
    private static String mcPropertyAdd="mc_property_add";
    private static String mcPropertyDataCorrection="mc_property_data_correction";
    private static String mcPropertyEdit="mc_property_edit";
    private static String mcPrpertyQcMCOn="QCMCON";
}
