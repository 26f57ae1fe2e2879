/*
 * Configures a fresh LoggerContext from inline XML that puts a LogbackFilter on a list appender
 * under a DEBUG root. It then checks that the filter is attached and that error, info and debug
 * events all reach the appender with their parameters formatted.
 */
package com.pb.spectrum.platform.server.common.logging;

import static org.junit.Assert.*;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LogbackFilterTest {

    @Test
    public void eventsPassTheFilterToTheAppender() throws Exception {
        String config = "<configuration>"
                + "<appender name='LIST' class='ch.qos.logback.core.read.ListAppender'>"
                + "<filter class='" + LogbackFilter.class.getName() + "'/></appender>"
                + "<root level='DEBUG'><appender-ref ref='LIST'/></root></configuration>";
        // A separate LoggerContext keeps this configuration away from the logging set up for the
        // rest of the JVM.
        LoggerContext context = new LoggerContext();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(context);
        configurator.doConfigure(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));

        ListAppender<ILoggingEvent> appender =
                (ListAppender<ILoggingEvent>) context.getLogger("ROOT").getAppender("LIST");
        assertEquals(LogbackFilter.class, appender.getCopyOfAttachedFiltersList().get(0).getClass());

        context.getLogger("job").error("failed");
        context.getLogger("job").info("started {}", "server");
        context.getLogger("job").debug("detail");
        // All three events arrive, so the filter lets each of these levels through here.
        assertEquals(3, appender.list.size());
        // Index 1 is the info event, with {} replaced by "server".
        assertEquals("started server", appender.list.get(1).getFormattedMessage());
    }
}
