// A stand-in for the channel SDK's pay order, written for this project (see README).
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial;
    private String productName;
    private long totalPriceCent;
    private int ratio;
    private String extInfo;
    private String cpUid;

    public void setCooperatorOrderSerial(String cooperatorOrderSerial) {
        this.cooperatorOrderSerial = cooperatorOrderSerial;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTotalPriceCent(long totalPriceCent) {
        this.totalPriceCent = totalPriceCent;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }

    public String getCooperatorOrderSerial() {
        return cooperatorOrderSerial;
    }

    public String getProductName() {
        return productName;
    }

    public long getTotalPriceCent() {
        return totalPriceCent;
    }

    public int getRatio() {
        return ratio;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getCpUid() {
        return cpUid;
    }
}
