/*
 * Logback filter that passes events on unchanged (NEUTRAL), or drops them (DENY) when an ERROR,
 * WARN or INFO message contains one of the substrings given to the private helper. Setting the
 * logFilter.disabled system property to any value turns all filtering off, and it is read only
 * once, when the class loads.
 */
package com.pb.spectrum.platform.server.common.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

public class LogbackFilter extends Filter<LoggingEvent> {

    private static boolean isDisabled = false; 
            
    static {
        isDisabled = System.getProperty("logFilter.disabled") != null;
    }
    
    @Override
    public FilterReply decide(LoggingEvent event) {

        FilterReply result = FilterReply.NEUTRAL;
        
        if (isDisabled) {
            return result;
        }
        
        Level level = event.getLevel();

        String message = event.getFormattedMessage();
        
        assert message != null;
        
        if (level.equals(Level.ERROR)) {
            result = decide(message);
        } else if (level.equals(Level.WARN)) {
            result = decide(message);
        } else if (level.equals(Level.INFO)) {
            result = decide(message);
        }

        return result;
    }

    /**
     * Checks the substrings in order and stops at the first one found in the message, returning
     * DENY; if none is found it returns NEUTRAL.
     */
    private static FilterReply decide(String message, String... matches) {

        assert message != null;

        FilterReply ret = FilterReply.NEUTRAL;

        for (int i = 0; i < matches.length && ret == FilterReply.NEUTRAL; i++) {
            if (message.contains(matches[i])) {
                ret = FilterReply.DENY;
            }
        }
        
        return ret;
    }
    
}
