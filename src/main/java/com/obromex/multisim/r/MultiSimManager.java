package com.obromex.multisim.r;

/**
 * Empty type used as the return type of c_2.a: the SIM access that suits the API level.
 */
public interface MultiSimManager {
}
