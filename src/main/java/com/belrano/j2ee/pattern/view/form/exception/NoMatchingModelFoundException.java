package com.belrano.j2ee.pattern.view.form.exception;

/**
 * Declared by the form field binding for a field whose model cannot be found.
 */
public class NoMatchingModelFoundException extends Exception {
}
