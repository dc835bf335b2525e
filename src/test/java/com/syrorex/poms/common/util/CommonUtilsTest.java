package com.syrorex.poms.common.util;

import org.junit.jupiter.api.Test;

import java.text.ParseException;

import static org.junit.jupiter.api.Assertions.*;

class CommonUtilsTest {

    @Test
    void cronCountIncludesStartAndExcludesEnd() throws ParseException {
        // A daily midnight cron fires 31 times in March: on the 1st at the start, not on April 1st.
        assertEquals(31, CommonUtils.calcWorksheetCount("0 0 0 * * ?",
                DateUtils.parseDate("2024-03-01"), DateUtils.parseDate("2024-04-01")));
    }

    @Test
    void invalidCronCountsZero() throws ParseException {
        assertEquals(0, CommonUtils.calcWorksheetCount("not a cron",
                DateUtils.parseDate("2024-03-01"), DateUtils.parseDate("2024-04-01")));
    }
}
