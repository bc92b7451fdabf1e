package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fragment.AddProperty;
import fragment.ExistingProperty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads and writes the mc_property and mc_area tables, their _add, _edit and _qc variants, and
 * lovs. Table and column names are held in the fields below, and several tables share column names
 * such as ID, WARD_NO and BLOCK_NO.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {
	private static String mcProperty = "mc_property";
	private static String mcPrpertyId = "ID";
	private static String mcPrpertyOccupierId = "OCCUPIER_ID";
	private static String mcPropertyWardNo = "WARD_NO";
	private static String mcPropertyBlockNo = "BLOCK_NO";
	
	
	
	private static String mcArea = "mc_area";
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
	/**
	 * These hold the same column names as mcPropertyWardNo and mcPropertyBlockNo, so a put with
	 * either key writes the same column.
	 */
	private static String mcAreaWardNo = "WARD_NO";
	private static String mcAreaBlockNo = "BLOCK_NO";
	
	private static String mcPropertyAdd = "mc_property_add";
	
	
	private static String mcAreaAdd = "mc_area_add";
	private static String mcAreaTotal = "TOTAL_ROWS";
	private static String vmcOccupancy = "VMC_OCCUPANCY";
	private static String surveyOccupancy = "SURVEY_OCCUPANCY";
	private static String usageCode = "USAGECODE";
	private static String usageSubCode = "USAGESUBCODE";
	private static String maAreaRemark = "REMARK";	
	private static String mcAreaModifiedDate = "MODIFIEDDATE";
	private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
	private static String mcAreaStatus = "STATUS";	
	private static String mcAreaSubStatus = "SUBSTATUS";
	
	
	private static String mcPropertyEdit = "mc_property_edit";
	
	private static String mcAreaEdit = "mc_area_edit";
	
	private static String lovs = "lovs";
	private static String lovsId = "ID";
	private static String lovsCode = "CODE";
	private static String lovsValue = "VALUE";
	private static String lovsParentCode = "PARENT_CODE";
	private static String lovsFieldCode = "FIELDCODE";
	private static String lovsFieldAssociation = "FIELD_ASSOCIATION";
	
	private static String mcPropertyQC = "mc_property_qc";
	
	
	private static String mcAreaQC = "mc_area_qc";
	
	
	/**
	 * Returns the next id for mc_property_add as a string. It opens and closes its own connection.
	 */
	public String selectMaxId() {
		SQLiteDatabase db = getWritableDatabase();	
		Cursor cursor = 
			db.rawQuery("SELECT MAX("+mcPrpertyId+") AS max_id FROM "+mcPropertyAdd, null);
		int maxId = 1;
		if (cursor.moveToFirst()) {
			do {
			    // Logs the full result set. The aggregate query returns a single row, so the loop
			    // body runs once.
			    Log.d("data", DatabaseUtils.dumpCursorToString(cursor));

				maxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		db.close();
		int temp_max_id = 1;
		// MAX over an empty table gives one row holding NULL, which getInt reads as 0, so an empty
		// table yields "1". A stored 0 also yields "1". Otherwise the next id is the largest plus
		// one, so 41 becomes "42".
		if(maxId != 0 ){
			maxId++;
		}else
		{
			maxId = temp_max_id;
		}
		String result = String.valueOf(maxId) ;
		return result;
	}
	
	/**
	 * The caller supplies the connection, and it is left open so the caller can keep using it.
	 * This follows the same next-id rule as selectMaxId, over mc_property.
	 */
	public String selectMaxPropertyIdExisting(SQLiteDatabase db) {
		Cursor cursor = 
				db.rawQuery("SELECT MAX("+mcPrpertyId+") AS max_id FROM "+mcProperty, null);
			int maxId = 1;
			if (cursor.moveToFirst()) {
				do {
				    Log.d("data", DatabaseUtils.dumpCursorToString(cursor));

					maxId = cursor.getInt(0);
				} while (cursor.moveToNext());
			}
			int temp_max_id = 1;
			if(maxId != 0 ){
				maxId++;
			}else
			{
				maxId = temp_max_id;
			}
			String result = String.valueOf(maxId) ;
			return result;
	}
	
	
	/**
	 * Gives the next id for mc_area_add on the caller's connection, which is not closed here.
	 */
	public String selectAreaMaxId(SQLiteDatabase db) {
		Cursor cursor = 
			db.rawQuery("SELECT MAX("+mcAreaId+") AS max_id FROM "+mcAreaAdd, null);
		int maxId = 1;
		if (cursor.moveToFirst()) {
			do {
				maxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		int temp_max_id = 1;
		if(maxId != 0 ){
			maxId++;
		}else
		{
			maxId = temp_max_id;
		}
		String result = String.valueOf(maxId) ;
		return result;
	}
	
	
	/**
	 * Follows the same next-id rule as selectMaxId, over mc_property_edit.
	 */
	public String selectMaxIdEdit() {
		SQLiteDatabase db = getWritableDatabase();	
		Cursor cursor = 
			db.rawQuery("SELECT MAX("+mcPrpertyId+") AS max_id FROM "+mcPropertyEdit, null);
		int maxId = 1;
		if (cursor.moveToFirst()) {
			do {
			    Log.d("data", DatabaseUtils.dumpCursorToString(cursor));

				maxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		db.close();
		int temp_max_id = 1;
		if(maxId != 0 ){
			maxId++;
		}else
		{
			maxId = temp_max_id;
		}
		String result = String.valueOf(maxId) ;
		return result;
	}
	
	/**
	 * Gives the next id for mc_area_edit on the caller's connection, which is not closed here.
	 */
	public String selectAreaMaxIdEdit(SQLiteDatabase db) {
		Cursor cursor = 
			db.rawQuery("SELECT MAX("+mcAreaId+") AS max_id FROM "+mcAreaEdit, null);
		int maxId = 1;
		if (cursor.moveToFirst()) {
			do {
				maxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		int temp_max_id = 1;
		if(maxId != 0 ){
			maxId++;
		}else
		{
			maxId = temp_max_id;
		}
		String result = String.valueOf(maxId) ;
		return result;
	}
	
	/**
	 * Computes the next id from mc_area, not mc_area_edit, on the caller's connection.
	 */
	public String selectAreaMaxIdEditUpdate(SQLiteDatabase db) {
		Cursor cursor = 
			db.rawQuery("SELECT MAX("+mcAreaId+") AS max_id FROM "+mcArea, null);
		int maxId = 1;
		if (cursor.moveToFirst()) {
			do {
				maxId = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		int temp_max_id = 1;
		if(maxId != 0 ){
			maxId++;
		}else
		{
			maxId = temp_max_id;
		}
		String result = String.valueOf(maxId) ;
		return result;
	}
	
	
	public int deleteMcProperty(String WardNo, String BlockNo) {  	
		SQLiteDatabase db = getWritableDatabase();
		// Integer.valueOf throws NumberFormatException for a non-numeric ward or block. Values are
		// zero-padded to two digits, so ward 3 and block 7 give the pattern "03-07%". Values of
		// 100 or more keep all their digits.
		String  WARD_NO = String.format("%02d", Integer.valueOf(WardNo));
		String  BLOCK_NO = String.format("%02d", Integer.valueOf(BlockNo));
		// Matches occupier ids starting with the two-digit ward and block numbers
		String str_ward_block = WARD_NO+"-"+BLOCK_NO+"%";
		// Deletes every property whose occupier id starts with that ward-block prefix and returns
		// how many were removed.
		int no_of_deleted_record = db.delete(mcProperty, mcPrpertyOccupierId + " LIKE ?", new String[] { str_ward_block });
		db.close();
		return no_of_deleted_record;
	}
	
	/**
	 * Runs the same ward-block prefix delete as deleteMcProperty, on mc_property_qc.
	 */
	public int deleteMcPropertyQC(String WardNo, String BlockNo) {  	
		SQLiteDatabase db = getWritableDatabase();
		String  WARD_NO = String.format("%02d", Integer.valueOf(WardNo));
		String  BLOCK_NO = String.format("%02d", Integer.valueOf(BlockNo));
		String str_ward_block = WARD_NO+"-"+BLOCK_NO+"%";
		int no_of_deleted_record = db.delete(mcPropertyQC, mcPrpertyOccupierId + " LIKE ?", new String[] { str_ward_block });
		db.close();
		return no_of_deleted_record;
	}
	
	
	/**
	 * Empties mc_property_qc regardless of ward or block.
	 */
	public int deleteMcPropertyQCNew() {  	
		SQLiteDatabase db = getWritableDatabase();
		
		int no_of_deleted_record = db.delete(mcPropertyQC, null, null);
		db.close();
		return no_of_deleted_record;
	}
	
	/**
	 * Stores one list-of-values row. Each call opens and closes the database, so a bulk load pays
	 * that cost per row.
	 */
	public void insertLOVs(String id_value, String code, String value, String parent_code,String fieldcode, String field_association) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(lovsId, id_value);
		values.put(lovsCode, code);
		values.put(lovsValue, value);
		values.put(lovsParentCode, parent_code);
		values.put(lovsFieldCode, fieldcode);
		values.put(lovsFieldAssociation, field_association);
		
		try {
			// insert reports a constraint failure by returning -1 rather than throwing, so the
			// catch covers only other exceptions.
			db.insert(lovs, null, values);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		db.close(); // Closing database connection
	}
	
	public int deleteLOVs() {
		SQLiteDatabase db = getWritableDatabase();  		
		// A where clause of "1" matches every row and makes delete report how many rows it
		// removed.
		int no_of_deleted_record = db.delete(lovs, "1", null);
		db.close();
		return no_of_deleted_record;
	}
	
	
	/**
	 * Inserts one mc_area row with only the core measurement columns plus ward and block.
	 * Occupancy, usage, remark, date and status columns are not set here.
	 */
	public void insertMcArea(String area_id, String occupierid_value, String constructionyear_value, String vmcFloorno_value, String vmcOccupierType_value,String vmcArea_value, String surveyFloorno_value, String surveyOccupierType_value,String floorType_value, String caluculatedArea_value, String wardNo, String blockNo) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(mcAreaId, area_id);
		values.put(occupierid, occupierid_value);
		values.put(constructionyear, constructionyear_value);
		values.put(vmcFloorno, vmcFloorno_value);
		values.put(vmcOccupierType, vmcOccupierType_value);
		values.put(vmcArea, vmcArea_value);
		values.put(surveyFloorno, surveyFloorno_value);
		values.put(surveyOccupierType, surveyOccupierType_value);
		values.put(floorType, floorType_value);
		values.put(caluculatedArea, caluculatedArea_value);
		values.put(mcAreaWardNo, wardNo);
		values.put(mcAreaBlockNo, blockNo);
		
		try {
			db.insert(mcArea, null, values);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		db.close(); // Closing database connection
	}
	
	
	
	/**
	 * Inserts every map in dataMeasurement into mc_area inside one transaction, with the given
	 * ward and block on every row. Map keys match the column names, and a missing key stores NULL.
	 * An empty list commits nothing and returns true.
	 */
	public boolean insertMcAreaNew(ArrayList<HashMap<String, String>> dataMeasurement, String wardNo, String blockNo) {
		SQLiteDatabase db = getWritableDatabase();
		//Transaction started.
		db.beginTransaction();	
		for (int i = 0; i < dataMeasurement.size(); i++) {
			
			ContentValues values = new ContentValues();
			
			String area_id = dataMeasurement.get(i).get("ID");
			String occupierid_value = dataMeasurement.get(i).get("OCCUPIERID");
			String constructionyear_value = dataMeasurement.get(i).get("CONSTRUCTIONYEAR");
			String vmcFloorno_value = dataMeasurement.get(i).get("VMC_FLOORNO");
			String vmcOccupierType_value = dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE");
			String vmcArea_value = dataMeasurement.get(i).get("VMC_AREA");
			String surveyFloorno_value = dataMeasurement.get(i).get("SURVEY_FLOORNO");
			String surveyOccupierType_value = dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE");
			String floorType_value = dataMeasurement.get(i).get("FLOOR_TYPE");
			String caluculatedArea_value = dataMeasurement.get(i).get("CALUCULATED_AREA");
			
			
			
			values.put(mcAreaId, area_id);
			values.put(occupierid, occupierid_value);
			values.put(constructionyear,constructionyear_value);
			values.put(vmcFloorno, vmcFloorno_value);
			values.put(vmcOccupierType, vmcOccupierType_value);
			values.put(vmcArea,vmcArea_value);
			values.put(surveyFloorno, surveyFloorno_value);
			values.put(surveyOccupierType,surveyOccupierType_value);
			values.put(floorType,floorType_value);
			values.put(caluculatedArea,caluculatedArea_value);		
			values.put(mcAreaWardNo, wardNo);
			values.put(mcAreaBlockNo, blockNo);
			
			values.put(mcAreaTotal, dataMeasurement.get(i).get("TOTAL_ROWS"));
			values.put(vmcOccupancy, dataMeasurement.get(i).get("VMC_OCCUPANCY"));
			values.put(surveyOccupancy, dataMeasurement.get(i).get("SURVEY_OCCUPANCY"));
			values.put(usageCode, dataMeasurement.get(i).get("USAGECODE"));
			values.put(usageSubCode, dataMeasurement.get(i).get("USAGESUBCODE"));
			values.put(maAreaRemark, dataMeasurement.get(i).get("REMARK"));	
			values.put(mcAreaModifiedDate, dataMeasurement.get(i).get("MODIFIEDDATE"));
			values.put(mcAreaEffectiveDate, dataMeasurement.get(i).get("EFFECTIVEDATE"));
			
			
			try {
				db.insert(mcArea, null, values);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		}
	//Marked as successful,else rolledback.
	db.setTransactionSuccessful();
	
	//Transaction ended.
	db.endTransaction();
	
	db.close();
	return true;
		
    }
	
	
	/**
	 * Works like insertMcAreaNew but writes to mc_area_qc. Ward and block come from each row's
	 * occupier id instead of parameters.
	 */
	public boolean insertMcAreaNewQC(ArrayList<HashMap<String, String>> dataMeasurement) {
		SQLiteDatabase db = getWritableDatabase();
		//Transaction started.
		db.beginTransaction();	
		for (int i = 0; i < dataMeasurement.size(); i++) {
			
			ContentValues values = new ContentValues();
			
			String area_id = dataMeasurement.get(i).get("ID");
			String occupierid_value = dataMeasurement.get(i).get("OCCUPIERID");
			String constructionyear_value = dataMeasurement.get(i).get("CONSTRUCTIONYEAR");
			String vmcFloorno_value = dataMeasurement.get(i).get("VMC_FLOORNO");
			String vmcOccupierType_value = dataMeasurement.get(i).get("VMC_OCCUPIER_TYPE");
			String vmcArea_value = dataMeasurement.get(i).get("VMC_AREA");
			String surveyFloorno_value = dataMeasurement.get(i).get("SURVEY_FLOORNO");
			String surveyOccupierType_value = dataMeasurement.get(i).get("SURVEY_OCCUPIER_TYPE");
			String floorType_value = dataMeasurement.get(i).get("FLOOR_TYPE");
			String caluculatedArea_value = dataMeasurement.get(i).get("CALUCULATED_AREA");
			
			
			
			values.put(mcAreaId, area_id);
			values.put(occupierid, occupierid_value);
			values.put(constructionyear,constructionyear_value);
			values.put(vmcFloorno, vmcFloorno_value);
			values.put(vmcOccupierType, vmcOccupierType_value);
			values.put(vmcArea,vmcArea_value);
			values.put(surveyFloorno, surveyFloorno_value);
			values.put(surveyOccupierType,surveyOccupierType_value);
			values.put(floorType,floorType_value);
			values.put(caluculatedArea,caluculatedArea_value);	
			
			// Ward and block numbers are taken from the occupier id
			String[] arrayStr = occupierid_value.split("-");

			// The occupier id must be non-null and contain a '-' with at least two characters on
			// each side. Otherwise this row throws an uncaught exception out of the loop. For
			// "03-07-12" the split gives "03" and "07", and the third segment is ignored.
			String wardNo = arrayStr[0];
			String BlockNo = arrayStr[1];
			
			// WARD_NO and BLOCK_NO are the same column names as mcAreaWardNo and mcAreaBlockNo, so
			// the puts two lines down replace these two-character prefixes with the full segments.
			// For "003-0712" the row ends up with "003" and "0712", not "00" and "07".
			values.put(mcPropertyWardNo, wardNo.substring(0,2));
			values.put(mcPropertyBlockNo, BlockNo.substring(0,2));
			
			values.put(mcAreaWardNo, wardNo);
			values.put(mcAreaBlockNo, BlockNo);
			
			
			
			values.put(mcAreaTotal, dataMeasurement.get(i).get("TOTAL_ROWS"));
			values.put(vmcOccupancy, dataMeasurement.get(i).get("VMC_OCCUPANCY"));
			values.put(surveyOccupancy, dataMeasurement.get(i).get("SURVEY_OCCUPANCY"));
			values.put(usageCode, dataMeasurement.get(i).get("USAGECODE"));
			values.put(usageSubCode, dataMeasurement.get(i).get("USAGESUBCODE"));
			values.put(maAreaRemark, dataMeasurement.get(i).get("REMARK"));	
			values.put(mcAreaModifiedDate, dataMeasurement.get(i).get("MODIFIEDDATE"));
			values.put(mcAreaEffectiveDate, dataMeasurement.get(i).get("EFFECTIVEDATE"));
			
			
			try {
				db.insert(mcAreaQC, null, values);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		}
	//Marked as successful,else rolledback.
	db.setTransactionSuccessful();
	
	//Transaction ended.
	db.endTransaction();
	
	db.close();
	return true;
		
    }
	
	/**
	 * Writes the measurement at position in AddProperty.dataMeasurement as a new mc_area_add row.
	 * Every key read below must be present. A missing one throws before the try, so the exception
	 * escapes instead of giving false.
	 */
	public Boolean insertMcAreaAdd(int position) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		// The id is computed on this same open connection just before the insert: the largest ID
		// in mc_area_add plus one.
		String area_id =selectAreaMaxId(db);
		String occupierid_value = AddProperty.dataMeasurement.get(position).get("OCCUPIERID").toString() ;
		String constructionyear_value = AddProperty.dataMeasurement.get(position).get("CONSTRUCTIONYEAR").toString() ;
		String vmcFloorno_value = AddProperty.dataMeasurement.get(position).get("VMC_FLOORNO").toString() ;
		String vmcOccupierType_value = AddProperty.dataMeasurement.get(position).get("VMC_OCCUPIER_TYPE").toString() ;
		String vmcArea_value = AddProperty.dataMeasurement.get(position).get("VMC_AREA").toString() ;
		String surveyFloorno_value = AddProperty.dataMeasurement.get(position).get("SURVEY_FLOORNO").toString() ;
		String surveyOccupierType_value = AddProperty.dataMeasurement.get(position).get("SURVEY_OCCUPIER_TYPE").toString() ;
		String floorType_value = AddProperty.dataMeasurement.get(position).get("FLOOR_TYPE").toString() ;
		String caluculatedArea_value = AddProperty.dataMeasurement.get(position).get("CALUCULATED_AREA").toString() ;

		values.put(mcAreaId, area_id);
		values.put(occupierid, occupierid_value);
		values.put(constructionyear,constructionyear_value);
		values.put(vmcFloorno, vmcFloorno_value);
		values.put(vmcOccupierType, vmcOccupierType_value);
		values.put(vmcArea,vmcArea_value);
		values.put(surveyFloorno, surveyFloorno_value);
		values.put(surveyOccupierType,surveyOccupierType_value);
		values.put(floorType,floorType_value);
		values.put(caluculatedArea,caluculatedArea_value);	
		
		values.put(mcAreaWardNo, AddProperty.WARD_NO);
		values.put(mcAreaBlockNo, AddProperty.BLOCK_NO);
		
		//additional columns
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The modified date is the device's local time at insert, in year-month-day
        // hour:minute:second form.
        String formattedDate = df.format(new Date());
		// VMC occupancy is always "0" for an added property. The remaining values come from map
		// keys whose names differ from the column names; SURVEY_OCCUPANCY_TYPE, for instance,
		// feeds SURVEY_OCCUPANCY.
		values.put(vmcOccupancy, "0");
		values.put(surveyOccupancy, AddProperty.dataMeasurement.get(position).get("SURVEY_OCCUPANCY_TYPE").toString() );
		values.put(usageCode, AddProperty.dataMeasurement.get(position).get("USAGE_CODE_TYPE").toString() );
		values.put(usageSubCode, AddProperty.dataMeasurement.get(position).get("USAGE_SUB_CODE_TYPE").toString() );
		values.put(maAreaRemark, AddProperty.dataMeasurement.get(position).get("MEASUREMENT_REMARK").toString() );	
		values.put(mcAreaEffectiveDate, AddProperty.dataMeasurement.get(position).get("EFFECTIVEDATE").toString() );
		values.put(mcAreaModifiedDate, formattedDate);		
		values.put(mcAreaStatus, AddProperty.STATUS);
		values.put(mcAreaSubStatus, AddProperty.SUBSTATUS);			
		boolean flag = false;
		try {
			// insert reports a rejected row by returning -1 rather than throwing, so true means
			// only that no exception was raised.
			db.insert(mcAreaAdd, null, values);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return flag;
	}
	
	/**
	 * Copies the measurement at position in ExistingProperty.dataMeasurement into mc_area_edit. It
	 * keeps the row's existing AREA_ID rather than generating one.
	 */
	public Boolean insertMcAreaEdit(int position) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		String area_id =ExistingProperty.dataMeasurement.get(position).get("AREA_ID").toString();
		String occupierid_value = ExistingProperty.dataMeasurement.get(position).get("OCCUPIERID").toString() ;
		String constructionyear_value = ExistingProperty.dataMeasurement.get(position).get("CONSTRUCTIONYEAR").toString() ;
		String vmcFloorno_value = ExistingProperty.dataMeasurement.get(position).get("VMC_FLOORNO").toString() ;
		String vmcOccupierType_value = ExistingProperty.dataMeasurement.get(position).get("VMC_OCCUPIER_TYPE").toString() ;
		String vmcArea_value = ExistingProperty.dataMeasurement.get(position).get("VMC_AREA").toString() ;
		String surveyFloorno_value = ExistingProperty.dataMeasurement.get(position).get("SURVEY_FLOORNO").toString() ;
		String surveyOccupierType_value = ExistingProperty.dataMeasurement.get(position).get("SURVEY_OCCUPIER_TYPE").toString() ;
		String floorType_value = ExistingProperty.dataMeasurement.get(position).get("FLOOR_TYPE").toString() ;
		String caluculatedArea_value = ExistingProperty.dataMeasurement.get(position).get("CALUCULATED_AREA").toString() ;

		values.put(mcAreaId, area_id);
		values.put(occupierid, occupierid_value);
		values.put(constructionyear,constructionyear_value);
		values.put(vmcFloorno, vmcFloorno_value);
		values.put(vmcOccupierType, vmcOccupierType_value);
		values.put(vmcArea,vmcArea_value);
		values.put(surveyFloorno, surveyFloorno_value);
		values.put(surveyOccupierType,surveyOccupierType_value);
		values.put(floorType,floorType_value);
		values.put(caluculatedArea,caluculatedArea_value);	
		
		values.put(mcAreaWardNo, ExistingProperty.WARD_NO);
		values.put(mcAreaBlockNo, ExistingProperty.BLOCK_NO);
		
		//additional columns
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(new Date());
		values.put(vmcOccupancy, ExistingProperty.dataMeasurement.get(position).get("VMC_OCCUPANCY_TYPE").toString() );
		values.put(surveyOccupancy, ExistingProperty.dataMeasurement.get(position).get("SURVEY_OCCUPANCY_TYPE").toString() );
		values.put(usageCode, ExistingProperty.dataMeasurement.get(position).get("USAGE_CODE_TYPE").toString() );
		values.put(usageSubCode, ExistingProperty.dataMeasurement.get(position).get("USAGE_SUB_CODE_TYPE").toString() );
		values.put(maAreaRemark, ExistingProperty.dataMeasurement.get(position).get("MEASUREMENT_REMARK").toString() );	
		values.put(mcAreaEffectiveDate, ExistingProperty.dataMeasurement.get(position).get("EFFECTIVEDATE").toString() );
		// Unlike insertMcAreaAdd, the modified date is written as a fixed all-zero timestamp, not
		// the current time.
		values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");		
		values.put(mcAreaStatus, ExistingProperty.STATUS);
		values.put(mcAreaSubStatus, ExistingProperty.SUBSTATUS);			
		boolean flag = false;
		try {
			db.insert(mcAreaEdit, null, values);
			// insertMcAreaEditUpdate gets the same open connection, which is closed only after
			// both calls. There is no transaction, so if it throws, the mc_area_edit row stays
			// inserted and the method returns false.
			insertMcAreaEditUpdate(position, db);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return flag;
	}
	
}
