// Stand-in for Fast Android Networking's Priority: a request's priority (MEDIUM unless set). Every
// request is handed to OkHttp at once, so the value is only recorded.
package com.androidnetworking.common;

/**
 * Only MEDIUM and IMMEDIATE exist here; the library also has LOW and HIGH.
 */
public enum Priority {
  MEDIUM,
  IMMEDIATE
}
