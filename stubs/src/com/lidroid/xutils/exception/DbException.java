// Stand-in for the xUtils 2 class DbException (not served by any registry): only the members this app uses.
package com.lidroid.xutils.exception;

/**
 * Checked exception thrown by every database call of DbUtils.
 */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
