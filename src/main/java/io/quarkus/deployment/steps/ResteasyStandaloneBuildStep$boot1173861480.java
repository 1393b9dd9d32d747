/*
 * Reads three values from the startup context under proxykey47, proxykey112 and proxykey37, and
 * passes them to vertxRequestHandler with the HTTP configuration and a response buffer setting.
 * The returned value is stored under proxykey121. Only after that does the recorder's start method
 * run with the shutdown context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1173861480 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] tmp = new Object[4];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[1] = (Object) (Config.HttpConfiguration_2);
        // A fresh ResteasyVertxConfig whose only field set here is responseBufferSize, which gets
        // the value 8191 on the next line.
        tmp[2] = (Object) (new ResteasyVertxConfig());
        Object tmp2 = tmp[2];
        ((ResteasyVertxConfig) tmp2).responseBufferSize = 8191;
        ResteasyVertxConfig resteasyVertxConfig = (ResteasyVertxConfig) tmp2;
        tmp[3] = (Object) (resteasyVertxConfig);
        tmp[0] = (Object) (new ResteasyStandaloneRecorder());
        Object tmp4 = context.getValue("proxykey47");
        Object tmp5 = context.getValue("proxykey112");
        Object tmp6 = context.getValue("proxykey37");
        Object tmp7 = tmp[1];
        resteasyVertxConfig = (ResteasyVertxConfig) tmp[3];
        Object tmp8 = tmp[0];
        context.putValue("proxykey121", ((ResteasyStandaloneRecorder) tmp8)
                .vertxRequestHandler(((Supplier) tmp4), ((BeanContainer) tmp5), ((Executor) tmp6),
                        ((HttpConfiguration) tmp7), resteasyVertxConfig));
        // The shutdown context is stored under its interface name rather than a proxykey, and
        // start runs only after the handler value is already in the context.
        Object tmp9 = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ResteasyStandaloneRecorder) tmp8).start(((ShutdownContext) tmp9), false);
    }

}
