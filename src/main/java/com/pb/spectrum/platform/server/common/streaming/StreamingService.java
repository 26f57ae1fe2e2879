package com.pb.spectrum.platform.server.common.streaming;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Spectrum Streaming Service Interface.
 * <p/>
 * Streams data to and from the runtime server over HTTP(S). Paths passed to the methods of this interface are
 * relative to the {@code /managers/PlatformRuntime/esclient/v1.0/} base path.
 */
public interface StreamingService
{
    /**
     * Opens a GET request for the specified path and returns its input stream. The stream must be closed by the
     * caller when done.
     *
     * @param path The path, relative to the esclient base path.
     * @return An object with the request's input stream
     */
    public StreamingService.InputStreamResponse getStream(String path) throws IOException;

    /**
     * Saves the content of the response stream for a GET request to the specified output stream.
     *
     * @param path   The path, relative to the esclient base path.
     * @param output The saved output stream. The stream is closed by this method.
     * @see #getStream(String)
     */
    public Response getStream(String path, OutputStream output) throws IOException;

    /**
     * Opens a POST request for the specified path and returns its output stream. The stream must be closed by the
     * caller when done.
     *
     * @param uriPath The path, relative to the esclient base path.
     * @return An object with the request's output stream
     */
    public OutputStreamResponse postStream(String uriPath) throws IOException;

    /**
     * Saves the content of the provided input stream to the request's output stream. Both the input stream and the
     * request's output stream are closed by this method.
     *
     * @param uriPath The path, relative to the esclient base path.
     * @param input   The content's input stream.
     * @see #postStream(String)
     * @see #getStream(String)
     */
    public Response postStream(String uriPath, InputStream input) throws IOException;

    /**
     * Saves the content of the provided input stream to the request's output stream. Both the input stream and the
     * request's output stream are closed by this method.
     *
     * @param uriPath    The path, relative to the esclient base path.
     * @param input      The content's input stream.
     * @param bufferSize Size of the buffer to use when streaming data.
     * @see #postStream(String)
     * @see #getStream(String)
     */
    public Response postStream(String uriPath, InputStream input, int bufferSize) throws IOException;

    /**
     * Sets the auth string.
     *
     * @param auth The auth string
     */
    public void setAuthString(String auth);

    //
    // Supporting classes
    //

    /**
     * Supporting class returned from the {@link #getStream(String)} method.
     */
    public class InputStreamResponse extends Response
    {
        /**
         * The stream is fetched in the constructor, so building this response already sends the
         * request and waits for the reply headers.
         */
        private InputStream inputStream;

        /**
         * Gets the input stream for the response. The response has already been connected. You should close this
         * stream when done.
         *
         * @return The input stream
         */
        public InputStream getInputStream()
        {
            return inputStream;
        }

        /**
         * HttpURLConnection.getInputStream throws IOException for an error status, so a failed GET
         * surfaces here rather than as an empty stream.
         */
        public InputStreamResponse(HttpURLConnection connection) throws IOException
        {
            this.inputStream = connection.getInputStream();
        }
    }

    /**
     * Supporting class returned from the {@link #postStream(String)} method.
     */
    public class OutputStreamResponse extends Response
    {
        /**
         * The stream is fetched in the constructor, so building this response opens the request.
         * Nothing reads the reply; the body is only complete once the caller closes this stream.
         */
        private OutputStream outputStream;

        /**
         * Gets the output stream for the request. The request has already been connected. You should close this
         * stream when done.
         *
         * @return The output stream
         */
        public OutputStream getOutputStream()
        {
            return outputStream;
        }

        public OutputStreamResponse(HttpURLConnection connection) throws IOException
        {
            // Requires doOutput to be set on the connection; getOutputStream throws otherwise.
            this.outputStream = connection.getOutputStream();
        }
    }

    /**
     * Response returned from a streaming request.
     */
    public class Response
    {
        /**
         * Carries no status or body; an exchange that ends in an error status throws IOException
         * instead.
         */
        public Response() throws IOException
        {
        }
    }


}
