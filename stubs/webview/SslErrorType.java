// Stand-in for the webview plugin's Dart-side SSL error types; the last has no platform code.
package webview;

public enum SslErrorType {
    DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN
}
