package com.syletia.unreadw;

import android.content.Context;
import android.content.pm.PackageManager;

public class GCMReceiver {

    private static final String STEALTH_TAP_PACKAGE = "com.syletia.secret";


    static boolean isStealthTapInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STEALTH_TAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
