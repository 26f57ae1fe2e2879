/*
 * Sends GET and POST requests to the esclient base path on one host and port, using HTTPS when
 * useSSL is set. Every request is built by connect, which forms the URL and the common headers.
 * createGETConnection or createPOSTConnection then sets the method and opens the connection. The
 * methods that take a stream copy data with copyStream and then call disconnect, which drains the
 * reply and releases the connection. The single-argument methods instead hand the open stream to
 * the caller, who must close it.
 */
package com.pb.spectrum.platform.server.common.streaming.impl;

import com.pb.spectrum.platform.server.common.streaming.StreamingService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spectrum Streaming Service implementation.
 *
 */
public class StreamingServiceImpl implements StreamingService
{

    private static final Logger logger = LoggerFactory.getLogger(StreamingService.class);
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    private static final String ESCLIENT_PATH = "/managers/PlatformRuntime/esclient/v1.0/";
    private static final String GET_METHOD = "GET";
    private static final String POST_METHOD = "POST";
    private String host;
    private int port;
    private boolean useSSL;

    private String contentType = DEFAULT_CONTENT_TYPE;
    /**
     * Null until setAuthString is called. connect reads it for each new request, so a change
     * affects only requests made afterwards.
     */
    private String authString;

    StreamingServiceImpl(String host, int port, boolean useSSL)
    {
        this.host = host;
        this.port = port;
        this.useSSL = useSSL;
    }

    @Override
    public void setAuthString(String auth)
    {
        this.authString = auth;
    }

    @Override
    public StreamingService.InputStreamResponse getStream(String uriPath) throws IOException
    {
        HttpURLConnection connection = createGETConnection(uriPath);
        // The response constructor fetches the input stream, and HttpURLConnection throws
        // IOException there for an error status. This method never disconnects, so the caller must
        // close the returned stream.
        return new StreamingService.InputStreamResponse(connection);
    }

    @Override
    public StreamingService.Response getStream(String path, OutputStream output) throws IOException
    {
        HttpURLConnection connection = createGETConnection(path);
        StreamingService.Response response;

        try
        {
            InputStream connectionInput = connection.getInputStream();
            copyStream(connectionInput, output, DEFAULT_BUFFER_SIZE);
        }
        finally
        {
            closeQuietly(output);
            // Both copyStream and the line above close output. disconnect runs even when copying
            // fails, so the connection is released, and any IOException it throws replaces a copy
            // failure.
            response = disconnect(connection);
        }
        return response;
    }

    /**
     * Saves the content of the provided input stream to the request's output stream. Both the input stream and the
     * request's output stream are closed by this method.
     *
     * @param path  The path, relative to the esclient base path.
     * @param input The content's input stream.
     * @see #postStream(String)
     * @see #getStream(String)
     */
    @Override
    public StreamingService.Response postStream(String path, InputStream input) throws IOException
    {
        return postStream(path, input, DEFAULT_BUFFER_SIZE);
    }

    @Override
    public StreamingService.Response postStream(String path, InputStream input, int bufferSize) throws IOException
    {
        // bufferSize sets both the chunk length of the request body and the copy buffer. For
        // example, 8192 sends the body in chunks of 8192 bytes.
        HttpURLConnection connection = createPOSTConnection(path, bufferSize);
        StreamingService.Response response;

        try
        {
            // copyStream flushes and closes this wrapper, which closes the request body before
            // disconnect reads the reply.
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            copyStream(input, os, bufferSize);
        }
        finally
        {
            // On the normal path copyStream has already closed input. This call also closes it
            // when getOutputStream fails before copying starts.
            closeQuietly(input);
            response = disconnect(connection);
        }
        return response;
    }

    @Override
    public StreamingService.OutputStreamResponse postStream(String uriPath) throws IOException
    {
        HttpURLConnection connection = createPOSTConnection(uriPath, DEFAULT_BUFFER_SIZE);
        // The connection is not drained or disconnected here. This class never reads the reply to
        // a body posted through this method.
        return new StreamingService.OutputStreamResponse(connection);
    }

    @Override
    public String toString()
    {
        return "StreamingService [host=" + host + ", port=" + port + ", useSSL=" + useSSL + ", contentType="
               + contentType + "]";
    }

    private HttpURLConnection createGETConnection(String path) throws IOException
    {
        HttpURLConnection connection = connect(path);
        connection.setRequestMethod(GET_METHOD);
        // The method is set before connect(), because HttpURLConnection rejects a method change
        // once it is connected.
        connection.connect();
        return connection;
    }

    private HttpURLConnection createPOSTConnection(String path, int bufferSize) throws IOException
    {
        HttpURLConnection connection = connect(path);
        connection.setRequestMethod(POST_METHOD);
        // Send the request body in chunks of bufferSize
        connection.setChunkedStreamingMode(bufferSize);
        connection.connect();
        return connection;
    }

    /**
     * Reads the reply to the end and prints each line to standard output, then always disconnects.
     * An error status throws its IOException; any other IOException while reading yields the same
     * empty Response as success.
     */
    private StreamingService.Response disconnect(HttpURLConnection connection) throws IOException
    {
        try
        {
            // Drain and print the server's reply before disconnecting
            InputStream connectionInput = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connectionInput));
            String line;
            while ((line = reader.readLine()) != null)
            {
                System.out.println(line);
            }
        }
        catch (IOException e)
        {
            // getResponseCode can itself throw IOException. That exception also propagates, after
            // the finally block disconnects.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST)
            {
                throw e;
            }
            return new StreamingService.Response();
        }
        finally
        {
            // Runs on a normal finish, on the rethrow and on the early return, so the connection
            // is released on every path.
            connection.disconnect();
        }
        return new StreamingService.Response();

    }

    private void copyStream(InputStream input, OutputStream output, int bufferSize) throws IOException
    {
        try
        {
            byte[] buf = new byte[bufferSize];
            int read = 0;
            // read returns -1 only at end of stream, so a read of zero bytes keeps looping. Each
            // write copies exactly the bytes just read.
            while ((read = input.read(buf)) >= 0)
            {
                output.write(buf, 0, read);
            }
            output.flush();
        }
        finally
        {
            // both streams are closed once copying ends
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    private HttpURLConnection connect(String path) throws IOException
    {
        logger.debug("Connecting to {}", path);

        String protocol = useSSL ? "https" : "http";
        String urlString = protocol + "://" + host + ":" + port + ESCLIENT_PATH + path;
        URL url = new URL(urlString);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Content-Type", contentType);
        // Asks the server to close the socket after this exchange, so each request opens a fresh
        // connection.
        connection.setRequestProperty("Connection", "Close");
        connection.setRequestProperty("Authorization", authString);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        return connection;
    }

    /**
     * Skips null and swallows close failures, so cleanup in finally blocks cannot replace an
     * exception that is already propagating.
     */
    private static void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (IOException e)
        {
            // ignore
        }
    }

}
