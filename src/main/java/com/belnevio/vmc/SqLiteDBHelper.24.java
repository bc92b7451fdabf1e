package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import fragment.QCProperty;
import java.util.ArrayList;
import java.util.HashMap;

// Queries that read LOV lists, building ids and occupier id counts from the local database.
public class SqLiteDBHelper extends SQLiteOpenHelper {
    private static String lovs = "lovs";
    private static String lovsCode = "CODE";
    private static String lovsFieldCode = "FIELDCODE";
    private static String lovsParentCode = "PARENT_CODE";
    private static String lovsValue = "VALUE";

    private static String mcBuilding = "mc_building";
    private static String mcBuildingID = "BUILDINGID";
    private static String mcWard = "WARD";
    private static String mcBlock = "BLOCK";

    private static String mcArea = "mc_area";
    private static String occupierid = "OCCUPIERID";

    private static String mcProperty = "mc_property";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";

    private static String mcPropertyQC = "mc_property_qc";

    public ArrayList selectMeasureCityQCStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // DISTINCT drops duplicate code/value pairs; rows must match both the field code and the
        // released-flag parent code.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{"QCSTATUSMC", QCProperty.RELEASEDFLAG_EDIT}, null, null, null, null);
        // Index 0 is always a header entry with id "0", so the list is never empty even when no
        // LOV rows match; real codes start at index 1.
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "MEASURE CITY QC STATUS");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            // Columns are looked up by name, so the projection above must keep CODE and VALUE.
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The database is closed before returning, so a list that is already built remains usable
        // after the connection is gone.
        database.close();
        return wardlist;


    }

    public ArrayList selectNascentCityQCStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Only the field code is filtered here, so entries under every parent code are returned.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCSTATUSNT"}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "NASCENT CITY/VMC QC STATUS");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectQCRemark() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Filters on field code alone, like the nascent city status list.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCREMARK"}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "QC REMARK");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectCableProvider(String selectCQC) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // The parent code comes from the caller, so the provider list depends on the selected
        // value passed in.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{"CABLEPROVIDER", selectCQC}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "CABLE PROVIDER");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectUsageCode(String eachWard, String QCWard) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;

        // The caller supplies both the field code and the parent code; this query is the same as
        // selectSubUsageCode and only the header label differs.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{eachWard, QCWard}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "USAGE CODE");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectSubUsageCode(String eachWard, String QCWard) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Same lookup as selectUsageCode; the header text is the only difference.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{eachWard, QCWard}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "USAGE SUB CODE");
        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        database.close();
        return wardlist;


    }

    public String[] selectBuildingId() {


        SQLiteDatabase dbbuildingid = this.getWritableDatabase();

        // DISTINCT covers building id, ward and block together, so one building id stored with two
        // ward/block pairs appears twice in the returned array.
        Cursor buildingid = dbbuildingid.query(true, mcBuilding,
                new String[]{mcBuildingID, mcWard, mcBlock}, null, null, null, null, null, null);
        // The array is sized from the row count before reading, so a row whose read throws leaves
        // the last slot null; later ids shift up because i only advances after a successful read.
        String[] buildingids = new String[buildingid.getCount()];
        int i = 0;
        while (buildingid.moveToNext()) {
            try {

                // BUILDINGID is the same column name in mc_property and mc_building, so this index
                // lookup resolves against the mc_building projection.
                String buildingida = buildingid.getString(buildingid
                        .getColumnIndex(mcPrpertyBuildingId));
                buildingid.getString(buildingid
                        .getColumnIndex(mcWard));
                buildingid.getString(buildingid
                        .getColumnIndex(mcBlock));

                buildingids[i++] = buildingida;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbbuildingid.close();
        return buildingids;
    }

    public Boolean matchBuildingId(String buildingid) {


        SQLiteDatabase dbbuildingid = this.getWritableDatabase();

        Cursor buildingid1 = dbbuildingid.query(true, mcBuilding,
                new String[]{mcBuildingID}, mcBuildingID + " = ?", new String[]{buildingid}, null, null, null, null);


        // True when at least one mc_building row has this exact id.
        if (buildingid1.getCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Integer checkOccupierIdCount(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // A null id throws here, before any query runs.
        int occupierlength = testoccupier.length();
        // A full 21-character census number is matched on its first 18 characters
        if (occupierlength == 21) {

            testoccupier = testoccupier.substring(0, 18);

        }

        // The id is used as a LIKE prefix, so a 21-character id such as "ABCDEFGHIJKLMNOPQRSTU"
        // counts every distinct OCCUPIER_ID starting with "ABCDEFGHIJKLMNOPQR"; any other length
        // is used whole as the prefix, and % or _ in it act as wildcards.
        Cursor occupierCount = occupiercheck.query(true, mcProperty,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " LIKE ?", new String[]{testoccupier + "%"}, null, null, null, null);

        return occupierCount.getCount();
    }

    /**
     * Unlike the occupier checks, this matches the full id exactly with no truncation.
     */
    public Integer checkMeasurementCount(String occupierIdcb) {
        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // DISTINCT on the single filtered column returns at most one row, so the count is only
        // ever 0 or 1, not the number of measurement rows.
        Cursor occupierCount = occupiercheck.query(true, mcArea,
                new String[]{occupierid}, occupierid + " = ?", new String[]{testoccupier}, null, null, null, null);
        Log.d("count", String.valueOf(occupierCount.getCount()));

        return occupierCount.getCount();
    }

    public Integer checkOccupierIdCountQC(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        int occupierlength = testoccupier.length();
        // A full 21-character census number is matched on its first 18 characters
        if (occupierlength == 21) {

            testoccupier = testoccupier.substring(0, 18);

        }

        // Same prefix match as checkOccupierIdCount, but against the QC property table.
        Cursor occupierCount = occupiercheck.query(true, mcPropertyQC,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " LIKE ?", new String[]{testoccupier + "%"}, null, null, null, null);

        return occupierCount.getCount();
    }

    public Boolean matchCensusNo(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // DISTINCT on one column with an exact match yields at most one row.
        Cursor occupierCount = occupiercheck.query(true, mcProperty,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " = ?", new String[]{testoccupier}, null, null, null, null);


        // The result is inverted: true means the census number is not yet present in mc_property.
        if (occupierCount.getCount() == 0) {
            return true;
        } else {
            return false;

        }
    }

}
