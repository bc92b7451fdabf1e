package com.belnevio.vmc;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each query method opens its own database handle and closes it before returning. A handle from
 * one call must not be kept and reused.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {
	
	/**
	 * Several constants name the same column in different tables (BUILDINGID, TOTAL_ROWS, WARD_NO,
	 * BLOCK_NO). Renaming one constant does not change the others.
	 */
	private static String DELETE_STATUS= "DELETE_STATUS";
	private static String mcPropertyQC= "mc_property_qc";
	private static String mcPropertyEdit = "mc_property_edit";
	private static String lovs = "lovs";
	private static String mcAreaQC = "mc_area_qc";
	private static String mcBuilding = "mc_building";
	private static String mcPrpertyBuildingId= "BUILDINGID";
	private static String mcBuildingID= "BUILDINGID";
	private static String mcLatLong= "LATLONG";
	private static String lovsId = "ID";
	private static String mcPropertyWardNo= "WARD_NO";
	private static String mcPropertyBlockNo= "BLOCK_NO";
	private static String mcPropertyTotalRows= "TOTAL_ROWS";
	private static String mcProperty= "mc_property";
	private static String mcPrpertyOwnerName= "OWNERNAME";
	private static String mcPrpertyOccupierName= "OCCUPIERNAME";
	private static String mcPrpertyOccupierId= "OCCUPIER_ID";
	private static String mcPrpertyExistingAddress= "EXISTING_ADDRESS";
	private static String mcPrpertyModifiedBy= "MODIFIEDBY";
	private static String mcPrpertyStatus= "STATUS";
	private static String mcArea= "mc_area";
	private static String mcAreaEdit= "mc_area_edit";
	private static String mcAreaTotal= "TOTAL_ROWS";
	private static String mcAreaWardNo= "WARD_NO";
	private static String mcAreaBlockNo= "BLOCK_NO";
	private static String mcGrid= "GRID";
	Context context;

	// Searches properties in pages of 100; owner name and address may each hold comma-separated parts.
	public ArrayList selectMcPropertyEditExistingProperty(String occupierId,String ownerName,String occupierName,String existingAddress,Integer currentPage,String Buildingid) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    
	    // Row offset for the LIMIT clause. Pages start at 0: page 0 gives "0,100", page 3 gives
	    // "300,100", so rows 300 to 399 are returned. A null currentPage throws on unboxing.
	    Integer n_val =  currentPage*(100);
		// Trimming before the split means a trailing comma adds no part, because split drops
		// trailing empty strings. "Main Rd, Sector 4," yields two parts, and each is trimmed again
		// below.
		String[] ExistingAdd=existingAddress.trim().split(",");
		String[] OwnerAdd=ownerName.trim().split(",");
		GlobalData globalData = new GlobalData(context);
		
		Cursor cursor=null;
	    // Only combinations of one address part with one or two owner parts, or two or three
	    // address parts with one or two owner parts, have a query. Any other count leaves cursor
	    // null, so callers must stay within those limits.
	    if(ExistingAdd.length == 1 && OwnerAdd.length == 1){
	       Log.d("robin","1");
	    	// An empty Buildingid drops the building filter. A null Buildingid throws here.
	    	if(!Buildingid.equals(""))
		       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
		    		   mcPrpertyOccupierId+" LIKE ?"+
		    		   "and "+mcPrpertyOwnerName+" LIKE ?"+
		    		   "and "+mcPrpertyOccupierName+" LIKE ?"+
		     		   "and "+mcPrpertyExistingAddress+" LIKE ?"+
		    		   "and "+mcPrpertyBuildingId+" = ?"+
		    		   "and "+mcPrpertyStatus +" <> 0 "+
		    		   "and "+mcPrpertyModifiedBy+" = "+globalData.getUserId()
		    		   , 
		            new String[] { "%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%",Buildingid},
		            null, null, mcPrpertyOccupierId + " ASC", n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     		    		   mcPrpertyOccupierId +" LIKE ?"+
	    		    		   "and "+mcPrpertyOwnerName +" LIKE ?"+
	    		    		   "and "+mcPrpertyOccupierName +" LIKE ?"+
	    		     		   "and "+mcPrpertyExistingAddress +" LIKE ?"+
	     		    		   "and "+mcPrpertyStatus +" <> 0 "+
	     		    		   "and "+mcPrpertyModifiedBy+" = "+globalData.getUserId()
	     		    		   , 
	     		            new String[] { "%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%"},
	     		    		   null, null, mcPrpertyOccupierId + " ASC", n_val+",100");
	    	
	    }else{
	    	 // The blocks below test disjoint part counts, so at most one of them replaces this
	    	 // null.
	    	 cursor=null;
	    }
	    
	    if(ExistingAdd.length == 1 && OwnerAdd.length == 2){
	    	Log.d("robin","2");
	    	if(!Buildingid.equals(""))
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	    	               mcPrpertyOccupierId+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     		    	   "and "+mcPrpertyOccupierName+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	    		    	   "and "+mcPrpertyModifiedBy+" = ?"+
	    		    	   "and "+mcPrpertyBuildingId+" = ?"
	    		    	   , 
	    	            new String[] { "%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%",globalData.getUserId(),Buildingid},
	    	            null, null, null, n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     	               mcPrpertyOccupierId+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     		    	   "and "+mcPrpertyOccupierName+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	     		    	   "and "+mcPrpertyModifiedBy+" = ?"
	     		    	   , 
	     	            new String[] { "%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%",globalData.getUserId()},
	     	            null, null, null,n_val+",100");
	    	
	    }
	    
	    if(ExistingAdd.length == 2 && OwnerAdd.length == 1){
	    	Log.d("robin","3");
	    	if(!Buildingid.equals(""))
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	    	               mcPrpertyOccupierId+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	    		    	   "and "+mcPrpertyModifiedBy+" = ?"+
	     		    	   "and "+mcPrpertyBuildingId+" = ?"
	    		    	    , 
	    	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%",globalData.getUserId(),Buildingid},
	    	            null, null, null,n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     	               mcPrpertyOccupierId+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	     		    	   "and "+mcPrpertyModifiedBy+" = ?"
	     		    	    , 
	     	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%",globalData.getUserId()},
	     	            null, null, null,n_val+",100");
	    	
	    }
	    
	    if(ExistingAdd.length == 2 && OwnerAdd.length == 2){
	    	Log.d("robin","4");
	    	if(!Buildingid.equals(""))
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	    	               mcPrpertyOccupierId+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyStatus +" <> 0 "+
	    		    	   "and "+mcPrpertyModifiedBy+" = ?"+ 
	    		    	   "and "+mcPrpertyBuildingId+" = ?"
	    		    	   , 
	    	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%",globalData.getUserId(),Buildingid},
	    	            null, null, null, n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     	               mcPrpertyOccupierId+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	     		    	   "and "+mcPrpertyModifiedBy+" = ?"
	     		    	   ,  
	     	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%",globalData.getUserId()},
	     	            null, null, null,n_val+",100");
	    	
	    }
	    
	    if(ExistingAdd.length == 3 && OwnerAdd.length == 1){
	    	Log.d("robin","5");
	    	if(!Buildingid.equals(""))
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
		    	               mcPrpertyOccupierId+" LIKE ?"+
		    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
		    	               "and "+mcPrpertyOccupierName+" LIKE ?"+
		    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
		    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
		    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
		    		    	   "and "+mcPrpertyStatus +" <> 0 "+
	    		    	   	   "and "+mcPrpertyModifiedBy+" = ?"+ 
	     	               	   "and "+mcPrpertyBuildingId+" = ?"
		    		    	   , 
		    	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%","%"+ExistingAdd[2].toString().trim()+"%",globalData.getUserId(),Buildingid},
		    	            null, null, null,n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     	               mcPrpertyOccupierId+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	     		    	   "and "+mcPrpertyModifiedBy+" = ?"
	     		    	   , 
	     	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%","%"+ExistingAdd[2].toString().trim()+"%",globalData.getUserId()},
	     	            null, null, null,n_val+",100");
	    	
	    }
	    
	    if(ExistingAdd.length == 3 && OwnerAdd.length == 2){
	    	Log.d("robin","6");
	    	if(!Buildingid.equals(""))
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	    	               mcPrpertyOccupierId+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	    	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	    		    	   "and "+mcPrpertyStatus +" <> 0 "+
	    		    	   "and "+mcPrpertyModifiedBy+" = ?"+ 
	    		    	   "and "+mcPrpertyBuildingId+" = ?"
	    		    	   , 
	    	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%","%"+ExistingAdd[2].toString().trim()+"%",globalData.getUserId(),Buildingid},
	    	            null, null, null,n_val+",100");
	    	else
	    	       cursor = db.query(true,mcProperty,new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, 
	     	               mcPrpertyOccupierId+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOwnerName+" LIKE ?"+
	     	               "and "+mcPrpertyOccupierName+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyExistingAddress+" LIKE ?"+
	     		    	   "and "+mcPrpertyStatus +" <> 0 "+
	     		    	   "and "+mcPrpertyModifiedBy+" = ?"
	     		    	   , 
	     	            new String[] {"%"+occupierId+"%","%"+OwnerAdd[0].toString().trim()+"%","%"+OwnerAdd[1].toString().trim()+"%","%"+occupierName+"%","%"+ExistingAdd[0].toString().trim()+"%","%"+ExistingAdd[1].toString().trim()+"%","%"+ExistingAdd[2].toString().trim()+"%",globalData.getUserId()},
	     	            null, null, null,n_val+",100");
	    }
	    
