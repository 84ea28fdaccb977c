/*
 * Holds the operator password, which goes up to OperatorRequiredHandlerParameters, together with
 * the catalog entry type and number that GetCatalogEntityHandler reads.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandlerParameters;
import com.mivano.neofiscal.nfd.facade.views.enums.CatalogEntityTypeView;

public class GetCatalogEntityHandlerParameters extends OperatorRequiredHandlerParameters {

    /**
     * Boxed so it can be null; GetCatalogEntityHandler.preProcess rejects a null number or type,
     * and the setters let both change after construction.
     */
    private Integer number;
    private CatalogEntityTypeView type;

    public GetCatalogEntityHandlerParameters(Integer operatorPassword, CatalogEntityTypeView type, Integer number) {
        super(operatorPassword);
        this.type = type;
        this.number = number;
    }

    public Integer getNumber() {
        return number;
    }

    public CatalogEntityTypeView getType() {
        return type;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setType(CatalogEntityTypeView type) {
        this.type = type;
    }
}
