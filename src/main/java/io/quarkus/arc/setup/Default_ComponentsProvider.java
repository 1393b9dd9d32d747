/*
 * Registers six singleton beans with the Arc container: getComponents lists them, each wrapped in
 * SingletonBean, whose create runs its factory on the first call and keeps the result. Several
 * factories read values from ApplicationImpl.STARTUP_CONTEXT or ask the container for other beans,
 * so they only work once the startup steps have stored those values. Building the context resolver
 * asks Arc for the ObjectMapper bean, so it also builds the mapper if no one has yet.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver;
import io.quarkus.runner.ApplicationImpl;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ThreadContext;
import org.kie.kogito.jobs.service.resource.JobResource;

/**
 * Hand-written stand-in for the bean provider that a Quarkus build generates: the beans that the
 * runtime and the jobs resource ask Arc for. Each is made once, on first use, since the steps that
 * supply their parts run after the container starts.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // The ObjectMapper factory passes every ObjectMapperCustomizer the container can select
        // and the JacksonConfigSupport from the startup context, then findAndRegisterModules adds
        // the Jackson modules that ServiceLoader finds on the classpath.
        List<InjectableBean<?>> beans = List.of(
                new SingletonBean<>(CurrentVertxRequest.class, CurrentVertxRequest::new),
                new SingletonBean<>(ObjectMapper.class, () -> new ObjectMapperProducer()
                        .objectMapper(Arc.container().select(ObjectMapperCustomizer.class),
                                (JacksonConfigSupport) supplied("proxykey70"))
                        .findAndRegisterModules()),
                new SingletonBean<>(QuarkusObjectMapperContextResolver.class,
                        Default_ComponentsProvider::contextResolver),
                new SingletonBean<>(ThreadContext.class,
                        () -> new SmallRyeContextPropagationProvider().getAllThreadContext()),
                new SingletonBean<>(ManagedExecutor.class,
                        () -> (ManagedExecutor) supplied("proxykey44")),
                new SingletonBean<>(JobResource.class, JobResource::new));
        // Every argument besides the bean list is empty, so the container gets nothing from this
        // provider but these six beans.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * Calls the Supplier that a startup step stored under the key. It must not run before that
     * step, which is why it is only called inside bean factories, and those run on first lookup.
     */
    private static Object supplied(String key) {
        return ((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue(key)).get();
    }

    // The resolver's mapper field is package-private: a build sets it from generated code.
    private static QuarkusObjectMapperContextResolver contextResolver() {
        QuarkusObjectMapperContextResolver resolver = new QuarkusObjectMapperContextResolver();
        try {
            Field field = QuarkusObjectMapperContextResolver.class.getDeclaredField("objectMapper");
            // setAccessible is needed because the field is package-private in another package. A
            // missing field surfaces as an IllegalStateException on the first lookup of this bean.
            field.setAccessible(true);
            // This lookup creates the ObjectMapper singleton if needed, so the resolver and every
            // injection point share one mapper.
            field.set(resolver, Arc.container().instance(ObjectMapper.class).get());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return resolver;
    }

    /**
     * A minimal bean whose identifier is the class name and whose only type is that class, so two
     * beans for one class would share an identifier. Both create and get return the same cached
     * instance.
     */
    private static final class SingletonBean<T> implements InjectableBean<T> {

        private final Class<T> type;
        private final Supplier<? extends T> factory;
        private T instance;

        SingletonBean(Class<T> type, Supplier<? extends T> factory) {
            this.type = type;
            this.factory = factory;
        }

        @Override
        public String getIdentifier() {
            return type.getName();
        }

        @Override
        public Set<Type> getTypes() {
            return Set.of(type);
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }

        @Override
        public synchronized T create(CreationalContext<T> context) {
            if (instance == null) {
                instance = factory.get();
            }
            return instance;
        }

        @Override
        public T get(CreationalContext<T> context) {
            // Delegates to create, so either entry point yields the one cached instance.
            return create(context);
        }
    }
}
