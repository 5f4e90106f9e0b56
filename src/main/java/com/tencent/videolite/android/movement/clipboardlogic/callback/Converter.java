package com.tencent.videolite.android.movement.clipboardlogic.callback;

/**
 * Turns what a fetcher got into what the run's ResultCallback receives.
 */
public interface Converter<FROM, TO> {

    TO convert(FROM source);
}
