/*
 * Configures context propagation at runtime with the executor found under proxykey37 and the
 * shutdown context. It then stores the result of initializeManagedExecutor, built on the same
 * executor, under proxykey44.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] tmp = new Object[1];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[0] = (Object) (new SmallRyeContextPropagationRecorder());
        Object tmp2 = context.getValue("proxykey37");
        Object tmp3 = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object tmp4 = tmp[0];
        ((SmallRyeContextPropagationRecorder) tmp4)
                .configureRuntime(((ExecutorService) tmp2), ((ShutdownContext) tmp3));
        // The executor is read again under the same key instead of reusing the earlier local, so
        // both calls receive the object stored under proxykey37, and configureRuntime runs first.
        tmp3 = context.getValue("proxykey37");
        context.putValue("proxykey44", ((SmallRyeContextPropagationRecorder) tmp4)
                .initializeManagedExecutor(((ExecutorService) tmp3)));
    }

}
