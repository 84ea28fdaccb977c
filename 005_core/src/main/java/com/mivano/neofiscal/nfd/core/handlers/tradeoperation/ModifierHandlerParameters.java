/*
 * Parameters for ItemModifierHandler, passing type, name, sum and tax group numbers unchanged to
 * BaseModifierParameters without adding anything.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import com.mivano.neofiscal.nfd.domain.entities.enums.ModifierType;

import java.math.BigDecimal;
import java.util.HashSet;

public class ModifierHandlerParameters extends BaseModifierParameters
{
    public ModifierHandlerParameters(ModifierType type, String name, BigDecimal sum, HashSet<Integer> taxGroupNumbers)
    {
        super(type, name, sum, taxGroupNumbers);
    }
}
