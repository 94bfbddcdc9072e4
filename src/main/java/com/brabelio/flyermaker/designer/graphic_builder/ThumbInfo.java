package com.brabelio.flyermaker.designer.graphic_builder;

/** Gson model of one template thumbnail: the template id, its image and its type (1 = premium). */
public class ThumbInfo {
    private int templateId;
    private String thumbUrl;
    /**
     * Any value but 1 is free. AllTemplates shows a lock for 1 until something is bought.
     */
    private int type;

    public int getTemplateId() {
        return templateId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getType() {
        return type;
    }
}
