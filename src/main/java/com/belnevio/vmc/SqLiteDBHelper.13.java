package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Table and column names for the copy method. Some column strings are shared by more than one
 * constant (ID, WARD_NO, BLOCK_NO). Columns are looked up by name at runtime, so each string must
 * match the table's spelling exactly.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    private static String mcAreaWardNo="WARD_NO";
    private static String mcAreaBlockNo="BLOCK_NO";

    private static String mcProperty="mc_property";
    private static String mcPropertyEdit="mc_property_edit";
    private static String mcPropertyAdd="mc_property_add";

    private static String mcArea="mc_area";
    private static String mcAreaId="ID";

    private static String mcAreaEdit="mc_area_edit";
    private static String mcAreaAdd="mc_area_add";

    /**
     * Area tables use OCCUPIERID for the occupier column, while property rows use the string in
     * mcPrpertyOccupierId. The copy method links the two by value.
     */
    private static String occupierid="OCCUPIERID";
    private static String constructionyear="CONSTRUCTIONYEAR";

    private static String vmcFloorno="VMC_FLOORNO";
    private static String vmcOccupierType="VMC_OCCUPIER_TYPE";

    private static String vmcArea="VMC_AREA";
    private static String surveyFloorno="SURVEY_FLOORNO";
    private static String surveyOccupierType="SURVEY_OCCUPIER_TYPE";
    private static String floorType="FLOOR_TYPE";
    /**
     * getColumnIndex matches this exact string, so changing its spelling here alone would make
     * every lookup of this column return -1.
     */
    private static String caluculatedArea="CALUCULATED_AREA";

    /**
     * Same column name as mcAreaId. Both property and area tables key their rows on ID, and the
     * delete statements rely on that.
     */
    private static String mcPrpertyId="ID";
    private static String mcPrpertyBuildingusage="BUILDINGUSAGE";
    private static String mcPrpertyBuildingId="BUILDINGID";

    private static String mcPrpertyPecNo="PECNO";
    private static String mcPrpertyPrcNo="PRCNO";

    private static String mcPrpertyOccupierId="OCCUPIER_ID";
    private static String mcPrpertyOwnerName="OWNERNAME";
    private static String mcPrpertyOccupierName="OCCUPIERNAME";
    private static String mcPrpertyOccupierContact="OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
    private static String mcPrpertyAdd1="PROPERTYADD1";
    private static String mcPrpertyAdd2="PROPERTYADD2";
    private static String mcPrpertyAdd3="PROPERTYADD3";
    private static String mcPrpertyAdd4="PROPERTYADD4";
    private static String mcPrpertyAdd5="PROPERTYADD5";

    private static String mcPrpertyTaxNo="PROPERTYTAXNO";
    private static String mcPrpertyId1="PROPERTY_ID1";
    private static String mcPrpertyBuildingHeight="BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode="USAGECODE";
    private static String mcPrpertyUsageSubCode="USAGESUBCODE";
    private static String mcPrpertyOccupancyCome="OCCUPANCYCODE";
    private static String mcPrpertyWaterConnFlag="WATERCONNFLAG";
    private static String mcPrpertyGasConnFlag="GASCONNFLAG";
    private static String mcPrpertyDrainageFlag="DRAINAGEFLAG";
    private static String mcPrpertyGovtPropertyFlag="GOVTPROPERTYFLAG";
    private static String mcPrpertyLandClass="LANDCLASS";
    private static String mcPrpertyCableFlag="CABLEFLAG";
    private static String mcPrpertyCableProvider="CABLEPROVIDER";

    private static String mcPrpertyVisitCount="VISITCOUNT";
    private static String mcPrpertyExistingArea="EXISTING_AREA";
    private static String mcPrpertyMapCorrectionId="MAPCORRECTIONID";
    private static String mcPrpertyStatus="STATUS";
    private static String mcPrpertySubStatus="SUBSTATUS";
    private static String mcPrpertyRemark="REMARK";

    private static String mcPrpertyModifiedDate="MODIFIEDDATE";
    private static String mcPrpertyModifiedBy="MODIFIEDBY";
    private static String mcPrpertyLastUpdate="LASTUPDATE";

    private static String mcPrpertyReleasedFlag="RELEASEDFLAG";
    private static String mcPrpertyQcStatusMC="QCSTATUSMC";
    private static String mcPrpertyQcStatusNT="QCSTATUSNT";
    private static String mcPrpertyQcMCBy="QCMCBY";
    private static String mcPrpertyQcNTBy="QCNTBY";
    private static String mcPrpertyQcMCOn="QCMCON";
    private static String mcPrpertyQcNTOn="QCNTON";

    private static String mcPropertyWardNo="WARD_NO";
    private static String mcPropertyBlockNo="BLOCK_NO";
    private static String mcPropertyQcPriority="QCPRIORITY";
    private static String mcPropertyPropertyFlag="PROPERTYFLAG";
    private static String mcPropertySource="SOURCE";
    private static String mcPropertyLatLong="LATLONG";
    private static String mcPropertyQcRemark="QCREMARK";
    private static String mcPropertyExceptionFLag="EXCEPTIONFLAG";
    /**
     * The string differs in spelling from the field name. Lookups use this exact string, so it
     * must stay as the tables spell it.
     */
    private static String mcPropertyExceptionRemark="EXECPTIONREMARK";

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
        // and re-inserted with the values just read from it, so its columns end up unchanged and
        // no copy goes to mc_property_edit.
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

                try {
                    // Source and target are the same table here, so the row is removed and put
                    // back with identical values while rs1 is still iterating over that table.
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


}
