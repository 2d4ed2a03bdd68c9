/*
 * Base server address constant; its trailing slash lets relative endpoint paths append directly.
 */
package com.obrizo.teacheramlapara.fcm;

public class utils {
    public static final String Domain = "http://203.0.113.20/devtest/oms/api/v1/";
}
