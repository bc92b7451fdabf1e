package com.belnevio.vmc;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Open helper for the local database; the static fields hold the table name mc_property_qc and the
 * column names that the queries below build their SQL from.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {
private static String mcPrpertyId1="PROPERTY_ID1";
private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
private static String mcPrpertyOccupierId="OCCUPIER_ID";
private static String mcPrpertyBuildingId="BUILDINGID";
private static String mcPrpertyOwnerName="OWNERNAME";
private static String mcPrpertyOccupierName="OCCUPIERNAME";
private static String mcPropertyQC="mc_property_qc";
private static String mcPrpertyModifiedDate="MODIFIEDDATE";
private static String mcPropertyExceptionRemark="EXECPTIONREMARK";
private static String mcPrpertyModifiedBy="MODIFIEDBY";
private static String mcPropertyQcPriority="QCPRIORITY";
	/**
	 * Returns the total row count of mc_property_qc as a string, with no filters applied.
	 */
	public String selectMcPropertyCountQCAll()
{
	 SQLiteDatabase db =  this.getWritableDatabase();
	 // queryNumEntries runs a COUNT over the whole table, so no cursor is opened and nothing is
	 // left to close.
	 long countMaster =  DatabaseUtils.queryNumEntries(db, mcPropertyQC);
	  db.close();
	return String.valueOf(countMaster);
}
	// Counts the mc_property_qc rows that match the caller's filters, building a parameterised query
	// for each combination of owner and address search terms.
	public String selectMcPropertyCountQC(String imeiNO, String OwnerName, String OccupierName, String PropertyAddress, 				Integer PageNumber, String BuildingId, String Remark, String Modifiedby,  
String Qcpriority,String qcExceptionRemark,Boolean qcExceptionRemarkLikeAND,Boolean qcExceptionRemarkLikeOR,
		String qcPropertyId,String fromDate,String toDate)
	{
		
		SQLiteDatabase db =  this.getWritableDatabase();
		
		Integer tempPageNumber=PageNumber*100;
		// An empty address or owner string still splits to one element, [""], which becomes the
		// pattern "%%" below and matches every non-NULL value, so a blank search term does not
		// narrow the result.
		String[] AddressKey = PropertyAddress.trim().split(",");
		String[] OwnerKey = OwnerName.trim().split(",");
		String[] selectionArgs12 ={};
		String whereclause12="";
		String query_parameter="";
	
		// The value "0" is the marker for no property filter; only other values add a condition.
		if(!qcPropertyId.equals("0")){
			whereclause12=whereclause12+" and "+mcPrpertyId1+" = ?";
			query_parameter=query_parameter+qcPropertyId+",";
		}
		
	
		if(!Remark.equals("") && Remark!=null && !Remark.equals("0"))
		{
			whereclause12=whereclause12+" and "+mcPropertyExceptionRemark+" = ?";
			query_parameter=query_parameter+Remark+",";
		}
		if(!Modifiedby.equals("") && Modifiedby!=null)
		{
			whereclause12=whereclause12+" and "+mcPrpertyModifiedBy+" = ?";
			query_parameter=query_parameter+Modifiedby+",";
		}
		// The date bounds are inclusive at both ends, and either bound may be left empty to make
		// the range open on that side.
		if(!fromDate.equals("")&& fromDate!=null)
		{
			whereclause12=whereclause12+" and "+mcPrpertyModifiedDate+" >= ?";
			query_parameter=query_parameter+fromDate+",";
		}
		if(!toDate.equals("")&& toDate!=null)
		{
			whereclause12=whereclause12+" and "+mcPrpertyModifiedDate+" <= ?";
			query_parameter=query_parameter+toDate+",";
		}
		if(!Qcpriority.equals("") && Qcpriority!=null && !Qcpriority.equals("0"))
		{
			whereclause12=whereclause12+" and "+mcPropertyQcPriority+" = ?";
			query_parameter=query_parameter+Qcpriority+",";
		}
		// In AND mode every comma-separated remark term must appear, so "a,b" adds two separate
		// LIKE conditions with the arguments "%a%" and "%b%".
		if(!qcExceptionRemark.equals("") && qcExceptionRemarkLikeAND)
		{
			String[] arrayString = qcExceptionRemark.trim().split(",");
			for(int k=0;k<arrayString.length;k++)
			{
				whereclause12=whereclause12+" and "+mcPropertyExceptionRemark+" LIKE ?";
				query_parameter=query_parameter+"%"+arrayString[k]+"%"+",";
			}
		}
		// In OR mode the terms are wrapped in parentheses so the OR stays inside this group and
		// cannot override the earlier AND conditions. "a,b" gives " and (EXECPTIONREMARK LIKE ? or
		// EXECPTIONREMARK LIKE ? )".
		if(!qcExceptionRemark.equals("") && qcExceptionRemarkLikeOR)
		{
			String[] arrayString = qcExceptionRemark.trim().split(",");
			whereclause12=whereclause12+" and (";
			for(int k=0;k<arrayString.length;k++)
			{
				if(k==0){
				whereclause12=whereclause12+mcPropertyExceptionRemark+" LIKE ?";
				query_parameter=query_parameter+"%"+arrayString[k]+"%"+",";
				}
				else{
					whereclause12=whereclause12+" or "+mcPropertyExceptionRemark+" LIKE ?";
					query_parameter=query_parameter+"%"+arrayString[k]+"%"+",";	
				}
			}
			whereclause12=whereclause12+" )";
		}
		
		// Each filter above adds exactly one "?" and one value followed by a comma, in the same
		// order. Splitting therefore yields one argument per placeholder, and String.split drops
		// the trailing empty piece, so "5,%a%," becomes ["5", "%a%"].
		if(!query_parameter.equals(""))
		{
			selectionArgs12 = query_parameter.trim().split(",");
		}
		
		
		
		
		
		// c is assigned only by the blocks below, which cover one to three address terms and one
		// or two owner terms. Any other count leaves c null when getCount is called, so callers
		// must stay within these limits.
		Cursor	c = null ; 
		// In every block the arguments are filled in the same order as the placeholders in the
		// WHERE text: imeiNO against the occupier id column, then the owner terms, the occupier
		// name, the address terms, the building id if one is given, and finally the optional
		// filters from selectionArgs12.
		if(AddressKey.length==1 && OwnerKey.length==1)
		{
			Log.d("qcdebug", "1");
			if(!BuildingId.equals("")){
				// The size is the number of fixed placeholders in this block plus the optional
				// ones, here 5 + selectionArgs12.length. The copy loop starts at index 5 so the
				// optional values line up with whereclause12, which is appended last.
				String[] selectionArgs = new String[3+1+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				// The owner and address terms are trimmed one by one, so "smith, road" searches
				// for "smith" and "road" without the space. imeiNO and OccupierName are used
				// without trimming.
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				// An empty BuildingId skips this condition. Otherwise the building must match
				// exactly, not by pattern.
				selectionArgs[4]=BuildingId;
				
				int j=0;
				for(int i=5;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				
				// The distinct flag makes the result one row per different combination of the four
				// selected columns, so duplicate rows in the table are counted only once.
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12, selectionArgs, null, null,null, null);
			}
			else{
				String[] selectionArgs = new String[3+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				int j=0;
				for(int i=4;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"
				    	+whereclause12, selectionArgs, null, null,null, null);	
			}
			
		}
		if(AddressKey.length==1 && OwnerKey.length==2)
		{
			Log.d("qcdebug", "2");
			if(!BuildingId.equals("")){
				String[] selectionArgs = new String[3+2+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				// Both owner terms are combined with AND, so the owner name must contain each of
				// them, in any order.
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[5]=BuildingId;
				int j=0;
				for(int i=6;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12, selectionArgs, null, null,null, null);
			}
			else{
				String[] selectionArgs = new String[3+2+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				int j=0;
				for(int i=5;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"+whereclause12, selectionArgs, null, null,null, null);	
			}
			
		}
		if(AddressKey.length==2 && OwnerKey.length==1)
		{
			Log.d("qcdebug", "3");
			if(!BuildingId.equals("")){
				String[] selectionArgs = new String[4+1+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				// As with the owner terms, every address term must appear somewhere in the
				// existing address.
				selectionArgs[4]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[5]=BuildingId;
				int j=0;
				for(int i=6;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12, selectionArgs, null, null,null, null);
			}
			else{
				String[] selectionArgs = new String[4+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[4]="%"+AddressKey[1].toString().trim()+"%";
				int j=0;
				for(int i=5;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"+whereclause12, selectionArgs, null, null,null, null);	
			}
			
		}
		if(AddressKey.length==2 && OwnerKey.length==2)
		{
			Log.d("qcdebug", "4");
			if(!BuildingId.equals("")){
				String[] selectionArgs = new String[4+2+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[6]=BuildingId;
				int j=0;
				for(int i=7;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12 , selectionArgs, null, null,null, null);
			}
			else{
				String[] selectionArgs = new String[4+2+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[1].toString().trim()+"%";
				int j=0;
				for(int i=6;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				} 
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"+whereclause12 , selectionArgs, null, null,null, null);	
			}
			
		}
		
		if(AddressKey.length==3 && OwnerKey.length==1)
		{
			Log.d("qcdebug", "5");
			if(!BuildingId.equals("")){
				String[] selectionArgs = new String[5+1+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[4]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[2].toString().trim()+"%";
				selectionArgs[6]=BuildingId;
				int j=0;
				for(int i=7;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12, selectionArgs, null, null,null, null);
			}
			else{
				String[] selectionArgs = new String[5+1+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OccupierName+"%";
				selectionArgs[3]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[4]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[2].toString().trim()+"%";
				int j=0;
				for(int i=6;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				} 
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"+whereclause12 , selectionArgs, null, null,null, null);	
			}
		}
		
		if(AddressKey.length==3 && OwnerKey.length==2)
		{
			Log.d("qcdebug", "6");
			if(!BuildingId.equals("")){
				String[] selectionArgs = new String[5+2+1+selectionArgs12.length];	
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[6]="%"+AddressKey[2].toString().trim()+"%";
				selectionArgs[7]=BuildingId;
				int j=0;
				for(int i=8;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
				    	"and "+mcPrpertyBuildingId+" = ?"+whereclause12, selectionArgs, null, null,null, null);
			}
			else{
				
				String[] selectionArgs = new String[5+2+selectionArgs12.length];
				selectionArgs[0]="%"+imeiNO+"%";
				selectionArgs[1]="%"+OwnerKey[0].toString().trim()+"%";
				selectionArgs[2]="%"+OwnerKey[1].toString().trim()+"%";
				selectionArgs[3]="%"+OccupierName+"%";
				selectionArgs[4]="%"+AddressKey[0].toString().trim()+"%";
				selectionArgs[5]="%"+AddressKey[1].toString().trim()+"%";
				selectionArgs[6]="%"+AddressKey[2].toString().trim()+"%";
				int j=0;
				for(int i=7;i<selectionArgs.length;i++)
				{
					selectionArgs[i]= selectionArgs12[j];
					j++;
				}
				c = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress}, mcPrpertyOccupierId+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOwnerName+" LIKE ?"		+
						"and "+mcPrpertyOccupierName+" LIKE ?"		+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"	+
						"and "+mcPrpertyExistingAddress+" LIKE ?"+whereclause12, selectionArgs, null, null,null, null);	
			}
		}
		
		
		// This counts the distinct tuples the query returned, not the raw table rows.
		int PropertyCount = c.getCount();
		// The database is closed after getCount, because the count is read from the cursor first.
		db.close();
		return String.valueOf(PropertyCount);
	}
	}
