/*
 * Holds the string names for the esclient, ftp and file protocols as shared constants.
 */
package com.pb.spectrum.platform.server.common.protocol;

public class ProtocolConstants {

    public static final String ESCLIENT_PROTOCOL = "esclient";
    public static final String FTP_PROTOCOL = "ftp";
    public static final String FILE_PROTOCOL = "file";

}
