/*
 * Maps the single-value, verify and sampling risk types to keys "1" to "3".
 */
package kd.taxc.tctrc.common.enums;

/**
 * 风险类型：单值、校验、抽样
 */
public enum RiskTypeEnum {

    NUMBER("1"),
    VERIFY("2"),
    SAMPLING("3");

    private final String key;

    RiskTypeEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
