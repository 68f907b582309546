// Stand-in for the APK signing-block reader library (not served): the error it throws when a file
// has no APK signing block.
package vendor.apk.common.base.error.exception;

public class ApkParseException extends Exception {
    public ApkParseException(String message) {
        super(message);
    }
}
