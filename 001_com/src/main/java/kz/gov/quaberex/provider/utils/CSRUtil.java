/*
 * Parses PEM-encoded PKCS#10 certification requests, builds new self-verified ones, and reads
 * fields out of them: the subject key identifier, subject alternative names, raw public key bits,
 * subject name parts and the signature algorithm OID. Every helper is static and keeps no state.
 * The methods that take a PEM string first turn it into a request object through
 * getPKCS10CertificationRequest, and generation returns its text through getPem. Both extension
 * readers find the extensionRequest attribute, read its first value as an X509Extensions table,
 * and then unwrap nested DER octet strings to reach the extension body.
 */
package kz.gov.quaberex.provider.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Vector;

import kz.gov.quaberex.kalkan.asn1.ASN1InputStream;
import kz.gov.quaberex.kalkan.asn1.ASN1Sequence;
import kz.gov.quaberex.kalkan.asn1.ASN1Set;
import kz.gov.quaberex.kalkan.asn1.DERBitString;
import kz.gov.quaberex.kalkan.asn1.DERObject;
import kz.gov.quaberex.kalkan.asn1.DERObjectIdentifier;
import kz.gov.quaberex.kalkan.asn1.DEROctetString;
import kz.gov.quaberex.kalkan.asn1.DERSequence;
import kz.gov.quaberex.kalkan.asn1.cms.Attribute;
import kz.gov.quaberex.kalkan.asn1.cms.AttributeTable;
import kz.gov.quaberex.kalkan.asn1.cryptopro.CryptoProObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.knca.KNCAObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.pkcs.CertificationRequestInfo;
import kz.gov.quaberex.kalkan.asn1.pkcs.PKCSObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.x509.GeneralName;
import kz.gov.quaberex.kalkan.asn1.x509.GeneralNames;
import kz.gov.quaberex.kalkan.asn1.x509.SubjectPublicKeyInfo;
import kz.gov.quaberex.kalkan.asn1.x509.X509Extension;
import kz.gov.quaberex.kalkan.asn1.x509.X509Extensions;
import kz.gov.quaberex.kalkan.asn1.x509.X509Name;
import kz.gov.quaberex.kalkan.jce.PKCS10CertificationRequest;
import kz.gov.quaberex.kalkan.openssl.PEMReader;
import kz.gov.quaberex.kalkan.openssl.PEMWriter;
import kz.gov.quaberex.kalkan.util.encoders.Hex;
import kz.gov.quaberex.provider.exception.ProviderUtilException;
import kz.gov.quaberex.provider.exception.ProviderUtilExceptionCode;

public class CSRUtil {
	
	/**
	 * Reads only the first PEM object in the text. The cast throws ClassCastException if that
	 * object is not a certification request.
	 */
	public static PKCS10CertificationRequest getPKCS10CertificationRequest(String requestPem) throws IOException {
		try (PEMReader pemReader = new PEMReader(new StringReader(requestPem))) {
			return (PKCS10CertificationRequest) pemReader.readObject();
		}
	}
	
	/**
	 * The flush pushes the PEMWriter's buffered output into the StringWriter before the text is
	 * read.
	 */
	public static String getPem(PKCS10CertificationRequest request) throws IOException {
		try (StringWriter sw = new StringWriter(); PEMWriter pemWrt = new PEMWriter(sw)) {
		    pemWrt.writeObject(request);
		    pemWrt.flush();
		    return sw.toString();
		} 
	}
	
	/**
	 * The request is signed with privateKey while it is built. publicKey must be its matching key,
	 * or the check below fails.
	 */
	public static String genPKCS10CertificationRequest(String signatureAlgorithm,
			X509Name subjectDN,
			PublicKey publicKey,
			ASN1Set extensionSet,
			PrivateKey privateKey)
			throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException, ProviderUtilException, IOException {
		PKCS10CertificationRequest pkcscr = new PKCS10CertificationRequest(signatureAlgorithm, 
				subjectDN,
				publicKey,
				extensionSet,
				privateKey);
		// Verifying against the request's own embedded public key catches a key pair mismatch
		// before the PEM is handed out.
		if( ! pkcscr.verify() ) throw new ProviderUtilException(ProviderUtilExceptionCode.INVALID_PKCS10_SIGNATURE);
		return getPem(pkcscr);
	}

