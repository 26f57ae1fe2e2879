package com.pb.spectrum.platform.server.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network address helpers.
 */
public class InetUtil {
    /**
     * Returns the IP address of the named host, or of this machine when the name is empty.
     */
    public static String resolveAddress(String address) throws UnknownHostException {
        InetAddress inetAddress = (address == null || address.isEmpty())
                ? InetAddress.getLocalHost() : InetAddress.getByName(address);
        return inetAddress.getHostAddress();
    }
}
