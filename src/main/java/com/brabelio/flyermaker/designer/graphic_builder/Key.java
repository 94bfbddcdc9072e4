package com.brabelio.flyermaker.designer.graphic_builder;

/** Gson model of the key answer: {"key": "..."}. */
public class Key {
    /**
     * Sent as the key parameter of the later template requests.
     */
    private String key;

    public String getKey() {
        return key;
    }
}
