/*
 * Checks the language|country|variant text form of a Locale in both directions. Empty parts are
 * allowed, so "fr||" reads as French, while null reads as null and two parts fail.
 */
package com.pb.spectrum.platform.server.common.locale;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class LocaleUtilTest {

    @Test
    public void parseAndFormat() {
        Locale locale = new Locale("en", "US", "POSIX");
        assertEquals("en|US|POSIX", LocaleUtil.format(locale));
        assertEquals(locale, LocaleUtil.parse("en|US|POSIX"));
        assertEquals(Locale.FRENCH, LocaleUtil.parse("fr||"));
        assertNull(LocaleUtil.parse(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void tooFewPartsFail() {
        LocaleUtil.parse("en|US");
    }
}
