/*
 * Returns the device's initialization data as a view. It reads the single record from KKMProvider
 * and converts it with InitializationMapper. It takes no parameters (Nothing) and derives from
 * BaseHandler directly rather than from OperatorRequiredHandler.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.BaseHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.facade.mappers.InitializationMapper;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;

public class GetInitializationInfoHandler extends BaseHandler<Nothing, InitializationView> {
	private KKMProvider kkmProvider;

	private InitializationMapper initializationMapper;

	public GetInitializationInfoHandler(CoreContext context) {
		super(context);

		kkmProvider = context.get(KKMProvider.class);

		initializationMapper = InitializationMapper.INSTANCE;
	}

	@Override
	protected ModeGroup availableInModes() {
		// Usable only in modes covered by INITIALIZED.
		return ModeGroup.INITIALIZED;
	}

	@Override
	protected InitializationView process() {
		// Maps whatever the provider holds on each call, so repeated calls reflect the current
		// state and no result is cached.
		return initializationMapper.toView(kkmProvider.get());
	}
}
