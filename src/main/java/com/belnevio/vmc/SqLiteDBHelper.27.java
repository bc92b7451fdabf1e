package com.belnevio.vmc;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads property rows from three local tables, mc_property, mc_property_edit and mc_property_add,
 * which all use the column names declared below.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper{
    private static String mcProperty = "mc_property";
    private static String mcPropertyEdit = "mc_property_edit";
    private static String mcPropertyAdd = "mc_property_add";
    /**
     * These column names are shared by all three tables, so renaming one affects every query in
     * this class.
     */
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyQcMCOn = "QCMCON";
    Context context;

    // Counts the user's properties matching the search; comma-separated owner names and addresses
    // each add their own LIKE term.
    public String selectMcPropertyCountEditExistingProperty(String occupierId, String ownerName, String occupierName, String existingAddress, Integer mcSearchIdValue, String buildingId){

        SQLiteDatabase db = SqLiteDBHelper.this.getWritableDatabase();
        Cursor cursor = null;
        Integer totalSearch = mcSearchIdValue * 100;
        GlobalData globalData = new GlobalData(context);
        // split(",") drops trailing empty pieces, so "Main St," gives one part and "Main St, Block
        // 4" gives two. Each part is trimmed again when bound, giving "%Main St%" and "%Block 4%".
        // An empty field still yields one empty part, which is bound as "%%".
        String[] existingAddressMultiple = existingAddress.trim().split(",");
        String[] ownerNameMultiple = ownerName.trim().split(",");


        // Branches are chosen by the number of address parts first, then by the number of
        // owner-name parts. Only one to three address parts combined with one or two owner-name
        // parts have a query here.
        if(existingAddressMultiple.length == 1 && ownerNameMultiple.length == 1){
            Log.d("tester", "1");
            // An empty buildingId drops the building filter. A null one throws here.
            if(!buildingId.equals("")){
                // DISTINCT over these four columns means the later count is of distinct (occupier
                // id, owner, occupier, address) combinations, not of rows. All terms are joined
                // with AND, so a row must contain every part. SQLite LIKE ignores ASCII case, and
                // any % or _ in the input acts as a wildcard.
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyBuildingId+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%","%" + existingAddressMultiple[0].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                // Without a building filter, matching rows from every building modified by the
                // current user are counted.
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%","%" + existingAddressMultiple[0].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        } else if(existingAddressMultiple.length == 1 && ownerNameMultiple.length == 2){
            Log.d("tester", "2");
            if(!buildingId.equals("")){
                // Once owner or address parts repeat, the building id placeholder sits last, after
                // the status test. Arguments bind by position, so buildingId must stay the last
                // element of the array.
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0and "+mcPrpertyBuildingId+" = ?", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%","%" + existingAddressMultiple[0].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        } else if(existingAddressMultiple.length == 2 && ownerNameMultiple.length == 1){
            Log.d("tester", "3");
            if(!buildingId.equals("")){
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0and "+mcPrpertyBuildingId+" = ?", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%" , "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        } else if(existingAddressMultiple.length == 2 && ownerNameMultiple.length == 2){
            Log.d("tester", "4");
            if(!buildingId.equals("")){
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0and "+mcPrpertyBuildingId+" = ?", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        } else if(existingAddressMultiple.length == 3 && ownerNameMultiple.length == 1){
            Log.d("tester", "5");
            if(!buildingId.equals("")){
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0and "+mcPrpertyBuildingId+" = ?", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", "%" + existingAddressMultiple[2].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", "%" + existingAddressMultiple[2].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        } else if(existingAddressMultiple.length == 3 && ownerNameMultiple.length == 2){
            Log.d("tester", "6");
            if(!buildingId.equals("")){
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0and "+mcPrpertyBuildingId+" = ?", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", "%" + existingAddressMultiple[2].toString().trim() + "%", globalData.getUserId(), buildingId}, null, null, null, null);
            }else{
                cursor = db.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOwnerName+" LIKE ?and "+mcPrpertyOccupierName+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyExistingAddress+" LIKE ?and "+mcPrpertyModifiedBy+" = ?and "+mcPrpertyStatus+" <> 0", new String[]{"%" + occupierId + "%", "%" + ownerNameMultiple[0].toString().trim() + "%", "%" + ownerNameMultiple[1].toString().trim() + "%", "%" + occupierName + "%", "%" + existingAddressMultiple[0].toString().trim() + "%", "%" + existingAddressMultiple[1].toString().trim() + "%", "%" + existingAddressMultiple[2].toString().trim() + "%", globalData.getUserId()}, null, null, null, null);
            }
        }

        // Only the size of the result is used; no row values are read.
        int propertyCount = cursor.getCount();
        Log.d("data", String.valueOf(propertyCount));

        db.close();
        // The count is returned as text, which is "0" when nothing matches.
        return String.valueOf(propertyCount);
    }

    /**
     * Lists up to 100 rows from mc_property_add whose MODIFIEDDATE contains date, with the highest
     * ID first. Each map holds occupierId, ownerName, occupierName and existingAddress.
     */
    public ArrayList getAddPropertyList(String date) {
        SQLiteDatabase db = SqLiteDBHelper.this.getWritableDatabase();
        // MODIFIEDDATE is in the projection, so it takes part in DISTINCT without being copied
        // into the map. Two rows that differ only in that column give two identical maps. "0,100"
        // means offset 0 and limit 100. A partial date matches every value containing it, and an
        // empty date matches every non-null value.
        Cursor cursor = db.query(true, mcPropertyAdd, new String[]{mcPrpertyOccupierId, mcPrpertyModifiedDate, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyModifiedDate+" LIKE ?", new String[]{"%" + date + "%"}, null, null, mcPrpertyId+" DESC", "0,100");
        ArrayList<HashMap<String, String>> mcPropertyList = new ArrayList<HashMap<String, String>>();
        while(cursor.moveToNext()) {
            HashMap<String, String> mcPropertyMap = new HashMap<String, String>();
            // getColumnIndex only finds columns listed in the projection above, so any key added
            // here needs its column added there too.
            mcPropertyMap.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
            mcPropertyMap.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
            mcPropertyMap.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
            mcPropertyMap.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
            try {
                mcPropertyList.add(mcPropertyMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        db.close();
        return mcPropertyList;
    }

    /**
     * Same as getAddPropertyList, but reads mc_property_edit.
     */
    public ArrayList getEditPropertyList(String date) {
        SQLiteDatabase db = SqLiteDBHelper.this.getWritableDatabase();
        Cursor cursor = db.query(true, mcPropertyEdit, new String[]{mcPrpertyOccupierId, mcPrpertyModifiedDate, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyModifiedDate+" LIKE ?", new String[]{"%" + date + "%"}, null, null, mcPrpertyId+" DESC", "0,100");
        ArrayList<HashMap<String, String>> mcPropertyList = new ArrayList<HashMap<String, String>>();
        while(cursor.moveToNext()) {
            HashMap<String, String> mcPropertyMap = new HashMap<String, String>();
            mcPropertyMap.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
            mcPropertyMap.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
            mcPropertyMap.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
            mcPropertyMap.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
            try {
                mcPropertyList.add(mcPropertyMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        db.close();
        return mcPropertyList;
    }

    /**
     * Same as getAddPropertyList, but matches date against QCMCON instead of MODIFIEDDATE.
     */
    public ArrayList getAddPropertyListQC(String date) {
        SQLiteDatabase db = SqLiteDBHelper.this.getWritableDatabase();
        // MODIFIEDDATE is still selected, so rows that differ only in it yield duplicate maps.
        Cursor cursor = db.query(true, mcPropertyAdd, new String[]{mcPrpertyOccupierId, mcPrpertyModifiedDate, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyQcMCOn+" LIKE ?", new String[]{"%" + date + "%"}, null, null, mcPrpertyId+" DESC", "0,100");
        ArrayList<HashMap<String, String>> mcPropertyList = new ArrayList<HashMap<String, String>>();
        while(cursor.moveToNext()) {
            HashMap<String, String> mcPropertyMap = new HashMap<String, String>();
            mcPropertyMap.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
            mcPropertyMap.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
            mcPropertyMap.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
            mcPropertyMap.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
            try {
                mcPropertyList.add(mcPropertyMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        db.close();
        return mcPropertyList;
    }

    /**
     * Reads mc_property_edit and matches date against QCMCON. Otherwise it has the same limit,
     * order and map keys as the other list methods.
     */
    public ArrayList getEditPropertyListQC(String date) {
        SQLiteDatabase db = SqLiteDBHelper.this.getWritableDatabase();
        Cursor cursor = db.query(true, mcPropertyEdit, new String[]{mcPrpertyOccupierId, mcPrpertyModifiedDate, mcPrpertyOwnerName, mcPrpertyOccupierName, mcPrpertyExistingAddress}, mcPrpertyQcMCOn+" LIKE ?", new String[]{"%" + date + "%"}, null, null, mcPrpertyId+" DESC", "0,100");
        ArrayList<HashMap<String, String>> mcPropertyList = new ArrayList<HashMap<String, String>>();
        while(cursor.moveToNext()) {
            HashMap<String, String> mcPropertyMap = new HashMap<String, String>();
            mcPropertyMap.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
            mcPropertyMap.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
            mcPropertyMap.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
            mcPropertyMap.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
            try {
                mcPropertyList.add(mcPropertyMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        db.close();
        return mcPropertyList;
    }

}
