/*
 * Stand-in for data binding's mapper base (the data-binding runtime is not served at this
 * version): a() lists the mappers of the modules this one depends on, none by default.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class c {

    public List<c> a() {
        return Collections.emptyList();
    }
}
