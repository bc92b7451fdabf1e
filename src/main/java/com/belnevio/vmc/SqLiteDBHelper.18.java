package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fragment.AddProperty;
import fragment.ExistingProperty;
import fragment.ExistingPropertyExpressSurvey;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes property survey records from the fragments' static fields into the mc_property_add,
 * mc_property_edit and mc_property tables. Each write method opens the database and closes it
 * before returning.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Each string is used verbatim as a column name in every table this class writes. It must
     * match the table schema exactly, spelling included, or the insert or update targets a column
     * that does not exist.
     */
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress= "EXISTING_ADDRESS";
    private static String mcPrpertyAdd1= "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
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
    private static String mcPrpertyVisitCount = "VISITCOUNT";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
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

    /**
     * These table names are shared by the methods below. mc_property_add takes new records,
     * mc_property_edit takes edited ones, and mc_property is touched only by the modify-date
     * update.
     */
    private static String mcProperty = "mc_property";
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPropertyEdit = "mc_property_edit";

    /**
     * Copies the current AddProperty static fields into one new mc_property_add row. The values
     * are whatever the fragment last assigned. Returns false only when an exception reaches the
     * catch.
     */
    public Boolean insertMcPropertyAdd()
    {
        boolean createSuccessful = true;
        // getWritableDatabase can create or upgrade the database file on first use, so this call
        // may be slow or throw before the try below.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // ID is set explicitly from the fragment, so the new row keeps the caller's id rather than
        // one chosen by the database.
        values.put(mcPrpertyId,AddProperty.PROPERTY_ID);
        values.put(mcPrpertyBuildingusage,AddProperty.BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId,AddProperty.BUILDINGID);
        values.put(mcPrpertyOwnerName,AddProperty.OWNERNAME);
        values.put(mcPrpertyOccupierName,AddProperty.OCCUPIERNAME);
        values.put(mcPrpertyOccupierContact,AddProperty.OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress,AddProperty.EXISTING_ADDRESS);
        values.put(mcPrpertyAdd1,AddProperty.PROPERTYADD1);
        values.put(mcPrpertyAdd2,AddProperty.PROPERTYADD2);
        values.put(mcPrpertyAdd3,AddProperty.PROPERTYADD3);
        values.put(mcPrpertyAdd4,AddProperty.PROPERTYADD4);
        values.put(mcPrpertyAdd5,AddProperty.PROPERTYADD5);
        values.put(mcPrpertyId1,AddProperty.PROPERTY_ID1);
        values.put(mcPrpertyOccupierId,AddProperty.OCCUPIER_ID);
        values.put(mcPrpertyTaxNo,AddProperty.PROPERTYTAXNO);
        values.put(mcPrpertyPecNo,AddProperty.PECNO);
        values.put(mcPrpertyPrcNo,AddProperty.PRCNO);
        values.put(mcPrpertyBuildingHeight,AddProperty.BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode,AddProperty.USAGECODE);
        values.put(mcPrpertyUsageSubCode,AddProperty.USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome,AddProperty.OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag,AddProperty.WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag,AddProperty.GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag,AddProperty.DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag,AddProperty.GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass,AddProperty.LANDCLASS);
        values.put(mcPrpertyCableFlag,AddProperty.CABLEFLAG);
        values.put(mcPrpertyCableProvider,AddProperty.CABLEPROVIDER);
        values.put(mcPrpertyVisitCount,AddProperty.VISITCOUNT);
        values.put(mcPrpertyExistingArea,AddProperty.EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId,AddProperty.MAPCORRECTIONID);
        values.put(mcPrpertyStatus,AddProperty.STATUS);
        values.put(mcPrpertySubStatus,AddProperty.SUBSTATUS);
        values.put(mcPrpertyRemark,AddProperty.REMARK);
        values.put(mcPrpertyModifiedDate,AddProperty.MODIFIEDDATE);
        values.put(mcPrpertyModifiedBy,AddProperty.MODIFIEDBY);
        values.put(mcPrpertyLastUpdate,AddProperty.LASTUPDATE);
        values.put(mcPrpertyReleasedFlag,AddProperty.RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC,AddProperty.QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT,AddProperty.QCSTATUSNT);
        values.put(mcPrpertyQcMCBy,AddProperty.QCMCBY);
        values.put(mcPrpertyQcNTBy,AddProperty.QCNTBY);
        values.put(mcPrpertyQcMCOn,AddProperty.QCMCON);
        values.put(mcPrpertyQcNTOn,AddProperty.QCNTON);
        values.put(mcPropertyWardNo,AddProperty.WARD_NO);
        values.put(mcPropertyBlockNo,AddProperty.BLOCK_NO);
        values.put(mcPropertyQcPriority,AddProperty.QCPRIORITY);
        values.put(mcPropertyPropertyFlag,AddProperty.PROPERTYFLAG);
        values.put(mcPropertySource,AddProperty.SOURCE);
        values.put(mcPropertyLatLong,AddProperty.LATLONG);
        values.put(mcPropertyQcRemark,AddProperty.QCREMARK);
        values.put(mcPropertyExceptionFLag,AddProperty.EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark,AddProperty.EXECPTIONREMARK);

        try {
            db.insert(mcPropertyAdd, null, values);
        } catch (Exception e) {
            e.printStackTrace();
            createSuccessful = false;
        } finally {

            // Closing in finally releases the database even when the insert throws. The helper
            // reopens it on the next call.
            db.close();
        }
        return createSuccessful;
    }

    /**
     * Replaces the mc_property_edit row for ExistingProperty.OCCUPIER_ID with the current
     * ExistingProperty field values. Afterwards it calls deleteMcPropertyOcccupierId with the same
     * id.
     */
    public Boolean insertMcPropertyEdit()
    {
        boolean createSuccessful = true;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(mcPrpertyId,ExistingProperty.PROPERTY_ID);
        values.put(mcPrpertyBuildingusage,ExistingProperty.BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId,ExistingProperty.BUILDINGID);
        values.put(mcPrpertyOwnerName,ExistingProperty.OWNERNAME);
        values.put(mcPrpertyOccupierName,ExistingProperty.OCCUPIERNAME);
        values.put(mcPrpertyOccupierContact,ExistingProperty.OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress,ExistingProperty.EXISTING_ADDRESS);
        values.put(mcPrpertyAdd1,ExistingProperty.PROPERTYADD1);
        values.put(mcPrpertyAdd2,ExistingProperty.PROPERTYADD2);
        values.put(mcPrpertyAdd3,ExistingProperty.PROPERTYADD3);
        values.put(mcPrpertyAdd4,ExistingProperty.PROPERTYADD4);
        values.put(mcPrpertyAdd5,ExistingProperty.PROPERTYADD5);
        values.put(mcPrpertyId1,ExistingProperty.PROPERTY_ID1);
        values.put(mcPrpertyOccupierId,ExistingProperty.OCCUPIER_ID);
        values.put(mcPrpertyTaxNo,ExistingProperty.PROPERTYTAXNO);
        values.put(mcPrpertyPecNo,ExistingProperty.PECNO);
        values.put(mcPrpertyPrcNo,ExistingProperty.PRCNO);
        values.put(mcPrpertyBuildingHeight,ExistingProperty.BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode,ExistingProperty.USAGECODE);
        values.put(mcPrpertyUsageSubCode,ExistingProperty.USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome,ExistingProperty.OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag,ExistingProperty.WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag,ExistingProperty.GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag,ExistingProperty.DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag,ExistingProperty.GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass,ExistingProperty.LANDCLASS);
        values.put(mcPrpertyCableFlag,ExistingProperty.CABLEFLAG);
        values.put(mcPrpertyCableProvider,ExistingProperty.CABLEPROVIDER);
        values.put(mcPrpertyVisitCount,ExistingProperty.VISITCOUNT);
        values.put(mcPrpertyExistingArea,ExistingProperty.EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId,ExistingProperty.MAPCORRECTIONID);
        values.put(mcPrpertyStatus,ExistingProperty.STATUS);
        values.put(mcPrpertySubStatus,ExistingProperty.SUBSTATUS);
        values.put(mcPrpertyRemark,ExistingProperty.REMARK);
        // MODIFIEDDATE is written as the fixed all-zero string here, not from
        // ExistingProperty.MODIFIEDDATE. insertMcPropertyEditModifyDate later overwrites it with
        // the current time for rows with the same occupier id.
        values.put(mcPrpertyModifiedDate,"0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy,ExistingProperty.MODIFIEDBY);
        values.put(mcPrpertyLastUpdate,ExistingProperty.LASTUPDATE);
        values.put(mcPrpertyReleasedFlag,ExistingProperty.RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC,ExistingProperty.QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT,ExistingProperty.QCSTATUSNT);
        values.put(mcPrpertyQcMCBy,ExistingProperty.QCMCBY);
        values.put(mcPrpertyQcNTBy,ExistingProperty.QCNTBY);
        values.put(mcPrpertyQcMCOn,ExistingProperty.QCMCON);
        values.put(mcPrpertyQcNTOn,ExistingProperty.QCNTON);
        values.put(mcPropertyWardNo,ExistingProperty.WARD_NO);
        values.put(mcPropertyBlockNo,ExistingProperty.BLOCK_NO);
        values.put(mcPropertyQcPriority,ExistingProperty.QCPRIORITY);
        values.put(mcPropertyPropertyFlag,ExistingProperty.PROPERTYFLAG);
        values.put(mcPropertySource,ExistingProperty.SOURCE);
        values.put(mcPropertyLatLong,ExistingProperty.LATLONG);
        values.put(mcPropertyQcRemark,ExistingProperty.QCREMARK);
        values.put(mcPropertyExceptionFLag,ExistingProperty.EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark,ExistingProperty.EXECPTIONREMARK);

        try {

            // The delete runs before the insert, so this path leaves at most one row per occupier
            // id in mc_property_edit. The three steps run without a transaction. An exception
            // after the delete leaves the old row removed. A null ExistingProperty.OCCUPIER_ID
            // makes the bind throw, which is caught here and returns false.
            db.delete(mcPropertyEdit, mcPrpertyOccupierId + " = ?", new String[]{ExistingProperty.OCCUPIER_ID});
            db.insert(mcPropertyEdit, null, values);
            // This runs only after the insert has not thrown, with the same occupier id used for
            // the delete.
            deleteMcPropertyOcccupierId(ExistingProperty.OCCUPIER_ID);

        } catch (Exception e) {
            e.printStackTrace();
            createSuccessful = false;
        } finally {

            db.close();
        }
        return createSuccessful;
    }

    /**
     * Same replace sequence as insertMcPropertyEdit, but the values come from the _EDIT fields of
     * ExistingPropertyExpressSurvey. It finishes with deleteMcPropertyOcccupierIdExpressSurvey.
     */
    public Boolean insertMcPropertyExpressSurvey()
    {
        boolean createSuccessful = true;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(mcPrpertyId,ExistingPropertyExpressSurvey.PROPERTY_ID_EDIT);
        values.put(mcPrpertyBuildingusage,ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT);
        values.put(mcPrpertyBuildingId,ExistingPropertyExpressSurvey.BUILDINGID_EDIT);
        values.put(mcPrpertyOwnerName,ExistingPropertyExpressSurvey.OWNERNAME_EDIT);
        values.put(mcPrpertyOccupierName,ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
        values.put(mcPrpertyOccupierContact,ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT);
        values.put(mcPrpertyExistingAddress,ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT);
        values.put(mcPrpertyAdd1,ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT);
        values.put(mcPrpertyAdd2,ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT);
        values.put(mcPrpertyAdd3,ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT);
        values.put(mcPrpertyAdd4,ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT);
        values.put(mcPrpertyAdd5,ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT);
        values.put(mcPrpertyId1,ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT);
        values.put(mcPrpertyOccupierId,ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT);
        values.put(mcPrpertyTaxNo,ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT);
        values.put(mcPrpertyPecNo,ExistingPropertyExpressSurvey.PECNO_EDIT);
        values.put(mcPrpertyPrcNo,ExistingPropertyExpressSurvey.PRCNO_EDIT);
        values.put(mcPrpertyBuildingHeight,ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT);
        values.put(mcPrpertyUsageCode,ExistingPropertyExpressSurvey.USAGECODE_EDIT);
        values.put(mcPrpertyUsageSubCode,ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT);
        values.put(mcPrpertyOccupancyCome,ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT);
        values.put(mcPrpertyWaterConnFlag,ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT);
        values.put(mcPrpertyGasConnFlag,ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT);
        values.put(mcPrpertyDrainageFlag,ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT);
        values.put(mcPrpertyGovtPropertyFlag,ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT);
        values.put(mcPrpertyLandClass,ExistingPropertyExpressSurvey.LANDCLASS_EDIT);
        values.put(mcPrpertyCableFlag,ExistingPropertyExpressSurvey.CABLEFLAG_EDIT);
        values.put(mcPrpertyCableProvider,ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT);
        values.put(mcPrpertyVisitCount,ExistingPropertyExpressSurvey.VISITCOUNT_EDIT);
        values.put(mcPrpertyExistingArea,ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT);
        values.put(mcPrpertyMapCorrectionId,ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT);
        values.put(mcPrpertyStatus,ExistingPropertyExpressSurvey.STATUS_EDIT);
        values.put(mcPrpertySubStatus,ExistingPropertyExpressSurvey.SUBSTATUS_EDIT);
        values.put(mcPrpertyRemark,ExistingPropertyExpressSurvey.REMARK_EDIT);
        // Unlike insertMcPropertyEdit, this path keeps the caller's modified date as given.
        values.put(mcPrpertyModifiedDate,ExistingPropertyExpressSurvey.MODIFIEDDATE_EDIT);
        values.put(mcPrpertyModifiedBy,ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT);
        values.put(mcPrpertyLastUpdate,ExistingPropertyExpressSurvey.LASTUPDATE_EDIT);
        values.put(mcPrpertyReleasedFlag,ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT);
        values.put(mcPrpertyQcStatusMC,ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT);
        values.put(mcPrpertyQcStatusNT,ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT);
        values.put(mcPrpertyQcMCBy,ExistingPropertyExpressSurvey.QCMCBY_EDIT);
        values.put(mcPrpertyQcNTBy,ExistingPropertyExpressSurvey.QCNTBY_EDIT);
        values.put(mcPrpertyQcMCOn,ExistingPropertyExpressSurvey.QCMCON_EDIT);
        values.put(mcPrpertyQcNTOn,ExistingPropertyExpressSurvey.QCNTON_EDIT);
        // Ward and block are read from the non-_EDIT fields, unlike every other column in this
        // method.
        values.put(mcPropertyWardNo,ExistingPropertyExpressSurvey.WARD_NO);
        values.put(mcPropertyBlockNo,ExistingPropertyExpressSurvey.BLOCK_NO);
        values.put(mcPropertyQcPriority,ExistingPropertyExpressSurvey.QCPRIORITY_EDIT);
        values.put(mcPropertyPropertyFlag,ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT);
        values.put(mcPropertySource,ExistingPropertyExpressSurvey.SOURCE_EDIT);
        values.put(mcPropertyLatLong,ExistingPropertyExpressSurvey.LATLONG_EDIT);
        values.put(mcPropertyQcRemark,ExistingPropertyExpressSurvey.QCREMARK_EDIT);
        values.put(mcPropertyExceptionFLag,ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT);
        values.put(mcPropertyExceptionRemark,ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT);

        try {

            // Replace the edited row for this occupier
            db.delete(mcPropertyEdit, mcPrpertyOccupierId + " = ?", new String[]{ExistingPropertyExpressSurvey.OCCUPIER_ID});
            db.insert(mcPropertyEdit, null, values);
            // This runs only after the insert has not thrown.
            deleteMcPropertyOcccupierIdExpressSurvey(ExistingPropertyExpressSurvey.OCCUPIER_ID);

        } catch (Exception e) {
            e.printStackTrace();
            createSuccessful = false;
        } finally {

            // Closing here also covers the failure case, as in the other write methods.
            db.close();
        }
        return createSuccessful;
    }

    /**
     * Stamps the current time into MODIFIEDDATE in both mc_property_edit and mc_property, for rows
     * matching ExistingProperty.OCCUPIER_ID. It keys on the ExistingProperty field, so it pairs
     * with insertMcPropertyEdit, not the express-survey path. If no row matches, nothing changes
     * and it still returns true.
     */
    public Boolean insertMcPropertyEditModifyDate() {
        boolean createSuccessful = true;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The pattern yields a 19-character value such as "HH:mm:ss" preceded by the date, the
        // same shape as the all-zero value written by insertMcPropertyEdit. SimpleDateFormat uses
        // the device's default time zone, so the stored time is local.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(mcPrpertyModifiedDate,currentDate);
        try {
            // Both tables are updated within one try. If the first update throws, the second is
            // skipped and false is returned.
            db.update(mcPropertyEdit,values,mcPrpertyOccupierId + " = ?",new String[]{ExistingProperty.OCCUPIER_ID});
            db.update(mcProperty,values,mcPrpertyOccupierId + " = ?",new String[]{ExistingProperty.OCCUPIER_ID});
        } catch (Exception e) {
            e.printStackTrace();
            createSuccessful = false;
        } finally {

            db.close();
        }
        return createSuccessful;
    }



}
