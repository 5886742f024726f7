/*
 * Stand-in for the reactive library's observer (not served under this name): d receives the
 * result, then onComplete runs; onError receives a failure instead.
 */
package g.a.a.g;

public abstract class a<T> {

    public abstract void d(T value);

    public abstract void onError(Throwable e);

    public abstract void onComplete();
}
