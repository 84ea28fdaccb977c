// Stand-in for kz.gov.quaberex.kalkan.xmldsig.KncaXS of the Kalkan SDK (not on Maven Central):
// loadXMLSecurity() initialises Apache Santuario (no GOST algorithms are registered).
package kz.gov.quaberex.kalkan.xmldsig;

import org.apache.xml.security.Init;

public class KncaXS {

    public static void loadXMLSecurity() {
        Init.init();
    }
}
