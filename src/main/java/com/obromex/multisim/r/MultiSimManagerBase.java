package com.obromex.multisim.r;

/**
 * Abstract base with no members, extended by every implementation that c_2.a returns.
 */
public abstract class MultiSimManagerBase implements MultiSimManager {
}
