package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.smallrye.config.RelocateConfigSourceInterceptor;

/**
 * Hand-written stand-in for the config class that a Quarkus build generates: it reads the settings
 * (application.properties, system properties, environment) and fills the config roots the startup
 * steps read, with their defaults.
 */
public class Config {

    static {
        // The instantiator names the default tenant's keys "quarkus.oidc.default-tenant.*"; the
        // documented keys are "quarkus.oidc.*".
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withInterceptors(new RelocateConfigSourceInterceptor(
                        name -> name.replace("quarkus.oidc.default-tenant.", "quarkus.oidc.")))
                .build());
    }

    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig =
            ConfigInstantiator.handleObject(io.quarkus.oidc.runtime.OidcConfig::new);
    public static final io.quarkus.runtime.TlsConfig TlsConfig =
            ConfigInstantiator.handleObject(io.quarkus.runtime.TlsConfig::new);
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 =
            ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig =
            ConfigInstantiator.handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig =
            ConfigInstantiator.handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
}
