/*
 * Multicasts each item to every observer subscribed at that moment. Observers sit in an immutable
 * array that is swapped by compare-and-set, so adds and removes never lock. A terminal call stores
 * any error, swaps in the terminated sentinel c and signals every observer in the array it
 * replaced. Observers that subscribe later get the stored error or completion at once. Each
 * observer is wrapped in a_2, whose boolean flag marks it disposed so later signals skip it.
 */
package i.a.r;

import i.a.i_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2<T> extends c_2<T> {
    /**
     * The inherited flag is false while the wrapper is active and becomes true only in dispose().
     */
    final static class a_2<T> extends AtomicBoolean implements i.a.l.b_2 {
        private static final long serialVersionUID = 3562861878281475070L;

        final i_2<? super T> a;

        final b_2<T> b;

        a_2(i_2<? super T> observer, b_2<T> parent) {
            this.a = observer;
            this.b = parent;
        }

        public boolean a() {
            return get();
        }

        public void b() {
            if (!get()) {
                a.onComplete();
            }
        }

        /**
         * An error that arrives after disposal goes to i.a.p.a_2.l instead of the observer.
         */
        public void c(Throwable e) {
            if (get()) {
                i.a.p.a_2.l(e);
            } else {
                a.a(e);
            }
        }

        public void d(T value) {
            if (!get()) {
                a.onNext(value);
            }
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                b.D(this);
            }
        }
    }


    /**
     * Both sentinels are empty and are told apart only by identity: c means terminated, d means
     * there are no observers yet.
     */
    static final a_2[] c = new a_2[0];

    static final a_2[] d = new a_2[0];

    final AtomicReference<a_2<T>[]> a;

    Throwable b;

    b_2() {
        this.a = new AtomicReference(d);
    }

    public static <T> b_2<T> C() {
        return new b_2();
    }

    /**
     * Retries until its copy wins the swap; with two observers it builds a length-3 copy with ps
     * at index 2. Returns false once terminated, so the caller can replay the end signal.
     */
    boolean B(a_2<T> ps) {
        a_2<T>[] current, updated;
        do {
            current = a.get();
            if (current == c) {
                return false;
            }
            int n = current.length;
            updated = new a_2[n + 1];
            System.arraycopy(current, 0, updated, 0, n);
            updated[n] = ps;
        } while (!a.compareAndSet(current, updated));

        return true;
    }

    void D(a_2<T> s) {
        a_2<T>[] current, updated;
        do {
            current = a.get();
            if (current == c || current == d) {
                return;
            }

            int n = current.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == s) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            // Dropping the last observer restores sentinel d rather than a fresh empty array, so
            // identity checks still work. With n=3 and j=1, index 0 is copied, then index 2 moves
            // to index 1.
            if (n == 1) {
                updated = d;
            } else {
                updated = new a_2[n - 1];
                System.arraycopy(current, 0, updated, 0, j);
                System.arraycopy(current, j + 1, updated, j, n - j - 1);
            }
        } while (!a.compareAndSet(current, updated));
    }

    @Override
    public void a(Throwable t) {
        i.a.n.b.b_2.d(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");

        a_2<T>[] current = a.get();
        if (current == c) {
            i.a.p.a_2.l(t);
            return;
        }

        // The error is stored before the swap, so an observer rejected by B can read it.
        b = t;

        for (a_2<T> s : a.getAndSet(c)) {
            s.c(t);
        }
    }

    @Override
    public void b(i.a.l.b_2 disposable) {
        if (a.get() == c) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        a_2<T>[] current = a.get();
        if (current == c) {
            return;
        }
        for (a_2<T> s : a.getAndSet(c)) {
            s.b();
        }
    }

    @Override
    public void onNext(T t) {
        i.a.n.b.b_2.d(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        for (a_2<T> s : a.get()) {
            s.d(t);
        }
    }

    @Override
    protected void x(i_2<? super T> observer) {

        a_2<T> ps = new a_2<>(observer, this);
        // The observer gets its handle before it is added, so it may dispose during this call;
        // that case is caught below and the wrapper is removed again.
        observer.b(ps);
        if (B(ps)) {
            if (ps.a()) {
                D(ps);
                return;
            }
        } else {
            Throwable ex = b;
            if (ex != null) {
                observer.a(ex);
            } else {
                observer.onComplete();
            }
        }
    }
}
