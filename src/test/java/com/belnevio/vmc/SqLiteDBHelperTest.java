/*
 * Tests SqLiteDBHelper alone on Robolectric, with each test building its own helper on the
 * application context. A fresh database has every table empty and can store and read back a LOV. A
 * database stamped version 9 and stripped of the later columns and table gets them back when
 * reopened. An edit search whose second argument has three comma-separated parts returns nothing.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqLiteDBHelperTest {

    @Test
    public void schemaIsBuiltAndLovsReadBack() {
        SqLiteDBHelper db = new SqLiteDBHelper(RuntimeEnvironment.getApplication());
        db.insertLOVs("1", "2", "RESIDENTIAL", "0", "BUILDINGUSAGE", "");
        assertEquals("RESIDENTIAL", db.getLovsValue("BUILDINGUSAGE", "2", ""));
        // deleteLOVs reports one deleted row, the one inserted above, which leaves lovs empty for
        // the loop below.
        assertEquals(1, db.deleteLOVs());

        SQLiteDatabase sql = db.getReadableDatabase();
        for (String table : new String[]{"mc_building", "mc_area", "mc_area_add", "mc_area_edit", "mc_area_qc",
                "lovs", "mc_property", "mc_property_add", "mc_property_edit", "mc_property_qc",
                "mc_property_data_correction"}) {
            // rawQuery throws on a missing table, so each count also proves that the table exists.
            Cursor c = sql.rawQuery("SELECT count(*) FROM " + table, null);
            c.moveToFirst();
            assertEquals(table, 0, c.getInt(0));
            c.close();
        }
    }

    @Test
    public void aVersion9DatabaseGetsTheLaterSchemaOnUpgrade() {
        SqLiteDBHelper old = new SqLiteDBHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase sql = old.getWritableDatabase();
        String[] later = {"VMC_OCCUPANCY", "SURVEY_OCCUPANCY", "USAGECODE", "USAGESUBCODE", "REMARK", "MODIFIEDDATE",
                "EFFECTIVEDATE", "STATUS", "SUBSTATUS"};
        for (String table : new String[]{"mc_area", "mc_area_add", "mc_area_edit", "mc_area_qc"}) {
            for (String column : later) {
                sql.execSQL("ALTER TABLE " + table + " DROP COLUMN " + column);
            }
            // Only the three copy tables drop DELETE_NATIVE here; the upgrade check below looks
            // for it in mc_area_add.
            if (!table.equals("mc_area")) {
                sql.execSQL("ALTER TABLE " + table + " DROP COLUMN DELETE_NATIVE");
            }
        }
        sql.execSQL("DROP TABLE mc_property_data_correction");
        // Storing user_version 9 makes the next helper run its upgrade from 9, as SQLiteOpenHelper
        // does when the stored version is below its own.
        sql.setVersion(9);
        old.close();

        sql = new SqLiteDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : new String[]{"mc_area", "mc_area_add", "mc_area_edit", "mc_area_qc"}) {
            // A SELECT that names a missing column throws, so running and closing each query is
            // the whole check.
            sql.rawQuery("SELECT " + TextUtils.join(", ", later) + " FROM " + table, null).close();
        }
        sql.rawQuery("SELECT DELETE_NATIVE FROM mc_area_add", null).close();
        sql.rawQuery("SELECT OCCUPIER_ID FROM mc_property_data_correction", null).close();
    }

    @Test
    public void editSearchWithMorePartsThanItsQueriesFindsNothing() {
        SqLiteDBHelper db = new SqLiteDBHelper(RuntimeEnvironment.getApplication());
        // The other filters are empty and 0, so only the three-part second argument shapes the
        // search.
        assertTrue(db.selectMcPropertyEditExistingProperty("", "MEHTA, SHAH, PATEL", "", "", 0, "").isEmpty());
    }
}
