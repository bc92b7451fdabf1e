package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqLiteDBHelper extends SQLiteOpenHelper {
    /**
     * Every row of this table is deleted at the end of each onUpgrade, whichever version blocks
     * ran.
     */
    private static String lovs = "lovs";

    //Area Table name and column name//
    private static String mcArea = "mc_area";
    private static String mcAreaId = "ID";
    private static String mcAreaWardNo = "WARD_NO";
    private static String mcAreaBlockNo = "BLOCK_NO";


    //property add table //
    private static String mcPropertyAdd = "mc_property_add";
    private static String mcPrpertyId = "ID";
    private static String mcPropertyWardNo = "WARD_NO";
    private static String mcPropertyBlockNo = "BLOCK_NO";
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyBuildingusage = "BUILDINGUSAGE";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyOccupierContact = "OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyAdd1 = "PROPERTYADD1";
    private static String mcPrpertyAdd2 = "PROPERTYADD2";
    private static String mcPrpertyAdd3 = "PROPERTYADD3";
    private static String mcPrpertyAdd4 = "PROPERTYADD4";
    private static String mcPrpertyAdd5 = "PROPERTYADD5";
    private static String mcPrpertyId1 = "PROPERTY_ID1";
    private static String mcPrpertyPecNo = "PECNO";
    private static String mcPrpertyPrcNo = "PRCNO";
    private static String mcPrpertyBuildingHeight = "BUILDING_HEIGHT";
    private static String mcPrpertyOccupancyCome = "OCCUPANCYCODE";
    private static String mcPrpertyGasConnFlag = "GASCONNFLAG";
    private static String mcPrpertyDrainageFlag = "DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag = "GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass = "LANDCLASS";
    private static String mcPrpertyCableFlag = "CABLEFLAG";
    private static String mcPrpertyCableProvider = "CABLEPROVIDER";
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
    private static String mcPropertyQcPriority = "QCPRIORITY";
    private static String mcPropertyPropertyFlag = "PROPERTYFLAG";
    private static String mcPropertySource = "SOURCE";
    private static String mcPropertyLatLong = "LATLONG";
    private static String mcPropertyQcRemark = "QCREMARK";
    private static String mcPropertyExceptionFLag = "EXCEPTIONFLAG";
    /**
     * The column name is spelled EXECPTIONREMARK in existing tables. This string must keep that
     * spelling or reads and writes will target a column that does not exist.
     */
    private static String mcPropertyExceptionRemark = "EXECPTIONREMARK";
    private static String mcPropertyTotalRows = "TOTAL_ROWS";

    /**
     * onUpgrade picks its schema block from this value. A value with no matching block changes no
     * schema and only clears lovs.
     */
    private static int dbVersion = 16;
    private static String mcPropertyEdit = "mc_property_edit";
    private static String mcAreaEdit = "mc_area_edit";
    private static String mcPropertyQC = "mc_property_qc";
    private static String mcAreaQC = "mc_area_qc";


    private static String floorType = "FLOOR_TYPE";


    /**
     * Holds the same text, REMARK, as mcPrpertyRemark. The area and property tables each have
     * their own REMARK column.
     */
    private static String maAreaRemark = "REMARK";
    private static String mcAreaNewStatus = "NEW_ROW_STATUS";
    private static String DELETE_STATUS = "DELETE_STATUS";
    private static String mcAreaModifiedDate = "MODIFIEDDATE";
    private static String mcAreaEffectiveDate = "EFFECTIVEDATE";
    private static String mcAreaAdd = "mc_area_add";
    private static String mcAreaDeleteNative = "DELETE_NATIVE";
    private static String mcAreaTotal = "TOTAL_ROWS";
    /**
     * This string must stay spelled as the column already created in the area tables.
     */
    private static String caluculatedArea = "CALUCULATED_AREA";
    private static String constructionyear = "CONSTRUCTIONYEAR";
    private static String mcAreaStatus = "STATUS";
    private static String mcAreaSubStatus = "SUBSTATUS";
    private static String mcPropertyDataCorrection = "mc_property_data_correction";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every check in this method compares the class constant dbVersion, not oldVersion or
        // newVersion. With dbVersion at 16, only the block for 16 runs, whatever version the
        // device had before.
        if (dbVersion == 3) {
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
        if (dbVersion == 5) {
            String mcArea_ = "ALTER TABLE " + mcArea + " ADD COLUMN " + mcAreaNewStatus + " INTEGER DEFAULT 0";
            db.execSQL(mcArea_);
        }
        if (dbVersion == 6) {
            String areaEdit = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            String mcArea_ = "ALTER TABLE " + mcArea + " ADD COLUMN ROW_DELETE_STATUS INTEGER DEFAULT 0";
            db.execSQL(areaEdit);
            db.execSQL(mcArea_);
        }

        if (dbVersion == 7) {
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
        if (dbVersion == 9) {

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
        if (dbVersion == 10) {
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
        if (dbVersion == 11) {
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
        if (dbVersion == 12)
        {
            String mcAreaDeleteNative_ = "ALTER TABLE " + mcAreaAdd + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";
            String mcAreaDelete_ = "ALTER TABLE " + mcAreaEdit + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";
            String mcAreaqcDelete_ = "ALTER TABLE " + mcAreaQC + " ADD COLUMN " + mcAreaDeleteNative + " INTEGER DEFAULT 0";

            db.execSQL(mcAreaDeleteNative_);
            db.execSQL(mcAreaDelete_);
            db.execSQL(mcAreaqcDelete_);

        }

        if (dbVersion == 13)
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

        if (dbVersion == 16)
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

}
