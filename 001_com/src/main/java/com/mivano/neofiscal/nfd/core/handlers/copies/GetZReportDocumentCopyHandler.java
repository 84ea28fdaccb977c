/*
 * Returns a copy of the Z-report for a given shift number, taken from local storage when present
 * and otherwise requested from the fiscal node and rebuilt from its report data. It mirrors the
 * document copy flow: preProcess requires a shift number, process tries offline then online, fails
 * with ERR_800 when both give null, and passes the result to markAsDuplicate.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.builders.ZReportCopyDocumentBuilder;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.factories.request.ZReportCopyRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

import org.assertj.core.api.Assertions;

public class GetZReportDocumentCopyHandler extends BaseDocumentCopyHandler<GetZReportDocumentCopyHandlerParameters, ReportDocument>
{
	private final ZReportCopyRequestFactory requestFactory;
	private final ZReportCopyDocumentBuilder reportDocumentBuilder;
	
	public GetZReportDocumentCopyHandler(final CoreContext context)
	{
		super(context);
		this.requestFactory             = context.get(ZReportCopyRequestFactory.class);
		this.reportDocumentBuilder      = context.get(ZReportCopyDocumentBuilder.class);
	}
	
	@Override
	protected void preProcess()
	{
		super.preProcess();
		GetZReportDocumentCopyHandlerParameters parameters = getParameters();
		// The message means "shift number must be specified"; a null shift number stops the
		// handler before process reads it.
		Assertions.assertThat(parameters.getShiftNumber()).withFailMessage(Error.ERR_800.toString("Номер смены должен быть указан")).isNotNull();
	}

	@Override
	protected ReportDocument process()
	{
		GetZReportDocumentCopyHandlerParameters parameters = getParameters();
		ReportDocument document = provideDocumentOffline(parameters.getShiftNumber());
		if(Is.equalNull(document))
		{
			document = provideDocumentOnline(parameters.getShiftNumber());
		}
		// Reached with null when neither storage nor the node produced a report, including every
		// case where the online call threw; the error text means "no document found for the given
		// number".
		Assertions.assertThat(document).withFailMessage(Error.ERR_800.toString("По переданному номеру документ не найден")).isNotNull();
		markAsDuplicate(document);
		return document;
	}
	
	private ReportDocument provideDocumentOffline(final int shiftNumber)
	{
		// Only report documents are searched here, keyed by shift number rather than by document
		// number.
		ReportDocument document = documentProvider.getReportDocument(shiftNumber);
		if(Is.notNull(document))
		{
			// Evicted only when found; a null result leaves the provider untouched and triggers
			// the online lookup.
			documentProvider.evict(document);
		}
		return document;
	}
	
	private ReportDocument provideDocumentOnline(final int shiftNumber)
	{
		ReportDocument document = null;
		try
		{
			KKM kkm = kkmProvider.get();
			String request = requestFactory.create(getOperator(), shiftNumber, getDateTimeContext());
			FSCNodeResponse<OFDZReportData> response = serviceClient.zReportCopy(kkm.getClientAreaContext(), request);
			// An empty payload is reported as null, which process turns into the not-found error.
			if(response.getPayload() == null)
			{
				return null;
			}
			OFDZReportData reportData = response.getPayload();
			document = reportDocumentBuilder.build(reportData);
		}
		catch (final Exception e)
		{
			// Every exception, whether from getting the KKM, building the request, the node call
			// or building the report, is collapsed into null.
			return null;
		}
		return document;
	}
}
