package com.mivano.neofiscal.cryptocore;

import com.mivano.neofiscal.cryptocore.utils.X509CertificateUtils;
import com.mivano.neofiscal.cryptocore.utils.XmlUtils;
import com.mivano.neofiscal.cryptocore.validation.CertificateValidationCodes;
import com.mivano.neofiscal.cryptocore.validation.CertificateValidator;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.utils.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class JceCryptoServiceProvider implements IJceCryptoServiceProvider {

    protected CryptoParameters cryptoParameters;

    public IJceCryptoServiceProvider init(CryptoParameters params) {
        this.cryptoParameters = params;
        return this;
    }

    /**
     * Подписание XML-документов
     * @param {Document} doc            - Документ для подписания
     * @param {X509Certificate} cert    - Сертификата для подписания
     * @param {PrivateKey} privKey      - Приватный ключ
     * @param {String} digestMethodURI - URI алгоритма дайджеста
     * @param {String} signatureMethod
     * @return {String} XML: Подписанная XML-строка
     * @exception {Exception}
     */
    public String signXml(Document doc, X509Certificate cert, PrivateKey privKey, String digestMethodURI,
                          String signatureMethod) throws Exception {
        XMLSignature docSig = new XMLSignature(doc, "", signatureMethod);
        if (doc.getFirstChild() != null) {
            doc.getFirstChild().appendChild(docSig.getElement());
            Transforms transforms = new Transforms(doc);
            transforms.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
            transforms.addTransform("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments");
            docSig.addDocument("", transforms, digestMethodURI);
            docSig.addKeyInfo(cert);
            docSig.sign(privKey);
            return XmlUtils.documentToString(doc);
        }
        else return "";
    }

    /**
     * Подписание XML-документов
     * @param {Document} doc            - Документ для подписания
     * @param {X509Certificate} cert    - Сертификата для подписания
     * @param {PrivateKey} privKey      - Приватный ключ
     * @return                          - Возвращает подписанную XML-строку
     * @exception {Exception}
     */
    public String signXml(Document doc, X509Certificate cert, PrivateKey privKey) throws Exception {
        String signatureMethod = getSignatureMethod(cert, privKey);
        String digestMethod = getDigestMethod(cert, privKey);

        return signXml(doc, cert, privKey, digestMethod, signatureMethod);
    }

    /**
     * Подписание XML-документов
     * @param {String} sourceXml        - Документ для подписания
     * @param {X509Certificate} cert    - Сертификата для подписания
     * @param {PrivateKey} privKey      - Приватный ключ
     * @return                          - Возвращает подписанную XML-строку
     * @exception {Exception}
     */
    public String signXml(String sourceXml, X509Certificate cert, PrivateKey privateKey) throws Exception {
        Document document = XmlUtils.parseXml(sourceXml);
        return this.signXml(document, cert, privateKey);
    }

    public String getHash(String sourceData) {
        return "";
    }


    public String signData (String sourceData, PrivateKey privateKey) throws Exception {
        Signature signature = getSignature(privateKey);
        signature.initSign(privateKey);
        signature.update(sourceData.getBytes("UTF-8"));
        byte[] sign = signature.sign();
        return Base64.encode(sign);
    }


    /**
     * Проверка подписи XML-документов
     * @param {String} signedXml        - Подписанный документ
     * @return {boolean} Результат проверки подписи. true - если все хорошо
     * @exception {Exception}
     */
    public boolean verifyXml(String signedXml) throws Exception {
        return verifyXml(XmlUtils.parseXml(signedXml));
    }

    public boolean verifyXml(Document document) throws Exception {
        Element elem = XmlUtils.getSignatureElement(document);
        XMLSignature signature = new XMLSignature(elem, "");

        KeyInfo ki = signature.getKeyInfo();
        X509Certificate cert = ki.getX509Certificate();
        CertificateValidator validator = new CertificateValidator(this);
        validator.initialize();
        if (cert == null || validator.validate(cert.getEncoded()) != CertificateValidationCodes.VerificationSuccess)
            return false;

        return signature.checkSignatureValue(cert);
    }


    /**
     * Проверка подписи сейф
     * @param {String} signatureValueBase64 - Значение подписи закодировано Base64.
     * @param {String} sourceData           - Исходные данные.
     * @param {String} certificate          - Сертификат публичного ключа в кодировке Base64
     * @return {boolean} Результат проверки подписи. true - если все хорошо
     * @exception {Exception}
     */
    public boolean verifyData(String signatureValueBase64, String sourceData, String certificate) throws Exception {

        final X509Certificate x509Cert = X509CertificateUtils.getX509CertificateFromBase64(certificate);

        if (x509Cert == null) {
            throw new Exception("X509Certificate encoded in Base64 has wrong format.");
        }

        return verifyData(signatureValueBase64, sourceData, x509Cert.getPublicKey());
    }


    /**
     * Проверка подписи сейф
     * @param {String} signatureValueBase64 - Значение подписи закодировано Base64.
     * @param {String} sourceData           - Исходные данные.
     * @param {PublicKey} actualPublicKey   - Публичный ключ.
     * @return {boolean} Результат проверки подписи. true - если все хорошо
     * @exception {Exception}
     */
    public boolean verifyData(String signatureValueBase64, String sourceData, PublicKey actualPublicKey) throws Exception {
        return verifyData(Base64.decode(signatureValueBase64), sourceData.getBytes("UTF-8"), actualPublicKey);
    }

    public boolean verifyData(byte[] signatureValue, byte[] sourceData, PublicKey actualPublicKey) throws Exception {

        Signature sig = getSignature(actualPublicKey);
        sig.initVerify(actualPublicKey);
        sig.update(sourceData);
        return sig.verify(signatureValue);
    }

    /**
     * Проверка действительность сертификата
     * @param {X509Certificate} certificate - Сертификат, полученный из документа или из другой части системы
     * @param {KeyStore} rootsKeyStore      - Хранилище корневых сертификатов
     * @return {0: NOT valid, 0< then VALID}
     */
    public int verifyCertificate(X509Certificate certificate, KeyStore rootsKeyStore) {
        return 0;
    }

    /**
     * Анализ сертификата и закрытого ключа на предмет его параметров:
     * типа используемой крипты, длины ключа, дайджест ивента и т.д ...
     * @param {X509Certificate} certificate  - Сертификат. Getter: signCert, authCert, encrCert etc...
     * @param {PrivateKey}      privateKey   - Закрытый ключ
     * @return {String} Встраиваемый в XML subject certificata алгоритм, например:
     * http://www.w3.org/2001/04/xmldsig-more#rsa-sha512
     */
    public String getSignatureMethod(X509Certificate certificate, PrivateKey privateKey) {
        return "";
    }

    /**
     * Анализ сертификата и закрытого ключа на предмет его параметров:
     * типа используемой крипты, длины ключа, дайджест ивента и т.д ...
     * @param {X509Certificate} certificate  - Сертификат. Getter: signCert, authCert, encrCert etc...
     * @param {PrivateKey}      privateKey   - Закрытый ключ
     * @return {String} Цифровой алгоритм для встраивания в XML, например:
     * В случае с ГОСТключами "http://www.w3.org/2001/04/xmldsig-more/gostr34xx_sha512"
     * В слечае с RSA-ключами "http://www.w3.org/2000/09/xmldsig#sha1"
     */
    public String getDigestMethod(X509Certificate certificate, PrivateKey privateKey) {
        return "";
    }

    public Signature getSignature (PrivateKey privateKey) throws Exception {
        return null;
    }

    public Signature getSignature (PublicKey actualPublicKey) throws Exception {
        return null;
    }

    /**
     * Метод, который возвращает версию используемого криптопровайдера
     * @return
     */
    public String getVersion () {
        return "";
    }

    public void resetPassword (String password) {
        if (this.cryptoParameters != null)
            this.cryptoParameters.setDefaultPIN(password);
    }

    public CryptoParameters getParameters () {
        return this.cryptoParameters;
    }
}
