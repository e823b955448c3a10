// Stand-in for the statistics SDK's report strategy enum.
package com.tencent.stat;

public enum StatReportStrategy { INSTANT, BATCH }
