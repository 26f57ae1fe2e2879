package com.pb.spectrum.platform.server.common.beanutils;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.beanutils.SuppressPropertiesBeanIntrospector;

/**
 * Provides methods to initialize the BeanUtils such that "class" is suppressed in generated property maps.
 */
public class BeanUtilsInitializer
{
    public void initialize()
    {
        // Registers on the static PropertyUtils, so the "class" suppression applies to every later
        // caller that shares it.
        PropertyUtils.addBeanIntrospector(SuppressPropertiesBeanIntrospector.SUPPRESS_CLASS);
    }
}
