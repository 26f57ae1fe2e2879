package com.pb.spectrum.platform.server.common.jaxb;

import java.math.BigDecimal;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class BigDecimalAdapter extends XmlAdapter<String,BigDecimal> {

    @Override
    public BigDecimal unmarshal(String v) throws Exception {
        // Null and empty text both map to null. Any other text must be a valid BigDecimal literal
        // or the constructor throws.
        if (v != null && !StringUtils.isEmpty(v)) {
            return new BigDecimal(v);
        }
        else {
            return null;
        }
    }

    @Override
    public String marshal(BigDecimal v) throws Exception {
        // Always return the full String representation of the BigDecimal,
        // never scientific notation (which toString() may produce).
        return v.toPlainString();
    }

}
