// Stand-in for the B4A runtime's Application keyword: the version from the manifest.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    private static PackageInfo info() throws Exception {
        return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0);
    }

    public static String getVersionName() throws Exception {
        return info().versionName;
    }

    public static int getVersionCode() throws Exception {
        return info().versionCode;
    }
}
