/*
 * Holds the documents for one online registration run. A single document is wrapped in an
 * immutable one-element list; a collection is stored exactly as the caller passed it.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.nfd.domain.entities.documents.BaseDocument;

import java.util.Collection;
import java.util.Collections;

public class OnlineDocumentRegistrationHandlerParameters
{
    private Collection<BaseDocument> documents;

    public OnlineDocumentRegistrationHandlerParameters(BaseDocument documentToRegister)
    {
        this.documents = Collections.singletonList(documentToRegister);
    }

    public OnlineDocumentRegistrationHandlerParameters(Collection<BaseDocument> documentsToRegister)
    {
        this.documents = documentsToRegister;
    }

    public Collection<BaseDocument> getDocuments()
    {
        return documents;
    }
}
