// Stand-in for PermissionsDispatcher's ktx API (not served): constructPermissionsRequest builds a
// requester whose launch() checks the permissions, shows the rationale callback when the system
// says so, and otherwise asks the system through an activity-result request on a headless child
// fragment, then calls requiresPermission, onPermissionDenied or onNeverAskAgain.
package permissions.dispatcher.ktx

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.dispatcher.PermissionRequest

interface PermissionsRequester {
    fun launch()
}

fun Fragment.constructPermissionsRequest(
    vararg permissions: String,
    onShowRationale: ((PermissionRequest) -> Unit)? = null,
    onPermissionDenied: (() -> Unit)? = null,
    onNeverAskAgain: (() -> Unit)? = null,
    requiresPermission: () -> Unit
): PermissionsRequester = FragmentPermissionsRequester(
    this, arrayOf(*permissions), onShowRationale, onPermissionDenied, onNeverAskAgain, requiresPermission
)

private class FragmentPermissionsRequester(
    private val fragment: Fragment,
    private val permissions: Array<String>,
    private val onShowRationale: ((PermissionRequest) -> Unit)?,
    private val onPermissionDenied: (() -> Unit)?,
    private val onNeverAskAgain: (() -> Unit)?,
    private val requiresPermission: () -> Unit
) : PermissionsRequester {

    override fun launch() {
        val context = fragment.requireContext()
        when {
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            } -> requiresPermission()
            onShowRationale != null && shouldShowRationale() -> onShowRationale.invoke(object : PermissionRequest {
                override fun proceed() = request()
                override fun cancel() {
                    onPermissionDenied?.invoke()
                }
            })
            else -> request()
        }
    }

    private fun shouldShowRationale() = permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

    private fun request() {
        val requestFragment = PermissionRequestFragment()
        requestFragment.onResult = { grants ->
            fragment.childFragmentManager.beginTransaction().remove(requestFragment).commitAllowingStateLoss()
            when {
                grants.isNotEmpty() && grants.values.all { it } -> requiresPermission()
                !shouldShowRationale() -> onNeverAskAgain?.invoke() ?: onPermissionDenied?.invoke()
                else -> onPermissionDenied?.invoke()
            }
        }
        requestFragment.permissions = permissions
        fragment.childFragmentManager.beginTransaction().add(requestFragment, TAG).commitNow()
    }

    private companion object {
        const val TAG = "permissions.dispatcher.request"
    }
}

/** Headless fragment that owns the activity-result launcher for one permission request. */
class PermissionRequestFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var onResult: ((Map<String, Boolean>) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onResult?.invoke(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After this fragment is recreated, permissions is empty again and onResult is null, so it
        // only removes itself and no callback of the request ever runs; the library keeps a
        // pending request in a ViewModel, so its result still reaches the callbacks after
        // recreation.
        if (permissions.isEmpty()) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            launcher.launch(permissions)
        }
    }
}
