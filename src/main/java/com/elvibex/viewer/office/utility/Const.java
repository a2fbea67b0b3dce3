/*
 * Holds the in-app product ID and the three integer user-type codes.
 */
package com.elvibex.viewer.office.utility;

public class Const {
    public static String Item_SKU_Product = "document_remove_ad";
    public static int NewUser = 0;
    public static int FreeUser = 1;
    public static int PaidUser = 2;
}
