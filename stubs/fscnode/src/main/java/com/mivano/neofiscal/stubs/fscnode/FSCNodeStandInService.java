/*
 * Stand-in for the OFD's FSCNode server (the fiscal data operator's node, which can't be had here):
 * the SOAP service ExtendedFiscalizationServiceSoap that the driver's client calls. Every signed request is
 * verified against the certificate it carries, unmarshalled into the driver's request class and answered
 * from the state the node keeps per register.
 */
package com.mivano.neofiscal.stubs.fscnode;

import com.mivano.neofiscal.nfd.core.fscnode.FSCNodeResponseCodes;
import com.mivano.neofiscal.nfd.core.fscnode.NFDProtocol;
import com.mivano.neofiscal.nfd.core.fscnode.client.AccumulationsView;
import com.mivano.neofiscal.nfd.core.fscnode.client.AnnulledOperationsView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfModificatorView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfMoneyPlacementOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfOFDOperationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfPaymentView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfSectionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ArrayOfTaxView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ConfirmedKKMInitializationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedFiscalizationServiceSoap;
import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.core.fscnode.client.LastStateView;
import com.mivano.neofiscal.nfd.core.fscnode.client.ModificatorView;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.core.fscnode.client.ParentTicketView;
import com.mivano.neofiscal.nfd.core.fscnode.client.PaymentView;
import com.mivano.neofiscal.nfd.core.fscnode.client.RequestResult;
import com.mivano.neofiscal.nfd.core.fscnode.client.SectionView;
import com.mivano.neofiscal.nfd.core.fscnode.client.SettingsStateView;
import com.mivano.neofiscal.nfd.core.fscnode.client.SettingsView;
import com.mivano.neofiscal.nfd.core.fscnode.client.TotalResultView;
import com.mivano.neofiscal.nfd.core.fscnode.client.WorkSessionView;
import com.mivano.neofiscal.nfd.core.fscnode.constants.CustomHttpHeaders;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractComplexOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.AbstractReversingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.BasePayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CardPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.CashPayment;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ConfirmInitializationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ExtendedDocumentCopyRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.IncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.OutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ParentTicket;
import com.mivano.neofiscal.nfd.core.fscnode.requests.PerformInitializationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ReversingIncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ReversingOutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.SendContextDataRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ServiceIncomeOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ServiceOutgoingOperationRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.SynchronizeSettingsStateRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.WorkSessionClosingRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.XReportRequest;
import com.mivano.neofiscal.nfd.core.fscnode.requests.ZReportRequest;

import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import kz.gov.quaberex.kalkan.jce.provider.KalkanProvider;
import kz.gov.quaberex.kalkan.xmldsig.KncaXS;
import org.apache.xml.security.exceptions.XMLSecurityException;
import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import static java.math.BigDecimal.ZERO;

@WebService(serviceName = "ExtendedFiscalizationService", portName = "ExtendedFiscalizationServiceSoap",
        targetNamespace = "NeoFiscal",
        endpointInterface = "com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedFiscalizationServiceSoap")
public class FSCNodeStandInService implements ExtendedFiscalizationServiceSoap {
    /** Refusal codes of the stand-in (the driver expects the codes of FSCNodeResponseCodes; any other is an error). */
    public static final String INVALID_SIGNATURE = "101";
    public static final String INVALID_REQUEST = "102";
    public static final String INVALID_TOKEN = "110";
    public static final String NOT_INITIALIZED = "111";
    public static final String NOT_FOUND = "120";
    public static final String NO_SHIFT = "130";
    public static final String INTERNAL_ERROR = "500";

    private static final DateTimeFormatter QR_DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    @Resource
    private WebServiceContext context;
    private final Properties settings;
    private final String serviceUrl;
    private final JAXBContext requests;
    private final Map<String, RegisterState> registers = new HashMap<>();
    private long ofdDocumentNumber = 1_000_000_000L;

