/*
 * Builds a StreamingService for a given host, port and SSL choice.
 */
package com.pb.spectrum.platform.server.common.streaming;

public interface StreamingServiceFactory
{
    StreamingService create(String host, int port, boolean useSSL);
}
