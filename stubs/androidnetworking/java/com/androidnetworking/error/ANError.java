// Stand-in for Fast Android Networking's ANError: a failed request (network failure, non-2xx code
// or a body that is not a JSON object).
package com.androidnetworking.error;

public class ANError extends Exception {
  /**
   * The library exposes errorCode and errorBody through getters; this stub has none.
   */
  private final int errorCode;
  private final String errorBody;

  public ANError(Throwable cause) {
    super(cause);
    this.errorCode = 0;
    this.errorBody = null;
  }

  public ANError(int errorCode, String errorBody) {
    super("HTTP " + errorCode);
    this.errorCode = errorCode;
    this.errorBody = errorBody;
  }
}
