/*
 * Stand-in for the HTTP library's cache modes (not served): ONLY_NETWORK never answers from a
 * cache.
 */
package j.f.b;

public enum b {
    ONLY_NETWORK
}
