/*
 * Static, process-wide request values that any code can overwrite; the ints start at 0, and the
 * rest, including the boxed coordinates, start null.
 */
package com.drarorix.business;

import java.util.Map;

public class BusinessRequestConfig {

    public static int isVisitor;
    public static int signCity;
    public static String action;

    public static int screenshot;

    public static String hmdpkg;

    public static Map<String,String> extra;

    public static Double longitude;
    public static Double latitude;
}
