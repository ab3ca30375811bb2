/*
 * Encrypts a string with an RSA public key given as Base64 X.509 text, with or without PEM header
 * lines. The ciphertext comes back as single-line Base64, and any failure is thrown to the caller.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a card number with the payment server's RSA public key (Base64 X.509, as the auth
 * token gives it); the result is Base64.
 */
public class RsaEncryptor {

    public static String encrypt(String plainText, String publicKeyBase64) throws Exception {
        // PEM armour lines and all whitespace, including line breaks, are stripped so that only
        // the Base64 body is decoded.
        String key = publicKeyBase64.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", "");
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding limits the input to the key's byte length minus 11, for example 245
        // bytes for a 2048-bit key. Longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // NO_WRAP keeps the Base64 output on one line with no newlines.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
