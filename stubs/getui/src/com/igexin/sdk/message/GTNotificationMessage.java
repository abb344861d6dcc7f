package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTNotificationMessage (Getui can't be had here): a
 * notification the SDK showed. The stand-in shows none, so it holds nothing.
 */
public class GTNotificationMessage {
}
