// Stand-in for the Getui push SDK's GTNotificationMessage (Getui can't be had here).
package com.igexin.sdk.message;

/**
 * A notification the SDK showed. The stand-in shows none, so it holds nothing.
 */
public class GTNotificationMessage {
}
