/*
 * Extends the base handler flow with an operator check. After the base mode and block checks, it
 * requires an operator password in the parameters and resolves the Operator through
 * OperatorProvider. Subclasses then read that Operator with getOperator during process.
 */
package com.mivano.neofiscal.nfd.core.handlers;

import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.domain.entities.programmable.Operator;

import static com.mivano.neofiscal.nfd.domain.entities.enums.Error.ERR_800;
import static org.assertj.core.api.Assertions.assertThat;

public abstract class OperatorRequiredHandler<TParameters extends OperatorRequiredHandlerParameters, TResult> extends BaseHandler<TParameters, TResult>
{
    private OperatorProvider operatorProvider;
    private Operator operator;

    protected OperatorRequiredHandler(CoreContext context)
    {
        super(context);
        this.operatorProvider = context.get(OperatorProvider.class);
    }

    @Override
    protected void preProcess()
    {
        super.preProcess();
        TParameters parameters = getParameters();
        // A null password fails with ERR_800. What happens for an unknown password is decided by
        // getByPassword.
        assertThat(parameters.getOperatorPassword())
                .withFailMessage(ERR_800.toString("Пароль оператора должен быть указан"))
                .isNotNull();

        // Not cleared by release, so the operator from the last call stays in this field after
        // execute returns until the next preProcess.
        this.operator = operatorProvider.getByPassword(parameters.getOperatorPassword());
    }

    protected Operator getOperator()
    {
        return operator;
    }

    protected OperatorProvider getOperatorProvider()
    {
        return operatorProvider;
    }
}