    FSCNodeStandInService(Properties settings, String serviceUrl) {
        this.settings = settings;
        this.serviceUrl = serviceUrl;
        Security.addProvider(new KalkanProvider());
        KncaXS.loadXMLSecurity();
        try {
            requests = JAXBContext.newInstance(IncomeOperationRequest.class, OutgoingOperationRequest.class,
                    ReversingIncomeOperationRequest.class, ReversingOutgoingOperationRequest.class,
                    ServiceIncomeOperationRequest.class, ServiceOutgoingOperationRequest.class,
                    PerformInitializationRequest.class, ConfirmInitializationRequest.class,
                    WorkSessionClosingRequest.class, XReportRequest.class, ZReportRequest.class,
                    ExtendedDocumentCopyRequest.class, SynchronizeSettingsStateRequest.class, SendContextDataRequest.class);
        } catch (JAXBException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public synchronized RequestResult performInitialization(String signedXmlRequest) {
        return handle(signedXmlRequest, PerformInitializationRequest.class, request -> {
            checkToken(request.getInitializationToken());
            RegisterState register = registers.computeIfAbsent(setting("cashDeskCode"), RegisterState::new);
            register.pendingClientAreaContext = UUID.randomUUID().toString();

            KKMInitializationView view = new KKMInitializationView();
            view.setClientAreaContext(register.pendingClientAreaContext);
            view.setRNM(setting("rnm"));
            view.setSerialNumber(setting("serialNumber"));
            view.setSerialNumberType(setting("serialNumberType"));
            view.setTaxPayer(setting("taxPayer"));
            view.setBIN(setting("bin"));
            view.setTaxation(setting("taxation"));
            view.setDepartment(setting("department"));
            view.setCashDeskCode(register.cashDeskCode);
            view.setAddress(setting("address"));
            view.setShortAddress(setting("shortAddress"));
            view.setOFDType(setting("ofdType"));
            SettingsView settingsView = new SettingsView();
            settingsView.setOFDUrl(setting("ofdUrl"));
            settingsView.setAllowedOfflinePeriod(Integer.parseInt(setting("allowedOfflinePeriod")));
            view.setSettings(settingsView);
            view.setLastState(lastState(register));
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Инициализация выполнена, ожидается подтверждение", view);
        });
    }

    @Override
    public synchronized RequestResult confirmInitialization(String signedXmlRequest) {
        return handle(signedXmlRequest, ConfirmInitializationRequest.class, request -> {
            checkToken(request.getInitializationToken());
            RegisterState register = registers.get(setting("cashDeskCode"));
            if (register == null || register.pendingClientAreaContext == null) {
                throw new Refusal(NOT_INITIALIZED, "Инициализация не начата: сначала выполните PerformInitialization");
            }
            register.clientAreaContext = register.pendingClientAreaContext;
            register.pendingClientAreaContext = null;
            register.hardwareFootprint = request.getHardwareFootprint();
            ConfirmedKKMInitializationView view = new ConfirmedKKMInitializationView();
            view.setResult(true);
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Инициализация кассы " + register.cashDeskCode + " подтверждена", view);
        });
    }

    @Override
    public synchronized RequestResult registerOperation(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, AbstractOperationRequest.class, request -> {
            RegisterState register = unblockedRegister(clientAreaContext, request.getKKMCashDeskCode());
            String guid = request.getClientSystemGUID();
            if (guid != null && register.billsByClientGuid.containsKey(guid)) {
                return answer(FSCNodeResponseCodes.OPERATION_ALREADY_REGISTERED, "Операция " + guid + " уже зарегистрирована",
                        register.billsByClientGuid.get(guid));
            }

            ExtendedBill bill = new ExtendedBill();
            if (request instanceof AbstractComplexOperationRequest) {
                AbstractComplexOperationRequest complex = (AbstractComplexOperationRequest) request;
                int type = request instanceof IncomeOperationRequest ? 0 : request instanceof OutgoingOperationRequest ? 1
                        : request instanceof ReversingIncomeOperationRequest ? 2 : 3;
                register.registerTradeOperation(type, complex, registeredOffline());
                bill.setOperationType(RegisterState.OPERATION_TYPES[type]);
                bill.setPayments(payments(complex));
                if (request instanceof AbstractReversingOperationRequest) {
                    bill.setParentTicket(parentTicket(((AbstractReversingOperationRequest) request).getParentTicket()));
                }
            } else {
                int type = request instanceof ServiceIncomeOperationRequest ? 0 : 1;
                register.registerMoneyPlacement(type, request.getOperationDateTime(), request.getAmount(), registeredOffline());
                bill.setOperationType(RegisterState.MONEY_PLACEMENT_TYPES[type]);
            }

            String ofdNumber = String.valueOf(++ofdDocumentNumber);
            bill.setClientSystemGUID(guid);
            bill.setFiscalisationSystemGUID(UUID.randomUUID().toString());
            bill.setRegistrationDateTime(OffsetDateTime.now());
            bill.setTaxPayerName(setting("taxPayer"));
            bill.setKKMCashDeskCode(register.cashDeskCode);
            bill.setBIN(setting("bin"));
            bill.setKKMSerialNumber(setting("serialNumber"));
            bill.setRNM(setting("rnm"));
            bill.setDocumentNumber(String.valueOf(register.documentNumber));
            bill.setOFDDocumentNumber(ofdNumber);
            bill.setQRCode(String.format("%s?i=%s&f=%s&s=%s&t=%s", setting("ofdUrl"), ofdNumber, setting("rnm"),
                    request.getAmount().toPlainString(), request.getOperationDateTime().format(QR_DATE_TIME))
                    .getBytes(StandardCharsets.UTF_8));
            bill.setNumberInWorkSession(String.valueOf(register.shift.documentCount));
            bill.setOperationDateTime(request.getOperationDateTime());
            bill.setTag(request.getTag());
            bill.setContextCashier(request.getContextCashier());
            bill.setBillContent(request.getBillContent());
            bill.setBillMetaData(request.getBillMetaData());
            bill.setLastWorkSession(workSession(register, register.shift));
            bill.setIsSynchronizedWithOFD(true);
            bill.setAmount(request.getAmount());
            bill.setDocumentLanguage(request.getDocumentLanguage());

            register.billsByNumber.put(bill.getDocumentNumber(), bill);
            if (guid != null) {
                register.billsByClientGuid.put(guid, bill);
            }
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Операция зарегистрирована, документ №" + bill.getDocumentNumber(), bill);
        });
    }

    @Override
    public synchronized RequestResult closeCurrentWorkSession(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, WorkSessionClosingRequest.class, request -> {
            RegisterState register = unblockedRegister(clientAreaContext, request.getKKMCashDeskCode());
            RegisterState.Shift shift = register.shift;
            if (shift == null) {
                throw new Refusal(NO_SHIFT, "По кассе " + register.cashDeskCode + " не было открыто ни одной смены");
            }
            if (shift.closure != null) {
                return answer(FSCNodeResponseCodes.SHIFT_ALREADY_CLOSED, "Смена №" + shift.number + " уже закрыта",
                        register.closedShifts.get(shift.number));
            }

            if (request.isWithdrawCash() && register.cashSum.signum() > 0) {
                register.withdrawCash();
            }
            shift.closure = request.getClosingDateTime() != null ? request.getClosingDateTime() : request.getSigningDateTime();
            OFDZReportData zReport = report(new OFDZReportData(), register, shift, request.getDocumentLanguage(), shift.closure);
            zReport.setReportNumber(shift.number);
            ExtendedWorkSessionView view = extendedWorkSession(register, shift, zReport);
            view.setRequestForClosingDateTime(request.getSigningDateTime());
            register.closedShifts.put(shift.number, view);
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Смена №" + shift.number + " закрыта", view);
        });
    }

