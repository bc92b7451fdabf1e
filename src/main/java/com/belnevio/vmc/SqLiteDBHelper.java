package com.belnevio.vmc;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteDatabase;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import fragment.ExistingProperty;
import fragment.ExistingPropertyExpressSurvey;
import fragment.QCProperty;
import fragment.EditExistingProperty;
import java.text.SimpleDateFormat;
import java.util.Date;
import fragment.DataUploadStatus;
import fragment.FormImageCaptureEdit;
import fragment.FormStatusEdit;
import fragment.EditFormImageCaptureEdit;
import fragment.EditFormStatusEdit;
import fragment.FormStatusAdd;
import fragment.FormImageCaptureAdd;
import fragment.FormStatusQC;
import fragment.AddProperty;
import android.database.DatabaseUtils;
import java.util.Map;

public class SqLiteDBHelper extends SQLiteOpenHelper {


    /**
     * The helper holds this reference for as long as the helper lives, so an Activity passed in
     * stays reachable that long.
     */
    Context context;

    /**
     * These strings are table and column names used verbatim in SQL, including spellings like
     * "EXECPTIONREMARK". They must match the schema exactly as written. mcAreaId and mcPrpertyId
     * both name the column "ID", shared across tables.
     *
     * Read into the maps of both methods, so both tables must have this column.
     *
     * The same column name is read from both the property table and the area tables.
     *
     * Both reads treat only rows whose DELETE_STATUS equals '0' as live.
     *
     * Several constants name the same column in different tables (BUILDINGID, TOTAL_ROWS, WARD_NO,
     * BLOCK_NO). Renaming one constant does not change the others.
     */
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
     *
     * Db Versions
     *
     * onUpgrade runs each schema block newer than the device's old version; a rise with no new
     * block changes no schema and only clears lovs.
     */
    private static int dbVersion = 16;

    //Start Area Tables
    /**
     * Area Table name and column name
     *
     * These strings are used directly as table and column names in SQL and ContentValues keys, so
     * each must match the schema exactly, spelling included.
     *
     * MEASUREMENT AREA TABLE
     *
     * Table and column names. mcAreaId and mcID are both "ID" but belong to different tables. The
     * row maps read in insertMcAreaExpressSurveyUpdate use their own keys, and some of those
     * differ from these column names.
     */
    private static String mcArea = "mc_area";

    private static String mcBlock = "BLOCK";
    private static String mcGrid = "GRID";
    private static String mcAreaStatus = "STATUS";
    private static String usageCode = "USAGECODE";
    private static String usageSubCode = "USAGESUBCODE";
    private static String floorType = "FLOOR_TYPE";

    /**
     * Year(4) contains none of SQLite's affinity keywords, so the column gets NUMERIC affinity.
     * Text '1998' is stored as the integer 1998.
     */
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
     *
     * This column is declared DECIMAL(6,2), which SQLite gives NUMERIC affinity. Text '12.50' is
     * stored as the real 12.5. Neither the six-digit limit nor the two decimals is enforced, so
     * 12345.678 keeps all its digits.
     *
     * This string must stay spelled as the column already created in the area tables.
     *
     * Same as above: this spelling must match the stored column name.
     *
     * getColumnIndex matches this exact string, so changing its spelling here alone would make
     * every lookup of this column return -1.
     *
     * Spellings such as CALUCULATED_AREA and EXECPTIONREMARK are used verbatim as column names.
     * They must match the stored columns exactly, so correcting the spelling in one place only
     * breaks the lookups.
     */
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String vmcArea = "VMC_AREA";

    /**
     * Holds the same text, REMARK, as mcPrpertyRemark. The area and property tables each have
     * their own REMARK column.
     */
    private static String maAreaRemark = "REMARK";

    private static String mcCreatedBy = "CREATEDBY";
    private static String mcCreateTime = "CREATETIME";

    /**
     * NEW_ROW_STATUS is written only by the three update helpers, never by the inserts into
     * mc_area_edit.
     */
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";

    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";

    /**
     * Same column name as mcPrpertyModifiedDate.
     */
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaBlockNo = "BLOCK_NO";

    /**
     * TOTAL_ROWS is shared with mcPropertyTotalRows, so both refer to the same column name.
     */
    private static String mcAreaTotal = "TOTAL_ROWS";
    private static String mcAreaSubStatus = "SUBSTATUS";

    /**
     * These hold the same column names as mcPropertyWardNo and mcPropertyBlockNo, so a put with
     * either key writes the same column.
     */
    private static String mcAreaWardNo = "WARD_NO";

    /**
     * Several constants share a value, such as ID, TOTAL_ROWS, WARD_NO, BLOCK_NO, USAGECODE,
     * REMARK and STATUS. Each names a column in its own table, so editing one constant leaves the
     * others unchanged.
     *
     * Same column name as mcPrpertyId. Area maps expose it under the key AREA_ID.
     *
     * mcAreaId and mcPrpertyId are both "ID", and STATUS, SUBSTATUS, REMARK and MODIFIEDDATE also
     * repeat. Which table the name refers to depends only on the table passed to query.
     *
     * mcAreaId and mcPrpertyId both name a column ID, but in different tables.
     */
    private static String mcAreaId = "ID";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";

    private static String mcAreaQC = "mc_area_qc";

    /**
     * mc_area_edit and mc_area_qc are written with the same column names as mc_area.
     */
    private static String mcAreaEdit = "mc_area_edit";
    private static String mcAreaAdd = "mc_area_add";
    //End Area Tables

    //Start Property Tables
    /**
     * Table name for the main property rows; mcPropertyQC below names the second table, which
     * takes the same columns.
     *
     * Both loaders read only from this table.
     *
     * Table read by getMcPropertyDataVIEW. Each column name below must match the stored schema
     * exactly, because lookups are by name.
     *
     * These table names are shared by the methods below. mc_property_add takes new records,
     * mc_property_edit takes edited ones, and mc_property is touched only by the modify-date
     * update.
     *
     * MC_Property Table Start Here
     *
     * These names go straight into SQL text, so they must match the schema exactly.
     *
     * table
     */
    private static String mcProperty = "mc_property";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";

    /**
     * The same rule applies here: the string must match the stored column name exactly.
     *
     * The stored column name is exactly this string, so queries must go through the constant
     * rather than retype the name.
     *
     * The column name is spelled EXECPTIONREMARK in existing tables. This string must keep that
     * spelling or reads and writes will target a column that does not exist.
     *
     * The column name is spelled EXECPTIONREMARK, and the batch methods read the same spelling as
     * the map key, so the constant and the key must change together.
     *
     * The column name is spelled EXECPTIONREMARK, and the target field EXECPTIONREMARK_EDIT uses
     * the same spelling. Changing the string alone breaks the lookup against the existing schema.
     *
     * The spelling must match the column as stored, and the target fields use the same spelling.
     *
     * The column name is spelled EXECPTIONREMARK, and the same spelling is used as a map key
     * below; changing it here alone breaks the column lookup.
     *
     * The column name and the map key are both spelled "EXECPTIONREMARK". Renaming either one
     * alone means the column lookup fails or readers of the map lose the value.
     *
     * Column lookups and map keys both use this exact spelling, so changing it on one side only
     * loses the value.
     *
     * The column is spelled EXECPTIONREMARK, and the target field uses the same spelling.
     * Correcting only one side breaks the lookup.
     *
     * The string differs in spelling from the field name. Lookups use this exact string, so it
     * must stay as the tables spell it.
     *
     * This column name is spelled EXECPTIONREMARK, and the constant has to match it exactly for
     * getColumnIndex to find the column.
     *
     * The column text EXECPTIONREMARK is the name the inserts write to; changing this string alone
     * would make every insert target a different column.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    private static String mcPropertyQcPriority = "QCPRIORITY";

    /**
     * These column names are read from both tables, so both tables must define them.
     */
    private static String mcPropertyQcRemark = "QCREMARK";

    /**
     * The batch methods copy this column from each map's TOTAL_ROWS key as is, and it gets no
     * ward-style override.
     */
    private static String mcPropertyTotalRows = "TOTAL_ROWS";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";

    /**
     * ID orders both queries and is the bound each call steps past, so every lookup returns the
     * row that follows a given ID.
     *
     * The ID column is exposed in the result maps under the key "PROPERTY_ID". It is kept apart
     * from PROPERTY_ID1, which keeps its own name as the key.
     *
     * Column names of mc_property_edit. These strings are the only link between the loaders and
     * the table layout, so each must match the stored column name exactly.
     *
     * Each string is a column name in mc_property_edit and must match the table's spelling
     * exactly. getColumnIndex looks columns up by name and returns -1 on a miss, and getString(-1)
     * then throws.
     *
     * Same column name as mcAreaId. Both property and area tables key their rows on ID, and the
     * delete statements rely on that.
     *
     * table mc_property_add column define
     *
     * Each string is used verbatim as a column name in every table this class writes. It must
     * match the table schema exactly, spelling included, or the insert or update targets a column
     * that does not exist.
     *
     * <editor-fold defaultstate="collapsed" desc="Constant for Mc_Property Columns">
     *
     * These column names are shared by all three tables, so renaming one affects every query in
     * this class.
     */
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

    /**
     * OCCUPIER_ID is part of every property table key and the whole key of
     * mc_property_data_correction.
     *
     * OCCUPIER_ID is the property-table column. Area tables use OCCUPIERID (occupierid below).
     *
     * Lookup key for both loaders. It is also copied back into OCCUPIER_ID_EDIT, so after a load
     * with incrementID "42" that finds a row, OCCUPIER_ID_EDIT holds the stored OCCUPIER_ID of
     * that row.
     *
     * The property table uses OCCUPIER_ID, while the area table's occupierid constant is
     * OCCUPIERID. The two spellings belong to different tables and are not interchangeable.
     *
     * These column names are pasted into every selection string below, so each must match the
     * mc_property schema exactly, including the spelling of the names.
     *
     * Columns
     */
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";

    /**
     * This constant holds the OCCUPANCYCODE column name, and that is also the key the batch
     * methods read from each map.
     *
     * This field holds the OCCUPANCYCODE column name, which both loaders map to
     * OCCUPANCYCODE_EDIT.
     *
     * mcPrpertyOccupancyCome holds the OCCUPANCYCODE column name.
     */
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyReleasedFlag = "RELEASEDFLAG";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyMapCorrectionId = "MAPCORRECTIONID";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyModifiedBy = "MODIFIEDBY";

    /**
     * These names are concatenated straight into SQL, so they must stay valid SQLite identifiers.
     */
    private static String mcPrpertyModifiedDate = "MODIFIEDDATE";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyExistingArea = "EXISTING_AREA";

    /**
     * Area tables use OCCUPIERID for the occupier column, while property rows use the string in
     * mcPrpertyOccupierId. The copy method links the two by value.
     */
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

    /**
     * Table read by getMcPropertyDataQC. It carries the same columns as mc_property, which lets
     * both methods share every constant here.
     *
     * These table and column names are used as ContentValues keys and SQL column names exactly as
     * spelled, including EXECPTIONREMARK. A key that matches no column makes the insert or update
     * for the whole row fail.
     */
    private static String mcPropertyQC = "mc_property_qc";

    /**
     * Table read by getMcPropertyDataServiceSequence.
     *
     * Table that both loaders read. Each query names it and nothing else.
     *
     * MCedit
     */
    private static String mcPropertyEdit = "mc_property_edit";

    /**
     * property add table
     *
     * Table read by getMcPropertyDataServiceSequenceAddPrevious.
     *
     * Table names. Property steps read mc_property_add; area reads use either mc_area_add or
     * mc_area_edit.
     *
     * mc property table define
     *
     * This and mcAreaAdd are table names. Every other constant is a column name that
     * getColumnIndex looks up. A name that is not in the queried table gives -1, and getString(-1)
     * throws.
     */
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPropertyDataCorrection = "mc_property_data_correction";

    //Building Tables
    /**
     * McBuilding
     */
    private static String mcBuilding = "mc_building";

    /**
     * "ID" is also the value of mcAreaId, lovsId and mcPrpertyId. Editing one constant renames the
     * key only in the tables built from that constant.
     */
    private static String mcID = "ID";
    private static String mcBuildingAdd = "mc_building_add";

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

    private static String mcWard = "WARD";

    //Lovs Tables
    /**
     * Every row of this table is deleted at the end of each onUpgrade, whichever version blocks
     * ran.
     *
     * Table and column names used in queries. Each must match the stored schema exactly, including
     * spellings such as CALUCULATED_AREA.
     */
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

    /**
     * Builds the app's local SQLite schema. SQLite ignores the lengths and precisions written in types
     * such as INTEGER(11), Varchar(100) or DECIMAL(6,2). Only the affinity taken from the type name
     * applies, so text is not truncated and numbers are not rounded.
     */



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

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block runs when the device's database is older than the block's version, so a
        // database from version 9 gets the blocks for 10, 11, 12, 13 and 16 in turn.
        if (oldVersion < 3) {
            // ALTER TABLE ADD COLUMN throws if the column already exists. This block is not safe
            // to run twice on the same database. DEFAULT 0 fills existing rows with 0.
            String propertyAdd = "ALTER TABLE " + mcPropertyAdd + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0";
            String propertyEdit = "ALTER TABLE " + mcPropertyEdit + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0";
            String areaAdd = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0";
            String areaEdit = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + DELETE_STATUS + " INTEGER DEFAULT 0";
            db.execSQL(propertyAdd);
            db.execSQL(propertyEdit);
            db.execSQL(areaAdd);
            db.execSQL(areaEdit);

        }
        if (oldVersion < 5) {
            String mcArea_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0";
            db.execSQL(mcArea_);
        }
        if (oldVersion < 6) {
            String areaEdit = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String mcArea_ = "ALTER TABLE " + mcArea + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            db.execSQL(areaEdit);
            db.execSQL(mcArea_);
        }

        if (oldVersion < 7) {
            // The key is the pair (ID, OCCUPIER_ID), so one ID may repeat across occupiers. SQLite
            // does not enforce the lengths in Varchar(n) or INTEGER(11); they only set column
            // affinity.
            String mcPropertyQc = "Create table " + mcPropertyQC + " "
                    + "(" + mcPrpertyId + " INTEGER(11)," +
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
                    mcPropertyQcRemark + " Varchar(200)," +
                    mcPropertyExceptionFLag + " INTEGER(11)," +
                    mcPropertyExceptionRemark + " Varchar(200)," +
                    mcPropertyTotalRows + " INTEGER(11)," +
                    mcPrpertyQcNTOn + " Datetime, " +
                    "PRIMARY KEY(" + mcPrpertyId + "," + mcPrpertyOccupierId + "))";

            // The area QC table is keyed by ID alone, unlike the property QC table.
            String areaQ = "Create table " + mcAreaQC + " (" + mcAreaId + " INTEGER(11) PRIMARY KEY, " +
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
                    mcAreaTotal + " INTEGER(11))";
            // The table must be created first. These columns are added separately after the
            // CREATE, so mc_property_qc and mc_area_qc end up with the same extra flag columns as
            // the other tables.
            String ProprtyTable = "ALTER TABLE " + mcPropertyQC + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0"; // boolean
            // 0 is false 1 is true
            String AreaTable = "ALTER TABLE " + mcAreaQC + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String AreaRowTable = "ALTER TABLE " + mcAreaQC + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String AreaNewStatus = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0";

            // Run both CREATE statements before the ALTER statements, because each ALTER names a
            // table created here.
            db.execSQL(mcPropertyQc);
            db.execSQL(areaQ);

            db.execSQL(ProprtyTable);
            db.execSQL(AreaTable);

            db.execSQL(AreaRowTable);
            db.execSQL(AreaNewStatus);
        }

        // This block adds again the flag columns from the blocks for 3, 5, 6 and 7, so a database
        // lacking all of them gets them in one pass.
        if (oldVersion < 9) {

            int deleteStatus;
            String ProprtyTable = "ALTER TABLE " + mcPropertyAdd + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0"; // boolean
            // 0 is false 1 is true
            String AreaTable = "ALTER TABLE " + mcPropertyEdit + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String ProprtyQCTable = "ALTER TABLE " + mcPropertyQC + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String AreaAddTable = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String AreaEdit = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String AreaRowTable = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String AreaQcTable = "ALTER TABLE " + mcAreaQC + " ADD COLUMN DELETE_STATUS INTEGER DEFAULT 0";
            String AreaQcRowTable = "ALTER TABLE " + mcAreaQC + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String mcArea_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0";
            String AreaRowTableNew = "ALTER TABLE " + mcArea + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String AreaNewStatus = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0";


            // only upgrade when the delete status column is not there yet
            String remarkCountQr = "SELECT * FROM " + mcPropertyAdd;
            // The query is used only to read column names. Those come from the statement even when
            // the table has no rows. getColumnIndex returns -1 for an absent column.
            Cursor remarkTotalCursor = db.rawQuery(remarkCountQr, null);
            deleteStatus = remarkTotalCursor.getColumnIndex("DELETE_STATUS");

            // Only mc_property_add is checked. If it already has DELETE_STATUS, all eleven ALTERs
            // are skipped, even if another table lacks its column. If it lacks it while another
            // table has it, the matching ALTER throws and ends the upgrade.
            if (deleteStatus < 0) {
                db.execSQL(ProprtyTable);
                db.execSQL(AreaTable);
                db.execSQL(ProprtyQCTable);
                db.execSQL(AreaAddTable);
                db.execSQL(AreaEdit);
                db.execSQL(AreaRowTable);
                db.execSQL(AreaQcTable);
                db.execSQL(AreaQcRowTable);
                db.execSQL(mcArea_);
                db.execSQL(AreaRowTableNew);
                db.execSQL(AreaNewStatus);
            }
        }
        // Each new column goes to all four area tables (mc_area, add, edit, qc) so rows can move
        // between them with the same columns.
        if (oldVersion < 10) {
            String mcAreaVmcOccupancy = "ALTER TABLE " + mcArea + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaAddVmcOccupancy = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaEditVmcOccupancy = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaQcVmcOccupancy = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + vmcOccupancy + " INTEGER(11) DEFAULT 0";

            String mcAreaSurveyOccupancy = "ALTER TABLE " + mcArea + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaAddsurveyOccupancy = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaEditsurveyOccupancy = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0";
            String mcAreaQcsurveyOccupancy = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + surveyOccupancy + " INTEGER(11) DEFAULT 0";

            String mcAreaUsageCode = "ALTER TABLE " + mcArea + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0";
            String mcAreaAddUsageCode = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0";
            String mcAreaEditUsageCode = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0";
            String mcAreaQcUsageCode = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + usageCode + " INTEGER(11) DEFAULT 0";

            String mcAreaUsageSubCode = "ALTER TABLE " + mcArea + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0";
            String mcAreaAddUsageSubCode = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0";
            String mcAreaEditUsageSubCode = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0";
            String mcAreaQcUsageSubCode = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + usageSubCode + " INTEGER(11) DEFAULT 0";

            // REMARK has no DEFAULT, so rows that already exist read NULL, not 0.
            String mcAreaRemark = "ALTER TABLE " + mcArea + " ADD COLUMN " + maAreaRemark + " Varchar(50)";
            String mcAreaAddRemark = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + maAreaRemark + " Varchar(50)";
            String mcAreaEditRemark = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + maAreaRemark + " Varchar(50)";

            String mcAreaQcRemark = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + maAreaRemark + " Varchar(50)";

            // MODIFIEDDATE is added with no default, so existing rows hold NULL until written.
            String mcAreaCreatedATe = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp";
            String mcAreaaddCreatedATe = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp";
            String mcAreaeditCreatedATe = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp";
            String mcAreaQcCreatedATe = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaModifiedDate + " Timestamp";

            db.execSQL(mcAreaVmcOccupancy);
            db.execSQL(mcAreaAddVmcOccupancy);
            db.execSQL(mcAreaEditVmcOccupancy);
            db.execSQL(mcAreaQcVmcOccupancy);
            db.execSQL(mcAreaSurveyOccupancy);
            db.execSQL(mcAreaAddsurveyOccupancy);
            db.execSQL(mcAreaEditsurveyOccupancy);
            db.execSQL(mcAreaQcsurveyOccupancy);

            db.execSQL(mcAreaUsageCode);
            db.execSQL(mcAreaAddUsageCode);
            db.execSQL(mcAreaEditUsageCode);
            db.execSQL(mcAreaQcUsageCode);
            db.execSQL(mcAreaUsageSubCode);
            db.execSQL(mcAreaAddUsageSubCode);
            db.execSQL(mcAreaEditUsageSubCode);
            db.execSQL(mcAreaQcUsageSubCode);
            db.execSQL(mcAreaRemark);
            db.execSQL(mcAreaAddRemark);
            db.execSQL(mcAreaEditRemark);
            db.execSQL(mcAreaQcRemark);

            db.execSQL(mcAreaCreatedATe);
            db.execSQL(mcAreaaddCreatedATe);
            db.execSQL(mcAreaeditCreatedATe);
            db.execSQL(mcAreaQcCreatedATe);
        }
        if (oldVersion < 11) {
            String mcAreaEffectiveDate_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp";
            String mcAreaaddeffectiveDate = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp";
            String mcAreaeditEffDate = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp";
            String mcAreaqceffDate = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaEffectiveDate + " Timestamp";


            db.execSQL(mcAreaEffectiveDate_);
            db.execSQL(mcAreaaddeffectiveDate);
            db.execSQL(mcAreaeditEffDate);
            db.execSQL(mcAreaqceffDate);


        }
        // DELETE_NATIVE goes only to the add, edit and QC area tables, not to mc_area.
        if (oldVersion < 12)
        {
            String mcAreaDeleteNative_ = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";
            String mcAreaDelete_ = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";
            String mcAreaqcDelete_ = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";

            db.execSQL(mcAreaDeleteNative_);
            db.execSQL(mcAreaDelete_);
            db.execSQL(mcAreaqcDelete_);

        }

