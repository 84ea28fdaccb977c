/*
 * Reports the device state as a StateView. Both branches include the mode mapped by EnumMapper and
 * the last date-time. The continuous counter value and the current shift number are added only
 * when the mode belongs to ModeGroup.INITIALIZED.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.CounterProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.StateView;

public class GetStateHandler extends BaseHandler<Nothing, StateView> {

    private ShiftProvider shiftProvider;
    private CounterProvider counterProvider;
    private EnumMapper enumMapper;

    public GetStateHandler(CoreContext context) {

        super(context);

        this.shiftProvider = context.get(ShiftProvider.class);
        this.counterProvider = context.get(CounterProvider.class);
        this.enumMapper = EnumMapper.INSTANCE;
    }

    @Override
    protected ModeGroup availableInModes() {

        // Uses ModeGroup.ANY rather than INITIALIZED, so process guards the provider calls itself
        // instead of relying on the mode check.
        return ModeGroup.ANY;
    }

    @Override
    protected StateView process() {

        State state = getState();
        // The counter and shift providers are consulted only in INITIALIZED modes. In other modes
        // the last two StateView arguments are null, so callers of this handler must accept nulls
        // there.
        if (ModeGroup.INITIALIZED.contains(state.getMode())) {

            return new StateView(this.enumMapper.toView(state.getMode()),
                    state.getLastDateTime(),
                    this.counterProvider.continuousNumber().getValue(),
                    this.shiftProvider.get().getNumber());
        } else {

            return new StateView(this.enumMapper.toView(state.getMode()),
                    state.getLastDateTime(),
                    null,
                    null);
        }
    }

}
