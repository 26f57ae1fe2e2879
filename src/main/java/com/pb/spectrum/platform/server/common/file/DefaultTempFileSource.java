/*
 * Creates empty temp files in a configurable parent directory, which by default is the one named
 * by the g1.server.tmp.dir system property; with no directory set, files go to the JVM's default
 * temp location.
 */
package com.pb.spectrum.platform.server.common.file;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefaultTempFileSource")
public class DefaultTempFileSource implements TempFileSource {
    private static final String TMP_DIR = "g1.server.tmp.dir";

    private File parentDir;

    public DefaultTempFileSource() {
        this(System.getProperty(TMP_DIR));
    }

    public DefaultTempFileSource(String path) {
        setParentDir(path);
    }

    public DefaultTempFileSource(File path) {
        setParentDir(path);
    }

    public void setParentDir(String path) {
        parentDir = path != null ? new File(path) : null;
    }

    public void setParentDir(File parentDir) {
        this.parentDir = parentDir;
    }

    @Override
    public File createTempFile(String prefix, String suffix) throws IOException {
        // A null parent, for example from an absent system property, falls back to the JDK default
        // temp directory.
        return parentDir == null ? File.createTempFile(prefix, suffix) : File.createTempFile(prefix, suffix, parentDir);
    }

}
