/*
 * Drives a PC/SC smart-card token with proprietary APDUs of class 0x80. The constructor connects,
 * selects the applet by AID, stores an 8-byte serial as tokenId, loads the alias table and
 * verifies the PIN if one was given. Keys are named by hex alias strings: aliases maps each alias
 * to its index byte and revAliases maps it back, and sign and getPublicKey turn an index into the
 * on-card name [0x00, length, bytes...]. Every command goes through the inherited ch, capdu and
 * respApdu fields, so calls on one instance must not overlap. GOST values are converted in 32-byte
 * halves between card order and caller order.
 */
package kz.gov.quaberex.kalkan.pcsc.tokens;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.PrivateKey;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.smartcardio.CardException;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;

import kz.gov.quaberex.kalkan.exception.KalkanException;
import kz.gov.quaberex.kalkan.exception.PCSCCode;
import kz.gov.quaberex.kalkan.pcsc.AKGOST34310PrivateKey;
import kz.gov.quaberex.kalkan.pcsc.AKRSAPrivateKey;
import kz.gov.quaberex.kalkan.util.ByteUtils;
import kz.gov.quaberex.kalkan.util.encoders.Hex;

/**
 * An implemantation of {@link AKToken} for eToken 5110
 *
 */
public final class EToken5110 extends AKToken {
	
	/**
	 * AID sent in the ISO SELECT command; any status other than 0x9000 means the card lacks this
	 * applet, which is reported as NOT_ETOKEN5110.
	 */
	private static final byte[] aid = new byte[] {
		(byte) 0xA0, 0x00, (byte) 0x67, 0x61, (byte) 0x6D, 0x6D, 0x61, 0x74, 
		0x65, 0x63, 0x68, 0x67, 0x00, 
	};
	
	/**
	 * Alias to index in the order the card listed them; getAliases refills this same instance, so
	 * a map returned earlier sees later refreshes.
	 */
	private Map<String, Byte> aliases = null;
	private Map<Byte, String> revAliases = null;
	
	/**
	 * Order matters: connect sets ch before any transmit, the maps must exist before getAliases
	 * clears them, and the PIN check comes last. With a null pin nothing is verified here, and
	 * later getKey or generateKeyPair calls fail with INVALID_PIN_VALUE until setPin is called.
	 */
	public EToken5110(final String tName, final String pin) throws KalkanException {
		super(tName, pin);
		connect();
		try {
			// получение серийного номера токена
			capdu = new CommandAPDU(0x00, 0xA4, 0x04, 0x00, aid);
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() != 0x9000){
				throw new KalkanException(PCSCCode.NOT_ETOKEN5110);
			}
		
			// The status of the first command is not checked. The second asks for up to 0x64 (100)
			// bytes, from which the serial is read.
			capdu = new CommandAPDU(0x80, 0x15, 0x20, 0x00);
			respApdu = ch.transmit(capdu);
			capdu = new CommandAPDU(0x80, 0x15, 0x21, 0x00, 0x64);
			respApdu = ch.transmit(capdu);
			byte[] tokensn = new byte[8];
			// The serial is the 8 bytes at offset 9 of the reply and becomes 16 hex characters. A
			// reply shorter than 17 bytes makes arraycopy throw an index exception rather than a
			// KalkanException.
			System.arraycopy(respApdu.getData(), 9, tokensn, 0, tokensn.length);			
			this.tokenId = Hex.encodeStr(tokensn);
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}
		
		aliases = new LinkedHashMap<String, Byte>();
		revAliases = new LinkedHashMap<Byte, String>();
		
		getAliases();
		
