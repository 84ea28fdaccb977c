/*
 * Closes the current shift and produces its Z report. process may first withdraw the whole cash
 * balance. It then registers the shift closing, records a Z_REPORT accumulation, registers the
 * offline close-shift document and records the close-shift accumulation, returning that document.
 * nextMode then derives the following mode from the shift held by the same shift registrator and
 * the request's date-time context. The handler declares only the open and expired shift modes, not
 * the closed one.
 */
package com.mivano.neofiscal.nfd.core.handlers.reports;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.core.registrators.ShiftRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.CloseShiftShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.MoneyPlacementShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.ReportShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.CloseShiftOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.MoneyPlacementType;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.WithdrawCashSumOnCloseShiftSetting;

import java.math.BigDecimal;

public class ZReportHandler extends OperatorRequiredHandler<ZReportHandlerParameters, ReportDocument> {
    private final ShiftRegistrator shiftRegistrator;
    private final CloseShiftOfflineDocumentRegistrator offlineDocumentRegistrator;
    private final ReportShiftAccumulationRegistrator reportShiftAccumulationRegistrator;
    private final CloseShiftShiftAccumulationRegistrator closeShiftShiftAccumulationRegistrator;
    private final MoneyPlacementShiftAccumulationRegistrator moneyPlacementShiftAccumulationRegistrator;
    private final SettingsProvider settingsProvider;

    public ZReportHandler(CoreContext context) {
        super(context);
        this.shiftRegistrator = context.get(ShiftRegistrator.class);
        this.offlineDocumentRegistrator = context.get(CloseShiftOfflineDocumentRegistrator.class);
        this.reportShiftAccumulationRegistrator = context.get(ReportShiftAccumulationRegistrator.class);
        this.closeShiftShiftAccumulationRegistrator = context.get(CloseShiftShiftAccumulationRegistrator.class);
        this.moneyPlacementShiftAccumulationRegistrator = context.get(MoneyPlacementShiftAccumulationRegistrator.class);
        this.settingsProvider = context.get(SettingsProvider.class);
    }

    @Override
    protected ModeGroup availableInModes() {
        return ModeGroup.SHIFT_OPEN_EXPIRED;
    }

    @Override
    protected ReportDocument process() {
        // The operator is read once up front and reused for the document registration further
        // down.
        var operator = this.getOperator();

        // When the withdraw-on-close setting is on, the whole cash sum is taken out before the
        // shift closing is registered. For example, a cash sum of 150.00 registers a WITHDRAWAL of
        // 150.00, while a sum of 0 or a negative sum registers nothing.
        if (this.settingsProvider.get(WithdrawCashSumOnCloseShiftSetting.class).getValue()) {
            var sum = this.moneyPlacementShiftAccumulationRegistrator.getCashSum();

            if (sum.compareTo(BigDecimal.ZERO) > 0) {
                this.moneyPlacementShiftAccumulationRegistrator.register(MoneyPlacementType.WITHDRAWAL, sum);
            }
        }

        // The shift closing is registered after any withdrawal and before both report
        // accumulations and the document. It uses the same date-time context that nextMode later
        // reads.
        this.shiftRegistrator.registerCloseShift(this.getDateTimeContext());

        this.reportShiftAccumulationRegistrator.register(ReportType.Z_REPORT);

        var document =
            this.offlineDocumentRegistrator.register(operator, this.getDateTimeContext());

        // The close-shift accumulation is recorded only after the document has been registered,
        // and the document built before it is the value returned.
        this.closeShiftShiftAccumulationRegistrator.register();

        return document;
    }

    @Override
    protected Mode nextMode() {
        // The next mode is picked from the shift held by the registrator that performed the
        // closing, together with the request's date-time context.
        return ModeUtils.getMode(this.shiftRegistrator.shift(), this.getDateTimeContext());
    }
}
