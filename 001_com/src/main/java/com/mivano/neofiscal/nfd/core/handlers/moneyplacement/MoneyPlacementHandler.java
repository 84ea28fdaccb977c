/*
 * Registers a money placement of a given type and sum. preProcess rejects a missing, non-positive
 * or over-precise sum. process opens a shift if needed, adds the sum to the shift accumulations,
 * and returns the offline document registered for the operator. All three collaborators come from
 * the CoreContext at construction. ShiftRegistrator is shared between process and nextMode, so the
 * shift state it holds after process decides the next mode.
 */
package com.mivano.neofiscal.nfd.core.handlers.moneyplacement;

import com.mivano.neofiscal.commons.utils.DecimalUtils;
import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.registrators.ShiftRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.accumulations.MoneyPlacementShiftAccumulationRegistrator;
import com.mivano.neofiscal.nfd.core.registrators.documents.offline.MoneyPlacementOfflineDocumentRegistrator;
import com.mivano.neofiscal.nfd.core.utils.ModeUtils;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.math.BigDecimal;

public class MoneyPlacementHandler extends
		OperatorRequiredHandler<MoneyPlacementHandlerParameters, MoneyPlacementDocument> {
	private ShiftRegistrator shiftRegistrator;
	private MoneyPlacementShiftAccumulationRegistrator shiftAccumulationRegistrator;
	private MoneyPlacementOfflineDocumentRegistrator offlineDocumentRegistrator;

	public MoneyPlacementHandler(CoreContext context) {
		super(context);
		shiftRegistrator = context.get(ShiftRegistrator.class);
		shiftAccumulationRegistrator = context.get(MoneyPlacementShiftAccumulationRegistrator.class);
		offlineDocumentRegistrator = context.get(MoneyPlacementOfflineDocumentRegistrator.class);
	}

	@Override
	protected ModeGroup availableInModes() {
		return ModeGroup.SHIFT_OPEN_CLOSED;
	}

	/**
	 * Every check throws ValidationException with ERR_800, so all bad sums fail with the same
	 * error code and differ only in the message text.
	 */
	@Override
	protected void preProcess() {
		super.preProcess();
		MoneyPlacementHandlerParameters parameters = getParameters();
		// The null check comes first because the next two checks call methods on the sum and would
		// fail on null.
		if (Is.equalNull(parameters.getTotalSum()))
			throw new ValidationException(Error.ERR_800, "Сумма служебной операции должна быть указана");
		// A zero sum also fails, since compareTo returns 0 for it. For example, 0.00 and -5 are
		// rejected, while 0.01 passes.
		if (parameters.getTotalSum().compareTo(BigDecimal.ZERO) <= 0)
			throw new ValidationException(Error.ERR_800, "Сумма служебной операции должна быть больше нуля");
		// The sum passes only when DecimalUtils counts at most two decimal places.
		if (DecimalUtils.numberOfDecimalPlaces(parameters.getTotalSum()) > 2)
			throw new ValidationException(Error.ERR_800,
					"Точность суммы служебной операции должна быть не более двух знаков");
	}

	@Override
	protected MoneyPlacementDocument process() {
		MoneyPlacementHandlerParameters parameters = getParameters();

		// A shift is opened here if needed, before anything is added to accumulations or a
		// document is registered.
		shiftRegistrator.registerOpenShiftIfNecessary(getDateTimeContext());

		// The same type and sum go to both the accumulation and the document registrator, which
		// keeps the two records consistent.
		shiftAccumulationRegistrator.register(parameters.getType(), parameters.getTotalSum());

		return offlineDocumentRegistrator.register(parameters.getType(), parameters.getTotalSum(), getOperator(),
				getDateTimeContext());
	}

	@Override
	protected Mode nextMode() {
		// The mode is computed from the registrator's shift after process has run, so a shift
		// opened there is reflected here.
		return ModeUtils.getMode(shiftRegistrator.shift(), getDateTimeContext());
	}
}
