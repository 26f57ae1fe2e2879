/*
 * Runs the library end to end in one process. It starts the runtime server and loads the Spring
 * context from example-context.xml. It then turns a three-value JsonMap into a DataBean with the
 * context's DataBeanConverter and prints its schema and data. Last, it uses a StreamingService
 * aimed at that server to upload a short text and download it again. Try-with-resources closes the
 * context before the finally block stops the server, so the server stays up for every call made
 * through the context's beans, even when one throws.
 */
package com.pb.spectrum.platform.server.common.example;

import com.pb.spectrum.api.persistence.model.DataBean;
import com.pb.spectrum.api.persistence.model.DataBeanConverter;
import com.pb.spectrum.api.persistence.model.JsonMap;
import com.pb.spectrum.platform.runtime.StandInRuntimeServer;
import com.pb.spectrum.platform.server.common.streaming.StreamingService;
import com.pb.spectrum.platform.server.common.streaming.StreamingServiceFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A server program's use of the library: its beans in a Spring context, a DataBean built from JSON
 * values, and a stream posted to the runtime server and read back.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Port 0 is passed here, and the port the streaming service connects to is read back later
        // from getPort().
        StandInRuntimeServer runtimeServer = new StandInRuntimeServer(0);
        runtimeServer.start();
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml")) {
            JsonMap json = new JsonMap();
            json.put("name", "example");
            json.put("count", 3);
            json.put("tags", Arrays.asList("a", "b"));
            DataBean dataBean = context.getBean(DataBeanConverter.class).convert(json);
            System.out.println("DataBean schema: " + dataBean.getSchema());
            System.out.println("DataBean data: " + dataBean.getData());

            StreamingService streaming = context.getBean(StreamingServiceFactory.class)
                    .create("127.0.0.1", runtimeServer.getPort(), false);
            // The authorization string is set before the first request, so both the upload and the
            // download carry it.
            streaming.setAuthString("Bearer example-token");
            byte[] text = "Hello from the example".getBytes(StandardCharsets.UTF_8);
            streaming.postStream("example/hello.txt", new ByteArrayInputStream(text));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads the path just posted, so the printed text is the uploaded one.
            streaming.getStream("example/hello.txt", output);
            System.out.println("Streamed back: " + output.toString(StandardCharsets.UTF_8));
        } finally {
            runtimeServer.stop();
        }
    }
}
