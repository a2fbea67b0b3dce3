/*
 * Data-binding property ids; only _all, with value 0, is defined here.
 */
package com.elvibex.viewer.office;

public class BR {
    public static final int _all = 0;
}
