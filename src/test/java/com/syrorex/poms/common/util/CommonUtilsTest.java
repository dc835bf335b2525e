package com.syrorex.poms.common.util;

import com.syrorex.poms.BaseApiTest;
import org.junit.jupiter.api.Test;

import java.text.ParseException;

import static org.junit.jupiter.api.Assertions.*;

/** In the started program, so in its zone: DateUtils keeps one format per thread, in the zone of its first use. */
class CommonUtilsTest extends BaseApiTest {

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
