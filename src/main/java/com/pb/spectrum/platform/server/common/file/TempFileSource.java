package com.pb.spectrum.platform.server.common.file;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.annotation.XmlType;

/**
 * Hands out new empty files; which directory they go in is up to the implementation.
 */
@XmlType(name = "TempFileSource")
public interface TempFileSource {

    /**
     * Create an empty temp file.
     * @param prefix Prefix to apply to the temporary file
     * @param suffix Suffix to append to the temporary file
     * @return File object representing empty temp file to be written to
     */
    public File createTempFile(String prefix, String suffix) throws IOException;

}
