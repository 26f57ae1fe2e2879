/*
 * Checks where DefaultTempFileSource creates its files. They go in the directory passed to its
 * constructor, else in the one named by the g1.server.tmp.dir system property, else in
 * java.io.tmpdir. The file is created empty.
 */
package com.pb.spectrum.platform.server.common.file;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DefaultTempFileSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void filesGoToTheGivenThePropertysOrTheJvmsDirectory() throws Exception {
        File given = new DefaultTempFileSource(folder.getRoot()).createTempFile("job", ".tmp");
        assertEquals(folder.getRoot(), given.getParentFile());
        assertEquals(0, given.length());

        File propertyDir = folder.newFolder();
        System.setProperty("g1.server.tmp.dir", propertyDir.getPath());
        try {
            assertEquals(propertyDir, new DefaultTempFileSource().createTempFile("job", null).getParentFile());
        } finally {
            // The property is cleared even on failure, so the next case sees the JVM default.
            System.clearProperty("g1.server.tmp.dir");
        }

        File jvmDefault = new DefaultTempFileSource().createTempFile("job", null);
        jvmDefault.deleteOnExit();
        // Canonical forms are compared, so two spellings of the same directory still match.
        assertEquals(new File(System.getProperty("java.io.tmpdir")).getCanonicalFile(),
                jvmDefault.getParentFile().getCanonicalFile());
    }
}
