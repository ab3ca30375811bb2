/*
 * Abstract base that is both an e_2 and an i_2, adding no members of its own.
 */
package i.a.r;

import i.a.e_2;
import i.a.i_2;

public abstract class c_2<T> extends e_2<T> implements i_2<T> {
}
