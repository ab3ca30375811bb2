/*
 * Encrypts and decrypts strings with a Cipher whose transformation and key algorithm come from
 * string resources, and encodes ciphertext as Base64 without line wraps. Both directions call
 * getSecretKey to build a 16-character key from a comma-separated resource. They take its UTF-8
 * bytes, padded or cut to 16 bytes, and use that same byte array as both key and IV. decrypt
 * therefore reverses encrypt only when both read identical resources.
 */
package com.mellabex.media;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;

import com.mellabex.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {

    /*
        value is the plain string to encrypt with the locally derived key
        and the cipher scheme taken from resources.
        codeString is the Base64 encoded encrypted String;
        on a crypto failure value is returned unchanged.
     */
    public static String encrypt(String value, Context context) throws Exception {

        try{
            String secretkey = getSecretKey(context);

            String codeString = "";
            Cipher aesCipher = Cipher.getInstance(context.getResources()
                    .getString(R.string.hiding_scheme));

            byte[] secretKeyBytes = new byte[16];
            byte[] bytes = secretkey.getBytes("UTF-8");
            // Copies at most 16 bytes. A key whose UTF-8 form is longer is cut to its first 16
            // bytes, for example 20 bytes when four of its characters need two bytes each. A
            // shorter key leaves trailing zero bytes.
            System.arraycopy(bytes, 0, secretKeyBytes, 0, bytes.length <= secretKeyBytes.length ? bytes.length : secretKeyBytes.length);

            aesCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKeyBytes, context.getResources().getString(R.string.hide_mode)), new IvParameterSpec(secretKeyBytes));
            // NO_WRAP gives a single line with no trailing newline, which matches the NO_WRAP
            // decode in decrypt.
            codeString = Base64.encodeToString(aesCipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP );

            return codeString;

        }catch ( NoSuchAlgorithmException |
                BadPaddingException |
                IllegalBlockSizeException |
                InvalidAlgorithmParameterException |
                InvalidKeyException |
                UnsupportedEncodingException |
                Resources.NotFoundException |
                NoSuchPaddingException e){
            e.printStackTrace();
        }

        return value;
    }


    /*
        value will receive the Base64 encoded encrypted string
        which is decrypted with the locally derived key
        and the cipher scheme taken from resources.
        codeString is the decrypted String; if decryption fails,
        a zero-filled buffer of the input's length is decoded instead.
     */
    public static String decrypt(String value, Context context) throws Exception {
        String secreetKey = getSecretKey(context);

        String codeString = "";
        Cipher aesCipher = Cipher.getInstance(context.getResources()
                .getString(R.string.hiding_scheme));

        byte[] secretKeyBytes = new byte[16];
        byte[] bytes = secreetKey.getBytes("UTF-8");
        System.arraycopy(bytes, 0, secretKeyBytes, 0, bytes.length <= secretKeyBytes.length ? bytes.length : secretKeyBytes.length);

        aesCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKeyBytes, context.getResources().getString(R.string.hide_mode)), new IvParameterSpec(secretKeyBytes));

        // For a 24-character input that fails to decrypt, the result is a string of 24 U+0000
        // characters.
        byte[] codeBytes = new byte[value.length()];

        try{
            codeBytes = aesCipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
        }catch (Exception e){

        }

        codeString = new String(codeBytes, "UTF-8");
        return codeString;

    }

    private static String getSecretKey(Context context){
        String scheme = context.getResources().getString(R.string.local_string);

        // Each comma-separated piece is Base64-decoded to text, and the order of the pieces fixes
        // the order of the key characters.
        String[] stringList = scheme.split(",");
        LinkedList<String> hexLinkedList = new LinkedList<>();
        for (String s : stringList) {
            byte[] decodedS = Base64.decode(s.getBytes(), Base64.NO_WRAP);
            hexLinkedList.add(new String(decodedS, Charset.forName("UTF-8")));
        }

        // Holds 16 characters. More than 16 pieces raise ArrayIndexOutOfBoundsException, and fewer
        // than 16 leave U+0000 in the remaining slots, which still appear in the returned string.
        char[] charList = new char[16];
        for(int i = 0; i< hexLinkedList.size(); i++){
            // Drops the first two characters of each decoded piece and reads the rest as
            // hexadecimal; for example, a piece ending in 4f gives char 0x4F (79). A remainder
            // that is not hex throws NumberFormatException.
            charList[i] = (char) Integer.parseInt(hexLinkedList.get(i).substring(2), 16);
        }

        return charsToString(charList);
    }

    private static String charsToString(final char[] chars) {
        final StringBuilder builder = new StringBuilder(chars.length);
        for (char c : chars) {
            builder.append(c);
        }

        return builder.toString();
    }
}
