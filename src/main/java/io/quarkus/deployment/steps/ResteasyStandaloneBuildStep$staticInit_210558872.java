/*
 * Assembles a QuarkusResteasyDeployment and hands it to ResteasyStandaloneRecorder.staticInit with
 * the path "/". deploy_0 first creates each collection the deployment needs in slots 1 to 38 of
 * the scratch array. It then calls one setter per collection, plus setters for flags and numbers,
 * and finally passes the finished object on. Only two collections get entries: the scanned
 * resource classes (two class names) and the provider classes (forty class names). Every other
 * list and map stays empty. Classes are named by string, so nothing here loads them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit_210558872 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // Slot 0 holds the recorder, slots 1 to 38 hold the collections in pairs, slot 39 holds
        // the deployment while it is being filled and slot 40 holds the finished deployment; 41 is
        // the smallest size that fits slot 40.
        Object[] tmp = new Object[41];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        // Created first, so every setter below works on this one instance, which slot 39 keeps
        // until it is copied to slot 40.
        tmp[39] = (Object) (new QuarkusResteasyDeployment());
        tmp[1] = (Object) (new HashMap<java.lang.Class<?>, java.lang.Object>());
        // Each collection is stored in an odd slot and its reference is copied to the next even
        // slot. The setters later read only the even slots, so both slots point at the same
        // object.
        tmp[2] = tmp[1];
        tmp[3] = (Object) (new HashMap());
        tmp[4] = tmp[3];
        tmp[5] = (Object) (new ArrayList());
        tmp[6] = tmp[5];
        tmp[7] = (Object) (new HashMap<java.lang.Class<?>, java.lang.Object>());
        tmp[8] = tmp[7];
        tmp[9] = (Object) (new ArrayList());
        tmp[10] = tmp[9];
        tmp[11] = (Object) (new ArrayList());
        tmp[12] = tmp[11];
        tmp[13] = (Object) (new ArrayList());
        tmp[14] = tmp[13];
        // The initial capacity of 2 matches the two class names added next, which become the
        // scanned resource classes through slot 16.
        tmp[15] = (Object) (new ArrayList(2));
        Object tmp2 = tmp[15];
        ((List) tmp2).add("org.kie.kogito.jobs.service.resource.CallbackResourceTest");
        ((List) tmp2).add("org.kie.kogito.jobs.service.resource.JobResource");
        List<String> stringList = (List<String>) tmp2;
        tmp[16] = (Object) (stringList);
        tmp[17] = (Object) (new HashMap());
        tmp[18] = tmp[17];
        // The initial capacity of 40 equals the number of provider class names added below, so the
        // list fills without growing; adding a name only costs one internal resize.
        tmp[19] = (Object) (new ArrayList(40));
        Object tmp3 = tmp[19];
        ((List) tmp3).add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        ((List) tmp3).add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        ((List) tmp3).add(
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.DefaultTextPlain");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        ((List) tmp3).add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        ((List) tmp3).add("org.kie.kogito.jobs.service.resource.error.DefaultErrorMapper");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        ((List) tmp3).add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.DefaultNumberWriter");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        ((List) tmp3).add(
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        ((List) tmp3).add("org.jboss.resteasy.plugins.providers.FileProvider");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        ((List) tmp3).add(
                "io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.DefaultBooleanWriter");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.StringTextStar");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        ((List) tmp3).add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        ((List) tmp3).add(
                "io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.ReaderProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.DataSourceProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.FileRangeWriter");
        ((List) tmp3).add(
                "org.jboss.resteasy.plugins.providers.InputStreamProvider");
        List<String> stringList2 = (List<String>) tmp3;
        tmp[20] = (Object) (stringList2);
        tmp[21] = (Object) (new ArrayList());
        tmp[22] = tmp[21];
        tmp[23] = (Object) (new HashMap());
        tmp[24] = tmp[23];
        tmp[25] = (Object) (new ArrayList());
        tmp[26] = tmp[25];
        tmp[27] = (Object) (new ArrayList());
        tmp[28] = tmp[27];
        tmp[29] = (Object) (new ArrayList());
        tmp[30] = tmp[29];
        tmp[31] = (Object) (new ArrayList());
        tmp[32] = tmp[31];
        tmp[33] = (Object) (new ArrayList());
        tmp[34] = tmp[33];
        // The only sorted collection here: this TreeMap becomes the deployment properties through
        // slot 36, so any keys later added are kept in key order and a null key would be rejected.
        tmp[35] = (Object) (new TreeMap());
        tmp[36] = tmp[35];
        tmp[37] = (Object) (new ArrayList());
        tmp[38] = tmp[37];
        // From here tmp4 is the deployment and tmp5 is reused for each even slot in turn. Each
        // setter receives the collection read just before it, so a slot read and its setter must
        // stay together if lines are moved.
        Object tmp4 = tmp[39];
        Object tmp5 = tmp[2];
        ((QuarkusResteasyDeployment) tmp4).setLanguageExtensions(((Map) tmp5));
        tmp5 = tmp[4];
        ((QuarkusResteasyDeployment) tmp4).setConstructedDefaultContextObjects(((Map) tmp5));
        tmp5 = tmp[6];
        ((QuarkusResteasyDeployment) tmp4).setResourceClasses(((List) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setWiderRequestMatching(false);
        // Default context objects get their own map from slot 7, separate from the constructed
        // default context objects map in slot 3, so filling one does not affect the other.
        tmp5 = tmp[8];
        ((QuarkusResteasyDeployment) tmp4).setDefaultContextObjects(((Map) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setDeploymentSensitiveFactoryEnabled(false);
        // Built-in providers are not registered automatically, so the provider class list in slot
        // 20 is what the deployment gets.
        ((QuarkusResteasyDeployment) tmp4).setRegisterBuiltin(false);
        tmp5 = tmp[10];
        ((QuarkusResteasyDeployment) tmp4).setResourceFactories(((List) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setUseContainerFormParams(false);
        tmp5 = tmp[12];
        ((QuarkusResteasyDeployment) tmp4).setActualResourceClasses(((List) tmp5));
        tmp5 = tmp[14];
        ((QuarkusResteasyDeployment) tmp4).setJndiResources(((List) tmp5));
        // The two class names from slot 16 are the only resource names handed over; the resource
        // class and actual resource class lists set earlier are empty.
        tmp5 = tmp[16];
        ((QuarkusResteasyDeployment) tmp4).setScannedResourceClasses(((List) tmp5));
        // Maximum job results, pool size, base path and maximum wait (300000) are set even though
        // the async job service is switched off below.
        ((QuarkusResteasyDeployment) tmp4).setAsyncJobServiceMaxJobResults(100);
        ((QuarkusResteasyDeployment) tmp4).setAsyncJobServiceThreadPoolSize(100);
        ((QuarkusResteasyDeployment) tmp4).setAsyncJobServiceBasePath("/asynch/jobs");
        tmp5 = tmp[18];
        ((QuarkusResteasyDeployment) tmp4)
                .setScannedResourceClassesWithBuilder(((Map) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setAsyncJobServiceEnabled(false);
        ((QuarkusResteasyDeployment) tmp4).setAddCharset(true);
        // Hands over the forty provider names from slot 19, while the actual and scanned provider
        // class lists set later stay empty.
        tmp5 = tmp[20];
        ((QuarkusResteasyDeployment) tmp4).setProviderClasses(((List) tmp5));
        ((QuarkusResteasyDeployment) tmp4)
                .setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        // Resources and providers (slot 38) are passed as empty lists, so no resource or provider
        // instances are supplied, only the class names above.
        tmp5 = tmp[22];
        ((QuarkusResteasyDeployment) tmp4).setResources(((List) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setAsyncJobServiceMaxWait(300000L);
        tmp5 = tmp[24];
        ((QuarkusResteasyDeployment) tmp4).setMediaTypeMappings(((Map) tmp5));
        tmp5 = tmp[26];
        ((QuarkusResteasyDeployment) tmp4).setJndiComponentResources(((List) tmp5));
        tmp5 = tmp[28];
        ((QuarkusResteasyDeployment) tmp4).setUnwrappedExceptions(((List) tmp5));
        tmp5 = tmp[30];
        ((QuarkusResteasyDeployment) tmp4).setActualProviderClasses(((List) tmp5));
        tmp5 = tmp[32];
        ((QuarkusResteasyDeployment) tmp4).setScannedProviderClasses(((List) tmp5));
        tmp5 = tmp[34];
        ((QuarkusResteasyDeployment) tmp4).setScannedJndiComponentResources(((List) tmp5));
        ((QuarkusResteasyDeployment) tmp4).setSecurityEnabled(false);
        // Properties come from the TreeMap in slot 35, the only map here that is not a HashMap.
        tmp5 = tmp[36];
        ((QuarkusResteasyDeployment) tmp4).setProperties(((Map) tmp5));
        tmp5 = tmp[38];
        ((QuarkusResteasyDeployment) tmp4).setProviders(((List) tmp5));
        // Copies the finished deployment into slot 40 and reads it back before use; slots 39 and
        // 40 refer to the same object.
        QuarkusResteasyDeployment quarkusResteasyDeployment = (QuarkusResteasyDeployment) tmp4;
        tmp[40] = (Object) (quarkusResteasyDeployment);
        tmp[0] = (Object) (new ResteasyStandaloneRecorder());
        // Runs staticInit on the recorder from slot 0 with the deployment and the path "/";
        // nothing from this call is stored in the context.
        quarkusResteasyDeployment = (QuarkusResteasyDeployment) tmp[40];
        ((ResteasyStandaloneRecorder) tmp[0]).staticInit(((ResteasyDeployment) quarkusResteasyDeployment), "/");
    }

}
