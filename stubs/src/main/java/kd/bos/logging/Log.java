/*
 * Stand-in for the host platform's log (kd.bos): writes through java.util.logging.
 */
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    Log(String name) {
        this.logger = Logger.getLogger(name);
    }

    public void info(String message) {
        logger.logp(Level.INFO, logger.getName(), null, message);
    }

    public void error(String message, Throwable cause) {
        logger.logp(Level.SEVERE, logger.getName(), null, message, cause);
    }
}
