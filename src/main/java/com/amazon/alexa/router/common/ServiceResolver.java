/*
 * Picks one service to bind for an intent. A candidate survives only if its service declares a
 * given permission and its package holds another. resolveBindIntent queries the package manager
 * and filters the returned list in place. It then narrows ties to system apps and returns the
 * first survivor, or null.
 */
package com.amazon.alexa.router.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

import java.util.List;

public final class ServiceResolver
{
    public static final String TAG;
    
    static {
        TAG = LogTag.forClass(ServiceResolver.class);
    }
    
    private ServiceResolver() {
    }
    
    /**
     * Returns null when either permission is null, the package manager is missing, the query finds
     * nothing, or every candidate is filtered out.
     */
    public static ResolveInfo resolveBindIntent(final Context context, final Intent intent, final String servicePermission, final String packagePermission) {
        if (servicePermission == null || packagePermission == null) {
            Log.w(ServiceResolver.TAG, "Must specify the permission protecting the service, as well as a permission held by the service's package.");
            return null;
        }
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Log.w(ServiceResolver.TAG, "Package manager is not available.");
            return null;
        }
        ResolveInfo resolveInfo = null;
        // Flags of 0 request no extra match options; the list returned here is then edited in
        // place.
        final List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
        if (queryIntentServices != null) {
            if (!queryIntentServices.isEmpty()) {
                // Walks from the end, so removing index i leaves the indices still to be visited
                // unchanged.
                for (int i = queryIntentServices.size() - 1; i >= 0; --i) {
                    final ResolveInfo resolveInfo2 = queryIntentServices.get(i);
                    // The service's declared permission must equal servicePermission exactly, so a
                    // service that declares none fails this check.
                    if (!servicePermission.equals(resolveInfo2.serviceInfo.permission)) {
                        Log.w(ServiceResolver.TAG, String.format("Service (%s) does not enforce the required permission (%s)", resolveInfo2.serviceInfo.name, servicePermission));
                        queryIntentServices.remove(i);
                    }
                    else {
                        final String packageName = resolveInfo2.serviceInfo.packageName;
                        // Any result other than PERMISSION_GRANTED drops the candidate.
                        if (packageManager.checkPermission(packagePermission, packageName) != PackageManager.PERMISSION_GRANTED) {
                            Log.w(ServiceResolver.TAG, String.format("Package (%s) does not hold the required permission (%s)", packageName, packagePermission));
                            queryIntentServices.remove(i);
                        }
                    }
                }
                final int size = queryIntentServices.size();
                // With several candidates left, keep only system or updated system apps
                if (size > 1) {
                    for (int j = size - 1; j >= 0; --j) {
                        final ResolveInfo resolveInfo3 = queryIntentServices.get(j);
                        try {
                            final int flags = packageManager.getApplicationInfo(resolveInfo3.serviceInfo.packageName, 0).flags;
                            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0x0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0x0) {
                                continue;
                            }
                            queryIntentServices.remove(j);
                        }
                        catch (PackageManager.NameNotFoundException e) {
                            // A package that cannot be looked up is dropped, the same as a
                            // non-system one.
                            queryIntentServices.remove(j);
                        }
                    }
                }
                if (queryIntentServices.size() > 1) {
                    Log.w(ServiceResolver.TAG, "More than one permission-enforced system service can handle intent " + intent + " and permission " + servicePermission);
                }
                if (!queryIntentServices.isEmpty()) {
                    // When several remain, the first in the package manager's order wins, after
                    // the warning above.
                    resolveInfo = queryIntentServices.get(0);
                }
                return resolveInfo;
            }
        }
        return resolveInfo;
    }
}
