/*
 * Stand-in for the permission library's answer (not served): a(granted, all) for the permissions
 * granted, b(denied, never) for those denied, never when the system will not ask again.
 */
package f.c.a;

import java.util.List;

public interface b {

    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean never);
}
