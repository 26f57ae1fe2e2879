/*
 * Creates streaming services by passing the host, port and SSL flag straight to
 * StreamingServiceImpl's package-private constructor, which code outside this package cannot call.
 */
package com.pb.spectrum.platform.server.common.streaming.impl;

import com.pb.spectrum.platform.server.common.streaming.StreamingService;
import com.pb.spectrum.platform.server.common.streaming.StreamingServiceFactory;

public class StreamingServiceFactoryImpl implements StreamingServiceFactory
{
    @Override
    public StreamingService create(String host, int port, boolean useSSL)
    {
        return new StreamingServiceImpl(host, port, useSSL);
    }
}
