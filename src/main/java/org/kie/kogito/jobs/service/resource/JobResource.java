/*
 * Serves a REST API over an in-memory map from job id to job: POST schedules a job, GET reads it
 * and DELETE cancels it. Scheduling pairs each job with a CompletableFuture that waits out the
 * delay and then runs callBack on the managed executor. callBack posts the job as JSON and records
 * EXECUTED or ERROR in the volatile status. Replacing or cancelling a job cancels its future with
 * cancel(false), which never interrupts a callback already under way. No code in this class
 * removes jobs from the map.
 */
package org.kie.kogito.jobs.service.resource;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.arc.Arc;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * Schedules jobs, kept in memory: at its expiration time each job's JSON is posted to its callback
 * endpoint, on the managed executor.
 */
@Path("/jobs")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class JobResource {

    /**
     * A concurrent map, because request threads put and read jobs while executor threads touch
     * only the Job objects.
     */
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final HttpClient client = HttpClient.newHttpClient();
    // Arc holds one instance of this resource, made on first request, after these beans exist.
    private final ManagedExecutor executor = Arc.container().instance(ManagedExecutor.class).get();
    /**
     * The same ObjectMapper bean the context resolver holds, so a callback body is serialized the
     * way responses are.
     */
    private final ObjectMapper mapper = Arc.container().instance(ObjectMapper.class).get();

    @POST
    public Job schedule(Job job) {
        if (job == null || job.id == null || job.expirationTime == null
                || job.callbackEndpoint == null) {
            throw new BadRequestException("id, expirationTime and callbackEndpoint are required");
        }
        // The status the client sent is overwritten.
        job.status = Job.Status.SCHEDULED;
        // Example: a time 1.5 s ahead gives about 1500 ms. A past time gives a negative delay,
        // which Math.max turns into 0, so the call runs at once.
        long delay = Duration.between(ZonedDateTime.now(), job.expirationTime).toMillis();
        // delayedExecutor only delays the hand-off; callBack itself runs on the managed executor.
        // The future is set before the job enters the map, so any request that finds the job can
        // cancel it.
        job.call = CompletableFuture.runAsync(() -> callBack(job), CompletableFuture
                .delayedExecutor(Math.max(delay, 0), TimeUnit.MILLISECONDS, executor));
        Job replaced = jobs.put(job.id, job);
        if (replaced != null) {
            // A replaced callback that is already running finishes, and its status lands on the
            // replaced object, not on the job now in the map.
            replaced.call.cancel(false);
        }
        return job;
    }

    @GET
    @Path("/{id}")
    public Job get(@PathParam("id") String id) {
        // A missing id becomes a NotFoundException, which DefaultErrorMapper answers with 404 and
        // a JSON message.
        Job job = jobs.get(id);
        if (job == null) {
            throw new NotFoundException("Job " + id + " not found");
        }
        return job;
    }

    @DELETE
    @Path("/{id}")
    public Job cancel(@PathParam("id") String id) {
        // Goes through get, so an unknown id also gives 404.
        Job job = get(id);
        // A job whose call already ran keeps the status that call gave it.
        if (job.call.cancel(false)) {
            job.status = Job.Status.CANCELED;
        }
        return job;
    }

    private void callBack(Job job) {
        // URI.create throws IllegalArgumentException for a malformed endpoint. A serialization
        // failure in writeValueAsBytes is an IOException. Both end in ERROR below.
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(job.callbackEndpoint))
                    .header("Content-Type", MediaType.APPLICATION_JSON)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(mapper.writeValueAsBytes(job)))
                    .build();
            // The body is discarded and only the status code counts; send blocks this executor
            // thread until the endpoint answers.
            int status = client.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            // Any 2xx gives EXECUTED; for example, a 404 from an unknown path or a 500 gives
            // ERROR.
            job.status = status >= 200 && status < 300 ? Job.Status.EXECUTED : Job.Status.ERROR;
        } catch (IOException | InterruptedException | IllegalArgumentException e) {
            // An endpoint that can't be reached or isn't a valid HTTP URI.
            job.status = Job.Status.ERROR;
        }
    }
}
