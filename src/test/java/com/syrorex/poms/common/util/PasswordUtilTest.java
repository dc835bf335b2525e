/*
 * Checks that PasswordUtil.encrypt is deterministic for equal username, password and salt, and
 * that changing one character of the salt changes the hash.
 */
package com.syrorex.poms.common.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PasswordUtilTest {

    @Test
    void sameInputsGiveSameHash() {
        assertEquals(PasswordUtil.encrypt("admin", "123456", "abcd1234"),
                PasswordUtil.encrypt("admin", "123456", "abcd1234"));
    }

    @Test
    void otherSaltGivesOtherHash() {
        assertNotEquals(PasswordUtil.encrypt("admin", "123456", "abcd1234"),
                PasswordUtil.encrypt("admin", "123456", "abcd1235"));
    }
}
