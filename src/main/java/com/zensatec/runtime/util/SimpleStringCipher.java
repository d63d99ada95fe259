package com.zensatec.runtime.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** A reversible cipher for short strings with printable output. */
public class SimpleStringCipher {

    private static final byte[] key = "zensatec.cloudcompiler".getBytes(StandardCharsets.UTF_8);

    /** The UTF-8 bytes of the text, xor-ed with the key and Base64 encoded. */
    public static String encrypt(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int ii = 0; ii < bytes.length; ii++)
            bytes[ii] ^= key[ii % key.length];
        return Base64.getEncoder().encodeToString(bytes);
    }
}