        if (oldVersion < 13)
        {

            // On the area tables, STATUS and SUBSTATUS are both text, whereas the property QC
            // table declares SUBSTATUS as INTEGER(11).
            String mcAreaStatusSONI_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaStatus + " Varchar(20)";
            String mcAreaStatusaddSONI_ = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaStatus + " Varchar(20)";
            String mcAreaStatuseditSONI_ = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaStatus + " Varchar(20)";
            String mcAreaStatusqcadd_ = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaStatus + " Varchar(20)";

            String mcAreaSubStatusSONI_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)";
            String mcAreaSubStatusaddSONI_ = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)";
            String mcAreaSubStatuseditSONI_ = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)";
            String mcAreaSubStatusqcadd_ = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaSubStatus + " Varchar(20)";

            db.execSQL(mcAreaStatusSONI_);
            db.execSQL(mcAreaStatusaddSONI_);
            db.execSQL(mcAreaStatuseditSONI_);
            db.execSQL(mcAreaStatusqcadd_);

            db.execSQL(mcAreaSubStatusSONI_);
            db.execSQL(mcAreaSubStatusaddSONI_);
            db.execSQL(mcAreaSubStatuseditSONI_);
            db.execSQL(mcAreaSubStatusqcadd_);

        }

        if (oldVersion < 16)
        {
          // This table is keyed by OCCUPIER_ID alone, so it keeps at most one correction per
          // occupier. insertDataCorrection depends on that.
          String dataCorrection = "Create table " + mcPropertyDataCorrection + " "
                            + "(" + mcPrpertyBuildingusage + " INTEGER(11), " +
                    mcPrpertyBuildingId + " Varchar(31)," +
                    mcPrpertyUsageCode + " INTEGER(11), " +
                    mcPrpertyUsageSubCode + " INTEGER(11)," +
                    mcPrpertyOccupierId + " Varchar(31), " +
                    mcPrpertyBuildingHeight + " INTEGER(11)," +
                    mcPrpertyMapCorrectionId + " Varchar(50), " +
                    mcPrpertyLandClass + " INTEGER(11)," +
                    mcPrpertyQcMCBy + " INTEGER(11)," +
                    mcPrpertyQcMCOn + " Datetime," +
                    DELETE_STATUS + " INTEGER(1)," +
                    mcPrpertyRemark + " Varchar(100), " +
                    "PRIMARY KEY(" + mcPrpertyOccupierId + "))";
                    // Any failure of the CREATE, such as the table already existing, is dropped
                    // here. The upgrade still goes on to clear lovs.
                    try
                    {
                        db.execSQL(dataCorrection);
                    }catch (Exception e)
                    {

                    }
        }
            // A where clause of "1" matches every row, so the whole lovs table is emptied. Unlike
            // a null clause, this still returns the count of removed rows.
            db.delete(lovs,"1",null);

    }

    /**
     * Stores one data correction for an occupier, replacing any earlier row with the same
     * OCCUPIER_ID. All values arrive as strings. In INTEGER(11) columns SQLite stores numeric text
     * as integers, so "12" is kept as 12. Text such as "12a" stays text.
     */
    public void insertDataCorrection( String mcPrpertyBuildingusage,
                                      String mcPrpertyBuildingId,
                                      String mcPrpertyUsageCode,
                                      String mcPrpertyUsageSubCode,
                                      String mcPrpertyOccupierId,
                                      String mcPrpertyBuildingHeight,
                                      String mcPrpertyMapCorrectionId,
                                      String mcPrpertyLandClass,
                                      String mcPrpertyRemark,
                                      String mcPrpertyQcMCBy,
                                      String mcPrpertyQcMCOn) {
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues surveyValues=new ContentValues();

        // this. selects the static column-name field, because each parameter shadows the field of
        // the same name. Without this., the passed value would be used as the column name.
        surveyValues.put(this.mcPrpertyBuildingusage, mcPrpertyBuildingusage);
        surveyValues.put(this.mcPrpertyBuildingId, mcPrpertyBuildingId);
        surveyValues.put(this.mcPrpertyUsageCode, mcPrpertyUsageCode);
        surveyValues.put(this.mcPrpertyUsageSubCode, mcPrpertyUsageSubCode);
        surveyValues.put(this.mcPrpertyOccupierId, mcPrpertyOccupierId);
        surveyValues.put(this.mcPrpertyBuildingHeight, mcPrpertyBuildingHeight);
        surveyValues.put(this.mcPrpertyMapCorrectionId, mcPrpertyMapCorrectionId);
        surveyValues.put(this.mcPrpertyLandClass, mcPrpertyLandClass);
        surveyValues.put(this.mcPrpertyRemark, mcPrpertyRemark);
        surveyValues.put(this.mcPrpertyQcMCBy, mcPrpertyQcMCBy);
        surveyValues.put(this.mcPrpertyQcMCOn, mcPrpertyQcMCOn);

        // New rows always start as not deleted (0), matching the 0 false / 1 true use of
        // DELETE_STATUS.
        surveyValues.put(DELETE_STATUS,"0");
        try {
            // The delete must come before the insert. Otherwise a second call for the same
            // OCCUPIER_ID would clash with the primary key and the insert would store nothing.
            db.delete(mcPropertyDataCorrection, this.mcPrpertyOccupierId + " = ?", new String[] {mcPrpertyOccupierId});
            db.insert(mcPropertyDataCorrection, null, surveyValues);

        } catch(Exception e) {
            // A failure is only printed. The method returns normally, and the caller cannot tell
            // whether the row was stored.
            e.printStackTrace();
        }
        // The database is closed after every call, so each call opens it again through
        // getWritableDatabase.
        db.close();
    }

    /**
     * Holds the column names shared by the mc_property and mc_property_qc tables and inserts rows into
     * them, either one at a time or in batches.
     */

    /**
     * Writes one mc_property row, putting each argument into the column of the same name. Unlike
     * the batch methods, it stores WARD_NO and BLOCK_NO exactly as given and sets no TOTAL_ROWS.
     * Null arguments are stored as NULL.
     */
    public void insertMcProperty(String  ID,String BUILDINGUSAGE,String BUILDINGID,String OWNERNAME
            ,String OCCUPIERNAME,String OCCUPIERCONTACT,String EXISTING_ADDRESS,String PROPERTYADD1,
                                 String PROPERTYADD2,String PROPERTYADD3,String PROPERTYADD4,String PROPERTYADD5,
                                 String PROPERTY_ID1,String OCCUPIER_ID,String PROPERTYTAXNO,String PECNO,String PRCNO,
                                 String BUILDING_HEIGHT,String USAGECODE,String USAGESUBCODE,String OCCUPANCYCODE,
                                 String WATERCONNFLAG,String GASCONNFLAG,String DRAINAGEFLAG,String GOVTPROPERTYFLAG,
                                 String LANDCLASS,String CABLEFLAG,String CABLEPROVIDER,String VISITCOUNT,
                                 String EXISTING_AREA,String MAPCORRECTIONID,String STATUS,String SUBSTATUS,String REMARK,
                                 String MODIFIEDDATE,String MODIFIEDBY,String LASTUPDATE,String RELEASEDFLAG,
                                 String QCSTATUSMC,String QCSTATUSNT,String QCMCBY,String QCNTBY,String QCMCON,String QCNTON,
                                 String WARD_NO,String BLOCK_NO,String QCPRIORITY,String PROPERTYFLAG,String SOURCE,
                                 String LATLONG,String QCREMARK,String EXCEPTIONFLAG,String EXECPTIONREMARK) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(mcPrpertyId, ID);
        values.put(mcPrpertyBuildingusage, BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId,BUILDINGID );
        values.put(mcPrpertyOwnerName,OWNERNAME );
        values.put(mcPrpertyOccupierName,OCCUPIERNAME );
        values.put(mcPrpertyOccupierContact, OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress,EXISTING_ADDRESS );
        values.put(mcPrpertyAdd1,PROPERTYADD1 );
        values.put(mcPrpertyAdd2, PROPERTYADD2);
        values.put(mcPrpertyAdd3, PROPERTYADD3);
        values.put(mcPrpertyAdd4, PROPERTYADD4);
        values.put(mcPrpertyAdd5, PROPERTYADD5);
        values.put(mcPrpertyId1, PROPERTY_ID1);
        values.put(mcPrpertyOccupierId,OCCUPIER_ID );
        values.put(mcPrpertyTaxNo,PROPERTYTAXNO);
        values.put(mcPrpertyPecNo,PECNO);
        values.put(mcPrpertyPrcNo,PRCNO);
        values.put(mcPrpertyBuildingHeight,BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode,USAGECODE);
        values.put(mcPrpertyUsageSubCode, USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome, OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag,WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag, GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag, DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag, GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass,LANDCLASS );
        values.put(mcPrpertyCableFlag,CABLEFLAG );
        values.put(mcPrpertyCableProvider,CABLEPROVIDER );
        values.put(mcPrpertyVisitCount,VISITCOUNT);
        values.put(mcPrpertyExistingArea,EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId,MAPCORRECTIONID );
        values.put(mcPrpertyStatus, STATUS);
        values.put(mcPrpertySubStatus, SUBSTATUS);
        values.put(mcPrpertyRemark, REMARK);
        values.put(mcPrpertyModifiedDate, MODIFIEDDATE);
        values.put(mcPrpertyModifiedBy, MODIFIEDBY);
        values.put(mcPrpertyLastUpdate, LASTUPDATE);
        values.put(mcPrpertyReleasedFlag, RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC, QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT, QCSTATUSNT);
        values.put(mcPrpertyQcMCBy, QCMCBY);
        values.put(mcPrpertyQcNTBy, QCNTBY);
        values.put(mcPrpertyQcMCOn, QCMCON);
        values.put(mcPrpertyQcNTOn, QCNTON);
        values.put(mcPropertyWardNo, WARD_NO);
        values.put(mcPropertyBlockNo, BLOCK_NO);
        values.put(mcPropertyQcPriority, QCPRIORITY);
        values.put(mcPropertyPropertyFlag, PROPERTYFLAG);
        values.put(mcPropertySource, SOURCE);
        values.put(mcPropertyLatLong, LATLONG);
        values.put(mcPropertyQcRemark, QCREMARK);
        values.put(mcPropertyExceptionFLag, EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark, EXECPTIONREMARK);

        try {
            // A rejected row makes insert return -1 rather than throw, and the result is not read,
            // so the caller gets no sign that the row was not written.
            db.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the database after each single insert; the next getWritableDatabase call opens it
        // again, so calling this in a loop reopens it every time.
        db.close();
    }

    /**
     * Inserts every map in list into mc_property within one transaction, using the column names as
     * map keys. Returns true once all rows are committed, or false as soon as an insert throws.
     */
    public boolean insertMcPropertyNew(ArrayList<HashMap<String, String>> list,String wardNo,String bloackNo) {

        String ID;
        String BUILDINGUSAGE;
        String BUILDINGID;
        String OWNERNAME;
        String OCCUPIERNAME;
        String OCCUPIERCONTACT;
        String EXISTING_ADDRESS;
        String PROPERTYADD1;
        String PROPERTYADD2;
        String PROPERTYADD3;
        String PROPERTYADD4;
        String PROPERTYADD5;
        String PROPERTY_ID1;
        String OCCUPIER_ID;
        String PROPERTYTAXNO;
        String PECNO;
        String PRCNO;
        String BUILDING_HEIGHT;
        String USAGECODE;
        String USAGESUBCODE;
        String OCCUPANCYCODE;
        String WATERCONNFLAG;
        String GASCONNFLAG;
        String DRAINAGEFLAG;
        String GOVTPROPERTYFLAG;
        String LANDCLASS;
        String CABLEFLAG;
        String CABLEPROVIDER;
        String VISITCOUNT;
        String EXISTING_AREA;
        String MAPCORRECTIONID;
        String STATUS;
        String SUBSTATUS;
        String REMARK;
        String MODIFIEDDATE;
        String MODIFIEDBY;
        String LASTUPDATE;
        String RELEASEDFLAG;
        String QCSTATUSMC;
        String QCSTATUSNT;
        String QCMCBY;
        String QCNTBY;
        String QCMCON;
        String QCNTON;
        String QCPRIORITY;
        String PROPERTYFLAG;
        String SOURCE;
        String LATLONG;
        String QCREMARK;
        String EXCEPTIONFLAG;
        String EXECPTIONREMARK;

        SQLiteDatabase db = this.getWritableDatabase();

        // One transaction wraps all rows, so a large batch is written in a single commit instead
        // of one commit per insert.
        db.beginTransaction();
        ContentValues values = new ContentValues();
        Log.d("tester","insert start "+String.valueOf(list.size()));
        // A single ContentValues is reused for every row. This works only because each pass puts
        // the same full set of keys, so nothing carries over from the previous row. Adding a key
        // that is put only for some rows would leak it into the rows that follow.
        for (int i = 0; i < list.size(); i++) {
            // A key missing from a row map yields null, which is stored as NULL in that column.
            ID = list.get(i).get("ID");
            BUILDINGUSAGE = list.get(i).get("BUILDINGUSAGE");
            BUILDINGID = list.get(i).get("BUILDINGID");
            OWNERNAME = list.get(i).get("OWNERNAME");
            OCCUPIERNAME = list.get(i).get("OCCUPIERNAME");
            OCCUPIERCONTACT = list.get(i).get("OCCUPIERCONTACT");
            EXISTING_ADDRESS = list.get(i).get("EXISTING_ADDRESS");
            PROPERTYADD1 = list.get(i).get("PROPERTYADD1");
            PROPERTYADD2 = list.get(i).get("PROPERTYADD2");
            PROPERTYADD3 = list.get(i).get("PROPERTYADD3");
            PROPERTYADD4 = list.get(i).get("PROPERTYADD4");
            PROPERTYADD5 = list.get(i).get("PROPERTYADD5");
            PROPERTY_ID1 = list.get(i).get("PROPERTY_ID1");
            OCCUPIER_ID = list.get(i).get("OCCUPIER_ID");
            PROPERTYTAXNO = list.get(i).get("PROPERTYTAXNO");
            PECNO = list.get(i).get("PECNO");
            PRCNO = list.get(i).get("PRCNO");
            BUILDING_HEIGHT = list.get(i).get("BUILDING_HEIGHT");
            USAGECODE = list.get(i).get("USAGECODE");
            USAGESUBCODE = list.get(i).get("USAGESUBCODE");
            OCCUPANCYCODE = list.get(i).get("OCCUPANCYCODE");
            WATERCONNFLAG = list.get(i).get("WATERCONNFLAG");
            GASCONNFLAG = list.get(i).get("GASCONNFLAG");
            DRAINAGEFLAG = list.get(i).get("DRAINAGEFLAG");
            GOVTPROPERTYFLAG = list.get(i).get("GOVTPROPERTYFLAG");
            LANDCLASS = list.get(i).get("LANDCLASS");
            CABLEFLAG = list.get(i).get("CABLEFLAG");
            CABLEPROVIDER = list.get(i).get("CABLEPROVIDER");
            VISITCOUNT = list.get(i).get("VISITCOUNT");
            EXISTING_AREA = list.get(i).get("EXISTING_AREA");
            MAPCORRECTIONID = list.get(i).get("MAPCORRECTIONID");
            STATUS = list.get(i).get("STATUS");
            SUBSTATUS = list.get(i).get("SUBSTATUS");
            REMARK = list.get(i).get("REMARK");
            MODIFIEDDATE = list.get(i).get("MODIFIEDDATE");
            MODIFIEDBY = list.get(i).get("MODIFIEDBY");
            LASTUPDATE = list.get(i).get("LASTUPDATE");
            RELEASEDFLAG = list.get(i).get("RELEASEDFLAG");
            QCSTATUSMC = list.get(i).get("QCSTATUSMC");
            QCSTATUSNT = list.get(i).get("QCSTATUSNT");
            QCMCBY = list.get(i).get("QCMCBY");
            QCNTBY = list.get(i).get("QCNTBY");
            QCMCON = list.get(i).get("QCMCON");
            QCNTON = list.get(i).get("QCNTON");
            QCPRIORITY = list.get(i).get("QCPRIORITY");
            PROPERTYFLAG = list.get(i).get("PROPERTYFLAG");
            SOURCE = list.get(i).get("SOURCE");
            LATLONG = list.get(i).get("LATLONG");
            QCREMARK = list.get(i).get("QCREMARK");
            EXCEPTIONFLAG = list.get(i).get("EXCEPTIONFLAG");
            EXECPTIONREMARK = list.get(i).get("EXECPTIONREMARK");
            values.put(mcPrpertyId, ID);
            values.put(mcPrpertyBuildingusage, BUILDINGUSAGE);
            values.put(mcPrpertyBuildingId, BUILDINGID);
            values.put(mcPrpertyOwnerName, OWNERNAME);
            values.put(mcPrpertyOccupierName, OCCUPIERNAME);
            values.put(mcPrpertyOccupierContact, OCCUPIERCONTACT);
            values.put(mcPrpertyExistingAddress, EXISTING_ADDRESS);
            values.put(mcPrpertyAdd1, PROPERTYADD1);
            values.put(mcPrpertyAdd2, PROPERTYADD2);
            values.put(mcPrpertyAdd3, PROPERTYADD3);
            values.put(mcPrpertyAdd4, PROPERTYADD4);
            values.put(mcPrpertyAdd5, PROPERTYADD5);
            values.put(mcPrpertyId1, PROPERTY_ID1);
            values.put(mcPrpertyOccupierId, OCCUPIER_ID);
            values.put(mcPrpertyTaxNo, PROPERTYTAXNO);
            values.put(mcPrpertyPecNo, PECNO);
            values.put(mcPrpertyPrcNo, PRCNO);
            values.put(mcPrpertyBuildingHeight, BUILDING_HEIGHT);
            values.put(mcPrpertyUsageCode, USAGECODE);
            values.put(mcPrpertyUsageSubCode, USAGESUBCODE);
            values.put(mcPrpertyOccupancyCome, OCCUPANCYCODE);
            values.put(mcPrpertyWaterConnFlag, WATERCONNFLAG);
            values.put(mcPrpertyGasConnFlag, GASCONNFLAG);
            values.put(mcPrpertyDrainageFlag, DRAINAGEFLAG);
            values.put(mcPrpertyGovtPropertyFlag, GOVTPROPERTYFLAG);
            values.put(mcPrpertyLandClass, LANDCLASS);
            values.put(mcPrpertyCableFlag, CABLEFLAG);
            values.put(mcPrpertyCableProvider, CABLEPROVIDER);
            values.put(mcPrpertyVisitCount, VISITCOUNT);
            values.put(mcPrpertyExistingArea, EXISTING_AREA);
            values.put(mcPrpertyMapCorrectionId, MAPCORRECTIONID);
            values.put(mcPrpertyStatus, STATUS);
            values.put(mcPrpertySubStatus, SUBSTATUS);
            values.put(mcPrpertyRemark, REMARK);
            values.put(mcPrpertyModifiedDate, MODIFIEDDATE);
            values.put(mcPrpertyModifiedBy, MODIFIEDBY);
            values.put(mcPrpertyLastUpdate, LASTUPDATE);
            values.put(mcPrpertyReleasedFlag, RELEASEDFLAG);
            values.put(mcPrpertyQcStatusMC, QCSTATUSMC);
            values.put(mcPrpertyQcStatusNT, QCSTATUSNT);
            values.put(mcPrpertyQcMCBy, QCMCBY);
            values.put(mcPrpertyQcNTBy, QCNTBY);
            values.put(mcPrpertyQcMCOn, QCMCON);
            values.put(mcPrpertyQcNTOn, QCNTON);
            // The ward and block passed to the method are written on every row and override any
            // WARD_NO or BLOCK_NO keys in the maps, so one call stores all its rows under a single
            // ward and block.
            values.put(mcPropertyWardNo, wardNo);
            values.put(mcPropertyBlockNo, bloackNo);
            values.put(mcPropertyQcPriority, QCPRIORITY);
            values.put(mcPropertyPropertyFlag, PROPERTYFLAG);
            values.put(mcPropertySource, SOURCE);
            values.put(mcPropertyLatLong, LATLONG);
            values.put(mcPropertyQcRemark, QCREMARK);
            values.put(mcPropertyExceptionFLag, EXCEPTIONFLAG);
            values.put(mcPropertyExceptionRemark, EXECPTIONREMARK);
            // TOTAL_ROWS is filled only by the batch inserts; insertMcProperty leaves that column
            // out of its row.
            values.put(mcPropertyTotalRows, list.get(i).get("TOTAL_ROWS"));

            try {
                // If the database rejects a row, for example on a constraint, insert returns -1
                // rather than throwing. The loop then carries on, and the remaining rows are still
                // committed.
                db.insert(mcProperty, null, values);
            } catch (Exception e) {
                e.printStackTrace();
                // Returns at the first row whose insert throws. Rows after it are not attempted,
                // and the commit below is not reached.
                return false;
            }
        }
        // Marking the transaction successful before endTransaction is what commits every inserted
        // row at once; endTransaction without it rolls them all back. An empty list commits
        // nothing and still returns true.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        Log.d("tester","finish property");
        return true;
    }

    /**
     * Same as insertMcPropertyNew, but writes to mc_property_qc and takes ward and block from each
     * row's OCCUPIER_ID instead of from parameters.
     */
    public boolean insertMcPropertyNewQC(ArrayList<HashMap<String, String>> list) {

        String ID;
        String BUILDINGUSAGE;
        String BUILDINGID;
        String OWNERNAME;
        String OCCUPIERNAME;
        String OCCUPIERCONTACT;
        String EXISTING_ADDRESS;
        String PROPERTYADD1;
        String PROPERTYADD2;
        String PROPERTYADD3;
        String PROPERTYADD4;
        String PROPERTYADD5;
        String PROPERTY_ID1;
        String OCCUPIER_ID;
        String PROPERTYTAXNO;
        String PECNO;
        String PRCNO;
        String BUILDING_HEIGHT;
        String USAGECODE;
        String USAGESUBCODE;
        String OCCUPANCYCODE;
        String WATERCONNFLAG;
        String GASCONNFLAG;
        String DRAINAGEFLAG;
        String GOVTPROPERTYFLAG;
        String LANDCLASS;
        String CABLEFLAG;
        String CABLEPROVIDER;
        String VISITCOUNT;
        String EXISTING_AREA;
        String MAPCORRECTIONID;
        String STATUS;
        String SUBSTATUS;
        String REMARK;
        String MODIFIEDDATE;
        String MODIFIEDBY;
        String LASTUPDATE;
        String RELEASEDFLAG;
        String QCSTATUSMC;
        String QCSTATUSNT;
        String QCMCBY;
        String QCNTBY;
        String QCMCON;
        String QCNTON;
        String QCPRIORITY;
        String PROPERTYFLAG;
        String SOURCE;
        String LATLONG;
        String QCREMARK;
        String EXCEPTIONFLAG;
        String EXECPTIONREMARK;

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        Log.d("tester","insert start "+String.valueOf(list.size()));
        for (int i = 0; i < list.size(); i++) {
            ID = list.get(i).get("ID");
            BUILDINGUSAGE = list.get(i).get("BUILDINGUSAGE");
            BUILDINGID = list.get(i).get("BUILDINGID");
            OWNERNAME = list.get(i).get("OWNERNAME");
            OCCUPIERNAME = list.get(i).get("OCCUPIERNAME");
            OCCUPIERCONTACT = list.get(i).get("OCCUPIERCONTACT");
            EXISTING_ADDRESS = list.get(i).get("EXISTING_ADDRESS");
            PROPERTYADD1 = list.get(i).get("PROPERTYADD1");
            PROPERTYADD2 = list.get(i).get("PROPERTYADD2");
            PROPERTYADD3 = list.get(i).get("PROPERTYADD3");
            PROPERTYADD4 = list.get(i).get("PROPERTYADD4");
            PROPERTYADD5 = list.get(i).get("PROPERTYADD5");
            PROPERTY_ID1 = list.get(i).get("PROPERTY_ID1");
            OCCUPIER_ID = list.get(i).get("OCCUPIER_ID");
            PROPERTYTAXNO = list.get(i).get("PROPERTYTAXNO");
            PECNO = list.get(i).get("PECNO");
            PRCNO = list.get(i).get("PRCNO");
            BUILDING_HEIGHT = list.get(i).get("BUILDING_HEIGHT");
            USAGECODE = list.get(i).get("USAGECODE");
            USAGESUBCODE = list.get(i).get("USAGESUBCODE");
            OCCUPANCYCODE = list.get(i).get("OCCUPANCYCODE");
            WATERCONNFLAG = list.get(i).get("WATERCONNFLAG");
            GASCONNFLAG = list.get(i).get("GASCONNFLAG");
            DRAINAGEFLAG = list.get(i).get("DRAINAGEFLAG");
            GOVTPROPERTYFLAG = list.get(i).get("GOVTPROPERTYFLAG");
            LANDCLASS = list.get(i).get("LANDCLASS");
            CABLEFLAG = list.get(i).get("CABLEFLAG");
            CABLEPROVIDER = list.get(i).get("CABLEPROVIDER");
            VISITCOUNT = list.get(i).get("VISITCOUNT");
            EXISTING_AREA = list.get(i).get("EXISTING_AREA");
            MAPCORRECTIONID = list.get(i).get("MAPCORRECTIONID");
            STATUS = list.get(i).get("STATUS");
            SUBSTATUS = list.get(i).get("SUBSTATUS");
            REMARK = list.get(i).get("REMARK");
            MODIFIEDDATE = list.get(i).get("MODIFIEDDATE");
            MODIFIEDBY = list.get(i).get("MODIFIEDBY");
            LASTUPDATE = list.get(i).get("LASTUPDATE");
            RELEASEDFLAG = list.get(i).get("RELEASEDFLAG");
            QCSTATUSMC = list.get(i).get("QCSTATUSMC");
            QCSTATUSNT = list.get(i).get("QCSTATUSNT");
            QCMCBY = list.get(i).get("QCMCBY");
            QCNTBY = list.get(i).get("QCNTBY");
            QCMCON = list.get(i).get("QCMCON");
            QCNTON = list.get(i).get("QCNTON");
            QCPRIORITY = list.get(i).get("QCPRIORITY");
            PROPERTYFLAG = list.get(i).get("PROPERTYFLAG");
            SOURCE = list.get(i).get("SOURCE");
            LATLONG = list.get(i).get("LATLONG");
            QCREMARK = list.get(i).get("QCREMARK");
            EXCEPTIONFLAG = list.get(i).get("EXCEPTIONFLAG");
            EXECPTIONREMARK = list.get(i).get("EXECPTIONREMARK");
            values.put(mcPrpertyId, ID);
            values.put(mcPrpertyBuildingusage, BUILDINGUSAGE);
            values.put(mcPrpertyBuildingId, BUILDINGID);
            values.put(mcPrpertyOwnerName, OWNERNAME);
            values.put(mcPrpertyOccupierName, OCCUPIERNAME);
            values.put(mcPrpertyOccupierContact, OCCUPIERCONTACT);
            values.put(mcPrpertyExistingAddress, EXISTING_ADDRESS);
            values.put(mcPrpertyAdd1, PROPERTYADD1);
            values.put(mcPrpertyAdd2, PROPERTYADD2);
            values.put(mcPrpertyAdd3, PROPERTYADD3);
            values.put(mcPrpertyAdd4, PROPERTYADD4);
            values.put(mcPrpertyAdd5, PROPERTYADD5);
            values.put(mcPrpertyId1, PROPERTY_ID1);
            values.put(mcPrpertyOccupierId, OCCUPIER_ID);
            values.put(mcPrpertyTaxNo, PROPERTYTAXNO);
            values.put(mcPrpertyPecNo, PECNO);
            values.put(mcPrpertyPrcNo, PRCNO);
            values.put(mcPrpertyBuildingHeight, BUILDING_HEIGHT);
            values.put(mcPrpertyUsageCode, USAGECODE);
            values.put(mcPrpertyUsageSubCode, USAGESUBCODE);
            values.put(mcPrpertyOccupancyCome, OCCUPANCYCODE);
            values.put(mcPrpertyWaterConnFlag, WATERCONNFLAG);
            values.put(mcPrpertyGasConnFlag, GASCONNFLAG);
            values.put(mcPrpertyDrainageFlag, DRAINAGEFLAG);
            values.put(mcPrpertyGovtPropertyFlag, GOVTPROPERTYFLAG);
            values.put(mcPrpertyLandClass, LANDCLASS);
            values.put(mcPrpertyCableFlag, CABLEFLAG);
            values.put(mcPrpertyCableProvider, CABLEPROVIDER);
            values.put(mcPrpertyVisitCount, VISITCOUNT);
            values.put(mcPrpertyExistingArea, EXISTING_AREA);
            values.put(mcPrpertyMapCorrectionId, MAPCORRECTIONID);
            values.put(mcPrpertyStatus, STATUS);
            values.put(mcPrpertySubStatus, SUBSTATUS);
            values.put(mcPrpertyRemark, REMARK);
            values.put(mcPrpertyModifiedDate, MODIFIEDDATE);
            values.put(mcPrpertyModifiedBy, MODIFIEDBY);
            values.put(mcPrpertyLastUpdate, LASTUPDATE);
            values.put(mcPrpertyReleasedFlag, RELEASEDFLAG);
            values.put(mcPrpertyQcStatusMC, QCSTATUSMC);
            values.put(mcPrpertyQcStatusNT, QCSTATUSNT);
            values.put(mcPrpertyQcMCBy, QCMCBY);
            values.put(mcPrpertyQcNTBy, QCNTBY);
            values.put(mcPrpertyQcMCOn, QCMCON);
            values.put(mcPrpertyQcNTOn, QCNTON);
            // Ward and block numbers are the first two characters of the first two dash-separated parts of the occupier id
            String[] part = OCCUPIER_ID.split("-");
            // Ward and block come only from OCCUPIER_ID here, so each row needs an OCCUPIER_ID
            // that is not null and has at least two dash-separated parts, each two or more
            // characters long. For example, "12AB-34CD-5" gives ward "12" and block "34". A null
            // id, "12AB" with no dash, or "1-23" throws before the try below, so the exception
            // leaves this method instead of becoming a false return.
            Log.d("wardblock", part[0].substring(0,2) + " " +part[1].substring(0,2));
            // Any WARD_NO or BLOCK_NO key in the row map is ignored; only the values derived from
            // OCCUPIER_ID are stored.
            values.put(mcPropertyWardNo, part[0].substring(0,2));
            values.put(mcPropertyBlockNo, part[1].substring(0,2));
            values.put(mcPropertyQcPriority, QCPRIORITY);
            values.put(mcPropertyPropertyFlag, PROPERTYFLAG);
            values.put(mcPropertySource, SOURCE);
            values.put(mcPropertyLatLong, LATLONG);
            values.put(mcPropertyQcRemark, QCREMARK);
            values.put(mcPropertyExceptionFLag, EXCEPTIONFLAG);
            values.put(mcPropertyExceptionRemark, EXECPTIONREMARK);
            values.put(mcPropertyTotalRows, list.get(i).get("TOTAL_ROWS"));

            try {
                // Rows go to mc_property_qc, not mc_property. Both methods use the same column
                // constants, so the two tables must keep matching column names.
                db.insert(mcPropertyQC, null, values);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Commits all QC rows together; an empty list commits nothing and still returns true.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        return true;

    }

    /**
     * Each static string below must equal a column name in mc_property exactly. The loaders look
     * columns up by these names, and getColumnIndex returns -1 for a name the cursor lacks, which the
     * following getString cannot read.
     */


    // Copies the columns of the mc_property row(s) with the given occupier id into the edit fields of ExistingProperty.
    public void getMcPropertyData(String where) {

        // The database is opened writable although this method only reads. It is closed again at
        // the end, so each call reopens it through the helper.
        SQLiteDatabase db = getWritableDatabase();
        // The query is distinct, selects all columns (null projection) and filters on OCCUPIER_ID.
        // The id is passed as a bound argument rather than pasted into the SQL, so quotes in it
        // need no escaping. The argument must be a non-null occupier id.
        Cursor cursor = db.query(true, mcProperty, null,
                mcPrpertyOccupierId + " = ?", new String[]{where}, null, null, null, null);

        // Every matching row overwrites the same static fields, so with several rows only the last
        // one's values remain. With no rows nothing is assigned and the fields keep whatever an
        // earlier load left in them.
        while (cursor.moveToNext()) {

            // Both PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT take the OCCUPIER_ID column. The
            // PROPERTY_ID1 column goes only to PROPERTY_ID1_EDIT.
            ExistingProperty.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingProperty.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            ExistingProperty.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            ExistingProperty.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            ExistingProperty.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            ExistingProperty.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            ExistingProperty.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            ExistingProperty.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            ExistingProperty.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            ExistingProperty.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            ExistingProperty.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            ExistingProperty.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            ExistingProperty.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            ExistingProperty.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingProperty.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            ExistingProperty.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            ExistingProperty.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            ExistingProperty.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            ExistingProperty.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            ExistingProperty.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            ExistingProperty.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            ExistingProperty.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            ExistingProperty.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            ExistingProperty.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            ExistingProperty.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            ExistingProperty.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            ExistingProperty.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            ExistingProperty.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            ExistingProperty.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            ExistingProperty.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            ExistingProperty.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            ExistingProperty.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));

            // The STATUS value read just above is overwritten here, so after any matching row
            // ExistingProperty.STATUS_EDIT is always "0", whatever the table holds.
            // getMcPropertyDataExpressSurvey has no such line and keeps the stored STATUS.
            ExistingProperty.STATUS_EDIT = "0";

            ExistingProperty.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            ExistingProperty.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            ExistingProperty.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            ExistingProperty.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            ExistingProperty.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            ExistingProperty.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            ExistingProperty.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            ExistingProperty.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            ExistingProperty.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            ExistingProperty.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            ExistingProperty.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            ExistingProperty.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            ExistingProperty.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            ExistingProperty.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            ExistingProperty.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            ExistingProperty.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            ExistingProperty.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            ExistingProperty.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            ExistingProperty.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            // WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW have no _EDIT suffix, unlike the other
            // targets. They are still filled from the current row like the rest.
            ExistingProperty.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            ExistingProperty.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            // TOTAL_ROWS is read as a string like every other column. A SQL NULL in any column
            // arrives as a Java null in its field.
            ExistingProperty.TOTAL_PROPERTY_ROW =cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));


        }
        // The cursor is closed before the database it was opened on, and both close only after the
        // last row has been copied.
        cursor.close();
        // After this the helper's database is closed, and any later use of this helper goes
        // through getWritableDatabase again.
        db.close();


    }
    // Same as getMcPropertyData, but fills the edit fields of ExistingPropertyExpressSurvey and keeps the stored status.
    public void getMcPropertyDataExpressSurvey(String where) {

        SQLiteDatabase db = getWritableDatabase();
        // The query is the same as in getMcPropertyData: distinct, all columns, filtered on
        // OCCUPIER_ID with the id as a bound argument.
        Cursor cursor = db.query(true, mcProperty, null,
                mcPrpertyOccupierId + " = ?", new String[]{where}, null, null, null, null);

        while (cursor.moveToNext()) {

            // Both PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT take the OCCUPIER_ID column, as in
            // getMcPropertyData.
            ExistingPropertyExpressSurvey.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            ExistingPropertyExpressSurvey.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            ExistingPropertyExpressSurvey.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            ExistingPropertyExpressSurvey.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            ExistingPropertyExpressSurvey.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            ExistingPropertyExpressSurvey.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            ExistingPropertyExpressSurvey.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            ExistingPropertyExpressSurvey.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            ExistingPropertyExpressSurvey.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            // Unlike getMcPropertyData, the stored STATUS is kept as read, so
            // ExistingPropertyExpressSurvey sees the real value from mc_property.
            ExistingPropertyExpressSurvey.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));


            ExistingPropertyExpressSurvey.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            ExistingPropertyExpressSurvey.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            ExistingPropertyExpressSurvey.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            ExistingPropertyExpressSurvey.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            ExistingPropertyExpressSurvey.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            ExistingPropertyExpressSurvey.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            ExistingPropertyExpressSurvey.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            ExistingPropertyExpressSurvey.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            ExistingPropertyExpressSurvey.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            ExistingPropertyExpressSurvey.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            ExistingPropertyExpressSurvey.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            ExistingPropertyExpressSurvey.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            // WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW are filled from the current row like the
            // _EDIT fields. A SQL NULL in any column arrives here as a Java null.
            ExistingPropertyExpressSurvey.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            ExistingPropertyExpressSurvey.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            ExistingPropertyExpressSurvey.TOTAL_PROPERTY_ROW =cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));


        }
        // The cursor is closed before the database. Both close only after the loop has finished,
        // so every row has been read.
        cursor.close();
        db.close();

    }

    /**
     * Reads property rows for one occupier into static fields of other screens' classes, so it returns
     * nothing and leaves its results in shared state.
     */



    /**
     * Copies the mc_property_qc row for occupier_id into the QCProperty *_EDIT fields. If no row
     * matches, those fields keep whatever values they held before, because nothing is cleared
     * first. The id must be non-null: the bind step rejects a null argument, and "= ?" would never
     * match NULL anyway.
     */
    public void getMcPropertyDataQC(String occupier_id) {
        // Opens the database and closes it at the end of this method, so a caller must not hold a
        // reference from this helper across the call.
        SQLiteDatabase mSqLiteDatabase = this.getWritableDatabase();
        // Passing null for the columns selects every column, and distinct=true collapses rows that
        // are identical in all of them. The id is bound as an argument, so it is never spliced
        // into the SQL text.
        Cursor mCursor = mSqLiteDatabase.query(true, mcPropertyQC,
                null, (mcPrpertyOccupierId + " = ?"),
                new String[]{occupier_id}, null, null, null,
                null);
        // Each row overwrites all fields, so only the last row survives. With no ORDER BY, which
        // row that is depends on the database when several rows share an occupier id.
        while (mCursor.moveToNext()) {

            // PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT both take the OCCUPIER_ID column.
            QCProperty.PROPERTY_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            QCProperty.BUILDINGUSAGE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingusage));
            QCProperty.BUILDINGID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingId));
            QCProperty.OWNERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOwnerName));
            QCProperty.OCCUPIERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierName));
            QCProperty.OCCUPIERCONTACT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierContact));
            QCProperty.EXISTING_ADDRESS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingAddress));
            QCProperty.PROPERTYADD1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd1));
            QCProperty.PROPERTYADD2_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd2));
            QCProperty.PROPERTYADD3_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd3));
            QCProperty.PROPERTYADD4_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd4));
            QCProperty.PROPERTYADD5_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd5));
            // getColumnIndex returns -1 for a column the table lacks, so every constant read here
            // must exist in mc_property_qc. Columns holding SQL NULL come back as null strings.
            QCProperty.PROPERTY_ID1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyId1));
            QCProperty.OCCUPIER_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            QCProperty.PROPERTYTAXNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyTaxNo));
            QCProperty.PECNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPecNo));
            QCProperty.PRCNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPrcNo));
            QCProperty.BUILDING_HEIGHT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingHeight));
            QCProperty.USAGECODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageCode));
            QCProperty.USAGESUBCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageSubCode));
            QCProperty.OCCUPANCYCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupancyCome));
            QCProperty.WATERCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyWaterConnFlag));
            QCProperty.GASCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGasConnFlag));
            QCProperty.DRAINAGEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyDrainageFlag));
            QCProperty.GOVTPROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            QCProperty.LANDCLASS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLandClass));
            QCProperty.CABLEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableFlag));
            QCProperty.CABLEPROVIDER_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableProvider));
            QCProperty.VISITCOUNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyVisitCount));
            QCProperty.EXISTING_AREA_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingArea));
            QCProperty.MAPCORRECTIONID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyMapCorrectionId));
            QCProperty.STATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyStatus));
            QCProperty.SUBSTATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertySubStatus));
            QCProperty.REMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyRemark));
            QCProperty.MODIFIEDDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedDate));
            QCProperty.MODIFIEDBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedBy));
            QCProperty.LASTUPDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLastUpdate));
            QCProperty.RELEASEDFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyReleasedFlag));
            QCProperty.QCSTATUSMC_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusMC));
            QCProperty.QCSTATUSNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusNT));
            QCProperty.QCMCBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCBy));
            QCProperty.QCNTBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTBy));
            QCProperty.QCMCON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCOn));
            QCProperty.QCNTON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTOn));
            QCProperty.QCPRIORITY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcPriority));
            QCProperty.PROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyPropertyFlag));
            QCProperty.SOURCE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertySource));
            QCProperty.LATLONG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyLatLong));
            QCProperty.QCREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcRemark));
            QCProperty.EXCEPTIONFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionFLag));
            QCProperty.EXECPTIONREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionRemark));
            // These three targets have no _EDIT suffix, unlike the rest, so callers reading them
            // use different names.
            QCProperty.WARD_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyWardNo));
            QCProperty.BLOCK_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyBlockNo));
            QCProperty.TOTAL_PROPERTY_ROW = mCursor.getString(mCursor.getColumnIndex(mcPropertyTotalRows));
        }
        // Closing here ends the use of this database object. The cursor is only read inside the
        // loop above.
        mSqLiteDatabase.close();
    }



    /**
     * Copies the mc_property row for occupier_id into the DisplayData *_EDIT fields. It mirrors
     * getMcPropertyDataQC but reads the other table and writes the other holder. If no row
     * matches, earlier values stay in place, and the id must be non-null.
     */
    public void getMcPropertyDataVIEW(String occupier_id) {
        SQLiteDatabase mSqLiteDatabase = this.getWritableDatabase();
        // Uses the same distinct, all-columns, bound-argument query as the QC read, but against
        // mc_property.
        Cursor mCursor = mSqLiteDatabase.query(true, mcProperty,
                null, (mcPrpertyOccupierId + " = ?"),
                new String[]{occupier_id}, null, null, null,
                null);
        // The last row read wins here too. Without ORDER BY, the outcome is not fixed when the
        // occupier id is duplicated across differing rows.
        while (mCursor.moveToNext()) {

            // As in the QC read, PROPERTY_ID_EDIT and OCCUPIER_ID_EDIT both come from OCCUPIER_ID.
            DisplayData.PROPERTY_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            DisplayData.BUILDINGUSAGE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingusage));
            DisplayData.BUILDINGID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingId));
            DisplayData.OWNERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOwnerName));
            DisplayData.OCCUPIERNAME_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierName));
            DisplayData.OCCUPIERCONTACT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierContact));
            DisplayData.EXISTING_ADDRESS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingAddress));
            DisplayData.PROPERTYADD1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd1));
            DisplayData.PROPERTYADD2_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd2));
            DisplayData.PROPERTYADD3_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd3));
            DisplayData.PROPERTYADD4_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd4));
            DisplayData.PROPERTYADD5_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyAdd5));
            DisplayData.PROPERTY_ID1_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyId1));
            DisplayData.OCCUPIER_ID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupierId));
            DisplayData.PROPERTYTAXNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyTaxNo));
            DisplayData.PECNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPecNo));
            DisplayData.PRCNO_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyPrcNo));
            DisplayData.BUILDING_HEIGHT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyBuildingHeight));
            DisplayData.USAGECODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageCode));
            DisplayData.USAGESUBCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyUsageSubCode));
            DisplayData.OCCUPANCYCODE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyOccupancyCome));
            DisplayData.WATERCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DisplayData.GASCONNFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGasConnFlag));
            DisplayData.DRAINAGEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyDrainageFlag));
            DisplayData.GOVTPROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DisplayData.LANDCLASS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLandClass));
            DisplayData.CABLEFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableFlag));
            DisplayData.CABLEPROVIDER_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyCableProvider));
            DisplayData.VISITCOUNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyVisitCount));
            DisplayData.EXISTING_AREA_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyExistingArea));
            DisplayData.MAPCORRECTIONID_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DisplayData.STATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyStatus));
            DisplayData.SUBSTATUS_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertySubStatus));
            DisplayData.REMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyRemark));
            DisplayData.MODIFIEDDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedDate));
            DisplayData.MODIFIEDBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyModifiedBy));
            DisplayData.LASTUPDATE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyLastUpdate));
            DisplayData.RELEASEDFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyReleasedFlag));
            DisplayData.QCSTATUSMC_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusMC));
            DisplayData.QCSTATUSNT_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcStatusNT));
            DisplayData.QCMCBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCBy));
            DisplayData.QCNTBY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTBy));
            DisplayData.QCMCON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcMCOn));
            DisplayData.QCNTON_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPrpertyQcNTOn));
            // These QC and exception columns are read from mc_property as well, so that table must
            // define them. Otherwise getColumnIndex returns -1 for them.
            DisplayData.QCPRIORITY_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcPriority));
            DisplayData.PROPERTYFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyPropertyFlag));
            DisplayData.SOURCE_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertySource));
            DisplayData.LATLONG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyLatLong));
            DisplayData.QCREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyQcRemark));
            DisplayData.EXCEPTIONFLAG_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionFLag));
            DisplayData.EXECPTIONREMARK_EDIT = mCursor.getString(mCursor.getColumnIndex(mcPropertyExceptionRemark));
            DisplayData.WARD_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyWardNo));
            DisplayData.BLOCK_NO = mCursor.getString(mCursor.getColumnIndex(mcPropertyBlockNo));
            DisplayData.TOTAL_PROPERTY_ROW = mCursor.getString(mCursor.getColumnIndex(mcPropertyTotalRows));
        }
        // The database is closed after each call, so the next call reopens it through
        // getWritableDatabase.
        mSqLiteDatabase.close();
    }

    /**
     * Copies the mc_property row whose OCCUPIER_ID equals the argument into the static fields of
     * EditExistingProperty. Matching is on OCCUPIER_ID, not ID. If several rows match, the last
     * row read wins. If none match, the fields keep whatever they held before. Each column named
     * below must exist in mc_property, or getColumnIndex gives -1 and getString fails.
     */
    public void getMcPropertyDataEditExistingProperty(String propertyid) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(true, mcProperty, null, "" + mcPrpertyOccupierId + " = ?",
                new String[]{propertyid}, null, null, null, null);
        while (cursor.moveToNext()) {

            // PROPERTY_ID_EDIT is filled from the OCCUPIER_ID column, the same column that feeds
            // OCCUPIER_ID_EDIT below.
            EditExistingProperty.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditExistingProperty.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditExistingProperty.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditExistingProperty.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditExistingProperty.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditExistingProperty.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditExistingProperty.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditExistingProperty.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditExistingProperty.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditExistingProperty.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditExistingProperty.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditExistingProperty.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditExistingProperty.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            EditExistingProperty.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditExistingProperty.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditExistingProperty.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditExistingProperty.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditExistingProperty.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditExistingProperty.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditExistingProperty.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditExistingProperty.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditExistingProperty.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditExistingProperty.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditExistingProperty.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditExistingProperty.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditExistingProperty.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditExistingProperty.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditExistingProperty.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditExistingProperty.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditExistingProperty.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditExistingProperty.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditExistingProperty.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditExistingProperty.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditExistingProperty.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditExistingProperty.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditExistingProperty.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditExistingProperty.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditExistingProperty.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditExistingProperty.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));

            EditExistingProperty.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditExistingProperty.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditExistingProperty.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditExistingProperty.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditExistingProperty.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditExistingProperty.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditExistingProperty.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditExistingProperty.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditExistingProperty.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditExistingProperty.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditExistingProperty.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            EditExistingProperty.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
            EditExistingProperty.WARD_NO = cursor.getString(cursor.getColumnIndex(mcPropertyWardNo));
            EditExistingProperty.BLOCK_NO = cursor.getString(cursor.getColumnIndex(mcPropertyBlockNo));
            EditExistingProperty.TOTAL_PROPERTY_ROW = cursor.getString(cursor.getColumnIndex(mcPropertyTotalRows));

        }
        // Every method here opens the database and closes it before returning, so no handle is
        // held between calls.
        db.close();

    }
     /**
      * Soft delete: marks the mc_property_edit row with this ID as DELETE_STATUS "1" instead of
      * removing it. Returns the number of rows changed, 0 if the ID is absent.
      */
     public int deleteMcPropertyDataService(String propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyEdit, cv, "" + mcPrpertyId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }
    /**
     * Puts DELETE_STATUS back to "0" in mc_property_edit. This matches rows by OCCUPIER_ID, while
     * deleteMcPropertyDataService matches the same table by ID. Returns the number of rows
     * changed, 0 if none.
     */
    public int updateDataCorrection(String propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "0");
        int updateCount = db.update(mcPropertyEdit, cv, "" + mcPrpertyOccupierId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }

    /**
     * Fills default values into every row of mc_property_add and mc_property_edit whose
     * MODIFIEDDATE is NULL. Because MODIFIEDDATE is set here, a repeated call finds no rows left
     * to change. The return value is only the result of the last update in mc_property_edit. It is
     * 0 when that table had no NULL rows, whatever happened in mc_property_add.
     */
    public int updateNullRecord() {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        int i = 0;
        cv.put(mcPrpertyStatus, "1");
        cv.put(mcPrpertySubStatus, "2");
        // Empty strings are stored here, not SQL NULL, so IS NULL checks on these columns no
        // longer match.
        cv.put(mcPrpertyRemark, "");
        cv.put(mcPropertyExceptionFLag, "2");
        cv.put(mcPropertyExceptionRemark, "");
        cv.put(mcPrpertyId1, "");
        cv.put(mcPrpertyVisitCount, "1");
        cv.put(mcPrpertyExistingArea, "-1");
        cv.put(mcPropertyPropertyFlag, "2");
        cv.put(mcPropertySource, "2");
        // This is the literal text "null,null", not SQL NULL.
        cv.put(mcPropertyLatLong, "null,null");
        cv.put(mcPropertyQcPriority, "0");
        cv.put(mcPrpertyQcStatusMC, "-1");
        cv.put(mcPrpertyQcStatusNT, "-1");
        cv.put(mcPrpertyQcMCBy, "-1");
        cv.put(mcPrpertyQcNTBy, "-1");
        cv.put(mcPrpertyQcMCOn, "-1");
        cv.put(mcPrpertyQcNTOn, "-1");
        cv.put(mcPropertyQcRemark, "-1");
        // Uses the device's default time zone and gives a 19-character value such as "yyyy-MM-dd
        // HH:mm:ss". A new formatter is built on each call, so no formatter state is shared
        // between threads.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        cv.put(mcPrpertyModifiedDate, date);
        // MODIFIEDBY takes the user id held by GlobalData for this helper's context field.
        GlobalData globaldata = new GlobalData(context);
        String userId = globaldata.getUserId();
        cv.put(mcPrpertyModifiedBy, userId);
        cv.put(mcPrpertyLastUpdate, "-1");
        cv.put(mcPrpertyReleasedFlag, "-1");


        //mc_property_add
        String sql = "SELECT * FROM " + mcPropertyAdd + " WHERE " + mcPrpertyModifiedDate + " IS NULL";

        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {

            db.update(mcPropertyAdd, cv, "" + mcPrpertyId + " = ?", new String[]{c.getString(c.getColumnIndex(mcPrpertyId))});

        }
        // mc_property_edit
        String sql1 = "SELECT * FROM " + mcPropertyEdit + " WHERE " + mcPrpertyModifiedDate + " IS NULL";
        Cursor c1 = db.rawQuery(sql1, null);
        Log.d("count", String.valueOf(c.getCount()));
        while (c1.moveToNext()) {

            i = db.update(mcPropertyEdit, cv, "" + mcPrpertyId + " = ?", new String[]{c1.getString(c1.getColumnIndex(mcPrpertyId))});

        }

        db.close();
        return i;
    }

    /**
     * Soft delete in mc_property_add, matched by ID. Returns the number of rows changed.
     */
    public int deleteMcPropertyDataServiceAdd(String addPropertyId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyAdd, cv, "" + mcPrpertyId + " = ?", new String[]{addPropertyId});
        db.close();

        return updateCount;
    }

    /**
     * Soft delete in mc_property_data_correction, matched by OCCUPIER_ID. Returns the number of
     * rows changed.
     */
    public int deleteMcPropertyDataCorrection(String propertyId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(DELETE_STATUS, "1");
        int updateCount = db.update(mcPropertyDataCorrection, cv, "" + mcPrpertyOccupierId + " = ?", new String[]{propertyId});
        db.close();

        return updateCount;
    }

    /**
     * Soft-deletes an area. The mc_area row gets ROW_DELETE_STATUS "1". Only if that row exists is
     * the deletion also recorded in mc_area_edit: an existing row is updated, otherwise a new row
     * is inserted. The result is the mc_area update count, 0 only when mc_area had no such ID.
     */
    public int deleteEditMeasurementData(String areaId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ROW_DELETE_STATUS", "1");
        int updateCount = db.update(mcArea, cv, "" + mcAreaId + " = ?", new String[]{areaId});
        if (updateCount > 0) {
            // Cleared so that ROW_DELETE_STATUS, a column of mc_area, is not written into
            // mc_area_edit.
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            if (db.update(mcAreaEdit, cv, "" + mcAreaId + " = ?", new String[]{areaId}) == 0) {
                cv.clear();
                // The inserted row carries only ID and DELETE_NATIVE. All other columns take the
                // table defaults. SQLiteDatabase.insert reports most SQL errors by returning -1
                // rather than throwing, and that result is not checked.
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaEdit, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }
        }
        db.close();
        return updateCount;
    }

    /**
     * Same as deleteEditMeasurementData, but the deletion is recorded in both mc_area_qc and
     * mc_area_edit, each updated or inserted on its own. Like that method, the result is the
     * mc_area update count, so it is non-zero whenever the area row existed.
     */
    public int deleteEditMeasurementDataQC(String areaId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ROW_DELETE_STATUS", "1");
        int updateCount = db.update(mcArea, cv, "" + mcAreaId + " = ?", new String[]{areaId});
        if (updateCount > 0) {
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            if (db.update(mcAreaQC, cv, "" + mcAreaId + " = ?", new String[]{areaId}) == 0) {
                cv.clear();
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaQC, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }

            // Rebuilt because cv may hold the insert values from the mc_area_qc branch above.
            cv.clear();
            cv.put("DELETE_STATUS", "0");
            cv.put(mcAreaDeleteNative, "1");
            if (db.update(mcAreaEdit, cv, "" + mcAreaId + " = ?", new String[]{areaId}) == 0) {
                cv.clear();
                cv.put(mcAreaId, areaId);
                cv.put(mcAreaDeleteNative, "1");
                try {
                    db.insert(mcAreaEdit, null, cv);
                } catch (Exception s) {
                    s.printStackTrace();
                }
            }

        }
        db.close();
        return updateCount;
    }

    /**
     * Returns at most one pending row (DELETE_STATUS "0", limit "1") from
     * mc_property_data_correction as a map keyed by column name. The map is empty when nothing is
     * pending, and values may be null. A row drops out of this query once
     * deleteMcPropertyDataCorrection sets its DELETE_STATUS to "1".
     */
    public HashMap<String, String> uploadDataCorrection() {
        SQLiteDatabase db = this.getWritableDatabase();
        HashMap<String, String> uploadArea = new HashMap<>();
        Cursor cy = db.query(true, mcPropertyDataCorrection, null, "" + DELETE_STATUS + " = ?",
                new String[]{"0"}, null, null, null, "1");
        // Runs at most once because of the limit of 1.
        while (cy.moveToNext()) {
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingusage, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingusage)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingId)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyUsageCode, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyUsageCode)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyUsageSubCode, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyUsageSubCode)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyOccupierId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyOccupierId))); //occid
            uploadArea.put(SqLiteDBHelper.mcPrpertyBuildingHeight, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyBuildingHeight)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyMapCorrectionId, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyMapCorrectionId)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyLandClass, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyLandClass)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyRemark, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyRemark)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyQcMCBy, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyQcMCBy)));
            uploadArea.put(SqLiteDBHelper.mcPrpertyQcMCOn, cy.getString(cy.getColumnIndex(SqLiteDBHelper.mcPrpertyQcMCOn)));

        }
        db.close();

        return uploadArea;
    }

    /**
     * Reads rows of the mc_property_edit table one at a time, ordered by ID. The constants below are
     * the table's column names and must match its schema exactly.
     */

    // Copies the next modified, not deleted property row after the given id into the upload status fields
    public void getMcPropertyDataService(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The bound arguments fill the placeholders in order: "0" for DELETE_STATUS, an empty
        // string for MODIFIEDDATE, then id. A NULL MODIFIEDDATE also fails the <> test, so only
        // rows with a non-empty date qualify. Ascending order with a limit of "1" returns at most
        // the next row. With IDs 3, 5 and 8 and id "3", only row 5 comes back, and passing "5"
        // next gives 8.
        Cursor cursor = db.query(true, mcPropertyEdit, null, DELETE_STATUS + " = ?and " + mcPrpertyModifiedDate + " <> ?and " + mcPrpertyId + " > ?", new String[]{"0", "", id},
                null, null, mcPrpertyId +  " ASC","1");

        // The flag is cleared first so that a call finding no row leaves it false. The _EDIT
        // fields are not cleared, so they still hold the previous row, and only FLAG shows whether
        // they are fresh.
        DataUploadStatus.FLAG = false;
        // Because of the limit, the loop body runs at most once.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG = true;



            // Values are stored exactly as the cursor returns them, so a NULL column leaves its
            // field null. Unlike the list method below, nothing here replaces nulls.
            DataUploadStatus.PROPERTY_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            DataUploadStatus.BUILDINGUSAGE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            DataUploadStatus.BUILDINGID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));

            DataUploadStatus.OWNERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            DataUploadStatus.OCCUPIERNAME_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            DataUploadStatus.OCCUPIERCONTACT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));

            DataUploadStatus.EXISTING_ADDRESS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            DataUploadStatus.PROPERTYADD1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            DataUploadStatus.PROPERTYADD2_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            DataUploadStatus.PROPERTYADD3_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            DataUploadStatus.PROPERTYADD4_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            DataUploadStatus.PROPERTYADD5_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            DataUploadStatus.PROPERTY_ID1_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            DataUploadStatus.OCCUPIER_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            DataUploadStatus.PROPERTYTAXNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            DataUploadStatus.PECNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            DataUploadStatus.PRCNO_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            DataUploadStatus.BUILDING_HEIGHT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            DataUploadStatus.USAGECODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            DataUploadStatus.USAGESUBCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            DataUploadStatus.OCCUPANCYCODE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            DataUploadStatus.WATERCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DataUploadStatus.GASCONNFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            DataUploadStatus.DRAINAGEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            DataUploadStatus.GOVTPROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DataUploadStatus.LANDCLASS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            DataUploadStatus.CABLEFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            DataUploadStatus.CABLEPROVIDER_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            DataUploadStatus.VISITCOUNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            DataUploadStatus.EXISTING_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            DataUploadStatus.MAPCORRECTIONID_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DataUploadStatus.STATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            DataUploadStatus.SUBSTATUS_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            DataUploadStatus.REMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            DataUploadStatus.MODIFIEDDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            DataUploadStatus.MODIFIEDBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            DataUploadStatus.LASTUPDATE_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            DataUploadStatus.RELEASEDFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            DataUploadStatus.QCSTATUSMC_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            DataUploadStatus.QCSTATUSNT_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            DataUploadStatus.QCMCBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            DataUploadStatus.QCNTBY_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            DataUploadStatus.QCMCON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            DataUploadStatus.QCNTON_EDIT = cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            DataUploadStatus.QCPRIORITY_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            DataUploadStatus.PROPERTYFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            DataUploadStatus.SOURCE_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertySource));
            DataUploadStatus.LATLONG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            DataUploadStatus.QCREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            DataUploadStatus.EXCEPTIONFLAG_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            DataUploadStatus.EXECPTIONREMARK_EDIT = cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        db.close();
    }

    // Returns the property row following the given id, optionally limited to rows whose modified date starts with the given prefix
    public ArrayList<HashMap<String, String>> getMcPropertyDataServiceSequencePrevious(String flag, String id, Boolean datetime) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = null;
        // When datetime is true, MODIFIEDDATE must also start with flag. The trailing % makes it a
        // prefix match, so flag "12" matches "12" and "123". SQLite LIKE ignores ASCII case by
        // default, and any % or _ inside flag also acts as a wildcard.
        if (datetime) {
            if (id == "0") {
                // With ID < ?, ascending order and the limit return the smallest matching ID below
                // the bound, not the one nearest to it.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{id, flag + "%"},
                        null, null, mcPrpertyId +  " ASC" ,"1");
            }else {
                // This returns the next ID above id that has the matching date prefix. Unlike
                // getMcPropertyDataService, it does not filter on DELETE_STATUS, so rows marked
                // deleted are returned as well.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{id, flag + "%"},
                        null, null, mcPrpertyId +  " ASC","1");
            }
        } else {
            if (id == "0") {
                // This applies the same lowest-below-the-bound rule as the dated branch, without
                // the date filter.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?", new String[]{id},
                        null, null, mcPrpertyId +  " ASC","1");
            }else {
                // This returns the next row by ID regardless of MODIFIEDDATE or DELETE_STATUS.
                // With IDs 3, 5 and 8 and id "5", the row with ID 8 comes back.
                cursor = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?", new String[]{id},
                        null, null, mcPrpertyId +  " ASC","1");
            }
        }

        // The list is empty when no row matches and holds at most one map because of the limit.
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        while (cursor.moveToNext()) {
            HashMap<String, String> contact = new HashMap<String, String>();
            // Map keys follow the column names with one exception: column ID is stored under
            // "PROPERTY_ID", while column PROPERTY_ID1 keeps its own name. Callers must read these
            // exact keys.
            contact.put("PROPERTY_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId))));
            contact.put("BUILDINGUSAGE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage))));
            contact.put("BUILDINGID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId))));
            contact.put("OWNERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName))));
            contact.put("OCCUPIERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName))));
            contact.put("OCCUPIERCONTACT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact))));
            contact.put("EXISTING_ADDRESS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress))));

            contact.put("PROPERTYADD1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1))));
            contact.put("PROPERTYADD2",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2))));
            contact.put("PROPERTYADD3",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3))));
            contact.put("PROPERTYADD4",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4))));
            contact.put("PROPERTYADD5",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5))));

            contact.put("PROPERTY_ID1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId1))));
            contact.put("OCCUPIER_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId))));
            contact.put("PROPERTYTAXNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo))));
            contact.put("PECNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo))));
            contact.put("PRCNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo))));
            contact.put("BUILDING_HEIGHT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight))));

            contact.put("USAGECODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode))));
            contact.put("USAGESUBCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode))));
            contact.put("OCCUPANCYCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome))));
            contact.put("WATERCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag))));
            contact.put("GASCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag))));
            contact.put("DRAINAGEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag))));
            contact.put("GOVTPROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag))));

            contact.put("LANDCLASS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass))));
            contact.put("CABLEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag))));
            contact.put("CABLEPROVIDER",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider))));
            contact.put("VISITCOUNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount))));
            contact.put("EXISTING_AREA",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea))));
            contact.put("MAPCORRECTIONID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId))));

            contact.put("STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyStatus))));
            contact.put("SUBSTATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus))));
            contact.put("REMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyRemark))));
            contact.put("MODIFIEDDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate))));
            contact.put("MODIFIEDBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy))));

            contact.put("LASTUPDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate))));
            contact.put("RELEASEDFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag))));
            contact.put("QCSTATUSMC",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC))));
            contact.put("QCSTATUSNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT))));
            contact.put("QCMCBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy))));
            contact.put("QCNTBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy))));
            contact.put("QCMCON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn))));
            contact.put("QCNTON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn))));
            contact.put("QCPRIORITY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority))));
            contact.put("PROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag))));
            contact.put("SOURCE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertySource))));
            contact.put("LATLONG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyLatLong))));
            contact.put("QCREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark))));
            contact.put("EXCEPTIONFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag))));
            contact.put("EXECPTIONREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark))));
            // DELETE_STATUS is returned only by this method. Because these queries do not exclude
            // deleted rows, callers can use this value to tell them apart.
            contact.put("DELETE_STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(DELETE_STATUS))));

            contactList.add(contact);
        }
        // Every value has already been copied out of the cursor into the maps, so the returned
        // list stays usable after the database is closed.
        db.close();
        return contactList;

    }

    /**
     * Reads single rows from the mc_property_edit and mc_property_add tables. Both tables share the
     * column names below, so the two reader methods copy the same set of columns into a map. Changing
     * a name here changes both the SQL and the column that is looked up.
     */

    /**
     * Returns at most one row of mc_property_edit as a list holding a single map, or an empty list
     * when no row qualifies. Walking backwards by ID, with rows 3, 7 and 9: "0" gives 9, "9" gives
     * 7, "7" gives 3, and "3" gives an empty list. mrunitid is compared to "0" as a string, so
     * "00" or " 0" take the "below this ID" branch.
     */
    public ArrayList getMcPropertyDataServiceSequence(String dummydate, String mrunitid, Boolean validatedate) {
        // Opening for writing can run the helper's create or upgrade step on first use, even
        // though this method only reads.
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cr;
        // Unboxing the Boolean means a null validatedate throws NullPointerException here.
        if (validatedate == true) {
            // A null mrunitid fails this test, and binding it as an argument below throws
            // IllegalArgumentException.
            if ("0".equals(mrunitid)) {
                // The "0" branch starts from the newest row: every positive ID qualifies, and DESC
                // with limit "1" keeps the highest one. dummydate + "%" is a prefix match on
                // MODIFIEDDATE. Any % or _ inside dummydate also acts as a wildcard, and a null
                // dummydate becomes the text "null%".
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            } else {
                // This gives the nearest lower ID than mrunitid, which is the previous row in the
                // sequence.
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            }
        } else {
            // This branch takes the same choice of row as above but ignores MODIFIEDDATE, so
            // dummydate is not used.
            if ("0".equals(mrunitid)) {
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " > ?", new String[]{mrunitid}, null, null, mcPrpertyId + " DESC", "1");
            } else {
                cr = db.query(true, mcPropertyEdit, null, mcPrpertyId + " < ?", new String[]{mrunitid}, null, null, mcPrpertyId + " DESC", "1");
            }
        }

        // The list is left empty when the query matches nothing. Callers can use that to detect
        // the end of the sequence.
        ArrayList<HashMap> dataList = new ArrayList<HashMap>();

        // The limit "1" on the query means this loop runs at most once.
        while (cr.moveToNext()) {
            HashMap map = new HashMap();

            String dbvalue;

            // getColumnIndex returns -1 for a name the table lacks, and reading at -1 fails. Every
            // column listed must therefore exist in the table.
            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId));
            dbvalue = checkNullString(dbvalue);
            // Every value goes through checkNullString before it is stored. Map values come from
            // that call, not straight from the cursor.
            map.put("PROPERTY_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingusage));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGUSAGE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingId));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOwnerName));
            dbvalue = checkNullString(dbvalue);
            map.put("OWNERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierName));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierContact));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERCONTACT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingAddress));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_ADDRESS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd2));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD2", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd3));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD3", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd4));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD4", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd5));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD5", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTY_ID1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierId));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIER_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyTaxNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYTAXNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPecNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PECNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPrcNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PRCNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingHeight));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDING_HEIGHT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGECODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageSubCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGESUBCODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupancyCome));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPANCYCODE", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyWaterConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("WATERCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGasConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GASCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyDrainageFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("DRAINAGEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGovtPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GOVTPROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLandClass));
            dbvalue = checkNullString(dbvalue);
            map.put("LANDCLASS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableProvider));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEPROVIDER", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyVisitCount));
            dbvalue = checkNullString(dbvalue);
            map.put("VISITCOUNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingArea));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_AREA", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyMapCorrectionId));
            dbvalue = checkNullString(dbvalue);
            map.put("MAPCORRECTIONID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("STATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertySubStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("SUBSTATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("REMARK", dbvalue);

            // This is the column matched by the dummydate prefix when validatedate is true.
            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedDate));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedBy));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLastUpdate));
            dbvalue = checkNullString(dbvalue);
            map.put("LASTUPDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyReleasedFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("RELEASEDFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusMC));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSMC", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusNT));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcPriority));
            dbvalue = checkNullString(dbvalue);
            map.put("QCPRIORITY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertySource));
            dbvalue = checkNullString(dbvalue);
            map.put("SOURCE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyLatLong));
            dbvalue = checkNullString(dbvalue);
            map.put("LATLONG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("QCREMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionFLag));
            dbvalue = checkNullString(dbvalue);
            map.put("EXCEPTIONFLAG", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("EXECPTIONREMARK", dbvalue);


            // This column has no static name of its own apart from the constant, and it is read
            // last in both methods.
            dbvalue = cr.getString(cr.getColumnIndex(DELETE_STATUS));
            dbvalue = checkNullString(dbvalue);
            map.put("DELETE_STATUS", dbvalue);

            // Raw HashMap keys and values. Readers must know these string keys and cast the
            // values.
            dataList.add(map);
        }
        // Closes the helper's database after the rows have been copied into maps. The returned
        // list does not depend on the cursor afterwards.
        db.close();
        return dataList;
    }

    /**
     * Returns at most one row of mc_property_add, walking forwards by ID with ASC and limit "1".
     * With rows 3, 7 and 9: "3" gives 7, "7" gives 9, and "9" gives an empty list. The same null
     * rules for validatedate and mrunitid apply as in the method above.
     */
    public ArrayList getMcPropertyDataServiceSequenceAddPrevious(String dummydate, String mrunitid, Boolean validatedate) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cr;
        if (validatedate == true) {
            // With mrunitid "0", only rows whose ID is below zero qualify, and ASC keeps the
            // lowest of them. If no ID is negative, the list comes back empty.
            if ("0".equals(mrunitid)) {
                // The MODIFIEDDATE prefix rule matches the edit-table reader, so a null dummydate
                // becomes "null%".
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " ASC", "1");
            } else {
                // This gives the nearest higher ID than mrunitid, which is the next row in the
                // sequence.
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?" +
                        "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mrunitid, dummydate + "%"}, null, null, mcPrpertyId + " ASC", "1");
            }
        } else {
            // This branch makes the same choice of row but ignores dummydate.
            if ("0".equals(mrunitid)) {
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?", new String[]{mrunitid}, null, null, mcPrpertyId + " ASC", "1");
            } else {
                cr = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?", new String[]{mrunitid}, null, null, mcPrpertyId + " ASC", "1");
            }
        }

        ArrayList<HashMap> dataList = new ArrayList<HashMap>();

        while (cr.moveToNext()) {
            HashMap map = new HashMap();

            String dbvalue;

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId));
            dbvalue = checkNullString(dbvalue);
            // The keys and order match the map built by getMcPropertyDataServiceSequence, so code
            // reading either result can treat the maps alike.
            map.put("PROPERTY_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingusage));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGUSAGE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingId));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDINGID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOwnerName));
            dbvalue = checkNullString(dbvalue);
            map.put("OWNERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierName));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERNAME", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierContact));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIERCONTACT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingAddress));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_ADDRESS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd2));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD2", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd3));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD3", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd4));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD4", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyAdd5));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYADD5", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyId1));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTY_ID1", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupierId));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPIER_ID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyTaxNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYTAXNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPecNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PECNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyPrcNo));
            dbvalue = checkNullString(dbvalue);
            map.put("PRCNO", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyBuildingHeight));
            dbvalue = checkNullString(dbvalue);
            map.put("BUILDING_HEIGHT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGECODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyUsageSubCode));
            dbvalue = checkNullString(dbvalue);
            map.put("USAGESUBCODE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyOccupancyCome));
            dbvalue = checkNullString(dbvalue);
            map.put("OCCUPANCYCODE", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyWaterConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("WATERCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGasConnFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GASCONNFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyDrainageFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("DRAINAGEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyGovtPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("GOVTPROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLandClass));
            dbvalue = checkNullString(dbvalue);
            map.put("LANDCLASS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyCableProvider));
            dbvalue = checkNullString(dbvalue);
            map.put("CABLEPROVIDER", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyVisitCount));
            dbvalue = checkNullString(dbvalue);
            map.put("VISITCOUNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyExistingArea));
            dbvalue = checkNullString(dbvalue);
            map.put("EXISTING_AREA", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyMapCorrectionId));
            dbvalue = checkNullString(dbvalue);
            map.put("MAPCORRECTIONID", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("STATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertySubStatus));
            dbvalue = checkNullString(dbvalue);
            map.put("SUBSTATUS", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("REMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedDate));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyModifiedBy));
            dbvalue = checkNullString(dbvalue);
            map.put("MODIFIEDBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyLastUpdate));
            dbvalue = checkNullString(dbvalue);
            map.put("LASTUPDATE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyReleasedFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("RELEASEDFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusMC));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSMC", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcStatusNT));
            dbvalue = checkNullString(dbvalue);
            map.put("QCSTATUSNT", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTBy));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTBY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcMCOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCMCON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPrpertyQcNTOn));
            dbvalue = checkNullString(dbvalue);
            map.put("QCNTON", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcPriority));
            dbvalue = checkNullString(dbvalue);
            map.put("QCPRIORITY", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyPropertyFlag));
            dbvalue = checkNullString(dbvalue);
            map.put("PROPERTYFLAG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertySource));
            dbvalue = checkNullString(dbvalue);
            map.put("SOURCE", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyLatLong));
            dbvalue = checkNullString(dbvalue);
            map.put("LATLONG", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyQcRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("QCREMARK", dbvalue);

            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionFLag));
            dbvalue = checkNullString(dbvalue);
            map.put("EXCEPTIONFLAG", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(mcPropertyExceptionRemark));
            dbvalue = checkNullString(dbvalue);
            map.put("EXECPTIONREMARK", dbvalue);


            dbvalue = cr.getString(cr.getColumnIndex(DELETE_STATUS));
            dbvalue = checkNullString(dbvalue);
            map.put("DELETE_STATUS", dbvalue);

            // The limit "1" keeps the list to at most one map.
            dataList.add(map);
        }
        // The list is fully built before the close, so closing here leaves the returned maps
        // usable.
        db.close();
        return dataList;
    }

    /**
     * Holds the table and column names and reads property and area rows back as lists of maps keyed by
     * column name. A missing column makes getColumnIndex return -1, so every name listed here must
     * exist in the table it is read from.
     */

    /**
     * Returns a list of zero or one map, because every query is ordered by ID descending and
     * limited to 1. An empty list means no row qualifies, which ends a walk through the table. For
     * example, with IDs 3, 7 and 9, a call with "0" yields 9, then "9" yields 7, then "7" yields
     * 3, then "3" yields nothing.
     */
    public ArrayList getMcPropertyDataServiceSequenceAdd(String modifiedDate,String mcPropertyID,Boolean validateDate) {
        // getWritableDatabase may create or upgrade the database on first use, even though this
        // method only reads.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor;
        // an id of "0" fetches the newest row, any other id fetches the next older one
        if (validateDate)
        {
            if ("0".equals(mcPropertyID))
            {
                // The date is a LIKE prefix match. A modifiedDate of "12" matches stored values
                // "12" and "123". Any % or _ inside modifiedDate also acts as a wildcard.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?" + "and " + mcPrpertyModifiedDate + " LIKE ?", new String[]{mcPropertyID, modifiedDate + "%"}, null, null, mcPrpertyId + " DESC", "1");
            }
            else
            {
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?"+"and "+ mcPrpertyModifiedDate + " LIKE ?", new String[]{mcPropertyID, modifiedDate+"%"}, null, null, mcPrpertyId + " DESC", "1");
            }

        }
        else
        {
            if ("0".equals(mcPropertyID))
            {
                // ID > 0 leaves out rows whose ID is 0 or negative.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " > ?", new String[]{mcPropertyID}, null, null, mcPrpertyId  + " DESC", "1");
            }
            else
            {
                // Without the date filter, every older row is a candidate regardless of
                // MODIFIEDDATE.
                cursor = db.query(true, mcPropertyAdd, null, mcPrpertyId + " < ?", new String[]{mcPropertyID}, null, null, mcPrpertyId + " DESC", "1");
            }
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            // The ID column is exposed as PROPERTY_ID. Callers pass that value back as
            // mcPropertyID to step to the next older row.
            map.put("PROPERTY_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId))));
            map.put("BUILDINGUSAGE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage))));
            map.put("BUILDINGID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId))));
            map.put("OWNERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName))));
            map.put("OCCUPIERNAME",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName))));
            map.put("OCCUPIERCONTACT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact))));
            map.put("EXISTING_ADDRESS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress))));
            map.put("PROPERTYADD1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1))));
            map.put("PROPERTYADD2",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2))));
            map.put("PROPERTYADD3",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3))));
            map.put("PROPERTYADD4",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4))));
            map.put("PROPERTYADD5",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5))));
            map.put("PROPERTY_ID1",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyId1))));
            map.put("OCCUPIER_ID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId))));
            map.put("PROPERTYTAXNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo))));
            map.put("PECNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo))));
            map.put("PRCNO",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo))));
            map.put("BUILDING_HEIGHT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight))));
            map.put("USAGECODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode))));
            map.put("USAGESUBCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode))));
            map.put("OCCUPANCYCODE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome))));
            map.put("WATERCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag))));
            map.put("GASCONNFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag))));
            map.put("DRAINAGEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag))));
            map.put("GOVTPROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag))));
            map.put("LANDCLASS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass))));
            map.put("CABLEFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag))));
            map.put("CABLEPROVIDER",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider))));
            map.put("VISITCOUNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount))));
            map.put("EXISTING_AREA",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea))));
            map.put("MAPCORRECTIONID",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId))));
            map.put("STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyStatus))));
            map.put("SUBSTATUS",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus))));
            map.put("REMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyRemark))));
            map.put("MODIFIEDDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate))));
            map.put("MODIFIEDBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy))));
            map.put("LASTUPDATE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate))));
            map.put("RELEASEDFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag))));
            map.put("QCSTATUSMC",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC))));
            map.put("QCSTATUSNT",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT))));
            map.put("QCMCBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy))));
            map.put("QCNTBY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy))));
            map.put("QCMCON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn))));
            map.put("QCNTON",checkNullString(cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn))));


            map.put("QCPRIORITY",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority))));
            map.put("PROPERTYFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag))));
            map.put("SOURCE",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertySource))));
            map.put("LATLONG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyLatLong))));
            map.put("QCREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark))));
            map.put("EXCEPTIONFLAG",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag))));
            map.put("EXECPTIONREMARK",checkNullString(cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark))));
            map.put("DELETE_STATUS",checkNullString(cursor.getString(cursor.getColumnIndex(DELETE_STATUS))));
            list.add(map);
        }
        // Closes the database this helper opened; the next call reopens it.
        db.close();
        return list;
    }

    /**
     * Returns every mc_area_edit row for the occupier, in no defined order. The list is empty when
     * the occupier has none.
     */
    public ArrayList getAreaDataServiceAddSequence(String occupierId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the OCCUPIERID column is filtered on. The ID is compared as a bound string, so
        // whitespace or a different format will not match.
        Cursor cursor = db.query(true, mcAreaEdit, null,occupierid+" = ?", new String[]{occupierId}, null, null,null, null);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            map.put("AREA_ID",cursor.getString(cursor.getColumnIndex(mcAreaId)));
            map.put("OCCUPIERID",cursor.getString(cursor.getColumnIndex(occupierid)));
            map.put("CONSTRUCTIONYEAR",cursor.getString(cursor.getColumnIndex(constructionyear)));
            // the text "null" stored in these columns is reported as 0
            if (cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))
            {
                map.put("VMC_FLOORNO","0");
            }
            else
            {
                map.put("VMC_FLOORNO",cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }
            if (cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))
            {
                map.put("VMC_AREA","0");
            }
            else
            {
                map.put("VMC_AREA",cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            // Unlike the property read, these values are not passed through checkNullString. A SQL
            // NULL arrives in the map as a Java null.
            map.put("VMC_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            map.put("SURVEY_FLOORNO",cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            map.put("SURVEY_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            map.put("FLOOR_TYPE",cursor.getString(cursor.getColumnIndex(floorType)));
            map.put("CALUCULATED_AREA",cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            map.put("DELETE_STATUS",cursor.getString(cursor.getColumnIndex(DELETE_STATUS)));
            list.add(map);
        }
        db.close();
        return list;
    }

    /**
     * Same mapping as getAreaDataServiceAddSequence, but reads mc_area_add instead of
     * mc_area_edit. Keep the two in step when columns change.
     */
    public ArrayList getAreaDataServiceAddSequenceAdd(String occupierId)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Matches all rows for the occupier, with no ordering or limit.
        Cursor cursor = db.query(true, mcAreaAdd, null,occupierid+" = ?", new String[]{occupierId}, null, null,null, null);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        while (cursor.moveToNext())
        {
            HashMap<String,String> map=new HashMap();
            map.put("AREA_ID",cursor.getString(cursor.getColumnIndex(mcAreaId)));
            map.put("OCCUPIERID",cursor.getString(cursor.getColumnIndex(occupierid)));
            map.put("CONSTRUCTIONYEAR",cursor.getString(cursor.getColumnIndex(constructionyear)));

            // the text "null" stored in these columns is reported as 0
            if (cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))
            {
                map.put("VMC_FLOORNO","0");
            }
            else
            {
                map.put("VMC_FLOORNO",cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }
            if (cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))
            {
                map.put("VMC_AREA","0");
            }
            else
            {
                map.put("VMC_AREA",cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            map.put("VMC_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            map.put("SURVEY_FLOORNO",cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            map.put("SURVEY_OCCUPIER_TYPE",cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            map.put("FLOOR_TYPE",cursor.getString(cursor.getColumnIndex(floorType)));
            map.put("CALUCULATED_AREA",cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            map.put("DELETE_STATUS",cursor.getString(cursor.getColumnIndex(DELETE_STATUS)));
            list.add(map);
        }
        // Closes the database this helper opened.
        db.close();
        return list;
    }

    /**
     * Reads rows of mc_property_edit and hands their values to the edit screens by writing those
     * screens' static fields. Neither loader returns anything, so callers read the fields after the
     * call returns.
     */

    // Loads the edited property row of the given occupier into the FormStatusEdit fields.
    public void uploadMcPropertyEdit(String incrementID) {
        // Results go only into static fields shared by everything that reads FormStatusEdit, so
        // the last call wins. A later load for another occupier overwrites every field that the
        // matching row supplies.
        SQLiteDatabase db = this.getWritableDatabase();
        // Distinct query over all columns, with the occupier id bound to the ? placeholder so it
        // is passed as a value, not SQL text. The "1" limit returns at most one row even when
        // several rows share that OCCUPIER_ID. With no orderBy, which of those rows comes back is
        // not fixed.
        Cursor c = db.query(true, mcPropertyEdit, null, mcPrpertyOccupierId
                        + " = ?", new String[] { incrementID }, null, null, null,
                "1");
        // Because of the limit this runs once or not at all. With no matching row the body is
        // skipped and every FormStatusEdit field keeps whatever an earlier call stored, so these
        // fields alone cannot tell "not found" apart from a previous load.
        while (c.moveToNext()) {

            // Each read looks up its column by name, so every constant above must equal a column
            // name of mc_property_edit. getColumnIndex returns -1 for a name the cursor does not
            // have. A SQL NULL in a column arrives here as null.
            FormStatusEdit.PROPERTY_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId));
            FormStatusEdit.BUILDINGUSAGE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingusage));
            FormStatusEdit.BUILDINGID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingId));
            FormStatusEdit.OWNERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOwnerName));
            FormStatusEdit.OCCUPIERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierName));
            FormStatusEdit.OCCUPIERCONTACT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierContact));
            FormStatusEdit.EXISTING_ADDRESS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingAddress));
            FormStatusEdit.PROPERTYADD1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd1));
            FormStatusEdit.PROPERTYADD2_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd2));
            FormStatusEdit.PROPERTYADD3_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd3));
            FormStatusEdit.PROPERTYADD4_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd4));
            FormStatusEdit.PROPERTYADD5_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd5));
            FormStatusEdit.PROPERTY_ID1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId1));
            FormStatusEdit.OCCUPIER_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierId));
            FormStatusEdit.PROPERTYTAXNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyTaxNo));
            FormStatusEdit.PECNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyPecNo));
            FormStatusEdit.PRCNO_EDIT = c
                    .getString(c.getColumnIndex(mcPrpertyPrcNo));
            FormStatusEdit.BUILDING_HEIGHT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingHeight));
            FormStatusEdit.USAGECODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageCode));
            FormStatusEdit.USAGESUBCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageSubCode));
            FormStatusEdit.OCCUPANCYCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupancyCome));
            FormStatusEdit.WATERCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyWaterConnFlag));
            FormStatusEdit.GASCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGasConnFlag));
            FormStatusEdit.DRAINAGEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyDrainageFlag));
            FormStatusEdit.GOVTPROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormStatusEdit.LANDCLASS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLandClass));
            FormStatusEdit.CABLEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableFlag));
            FormStatusEdit.CABLEPROVIDER_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableProvider));
            FormStatusEdit.VISITCOUNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyVisitCount));
            FormStatusEdit.EXISTING_AREA_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingArea));
            FormStatusEdit.MAPCORRECTIONID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyMapCorrectionId));
            FormStatusEdit.STATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyStatus));
            FormStatusEdit.SUBSTATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertySubStatus));
            FormStatusEdit.REMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyRemark));
            FormStatusEdit.MODIFIEDDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedDate));
            FormStatusEdit.MODIFIEDBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedBy));
            FormStatusEdit.LASTUPDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLastUpdate));
            FormStatusEdit.RELEASEDFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyReleasedFlag));
            FormStatusEdit.QCSTATUSMC_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusMC));
            FormStatusEdit.QCSTATUSNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusNT));
            FormStatusEdit.QCMCBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCBy));
            FormStatusEdit.QCNTBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTBy));
            FormStatusEdit.QCMCON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCOn));
            FormStatusEdit.QCNTON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTOn));
            FormStatusEdit.QCPRIORITY_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcPriority));
            FormStatusEdit.PROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyPropertyFlag));
            FormStatusEdit.SOURCE_EDIT = c.getString(c
                    .getColumnIndex(mcPropertySource));
            FormStatusEdit.LATLONG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyLatLong));
            FormStatusEdit.QCREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcRemark));
            FormStatusEdit.EXCEPTIONFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionFLag));
            FormStatusEdit.EXECPTIONREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionRemark));

        }

        // The cursor is closed before the database it reads through. Closing db shuts the helper's
        // connection, and the next getWritableDatabase call opens it again.
        c.close();
        db.close();
    }
    // Loads the edited property row of the given occupier into the FormImageCaptureEdit fields.
    public void uploadMcPropertyEditImage(String incrementID) {
        // Writes only FormImageCaptureEdit fields, which are separate from the FormStatusEdit ones
        // filled above. Loading one screen leaves the other screen's values untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        // Same query as in uploadMcPropertyEdit. Changing one without the other lets the two
        // screens load different rows for the same occupier.
        Cursor c = db.query(true, mcPropertyEdit, null, mcPrpertyOccupierId
                        + " = ?", new String[] { incrementID }, null, null, null,
                "1");
        // At most one pass. If nothing matches, the FormImageCaptureEdit fields keep their earlier
        // values, as described for the other loader.
        while (c.moveToNext()) {

            // This copy follows the same columns in the same order as uploadMcPropertyEdit. A
            // column added to one list must be added to the other if both screens are to show it.
            FormImageCaptureEdit.PROPERTY_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId));
            FormImageCaptureEdit.BUILDINGUSAGE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingusage));
            FormImageCaptureEdit.BUILDINGID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingId));
            FormImageCaptureEdit.OWNERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOwnerName));
            FormImageCaptureEdit.OCCUPIERNAME_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierName));
            FormImageCaptureEdit.OCCUPIERCONTACT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierContact));
            FormImageCaptureEdit.EXISTING_ADDRESS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingAddress));
            FormImageCaptureEdit.PROPERTYADD1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd1));
            FormImageCaptureEdit.PROPERTYADD2_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd2));
            FormImageCaptureEdit.PROPERTYADD3_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd3));
            FormImageCaptureEdit.PROPERTYADD4_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd4));
            FormImageCaptureEdit.PROPERTYADD5_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyAdd5));
            FormImageCaptureEdit.PROPERTY_ID1_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyId1));
            FormImageCaptureEdit.OCCUPIER_ID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupierId));
            FormImageCaptureEdit.PROPERTYTAXNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyTaxNo));
            FormImageCaptureEdit.PECNO_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyPecNo));
            FormImageCaptureEdit.PRCNO_EDIT = c
                    .getString(c.getColumnIndex(mcPrpertyPrcNo));
            FormImageCaptureEdit.BUILDING_HEIGHT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyBuildingHeight));
            FormImageCaptureEdit.USAGECODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageCode));
            FormImageCaptureEdit.USAGESUBCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyUsageSubCode));
            FormImageCaptureEdit.OCCUPANCYCODE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyOccupancyCome));
            FormImageCaptureEdit.WATERCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyWaterConnFlag));
            FormImageCaptureEdit.GASCONNFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGasConnFlag));
            FormImageCaptureEdit.DRAINAGEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyDrainageFlag));
            FormImageCaptureEdit.GOVTPROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormImageCaptureEdit.LANDCLASS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLandClass));
            FormImageCaptureEdit.CABLEFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableFlag));
            FormImageCaptureEdit.CABLEPROVIDER_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyCableProvider));
            FormImageCaptureEdit.VISITCOUNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyVisitCount));
            FormImageCaptureEdit.EXISTING_AREA_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyExistingArea));
            FormImageCaptureEdit.MAPCORRECTIONID_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyMapCorrectionId));
            FormImageCaptureEdit.STATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyStatus));
            FormImageCaptureEdit.SUBSTATUS_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertySubStatus));
            FormImageCaptureEdit.REMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyRemark));
            FormImageCaptureEdit.MODIFIEDDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedDate));
            FormImageCaptureEdit.MODIFIEDBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyModifiedBy));
            FormImageCaptureEdit.LASTUPDATE_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyLastUpdate));
            FormImageCaptureEdit.RELEASEDFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyReleasedFlag));
            FormImageCaptureEdit.QCSTATUSMC_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusMC));
            FormImageCaptureEdit.QCSTATUSNT_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcStatusNT));
            FormImageCaptureEdit.QCMCBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCBy));
            FormImageCaptureEdit.QCNTBY_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTBy));
            FormImageCaptureEdit.QCMCON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcMCOn));
            FormImageCaptureEdit.QCNTON_EDIT = c.getString(c
                    .getColumnIndex(mcPrpertyQcNTOn));
            FormImageCaptureEdit.QCPRIORITY_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcPriority));
            FormImageCaptureEdit.PROPERTYFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyPropertyFlag));
            FormImageCaptureEdit.SOURCE_EDIT = c.getString(c
                    .getColumnIndex(mcPropertySource));
            FormImageCaptureEdit.LATLONG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyLatLong));
            FormImageCaptureEdit.QCREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyQcRemark));
            FormImageCaptureEdit.EXCEPTIONFLAG_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionFLag));
            FormImageCaptureEdit.EXECPTIONREMARK_EDIT = c.getString(c
                    .getColumnIndex(mcPropertyExceptionRemark));

        }

        // Same closing order as above: cursor first, then the helper's connection, which the next
        // call reopens.
        c.close();
        db.close();
    }

    /**
     * Helper for the local SQLite store. This part reads one mc_property_edit row and copies it into
     * the static fields of the edit fragments.
     */



    /**
     * Copies the row whose OCCUPIER_ID equals the argument into EditFormStatusEdit's static
     * fields. If no row matches, the loop never runs and the fields keep whatever values they held
     * before.
     */
    public void uploadEditMcPropertyEdit(String OCCUPIER_ID) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        // distinct=true with null columns selects every column, and the limit of "1" returns at
        // most one row. There is no orderBy, so if several rows share the occupier id, which one
        // comes back is not defined. A null argument cannot be bound and makes the query throw.
        Cursor cursor = db.query(true, mcPropertyEdit, null,  mcPrpertyOccupierId + " = ?", new String[]{OCCUPIER_ID}, null, null, null, "1");
        // Because of the limit, this body runs zero or one time, never more.
        while (cursor.moveToNext())
        {
            // getString returns null for a NULL column, so any of these fields can end up null.
            // Numeric columns come back as their text form.
            EditFormStatusEdit.PROPERTY_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            EditFormStatusEdit.BUILDINGUSAGE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditFormStatusEdit.BUILDINGID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditFormStatusEdit.OWNERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditFormStatusEdit.OCCUPIERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditFormStatusEdit.OCCUPIERCONTACT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditFormStatusEdit.EXISTING_ADDRESS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditFormStatusEdit.PROPERTYADD1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditFormStatusEdit.PROPERTYADD2_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditFormStatusEdit.PROPERTYADD3_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditFormStatusEdit.PROPERTYADD4_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditFormStatusEdit.PROPERTYADD5_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditFormStatusEdit.PROPERTY_ID1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            // This holds the stored OCCUPIER_ID, which equals the argument because of the
            // selection.
            EditFormStatusEdit.OCCUPIER_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditFormStatusEdit.PROPERTYTAXNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditFormStatusEdit.PECNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditFormStatusEdit.PRCNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditFormStatusEdit.BUILDING_HEIGHT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditFormStatusEdit.USAGECODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditFormStatusEdit.USAGESUBCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditFormStatusEdit.OCCUPANCYCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditFormStatusEdit.WATERCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditFormStatusEdit.GASCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditFormStatusEdit.DRAINAGEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditFormStatusEdit.GOVTPROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditFormStatusEdit.LANDCLASS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditFormStatusEdit.CABLEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditFormStatusEdit.CABLEPROVIDER_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditFormStatusEdit.VISITCOUNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditFormStatusEdit.EXISTING_AREA_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditFormStatusEdit.MAPCORRECTIONID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditFormStatusEdit.STATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditFormStatusEdit.SUBSTATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditFormStatusEdit.REMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditFormStatusEdit.MODIFIEDDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditFormStatusEdit.MODIFIEDBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditFormStatusEdit.LASTUPDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditFormStatusEdit.RELEASEDFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditFormStatusEdit.QCSTATUSMC_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            EditFormStatusEdit.QCSTATUSNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditFormStatusEdit.QCMCBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditFormStatusEdit.QCNTBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditFormStatusEdit.QCMCON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditFormStatusEdit.QCNTON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditFormStatusEdit.QCPRIORITY_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditFormStatusEdit.PROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditFormStatusEdit.SOURCE_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditFormStatusEdit.LATLONG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditFormStatusEdit.QCREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditFormStatusEdit.EXCEPTIONFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            // This list and the one in uploadEditMcPropertyEditImage read the same columns. A
            // column added to or removed from the table must be changed in both.
            EditFormStatusEdit.EXECPTIONREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
        }
        // The cursor is closed first, while the database it reads from is still open.
        cursor.close();
        // This closes the helper's database. The next getWritableDatabase call on this helper
        // opens it again.
        db.close();

    }


    /**
     * Same query as uploadEditMcPropertyEdit, but the row is copied into
     * EditFormImageCaptureEdit's static fields. The two sets of fields are filled only by their
     * own method, so calling one leaves the other class unchanged.
     */
    public void uploadEditMcPropertyEditImage(String OCCUPIER_ID) {
        SQLiteDatabase db;
        // Opening through getWritableDatabase lets SQLiteOpenHelper create or upgrade the file
        // first if it needs to, even though this method only reads.
        db = this.getWritableDatabase();
        // At most one row is returned. With several matches, which row comes back is not defined,
        // and a null argument makes the query throw.
        Cursor cursor = db.query(true, mcPropertyEdit, null,  mcPrpertyOccupierId + " = ?", new String[]{OCCUPIER_ID}, null, null, null, "1");
        // Runs zero or one time. With no matching row, the static fields keep their earlier
        // values.
        while (cursor.moveToNext())
        {
            // A NULL column yields a null field. Every name used here must exist in the table, or
            // getColumnIndex gives -1 and getString throws.
            EditFormImageCaptureEdit.PROPERTY_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            EditFormImageCaptureEdit.BUILDINGUSAGE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            EditFormImageCaptureEdit.BUILDINGID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            EditFormImageCaptureEdit.OWNERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            EditFormImageCaptureEdit.OCCUPIERNAME_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            EditFormImageCaptureEdit.OCCUPIERCONTACT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            EditFormImageCaptureEdit.EXISTING_ADDRESS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            EditFormImageCaptureEdit.PROPERTYADD1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            EditFormImageCaptureEdit.PROPERTYADD2_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            EditFormImageCaptureEdit.PROPERTYADD3_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            EditFormImageCaptureEdit.PROPERTYADD4_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            EditFormImageCaptureEdit.PROPERTYADD5_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            EditFormImageCaptureEdit.PROPERTY_ID1_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            EditFormImageCaptureEdit.OCCUPIER_ID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));
            EditFormImageCaptureEdit.PROPERTYTAXNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            EditFormImageCaptureEdit.PECNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            EditFormImageCaptureEdit.PRCNO_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));
            EditFormImageCaptureEdit.BUILDING_HEIGHT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            EditFormImageCaptureEdit.USAGECODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            EditFormImageCaptureEdit.USAGESUBCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            EditFormImageCaptureEdit.OCCUPANCYCODE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));
            EditFormImageCaptureEdit.WATERCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            EditFormImageCaptureEdit.GASCONNFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            EditFormImageCaptureEdit.DRAINAGEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            EditFormImageCaptureEdit.GOVTPROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            EditFormImageCaptureEdit.LANDCLASS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            EditFormImageCaptureEdit.CABLEFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            EditFormImageCaptureEdit.CABLEPROVIDER_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            EditFormImageCaptureEdit.VISITCOUNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));
            EditFormImageCaptureEdit.EXISTING_AREA_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            EditFormImageCaptureEdit.MAPCORRECTIONID_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            EditFormImageCaptureEdit.STATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            EditFormImageCaptureEdit.SUBSTATUS_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            EditFormImageCaptureEdit.REMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));
            EditFormImageCaptureEdit.MODIFIEDDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            EditFormImageCaptureEdit.MODIFIEDBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            EditFormImageCaptureEdit.LASTUPDATE_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            EditFormImageCaptureEdit.RELEASEDFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));
            EditFormImageCaptureEdit.QCSTATUSMC_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            EditFormImageCaptureEdit.QCSTATUSNT_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            EditFormImageCaptureEdit.QCMCBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            EditFormImageCaptureEdit.QCNTBY_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            EditFormImageCaptureEdit.QCMCON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            EditFormImageCaptureEdit.QCNTON_EDIT =cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            EditFormImageCaptureEdit.QCPRIORITY_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            EditFormImageCaptureEdit.PROPERTYFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            EditFormImageCaptureEdit.SOURCE_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertySource));
            EditFormImageCaptureEdit.LATLONG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            EditFormImageCaptureEdit.QCREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            EditFormImageCaptureEdit.EXCEPTIONFLAG_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            EditFormImageCaptureEdit.EXECPTIONREMARK_EDIT =cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));
        }
        // Closed before the database, as in uploadEditMcPropertyEdit.
        cursor.close();
        db.close();

    }

    /**
     * Table and column names for the copy method. Some column strings are shared by more than one
     * constant (ID, WARD_NO, BLOCK_NO). Columns are looked up by name at runtime, so each string must
     * match the table's spelling exactly.
     */

    // Copies properties modified on the given date (and their area rows) into the edit tables,
    // then rewrites the matching rows of the add tables.
    public void getMcPropertyDataService_New(String modifiedDate){
        SQLiteDatabase db=this.getWritableDatabase();
        // The argument becomes a prefix pattern. Passing "12" matches MODIFIEDDATE values "12",
        // "120" and "12:30" alike. An empty string matches every non-null value, and a null
        // argument becomes the literal pattern "null%". DISTINCT over all columns returns fully
        // identical rows only once.
        Cursor rs=db.query(true,mcProperty,null,mcPrpertyModifiedDate+" LIKE ?", new String[]{modifiedDate+"%"},null,null,null,null);
        Log.d("count",String.valueOf(rs.getCount()));
        ContentValues contentValues;
        while (rs.moveToNext()){
            // A fresh ContentValues per row, so no value from the previous property is carried
            // into this insert.
            contentValues=new ContentValues();

            // OCCUPIERID is compared with LIKE, using the property's OCCUPIER_ID as the whole
            // pattern. That acts as equality, except that ASCII case is ignored and any % or _
            // inside the id works as a wildcard. A null OCCUPIER_ID cannot be bound as a query
            // argument, and the exception it causes is outside any try block.
            Cursor rs1=db.query(true,mcArea,null,occupierid+" LIKE ?", new String[]{rs.getString(rs.getColumnIndex(mcPrpertyOccupierId))},null,null,null,null);
            ContentValues contentValues1;
            while (rs1.moveToNext()){
                contentValues1=new ContentValues();
                // getColumnIndex returns -1 for a name the cursor lacks, and getString(-1) throws.
                // Every table read here must therefore have all of these columns.
                contentValues1.put(mcAreaId,rs1.getString(rs1.getColumnIndex(mcAreaId)));
                contentValues1.put(occupierid,rs1.getString(rs1.getColumnIndex(occupierid)));
                contentValues1.put(constructionyear,rs1.getString(rs1.getColumnIndex(constructionyear)));
                contentValues1.put(vmcFloorno,rs1.getString(rs1.getColumnIndex(vmcFloorno)));
                contentValues1.put(vmcOccupierType,rs1.getString(rs1.getColumnIndex(vmcOccupierType)));
                contentValues1.put(vmcArea,rs1.getString(rs1.getColumnIndex(vmcArea)));
                contentValues1.put(surveyFloorno,rs1.getString(rs1.getColumnIndex(surveyFloorno)));
                contentValues1.put(surveyOccupierType,rs1.getString(rs1.getColumnIndex(surveyOccupierType)));
                contentValues1.put(floorType,rs1.getString(rs1.getColumnIndex(floorType)));
                contentValues1.put(caluculatedArea,rs1.getString(rs1.getColumnIndex(caluculatedArea)));
                contentValues1.put(mcAreaWardNo,rs1.getString(rs1.getColumnIndex(mcAreaWardNo)));
                contentValues1.put(mcAreaBlockNo,rs1.getString(rs1.getColumnIndex(mcAreaBlockNo)));
                contentValues1.put(vmcOccupancy,rs1.getString(rs1.getColumnIndex(vmcOccupancy)));
                contentValues1.put(surveyOccupancy,rs1.getString(rs1.getColumnIndex(surveyOccupancy)));
                contentValues1.put(usageCode,rs1.getString(rs1.getColumnIndex(usageCode)));
                contentValues1.put(usageSubCode,rs1.getString(rs1.getColumnIndex(usageSubCode)));
                contentValues1.put(maAreaRemark,rs1.getString(rs1.getColumnIndex(maAreaRemark)));
                contentValues1.put(mcAreaModifiedDate,rs1.getString(rs1.getColumnIndex(mcAreaModifiedDate)));
                contentValues1.put(mcAreaEffectiveDate,rs1.getString(rs1.getColumnIndex(mcAreaEffectiveDate)));
                contentValues1.put(mcAreaStatus,rs1.getString(rs1.getColumnIndex(mcAreaStatus)));
                contentValues1.put(mcAreaSubStatus,rs1.getString(rs1.getColumnIndex(mcAreaSubStatus)));
                contentValues1.put("ROW_DELETE_STATUS",rs1.getString(rs1.getColumnIndex("ROW_DELETE_STATUS")));

                try {
                    // Deleting by ID before inserting keeps one copy per area ID when the method
                    // runs again for the same date. The two steps are not in a transaction. Insert
                    // signals failure by returning -1 rather than throwing, so a rejected insert
                    // leaves the row deleted and this catch prints nothing.
                    db.delete(mcAreaEdit,mcAreaId + " = ?",new String[]{rs1.getString(rs1.getColumnIndex(mcAreaId))});
                    db.insert(mcAreaEdit,null,contentValues1);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Filled only after the area loop, from the same rs row. The area rows were found
            // through this row's OCCUPIER_ID, which is also copied below.
            contentValues.put(mcPrpertyId,rs.getString(rs.getColumnIndex(mcPrpertyId)));
            contentValues.put(mcPrpertyBuildingusage,rs.getString(rs.getColumnIndex(mcPrpertyBuildingusage)));
            contentValues.put(mcPrpertyBuildingId,rs.getString(rs.getColumnIndex(mcPrpertyBuildingId)));
            contentValues.put(mcPrpertyOwnerName,rs.getString(rs.getColumnIndex(mcPrpertyOwnerName)));
            contentValues.put(mcPrpertyOccupierName,rs.getString(rs.getColumnIndex(mcPrpertyOccupierName)));
            contentValues.put(mcPrpertyOccupierContact,rs.getString(rs.getColumnIndex(mcPrpertyOccupierContact)));
            contentValues.put(mcPrpertyExistingAddress,rs.getString(rs.getColumnIndex(mcPrpertyExistingAddress)));
            contentValues.put(mcPrpertyAdd1,rs.getString(rs.getColumnIndex(mcPrpertyAdd1)));
            contentValues.put(mcPrpertyAdd2,rs.getString(rs.getColumnIndex(mcPrpertyAdd2)));
            contentValues.put(mcPrpertyAdd3,rs.getString(rs.getColumnIndex(mcPrpertyAdd3)));
            contentValues.put(mcPrpertyAdd4,rs.getString(rs.getColumnIndex(mcPrpertyAdd4)));
            contentValues.put(mcPrpertyAdd5,rs.getString(rs.getColumnIndex(mcPrpertyAdd5)));
            contentValues.put(mcPrpertyId1,rs.getString(rs.getColumnIndex(mcPrpertyId1)));
            contentValues.put(mcPrpertyOccupierId,rs.getString(rs.getColumnIndex(mcPrpertyOccupierId)));
            contentValues.put(mcPrpertyTaxNo,rs.getString(rs.getColumnIndex(mcPrpertyTaxNo)));
            contentValues.put(mcPrpertyPecNo,rs.getString(rs.getColumnIndex(mcPrpertyPecNo)));
            contentValues.put(mcPrpertyPrcNo,rs.getString(rs.getColumnIndex(mcPrpertyPrcNo)));
            contentValues.put(mcPrpertyBuildingHeight,rs.getString(rs.getColumnIndex(mcPrpertyBuildingHeight)));
            contentValues.put(mcPrpertyUsageCode,rs.getString(rs.getColumnIndex(mcPrpertyUsageCode)));
            contentValues.put(mcPrpertyUsageSubCode,rs.getString(rs.getColumnIndex(mcPrpertyUsageSubCode)));
            contentValues.put(mcPrpertyOccupancyCome,rs.getString(rs.getColumnIndex(mcPrpertyOccupancyCome)));
            contentValues.put(mcPrpertyWaterConnFlag,rs.getString(rs.getColumnIndex(mcPrpertyWaterConnFlag)));
            contentValues.put(mcPrpertyGasConnFlag,rs.getString(rs.getColumnIndex(mcPrpertyGasConnFlag)));
            contentValues.put(mcPrpertyDrainageFlag,rs.getString(rs.getColumnIndex(mcPrpertyDrainageFlag)));
            contentValues.put(mcPrpertyGovtPropertyFlag,rs.getString(rs.getColumnIndex(mcPrpertyGovtPropertyFlag)));
            contentValues.put(mcPrpertyLandClass,rs.getString(rs.getColumnIndex(mcPrpertyLandClass)));
            contentValues.put(mcPrpertyCableFlag,rs.getString(rs.getColumnIndex(mcPrpertyCableFlag)));
            contentValues.put(mcPrpertyCableProvider,rs.getString(rs.getColumnIndex(mcPrpertyCableProvider)));
            contentValues.put(mcPrpertyVisitCount,rs.getString(rs.getColumnIndex(mcPrpertyVisitCount)));
            contentValues.put(mcPrpertyExistingArea,rs.getString(rs.getColumnIndex(mcPrpertyExistingArea)));
            contentValues.put(mcPrpertyMapCorrectionId,rs.getString(rs.getColumnIndex(mcPrpertyMapCorrectionId)));
            contentValues.put(mcPrpertyStatus,rs.getString(rs.getColumnIndex(mcPrpertyStatus)));
            contentValues.put(mcPrpertySubStatus,rs.getString(rs.getColumnIndex(mcPrpertySubStatus)));
            contentValues.put(mcPrpertyRemark,rs.getString(rs.getColumnIndex(mcPrpertyRemark)));
            contentValues.put(mcPrpertyModifiedDate,rs.getString(rs.getColumnIndex(mcPrpertyModifiedDate)));
            contentValues.put(mcPrpertyModifiedBy,rs.getString(rs.getColumnIndex(mcPrpertyModifiedBy)));
            contentValues.put(mcPrpertyLastUpdate,rs.getString(rs.getColumnIndex(mcPrpertyLastUpdate)));
            contentValues.put(mcPrpertyReleasedFlag,rs.getString(rs.getColumnIndex(mcPrpertyReleasedFlag)));
            contentValues.put(mcPrpertyQcStatusMC,rs.getString(rs.getColumnIndex(mcPrpertyQcStatusMC)));
            contentValues.put(mcPrpertyQcStatusNT,rs.getString(rs.getColumnIndex(mcPrpertyQcStatusNT)));
            contentValues.put(mcPrpertyQcMCBy,rs.getString(rs.getColumnIndex(mcPrpertyQcMCBy)));
            contentValues.put(mcPrpertyQcNTBy,rs.getString(rs.getColumnIndex(mcPrpertyQcNTBy)));
            contentValues.put(mcPrpertyQcMCOn,rs.getString(rs.getColumnIndex(mcPrpertyQcMCOn)));
            contentValues.put(mcPrpertyQcNTOn,rs.getString(rs.getColumnIndex(mcPrpertyQcNTOn)));

            contentValues.put(mcPropertyWardNo,rs.getString(rs.getColumnIndex(mcPropertyWardNo)));
            contentValues.put(mcPropertyBlockNo,rs.getString(rs.getColumnIndex(mcPropertyBlockNo)));
            contentValues.put(mcPropertyQcPriority,rs.getString(rs.getColumnIndex(mcPropertyQcPriority)));
            contentValues.put(mcPropertyPropertyFlag,rs.getString(rs.getColumnIndex(mcPropertyPropertyFlag)));
            contentValues.put(mcPropertySource,rs.getString(rs.getColumnIndex(mcPropertySource)));
            contentValues.put(mcPropertyLatLong,rs.getString(rs.getColumnIndex(mcPropertyLatLong)));
            contentValues.put(mcPropertyQcRemark,rs.getString(rs.getColumnIndex(mcPropertyQcRemark)));
            contentValues.put(mcPropertyExceptionFLag,rs.getString(rs.getColumnIndex(mcPropertyExceptionFLag)));
            contentValues.put(mcPropertyExceptionRemark,rs.getString(rs.getColumnIndex(mcPropertyExceptionRemark)));

            try {
                // This is the same delete-then-insert by ID, for the property row. Its area rows
                // were already written above, so an exception here still leaves them in
                // mc_area_edit.
                db.delete(mcPropertyEdit,mcPrpertyId + " = ?",new String[]{rs.getString(rs.getColumnIndex(mcPrpertyId))});
                db.insert(mcPropertyEdit,null,contentValues);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // This pass reads and writes the same table. Each matching mc_property_add row is deleted
        // and re-inserted with the values just read from it, so its columns end up unchanged but
        // DELETE_STATUS, which falls back to 0 and queues the row again; no copy goes to
        // mc_property_edit.
        rs=db.query(true,mcPropertyAdd,null,mcPrpertyModifiedDate+" LIKE ?", new String[]{modifiedDate+"%"},null,null,null,null);
        Log.d("count",String.valueOf(rs.getCount()));
        while (rs.moveToNext()){
            contentValues=new ContentValues();

            Cursor rs1=db.query(true,mcAreaAdd,null,occupierid+" LIKE ?", new String[]{rs.getString(rs.getColumnIndex(mcPrpertyOccupierId))},null,null,null,null);
            ContentValues contentValues1;
            while (rs1.moveToNext()){
                contentValues1=new ContentValues();
                contentValues1.put(mcAreaId,rs1.getString(rs1.getColumnIndex(mcAreaId)));
                contentValues1.put(occupierid,rs1.getString(rs1.getColumnIndex(occupierid)));
                contentValues1.put(constructionyear,rs1.getString(rs1.getColumnIndex(constructionyear)));
                contentValues1.put(vmcFloorno,rs1.getString(rs1.getColumnIndex(vmcFloorno)));
                contentValues1.put(vmcOccupierType,rs1.getString(rs1.getColumnIndex(vmcOccupierType)));
                contentValues1.put(vmcArea,rs1.getString(rs1.getColumnIndex(vmcArea)));
                contentValues1.put(surveyFloorno,rs1.getString(rs1.getColumnIndex(surveyFloorno)));
                contentValues1.put(surveyOccupierType,rs1.getString(rs1.getColumnIndex(surveyOccupierType)));
                contentValues1.put(floorType,rs1.getString(rs1.getColumnIndex(floorType)));
                contentValues1.put(caluculatedArea,rs1.getString(rs1.getColumnIndex(caluculatedArea)));
                contentValues1.put(mcAreaWardNo,rs1.getString(rs1.getColumnIndex(mcAreaWardNo)));
                contentValues1.put(mcAreaBlockNo,rs1.getString(rs1.getColumnIndex(mcAreaBlockNo)));
                contentValues1.put(vmcOccupancy,rs1.getString(rs1.getColumnIndex(vmcOccupancy)));
                contentValues1.put(surveyOccupancy,rs1.getString(rs1.getColumnIndex(surveyOccupancy)));
                contentValues1.put(usageCode,rs1.getString(rs1.getColumnIndex(usageCode)));
                contentValues1.put(usageSubCode,rs1.getString(rs1.getColumnIndex(usageSubCode)));
                contentValues1.put(maAreaRemark,rs1.getString(rs1.getColumnIndex(maAreaRemark)));
                contentValues1.put(mcAreaModifiedDate,rs1.getString(rs1.getColumnIndex(mcAreaModifiedDate)));
                contentValues1.put(mcAreaEffectiveDate,rs1.getString(rs1.getColumnIndex(mcAreaEffectiveDate)));
                contentValues1.put(mcAreaStatus,rs1.getString(rs1.getColumnIndex(mcAreaStatus)));
                contentValues1.put(mcAreaSubStatus,rs1.getString(rs1.getColumnIndex(mcAreaSubStatus)));
                contentValues1.put(mcAreaDeleteNative,rs1.getString(rs1.getColumnIndex(mcAreaDeleteNative)));

                try {
                    // Source and target are the same table here, so the row is removed and put
                    // back with the same values while rs1 is still iterating over that table.
                    // DELETE_STATUS is not copied and falls back to 0, queueing the row again.
                    db.delete(mcAreaAdd,mcAreaId + " = ?",new String[]{rs1.getString(rs1.getColumnIndex(mcAreaId))});
                    db.insert(mcAreaAdd,null,contentValues1);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            contentValues.put(mcPrpertyId,rs.getString(rs.getColumnIndex(mcPrpertyId)));
            contentValues.put(mcPrpertyBuildingusage,rs.getString(rs.getColumnIndex(mcPrpertyBuildingusage)));
            contentValues.put(mcPrpertyBuildingId,rs.getString(rs.getColumnIndex(mcPrpertyBuildingId)));
            contentValues.put(mcPrpertyOwnerName,rs.getString(rs.getColumnIndex(mcPrpertyOwnerName)));
            contentValues.put(mcPrpertyOccupierName,rs.getString(rs.getColumnIndex(mcPrpertyOccupierName)));
            contentValues.put(mcPrpertyOccupierContact,rs.getString(rs.getColumnIndex(mcPrpertyOccupierContact)));
            contentValues.put(mcPrpertyExistingAddress,rs.getString(rs.getColumnIndex(mcPrpertyExistingAddress)));
            contentValues.put(mcPrpertyAdd1,rs.getString(rs.getColumnIndex(mcPrpertyAdd1)));
            contentValues.put(mcPrpertyAdd2,rs.getString(rs.getColumnIndex(mcPrpertyAdd2)));
            contentValues.put(mcPrpertyAdd3,rs.getString(rs.getColumnIndex(mcPrpertyAdd3)));
            contentValues.put(mcPrpertyAdd4,rs.getString(rs.getColumnIndex(mcPrpertyAdd4)));
            contentValues.put(mcPrpertyAdd5,rs.getString(rs.getColumnIndex(mcPrpertyAdd5)));
            contentValues.put(mcPrpertyId1,rs.getString(rs.getColumnIndex(mcPrpertyId1)));
            contentValues.put(mcPrpertyOccupierId,rs.getString(rs.getColumnIndex(mcPrpertyOccupierId)));
            contentValues.put(mcPrpertyTaxNo,rs.getString(rs.getColumnIndex(mcPrpertyTaxNo)));
            contentValues.put(mcPrpertyPecNo,rs.getString(rs.getColumnIndex(mcPrpertyPecNo)));
            contentValues.put(mcPrpertyPrcNo,rs.getString(rs.getColumnIndex(mcPrpertyPrcNo)));
            contentValues.put(mcPrpertyBuildingHeight,rs.getString(rs.getColumnIndex(mcPrpertyBuildingHeight)));
            contentValues.put(mcPrpertyUsageCode,rs.getString(rs.getColumnIndex(mcPrpertyUsageCode)));
            contentValues.put(mcPrpertyUsageSubCode,rs.getString(rs.getColumnIndex(mcPrpertyUsageSubCode)));
            contentValues.put(mcPrpertyOccupancyCome,rs.getString(rs.getColumnIndex(mcPrpertyOccupancyCome)));
            contentValues.put(mcPrpertyWaterConnFlag,rs.getString(rs.getColumnIndex(mcPrpertyWaterConnFlag)));
            contentValues.put(mcPrpertyGasConnFlag,rs.getString(rs.getColumnIndex(mcPrpertyGasConnFlag)));
            contentValues.put(mcPrpertyDrainageFlag,rs.getString(rs.getColumnIndex(mcPrpertyDrainageFlag)));
            contentValues.put(mcPrpertyGovtPropertyFlag,rs.getString(rs.getColumnIndex(mcPrpertyGovtPropertyFlag)));
            contentValues.put(mcPrpertyLandClass,rs.getString(rs.getColumnIndex(mcPrpertyLandClass)));
            contentValues.put(mcPrpertyCableFlag,rs.getString(rs.getColumnIndex(mcPrpertyCableFlag)));
            contentValues.put(mcPrpertyCableProvider,rs.getString(rs.getColumnIndex(mcPrpertyCableProvider)));
            contentValues.put(mcPrpertyVisitCount,rs.getString(rs.getColumnIndex(mcPrpertyVisitCount)));
            contentValues.put(mcPrpertyExistingArea,rs.getString(rs.getColumnIndex(mcPrpertyExistingArea)));
            contentValues.put(mcPrpertyMapCorrectionId,rs.getString(rs.getColumnIndex(mcPrpertyMapCorrectionId)));
            contentValues.put(mcPrpertyStatus,rs.getString(rs.getColumnIndex(mcPrpertyStatus)));
            contentValues.put(mcPrpertySubStatus,rs.getString(rs.getColumnIndex(mcPrpertySubStatus)));
            contentValues.put(mcPrpertyRemark,rs.getString(rs.getColumnIndex(mcPrpertyRemark)));
            contentValues.put(mcPrpertyModifiedDate,rs.getString(rs.getColumnIndex(mcPrpertyModifiedDate)));
            contentValues.put(mcPrpertyModifiedBy,rs.getString(rs.getColumnIndex(mcPrpertyModifiedBy)));
            contentValues.put(mcPrpertyLastUpdate,rs.getString(rs.getColumnIndex(mcPrpertyLastUpdate)));
            contentValues.put(mcPrpertyReleasedFlag,rs.getString(rs.getColumnIndex(mcPrpertyReleasedFlag)));
            contentValues.put(mcPrpertyQcStatusMC,rs.getString(rs.getColumnIndex(mcPrpertyQcStatusMC)));
            contentValues.put(mcPrpertyQcStatusNT,rs.getString(rs.getColumnIndex(mcPrpertyQcStatusNT)));
            contentValues.put(mcPrpertyQcMCBy,rs.getString(rs.getColumnIndex(mcPrpertyQcMCBy)));
            contentValues.put(mcPrpertyQcNTBy,rs.getString(rs.getColumnIndex(mcPrpertyQcNTBy)));
            contentValues.put(mcPrpertyQcMCOn,rs.getString(rs.getColumnIndex(mcPrpertyQcMCOn)));
            contentValues.put(mcPrpertyQcNTOn,rs.getString(rs.getColumnIndex(mcPrpertyQcNTOn)));

            contentValues.put(mcPropertyWardNo,rs.getString(rs.getColumnIndex(mcPropertyWardNo)));
            contentValues.put(mcPropertyBlockNo,rs.getString(rs.getColumnIndex(mcPropertyBlockNo)));
            contentValues.put(mcPropertyQcPriority,rs.getString(rs.getColumnIndex(mcPropertyQcPriority)));
            contentValues.put(mcPropertyPropertyFlag,rs.getString(rs.getColumnIndex(mcPropertyPropertyFlag)));
            contentValues.put(mcPropertySource,rs.getString(rs.getColumnIndex(mcPropertySource)));
            contentValues.put(mcPropertyLatLong,rs.getString(rs.getColumnIndex(mcPropertyLatLong)));
            contentValues.put(mcPropertyQcRemark,rs.getString(rs.getColumnIndex(mcPropertyQcRemark)));
            contentValues.put(mcPropertyExceptionFLag,rs.getString(rs.getColumnIndex(mcPropertyExceptionFLag)));
            contentValues.put(mcPropertyExceptionRemark,rs.getString(rs.getColumnIndex(mcPropertyExceptionRemark)));

            try {
                db.delete(mcPropertyAdd,mcPrpertyId + " = ?",new String[]{rs.getString(rs.getColumnIndex(mcPrpertyId))});
                db.insert(mcPropertyAdd,null,contentValues);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        // Closes the database that the helper shares through getWritableDatabase, so any other
        // handle obtained from it is closed too. The next getWritableDatabase call reopens it.
        db.close();
    }

    /**
     * Reads rows of mc_property_add and copies them column by column into the static fields of
     * DataUploadStatus or FormStatusAdd. Each method opens the database and closes it again before
     * returning.
     */

    /* get data from sqlLite database for upload data service */
    public void getMcPropertyDataServiceAdd(String propertyId) {
        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with DELETE_STATUS '0', a MODIFIEDDATE other than '' and an ID greater than
        // the one passed in are read. A NULL MODIFIEDDATE also fails the <> test in SQL, so such
        // rows are skipped too. Ordering by ID ascending with limit "1" returns just the next row
        // after propertyId. Passing back the PROPERTY_ID this call stores walks the table one row
        // per call, e.g. "0" gives the lowest ID, then that ID gives the following one.
        Cursor cursor = db.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and "+ mcPrpertyModifiedDate+ " <> ?" + "and " + mcPrpertyId + " > ?", new String[] { "0", "",propertyId },
                null, null, mcPrpertyId + " ASC","1");
        // The flag is cleared before the read so a caller sees false when no further row matches.
        // In that case every other DataUploadStatus field keeps the value from the previous call.
        DataUploadStatus.FLAG_ADD=false;
        // With limit "1" this loop runs at most once, so the fields below describe a single row.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG_ADD=true;
            // The projection is null, so all columns are selected. Each name used with
            // getColumnIndex must exist in mc_property_add, or the lookup gives -1.
            DataUploadStatus.PROPERTY_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            DataUploadStatus.BUILDINGUSAGE =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            DataUploadStatus.BUILDINGID =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            DataUploadStatus.OWNERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            DataUploadStatus.OCCUPIERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            DataUploadStatus.OCCUPIERCONTACT=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            DataUploadStatus.EXISTING_ADDRESS=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            DataUploadStatus.PROPERTYADD1=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            DataUploadStatus.PROPERTYADD2=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            DataUploadStatus.PROPERTYADD3=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            DataUploadStatus.PROPERTYADD4=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            DataUploadStatus.PROPERTYADD5=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            DataUploadStatus.PROPERTY_ID1=cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            DataUploadStatus.OCCUPIER_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));

            DataUploadStatus.PROPERTYTAXNO=cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            DataUploadStatus.PECNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            DataUploadStatus.PRCNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));

            DataUploadStatus.BUILDING_HEIGHT=cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            DataUploadStatus.USAGECODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            DataUploadStatus.USAGESUBCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            DataUploadStatus.OCCUPANCYCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));

            DataUploadStatus.WATERCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            DataUploadStatus.GASCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            DataUploadStatus.DRAINAGEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            DataUploadStatus.GOVTPROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            DataUploadStatus.LANDCLASS=cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            DataUploadStatus.CABLEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            DataUploadStatus.CABLEPROVIDER=cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            DataUploadStatus.VISITCOUNT=cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));

            DataUploadStatus.EXISTING_AREA=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            DataUploadStatus.MAPCORRECTIONID=cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            DataUploadStatus.STATUS=cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            DataUploadStatus.SUBSTATUS=cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            DataUploadStatus.REMARK=cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));

            // Rows reaching this point have a MODIFIEDDATE other than '', because of the filter in
            // the query.
            DataUploadStatus.MODIFIEDDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            DataUploadStatus.MODIFIEDBY=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            DataUploadStatus.LASTUPDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            DataUploadStatus.RELEASEDFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));

            DataUploadStatus.QCSTATUSMC=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            DataUploadStatus.QCSTATUSNT=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            DataUploadStatus.QCMCBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            DataUploadStatus.QCNTBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            DataUploadStatus.QCMCON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            DataUploadStatus.QCNTON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));
            DataUploadStatus.QCPRIORITY=cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            DataUploadStatus.PROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            DataUploadStatus.SOURCE=cursor.getString(cursor.getColumnIndex(mcPropertySource));
            DataUploadStatus.LATLONG=cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            DataUploadStatus.QCREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            DataUploadStatus.EXCEPTIONFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            DataUploadStatus.EXECPTIONREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        // close database connection
        db.close();
    }
    /*get adding property entry from database and fill form*/
    public void uploadNewPropertyData(String occupierId) {
        // get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no ORDER BY here. If several undeleted rows share this OCCUPIER_ID, which one
        // fills the form is left to SQLite. The DISTINCT flag cannot merge rows here, since the ID
        // column is among the selected columns.
        Cursor cursor = db.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and " + mcPrpertyOccupierId + " = ?", new String[] { "0", occupierId },
                null, null, null,"1");
        // When no row matches, nothing here resets FormStatusAdd, so its fields keep whatever they
        // held before this call.
        while (cursor.moveToNext()) {
            // Same column-to-field mapping as the upload read above. A column added to one
            // method's mapping needs the same line in the other, or the two static holders drift
            // apart.
            FormStatusAdd.PROPERTY_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyId));
            FormStatusAdd.BUILDINGUSAGE =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingusage));
            FormStatusAdd.BUILDINGID =cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingId));
            FormStatusAdd.OWNERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName));
            FormStatusAdd.OCCUPIERNAME=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName));
            FormStatusAdd.OCCUPIERCONTACT=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierContact));
            FormStatusAdd.EXISTING_ADDRESS=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress));
            FormStatusAdd.PROPERTYADD1=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd1));
            FormStatusAdd.PROPERTYADD2=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd2));
            FormStatusAdd.PROPERTYADD3=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd3));
            FormStatusAdd.PROPERTYADD4=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd4));
            FormStatusAdd.PROPERTYADD5=cursor.getString(cursor.getColumnIndex(mcPrpertyAdd5));
            FormStatusAdd.PROPERTY_ID1=cursor.getString(cursor.getColumnIndex(mcPrpertyId1));
            FormStatusAdd.OCCUPIER_ID=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId));

            FormStatusAdd.PROPERTYTAXNO=cursor.getString(cursor.getColumnIndex(mcPrpertyTaxNo));
            FormStatusAdd.PECNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPecNo));
            FormStatusAdd.PRCNO=cursor.getString(cursor.getColumnIndex(mcPrpertyPrcNo));

            FormStatusAdd.BUILDING_HEIGHT=cursor.getString(cursor.getColumnIndex(mcPrpertyBuildingHeight));
            FormStatusAdd.USAGECODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageCode));
            FormStatusAdd.USAGESUBCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyUsageSubCode));
            FormStatusAdd.OCCUPANCYCODE=cursor.getString(cursor.getColumnIndex(mcPrpertyOccupancyCome));

            FormStatusAdd.WATERCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyWaterConnFlag));
            FormStatusAdd.GASCONNFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGasConnFlag));
            FormStatusAdd.DRAINAGEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyDrainageFlag));
            FormStatusAdd.GOVTPROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormStatusAdd.LANDCLASS=cursor.getString(cursor.getColumnIndex(mcPrpertyLandClass));
            FormStatusAdd.CABLEFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyCableFlag));
            FormStatusAdd.CABLEPROVIDER=cursor.getString(cursor.getColumnIndex(mcPrpertyCableProvider));
            FormStatusAdd.VISITCOUNT=cursor.getString(cursor.getColumnIndex(mcPrpertyVisitCount));

            FormStatusAdd.EXISTING_AREA=cursor.getString(cursor.getColumnIndex(mcPrpertyExistingArea));
            FormStatusAdd.MAPCORRECTIONID=cursor.getString(cursor.getColumnIndex(mcPrpertyMapCorrectionId));
            FormStatusAdd.STATUS=cursor.getString(cursor.getColumnIndex(mcPrpertyStatus));
            FormStatusAdd.SUBSTATUS=cursor.getString(cursor.getColumnIndex(mcPrpertySubStatus));
            FormStatusAdd.REMARK=cursor.getString(cursor.getColumnIndex(mcPrpertyRemark));

            FormStatusAdd.MODIFIEDDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedDate));
            FormStatusAdd.MODIFIEDBY=cursor.getString(cursor.getColumnIndex(mcPrpertyModifiedBy));
            FormStatusAdd.LASTUPDATE=cursor.getString(cursor.getColumnIndex(mcPrpertyLastUpdate));
            FormStatusAdd.RELEASEDFLAG=cursor.getString(cursor.getColumnIndex(mcPrpertyReleasedFlag));

            FormStatusAdd.QCSTATUSMC=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusMC));
            FormStatusAdd.QCSTATUSNT=cursor.getString(cursor.getColumnIndex(mcPrpertyQcStatusNT));
            FormStatusAdd.QCMCBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCBy));
            FormStatusAdd.QCNTBY=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTBy));
            FormStatusAdd.QCMCON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcMCOn));
            FormStatusAdd.QCNTON=cursor.getString(cursor.getColumnIndex(mcPrpertyQcNTOn));

            FormStatusAdd.QCPRIORITY=cursor.getString(cursor.getColumnIndex(mcPropertyQcPriority));
            FormStatusAdd.PROPERTYFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyPropertyFlag));
            FormStatusAdd.SOURCE=cursor.getString(cursor.getColumnIndex(mcPropertySource));
            FormStatusAdd.LATLONG=cursor.getString(cursor.getColumnIndex(mcPropertyLatLong));
            FormStatusAdd.QCREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyQcRemark));
            FormStatusAdd.EXCEPTIONFLAG=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionFLag));
            FormStatusAdd.EXECPTIONREMARK=cursor.getString(cursor.getColumnIndex(mcPropertyExceptionRemark));

        }
        // close database connection
        db.close();
    }

    /**
     * Each method reads at most one row from mc_property_add or mc_area_add. It copies the columns
     * into static fields of the screen classes. Callers read those statics afterwards instead of a
     * return value.
     */


    /**
     * MARK : PROPERTY DATA  UPLOAD ADD
     */

    public void uploadNewPropertyDataImage(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // The selection concatenates to "DELETE_STATUS = ?and OCCUPIER_ID = ?". SQLite still reads
        // "?" and "and" as separate tokens. The two arguments bind in order: "0" to DELETE_STATUS
        // and id to OCCUPIER_ID.
        Cursor cursor2 = data.query(true, mcPropertyAdd, null, DELETE_STATUS + " = ?" + "and " + mcPrpertyOccupierId + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor2.moveToNext()) {
            // If no row matches, none of these assignments run, and FormImageCaptureAdd keeps the
            // values from an earlier call. A NULL column is stored as a null String.
            FormImageCaptureAdd.PROPERTY_ID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyId));
            FormImageCaptureAdd.BUILDINGUSAGE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingusage));
            FormImageCaptureAdd.BUILDINGID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingId));
            FormImageCaptureAdd.OWNERNAME = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOwnerName));
            FormImageCaptureAdd.OCCUPIERNAME = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierName));
            FormImageCaptureAdd.OCCUPIERCONTACT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierContact));
            FormImageCaptureAdd.EXISTING_ADDRESS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyExistingAddress));
            FormImageCaptureAdd.PROPERTYADD1 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd1));
            FormImageCaptureAdd.PROPERTYADD2 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd2));
            FormImageCaptureAdd.PROPERTYADD3 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd3));
            FormImageCaptureAdd.PROPERTYADD4 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd4));
            FormImageCaptureAdd.PROPERTYADD5 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyAdd5));
            FormImageCaptureAdd.PROPERTY_ID1 = cursor2.getString(cursor2.getColumnIndex(mcPrpertyId1));
            FormImageCaptureAdd.OCCUPIER_ID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupierId));
            FormImageCaptureAdd.PROPERTYTAXNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyTaxNo));
            FormImageCaptureAdd.PECNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyPecNo));
            FormImageCaptureAdd.PRCNO = cursor2.getString(cursor2.getColumnIndex(mcPrpertyPrcNo));
            FormImageCaptureAdd.BUILDING_HEIGHT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyBuildingHeight));
            FormImageCaptureAdd.USAGECODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyUsageCode));
            FormImageCaptureAdd.USAGESUBCODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyUsageSubCode));
            FormImageCaptureAdd.OCCUPANCYCODE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyOccupancyCome));
            FormImageCaptureAdd.WATERCONNFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyWaterConnFlag));
            FormImageCaptureAdd.GASCONNFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyGasConnFlag));
            FormImageCaptureAdd.DRAINAGEFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyDrainageFlag));
            FormImageCaptureAdd.GOVTPROPERTYFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyGovtPropertyFlag));
            FormImageCaptureAdd.LANDCLASS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyLandClass));
            FormImageCaptureAdd.CABLEFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyCableFlag));
            FormImageCaptureAdd.CABLEPROVIDER = cursor2.getString(cursor2.getColumnIndex(mcPrpertyCableProvider));
            FormImageCaptureAdd.VISITCOUNT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyVisitCount));
            FormImageCaptureAdd.EXISTING_AREA = cursor2.getString(cursor2.getColumnIndex(mcPrpertyExistingArea));
            FormImageCaptureAdd.MAPCORRECTIONID = cursor2.getString(cursor2.getColumnIndex(mcPrpertyMapCorrectionId));
            FormImageCaptureAdd.STATUS = cursor2.getString(cursor2.getColumnIndex(mcPrpertyStatus));
            FormImageCaptureAdd.SUBSTATUS = cursor2.getString(cursor2.getColumnIndex(mcPrpertySubStatus));
            FormImageCaptureAdd.REMARK = cursor2.getString(cursor2.getColumnIndex(mcPrpertyRemark));
            FormImageCaptureAdd.MODIFIEDDATE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyModifiedDate));
            FormImageCaptureAdd.MODIFIEDBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyModifiedBy));
            FormImageCaptureAdd.LASTUPDATE = cursor2.getString(cursor2.getColumnIndex(mcPrpertyLastUpdate));
            FormImageCaptureAdd.RELEASEDFLAG = cursor2.getString(cursor2.getColumnIndex(mcPrpertyReleasedFlag));
            FormImageCaptureAdd.QCSTATUSMC = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcStatusMC));
            FormImageCaptureAdd.QCSTATUSNT = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcStatusNT));
            FormImageCaptureAdd.QCMCBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcMCBy));
            FormImageCaptureAdd.QCNTBY = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcNTBy));
            FormImageCaptureAdd.QCMCON = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcMCOn));
            FormImageCaptureAdd.QCNTON = cursor2.getString(cursor2.getColumnIndex(mcPrpertyQcNTOn));
            FormImageCaptureAdd.QCPRIORITY = cursor2.getString(cursor2.getColumnIndex(mcPropertyQcPriority));
            FormImageCaptureAdd.PROPERTYFLAG = cursor2.getString(cursor2.getColumnIndex(mcPropertyPropertyFlag));
            FormImageCaptureAdd.SOURCE = cursor2.getString(cursor2.getColumnIndex(mcPropertySource));
            FormImageCaptureAdd.LATLONG = cursor2.getString(cursor2.getColumnIndex(mcPropertyLatLong));
            FormImageCaptureAdd.QCREMARK = cursor2.getString(cursor2.getColumnIndex(mcPropertyQcRemark));
            FormImageCaptureAdd.EXCEPTIONFLAG = cursor2.getString(cursor2.getColumnIndex(mcPropertyExceptionFLag));
            FormImageCaptureAdd.EXECPTIONREMARK = cursor2.getString(cursor2.getColumnIndex(mcPropertyExceptionRemark));
        }
        // Closing here closes the helper's shared database. The next getWritableDatabase call
        // opens it again.
        data.close();
    }

    /**
     * Nothing is returned. DataUploadStatus.FLAG_AREA_ADD is the result, and the caller has to
     * read it after every call before using the area fields.
     */
    public void getAreaDataServiceAdd(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // This is a cursor walk over mc_area_add. It takes the single lowest ID greater than id,
        // among rows with DELETE_STATUS 0. For example, id "0" yields the first row. Passing back
        // the AREA_ID it returned, such as "7", yields the next row after 7.
        Cursor cursor = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + mcAreaId + " > ?",
                new String[]{"0", id}, null, null, mcAreaId + " ASC", "1");
        // The flag is cleared before the query, so false afterwards means no row matched. The
        // other DataUploadStatus fields are not cleared. They keep whatever values the previous
        // call left in them.
        DataUploadStatus.FLAG_AREA_ADD = false;
        while (cursor.moveToNext()) {
            // The limit of "1" means this body runs at most once. Setting the flag here marks that
            // every field below was refreshed from one row.
            DataUploadStatus.FLAG_AREA_ADD = true;
            DataUploadStatus.AREA_ID = cursor.getString(cursor.getColumnIndex(mcAreaId));
            DataUploadStatus.OCCUPIERID = cursor.getString(cursor.getColumnIndex(occupierid));
            DataUploadStatus.CONSTRUCTIONYEAR = cursor.getString(cursor.getColumnIndex(constructionyear));
            DataUploadStatus.VMC_FLOORNO = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            // VMC_OCCUPIER_TYPE is read through vmcOccupierType. That column name has to exist in
            // mc_area_add like the others, or the lookup returns -1 and getString throws.
            DataUploadStatus.VMC_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            DataUploadStatus.VMC_AREA = cursor.getString(cursor.getColumnIndex(vmcArea));
            DataUploadStatus.SURVEY_FLOORNO = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            DataUploadStatus.SURVEY_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            DataUploadStatus.FLOOR_TYPE = cursor.getString(cursor.getColumnIndex(floorType));
            DataUploadStatus.CALUCULATED_AREA = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            DataUploadStatus.VMC_OCCUPANCY_AREA = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            DataUploadStatus.SURVEY_OCCUPANCY_AREA = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            DataUploadStatus.USAGECODE_AREA = cursor.getString(cursor.getColumnIndex(usageCode));
            DataUploadStatus.USAGESUBCODE_AREA = cursor.getString(cursor.getColumnIndex(usageSubCode));
            DataUploadStatus.REMARK_AREA = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            DataUploadStatus.MODIFIEDDATE_AREA = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            DataUploadStatus.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            DataUploadStatus.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            DataUploadStatus.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));
        }
        data.close();
    }

    /**
     * The result tells whether an area row exists for this occupier. Callers that need the area
     * fields should check for a nonzero result before reading FormStatusAdd.
     */
    public int uploadNewPropertyArea(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // The filter is the area row for occupier id with DELETE_STATUS 0. The limit "1" means
        // only one area row is read, even when the occupier has several.
        Cursor cursor = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + occupierid + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor.moveToNext()) {
            FormStatusAdd.AREA_ID = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusAdd.OCCUPIERID = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusAdd.CONSTRUCTIONYEAR = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusAdd.VMC_FLOORNO = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            // Unlike getAreaDataServiceAdd, this copy does not read STATUS or SUBSTATUS into
            // FormStatusAdd.
            FormStatusAdd.VMC_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusAdd.VMC_AREA = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusAdd.SURVEY_FLOORNO = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusAdd.SURVEY_OCCUPIER_TYPE = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusAdd.FLOOR_TYPE = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusAdd.CALUCULATED_AREA = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusAdd.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusAdd.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusAdd.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusAdd.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusAdd.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusAdd.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            FormStatusAdd.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
        }
        data.close();
        // Because of the limit, the count is 0 or 1. It is the caller's only sign of whether the
        // FormStatusAdd fields were refreshed.
        return cursor.getCount();
    }

    public int uploadNewPropertyAreaImage(String id) {
        SQLiteDatabase data = this.getWritableDatabase();
        // This runs the same query as uploadNewPropertyArea but fills FormImageCaptureAdd. It also
        // copies STATUS and SUBSTATUS, which that method does not.
        Cursor cursor2 = data.query(true, mcAreaAdd, null, DELETE_STATUS + " = ?" + "and " + occupierid + " = ?", new String[]{"0", id}, null, null, null, "1");
        while (cursor2.moveToNext()) {
            FormImageCaptureAdd.AREA_ID = cursor2.getString(cursor2.getColumnIndex(mcAreaId));
            FormImageCaptureAdd.OCCUPIERID = cursor2.getString(cursor2.getColumnIndex(occupierid));
            FormImageCaptureAdd.CONSTRUCTIONYEAR = cursor2.getString(cursor2.getColumnIndex(constructionyear));
            FormImageCaptureAdd.VMC_FLOORNO = cursor2.getString(cursor2.getColumnIndex(vmcFloorno));
            FormImageCaptureAdd.VMC_OCCUPIER_TYPE = cursor2.getString(cursor2.getColumnIndex(vmcOccupierType));
            FormImageCaptureAdd.VMC_AREA = cursor2.getString(cursor2.getColumnIndex(vmcArea));
            FormImageCaptureAdd.SURVEY_FLOORNO = cursor2.getString(cursor2.getColumnIndex(surveyFloorno));
            FormImageCaptureAdd.SURVEY_OCCUPIER_TYPE = cursor2.getString(cursor2.getColumnIndex(surveyOccupierType));
            FormImageCaptureAdd.FLOOR_TYPE = cursor2.getString(cursor2.getColumnIndex(floorType));
            FormImageCaptureAdd.CALUCULATED_AREA = cursor2.getString(cursor2.getColumnIndex(caluculatedArea));
            FormImageCaptureAdd.VMC_OCCUPANCY_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(vmcOccupancy));
            FormImageCaptureAdd.SURVEY_OCCUPANCY_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(surveyOccupancy));
            FormImageCaptureAdd.USAGECODE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(usageCode));
            FormImageCaptureAdd.USAGESUBCODE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(usageSubCode));
            FormImageCaptureAdd.REMARK_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(maAreaRemark));
            FormImageCaptureAdd.MODIFIEDDATE_AREA_EDIT = cursor2.getString(cursor2.getColumnIndex(mcAreaModifiedDate));
            FormImageCaptureAdd.EFFECTIVEDATE = cursor2.getString(cursor2.getColumnIndex(mcAreaEffectiveDate));
            FormImageCaptureAdd.AREA_STATUS = cursor2.getString(cursor2.getColumnIndex(mcAreaStatus));
            FormImageCaptureAdd.AREA_SUBSTATUS = cursor2.getString(cursor2.getColumnIndex(mcAreaSubStatus));
        }
        data.close();
        // The result is 0 or 1. With 0, the FormImageCaptureAdd area fields still hold values from
        // an earlier call.
        return cursor2.getCount();
    }

    /*
     * Reads area and occupier records from the local SQLite database, copies
     * them into the form and upload state classes, and marks area rows as
     * deleted.
     */

    //Start of Get Property Area Data for Upload
    public int uploadNewPropertyAreaEdit(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The query is DISTINCT with a limit of "1", so the loop body runs at most once and
        // getCount() returns only 0 or 1. Rows with DELETE_STATUS "1" have already been uploaded
        // and marked by deleteAreaServiceEdit, so only pending rows for this occupier are read.
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        // When no row matches, nothing here is assigned and every FormStatusEdit field keeps
        // whatever an earlier call stored. Callers must check for a return value of 0 rather than
        // trust the fields.
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column the table lacks, and getString then throws.
            // Every column named in this block must therefore exist in mc_area_edit.
            FormStatusEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormStatusEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormStatusEdit.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));


        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }



    /**
     * Same filter and limit as uploadNewPropertyAreaEdit, but it fills FormImageCaptureEdit. It
     * also copies the delete, row-delete and status columns, which that method leaves out.
     */
    public int uploadNewPropertyAreaEditImage(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            FormImageCaptureEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormImageCaptureEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormImageCaptureEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormImageCaptureEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormImageCaptureEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormImageCaptureEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormImageCaptureEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormImageCaptureEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormImageCaptureEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormImageCaptureEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormImageCaptureEdit.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            FormImageCaptureEdit.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            // ROW_DELETE_STATUS is a separate column from DELETE_STATUS. The query does not filter
            // on it; it is only copied out.
            FormImageCaptureEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            FormImageCaptureEdit.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            FormImageCaptureEdit.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));



        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    /**
     * Copies the columns only up to CALUCULATED_AREA, plus ROW_DELETE_STATUS. The occupancy,
     * usage, remark, date and status fields of EditFormStatusEdit are not refreshed here and keep
     * their earlier values.
     */
    public int uploadEditPropertyAreaEdit(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            EditFormStatusEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            EditFormStatusEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            EditFormStatusEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            EditFormStatusEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            EditFormStatusEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            EditFormStatusEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            EditFormStatusEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            EditFormStatusEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            EditFormStatusEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            EditFormStatusEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            EditFormStatusEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));



        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    public int uploadEditPropertyAreaEditImage(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            EditFormImageCaptureEdit.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            EditFormImageCaptureEdit.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            EditFormImageCaptureEdit.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            EditFormImageCaptureEdit.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            EditFormImageCaptureEdit.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            EditFormImageCaptureEdit.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            EditFormImageCaptureEdit.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            EditFormImageCaptureEdit.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            EditFormImageCaptureEdit.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            EditFormImageCaptureEdit.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            EditFormImageCaptureEdit.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            EditFormImageCaptureEdit.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            EditFormImageCaptureEdit.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            EditFormImageCaptureEdit.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            EditFormImageCaptureEdit.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            EditFormImageCaptureEdit.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            EditFormImageCaptureEdit.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            // This class stores the effective date in EFFECTIVEDATE_EDIT, while FormStatusEdit and
            // FormImageCaptureEdit use EFFECTIVEDATE.
            EditFormImageCaptureEdit.EFFECTIVEDATE_EDIT= cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            EditFormImageCaptureEdit.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            EditFormImageCaptureEdit.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            EditFormImageCaptureEdit.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));




        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }

    /**
     * Reads mc_area_qc rather than mc_area_edit, with the same pending-row and single-row rules.
     */
    public int uploadEditPropertyAreaQC(String occupierId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.query(true, mcAreaQC, null ,DELETE_STATUS +" = ?" + "and "+occupierid+" = ?", new String[]{"0",occupierId}, null, null,null, "1");
        while (cursor.moveToNext()) {
            FormStatusQC.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            FormStatusQC.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            FormStatusQC.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            FormStatusQC.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            FormStatusQC.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            FormStatusQC.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            FormStatusQC.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            FormStatusQC.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            FormStatusQC.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            FormStatusQC.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            FormStatusQC.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            FormStatusQC.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            FormStatusQC.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            FormStatusQC.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            FormStatusQC.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            FormStatusQC.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));

            FormStatusQC.EFFECTIVEDATE = cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            FormStatusQC.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));


        }
        sqLiteDatabase.close();
        return cursor.getCount();
    }
    //End of Get Property Area Data for Upload

    //Start of Get Property Area Data for Service
    public void getAreaDataServiceEdit(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Ordering by ID ascending with a limit of "1" picks the smallest ID above areaId. Without
        // the ORDER BY, any higher row could come back and rows could be skipped. The '?'
        // placeholder is a token of its own, so SQLite reads "?and" as a parameter followed by
        // AND.
        Cursor cursor = sqLiteDatabase.query(true, mcAreaEdit, null ,DELETE_STATUS +" = ?" + "and "+mcAreaId+" > ?", new String[]{"0",areaId}, null, null,mcAreaId + " ASC", "1");
        // The flag is cleared before the read because the loop sets it only when a row exists.
        // Without the reset, a true value from the previous call would report a row that is no
        // longer there, and the walk would not end.
        DataUploadStatus.FLAG_AREA_EDIT = false;
        // When no row is found, the DataUploadStatus fields other than the flag keep the previous
        // row's values.
        while (cursor.moveToNext()) {
            DataUploadStatus.FLAG_AREA_EDIT = true;
            DataUploadStatus.AREA_ID_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaId));
            DataUploadStatus.OCCUPIERID_EDIT = cursor.getString(cursor.getColumnIndex(occupierid));
            DataUploadStatus.CONSTRUCTIONYEAR_EDIT = cursor.getString(cursor.getColumnIndex(constructionyear));
            DataUploadStatus.VMC_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(vmcFloorno));
            DataUploadStatus.VMC_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupierType));
            DataUploadStatus.VMC_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcArea));
            DataUploadStatus.SURVEY_FLOORNO_EDIT = cursor.getString(cursor.getColumnIndex(surveyFloorno));
            DataUploadStatus.SURVEY_OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupierType));
            DataUploadStatus.FLOOR_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(floorType));
            DataUploadStatus.CALUCULATED_AREA_EDIT = cursor.getString(cursor.getColumnIndex(caluculatedArea));
            DataUploadStatus.ROW_DELETE_STATUS = cursor.getString(cursor.getColumnIndex("ROW_DELETE_STATUS"));
            DataUploadStatus.VMC_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(vmcOccupancy));
            DataUploadStatus.SURVEY_OCCUPANCY_AREA_EDIT = cursor.getString(cursor.getColumnIndex(surveyOccupancy));
            DataUploadStatus.USAGECODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageCode));
            DataUploadStatus.USAGESUBCODE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(usageSubCode));
            DataUploadStatus.REMARK_AREA_EDIT = cursor.getString(cursor.getColumnIndex(maAreaRemark));
            DataUploadStatus.MODIFIEDDATE_AREA_EDIT = cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate));
            DataUploadStatus.NATIVE_DELETE = cursor.getString(cursor.getColumnIndex(mcAreaDeleteNative));
            DataUploadStatus.EFFECTIVEDATE_EDIT= cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate));
            DataUploadStatus.AREA_STATUS = cursor.getString(cursor.getColumnIndex(mcAreaStatus));
            DataUploadStatus.AREA_SUBSTATUS = cursor.getString(cursor.getColumnIndex(mcAreaSubStatus));


        }
        sqLiteDatabase.close();
    }
    //End of Get Property Area Data for Service

    //Start of Delete Area after Uploaded
    public int deleteAreaServiceAdd(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues updateID = new ContentValues();
        // The read methods match DELETE_STATUS against the text "0". A row set to "1" here is
        // therefore excluded from every later upload and service query on the same table.
        updateID.put(DELETE_STATUS, "1");

        int returnValue = sqLiteDatabase.update(mcAreaAdd,updateID,mcAreaId + " = ?", new String[]{areaId});
        sqLiteDatabase.close();
        return returnValue;
    }

    /**
     * Same as deleteAreaServiceAdd but on mc_area_edit. After this, getAreaDataServiceEdit no
     * longer returns the row, so passing the same ID again moves on to the next one.
     */
    public int deleteAreaServiceEdit(String areaId){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues updateID = new ContentValues();
        updateID.put(DELETE_STATUS, "1");

        int returnValue = sqLiteDatabase.update(mcAreaEdit,updateID,mcAreaId + " = ?", new String[]{areaId});
        sqLiteDatabase.close();
        return returnValue;
    }
    //End of Delete Area after Uploaded

    //Start of Get Areas Name Data for Service
        public String getOccupierTypeName(String code){
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ArrayList<String> arrayList = new ArrayList<>();
            // DISTINCT applies to the (CODE, VALUE) pair, so repeated identical entries collapse.
            // If one code has several different values, no order is set and the last row read
            // wins.
            Cursor cursor = sqLiteDatabase.query(true, lovs,new String[] {lovsCode,lovsValue},lovsFieldCode + " = ?"+"and "+lovsCode+" = ?", new String[]{"OCCUPIER_TYPE",code}, null, null,null, null);
            String OCCUPIER_TYPE_EDIT="";
            while (cursor.moveToNext()) {
                OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(lovsValue));
            }
            sqLiteDatabase.close();
            return OCCUPIER_TYPE_EDIT;
        }

    /**
     * Same lookup as getOccupierTypeName but under FIELDCODE "VMC_OCCUPIER_TYPE". The two lists
     * are kept apart, so the same code can map to different names in each.
     */
    public String getVMCOccupierTypeName(String code){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.query(true, lovs,new String[] {lovsCode,lovsValue},lovsFieldCode + " = ?"+"and "+lovsCode+" = ?", new String[]{"VMC_OCCUPIER_TYPE",code}, null, null,null, null);
        String OCCUPIER_TYPE_EDIT="";
        while (cursor.moveToNext()) {
            OCCUPIER_TYPE_EDIT = cursor.getString(cursor.getColumnIndex(lovsValue));
        }
        sqLiteDatabase.close();
        return OCCUPIER_TYPE_EDIT;
    }
    //End of Get Areas Name Data for Service

    /**
     * Reads the lovs code table and the mc_area and mc_area_qc tables. It returns their rows as maps
     * keyed by column names or fixed labels.
     */


    /**
     * Looks up the display value for an occupier type code in lovs. Each call opens and closes the
     * database on its own.
     */
    public String getSurveyOccupierTypeName(String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        // The two placeholders bind in order: the field code "VMC_OCCUPIER_TYPE" first, then the
        // caller's code. If several rows match, the loop keeps the last VALUE. If none match, the
        // empty string is returned.
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{"VMC_OCCUPIER_TYPE", CODE}, null, null, null, null);
        String occupuertypevalue = "";
        while (Occupuertype.moveToNext()) {

            occupuertypevalue = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return occupuertypevalue;

    }

    /**
     * Same lookup as above, keyed on the field code "FLOORTYPE".
     */
    public String getFloorTypeName(String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{"FLOORTYPE", CODE}, null, null, null, null);
        String floortypename = "";
        while (Occupuertype.moveToNext()) {

            floortypename = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return floortypename;

    }
    /**
     * General form of the two lookups above, where the caller chooses the field code, e.g.
     * getLovsValue("USAGECODE", code). Returns the empty string when nothing matches.
     */
    public String getLovsValue(String FIELDNAME,String CODE)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor Occupuertype = null;
        ArrayList<String> OccupuertypeStrings = new ArrayList<>();
        Occupuertype = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsCode + " = ?", new String[]{FIELDNAME, CODE}, null, null, null, null);
        String floortypename = "";
        while (Occupuertype.moveToNext()) {

            floortypename = Occupuertype.getString(Occupuertype.getColumnIndex(lovsValue));

        }
        db.close();
        return floortypename;

    }


    /**
     * Loads every mc_area row for one occupier as a list of string maps. Each map holds the raw
     * codes plus their lovs names. Every row runs several name lookups, and each lookup runs its
     * own query.
     */
    public ArrayList getAreaData(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ?", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            // The ID and OCCUPIERID columns are exposed under fixed keys. "AREA_ID" is used here,
            // not "ID".
            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            // Only the literal text "null", in any letter case, is mapped to "0". Any other stored
            // text, such as "3" or an empty string, is copied unchanged. The area check below
            // follows the same rule.
            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }




            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            // "OCCUPENCY_CODE" is the field code sent to lovs. It must match the stored FIELDCODE
            // text exactly, spelling included.
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // TOTAL_AREA_ROW is a shared static field that each row overwrites, so it ends up
            // holding the TOTAL_ROWS value of the last row read. When no row matches, it keeps
            // whatever an earlier call left there.
            ExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            // Every loaded row starts with DELTE_FLAG set to "false". Readers of these maps must
            // use this exact key spelling.
            area.put("DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }



    /**
     * QC counterpart of getAreaData. It reads mc_area_qc and builds the same set of keys.
     */
    public ArrayList getAreaDataQC(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        // QC rows with a nonzero DELETE_NATIVE are left out, and rows come back sorted by ID
        // ascending. The mc_area loaders give no ordering.
        Cursor cursor = db.query(true, mcAreaQC, null, occupierid + " = ? and "+mcAreaDeleteNative+" = 0", new String[]{OCCUPIERID}, null, null, mcAreaId +" ASC", null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }

            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // Same rule as the other loaders, but this writes QCProperty's field rather than
            // ExistingProperty's, so the QC total is kept apart from the existing-property total.
            QCProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            area.put("DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }

    /**
     * Reduced form of getAreaData. It uses the same query but adds no occupancy, usage, remark or
     * date keys, so callers must not read those from these maps.
     */
    public ArrayList getAreaDataDisplayData(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ?", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }


            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));

            area.put("DELTE_FLAG", "false");

            // This display loader also writes ExistingProperty.TOTAL_AREA_ROW, so calling it after
            // getAreaData replaces that value with this query's last row.
            ExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }
    /**
     * Edit-screen form of getAreaData. It skips rows flagged for deletion and adds one extra flag
     * key per row.
     */
    public ArrayList getAreaDataEditExistingProperty(String OCCUPIERID) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Rows whose ROW_DELETE_STATUS is nonzero are excluded here only. getAreaData and
        // getAreaDataDisplayData return them too.
        Cursor cursor = db.query(true, mcArea, null, occupierid + " = ? and ROW_DELETE_STATUS = 0", new String[]{OCCUPIERID}, null, null, null, null);


        ArrayList<HashMap<String, String>> AreaArray = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> area;
        while (cursor.moveToNext()) {
            area = new HashMap<String, String>();

            area.put("AREA_ID", cursor.getString(cursor.getColumnIndex(mcAreaId)));
            area.put("OCCUPIERID", cursor.getString(cursor.getColumnIndex(occupierid)));
            area.put(constructionyear, cursor.getString(cursor.getColumnIndex(constructionyear)));
            area.put(vmcOccupierType, cursor.getString(cursor.getColumnIndex(vmcOccupierType)));
            area.put("VMC_OCCUPIER_TYPE_NAME",getSurveyOccupierTypeName(cursor.getString(cursor.getColumnIndex(vmcOccupierType))));

            if(cursor.getString(cursor.getColumnIndex(vmcFloorno)).toLowerCase().equals("null"))

            {
                area.put(vmcFloorno,"0");
            }

            else

            {
                area.put(vmcFloorno, cursor.getString(cursor.getColumnIndex(vmcFloorno)));
            }

            if(cursor.getString(cursor.getColumnIndex(vmcArea)).toLowerCase().equals("null"))

            {
                area.put(vmcArea,"0");
            }

            else

            {
                area.put(vmcArea, cursor.getString(cursor.getColumnIndex(vmcArea)));
            }


            area.put(surveyFloorno, cursor.getString(cursor.getColumnIndex(surveyFloorno)));
            area.put(caluculatedArea, cursor.getString(cursor.getColumnIndex(caluculatedArea)));
            area.put(surveyOccupierType, cursor.getString(cursor.getColumnIndex(surveyOccupierType)));
            area.put("SURVEY_OCCUPIER_TYPE_NAME",getOccupierTypeName(cursor.getString(cursor.getColumnIndex(surveyOccupierType))));
            area.put(floorType, cursor.getString(cursor.getColumnIndex(floorType)));
            area.put("FLOOR_TYPE_NAME",getFloorTypeName(cursor.getString(cursor.getColumnIndex(floorType))));
            area.put("NEW_ROW_STATUS", cursor.getString(cursor.getColumnIndex(mcAreaNewStatus)));
            area.put("VMC_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(vmcOccupancy)));
            area.put("VMC_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(vmcOccupancy))));
            if(area.get("VMC_OCCUPANCY_TYPE_NAME") == "" || area.get("VMC_OCCUPANCY_TYPE_NAME") == "0") {

                area.put("VMC_OCCUPANCY_TYPE_NAME","NOT AVAILABLE");
            }

            area.put("SURVEY_OCCUPANCY_TYPE", cursor.getString(cursor.getColumnIndex(surveyOccupancy)));
            area.put("SURVEY_OCCUPANCY_TYPE_NAME",getLovsValue("OCCUPENCY_CODE",cursor.getString(cursor.getColumnIndex(surveyOccupancy))));
            area.put("USAGE_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageCode)));
            area.put("USAGE_CODE_TYPE_NAME",getLovsValue("USAGECODE",cursor.getString(cursor.getColumnIndex(usageCode))));
            area.put("USAGE_SUB_CODE_TYPE", cursor.getString(cursor.getColumnIndex(usageSubCode)));
            area.put("USAGE_SUB_CODE_TYPE_NAME",getLovsValue("USAGESUBCODE",cursor.getString(cursor.getColumnIndex(usageSubCode))));

            area.put("MEASUREMENT_REMARK", cursor.getString(cursor.getColumnIndex(maAreaRemark)));
            area.put(mcAreaModifiedDate, cursor.getString(cursor.getColumnIndex(mcAreaModifiedDate)));
            area.put(mcAreaEffectiveDate, cursor.getString(cursor.getColumnIndex(mcAreaEffectiveDate)));

            // Written to EditExistingProperty's own static field, and the log line below echoes it
            // once per row.
            EditExistingProperty.TOTAL_AREA_ROW=cursor.getString(cursor.getColumnIndex(mcAreaTotal));
                    Log.d("total","a "+EditExistingProperty.TOTAL_AREA_ROW);

            area.put("DELTE_FLAG", "false");
            // Only the edit loader adds ROW_DELTE_FLAG, which also starts at "false".
            area.put("ROW_DELTE_FLAG", "false");

            try {
                AreaArray.add(area);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.close(); // Closing database connection
        return AreaArray;

    }

    /**
     * Writes property survey records from the fragments' static fields into the mc_property_add,
     * mc_property_edit and mc_property tables. Each write method opens the database and closes it
     * before returning.
     */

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

    /*
     * Database methods that insert, update and delete property records in the mc_property,
     * mc_property_edit and mc_property_qc tables.
     */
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

    /**
     * Helper for the survey tables: deletes from mc_area, mc_area_edit and mc_area_qc, and inserts
     * mc_property rows built from the static fields of the survey fragments.
     */
    // </editor-fold>

    public int deleteMcAreaOcccupierId(String occupierId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Log.d("sqlite", "delete area");
        // The id is bound to the ? placeholder rather than joined into the SQL text, and a null
        // occupierId makes the bind throw IllegalArgumentException; the result is the number of
        // rows removed, 0 when none match.
        int i = database.delete(mcArea, occupierid + " = ?", new String[]{occupierId});
        // The handle is closed before returning, so each call opens the database again through
        // getWritableDatabase().
        database.close();
        return i;
    }

    /**
     * The parameter shadows the static column name occupierid; here it is the value matched
     * against the ID column, not a column name.
     */
    public int deleteMcAreaById(String occupierid) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Rows with this ID are removed from mc_area_edit first, then from mc_area_qc, as two
        // separate statements with no shared transaction.
        database.delete(mcAreaEdit, mcAreaId + " = ?", new String[]{occupierid});
        // Only this count from mc_area_qc is returned; the count of mc_area_edit rows removed on
        // the line above is discarded, so a return of 0 can still mean edit rows were deleted.
        int i = database.delete(mcAreaQC, mcAreaId + " = ?", new String[]{occupierid});
        database.close();
        return i;
    }

    // Edit Existing property
    public void updateMcPropertyEditExistingProperty() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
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
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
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
        // TOTAL_ROWS is taken from TOTAL_PROPERTY_ROW, the one field whose name differs from its
        // column.
        values.put(mcPropertyTotalRows, EditExistingProperty.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing here means every call reopens the database; nothing in this method keeps the
        // handle.
        database.close(); // Closing database
    }

    // update existing property
    public void updateMcPropertyEdit() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
        values.put(mcPrpertyBuildingusage, ExistingProperty.BUILDINGUSAGE);
        values.put(mcPrpertyBuildingId, ExistingProperty.BUILDINGID);
        values.put(mcPrpertyOwnerName, ExistingProperty.OWNERNAME);
        values.put(mcPrpertyOccupierName, ExistingProperty.OCCUPIERNAME);
        values.put(mcPrpertyOccupierContact, ExistingProperty.OCCUPIERCONTACT);
        values.put(mcPrpertyExistingAddress, ExistingProperty.EXISTING_ADDRESS);
        values.put(mcPrpertyAdd1, ExistingProperty.PROPERTYADD1);
        values.put(mcPrpertyAdd2, ExistingProperty.PROPERTYADD2);
        values.put(mcPrpertyAdd3, ExistingProperty.PROPERTYADD3);
        values.put(mcPrpertyAdd4, ExistingProperty.PROPERTYADD4);
        values.put(mcPrpertyAdd5, ExistingProperty.PROPERTYADD5);
        values.put(mcPrpertyId1, ExistingProperty.PROPERTY_ID1);
        values.put(mcPrpertyOccupierId, ExistingProperty.OCCUPIER_ID);
        values.put(mcPrpertyTaxNo, ExistingProperty.PROPERTYTAXNO);
        values.put(mcPrpertyPecNo, ExistingProperty.PECNO);
        values.put(mcPrpertyPrcNo, ExistingProperty.PRCNO);
        values.put(mcPrpertyBuildingHeight, ExistingProperty.BUILDING_HEIGHT);
        values.put(mcPrpertyUsageCode, ExistingProperty.USAGECODE);
        values.put(mcPrpertyUsageSubCode, ExistingProperty.USAGESUBCODE);
        values.put(mcPrpertyOccupancyCome, ExistingProperty.OCCUPANCYCODE);
        values.put(mcPrpertyWaterConnFlag, ExistingProperty.WATERCONNFLAG);
        values.put(mcPrpertyGasConnFlag, ExistingProperty.GASCONNFLAG);
        values.put(mcPrpertyDrainageFlag, ExistingProperty.DRAINAGEFLAG);
        values.put(mcPrpertyGovtPropertyFlag, ExistingProperty.GOVTPROPERTYFLAG);
        values.put(mcPrpertyLandClass, ExistingProperty.LANDCLASS);
        values.put(mcPrpertyCableFlag, ExistingProperty.CABLEFLAG);
        values.put(mcPrpertyCableProvider, ExistingProperty.CABLEPROVIDER);
        values.put(mcPrpertyVisitCount, ExistingProperty.VISITCOUNT);
        values.put(mcPrpertyExistingArea, ExistingProperty.EXISTING_AREA);
        values.put(mcPrpertyMapCorrectionId, ExistingProperty.MAPCORRECTIONID);
        values.put(mcPrpertyStatus, ExistingProperty.STATUS);
        values.put(mcPrpertySubStatus, ExistingProperty.SUBSTATUS);
        values.put(mcPrpertyRemark, ExistingProperty.REMARK);
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
        values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy, ExistingProperty.MODIFIEDBY);
        values.put(mcPrpertyLastUpdate, ExistingProperty.LASTUPDATE);
        values.put(mcPrpertyReleasedFlag, ExistingProperty.RELEASEDFLAG);
        values.put(mcPrpertyQcStatusMC, ExistingProperty.QCSTATUSMC);
        values.put(mcPrpertyQcStatusNT, ExistingProperty.QCSTATUSNT);
        values.put(mcPrpertyQcMCBy, ExistingProperty.QCMCBY);
        values.put(mcPrpertyQcNTBy, ExistingProperty.QCNTBY);
        values.put(mcPrpertyQcMCOn, ExistingProperty.QCMCON);
        values.put(mcPrpertyQcNTOn, ExistingProperty.QCNTON);
        values.put(mcPropertyWardNo, ExistingProperty.WARD_NO);
        values.put(mcPropertyBlockNo, ExistingProperty.BLOCK_NO);
        values.put(mcPropertyQcPriority, ExistingProperty.QCPRIORITY);
        values.put(mcPropertyPropertyFlag, ExistingProperty.PROPERTYFLAG);
        values.put(mcPropertySource, ExistingProperty.SOURCE);
        values.put(mcPropertyLatLong, ExistingProperty.LATLONG);
        values.put(mcPropertyQcRemark, ExistingProperty.QCREMARK);
        values.put(mcPropertyExceptionFLag, ExistingProperty.EXCEPTIONFLAG);
        values.put(mcPropertyExceptionRemark, ExistingProperty.EXECPTIONREMARK);
        values.put(mcPropertyTotalRows, ExistingProperty.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close(); // Closing database
    }

    /**
     * ExistingPropertyExpressSurvey fills most columns from its _EDIT fields, but WARD_NO,
     * BLOCK_NO and TOTAL_ROWS come from its plain WARD_NO, BLOCK_NO and TOTAL_PROPERTY_ROW fields,
     * so both sets of fields must be set before this call.
     */
    public void updateMcPropertyExpressSurvey() {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
//        assign all colum field here
        values.put(mcPrpertyId, selectMaxPropertyIdExisting(database));
        values.put(mcPrpertyBuildingusage, ExistingPropertyExpressSurvey.BUILDINGUSAGE_EDIT);
        values.put(mcPrpertyBuildingId, ExistingPropertyExpressSurvey.BUILDINGID_EDIT);
        values.put(mcPrpertyOwnerName, ExistingPropertyExpressSurvey.OWNERNAME_EDIT);
        values.put(mcPrpertyOccupierName, ExistingPropertyExpressSurvey.OCCUPIERNAME_EDIT);
        values.put(mcPrpertyOccupierContact, ExistingPropertyExpressSurvey.OCCUPIERCONTACT_EDIT);
        values.put(mcPrpertyExistingAddress, ExistingPropertyExpressSurvey.EXISTING_ADDRESS_EDIT);
        values.put(mcPrpertyAdd1, ExistingPropertyExpressSurvey.PROPERTYADD1_EDIT);
        values.put(mcPrpertyAdd2, ExistingPropertyExpressSurvey.PROPERTYADD2_EDIT);
        values.put(mcPrpertyAdd3, ExistingPropertyExpressSurvey.PROPERTYADD3_EDIT);
        values.put(mcPrpertyAdd4, ExistingPropertyExpressSurvey.PROPERTYADD4_EDIT);
        values.put(mcPrpertyAdd5, ExistingPropertyExpressSurvey.PROPERTYADD5_EDIT);
        values.put(mcPrpertyId1, ExistingPropertyExpressSurvey.PROPERTY_ID1_EDIT);
        values.put(mcPrpertyOccupierId, ExistingPropertyExpressSurvey.OCCUPIER_ID_EDIT);
        values.put(mcPrpertyTaxNo, ExistingPropertyExpressSurvey.PROPERTYTAXNO_EDIT);
        values.put(mcPrpertyPecNo, ExistingPropertyExpressSurvey.PECNO_EDIT);
        values.put(mcPrpertyPrcNo, ExistingPropertyExpressSurvey.PRCNO_EDIT);
        values.put(mcPrpertyBuildingHeight, ExistingPropertyExpressSurvey.BUILDING_HEIGHT_EDIT);
        values.put(mcPrpertyUsageCode, ExistingPropertyExpressSurvey.USAGECODE_EDIT);
        values.put(mcPrpertyUsageSubCode, ExistingPropertyExpressSurvey.USAGESUBCODE_EDIT);
        values.put(mcPrpertyOccupancyCome, ExistingPropertyExpressSurvey.OCCUPANCYCODE_EDIT);
        values.put(mcPrpertyWaterConnFlag, ExistingPropertyExpressSurvey.WATERCONNFLAG_EDIT);
        values.put(mcPrpertyGasConnFlag, ExistingPropertyExpressSurvey.GASCONNFLAG_EDIT);
        values.put(mcPrpertyDrainageFlag, ExistingPropertyExpressSurvey.DRAINAGEFLAG_EDIT);
        values.put(mcPrpertyGovtPropertyFlag, ExistingPropertyExpressSurvey.GOVTPROPERTYFLAG_EDIT);
        values.put(mcPrpertyLandClass, ExistingPropertyExpressSurvey.LANDCLASS_EDIT);
        values.put(mcPrpertyCableFlag, ExistingPropertyExpressSurvey.CABLEFLAG_EDIT);
        values.put(mcPrpertyCableProvider, ExistingPropertyExpressSurvey.CABLEPROVIDER_EDIT);
        values.put(mcPrpertyVisitCount, ExistingPropertyExpressSurvey.VISITCOUNT_EDIT);
        values.put(mcPrpertyExistingArea, ExistingPropertyExpressSurvey.EXISTING_AREA_EDIT);
        values.put(mcPrpertyMapCorrectionId, ExistingPropertyExpressSurvey.MAPCORRECTIONID_EDIT);
        values.put(mcPrpertyStatus, ExistingPropertyExpressSurvey.STATUS_EDIT);
        values.put(mcPrpertySubStatus, ExistingPropertyExpressSurvey.SUBSTATUS_EDIT);
        values.put(mcPrpertyRemark, ExistingPropertyExpressSurvey.REMARK_EDIT);
        // MODIFIEDDATE is always written as this fixed text, whatever the fragment holds; the same
        // value is used in all three insert methods.
        values.put(mcPrpertyModifiedDate, "0000-00-00 00:00:00");
        values.put(mcPrpertyModifiedBy, ExistingPropertyExpressSurvey.MODIFIEDBY_EDIT);
        values.put(mcPrpertyLastUpdate, ExistingPropertyExpressSurvey.LASTUPDATE_EDIT);
        values.put(mcPrpertyReleasedFlag, ExistingPropertyExpressSurvey.RELEASEDFLAG_EDIT);
        values.put(mcPrpertyQcStatusMC, ExistingPropertyExpressSurvey.QCSTATUSMC_EDIT);
        values.put(mcPrpertyQcStatusNT, ExistingPropertyExpressSurvey.QCSTATUSNT_EDIT);
        values.put(mcPrpertyQcMCBy, ExistingPropertyExpressSurvey.QCMCBY_EDIT);
        values.put(mcPrpertyQcNTBy, ExistingPropertyExpressSurvey.QCNTBY_EDIT);
        values.put(mcPrpertyQcMCOn, ExistingPropertyExpressSurvey.QCMCON_EDIT);
        values.put(mcPrpertyQcNTOn, ExistingPropertyExpressSurvey.QCNTON_EDIT);
        values.put(mcPropertyWardNo, ExistingPropertyExpressSurvey.WARD_NO);
        values.put(mcPropertyBlockNo, ExistingPropertyExpressSurvey.BLOCK_NO);
        values.put(mcPropertyQcPriority, ExistingPropertyExpressSurvey.QCPRIORITY_EDIT);
        values.put(mcPropertyPropertyFlag, ExistingPropertyExpressSurvey.PROPERTYFLAG_EDIT);
        values.put(mcPropertySource, ExistingPropertyExpressSurvey.SOURCE_EDIT);
        values.put(mcPropertyLatLong, ExistingPropertyExpressSurvey.LATLONG_EDIT);
        values.put(mcPropertyQcRemark, ExistingPropertyExpressSurvey.QCREMARK_EDIT);
        values.put(mcPropertyExceptionFLag, ExistingPropertyExpressSurvey.EXCEPTIONFLAG_EDIT);
        values.put(mcPropertyExceptionRemark, ExistingPropertyExpressSurvey.EXECPTIONREMARK_EDIT);
        values.put(mcPropertyTotalRows, ExistingPropertyExpressSurvey.TOTAL_PROPERTY_ROW);
        // Inserting Row
        try {
            // insert() reports a failed insert by returning -1 instead of throwing, and that
            // result is dropped, so the catch below only sees exceptions that are actually thrown.
            database.insert(mcProperty, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        database.close(); // Closing database
    }

    /**
     * Reads and writes the mc_property and mc_area tables, their _add, _edit and _qc variants, and
     * lovs. Table and column names are held in the fields below, and several tables share column names
     * such as ID, WARD_NO and BLOCK_NO.
     */
	
	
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

    /**
     * Writes survey measurement rows into mc_area, mc_area_edit and mc_area_qc, reading them from the
     * static dataMeasurement lists and property fields of the fragment classes. Each public method
     * opens its own writable database and closes it in a finally block, so the helpers that take a
     * SQLiteDatabase must run while it is still open.
     */

    /**
     * Copies the express-survey entry at index id into a new mc_area_edit row, then runs
     * insertMcAreaExpressSurveyUpdate on the same database. Returns false only when something
     * inside the try throws, and the database is closed in both cases.
     */
    public Boolean insertMcAreaExpressSurvey(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        // id is a position in the fragment's dataMeasurement list, not an area ID. The stored ID
        // comes from that entry's AREA_ID. Every get(...).toString() runs before the try, so a
        // missing index or key throws before the try is reached.
        values.put(mcAreaId, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            // Ward and block come from static fields of the fragment, so every row written from
            // one property shares them regardless of index id.
            values.put(mcAreaWardNo,ExistingPropertyExpressSurvey.WARD_NO);
            values.put(mcAreaBlockNo,ExistingPropertyExpressSurvey.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());


            // From here on the map keys and column names differ. VMC_OCCUPANCY_TYPE fills
            // VMC_OCCUPANCY, USAGE_CODE_TYPE fills USAGECODE and MEASUREMENT_REMARK fills REMARK.
            // A rename on either side must be matched on the other.
            values.put(vmcOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, ExistingPropertyExpressSurvey.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            // MODIFIEDDATE starts as a fixed all-zero timestamp. insertMcAreaEditModifyDate and
            // EditInsertMcAreaEditModifyDate can later overwrite it with the current time for a
            // matching ID.
            values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");

            values.put(mcAreaStatus, ExistingPropertyExpressSurvey.STATUS);
            values.put(mcAreaSubStatus, ExistingPropertyExpressSurvey.SUBSTATUS);

        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);

            // The same open database is passed on so the second write happens before the finally
            // block closes it.
            insertMcAreaExpressSurveyUpdate(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Stamps MODIFIEDDATE with the current time on both mc_area_edit and mc_area for the AREA_ID
     * at index id of ExistingProperty.dataMeasurement. An ID with no matching rows changes nothing
     * and still returns true.
     */
    public Boolean insertMcAreaEditModifyDate(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The pattern uses a 24-hour clock with zero-padded fields, so 9:05 pm is written as
        // 21:05:00 and the stored values sort as text in time order. It uses the device's default
        // time zone.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(mcAreaModifiedDate, currentDate);

        try {
            // The two updates do not share a transaction. If the second throws, the first stays
            // applied and false is returned.
            sqLiteDatabase.update(mcAreaEdit, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Same stamping as insertMcAreaEditModifyDate, but the AREA_ID comes from
     * EditExistingProperty.dataMeasurement.
     */
    public Boolean EditInsertMcAreaEditModifyDate(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(mcAreaModifiedDate, currentDate);

        try {
            sqLiteDatabase.update(mcAreaEdit, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Inserts the edited entry at index id into mc_area_edit, then updates the matching mc_area
     * row through insertMcAreaEditUpdateExistingProperty on the same open database. Exceptions
     * inside that helper are caught there and do not affect the returned value.
     */
    public Boolean insertMcAreaEditExistingProperty(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        new GlobalData(context);
        values.put(mcAreaId, EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, EditExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, EditExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, EditExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, EditExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, EditExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, EditExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            values.put(mcAreaWardNo,EditExistingProperty.WARD_NO);
            values.put(mcAreaBlockNo,EditExistingProperty.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            values.put(vmcOccupancy, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, EditExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, EditExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");
            values.put(mcAreaStatus, EditExistingProperty.STATUS);
            values.put(mcAreaSubStatus, EditExistingProperty.SUBSTATUS);
        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);
            insertMcAreaEditUpdateExistingProperty(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }


    /**
     * Inserts the QC entry at index id into mc_area_edit, then updates mc_area and appends to
     * mc_area_qc through insertMcAreaEditUpdateQC before the database is closed.
     */
    public Boolean insertMcAreaQC(int id){
        ContentValues values = new ContentValues();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        new GlobalData(context);
        values.put(mcAreaId, QCProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, QCProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, QCProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, QCProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, QCProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
            values.put(surveyFloorno, QCProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
            values.put(surveyOccupierType, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
            values.put(floorType, QCProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
            values.put(caluculatedArea, QCProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
            values.put(mcAreaWardNo, QCProperty.WARD_NO);
            values.put(mcAreaBlockNo,QCProperty.BLOCK_NO);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            values.put(vmcOccupancy, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
            values.put(surveyOccupancy, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
            values.put(usageCode, QCProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
            values.put(usageSubCode, QCProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
            values.put(maAreaRemark, QCProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
            values.put(mcAreaEffectiveDate, QCProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
            // The QC path stamps MODIFIEDDATE with the current time at insert, while the other
            // insert paths store the all-zero value.
            values.put(mcAreaModifiedDate, currentDate);
            values.put(mcAreaStatus, QCProperty.STATUS);
            values.put(mcAreaSubStatus, QCProperty.SUBSTATUS);

        try {
            sqLiteDatabase.insert(mcAreaEdit, null, values);
            insertMcAreaEditUpdateQC(id,sqLiteDatabase);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Writes the QC entry at list index id in two steps on the caller's open database. It first
     * updates the mc_area row with the same ID, then inserts a copy into mc_area_qc. No mc_area
     * row is inserted when the ID is absent there. STATUS and SUBSTATUS are not set, so the update
     * leaves them as stored. Exceptions are printed and caught here, so they do not change what
     * insertMcAreaQC returns. The caller closes the database.
     */
    public void insertMcAreaEditUpdateQC(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, QCProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, QCProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, QCProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, QCProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, QCProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, QCProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, QCProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, QCProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, QCProperty.WARD_NO);
        values.put(mcAreaBlockNo,QCProperty.BLOCK_NO);
        // NEW_ROW_STATUS is read from the entry itself, whereas STATUS and SUBSTATUS come from the
        // fragment's static fields wherever they are written.
        values.put(mcAreaNewStatus,QCProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, QCProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, QCProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, QCProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, QCProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, QCProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, QCProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, currentDate);
        try {

            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{QCProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            // TOTAL_ROWS is added only after the mc_area update has run, so it reaches the
            // mc_area_qc row but is never written to mc_area. Moving this put above the update
            // would send that column to mc_area as well.
            values.put(mcAreaTotal, QCProperty.TOTAL_AREA_ROW);

            sqLiteDatabase.insert(mcAreaQC, null, values);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Updates the mc_area row whose ID matches the edited entry at list index id, using the
     * caller's open database. Unlike insertMcAreaEditUpdate, a missing row is not inserted, and
     * STATUS and SUBSTATUS keep their stored values.
     */
    public void insertMcAreaEditUpdateExistingProperty(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, EditExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, EditExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, EditExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, EditExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, EditExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, EditExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, EditExistingProperty.WARD_NO);
        values.put(mcAreaBlockNo,EditExistingProperty.BLOCK_NO);
        values.put(mcAreaNewStatus,EditExistingProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, EditExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, EditExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, EditExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, EditExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, EditExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate,"0000-00-00 00:00:00");
        try {

            sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{EditExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Update-or-insert of mc_area for the ExistingProperty entry at list index id, including
     * STATUS and SUBSTATUS. The caller owns the database and must keep it open until this returns.
     */
    public void insertMcAreaEditUpdate(int id, SQLiteDatabase sqLiteDatabase){
        ContentValues values = new ContentValues();
        values.put(mcAreaId, ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString());
        values.put(occupierid, ExistingProperty.dataMeasurement.get(id).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingProperty.dataMeasurement.get(id).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingProperty.dataMeasurement.get(id).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingProperty.dataMeasurement.get(id).get("VMC_AREA").toString());
        values.put(surveyFloorno, ExistingProperty.dataMeasurement.get(id).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, ExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, ExistingProperty.dataMeasurement.get(id).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, ExistingProperty.dataMeasurement.get(id).get("CALUCULATED_AREA").toString());
        values.put(mcAreaWardNo, ExistingProperty.WARD_NO);
        values.put(mcAreaBlockNo,ExistingProperty.BLOCK_NO);
        values.put(mcAreaNewStatus,ExistingProperty.dataMeasurement.get(id).get("NEW_ROW_STATUS").toString());
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        values.put(vmcOccupancy, ExistingProperty.dataMeasurement.get(id).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, ExistingProperty.dataMeasurement.get(id).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, ExistingProperty.dataMeasurement.get(id).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, ExistingProperty.dataMeasurement.get(id).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, ExistingProperty.dataMeasurement.get(id).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, ExistingProperty.dataMeasurement.get(id).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, "0000-00-00 00:00:00");
        values.put(mcAreaStatus, ExistingProperty.STATUS);
        values.put(mcAreaSubStatus, ExistingProperty.SUBSTATUS);
        try {

            // update returns the number of rows changed, and every row sharing this ID receives
            // the new values.
            int count = sqLiteDatabase.update(mcArea, values, mcAreaId + " = ?", new String[]{ExistingProperty.dataMeasurement.get(id).get("AREA_ID").toString()});

            // no existing row for this area id: insert it instead
            if(count == 0){
                sqLiteDatabase.insert(mcArea, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * SQLiteOpenHelper over the mc_area, mc_area_qc, mc_building and lovs tables. Every method here
     * except insertMcAreaExpressSurveyUpdate gets the writable database itself and closes it before
     * returning, even the read-only lookups.
     */

    /**
     * Writes row j of ExistingPropertyExpressSurvey.dataMeasurement into mc_area, updating by ID
     * or inserting when no row has that ID. The caller owns db: it is neither opened nor closed
     * here, so a batch of rows can share one handle.
     */
    public void insertMcAreaExpressSurveyUpdate(int j, SQLiteDatabase db){
        ContentValues values = new ContentValues();

            // Local device time in the default time zone and locale. It is stamped as MODIFIEDDATE
            // on every write, whether the row is updated or inserted.
            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Every key read from the row map must be present and non-null. toString() on a missing
        // key throws NullPointerException here, outside the try below, so it reaches the caller.
        values.put(mcAreaId, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("AREA_ID").toString());
        values.put(occupierid, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("OCCUPIERID").toString());
        values.put(constructionyear, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("CONSTRUCTIONYEAR").toString());
        values.put(vmcFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_FLOORNO").toString());
        values.put(vmcOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_OCCUPIER_TYPE").toString());
        values.put(vmcArea, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_AREA").toString());
        values.put(surveyFloorno, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_FLOORNO").toString());
        values.put(surveyOccupierType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_OCCUPIER_TYPE").toString());
        values.put(floorType, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("FLOOR_TYPE").toString());
        values.put(caluculatedArea, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("CALUCULATED_AREA").toString());
        // Ward, block, status and substatus come from static fields, not from row j. Every row
        // written in one pass gets the same values.
        values.put(mcAreaWardNo, ExistingPropertyExpressSurvey.WARD_NO);
        values.put(mcAreaBlockNo, ExistingPropertyExpressSurvey.BLOCK_NO);
        values.put(mcAreaNewStatus, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("NEW_ROW_STATUS").toString());
        // The map keys here carry a _TYPE suffix that the columns do not. For example,
        // "VMC_OCCUPANCY_TYPE" lands in VMC_OCCUPANCY and "USAGE_CODE_TYPE" lands in USAGECODE.
        values.put(vmcOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("VMC_OCCUPANCY_TYPE").toString());
        values.put(surveyOccupancy, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("SURVEY_OCCUPANCY_TYPE").toString());
        values.put(usageCode, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("USAGE_CODE_TYPE").toString());
        values.put(usageSubCode, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("USAGE_SUB_CODE_TYPE").toString());
        values.put(maAreaRemark, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("MEASUREMENT_REMARK").toString());
        values.put(mcAreaEffectiveDate, ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("EFFECTIVEDATE").toString());
        values.put(mcAreaModifiedDate, dateString);
        values.put(mcAreaStatus, ExistingPropertyExpressSurvey.STATUS);
        values.put(mcAreaSubStatus, ExistingPropertyExpressSurvey.SUBSTATUS);


        try {
            // update row, insert it when no row was updated
         int update = db.update(mcArea, values, mcAreaId + " = ?",
                new String[]{ExistingPropertyExpressSurvey.dataMeasurement.get(j).get("AREA_ID").toString()});
            // update returns the number of rows matched by ID. Zero means the area is new, so the
            // same values, including ID, are inserted instead. Neither outcome is returned to the
            // caller.
            if(update == 0) {
                db.insert(mcArea, null, values);
            }

        }
        catch (Exception e){
            // Exceptions from the update or insert are printed and swallowed, so the caller
            // carries on with the next row.
            e.printStackTrace();
        }

    }


    /**
     * Deletes every mc_area row whose OCCUPIERID starts with the two-digit ward, a hyphen and the
     * two-digit block. Returns the number of rows removed.
     */
    public int deleteMcArea(String wardNo, String blockNo){
        SQLiteDatabase db = this.getWritableDatabase();
        // Both arguments must parse as integers, or NumberFormatException is thrown before
        // anything is deleted. Ward "5" and block "3" give the pattern "05-03%". Values of 100 or
        // more are not truncated, so "123" stays "123".
        String fWard = String.format("%02d", Integer.valueOf(wardNo));
        String fBlock = String.format("%02d", Integer.valueOf(blockNo));

        int i = db.delete(mcArea,  occupierid +" LIKE ?", new String[]{fWard + "-" + fBlock + "%"});
        db.close();
        return i;
    }


    /**
     * Same prefix rule as deleteMcArea, applied to mc_area_qc.
     */
    public int deleteMcAreaQC(String wardNo, String blockNo){
        SQLiteDatabase db = this.getWritableDatabase();
        String fWard = String.format("%02d", Integer.valueOf(wardNo));
        String fBlock = String.format("%02d", Integer.valueOf(blockNo));
        int i = db.delete(mcAreaQC,  occupierid +" LIKE ?", new String[]{fWard + "-" + fBlock + "%"});
        db.close();
        return i;
    }


    public int deleteMcAreaQCNew(){
        SQLiteDatabase db = this.getWritableDatabase();

        // A null where clause removes every row in mc_area_qc, regardless of ward or block.
        int i = db.delete(mcAreaQC,  null, null);
        db.close();
        return i;
    }


    /**
     * All columns are stored as the strings given. An insert failure is printed and swallowed, and
     * the database is closed either way.
     */
    public void insertMcBuilding(String mcid, String mcward, String mcblock, String mcgrid, String mcbuildingid, String mclatlong, String mccreatedby, String mccreatetime){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(mcID, mcid);
        values.put(mcWard, mcward);
        values.put(mcBlock, mcblock);
        values.put(mcGrid, mcgrid);
        values.put(mcBuildingID, mcbuildingid);
        values.put(mcLatLong, mclatlong);
        values.put(mcCreatedBy, mccreatedby);
        values.put(mcCreateTime, mccreatetime);

        try {
            // Inserting Row
            db.insert(mcBuilding, null, values);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        db.close();

    }


    public int deleteMcBuilding(String grid){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every building whose GRID equals the argument exactly, not by prefix. Returns
        // the number of rows deleted.
        int i = db.delete(mcBuilding, mcGrid + " = ?" , new String[]{grid});
        db.close();
        return i;
    }


    /**
     * Spinner list of BUILDINGUSAGE values. Each entry maps "lovsId" to CODE and "lovsValue" to
     * VALUE. The distinct query collapses repeated code/value pairs, and no ordering is requested.
     */
    public ArrayList selectMapCorrectionData(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"BUILDINGUSAGE"}, null, null, null, null);


        // Placeholder entry kept at index 0 with id "0". Real entries start at index 1, so a
        // selected position of 0 means nothing was chosen.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "MAP CORRECTION");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    ///Map Correction

    public String getMapCorrectionData(String code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsCode + " = ?",
                new String[]{"BUILDINGUSAGE", code}, null, null, null, null);
        String defaultTip = "";

        // If several rows match, the last one read wins. No match returns "".
        while (cu.moveToNext()) {
            defaultTip = cu.getString(cu.getColumnIndex(lovsValue));
        }

        db.close();
        return defaultTip;

    }


    /**
     * Looks up the VALUE for a field code and code. An empty parent_code drops the parent filter.
     * A null parent_code is not treated as empty and goes to the filtered branch.
     */
    public String getLovsValue(String fieldCode, String code, String parent_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu;
        String defaultTip = "";
        if (!"".equals(parent_code)){
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?  and " + lovsCode + " = ? and " + lovsParentCode + " = ?",
                    new String[]{fieldCode, code, parent_code}, null, null, null, null);

        }else {
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsCode + " = ?",
                    new String[]{fieldCode, code}, null, null, null, null);

        }



        // Last matching row wins. "" is returned when nothing matches, the same as for an empty
        // VALUE.
        while (cu.moveToNext()) {
            defaultTip = cu.getString(cu.getColumnIndex(lovsValue));
        }

        db.close();
        return defaultTip;

    }



    /**
     * Reverse of getLovsValue: finds the CODE for a displayed VALUE, with the same empty-parent
     * rule. If two codes share a value, the last one read is returned.
     */
    public String getLovsId(String fieldCode, String value, String parent_code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();

        Cursor cu;
        String lovsId = "";

        if (!"".equals(parent_code)){

            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?  and " + lovsValue + " = ? and " +
                            lovsParentCode + " = ?",
                    new String[]{fieldCode, value, parent_code}, null, null, null, null);

        }else {
            cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ? and " + lovsValue + " = ?",
                    new String[]{fieldCode, value}, null, null, null, null);
        }


        while (cu.moveToNext()) {
            lovsId = cu.getString(cu.getColumnIndex(lovsCode));
        }

        db.close();
        return lovsId;

    }


    ////Express Survey Dropdown


    public ArrayList selectSurveyOccupierType(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPIER_TYPE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY OCCUPIER TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    /**
     * selectVMCOccupancy, selectSurveyOccupancy and selectOccupancyStatus all read OCCUPENCY_CODE.
     * They differ only in the placeholder text at index 0.
     */
    public ArrayList selectVMCOccupancy(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "VMC OCCUPENCY TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    public ArrayList selectSurveyOccupancy(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY OCCUPANCY TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    /**
     * Unlike selectExceptionRemarksSpinner, this list has no placeholder, so index 0 is a real
     * remark. An empty list is returned when no EXCEPTIONREMARK rows exist.
     */
    public ArrayList selectExceptionRemarks(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"EXCEPTIONREMARK"}, null, null, null, null);



        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Same rows as selectExceptionRemarks, with a "SELECT EXCEPTION REMARK" entry with id "0"
     * first.
     */
    public ArrayList selectExceptionRemarksSpinner(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"EXCEPTIONREMARK"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SELECT EXCEPTION REMARK");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }



    public ArrayList selectQCPriority(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCPRIORITY"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SELECT QC PRIORITY");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Floor types under one parent code. The parameter shadows the static column-name field of the
     * same name.
     */
    public ArrayList selectFloorype(String lovsParentCode){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        // The class-qualified name is required here. A bare lovsParentCode would insert the
        // argument's value into the SQL instead of the column name PARENT_CODE.
        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?and " + SqLiteDBHelper.lovsParentCode + " = ?",
                new String[]{"FLOORTYPE", lovsParentCode}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "FLOOR TYPE");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }



    ////////Express Survey measurement Dropdown

    public ArrayList selectOccupancyStatus(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"OCCUPENCY_CODE"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "OCCUPENCY STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    public ArrayList selectSurveyStatus(String lovsParentCode){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        // Same shadowing as in selectFloorype: SqLiteDBHelper.lovsParentCode is the column, and
        // lovsParentCode is the bound value.
        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?and " + SqLiteDBHelper.lovsParentCode + " = ?",
                new String[]{"PROPERTYSTATUS", lovsParentCode}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsId", "0");
        map.put("lovsValue", "SURVEY STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsId", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }


    /**
     * Entries here use the key "lovsCode" rather than "lovsId", including the "0" placeholder.
     * Code reading this list must look up "lovsCode".
     */
    public ArrayList selectMeasurementStatus(){

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardList = new ArrayList<HashMap<String, String>>();

        Cursor cu = db.query(true, lovs, new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"SUBSTATUS"}, null, null, null, null);


        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lovsCode", "0");
        map.put("lovsValue", "MEASUREMENT STATUS");


        try {
            wardList.add(map);
        }
        catch (Exception e){
            e.printStackTrace();
        }


        while (cu.moveToNext()){
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("lovsCode", cu.getString(cu.getColumnIndex(lovsCode)));
            map1.put("lovsValue", cu.getString(cu.getColumnIndex(lovsValue)));


            try {
                wardList.add(map1);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        db.close();

        return wardList;

    }

    // Queries that read LOV lists, building ids and occupier id counts from the local database.

    public ArrayList selectMeasureCityQCStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // DISTINCT drops duplicate code/value pairs; rows must match both the field code and the
        // released-flag parent code.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{"QCSTATUSMC", QCProperty.RELEASEDFLAG_EDIT}, null, null, null, null);
        // Index 0 is always a header entry with id "0", so the list is never empty even when no
        // LOV rows match; real codes start at index 1.
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "MEASURE CITY QC STATUS");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            // Columns are looked up by name, so the projection above must keep CODE and VALUE.
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The database is closed before returning, so a list that is already built remains usable
        // after the connection is gone.
        database.close();
        return wardlist;


    }

    public ArrayList selectNascentCityQCStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Only the field code is filtered here, so entries under every parent code are returned.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCSTATUSNT"}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "NASCENT CITY/VMC QC STATUS");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectQCRemark() {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Filters on field code alone, like the nascent city status list.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?",
                new String[]{"QCREMARK"}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "QC REMARK");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectCableProvider(String selectCQC) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // The parent code comes from the caller, so the provider list depends on the selected
        // value passed in.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{"CABLEPROVIDER", selectCQC}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "CABLE PROVIDER");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectUsageCode(String eachWard, String QCWard) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;

        // The caller supplies both the field code and the parent code; this query is the same as
        // selectSubUsageCode and only the header label differs.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{eachWard, QCWard}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "USAGE CODE");

        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        database.close();
        return wardlist;


    }

    public ArrayList selectSubUsageCode(String eachWard, String QCWard) {
        SQLiteDatabase database = this.getWritableDatabase();
        ArrayList<HashMap<String, String>> wardlist;
        wardlist = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> wardnamehashmap;
        // Same lookup as selectUsageCode; the header text is the only difference.
        Cursor checkc = database.query(true, lovs,
                new String[]{lovsCode, lovsValue}, lovsFieldCode + " = ?" + "and " + lovsParentCode + " = ?", new String[]{eachWard, QCWard}, null, null, null, null);
        wardnamehashmap = new HashMap<String, String>();
        wardnamehashmap.put("lovsId", "0");
        wardnamehashmap.put("lovsValue", "USAGE SUB CODE");
        try {
            wardlist.add(wardnamehashmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (checkc.moveToNext()) {
            wardnamehashmap = new HashMap<String, String>();
            wardnamehashmap.put("lovsId", checkc.getString(checkc.getColumnIndex(lovsCode)));
            wardnamehashmap.put("lovsValue", checkc.getString(checkc.getColumnIndex(lovsValue)));

            try {
                wardlist.add(wardnamehashmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        database.close();
        return wardlist;


    }

    public String[] selectBuildingId() {


        SQLiteDatabase dbbuildingid = this.getWritableDatabase();

        // DISTINCT covers building id, ward and block together, so one building id stored with two
        // ward/block pairs appears twice in the returned array.
        Cursor buildingid = dbbuildingid.query(true, mcBuilding,
                new String[]{mcBuildingID, mcWard, mcBlock}, null, null, null, null, null, null);
        // The array is sized from the row count before reading, so a row whose read throws leaves
        // the last slot null; later ids shift up because i only advances after a successful read.
        String[] buildingids = new String[buildingid.getCount()];
        int i = 0;
        while (buildingid.moveToNext()) {
            try {

                // BUILDINGID is the same column name in mc_property and mc_building, so this index
                // lookup resolves against the mc_building projection.
                String buildingida = buildingid.getString(buildingid
                        .getColumnIndex(mcPrpertyBuildingId));
                buildingid.getString(buildingid
                        .getColumnIndex(mcWard));
                buildingid.getString(buildingid
                        .getColumnIndex(mcBlock));

                buildingids[i++] = buildingida;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbbuildingid.close();
        return buildingids;
    }

    public Boolean matchBuildingId(String buildingid) {


        SQLiteDatabase dbbuildingid = this.getWritableDatabase();

        Cursor buildingid1 = dbbuildingid.query(true, mcBuilding,
                new String[]{mcBuildingID}, mcBuildingID + " = ?", new String[]{buildingid}, null, null, null, null);


        // True when at least one mc_building row has this exact id.
        if (buildingid1.getCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public Integer checkOccupierIdCount(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // A null id throws here, before any query runs.
        int occupierlength = testoccupier.length();
        // A full 21-character census number is matched on its first 18 characters
        if (occupierlength == 21) {

            testoccupier = testoccupier.substring(0, 18);

        }

        // The id is used as a LIKE prefix, so a 21-character id such as "ABCDEFGHIJKLMNOPQRSTU"
        // counts every distinct OCCUPIER_ID starting with "ABCDEFGHIJKLMNOPQR"; any other length
        // is used whole as the prefix, and % or _ in it act as wildcards.
        Cursor occupierCount = occupiercheck.query(true, mcProperty,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " LIKE ?", new String[]{testoccupier + "%"}, null, null, null, null);

        return occupierCount.getCount();
    }

    /**
     * Unlike the occupier checks, this matches the full id exactly with no truncation.
     */
    public Integer checkMeasurementCount(String occupierIdcb) {
        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // DISTINCT on the single filtered column returns at most one row, so the count is only
        // ever 0 or 1, not the number of measurement rows.
        Cursor occupierCount = occupiercheck.query(true, mcArea,
                new String[]{occupierid}, occupierid + " = ?", new String[]{testoccupier}, null, null, null, null);
        Log.d("count", String.valueOf(occupierCount.getCount()));

        return occupierCount.getCount();
    }

    public Integer checkOccupierIdCountQC(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        int occupierlength = testoccupier.length();
        // A full 21-character census number is matched on its first 18 characters
        if (occupierlength == 21) {

            testoccupier = testoccupier.substring(0, 18);

        }

        // Same prefix match as checkOccupierIdCount, but against the QC property table.
        Cursor occupierCount = occupiercheck.query(true, mcPropertyQC,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " LIKE ?", new String[]{testoccupier + "%"}, null, null, null, null);

        return occupierCount.getCount();
    }

    public Boolean matchCensusNo(String occupierIdcb) {


        SQLiteDatabase occupiercheck = this.getWritableDatabase();
        String testoccupier = occupierIdcb;

        // DISTINCT on one column with an exact match yields at most one row.
        Cursor occupierCount = occupiercheck.query(true, mcProperty,
                new String[]{mcPrpertyOccupierId}, mcPrpertyOccupierId + " = ?", new String[]{testoccupier}, null, null, null, null);


        // The result is inverted: true means the census number is not yet present in mc_property.
        if (occupierCount.getCount() == 0) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Database helper whose shown method counts rows of the mc_property table that match a set of text
     * filters.
     */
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

    /**
     * Open helper for the local database; the static fields hold the table name mc_property_qc and the
     * column names that the queries below build their SQL from.
     */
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

    /**
     * Reads property rows from three local tables, mc_property, mc_property_edit and mc_property_add,
     * which all use the column names declared below.
     */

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

    /**
     * Helper over the mc_property table; the static names below are the table and column names that
     * every query in this class is built from.
     */
	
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

    /**
     * Read-only helper that pages through the mc_property table. Each call opens the database, runs at
     * most one query and closes the database again.
     */


    //select Query: paged search (100 rows per page) on up to two owner names and three address parts
    public ArrayList selectMcProperty(String occupierId, String ownerName, String occupierName, String existingAddress,
                                      Integer offset, String buildingId, Boolean isAll) {
        Cursor cursor = null;
        SQLiteDatabase database = this.getWritableDatabase();
        // The page number becomes a row offset of 100 rows per page. For example, offset 2 gives
        // newoffset 200 and the limit "200,100", which is rows 201 to 300. Above 21474836 the
        // product overflows int.
        Integer newoffset = offset * 100;


        // ownerName, existingAddress, buildingId, offset and isAll must not be null, or the trim,
        // equals or unboxing throws a NullPointerException. An empty or blank string splits into
        // one empty term, and "%%" then matches any non-null value.
        String[] owner = ownerName.trim().split(",");
        // The whole string is trimmed here and each part is trimmed again where it is bound. So
        // "Main St , Block 4" gives the terms "Main St" and "Block 4". A string of only commas
        // splits into zero parts, so no branch runs and the list comes back empty.
        String[] address = existingAddress.trim().split(",");

        // The 24 branches cover every mix of address parts (1 to 3), owner parts (1 or 2),
        // building given or blank, and isAll. They are separate ifs, not else-ifs, but the mixes
        // exclude each other, so at most one assigns cursor. The number in each Log.d call
        // identifies the branch that ran.
        if (address.length == 1) {
            if (owner.length == 1) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "1");
                        // The first argument, true, requests DISTINCT over the four selected
                        // columns. Rows that repeat all four count once, and paging counts the
                        // distinct rows. Every LIKE term is wrapped in % so it matches a
                        // substring. SQLite LIKE ignores case only for ASCII letters, and a NULL
                        // column never matches. The building id is an exact match, not a LIKE.
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        // When isAll is true, an extra STATUS = "0" condition is added, so only
                        // rows with that status come back. When isAll is false, STATUS is not
                        // filtered.
                        Log.d("xyz", "2");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", buildingId, "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    // A blank buildingId drops the building condition entirely rather than
                    // matching rows with an empty building id.
                    if (!isAll) {
                        Log.d("xyz", "3");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "4");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "0"},
                                null, null, null, newoffset + "," + 100);
                    }

                }
            }
        }

        // From here on the comma-split owner term count is 2.
        if (address.length == 1) {
            if (owner.length == 2) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "5");
                        // Both owner terms are ANDed on OWNERNAME, so the owner name must contain
                        // each of them, in either order. The order of the bound values must follow
                        // the order of the placeholders in the selection string. Both owner terms
                        // come right after occupierId.
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "6");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", buildingId, "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    if (!isAll) {
                        Log.d("xyz", "7");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "8");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                }
            }
        }


        // Two address parts must both appear somewhere in EXISTING_ADDRESS, in either order. They
        // do not need to be next to each other.
        if (address.length == 2) {
            if (owner.length == 1) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "9");
                        // Placeholders and values line up as occupierId, owner, occupierName, then
                        // the address parts, then buildingId and finally the status "0" where
                        // present. Adding a term means inserting it at the same position in both.
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "10");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%", buildingId, "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    if (!isAll) {
                        Log.d("xyz", "11");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "12");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%", "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                }
            }
        }

        // This block covers two address parts and two owner terms, giving four substring
        // conditions on those two columns.
        if (address.length == 2) {
            if (owner.length == 2) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "13");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "14");
                        // This is the largest two-address bind list: seven LIKE or equality values
                        // plus the status.
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?"+"and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%", buildingId,"0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    if (!isAll) {
                        Log.d("xyz", "15");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "16");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%", "%" + address[1].toString().trim() + "%","0"},
                                null, null, null, newoffset + "," + 100);
                    }
                }
            }
        }


        //for  three address
        if (address.length == 3) {
            // With three address parts, each part is one more ANDed LIKE on the same column, so
            // every added part narrows the result.
            if (owner.length == 1) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "17");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "18");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", buildingId, "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    if (!isAll) {
                        Log.d("xyz", "19");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "20");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                }
            }
        }


        //for  three address
        if (address.length == 3) {
            // This block covers three address parts with two owner terms. These are the largest
            // inputs the method handles. Anything beyond this leaves cursor null.
            if (owner.length == 2) {
                if (!buildingId.equals("")) {
                    if (!isAll) {
                        Log.d("xyz", "21");
                        // There are eight placeholders here. The values array must list exactly
                        // eight values in the same order, or SQLite rejects the bind count or
                        // matches the wrong columns.
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", buildingId},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "22");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyBuildingId + " = ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", buildingId, "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                } else {
                    if (!isAll) {
                        Log.d("xyz", "23");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%"},
                                null, null, null, newoffset + "," + 100);
                    } else {
                        Log.d("xyz", "24");
                        cursor = database.query(true, mcProperty, new String[]{mcPrpertyOccupierId, mcPrpertyOwnerName, mcPrpertyOccupierName,
                                        mcPrpertyExistingAddress}, mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " +
                                        mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyStatus + " = ?",
                                new String[]{"%" + occupierId + "%", "%" + owner[0].toString().trim() + "%", "%" + owner[1].toString().trim() + "%", "%" + occupierName + "%", "%" + address[0].toString().trim() + "%",
                                        "%" + address[1].toString().trim() + "%", "%" + address[2].toString().trim() + "%", "0"},
                                null, null, null, newoffset + "," + 100);
                    }
                }
            }
        }


        // This list is returned even when no branch matched or the query found no rows. Callers
        // get an empty list, never null.
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

        // no query matches more than two owner names or three address parts
        if (cursor != null) {
            // A new cursor starts before the first row, so moveToNext visits every row from the
            // first one, up to the 100 the limit allows.
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                // getColumnIndex finds each name because the query selects exactly these four
                // columns. The map keys are the names callers read, not the table's column names.
                map.put("occupierId", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierId)));
                map.put("ownerName", cursor.getString(cursor.getColumnIndex(mcPrpertyOwnerName)));
                map.put("occupierName", cursor.getString(cursor.getColumnIndex(mcPrpertyOccupierName)));
                map.put("existingAddress", cursor.getString(cursor.getColumnIndex(mcPrpertyExistingAddress)));
                map.put("vmcFloorNo", "abc");
                try {
                    list.add(map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The rows have already been copied into plain maps, so the returned list stays usable
        // after the close. The next call reopens the database through the helper.
        database.close();

        return list;
    }

    /**
     * Table and column names used by the property QC search.
     */


/**
 * Searches mc_property_qc one page at a time and returns up to 100 distinct rows as maps. Every
 * String argument must be non-null, because equals, trim or split is called on each. mPageNo must
 * be non-null because it is unboxed, and page 0 starts at the first row.
 */
public ArrayList selectMcPropertyQC(String mOccupierId,String mOwnerName,String mOccupierName,String mExistingAddress,Integer mPageNo,String mBuildingId,String mExceptionRemark,String mModifiedBy,String mQcPriority,String mRemarks,Boolean mMatchAny,Boolean mMatchAll,String mPropertyId1,String mModifiedDateFrom,String mModifiedDateTo) {
    SQLiteDatabase db=this.getWritableDatabase();

    // pages of 100 rows
    Integer offset=  mPageNo*100;
    
    // Bind values for whereclause, joined by commas, in the same order their placeholders are
    // appended. A new filter must append its "?" and its value together to keep the two aligned.
    String where="";

    // Extra conditions, each starting with " and ". They are appended after the fixed occupier,
    // owner, address and building conditions, so their values come after the fixed ones in every
    // argument array.
    String whereclause="";
    // An empty address or owner still splits into one empty part, giving the pattern "%%". That
    // pattern matches any non-null value of the column. Each comma-separated part gets its own
    // LIKE on the same column, joined by AND, so a row must contain every part.
    String[] strSplitAddress = mExistingAddress.trim().split(",");
    String[] strSplitOwner = mOwnerName.trim().split(",");


    // "0" means no property id filter.
    if(!mPropertyId1.equals("0")){
        whereclause += " and "+mcPrpertyId1+" = ?";
        where=where+mPropertyId1+",";
    }


    // Both "" and "0" mean no exception remark filter.
    if(!mExceptionRemark.equals("")&&!mExceptionRemark.equals("0")){
        whereclause += " and "+mcPropertyExceptionRemark+" = ?";
        where=where+mExceptionRemark+",";
    }

    if(!mModifiedBy.equals("")){
        whereclause += " and "+mcPrpertyModifiedBy+" = ?";
        where=where+mModifiedBy+",";
    }

    // Inclusive lower bound; it may be given without an upper bound.
    if(!mModifiedDateFrom.equals("")){
        whereclause += " and "+mcPrpertyModifiedDate+" >= ?";
        where=where+mModifiedDateFrom+",";
    }

    // Inclusive upper bound; it may be given without a lower bound.
    if(!mModifiedDateTo.equals("")){
        whereclause += " and "+mcPrpertyModifiedDate+" <= ?";
        where=where+mModifiedDateTo+",";
    }


    // Both "" and "0" mean no priority filter.
    if(!mQcPriority.equals("")&&!mQcPriority.equals("0")){
        whereclause += " and "+mcPropertyQcPriority+" = ?";
        where=where+mQcPriority+",";
    }



    // Every remark part must occur in the exception remark column. The && short-circuits, so
    // mMatchAll is unboxed only when mRemarks is non-empty.
    if(!mRemarks.equals("")&& mMatchAll){
        String[] strSplitRemarks = mRemarks.trim().split(",");
        for(int inner=0;inner<strSplitRemarks.length;inner++){
            whereclause += " and "+mcPropertyExceptionRemark+" LIKE ?";
            where=where+"%"+strSplitRemarks[inner]+"%"+",";
        }

    }

    // At least one remark part must occur. If mMatchAll is also true, both groups are added and
    // both must hold.
    if(!mRemarks.equals("") && mMatchAny){
        String[] strSplitRemarks = mRemarks.trim().split(",");
        // The parentheses keep the OR inside this group. Without them, "a and x or y" reads as "(a
        // and x) or y", and rows failing the other filters would be returned.
        whereclause += " and (";
        for(int inner=0;inner<strSplitRemarks.length;inner++){
            if (inner == 0) {
                whereclause += mcPropertyExceptionRemark + " LIKE ?";
                where=where+"%"+strSplitRemarks[inner]+"%"+",";
            }else{
                whereclause += " or "+mcPropertyExceptionRemark + " LIKE ?";
                where=where+"%"+strSplitRemarks[inner]+"%"+",";
            }
        }
        whereclause += " )";
    }


    // Stays empty when no extra filter was added. Splitting "" would give one empty element, which
    // is one bind value with no placeholder.
    String[] strAllWhere = new String[0];
    if (!where.equals("")) {
        // Each appended value ends with a comma, but split drops trailing empty strings, so
        // "7,%a%," gives ["7", "%a%"] with no empty last element.
        strAllWhere = where.trim().split(",");
    }
    Cursor cRemark = null;

    // The part-count checks are mutually exclusive, so at most one query runs. The log tag 1 to 6
    // names the branch taken. Only 1 to 3 address parts and 1 to 2 owner parts are handled.
    if (strSplitAddress.length == 1 && strSplitOwner.length == 1) {

        Log.d("qcsearch","1");

        // A non-empty building id adds an exact match, which is one more fixed argument before the
        // extra values.
        if(!mBuildingId.equals("")){
            // Five fixed arguments come first: occupier id, owner, occupier name, address and
            // building id, in the order of the selection string. The extra values follow. With two
            // extra filters the array holds 7 entries.
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+5];
            // Occupier id and occupier name are matched as whole substrings. Unlike owner and
            // address, they are neither split nor trimmed.
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[4] = mBuildingId;
            int linner=5;


             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[linner] = strAllWhere[inner];
                linner++;
            }


            // distinct=true drops duplicate rows over the four returned columns. Ordering by
            // occupier id keeps pages consistent across calls. A limit of "offset,100" skips
            // offset rows and returns up to 100, so page 2 gives "200,100", which is rows 201 to
            // 300.
            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" +"and " + mcPrpertyBuildingId +" = ?"+ whereclause, arrWherebuildingIdValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
            
        }else{
            String[] arrWhereValue = new String[strAllWhere.length+4];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + mOccupierName + "%";
            arrWhereValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            int jinner = 4;

            for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[jinner] = strAllWhere[inner];
                jinner++;
            }
            


            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" +whereclause, arrWhereValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
                
        } 
    } 

    // Both owner parts must occur in OWNERNAME. The fixed arguments are occupier id, owner part 1,
    // owner part 2, occupier name and address.
    if (strSplitAddress.length == 1 && strSplitOwner.length == 2) {

        Log.d("qcsearch","2");

        if(!mBuildingId.equals("")){
            // Six fixed arguments: the five of the single-owner case plus the second owner part.
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+6];
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + strSplitOwner[1].toString().trim() + "%";
            arrWherebuildingIdValue[3] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[5] = mBuildingId;
            int linner=6;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[linner] = strAllWhere[inner];
                linner++;
            }


            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyBuildingId +" = ?"+ whereclause, arrWherebuildingIdValue, null, null,mcPrpertyOccupierId + " ASC",offset+",100");

        }else{
            String[] arrWhereValue = new String[strAllWhere.length+5];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + strSplitOwner[1].toString().trim() + "%";
            arrWhereValue[3] = "%" + mOccupierName + "%";
            arrWhereValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            int kinner=5;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[kinner] = strAllWhere[inner];
                kinner++;
            }

            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+whereclause, arrWhereValue, null, null,mcPrpertyOccupierId + " ASC",offset+",100");
            
        }    
        
    } 

    // Both address parts must occur in EXISTING_ADDRESS. They take two consecutive arguments after
    // occupier name.
    if (strSplitAddress.length == 2 && strSplitOwner.length == 1) {

        Log.d("qcsearch","3");

        if(!mBuildingId.equals("")){
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+6];
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[4] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWherebuildingIdValue[5] = mBuildingId;
            int linner=6;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[linner] = strAllWhere[inner];
                linner++;
            }


            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyBuildingId + " = ?"+ whereclause, arrWherebuildingIdValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }else{
            String[] arrWhereValue = new String[strAllWhere.length+5];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + mOccupierName + "%";
            arrWhereValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWhereValue[4] = "%" + strSplitAddress[1].toString().trim() + "%";
            int mInner=5;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[mInner] = strAllWhere[inner];
                mInner++;
            }


            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+whereclause, arrWhereValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }    
        
    }

    // Two owner parts and two address parts give six fixed arguments, or seven with a building id.
    if (strSplitAddress.length == 2 && strSplitOwner.length == 2) {

        Log.d("qcsearch","4");

        if(!mBuildingId.equals("")){
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+7];
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + strSplitOwner[1].toString().trim()+"%";
            arrWherebuildingIdValue[3] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[5] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWherebuildingIdValue[6] = mBuildingId;
            int llinner=7;
             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[llinner] = strAllWhere[inner];
                llinner++;
            }
            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyBuildingId +" = ?"+ whereclause, arrWherebuildingIdValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        
        }else{
            String[] arrWhereValue = new String[strAllWhere.length+6];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + strSplitOwner[1].toString().trim() + "%";
            arrWhereValue[3] = "%" + mOccupierName + "%";
            arrWhereValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWhereValue[5] = "%" + strSplitAddress[1].toString().trim() + "%";
            int pinner=6;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[pinner] = strAllWhere[inner];
                pinner++;
            }
            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+whereclause, arrWhereValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }    
        
    }




    // All three address parts must occur. They take arguments 3 to 5, just ahead of any building
    // id.
    if (strSplitAddress.length == 3 && strSplitOwner.length == 1) {

        Log.d("qcsearch","5");

        if(!mBuildingId.equals("")){
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+7];
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[4] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWherebuildingIdValue[5] = "%" + strSplitAddress[2].toString().trim() + "%";
            arrWherebuildingIdValue[6] = mBuildingId;
            int qinner = 7;
            for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[qinner] = strAllWhere[inner];
                qinner++;
            }

            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyBuildingId +" = ?"+ whereclause, arrWherebuildingIdValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }else{
            String[] arrWhereValue = new String[strAllWhere.length+6];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + mOccupierName + "%";
            arrWhereValue[3] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWhereValue[4] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWhereValue[5] = "%" + strSplitAddress[2].toString().trim() + "%";
            int minner=6;

             for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[minner] = strAllWhere[inner];
                minner++;
            }
            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+whereclause, arrWhereValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }    
        
    }


    // This is the largest case: two owner parts, three address parts and an optional building id,
    // for up to eight fixed arguments.
    if (strSplitAddress.length == 3 && strSplitOwner.length == 2) {

        Log.d("qcsearch","6");

        if(!mBuildingId.equals("")){
            String[] arrWherebuildingIdValue = new String[strAllWhere.length+8];
            arrWherebuildingIdValue[0] = "%" + mOccupierId + "%";
            arrWherebuildingIdValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWherebuildingIdValue[2] = "%" + strSplitOwner[1].toString().trim() + "%";
            arrWherebuildingIdValue[3] = "%" + mOccupierName + "%";
            arrWherebuildingIdValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWherebuildingIdValue[5] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWherebuildingIdValue[6] = "%" + strSplitAddress[2].toString().trim() + "%";
            arrWherebuildingIdValue[7] = mBuildingId;
            int ninner=8;


            for(int inner=0;inner<strAllWhere.length;inner++){
                arrWherebuildingIdValue[ninner] = strAllWhere[inner];
                ninner++;
            }

            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+"and " + mcPrpertyBuildingId + " = ?" + whereclause, arrWherebuildingIdValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }else {
            String[] arrWhereValue = new String[strAllWhere.length+7];
            arrWhereValue[0] = "%" + mOccupierId + "%";
            arrWhereValue[1] = "%" + strSplitOwner[0].toString().trim() + "%";
            arrWhereValue[2] = "%" + strSplitOwner[1].toString().trim() + "%";
            arrWhereValue[3] = "%" + mOccupierName + "%";
            arrWhereValue[4] = "%" + strSplitAddress[0].toString().trim() + "%";
            arrWhereValue[5] = "%" + strSplitAddress[1].toString().trim() + "%";
            arrWhereValue[6] = "%" + strSplitAddress[2].toString().trim() + "%";
            int jinner = 7;


            for(int inner=0;inner<strAllWhere.length;inner++){
                arrWhereValue[jinner] = strAllWhere[inner];
                jinner++;
            }


            cRemark = db.query(true, mcPropertyQC, new String[]{mcPrpertyOccupierId,mcPrpertyOwnerName,mcPrpertyOccupierName,mcPrpertyExistingAddress},
            mcPrpertyOccupierId + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOwnerName + " LIKE ?" + "and " + mcPrpertyOccupierName + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?" + "and " + mcPrpertyExistingAddress + " LIKE ?"+whereclause, arrWhereValue, null, null, mcPrpertyOccupierId + " ASC",offset+",100");
        }    
        
    }
    
    ArrayList map = new ArrayList();  
    // no query runs for other address/owner part counts
    while( cRemark != null && cRemark.moveToNext()) {
        // One map per row, keyed occupierId, ownerName, occupierName and existingAddress. Callers
        // read the results by these keys.
        Map<String, String> temp = new HashMap<String, String>();     
        temp.put("occupierId", cRemark.getString(cRemark.getColumnIndex(mcPrpertyOccupierId)));
        temp.put("ownerName", cRemark.getString(cRemark.getColumnIndex(mcPrpertyOwnerName)));
        temp.put("occupierName", cRemark.getString(cRemark.getColumnIndex(mcPrpertyOccupierName)));
        temp.put("existingAddress", cRemark.getString(cRemark.getColumnIndex(mcPrpertyExistingAddress)));
        try{
            map.add(temp);
        }catch (Exception ex) {
                ex.printStackTrace();
        }
    }

    // Every row has already been copied into a map, so nothing is read from the cursor after the
    // database is closed.
    db.close();
    // The list is empty when no row matches or when no branch ran.
    return map;
    
}

    /**
     * Each query method opens its own database handle and closes it before returning. A handle from
     * one call must not be kept and reused.
     */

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
	    // null, and the list comes back empty.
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
	          
		          // The null check covers the case where no block matched.
		          while (cursor != null && cursor.moveToNext()) {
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

    public String selectCountTodayPropertySurveyed(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches d anywhere in the stored date text, so a partial value counts every row that
        // contains it. A % or _ inside d acts as a wildcard, an empty d counts every row with a
        // non-null date, and a null d searches for the text "null".
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, mcPrpertyModifiedDate+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    public String selectCountTodayPropertySurveyedQC(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same substring match as above, applied to the QC column of the add table.
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, mcPrpertyQcMCOn+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }
    public String selectCountTodayPropertySurveyedEdit(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyEdit, mcPrpertyModifiedDate+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    public String selectCountTodayPropertySurveyedEditQC(String d) {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyEdit, mcPrpertyQcMCOn+" LIKE ?",
                new String[] {"%" + d + "%"});
        db.close();

        return String.valueOf(count);
    }

    /**
     * Counts only rows whose DELETE_STATUS is 0. Rows with any other value, or null, are left out.
     */
    public String selectStatusUploadAdd() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyAdd, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);
    }

    public String selectStatusUploadMeasurementAdd() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcAreaAdd, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);

    }

    public String selectStatusDataCorrection() {
        SQLiteDatabase db = this.getWritableDatabase();
        int count = (int) android.database.DatabaseUtils.queryNumEntries(db, mcPropertyDataCorrection, DELETE_STATUS+" = ?",
                new String[] {"0"});
        db.close();

        return String.valueOf(count);

    }

    /**
     * Never returns null. A null input becomes the four-letter text "null".
     */
    String checkNullString(String str){
        if(str==null)
            return "null";
        else
            return str;
    }

}
