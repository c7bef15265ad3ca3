/*
 * A single static, non-final field, so other code can reassign it at runtime.
 */
package app.common.util;

/** Public key that purchase signatures are checked against. No real key is shipped. */
public class BillingConfig {
    public static String base64Key = "NO_KEY_PLACEHOLDER";
}
