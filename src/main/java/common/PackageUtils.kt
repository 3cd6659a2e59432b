/*
 * Looks up PackageInfo with flags 0; an unknown package name throws NameNotFoundException.
 */
package common

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageUtils {
    fun getPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo =
        packageManager.getPackageInfo(packageName, 0)
}
