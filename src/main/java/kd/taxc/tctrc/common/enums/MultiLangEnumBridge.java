package kd.taxc.tctrc.common.enums;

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
}
