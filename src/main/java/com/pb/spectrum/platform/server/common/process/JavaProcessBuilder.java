/*
 * Builds a command line that starts a new JVM from the running JVM's own installation, and
 * launches it as a child process. Callers chain the fluent setters to collect classpath entries,
 * JVM options, the main class and program parameters, then call start or getCommandline. Both of
 * these build the list through buildCommandline, so the parts always come out in the same order.
 * javaClass must be set before building, because its value is put into the command as given.
 */
package com.pb.spectrum.platform.server.common.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JavaProcessBuilder {

    private static final Logger logger = LoggerFactory.getLogger(JavaProcessBuilder.class);

    private static final String WINDOWS_FILE = "java.exe";
    private static final String NON_WINDOWS_FILE = "java";

    private static final String JAVA_HOME = System.getProperty("java.home");

    private String id;
    private boolean server;
    private List<String> args = new ArrayList<>();
    private List<String> params = new ArrayList<>();
    private List<String> classpathEntries = new ArrayList<>();
    private File workingDir;
    private File redirectOutput;

    private String mainClassname;

    public JavaProcessBuilder(String id) {
        this.id = id;
    }

    public JavaProcessBuilder javaClass(String classname) {
        this.mainClassname = classname;
        return this;
    }

    public JavaProcessBuilder workingDir(File dir) {
        this.workingDir = dir;
        return this;
    }

    public JavaProcessBuilder classpathEntry(String path) {
        classpathEntries.add(path);
        return this;
    }

    public JavaProcessBuilder server() {
        server = true;
        return this;
    }

    public JavaProcessBuilder debug(int port, boolean suspend) {
        // For example, port 5005 with suspend true adds
        // -agentlib:jdwp=transport=dt_socket,server=y,suspend=y,address=5005.
        addArg("-agentlib:jdwp=transport=dt_socket,server=y,suspend=" + (suspend?"y":"n") + ",address=" + port);
        return this;
    }

    public JavaProcessBuilder argFile(String path) throws IOException {
        File vmargs = new File(path);
        // A missing file is ignored without error; in an existing file, each non-empty line that
        // does not start with # becomes one JVM argument, untrimmed.
        if(vmargs.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(vmargs))){
                String line = null;
                while((line = reader.readLine()) != null) {
                    if(!line.startsWith("#") && line.length() > 0) {
                        addArg(line);
                    }
                }
            }
        }
        return this;
    }

    public JavaProcessBuilder addArg(String arg) {
        if(arg != null) {
            args.add(arg);
        }
        return this;
    }

    public JavaProcessBuilder addParam(String param) {
        if(param != null) {
            params.add(param);
        }
        return this;
    }

    public JavaProcessBuilder redirectOutput(File redirectOutput) {
        this.redirectOutput = redirectOutput;
        return this;
    }

    public Process start() throws IOException {
        List<String> commandline = buildCommandline();
        ProcessBuilder processBuilder = new ProcessBuilder(commandline);
        // A null working directory makes the child start in this process's current directory.
        processBuilder.directory(workingDir);
        // always redirect errors to standard output
        processBuilder.redirectErrorStream(true);
        if (redirectOutput != null) {
            // If the output file's parent folder cannot be created, output is not redirected and
            // only an error is logged, so the process still starts.
            File parent = redirectOutput.getParentFile();
                if( parent != null && !parent.exists() && !parent.mkdirs() ) {
                    logger.error("Unable to redirect output to " + redirectOutput);
                } else {
                    processBuilder.redirectOutput(redirectOutput);
                }
        }
        logger.debug("Process: " + processBuilder.command());
        try {
            return processBuilder.start();
        } catch (IOException e) {
            logger.debug("Error starting command runner", e);
            // The code treats error=2 in the exception text as the executable not being found and
            // gives a clearer message for it; other failures are rethrown unchanged.
            if(e.toString().indexOf("error=2") != -1) {
                throw new IOException("Program [" + commandline + "] not found");
            } else {
                throw e;
            }
        }
    }

    public String getCommandline() throws IOException {
        StringBuilder builder = new StringBuilder();
        for(String line : buildCommandline()) {
            // A space follows each part, so the result ends with a space and parts that contain
            // spaces are not quoted.
            builder.append(line).append(" ");
        }
        return builder.toString();
    }

    private List<String> buildCommandline() throws IOException {
        List<String> commandline = new ArrayList<>();
        File cmdFile = getCommandFile();
        commandline.add(cmdFile.getCanonicalPath());
        // -D followed by the id defines a system property of that name, with an empty value, in
        // the child.
        commandline.add("-D"+id);

        StringBuffer cpString = new StringBuffer();
        String cpSeparator = isWindows() ? ";" : ":";
        boolean first = true;
        for (String entry : classpathEntries) {
            if (!first) {
                cpString.append(cpSeparator);
            }
            cpString.append(entry);
            first = false;
        }

        commandline.add("-cp");
        commandline.add(cpString.toString());

        if (server) {
            commandline.add("-server");
        }

        // JVM options must come before the main class, because the java launcher passes everything
        // after the class name to main.
        for (String arg : args) {
            commandline.add(arg);
        }

        commandline.add(mainClassname);

        for (String param : params) {
            commandline.add(param);
        }

        return commandline;
    }
    
    private String getScriptFilename() {
        if (isWindows())
            return WINDOWS_FILE;
        else
            return NON_WINDOWS_FILE;
    }

    private File getCommandFile() {
        return new File(JAVA_HOME, "bin/"+getScriptFilename());
    }

    /**
     * Windows is detected by whether java.exe exists in the JVM's bin folder, not by the operating
     * system name.
     */
    private boolean isWindows() {
        File javaDir = new File(JAVA_HOME);
        File java = new File(javaDir, "bin/"+WINDOWS_FILE);
        return java.exists();
    }

}