	/**
	 * Returns the subject key identifier as a hex string. It throws EXTENSION_NOT_FOUND if the
	 * request has no extensionRequest attribute, or if that attribute has no SubjectKeyIdentifier
	 * entry.
	 */
	public static String getKeyId(PKCS10CertificationRequest pkcscr) throws ProviderUtilException, IOException {
		AttributeTable attributes = new AttributeTable(pkcscr.getCertificationRequestInfo().getAttributes());
		Attribute attribute = attributes.get(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest);
		if(attribute == null) {
			String msg = "Расширения ненайдены.";
			System.err.println(msg);
			throw new ProviderUtilException(ProviderUtilExceptionCode.EXTENSION_NOT_FOUND, msg);
		}

		ASN1Set values = attribute.getAttrValues();

		// Only the first attribute value is used. Any further extension sets in the same attribute
		// are ignored.
		X509Extensions exts = X509Extensions.getInstance(values.getObjectAt(0));
		X509Extension ext = exts.getExtension(new DERObjectIdentifier(X509Extensions.SubjectKeyIdentifier.getId()));
		if(ext == null) {
			String msg = "Идентификатор ключа ненайден.";
			System.err.println(msg);
			throw new ProviderUtilException(ProviderUtilExceptionCode.EXTENSION_NOT_FOUND, msg);
		}

		// ext.getValue() is an octet string, so re-reading its encoding gives the outer OCTET
		// STRING. Its octets hold the DER of the identifier's own OCTET STRING, and the inner
		// block unwraps that.
		try (ByteArrayInputStream inStream = new ByteArrayInputStream(ext.getValue().getEncoded()); ASN1InputStream asnInputStream = new ASN1InputStream(inStream);) {
			DEROctetString octetString = (DEROctetString) asnInputStream.readObject();
			try (ByteArrayInputStream inStream1 = new ByteArrayInputStream(octetString.getOctets()); ASN1InputStream asnInputStream1 = new ASN1InputStream(inStream1);) {
				octetString = (DEROctetString) asnInputStream1.readObject();
				return Hex.encodeStr(octetString.getOctets());
			}
		} 
	}
	
	public static String getSubjectAlternativeName(PKCS10CertificationRequest pkcscr) throws ProviderUtilException, IOException {
		AttributeTable attributes = new AttributeTable(pkcscr.getCertificationRequestInfo().getAttributes());
		Attribute attribute = attributes.get(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest);
		if(attribute == null) {
			String msg = "Расширения ненайдены.";
			System.err.println(msg);
			throw new ProviderUtilException(ProviderUtilExceptionCode.EXTENSION_NOT_FOUND, msg);
		}

		ASN1Set values = attribute.getAttrValues();

		X509Extensions exts = X509Extensions.getInstance(values.getObjectAt(0));
		X509Extension ext = exts.getExtension(new DERObjectIdentifier(X509Extensions.SubjectAlternativeName.getId()));
		if(ext == null) {
			String msg = "Альтернативные доменные имена ненайдены.";
			System.err.println(msg);
			throw new ProviderUtilException(ProviderUtilExceptionCode.EXTENSION_NOT_FOUND, msg);
		}

		// Same double unwrap as getKeyId, except that the inner content is a SEQUENCE of
		// GeneralName rather than an octet string.
		try (ByteArrayInputStream inStream = new ByteArrayInputStream(ext.getValue().getEncoded())) {
			try (ASN1InputStream asnInputStream = new ASN1InputStream(inStream)) {
				DEROctetString octetString = (DEROctetString) asnInputStream.readObject();
				try (ByteArrayInputStream inStream1 = new ByteArrayInputStream(octetString.getOctets())) {
					try (ASN1InputStream asnInputStream1 = new ASN1InputStream(inStream1)) {
						DERObject asnObject = asnInputStream1.readObject();

						GeneralNames gns = new GeneralNames((ASN1Sequence)asnObject);
						GeneralName[] names = gns.getNames();

						StringBuilder sb = new StringBuilder();
						for(GeneralName name : names) {
							String title = "";
							String nameStr = "";

							// Tags other than these three are left out of the switch, so such a
							// name still appends ": ; " with an empty title and value.
							switch(name.getTagNo()) {
							case GeneralName.otherName:
								title = "otherName";
								nameStr = name.getName().toString();
								break;
							case GeneralName.dNSName:
								title = "dNSName";
								nameStr = name.getName().toString();
								break;
							case GeneralName.iPAddress:
								title = "iPAddress";
								{
									// Each octet is masked with 0xFF, so a byte of -64 prints as
									// 192. Four octets print as dotted IPv4 text, and sixteen IPv6
									// octets also print dot-separated.
									DEROctetString ipNameOS = (DEROctetString) name.getName().getDERObject();
									// address octets are unsigned
									for(byte b : ipNameOS.getOctets())
										nameStr += nameStr.isEmpty() ? (b & 0xFF) : "." + (b & 0xFF);
								}
								break;
							}

							sb.append(title).append(": ").append(nameStr).append("; ");
						}
						return sb.toString();
					}
				} 
			} 
		}
	}

