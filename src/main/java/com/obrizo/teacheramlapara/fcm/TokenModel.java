package com.obrizo.teacheramlapara.fcm;

/**
 * The answer of device-token-verify (ApiInstance), as a Gson converter would fill it.
 */
public class TokenModel {
    String status;
    String message;
}
