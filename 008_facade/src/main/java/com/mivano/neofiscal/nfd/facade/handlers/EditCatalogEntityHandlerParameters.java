/*
 * Holds the operator password, passed to the base parameters, and the catalog view to edit; the
 * setter lets the view be replaced after construction.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;

public class EditCatalogEntityHandlerParameters extends OperatorRequiredHandlerParameters {

	private BaseCatalogEntityView entity;

	public EditCatalogEntityHandlerParameters(Integer operatorPassword, BaseCatalogEntityView entity) {
		super(operatorPassword);
		this.entity = entity;
	}

	public BaseCatalogEntityView getEntity() {
		return entity;
	}

	public void setEntity(BaseCatalogEntityView entity) {
		this.entity = entity;
	}
}
