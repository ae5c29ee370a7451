/*
 * Stand-in for the tax base-data module's yes/no codes (kd.taxc.bdtaxr).
 */
package kd.taxc.bdtaxr.common.constant;

public enum BooleanEnum {

    YES("1"),
    NO("0");

    private final String code;

    BooleanEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
