package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
        assertEquals(1, db.deleteLOVs());

        SQLiteDatabase sql = db.getReadableDatabase();
        for (String table : new String[]{"mc_building", "mc_area", "mc_area_add", "mc_area_edit", "mc_area_qc",
                "lovs", "mc_property", "mc_property_add", "mc_property_edit", "mc_property_qc",
                "mc_property_data_correction"}) {
            Cursor c = sql.rawQuery("SELECT count(*) FROM " + table, null);
            c.moveToFirst();
            assertEquals(table, 0, c.getInt(0));
            c.close();
        }
    }
}
