/*
 * Counts issued reports. Each register call advances only the number counter kept for that report
 * type.
 */
package com.mivano.neofiscal.nfd.core.registrators.accumulations;

import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

public class ReportShiftAccumulationRegistrator {
    private CounterProvider counterProvider;

    public ReportShiftAccumulationRegistrator(CounterProvider counterProvider) {
        this.counterProvider = counterProvider;
    }

    public void register(ReportType reportType) {
        calculateCounters(reportType);
    }

    private void calculateCounters(ReportType reportType) {
        // Each report type keeps its own sequence.
        this.counterProvider.reportNumber(reportType).incrementValue();
    }
}
