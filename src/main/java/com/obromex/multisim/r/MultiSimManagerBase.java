package com.obromex.multisim.r;

/**
 * Abstract base with no members, extended by every implementation that
 * MultiSimManagerFactory.create returns.
 */
public abstract class MultiSimManagerBase implements MultiSimManager {
}
