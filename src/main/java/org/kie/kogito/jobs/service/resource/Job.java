package org.kie.kogito.jobs.service.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.ZonedDateTime;
import java.util.concurrent.CompletableFuture;

/**
 * A job: at its expiration time its JSON is posted to its callback endpoint.
 */
public class Job {

    public enum Status {
        SCHEDULED,
        EXECUTED,
        CANCELED,
        ERROR
    }

    public String id;
    public ZonedDateTime expirationTime;
    public String callbackEndpoint;
    // Set by the executor thread that calls back, read by request threads.
    public volatile Status status;

    // The pending callback, cancelled when the job is cancelled or replaced.
    @JsonIgnore
    CompletableFuture<Void> call;
}
