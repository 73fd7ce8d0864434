/*
 * Holds the custom message permission name as a compile-time string constant.
 */
package com.dranerix;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG="com.chinameiyinxiang.myx.permission.RECEIVE_MSG";
    }
}
