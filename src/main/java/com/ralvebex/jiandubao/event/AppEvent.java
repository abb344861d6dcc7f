/*
 * Event object carrying an EventType; timestamp stays 0 unless a caller sets it.
 */
package com.ralvebex.jiandubao.event;

public class AppEvent {
    public EventType type;
    public long timestamp;

    public AppEvent(EventType type) {
        this.type = type;
    }
}
