package app.security;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Stand-in for the Alipay SDK, which cannot be had: only the members this app calls. The device
 * report: its service and the last result.
 */
public class SdkInitConfig {
    public static DataReportResult reportResult;
    public Object reportService;
}
