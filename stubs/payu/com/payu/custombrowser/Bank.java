// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the browser's
// payment page, handed to setCBProperties and the web clients (never shown by the stand-in, which takes no payment).
package com.payu.custombrowser;

public class Bank {
}
