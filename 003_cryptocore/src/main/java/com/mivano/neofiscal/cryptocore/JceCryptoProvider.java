package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.provider.kalkan.KalkanJceServiceCryptoProvider;
import com.mivano.neofiscal.cryptocore.provider.kalkan.KalkanKeyStore;
import com.mivano.neofiscal.cryptocore.utils.X509CertificateUtils;
import com.mivano.neofiscal.cryptocore.validation.CertificateValidator;

import java.security.cert.X509Certificate;

import org.apache.xml.security.utils.Base64;

/**
 * Pairs one service provider with one key store. init must run before every method except
 * getVersion; until then both fields are null and calls throw NullPointerException.
 */
public class JceCryptoProvider {

    private JceCryptoServiceProvider provider;

    private PrivilegedKeyStore keyStore;

    private final String VERSION = "1.0.5";

    /**
     * Загрузка криптопровайдера (Kalkan) и заполниение хранилища (KalkanKeyStore)
     * @param cryptoParameters
     * @throws Exception
     */
    public void init(CryptoParameters cryptoParameters) throws Exception {
        // Both objects are created fresh, so calling init again discards the previous provider and
        // key store.
        provider = new KalkanJceServiceCryptoProvider();
        keyStore = new KalkanKeyStore();

        provider.init(cryptoParameters);
        keyStore.load(cryptoParameters);
    }

    /**
     * Подписываем XML
     * @param sourceXML
     * @return
     * @throws Exception
     */
    public String signXml(String sourceXML) throws Exception {
        // The certificate and the private key both come from the alias set in the parameters, so
        // they must belong to the same entry.
        return provider.signXml(sourceXML, keyStore.getCertificate(), keyStore.getPrivateKey());
    }

    /**
     * Получение хеша из строки
     * @param sourceData Данные для хеширования
     * @return
     */
    public String getHash(String sourceData) {
        return provider.getHash(sourceData);
    }

    /**
     * Верификация XML
     * @param sourceXML
     * @return
     * @throws Exception
     */
    public boolean verifyXml(String sourceXML) throws Exception {
        return provider.verifyXml(sourceXML);
    }

    /**
     * Подписание сейфа
     * @param sourceData
     * @return
     * @throws Exception
     */
    public String signData(String sourceData) throws Exception {
        return provider.signData(sourceData, keyStore.getPrivateKey());
    }

    /**
     * Проверка подписанного сейфа
     * @param signedData
     * @param originalData
     * @param base64Cert
     * @param offset
     * @return
     * @throws Exception
     */
    public boolean verifyData(String signedData, String originalData, String base64Cert, int offset) throws Exception {

        // Unlike the three-argument overload, originalData must itself be Base64 here, because it
        // is decoded rather than converted to UTF-8 bytes. A null from the certificate decoder
        // surfaces as NullPointerException on the next line.
        X509Certificate certificate = X509CertificateUtils.getX509CertificateFromBase64(base64Cert);
        return provider.verifyData(Base64.decode(signedData), Base64.decode(originalData), certificate.getPublicKey());

    }

    /**
     * Проверка подписанного сейфа
     * @param signedData
     * @param sourceData
     * @param base64Cert
     * @return
     * @throws Exception
     */
    public boolean verifyData(String signedData, String sourceData, String base64Cert) throws Exception {
        return provider.verifyData(signedData, sourceData, base64Cert);
    }

    /**
     * Проверка подписанного сейфа используя сертификат из контейнера
     * @param signedData
     * @param originalData
     * @return
     * @throws Exception
     */
    public boolean verifyData(String signedData, String originalData) throws Exception {
        // Uses the certificate of the configured alias, so it checks data signed by signData with
        // the same key store.
        return provider.verifyData(signedData, originalData, keyStore.getCertificate().getPublicKey());
    }

    /**
     * Экспорт сертификата по-умолчанию из контейнера
     * @return
     * @throws Exception
     */
    public byte[] exportDefaultCertificate() throws Exception {
        return keyStore.exportDefaultCertificate();
    }

    /**
     * Проверка валидности сертификата в цепи
     * @param certificate
     * @return
     * @throws Exception
     */
    public int verifyCertificate(byte[] certificate) throws Exception {
        // A new validator is built and initialized on each call, so no validation state carries
        // over between calls.
        CertificateValidator certificateValidator = new CertificateValidator(provider);
        certificateValidator.initialize();
        return certificateValidator.validate(certificate);
    }

    /**
     * Контейнеры
     * @return
     * @throws Exception
     */
    public String[] getContainers() throws Exception {
        return keyStore.getContainers();
    }

    /**
     * Алиасы хранилища
     * @return
     * @throws Exception
     */
    public String[] getAliasesList() throws Exception {
        return keyStore.getAliases();
    }

    /**
     * Получить версию провайдера
     * @return
     */
    public String getProviderVersion() {
        return provider.getVersion();
    }

    /**
     * Получить версию библиотеки
     * @return
     */
    public String getVersion() {
        return VERSION;
    }

}
