/*
 * Produces an X report for the current operator without touching the shift itself. process reads
 * the current shift and rejects the call when that shift has no opening date-time. It then records
 * an X_REPORT entry through the report shift accumulation registrator, and finally registers and
 * returns an offline report document built from the operator and the date-time context. The
 * collaborators are taken once from the CoreContext in the constructor and reused on every call.
 * Unlike the Z report handler, it declares no nextMode override.
 */
package com.mivano.neofiscal.nfd.core.handlers.reports;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.ReportShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.XReportOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import static org.assertj.core.api.Assertions.assertThat;

public class XReportHandler extends OperatorRequiredHandler<XReportHandlerParameters, ReportDocument> {
    private final XReportOfflineDocumentRegistrator offlineDocumentRegistrator;
    private final ReportShiftAccumulationRegistrator shiftAccumulationRegistrator;
    private final ShiftProvider shiftProvider;

    public XReportHandler(CoreContext context) {
        super(context);
        this.offlineDocumentRegistrator = context.get(XReportOfflineDocumentRegistrator.class);
        this.shiftAccumulationRegistrator = context.get(ReportShiftAccumulationRegistrator.class);
        this.shiftProvider = context.get(ShiftProvider.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        // The closed-shift mode is included, so an X report may be requested after a shift has
        // ended. The opening date-time check in process is what turns away a shift record that has
        // no opening date-time.
        return ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED;
    }

    @Override
    protected ReportDocument process() {
        var shift = this.shiftProvider.get();

        // AssertJ throws an AssertionError carrying the ERR_800 message when the opening date-time
        // is null, so in that case nothing is accumulated or registered.
        assertThat(shift.getOpeningDateTime())
            .withFailMessage(Error.ERR_800.toString("\u041d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e \u0441\u043d\u044f\u0442\u044c \u043e\u0442\u0447\u0435\u0442 \u0431\u0435\u0437 \u0433\u0430\u0448\u0435\u043d\u0438\u044f, \u043f\u043e \u041a\u041a\u041c \u043d\u0435 \u0431\u044b\u043b\u043e \u043e\u0442\u043a\u0440\u044b\u0442\u043e \u043d\u0438 \u043e\u0434\u043d\u043e\u0439 \u0441\u043c\u0435\u043d\u044b"))
            .isNotNull();

        // The accumulation step runs before document registration, and only the second call's
        // result is returned.
        this.shiftAccumulationRegistrator.register(ReportType.X_REPORT);

        return this.offlineDocumentRegistrator.register(this.getOperator(), this.getDateTimeContext());
    }
}
