/*
 * Drives a PC/SC smart-card applet by sending proprietary APDUs over the channel ch, writing each
 * request and reply into the shared capdu and respApdu fields. The constructor selects the applet,
 * reads the token serial, fills the alias maps and optionally verifies the PIN, and later calls
 * rely on that setup. Aliases are hex strings tied to byte slot indices. Key-id based calls go
 * from the id through revAliases to the alias, and getAliasAsByteArray turns the alias into a
 * length-prefixed object name. Certificates are gzip-compressed when stored. GOST keys and
 * signatures are handled in two 32-byte halves by ByteUtils.inverseCopyByte, while the RSA signing
 * block is padded locally.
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
 * Every method overwrites capdu and respApdu, which are not declared in this class, before reading
 * them back, so an instance can only run one card exchange at a time.
 */
public final class JaCarta extends AKToken {
    /**
     * Application identifier sent in the SELECT command; the constructor refuses the card unless
     * that select answers 0x9000.
     */
    private static final byte[] aid = {(byte)0xA0, 0x00, 0x67, 0x61, 0x6D, 0x6D, 0x61, 0x74, 0x65, 0x63, 0x68, 0x00};

    /**
     * Maps an alias hex string to its slot index, in the order the card lists objects; only
     * getAliases fills it.
     */
    private Map<String, Byte> aliases = null;
    /**
     * Reverse of aliases, used to turn a key id from sign and getPublicKey back into an alias.
     */
    private Map<Byte, String> revAliases = null;    

    public JaCarta(String tName, String pin) throws KalkanException {
        super(tName, pin);
        connect();
        try {
            // ISO 7816 SELECT by AID (INS 0xA4, P1 0x04). Any status other than 0x9000 aborts
            // construction with NOT_JACARTA.
            capdu = new CommandAPDU(0, 0xA4, 0x04, 0x00, aid);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.NOT_JACARTA);
            }
            
            // The status of this command is not checked, and the next command is sent either way.
            capdu = new CommandAPDU(0x80, 0x15, 0x20, 0x00);
            respApdu = ch.transmit(capdu);
            
