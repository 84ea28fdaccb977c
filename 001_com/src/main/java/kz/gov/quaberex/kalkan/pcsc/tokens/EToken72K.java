/*
 * Drives a smart-card token over PC/SC: the constructor selects the PKI application, reads the
 * serial number into tokenId, builds the alias maps and verifies the PIN if one is given. Later
 * calls send vendor APDUs (class 0x80) through the inherited channel to read public keys, sign,
 * generate key pairs, store and fetch gzipped certificates, delete entries, format the token and
 * change the PIN. Keys are addressed either by hex alias or by a one-byte index, and the two maps
 * filled by getAliases translate between them. Each command overwrites the inherited capdu and
 * respApdu fields, so a response must be read before the next transmit.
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
 * This object encapsulates eToken 72K functionality.
 * 
 */
public final class EToken72K extends AKToken {

    /**
     * Application identifier sent in the ISO SELECT command in the constructor.
     */
    private static final byte[] aid = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x1, 0x2, 0x3, 0x0};
    /**
     * Maps the hex-encoded object name of each token entry to its position in the card's listing;
     * it is cleared and refilled by getAliases.
     */
    private Map<String, Byte> aliases = null;
    /**
     * Reverse of aliases, from entry index back to hex name; sign and getPublicKey use it to turn
     * a keyId into an object name.
     */
    private Map<Byte, String> revAliases = null;

    public EToken72K(String tName, String pin) throws KalkanException {
        super(tName, pin);
        // The channel must be open before any APDU below is sent.
        connect();
        try {
            // send ISO select command (select PKI app by aid)
            capdu = new CommandAPDU(0x0, 0xa4, 0x04, 0x0, aid);
            respApdu = ch.transmit(capdu);
            // A status word other than 0x9000 means the application is absent, so the card is
            // rejected as the wrong token type.
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.NOT_ETOKEN72K);
            }
            
            // get card id (just to check)
            capdu = new CommandAPDU(0x80, 0x15, 0x20, 0x0);
            respApdu = ch.transmit(capdu);

            // The response data is expected to hold at least 17 bytes, since the serial number is
            // read from offsets 9 to 16.
            capdu = new CommandAPDU(0x80, 0x15, 0x10, 0x0, 100);
            respApdu = ch.transmit(capdu);

            // prepare and store card id (serial number)

            byte[] tokensn = new byte[8];
            System.arraycopy(respApdu.getData(), 9, tokensn, 0, tokensn.length);
            // The 8 serial bytes become a 16-character hex string.
            tokenId = Hex.encodeStr(tokensn);
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        
        // fill alias collections from the token entries
        aliases = new LinkedHashMap<String, Byte>();
        revAliases = new LinkedHashMap<Byte, String>();
        getAliases();

        // With a null PIN the token is opened without verification; methods that call verifyPin
        // later will then throw INVALID_PIN_VALUE.
        if (pin != null) {
            verifyPin(pin);
        }
    }

    public void disconnect() {
        try {
            if (sc != null) {
                // False asks javax.smartcardio to leave the card unreset; failures are only
                // logged.
                sc.disconnect(false);
            }
        } catch (CardException e) {
            debugOut(e.getMessage());
        }
    }

    @Override
    protected void verifyPin(String pin) throws KalkanException {
        // check pin
        if (pin == null || pin.isEmpty()) {
            // Rejected before any APDU is sent, so an empty PIN never reaches the card.
            throw new KalkanException(PCSCCode.INVALID_PIN_VALUE);
        }

        // prepare command
        try {
            // The PIN is sent as bytes in the platform default charset.
            capdu = new CommandAPDU(0x80, 0x10, 0x20, 0x0, pin.getBytes());
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.WRONG_PIN).set("SW", respApdu.getSW());
            }
            debugOut("verification... ok!");
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }

    private byte[] getPublicKeyRSA(byte[] objName) throws CardException, KalkanException {
        debugOut("Get RAW RSA public key");
        // Command data is two zero bytes followed by the length-prefixed object name; the first
        // two bytes later carry the read offset.
        byte[] forKL = new byte[objName.length + 2];
        System.arraycopy(objName, 0, forKL, 2, objName.length);
        capdu = new CommandAPDU(0x80, 0x12, 0x47, 0, forKL);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY).set("SW", respApdu.getSW());
        }
        ByteBuffer bb = ByteBuffer.allocate(2);
        // The first response must carry exactly two data bytes, which are read as a big-endian key
        // size in bits.
        bb.put(respApdu.getData());
        short sz = bb.getShort(0);


        // Bits to bytes, e.g. a size of 2048 gives a 256-byte modulus, fetched below in 8 reads of
        // 32 bytes.
        byte[] modulus = new byte[sz / 8];

        for (int c = 0; c < modulus.length; c += 32) {
            bb.clear();
            // The chunk offset is written big-endian into the buffer and then copied into the
            // first two bytes of forKL, so P2 = 1 reads 32 modulus bytes starting at c.
            bb.putShort((short) c);
            bb.clear();
            bb.get(forKL, 0, 2);
            capdu = new CommandAPDU(0x80, 0x12, 0x47, 1, forKL);
            respApdu = ch.transmit(capdu);
            System.arraycopy(respApdu.getData(), 0, modulus, c, 32);
        }

        return modulus;
    }

    private byte[] getPublicKeyGOST(byte[] objName) throws CardException, KalkanException {
        debugOut("Get RAW GOST public key");
        byte[] pubKey = new byte[64];
        capdu = new CommandAPDU(0x80, 0x11, 0x21, 0, objName);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY).set("SW", respApdu.getSW());
        }
        // The first 32 bytes of the whole response, status word included, pass through
        // ByteUtils.inverseCopyByte into the first half of the 64-byte key.
        System.arraycopy(ByteUtils.inverseCopyByte(respApdu.getBytes(), 0, 32), 0, pubKey, 0, 32);
        // A second command with P1 0x24 supplies the other 32 bytes, stored in the upper half.
        capdu = new CommandAPDU(0x80, 0x11, 0x24, 0, objName);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY).set("SW", respApdu.getSW());
        }
        System.arraycopy(ByteUtils.inverseCopyByte(respApdu.getBytes(), 0, 32), 0, pubKey, 32, 32);

        return pubKey;
    }

    public byte[] getPublicKey(String algName, byte keyId) throws KalkanException {
        byte[] ret = null;
        // keyId is resolved through revAliases, so the maps must reflect the token's current
        // entries.
        byte[] objName = getAliasAsByteArray(revAliases.get(keyId));

        try {
            // Any name other than "GOST" or "RSA" returns null instead of throwing.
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

    private byte[] signGOST(byte[] data, byte[] objName) throws CardException, KalkanException {
        debugOut("GOST signing");
        byte[] sign = new byte[64];
        byte[] part = new byte[32];

        // Command data is the length-prefixed object name followed by the data, after
        // ByteUtils.inverseCopyByte has been applied to the data.
        byte[] forSign = new byte[objName.length + data.length];
        System.arraycopy(objName, 0, forSign, 0, objName.length);
        data = ByteUtils.inverseCopyByte(data, 0, data.length);
        System.arraycopy(data, 0, forSign, objName.length, data.length);
        capdu = new CommandAPDU(0x80, 0x14, 0x10, 0, forSign);
        respApdu = ch.transmit(capdu);
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE).set("SW", respApdu.getSW());
        }
        // The signing response yields the first 32 signature bytes; the second half comes from a
        // separate command with no data.
        part = ByteUtils.inverseCopyByte(respApdu.getData(), 0, 32);
        System.arraycopy(part, 0, sign, 0, 32);
        capdu = new CommandAPDU(0x80, 0x11, 0x25, 0);
        respApdu = ch.transmit(capdu);

        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE).set("SW", respApdu.getSW());
        }
        part = ByteUtils.inverseCopyByte(respApdu.getData(), 0, 32);
        System.arraycopy(part, 0, sign, 32, 32);

        return sign;
    }

    private byte[] signRSA(byte[] data, byte[] objName) throws CardException, KalkanException {
        debugOut("RSA signing");
        byte[] hash = data;

        // Builds a 256-byte block: 00 01, then 0xFF filler, one zero byte, then the hash at the
        // end. For a 32-byte hash, bytes 2 to 222 are 0xFF, byte 223 stays zero and the hash fills
        // 224 to 255.
        byte[] forSign = new byte[256];
        forSign[0] = 0;
        forSign[1] = 1;
        for (int i = 2; i < forSign.length - hash.length - 1; i++) {
            forSign[i] = (byte) 0xff;
        }
        System.arraycopy(hash, 0, forSign, forSign.length - hash.length, hash.length);
        byte[] part = new byte[34];
        part[1] = 32;
        // The block is uploaded in 8 chunks of 34 bytes: a zero, the chunk offset (0, 32 … 224 as
        // a byte), then 32 block bytes.
        for (int i = 0; i < forSign.length; i += 32) {
            part[1] = (byte) i;
            for (int j = 2; j < 34; j++) {
                part[j] = forSign[i + j - 2];
            }
            capdu = new CommandAPDU(0x80, 0x12, 0x49, 0, part);
            respApdu = ch.transmit(capdu);
        }

        // Layout is 1, 0, then the length-prefixed object name; this command triggers signing of
        // the uploaded block.
        byte[] objNameSgn = new byte[objName.length + 2];
        objNameSgn[0] = 1;
        System.arraycopy(objName, 0, objNameSgn, 2, objName.length);
        capdu = new CommandAPDU(0x80, 0x14, 0x52, 0x77, objNameSgn);
        respApdu = ch.transmit(capdu);
        ByteBuffer bb = ByteBuffer.allocate(2);
        byte[] sgnpart = new byte[2];
        byte[] sign = new byte[forSign.length];


        // The 256-byte result is read back in 32-byte chunks, each addressed by a two-byte
        // big-endian offset.
        for (int c = 0; c < forSign.length; c += 32) {
            bb.clear();
            bb.putShort((short) c);
            bb.clear();
            bb.get(sgnpart);
            capdu = new CommandAPDU(0x80, 0x12, 0x48, 0, sgnpart);
            respApdu = ch.transmit(capdu);

            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.SIGN_FAILURE).set("SW", respApdu.getSW());
            }

            // Copies the first 32 bytes of the full response for each chunk.
            System.arraycopy(respApdu.getBytes(), 0, sign, c, 32);
        }

        return sign;
    }

    /**
     * Same dispatch as getPublicKey: an unknown algorithm name yields null, and data is passed
     * unchanged to the chosen signer.
     */
    public byte[] sign(String algName, byte[] data, byte keyId) throws KalkanException {
        byte[] ret = null;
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

    private void genKeyPairRSA(byte[] objName) throws KalkanException {
        try {
            debugOut("RSA key pair generation");
            // Data layout is 8, 0, 8, then the length-prefixed object name.
            byte[] forKG = new byte[objName.length + 3];
            forKG[0] = 8;
            forKG[2] = 8;
            System.arraycopy(objName, 0, forKG, 3, objName.length);
            capdu = new CommandAPDU(0x80, 0x11, 0x26, 0, forKG);
            respApdu = ch.transmit(capdu);

            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }

    private void genKeyPairGOST(byte[] objName) throws KalkanException {
        try {
            debugOut("GOST key pair generation");
            // Data layout is a single byte 1 followed by the length-prefixed object name.
            byte[] forKG = new byte[objName.length + 1];
            forKG[0] = 1;
            System.arraycopy(objName, 0, forKG, 1, objName.length);
            capdu = new CommandAPDU(0x80, 0x11, 0x20, 0, forKG);
            respApdu = ch.transmit(capdu);

            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }

    public byte generateKeyPair(String algName, String alias, boolean isXch, int keyLength) throws KalkanException {
        byte ret;
        // Uses the PIN stored at construction, so generation fails with INVALID_PIN_VALUE if the
        // token was opened without one.
        verifyPin(pin);

        byte[] objName = getAliasAsByteArray(alias);

        if (algName.equals("GOST")) {
            genKeyPairGOST(objName);
        } else if (algName.equals("RSA")) {
            genKeyPairRSA(objName);
        } else {
            throw new KalkanException(PCSCCode.UNKNOWN_ALGORITHM);
        }

        // The alias list is re-read from the card, and the index of its last entry is returned;
        // with three entries after generation, 2 is returned.
        ret = (byte) (getAliases().size() - 1);

        return ret;
    }

    public void setCertificate(String alias, byte[] certificate) throws KalkanException {
        byte[] objName = getAliasAsByteArray(alias);
        try {

            // GZip certificate
            ByteArrayOutputStream gzbaos = new ByteArrayOutputStream();
            GZIPOutputStream gzout = new GZIPOutputStream(gzbaos);
            gzout.write(certificate);
            gzout.close();
            gzbaos.close();
            debugOut("Certificate has been GZipped");
            byte[] gzcer = gzbaos.toByteArray();
            // The limit applies to the compressed size, and the exception carries both the
            // original and compressed sizes.
            if (gzcer.length > 2048) {
                throw new KalkanException(PCSCCode.LARGE_GZCERT)
                    .set("MaxGZCertSize", 2048)
                    .set("CertSize", certificate.length)
                    .set("GZCertSize", gzcer.length);
            }
            
            short certSize = (short) gzcer.length;
            debugOut("was: " + certificate.length + "; now: " + certSize);

            // create buffer, put certificate's size in it
            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.putShort(certSize);

            // create apdu and send it
            byte[] sz = new byte[4];
            bb.clear();
            // Sends four bytes: two zeros, then the size as a big-endian short, e.g. a 300-byte
            // gzip gives 00 00 01 2C.
            bb.get(sz, 2, 2);
            capdu = new CommandAPDU(0x80, 0x12, 0x40, 0, sz);
            respApdu = ch.transmit(capdu);
            
            // upload certificate to card
            byte[] part = null;
            int i = 0;
            // Uploads in chunks of up to 32 bytes, each prefixed by a zero and its length; 70
            // bytes go as 32, 32 and 6.
            while (i <= certSize - 1) {
                if (i + 32 <= certSize) {
                    part = new byte[34];
                    part[1] = 0x20;
                    System.arraycopy(gzcer, i, part, 2, 32);
                    i += 32;
                } else {
                    part = new byte[certSize - i + 2];
                    part[1] = (byte) (certSize - i);
                    System.arraycopy(gzcer, i, part, 2, certSize - i);
                    i = certSize;
                }
                capdu = new CommandAPDU(0x80, 0x12, 0x40, 0, part);
                respApdu = ch.transmit(capdu);
            }
            // After all chunks are uploaded, this command stores the data under the given object
            // name, and only its status word is checked.
            capdu = new CommandAPDU(0x80, 0x12, 0x42, 0, objName);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.SETCERT_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        } catch (IOException ioe) {
            throw new KalkanException(ioe, PCSCCode.CARD_EXCEPTION);
        }
    }

    public byte[] getCertificate(String alias) throws KalkanException {
        byte[] ret = null;
        ByteBuffer bb = ByteBuffer.allocate(2);
        try {
            // first we should select necessary alias
            capdu = new CommandAPDU(0x80, 0x12, 0x43, 0, getAliasAsByteArray(alias));
            respApdu = ch.transmit(capdu);

            // at last we can read size of chosen certificate
            capdu = new CommandAPDU(0x80, 0x12, 0x41, 0, new byte[]{0, 0});
            respApdu = ch.transmit(capdu);
            bb.clear();
            bb.put(respApdu.getData());
            short certSize = bb.getShort(0);

            // now lets download certificate from card
            byte[] cert = new byte[certSize];
            byte[] certApdu = new byte[]{0, 32, 0, 0};
            byte p = 32;
            // Each read sends 0, the chunk length 32, and a big-endian offset. For a 70-byte
            // certificate the offsets are 0, 32 and 64, and the last copy takes 70 % 32 = 6 bytes.
            for (short j = 0; j < certSize; j += p) {
                bb.clear();
                certApdu[1] = p;
                bb.putShort(j);
                bb.rewind();
                bb.get(certApdu, 2, 2);
                capdu = new CommandAPDU(0x80, 0x12, 0x41, 0, certApdu);
                respApdu = ch.transmit(capdu);
                System.arraycopy(respApdu.getData(), 0, cert, j, j + p > certSize ? certSize % 32 : (int) p);
            }

            // UnGZip it if possible
            ByteArrayOutputStream ungzbaos = new ByteArrayOutputStream();
            ByteArrayInputStream gzbais = new ByteArrayInputStream(cert);
            try {
                debugOut("UnGZipping certificate");
                GZIPInputStream gzin = new GZIPInputStream(gzbais);
                int c;
                // Reads the decompressed stream one byte at a time until end of stream.
                for (c = gzin.read(); c != -1; c = gzin.read()) {
                    ungzbaos.write(c);
                }
                gzin.close();
                gzbais.close();
                ungzbaos.close();
                ret = ungzbaos.toByteArray();
                debugOut("cert: " + ret.length);
            } catch (IOException ioe) {
                // Data that is not valid gzip is returned as read from the card.
                ret = cert;
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }

    public Map getAliases() throws KalkanException {
        try {
            capdu = new CommandAPDU(0x80, 0x12, 0x22, 0x0);
            respApdu = ch.transmit(capdu);
            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.put(respApdu.getData());
            // The first response gives the number of entries as a big-endian short.
            int c = bb.getShort(0);

            aliases.clear();
            revAliases.clear();
            for (short i = 0; i < c; i++) {
                bb.clear();
                // Absolute put writes index i at position 0, and get(b) then reads both bytes from
                // the start of the cleared buffer.
                bb.putShort(0, i);
                byte[] b = new byte[2];
                bb.get(b);
                capdu = new CommandAPDU(0x80, 0x12, 0x21, 0x0, b);
                respApdu = ch.transmit(capdu);
                byte[] objNameRaw = respApdu.getData();
                // Entry names are zero-terminated. For data 41 42 00 … the terminator is at 2, so
                // the alias becomes "4142".
                int nullPos = ByteUtils.indexOf(respApdu.getData(),new byte[]{0}, 0);
                
                if (nullPos != -1) {
                    byte[] objName = new byte[nullPos + 2];
                    objName[0] = 0;
                    objName[1] = (byte) nullPos;
                    System.arraycopy(objNameRaw, 0, objName, 2, nullPos);
                    
                    // Both maps are keyed from the same hex string cut to nullPos bytes, with the
                    // index stored as a byte, so entries past 127 wrap to negative values.
                    aliases.put(Hex.encodeStr(objNameRaw).substring(0, nullPos * 2), (byte) i);
                    revAliases.put((byte) i, Hex.encodeStr(objNameRaw).substring(0, nullPos * 2));
                } else {
                    // Without a terminator the whole response data becomes the alias.
                    aliases.put(Hex.encodeStr(objNameRaw), (byte) i);
                    revAliases.put((byte) i, Hex.encodeStr(objNameRaw));
                }
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return aliases;
    }

    public PrivateKey getKey(String alias) throws KalkanException {
        verifyPin(pin);

        try {
            byte[] objName = getAliasAsByteArray(alias);
            // Object name followed by two zero bytes, sent as a probe: acceptance means a GOST
            // key.
            byte[] objNameChk = new byte[objName.length + 2];
            System.arraycopy(objName, 0, objNameChk, 0, objName.length);

            capdu = new CommandAPDU(0x80, 0x12, 0x44, 0, objNameChk);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() == 0x9000) {
                // The key object holds this token and the entry index from aliases, so signing
                // later goes back through sign with that index.
                return new AKGOST34310PrivateKey(this, aliases.get(alias));
            }

            // If the GOST probe fails, the last byte is set to 3 and the probe is retried;
            // acceptance there means an RSA key, otherwise INVALID_PRIVKEY is thrown.
            objNameChk[objNameChk.length - 1] = 0x3;

            capdu = new CommandAPDU(0x80, 0x12, 0x44, 0, objNameChk);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.INVALID_PRIVKEY).set("SW", respApdu.getSW());
            }
            return new AKRSAPrivateKey(this, aliases.get(alias));

        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }

    }

    public byte[] getRandom(int lc) {
        return null;
    }

    private void debugOut(String s) {
        System.out.println("[EToken72K]> " + s);
    }

    public void deleteEntry(String alias) throws KalkanException {
        debugOut("Deleting " + alias);
        byte[] objName;
        try {
            objName = getAliasAsByteArray(alias);
            // The length-prefixed object name identifies the entry to delete; the alias maps are
            // not refreshed here.
            capdu = new CommandAPDU(0x80, 0x12, 0x30, 0, objName);
            respApdu = ch.transmit(capdu);

            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.DELETE_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(PCSCCode.CARD_EXCEPTION);
        }
    }

    public void formatAndResetPwd() throws KalkanException {
        debugOut("format eToken");
        try {
            // A 5-byte case-2 APDU (CLA 80, INS 12, P1 50, P2 00, Le 00) with no command data.
            final byte[] cmd = new byte[] { 
                (byte) 0x80, 
                (byte) 0x12,
                (byte) 0x50, 
                (byte) 0x00, 
                (byte) 0x00
            };
            ResponseAPDU respApdu = ch.transmit(new CommandAPDU(cmd));

            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.DELETE_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (CardException ce) {
            throw new KalkanException(PCSCCode.CARD_EXCEPTION);
        }
    }

    private static byte[] getAliasAsByteArray(String alias) {
        // Hex alias to wire form: a zero byte, the name length, then the raw bytes; "4142" becomes
        // 00 02 41 42.
        byte[] b = Hex.decode(alias);
        byte[] ret = new byte[b.length + 2];
        ret[0] = 0;
        ret[1] = (byte) b.length;
        System.arraycopy(b, 0, ret, 2, b.length);
        return ret;
    }

    @Override
    public void changePin(byte type, String pin) throws KalkanException {
        int pinl = pin.getBytes().length;
        // The new PIN may be at most 31 bytes in the default charset, checked before anything is
        // sent.
        if (pinl > 31) {
            throw new KalkanException(PCSCCode.INVALID_PIN_VALUE).set("MaxLength", 31);
        }

        // Layout is old PIN length, new PIN length, old PIN bytes, new PIN bytes; both lengths are
        // single bytes.
        byte[] data = new byte[2 + this.pin.length() + pin.length()];
        System.arraycopy(this.pin.getBytes(), 0, data, 2, this.pin.length());
        System.arraycopy(pin.getBytes(), 0, data, 2 + this.pin.length(), pinl);

        data[0] = (byte) this.pin.length();
        data[1] = (byte) pin.length();

        capdu = new CommandAPDU(0x80, 0x10, 0x10, 0x0, data);
        try {
            respApdu = ch.transmit(capdu);
        } catch (CardException e) {
            throw new KalkanException(e, PCSCCode.CARD_EXCEPTION);
        }
        if(respApdu.getSW() != 0x9000)
            throw new KalkanException(PCSCCode.CHANGEPIN_FAILURE).set("SW", respApdu.getSW());
        // The stored PIN is replaced only after the card accepts the change, so later verifyPin
        // calls use the new value.
        this.pin = pin;
    }
}
