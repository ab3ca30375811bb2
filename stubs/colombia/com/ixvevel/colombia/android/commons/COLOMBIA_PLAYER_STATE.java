// Stand-in for the ad network's core: the states of its video-ad player.
package com.ixvevel.colombia.android.commons;

public enum COLOMBIA_PLAYER_STATE {
    IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, ERROR
}
