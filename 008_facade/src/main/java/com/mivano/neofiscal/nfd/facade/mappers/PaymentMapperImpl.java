/*
 * Converts PaymentView objects into Payment entities, one at a time or as a whole set, translating
 * the payment type through its own EnumMapper and copying the sum unchanged.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.Payment;
import com.mivano.neofiscal.nfd.facade.views.PaymentView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.mapstruct.factory.Mappers;

public class PaymentMapperImpl extends PaymentMapper {

    private final EnumMapper enumMapper = Mappers.getMapper(EnumMapper.class);

    @Override
    public Payment toEntity( PaymentView paymentView ) {
        if ( paymentView == null ) {
            return null;
        }

        Payment payment = new Payment();

        payment.setType( enumMapper.toEntity( paymentView.getType() ) );
        payment.setSum( paymentView.getSum() );

        return payment;
    }

    @Override
    public List<Payment> toEntities( Set<PaymentView> paymentViewSet ) {
        // A null set gives null and an empty set an empty list; the list follows the set's
        // iteration order, and a null element becomes a null entry because toEntity returns null
        // for it.
        if ( paymentViewSet == null ) {
            return null;
        }

        List<Payment> list = new ArrayList<Payment>( paymentViewSet.size() );
        for ( PaymentView paymentView : paymentViewSet ) {
            list.add( toEntity( paymentView ) );
        }

        return list;
    }
}
