package kz.gov.quaberex.provider.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

import kz.gov.quaberex.kalkan.Storage;
import kz.gov.quaberex.kalkan.asn1.ASN1Set;
import kz.gov.quaberex.kalkan.asn1.DERSet;
import kz.gov.quaberex.kalkan.asn1.cryptopro.CryptoProObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.knca.KNCAObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.pkcs.PKCSObjectIdentifiers;
import kz.gov.quaberex.kalkan.asn1.x509.SubjectKeyIdentifier;
import kz.gov.quaberex.kalkan.asn1.x509.X509Extensions;
import kz.gov.quaberex.kalkan.asn1.x509.X509ExtensionsGenerator;
import kz.gov.quaberex.kalkan.asn1.x509.X509Name;
import kz.gov.quaberex.kalkan.exception.KalkanException;
import kz.gov.quaberex.kalkan.exception.PCSCCode;
import kz.gov.quaberex.kalkan.pcsc.TokenDispatcher;
import kz.gov.quaberex.kalkan.pcsc.generators.AKAlgorithmParameterSpec;
import kz.gov.quaberex.kalkan.pcsc.tokens.AKToken;
import kz.gov.quaberex.kalkan.util.KALKANUtils;
import kz.gov.quaberex.kalkan.util.encoders.Hex;
import kz.gov.quaberex.kalkan.util.io.Streams;
import kz.gov.quaberex.kalkan.x509.X509Attribute;
import kz.gov.quaberex.provider.exception.ProviderUtilException;
import kz.gov.quaberex.provider.exception.ProviderUtilExceptionCode;
import kz.gov.quaberex.provider.utils.model.SigningEntity;
import kz.gov.quaberex.reference.KNCACertificateType;
import kz.gov.quaberex.reference.KeyStoreEntry;
import kz.gov.quaberex.reference.PublicPartInfo;

/**
 * Класс предназначен для работы с файловыми и токеновыми контейнерами.
 * 
 */
public class KeyStoreUtil {

	/**
	 * Classpath resource read by getDefaultCACerts. The leading slash resolves it from the
	 * classpath root.
	 */
	private static final String CA_CERTS_STORE = "/cacerts.jks";

	/**
	 * Префикс имени считывателя KAZTOKEN; такие считыватели отсеиваются для остальных типов токенов.
	 */
	private static final String KZTKN_PREFIX = "DigiFlow LLP. KAZTOKEN";

	/**
	 * Расширение файла данного типа контейнера.
	 */
	private static final String P12_EXTENSION = "p12";

	/**
	 * Расширение файла данного типа контейнера.
	 */
	private static final String JKS_EXTENSION = "jks";

	/**
	 * Joins the file name and its extension in getKeyStoreAbsoluteFileName.
	 */
	private static final String DOT = ".";

	/**
	 * Null until getDefaultCACerts succeeds.
	 */
	private static List<X509Certificate> defaultCACerts = null;

