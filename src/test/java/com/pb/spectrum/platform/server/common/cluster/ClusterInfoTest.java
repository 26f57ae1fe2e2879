/*
 * Captures ClusterInfo's log output in a list appender and checks two things. The seed string is
 * split on commas, trimmed, and stripped of empty entries. Start logs a one-line summary while
 * clustering is off and a line per setting once it is on.
 */
package com.pb.spectrum.platform.server.common.cluster;

import static org.junit.Assert.*;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.Arrays;

import org.junit.Test;
import org.slf4j.LoggerFactory;

public class ClusterInfoTest {

    @Test
    public void seedsAreParsedAndStartLogsTheSettings() {
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        ((Logger) LoggerFactory.getLogger(ClusterInfo.class)).addAppender(appender);

        ClusterInfo info = new ClusterInfo();
        // This first start sees only default settings, which puts the disabled message at index 0.
        info.start();
        info.setClusterEnabled(true);
        info.setClusterName("main");
        // Spaces around the names and the trailing comma: " node1, node2 ," yields [node1, node2],
        // with no empty third entry.
        info.setClusterSeeds(" node1, node2 ,");
        info.setRuntimeAddress("127.0.0.1");
        info.setRuntimePort(8080);
        info.start();

        assertEquals(Arrays.asList("node1", "node2"), info.getClusterSeeds());
        assertEquals("Cluster (Enabled=false)", appender.list.get(0).getFormattedMessage());
        // The cluster address was never set, so it shows as Address=null.
        assertEquals("Cluster (\nClusterEnabled=true\nName=main\nSeeds=[node1, node2]\nAddress=null"
                + "\nRuntimeAddress=127.0.0.1\nRuntimePort=8080)", appender.list.get(1).getFormattedMessage());
    }
}
