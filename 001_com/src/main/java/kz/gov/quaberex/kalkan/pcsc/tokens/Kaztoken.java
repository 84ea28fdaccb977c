/*
 * Drives a Kaztoken smart card over javax.smartcardio, using ISO 7816-style APDUs to verify and
 * change PINs, generate GOST and RSA key pairs, sign, and store or read gzipped certificates.
 * Entries are addressed by alias through a map file on the card, which MapFileParser reads and
 * rebuilds, and which links each alias to a one-byte id. That id names the matching files in
 * several folders under 1000/1000. Every exchange overwrites the inherited capdu and respApdu
 * fields, so an instance handles one command at a time. Operations that touch private keys first
 * re-verify the PIN held by the base class.
 */
package kz.gov.quaberex.kalkan.pcsc.tokens;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.PrivateKey;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.smartcardio.CardException;
import javax.smartcardio.CommandAPDU;

import kz.gov.quaberex.kalkan.exception.KalkanException;
import kz.gov.quaberex.kalkan.exception.PCSCCode;
import kz.gov.quaberex.kalkan.pcsc.AKGOST34310PrivateKey;
import kz.gov.quaberex.kalkan.pcsc.AKRSAPrivateKey;
import kz.gov.quaberex.kalkan.pcsc.parsers.MapFileParser;
import kz.gov.quaberex.kalkan.pcsc.parsers.TLVParser;
import kz.gov.quaberex.kalkan.util.Arrays;
import kz.gov.quaberex.kalkan.util.ByteUtils;
import kz.gov.quaberex.kalkan.util.encoders.Hex;

/**
 * Card-specific token whose public operations translate aliases to ids via getMapFile before
 * issuing id-based APDUs to the card.
 */
public final class Kaztoken extends AKToken {
    /**
     * Free-space thresholds in bytes, compared against the value from getAvailableMemorySize
     * before storing a certificate or generating a key.
     */
    private static final short MIN_FREEMEM_FOR_CERT = 5120;
    private static final short MIN_FREEMEM_FOR_KEY = 2048;
    