// Each row becomes a map with the keys occupierId, ownerName, occupierName and existingAddress.
ArrayList recordList = new ArrayList();
	          
		          // Throws NullPointerException when no block matched and cursor is still null.
		          while (cursor.moveToNext()) {
		        	  	HashMap mylist = new HashMap();
		                mylist.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
		                mylist.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
		                mylist.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
		                mylist.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
		                try {
			                  recordList.add(mylist);
			                  
		                } catch (Exception e) {
		                      e.printStackTrace();
		                  }
		          }
	          db.close();
	          
	    return recordList;
	}



public ArrayList selectStatus() {
    SQLiteDatabase db = this.getWritableDatabase();
    
    // One row per ward and block pair that has a non-empty WARD_NO. TOTAL_ROWS is not grouped, so
    // SQLite takes it from one row of each group. "total" is the local row count.
    Cursor cursor = db.rawQuery("SELECT "+mcPropertyWardNo+","+mcPropertyBlockNo+","+mcPropertyTotalRows+", count(*) as total FROM "+mcProperty+" where "+mcPropertyWardNo+" <>'' GROUP BY "+mcPropertyWardNo+","+mcPropertyBlockNo, null);

ArrayList recordList = new ArrayList();
          if(cursor.getCount() > 0){
          while (cursor.moveToNext()) {
        	  HashMap mylist = new HashMap();
                mylist.put("ward_no", cursor.getString(cursor.getColumnIndex(mcPropertyWardNo)));
                mylist.put("block_no", cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo)));
                mylist.put("total_data", cursor.getString(cursor.getColumnIndex("total")));
                mylist.put("total_data_property_server", cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows)));
                
                // The ward and block values are inserted into the SQL without quotes and compared
                // to the area table. Only rows with NEW_ROW_STATUS = 0 are counted.
                Cursor cursor1 = db.rawQuery("SELECT "+mcAreaWardNo+","+mcAreaBlockNo+","+mcAreaTotal+", count(*) as total FROM "+mcArea+" where "+
		                "ward_no = "+cursor.getString(cursor.getColumnIndex(mcPropertyWardNo))+" and block_no = "+cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo))+" and "+ 
		                "NEW_ROW_STATUS = 0 " +
		                "GROUP BY "+mcAreaWardNo+","+mcAreaBlockNo,null);
                // Stays true when the area query returns no group, so the zero defaults below are
                // used.
                boolean myFlag = true;
          while (cursor1.moveToNext()) {
                mylist.put("total_data_area_server", cursor1.getString(cursor1.getColumnIndex(mcAreaTotal)));
                mylist.put("total_data_area", cursor1.getString(cursor1.getColumnIndex("total")));
                myFlag = false;
          }
          // no area rows for this ward and block
          if(myFlag){
              mylist.put("total_data_area_server", "0");
              mylist.put("total_data_area", "0");
          }
          
          try {
	                  recordList.add(mylist);
	                  
                } catch (Exception e) {
                      e.printStackTrace();
                  }
          }
          }
          db.close();
          
    return recordList;
}

