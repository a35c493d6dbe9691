/*
 * Checked exception with a public mutable int errorCode; it does not extend SosException.
 */
package com.brivirel.sos.core.exceptions;

public class SosErrorCodeException extends Exception {
  public int errorCode;
}
