/*
 * A JUnit run listener that launches the node database server the tests connect to and blocks
 * until it prints READY. After that, it keeps the server's output drained until the run ends or
 * the JVM exits.
 */
package obroren.com.Other;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Starts the database stand-in (stubs/firebase-db) before the first test and stops it after the last. */
public class DatabaseStandIn extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws IOException {
        server = new ProcessBuilder("node", "stubs/firebase-db/fbstub.js", "stubs/firebase-db/hosts",
                "target/db/server.p12", "changeit").redirectErrorStream(true).start();
        // The shutdown hook stops the process even if testRunFinished is never reached.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        StringBuilder said = new StringBuilder();
        // Output before READY is collected, so a process that exits early (readLine returns null)
        // reports everything it printed.
        for (String line = out.readLine(); !"READY".equals(line); line = out.readLine()) {
            if (line == null) {
                throw new IOException("the database stand-in did not start:\n" + said);
            }
            said.append(line).append('\n');
        }
        // Reading on after READY keeps a full pipe from blocking the process. As a daemon thread,
        // it does not keep the JVM alive.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
