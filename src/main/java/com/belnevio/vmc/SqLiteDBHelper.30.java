package com.belnevio.vmc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Table and column names used by the property QC search.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {

    private static String mcPropertyQC="mc_property_qc";
    private static String mcPrpertyExistingAddress="EXISTING_ADDRESS";
    private static String mcPrpertyOccupierId="OCCUPIER_ID";
    private static String mcPrpertyOwnerName="OWNERNAME";
    private static String mcPrpertyOccupierName="OCCUPIERNAME"; 
    private static String mcPropertyQcPriority="QCPRIORITY";
    private static String mcPropertyExceptionRemark="EXECPTIONREMARK";
    private static String mcPrpertyModifiedBy="MODIFIEDBY"; 
    private static String mcPrpertyModifiedDate="MODIFIEDDATE";
    private static String mcPrpertyBuildingId="BUILDINGID";
    private static String mcPrpertyId1="PROPERTY_ID1";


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




}
