/*
 * Pins down how Result's factory methods and setters set the success flag and the code. In every
 * case tested, the flag and the code move together: 200 goes with success, and 500 or a given code
 * goes with failure.
 */
package com.syrorex.poms.common.api.vo;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ResultTest {

    @Test
    void okIsSuccessWithCode200() {
        Result<Integer> r = Result.OK(5);
        assertTrue(r.isSuccess());
        assertEquals(200, r.getCode());
        assertEquals(5, r.getResult());
    }

    @Test
    void errorIsCode500WithMessage() {
        Result<?> r = Result.error("失败");
        assertFalse(r.isSuccess());
        assertEquals(500, r.getCode());
        assertEquals("失败", r.getMessage());
    }

    @Test
    void errorWithCodeKeepsThatCode() {
        Result<?> r = Result.error(402, "工单已关闭");
        assertFalse(r.isSuccess());
        assertEquals(402, r.getCode());
        assertEquals("工单已关闭", r.getMessage());
    }

    @Test
    void error500OverridesEarlierSuccess() {
        Result<Object> r = new Result<>();
        r.setSuccess(true);
        // error500 must clear a success flag that was set earlier, not only set the code.
        r.error500("新增失败");
        assertFalse(r.isSuccess());
        assertEquals(500, r.getCode());
    }

    @Test
    void setSuccessFalseGivesCode500() {
        Result<Object> r = new Result<>();
        // setSuccess is not a plain setter: passing false alone also sets the code to 500.
        r.setSuccess(false);
        assertEquals(500, r.getCode());
    }

    @Test
    void okWithStringCarriesItAsMessageAndResult() {
        // A single String passed to OK fills both the message and the result.
        Result<Object> r = Result.OK("http://host/app.apk");
        assertEquals("http://host/app.apk", r.getMessage());
        assertEquals("http://host/app.apk", r.getResult());
    }
}
