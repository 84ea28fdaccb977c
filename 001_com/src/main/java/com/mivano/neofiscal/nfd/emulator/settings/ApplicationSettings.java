/*
 * Keeps the emulator's named settings in one shared object built on BaseApplicationSettings. The
 * private constructor registers every key with a value type, a validator or none, and a last
 * argument. Each getter and setter pair then reads or writes one of those keys through getValue
 * and setValue. Callers reach the object only through getInstance and call save to flush changes.
 */
package com.mivano.neofiscal.nfd.emulator.settings;

import com.mivano.neofiscal.commons.BaseApplicationSettings;
import com.mivano.neofiscal.nfd.emulator.settings.validators.IntegerValidator;
import com.mivano.neofiscal.nfd.emulator.settings.validators.UrlValidator;

import java.io.IOException;

public final class ApplicationSettings extends BaseApplicationSettings {
    /**
     * Lock for the lazy creation of instance; it is private, so no outside code can hold the same
     * monitor.
     */
    private static final Object syncRoot = new Object();
    private static ApplicationSettings instance;

    /**
     * Every call takes the lock, so two threads calling at once cannot both see null and build two
     * objects, and the constructor's registrations run only once.
     */
    public static ApplicationSettings getInstance() {
        synchronized (syncRoot) {
            if (instance == null)
                instance = new ApplicationSettings();

            return instance;
        }
    }

    public String getServiceAddress() {
        // Each key literal here must match the one registered in the constructor exactly; getter,
        // setter and constructor each repeat it, so a rename must be made in all three places.
        return (String) getValue("Application.Mode.Service.Address");
    }

    public void setServiceAddress(String applicationModeServiceAddress) {
        setValue("Application.Mode.Service.Address", applicationModeServiceAddress);
    }

    public String getOnlineRegistrationFscNodeUrl() {
        return (String) getValue("OnlineRegistration.FSCNode.Url");
    }

    public void setOnlineRegistrationFscNodeUrl(String value) {
        setValue("OnlineRegistration.FSCNode.Url", value);
    }

    public boolean getOnlineRegistrationFscNodeSecuritySettingsHostNameVerifyEnabled() {
        // Casting the Object to boolean unboxes a Boolean, so a null or non-Boolean value under
        // this key throws NullPointerException or ClassCastException.
        return (boolean) getValue("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled");
    }

    public void setOnlineRegistrationFscNodeSecuritySettingsHostNameVerifyEnabled(boolean value) {
        setValue("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled", value);
    }

    public int getOnlineRegistrationTradeOperationTimeout() {
        // The value is unboxed from Integer, so a null stored here throws NullPointerException
        // rather than yielding 0.
        return (int) getValue("OnlineRegistration.TradeOperation.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationTradeOperationTimeout(int allowedRegisterOperationTimeout) {
        // The int is autoboxed to Integer, matching the Integer.class registered for this key.
        setValue("OnlineRegistration.TradeOperation.Timeout.Milliseconds", allowedRegisterOperationTimeout);
    }

    public int getOnlineRegistrationMoneyPlacementTimeout() {
        return (int) getValue("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationMoneyPlacementTimeout(int allowedRegisterOperationTimeout) {
        setValue("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds", allowedRegisterOperationTimeout);
    }

    public int getOnlineRegistrationXReportTimeout() {
        return (int) getValue("OnlineRegistration.XReport.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationXReportTimeout(int allowedXReportTimeout) {
        setValue("OnlineRegistration.XReport.Timeout.Milliseconds", allowedXReportTimeout);
    }

    public int getOnlineRegistrationZReportTimeout() {
        return (int) getValue("OnlineRegistration.ZReport.Timeout.Milliseconds");
    }

    public void setOnlineRegistrationZReportTimeout(int allowedCloseWorkSessionTimeout) {
        setValue("OnlineRegistration.ZReport.Timeout.Milliseconds", allowedCloseWorkSessionTimeout);
    }

    public String getCryptoCoreProvider() {
        return (String) getValue("CryptoCore.Provider");
    }

    public void setCryptoCoreProvider(String value) {
        setValue("CryptoCore.Provider", value);
    }

    public String getCryptoCoreKeystorePath() {
        return (String) getValue("CryptoCore.KeystorePath");
    }

    public void setCryptoCoreKeystorePath(String value) {
        setValue("CryptoCore.KeystorePath", value);
    }

    public String getCryptoCoreCaStorePath() {
        return (String) getValue("CryptoCore.CAStorePath");
    }

    public void setCryptoCoreCaStorePath(String value) {
        setValue("CryptoCore.CAStorePath", value);
    }

    public String getCryptoCoreDefaultKeyUID() {
        return (String) getValue("CryptoCore.DefaultKeyUID");
    }

    public void setCryptoCoreDefaultKeyUID(String value) {
        setValue("CryptoCore.DefaultKeyUID", value);
    }

    public String getCryptoCoreDefaultPIN() {
        return (String) getValue("CryptoCore.DefaultPIN");
    }

    public void setCryptoCoreDefaultPIN(String value) {
        setValue("CryptoCore.DefaultPIN", value);
    }

    private ApplicationSettings() {
        // Both URL keys use UrlValidator, which also accepts an empty string.
        addDescription("Application.Mode.Service.Address", String.class, new UrlValidator(), "http://localhost:1234/FRService");

        addDescription("OnlineRegistration.FSCNode.Url", String.class, new UrlValidator(), null);
        addDescription("OnlineRegistration.FSCNode.SecuritySettings.HostNameVerify.Enabled", Boolean.class, null, true);

        // The four timeout keys share the last argument 5000, which is 5 seconds in milliseconds,
        // and use IntegerValidator, which accepts every value.
        addDescription("OnlineRegistration.TradeOperation.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.MoneyPlacement.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.XReport.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);
        addDescription("OnlineRegistration.ZReport.Timeout.Milliseconds", Integer.class, new IntegerValidator(), 5000);

        addDescription("CryptoCore.Provider", String.class, null, null);
        addDescription("CryptoCore.KeystorePath", String.class, null, null);
        addDescription("CryptoCore.CAStorePath", String.class, null, null);
        addDescription("CryptoCore.DefaultKeyUID", String.class, null, null);
        addDescription("CryptoCore.DefaultPIN", String.class, null, null);
    }

    public void save() {
        try {
            // flush declares IOException, which is wrapped in an unchecked RuntimeException with
            // the original as its cause, so save needs no throws clause.
            flush();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }
}
