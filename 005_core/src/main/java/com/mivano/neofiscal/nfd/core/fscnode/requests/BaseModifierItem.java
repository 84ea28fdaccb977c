/*
 * Abstract modifier that inherits name, sum and taxes from BaseItem and types the Modifier element
 * on both operations and commodity items.
 */
package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Базовый класс для модификаторов товарной позиции:скидки и накидки
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseModifierItem")
@XmlSeeAlso({
    // Discount and markup are the registered concrete modifiers.
    DiscountItem.class,
    MarkupItem.class
})
public abstract class BaseModifierItem extends BaseItem
{

}