public ArrayList selectStatusQC() {
    SQLiteDatabase db = this.getWritableDatabase();
    
    // An aggregate without GROUP BY always returns exactly one row. On an empty table total is "0"
    // and the other columns are null.
    Cursor cursor = db.rawQuery("SELECT "+mcPropertyWardNo+","+mcPropertyBlockNo+","+mcPropertyTotalRows+", count(*) as total FROM "+mcPropertyQC, null);

ArrayList recordList = new ArrayList();
          if(cursor.getCount() > 0){
          while (cursor.moveToNext()) {
        	  // Skips that single row when the QC table is empty, so the result is then an empty
        	  // list.
        	  if(!cursor.getString(cursor.getColumnIndex("total")).equals("0")){
        	  HashMap mylist = new HashMap();
                mylist.put("ward_no", cursor.getString(cursor.getColumnIndex(mcPropertyWardNo)));
                mylist.put("block_no", cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo)));
                mylist.put("total_data", cursor.getString(cursor.getColumnIndex("total")));
                mylist.put("total_data_property_server", cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows)));
                
                // This count covers the whole QC area table, with no ward or block filter. It also
                // always returns one row, so an empty table gives total_data_area "0" and a null
                // total_data_area_server.
                Cursor cursor1 = db.rawQuery("SELECT "+mcAreaWardNo+","+mcAreaBlockNo+","+mcAreaTotal+", count(*) as total FROM "+mcAreaQC,null);

          while (cursor1.moveToNext()) {
                mylist.put("total_data_area_server", cursor1.getString(cursor1.getColumnIndex(mcAreaTotal)));
                mylist.put("total_data_area", cursor1.getString(cursor1.getColumnIndex("total")));
          }

          try {
	                  recordList.add(mylist);

                } catch (Exception e) {
                      e.printStackTrace();
                  }
          }
          }
          }
          db.close();

    return recordList;
}

