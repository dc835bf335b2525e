/*
 * Derives a password hash with PBKDF2-HMAC-SHA256 over a salt made of the username joined to a
 * per-user salt, and returns it as lowercase hex. The output is deterministic, so a login check
 * recomputes it with the stored salt and compares strings.
 */
package com.syrorex.poms.common.util;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * 密码加密：PBKDF2WithHmacSHA256，以 username 和 salt 加盐，结果为小写十六进制；
 * 同样的输入结果相同，登录时用存储的 salt 重新计算后比较
 */
public class PasswordUtil {

    private static final int ITERATIONS = 10000;

    private static final int KEY_BITS = 256;

    private PasswordUtil() {
    }

    public static String encrypt(String username, String password, String salt) {
        // The username is part of the salt, so the same password and salt under two usernames hash
        // differently, e.g. "admin" and "x1" give the salt bytes of "admin:x1".
        byte[] saltBytes = (username + ":" + salt).getBytes(StandardCharsets.UTF_8);
        // 256 key bits give 32 bytes, which becomes a 64-character hex string. A null password
        // fails here with a NullPointerException.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), saltBytes, ITERATIONS, KEY_BITS);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // For a negative byte, Formatter adds 256 before printing, so -1 prints as "ff".
                // Every byte therefore yields exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("密码加密失败", e);
        } finally {
            // Runs on success and on failure, wiping the spec's copy of the password chars.
            spec.clearPassword();
        }
    }
}
