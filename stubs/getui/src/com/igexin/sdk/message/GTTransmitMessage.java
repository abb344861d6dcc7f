package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTTransmitMessage (Getui can't be had here): a pushed
 * payload with its message id.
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
