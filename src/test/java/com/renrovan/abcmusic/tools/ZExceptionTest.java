/*
 * Tests how ZException.check turns reply text into exceptions: thrownBy returns the thrown
 * exception or fails the test, and each test asserts its error code or message. The last test also
 * captures log records to see what a non-JSON reply logs.
 */
package com.renrovan.abcmusic.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class ZExceptionTest {

    private static ZException thrownBy(String content) {
        try {
            ZException.check(content);
        } catch (ZException e) {
            return e;
        }
        fail("no ZException for " + content);
        // fail throws an AssertionError, so this return is never reached; Java still requires it
        // because it cannot see that.
        return null;
    }

    @Test
    public void errorObjectGivesItsCodeAndText() {
        ZException e = thrownBy("{\"error\":{\"code\":\"4\",\"text\":\"Token expired\"}}");
        assertEquals(ZException.EXPIRED_TOKEN, e.getErrorCode());
        assertEquals("Token expired", e.getMessage());
    }

    @Test
    public void topLevelCodeThrowsOnlyFor403() throws ZException {
        ZException e = thrownBy("{\"code\":\"403\",\"text\":\"Enter the captcha\"}");
        assertEquals(403, e.getErrorCode());
        assertEquals("Enter the captcha", e.getMessage());
        // A top-level code other than 403, or no code at all, must pass without throwing.
        ZException.check("{\"code\":\"200\"}");
        ZException.check("{\"data\":[]}");
    }

    @Test
    public void emptyReplyGivesNoData() {
        assertEquals(ZException.NO_DATA, thrownBy("").getErrorCode());
    }

    @Test
    public void replyThatIsNotJsonIsLoggedAndGivesNoData() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        // The handler goes on the logger named after ZException, and the finally block removes it
        // so later tests see no stray handler.
        java.util.logging.Logger log = java.util.logging.Logger.getLogger(ZException.class.getName());
        log.addHandler(handler);
        try {
            assertEquals(ZException.NO_DATA, thrownBy("not json").getErrorCode());
        } finally {
            log.removeHandler(handler);
        }
        assertEquals(1, records.size());
        assertEquals(Level.SEVERE, records.get(0).getLevel());
    }
}
