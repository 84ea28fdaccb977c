/*
 * Sends documents to online registration one at a time, in collection order. Each document's
 * runtime class, and for reports its report type, selects the registrator and the timeout. It runs
 * only when the mode belongs to SHIFT_OPEN_EXPIRED_CLOSED and the document list is non-empty. A
 * stop, blocking or web-service exception ends the batch early without being rethrown, so the
 * caller gets back only the documents registered before the failure. Comparing the result size
 * with the input shows where processing stopped. nextMode is not overridden, so the mode stays as
 * it was.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.commons.Log;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.MoneyPlacementOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.ReportOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.providers.timeouts.TradeOperationOnlineRegistrationTimeoutProvider;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.CloseShiftOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.MoneyPlacementOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.TradeOperationOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.online.XReportOnlineDocumentRegistrator;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.enums.ReportType;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldGoBlockedException;
import com.mivano.neofiscal.nfd.domain.exceptions.ShouldStopProcessOnlineDocumentException;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedEnumValueException;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;

import java.util.ArrayDeque;
import java.util.Collection;

import javax.xml.ws.WebServiceException;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_900;
import static org.assertj.core.api.Assertions.assertThat;

public class OnlineDocumentRegistrationHandler extends BaseHandler<OnlineDocumentRegistrationHandlerParameters, Collection<BaseDocument>>
{
    /**
     * Supplies the client area context string that is passed to every registrator call.
     */
    private final KKMProvider kkmProvider;

    private final TradeOperationOnlineDocumentRegistrator tradeOperationRegistrator;
    private final TradeOperationOnlineRegistrationTimeoutProvider tradeOperationOnlineRegistrationTimeoutProvider;

    private final MoneyPlacementOnlineDocumentRegistrator moneyPlacementRegistrator;
    private final MoneyPlacementOnlineRegistrationTimeoutProvider moneyPlacementOnlineRegistrationTimeoutProvider;

    private final XReportOnlineDocumentRegistrator xReportRegistrator;
    private final CloseShiftOnlineDocumentRegistrator zReportRegistrator;

    private final ReportOnlineRegistrationTimeoutProvider reportOnlineRegistrationTimeoutProvider;


    public OnlineDocumentRegistrationHandler(CoreContext context)
    {
        super(context);
        this.kkmProvider = context.get(KKMProvider.class);
        this.tradeOperationRegistrator = context.get(TradeOperationOnlineDocumentRegistrator.class);
        this.tradeOperationOnlineRegistrationTimeoutProvider = context.get(TradeOperationOnlineRegistrationTimeoutProvider.class);
        this.moneyPlacementRegistrator = context.get(MoneyPlacementOnlineDocumentRegistrator.class);
        this.moneyPlacementOnlineRegistrationTimeoutProvider = context.get(MoneyPlacementOnlineRegistrationTimeoutProvider.class);
        this.xReportRegistrator = context.get(XReportOnlineDocumentRegistrator.class);
        this.zReportRegistrator = context.get(CloseShiftOnlineDocumentRegistrator.class);
        this.reportOnlineRegistrationTimeoutProvider = context.get(ReportOnlineRegistrationTimeoutProvider.class);
    }

    @Override
    protected ModeGroup availableInModes()
    {
        return ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED;
    }

    @Override
    protected void preProcess()
    {
        super.preProcess();
        // isNotEmpty also fails on a null collection. It runs after the base mode and block
        // checks, so those failures are reported first.
        assertThat(getParameters().getDocuments())
                .withFailMessage(ERR_900.toString("Список документов к отправке в онлайн режиме должен быть задан"))
                .isNotEmpty();
    }

    @Override
    protected Collection<BaseDocument> process()
    {
        // ArrayDeque keeps insertion order and does not accept null elements, so each registrator
        // result must be non-null.
        ArrayDeque<BaseDocument> result = new ArrayDeque<>();
        Collection<BaseDocument> documents = getParameters().getDocuments();
        // Read once per batch and reused for every document.
        String clientContext = kkmProvider.get().getClientAreaContext();
        try
        {
            // The first document that throws ends the loop; documents after it are not attempted.
            for (BaseDocument document : documents)
            {
                result.add(register(clientContext, document));
            }
        }
        catch (ShouldStopProcessOnlineDocumentException
                | ShouldGoBlockedException
                | WebServiceException exception)
        {
            // Only these three exception types are swallowed and the partial result returned. Any
            // other exception, such as the unsupported-type errors from register, propagates and
            // the partial result is lost.
            Log.debug("Регистрация документов в онлайн режиме прервана, причина: %s", exception.getMessage());
            if (exception instanceof WebServiceException)
            {
                // The web-service failure is also logged at error level with its details, while
                // the two domain exceptions are logged at debug only.
                Log.error(exception);
            }
        }
        return result;
    }

    private BaseDocument register(String clientContext, BaseDocument document)
    {
        // Dispatch uses instanceof. For example, a TradeOperationDocument gets the timeout for its
        // own type and goes to tradeOperationRegistrator.
        if (document instanceof TradeOperationDocument)
        {
            TradeOperationDocument concreteDocument = (TradeOperationDocument) document;
            long timeout = tradeOperationOnlineRegistrationTimeoutProvider.get(concreteDocument.getType());
            return tradeOperationRegistrator.register(clientContext, concreteDocument, timeout);
        }
        else if (document instanceof MoneyPlacementDocument)
        {
            MoneyPlacementDocument concreteDocument = (MoneyPlacementDocument) document;
            long timeout = moneyPlacementOnlineRegistrationTimeoutProvider.get(concreteDocument.getType());
            return moneyPlacementRegistrator.register(clientContext, concreteDocument, timeout);
        }
        else if (document instanceof ReportDocument)
        {
            ReportDocument concreteDocument = (ReportDocument) document;
            ReportType concreteDocumentType = concreteDocument.getType();
            // The timeout is looked up before the switch, so it is fetched even for report types
            // that then throw.
            long timeout = reportOnlineRegistrationTimeoutProvider.get(concreteDocumentType);
            switch (concreteDocumentType)
            {
                case Z_REPORT:
                    // A Z report is routed to the close-shift registrator.
                    return zReportRegistrator.register(clientContext, concreteDocument, timeout);
                case X_REPORT:
                    return xReportRegistrator.register(clientContext, concreteDocument, timeout);
                default:
                    // Any other report type ends the whole handler call, because this exception is
                    // not caught in process.
                    throw new UnsupportedEnumValueException(concreteDocumentType);
            }
        }
        // Reached for any other BaseDocument subclass, and also for a null element, since
        // instanceof is false for null.
        throw new UnsupportedObjectTypeException(document);
    }
}
