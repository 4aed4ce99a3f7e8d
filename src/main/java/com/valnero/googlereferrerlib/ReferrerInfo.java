package com.valnero.googlereferrerlib;

/**
 * Install referrer data handed to ReferrerListener.onReferrerLoad.
 */
public class ReferrerInfo {
    /**
     * 安装来源referrer
     */
    public String referrer;
    /**
     * 点击时间戳
     */
    public long clickTime;
    /**
     * 安装时间
     */
    public long installTime;
}
