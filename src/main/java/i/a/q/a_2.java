/*
 * Builds two shared instances once, when the class initializes, and hands them out through
 * accessors. Each nested Callable returns the single instance held by a matching holder class,
 * which the JVM creates only on that holder's first use. The static block passes four such
 * Callables to i.a.p.a_2 methods and keeps the h and e results as fields a and b.
 */
package i.a.q;

import i.a.j_2;
import i.a.n.g.n;
import i.a.n.g.o;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class a_2 {
    static final j_2 a;
    static final j_2 b;

    public static j_2 a() {
        return i.a.p.a_2.k(b);
    }

    /**
     * Unlike a() and c(), this returns a new wrapper around the given executor on every call.
     */
    public static j_2 b(Executor executor) {
        return new i.a.n.g.d_2(executor, false);
    }

    public static j_2 c() {
        return i.a.p.a_2.n(a);
    }

    final static class b_2 implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return a_3.a;
        }
    }

    final static class h_2 implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return g_2.a;
        }
    }

    final static class f_2 implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return e_2.a;
        }
    }

    final static class c_2 implements Callable<j_2> {
        @Override
        public j_2 call() throws Exception {
            return d_2.a;
        }
    }

    final static class e_2 {
        static final j_2 a = new i.a.n.g.g_2();
    }

    final static class d_2 {
        static final j_2 a = new i.a.n.g.f_2();
    }

    final static class a_3 {
        static final j_2 a = new i.a.n.g.b_2();
    }

    final static class g_2 {
        static final j_2 a = new n();
    }


    static {
        // The f and g results below are not kept, and a and b are final, so each is assigned
        // exactly once here.
        a = i.a.p.a_2.h(new h_2());
        b = i.a.p.a_2.e(new b_2());
        i.a.p.a_2.f(new c_2());
        o.e();
        i.a.p.a_2.g(new f_2());

    }
}
