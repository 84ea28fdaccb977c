package com.mivano.neofiscal.nfd.core.fscnode.requests;

/**
 * Marker interface implemented by operation requests.
 */
public interface OperationRequest {

}