    @Override
    public synchronized RequestResult getXReport(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, XReportRequest.class, request -> {
            RegisterState register = unblockedRegister(clientAreaContext, request.getKKMCashDeskCode());
            if (register.shift == null) {
                throw new Refusal(NO_SHIFT, "По кассе " + register.cashDeskCode + " не было открыто ни одной смены");
            }
            register.xReportNumber++;
            OFDXReportData xReport = report(new OFDXReportData(), register, register.shift,
                    request.getDocumentLanguage(), request.getOperationDateTime());
            xReport.setReportNumber(register.xReportNumber);
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "X-отчет №" + register.xReportNumber + " сформирован", xReport);
        });
    }

    @Override
    public synchronized RequestResult getDocumentCopy(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, ExtendedDocumentCopyRequest.class, request -> {
            RegisterState register = register(clientAreaContext, request.getKKMCashDeskCode());
            ExtendedBill bill = request.getDocumentNumber() == null ? null
                    : register.billsByNumber.get(request.getDocumentNumber().trim());
            if (bill == null) {
                return answer(NOT_FOUND, "Документ №" + request.getDocumentNumber() + " не найден", null);
            }
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Копия документа №" + bill.getDocumentNumber(), bill);
        });
    }

    @Override
    public synchronized RequestResult getZReportCopy(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, ZReportRequest.class, request -> {
            RegisterState register = register(clientAreaContext, request.getKKMCashDeskCode());
            ExtendedWorkSessionView shift = register.closedShifts.get(request.getWorkSessionNumber());
            if (shift == null) {
                return answer(NOT_FOUND, "Z-отчет смены №" + request.getWorkSessionNumber() + " не найден", null);
            }
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Копия Z-отчета смены №" + shift.getNumber(), shift.getZReport());
        });
    }

    @Override
    public synchronized RequestResult synchronizeSettings(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, SynchronizeSettingsStateRequest.class, request -> {
            unblockedRegister(clientAreaContext, request.getKKMCashDeskCode());
            SettingsStateView view = new SettingsStateView();
            view.setOFDUrl(setting("ofdUrl"));
            view.setFSCServiceUrl(serviceUrl);
            view.setAllowedOfflinePeriod(Integer.parseInt(setting("allowedOfflinePeriod")));
            view.setSettingsSynchronizationTimeout(Integer.parseInt(setting("settingsSynchronizationTimeout")));
            view.setServerHash(sha256(view.getOFDUrl() + "|" + view.getFSCServiceUrl() + "|"
                    + view.getAllowedOfflinePeriod() + "|" + view.getSettingsSynchronizationTimeout()));
            boolean same = view.getServerHash().equalsIgnoreCase(String.valueOf(request.getSettingsHash()));
            return answer(FSCNodeResponseCodes.SUCCESSFUL, same ? "Настройки не изменились" : "Настройки сервера отличаются", view);
        });
    }

    @Override
    public synchronized RequestResult sendContextData(String clientAreaContext, String signedXmlRequest) {
        return handle(signedXmlRequest, SendContextDataRequest.class, request -> {
            RegisterState register = register(clientAreaContext, request.getKKMCashDeskCode());
            return answer(FSCNodeResponseCodes.SUCCESSFUL, "Данные контекста кассы " + register.cashDeskCode + " приняты", null);
        });
    }

    @Override
    public RequestResult ping() {
        return answer(FSCNodeResponseCodes.SUCCESSFUL, "FSCNode stand-in доступен", OffsetDateTime.now().toString());
    }

    /** Verifies, unmarshals and type-checks the request, then runs the operation; a refusal becomes an answer. */
    private <T> RequestResult handle(String signedXml, Class<T> type, Function<T, RequestResult> operation) {
        try {
            Object request = verifyAndUnmarshal(signedXml);
            if (!type.isInstance(request)) {
                throw new Refusal(INVALID_REQUEST, "Ожидался запрос " + type.getSimpleName() + ", получен " + request.getClass().getSimpleName());
            }
            return operation.apply(type.cast(request));
        } catch (Refusal refusal) {
            return answer(refusal.code, refusal.getMessage(), null);
        } catch (RuntimeException exception) {
            return answer(INTERNAL_ERROR, "Ошибка обработки запроса: " + exception, null);
        }
    }

    private Object verifyAndUnmarshal(String signedXml) {
        if (signedXml == null || signedXml.isBlank()) {
            throw new Refusal(INVALID_REQUEST, "Пустой запрос");
        }
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(signedXml)));
        } catch (Exception exception) {
            throw new Refusal(INVALID_REQUEST, "Запрос не является корректным XML: " + exception.getMessage());
        }

        Element root = document.getDocumentElement();
        NodeList signatures = document.getElementsByTagNameNS(Constants.SignatureSpecNS, Constants._TAG_SIGNATURE);
        if (signatures.getLength() != 1 || signatures.item(0).getParentNode() != root) {
            throw new Refusal(INVALID_SIGNATURE, "Запрос должен содержать одну XML-подпись в корневом элементе");
        }
        Element signatureElement = (Element) signatures.item(0);
        try {
            XMLSignature signature = new XMLSignature(signatureElement, "");
            SignedInfo signedInfo = signature.getSignedInfo();
            if (signedInfo.getLength() != 1 || !"".equals(signedInfo.item(0).getURI())) {
                throw new Refusal(INVALID_SIGNATURE, "Подпись должна охватывать весь документ");
            }
            X509Certificate certificate = signature.getKeyInfo() == null ? null : signature.getKeyInfo().getX509Certificate();
            if (certificate == null) {
                throw new Refusal(INVALID_SIGNATURE, "Подпись не содержит сертификата");
            }
            if (!signature.checkSignatureValue(certificate)) {
                throw new Refusal(INVALID_SIGNATURE, "Подпись не соответствует сертификату " + certificate.getSubjectX500Principal());
            }
        } catch (XMLSecurityException exception) {
            throw new Refusal(INVALID_SIGNATURE, "Подпись не может быть проверена: " + exception.getMessage());
        }

        if (!NFDProtocol.CURRENT_VERSION.equals(root.getAttribute("protocol-descriptor"))) {
            throw new Refusal(INVALID_REQUEST, "Неподдерживаемая версия протокола: '" + root.getAttribute("protocol-descriptor") + "'");
        }
        root.removeChild(signatureElement);
        try {
            return JAXBIntrospector.getValue(requests.createUnmarshaller().unmarshal(document));
        } catch (JAXBException exception) {
            throw new Refusal(INVALID_REQUEST, "Запрос " + root.getLocalName() + " не распознан: " + exception);
        }
    }

    private void checkToken(String token) {
        if (!setting("token").equals(token)) {
            throw new Refusal(INVALID_TOKEN, "Неверный токен инициализации");
        }
    }

    /** The initialised register of the request; the client context must be the one handed out to it. */
    private RegisterState register(String clientAreaContext, String cashDeskCode) {
        RegisterState register = registers.get(cashDeskCode);
        if (register == null || register.clientAreaContext == null) {
            throw new Refusal(NOT_INITIALIZED, "Касса " + cashDeskCode + " не инициализирована");
        }
        if (!register.clientAreaContext.equals(clientAreaContext)) {
            throw new Refusal(NOT_INITIALIZED, "Контекст клиента не соответствует кассе " + cashDeskCode);
        }
        return register;
    }

    /** The initialised register of a request that registers or reports: answered 371 while the node has it blocked. */
    private RegisterState unblockedRegister(String clientAreaContext, String cashDeskCode) {
        RegisterState register = register(clientAreaContext, cashDeskCode);
        if (Boolean.parseBoolean(setting("blocked"))) {
            throw new Refusal(FSCNodeResponseCodes.SHOULD_GO_BLOCKED, "Касса " + cashDeskCode + " заблокирована оператором фискальных данных");
        }
        return register;
    }

    /** The driver marks a document registered earlier in offline mode with the RegistrationModeContext header. */
    private boolean registeredOffline() {
        @SuppressWarnings("unchecked")
        Map<String, List<String>> headers = context == null ? null
                : (Map<String, List<String>>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
        return headers != null && headers.entrySet().stream()
                .anyMatch(x -> CustomHttpHeaders.REGISTRATION_MODE_CONTEXT.equalsIgnoreCase(x.getKey()) && x.getValue().contains("true"));
    }

    private LastStateView lastState(RegisterState register) {
        LastStateView view = new LastStateView();
        view.setDocumentNumber(String.valueOf(register.documentNumber));
        view.setSellDocumentNumber(String.valueOf(register.operationNumbers[0]));
        view.setBuyDocumentNumber(String.valueOf(register.operationNumbers[1]));
        view.setSellReturnDocumentNumber(String.valueOf(register.operationNumbers[2]));
        view.setBuyReturnDocumentNumber(String.valueOf(register.operationNumbers[3]));
        view.setServiceIncomeDocumentNumber(String.valueOf(register.moneyPlacementNumbers[0]));
        view.setServiceOutgoingDocumentNumber(String.valueOf(register.moneyPlacementNumbers[1]));
        view.setXReportNumber(register.xReportNumber);
        view.setOperationDateTime(register.lastOperationDateTime);
        view.setInitialAccumulations(accumulations(RegisterState.zeros(4)));
        RegisterState.Shift shift = register.shift;
        if (shift != null && shift.closure != null) {
            view.setWorkSession(register.closedShifts.get(shift.number));
        } else if (shift != null) {
            OFDZReportData current = report(new OFDZReportData(), register, shift, null, OffsetDateTime.now());
            current.setReportNumber(shift.number - 1);
            view.setWorkSession(extendedWorkSession(register, shift, current));
        }
        return view;
    }

    /** Fills an X- or Z-report with the totals of the shift. */
    private <R extends OFDZXReportData> R report(R report, RegisterState register, RegisterState.Shift shift,
                                                String documentLanguage, OffsetDateTime dateTime) {
        report.setKKMCashDeskCode(register.cashDeskCode);
        report.setTaxPayerName(setting("taxPayer"));
        report.setTaxPayerBIN(setting("bin"));
        report.setTaxPayerAddress(setting("address"));
        report.setKKMAddress(setting("address"));
        report.setKKMRNM(setting("rnm"));
        report.setKKMSerialNumber(setting("serialNumber"));
        report.setReportDateTime(dateTime);
        report.setWorkSessionNumber(shift.number);
        report.setWorkSessionOpeningDateTime(shift.opening);
        report.setWorkSessionClosureDateTime(shift.closure);

        ArrayOfSectionView sections = new ArrayOfSectionView();
        RegisterState.Totals sectionsTotal = new RegisterState.Totals();
        shift.sections.forEach((name, totals) -> {
            sections.getSectionView().add(section(name, totals));
            sectionsTotal.add(totals);
        });
        report.setSections(sections);
        report.setSectionsTotal(section(null, sectionsTotal));

        ArrayOfModificatorView modifiers = new ArrayOfModificatorView();
        for (int i = 0; i < shift.modifiers.length; i++) {
            modifiers.getModificatorView().add(modifier(RegisterState.MODIFIER_TYPES[i], shift.modifiers[i]));
        }
        report.setModificators(modifiers);
        report.setTotalResult(totalResult(shift.total));
        ArrayOfTaxView taxes = new ArrayOfTaxView();
        taxes.getTaxView().addAll(shift.taxes.values());
        report.setTaxes(taxes);

        ArrayOfOFDOperationView operations = new ArrayOfOFDOperationView();
        for (int i = 0; i < shift.operations.length; i++) {
            shift.operations[i].setTotalCount(register.operationNumbers[i]);
            operations.getOFDOperationView().add(shift.operations[i]);
        }
        report.setOperations(operations);
        ArrayOfMoneyPlacementOperationView moneyPlacements = new ArrayOfMoneyPlacementOperationView();
        for (int i = 0; i < shift.moneyPlacements.length; i++) {
            shift.moneyPlacements[i].setTotalCount(register.moneyPlacementNumbers[i]);
            moneyPlacements.getMoneyPlacementOperationView().add(shift.moneyPlacements[i]);
        }
        report.setMoneyPlacementOperations(moneyPlacements);
        AnnulledOperationsView annulled = new AnnulledOperationsView();
        annulled.setSellAmount(ZERO);
        annulled.setBuyAmount(ZERO);
        annulled.setSellReturnAmount(ZERO);
        annulled.setBuyReturnAmount(ZERO);
        report.setAnnulledOperations(annulled);

        report.setStartWorkSessionAccumulations(accumulations(shift.startNonNullable));
        report.setEndWorkSessionAccumulations(accumulations(register.nonNullable));
        report.setCashSum(register.cashSum);
        report.setRevenue(shift.revenue);
        report.setIsSynchronizedWithOFD(true);
        report.setDocumentLanguage(documentLanguage);
        return report;
    }

    private static SectionView section(String name, RegisterState.Totals totals) {
        SectionView view = new SectionView();
        view.setName(name);
        view.setSellCount(totals.count[0]);
        view.setSellAmount(totals.sum[0]);
        view.setBuyCount(totals.count[1]);
        view.setBuyAmount(totals.sum[1]);
        view.setSellReturnCount(totals.count[2]);
        view.setSellReturnAmount(totals.sum[2]);
        view.setBuyReturnCount(totals.count[3]);
        view.setBuyReturnAmount(totals.sum[3]);
        return view;
    }

    private static ModificatorView modifier(String type, RegisterState.Totals totals) {
        ModificatorView view = new ModificatorView();
        view.setType(type);
        view.setSellCount(totals.count[0]);
        view.setSellAmount(totals.sum[0]);
        view.setBuyCount(totals.count[1]);
        view.setBuyAmount(totals.sum[1]);
        view.setSellReturnCount(totals.count[2]);
        view.setSellReturnAmount(totals.sum[2]);
        view.setBuyReturnCount(totals.count[3]);
        view.setBuyReturnAmount(totals.sum[3]);
        return view;
    }

    private static TotalResultView totalResult(RegisterState.Totals totals) {
        TotalResultView view = new TotalResultView();
        view.setSellCount(totals.count[0]);
        view.setSellAmount(totals.sum[0]);
        view.setBuyCount(totals.count[1]);
        view.setBuyAmount(totals.sum[1]);
        view.setSellReturnCount(totals.count[2]);
        view.setSellReturnAmount(totals.sum[2]);
        view.setBuyReturnCount(totals.count[3]);
        view.setBuyReturnAmount(totals.sum[3]);
        return view;
    }

    private static AccumulationsView accumulations(BigDecimal[] sums) {
        AccumulationsView view = new AccumulationsView();
        view.setSellAmount(sums[0]);
        view.setBuyAmount(sums[1]);
        view.setSellReturnAmount(sums[2]);
        view.setBuyReturnAmount(sums[3]);
        return view;
    }

    private static WorkSessionView workSession(RegisterState register, RegisterState.Shift shift) {
        WorkSessionView view = new WorkSessionView();
        view.setKKMCashDeskCode(register.cashDeskCode);
        view.setNumber(shift.number);
        view.setOpeningDateTime(shift.opening);
        view.setClosureDateTime(shift.closure);
        return view;
    }

    private static ExtendedWorkSessionView extendedWorkSession(RegisterState register, RegisterState.Shift shift, OFDZReportData zReport) {
        ExtendedWorkSessionView view = new ExtendedWorkSessionView();
        view.setKKMCashDeskCode(register.cashDeskCode);
        view.setNumber(shift.number);
        view.setOpeningDateTime(shift.opening);
        view.setClosureDateTime(shift.closure);
        view.setFirstDocumentNumber((int) shift.firstDocumentNumber);
        view.setZReport(zReport);
        return view;
    }

    private static ArrayOfPaymentView payments(AbstractComplexOperationRequest request) {
        ArrayOfPaymentView payments = new ArrayOfPaymentView();
        if (request.getPayments() != null) {
            for (BasePayment payment : request.getPayments().getBasePayment()) {
                PaymentView view = new PaymentView();
                view.setType(payment instanceof CashPayment ? "[Наличные]" : payment instanceof CardPayment ? "[Банковская карта]" : "[Мобильный платеж]");
                view.setSum(payment.getSum());
                payments.getPaymentView().add(view);
            }
        }
        return payments;
    }

    private static ParentTicketView parentTicket(ParentTicket source) {
        if (source == null) {
            return null;
        }
        ParentTicketView view = new ParentTicketView();
        view.setRNM(source.getRegistrationCardNumber());
        view.setOFDDocumentNumber(source.getOFDDocumentNumber());
        view.setOperationDateTime(source.getOperationDateTime());
        view.setAmount(source.getAmount());
        view.setIsRegisteredInOffline(source.getIsRegisteredInOffline());
        return view;
    }

    private String setting(String key) {
        String value = settings.getProperty(key);
        if (value == null) {
            throw new IllegalStateException("Не задан параметр '" + key + "' FSCNode stand-in");
        }
        return value;
    }

    private static String sha256(String source) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static RequestResult answer(String code, String message, Object payload) {
        RequestResult result = new RequestResult();
        result.setCode(code);
        result.setMessage(message);
        result.setResultObject(payload);
        return result;
    }

    /** A request the node refuses, with its code and message. */
    private static final class Refusal extends RuntimeException {
        private final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
