package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper over the mc_property table; the static names below are the table and column names that
 * every query in this class is built from.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper
{
	/**
	 * These names go straight into SQL text, so they must match the schema exactly.
	 */
	private static String mcProperty = "mc_property";
	private static String mcPrpertyOccupierId = "OCCUPIER_ID";
	private static String mcPrpertyOwnerName = "OWNERNAME";
	private static String mcPrpertyOccupierName = "OCCUPIERNAME";
	private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
	private static String mcPrpertyStatus = "STATUS";
	private static String mcPrpertyBuildingId = "BUILDINGID";
	
	/**
	 * Searches mc_property with LIKE filters and returns up to 100 rows as maps. owner and add may
	 * hold several comma-separated parts, and each part must match for a row to be kept. add,
	 * owner, w and buildingid must not be null, or the code fails before any query runs.
	 */
	public ArrayList selectMcPropertyDataCorrection(String f_id,String owner,String occ,String add
			,Integer buildingid,String w,Boolean offset)
	{
		// The same handle is closed at the end of this method, after all rows have been read.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor     = null;

		// results are paged in blocks of 100 rows
		Integer offsetId = buildingid*100;
		
		// An empty string splits to one empty part, which becomes "%%" and matches any non-null
		// value. Trailing empty parts are dropped, so "a," counts as one part, while ",a" counts
		// as two with an empty first part.
		String[] addresses = add.trim().split(",");
		String[] owners    = owner.trim().split(",");
		  
		// The branches cover 1 to 3 addresses with 1 or 2 owners, and their conditions never
		// overlap, so at most one query runs. Any other count, such as 4 addresses or 3 owners,
		// leaves cursor null and the method returns an empty list.
		if(addresses.length==1 && owners.length==1){
		     
		 	   // A non-empty w adds a BUILDINGID equality filter. An empty w drops that filter and
		 	   // searches every building. The buildingid parameter is only used for the offset,
		 	   // not for this filter.
		 	   if(!w.equals("")){
		 		         // Each branch logs its own number under the "xyz" tag, which shows in the
		 		         // log which query shape ran.
		 		         Log.d("xyz", "2");
		 		         // The distinct flag removes repeated rows over the four selected columns.
		 		         // The limit string is "offset,count"; buildingid 3 gives "300,100", so
		 		         // rows 300 to 399 of the result.
		 		         cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		 		 		                   w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");  
		 	   }else {
		 		    // Same as the branch above without the BUILDINGID filter, so the argument
		 		    // array has one fewer element before the status "0".
		 		    Log.d("xyz", "4");
		 		 	cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOccupierName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		 		                           "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");   
		 	   }
		     
		}
		// Each owner part gets its own LIKE on OWNERNAME joined by AND, so a row must contain both
		// parts. Arguments must stay in placeholder order: f_id, owners, occ, addresses, then w if
		// present, then "0".
		if(addresses.length==1 && owners.length==2){
		     
		 	   if(!w.equals("")){
		 		   Log.d("xyz", "6");
		 		 cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		 		                           w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");  
		 	   }else {
		 		  Log.d("xyz", "8");
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
			 		 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
			 		 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
			 		 		+ mcPrpertyOccupierName + " LIKE ?" + "and " 
			 		 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		 		                           "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");   
		 	   }
		     
		}if(addresses.length==2 && owners.length==1){
		     
		 	   // Each address part adds its own LIKE on EXISTING_ADDRESS. Adding a part means
		 	   // adding both the clause and its argument at the same position.
		 	   if(!w.equals("")){
		 		   Log.d("xyz", "10");
		 		 cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOccupierName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		 		                           w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");  
		 	   }else {
		 		  Log.d("xyz", "12");
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOccupierName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		 		                           "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");   
		 	   }
		     
		}
		// Two owners and two addresses give six LIKE clauses before the building and status
		// filters.
		if(addresses.length==2 && owners.length==2){
		     
		 	   if(!w.equals("")){
		 		  Log.d("xyz", "14"); 
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		 		                           w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");   
		 	   }else {
		 		  Log.d("xyz", "16"); 
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOwnerName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyOccupierName + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 			 		+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		                                   "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");  
		 	   }
		     
		}
		// Three address parts, all of which must appear in EXISTING_ADDRESS.
		if(addresses.length==3 && owners.length==1){
		     
		 	   if(!w.equals("")){
		 		  Log.d("xyz", "18"); 
		 		 cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		                                   "%"+addresses[2].toString().trim()+"%",
		 		                           w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");   
		 	   }else {
		 		  Log.d("xyz", "20"); 
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		                                   "%"+addresses[2].toString().trim()+"%",
		                                   "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");   
		 	   }
		     
		}
		// The largest supported shape: two owner parts and three address parts.
		if(addresses.length==3 && owners.length==2){	     
		 	   if(!w.equals("")){
		 		   Log.d("xyz", "22"); 
		 		 cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyBuildingId + " = ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		                                   "%"+addresses[2].toString().trim()+"%",
		 		                           w,"0"},
		 					null,null, null, offsetId.toString()+ "," + "100");  
		 	   }else {
		 		  Log.d("xyz", "24"); 
		 		  cursor = db.query(true/*distinct*/,mcProperty,
		 					new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
		 		 			mcPrpertyOccupierId + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOwnerName + " LIKE ?" + "and " 
		 		 		    + mcPrpertyOccupierName + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyExistingAddress + " LIKE ?" + "and " 
		 		 			+ mcPrpertyStatus + " > ?", 
		 		 			new String[] { "%"+f_id+"%",
		 		 				           "%"+owners[0].toString().trim()+"%",
		 		 				           "%"+owners[1].toString().trim()+"%",
		 		                           "%"+occ+"%",
		                                   "%"+addresses[0].toString().trim()+"%",
		                                   "%"+addresses[1].toString().trim()+"%",
		                                   "%"+addresses[2].toString().trim()+"%",
		                                   "0"},
		 		 			null,null, null, offsetId.toString()+ "," + "100");  
		 	   }   
		}
		
		
		 ArrayList list=new ArrayList();
	     
		  // The null check covers the case where no branch matched.
		  while (cursor != null && cursor.moveToNext()){
	          HashMap map =new HashMap();
	          // getColumnIndex finds these columns because each query's projection lists exactly
	          // these four.
	          map.put("occupierId",cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
	          map.put("ownerName",cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
	          map.put("occupierName",cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
	          map.put("existingAddress",cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
	          // Every map gets the fixed value "abc" for vmcFloorNo, not a value read from the
	          // row.
	          map.put("vmcFloorNo","abc");
	          try {
	              list.add(map);
	          }catch (Exception e) {
	              e.printStackTrace();
	          }
	     }
	     // The maps hold strings read from the cursor before this point, so the returned list can
	     // still be used after the database is closed.
	     db.close();
	     return list;
	}
	
}
