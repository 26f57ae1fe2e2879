/*
 * Builds a command for a child JVM that runs this class's main and checks the exact command line
 * it would run. It then launches the child with its output sent to a file and checks what it
 * printed. A last case checks that a missing working directory makes start fail.
 */
package com.pb.spectrum.platform.server.common.process;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaProcessBuilderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The child JVM's program: prints the property set by the arg file, the id flag and its parameter.
     */
    public static void main(String[] args) {
        // The bare -Dchild option sets the child property to an empty string, so the printed line
        // is "on  hello" with two spaces.
        System.out.println(System.getProperty("job.flag") + " " + System.getProperty("child") + " " + args[0]);
    }

    private JavaProcessBuilder builder() throws IOException {
        File argFile = folder.newFile();
        // Of the arg file's three lines only -Djob.flag=on reaches the command, because the
        // comment and the blank line are skipped.
        Files.write(argFile.toPath(), Arrays.asList("# comment", "", "-Djob.flag=on"));
        // The id "child" becomes -Dchild. The second arg file does not exist, yet it adds nothing
        // and raises no error.
        return new JavaProcessBuilder("child")
                .classpathEntry(System.getProperty("java.class.path"))
                .server()
                .argFile(argFile.getPath())
                .argFile(new File(folder.getRoot(), "missing").getPath())
                .javaClass(JavaProcessBuilderTest.class.getName())
                .addParam("hello");
    }

    @Test
    public void childJvmRunsWithOutputInAFile() throws Exception {
        File output = new File(folder.getRoot(), "logs/child.out");
        JavaProcessBuilder builder = builder().debug(5005, false).redirectOutput(output);
        String javaPath = new File(System.getProperty("java.home"), "bin/java").getCanonicalPath();
        // Each parameter is followed by a space, hence the trailing space after hello.
        assertEquals(javaPath + " -Dchild -cp " + System.getProperty("java.class.path")
                + " -server -Djob.flag=on -agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=5005 "
                + JavaProcessBuilderTest.class.getName() + " hello ", builder.getCommandline());

        // A second builder without debug starts the child, so no debug agent is loaded. The logs
        // directory did not exist beforehand, yet the output file is read from it afterwards.
        Process process = builder().redirectOutput(output).start();
        assertEquals(0, process.waitFor());
        assertEquals("on  hello", new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8).trim());
    }

    @Test
    public void programNotFound() throws Exception {
        try {
            // A working directory that does not exist makes start throw an IOException whose
            // message ends with "not found".
            builder().workingDir(new File(folder.getRoot(), "absent")).start();
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("not found"));
        }
    }
}
