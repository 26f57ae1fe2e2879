/*
 * Calls configured no-argument methods on Spring beans when start or stop is called, so beans can
 * be set up and shut down in a chosen order. Each list entry names a bean and a method, and
 * invokeMethods resolves the bean in the application context that Spring supplies. The method
 * lists and the context must be set before start or stop runs; a null list makes the loop throw
 * NullPointerException.
 */
package com.pb.spectrum.platform.server.common.manager;

import com.pb.spectrum.platform.server.common.api.SpectrumException;
import com.pb.spectrum.platform.server.common.api.SpectrumRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class LifecycleManager implements ApplicationContextAware {

    private ApplicationContext applicationContext;

    private List<String> initializeMethods;
    private List<String> destroyMethods;

    public void setInitializeMethods(List<String> initializeMethods) {
        this.initializeMethods = initializeMethods;
    }

    public void setDestroyMethods(List<String> destroyMethods) {
        this.destroyMethods = destroyMethods;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void start() throws Exception {
        invokeMethods(initializeMethods);
    }

    public void stop() throws Exception {
        invokeMethods(destroyMethods);
    }

    private Object findInstance(String instanceName) throws SpectrumException {
        Object instance = applicationContext.getBean(instanceName);
        if (instance == null) {
            throw new SpectrumException("Unable to find bean instance: " + instanceName);
        }
        return instance;
    }

    private void invokeMethods(List<String> instanceMethods) throws SpectrumException, NoSuchMethodException,
                                                                            IllegalAccessException,
                                                                            InvocationTargetException {
        // Entries run in list order, and the first failure ends the loop, so later entries are
        // never called.
        for (String instanceMethod : instanceMethods) {
            // The split is at the last dot, so bean names may contain dots themselves:
            // "my.bean.init" gives bean "my.bean" and method "init".
            int methodStart = instanceMethod.lastIndexOf(".");
            if (methodStart == -1) {
                throw new SpectrumRuntimeException("Invalid method: " + instanceMethod);
            }
            String[] parsed = new String[2];
            parsed[0] = instanceMethod.substring(0,methodStart);
            parsed[1] = instanceMethod.substring(methodStart+1);

            Object instance = findInstance(parsed[0]);
            // Only a public method with no parameters is found; an exception it throws reaches the
            // caller wrapped in InvocationTargetException.
            Method method = ClassUtils.getPublicMethod(instance.getClass(), parsed[1], new Class<?>[]{});
            method.invoke(instance);
        }
    }

}
