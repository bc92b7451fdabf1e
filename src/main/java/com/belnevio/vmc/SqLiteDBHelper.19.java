package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import fragment.EditExistingProperty;
import fragment.QCProperty;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Database methods that insert, update and delete property records in the mc_property,
 * mc_property_edit and mc_property_qc tables.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper{

	/**
	 * These table and column names are used as ContentValues keys and SQL column names exactly as
	 * spelled, including EXECPTIONREMARK. A key that matches no column makes the insert or update
	 * for the whole row fail.
	 */
	private static String mcPropertyQC = "mc_property_qc";
	private static String mcPrpertyId = "ID";
	private static String mcPrpertyId1 = "PROPERTY_ID1";
	private static String mcPrpertyAdd1 = "PROPERTYADD1";
	private static String mcPrpertyAdd2 = "PROPERTYADD2";
	private static String mcPrpertyAdd3 = "PROPERTYADD3";
	private static String mcPrpertyAdd4 = "PROPERTYADD4";
	private static String mcPrpertyAdd5 = "PROPERTYADD5";
	private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
	private static String mcPrpertyOccupierId = "OCCUPIER_ID";
	private static String mcPrpertyOwnerName = "OWNERNAME";
	private static String mcPrpertyOccupierName = "OCCUPIERNAME";
	private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
	private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
	private static String mcPrpertyPecNo = "PECNO";
	private static String mcPrpertyPrcNo = "PRCNO";
	private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
	private static String mcPrpertyBuildingId = "BUILDINGID";
	private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
	private static String mcPrpertyUsageCode = "USAGECODE";
	private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
	private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
	private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
	private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
	private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
	private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
	private static String mcPrpertyLandClass = "LANDCLASS";
	private static String mcPrpertyCableFlag = "CABLEFLAG";
	private static String mcPrpertyCableProvider = "CABLEPROVIDER";
	private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
	private static String mcPrpertyExistingArea = "EXISTING_AREA";
	private static String mcPrpertyVisitCount = "VISITCOUNT";
	private static String mcPrpertyStatus = "STATUS";
	private static String mcPrpertySubStatus = "SUBSTATUS";
	private static String mcPrpertyRemark = "REMARK";
	private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
	private static String mcPrpertyModifiedBy = "MODIFIEDBY";
	private static String mcPrpertyLastUpdate = "LASTUPDATE";
	private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
	private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
	private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
	private static String mcPrpertyQcMCBy = "QCMCBY";
	private static String mcPrpertyQcNTBy = "QCNTBY";
	private static String mcPrpertyQcMCOn = "QCMCON";
	private static String mcPrpertyQcNTOn = "QCNTON";

	private static String mcPropertyWardNo = "WARD_NO";
	private static String mcPropertyBlockNo = "BLOCK_NO";
	private static String mcPropertyQcPriority = "QCPRIORITY";
	private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
	private static String mcPropertySource = "SOURCE";
	private static String mcPropertyLatLong = "LATLONG";
	private static String mcPropertyQcRemark = "QCREMARK";
	private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
	private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";

	private static String mcPropertyEdit = "mc_property_edit";
	private static String mcProperty = "mc_property";
	//for edit existing property
	public Boolean editInsertMcPropertyEditModifyDate(){

		// The current time is stamped into MODIFIEDDATE of every row in mc_property_edit and
		// mc_property whose OCCUPIER_ID equals EditExistingProperty.OCCUPIER_ID. The method
		// returns true even when no row matched, and false only if a statement throws.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// The format uses device-local time, 24-hour and zero-padded to 19 characters, so 9:05:07
		// in the evening appears as "21:05:07". Text comparison of these strings therefore follows
		// time order.
		SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDateTime = dateFormatLocal.format(new Date());

		  values.put(mcPrpertyModifiedDate, formattedDateTime);

		try {
			// If this first update throws, the mc_property update is skipped, and the two tables
			// can end up holding different MODIFIEDDATE values.
			db.update(mcPropertyEdit, values, mcPrpertyOccupierId
				+ " = ?", new String[]{EditExistingProperty.OCCUPIER_ID});
			db.update(mcProperty, values, mcPrpertyOccupierId
					+ " = ?", new String[]{EditExistingProperty.OCCUPIER_ID});
			return true;
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}
		finally {
			// The handle is closed on every path, including the returns inside try and catch.
			db.close();
		}
	}


	//for edit existing property
	public Boolean insertMcPropertyEditExistingProperty() {
		// The EditExistingProperty static fields are copied into one row of mc_property_edit,
		// replacing any row with the same OCCUPIER_ID, and then that occupier is removed from
		// mc_property. Any field still null is written as SQL NULL.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(mcPrpertyId, EditExistingProperty.PROPERTY_ID);


		values.put(mcPrpertyBuildingusage, EditExistingProperty.BUILDINGUSAGE);
		values.put(mcPrpertyBuildingId, EditExistingProperty.BUILDINGID);
		values.put(mcPrpertyOwnerName, EditExistingProperty.OWNERNAME);
		values.put(mcPrpertyOccupierName, EditExistingProperty.OCCUPIERNAME);
		values.put(mcPrpertyOccupierContact, EditExistingProperty.OCCUPIERCONTACT);
		values.put(mcPrpertyExistingAddress, EditExistingProperty.EXISTING_ADDRESS);
		values.put(mcPrpertyAdd1, EditExistingProperty.PROPERTYADD1);
		values.put(mcPrpertyAdd2, EditExistingProperty.PROPERTYADD2);
		values.put(mcPrpertyAdd3, EditExistingProperty.PROPERTYADD3);
		values.put(mcPrpertyAdd4, EditExistingProperty.PROPERTYADD4);
		values.put(mcPrpertyAdd5, EditExistingProperty.PROPERTYADD5);
		values.put(mcPrpertyId1, EditExistingProperty.PROPERTY_ID1);

		values.put(mcPrpertyOccupierId, EditExistingProperty.OCCUPIER_ID);
		values.put(mcPrpertyTaxNo, EditExistingProperty.PROPERTYTAXNO);
		values.put(mcPrpertyPecNo, EditExistingProperty.PECNO);
		values.put(mcPrpertyPrcNo, EditExistingProperty.PRCNO);
		values.put(mcPrpertyBuildingHeight, EditExistingProperty.BUILDING_HEIGHT);
		values.put(mcPrpertyUsageCode, EditExistingProperty.USAGECODE);
		values.put(mcPrpertyUsageSubCode, EditExistingProperty.USAGESUBCODE);
		values.put(mcPrpertyOccupancyCome, EditExistingProperty.OCCUPANCYCODE);
		values.put(mcPrpertyWaterConnFlag, EditExistingProperty.WATERCONNFLAG);
		values.put(mcPrpertyGasConnFlag, EditExistingProperty.GASCONNFLAG);
		values.put(mcPrpertyDrainageFlag, EditExistingProperty.DRAINAGEFLAG);
		values.put(mcPrpertyGovtPropertyFlag, EditExistingProperty.GOVTPROPERTYFLAG);
		values.put(mcPrpertyLandClass, EditExistingProperty.LANDCLASS);
		values.put(mcPrpertyCableFlag, EditExistingProperty.CABLEFLAG);
		values.put(mcPrpertyCableProvider, EditExistingProperty.CABLEPROVIDER);
		values.put(mcPrpertyVisitCount, EditExistingProperty.VISITCOUNT);
		values.put(mcPrpertyExistingArea, EditExistingProperty.EXISTING_AREA);
		values.put(mcPrpertyMapCorrectionId, EditExistingProperty.MAPCORRECTIONID);

		values.put(mcPrpertyStatus, EditExistingProperty.STATUS);
		values.put(mcPrpertySubStatus, EditExistingProperty.SUBSTATUS);
		values.put(mcPrpertyRemark, EditExistingProperty.REMARK);
		// A fixed placeholder is stored here rather than the current time.
		// editInsertMcPropertyEditModifyDate is the method that writes a real timestamp into this
		// column.
		values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
		values.put(mcPrpertyModifiedBy, EditExistingProperty.MODIFIEDBY);
		values.put(mcPrpertyLastUpdate, EditExistingProperty.LASTUPDATE);
		values.put(mcPrpertyReleasedFlag, EditExistingProperty.RELEASEDFLAG);
		values.put(mcPrpertyQcStatusMC, EditExistingProperty.QCSTATUSMC);
		values.put(mcPrpertyQcStatusNT, EditExistingProperty.QCSTATUSNT);
		values.put(mcPrpertyQcMCBy, EditExistingProperty.QCMCBY);
		values.put(mcPrpertyQcNTBy, EditExistingProperty.QCNTBY);
		values.put(mcPrpertyQcMCOn, EditExistingProperty.QCMCON);
		values.put(mcPrpertyQcNTOn, EditExistingProperty.QCNTON);


		values.put(mcPropertyWardNo, EditExistingProperty.WARD_NO);
		values.put(mcPropertyBlockNo, EditExistingProperty.BLOCK_NO);
		values.put(mcPropertyQcPriority, EditExistingProperty.QCPRIORITY);
		values.put(mcPropertyPropertyFlag, EditExistingProperty.PROPERTYFLAG);
		values.put(mcPropertySource, EditExistingProperty.SOURCE);
		values.put(mcPropertyLatLong, EditExistingProperty.LATLONG);
		values.put(mcPropertyQcRemark, EditExistingProperty.QCREMARK);
		values.put(mcPropertyExceptionFLag, EditExistingProperty.EXCEPTIONFLAG);
		values.put(mcPropertyExceptionRemark, EditExistingProperty.EXECPTIONREMARK);


		try {
			// The delete runs before the insert so that this method leaves at most one row per
			// occupier in mc_property_edit. Reversing the two calls would delete the row just
			// inserted.
			db.delete(mcPropertyEdit, mcPrpertyOccupierId
					+ " = ?", new String[]{EditExistingProperty.OCCUPIER_ID});

			// insert reports failure by returning -1 rather than throwing, so a true result from
			// this method does not prove the row was written.
			db.insert(mcPropertyEdit, null, values);

			// The copy into mc_property_edit is attempted before the occupier's rows are deleted
			// from mc_property.
			deleteMcPropertyOcccupierIdEditExistingProperty(EditExistingProperty.OCCUPIER_ID);

			return true;
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}
		finally {
			db.close();
		}

	}

	public Boolean insertMcPropertyQC() {
		// This follows the same replace-by-OCCUPIER_ID steps as
		// insertMcPropertyEditExistingProperty, but reads from QCProperty and still writes into
		// mc_property_edit. MODIFIEDDATE is copied from QCProperty instead of set to a
		// placeholder.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(mcPrpertyId, QCProperty.PROPERTY_ID);


		values.put(mcPrpertyBuildingusage, QCProperty.BUILDINGUSAGE);
		values.put(mcPrpertyBuildingId, QCProperty.BUILDINGID);
		values.put(mcPrpertyOwnerName, QCProperty.OWNERNAME);
		values.put(mcPrpertyOccupierName, QCProperty.OCCUPIERNAME);
		values.put(mcPrpertyOccupierContact, QCProperty.OCCUPIERCONTACT);
		values.put(mcPrpertyExistingAddress, QCProperty.EXISTING_ADDRESS);
		values.put(mcPrpertyAdd1, QCProperty.PROPERTYADD1);
		values.put(mcPrpertyAdd2, QCProperty.PROPERTYADD2);
		values.put(mcPrpertyAdd3, QCProperty.PROPERTYADD3);
		values.put(mcPrpertyAdd4, QCProperty.PROPERTYADD4);
		values.put(mcPrpertyAdd5, QCProperty.PROPERTYADD5);
		values.put(mcPrpertyId1, QCProperty.PROPERTY_ID1);

		values.put(mcPrpertyOccupierId, QCProperty.OCCUPIER_ID);
		values.put(mcPrpertyTaxNo, QCProperty.PROPERTYTAXNO);
		values.put(mcPrpertyPecNo, QCProperty.PECNO);
		values.put(mcPrpertyPrcNo, QCProperty.PRCNO);
		values.put(mcPrpertyBuildingHeight, QCProperty.BUILDING_HEIGHT);
		values.put(mcPrpertyUsageCode, QCProperty.USAGECODE);
		values.put(mcPrpertyUsageSubCode, QCProperty.USAGESUBCODE);
		values.put(mcPrpertyOccupancyCome, QCProperty.OCCUPANCYCODE);
		values.put(mcPrpertyWaterConnFlag, QCProperty.WATERCONNFLAG);
		values.put(mcPrpertyGasConnFlag, QCProperty.GASCONNFLAG);
		values.put(mcPrpertyDrainageFlag, QCProperty.DRAINAGEFLAG);
		values.put(mcPrpertyGovtPropertyFlag, QCProperty.GOVTPROPERTYFLAG);
		values.put(mcPrpertyLandClass, QCProperty.LANDCLASS);
		values.put(mcPrpertyCableFlag, QCProperty.CABLEFLAG);
		values.put(mcPrpertyCableProvider, QCProperty.CABLEPROVIDER);
		values.put(mcPrpertyVisitCount, QCProperty.VISITCOUNT);
		values.put(mcPrpertyExistingArea, QCProperty.EXISTING_AREA);
		values.put(mcPrpertyMapCorrectionId, QCProperty.MAPCORRECTIONID);

		values.put(mcPrpertyStatus, QCProperty.STATUS);
		values.put(mcPrpertySubStatus, QCProperty.SUBSTATUS);
		values.put(mcPrpertyRemark, QCProperty.REMARK);
		values.put(mcPrpertyModifiedDate, QCProperty.MODIFIEDDATE);
		values.put(mcPrpertyModifiedBy, QCProperty.MODIFIEDBY);
		values.put(mcPrpertyLastUpdate, QCProperty.LASTUPDATE);
		values.put(mcPrpertyReleasedFlag, QCProperty.RELEASEDFLAG);
		values.put(mcPrpertyQcStatusMC, QCProperty.QCSTATUSMC);
		values.put(mcPrpertyQcStatusNT, QCProperty.QCSTATUSNT);
		values.put(mcPrpertyQcMCBy, QCProperty.QCMCBY);
		values.put(mcPrpertyQcNTBy, QCProperty.QCNTBY);
		values.put(mcPrpertyQcMCOn, QCProperty.QCMCON);
		values.put(mcPrpertyQcNTOn, QCProperty.QCNTON);


		values.put(mcPropertyWardNo, QCProperty.WARD_NO);
		values.put(mcPropertyBlockNo, QCProperty.BLOCK_NO);
		values.put(mcPropertyQcPriority, QCProperty.QCPRIORITY);
		values.put(mcPropertyPropertyFlag, QCProperty.PROPERTYFLAG);
		values.put(mcPropertySource, QCProperty.SOURCE);
		values.put(mcPropertyLatLong, QCProperty.LATLONG);
		values.put(mcPropertyQcRemark, QCProperty.QCREMARK);
		values.put(mcPropertyExceptionFLag, QCProperty.EXCEPTIONFLAG);
		values.put(mcPropertyExceptionRemark, QCProperty.EXECPTIONREMARK);


		try {
			db.delete(mcPropertyEdit, mcPrpertyOccupierId
					+ " = ?", new String[]{QCProperty.OCCUPIER_ID});

			db.insert(mcPropertyEdit, null, values);

			// This call also writes the QCProperty values into mc_property_qc and mc_property. It
			// catches its own exceptions, so its failures never make this method return false.
			updateMcPropertyQC();

			return true;
		}
		catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}
		finally {
			db.close();
		}

	}
	public int deleteMcPropertyOcccupierIdQC(String occupierId) {
		// This returns the number of mc_property rows removed for the occupier. The QC update runs
		// only when that count is above zero, and only after this handle is closed, because
		// updateMcPropertyQC opens its own.
		SQLiteDatabase db = this.getWritableDatabase();

		Log.d("sqlite", "delete");

		int isDeleted = db.delete(mcProperty, mcPrpertyOccupierId + " = ?",
				new String[] { occupierId });


		db.close();
		if( isDeleted > 0 ){
			updateMcPropertyQC();
		}
		return isDeleted;
	}

	public void updateMcPropertyQC() {
		// Every QCProperty field is written except ID and OCCUPIER_ID, so the matched rows keep
		// their key and occupier. Both tables are matched on QCProperty.OCCUPIER_ID.
		Log.d("sqlite", "update");
		SQLiteDatabase db = this.getWritableDatabase();

		// Creating content values
		ContentValues values = new ContentValues();
		values.put(mcPrpertyBuildingusage, QCProperty.BUILDINGUSAGE);
		values.put(mcPrpertyBuildingId, QCProperty.BUILDINGID);
		values.put(mcPrpertyOwnerName, QCProperty.OWNERNAME);
		values.put(mcPrpertyOccupierName, QCProperty.OCCUPIERNAME);
		values.put(mcPrpertyOccupierContact, QCProperty.OCCUPIERCONTACT);
		values.put(mcPrpertyExistingAddress, QCProperty.EXISTING_ADDRESS);
		values.put(mcPrpertyAdd1, QCProperty.PROPERTYADD1);
		values.put(mcPrpertyAdd2, QCProperty.PROPERTYADD2);
		values.put(mcPrpertyAdd3, QCProperty.PROPERTYADD3);
		values.put(mcPrpertyAdd4, QCProperty.PROPERTYADD4);
		values.put(mcPrpertyAdd5, QCProperty.PROPERTYADD5);
		values.put(mcPrpertyId1, QCProperty.PROPERTY_ID1);
		values.put(mcPrpertyTaxNo, QCProperty.PROPERTYTAXNO);
		values.put(mcPrpertyPecNo, QCProperty.PECNO);
		values.put(mcPrpertyPrcNo, QCProperty.PRCNO);
		values.put(mcPrpertyBuildingHeight, QCProperty.BUILDING_HEIGHT);
		values.put(mcPrpertyUsageCode, QCProperty.USAGECODE);
		values.put(mcPrpertyUsageSubCode, QCProperty.USAGESUBCODE);
		values.put(mcPrpertyOccupancyCome, QCProperty.OCCUPANCYCODE);
		values.put(mcPrpertyWaterConnFlag, QCProperty.WATERCONNFLAG);
		values.put(mcPrpertyGasConnFlag, QCProperty.GASCONNFLAG);
		values.put(mcPrpertyDrainageFlag, QCProperty.DRAINAGEFLAG);
		values.put(mcPrpertyGovtPropertyFlag, QCProperty.GOVTPROPERTYFLAG);
		values.put(mcPrpertyLandClass, QCProperty.LANDCLASS);
		values.put(mcPrpertyCableFlag, QCProperty.CABLEFLAG);
		values.put(mcPrpertyCableProvider, QCProperty.CABLEPROVIDER);
		values.put(mcPrpertyVisitCount, QCProperty.VISITCOUNT);
		values.put(mcPrpertyExistingArea, QCProperty.EXISTING_AREA);
		values.put(mcPrpertyMapCorrectionId, QCProperty.MAPCORRECTIONID);
		values.put(mcPrpertyStatus, QCProperty.STATUS);
		values.put(mcPrpertySubStatus, QCProperty.SUBSTATUS);
		values.put(mcPrpertyRemark, QCProperty.REMARK);
		values.put(mcPrpertyModifiedDate, QCProperty.MODIFIEDDATE);
		values.put(mcPrpertyModifiedBy, QCProperty.MODIFIEDBY);
		values.put(mcPrpertyLastUpdate, QCProperty.LASTUPDATE);
		values.put(mcPrpertyReleasedFlag, QCProperty.RELEASEDFLAG);

		values.put(mcPrpertyQcStatusMC, QCProperty.QCSTATUSMC);
		values.put(mcPrpertyQcStatusNT, QCProperty.QCSTATUSNT);

		values.put(mcPrpertyQcMCBy, QCProperty.QCMCBY);
		values.put(mcPrpertyQcNTBy, QCProperty.QCNTBY);

		values.put(mcPrpertyQcMCOn, QCProperty.QCMCON);
		values.put(mcPrpertyQcNTOn, QCProperty.QCNTON);

		values.put(mcPropertyWardNo, QCProperty.WARD_NO);
		values.put(mcPropertyBlockNo, QCProperty.BLOCK_NO);
		values.put(mcPropertyQcPriority, QCProperty.QCPRIORITY);
		values.put(mcPropertyPropertyFlag, QCProperty.PROPERTYFLAG);
		values.put(mcPropertySource, QCProperty.SOURCE);
		values.put(mcPropertyLatLong, QCProperty.LATLONG);
		values.put(mcPropertyQcRemark, QCProperty.QCREMARK);
		values.put(mcPropertyExceptionFLag, QCProperty.EXCEPTIONFLAG);
		values.put(mcPropertyExceptionRemark, QCProperty.EXECPTIONREMARK);

		// Updating rows
		try {
			// One try covers both updates. If the mc_property_qc update throws, mc_property is not
			// updated, and no caller learns of it because the exception is only printed.
			db.update(mcPropertyQC, values, mcPrpertyOccupierId
					+ " = ?", new String[]{QCProperty.OCCUPIER_ID});

			db.update(mcProperty, values, mcPrpertyOccupierId
					+ " = ?", new String[]{QCProperty.OCCUPIER_ID});

		}
		catch (Exception exception) {
			exception.printStackTrace();

		}

		// This line is reached on both the normal path and the exception path, because the catch
		// does not return.
		db.close(); // Closing database connection


    }

	public int deleteMcPropertyOcccupierIdEditExistingProperty(String occupierId) {
		// The occupier's rows are deleted from mc_property and the count is returned.
		// updateMcPropertyEditExistingProperty is called only when at least one row was deleted.
		SQLiteDatabase db = this.getWritableDatabase();

		int isDeleted = db.delete(mcProperty, mcPrpertyOccupierId + " = ?",
				new String[] { occupierId });

		db.close();
		if( isDeleted > 0 ){
			updateMcPropertyEditExistingProperty();
		}
		return isDeleted;
	}


	public int deleteMcPropertyOcccupierId(String occupierId) {
		// This uses the same delete-then-follow-up steps, and the follow-up is
		// updateMcPropertyEdit.
		SQLiteDatabase db = this.getWritableDatabase();

		int isDeleted = db.delete(mcProperty, mcPrpertyOccupierId + " = ?",
				new String[] { occupierId });

		db.close();
		if( isDeleted > 0 ){
			updateMcPropertyEdit();
		}
		return isDeleted;
	}

	public int deleteMcPropertyOcccupierIdExpressSurvey(String occupierId) {
		// This uses the same delete-then-follow-up steps, and the follow-up is
		// updateMcPropertyExpressSurvey.
		SQLiteDatabase db = this.getWritableDatabase();

		int isDeleted = db.delete(mcProperty, mcPrpertyOccupierId + " = ?",
				new String[] { occupierId });

		db.close();
		if( isDeleted > 0 ){
			updateMcPropertyExpressSurvey();
		}
		return isDeleted;
	}


}
