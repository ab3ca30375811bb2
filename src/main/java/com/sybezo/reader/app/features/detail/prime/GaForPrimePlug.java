/*
 * Declares one callback, fireGa, taking no arguments and returning nothing.
 */
package com.sybezo.reader.app.features.detail.prime;

public interface GaForPrimePlug {
    void fireGa();
}
