/*
 * Runs the whole service in the test JVM through ApplicationImpl's start and stop. One instance on
 * port 18080 is shared by all tests, and it is exercised over HTTP, apart from two direct reads of
 * runtime state. Callbacks point at the service's own /callback endpoint or at a short-lived JDK
 * HttpServer. Because callbacks are asynchronous, the tests poll a job's JSON for an expected
 * status string. Each test uses its own job ids, so the shared in-memory map does not let tests
 * affect one another.
 */
package org.kie.kogito.jobs.service.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runner.ApplicationImpl;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.DenyAllInterceptor;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.ZonedDateTime;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.interceptor.InvocationContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the service in-process, as its main does, and drives it over HTTP.
 */
class JobResourceTest {

    /**
     * Must match the port set in start.
     */
    private static final String BASE = "http://localhost:18080";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // Must be set before ApplicationImpl is first touched: its static init loads Config, whose
        // fields read the settings only once.
        System.setProperty("quarkus.http.port", "18080");
        // Creating the instance loads the class, which runs its static block.
        application = new ApplicationImpl();
        // start returns after doStart has joined on the listen, so requests can follow at once.
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void jobDueSoonCallsBackAndEndsExecuted() throws Exception {
        // Due in one second, so the GET below still finds the job before awaitStatus waits up to
        // about 5 s for EXECUTED.
        schedule("soon", ZonedDateTime.now().plusSeconds(1), BASE + "/callback");
        assertEquals(200, get("soon").statusCode());
        awaitStatus("soon", "EXECUTED");
    }

    @Test
    void cancelledJobIsNeverCalled() throws Exception {
        // The DELETE has to land within the one-second delay, so that cancel succeeds and the
        // status turns CANCELED.
        schedule("cancelled", ZonedDateTime.now().plusSeconds(1), BASE + "/callback");
        HttpResponse<String> cancelled = send(HttpRequest.newBuilder(jobUri("cancelled"))
                .DELETE());
        assertTrue(cancelled.body().contains("\"status\":\"CANCELED\""), cancelled.body());
        // Sleeping past the due time shows that callBack never ran, since it would have set
        // EXECUTED or ERROR.
        Thread.sleep(2000);
        assertTrue(get("cancelled").body().contains("\"status\":\"CANCELED\""));
    }

    @Test
    void replacedJobKeepsOnlyTheNewCall() throws Exception {
        AtomicInteger oldCalls = new AtomicInteger();
        // Port 0 lets the system pick a free port; the handler counts every call the old job
        // makes.
        HttpServer oldEndpoint = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        oldEndpoint.createContext("/", exchange -> {
            oldCalls.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
        });
        oldEndpoint.start();
        try {
            schedule("replaced", ZonedDateTime.now().plusSeconds(1),
                    "http://localhost:" + oldEndpoint.getAddress().getPort() + "/");
            // Same id: this POST replaces the first job and cancels its future before it fires.
            schedule("replaced", ZonedDateTime.now().plusSeconds(1), BASE + "/callback");
            awaitStatus("replaced", "EXECUTED");
            // The extra wait covers the old job's due time, so a late call to the old endpoint
            // would show in the count.
            Thread.sleep(500);
            assertEquals(0, oldCalls.get());
        } finally {
            oldEndpoint.stop(0);
        }
    }

    @Test
    void failedCallbacksEndInError() throws Exception {
        // Due now, so the delay is 0. /missing has no resource, so the service answers with a
        // non-2xx status and the job ends in ERROR.
        schedule("notfound", ZonedDateTime.now(), BASE + "/missing");
        // Port 1 is expected to refuse the connection, which is caught as an IOException and gives
        // ERROR.
        schedule("unreachable", ZonedDateTime.now(), "http://localhost:1/callback");
        awaitStatus("notfound", "ERROR");
        awaitStatus("unreachable", "ERROR");
    }

    @Test
    void errorsAnswerJsonWithTheirStatus() throws Exception {
        // Without callbackEndpoint, schedule throws BadRequestException, which DefaultErrorMapper
        // turns into 400 with a message body.
        HttpResponse<String> invalid = post("{\"id\":\"invalid\",\"expirationTime\":"
                + "\"2030-01-01T00:00:00Z\"}");
        assertEquals(400, invalid.statusCode());
        assertTrue(invalid.body().startsWith("{\"message\":"), invalid.body());
        // An unknown id hits the same mapper through NotFoundException and gives 404.
        HttpResponse<String> unknown = get("unknown");
        assertEquals(404, unknown.statusCode());
        assertTrue(unknown.body().startsWith("{\"message\":"), unknown.body());
    }

    @Test
    void unknownPropertyIsIgnoredAndTimeAnsweredInUtc() throws Exception {
        // priority is not a Job field, so the 200 shows the mapper ignores unknown properties.
        // 10:00 at +02:00 comes back as 08:00Z, normalized to UTC.
        HttpResponse<String> response = post("{\"id\":\"utc\",\"expirationTime\":"
                + "\"2030-01-01T10:00:00+02:00\",\"callbackEndpoint\":\"" + BASE
                + "/callback\",\"priority\":5}");
        assertEquals(200, response.statusCode(), response.body());
        assertTrue(response.body().contains("\"expirationTime\":\"2030-01-01T08:00:00Z\""),
                response.body());
    }

    @Test
    void securityStepRegistersItsChecks() throws Exception {
        // Checks that the security step run at static init stored a DenyAllCheck for
        // DenyAllInterceptor.intercept.
        assertTrue(SecurityCheckRecorder.getStorage().getSecurityCheck(DenyAllInterceptor.class
                .getMethod("intercept", InvocationContext.class)) instanceof DenyAllCheck);
    }

    @Test
    void oidcDefaultTenantFollowsSettings() {
        // Reads the TenantConfigBean from the supplier stored in the shared context. This passes
        // only if the quarkus.oidc.* setting reaches the default tenant through the key relocation
        // in Config.
        TenantConfigBean tenants = ((Supplier<TenantConfigBean>) ApplicationImpl.STARTUP_CONTEXT
                .getValue("proxykey61")).get();
        // application.properties turns the tenant off; its default is on.
        assertFalse(tenants.getDefaultTenant().getOidcTenantConfig().tenantEnabled);
    }

    private static void schedule(String id, ZonedDateTime at, String callback) throws Exception {
        // at is embedded through its toString, the ISO form with an offset. The SCHEDULED check
        // means every caller also checks that the POST was accepted.
        HttpResponse<String> response = post("{\"id\":\"" + id + "\",\"expirationTime\":\"" + at
                + "\",\"callbackEndpoint\":\"" + callback + "\"}");
        assertTrue(response.body().contains("\"status\":\"SCHEDULED\""), response.body());
    }

    private static void awaitStatus(String id, String status) throws Exception {
        String expected = "\"status\":\"" + status + "\"";
        String body = "";
        // Polls up to 50 times at 100 ms, about 5 s in all, and stops as soon as the body holds
        // the status. The final assertion reports the last body on failure.
        for (int i = 0; i < 50 && !body.contains(expected); i++) {
            Thread.sleep(100);
            body = get(id).body();
        }
        assertTrue(body.contains(expected), body);
    }

    private static HttpResponse<String> post(String json) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(BASE + "/jobs"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)));
    }

    private static HttpResponse<String> get(String id) throws Exception {
        return send(HttpRequest.newBuilder(jobUri(id)));
    }

    private static URI jobUri(String id) {
        return URI.create(BASE + "/jobs/" + id);
    }

    /**
     * Every request goes through one shared client and blocks until the whole body is read as a
     * string.
     */
    private static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
