/*
 * Passes the OIDC and TLS configuration objects from Config, together with the value held in the
 * startup context under proxykey47, to OidcRecorder.setup and stores what it returns under
 * proxykey61.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] tmp = new Object[3];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[1] = Config.OidcConfig;
        tmp[2] = Config.TlsConfig;
        tmp[0] = new OidcRecorder();
        // The RESTEasy boot task reads this same key and also casts it to Supplier, so whatever is
        // stored there must be a Supplier for both casts to succeed.
        Object vertx = context.getValue("proxykey47");
        context.putValue("proxykey61", ((OidcRecorder) tmp[0])
                .setup(((OidcConfig) tmp[1]), ((Supplier) vertx), ((TlsConfig) tmp[2])));
    }

}
