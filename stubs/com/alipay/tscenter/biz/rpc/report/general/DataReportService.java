package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/**
 * Stand-in for the Alipay SDK, which cannot be had: only the members this app calls. The device
 * report call.
 */
public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}
