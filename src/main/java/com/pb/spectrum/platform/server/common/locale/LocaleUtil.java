package com.pb.spectrum.platform.server.common.locale;

import java.util.Locale;

/**
 * This class provides functionality to parse and format string representations of Locale.
 * <br>
 * The format of a Locale is:<br>
 * [language]|[country]|[variant]
 * <br><br>
 * {@link #parse(String)} will throw an {@link IllegalArgumentException} if the string
 * does not consist of three parts.
 */
public class LocaleUtil {
    
    public static final String LOCALE_DELIMITER = "|";
    /**
     * The brackets make '|' literal. As a bare regex, "|" matches the empty string and would split
     * between every character.
     */
    public static final String LOCALE_DELIMITER_REGEX = "[|]";

    public static Locale parse(String locale) {
        if (locale == null) {
            return null;
        }
        // A limit of 3 keeps any further '|' in the variant, so "en|US|a|b" gives variant "a|b".
        // Fewer than two delimiters throws.
        String[] localeParts = locale.split(LOCALE_DELIMITER_REGEX, 3);
        if(localeParts.length != 3) {
            throw new IllegalArgumentException("locale must be in the following format: [language]|[country]|[variant]");
        }
        // Parts are read in the same order format writes them.
        return new Locale(localeParts[0], localeParts[1], localeParts[2]);
    }

    public static String format(Locale locale) {
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        sb.append(LOCALE_DELIMITER);
        sb.append(locale.getCountry());
        sb.append(LOCALE_DELIMITER);
        sb.append(locale.getVariant());
        return sb.toString();
    }
    
}
