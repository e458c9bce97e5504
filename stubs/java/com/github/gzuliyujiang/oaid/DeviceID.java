// Stand-in for gzuliyujiang OAID: asks the system's OAID provider (vendor content provider) for the advertising id.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DeviceID {
    // Vendor OAID content providers and the column holding the id.
    private static final String[][] PROVIDERS = {
            {"content://com.vivo.vms.IdProvider/IdentifierId/OAID", "value"},
            {"content://cn.nubia.identity/identity", "id"},
    };

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        for (String[] provider : PROVIDERS) {
            try (Cursor cursor = context.getContentResolver().query(Uri.parse(provider[0]), null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(provider[1]);
                    String oaid = column >= 0 ? cursor.getString(column) : null;
                    if (oaid != null && !oaid.isEmpty()) {
                        getter.onOAIDGetComplete(oaid);
                        return;
                    }
                }
            } catch (RuntimeException e) {
                // provider missing or refusing: try the next one
            }
        }
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
