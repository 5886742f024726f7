package j.f.b;

/**
 * Stand-in for the HTTP library's cache modes (not served): ONLY_NETWORK never answers from a
 * cache.
 */
public enum b {
    ONLY_NETWORK
}
