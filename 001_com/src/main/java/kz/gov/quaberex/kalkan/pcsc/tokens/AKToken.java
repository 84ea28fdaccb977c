package kz.gov.quaberex.kalkan.pcsc.tokens;

import java.nio.ByteBuffer;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;
import javax.smartcardio.TerminalFactory;

import kz.gov.quaberex.kalkan.exception.KalkanException;
import kz.gov.quaberex.kalkan.exception.PCSCCode;

//TODO проверить на тему паралельных потоков. все переменные должны быть энкапчены либо финальные
public abstract class AKToken {

	/**
	 * Subclasses compare the algorithm name with equals, so only these exact strings select a GOST
	 * or RSA branch.
	 */
	public static final String GOST = "GOST";
	public static final String RSA = "RSA";
	
	/**
	 * This is the upper bound in bytes on the gzip-compressed certificate, not on the raw
	 * certificate.
	 */
	static final int MAX_GZCERT_SIZE = 2048;
	
	public static final String RETRY_COUNT = "RetryCount";
	/**
	 * This is the detail key under which a failing status word is attached to a KalkanException.
	 */
	public static final String SW = "SW";
	
	/**
	 * Every card exchange overwrites the last command and response held in these shared fields, so
	 * one instance must run only one operation at a time.
	 */
	protected ResponseAPDU respApdu;
	protected CommandAPDU capdu;
	protected Card sc;
	protected CardChannel ch;
	protected String tokenId;
	protected String tName;
	/**
	 * The stored PIN is reused by later verifications; setPin replaces it without contacting the
	 * card.
	 */
	protected String pin;
	
	protected Map<String, String> infoMap = new HashMap<String, String>();
	
	public AKToken(final String tName, final String pin) throws KalkanException {
		super();
		this.tName = tName;
		this.pin = pin;
	}

	protected void connect() throws KalkanException {
		TerminalFactory factory = TerminalFactory.getDefault();

		// The terminal is looked up by its exact name. A missing terminal or an absent card is
		// reported as CARD_EXCEPTION, the same as any other card failure.
		CardTerminal terminal = factory.terminals().getTerminal(
			tName);	
		try {
			if (terminal == null)
				throw new CardException(tName + " not found!");
			if (!terminal.isCardPresent())
				throw new CardException("Card not found!");
			// T=0 is tried first, and T=1 is used only when the T=0 connect throws.
			try {
				sc = terminal.connect("T=0");
			} catch (CardException ce) {
				sc = terminal.connect("T=1");
			}
			// All later transmits go through this basic channel.
			ch = sc.getBasicChannel();
		} catch (CardException ex) {
			throw new KalkanException(ex, PCSCCode.CARD_EXCEPTION);
		}

	}

	/**
	 * Отключает токена от считывателя. (закрывает карточную сессию)
	 */
	public abstract void disconnect();

	/**
	 * Верифицирует pin, если он не был верифицирован.
	 * 
	 * @param pin
	 * @throws KalkanException 
	 */
	protected abstract void verifyPin(String pin) throws KalkanException;

	/**
	 * Возвращает публичный ключ по keyId
	 * 
	 * @param algName
	 * 			Название алгоритма
	 * @param keyId
	 * 			Идентификатор ключа, возвращаемый методом generateKeyPair
	 * @return
	 * 			Возвращает публичный ключ в зависимости от алгоритма.
	 *       		Для RSA - 256 байт
	 * 				<br>
	 *          	Для ГОСТ - 64 байта
	 * @throws KalkanException 
	 */
	public abstract byte[] getPublicKey(String algName, byte keyId) throws KalkanException;

	/**
	 * Подписывает данные с помощью закрытого ключа согласно алгоритму.
	 * 
	 * @param algName
	 *            Название алгоритма
	 * @param data
	 *            Данные, необходимые для подписи. Ожидается хэш в случае RSA и
	 *            данные для хэширования в случае ГОСТ
	 * @param keyId
	 * 			Идентификатор ключа, возвращаемый методом generateKeyPair
	 * 
	 * @return Возвращает подпись в зависимости от алгоритма.
	 * <br>
	 *       Для RSA 256 байт
	 * <br>
	 * 
	 * Для ГОСТ 64 байта
	 * @throws KalkanException 
	 */
	public abstract byte[] sign(String algName, byte[] data, byte keyId) throws KalkanException;
	
	/**
	 * Геренирует пару ключей.
	 * 
	 * @param algName
	 *            Алгоритм
	 * @param alias
	 *            Внутреннее имя
	 * @param isXch
	 *            Обмена/Подписи
	 * @param keyLength
	 *            Длина ключа в битах
	 * @return Идентификатор созданной пары
	 * @throws KalkanException 
	 */	
	public abstract byte generateKeyPair(String algName, String alias, boolean isXch,
		int keyLength) throws KalkanException;

	/**
	 * Записывает сертифткат пары.
	 * 
	 * @param alias
	 *            Внутреннее имя
	 * @param certificate
	 *            Сертифткат
	 * @throws KalkanException 
	 */
	public abstract void setCertificate(String alias, byte[] certificate)
		throws KalkanException;
	
