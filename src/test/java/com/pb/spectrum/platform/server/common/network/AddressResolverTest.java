/*
 * Checks that an AddressResolver bean is exposed to the context as a String. A configured address
 * comes back as given, while an unresolved ${runtime.address} placeholder yields this machine's IP
 * address.
 */
package com.pb.spectrum.platform.server.common.network;

import static org.junit.Assert.*;

import java.net.InetAddress;

import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class AddressResolverTest {

    /**
     * Builds a one-bean context for each call and closes it before the resolved String is
     * returned.
     */
    private static String resolve(String address) {
        try (GenericApplicationContext context = new GenericApplicationContext()) {
            context.registerBean("runtimeAddress", AddressResolver.class,
                    definition -> definition.getPropertyValues().add("address", address));
            context.refresh();
            return context.getBean("runtimeAddress", String.class);
        }
    }

    @Test
    public void configuredOrThisMachinesAddress() throws Exception {
        assertEquals("runtime-host", resolve("runtime-host"));
        // No placeholder configurer is registered, so the placeholder text reaches the resolver
        // unchanged.
        assertEquals(InetAddress.getLocalHost().getHostAddress(), resolve("${runtime.address}"));
    }
}
