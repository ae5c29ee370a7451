/*
 * Holds the default text, resource id and project of an enum label, and resolves the localized
 * text on demand.
 */
package kd.taxc.tctrc.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * 枚举的多语言文本：文本、资源id、所属工程
 */
public class MultiLangEnumBridge {

    private final String description;

    private final String resourceId;

    private final String systemType;

    public MultiLangEnumBridge(String description, String resourceId, String systemType) {
        this.description = description;
        this.resourceId = resourceId;
        this.systemType = systemType;
    }

    /**
     * 当前语言的文本
     */
    public String loadKDString() {
        // The lookup runs on every call, so the result follows the language current at the time of
        // the call rather than at construction.
        return ResManager.loadKDString(description, resourceId, systemType, new Object[0]);
    }
}
