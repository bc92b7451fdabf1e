package com.belnevio.vmc;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Builds the app's local SQLite schema. SQLite ignores the lengths and precisions written in types
 * such as INTEGER(11), Varchar(100) or DECIMAL(6,2). Only the affinity taken from the type name
 * applies, so text is not truncated and numbers are not rounded.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {



    //Db Versions
    private static int dbVersion = 16;

    //McBuilding
    private static String mcBuilding = "mc_building";
    private static String mcBuildingAdd = "mc_building_add";

    private static String mcBlock = "BLOCK";
    private static String mcGrid = "GRID";
    /**
     * BUILDINGID is INTEGER(11) in the building tables but Varchar(31) in the property tables. The
     * same value is therefore stored with integer affinity in one and text affinity in the other.
     */
    private static String mcBuildingID = "BUILDINGID";
    /**
     * LATLONG is TEXT here and Varchar(30) in the property tables. Both get TEXT affinity, and
     * neither length is enforced.
     */
    private static String mcLatLong = "LATLONG";
    private static String mcCreatedBy = "CREATEDBY";
    private static String mcCreateTime = "CREATETIME";
    /**
     * "ID" is also the value of mcAreaId, lovsId and mcPrpertyId. Editing one constant renames the
     * key only in the tables built from that constant.
     */
    private static String mcID = "ID";


    private static String floorType = "FLOOR_TYPE";
    /**
     * This column is declared DECIMAL(6,2), which SQLite gives NUMERIC affinity. Text '12.50' is
     * stored as the real 12.5. Neither the six-digit limit nor the two decimals is enforced, so
     * 12345.678 keeps all its digits.
     */
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String DELETE_STATUS = "DELETE_STATUS";

    private static String mcAreaEdit = "mc_area_edit";

    private static String mcAreaId = "ID";
    private static String mcAreaWardNo = "WARD_NO";
    private static String mcAreaBlockNo = "BLOCK_NO";
    /**
     * Year(4) contains none of SQLite's affinity keywords, so the column gets NUMERIC affinity.
     * Text '1998' is stored as the integer 1998.
     */
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String mcArea = "mc_area";

    //Lovs
    private static String lovs = "lovs";
    private static String lovsId = "ID";
    private static String lovsCode = "CODE";
    private static String lovsValue = "VALUE";
    private static String lovsParentCode = "PARENT_CODE";
    private static String lovsFieldCode = "FIELDCODE";
    private static String lovsFieldAssociation = "FIELD_ASSOCIATION";
    private static String mcPropertyEdit = "mc_property_edit";
    /**
     * OCCUPIER_ID is part of every property table key and the whole key of
     * mc_property_data_correction.
     */
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
    private static String mcPropertyQcRemark = "QCREMARK";

    private static String mcProperty = "mc_property";

    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyId = "ID";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPropertyQC = "mc_property_qc";



    private static String mcAreaAdd = "mc_area_add";
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPropertyDataCorrection = "mc_property_data_correction";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcAreaQC = "mc_area_qc";




    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";
    private static String mcPrpertyLastUpdate = "LASTUPDATE";
    private static String maAreaRemark = "REMARK";
    /**
     * TOTAL_ROWS is shared with mcPropertyTotalRows, so both refer to the same column name.
     */
    private static String mcAreaTotal = "TOTAL_ROWS";
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";
    /**
     * Same column name as mcPrpertyModifiedDate.
     */
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";
    private static String mcAreaStatus = "STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";
    private static String mcPropertyTotalRows = "TOTAL_ROWS" ;

    private static String mcPropertyExceptionFLag="EXCEPTIONFLAG" ;
    /**
     * The stored column name is exactly this string, so queries must go through the constant
     * rather than retype the name.
     */
    private static String mcPropertyExceptionRemark="EXECPTIONREMARK" ;

    private static String mcPropertySource="SOURCE" ;
    private static String mcPropertyQcPriority="QCPRIORITY" ;

    private static String mcPropertyPropertyFlag="PROPERTYFLAG" ;

    private static String mcPropertyLatLong="LATLONG" ;



    /**
     * Runs only when the database file does not exist yet. SQLiteOpenHelper wraps it in a
     * transaction, so if any statement here throws, the whole schema is rolled back and onCreate
     * runs again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Building rows are keyed by the pair ID and BUILDINGID, so one ID may appear under
        // several building IDs. Inserting a repeated pair fails.
        db.execSQL("Create table " + mcBuilding + " (" + mcID + " INTEGER(11), " +
                mcWard + " INTEGER(11), " +
                mcBlock + " INTEGER(11), " +
                mcGrid + " Varchar(11)," +
                mcBuildingID + " INTEGER(11)," +
                mcLatLong + " TEXT," +
                mcCreatedBy + " INTEGER(11)," +
                mcCreateTime + " Timestamp, PRIMARY KEY(" + mcID + "," + mcBuildingID + "))");
        // Same columns and key as mc_building.
        db.execSQL("Create table " + mcBuildingAdd + " (" + mcID + " INTEGER(11), " +
                mcWard + " INTEGER(11), " +
                mcBlock + " INTEGER(11), " +
                mcGrid + " Varchar(11)," +
                mcBuildingID + " INTEGER(11)," +
                mcLatLong + " TEXT," +
                mcCreatedBy + " INTEGER(11)," +
                mcCreateTime + " Timestamp, PRIMARY KEY(" + mcID + "," + mcBuildingID + "))");





        // mc_area and mc_area_qc carry TOTAL_ROWS. mc_area_add and mc_area_edit declare the same
        // columns without it.
        db.execSQL("Create table " + mcArea + " (" + mcAreaId + " INTEGER(11) PRIMARY KEY, " +
                occupierid + " Varchar(33), " +
                mcAreaWardNo + " INTEGER(11)," +
                mcAreaBlockNo + " INTEGER(11)," +
                constructionyear + " Year(4)," +
                vmcFloorno + " DECIMAL(6,2)," +
                vmcOccupierType + " INTEGER(11)," +
                vmcArea + " DECIMAL(6,2)," +
                surveyFloorno + " DECIMAL(6,0)," +
                surveyOccupierType + " INTEGER(11)," +
                floorType + " INTEGER(11)," +
                caluculatedArea + " DECIMAL(6,2)," +
                mcAreaTotal + " INTEGER(11))");

        // ID alone is the key here, so a second row with the same ID is rejected unless the insert
        // picks a conflict strategy.
        db.execSQL("Create table " + mcAreaAdd + " (" + mcAreaId + " INTEGER(11) PRIMARY KEY, " +
                occupierid + " Varchar(33), " +
                mcAreaWardNo + " INTEGER(11)," +
                mcAreaBlockNo + " INTEGER(11)," +
                constructionyear + " Year(4)," +
                vmcFloorno + " DECIMAL(6,2)," +
                vmcOccupierType + " INTEGER(11)," +
                vmcArea + " DECIMAL(6,2)," +
                surveyFloorno + " DECIMAL(6,0)," +
                surveyOccupierType + " INTEGER(11)," +
                floorType + " INTEGER(11)," +
                caluculatedArea + " DECIMAL(6,2))");


        // Same columns and key as mc_area_add.
        db.execSQL("Create table " + mcAreaEdit + " (" + mcAreaId + " INTEGER(11) PRIMARY KEY, " +
                occupierid + " Varchar(33), " +
                mcAreaWardNo + " INTEGER(11)," +
                mcAreaBlockNo + " INTEGER(11)," +
                constructionyear + " Year(4)," +
                vmcFloorno + " DECIMAL(6,2)," +
                vmcOccupierType + " INTEGER(11)," +
                vmcArea + " DECIMAL(6,2)," +
                surveyFloorno + " DECIMAL(6,0)," +
                surveyOccupierType + " INTEGER(11)," +
                floorType + " INTEGER(11)," +
                caluculatedArea + " DECIMAL(6,2))");

        // lovs is keyed by ID only. CODE and PARENT_CODE carry no uniqueness constraint.
        db.execSQL("Create table " + lovs + " (" + lovsId + " INTEGER(11) PRIMARY KEY, " +
                lovsCode + " INTEGER(11), " +
                lovsValue + " Varchar(50)," +
                lovsParentCode + " INTEGER(11)," +
                lovsFieldCode + " Varchar(50)," +
                lovsFieldAssociation + " Varchar(100))");

        // The property tables are keyed by the pair ID and OCCUPIER_ID, so one property ID may
        // hold several occupier rows. SQLite accepts NULL in primary key columns that are not
        // INTEGER PRIMARY KEY, and NULLs never count as equal, so two rows with a NULL OCCUPIER_ID
        // do not collide.
        db.execSQL("Create table " + mcProperty + " (" + mcPrpertyId + " INTEGER(11)," +
                mcPropertyWardNo + " INTEGER(11)," +
                mcPropertyBlockNo + " INTEGER(11)," +
                mcPrpertyBuildingusage + " INTEGER(11), " +
                mcPrpertyBuildingId + " Varchar(31)," +
                mcPrpertyOwnerName + " Varchar(100)," +
                mcPrpertyOccupierName + " Varchar(100)," +
                mcPrpertyOccupierContact + " Varchar(100)," +
                mcPrpertyExistingAddress + " Varchar(500)," +
                mcPrpertyAdd1 + " Varchar(100)," +
                mcPrpertyAdd2 + " Varchar(100)," +
                mcPrpertyAdd3 + " Varchar(100)," +
                mcPrpertyAdd4 + " Varchar(100)," +
                mcPrpertyAdd5 + " Varchar(100)," +
                mcPrpertyId1 + " Varchar(31)," +
                mcPrpertyOccupierId + " Varchar(31)," +
                mcPrpertyTaxNo + " Varchar(31)," +
                mcPrpertyPecNo + " Varchar(33)," +
                mcPrpertyPrcNo + " Varchar(33)," +
                mcPrpertyBuildingHeight + " INTEGER(11)," +
                mcPrpertyUsageCode + " INTEGER(11)," +
                mcPrpertyUsageSubCode + " INTEGER(11)," +
                mcPrpertyOccupancyCome + " INTEGER(11)," +
                mcPrpertyWaterConnFlag + " INTEGER(11)," +
                mcPrpertyGasConnFlag + " INTEGER(11)," +
                mcPrpertyDrainageFlag + " INTEGER(11)," +
                mcPrpertyGovtPropertyFlag + " INTEGER(11)," +
                mcPrpertyLandClass + " INTEGER(11)," +
                mcPrpertyCableFlag + " INTEGER(11)," +
                mcPrpertyCableProvider + " INTEGER(11)," +
                mcPrpertyVisitCount + " INTEGER(11)," +
                mcPrpertyExistingArea + " INTEGER(11)," +
                mcPrpertyMapCorrectionId + " Varchar(50)," +
                mcPrpertyStatus + " Varchar(20)," +
                mcPrpertySubStatus + " INTEGER(11)," +
                mcPrpertyRemark + " Varchar(100)," +
                mcPrpertyModifiedDate + " Timestamp," +
                mcPrpertyModifiedBy + " INTEGER(11)," +
                mcPrpertyLastUpdate + " Timestamp," +
                mcPrpertyReleasedFlag + " INTEGER(11)," +
                mcPrpertyQcStatusMC + " INTEGER(11)," +
                mcPrpertyQcStatusNT + " INTEGER(11)," +
                mcPrpertyQcMCBy + " INTEGER(11)," +
                mcPrpertyQcNTBy + " INTEGER(11)," +
                mcPrpertyQcMCOn + " Datetime," +
                 mcPropertyQcPriority + " INTEGER(11)," +
                mcPropertyPropertyFlag + " INTEGER(11)," +
                mcPropertySource + " INTEGER(11)," +
                mcPropertyLatLong + " Varchar(30)," +
                mcPropertyQcRemark+ " Varchar(200)," +
                mcPropertyExceptionFLag+ " INTEGER(11),"+
                mcPropertyExceptionRemark+ " Varchar(200)," +
                mcPropertyTotalRows + " INTEGER(11)," +
                mcPrpertyQcNTOn + " Datetime," +
                " PRIMARY KEY(" + mcPrpertyId+","+mcPrpertyOccupierId + "))");

        // Keyed by OCCUPIER_ID alone, so this table holds one correction row per occupier.
        // DELETE_STATUS is declared here as INTEGER(1) with no default. This table is not in the
        // ALTER list below, where adding that column again would throw.
        db.execSQL("Create table "+mcPropertyDataCorrection + " (" +
                mcPrpertyBuildingusage + " INTEGER(11), " +
                mcPrpertyBuildingId + " Varchar(31)," +
                mcPrpertyUsageCode + " INTEGER(11), " +
                mcPrpertyUsageSubCode + " INTEGER(11)," +
                mcPrpertyOccupierId + " Varchar(31), "+
                mcPrpertyBuildingHeight + " INTEGER(11)," +
                mcPrpertyMapCorrectionId + " Varchar(50), " +
                mcPrpertyLandClass + " INTEGER(11)," +
                mcPrpertyQcMCBy + " INTEGER(11)," +
                mcPrpertyQcMCOn + " Datetime," +
                DELETE_STATUS + " INTEGER(1)," +
                mcPrpertyRemark + " Varchar(100),"+
                " PRIMARY KEY(" + mcPrpertyOccupierId + "))");



         // Same columns and key as mc_property, but without TOTAL_ROWS.
         db.execSQL("Create table "+mcPropertyAdd + " (" + mcPrpertyId + " INTEGER(11)," +
                mcPropertyWardNo + " INTEGER(11)," +
                mcPropertyBlockNo + " INTEGER(11)," +
                mcPrpertyBuildingusage + " INTEGER(11), " +
                mcPrpertyBuildingId + " Varchar(31)," +
                mcPrpertyOwnerName + " Varchar(100)," +
                mcPrpertyOccupierName + " Varchar(100)," +
                mcPrpertyOccupierContact + " Varchar(100)," +
                mcPrpertyExistingAddress + " Varchar(500)," +
                mcPrpertyAdd1 + " Varchar(100)," +
                mcPrpertyAdd2 + " Varchar(100)," +
                mcPrpertyAdd3 + " Varchar(100)," +
                mcPrpertyAdd4 + " Varchar(100)," +
                mcPrpertyAdd5 + " Varchar(100)," +
                mcPrpertyId1 + " Varchar(31)," +
                mcPrpertyOccupierId + " Varchar(31)," +
                mcPrpertyTaxNo + " Varchar(31)," +
                mcPrpertyPecNo + " Varchar(33)," +
                mcPrpertyPrcNo + " Varchar(33)," +
                mcPrpertyBuildingHeight + " INTEGER(11)," +
                mcPrpertyUsageCode + " INTEGER(11)," +
                mcPrpertyUsageSubCode + " INTEGER(11)," +
                mcPrpertyOccupancyCome + " INTEGER(11)," +
                mcPrpertyWaterConnFlag + " INTEGER(11)," +
                mcPrpertyGasConnFlag + " INTEGER(11)," +
                mcPrpertyDrainageFlag + " INTEGER(11)," +
                mcPrpertyGovtPropertyFlag + " INTEGER(11)," +
                mcPrpertyLandClass + " INTEGER(11)," +
                mcPrpertyCableFlag + " INTEGER(11)," +
                mcPrpertyCableProvider + " INTEGER(11)," +
                mcPrpertyVisitCount + " INTEGER(11)," +
                mcPrpertyExistingArea + " INTEGER(11)," +
                mcPrpertyMapCorrectionId + " Varchar(50)," +
                mcPrpertyStatus + " Varchar(20)," +
                mcPrpertySubStatus + " INTEGER(11)," +
                mcPrpertyRemark + " Varchar(100)," +
                mcPrpertyModifiedDate + " Timestamp," +
                mcPrpertyModifiedBy + " INTEGER(11)," +
                mcPrpertyLastUpdate + " Timestamp," +
                mcPrpertyReleasedFlag + " INTEGER(11)," +
                mcPrpertyQcStatusMC + " INTEGER(11)," +
                mcPrpertyQcStatusNT + " INTEGER(11)," +
                mcPrpertyQcMCBy + " INTEGER(11)," +
                mcPrpertyQcNTBy + " INTEGER(11)," +
                mcPrpertyQcMCOn + " Datetime," +
                mcPropertyQcPriority + " INTEGER(11)," +
                mcPropertyPropertyFlag + " INTEGER(11)," +
                mcPropertySource + " INTEGER(11)," +
                mcPropertyLatLong + " Varchar(30)," +
                 mcPropertyQcRemark+ " Varchar(200)," +
                 mcPropertyExceptionFLag+ " INTEGER(11)," +
                 mcPropertyExceptionRemark+ " Varchar(200)," +
                 mcPrpertyQcNTOn + " Datetime," +
                " PRIMARY KEY(" + mcPrpertyId + ","+mcPrpertyOccupierId + "))");



        // Same columns and key as mc_property_add.
        db.execSQL("Create table " + mcPropertyEdit + " (" + mcPrpertyId + " INTEGER(11)," +
                mcPropertyWardNo + " INTEGER(11)," +
                mcPropertyBlockNo + " INTEGER(11)," +
                mcPrpertyBuildingusage + " INTEGER(11), " +
                mcPrpertyBuildingId + " Varchar(31)," +
                mcPrpertyOwnerName + " Varchar(100)," +
                mcPrpertyOccupierName + " Varchar(100)," +
                mcPrpertyOccupierContact + " Varchar(100)," +
                mcPrpertyExistingAddress + " Varchar(500)," +
                mcPrpertyAdd1 + " Varchar(100)," +
                mcPrpertyAdd2 + " Varchar(100)," +
                mcPrpertyAdd3 + " Varchar(100)," +
                mcPrpertyAdd4 + " Varchar(100)," +
                mcPrpertyAdd5 + " Varchar(100)," +
                mcPrpertyId1 + " Varchar(31)," +
                mcPrpertyOccupierId + " Varchar(31)," +
                mcPrpertyTaxNo + " Varchar(31)," +
                mcPrpertyPecNo + " Varchar(33)," +
                mcPrpertyPrcNo + " Varchar(33)," +
                mcPrpertyBuildingHeight + " INTEGER(11)," +
                mcPrpertyUsageCode + " INTEGER(11)," +
                mcPrpertyUsageSubCode + " INTEGER(11)," +
                mcPrpertyOccupancyCome + " INTEGER(11)," +
                mcPrpertyWaterConnFlag + " INTEGER(11)," +
                mcPrpertyGasConnFlag + " INTEGER(11)," +
                mcPrpertyDrainageFlag + " INTEGER(11)," +
                mcPrpertyGovtPropertyFlag + " INTEGER(11)," +
                mcPrpertyLandClass + " INTEGER(11)," +
                mcPrpertyCableFlag + " INTEGER(11)," +
                mcPrpertyCableProvider + " INTEGER(11)," +
                mcPrpertyVisitCount + " INTEGER(11)," +
                mcPrpertyExistingArea + " INTEGER(11)," +
                mcPrpertyMapCorrectionId + " Varchar(50)," +
                mcPrpertyStatus + " Varchar(20)," +
                mcPrpertySubStatus + " INTEGER(11)," +
                mcPrpertyRemark + " Varchar(100)," +
                mcPrpertyModifiedDate + " Timestamp," +
                mcPrpertyModifiedBy + " INTEGER(11)," +
                mcPrpertyLastUpdate + " Timestamp," +
                mcPrpertyReleasedFlag + " INTEGER(11)," +
                mcPrpertyQcStatusMC + " INTEGER(11)," +
                mcPrpertyQcStatusNT + " INTEGER(11)," +
                mcPrpertyQcMCBy + " INTEGER(11)," +
                mcPrpertyQcNTBy + " INTEGER(11)," +
                mcPrpertyQcMCOn + " Datetime," +
                mcPropertyQcPriority + " INTEGER(11)," +
                mcPropertyPropertyFlag + " INTEGER(11)," +
                mcPropertySource + " INTEGER(11)," +
                mcPropertyLatLong + " Varchar(30)," +
                mcPropertyQcRemark+ " Varchar(200)," +
                mcPropertyExceptionFLag+ " INTEGER(11)," +
                mcPropertyExceptionRemark+ " Varchar(200)," +
                mcPrpertyQcNTOn + " Datetime," +
                " PRIMARY KEY(" + mcPrpertyId + ","+mcPrpertyOccupierId + "))");

        // Same columns and key as mc_property, TOTAL_ROWS included.
        db.execSQL("Create table " + mcPropertyQC + " (" + mcPrpertyId + " INTEGER(11)," +
                mcPropertyWardNo + " INTEGER(11)," +
                mcPropertyBlockNo + " INTEGER(11)," +
                mcPrpertyBuildingusage + " INTEGER(11), " +
                mcPrpertyBuildingId + " Varchar(31)," +
                mcPrpertyOwnerName + " Varchar(100)," +
                mcPrpertyOccupierName + " Varchar(100)," +
                mcPrpertyOccupierContact + " Varchar(100)," +
                mcPrpertyExistingAddress + " Varchar(500)," +
                mcPrpertyAdd1 + " Varchar(100)," +
                mcPrpertyAdd2 + " Varchar(100)," +
                mcPrpertyAdd3 + " Varchar(100)," +
                mcPrpertyAdd4 + " Varchar(100)," +
                mcPrpertyAdd5 + " Varchar(100)," +
                mcPrpertyId1 + " Varchar(31)," +
                mcPrpertyOccupierId + " Varchar(31)," +
                mcPrpertyTaxNo + " Varchar(31)," +
                mcPrpertyPecNo + " Varchar(33)," +
                mcPrpertyPrcNo + " Varchar(33)," +
                mcPrpertyBuildingHeight + " INTEGER(11)," +
                mcPrpertyUsageCode + " INTEGER(11)," +
                mcPrpertyUsageSubCode + " INTEGER(11)," +
                mcPrpertyOccupancyCome + " INTEGER(11)," +
                mcPrpertyWaterConnFlag + " INTEGER(11)," +
                mcPrpertyGasConnFlag + " INTEGER(11)," +
                mcPrpertyDrainageFlag + " INTEGER(11)," +
                mcPrpertyGovtPropertyFlag + " INTEGER(11)," +
                mcPrpertyLandClass + " INTEGER(11)," +
                mcPrpertyCableFlag + " INTEGER(11)," +
                mcPrpertyCableProvider + " INTEGER(11)," +
                mcPrpertyVisitCount + " INTEGER(11)," +
                mcPrpertyExistingArea + " INTEGER(11)," +
                mcPrpertyMapCorrectionId + " Varchar(50)," +
                mcPrpertyStatus + " Varchar(20)," +
                mcPrpertySubStatus + " INTEGER(11)," +
                mcPrpertyRemark + " Varchar(100)," +
                mcPrpertyModifiedDate + " Timestamp," +
                mcPrpertyModifiedBy + " INTEGER(11)," +
                mcPrpertyLastUpdate + " Timestamp," +
                mcPrpertyReleasedFlag + " INTEGER(11)," +
                mcPrpertyQcStatusMC + " INTEGER(11)," +
                mcPrpertyQcStatusNT + " INTEGER(11)," +
                mcPrpertyQcMCBy + " INTEGER(11)," +
                mcPrpertyQcNTBy + " INTEGER(11)," +
                mcPrpertyQcMCOn + " Datetime," +
                mcPropertyQcPriority + " INTEGER(11)," +
                mcPropertyPropertyFlag + " INTEGER(11)," +
                mcPropertySource + " INTEGER(11)," +
                mcPropertyLatLong + " Varchar(30)," +
                mcPropertyQcRemark+ " Varchar(200)," +
                mcPropertyExceptionFLag + " INTEGER(11)," +
                mcPropertyExceptionRemark + " Varchar(200)," +
                mcPropertyTotalRows + " INTEGER(11)," +
                mcPrpertyQcNTOn + " Datetime," +
                " PRIMARY KEY(" + mcPrpertyId + ","+mcPrpertyOccupierId + "))");
        // Same columns as mc_area, TOTAL_ROWS included.
        db.execSQL("Create table " + mcAreaQC + " (" + mcAreaId + " INTEGER(11) PRIMARY KEY, " +
                occupierid + " Varchar(33), " +
                mcAreaWardNo + " INTEGER(11)," +
                mcAreaBlockNo + " INTEGER(11)," +
                constructionyear + " Year(4)," +
                vmcFloorno + " DECIMAL(6,2)," +
                vmcOccupierType + " INTEGER(11)," +
                vmcArea + " DECIMAL(6,2)," +
                surveyFloorno + " DECIMAL(6,0)," +
                surveyOccupierType + " INTEGER(11)," +
                floorType + " INTEGER(11)," +
                caluculatedArea + " DECIMAL(6,2)," +
                mcAreaTotal + " INTEGER(11))");

        // Columns added in schema version 16, applied directly on a fresh install
        if (dbVersion == 16) {
            // These ALTERs only work after the CREATE statements above, since each one targets a
            // table created there. SQLite appends added columns after the declared ones, in the
            // order of these statements, so code that reads columns by position finds them last.
            // Adding a name the table already has throws SQLiteException and aborts onCreate, so
            // each name added here must stay out of the matching CREATE.
            db.execSQL("ALTER TABLE " + mcPropertyAdd + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcPropertyEdit + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            // DELETE_STATUS is added to the add, edit and QC tables of both property and area,
            // never to mc_property or mc_area.
            db.execSQL("ALTER TABLE " + mcPropertyQC + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            // ROW_DELETE_STATUS is written as a literal rather than a constant. It goes to
            // mc_area_edit, mc_area_qc and mc_area only, never to mc_area_add.
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0");
            // NEW_ROW_STATUS is added to mc_area and mc_area_qc only.
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0");
            // With DEFAULT 0, an insert that leaves out these columns reads back 0 instead of
            // NULL.
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0");
            // REMARK, MODIFIEDDATE, EFFECTIVEDATE, STATUS and SUBSTATUS get no default, so rows
            // inserted without them hold NULL.
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + maAreaRemark + " Varchar(50)");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + maAreaRemark + " Varchar(50)");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + maAreaRemark + " Varchar(50)");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + maAreaRemark + " Varchar(50)");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp");
            // DELETE_NATIVE goes to the add, edit and QC area tables but not to mc_area.
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)");
            db.execSQL("ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)");

        }

    }


}