	/**
	 * Returns only the key bits, without the algorithm identifier. The request's signature
	 * algorithm decides how those bits are found, and any other algorithm throws
	 * UNKNOWN_ALGORITHM.
	 */
	public static byte[] getPublicKeyBytes(PKCS10CertificationRequest csr, Provider provider) throws IOException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, ProviderUtilException {
		PublicKey pk = csr.getPublicKey(provider.getName());
		byte[] publicKeyBytes = null;
		try (ASN1InputStream asnInputStream = new ASN1InputStream(new ByteArrayInputStream(pk.getEncoded()))) {
			// pk.getEncoded() is read as a DER SubjectPublicKeyInfo sequence of algorithm
			// identifier followed by the key bit string.
			DERSequence dERPKSequence = (DERSequence) asnInputStream.readObject();
			// RSA
			if (csr.getSignatureAlgorithm().getObjectId().getId().equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId())
					|| csr.getSignatureAlgorithm().getObjectId().getId().equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId())) {
				// For the two RSA algorithms, the bit string bytes are the DER-encoded RSA public
				// key.
				SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo(dERPKSequence);
				publicKeyBytes = subjectPublicKeyInfo.getPublicKeyData().getBytes();
			// GOST 3410-2004
			} else if (csr.getSignatureAlgorithm().getObjectId().getId().equals(KNCAObjectIdentifiers.gost34311_95_with_gost34310_2004.getId())
					|| csr.getSignatureAlgorithm().getObjectId().getId().equals(CryptoProObjectIdentifiers.gostR3411_94_with_gostR34310_2004.getId())) {
				// For the two GOST algorithms, element 1 of the sequence is taken directly as the
				// key bit string.
				publicKeyBytes = ((DERBitString) dERPKSequence.getObjectAt(1)).getBytes();
			} else {
				throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_ALGORITHM);
			}
		}
		return publicKeyBytes;
	}


	/**
	 * Maps each subject attribute OID to its value. If an OID repeats, getValues returns every
	 * value for it and firstElement keeps the first, so the map holds that first value.
	 */
	public static HashMap<String, String> getRDNMapFromPKCS10(String pem) throws IOException {
		HashMap<String, String> mapOidValue = new HashMap<>();
		PKCS10CertificationRequest csr = getPKCS10CertificationRequest(pem);
		CertificationRequestInfo info = csr.getCertificationRequestInfo();
		Vector s=info.getSubject().getOIDs();
		for(int i=0;i<s.size();i++) {
			DERObjectIdentifier objectIdentifier=(DERObjectIdentifier) s.get(i);
			String oid=objectIdentifier.getId();
			// The cast to String assumes every subject value is held as a String.
			String value=(String) info.getSubject().getValues(objectIdentifier).firstElement();
			mapOidValue.put(oid,value);
		}
		return mapOidValue;
	}
	
	/**
	 * Returns the dotted OID text of the request's signature algorithm, which getPublicKeyBytes
	 * compares against its known algorithms.
	 */
	public static String getAlgorithmId(String pem) throws IOException {
		return  getPKCS10CertificationRequest(pem).getSignatureAlgorithm().getObjectId().getId();
	}
}
