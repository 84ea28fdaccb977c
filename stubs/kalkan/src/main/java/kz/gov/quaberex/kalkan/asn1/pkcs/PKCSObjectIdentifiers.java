// Stand-in for kz.gov.quaberex.kalkan.asn1.pkcs.PKCSObjectIdentifiers of the Kalkan SDK (not on Maven Central):
// the PKCS#1 signature OIDs the project reads (real values), as BouncyCastle object identifiers.
package kz.gov.quaberex.kalkan.asn1.pkcs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface PKCSObjectIdentifiers {

    ASN1ObjectIdentifier sha1WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.5");

    ASN1ObjectIdentifier sha256WithRSAEncryption = new ASN1ObjectIdentifier("1.2.840.113549.1.1.11");
}
