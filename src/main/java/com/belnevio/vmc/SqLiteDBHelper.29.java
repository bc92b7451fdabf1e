package com.belnevio.vmc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Read-only helper that pages through the mc_property table. Each call opens the database, runs at
 * most one query and closes the database again.
 */
public class SqLiteDBHelper extends SQLiteOpenHelper {
    //table
    private static String mcProperty = "mc_property";

    //Columns
    private static String mcPrpertyOccupierId = "OCCUPIER_ID";
    private static String mcPrpertyOwnerName = "OWNERNAME";
    private static String mcPrpertyOccupierName = "OCCUPIERNAME";
    private static String mcPrpertyExistingAddress = "EXISTING_ADDRESS";
    private static String mcPrpertyBuildingId = "BUILDINGID";
    private static String mcPrpertyStatus = "STATUS";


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

}
