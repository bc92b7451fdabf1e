package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database helper whose shown method counts rows of the mc_property table that match a set of text
 * filters.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

	// MC_Property Table Start Here
	private static String mcProperty="mc_property";

	/**
	 * These column names are pasted into every selection string below, so each must match the
	 * mc_property schema exactly, including the spelling of the names.
	 */
	private static String mcPrpertyOccupierId="OCCUPIER_ID";
	private static String mcPrpertyBuildingId="BUILDINGID";
	private static String mcPrpertyOwnerName="OWNERNAME";
	private static String mcPrpertyOccupierName="OCCUPIERNAME";
	private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
	private static String mcPrpertyStatus="STATUS";
	// MC_Property Table End Here
	
	public String selectMcPropertyCount(String occupierId,String ownername,
			String occupiername,String existingaddress,Integer PageNumber
			,String buildingid,Boolean status) {          
		
		String result;
		// The count is taken with the getCount call on the cursor before this handle is closed
		// further down, because a cursor reads through its database.
		SQLiteDatabase db = this.getWritableDatabase();
		Integer start=(PageNumber*100);
		Cursor cursor = null;
		// Java's split drops trailing empty pieces, so "Main St, Block 4," yields two parts, "Main
		// St" and " Block 4", and the second is trimmed to "Block 4" when it is bound.
		String[] split_existingAddress=existingaddress.trim().split(",");
		// Callers must pass one to three comma-separated address parts and one or two owner-name
		// parts, because only those six combinations below assign the cursor.
		String[] split_ownerName=ownername.trim().split(",");
		
		// Every branch binds its arguments in the same order as the placeholders: occupier id,
		// owner-name parts, occupier name, address parts, then building id, then the status value.
		// Any added condition has to keep both lists in step.
		if((split_existingAddress.length==1)&&(split_ownerName.length==1))//one address and one owner name
		{
			// An empty building id drops the building condition altogether. A non-empty one is
			// matched with "=", not LIKE, so it must equal the stored value exactly.
			if(!buildingid.equals(""))
			{
				// When status is true an extra STATUS = "0" condition is added. Otherwise rows of
				// any status are counted.
				if(status!=true)
				{
					// The numeric log tags 1 to 24 identify which of the query branches ran.
					Log.d("xyz","1");
					// Text filters are wrapped as "%value%", so each is a substring match. An
					// occupier id of "12" also matches "112" or "1203". The distinct flag makes
					// the count cover unique combinations of the four selected columns rather than
					// raw rows.
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","2");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" + "and "+
							mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",buildingid,"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","3");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" 
							 , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","4");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%","0"}, null, null, null, null);
				}
			}
			
		}
		
		// Both owner-name parts are tested against the same OWNERNAME column and joined with AND.
		// A row is counted only if its owner name contains both parts, in any order.
		if((split_existingAddress.length==1)&&(split_ownerName.length==2))//one address and two owner name 
		{
			if(!buildingid.equals(""))
			{
				if(status!=true)
				{
					Log.d("xyz","5");
					// Here the bound array has six entries for the six placeholders, with the
					// second owner part placed directly after the first.
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+split_ownerName[1].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","6");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyBuildingId+" = ?" +"and "+
							mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+split_ownerName[1].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",buildingid,"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","7");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+split_ownerName[1].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","8");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%","%"+split_ownerName[1].toString().trim()+"%","%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%","0"}, null, null, null, null);
				}
			}
			
		}
		
		// Both address parts are tested against EXISTING_ADDRESS with AND. "Main St, Block 4"
		// counts only rows whose address contains "Main St" and "Block 4" anywhere.
		if((split_existingAddress.length==2)&&(split_ownerName.length==1))//two address and one owner name 
		{
			if(!buildingid.equals(""))
			{
				if(status!=true)
				{
					Log.d("xyz","9");
					// The two address patterns follow the occupier name in the bound array,
					// matching their position in the selection.
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyBuildingId+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","10");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyBuildingId+" = ?" +"and "+
							mcPrpertyStatus+" = ?" ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",buildingid,"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","11");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","12");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","0"}, null, null, null, null);
				}
			}
			
		}
		
		// This branch combines both rules above. OWNERNAME must contain both owner parts and
		// EXISTING_ADDRESS must contain both address parts.
		if((split_existingAddress.length==2)&&(split_ownerName.length==2))//two address and two owner name 
		{
			if(!buildingid.equals(""))
			{
				if(status!=true)
				{
					Log.d("xyz","13");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","14");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" + "and "+mcPrpertyStatus+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",buildingid,"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","15");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","16");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyStatus+" = ?" , new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","0"}, null, null, null, null);
				}
			}
			
		}
				
		// Three address parts add a third LIKE on EXISTING_ADDRESS. Each extra part narrows the
		// match further and never widens it.
		if((split_existingAddress.length==3)&&(split_ownerName.length==1))//three address and one owner name 
		{
			if(!buildingid.equals(""))
			{
				if(status!=true)
				{
					Log.d("xyz","17");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","%"+split_existingAddress[2].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","18");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?"+"and "+
							mcPrpertyStatus+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","%"+split_existingAddress[2].toString().trim()+"%",
							buildingid,
							"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","19");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",
							"%"+split_existingAddress[2].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","20");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyStatus+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",
							"%"+split_existingAddress[2].toString().trim()+"%",
							"0"}, null, null, null, null);
				}
			}
			
		}
		
		// This is the widest combination handled. Two owner parts and three address parts give up
		// to nine bound values once building id and status are included.
		if((split_existingAddress.length==3)&&(split_ownerName.length==2))//three address and two owner name 
		{
			if(!buildingid.equals(""))
			{
				if(status!=true)
				{
					Log.d("xyz","21");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","%"+split_existingAddress[2].toString().trim()+"%",buildingid}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","22");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?" + "and "+
							mcPrpertyBuildingId+" = ?" + "and "+
							mcPrpertyStatus+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%","%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","%"+split_existingAddress[2].toString().trim()+"%",buildingid,"0"}, null, null, null, null);
				}
			}
			else
			{
				if(status!=true)
				{
					Log.d("xyz","23");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%","%"+split_existingAddress[2].toString().trim()+"%"}, null, null, null, null);
				}
				else
				{
					Log.d("xyz","24");
					cursor=db.query(true, mcProperty, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,
							mcPrpertyExistingAddress}, mcPrpertyOccupierId +" LIKE ?" + "and "+mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOwnerName+" LIKE ?" + "and "+
							mcPrpertyOccupierName+" LIKE ?" + "and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyExistingAddress+" LIKE ?"+"and "+
							mcPrpertyStatus+" = ?" 
							 ,new String[]{"%"+occupierId+"%","%"+split_ownerName[0].toString().trim()+"%",
							"%"+split_ownerName[1].toString().trim()+"%",
							"%"+occupiername+"%",
							"%"+split_existingAddress[0].toString().trim()+"%",
							"%"+split_existingAddress[1].toString().trim()+"%",
							"%"+split_existingAddress[2].toString().trim()+"%",
							"0"}, null, null, null, null);
				}
			}
			
		}
		
		// The count covers every matching distinct row, not just one page of a hundred, and is
		// returned as a decimal string, for example "37".
		result=String.valueOf(cursor.getCount());
		// Closing here means each call opens and releases the database handle itself, so the
		// cursor is not read after this line.
		db.close();
		return result;
	}
	
}
