/*
 * Creates security checks, binds the constructor and the intercept method of each of four
 * interceptor classes to one of them, and then calls create. The recorder first makes eight
 * checks, two each from rolesAllowed, permitAll, authenticated and denyAll, and stores them under
 * proxykey75 to proxykey82. It also stores a builder under proxykey84. Each addMethod call reads
 * the builder and one check back out of the context, so all putValue calls must come before the
 * first addMethod. create then receives the same builder after all eight methods are added.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Slot 0 holds the recorder and slots 1 to 10 hold the string arrays: two role arrays
        // followed by eight parameter-type arrays, one for each addMethod call.
        Object[] tmp = new Object[11];
        deploy_0(context, tmp);
    }

    public void deploy_0(StartupContext context, Object[] tmp) {
        // Each rolesAllowed call gets its own one-element array; a new one is built before the
        // second call instead of reusing this one.
        String[] tmp3 = new String[1];
        tmp3[0] = "";
        tmp[1] = (Object) (tmp3);
        tmp[0] = (Object) (new SecurityCheckRecorder());
        Object tmp2 = tmp[1];
        tmp3 = (String[]) tmp2;
        Object tmp4 = tmp[0];
        SecurityCheckRecorder securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        // proxykey75 ends up on the RolesAllowedInterceptor constructor, and proxykey76, made the
        // same way, ends up on its intercept method.
        context.putValue("proxykey75", securityCheckRecorder.rolesAllowed(tmp3));
        tmp3 = new String[1];
        tmp3[0] = "";
        tmp[2] = (Object) (tmp3);
        tmp2 = tmp[2];
        tmp3 = (String[]) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        context.putValue("proxykey76", securityCheckRecorder.rolesAllowed(tmp3));
        // Each kind of check is created twice, and each of the eight checks is used by exactly one
        // addMethod call below.
        context.putValue("proxykey77", securityCheckRecorder.permitAll());
        context.putValue("proxykey78", securityCheckRecorder.permitAll());
        context.putValue("proxykey79", securityCheckRecorder.authenticated());
        context.putValue("proxykey80", securityCheckRecorder.authenticated());
        context.putValue("proxykey81", securityCheckRecorder.denyAll());
        context.putValue("proxykey82", securityCheckRecorder.denyAll());
        // The builder must be stored before the first read of proxykey84, since every later step
        // fetches it from the context instead of keeping a local reference.
        context.putValue("proxykey84", securityCheckRecorder.newBuilder());
        // An empty parameter-type array together with "<init>", the JVM name for a constructor,
        // identifies the no-argument constructor.
        tmp3 = new String[0];
        tmp[3] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        RuntimeValue runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[3];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey81");
        SecurityCheck securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        // Binds the DenyAllInterceptor constructor to the check under proxykey81; its intercept
        // method gets proxykey82 next.
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                tmp3,
                securityCheck);
        // intercept is described by a single parameter type, InvocationContext, given by its fully
        // qualified name.
        tmp3 = new String[1];
        tmp3[0] = "javax.interceptor.InvocationContext";
        tmp[4] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[4];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey82");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                tmp3,
                securityCheck);
        tmp3 = new String[0];
        tmp[5] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[5];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey75");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                tmp3,
                securityCheck);
        tmp3 = new String[1];
        tmp3[0] = "javax.interceptor.InvocationContext";
        tmp[6] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[6];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey76");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                tmp3,
                securityCheck);
        tmp3 = new String[0];
        tmp[7] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[7];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey79");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        // AuthenticatedInterceptor pairs proxykey79 with its constructor, and the next call pairs
        // proxykey80 with its intercept method.
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                tmp3,
                securityCheck);
        tmp3 = new String[1];
        tmp3[0] = "javax.interceptor.InvocationContext";
        tmp[8] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[8];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey80");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                tmp3,
                securityCheck);
        tmp3 = new String[1];
        tmp3[0] = "javax.interceptor.InvocationContext";
        tmp[9] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[9];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey78");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        // PermitAllInterceptor is added intercept first, with proxykey78, and then its constructor
        // with proxykey77, the reverse of the other three.
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                tmp3,
                securityCheck);
        tmp3 = new String[0];
        tmp[10] = (Object) (tmp3);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        tmp2 = tmp[10];
        tmp3 = (String[]) tmp2;
        tmp2 = context.getValue("proxykey77");
        securityCheck = (SecurityCheck) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        securityCheckRecorder.addMethod(
                runtimeValue,
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                tmp3,
                securityCheck);
        tmp2 = context.getValue("proxykey84");
        runtimeValue = (RuntimeValue) tmp2;
        securityCheckRecorder = (SecurityCheckRecorder) tmp4;
        // create is called once, after all eight addMethod calls have been made on the builder
        // from proxykey84; its result is not stored.
        securityCheckRecorder.create(runtimeValue);
    }

}