            // Requests up to 100 reply bytes. The serial is data bytes 9 to 16, so a reply with
            // fewer than 17 data bytes makes arraycopy throw.
            capdu = new CommandAPDU(0x80, 0x15, 0x21, 0x00, 100);
            respApdu = ch.transmit(capdu);
            byte[] tokensn = new byte[8];
            System.arraycopy(respApdu.getData(), 9, tokensn, 0, tokensn.length);
            // The 8 serial bytes become a 16-character hex tokenId.
            tokenId = Hex.encodeStr(tokensn);
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        } 
        // The maps are created only after the card exchanges succeed. getAliases must fill them
        // before any key id can be resolved.
        aliases = new LinkedHashMap<String, Byte>();
        revAliases = new LinkedHashMap<Byte, String>();
        getAliases();
        // A null pin leaves the session unverified.
        if (pin != null) {
            verifyPin(pin);
        }
    }

    @Override
    public void disconnect() {
        try {
            // disconnect(false) ends the session without resetting the card. A CardException is
            // only logged, so the method does not throw it.
            if (sc != null) sc.disconnect(false);
        } catch (CardException e) {
            debugOut(e.getMessage());
        }
    }

    @Override
    protected void verifyPin(final String pin) throws KalkanException {
        // A null or empty PIN is rejected locally, before any APDU is sent.
        if (pin == null || pin.isEmpty()) {
            throw new KalkanException(PCSCCode.INVALID_PIN_VALUE);
        }
        try {
            // The PIN goes as raw bytes in the platform default charset, with no length byte or
            // padding.
            capdu = new CommandAPDU(0x80, 0x10, 0x21, 0x00, pin.getBytes());
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.WRONG_PIN).set("SW", respApdu.getSW());
            }
            debugOut("verification... ok!");
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }

    private byte[] getPublicKeyRSA(final byte[] objName) throws CardException, KalkanException {
        debugOut("Get RAW RSA public key");
        byte[] pubKey = new byte[256];
        capdu = new CommandAPDU(0x80, 0x12, 0x25, 0x00, objName);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY).set("SW", respApdu.getSW());
        }
        // The key is the 256 data bytes starting at offset 3 (2048 bits), so the reply must hold
        // at least 259 data bytes.
        System.arraycopy(respApdu.getData(), 3, pubKey, 0, 256);
        return pubKey;
    }

    private byte[] getPublicKeyGOST(final byte[] objName) throws CardException, KalkanException {
        debugOut("Get RAW GOST public key");
        byte[] pubKey = new byte[0x40];
        byte[] part = new byte[0x20];
        capdu = new CommandAPDU(0x80, 0x11, 0x21, 0x00, objName);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY).set("SW", respApdu.getSW());
        }
        // The reply data replaces the preallocated 0x40 array, so the halves below are processed
        // inside the card's own reply buffer, which needs at least 64 bytes.
        pubKey = respApdu.getData();
        
        // First half, bytes 0 to 31: copied out, passed through inverseCopyByte and written back
        // in place.
        System.arraycopy(pubKey, 0, part, 0, 0x20);
        part = ByteUtils.inverseCopyByte(part, 0, part.length);
        System.arraycopy(part, 0, pubKey, 0, part.length);
        
        // Second half, bytes 32 to 63, gets the same treatment.
        System.arraycopy(pubKey, 0x20, part, 0, part.length);
        part = ByteUtils.inverseCopyByte(part, 0, part.length);
        System.arraycopy(part, 0, pubKey, 0x20, part.length);
        
        return pubKey;
    }

    @Override
    public byte[] getPublicKey(final String algName, final byte keyId) throws KalkanException {
        byte[] ret = null;
        // An id missing from revAliases gives a null alias here. An algName other than GOST or RSA
        // sends nothing and returns null.
        byte[] objName = getAliasAsByteArray(revAliases.get(keyId));
        try {
            if (algName.equals("GOST")) {
                ret = getPublicKeyGOST(objName);
            } else if (algName.equals("RSA")) {
                ret = getPublicKeyRSA(objName);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }

    private byte[] signGOST(byte[] data, final byte[] objName) throws CardException, KalkanException {
        debugOut("GOST signing");
        byte[] sign = new byte[0x40];
        byte[] part = new byte[0x20];
        // Command data is the length-prefixed object name followed by the digest after
        // inverseCopyByte.
        byte[] forSign = new byte[objName.length + data.length];
        System.arraycopy(objName, 0, forSign, 0, objName.length);
        data = ByteUtils.inverseCopyByte(data, 0, data.length);
        System.arraycopy(data, 0, forSign, objName.length, data.length);
        capdu = new CommandAPDU(0x80, 0x14, 0x20, 0x00, forSign);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE).set("SW", respApdu.getSW());
        }
        // The 64-byte reply is split into halves exactly as in getPublicKeyGOST.
        sign = respApdu.getData();
        
        System.arraycopy(sign, 0, part, 0, 0x20);
        part = ByteUtils.inverseCopyByte(part, 0, part.length);
        System.arraycopy(part, 0, sign, 0, part.length);
        
        System.arraycopy(sign, 0x20, part, 0, part.length);
        part = ByteUtils.inverseCopyByte(part, 0, part.length);
        System.arraycopy(part, 0, sign, 0x20, part.length);
        
        return sign;
    }

    private byte[] signRSA(final byte[] data, final byte[] objName) throws CardException, KalkanException {
        debugOut("RSA signing");
        byte[] hash = data;
        // Builds a 256-byte block 00 01 FF..FF 00 data, the PKCS#1 v1.5 type-1 layout. With a
        // 35-byte input, the loop stops before 256-35-1=220, so bytes 2 to 219 are 0xFF, byte 220
        // stays 0 and the input fills bytes 221 to 255.
        byte[] forSign = new byte[256];
        forSign[0] = 0;
        forSign[1] = 1;
        for (int i = 2; i < forSign.length - hash.length - 1; i++) {
            forSign[i] = (byte) 0xFF;
        }
        System.arraycopy(hash, 0, forSign, forSign.length - hash.length, hash.length);
        // Payload is the object name, a 0x01 byte, a 0x00 byte, then the block. It is always over
        // 255 bytes, so CommandAPDU encodes it as an extended-length APDU.
        byte[] objNameSgn = new byte[objName.length + 2 + forSign.length];
        objNameSgn[objName.length] = 1;
        System.arraycopy(objName, 0, objNameSgn, 0, objName.length);
        System.arraycopy(forSign, 0, objNameSgn, objName.length + 2, forSign.length);
        capdu = new CommandAPDU(0x80, 0x14, 0x23, 0x24, objNameSgn);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE).set("SW", respApdu.getSW());
        }
        byte[] sign = respApdu.getData();
        return sign;
    }

    @Override
    public byte[] sign(final String algName, final byte[] data, final byte keyId) throws KalkanException {
        byte[] ret = null;
        // Same key-id resolution as getPublicKey: an unknown algName returns null without
        // contacting the card.
        byte[] objName = getAliasAsByteArray(revAliases.get(keyId));
        try {
            if (algName.equals("GOST")) {
                ret = signGOST(data, objName);
            } else if (algName.equals("RSA")) {
                ret = signRSA(data, objName);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }

    private void genKeyPairRSA(final byte[] objName) throws KalkanException, CardException {
        debugOut("RSA key pair generation");
        // Payload is 08 00 08 followed by the object name. The zero byte comes from array
        // initialisation.
        byte[] forKG = new byte[objName.length + 3];
        forKG[0] = 0x08;
        forKG[2] = 0x08;
        System.arraycopy(objName, 0, forKG, 3, objName.length);
        capdu = new CommandAPDU(0x80, 0x11, 0x23, 0x00, forKG);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
        }
    }

    private void genKeyPairGOST(final byte[] objName) throws KalkanException, CardException {
        debugOut("GOST key pair generation");
        // Payload is a single 0x01 byte followed by the object name.
        byte[] forKG = new byte[objName.length + 1];
        forKG[0] = 0x01;
        System.arraycopy(objName, 0, forKG, 1, objName.length);
        capdu = new CommandAPDU(0x80, 0x11, 0x20, 0x00, forKG);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
        }
    }

    @Override
    public byte generateKeyPair(final String algName, final String alias, final boolean isXch, int keyLength) throws KalkanException {
        // PIN verification is forced before generation, using the stored pin.
        verifyPin(pin);
        byte[] objName = getAliasAsByteArray(alias);
        
        try {
            if (algName.equals("GOST")) {
                genKeyPairGOST(objName);
            } else if (algName.equals("RSA")) {
                genKeyPairRSA(objName);
            } else {
                throw new KalkanException(PCSCCode.UNKNOWN_ALGORITHM);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        // The id is the size of the refreshed alias map minus one. For example, three objects
        // listed after generation give id 2, which matches the new key only if the card lists it
        // last.
        byte ret = (byte) (getAliases().size() - 1);
        return ret;
    }

    @Override
    public void setCertificate(final String alias, final byte[] certificate) throws KalkanException {
        byte[] objName = getAliasAsByteArray(alias);
        try {
            ByteArrayOutputStream gzbaos = new ByteArrayOutputStream();
            GZIPOutputStream gzout = new GZIPOutputStream(gzbaos);
            gzout.write(certificate);
            // The gzip stream must be closed before toByteArray so that the trailer is written
            // into gzbaos.
            gzout.close();
            gzbaos.close();
            debugOut("Certificate has been GZipped");
            byte [] gzcer = gzbaos.toByteArray();
            // The compressed size may be at most 0x800 (2048) bytes, and the error reports both
            // sizes. That limit also keeps the short cast below exact.
            if (gzcer.length > 0x800) {
                throw new KalkanException(PCSCCode.LARGE_GZCERT)
                        .set("MaxGZCertSize", 0x800)
                        .set("CertSize", certificate.length)
                        .set("GZCertSize", gzcer.length);
            }
            short certSize = (short) gzcer.length;

            debugOut("was: " + certificate.length + "; now: " + certSize);

            byte [] forCert = new byte[2 + objName.length + gzcer.length];
            // ByteBuffer is big-endian by default, so a 1500-byte compressed certificate gives the
            // prefix 05 DC.
            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.putShort(certSize);
            // clear() resets the position to 0 so that get copies the two bytes just written.
            // Without it, get would read past the end and throw.
            bb.clear();
            bb.get(forCert, 0, 2);
            System.arraycopy(objName, 0, forCert, 2, objName.length);
            System.arraycopy(gzcer, 0, forCert, objName.length + 2, gzcer.length);
            // Payload is the 2-byte compressed length, then the object name, then the gzip bytes.
            capdu = new CommandAPDU(0x80, 0x12, 0x27, 0x00, forCert);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.SETCERT_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        } catch (IOException ioe) {
            throw new KalkanException(ioe, PCSCCode.IOEXCEPTION);
        }
    }

    @Override
    public byte[] getCertificate(final String alias) throws KalkanException {
        byte[] ret = null;
        try {
            capdu = new CommandAPDU(0x80, 0x12, 0x28, 0x00, getAliasAsByteArray(alias));
            respApdu = ch.transmit(capdu);
            // A non-success status returns null instead of throwing, so callers must treat null as
            // no certificate.
            if (respApdu.getSW() != 0x9000) {
                return null;
            }
            byte [] gzcert = respApdu.getData();
            ByteArrayOutputStream ungzbaos = new ByteArrayOutputStream();
            ByteArrayInputStream gzbais = new ByteArrayInputStream(gzcert);
            try {
                debugOut("UnGZipping certificate");
                GZIPInputStream gzin = new GZIPInputStream(gzbais);
                // Reads the decompressed stream one byte at a time until -1.
                int c = gzin.read();
                while (c!=-1) {
                    ungzbaos.write(c);
                    c = gzin.read();
                }
                gzin.close();
                gzbais.close();
                ungzbaos.close();
                ret = ungzbaos.toByteArray();
                debugOut("cert: " + ret.length);
            } catch (IOException ioe) {
                // Data that fails to decompress is returned unchanged.
                ret = gzcert;
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }

    /**
     * Возвращает aliases найденные на устройстве
     * 
     * @return Возвращает карту с aliases в keySet()
     */
    @Override
    public Map getAliases() throws KalkanException {
        try {
            // The first two reply bytes, big-endian, give the number of objects to enumerate.
            capdu = new CommandAPDU(0x80, 0x12, 0x22, 0x00);
            respApdu = ch.transmit(capdu);
            // Both maps are cleared only after the count command succeeds, so a CardException
            // leaves the previous contents in place.
            aliases.clear();
            revAliases.clear();

            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.put(respApdu.getData());
            int c = (int) bb.getShort(0);
            int nullPos = 0;
            byte[] objName = null;
            for (short i = 0; i < c; i++) {
                bb.clear();
                // An absolute putShort leaves the position at 0, so get(b) receives the index as
                // two big-endian bytes.
                bb.putShort(0, i);
                byte[] b = new byte[2];
                bb.get(b);
                capdu = new CommandAPDU(0x80, 0x12, 0x21, 0x00, b);
                respApdu = ch.transmit(capdu);
                byte[] objNameRaw = respApdu.getData();
                // A name is cut at its first zero byte. For example, data 41 42 00 7F gives
                // nullPos 2 and the alias "4142", using 2 × nullPos hex characters.
                nullPos = ByteUtils.indexOf(respApdu.getData(), new byte[] {0x00}, 0);
                if (nullPos != -1) {
                    objName = new byte[nullPos + 2];
                    objName[0] = 0;
                    objName[1] = (byte) nullPos;
                    System.arraycopy(objNameRaw, 0, objName, 2, nullPos);
                    // The index is cast to byte, so indices above 127 are stored as negative key
                    // ids.
                    aliases.put(Hex.encodeStr(objNameRaw).substring(0, nullPos * 2), (byte) i);
                    revAliases.put((byte) i, Hex.encodeStr(objNameRaw).substring(0, nullPos * 2));
                } else {
                    // Without a zero terminator, the whole reply becomes the alias.
                    aliases.put(Hex.encodeStr(objNameRaw), (byte) i);
                    revAliases.put((byte) i, Hex.encodeStr(objNameRaw));
                }
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        } 
        // The caller gets the live field, so a later refresh changes the map it holds.
        return aliases;
    }

    /**
     * Читает только секретный ключ
     * @param alias
     * @return 
     */
    @Override
    public PrivateKey getKey(final String alias) throws KalkanException {
        // форсированная проверка пина
        verifyPin(pin);
        try {
            byte[] objName = getAliasAsByteArray(alias);
            // The name is followed by two zero bytes, and the last byte selects the key type to
            // probe. A success with 0 yields a GOST key handle; otherwise the probe is repeated
            // with 3 for RSA.
            byte[] objNameChk = new byte[objName.length + 2];
            System.arraycopy(objName, 0, objNameChk, 0, objName.length);
            capdu = new CommandAPDU(0x80, 0x12, 0x24, 0x00, objNameChk);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() == 0x9000) {
                // The handle carries the slot index from aliases, which is later turned back into
                // the name through revAliases.
                return new AKGOST34310PrivateKey(this, aliases.get(alias));
            } else {
                objNameChk[objNameChk.length - 1] = 3;
                capdu = new CommandAPDU(0x80, 0x12, 0x24, 0x00, objNameChk);
                respApdu = ch.transmit(capdu);
                if (respApdu.getSW() == 0x9000) {
                    return new AKRSAPrivateKey(this, aliases.get(alias));
                } else {
                    // Both probes failed, and the status of the RSA probe is attached.
                    throw new KalkanException(PCSCCode.INVALID_PRIVKEY).set("SW", respApdu.getSW());
                }
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        } 
    }

    @Override
    public byte[] getRandom(final int lc) {
        // Always returns null; no bytes are read from the card.
        return null;
    }

    private void debugOut(final String s) {
        // Every trace line goes to standard output with a fixed prefix, including the alias in
        // deleteEntry.
        System.out.println("[JaCarta]> " + s);
    }

    @Override
    public void deleteEntry(final String alias) throws KalkanException {
        debugOut("Deleting " + alias);
        try {
            byte[] objName = getAliasAsByteArray(alias);
            // The alias maps are not refreshed here, so the deleted object stays listed until
            // getAliases runs again.
            capdu = new CommandAPDU(0x80, 0x12, 0x23, 0x00, objName);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.DELETE_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }

    public void formatAndResetPwd() throws KalkanException {
        debugOut("format JaCarta");
        try {
            // Five raw bytes: the header 80 12 26 00 plus a trailing 0x00, which CommandAPDU
            // parses as a short Le, meaning up to 256 response bytes.
            byte[] cmd = new byte[] {((byte)0x80), ((byte)0x12), ((byte)0x26),  ((byte)0x00), ((byte)0x00)};
            CommandAPDU ca = new CommandAPDU(cmd);
            ResponseAPDU ra = ch.transmit(ca);
            if (ra.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.DELETE_FAILURE).set("SW", ra.getSW());
            }
        } catch (CardException ce) { throw new KalkanException(PCSCCode.CARD_EXCEPTION); }
    }

    private static byte[] getAliasAsByteArray(final String alias) {
        // Prefixes the decoded bytes with a 2-byte length whose high byte is always 0. For
        // example, "4142" becomes 00 02 41 42. Only the low length byte is written, so names above
        // 255 bytes do not fit.
        byte [] b = Hex.decode(alias);
        byte [] ret = new byte[b.length + 2];
        ret[0] = 0;
        ret[1] = (byte) b.length;
        System.arraycopy(b, 0, ret, 2, b.length);
        return ret;
    }

    @Override
    public void changePin(final byte type, final String pin) throws KalkanException {
        // The new PIN may be at most 10 bytes. For example, changing 1234 to 987654 gives the
        // payload 04 06 31 32 33 34 39 38 37 36 35 34 in an ASCII-compatible charset.
        final int pinl = pin.getBytes().length;
        if (pinl > 10) throw new KalkanException(PCSCCode.INVALID_PIN_VALUE).set("MaxLength", 10);
        final byte [] data = new byte[2 + this.pin.length() + pin.length()];
        System.arraycopy(this.pin.getBytes(), 0, data, 2, this.pin.length());
        System.arraycopy(pin.getBytes(), 0, data, 2 + this.pin.length(), pinl);
        data[0] = (byte) this.pin.length();
        data[1] = (byte) pin.length();
        capdu = new CommandAPDU(0x80, 0x10, 0x20, 0, data);
        try {
            respApdu = ch.transmit(capdu);
        } catch (CardException e) {
            throw new KalkanException(e, PCSCCode.CARD_EXCEPTION);
        }
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.CHANGEPIN_FAILURE).set("SW", respApdu.getSW());
        }
        // The stored pin is replaced only after the card accepts the change, so later forced
        // verifications send the new value.
        this.pin = pin;
    }
}
