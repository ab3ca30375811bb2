package com.obromex.multisim.r;

/**
 * Empty type used as the return type of MultiSimManagerFactory.create: the SIM access that suits
 * the API level.
 */
public interface MultiSimManager {
}
