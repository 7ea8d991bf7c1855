package com.obtetro.tvquranapp;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Paths;

/**
 * Starts the stand-in server (stubs/server/ApiServer.java) as its own process when it is not up,
 * waits until it answers, and stops it when this JVM exits if this JVM started it.
 */
public final class StubServer {
    private static Process process;

    public static synchronized void ensureRunning() throws IOException, InterruptedException {
        if (answers()) return;
        if (process == null || !process.isAlive()) {
            process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/server/ApiServer.java")
                    .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
            Process started = process;
            Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        }
        long until = System.currentTimeMillis() + 120_000;
        while (!answers()) {
            if (!process.isAlive() || System.currentTimeMillis() > until) {
                throw new IllegalStateException("the stand-in server did not start: see target/stub-server.log");
            }
            Thread.sleep(200);
        }
    }

    private static boolean answers() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("api.recitations.example", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
