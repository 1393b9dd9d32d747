package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * Hand-written stand-in for the main class that a Quarkus build generates. Quarkus.run loads
 * ApplicationImpl by name, so its static init runs inside the lifecycle.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
