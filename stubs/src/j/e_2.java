/*
 * Stand-in for the HTTP library's cache settings (not served): h sets the cache folder, its size
 * and the mode that each request follows; j names the form values left out of a cache key.
 */
package j;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class e_2 {

    public static File cacheDir;
    public static long cacheSize;
    public static j.f.b.b cacheMode = j.f.b.b.ONLY_NETWORK;
    public static final Set<String> keysOutOfCacheKey = new HashSet<>();

    public static void h(File dir, long size, j.f.b.b mode) {
        cacheDir = dir;
        cacheSize = size;
        cacheMode = mode;
    }

    public static void j(String... keys) {
        keysOutOfCacheKey.addAll(Arrays.asList(keys));
    }
}
