/*
 * Common base type that bounds the parameters document-entry handlers accept.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

public abstract class BaseDocumentEntryHandlerParameters {
}
