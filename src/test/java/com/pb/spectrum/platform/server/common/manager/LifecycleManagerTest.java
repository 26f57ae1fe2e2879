/*
 * Checks that LifecycleManager, wired with start as its init method and stop as its destroy
 * method, calls each bean.method entry in its lists on the named bean in the context. It also
 * checks that an entry without that form fails.
 */
package com.pb.spectrum.platform.server.common.manager;

import static org.junit.Assert.*;

import com.pb.spectrum.platform.server.common.api.SpectrumRuntimeException;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

public class LifecycleManagerTest {

    @Test
    public void startAndStopInvokeTheConfiguredMethods() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBean("counter", AtomicInteger.class);
        context.registerBean("lifecycleManager", LifecycleManager.class, definition -> {
            // Each entry joins a bean name and a no-argument method with a dot, and a repeated
            // entry runs each time it is listed.
            definition.getPropertyValues()
                    .add("initializeMethods", Arrays.asList("counter.incrementAndGet", "counter.incrementAndGet"))
                    .add("destroyMethods", Collections.singletonList("counter.decrementAndGet"));
            definition.setInitMethodName("start");
            definition.setDestroyMethodName("stop");
        });
        context.refresh();
        AtomicInteger counter = context.getBean("counter", AtomicInteger.class);
        // Both increments ran during refresh, giving 2.
        assertEquals(2, counter.get());

        context.close();
        // Closing the context ran the single decrement, taking the counter from 2 to 1.
        assertEquals(1, counter.get());
    }

    @Test(expected = SpectrumRuntimeException.class)
    public void entryWithoutADotFails() throws Exception {
        LifecycleManager manager = new LifecycleManager();
        manager.setInitializeMethods(Collections.singletonList("counter"));
        manager.start();
    }
}
