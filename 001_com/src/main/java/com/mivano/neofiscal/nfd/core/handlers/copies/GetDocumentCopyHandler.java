/*
 * Returns a copy of a trade operation or money placement document, looked up by its number. Local
 * storage is searched first, and the fiscal node is asked only when nothing is stored locally.
 * preProcess rejects a missing number. process chains the offline and online lookups and turns a
 * null from both into an ERR_800 failure. The document found either way goes through
 * markAsDuplicate before it is returned.
 */
package com.mivano.neofiscal.nfd.core.handlers.copies;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.builders.BillDocumentBuilder;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.factories.request.DocumentCopyRequestFactory;
import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponse;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;

import org.assertj.core.api.Assertions;

public class GetDocumentCopyHandler extends BaseDocumentCopyHandler<GetDocumentCopyHandlerParameters, BaseDocument>
{	
	private final DocumentCopyRequestFactory requestFactory;
	private final BillDocumentBuilder billDocumentBuilder;
	
	public GetDocumentCopyHandler(final CoreContext context)
	{
		super(context);
		this.requestFactory             = context.get(DocumentCopyRequestFactory.class);
		this.billDocumentBuilder        = context.get(BillDocumentBuilder.class);
	}
	
	@Override
	protected void preProcess()
	{
		super.preProcess();
		GetDocumentCopyHandlerParameters parameters = getParameters();
		// The message means "document number must be specified"; AssertJ throws an AssertionError
		// carrying it when the number is null.
		Assertions.assertThat(parameters.getNumber()).withFailMessage(Error.ERR_800.toString("Номер документа должен быть указан")).isNotNull();
	}

	@Override
	protected BaseDocument process()
	{
		GetDocumentCopyHandlerParameters parameters = getParameters();
		BaseDocument document = provideDocumentOffline(parameters.getNumber());
		if(Is.equalNull(document))
		{
			document = provideDocumentOnline(parameters.getNumber());
		}
		// Both lookups report every failure as null, so a node error, an absent payload or a
		// builder exception all end here as the ERR_800 "no document found for the given number"
		// error.
		Assertions.assertThat(document).withFailMessage(Error.ERR_800.toString("По переданному номеру документ не найден")).isNotNull();
		markAsDuplicate(document);
		return document;
	}
	
	private BaseDocument provideDocumentOffline(final long number)
	{
		BaseDocument document = null;
		// Trade operation documents are searched first; the money placement lookup runs only when
		// no trade operation document has this number, so a number present in both yields the
		// trade operation document.
		document = documentProvider.getTradeOperationDocument(number);
		if(Is.equalNull(document))
		{
			document = documentProvider.getMoneyPlacementDocument(number);
		}
		if(Is.notNull(document))
		{
			// evict is called only on a document that was actually found; a null result skips it
			// and falls through to the online lookup.
			documentProvider.evict(document);
		}
		return document;
	}
	
	private BaseDocument provideDocumentOnline(final long number)
	{
		BaseDocument document = null;
		try
		{
			KKM kkm = kkmProvider.get();
			String request = requestFactory.create(getOperator(), number, getDateTimeContext());
			FSCNodeResponse<ExtendedBill> response = serviceClient.documentCopy(kkm.getClientAreaContext(), request);
			// A response without payload is treated as "no such document" and returned as null so
			// that process raises its not-found error.
			if(response.getPayload() == null)
			{
				return null;
			}
			ExtendedBill bill = response.getPayload();
			document = billDocumentBuilder.build(bill);
		}
		catch (final Exception e)
		{
			// Any exception from kkmProvider, the request factory, the node call or the builder is
			// swallowed here, so online failures never propagate past this method.
			return null;
		}
		return document;
	}
}
