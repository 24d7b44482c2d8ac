package com.project.cato.tools;

import cato.server.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command: the backend stand-in on 127.0.0.1, then the app under Robolectric, then a PNG. */
public class RunApp {
    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("server.port", 8090));
        System.setProperty("server.address", "127.0.0.1:" + server.port());
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
