package com.obromex.multisim.r;

/**
 * Empty type used as the return type of c_2.a.
 */
public interface b_2 {
}
