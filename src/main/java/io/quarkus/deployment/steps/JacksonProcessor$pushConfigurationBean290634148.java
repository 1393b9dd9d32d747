package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.ObjectSubstitution;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.recording.substitutions.ZoneIdSubstitution;

import java.util.Optional;

/**
 * Publishes the recorder's Jackson support under "proxykey70" so later tasks can read it from the
 * context.
 */
public class JacksonProcessor$pushConfigurationBean290634148 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        Object[] tmp = new Object[6];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        tmp[4] = (Object) (new JacksonBuildTimeConfig());
        // "UTC" is turned back into a zone id by the substitution and then wrapped; a null result
        // would leave timezone as an empty Optional instead of failing.
        tmp[1] = (Object) (((ObjectSubstitution) (new ZoneIdSubstitution())).deserialize("UTC"));
        tmp[2] = (Object) (Optional.ofNullable(tmp[1]));
        // Empty means no serialization inclusion is configured.
        tmp[3] = (Object) (Optional.empty());
        Object tmp2 = tmp[4];
        Boolean tmp3 = (Boolean) (false);
        ((JacksonBuildTimeConfig) tmp2).failOnUnknownProperties = tmp3;
        Boolean tmp4 = (Boolean) (true);
        ((JacksonBuildTimeConfig) tmp2).failOnEmptyBeans = tmp4;
        Boolean tmp5 = (Boolean) (false);
        ((JacksonBuildTimeConfig) tmp2).writeDatesAsTimestamps = tmp5;
        Boolean tmp6 = (Boolean) (false);
        ((JacksonBuildTimeConfig) tmp2).acceptCaseInsensitiveEnums = tmp6;
        Object tmp7 = tmp[2];
        ((JacksonBuildTimeConfig) tmp2).timezone = (Optional) tmp7;
        Object tmp8 = tmp[3];
        ((JacksonBuildTimeConfig) tmp2).serializationInclusion = (Optional) tmp8;
        tmp[5] = (Object) (tmp2);
        tmp[0] = (Object) (new JacksonRecorder());
        Object tmp9 = tmp[5];
        // Every field of the config is assigned above, so the recorder never sees a half-filled
        // object.
        context.putValue("proxykey70", ((JacksonRecorder) tmp[0])
                .jacksonConfigSupport(((JacksonBuildTimeConfig) tmp9)));
    }

}
