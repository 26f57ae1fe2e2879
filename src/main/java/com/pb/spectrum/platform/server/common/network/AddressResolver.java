package com.pb.spectrum.platform.server.common.network;

import com.pb.spectrum.platform.server.common.InetUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.FactoryBean;

/**
 * The purpose for this class is to resolve the address to a Java Bean property.  This allows
 * spring 'ref' properties to be linked to a property that is calculated at runtime when no
 * address has been configured.
 */
public class AddressResolver implements FactoryBean<String> {

    private static final Log log = LogFactory.getLog(AddressResolver.class);
        
    private String address;
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    @Override
    public String getObject() throws Exception {
        
        String address;
        
        // Unset, empty, or an unresolved "${...}" placeholder all count as not configured, and the
        // address is computed at runtime instead.
        if (this.address == null || this.address.isEmpty() || this.address.startsWith("${") ) {
            address = InetUtil.resolveAddress("");
            if (log.isDebugEnabled()) {
                log.debug("Address (resolved): " + address);
            }
        } else {
            address = this.address;
            if (log.isDebugEnabled()) {
                log.debug("Address: " + address);
            }
        }
        
        return address;
        
    }

    @Override
    public Class<?> getObjectType() {
        return String.class;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

}