	/**
	 * Возвращает сертификат для заданного внутреннего имени.
	 * 
	 * @param alias
	 *            Внутреннее имя
	 * @return Сертификат
	 * @throws KalkanException 
	 */ // TODO Throw if cert is absent
	public abstract byte[] getCertificate(String alias) throws KalkanException;

	/**
	 * Возвращает таблицу внутреннего имени и идентификатора контейнера. 
	 * @return Таблица внутреннего имени и идентификатора
	 * @throws KalkanException 
	 */
	public abstract Map<String, Byte> getAliases() throws KalkanException;
	
	/**
	 * 
	 * @param alias
	 * @return 
	 * @throws KalkanException 
	 */
	public abstract PrivateKey getKey(String alias) throws KalkanException;
	public abstract byte[] getRandom(int length);
	public abstract void deleteEntry(String alias) throws KalkanException;

	public String getPublicPartInfo(String subject) {
		// Returns null for a subject that has no entry.
		return infoMap.get(subject);
	}

	public String getTokenId() {
		return tokenId;
	}
	
	
	public String getTName() {
		return tName;
	}
	// ---- writing and reading from token

	
	/**
	 * Change pin of inserted Token
	 * @throws KalkanException 
	 */
	public abstract void changePin(byte type, String newPin) throws KalkanException;
	
	/**
	 * Write byte array to token
	 * @param data - bytes
	 * @param offset - file init offset
	 * @param size - max size of file
	 * @throws CardException - connect problem
	 * @throws KalkanException writing problem
	 */
	protected void writeBinary(byte[] data, short offset, short size) throws CardException, KalkanException {
		// Sends data[0..size) as ISO 7816 UPDATE BINARY (00 D6) commands of at most 255 bytes
		// each. For example, size 600 from offset 0 gives chunks of 255 at 0, 255 at 255 and 90 at
		// 510. The first non-9000 status stops the loop, and earlier chunks stay written. With
		// size 0 nothing is sent.
		short indx = 0;
		ByteBuffer bb = ByteBuffer.allocate(2);
		while (indx <= size - 1) {
			byte[] writeFile = null;
			bb.clear();
			bb.putShort(offset);
			// ByteBuffer is big-endian by default, so byte 0 is the high offset byte and goes into
			// P1.
			byte hioffset = bb.get(0);
			byte looffset = bb.get(1);
			// A full 255-byte chunk is sent while at least 255 bytes remain; byte 4 is the Lc.
			if (indx + 0xFF <= size) {
				writeFile = new byte[0xFF + 5];
				writeFile[4] = (byte) 0xFF;
				System.arraycopy(data, indx, writeFile, 5, 0xFF);
				indx += 0xFF;
				offset += 0xFF;
			} else {
				writeFile = new byte[size - indx + 5];
				writeFile[4] = (byte) (size - indx);
				System.arraycopy(data, indx, writeFile, 5, size - indx);
				indx = size;
			}
			writeFile[0] = (byte) 0x00;
			writeFile[1] = (byte) 0xD6;
			writeFile[2] = hioffset;
			writeFile[3] = looffset;
			capdu = new CommandAPDU(writeFile);
			respApdu = ch.transmit(capdu);
			if (respApdu.getSW() != 0x9000) {
				throw new KalkanException(PCSCCode.WRITE_BINARY)
					.set(SW, respApdu.getSW());
			}
		}
	}

	/**
	 * Read byte array from Token
	 * 
	 * @param offset
	 * @param size
	 * @return
	 * @throws CardException
	 * @throws KalkanException
	 */
	protected byte[] readBinary(short offset, short size)
			throws CardException, KalkanException {
		// Builds ISO 7816 READ BINARY (00 B0) requests with Le 255 and a final request for the
		// remainder. The index advances by the bytes actually returned. The result always has
		// exactly size bytes, so a longer response makes the arraycopy throw.
		byte[] ret = new byte[size];
		ByteBuffer bb = ByteBuffer.allocate(2);
		short indx = 0;
		byte[] readFile = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x00,
				(byte) 0x00, (byte) 0x00 };
		while (indx < size) {
			bb.clear();
			bb.putShort(offset);		
			readFile[2] = bb.get(0);
			readFile[3] = bb.get(1);
			if (indx + 0xFF <= size) {
				readFile[4] = (byte) 0xFF;
				offset += 0xFF;
			} else {
				readFile[4] = (byte) (size - indx);
			}
			respApdu = ch.transmit(new CommandAPDU(readFile));
			if (respApdu.getSW() != 0x9000){
				throw new KalkanException(PCSCCode.READ_BINARY).set(SW,
					respApdu.getSW());
			}
			byte[] data = respApdu.getData();
			if (data != null) {
				int len = data.length;
				System.arraycopy(data, 0, ret, indx, len);
				indx += len;
			}
		}
		return ret;
	}
	public void setPin(String pin) {
		this.pin = pin;
		
	}
}
