package com.ixvevel.np.security;

public final class R {
    private R() {
    }
}
