/*
 * Produces X and Z reports. Each call runs the matching report handler offline, then tries to
 * register online everything that step put in a fresh RegistrationContext, and returns a view of
 * the last ReportDocument. x and z follow the same path and differ only in the handler and its
 * parameters.
 */
package com.mivano.neofiscal.nfd.facade.facades;

import com.mivano.neofiscal.nfd.core.entities.RegistrationContext;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandler;
import com.mivano.neofiscal.nfd.core.handlers.OnlineDocumentRegistrationHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.reports.XReportHandler;
import com.mivano.neofiscal.nfd.core.handlers.reports.XReportHandlerParameters;
import com.mivano.neofiscal.nfd.core.handlers.reports.ZReportHandler;
import com.mivano.neofiscal.nfd.core.handlers.reports.ZReportHandlerParameters;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.facade.mappers.documents.DocumentMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.ReportDocumentView;

public class ReportFacade extends BaseFacade {

    private XReportHandler xReportHandler;
    private ZReportHandler zReportHandler;
    private OnlineDocumentRegistrationHandler onlineDocumentRegistrationHandler;

    public ReportFacade(CoreContext coreContext) {
        super(coreContext);

        this.xReportHandler = new XReportHandler(coreContext);
        this.zReportHandler = new ZReportHandler(coreContext);
        this.onlineDocumentRegistrationHandler = new OnlineDocumentRegistrationHandler(coreContext);
    }

    public ReportDocumentView x(Integer operatorPassword) {
        // Both entry points go through processSynchronized, so a report is serialized with other
        // facade calls and starts after the state refresh.
        return processSynchronized(() -> xInternal(operatorPassword));
    }

    public ReportDocumentView z(Integer operatorPassword) {
        return processSynchronized(() -> zInternal(operatorPassword));
    }

    private ReportDocumentView xInternal(Integer operatorPassword) {
        RegistrationContext registrationContext = new RegistrationContext();
        // An offline failure propagates as a ValidationException and skips the online step
        // entirely.
        registrationContext.addOffline(executeAsSingle(() -> xReportHandler.execute(new XReportHandlerParameters(operatorPassword))));
        // Unlike money placement, every document in the context is sent. An online failure is
        // logged and null is added instead of aborting the report.
        registrationContext.addOnline(executeAsSingleSafely(() -> onlineDocumentRegistrationHandler.execute(new OnlineDocumentRegistrationHandlerParameters(registrationContext.all()))));
        // The view comes from the last ReportDocument in the context, even if other documents sit
        // there too.
        return DocumentMapper.INSTANCE.toView(registrationContext.last(ReportDocument.class));
    }

    private ReportDocumentView zInternal(Integer operatorPassword) {
        RegistrationContext registrationContext = new RegistrationContext();
        // Keep this order: the online step reads registrationContext.all() when it runs, and it
        // would send nothing if it ran before addOffline.
        registrationContext.addOffline(executeAsSingle(() -> zReportHandler.execute(new ZReportHandlerParameters(operatorPassword))));
        registrationContext.addOnline(executeAsSingleSafely(() -> onlineDocumentRegistrationHandler.execute(new OnlineDocumentRegistrationHandlerParameters(registrationContext.all()))));
        return DocumentMapper.INSTANCE.toView(registrationContext.last(ReportDocument.class));
    }
}
