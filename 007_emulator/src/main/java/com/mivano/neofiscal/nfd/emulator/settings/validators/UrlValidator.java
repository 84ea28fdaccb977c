package com.mivano.neofiscal.nfd.emulator.settings.validators;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

public class UrlValidator extends AbstractSettingValidator<String> {
    @Override
    public boolean isValid(String source) {
        // An empty setting counts as valid. A null source throws rather than returning false.
        return source.isEmpty() || isWellFormedUriString(source);
    }

    public boolean isWellFormedUriString(String source) {
        try {
            URI uri = new URI(source);
            // toURL throws IllegalArgumentException for a relative URI, so an address without a
            // scheme is refused.
            uri.toURL();
            return true;
        } catch (URISyntaxException | MalformedURLException | IllegalArgumentException exception) {
            return false;
        }
    }
}
