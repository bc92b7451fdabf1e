package com.belnevio.vmc;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the column names shared by the mc_property and mc_property_qc tables and inserts rows into
 * them, either one at a time or in batches.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    /**
     * Table name for the main property rows; mcPropertyQC below names the second table, which
     * takes the same columns.
     */
    private static String mcProperty="mc_property";
    private static String mcPrpertyId="ID";
    private static String mcPrpertyBuildingusage="BUILDINGUSAGE";
    private static String mcPrpertyBuildingId="BUILDINGID";
    private static String mcPrpertyOwnerName="OWNERNAME";
    private static String mcPrpertyOccupierName="OCCUPIERNAME";
    private static String mcPrpertyOccupierContact="OCCUPIERCONTACT";
    private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
    private static String mcPrpertyAdd1="PROPERTYADD1";
    private static String mcPrpertyAdd2="PROPERTYADD2";
    private static String mcPrpertyAdd3="PROPERTYADD3";
    private static String mcPrpertyAdd4="PROPERTYADD4";
    private static String mcPrpertyAdd5="PROPERTYADD5";
    private static String mcPrpertyId1="PROPERTY_ID1";
    private static String mcPrpertyOccupierId="OCCUPIER_ID";
    private static String mcPrpertyTaxNo="PROPERTYTAXNO";
    private static String mcPrpertyPecNo="PECNO";
    private static String mcPrpertyPrcNo="PRCNO";
    private static String mcPrpertyBuildingHeight="BUILDING_HEIGHT";
    private static String mcPrpertyUsageCode="USAGECODE";
    private static String mcPrpertyUsageSubCode="USAGESUBCODE";
    /**
     * This constant holds the OCCUPANCYCODE column name, and that is also the key the batch
     * methods read from each map.
     */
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
    /**
     * The batch methods copy this column from each map's TOTAL_ROWS key as is, and it gets no
     * ward-style override.
     */
    private static String mcPropertyTotalRows ="TOTAL_ROWS";
    private static String mcPropertyExceptionFLag="EXCEPTIONFLAG";
    /**
     * The column name is spelled EXECPTIONREMARK, and the batch methods read the same spelling as
     * the map key, so the constant and the key must change together.
     */
    private static String mcPropertyExceptionRemark="EXECPTIONREMARK";

    private static String mcPropertyQC="mc_property_qc";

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


}
