/*
 * Runs StreamingService against a runtime server started fresh for each test. Streams posted to a
 * path come back byte for byte, both through the copy methods and through the connection streams.
 * A read of an unknown path, an upload without an authorization string, and a read without one
 * each throw IOException.
 */
package com.pb.spectrum.platform.server.common.streaming.impl;

import static org.junit.Assert.*;

import com.pb.spectrum.platform.runtime.StandInRuntimeServer;
import com.pb.spectrum.platform.server.common.streaming.StreamingService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StreamingServiceImplTest {

    private StandInRuntimeServer server;
    private StreamingService service;

    @Before
    public void startServer() throws IOException {
        // Port 0 is given here, and the service is aimed at the port getPort reports.
        server = new StandInRuntimeServer(0);
        server.start();
        service = new StreamingServiceFactoryImpl().create("127.0.0.1", server.getPort(), false);
        service.setAuthString("Basic dXNlcjpwYXNz");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postedStreamsComeBack() throws Exception {
        // Each byte is its index cast to byte, so the pattern repeats every 256 values over the
        // 10000 bytes; index 300 holds 44.
        byte[] content = new byte[10000];
        for (int x = 0; x < content.length; x++) {
            content[x] = (byte) x;
        }
        service.postStream("jobs/one.bin", new ByteArrayInputStream(content));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        service.getStream("jobs/one.bin", output);
        assertArrayEquals(content, output.toByteArray());

        // Try-with-resources closes the output stream before the read, and the read returns the
        // whole text.
        try (OutputStream stream = service.postStream("jobs/two.txt").getOutputStream()) {
            stream.write("second".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream stream = service.getStream("jobs/two.txt").getInputStream()) {
            assertEquals("second", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test(expected = IOException.class)
    public void missingPathFails() throws Exception {
        service.getStream("jobs/none");
    }

    @Test(expected = IOException.class)
    public void refusedUploadFails() throws Exception {
        service.setAuthString(null);
        service.postStream("jobs/one.bin", new ByteArrayInputStream(new byte[1]));
    }

    @Test(expected = IOException.class)
    public void requestsCarryTheAuthorizationHeader() throws Exception {
        // The upload carries the authorization string, and the read after it is made without one.
        service.postStream("jobs/one.bin", new ByteArrayInputStream(new byte[1]));
        service.setAuthString(null);
        service.getStream("jobs/one.bin");
    }
}
