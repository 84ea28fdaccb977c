/*
 * Report kinds: Z report and X report, with no attached data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum ReportType {
    Z_REPORT, X_REPORT
}
