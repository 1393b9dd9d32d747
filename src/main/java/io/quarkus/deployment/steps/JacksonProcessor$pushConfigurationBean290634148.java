/*
 * Builds a JacksonBuildTimeConfig with fixed values, passes it to
 * JacksonRecorder.jacksonConfigSupport and stores the returned value in the startup context under
 * proxykey70. deploy records the step name and then runs deploy_0 with a six-slot scratch array
 * that holds the intermediate values.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.recording.substitutions.ZoneIdSubstitution;

import java.util.Optional;

public class JacksonProcessor$pushConfigurationBean290634148 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        Object[] tmp = new Object[6];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        JacksonBuildTimeConfig config = new JacksonBuildTimeConfig();
        tmp[4] = config;
        // Rebuilds the timezone from the string UTC, and ofNullable on the next line turns a null
        // result into an empty Optional instead of failing.
        tmp[1] = new ZoneIdSubstitution().deserialize("UTC");
        tmp[2] = Optional.ofNullable(tmp[1]);
        tmp[3] = Optional.empty();
        config.failOnUnknownProperties = false;
        config.failOnEmptyBeans = true;
        config.writeDatesAsTimestamps = false;
        config.acceptCaseInsensitiveEnums = false;
        config.timezone = (Optional) tmp[2];
        config.serializationInclusion = (Optional) tmp[3];
        tmp[5] = config;
        tmp[0] = new JacksonRecorder();
        context.putValue("proxykey70", ((JacksonRecorder) tmp[0]).jacksonConfigSupport(config));
    }

}
