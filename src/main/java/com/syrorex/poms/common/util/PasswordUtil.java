package com.syrorex.poms.common.util;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * 密码加密：PBKDF2WithHmacSHA256 over the password, salted with username and salt, as lowercase
 * hex. Deterministic, so login recomputes it from the stored salt and compares.
 */
public class PasswordUtil {

    private static final int ITERATIONS = 10000;

    private static final int KEY_BITS = 256;

    private PasswordUtil() {
    }

    public static String encrypt(String username, String password, String salt) {
        byte[] saltBytes = (username + ":" + salt).getBytes(StandardCharsets.UTF_8);
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), saltBytes, ITERATIONS, KEY_BITS);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("密码加密失败", e);
        } finally {
            spec.clearPassword();
        }
    }
}
