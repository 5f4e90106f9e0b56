package com.tencent.odk.client.repository.vo;

/**
 * How a sampled event is picked: by a random percentage, or by the end of one of its fields.
 */
public enum EventHandleType {
    PERCENT,
    FIELD
}
