/*
 * Runs the service's startup and shutdown inside the Quarkus Application lifecycle. The static
 * block runs once, when the class loads: it loads the config, sets up logging and IO-thread
 * detection, hands the context providers found by ServiceLoader to the context propagation
 * recorder, and deploys the static-init steps, each given the shared STARTUP_CONTEXT. doStart adds
 * the arguments, an executor and a Vert.x supplier to that context, runs the runtime steps, then
 * sends every HTTP request to the handler stored under proxykey121. doStop closes Vert.x and then
 * the context.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.deployment.steps.ArcProcessor$generateResources_1025303321;
import io.quarkus.deployment.steps.JacksonProcessor$pushConfigurationBean290634148;
import io.quarkus.deployment.steps.OidcBuildStep$setup_635434700;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$boot1173861480;
import io.quarkus.deployment.steps.ResteasyStandaloneBuildStep$staticInit_210558872;
import io.quarkus.deployment.steps.SecurityProcessor$gatherSecurityChecks_364299317;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.vertx.core.Context;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;
import org.jboss.logging.Logger;

/**
 * Hand-written stand-in for the application class that a Quarkus build generates: it runs the
 * startup steps at static init and at start, and serves their request handler over HTTP.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by every step and by the bean provider, which reads suppliers from it. It is public
     * and static so that code outside this class, the tests included, can read values the steps
     * stored.
     */
    public static final StartupContext STARTUP_CONTEXT = new StartupContext();

    private static final Logger LOG = Logger.getLogger(ApplicationImpl.class);

    static {
        // Reading Config.ShutdownConfig loads the settings before anything else.
        new ShutdownRecorder().setListeners(List.of(), Config.ShutdownConfig);
        // Gives the delayed handler a single default handler, so log records have an output from
        // static init on.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(
                new java.util.logging.Handler[] { InitialConfigurator.createDefaultHandler() });
        // A thread on a Vert.x event loop counts as an IO thread, which BlockingOperationControl
        // uses to tell where blocking is not allowed.
        BlockingOperationControl.setIoThreadDetector(
                new IOThreadDetector[] { Context::isOnEventLoopThread });
        // Stands in for the path permission listener: no HTTP security policy is set up here.
        STARTUP_CONTEXT.putValue("proxykey58", (BeanContainerListener) container -> {
        });
        // Passes every ThreadContextProvider and ContextManagerExtension on the classpath,
        // collected by load below.
        new SmallRyeContextPropagationRecorder().configureStaticInit(
                load(ThreadContextProvider.class), load(ContextManagerExtension.class));
        // These deploy calls run during class initialization, so an exception from any of them
        // fails the loading of ApplicationImpl and shows up as an ExceptionInInitializerError.
        new ArcProcessor$generateResources_1025303321().deploy(STARTUP_CONTEXT);
        new JacksonProcessor$pushConfigurationBean290634148().deploy(STARTUP_CONTEXT);
        new SecurityProcessor$gatherSecurityChecks_364299317().deploy(STARTUP_CONTEXT);
        new ResteasyStandaloneBuildStep$staticInit_210558872().deploy(STARTUP_CONTEXT);
    }

    /**
     * Set in doStart and read at call time by the supplier under proxykey47; doStop relies on
     * doStart having set it.
     */
    private Vertx vertx;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // The ShutdownContext is read using its class name as the key, a value a static-init step
        // must have stored, and is handed to the executor setup.
        ShutdownContext shutdown = (ShutdownContext) STARTUP_CONTEXT
                .getValue(ShutdownContext.class.getName());
        STARTUP_CONTEXT.putValue("proxykey37", new ExecutorRecorder().setupRunTime(shutdown,
                Config.ThreadPoolConfig, LaunchMode.NORMAL, null, null));
        vertx = Vertx.vertx();
        // Stored only after Vert.x is created, so no step can get null from it. The supplier reads
        // the field when it is called rather than capturing its value now.
        STARTUP_CONTEXT.putValue("proxykey47", (Supplier<Vertx>) () -> vertx);
        // The runtime steps come after the executor and the Vert.x supplier are in the context.
        new SmallRyeContextPropagationProcessor$build1300494616().deploy(STARTUP_CONTEXT);
        new OidcBuildStep$setup_635434700().deploy(STARTUP_CONTEXT);
        new ResteasyStandaloneBuildStep$boot1173861480().deploy(STARTUP_CONTEXT);

        Router router = Router.router(vertx);
        // A catch-all route: every request, whatever its path or method, goes to the one handler
        // stored under proxykey121.
        router.route().handler((Handler<RoutingContext>) STARTUP_CONTEXT.getValue("proxykey121"));
        // The port is read from Config, whose fields were filled when that class loaded, so a
        // later change to quarkus.http.port has no effect.
        int port = Config.HttpConfiguration_2.port;
        // join makes doStart wait until the server is bound, so a port already in use fails
        // startup, not later.
        vertx.createHttpServer().requestHandler(router).listen(port)
                .toCompletionStage().toCompletableFuture().join();
        LOG.infof("Jobs service started, listening on http://0.0.0.0:%d", port);
    }

    @Override
    protected void doStop() {
        // Closing Vert.x closes the HTTP server; the executor closes among the shutdown tasks.
        vertx.close().toCompletionStage().toCompletableFuture().join();
        // The context is closed last, after the HTTP server has gone with Vert.x.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "jobs-service";
    }

    /**
     * Collects every provider ServiceLoader finds for the type using the thread's context class
     * loader, and returns an empty list when there are none.
     */
    private static <T> List<T> load(Class<T> type) {
        List<T> found = new ArrayList<>();
        ServiceLoader.load(type).forEach(found::add);
        return found;
    }
}
