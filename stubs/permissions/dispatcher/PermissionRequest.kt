// Stand-in for PermissionsDispatcher's PermissionRequest (not served).
package permissions.dispatcher

/** Handed to a rationale callback: proceed asks the system for the permission, cancel drops it. */
interface PermissionRequest {
    fun proceed()
    fun cancel()
}
