package com.pb.spectrum.platform.server.common.api;

/**
 * Checked failure of the server's own parts.
 */
public class SpectrumException extends Exception {
    public SpectrumException(String message) {
        super(message);
    }
}
