package com.mivano.neofiscal.nfd.core.fscnode;

import com.mivano.neofiscal.commons.utils.Is;
import com.mivano.neofiscal.cryptocore.CryptoParameters;
import com.mivano.neofiscal.cryptocore.JceCryptoProvider;
import com.mivano.neofiscal.nfd.core.fscnode.requests.OperationRequest;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;

/**
 * Вспомогательный класс подготовки к отправке запроса.
 */
public class OperationRequestHelper {

    /**
     * Поставщик сервисов криптографии.
     */
    private final JceCryptoProvider cryptoProvider;

    /**
     * Создает экземпляр класса {@link OperationRequestHelper}.
     *
     * @param cryptoParameters Параметры криптографии.
     */
    public OperationRequestHelper(CryptoParameters cryptoParameters) {
        // The crypto provider is initialised once, here. Any failure is wrapped in
        // RuntimeException, so a helper never exists with an uninitialised provider.
        this.cryptoProvider = constructCryptoProvider(cryptoParameters);
    }

    /**
     * Подготавливает запрос для отправки.
     *
     * @param operationRequest Фискальная операция.
     * @return Строка для отправки на FSCNode.
     */
    public String prepareRequestString(@NotNull OperationRequest operationRequest) {
        // The protocol attribute is added during serialization, before signing, so it is part of
        // the string passed to signXml. Any change to the XML after this point makes the sent text
        // differ from what was signed.
        String unsignedXml = serializeToXml(operationRequest);
        try {
            String signedXml = cryptoProvider.signXml(unsignedXml);

            // A null or empty signature result counts as failure; the message includes the
            // unsigned XML to help diagnosis.
            if (Is.empty(signedXml)) {
                throw new RuntimeException(String.format("Получен пустой результат подписи, переданная XML '%s'", unsignedXml));
            }

            return signedXml;
        } catch (RuntimeException exception) {
            // RuntimeExceptions, including the one thrown above, pass through unwrapped; only
            // checked exceptions from signing are wrapped.
            throw exception;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Создает поставщик сервисов криптографии.
     *
     * @param parameters Параметры поставщика сервисов криптографии.
     * @return Настроенный поставщик сервистов криптографии.
     */
    private JceCryptoProvider constructCryptoProvider(CryptoParameters parameters) {
        try {
            JceCryptoProvider cryptoProvider = new JceCryptoProvider();
            cryptoProvider.init(parameters);
            return cryptoProvider;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Сериализует объект операции фискального документа в XML.
     *
     * @param source Исходный объект операции фискального документа.
     * @return Строка с XML.
     */
    private String serializeToXml(OperationRequest source) {
        try {
            Document document = SERIALIZE_TO_DOCUMENT(source);
            ADD_META_INFORMATION_TO(document);
            return TRANSFORM_TO_STRING(document);
        } catch (JAXBException | TransformerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Сериализует объект в XML Dom document.
     *
     * @param source Объект операция фискального документа.
     * @return XML Dom document.
     * @throws JAXBException При ошибки сериализации.
     */
    private static Document SERIALIZE_TO_DOCUMENT(Object source) throws JAXBException {
        // The context is built on every call for the runtime class of source, so any
        // OperationRequest subclass must itself be bindable by JAXB.
        JAXBContext context = JAXBContext.newInstance(source.getClass());
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        DOMResult domResult = new DOMResult();
        marshaller.marshal(source, domResult);
        return (Document)domResult.getNode();
    }

    /**
     * Добавляет в документ мета-информацию.
     *
     * @param source Документ.
     */
    private static void ADD_META_INFORMATION_TO(Document source) {
        // This overwrites any protocol-descriptor attribute the marshalled root element already
        // has.
        source.getDocumentElement().setAttribute("protocol-descriptor", NFDProtocol.CURRENT_VERSION);
    }

    /**
     * Преобразовывает DOM document to String.
     *
     * @param source Исходный документ.
     * @return Строка с XML.
     * @throws TransformerException При ошибки преобразования.
     */
    private static String TRANSFORM_TO_STRING(Document source) throws TransformerException {
        DOMSource inputSource = new DOMSource(source);
        StringWriter stringWriter = new StringWriter();
        StreamResult outputTarget = new StreamResult(stringWriter);
        // The default identity transformer writes an XML declaration, and this exact string is
        // what gets signed.
        TransformerFactory.newInstance().newTransformer().transform(inputSource, outputTarget);
        return stringWriter.toString();
    }
}
