/*
 * Shared string constants for the package name, log tag and display unit.
 */
package com.nortavel.market;

public class Constants {
    public static final String PACKAGE_NAME = "com.nortavel.market";

    public static final String TAG = "Market";

    public static final String AGREEMENT_URL = "";

    public static final String UNIT = "金币";
}
