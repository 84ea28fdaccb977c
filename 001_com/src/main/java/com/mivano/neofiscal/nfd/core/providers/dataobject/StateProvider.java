/*
 * Provides the State record, passing getOrCreate a lambda that fills a record with default
 * connection and mode values, and writes changed State objects back through the repository.
 */
package com.mivano.neofiscal.nfd.core.providers.dataobject;

import com.mivano.neofiscal.databasecontext.repository.Repository;
import com.mivano.neofiscal.nfd.core.providers.DateTimeProvider;
import com.mivano.neofiscal.nfd.domain.entities.State;
import com.mivano.neofiscal.nfd.domain.entities.enums.ConnectionMode;
import com.mivano.neofiscal.nfd.domain.entities.enums.Mode;

import java.time.OffsetDateTime;

import org.jetbrains.annotations.NotNull;

public class StateProvider extends BaseDataObjectProvider {

    /**
     * Clock used only for the default timestamps written by the lambda in get.
     */
    private DateTimeProvider dateTimeProvider;

    public StateProvider(final Repository repository, final DateTimeProvider dateTimeProvider) {
        super(repository);
        this.dateTimeProvider = dateTimeProvider;
    }

    @NotNull
    public State get() {
        // Defaults are an online connection and Mode.INITIAL. Both timestamps come from a single
        // now() call, so the time of the connection mode change and the last date time start out
        // equal.
        return getOrCreate(State.class, x -> {
            final OffsetDateTime dateTimeContext = dateTimeProvider.now();
            x.setConnectionMode(ConnectionMode.ONLINE);
            x.setConnectionModeChangedDateTime(dateTimeContext);
            x.setMode(Mode.INITIAL);
            x.setLastDateTime(dateTimeContext);
        });
    }

    @NotNull
    public State save(@NotNull final State entity) {
        return getRepository().save(entity);
    }
}
