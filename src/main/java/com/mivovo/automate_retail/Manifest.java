/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.mivovo.automate_retail;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivovo.automate_retail.permission.C2D_MESSAGE";
    }
}
