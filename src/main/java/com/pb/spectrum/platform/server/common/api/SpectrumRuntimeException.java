package com.pb.spectrum.platform.server.common.api;

/**
 * Unchecked failure of the server's own parts, such as a configuration error.
 */
public class SpectrumRuntimeException extends RuntimeException {
    public SpectrumRuntimeException(String message) {
        super(message);
    }
}
