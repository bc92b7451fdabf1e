package com.belnevio.vmc;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * The helper holds this reference for as long as the helper lives, so an Activity passed in
     * stays reachable that long.
     */
    Context context;

    private static String DELETE_STATUS = "DELETE_STATUS";
    /**
     * This is the database file name in the app's databases directory; changing it opens a
     * separate empty database and leaves the old file in place.
     */
    private static String dbName = "SqLiteDb";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. Raising it runs
     * onUpgrade on the next open, and lowering it runs onDowngrade, which throws by default, so it
     * may only go up and must stay at least 1.
     */
    private static int dbVersion = 16;

    //Start Area Tables
    private static String mcArea = "mc_area";

    private static String mcBlock = "BLOCK";
    private static String mcGrid = "GRID";
    private static String mcAreaStatus = "STATUS";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String floorType = "FLOOR_TYPE";
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String surveyOccupierType = "SURVEY_OCCUPIER_TYPE";
    private static String surveyOccupancy = "SURVEY_OCCUPANCY";
    private static String surveyFloorno = "SURVEY_FLOORNO";
    private static String vmcOccupierType = "VMC_OCCUPIER_TYPE";
    private static String vmcOccupancy = "VMC_OCCUPANCY";
    private static String vmcFloorno = "VMC_FLOORNO";
    /**
     * This string is the column name itself; any edit has to match the column in databases already
     * on devices.
     */
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String vmcArea = "VMC_AREA";
    private static String maAreaRemark = "REMARK";

    private static String mcCreatedBy = "CREATEDBY";
    private static String mcCreateTime = "CREATETIME";

    private static String mcAreaNewStatus = "NEW_ROW_STATUS";

    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaBlockNo = "BLOCK_NO";
    private static String mcAreaTotal = "TOTAL_ROWS";
    private static String mcAreaSubStatus = "SUBSTATUS";
    private static String mcAreaWardNo = "WARD_NO";
    /**
     * Several constants share a value, such as ID, TOTAL_ROWS, WARD_NO, BLOCK_NO, USAGECODE,
     * REMARK and STATUS. Each names a column in its own table, so editing one constant leaves the
     * others unchanged.
     */
    private static String mcAreaId = "ID";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";

    private static String mcAreaQC = "mc_area_qc";
    private static String mcAreaEdit = "mc_area_edit";
    private static String mcAreaAdd = "mc_area_add";
    //End Area Tables

    //Start Property Tables
    private static String mcProperty = "mc_property";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    /**
     * The same rule applies here: the string must match the stored column name exactly.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";

    private static String mcPrpertyId = "ID";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyTaxNo = "PROPERTYTAXNO";
    private static String mcPrpertyWaterConnFlag = "WATERCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyUsageCode = "USAGECODE";
    private static String mcPrpertyUsageSubCode = "USAGESUBCODE";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String occupierid = "OCCUPIERID";

    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyRemark = "REMARK";
    private static String mcPrpertyStatus = "STATUS";
    private static String mcPrpertySubStatus = "SUBSTATUS";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";

    private static String mcPrpertyVisitCount = "VISITCOUNT";

    private static String mcPrpertyQcStatusMC = "QCSTATUSMC";
    private static String mcPrpertyQcMCBy = "QCMCBY";
    private static String mcPrpertyQcMCOn = "QCMCON";

    private static String mcPrpertyQcStatusNT = "QCSTATUSNT";
    private static String mcPrpertyQcNTBy = "QCNTBY";
    private static String mcPrpertyQcNTOn = "QCNTON";

    private static String mcPropertyQC = "mc_property_qc";
    private static String mcPropertyEdit = "mc_property_edit";
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPropertyDataCorrection = "mc_property_data_correction";

    //Building Tables
    private static String mcBuilding = "mc_building";
    private static String mcID = "ID";
    private static String mcBuildingAdd = "mc_building_add";
    private static String mcBuildingID = "BUILDINGID";

    private static String mcLatLong = "LATLONG";

    private static String mcWard = "WARD";

    //Lovs Tables
    private static String lovs = "lovs";
    private static String lovsCode = "CODE";
    private static String lovsValue = "VALUE";
    private static String lovsParentCode = "PARENT_CODE";
    private static String lovsId = "ID";
    private static String lovsFieldCode = "FIELDCODE";
    private static String lovsFieldAssociation = "FIELD_ASSOCIATION";

    public SqLiteDBHelper(Context context) {
        // No file is opened here; the database is created or upgraded on the first
        // getReadableDatabase or getWritableDatabase call. A null factory means cursors come from
        // the default factory.
        super(context, dbName, null, dbVersion);
        this.context = context;
    }

 
}
