package com.pb.spectrum.platform.server.common.archive;

/**
 * An interface for classes that represents a zip of different kind of files and can be archived
 */
public interface Archivable {
    /**
     * Archives this Archivable
     * @throws Exception
     */
    public void archive() throws Exception;
}
