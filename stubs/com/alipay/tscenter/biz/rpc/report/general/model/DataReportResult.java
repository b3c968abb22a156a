package com.alipay.tscenter.biz.rpc.report.general.model;

/** Stand-in for the Alipay SDK, which cannot be had: only the members this app calls. */
public class DataReportResult {
    public boolean success;
    public String resultCode;
}
