/*
 * Stand-in for the OFD's FSCNode server (the fiscal data operator's node, which can't be had here):
 * publishes FSCNodeStandInService on a loopback address; runnable with main, or started and stopped in-process.
 */
package com.mivano.neofiscal.stubs.fscnode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.xml.ws.Endpoint;

public final class FSCNodeStandIn {
    private Endpoint endpoint;
    private final String address;

    private FSCNodeStandIn(Endpoint endpoint, String address) {
        this.endpoint = endpoint;
        this.address = address;
    }

    /**
     * Starts the stand-in.
     *
     * @param address  URL to publish at (loopback only); null: built from the settings host, port and path.
     * @param settings settings over the defaults (defaults.properties beside this class); may be null.
     */
    public static FSCNodeStandIn start(String address, Properties settings) {
        Properties effective = new Properties();
        try (InputStream defaults = FSCNodeStandIn.class.getResourceAsStream("defaults.properties")) {
            effective.load(new InputStreamReader(defaults, StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        if (settings != null) {
            effective.putAll(settings);
        }
        if (address == null) {
            address = effective.getProperty("url", "http://" + effective.getProperty("host") + ":"
                    + effective.getProperty("port") + effective.getProperty("path"));
        }
        String host = URI.create(address).getHost();
        try {
            if (host == null || !InetAddress.getByName(host).isLoopbackAddress()) {
                throw new IllegalArgumentException("FSCNode stand-in listens on loopback addresses only, not " + address);
            }
        } catch (UnknownHostException exception) {
            throw new IllegalArgumentException(exception);
        }
        Endpoint endpoint = Endpoint.create(new FSCNodeStandInService(effective, address));
        endpoint.publish(address);
        return new FSCNodeStandIn(endpoint, address);
    }

    /** The URL the service is published at (its WSDL: this + "?wsdl"). */
    public String getAddress() {
        return address;
    }

    public void stop() {
        endpoint.stop();
    }

    /** Publishes the stopped service again at its address, with the state it kept (a node that was down a while). */
    public void restart() {
        endpoint = Endpoint.create(endpoint.getImplementor());
        endpoint.publish(address);
    }

    /** Arguments: [--config FILE] [--KEY VALUE]... with the keys of defaults.properties (or --url URL). */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        Properties overrides = new Properties();
        for (int i = 0; i < args.length; i += 2) {
            if (!args[i].startsWith("--") || i + 1 >= args.length) {
                throw new IllegalArgumentException("Usage: [--config FILE] [--KEY VALUE]..., not '" + args[i] + "'");
            }
            if (args[i].equals("--config")) {
                try (Reader reader = Files.newBufferedReader(Path.of(args[i + 1]), StandardCharsets.UTF_8)) {
                    settings.load(reader);
                }
            } else {
                overrides.setProperty(args[i].substring(2), args[i + 1]);
            }
        }
        settings.putAll(overrides);

        FSCNodeStandIn standIn = start(null, settings);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("FSCNode stand-in listening at " + standIn.getAddress() + " (WSDL: " + standIn.getAddress() + "?wsdl)");
    }
}
