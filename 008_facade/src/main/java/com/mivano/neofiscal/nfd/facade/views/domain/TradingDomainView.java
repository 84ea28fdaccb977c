/*
 * A domain view with no fields of its own, only distinguishing the XML type TradingDomain.
 */
package com.mivano.neofiscal.nfd.facade.views.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TradingDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class TradingDomainView extends BaseDomainView {
}
