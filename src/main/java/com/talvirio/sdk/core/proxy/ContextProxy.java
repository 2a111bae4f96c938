package com.talvirio.sdk.core.proxy;

import com.talvirio.sdk.common.context.BaseContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's contexts by name, registered at init: the default MainContext, and
 * "aiad_bid_context", "aiad_rewarded_context" and "aiad_bidding_config_context". Lookups before
 * init give null.
 */
public class ContextProxy {
    public static final String DEFAULT_CONTEXT = "aiad_main_context";
    public static final Map<String, BaseContext> contexts = new HashMap<>();

    public static void register(String name, BaseContext context) {
        contexts.put(name, context);
    }

    public static BaseContext getDefaultContext() {
        return contexts.get(DEFAULT_CONTEXT);
    }

    public static BaseContext getNoxContext(String name) {
        return contexts.get(name);
    }
}
