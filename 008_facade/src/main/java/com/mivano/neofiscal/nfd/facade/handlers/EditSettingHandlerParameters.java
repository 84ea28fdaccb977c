/*
 * Holds the operator password, passed to the base parameters, and the settings view to edit; the
 * setter lets the view be replaced after construction.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.facade.views.programmable.settings.BaseSettingEntityView;

public class EditSettingHandlerParameters extends OperatorRequiredHandlerParameters {

	private BaseSettingEntityView entity;

	public EditSettingHandlerParameters(Integer operatorPassword, BaseSettingEntityView entity) {
		super(operatorPassword);
		this.entity = entity;
	}

	public BaseSettingEntityView getEntity() {
		return entity;
	}

	public void setEntity(BaseSettingEntityView entity) {
		this.entity = entity;
	}
}
