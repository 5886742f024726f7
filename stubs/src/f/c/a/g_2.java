/*
 * Stand-in for the permission library's request (not served): e takes the activity, c the
 * permissions, d asks the system for those not yet granted and answers through b.
 */
package f.c.a;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class g_2 {

    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 e(Activity activity) {
        return new g_2(activity);
    }

    public g_2 c(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public void d(b callback) {
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions#" + requests++, new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    answer(result, callback);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    private void answer(Map<String, Boolean> result, b callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = true;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(result.get(permission))) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.a(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.b(denied, never);
        }
    }
}