	/**
	 * Метод загружает список считывателей, на которых присутствует токен или идентификационная карта указанного типа.
	 * 
	 * @param specifiedStorage
	 *            Тип токена или идентификационной карты.
	 * @return Список имён считывателей с токенами или идентификационными картами указанного типа.
	 * @throws CardException
	 *             В случае проблем со считывателем.
	 * @throws ProviderUtilException
	 *             <li>Ошибка {@link ProviderUtilExceptionCode#UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION}, когда на данном хранилище
	 *             {@link Storage} данная операция не может быть проведена
	 * @throws KalkanException
	 * 
	 */
	public static List<String> loadSlotList(Storage specifiedStorage) throws CardException, ProviderUtilException, KalkanException {
		// Only token storages are read through readers; file storages are rejected before PC/SC is
		// touched.
		if (!specifiedStorage.isToken())
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION);
		List<String> slotList = new ArrayList<String>();
		TerminalFactory factory = TerminalFactory.getDefault();
		// list() returns every attached reader whether or not a card is inserted, hence the
		// presence check below.
		List<CardTerminal> lReaders = factory.terminals().list();
		for (CardTerminal terminal : lReaders) {
			String tName = terminal.getName();
			System.out.println(tName + " = isPresent = " + terminal.isCardPresent());
			if (terminal.isCardPresent()) {
				switch (specifiedStorage) {
					case KAZTOKEN :
						// KAZTOKEN readers are accepted on the probe alone. Every other type
						// excludes readers named with KZTKN_PREFIX, so a KAZTOKEN reader is never
						// listed under another type even if the probe answers.
						if (isSpecifiedToken(tName, specifiedStorage))
							slotList.add(tName);
						break;
					case KZIDCARD :
						if (!tName.startsWith(KZTKN_PREFIX) && isSpecifiedToken(tName, specifiedStorage)) {
							// An ID card must also yield an IIN from its public part. A reader
							// that passes the probe but returns no IIN is skipped.
							if (getPublicPartInfo(specifiedStorage, tName, PublicPartInfo.IIN) != null)
								slotList.add(tName);
						}
						break;
					case ETOKEN_72K :
						if (!tName.startsWith(KZTKN_PREFIX) && isSpecifiedToken(tName, specifiedStorage)) {
							System.out.println("tName = " + tName);
							slotList.add(tName);
						}
						break;
					case JACARTA :
						if (!tName.startsWith(KZTKN_PREFIX) && isSpecifiedToken(tName, specifiedStorage)) {
							slotList.add(tName);
						}
						break;
					case AKEY :
						if (!tName.startsWith(KZTKN_PREFIX) && isSpecifiedToken(tName, specifiedStorage)) {
							slotList.add(tName);
						}
						break;
					default :
						// An unsupported token type throws only when some reader has a card
						// present. With no readers or no cards the method returns an empty list.
						throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_STORAGE, "Smartcard type is unknown!");
				}
			}
		}
		return slotList;
	}

	/**
	 * Only ID cards are supported. A token instance is created for each call and removed
	 * afterwards. The result may be null, which loadSlotList treats as "not an ID card".
	 */
	public static String getPublicPartInfo(Storage storage, String tName, PublicPartInfo info) throws ProviderUtilException, KalkanException {
		if (!storage.equals(Storage.KZIDCARD))
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION);
		AKToken token = TokenDispatcher.INSTANCE.instantiateToken(Storage.KZIDCARD.getName(), tName, null);
		String result = token.getPublicPartInfo(info.name());
		TokenDispatcher.INSTANCE.removeToken(token);
		return result;
	}

	/**
	 * Load failures are translated. A message containing "password" means a wrong file password
	 * with retry count -1. Token WRONG_PIN or INVALID_PIN_VALUE also maps to a wrong password,
	 * with the token's RetryCount when present. BLOCKED_PIN maps to a blocked password. Anything
	 * else is rethrown unchanged.
	 */
	public static KeyStore getKeyStore(Storage storage, String container, char[] password, Provider provider) throws KeyStoreException, NoSuchProviderException,
			ProviderUtilException, IOException, NoSuchAlgorithmException, CertificateException {
		KeyStore store = KeyStore.getInstance(storage.getName(), provider.getName());
		try {
			loadKeyStore(storage, container, store, password);
		} catch (IOException e) {
			String msg = "Неверный пароль.";
			if (e.getMessage().contains("password"))
				throw new ProviderUtilException(ProviderUtilExceptionCode.WRONG_KEYSTORE_PASSWORD, -1, msg, e);
			if (e.getCause() instanceof KalkanException) {
				KalkanException ke = (KalkanException) e.getCause();
				if (ke.getErrorCode().equals(PCSCCode.WRONG_PIN) || ke.getErrorCode().equals((PCSCCode.INVALID_PIN_VALUE))) {
					Object sw = ke.get("SW");
					// The token status word, when present, is appended to the message as the code.
					if (sw != null)
						msg += " Код: " + sw;
					Object o = ke.get("RetryCount");
					if (o != null) {
						// RetryCount is expected to be an Integer and is passed as the remaining
						// attempts.
						Integer retryCount = (Integer) ke.get("RetryCount");
						throw new ProviderUtilException(ProviderUtilExceptionCode.WRONG_KEYSTORE_PASSWORD, retryCount, msg, ke);
					} else
						throw new ProviderUtilException(ProviderUtilExceptionCode.WRONG_KEYSTORE_PASSWORD, -1, msg, ke);
				} else if (ke.getErrorCode().equals(PCSCCode.BLOCKED_PIN)) {
					throw new ProviderUtilException(ProviderUtilExceptionCode.BLOCKED_KEYSTORE_PASSWORD, "Пароль заблокирован.", ke);
				}
			}
			throw e;
		}
		return store;
	}

	/**
	 * Метод загружает все алиасы {@link KeyStore#aliases()} для указанного контейнера.
	 * 
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchProviderException
	 *             the no such provider exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws CertificateException
	 *             the certificate exception
	 * @throws ProviderUtilException
	 *             the key util exception
	 * @throws UnrecoverableKeyException
	 *             the unrecoverable key exception
	 * @throws IOException
	 */
	@Deprecated
	public static Map<String, KeyStoreEntry> getKeyStoreEntries(Storage storage, String container, char[] password, Provider provider) throws IOException, KeyStoreException,
			NoSuchProviderException, NoSuchAlgorithmException, CertificateException, ProviderUtilException, UnrecoverableKeyException {
		// Certificate entries report the public key algorithm. Key-only entries report the key
		// algorithm, or "UNKNOWN" when the token reports INVALID_PRIVKEY.
		KeyStore keyStore = getKeyStore(storage, container, password, provider);
		Map<String, KeyStoreEntry> result = new HashMap<String, KeyStoreEntry>();
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
			if (cert != null) { // null, если запись приватетного
								// ключа
				result.put(alias, new KeyStoreEntry(alias, cert.getPublicKey().getAlgorithm(), cert));
			} else {
				try {
					result.put(alias, new KeyStoreEntry(alias, keyStore.getKey(alias, password).getAlgorithm(), null));
				} catch (UnrecoverableKeyException e) {
					if (e.getMessage().contains(PCSCCode.INVALID_PRIVKEY.toString())) {
						result.put(alias, new KeyStoreEntry(alias, "UNKNOWN", null));
					} else {
						throw e;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, KeyStoreEntry> getKeyStoreEntries(Storage storage, String container, KNCACertificateType requiredKNCACertificateType, char[] password, Provider provider)
			throws IOException, KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, ProviderUtilException, UnrecoverableKeyException {
		KeyStore keyStore = getKeyStore(storage, container, password, provider);
		return getKeyStoreEntries(keyStore, password, requiredKNCACertificateType);
	}

	/**
	 * Метод загружает все алиасы {@link KeyStore#aliases()} для указанного контейнера.
	 * 
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws CertificateException
	 *             the certificate exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws CertificateParsingException
	 *             the certificate parsing exception
	 * @throws ProviderUtilException
	 *             the key util exception
	 * @throws UnrecoverableKeyException
	 */
	public static Map<String, KeyStoreEntry> getKeyStoreEntries(KeyStore keyStore, char[] password, KNCACertificateType requiredKNCACertificateType) throws KeyStoreException, CertificateException,
			IOException, CertificateParsingException, ProviderUtilException, NoSuchAlgorithmException, UnrecoverableKeyException {
		Map<String, KeyStoreEntry> result = new HashMap<String, KeyStoreEntry>();
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);// null, если запись приватетного ключа
			if (requiredKNCACertificateType == null) {
				try {
					Key key = keyStore.getKey(alias, password);
					result.put(alias, new KeyStoreEntry(alias, key != null ? key.getAlgorithm() : (cert != null ? cert.getPublicKey().getAlgorithm() : "UNKNOWN"), cert));
				} catch (UnrecoverableKeyException e) {
					// A key the token reports as INVALID_PRIVKEY is listed as "UNKNOWN" without a
					// certificate. Other unrecoverable keys abort the whole listing.
					if (e.getMessage().contains(PCSCCode.INVALID_PRIVKEY.toString())) {
						result.put(alias, new KeyStoreEntry(alias, "UNKNOWN", null));
					} else {
						throw e;
					}
				}
			} else {
				if (cert != null) {
					try {
						Set<KNCACertificateType> types = X509Util.getKNCACertificateType(cert);
						if (types != null && types.contains(requiredKNCACertificateType)) {
							result.put(alias, new KeyStoreEntry(alias, cert.getPublicKey().getAlgorithm(), cert));
						}
					} catch (ProviderUtilException e) {
						// Certificates of unknown KNCA type are skipped. Other errors propagate.
						if (!e.getCode().equals(ProviderUtilExceptionCode.UNKNOWN_KNCA_CERTIFICATE_TYPE))
							throw e;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, KeyStoreEntry> getKeyStoreEntries(KeyStore keyStore, char[] password) throws KeyStoreException, CertificateException, IOException, CertificateParsingException,
			ProviderUtilException, NoSuchAlgorithmException, UnrecoverableKeyException {
		return getKeyStoreEntries(keyStore, password, null);
	}

	/**
	 * Метод позволяет получить {@link SigningEntity} подписываемое ключом, с помощью которого будет подписываться сообщение.
	 * <br>
	 * NOTE: Если переданы сертификаты УЦ, цепочка сертификатов строится и проверяется по ним (просроченные сертификаты допускаются), иначе цепочка состоит только из сертификата ключа.
	 * 
	 * @param keyStore
	 *            the key store
	 * @param alias
	 *            the alias
	 * @param password
	 *            the password
	 * @param caCerts
	 *            the ca certs
	 * @return the kalkan key store entry
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws UnrecoverableKeyException
	 *             the unrecoverable key exception
	 * @throws ProviderUtilException
	 *             the key util exception
	 */
	public static SigningEntity getSigningEntityChained(KeyStore keyStore, String alias, char[] password, List<X509Certificate> caCerts) throws UnrecoverableKeyException, KeyStoreException,
			NoSuchAlgorithmException, ProviderUtilException {
		PrivateKey key = (PrivateKey) keyStore.getKey(alias, password);

		X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);

		List<X509Certificate> certChain;
		// Any non-null list, even an empty one, goes through PKIX chain building with expired
		// certificates allowed, and validate() runs before the chain is read. Without CA
		// certificates the chain is just the entry's own certificate.
		if (caCerts != null) {
			PKIXUtil pkixUtil = new PKIXUtil(cert, caCerts).allowExpired();

			pkixUtil.validate();

			certChain = pkixUtil.getCertificateChain();
		} else {
			certChain = new ArrayList<X509Certificate>();
			certChain.add(cert);
		}
		return new SigningEntity(key, certChain);
	}

	/**
	 * Метод позволяет получить {@link SigningEntity} подписываемое ключом, с помощью которого будет подписываться сообщение. Проверка сертификата ключа <b>НЕ</b> будет осуществлена.
	 * 
	 * @param keyStore
	 *            the key store
	 * @param alias
	 *            the alias
	 * @param password
	 *            the password
	 * @return the kalkan key store entry
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws UnrecoverableKeyException
	 *             the unrecoverable key exception
	 * @throws ProviderUtilException
	 *             the key util exception
	 * @see KeyStoreUtil#getSigningEntityChained(KeyStore, String, char[], List)
	 */
	public static SigningEntity getSigningEntity(KeyStore keyStore, String alias, char[] password) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException,
			ProviderUtilException {
		return getSigningEntityChained(keyStore, alias, password, null);
	}

	/**
	 * Метод позволяет получить {@link SigningEntity} подписываемое ключом, с помощью которого будет подписываться сообщение.
	 * <br>
	 * NOTE: Метод использует сертификаты УЦ {@link KeyStoreUtil#getDefaultCACerts()}
	 * 
	 * @param keyStore
	 *            the key store
	 * @param alias
	 *            the alias
	 * @param password
	 *            the password
	 * @return the kalkan key store entry chained with many certificates
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws UnrecoverableKeyException
	 *             the unrecoverable key exception
	 * @throws ProviderUtilException
	 *             the key util exception
	 * @see KeyStoreUtil#getSigningEntityChained(KeyStore, String, char[], List)
	 */
	public static SigningEntity getSigningEntityDefaultChained(KeyStore keyStore, String alias, char[] password) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException,
			ProviderUtilException {
		// A null list here means the bundled CA store failed to load. It is turned into an error
		// because passing null on would silently give an unchained entity.
		List<X509Certificate> caCerts = getDefaultCACerts();
		if (caCerts == null)
			throw new KeyStoreException("Could not fetch CA certificates!");
		return getSigningEntityChained(keyStore, alias, password, caCerts);
	}

	/**
	 * Метод генерирует пару ключей ЭЦП, сохраняет её в хранилище и возвращает получившийся Запрос на Сертификат (CSR).
	 * 
	 * @param storage
	 *            the storage
	 * @param container
	 *            the container
	 * @param alias
	 *            the alias
	 * @param password
	 *            the password
	 * @param signatureAlgorithmId
	 *            the signature algorithm id
	 * @param keyLength
	 *            the key length
	 * @param subjectDN
	 *            the subject dn
	 * @param extensionsGenerator
	 *            the extensions generator
	 * @param provider
	 *            the provider
	 * @return the base64 encoded string CSR
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchProviderException
	 *             the no such provider exception
	 * @throws CertificateException
	 *             the certificate exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws InvalidAlgorithmParameterException
	 *             the invalid algorithm parameter exception
	 * @throws InvalidKeyException
	 *             the invalid key exception
	 * @throws SignatureException
	 *             the signature exception
	 * @throws ProviderUtilException
	 *             the provider util exception
	 * @throws KalkanException
	 */
	public static String genKeyPairAndGetCSR(Storage storage, String container, String alias, char[] password, String signatureAlgorithmId, int keyLength, X509Name subjectDN,
			X509ExtensionsGenerator extensionsGenerator, Provider provider) throws ProviderUtilException, KeyStoreException, NoSuchProviderException, CertificateException, IOException,
			NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, SignatureException, KalkanException {

		if (!validateSignatureAlgorithmId(signatureAlgorithmId))
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_ALGORITHM);

		String csr = null;
		String keyId = null;

		// Token keys get a random id. On an ID card the caller's alias is kept with the id
		// appended, e.g. "sign" plus 24 hex characters. On other tokens the caller's alias is
		// discarded and the id alone is used.
		if (storage.isToken()) {
			keyId = genKeyId();
			if (storage.equals(Storage.KZIDCARD)) {
				// алиас не задан
				if (alias == null || alias.isEmpty()) {
					throw new ProviderUtilException(ProviderUtilExceptionCode.KZIDCARD_EMPTY_ALIAS, "Алиас не может быть пустым при генерации ключей на Удостоверение Личности.");
				}
				// The card owner is checked before generation, so a mismatched DN leaves the card
				// unchanged.
				validateKZIDCARDOwner(container, subjectDN);
				alias += keyId;
			} else {
				alias = keyId;
			}
		}
		// The store is loaded, and for tokens the PIN checked, before any key is generated, so a
		// wrong PIN fails without touching the token. File storages pass a null container and get
		// a new empty store, so every generated key lands in its own file.
		KeyStore keyStore = getKeyStore(storage, (storage.isToken() ? container : null), password, provider);
		KeyPairGenerator keyPairGenerator = getKeyPairGenerator(storage, container, alias, signatureAlgorithmId, keyLength, provider);
		KeyPair keyPair = keyPairGenerator.genKeyPair();

		// Для файлов нужно сохранить пару ключей
		if (!storage.isToken()) {
			// For file storages the entry alias and the file name come from the public key.
			if (keyId == null)
				keyId = KALKANUtils.getKeyIdFromPK(keyPair.getPublic());
			// The chain holds a single null element, so the entry carries only the private key
			// until setX509Certificate adds the certificate.
			Certificate[] chain = new Certificate[1];
			chain[0] = null;
			keyStore.setKeyEntry(keyId, keyPair.getPrivate(), password, chain);
		}

		if (extensionsGenerator == null)
			extensionsGenerator = new X509ExtensionsGenerator();
		// The key id, as hex, becomes the Subject Key Identifier. For tokens that is 12 random
		// bytes. The caller's generator is modified, so reusing it across calls adds the extension
		// again.
		extensionsGenerator.addExtension(X509Extensions.SubjectKeyIdentifier, false, new SubjectKeyIdentifier(Hex.decode(keyId)).getDEREncoded());
		// The extensions go into the CSR as a PKCS#9 extensionRequest attribute.
		ASN1Set extensionSet = new DERSet(new X509Attribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest.getId(), extensionsGenerator.generate()));
		csr = CSRUtil.genPKCS10CertificationRequest(signatureAlgorithmId, subjectDN, keyPair.getPublic(), extensionSet, keyPair.getPrivate());

		// Сохранение хранилища
		store(getKeyStoreAbsoluteFileName(storage.name(), container, signatureAlgorithmId, keyId), keyStore, password);
		return csr;
	}

	/**
	 * Метод записывает сертификат {@link X509Certificate} в {@link KeyStore} под алиасом {@link X509Util#getKeyId(X509Certificate)} и сохраняет хранилище. Для файловых
	 * хранилищ в указанном каталоге ищется контейнер, содержащий данный алиас; если сертификат предназначен для аутентификации, файл контейнера получает префикс AUTH_.
	 * 
	 * @return String - путь к файлу контейнера для файловых хранилищ либо container для токенов.
	 * 
	 * @param storage
	 *            Тип хранилища данных: JKS, PKCS12, TOKEN...
	 * @param container
	 *            Путь к каталогу с контейнерами или идентификатор токена.
	 * @param password
	 *            Пароль для доступа к токену или файлу.
	 * @param x509Certificate
	 *            Сертификат для помещения в хранилище данных.
	 * @param provider
	 *            Провайдер для получения KeyStore
	 * @throws CertificateException
	 * @throws NoSuchProviderException
	 * @throws IOException
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws ProviderUtilException
	 * @see X509Util#getKeyId(X509Certificate)
	 */
	public static String setX509Certificate(Storage storage, String container, char[] password, X509Certificate x509Certificate, Provider provider) throws CertificateException,
			NoSuchProviderException, IOException, KeyStoreException, NoSuchAlgorithmException, ProviderUtilException {
		// The alias is the certificate's key id. File storages search the directory for the file
		// holding that alias, while tokens use the container as given.
		boolean needsToBeRenamed = false;
		String result = null;
		String alias = X509Util.getKeyId(x509Certificate);
		if (!storage.isToken()) {
			result = getSuitableKeySoreFilePath(storage, container, alias, password, provider);
			Set<KNCACertificateType> types = null;
			try {
				// A certificate of unknown KNCA type is treated as not being for authentication.
				types = X509Util.getKNCACertificateType(x509Certificate);
			} catch (ProviderUtilException e) {
				if (!e.getCode().equals(ProviderUtilExceptionCode.UNKNOWN_KNCA_CERTIFICATE_TYPE))
					throw e;
			}
			if (types != null && types.contains(KNCACertificateType.AUTHENTICATION)) {
				needsToBeRenamed = true;
			}
		} else {
			result = container;
		}
		KeyStore keyStore = getKeyStore(storage, result, password, provider);
		try {
			keyStore.setCertificateEntry(alias, x509Certificate);
		} catch (KeyStoreException e) {
			if (e.getCause() instanceof KalkanException) {
				KalkanException ke = (KalkanException) e.getCause();
				// INAPPROPRIATE_CERT from the token means no stored public key matches the
				// certificate.
				if (ke.getErrorCode().equals(PCSCCode.INAPPROPRIATE_CERT))
					throw new ProviderUtilException(ProviderUtilExceptionCode.INAPPROPRIATE_CERT,
							"Хранилище ключей не содержит открытый ключ, который соответсвует сертификату для установки.", ke);
			}
			throw e;
		}
		// The store is written at its current path first. Only then is an authentication file
		// renamed.
		store(result, keyStore, password);
		if (needsToBeRenamed) {// Файл с сертификатом аутентификации получает префикс AUTH_
			String newName = getAUTHFilePath(result);
			new File(result).renameTo(new File(newName));
			result = newName;
		}
		return result;
	}

	/**
	 * Метод меняет пароль хранилища. Новый пароль проверяется {@link #validatePasswordPattern(Storage, String)}.
	 * 
	 * @throws ProviderUtilException
	 *             the key util exception
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws NoSuchProviderException
	 *             the no such provider exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws CertificateException
	 * @throws UnrecoverableKeyException
	 */
	public static void changePassword(Storage storage, String container, char[] oldPassword, char[] newPassword, Provider provider) throws ProviderUtilException, KeyStoreException, IOException,
			NoSuchProviderException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
		// The new password is checked before the store is opened, so a bad pattern fails without
		// touching the store.
		validatePasswordPattern(storage, String.valueOf(newPassword));
		KeyStore keyStore = getKeyStore(storage, container, oldPassword, provider);
		if (!storage.isToken()) {
			// File stores are read a second time to list entries. An empty store is refused.
			Map<String, KeyStoreEntry> aliasCertMap = getKeyStoreEntries(storage, container, null, oldPassword, provider);
			if (aliasCertMap != null && !aliasCertMap.isEmpty()) {
				for (String alias : aliasCertMap.keySet()) {
					if (aliasCertMap.get(alias) == null) {
						throw new ProviderUtilException(ProviderUtilExceptionCode.CHANGE_PASSWORD_CONSTRAINT,
								"Для данного типа носителя невозможно сменить пароль до установки соответствующего сертификата.");
					}
				}
				store(container, keyStore, newPassword);
				keyStore = null;
			} else {
				throw new ProviderUtilException(ProviderUtilExceptionCode.CHANGE_PASSWORD_CONSTRAINT,
						"Для данного типа носителя невозможно сменить пароль до установки соответствующего сертификата.");
			}
		} else {
			// Tokens take the new PIN through store().
			keyStore.store(null, newPassword);
			keyStore = null;
		}
	}

	/**
	 * Метод удаляет запись с указанным алиасом, который соответствует {@link KeyStore#deleteEntry(String)} выбранного хранилища.
	 * <p>
	 * NOTE1: Данный метод рассчитан только на <b> УДАЛЕНИЕ ЗАПИСИ НА ТОКЕНЕ </b>.
	 * 
	 * @param password
	 *            the password
	 * @param alias
	 *            the alias
	 * @throws KeyStoreException
	 *             the key store exception
	 * @throws NoSuchProviderException
	 *             the no such provider exception
	 * @throws NoSuchAlgorithmException
	 *             the no such algorithm exception
	 * @throws CertificateException
	 *             the certificate exception
	 * @throws ProviderUtilException
	 *             the provider util exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public static void deleteEntry(Storage storage, String container, char[] password, String alias, Provider provider) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException,
			CertificateException, ProviderUtilException, IOException {
		KeyStore keyStore = getKeyStore(storage, container, password, provider);
		// The store is opened, and the password checked, before file storages are rejected.
		if (storage.isToken()) {
			keyStore.deleteEntry(alias);
			keyStore.store(null, null);
		} else {
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION);
		}
	}

	/**
	 * The storage type is probed by instantiating a token of that type on the reader. Any
	 * KalkanException means the reader holds some other type. The probe token is removed on
	 * success.
	 */
	private static boolean isSpecifiedToken(String tName, Storage storage) {
		try {
			AKToken at = TokenDispatcher.INSTANCE.instantiateToken(storage.getName(), tName, null);
			System.out.println("tokenid: " + at.getTokenId());
			TokenDispatcher.INSTANCE.removeToken(at);
			return true;
		} catch (KalkanException e) {
			return false;
		}
	}

	private static void loadKeyStore(Storage storage, String container, KeyStore keyStore, char[] password) throws NoSuchAlgorithmException, IOException, CertificateException {
		if (storage.isToken()) {
			// For tokens the container is the reader name, handed to the provider as the contents
			// of the load stream.
			try (InputStream inputStream = Streams.fromString(container);) {
				keyStore.load(inputStream, password);
			}
		} else {
			// A null file container gives a new empty store instead of reading a file.
			if (container == null) {
				keyStore.load(null);
			} else {
				try (FileInputStream inputStream = new FileInputStream(container);) {
					keyStore.load(inputStream, password);
				}
			}
		}
	}

	private static void store(String container, KeyStore keyStore, char[] password) throws NoSuchAlgorithmException, IOException, CertificateException, KeyStoreException {
		// Only JKS and PKCS12 are written to a file, overwriting it. Token stores commit through
		// store(null, null) and ignore the path.
		if (keyStore.getType().equals(Storage.PKCS12.getName()) || keyStore.getType().equals(Storage.JKS.getName())) {
			try (FileOutputStream outputStream = new FileOutputStream(container);) {
				keyStore.store(outputStream, password);
			}
		} else {
			keyStore.store(null, null);
		}
	}

	/**
	 * Tokens generate on the device using the reader, alias and key length. RSA uses the key
	 * length, and the GOST variants use provider parameters. The four OIDs here must match
	 * validateSignatureAlgorithmId and getKeyStoreAbsoluteFileName.
	 */
	private static KeyPairGenerator getKeyPairGenerator(Storage storage, String container, String alias, String signatureAlgorithmId, int keyLength, Provider provider)
			throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException, ProviderUtilException, KalkanException {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(signatureAlgorithmId, provider.getName());
		if (storage.isToken()) {
			AKAlgorithmParameterSpec spec = new AKAlgorithmParameterSpec(container, alias);
			spec.setKeyLength(keyLength);
			keyPairGenerator.initialize(spec);
		} else if (signatureAlgorithmId.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId())) {
			keyPairGenerator.initialize(keyLength);
		} else if (signatureAlgorithmId.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId())) {
			keyPairGenerator.initialize(keyLength);
		} else if (signatureAlgorithmId.equals(CryptoProObjectIdentifiers.gostR3411_94_with_gostR34310_2004.getId())) {
			keyPairGenerator.initialize(null);
		} else if (signatureAlgorithmId.equals(KNCAObjectIdentifiers.gost34311_95_with_gost34310_2004.getId())) {
			keyPairGenerator.initialize(new ECGenParameterSpec("Gost34310-2004-PKIGOVKZ-A"));
		} else {
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_ALGORITHM);
		}
		return keyPairGenerator;
	}

	private static String getKeyStoreAbsoluteFileName(String storageName, String container, String signatureAlgorithmId, String keyId) throws ProviderUtilException {
		String keyStoreAbsoluteFileName = "";
		if (signatureAlgorithmId.equals(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId())) {
			keyStoreAbsoluteFileName = "RSA_";
		} else if (signatureAlgorithmId.equals(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId())) {
			keyStoreAbsoluteFileName = "RSA256_";
		} else if (signatureAlgorithmId.equals(CryptoProObjectIdentifiers.gostR3411_94_with_gostR34310_2004.getId())) {
			keyStoreAbsoluteFileName = "GOSTGT_";
		} else if (signatureAlgorithmId.equals(KNCAObjectIdentifiers.gost34311_95_with_gost34310_2004.getId())) {
			keyStoreAbsoluteFileName = "GOSTKNCA_";
		} else {
			throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_ALGORITHM);
		}
		keyStoreAbsoluteFileName += keyId;
		// A separator is added only when the container does not end with one, e.g. "/keys" and
		// "/keys/" both give "/keys/RSA_<id>.jks".
		if (container.lastIndexOf(System.getProperty("file.separator")) < container.length() - System.getProperty("file.separator").length()) {
			keyStoreAbsoluteFileName = container + System.getProperty("file.separator") + keyStoreAbsoluteFileName;
		} else {
			keyStoreAbsoluteFileName = container + keyStoreAbsoluteFileName;
		}
		// Anything other than PKCS12 gets the jks extension.
		if (storageName.equals(Storage.PKCS12.getName())) {
			keyStoreAbsoluteFileName += DOT + P12_EXTENSION;
		} else {// JKS type
			keyStoreAbsoluteFileName += DOT + JKS_EXTENSION;
		}
		return keyStoreAbsoluteFileName;
	}

	/**
	 * 12 random bytes encoded as 24 hex characters. genKeyPairAndGetCSR decodes them back for the
	 * Subject Key Identifier.
	 */
	private static String genKeyId() {
		SecureRandom sr = new SecureRandom();
		byte[] rnd = new byte[12];
		sr.nextBytes(rnd);
		return Hex.encodeStr(rnd);
	}

	/**
	 * These are the only supported signature algorithms.
	 */
	private static boolean validateSignatureAlgorithmId(String signatureAlgorithmId) {
		List<String> signatureAlgorithmIds = new ArrayList<>();
		signatureAlgorithmIds.add(PKCSObjectIdentifiers.sha1WithRSAEncryption.getId());
		signatureAlgorithmIds.add(PKCSObjectIdentifiers.sha256WithRSAEncryption.getId());
		signatureAlgorithmIds.add(CryptoProObjectIdentifiers.gostR3411_94_with_gostR34310_2004.getId());
		signatureAlgorithmIds.add(KNCAObjectIdentifiers.gost34311_95_with_gost34310_2004.getId());
		if (signatureAlgorithmIds.contains(signatureAlgorithmId)) {
			return true;
		}
		return false;
	}

	private static String toUpperCaseOrNull(String value) {
		return value != null ? value.toUpperCase() : null;
	}

	private static void validateKZIDCARDOwner(String container, X509Name subjectDN) throws ProviderUtilException, CertificateException, KalkanException {
		String ownerIin = toUpperCaseOrNull(getPublicPartInfo(Storage.KZIDCARD, container, PublicPartInfo.IIN));
		String ownerLastName = toUpperCaseOrNull(getPublicPartInfo(Storage.KZIDCARD, container, PublicPartInfo.LASTNAME));
		String ownerFirstName = toUpperCaseOrNull(getPublicPartInfo(Storage.KZIDCARD, container, PublicPartInfo.FIRSTNAME));
		String ownerMiddleName = toUpperCaseOrNull(getPublicPartInfo(Storage.KZIDCARD, container, PublicPartInfo.MIDDLENAME));
		String subjectSerialNumber = X509Util.getRdn(subjectDN, X509Name.SERIALNUMBER, 0);
		// The IIN is the subject SERIALNUMBER without its first three characters, e.g. "ABC"
		// followed by twelve digits gives the twelve digits. Owner values from the card are
		// upper-cased but subject values are not, so the subject DN must already be upper case to
		// match.
		String subjectIin = (subjectSerialNumber != null ? subjectSerialNumber.substring(3) : null);
		String subjectCommonName = X509Util.getRdn(subjectDN, X509Name.CN, 0);
		String subjectLastName = X509Util.getRdn(subjectDN, X509Name.SURNAME, 0);
		// The first name is the CN with the first occurrence of the surname removed and trimmed,
		// e.g. CN "AAA BBB" with SURNAME "AAA" gives "BBB". A CN equal to the surname leaves an
		// empty string, which is treated as absent below.
		String subjectFirstName = (subjectCommonName != null && subjectLastName != null ? subjectCommonName.replaceFirst(Pattern.quote(subjectLastName), "").trim() : null);
		if (subjectFirstName != null && subjectFirstName.isEmpty())
			subjectFirstName = null;
		String subjectMiddleName = X509Util.getRdn(subjectDN, X509Name.G, 0);
		// The IIN must be present and match. Each name is checked only when the subject carries
		// it, so a DN with no surname, first name or middle name passes on the IIN alone.
		if (subjectIin != null && subjectIin.equals(ownerIin)) {
			if (subjectLastName != null && (ownerLastName == null || !subjectLastName.equals(ownerLastName)))
				throw new ProviderUtilException(ProviderUtilExceptionCode.INCORRECT_SUBJECTDN_VALUE, "Фамилия владельца удостоверение личности и фамилия заявителя не совпадают");
			if (subjectFirstName != null && (ownerFirstName == null || !subjectFirstName.equals(ownerFirstName)))
				throw new ProviderUtilException(ProviderUtilExceptionCode.INCORRECT_SUBJECTDN_VALUE, "Имя владельца удостоверение личности и имя заявителя не совпадают");
			if (subjectMiddleName != null && (ownerMiddleName == null || !subjectMiddleName.equals(ownerMiddleName))) {
				throw new ProviderUtilException(ProviderUtilExceptionCode.INCORRECT_SUBJECTDN_VALUE, "Отчество владельца удостоверение личности и отчество заявителя не совпадают");
			}
		} else {
			throw new ProviderUtilException(ProviderUtilExceptionCode.INCORRECT_SUBJECTDN_VALUE, "ИИН владельца удостоверение личности и ИИН заявителя не совпадают");
		}
	}

	/**
	 * Максимальная длина пароля:<br>
	 * 
	 * <li>{@link Storage#KAZTOKEN}, {@link Storage#ETOKEN_72K}, {@link Storage#AKEY} : 32; <li>{@link Storage#JACARTA} : 10; <li>{@link Storage#JKS}, {@link Storage#PKCS12} : 32.
	 * <br>
	 * Для {@link Storage#PKCS12} пароль должен иметь длину 6-32 и содержать латинские буквы и цифры. Для остальных хранилищ смена пароля не поддерживается.
	 * 
	 * @param storage
	 *            {@link Storage}
	 * @param newPassword
	 *            Строковое значение пароля
	 * @throws ProviderUtilException
	 *             <li>Ошибка {@link ProviderUtilExceptionCode#WRONG_PASSWORD_PATTERN}; <li>Ошибка
	 *             {@link ProviderUtilExceptionCode#UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION}
	 */
	private static void validatePasswordPattern(Storage storage, String newPassword) throws ProviderUtilException {
		if (newPassword == null || newPassword.isEmpty())
			throw new ProviderUtilException(ProviderUtilExceptionCode.WRONG_PASSWORD_PATTERN, "Пустой пароль не допускается.");
		int maxLength = 0;
		switch (storage) {
			case KAZTOKEN :
			case ETOKEN_72K :
			case AKEY :
				maxLength = 32;
				break;
			case JACARTA :
				maxLength = 10;
				break;
			case JKS :
			case PKCS12 :
				maxLength = 32;
				break;
			default :
				throw new ProviderUtilException(ProviderUtilExceptionCode.UNKNOWN_STORAGE_FOR_THE_CURRENT_OPERATION, "Невозможно сменить пароль для указанного носителя ключей.");
		}
		Matcher matcher = null;
		if (storage == Storage.PKCS12) {
			// PKCS12 needs 6 to 32 characters from the allowed set, with at least one digit and
			// one Latin letter.
			matcher = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z])[0-9a-z.?A-Z#$^+=!*()@%&_-]{6,32}$").matcher(newPassword);
		} else {
			// Other storages only restrict the character set and the maximum length. No letter or
			// digit is required, despite the error text.
			matcher = Pattern.compile("[0-9a-z.?A-Z#$^+=!*()@%&_-]*$").matcher(newPassword);
		}
		if (newPassword.length() > maxLength || !matcher.matches()) {
			throw new ProviderUtilException(ProviderUtilExceptionCode.WRONG_PASSWORD_PATTERN,
					"Пароль должен содержать латинские буквы, а также цифры. Максимальная длина для указанного носителя ключей - " + maxLength + " символов.");
		}
	}

	/**
	 * Scans the directory for p12 or jks files, case-insensitive, and returns the absolute path of
	 * the first that contains the alias. Files that fail to open, including those with a different
	 * password, are skipped.
	 */
	private static String getSuitableKeySoreFilePath(Storage storage, String container, String alias, char[] password, Provider provider)
			throws KeyStoreException, NoSuchProviderException, ProviderUtilException, NoSuchAlgorithmException, CertificateException {
		if (container != null) {
			for (File f : new File(container).listFiles()) {
				String fileName = f.getName();
				String extension = "";
				int dotLastIndex = fileName.lastIndexOf('.');
				// A dot at index 0 does not count as an extension, so a name like ".p12" is not
				// considered.
				if (dotLastIndex > 0) {
					extension = fileName.substring(dotLastIndex + 1);
				}
				if (extension.equalsIgnoreCase(P12_EXTENSION) || extension.equalsIgnoreCase(JKS_EXTENSION)) {
					try {
						KeyStore keyStore = null;
						try {
							keyStore = KeyStoreUtil.getKeyStore(storage, f.getAbsolutePath(), password, provider);
						} catch (ProviderUtilException e) {
							if (e.getCode().equals(ProviderUtilExceptionCode.WRONG_KEYSTORE_PASSWORD))
								continue;
						}
						if (keyStore != null && keyStore.containsAlias(alias)) {
							return f.getAbsolutePath();
						}
					} catch (IOException e) {
						continue;
					}
				}
			}
		}
		throw new ProviderUtilException(ProviderUtilExceptionCode.KEYSTORE_FILE_NOT_FOUND,
				"По указанному пути \"" + container + "\" отсутствует файл, предназначенный для хранения ключей с алиасом - " + alias + ".");
	}

	/**
	 * Adds AUTH_ in the parent directory, e.g. "/keys/RSA_ab.p12" becomes "/keys/AUTH_RSA_ab.p12".
	 * A name that already starts with AUTH_ or auth_ is returned as its absolute path.
	 */
	private static String getAUTHFilePath(String container) {
		File f = new File(container);
		// File doesn't contain AUTH in filename
		if (!f.getName().startsWith("AUTH_") && !f.getName().startsWith("auth_")) {
			return f.getParent() + File.separator + "AUTH_" + f.getName();
		}
		return f.getAbsolutePath();
	}

	/**
	 * The bundled CA store is loaded once and kept as an unmodifiable list. On any failure it
	 * stays null and loading is retried on the next call.
	 */
	public static List<X509Certificate> getDefaultCACerts() {
		if (defaultCACerts == null) {
			try {
				List<X509Certificate> caCerts = new ArrayList<>();
				KeyStore keyStore = KeyStore.getInstance("JKS", "KALKAN");
				keyStore.load(PKIXUtil.class.getResourceAsStream(CA_CERTS_STORE), "knca".toCharArray());
				for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();) {
					caCerts.add((X509Certificate) keyStore.getCertificate(aliases.nextElement()));
				}
				defaultCACerts = Collections.unmodifiableList(caCerts);
			} catch (Exception e) {
				System.err.println("Could not fetch CA certificates!");
			}
		}
		return defaultCACerts;
	}

}
