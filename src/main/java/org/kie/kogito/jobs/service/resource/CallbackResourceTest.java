package org.kie.kogito.jobs.service.resource;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * A callback endpoint on this same service, so that a job can call back here.
 */
@Path("/callback")
public class CallbackResourceTest {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response callback(Job job) {
        return Response.ok().build();
    }
}
