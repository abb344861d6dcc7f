// Stand-in for the Getui push SDK's GTCmdMessage (Getui can't be had here).
package com.igexin.sdk.message;

/**
 * The result of a command such as binding an alias. The stand-in sends none, so it holds nothing.
 */
public class GTCmdMessage {
}
