package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's way back from an ad's target; the stand-in opens no target, so it keeps nothing. */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