public ArrayList selectStatusGrid() {
    SQLiteDatabase db = this.getWritableDatabase();

    // One entry per distinct GRID value, with the number of buildings in that grid.
    Cursor cursor = db.rawQuery("SELECT "+mcGrid+", count(*) as total FROM "+mcBuilding+"  GROUP BY "+mcGrid, null);

ArrayList recordList = new ArrayList();
          
          while (cursor.moveToNext()) {
        	  	HashMap mylist = new HashMap();
                mylist.put("grid_no", cursor.getString(cursor.getColumnIndex(mcGrid)));
                mylist.put("total_data", cursor.getString(cursor.getColumnIndex("total")));
                Log.d("data",mylist.toString());
                
                try {
                    recordList.add(mylist);
                    
                  } catch (Exception e) {
                        e.printStackTrace();
                    }
          }
          db.close();

    return recordList;
}

public String getBuildingLatLong(String building_id) {
    SQLiteDatabase db = this.getWritableDatabase();

    // String.valueOf turns a null id into the text "null", which is then bound as the value.
    Cursor cursor = db.rawQuery("SELECT "+mcLatLong+" FROM "+mcBuilding+" Where "+mcBuildingID+" = ?", new String[] {String.valueOf(building_id)});

           String lat_long = "";
          // When several buildings share the id, the LATLONG of the last row read wins. An empty
          // string is returned when none match.
          while (cursor.moveToNext()) {
                lat_long = cursor.getString(cursor.getColumnIndex(mcLatLong));
          }
          db.close();
          
    return lat_long;
}

public ArrayList selectStatusLovs() {
    SQLiteDatabase db = this.getWritableDatabase();
    
    // An aggregate without GROUP BY always gives one row, so the list always holds exactly one
    // map. Its "total" is "0" when the table is empty.
    Cursor cursor = db.rawQuery("SELECT "+lovsId+", count(*) as total FROM "+lovs, null);

ArrayList recordList = new ArrayList();
          
          while (cursor.moveToNext()) {
        	  	HashMap mylist = new HashMap();
                mylist.put("total", cursor.getString(cursor.getColumnIndex("total")));
                Log.d("data",mylist.toString());
                
                  try {
                    recordList.add(mylist);
                    
                  } catch (Exception e) {
                        e.printStackTrace();
                    }
          }
          db.close();
          
    return recordList;
}



public String selectStatusUploadEdit(){
    SQLiteDatabase db = this.getWritableDatabase();
    // Counts edit rows whose DELETE_STATUS equals "0". The long result is narrowed to int before
    // being returned as text.
    int Count = (int) DatabaseUtils.queryNumEntries(db, mcPropertyEdit,DELETE_STATUS+" = ?",new String[] {"0"});
    db.close();
    return String.valueOf(Count);
}

public String selectStatusUploadMeasurementEdit(){
    SQLiteDatabase db = this.getWritableDatabase();
    // Same count as above, for the area edit table.
    int Count = (int) DatabaseUtils.queryNumEntries(db, mcAreaEdit,DELETE_STATUS+" = ?",new String[] {"0"});
    db.close();
    return String.valueOf(Count);
}

}
