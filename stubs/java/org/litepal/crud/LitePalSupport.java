// Stand-in for LitePal: base of a model class stored in its own table (one column per field).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    // Row id once saved (0 before).
    protected transient long baseObjId;

    // Inserts the object, or updates its row when it was saved or found before.
    public boolean save() {
        try {
            LitePal.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