    /**
     * Connects, then checks through a GET DATA response that the card is a Kaztoken. A null pin
     * connects without verifying, so the caller can verify later.
     */
    public Kaztoken(String tName, String pin) throws KalkanException {
        super(tName, pin);
        connect();
        try {
            // Any status other than 0x9000 is taken as "not a Kaztoken". On success the token id
            // is the hex of the reply minus its first 8 hex digits, which are the first 4 bytes.
            capdu = new CommandAPDU(0x00, 0xCA, 0x01, 0x81, 0xFF);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.NOT_KAZTOKEN);
            } else {
                tokenId = Hex.encodeStr(respApdu.getData()).substring(8);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce,PCSCCode.CARD_EXCEPTION);
        }
        
        if (pin != null) {
            verifyPin(pin);
        }
    }
    
    /**
     * Resets the card state, then sends VERIFY with the PIN bytes in the platform charset. On
     * failure a second VERIFY without data reads the PIN status, so the exception can report
     * retries left or a blocked PIN. Null or empty input is rejected before any card traffic.
     */
    @Override
    public void verifyPin(String pin) throws KalkanException {
        if (pin==null || pin.isEmpty()) 
            throw new KalkanException(PCSCCode.INVALID_PIN_VALUE);
        
        try {
            reset();
            capdu = new CommandAPDU(0x00, 0x20, 0x00, 0x02, pin.getBytes());
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                capdu = new CommandAPDU(0x00, 0x20, 0x00, 0x02);
                respApdu = ch.transmit(capdu);
                if (respApdu.getSW1() == 0x63) {
                    // Reads the retry count from the low hex digit of SW2. For example SW 0x63C3
                    // gives SW2 0xC3, whose hex text is "c3"; charAt(1) is '3', so the count is 3.
                    int retryCount = Character.getNumericValue(Integer.toHexString(respApdu.getSW2()).charAt(1));
                    throw new KalkanException(PCSCCode.WRONG_PIN)
                    .set("RetryCount", retryCount)
                    .set("SW", respApdu.getSW());
                }
                else if (respApdu.getSW() == 0x6983) {
                    throw new KalkanException(PCSCCode.BLOCKED_PIN);
                }
                // Reached for any status other than 63xx or 6983; only the raw status word is
                // attached.
                throw new KalkanException(PCSCCode.WRONG_PIN)
                    .set("SW", respApdu.getSW());
            } else {
                debugOut("verification... ok!");
            }
        } catch (CardException ce) {
            throw new KalkanException(ce,PCSCCode.CARD_EXCEPTION);
        }
    }
    
    /**
     * Returns the card's free memory in bytes, read as a big-endian int from the first four reply
     * bytes. A CardException yields 0, so both callers then refuse with NOT_ENOUGH_MEMORY.
     */
    private int getAvailableMemorySize() {
        int ret = 0;
        try {
            capdu = new CommandAPDU(0x00, 0xCA, 0x01, 0x8a, 0xff);
            respApdu = ch.transmit(capdu);
            ByteBuffer bb = ByteBuffer.allocate(4);
            bb.put(respApdu.getData());
            debugOut("Available (bytes): " + bb.getInt(0));
            ret = bb.getInt(0);
        } catch( CardException e ) { 
            /*NOP*/ 
        }
        
        return ret;
    }
    
    /**
     * Loads the alias map. It first selects the map by path from the master file. If the card
     * reports 6A82 (not found), it creates the containing DF and returns an empty parser.
     * Otherwise it re-selects file 1010 asking for its control data, and reads the whole file
     * using the length given there.
     */
    private MapFileParser getMapFile() throws CardException, KalkanException{
        MapFileParser mapParser = null;
        debugOut("reading map file...");
        
        // select MF
        // create DF (if not exists)
        // select file MAP.SE
        // readbinary up to filesize (MAPFILE)
        
        capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x10, 0x10, 0x10});
        respApdu = ch.transmit(capdu);
        
        // 6A82 is the ISO status for a file that is not found; it is the only status that leads to
        // creation, and any other status takes the read branch.
        if (respApdu.getSW()==0x6A82) { //DF is not found
            debugOut("Creating map DF");
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00});
            respApdu = ch.transmit(capdu);
            
            capdu = new CommandAPDU(0x00, 0xE0, 0x00, 0x00, new byte[] {0x62, 0x1D, (byte)0x82, 0x02, 0x38, 0x00, (byte)0x80, 0x02, 0x00, 0x10, (byte)0x83, 0x02, 0x10, 0x10, (byte)0x86, 0x0F, 0x43, 0x02, 0x02, 0x00, 0x00, 0x00, 0x00, (byte)0xFF, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);
            // 6A89 (file already exists) is accepted as well as success, so a DF left over from an
            // earlier run does not abort the map lookup.
            if (respApdu.getSW() != 0x9000 && respApdu.getSW() != 0x6A89) {
                throw new CardException("Could not create map file");
            }
            // A null buffer gives an empty map; the map file itself is created later by
            // updateMapFile.
            mapParser = new MapFileParser(null);
        } else {
            capdu = new CommandAPDU(0x00, 0xA4, 0x00,  0x04, new byte[]{0x10, 0x10}, 0xFF);
            respApdu = ch.transmit(capdu);

            // The select reply is parsed as TLV only to learn the file length, so readBinary
            // fetches exactly the stored bytes.
            TLVParser tlvParser = new TLVParser(respApdu.getData());
            mapParser = new MapFileParser(readBinary((short)0, tlvParser.getFileLen()));
        }
        
        return mapParser;
    }
    
    /**
     * Adds or removes one alias. It reads and validates the current map, then deletes MAP.SE and
     * recreates it at the new size, and writes the rebuilt contents from offset 0. It returns the
     * parser so the caller can take the id chosen for a new entry. Statuses of the delete and
     * create commands are not checked.
     */
    private MapFileParser updateMapFile(String alias, boolean isRemoval) throws CardException, IOException, KalkanException{
        MapFileParser mapParser = getMapFile();
        
        
        if (alias==null) 
            throw new KalkanException("Alias is null", PCSCCode.UPDATE_MAP_FAILURE);
        
        if (isRemoval) {
            if (!mapParser.getRevMapFile().containsKey(alias))
                throw new KalkanException(alias + " not found ", PCSCCode.UPDATE_MAP_FAILURE);
        } else {
            // Id 0xFF is reserved as the "full" marker, so new ids can go up to 0xFE.
            if (mapParser.getNewId()==0xFF) 
                throw new KalkanException("Maximum File ID has been reached.", PCSCCode.UPDATE_MAP_FAILURE);
            
            if (mapParser.getRevMapFile().containsKey(alias))
                throw new KalkanException(alias + " already exists", PCSCCode.UPDATE_MAP_FAILURE);
        }
        
        debugOut("Updating map file...");
        
        ByteBuffer fileSize = ByteBuffer.allocate(2);
        // The new size is the old size plus or minus the alias length plus 2. For example a
        // 10-byte map gaining alias "key1" becomes 10 + 4 + 2 = 16 bytes, and the result is stored
        // big-endian in two bytes.
        fileSize.putShort(isRemoval ? (short) (mapParser.getSize()-alias.length()-2) : (short) (mapParser.getSize()+alias.length()+2));
        //select parent file
        capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x10});
        respApdu = ch.transmit(capdu);
        //delete file MAP.SE
        capdu = new CommandAPDU(0x00, 0xE4, 0x00, 0x00, new byte[]{0x10, 0x10});
        respApdu = ch.transmit(capdu);
        //recreate file
        capdu = new CommandAPDU(0x00, 0xE0, 0x00, 0x00, new byte[]{0x62, 0x1D, (byte)0x82, 0x02, 0x01, 0x00, (byte)0x80, 0x02, fileSize.get(0), fileSize.get(1), (byte)0x83, 0x02, 0x10, 0x10, (byte)0x86, 0x0F, 0x42, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
        respApdu = ch.transmit(capdu);
        // updateData must run after getRevMapFile checks above, because it both changes the parser
        // and produces the bytes written to the card.
        byte[] newMap = mapParser.updateData(alias, isRemoval);
        writeBinary(newMap, (short)0, (short)newMap.length);
        
        return mapParser;
    }
    
    /**
     * Sends the class-0x80 command issued before each PIN verification and before disconnecting.
     * Its status is not examined; only a transport CardException reaches the caller.
     */
    private void reset() throws CardException {
        capdu = new CommandAPDU((byte)0x80, (byte)0x40, 0x00, 0x00, 0x00);
        respApdu = ch.transmit(capdu);
    }
    
    /**
     * Resets, then disconnects with false, which per javax.smartcardio leaves the card unreset.
     * Failures are only printed, so disconnect never throws.
     */
    @Override
    public void disconnect() {
        try {
            reset();
            sc.disconnect(false);
        } catch (CardException e) {
            debugOut(e.getMessage());
        }
    }
    
    /**
     * Prints unconditionally to standard output with a fixed prefix.
     */
    private void debugOut(String s){
        System.out.println("[Kaztoken]> " + s);
    }

    /**
     * Selects the key by id with MSE SET, then runs PSO COMPUTE DIGITAL SIGNATURE over data as
     * given, expecting 64 bytes back. Only the signing status is checked.
     */
    private byte[] signGOST(byte[] data, byte keyId) throws CardException, KalkanException{
        debugOut("GOST signing");
        capdu = new CommandAPDU(0x00, 0x22, 0x41, 0xB6, new byte[] {(byte) 0x91, 0x01, 0x40, (byte) 0x84, 0x01, keyId});
        respApdu = ch.transmit(capdu);  //set DST
        capdu = new CommandAPDU(0x00, 0x2A, (byte) 0x9E, (byte) 0x9A, data, 64);
        respApdu = ch.transmit(capdu);
        
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE)
                    .set("SW", respApdu.getSW());
        }
        
        byte[] sign = respApdu.getData();
        return sign;
    }
    
    /**
     * Signs a digest with the RSA key keyId on the card. The card works in little-endian order, so
     * the digest is reversed and a padding block is appended; both travel as one chained command.
     * The result is reversed back to big-endian.
     */
    private byte[] signRSA(byte[] data, byte keyId) throws CardException, KalkanException{
        debugOut("RSA signing");
        // hash aliases data, so the caller's array is reversed in place.
        byte[] hash = data;
        
        //big to little
        Arrays.reverse(hash);
        
        //pre set DST
        capdu = new CommandAPDU(0x00, 0x22, 0x41, 0xB6, new byte[] {(byte) 0x95, 0x01, 0x40, (byte) 0x84, 0x01, keyId});
        respApdu = ch.transmit(capdu);
        
        // The padding length is derived from the modulus length, which costs an extra card round
        // trip through getPublicKeyRSA.
        int mLen = getPublicKeyRSA(keyId).length;    //modulus length should be > hash length
        // Padding fills the rest of the modulus. For a 256-byte modulus and a 32-byte digest, part
        // has 224 bytes: index 0 is 0x00, 1..221 are 0xFF, 222 is 0x01 and 223 is 0x00. Read from
        // the end, that is 00 01 FF..FF 00, the big-endian prefix placed before the digest.
        byte[] part = new byte[mLen-hash.length];
        
        //create padding
        int l = part.length;
        part[l-1] = 0x00;
        part[l-2] = 0x01;
        
        for (int i=1; i<l-2; i++) {
            part[i] = (byte) 0xFF;
        }
        
        
        // CLA 0x10 marks this as a chained part; the card waits for the padding chunks that
        // follow.
        capdu = new CommandAPDU(0x10, 0x2A, (byte) 0x9E, (byte) 0x9A, hash);
        respApdu = ch.transmit(capdu);
        
        byte[] sdata;
        int o = 0;
        
        // Sends the padding in chunks of at most 255 bytes, every chunk but the last chained. With
        // l = 224 the first test fails at once, and all 224 bytes go in the final, unchained
        // command. With l = 300, 255 bytes are chained and the last 45 end the chain.
        while (o < l-1) {
            if (o+255 < l) {
                sdata = new byte[255];
                System.arraycopy(part, o, sdata, 0, 255);
                capdu = new CommandAPDU(0x10, 0x2A, (byte) 0x9E, (byte) 0x9A, sdata);
                respApdu = ch.transmit(capdu);
                o += 255;
            } else {
                sdata = new byte[l-o];
                System.arraycopy(part, o, sdata, 0, sdata.length);
                // Only the final command asks for the signature, with Le equal to the modulus
                // length capped at 256.
                capdu = new CommandAPDU(0x00, 0x2A, (byte) 0x9E, (byte) 0x9A, sdata, (mLen < 256 ? mLen : 256));
                respApdu = ch.transmit(capdu);
                break;
            }
        }
        
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SIGN_FAILURE)
                    .set("SW", respApdu.getSW());
        }
        
        // The signature comes back little-endian like the input, hence the second reversal.
        byte[] sgn = respApdu.getData();
        //revert big to low
        Arrays.reverse(sgn);
        
        return sgn;
    }
    
    /**
     * Reads the raw RSA modulus for keyId with instruction 0x46 and P1 0x81, requesting up to 256
     * bytes. It returns a big-endian copy, and its length is what signRSA uses as the modulus
     * length.
     */
    private byte[] getPublicKeyRSA(byte keyId) throws CardException, KalkanException{
        debugOut("Get RAW RSA public key");
        capdu = new CommandAPDU (0x00, 0x46, 0x81, keyId, 0x100);
        respApdu = ch.transmit(capdu);
        
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY)
                    .set("SW", respApdu.getSW());
        }
        
        byte[] modulus = respApdu.getData();
        //big to low
        modulus = ByteUtils.inverseCopyByte(modulus, 0, modulus.length);
        
        return modulus;
    }
    
    /**
     * Same request as the RSA variant but with Le 64. The bytes are returned in card order, with
     * no reversal.
     */
    private byte[] getPublicKeyGOST(byte keyId) throws CardException, KalkanException{
        debugOut("Get RAW GOST public key");
        capdu = new CommandAPDU (0x00, 0x46, 0x81, keyId, 0x40);
        respApdu = ch.transmit(capdu);
        
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.INVALID_PUBKEY)
                    .set("SW", respApdu.getSW());
        }
        
        return respApdu.getData();
    }
    
    /**
     * Dispatches on the exact strings "GOST" or "RSA". Any other name returns null instead of
     * throwing, and card transport errors are wrapped as CARD_EXCEPTION.
     */
    @Override
    public byte[] getPublicKey(String algName, byte keyId) throws KalkanException {
        byte[] ret = null;
        
        try{
            if (algName.equals("GOST")) {
                ret = getPublicKeyGOST(keyId);
            }
            else if (algName.equals("RSA")) {
                ret = getPublicKeyRSA(keyId);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        
        return ret;
    }

    /**
     * Same dispatch as getPublicKey: an unknown algorithm name yields a null signature.
     */
    @Override
    public byte[] sign(String algName, byte[] data, byte keyId) throws KalkanException{
        byte[] ret=null;
        try{
            if (algName.equals("GOST")) {
                ret = signGOST(data, keyId);
            }
            else if (algName.equals("RSA")) {
                ret = signRSA(data, keyId);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce,PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }
    
    /**
     * Registers the alias in the map first, then creates two files under the new id and asks the
     * card to generate the pair into them. Only the final generation status is checked. The id
     * returned is the one the map assigned.
     */
    private byte genKeyPairRSA(String alias, boolean isXch, int keyLength) throws KalkanException, CardException{
        byte newId;
        try {
            ByteBuffer bb = ByteBuffer.allocate(2);
            // keyHalf is half the modulus length in bytes. For keyLength 2048 it is 128, giving a
            // first file of 128*5+8 = 648 bytes and a second of 128*3 = 384 bytes.
            int keyHalf = (keyLength/8)/2;
            bb.putShort((short)((keyHalf*5)+8));
            
            MapFileParser mapParser = updateMapFile(alias, false);
            debugOut("RSA key generation");
            newId = mapParser.getNewId();
            byte destiny = (byte) (isXch ? 0x01 :0x00);
            
            // The computed size goes into bytes 8-9 of the template, newId into byte 13, and
            // destiny, 0x01 for an exchange key, into byte 18. Byte 16, 0x23, is the value getKey
            // later searches for to recognise an RSA key.
            capdu = new CommandAPDU(0x00, 0xE0, 0x00, 0x00, new byte[]{0x62, 0x25, (byte)0x82, 0x02, 0x10, 0x00, (byte)0x80, 0x02, bb.get(0), bb.get(1), (byte)0x83, 0x02, 0x00, newId, (byte)0x85, 0x06, 0x23, 0x00, destiny, (byte)0xFF, 0x00, 0x00, (byte)0x86, 0x0F, 0x47, 0x02, 0x02, 0x02, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);
            bb.clear();
            bb.putShort((short)(keyHalf*3));
            // bb.clear resets the position to 0, so the second size overwrites the first in the
            // same two bytes.
            capdu = new CommandAPDU(0x00, 0xE0, 0x00, 0x00, new byte[] {0x62, 0x25, (byte)0x82, 0x02, 0x10, 0x00, (byte)0x80, 0x02, bb.get(0), bb.get(1), (byte)0x83, 0x02, 0x00, newId, (byte)0x85, 0x06, 0x33, 0x00, destiny, (byte)0xFF, 0x00, 0x00, (byte)0x86, 0x0F, 0x46, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);
            
            // Instruction 0x46 with P1 0 and P2 newId fills the two files just created; the files
            // must exist before this call.
            capdu = new CommandAPDU(0x00, 0x46, 0x00, newId);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (IOException ioe) {
            throw new KalkanException(ioe, PCSCCode.IOEXCEPTION);
        }
        
        return newId;
    }
    
    /**
     * Same sequence as the RSA path but with fixed file sizes of 0x20 and 0x40 bytes. No exchange
     * flag or key length is used.
     */
    private byte genKeyPairGOST(String alias) throws KalkanException, CardException{
        byte newId;
        try {
            MapFileParser mapParser = updateMapFile(alias, false);
            debugOut("GOST key generation");
            newId = mapParser.getNewId();
            
            // Byte 16 of this template, 0x03, is the marker getKey matches to return a GOST key.
            capdu = new CommandAPDU (0x00, 0xE0, 0x00, 0x00, new byte[]{0x62, 0x25, (byte)0x82, 0x02, 0x10, 0x00, (byte)0x80, 0x02, 0x00, 0x20, (byte)0x83, 0x02, 0x00, newId, (byte)0x85, 0x06, 0x03, 0x20, 0x00, (byte)0xFF, 0x00, 0x00, (byte)0x86, 0x0F, 0x47, 0x02, 0x02, 0x02, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);
            capdu = new CommandAPDU (0x00, 0xE0, 0x00, 0x00, new byte[]{0x62, 0x25, (byte)0x82, 0x02, 0x10, 0x00, (byte)0x80, 0x02, 0x00, 0x40, (byte)0x83, 0x02, 0x00, newId, (byte)0x85, 0x06, 0x13, 0x20, 0x00, (byte)0xFF, 0x00, 0x00, (byte)0x86, 0x0F, 0x46, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);

            capdu = new CommandAPDU (0x00, 0x46, 0x00, newId);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() != 0x9000) {
                throw new KalkanException(PCSCCode.GENKEYPAIR_FAILURE).set("SW", respApdu.getSW());
            }
        } catch (IOException ioe) {
            throw new KalkanException(ioe, PCSCCode.IOEXCEPTION);
        }
        
        return newId;
    }
    
    /**
     * Verifies the stored PIN and requires at least MIN_FREEMEM_FOR_KEY bytes free. It then
     * generates a key pair for the alias and returns its one-byte id. An unrecognised algorithm is
     * rejected only after the PIN and memory checks.
     */
    @Override
    public byte generateKeyPair(String algName, String alias, boolean isXch, int keyLength) throws KalkanException {
        // Uses the pin kept by the base class; a token opened with a null pin fails here with
        // INVALID_PIN_VALUE.
        verifyPin(pin);

        int freemem = getAvailableMemorySize();
        if (freemem < MIN_FREEMEM_FOR_KEY) 
            throw new KalkanException(PCSCCode.NOT_ENOUGH_MEMORY)
                    .set("FreeMemory", freemem);
        
        try {
            if (algName.equals("GOST")) {
                return genKeyPairGOST(alias);
            } else if (algName.equals("RSA")) {
                return genKeyPairRSA(alias, isXch, keyLength);
            }
            throw new KalkanException(PCSCCode.UNKNOWN_ALGORITHM);
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }
    
    
    /**
     * Gzips the certificate and replaces the EF named by fileId in folder 6004 with a new file
     * sized to the compressed data, then writes it. Deleting and creating are not status-checked,
     * so a missing old EF does not stop creation.
     */
    private void setCertificate(byte fileId, byte[] certificate) throws KalkanException, CardException {
        try {
            ByteArrayOutputStream gzbaos = new ByteArrayOutputStream();
            GZIPOutputStream gzout = new GZIPOutputStream(gzbaos);
            gzout.write(certificate);
            gzout.close();
            gzbaos.close(); 
            debugOut("Certificate has been GZipped");
            byte[] gzcer = gzbaos.toByteArray();
            
            // The 2048-byte limit applies after compression and also keeps the length within the
            // short used for the file size.
            if (gzcer.length > 2048) {
                throw new KalkanException(PCSCCode.LARGE_GZCERT)
                    .set("MaxGZCertSize", 2048)
                    .set("CertSize", certificate.length)
                    .set("GZCertSize", gzcer.length);
            }
            
            short certSize = (short)gzcer.length;
            debugOut("was: " + certificate.length + "; now: " + certSize);

            ByteBuffer bb = ByteBuffer.allocate(2);
            bb.putShort((short) certSize );

            //open Certificate folder MF/1000/1000/6004
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x04});
            respApdu = ch.transmit(capdu);
            //select EF
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x04, 0x00, fileId});
            respApdu = ch.transmit(capdu);
            //delete EF
            capdu = new CommandAPDU(0x00, 0xE4, 0x00, 0x00, new byte[]{0x00, fileId});
            respApdu = ch.transmit(capdu);
            //create EF
            capdu = new CommandAPDU(0x00, 0xE0, 0x00, 0x00, new byte[]{0x62, 0x1D, (byte)0x82, 0x02, 0x01, 0x00, (byte)0x80, 0x02, bb.get(0), bb.get(1), (byte)0x83, 0x02, 0x00, fileId, (byte)0x86, 0x0F, 0x42, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            respApdu = ch.transmit(capdu);

            writeBinary(gzcer, (short)0, certSize);
            
            return;
        } catch (IOException ioe) {
            throw new KalkanException(ioe, PCSCCode.IOEXCEPTION);
        }
    }
    
    @Override
    public void setCertificate(String alias, byte[] certificate) throws KalkanException{
        verifyPin(pin);

        int freemem = getAvailableMemorySize();
        if (freemem < MIN_FREEMEM_FOR_CERT) 
            throw new KalkanException(PCSCCode.NOT_ENOUGH_MEMORY)
                    .set("FreeMemory", freemem);
        
        try {
            // getRevMapFile maps alias to a Byte id; an absent alias gives null and a SELECT error
            // before any certificate file is touched.
            Byte id = (Byte) getMapFile().getRevMapFile().get(alias);
            if (id == null)
                throw new KalkanException(alias + " not found ", PCSCCode.SELECT);
            setCertificate(id.byteValue(), certificate);
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }
    
    /**
     * Resolves the alias through the map file and returns the certificate stored under its id,
     * decompressed when possible.
     */
    @Override
    public byte[] getCertificate(String alias) throws KalkanException {
        byte[] ret = null;
        try {
            Byte id = (Byte) getMapFile().getRevMapFile().get(alias);
            if (id == null)
                throw new KalkanException(alias + " not found ", PCSCCode.SELECT);
            ret = getCertificate(id.byteValue());
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }
    
    /**
     * Selects the certificate EF while requesting its control data, reads it whole using the
     * length found there, and returns the gunzipped bytes.
     */
    private byte[] getCertificate(byte fileId) throws KalkanException, CardException {
        debugOut("Get certificate");
        byte[] ret = null;
        
        capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x04, 0x00, fileId}, 0x100);
        respApdu = ch.transmit(capdu);
        
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.SELECT)
                .set("SW", respApdu.getSW());
        }
        
        TLVParser tlvParser = new TLVParser(respApdu.getData());
        
        short certSize = tlvParser.getFileLen();
        byte[] certificate = readBinary((short)0, certSize);
        
        //unGZip
        ByteArrayOutputStream ungzbaos = new ByteArrayOutputStream();
        ByteArrayInputStream gzbais = new ByteArrayInputStream(certificate);
        // Decompresses one byte at a time. If the data is not valid gzip, the IOException path
        // returns the stored bytes unchanged, so uncompressed certificates still load.
        try {
            debugOut("Certificate ungzipping");
            GZIPInputStream gzin = new GZIPInputStream(gzbais);
            int c;
            for (c = gzin.read(); c != -1; c = gzin.read()) {
                ungzbaos.write(c);
            }
            gzin.close();
            gzbais.close();
            ungzbaos.close(); 
            ret = ungzbaos.toByteArray();
        } catch (IOException ioe) {
            ret = certificate;
        }
        
        return ret;
    }
    
    /**
     * Returns the alias-to-id map read from the card; an empty map comes back when the map DF had
     * to be created.
     */
    @Override
    public Map getAliases() throws KalkanException {
        try {
            return getMapFile().getRevMapFile();
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
    }
    
    /**
     * Verifies the PIN and looks up the alias. It then inspects the key file's control data in
     * folder 6002 to pick the key class. The returned objects keep this token and the id, not key
     * material.
     */
    @Override
    public PrivateKey getKey(String alias) throws KalkanException {
        verifyPin(pin);
        PrivateKey ret = null;
        try {
            Byte id = (Byte) getMapFile().getRevMapFile().get(alias);
            if (id == null)
                throw new KalkanException(alias + " not found ", PCSCCode.INVALID_PRIVKEY);

            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x02, 0x00, id.byteValue()}, 0x100);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW()!= 0x9000) {
                throw new KalkanException(PCSCCode.INVALID_PRIVKEY)
                    .set("SW", respApdu.getSW());
            }
            // Matches the bytes 85 06 03 or 85 06 23 written by genKeyPairGOST and genKeyPairRSA.
            // When neither is found the result is null.
            if ( ByteUtils.indexOf(respApdu.getData(), new byte[]{(byte)0x85, 0x06, 0x03}, 0) != -1 ) {
                ret = new AKGOST34310PrivateKey(this, id);
            } else if ( ByteUtils.indexOf(respApdu.getData(), new byte[]{(byte)0x85, 0x06, 0x23}, 0) != -1 ) {
                ret = new AKRSAPrivateKey(this, id);
            }
        } catch (CardException ce) {
            throw new KalkanException(ce, PCSCCode.CARD_EXCEPTION);
        }
        return ret;
    }
    
    /**
     * Requests lc random bytes, capped at 256. For example lc = 1000 sends Le 256. A non-9000
     * status or a transport error returns null.
     */
    @Override
    public byte[] getRandom(int lc) {
        byte[] ret = null;
        try {
            capdu = new CommandAPDU(0x00, 0x84, 0x00, 0x00, lc > 0x100 ? 0x100 : lc);
            respApdu = ch.transmit(capdu);
            if (respApdu.getSW() == 0x9000) {
                ret = respApdu.getData();
            } 
        } catch (CardException e) { 
            /*nop*/
        }
        return ret;
    }
    
    /**
     * Removes the alias from the map, then deletes the files with its id in folders 6001, 6002 and
     * 6004.
     */
    @Override
    public void deleteEntry(String alias) throws KalkanException{
        try {
            // The id must be read before updateMapFile, which drops the alias from the map; a
            // missing alias makes updateMapFile throw before id is used.
            Byte id = (Byte) getMapFile().getRevMapFile().get(alias);
            updateMapFile(alias, true);
            debugOut("Deleting "+ alias);
            
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x01, 0x00, id.byteValue()});
            respApdu = ch.transmit(capdu);
            // DELETE FILE without data acts on the file just selected. Statuses are not checked,
            // so an absent file in one folder does not stop the others.
            capdu = new CommandAPDU(0x00, 0xE4, 0x00, 0x00);
            respApdu = ch.transmit(capdu);
            
            //remove key
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x02, 0x00, id.byteValue()});
            respApdu = ch.transmit(capdu);
            capdu = new CommandAPDU(0x00, 0xE4, 0x00, 0x00);
            respApdu = ch.transmit(capdu);
            
            //remove certificate
            capdu = new CommandAPDU(0x00, 0xA4, 0x08, 0x04, new byte[]{0x10, 0x00, 0x10, 0x00, 0x60, 0x04, 0x00, id.byteValue()});
            respApdu = ch.transmit(capdu);
            capdu = new CommandAPDU(0x00, 0xE4, 0x00, 0x00);
            respApdu = ch.transmit(capdu);
        } catch (CardException ce) {
            throw new KalkanException(ce,PCSCCode.CARD_EXCEPTION);
        } catch (IOException ioe) {
            throw new KalkanException(ioe,PCSCCode.IOEXCEPTION);
        }
    }
    
    /**
     * Changes the PIN given by type, which goes in P2, without verifying first. The new PIN is
     * limited to 32 bytes in the platform charset.
     */
    @Override
    public void changePin(byte type, String pin) throws KalkanException{
        int pinl = pin.getBytes().length;
        if (pinl > 0x20) {
            throw new KalkanException(PCSCCode.INVALID_PIN_VALUE)
                    .set("MaxLength", 0x20);
        }
        
        // Data is a 6-byte header with the PIN length at bytes 3 and 5, followed by the PIN. For
        // "123456" it is 12 bytes: 80 02 00 06 A5 06 and then the six PIN bytes.
        byte[] data = new byte[6+pinl];
        System.arraycopy(pin.getBytes(), 0, data, 6, pinl); 
        data[0] = (byte) 0x80;
        data[1] = (byte) 0x02;
        data[2] = (byte) 0x00;
        data[3] = (byte) pinl;
        data[4] = (byte) 0xA5;
        data[5] = (byte) pinl;
        
        capdu = new CommandAPDU(0x00, 0x24, 0x01, type, data);
        try {
            respApdu = ch.transmit(capdu);
        } catch (CardException e) {
            throw new KalkanException(e,PCSCCode.CARD_EXCEPTION);
        }
        if (respApdu.getSW() != 0x9000) {
            throw new KalkanException(PCSCCode.CHANGEPIN_FAILURE)
                    .set("SW", respApdu.getSW());
        }
    }
}
