/*
 * Checked exception that keeps a message and its underlying cause, declared by the response
 * parsers' constructors.
 */
package com.evvavo.sdk.android.datasource;

public class DataStorageException extends Exception {
    public DataStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
