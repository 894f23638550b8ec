// Stand-in for the PermissionsDispatcher runtime, which no registry here serves: the members the
// app calls, doing the real checks through the Android API.
package permissions.dispatcher;

/** Handed to a rationale so that the user's answer can go on with the request or drop it. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
