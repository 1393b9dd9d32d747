/*
 * Runs one startup step that builds a bean container through an ArcRecorder. The recorder first
 * gets a container bound to the shutdown context and stores it under "proxykey110". A one-element
 * list holding the "proxykey58" value then goes, with that container, to initBeanContainer, whose
 * result is stored under "proxykey112".
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Three slots: the recorder, the list, and a second reference to that list.
        Object[] results = new Object[3];
        deploy_0(startupContext, results);
    }

    public void deploy_0(StartupContext startupContext, Object[] results) {
        try {
            results[0] = new ArcRecorder();
            startupContext.putValue("proxykey110",
                    ((ArcRecorder) results[0])
                            .getContainer(
                                    ((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"))));
            results[1] = new ArrayList(1);
            ((Collection) results[1]).add(startupContext.getValue("proxykey58"));
            // This is the same list object, not a copy.
            results[2] = results[1];
            // Reads back the "proxykey110" container stored above, so that store must come first.
            startupContext.putValue("proxykey112",
                    ((ArcRecorder) results[0])
                            .initBeanContainer(
                                    ((ArcContainer) startupContext.getValue("proxykey110")), (List) results[2]));
        } catch (Throwable throwable) {
            // Any failure, checked or unchecked, leaves deploy as the original throwable.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
