package com.pb.spectrum.platform.server.common.backup;

import java.io.InputStream;

/**
 * An interface for classes that represents a zip of different kind of files and can be backed up
 */
public interface Backupable {
    /**
     * Backs up this Backupable
     * @throws Exception
     */
    public void backup() throws Exception;
    /**
     * Gets zip file of this Backupable
     * @throws Exception
     */
    public InputStream getZipFile() throws Exception;
}
