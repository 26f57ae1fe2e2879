/*
 * Checks that once BeanUtilsInitializer.initialize has run, BeanUtils.describe on a ClusterInfo
 * still lists its clusterAddress property but leaves out the class entry.
 */
package com.pb.spectrum.platform.server.common.beanutils;

import static org.junit.Assert.*;

import com.pb.spectrum.platform.server.common.cluster.ClusterInfo;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.junit.Test;

public class BeanUtilsInitializerTest {

    @Test
    public void classIsNoLongerDescribed() throws Exception {
        // Runs before the static describe call, so the initializer has to act on shared BeanUtils
        // state rather than on this ClusterInfo.
        new BeanUtilsInitializer().initialize();
        ClusterInfo info = new ClusterInfo();
        info.setClusterAddress("127.0.0.1");
        Map<String, String> properties = BeanUtils.describe(info);
        assertEquals("127.0.0.1", properties.get("clusterAddress"));
        assertFalse(properties.containsKey("class"));
    }
}
