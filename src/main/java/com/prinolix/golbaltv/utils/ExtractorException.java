/*
 * A checked exception carrying only a message; Extractor builds one for every failure.
 */
package com.prinolix.golbaltv.utils;

/**
 * Why a trailer's streams could not be found; the message is shown to the user.
 */
public class ExtractorException extends Exception {

    public ExtractorException(String message) {
        super(message);
    }
}