		if (pin != null){
			verifyPin(pin);
		}
	}
	

	/**
	 * Passing false leaves the card unreset. A CardException is only logged, so this method never
	 * throws.
	 */
	@Override
	public void disconnect() {
		try {
			if (sc != null) {
				sc.disconnect(false);
			}
		} catch (CardException e) {
			debugOut(e.getMessage());
		}
	}


	/**
	 * The PIN goes to the card on every call, as bytes in the platform default charset. A null or
	 * empty PIN is rejected before any transmit, and a wrong one is reported as WRONG_PIN with the
	 * status word attached.
	 */
	@Override
	protected void verifyPin(final String pin) throws KalkanException {
		if ((pin != null) && (!pin.isEmpty())) {
			try {
				capdu = new CommandAPDU(0x80, 0x10, 0x21, 0x00, pin.getBytes());
				respApdu = ch.transmit(capdu);
				if (respApdu.getSW() != 0x9000){
					throw new KalkanException(PCSCCode.WRONG_PIN).set(SW, respApdu.getSW());
				}
				debugOut("verification... ok!");
			} catch (CardException ce) {
				throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
			}
		} else{
			throw new KalkanException(PCSCCode.INVALID_PIN_VALUE);
		}
	}
	
	/********
	 * Return 256 byte public key
	 * get from token exponent (3 bytes) and modulus (256 bytes)
	 * @param objName
	 * 
	 * @return
	 * @throws CardException
	 * @throws KalkanException
	 */
	private byte[] getPublicKeyRSA(final byte[] objName)
			throws CardException, KalkanException {
		debugOut("Get RAW RSA public key");
		byte[] pubKey = new byte[256];
		// The command is built as raw bytes in extended form: header 80 12 25 00, then 00 and a
		// 2-byte Lc, then the name, then a 2-byte Le of 0000 meaning the maximum. For name
		// [00,02,41,42] it is 80 12 25 00 00 00 04 00 02 41 42 00 00.
		byte[] forKE = new byte[objName.length + 9];
		forKE[0] = (byte) 0x80;
		forKE[1] = (byte) 0x12;
		forKE[2] = (byte) 0x25;
		forKE[6] = (byte) objName.length;
		System.arraycopy(objName, 0, forKE, 7, objName.length);
		capdu = new CommandAPDU(forKE);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.INVALID_PUBKEY).set(SW, respApdu.getSW());
		}
		// The first 3 reply bytes, the exponent, are skipped and the next 256 are kept as the
		// modulus. A shorter reply throws from arraycopy.
		System.arraycopy(respApdu.getData(), 3, pubKey, 0, 256);
		return pubKey;
	}
	
	private byte[] getPublicKeyGOST(final byte[] objName) throws CardException, KalkanException {
		debugOut("Get RAW GOST public key");
		byte[] pubKey = new byte[64];
		byte[] part = new byte[32];
		// The reply replaces the buffer allocated above, so it must carry at least 64 bytes. Each
		// 32-byte half then goes through ByteUtils.inverseCopyByte separately, and the halves stay
		// in place.
		capdu = new CommandAPDU(0x80, 0x11, 0x21, 0x00, objName, 64);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.INVALID_PUBKEY).set(SW, respApdu.getSW());
		}
		pubKey = respApdu.getData();

		//Обрабатываем байты, так как порядок следования хранения байтов в контейенре и по спецификации разное
		System.arraycopy(pubKey, 0, part, 0, 32);
		part = ByteUtils.inverseCopyByte(part, 0, part.length);
		System.arraycopy(part, 0, pubKey, 0, part.length);

		System.arraycopy(pubKey, 32, part, 0, part.length);
		part = ByteUtils.inverseCopyByte(part, 0, part.length);
		System.arraycopy(part, 0, pubKey, 32, part.length);
		
		return pubKey;
	}

	@Override
	public byte[] getPublicKey(final String algName, final byte keyId)
			throws KalkanException {
		byte[] ret = null;
		// keyId is an index from the map built by getAliases, so it is only meaningful against the
		// current alias list.
		byte[] objName = getAliasAsByteArray(revAliases.get(keyId));
		
		try {
			// An algorithm other than GOST or RSA returns null here instead of throwing.
			if (algName.equals(GOST)) {
				ret = getPublicKeyGOST(objName);
			} else if (algName.equals(RSA)) {
				ret = getPublicKeyRSA(objName);
			}
			return ret;
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}
	}
	
	/***
	 * Sign 32 byte data by GOST algotithm
	 * 
	 * @param data
	 * @param objName
	 * @return
	 * @throws CardException
	 * @throws KalkanException
	 */
	
	private byte[] signGOST(byte[] data, final byte[] objName) throws CardException, KalkanException{
		debugOut("GOST signing");
		byte[] sign = new byte[64];
		byte[] part = new byte[32];
		// The data field is the on-card name followed directly by the converted input, with no
		// separator. A 4-byte name and a 32-byte hash give 36 bytes. The 64-byte signature is
		// converted in halves, the same way as the GOST public key.
		byte[] forSign = new byte[objName.length + data.length];
		System.arraycopy(objName, 0, forSign, 0, objName.length);
		data = ByteUtils.inverseCopyByte(data, 0, data.length);
		System.arraycopy(data, 0, forSign, objName.length, data.length);
		capdu = new CommandAPDU(0x80, 0x14, 0x20, 0x00, forSign, 64);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.SIGN_FAILURE).set(SW, respApdu.getSW());
		}
		sign = respApdu.getData();
		
		//Обрабатываем байты, так как порядок следования хранения байтов в контейенре и по спецификации разное
		System.arraycopy(sign, 0, part, 0, 32);
		part = ByteUtils.inverseCopyByte(part, 0, part.length);
		System.arraycopy(part, 0, sign, 0, part.length);

		System.arraycopy(sign, 32, part, 0, part.length);
		part = ByteUtils.inverseCopyByte(part, 0, part.length);
		System.arraycopy(part, 0, sign, 32, part.length);
		
		return sign;
	}
	
	/*****
	 * Sign hash by RSA algotithm (padded to 256 bytes)
	 *
	 * @param data
	 * @param objName
	 * @return
	 * @throws CardException
	 * @throws KalkanException
	 */
	private byte[] signRSA(byte[] data, final byte[] objName) throws CardException, KalkanException{
		debugOut("RSA signing");
		byte[] hash = data;
		// Lays out a 256-byte block of 00 01, then FF padding, one zero byte, then the hash at the
		// end. For a 32-byte hash the loop fills indices 2..222 with FF, index 223 stays zero and
		// the hash occupies 224..255. The caller's bytes are placed as given.
		byte[] forSign = new byte[256];
		forSign[0] = (byte) 0x00;
		forSign[1] = (byte) 0x01;
		for (int i = 2; i < forSign.length - hash.length - 1; i++) {
			forSign[i] = (byte) 0xFF;
		}
		System.arraycopy(hash, 0, forSign, forSign.length - hash.length, hash.length);
		// The data field is the name, then the bytes 01 00, then the 256-byte block, giving name
		// length + 258 bytes. With over 255 bytes of data and Le 258, CommandAPDU uses
		// extended-length encoding.
		byte[] objNameSgn = new byte[objName.length + 2 + forSign.length];
		objNameSgn[objName.length] = 1;
		System.arraycopy(objName, 0, objNameSgn, 0, objName.length);
		System.arraycopy(forSign, 0, objNameSgn, objName.length + 2, forSign.length);
		capdu = new CommandAPDU(0x80, 0x14, 0x23, 0x24, objNameSgn, 258);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.SIGN_FAILURE).set(SW, respApdu.getSW());
		}
		byte[] sign = respApdu.getData();
		return sign;
	}

	@Override
	public byte[] sign(final String algName, final byte[] data, final byte keyId)
			throws KalkanException {
		byte[] ret = null;
		byte[] objName = getAliasAsByteArray(revAliases.get(keyId));
		try {
			if (algName.equals(GOST)) {
				ret = signGOST(data, objName);
			} else if (algName.equals(RSA)) {
				ret = signRSA(data, objName);
			}
			return ret;
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}		
	}

	@Override
	public byte generateKeyPair(final String algName, final String alias,
			boolean isXch, final int keyLength) throws KalkanException {
		// isXch and keyLength do not reach the card. The returned id is the last index of the
		// refreshed alias list, so with 3 entries after generation it is 2.
		verifyPin(pin);
		byte[] objName = getAliasAsByteArray(alias);
		try {
			if (algName.equals(GOST)) {
				genKeyPairGOST(objName);
			} else if (algName.equals(RSA)) {
				genKeyPairRSA(objName);
			} else {
				throw new KalkanException(PCSCCode.UNKNOWN_ALGORITHM);
			}
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}
		byte ret = (byte) (getAliases().size() - 1);		
		return ret;
	}

	private void genKeyPairRSA(byte[] objName) throws KalkanException, CardException {
		debugOut("RSA key pair generation");
		// Data is [00, name length + 3, 08, 00, 08, name...]. Byte 1 counts the three bytes after
		// it plus the name, so a 4-byte name gives 7.
		byte[] forKG = new byte[objName.length + 5];
		forKG[1] = (byte) (objName.length + 3);
		forKG[2] = (byte) 0x08;
		forKG[4] = (byte) 0x08;
		System.arraycopy(objName, 0, forKG, 5, objName.length);
		capdu = new CommandAPDU(0x80, 0x11, 0x23, 0x00, forKG);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set(SW, respApdu.getSW());
		}
	}
	
	private void genKeyPairGOST(byte[] objName) throws KalkanException, CardException {
		debugOut("GOST key pair generation");
		// The GOST generate command carries a single 0x01 byte in front of the name.
		byte[] forKG = new byte[objName.length + 1];
 		forKG[0] = (byte)0x01;
		System.arraycopy(objName, 0, forKG, 1, objName.length);
		capdu = new CommandAPDU(0x80, 0x11, 0x20, 0x00, forKG);
		respApdu = ch.transmit(capdu);
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set(SW, respApdu.getSW());
		}
	}
	
	@Override
	public void setCertificate(final String alias, final byte[] certificate)
			throws KalkanException {
		// The certificate is gzipped before sending, and the check applies to the compressed size,
		// which may be at most 2048 bytes. The exception records both sizes. The data field is a
		// 2-byte big-endian compressed length, the name, then the gzip bytes.
		byte[] objName = getAliasAsByteArray(alias);
		try {		
			//Must be gzipped
			ByteArrayOutputStream gzbaos = new ByteArrayOutputStream();
			GZIPOutputStream gzout = new GZIPOutputStream(gzbaos);
			gzout.write(certificate);		
			gzout.close();
			gzbaos.close();
			debugOut("Certificate has been GZipped");
			
			final byte[] gzcer = gzbaos.toByteArray();
			if (gzcer.length > MAX_GZCERT_SIZE){
				throw new KalkanException(PCSCCode.LARGE_GZCERT)
					.set("MaxGZCertSize", MAX_GZCERT_SIZE)
					.set("CertSize", certificate.length)
					.set("GZCertSize", gzcer.length);
			}
			
			short certSize = (short) gzcer.length;
			debugOut("was: "+certificate.length+"; now: " + certSize);			
			
			final byte[] forCert = new byte[2+objName.length+gzcer.length];
			
			//begin
			ByteBuffer bb = ByteBuffer.allocate(2);
			// clear() resets the position to 0 so that get copies the two bytes just written. A
			// 1500-byte gzip gives 05 DC.
			bb.putShort(certSize);
			bb.clear();
			bb.get(forCert, 0, 2);
			
			//middle
			System.arraycopy(objName, 0, forCert, 2, objName.length);
			
			//end
			System.arraycopy(gzcer, 0, forCert, objName.length + 2, gzcer.length);
			
			capdu = new CommandAPDU(0x80, 0x12, 0x27, 0x00, forCert);
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() != 0x9000){
				throw new KalkanException(PCSCCode.SETCERT_FAILURE).set(SW, respApdu.getSW());
			}		
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		} catch (IOException ioe){
			throw new KalkanException(ioe, PCSCCode.IOEXCEPTION);
		}	
	}

	@Override
	public byte[] getCertificate(final String alias) throws KalkanException {
		byte[] ret = null;
			
		try {
			//Token can store only gzipped certificate
			capdu = new CommandAPDU(0x80, 0x12, 0x28, 0x00, getAliasAsByteArray(alias), 4096);
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() != 0x9000){
				return ret;
			}
			byte[] gzcert = respApdu.getData();
			ByteArrayOutputStream ungzbaos = new ByteArrayOutputStream();
			ByteArrayInputStream gzbais = new ByteArrayInputStream(gzcert);
			
			GZIPInputStream gzin;
			try {
				debugOut("UnGZipping certificate");
				gzin = new GZIPInputStream(gzbais);			
				int c = gzin.read();
				while (c != -1){
					ungzbaos.write(c);
					c = gzin.read();
				}
				gzin.close();
				gzbais.close();
				ungzbaos.close();
				ret = ungzbaos.toByteArray();
				debugOut("cert: " +ret.length);
			} catch (IOException e) {					
				//we cant't unzip the cert. just return it as it is.
				ret = gzcert;
			}
			return ret;
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}		
	}


	@Override
	public Map getAliases() throws KalkanException {
		try {
			// Asks for the entry count with Le 0x100. The first two reply bytes form a big-endian
			// count, and the 2-byte buffer relies on the reply carrying no more than those two
			// bytes.
			capdu = new CommandAPDU(0x80, 0x12, 0x22, 0x00, 0x100);
			respApdu = ch.transmit(capdu);
			
			ByteBuffer bb = ByteBuffer.allocate(2);			
			bb.put(respApdu.getData());
			int c =  bb.getShort(0);
			// Both maps are emptied first so that entries deleted on the card do not linger.
			aliases.clear();
			revAliases.clear();
			
			// Each index is sent as a 2-byte big-endian data field with Le 50, and the reply holds
			// that entry's name. The alias is the hex of the bytes before the first zero byte, so
			// a reply of 41 42 00 ... maps "4142" to i. With no zero byte the whole reply is
			// encoded.
			for (short i = 0; i < c; i++) {
				bb.clear();
				bb.putShort(0, i);
				byte[] b = new byte[2];				
				bb.get(b);
				capdu = new CommandAPDU(0x80, 0x12, 0x21, 0x00, b, 50);
				respApdu = ch.transmit(capdu);
				byte[] objNameRaw = respApdu.getData();
				byte[] nullArr = new byte[] { (byte) 0 };
				int nullPos = ByteUtils.indexOf(respApdu.getData(), nullArr, 0);

				if (nullPos != -1) {
					byte[] objName = new byte[nullPos + 2];					
					objName[0] = (byte) 0;
					objName[1] = (byte) nullPos;
					System.arraycopy(objNameRaw, 0, objName, 2, nullPos);
					aliases.put(Hex.encodeStr(objNameRaw).substring(0, nullPos * 2), (byte) i);
					revAliases.put((byte) i, Hex.encodeStr(objNameRaw).substring(0, nullPos * 2));
				} else {
					aliases.put(Hex.encodeStr(objNameRaw), (byte) i);
					revAliases.put((byte) i, Hex.encodeStr(objNameRaw));
				}
			}
		} catch (CardException ce){
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}		
		
		return aliases;
	}
	

	@Override
	public PrivateKey getKey(final String alias) throws KalkanException {
		// Probes the key type by sending the name plus two trailing zero bytes. Success is taken
		// as a GOST key; otherwise the last byte is set to 3 and a second success means RSA. The
		// alias must already be in the aliases map, or byteValue on the null lookup throws
		// NullPointerException.
		verifyPin(pin);
		try {
			byte[] objName = getAliasAsByteArray(alias);			
			byte[] objNameChk = new byte[objName.length + 2];
			System.arraycopy(objName, 0, objNameChk, 0, objName.length);
			capdu = new CommandAPDU(0x80, 0x12, 0x24, 0x00, objNameChk);
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() == 0x9000){ //GOST now
				return new AKGOST34310PrivateKey(this, aliases.get(alias).byteValue());
			} else { //RSA?
				objNameChk[objNameChk.length - 1] = 3;
				capdu = new CommandAPDU(0x80, 0x12, 0x24, 0x00, objNameChk);
				respApdu = ch.transmit(capdu);
				if (respApdu.getSW() == 0x9000){
					return new AKRSAPrivateKey(this, aliases.get(alias).byteValue());
				} else {
					throw new KalkanException(PCSCCode.INVALID_PRIVKEY).set(SW, respApdu.getSW());
				}
			}
		} catch (CardException ce) {
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}
	}

	@Override
	public byte[] getRandom(int length) {
		return null;
	}
	
	/**
	 * Writes to standard output, prefixed with the runtime class's simple name in brackets.
	 */
	private void debugOut(final String message){
		System.out.println("["+this.getClass().getSimpleName()+"]> "+ message);
	}

	/**
	 * After a successful delete the alias list is reloaded and renumbered 0..count-1. Ids handed
	 * out earlier, including those held by key objects, may then point at a different entry.
	 */
	@Override
	public void deleteEntry(final String alias) throws KalkanException {
		debugOut("Deleting " + alias);
		try {
			byte[] objName = getAliasAsByteArray(alias);
			capdu = new CommandAPDU(0x80, 0x12, 0x23, 0x00, objName);
			
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() != 0x9000){
				throw new KalkanException(PCSCCode.DELETE_FAILURE).set(SW, respApdu.getSW());
			}
			getAliases();
			
		} catch (CardException ce){
			throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
		}				
	}
	/**
	 * Try to do 'format' and if 'format' success reset pin old token pin to default
	 * @throws KalkanException
	 */
	public void formatAndResetPwd() throws KalkanException {
		// A fixed 5-byte command whose last byte is Le 00, meaning up to 256 bytes. The local
		// respApdu shadows the field, so the field is not updated, and the alias maps are not
		// reloaded afterwards.
		debugOut("format eToken5110");
		try {
			byte[] cmd = new byte[] { (byte) 0x80, (byte) 0x12, (byte) 0x26, 0x00, 0x00 };
			ResponseAPDU respApdu = ch.transmit(new CommandAPDU(cmd));
			if (respApdu.getSW() != 0x9000) {
				throw new KalkanException(PCSCCode.DELETE_FAILURE).set(SW, respApdu.getSW());
			}			
		} catch (CardException ce) {
			throw new KalkanException(PCSCCode.CARD_EXCEPTION);
		}
	}
	
	/**
	 * For eToken alias looks like [00, byteCount, ..]. THis method returns equivalent byte array.  
	 * @param alias
	 * @return
	 */
	private static byte[] getAliasAsByteArray(String alias){
		// Converts an alias to its on-card name: "4142" becomes [00, 02, 41, 42]. Every command
		// that names an object uses this form.
		byte[] b = Hex.decode(alias);
		final byte[] ret = new byte[b.length + 2];
		ret[0] = (byte) 0x00;
		ret[1] = (byte) b.length;
		System.arraycopy(b, 0, ret, 2, b.length);
		return ret;		
	}

	@Override
	public void changePin(byte type, String key) throws KalkanException {
		// The new PIN may be at most 10 bytes. The data is [old length, new length, old PIN, new
		// PIN], with the old PIN taken from the pin field: old "1234" and new "5678" give 04 04 31
		// 32 33 34 35 36 37 38. type is unused. On success pin is replaced, so later verifyPin
		// calls use the new value.
		int pinl = key.getBytes().length;
		if (pinl > 10) {
			throw new KalkanException(PCSCCode.INVALID_PIN_VALUE).set("MaxLength", 10);
		}
		byte[] data = new byte[2 + pin.length() + key.length()];
		System.arraycopy(pin.getBytes(), 0, data, 2, pin.length());
		System.arraycopy(key.getBytes(), 0, data, 2 + pin.length(), pinl);
		data[0] = (byte) pin.length();
		data[1] = (byte) key.length();
		capdu = new CommandAPDU(0x80, 0x10, 0x20, 0x00, data);
		try {
			respApdu = ch.transmit(capdu);
		} catch (CardException e) {
			throw new KalkanException(e, PCSCCode.CARD_EXCEPTION); 
		}
		if (respApdu.getSW() != 0x9000){
			throw new KalkanException(PCSCCode.CHANGEPIN_FAILURE).set(SW, respApdu.getSW());
		}
		this.pin = key;
	}
}
