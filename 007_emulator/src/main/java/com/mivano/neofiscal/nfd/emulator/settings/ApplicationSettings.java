/*
 * Holds the emulator's settings as named, typed entries in one shared instance. The private
 * constructor registers each key with its value type, an optional validator and a default value.
 * Every getter and setter reads or writes one of those keys through the base class's getValue and
 * setValue, so a key string must match exactly in three places. Callers change values through the
 * setters and then call save, which runs the base class's flush.
 */
package com.mivano.neofiscal.nfd.emulator.settings;

import com.mivano.neofiscal.commons.BaseApplicationSettings;
import com.mivano.neofiscal.nfd.emulator.settings.validators.IntegerValidator;
import com.mivano.neofiscal.nfd.emulator.settings.validators.UrlValidator;

import java.io.IOException;

public final class ApplicationSettings extends BaseApplicationSettings {

    /**
     * Lock for getInstance, so concurrent first calls still create only one instance; being
     * private, no outside code can hold it.
     */
    private static final Object syncRoot = new Object();
    private static ApplicationSettings instance;

    /**
     * Creates the instance lazily on the first call. Every call takes the lock, even after the
     * instance exists.
     */
    public static ApplicationSettings getInstance(){
        synchronized (syncRoot){
            if (instance == null){
                instance = new ApplicationSettings();
            }
            return instance;
        }
    }

    /**
     * Defaults to a local address on port 1234, as registered in the constructor.
     */
    public String getServiceAddress(){
        return getValue("Application.Mode.Service.Address");
    }

    public void setServiceAddress(String applicationModeServiceAddress){
        setValue("Application.Mode.Service.Address", applicationModeServiceAddress);
    }

    public String getOnlineRegistrationFscNodeUrl() { return getValue("OnlineRegistration.FSCNode.Url"); }

    public void setOnlineRegistrationFscNodeUrl(String value) { setValue("OnlineRegistration.FSCNode.Url", value); }

    /**
     * The stored value is registered as Boolean and unboxed here; its default is true, so host
     * name verification is on unless changed.
     */
    public boolean getOnlineRegistrationFscNodeSecuritySettingsHostNameVerifyEnabled() { return getValue("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled"); }

    public void setOnlineRegistrationFscNodeSecuritySettingsHostNameVerifyEnabled(boolean value) { setValue("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled", value); }

    /**
     * The value is in milliseconds, as the key name says, so the default of 5000 is five seconds.
     */
    public int getOnlineRegistrationTradeOperationTimeout(){
        return getValue("OnlineRegistration.TradeOperation.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationTradeOperationTimeout(int allowedRegisterOperationTimeout){
        setValue("OnlineRegistration.TradeOperation.Timeout.Milliseconds", allowedRegisterOperationTimeout);
    }

    public int getOnlineRegistrationMoneyPlacementTimeout(){
        return getValue("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationMoneyPlacementTimeout(int allowedRegisterOperationTimeout){
        setValue("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds", allowedRegisterOperationTimeout);
    }

    public int getOnlineRegistrationXReportTimeout(){
        return getValue("OnlineRegistration.XReport.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationXReportTimeout(int allowedXReportTimeout){ setValue("OnlineRegistration.XReport.Timeout.Milliseconds", allowedXReportTimeout); }

    public int getOnlineRegistrationZReportTimeout(){
        return getValue("OnlineRegistration.ZReport.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationZReportTimeout(int allowedCloseWorkSessionTimeout){ setValue("OnlineRegistration.ZReport.Timeout.Milliseconds", allowedCloseWorkSessionTimeout); }

    /**
     * Unlike the other timeouts, this value is in seconds, so the default of 300 means five
     * minutes.
     */
    public int getSettingsSynchronizationTimeout(){ return getValue("OnlineRegistration.SettingsSynchronizationTimeout.Seconds"); }

    public void setSettingsSynchronizationTimeout(int settingsSynchronizationTimeout){ setValue("OnlineRegistration.SettingsSynchronizationTimeout.Seconds", settingsSynchronizationTimeout); }

    public String getCryptoCoreKeystorePath() { return getValue("CryptoCore.KeystorePath"); }

    public void setCryptoCoreKeystorePath(String value) { setValue("CryptoCore.KeystorePath", value); }

    public String getCryptoCoreCaStorePath() { return getValue("CryptoCore.CAStorePath"); }

    public void setCryptoCoreCaStorePath(String value) { setValue("CryptoCore.CAStorePath", value); }

    public String getCryptoCoreDefaultKeyUID() { return getValue("CryptoCore.DefaultKeyUID"); }

    public void setCryptoCoreDefaultKeyUID(String value) { setValue("CryptoCore.DefaultKeyUID", value); }

    public String getCryptoCoreDefaultPIN() { return getValue("CryptoCore.DefaultPIN"); }

    public void setCryptoCoreDefaultPIN(String value) { setValue("CryptoCore.DefaultPIN", value); }

    /**
     * A null validator registers the key with no value check, and a null last argument gives it no
     * default value.
     */
    private ApplicationSettings(){
        //адрес фискального сервиса
        addDescription("Application.Mode.Service.Address", String.class, new UrlValidator(), "http://127.0.0.1:1234/FRService");
        //адрес ноды FSC
        addDescription("OnlineRegistration.FSCNode.Url", String.class, new UrlValidator(), null);
        // The boolean flag is registered without a validator.
        addDescription("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled", Boolean.class, null, Boolean.TRUE);
        // The four operation timeouts all share a default of 5000 milliseconds and are checked by
        // IntegerValidator.
        addDescription("OnlineRegistration.TradeOperation.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.XReport.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.ZReport.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        // This is registered in seconds, unlike the millisecond timeouts above.
        addDescription("OnlineRegistration.SettingsSynchronizationTimeout.Seconds", Integer.class, new IntegerValidator(), 300);
        //путь к хранилищу ключей криптошлюза
        addDescription("CryptoCore.KeystorePath", String.class, null, null);
        //путь к хранилищу ЦС криптошлюза
        addDescription("CryptoCore.CAStorePath", String.class, null, null);
        //UID ключа криптошлюза по умолчанию
        addDescription("CryptoCore.DefaultKeyUID", String.class, null, null);
        //ПИН-код по умолчанию
        addDescription("CryptoCore.DefaultPIN", String.class, null, null);
    }

    /**
     * Wraps flush's checked IOException in an unchecked RuntimeException, so callers need no
     * throws clause but still see a failed write as an exception.
     */
    public void save() {
        try {
            flush();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }
}
