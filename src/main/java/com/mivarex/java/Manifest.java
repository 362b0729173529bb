/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.mivarex.java;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mivarex.java.permission.C2D_MESSAGE";
    }
}
