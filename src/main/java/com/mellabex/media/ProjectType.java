/*
 * Names five project variants as plain constants with no attached data.
 */
package com.mellabex.media;

public enum ProjectType {
    MELLABEX,
    NPTCR,
    NBTCR,
    MATA,
    ESAMAY
}
