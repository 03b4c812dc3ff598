package com.example.a14409.overtimerecord.utils;

import com.google.common.eventbus.EventBus;

/**
 * The bus that screens and the push receiver share. Posts are delivered on the posting thread.
 */
public class EventUtils {
    public static final EventBus eventBus = new EventBus();
}
