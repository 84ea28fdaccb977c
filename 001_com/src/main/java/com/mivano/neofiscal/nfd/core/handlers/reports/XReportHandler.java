/*
 * Produces an X report. It requires that at least one shift has ever been opened, records an
 * X_REPORT entry in the shift accumulations, and returns an offline report document built from the
 * operator and date-time context. The handler is available while the shift is open, expired or
 * closed. It reads the shift through ShiftProvider and never opens one itself.
 */
package com.mivano.neofiscal.nfd.core.handlers.reports;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.ReportShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.XReportOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;

import org.assertj.core.api.Assertions;

public class XReportHandler extends OperatorRequiredHandler<XReportHandlerParameters, ReportDocument> {
	private final XReportOfflineDocumentRegistrator offlineDocumentRegistrator;
	private final ReportShiftAccumulationRegistrator shiftAccumulationRegistrator;
	private final ShiftProvider shiftProvider;

	public XReportHandler(CoreContext context) {
		super(context);
		offlineDocumentRegistrator = context.get(XReportOfflineDocumentRegistrator.class);
		shiftAccumulationRegistrator = context.get(ReportShiftAccumulationRegistrator.class);
		shiftProvider = context.get(ShiftProvider.class);
	}

	@Override
	protected ModeGroup availableInModes() {
		return ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED;
	}

	@Override
	protected ReportDocument process() {
		Shift shift = shiftProvider.get();
		// A null opening date-time means no shift was ever opened. In that case the AssertJ check
		// throws an AssertionError carrying the ERR_800 message, rather than a
		// ValidationException, and nothing is registered.
		Assertions.assertThat(shift.getOpeningDateTime()).withFailMessage(
				Error.ERR_800.toString("Невозможно снять отчет без гашения, по ККМ не было открыто ни одной смены"))
				.isNotNull();

		// The accumulation entry is written before the document, so a failure in this call stops
		// the report document from being created.
		shiftAccumulationRegistrator.register(ReportType.X_REPORT);

		return offlineDocumentRegistrator.register(getOperator(), getDateTimeContext());
	}
}
