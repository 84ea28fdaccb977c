package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.facade.views.enums.SettingEntityTypeView;

/**
 * Holds the operator password, passed up to OperatorRequiredHandlerParameters, and the setting
 * type; the type may be null here and is checked only in GetSettingEntityHandler.preProcess.
 */
public class GetSettingEntityHandlerParameters extends OperatorRequiredHandlerParameters {

    private SettingEntityTypeView type;

    public GetSettingEntityHandlerParameters(Integer operatorPassword, SettingEntityTypeView type) {
        super(operatorPassword);
        this.type = type;
    }

    public SettingEntityTypeView getType() {
        return type;
    }

    public void setType(SettingEntityTypeView type) {
        this.type = type;
    }
}
