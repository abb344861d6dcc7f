package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTTransmitMessage (Getui can't be had here): a pushed
 * payload with its message and task ids.
 */
public class GTTransmitMessage {
    private final byte[] payload;
    private final String messageId;
    private final String taskId;

    public GTTransmitMessage(byte[] payload, String messageId, String taskId) {
        this.payload = payload;
        this.messageId = messageId;
        this.taskId = taskId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }
}
