// Stand-in for kz.gov.quaberex.kalkan.jce.provider.KalkanProvider of the Kalkan JCE provider SDK (not on Maven Central):
// a java.security.Provider named "KALKAN" whose services hand on to the JDK's real implementations (RSA only, no GOST).
package kz.gov.quaberex.kalkan.jce.provider;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;

/**
 * Each listed service builds its objects through the first other installed provider that offers
 * the target algorithm. Construction throws IllegalStateException if none offers it, and Signature
 * "RSA" maps to SHA256withRSA.
 */
public class KalkanProvider extends Provider {

    public static final String PROVIDER_NAME = "KALKAN";

    public KalkanProvider() {
        super(PROVIDER_NAME, "2.0", "Stand-in for the Kalkan JCE provider (delegates to the JDK providers)");
        delegate("KeyStore", "PKCS12", "PKCS12");
        delegate("CertificateFactory", "X.509", "X.509");
        delegate("CertPathValidator", "PKIX", "PKIX");
        delegate("KeyFactory", "RSA", "RSA");
        delegate("MessageDigest", "SHA-1", "SHA-1");
        delegate("MessageDigest", "SHA-256", "SHA-256");
        delegate("Signature", "SHA1withRSA", "SHA1withRSA");
        delegate("Signature", "SHA256withRSA", "SHA256withRSA");
        // Signature.getInstance(key.getAlgorithm(), "KALKAN") asks for "RSA"
        delegate("Signature", "RSA", "SHA256withRSA");
    }

    private void delegate(String type, String algorithm, String targetAlgorithm) {
        for (Provider provider : Security.getProviders()) {
            Service target = provider.getService(type, targetAlgorithm);
            if (target != null && !(provider instanceof KalkanProvider)) {
                putService(new DelegatingService(this, type, algorithm, target));
                return;
            }
        }
        throw new IllegalStateException("No JDK implementation of " + type + "." + targetAlgorithm);
    }

    private static final class DelegatingService extends Service {
        private final Service target;

        DelegatingService(Provider provider, String type, String algorithm, Service target) {
            super(provider, type, algorithm, target.getClassName(), null, null);
            this.target = target;
        }

        @Override
        public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
            return target.newInstance(constructorParameter);
        }

        @Override
        public boolean supportsParameter(Object parameter) {
            return target.supportsParameter(parameter);
        }
    }
}
