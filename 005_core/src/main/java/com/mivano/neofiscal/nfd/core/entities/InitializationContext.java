/*
 * Immutable holder that keeps a token together with its KKMInitializationView data exactly as
 * passed in, null included, and only returns them through getters.
 */
package com.mivano.neofiscal.nfd.core.entities;

import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;

public class InitializationContext {
    private final String token;
    private final KKMInitializationView data;

    public InitializationContext(String token, KKMInitializationView data) {
        this.token = token;
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public KKMInitializationView getData() {
        return data;
    }
}
