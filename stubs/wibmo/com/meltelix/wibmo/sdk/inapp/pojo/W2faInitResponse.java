// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the base of
// the payment-init responses (IapInitResponse).
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class W2faInitResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
