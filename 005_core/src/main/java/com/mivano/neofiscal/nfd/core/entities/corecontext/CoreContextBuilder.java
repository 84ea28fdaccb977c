/*
 * Builds a CoreContext in two steps: configure creates an empty registry and hands it to a
 * caller-supplied consumer that registers the objects, then build wraps that registry and checks
 * the machine's hardware footprint before returning it. The check reads State, KKM and the current
 * footprint through providers taken from the registry, so a Repository and those providers must be
 * registered or the lookup throws. A mismatch makes build throw instead of returning a context.
 */
package com.mivano.neofiscal.nfd.core.entities.corecontext;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.providers.HardwareFootprintProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StateProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;
import com.mivano.neofiscal.nfd.domain.exceptions.ValidationException;

import java.util.function.Consumer;

public class CoreContextBuilder {
    private final CoreContextRegistry coreContextRegistry;

    private CoreContextBuilder(CoreContextRegistry coreContextRegistry) {
        this.coreContextRegistry = coreContextRegistry;
    }

    public static CoreContextBuilder configure(Consumer<CoreContextRegistry> coreContextRegistryConsumer) {
        CoreContextRegistry coreContextRegistry = new CoreContextRegistry();
        // The consumer runs once and at once, so every registration is done before build can be
        // called.
        coreContextRegistryConsumer.accept(coreContextRegistry);
        return new CoreContextBuilder(coreContextRegistry);
    }

    public CoreContext build() {
        CoreContext coreContext = new CoreContext(coreContextRegistry);
        ensureThatHardwareFootprintIsValid(coreContext);
        return coreContext;
    }

    private static void ensureThatHardwareFootprintIsValid(CoreContext coreContext) {
        Repository repository = coreContext.get(Repository.class);
        repository.executeAsSingle(() -> {
            StateProvider stateProvider = coreContext.get(StateProvider.class);
            State state = stateProvider.get();

            //Если мы еще только начинаем процесс инициализации, то hardwareFootprint еще нет в БД, проверять нечего.
            if (state.getMode() != Mode.INITIAL) {
                KKMProvider kkmProvider = coreContext.get(KKMProvider.class);
                KKM kkm = kkmProvider.get();
                HardwareFootprintProvider hardwareFootprintProvider = coreContext.get(HardwareFootprintProvider.class);
                String hardwareFootprint = hardwareFootprintProvider.get(false);

                // The footprint stored on the KKM must equal the freshly computed one exactly; any
                // difference fails with ERR_900.
                if (!kkm.getHardwareFootprint().equals(hardwareFootprint)) {
                    throw new ValidationException(
                            Error.ERR_900,
                            "Уникальный идентификатор компьютера не совпадает с выданным при инициализации");
                }
            }
        });
    }
}
