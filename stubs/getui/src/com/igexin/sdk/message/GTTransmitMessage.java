// Stand-in for the Getui push SDK's GTTransmitMessage (Getui can't be had here).
package com.igexin.sdk.message;

/**
 * A pushed payload with its message id.
 */
public class GTTransmitMessage {
    private final byte[] payload;
    private final String messageId;

    public GTTransmitMessage(byte[] payload, String messageId) {
        this.payload = payload;
        this.messageId = messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getMessageId() {
        return messageId;
    }
}
